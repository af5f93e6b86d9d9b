/*
 * Shows a swipeable pager of images passed in by the starting intent and lets the user share or
 * export the image on screen; when a push message comes with it, its event text, time and source
 * are shown too. setUpView reads the extras, builds ImagePagerAdapter over the URL list, and wires
 * the page listener and the buttons. Share and export both go through fileOnScreen, which turns
 * the current page into a local file off the main thread and keeps it in downloadImgFile until the
 * user pages away. Those background jobs live in a CompositeDisposable that onDestroy clears.
 * Orientation changes switch between the portrait title and bottom bar and a full-screen landscape
 * layout.
 */
package com.velleno.hiai.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welteren.gcd10000.global.FList;
import com.gyf.immersionbar.ImmersionBar;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.fragment.ImageDetailFragment;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.NotifyBean;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.utils.IOUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.HackyViewPager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Intent extra keys for the starting page index and the ArrayList of image paths or URLs;
     * setUpView reads both, and the list must be non-null because the indicator and the adapter
     * both call size() on it.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    /**
     * Bundle key under which onSaveInstanceState stores the pager's current item; onCreate reads
     * it back into pagerPosition.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView indicator;
    private ArrayList<String> urls;
    private LinearLayout ll_del_photo;
    private LinearLayout ll_share_photo;
    private LinearLayout land_ll_del_photo;
    private LinearLayout land_ll_share_photo;
    private LinearLayout fl_bottom;
    private LinearLayout land_fl_mode_change;
    private TextView tv_des;
    private TextView tv_event;
    private TextView tv_time;
    private TextView tv_name;
    /**
     * When true, exportImage only shows the already-saved toast and asks for no storage
     * permission.
     */
    private boolean isSaveImage;
    private ImagePagerAdapter mAdapter;
    /**
     * Local file for the page now on screen, reused by share and export; onPageSelected sets it to
     * null so that a new page is resolved afresh.
     */
    private File downloadImgFile;

    /**
     * Request code passed with the share chooser; onActivityResult only hands the result to super.
     */
    private int REQUEST_CODE_SHARE = 1001;
    /**
     * Only a value equal to "true", ignoring case, keeps fl_bottom hidden on return to portrait;
     * setUpView replaces this default with the "alarm" extra, which may be null.
     */
    private String isAlarm = "false";
    /**
     * Holds the share and export subscriptions so that onDestroy can clear them, and their
     * callbacks then no longer touch this activity.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private boolean isAddFace;
    /**
     * Optional push message from the intent; when present it supplies the event text, the time,
     * the device id and an optional gifUrl that replaces the page URL for share and export.
     */
    private PushBean bean;
    /**
     * When non-empty, shown as the event source in place of the device nickname.
     */
    private String channelName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftImage(R.drawable.back_white);
        // Removes the base activity's status bar view from the decor before ImmersionBar colors
        // the status bar itself.
        decorViewGroup.removeView(statusBarView);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_color)     //状态栏颜色，不写默认透明色
                .autoDarkModeEnable(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
        commonTitle.setBackground(R.color.theme_color);
        // Only a recreated activity has a saved state; a first launch keeps the position taken
        // from the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
    }


    @Override
    public void setUpView() {
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls  = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        isAlarm = getIntent().getStringExtra("alarm");

        mPager = findViewById(R.id.pager);
        isAddFace = getIntent().getBooleanExtra("isAddFace", false);
        bean = (PushBean) getIntent().getSerializableExtra("bean");
        channelName = getIntent().getStringExtra("channelName");
        // The adapter and the indicator share the same list object, so the page total they show
        // always agrees.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        indicator = findViewById(R.id.indicator);
        // The format arguments are the 1-based page number and the total, for example 1 and 3 for
        // a list of three images.
        CharSequence text = getString(R.string.viewpager_indicator, 1, urls.size());
        indicator.setText(text);

        // 更新下标
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the second of five pages (position 1) passes 2 and 5.
                // Clearing downloadImgFile drops the previous page's file, so share or export
                // cannot send the wrong image.
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, urls.size());
                indicator.setText(text);
                downloadImgFile = null;
            }
        });
        // Called after the listener is added, so a non-zero start index fires onPageSelected and
        // updates the indicator; index 0 fires nothing, but the indicator already shows page 1.
        mPager.setCurrentItem(pagerPosition);
        setCommonTitle(getResources().getString(R.string.images), getResources().getColor(R.color.obs_tips_title_color), 18);
        ll_share_photo = findViewById(R.id.ll_share_photo);
        ll_del_photo = findViewById(R.id.ll_del_photo);
        fl_bottom = findViewById(R.id.fl_bottom);

        // Portrait starts with the cl_bottom_btn bar shown, and with the indicator and fl_bottom
        // hidden.
        findViewById(R.id.cl_bottom_btn).setVisibility(View.VISIBLE);
        indicator.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.GONE);

        land_ll_share_photo = findViewById(R.id.land_ll_share_photo);
        land_ll_del_photo = findViewById(R.id.land_ll_del_photo);
        land_fl_mode_change = findViewById(R.id.land_fl_mode_change);
        tv_des = findViewById(R.id.tv_des);
        tv_event = findViewById(R.id.tv_event);
        tv_time = findViewById(R.id.tv_time);
        tv_name = findViewById(R.id.tv_name);
        ll_share_photo.setOnClickListener(this);
        ll_del_photo.setOnClickListener(this);
        land_ll_share_photo.setOnClickListener(this);
        land_ll_del_photo.setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_export).setOnClickListener(this);


        // When the activity starts in landscape, it applies the same layout as the landscape
        // branch of onConfigurationChanged: no title, landscape controls shown, full screen, and
        // the indicator pinned to the bottom.
        if(isScreenChange()){
            hideCommonTitle();
            fl_bottom.setVisibility(View.GONE);
            land_fl_mode_change.setVisibility(View.VISIBLE);
            MyApplication.showOrHideFullScreen(this, true);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicator.setLayoutParams(lp);
        }
        if (bean != null) {
            // With an event, tv_des shows getEvent's text and tv_event is hidden; without one,
            // both keep their layout state.
            if (!TextUtils.isEmpty(bean.event)) {
                tv_des.setVisibility(View.VISIBLE);
                String event = getEvent();
                tv_des.setText(event);
                tv_event.setVisibility(View.GONE);
            }
            // Prefers bean.time as given; otherwise eventTime is parsed as a long and formatted. A
            // null or non-numeric eventTime throws NumberFormatException, which is swallowed, and
            // tv_time is left as it was.
            try {
                if(!TextUtils.isEmpty(bean.time)){
                    tv_time.setText(getResources().getString(R.string.occurrence_time)+"："+bean.time);
                }else {
                    tv_time.setText(getResources().getString(R.string.occurrence_time)+"："+TimeUtils.long2String(Long.parseLong(bean.eventTime)));
                }
            }catch (Exception e){
            }

            // Source name precedence: channelName first, then the nickname of the device found by
            // bean.did; if neither is available, tv_name is not set.
            DeviceInfo deviceInfo = FList.getInstance().getDevice(bean.did);
            if (!TextUtils.isEmpty(channelName)) {
                tv_name.setText(getResources().getString(R.string.event_source)+"："+channelName);
            }else {
                if (deviceInfo != null){
                    if (!TextUtils.isEmpty(deviceInfo.getNickName())){
                        tv_name.setText(getResources().getString(R.string.event_source)+"："+deviceInfo.getNickName());
                    }
                }
            }
        }

    }


    /**
     * Maps the push event code to display text. Codes without a case here, and 10132 with a null
     * plateType, fall back to NotifyBean.getEventName. A message the push service stored carries
     * the event's name, as its list shows it, and keeps it.
     */
    private String getEvent() {
        // Only when NotifyBean.getEvent returns the code unchanged do the local cases below run.
        if (!bean.event.equals(NotifyBean.getEvent(mContext, bean.event, bean.did))) {
            return bean.event;
        }
        if("10110".equals(bean.event)){
            return mContext.getResources().getString(R.string.al_face_stanger);
        }
        if("10111".equals(bean.event)){
            // A userName that is the literal text "null" is treated the same as an empty one.
            if(!TextUtils.isEmpty(bean.userName) && !"null".equals(bean.userName)){
                return bean.userName + mContext.getResources().getString(R.string.al_discover);
            }else{
                return mContext.getResources().getString(R.string.al_face_follow);
            }
        }
        if("10103".equals(bean.event)){
            // "NA" gives car_identification, and an empty or "null" plate gives no_card_car; any
            // other plate, such as "AB123", is followed by the al_discover text.
            if("NA".equals(bean.licencePlate)){
                return mContext.getResources().getString(R.string.car_identification);
            }else{
                if(!TextUtils.isEmpty(bean.licencePlate) && !"null".equals(bean.licencePlate)){
                    return bean.licencePlate + mContext.getResources().getString(R.string.al_discover);
                }else{
                    return mContext.getResources().getString(R.string.no_card_car);
                }
            }
        }
        if("710".equals(bean.event)){
            return mContext.getResources().getString(R.string.push_field_invade);
        }
        // bean.target has the form kind-action; "person-enter" splits into person and enter and
        // yields push_field_invade, "-" and the person_enter text. Only the first two parts are
        // used. An unknown kind or action, a target without a hyphen, or an empty target all fall
        // back to plain push_field_invade.
        if("10136".equals(bean.event)){
            String str = mContext.getString(R.string.push_field_invade);
            if (!TextUtils.isEmpty(bean.target)) {
                try {
                    String[] split = bean.target.split("-");
                    if (split.length > 1) {
                        String target = split[0];
                        String function = split[1];
                        if ("person".equals(target)) {

                            if ("enter".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.person_enter);
                            }
                            if ("leave".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.person_leave);
                            }
                            if ("retention".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.person_retention);
                            }

                        } else if ("MotorVehicle".equals(target)) {

                            if ("enter".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.motorVehicle_enter);
                            }
                            if ("leave".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.motorVehicle_leave);
                            }
                            if ("retention".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.motorVehicle_retention);
                            }

                        } else if ("NonMotorVehicle".equals(target)) {

                            if ("enter".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.non_motorVehicle_enter);
                            }
                            if ("leave".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.non_motorVehicle_leave);
                            }
                            if ("retention".equals(function)) {
                                return mContext.getString(R.string.push_field_invade) + "-" + mContext.getString(R.string.non_motorVehicle_retention);
                            }

                        }
                    }
                } catch (Exception e) {

                }
            }
            return str;
        }

        // plateType is a boxed number; the null check comes first because each == below unboxes
        // it. Values outside 0 to 4 fall through to NotifyBean.getEventName.
        if("10132".equals(bean.event) && bean.plateType != null){
            if(bean.plateType == 0){
                return getResources().getString(R.string.unfamiliar_license_plate);
            }else if(bean.plateType == 1){
                // For plateType 1, "NA", empty and "null" all count as having no readable plate.
                if("NA".equals(bean.licencePlate) || TextUtils.isEmpty(bean.licencePlate) || "null".equals(bean.licencePlate)){
                    return getResources().getString(R.string.pay_attention_to_license_plates);

                }else{
                    return bean.licencePlate + getResources().getString(R.string.al_discover);
                }
            }else if(bean.plateType == 2){
                return getResources().getString(R.string.non_green_license_plate);
            }else if(bean.plateType == 3){
                return getResources().getString(R.string.yellow_license_plate);
            }else if(bean.plateType == 4){
                return getResources().getString(R.string.no_license_plate);
            }else {
                return NotifyBean.getEventName(mContext, bean.event);
            }
        }else {
            return NotifyBean.getEventName(mContext, bean.event);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with returnImageDetail set to true, so the caller can tell it came
        // back from this viewer.
        Intent intent = new Intent();
        intent.putExtra("returnImageDetail", true);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected boolean isSaveInstanceRestart() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share) {
            shareImage();

        } else if (v.getId() == R.id.tv_export) {
            exportImage();
        }
    }

    private void shareImage() {
        // With no images, there is nothing to share and no background job starts.
        if (urls == null || urls.isEmpty()) return;

        // On success the file goes to the share chooser on the main thread; on failure the error
        // is logged and the save_failed toast is shown.
        disposable.add(
                fileOnScreen()
                        .subscribe(file -> {
                            shareCompleteFile(file);
                        }, throwable -> {
                            Log.d("share_debug", "accept: "+throwable.getMessage() );
                            ToastUtil.showToast(this, getString(R.string.save_failed));
                        })
        );
    }

    private void shareCompleteFile(File file) {
        // The authority is the package name plus ".fileProvider" and must match the provider
        // declared for the app; a file outside the paths that provider exposes makes getUriForFile
        // throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName()
                + ".fileProvider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content URI without storage permission of
        // its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(
                Intent.createChooser(shareIntent, getString(R.string.share)),
                REQUEST_CODE_SHARE
        );
    }


    public static boolean isLocalImage(String path) {
        if (path == null) {
            return false;
        }
        return !path.startsWith("http://") &&
                !path.startsWith("https://");
    }

    /**
     * Returns the file of the page at position (bean.gifUrl when that is non-empty). Share and
     * export keep it as downloadImgFile, on the main thread while that page is still on screen, and
     * reuse it until the user pages to another image.
     */
    private File downloadFile(int position) throws IOException {
        // 检查是否有GIF的URL
        String imageUrl = urls.get(position);
        if (bean != null && !TextUtils.isEmpty(bean.gifUrl)) {
            // 如果有GIF，使用GIF的URL
            imageUrl = bean.gifUrl;
            Log.d("ImagePagerActivity", "Using GIF URL for download: " + imageUrl);
        }

        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith(ContentResolver.SCHEME_CONTENT + "://")) {
            // A picture of the phone's album: the file provider offers its copy in the cache.
            File copy = new File(getExternalCacheDir(), "shared_images/img_" + System.currentTimeMillis() + ".jpg");
            copy.getParentFile().mkdirs();
            // The whole stream is read into memory and then written out; try-with-resources closes
            // the input stream even if the write fails.
            try (InputStream input = getContentResolver().openInputStream(Uri.parse(imageUrl))) {
                IOUtils.byte2File(copy, IOUtils.is2byte(input));
            }
            return copy;
        } else if (!TextUtils.isEmpty(imageUrl) && isLocalImage(imageUrl)) {
            // 如果是本地文件，直接返回该文件
            return new File(imageUrl);
        } else {
            // 创建缓存目录
            File cacheDir = new File(getExternalCacheDir(), "shared_images");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // 下载网络图片
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // The finally block disconnects the connection whether saving succeeds or throws.
            try (InputStream input = connection.getInputStream()) {

            // 获取原始扩展名
            String ext = getFileExtension(imageUrl);
            String fileName = "img_" + System.currentTimeMillis() + ext;

            // 保存到缓存目录
            File file = new File(cacheDir, fileName);

            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The image is decoded and re-encoded at quality 100 rather than copied byte for
                // byte; PNG ignores the quality value.
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                bitmap.compress(
                        getCompressFormat(ext),
                        100,
                        fos
                );

            }

            return file;
            } finally {
                connection.disconnect();
            }
        }
    }

    private void exportImage() {
        // Permission is asked only while the image is not marked as saved; if it is denied,
        // nothing happens.
        if (!isSaveImage) {
            PermissionUtils.checkStoragePermission(this, granted -> {
                if (granted) {
                    exportCompleteFile();
                }
            });
        } else {
            ToastUtil.showToast(this, getString(R.string.havesaveToloacl));
        }
    }

    /**
     * The file of the page on screen at the tap, delivered on the main thread: its kept file, else
     * downloadFile's on the io thread, kept only while that page is still on screen.
     */
    private Single<File> fileOnScreen() {
        // The position and the kept file are captured at the tap on the main thread, so paging
        // during the download neither changes which image is fetched nor lets the background
        // thread read the pager.
        int position = mPager.getCurrentItem();
        File kept = downloadImgFile;
        return Single.fromCallable(() -> kept != null ? kept : downloadFile(position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(file -> {
                    // The result is kept only if the same page is still on screen; otherwise a
                    // file for the old page would undo onPageSelected's clearing.
                    if (position == mPager.getCurrentItem()) downloadImgFile = file;
                });
    }

    private void exportCompleteFile() {
        disposable.add(
                fileOnScreen()
                        .subscribe(file -> {
                                    // The file name and absolute path go to
                                    // MediaManager.shareRemoteImg2Sys, then the saved toast is
                                    // shown.
                                    MediaManager.shareRemoteImg2Sys(ImagePagerActivity.this,
                                            file.getName(),
                                            file.getAbsolutePath());
                                    ToastUtil.showToast(this,
                                            getString(R.string.havesaveToloacl));
                                }
                                , throwable -> {
                                    Log.e("ExportImage", "Export failed", throwable);
                                    ToastUtil.showToast(this,
                                            getString(R.string.save_failed));
                                })
        );
    }

    private Bitmap.CompressFormat getCompressFormat(String ext) {
        // Only a ".png" ending chooses PNG; every other extension, ".jpg" default included, is
        // written as JPEG.
        if (ext.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }

    private static String getFileExtension(String path) {
        if (path == null || path.isEmpty()) return ".jpg";

        int dotIndex = path.lastIndexOf('.');
        if (dotIndex > path.lastIndexOf('/') && dotIndex < path.length() - 1) {
            String ext = path.substring(dotIndex + 1)
                    .toLowerCase();

            // 移除可能的URL参数
            if (ext.contains("?")) {
                ext = ext.substring(0, ext.indexOf("?"));
            }
            return "." + ext;
        }
        return ".jpg";
    }

    private static void deleteImageByPath(String filePath) {
        File file = new File(filePath);
        // The result of delete is not checked, so a missing file goes unnoticed.
        file.delete();
    }

    private static void delVideoSuccess() {
        // Sends the broadcast through the application context with the
        // MP4PlayActivity_DEL_VIDEO_SUCCESS action, so any receiver registered for it is told.
        Intent intent = new Intent();
        intent.setAction("MP4PlayActivity_DEL_VIDEO_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }
    
    @Override
    public void setUpListeners() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The landscape branch matches setUpView's start-up layout; the portrait branch brings
        // back the title and, unless isAlarm is "true", fl_bottom, and leaves full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideCommonTitle();
            fl_bottom.setVisibility(View.GONE);
            land_fl_mode_change.setVisibility(View.VISIBLE);
            MyApplication.showOrHideFullScreen(this, true);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicator.setLayoutParams(lp);
        } else {
            commonTitle.setVisibility(View.VISIBLE);
            if (isAlarm == null || !"true".equalsIgnoreCase(isAlarm)) {
                fl_bottom.setVisibility(View.VISIBLE);
            }
            land_fl_mode_change.setVisibility(View.GONE);
            MyApplication.showOrHideFullScreen(this, false);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            // addRule with 0 removes the bottom alignment that landscape added, so the indicator
            // goes back to its layout position.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            indicator.setLayoutParams(lp);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * True only in landscape; setUpView uses it to apply the landscape layout at start-up.
     */
    private boolean isScreenChange() {
        Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
        int ori = mConfiguration.orientation; // 获取屏幕方向
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Keeps one ImageDetailFragment per position in an array sized from the list at construction,
     * so the list's length must not change while the adapter is in use.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;
        private Fragment[] fragments;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
            fragments = new Fragment[fileList.size()];
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds the fragment on first request and returns that same instance whenever the
            // pager asks for the position again.
            if(fragments[position] == null) {
                String url = fileList.get(position);
                Fragment fragment = ImageDetailFragment.newInstance(url);
                fragments[position] = fragment;
            }
            return fragments[position];
        }

        /**
         * Returns the cached fragment, or null for a position the pager has not yet requested.
         */
        public Fragment getFragment(int position){
            return fragments[position];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending share and export jobs, so their callbacks never run on the
        // destroyed activity; the CompositeDisposable stays usable.
        disposable.clear();
    }
}
