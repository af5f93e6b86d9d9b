/*
 * Builds, once when the class is first loaded, an ordered list of intents that open the
 * battery-optimization exemption screen and device makers' background or auto-start settings
 * screens, each paired with a number. Callers walk IntentLists, keep the entries whose
 * isIntentAvailable is true, and launch them from an activity with setPermission. The static block
 * reads MyApplication.app, so the application object must be set before this class is first used.
 */
package com.velleno.hiai.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.velleno.hiai.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {
    /**
     * Filled only by the static block and shared by every caller; adding or removing entries
     * changes it for all of them.
     */
    public static final List<IntentUtils> IntentLists = new ArrayList<>();

    static {
        // Added only on API 24+ and only while the app is not yet exempt, as checked at class
        // load; the list is not refreshed later. The request needs a "package:" data URI naming
        // this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PowerManager powerManager = (PowerManager) MyApplication.app.getSystemService(Context.POWER_SERVICE);
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(MyApplication.app.getPackageName());
            if (!hasIgnored) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:"+MyApplication.app.getPackageName()));
                IntentLists.add(new IntentUtils(intent,98));
            }
        }


        // The following entries address settings screens by action or explicit component. They are
        // added whether or not such a screen exists; isIntentAvailable filters them per device.
        Intent huaweiBootApp = new Intent();
            huaweiBootApp.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
            IntentLists.add(new IntentUtils(huaweiBootApp, 99));

        Intent huaweiProtect = new Intent();
            huaweiProtect.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            IntentLists.add(new IntentUtils(huaweiProtect, 100));

        Intent miuiAutoStart = new Intent();
            miuiAutoStart.setAction("miui.intent.action.OP_AUTO_START");
            miuiAutoStart.addCategory(Intent.CATEGORY_DEFAULT);
            IntentLists.add(new IntentUtils(miuiAutoStart,101));

        Intent miuiHiddenApps = new Intent();
            miuiHiddenApps.setComponent(new ComponentName("com.miui.powerkeeper","com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity"));
            IntentLists.add(new IntentUtils(miuiHiddenApps,102));

        // A launcher intent looked up from the package manager; the lookup returns null when the
        // package is absent, so it is added only if installed.
        Intent samsungSm = MyApplication.app.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm");
        if (samsungSm!=null) {
            IntentLists.add(new IntentUtils(samsungSm, 103));
        }

        // The numbers do not follow insertion order (107 is added before 104), so list position
        // and number are not interchangeable.
        Intent samsungBattery = new Intent();
        samsungBattery.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.battery.BatteryActivity"));
        IntentLists.add(new IntentUtils(samsungBattery, 107));

        Intent meizuAppSec = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        meizuAppSec.addCategory(Intent.CATEGORY_DEFAULT);
        meizuAppSec.putExtra("packageName", MyApplication.app.getPackageName());
        IntentLists.add(new IntentUtils(meizuAppSec, 104));

        Intent meizuPower = new Intent();
        meizuPower.setComponent(new ComponentName("com.meizu.safe","com.meizu.safe.powerui.PowerAppPermissionActivity"));
        IntentLists.add(new IntentUtils(meizuPower, 105));

        Intent colorOsStartup = new Intent();
        colorOsStartup.setComponent(new ComponentName("com.coloros.safecenter","com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        IntentLists.add(new IntentUtils(colorOsStartup, 106));

        Intent vivoPowerManager = new Intent();
        vivoPowerManager.setComponent(new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
        IntentLists.add(new IntentUtils(vivoPowerManager,109));

        Intent gioneeSoftManager = new Intent();
        gioneeSoftManager.setComponent(new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity"));
        IntentLists.add(new IntentUtils(gioneeSoftManager, 110));

        Intent letvAutoboot = new Intent();
        letvAutoboot.setComponent(new ComponentName("com.letv.android.letvsafe","com.letv.android.letvsafe.AutobootManageActivity"));
        IntentLists.add(new IntentUtils(letvAutoboot, 111));
        Intent letvBackgroundApps = new Intent();
        letvBackgroundApps.setComponent(new ComponentName("com.letv.android.letvsafe","com.letv.android.letvsafe.BackgroundAppManageActivity"));
        IntentLists.add(new IntentUtils(letvBackgroundApps,112));

        Intent yulongSecurity = new Intent();
        yulongSecurity.setComponent(new ComponentName("com.yulong.android.security","com.yulong.android.seccenter.tabbarmain"));
        IntentLists.add(new IntentUtils(yulongSecurity,113));

        Intent lenovoPureBackground = new Intent();
        lenovoPureBackground.setComponent(new ComponentName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity"));
        IntentLists.add(new IntentUtils(lenovoPureBackground, 114));

        Intent lenovoHighPower = new Intent();
        lenovoHighPower.setComponent(new ComponentName("com.lenovo.powersetting","com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity"));
        IntentLists.add(new IntentUtils(lenovoHighPower, 115));

        Intent zteAutoRun = new Intent();
        zteAutoRun.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager"));
        IntentLists.add(new IntentUtils(zteAutoRun,116));

        Intent zteClearApp = new Intent();
        zteClearApp.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.setting.ClearAppSettingsActivity"));
        IntentLists.add(new IntentUtils(zteClearApp, 117));

    }

    /**
     * Package-private, so entries are created only inside this package.
     */
    IntentUtils(Intent intent,int requestCode){
        this.intent = intent;
        this.requestCode = requestCode;
    }

    /**
     * Public and mutable, shared through the static list.
     */
    public Intent intent;
    public int requestCode;

    /**
     * Uses MATCH_DEFAULT_ONLY, so an implicit intent counts only if a handler declares the DEFAULT
     * category. A null or empty result means the screen is absent on this device.
     */
    public boolean isIntentAvailable(){
        List<ResolveInfo> list = MyApplication.app.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (list != null && list.size() > 0);
    }


    /**
     * Launches with request code 0x1111 for every entry. Any failure to start, such as no matching
     * activity or a refused component, is printed and ignored.
     */
    public void setPermission(Activity mActivity){
        try {
            mActivity.startActivityForResult(intent,0x1111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
