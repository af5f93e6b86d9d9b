/*
 * Restores the saved language choice on every process start, then runs one-time setup of the
 * device SDK, the image loader, the video protocol client and analytics. When a non-empty
 * "DPS_TOKEN" string is stored, setup runs only in the process whose pid and name match the app's
 * package. With no token, setup runs in whichever process is starting. Setup writes static buffer
 * sizes into ConstantsCore before calling DevicesManage.initAll and wiring callbacks. It then
 * registers a foreground listener that broadcasts APPLICATION_FRONT. The static app field exposes
 * the instance, and param and content are process-wide string slots that other code sets and
 * reads.
 */
package com.velleno.hiai;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.welteren.gcd10000.core.ReceiveSettingListener;
import com.welteren.gcd10000.core.SettingListener;
import com.welteren.gcd10000.core.SettingListenerByProcotol;
import com.welteren.gcd10000.core.global.ConstantsCore;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.core.global.DevicesOperate;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.p2p.protocol.Protocol_APIs;
import com.umeng.commonsdk.UMConfigure;
import com.velleno.hiai.umeng.UmInitConfig;
import com.velleno.hiai.utils.AppFrontBackHelper;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ReflectUtil;
import com.velleno.hiai.utils.SharedPreferenceUtil;

import java.util.List;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate before init runs, so the foreground listener and initializePPCS can use
     * it; it stays null until onCreate.
     */
    public static MyApplication app;
    /**
     * Action of the broadcast sent each time the app returns to the foreground; receivers must
     * filter on this exact string.
     */
    public static final String APPLICATION_FRONT = "APPLICATION_FRONT";//应用回到前台

    /**
     * Static and never persisted, so these slots go back to the empty string whenever the process
     * restarts.
     */
    private static String param = "";
    private static String content = "";

    private int pid = 0;
    private SharedPreferences session;

    public static void setParam(String params) {
        param = params;
    }

    public static String getParam() {
        return param;
    }

    public static String getContent() {
        return content;
    }

    public static void setContent(String contents) {
        content = contents;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        session = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when no language was ever stored; this step runs even in processes that
        // later skip init.
        int language = session.getInt("language_selection", 0);
        LocalManageUtil.saveSelectLanguage(this, language);
        app = MyApplication.this;
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString(this, "DPS_TOKEN"))) {
            LogUtils.e("app_", "dpsToken not empty()");
            // The pid is compared with the running-process list so that a secondary process, whose
            // name differs from the package name, does not initialize the SDKs a second time.
            pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
            if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                    // Only the entry for this process's pid whose name equals the package name,
                    // ignoring case, triggers init; a process named with a ":suffix" does not
                    // match.
                    if (runningAppProcess.pid == pid && runningAppProcess.processName.equalsIgnoreCase(getPackageName())) {
                        init();
                    }
                }
            }
        } else {
            LogUtils.e("app_", "dpsToken empty()");
            // Without a token the process check is skipped, so init runs in whatever process is
            // being created.
            init();
        }
    }

    private void init() {
        LogUtils.e("app_", "init()");
        // Buffer sizes and DevicesManage.initAll are set up here before initializeProtocol
        // installs its callback on the same DevicesManage singleton.
        initializePPCS();
        initImageLoader(this);
        initializeProtocol();
        UMConfigure.setLogEnabled(true);
        // Pre-initialization runs on every init, while the full analytics setup below depends on
        // the "isFirst" preference.
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "Umeng");
        // "isFirst" defaults to true and is only read here, so full analytics init stays off until
        // other code stores false.
        boolean isFirst = PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isFirst", true);
        if (!isFirst) {
            //非首次启动时初始化友盟
            ReflectUtil.modifyBooleanByReflect("com.umeng.commonsdk.statistics.common.DeviceConfig", "hasReadAndroidID", true);
            UmInitConfig umInitConfig = new UmInitConfig();
            umInitConfig.UMinit(getApplicationContext());
        }

        // The listener's onFront sends an implicit broadcast with action APPLICATION_FRONT; onBack
        // is left empty.
        new AppFrontBackHelper().register(MyApplication.this, new AppFrontBackHelper.OnAppStatusListener() {

            @Override
            public void onFront() {
                Intent intent = new Intent();
                intent.setAction(APPLICATION_FRONT);
                app.sendBroadcast(intent);
            }

            @Override
            public void onBack() {

            }
        });
        // Set last, after the device and protocol callbacks are wired.
        SettingListener.appType = 1;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases what initializePPCS set up through initAll; Android calls onTerminate only in
        // emulated processes, not on real devices.
        DevicesManage.getInstance().deinitAll();
    }

    private void initializePPCS() {
// 根据设备的最大内存，初始化视频缓冲大小
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass returns megabytes. lMaxMemory holds that value only for the comparison
        // and is then overwritten with a byte count.
        ConstantsCore.lMaxMemory = activityManager.getMemoryClass();
        // Worked numbers: a memory class of 512 gives a video buffer of 6553600 and lMaxMemory
        // 1048576, while 192 gives 655360 and 102400. The large-device buffer is ten times the
        // small one.
        if (ConstantsCore.lMaxMemory >= 256) {
            ConstantsCore.lMaxVideoBuff = 6553600;
            ConstantsCore.lMaxMemory = 1024 * 1024;

        } else {
            ConstantsCore.lMaxVideoBuff = 655360;
            ConstantsCore.lMaxMemory = 1024 * 100;
        }
        LogUtils.e("TAG", "APP正常使用内存大小->" + activityManager.getMemoryClass());
        LogUtils.e("TAG", "APP开启largeHeap内存大小->" + activityManager.getLargeMemoryClass());
        // Called after the ConstantsCore sizes are set, so initAll sees the final values.
        DevicesManage.getInstance().initAll();
        // The setting callback goes on DevicesOperate once DevicesManage is initialized;
        // ReceiveSettingListener is built from the app context.
        DevicesOperate.getInstance().setCallBack(ReceiveSettingListener.getInstance(app));
    }

    /**
     * Toggles only the FLAG_FULLSCREEN bit in the window flags. Entering sets systemUiVisibility
     * to low profile, and leaving sets it to SYSTEM_UI_FLAG_VISIBLE, which replaces any other
     * visibility bits. The edited params take effect only when written back through setAttributes.
     */
    public static void showOrHideFullScreen(Activity activity, boolean isFull) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 设置全屏flag
        if (isFull) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;

        } else {
            // 退出全屏flag
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE;
        }
        activity.getWindow().setAttributes(lp);
    }


    private void initImageLoader(Context context) {
        // Default options for every display call: a failed load shows pictures_no, and results are
        // cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of 4, and images
        // are subsampled by powers of two. new Handler() binds to the calling thread's looper,
        // which is the main thread during onCreate.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.pictures_no)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler())
                .build();

        // Three download threads run below normal priority and take tasks in FIFO order. The disk
        // cache lives in the app's cache directory with hash-code file names, and the options
        // above become the defaults.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiscCache(getApplicationContext().getCacheDir()))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(defaultOptions)
                .writeDebugLogs()
                .build();
        // ImageLoader must be initialized with this configuration before any display call
        // elsewhere in the app.
        ImageLoader.getInstance().init(config);
    }

    private void initializeProtocol() {
        // Starts the video network client before the protocol callback is installed on
        // DevicesManage.
        Protocol_APIs.videoNetClientStart();
        DevicesManage.getInstance().setCallBackByProtocol(SettingListenerByProcotol.getInstance(app));
    }
}
