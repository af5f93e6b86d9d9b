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
    public static final List<IntentUtils> IntentLists = new ArrayList<>();

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PowerManager powerManager = (PowerManager) MyApplication.app.getSystemService(Context.POWER_SERVICE);
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(MyApplication.app.getPackageName());
            if (!hasIgnored) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:"+MyApplication.app.getPackageName()));
                IntentLists.add(new IntentUtils(intent,98));
            }
        }


        Intent intent0 = new Intent();
            intent0.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
            IntentLists.add(new IntentUtils(intent0, 99));

        Intent intent1 = new Intent();
            intent1.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            IntentLists.add(new IntentUtils(intent1, 100));

        Intent intent2 = new Intent();
            intent2.setAction("miui.intent.action.OP_AUTO_START");
            intent2.addCategory(Intent.CATEGORY_DEFAULT);
            IntentLists.add(new IntentUtils(intent2,101));

        Intent intent3 = new Intent();
            intent3.setComponent(new ComponentName("com.miui.powerkeeper","com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity"));
            IntentLists.add(new IntentUtils(intent3,102));

        Intent intent7 = MyApplication.app.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm");
        if (intent7!=null) {
            IntentLists.add(new IntentUtils(intent7, 103));
        }

        Intent intent9 = new Intent();
        intent9.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.battery.BatteryActivity"));
        IntentLists.add(new IntentUtils(intent9, 107));

        Intent intent4 = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent4.addCategory(Intent.CATEGORY_DEFAULT);
        intent4.putExtra("packageName", MyApplication.app.getPackageName());
        IntentLists.add(new IntentUtils(intent4, 104));

        Intent intent5 = new Intent();
        intent5.setComponent(new ComponentName("com.meizu.safe","com.meizu.safe.powerui.PowerAppPermissionActivity"));
        IntentLists.add(new IntentUtils(intent5, 105));

        Intent intent6 = new Intent();
        intent6.setComponent(new ComponentName("com.coloros.safecenter","com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        IntentLists.add(new IntentUtils(intent6, 106));

        Intent intent8 = new Intent();
        intent8.setComponent(new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
        IntentLists.add(new IntentUtils(intent8,109));

        Intent intent10 = new Intent();
        intent10.setComponent(new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity"));
        IntentLists.add(new IntentUtils(intent10, 110));

        Intent intent11 = new Intent();
        intent11.setComponent(new ComponentName("com.letv.android.letvsafe","com.letv.android.letvsafe.AutobootManageActivity"));
        IntentLists.add(new IntentUtils(intent11, 111));
        Intent intent12 = new Intent();
        intent12.setComponent(new ComponentName("com.letv.android.letvsafe","com.letv.android.letvsafe.BackgroundAppManageActivity"));
        IntentLists.add(new IntentUtils(intent12,112));

        Intent intent13 = new Intent();
        intent13.setComponent(new ComponentName("com.yulong.android.security","com.yulong.android.seccenter.tabbarmain"));
        IntentLists.add(new IntentUtils(intent13,113));

        Intent intent14 = new Intent();
        intent14.setComponent(new ComponentName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity"));
        IntentLists.add(new IntentUtils(intent14, 114));

        Intent intent15 = new Intent();
        intent15.setComponent(new ComponentName("com.lenovo.powersetting","com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity"));
        IntentLists.add(new IntentUtils(intent15, 115));

        Intent intent16 = new Intent();
        intent16.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager"));
        IntentLists.add(new IntentUtils(intent16,116));

        Intent intent17 = new Intent();
        intent17.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.setting.ClearAppSettingsActivity"));
        IntentLists.add(new IntentUtils(intent17, 117));

    }

    IntentUtils(Intent intent,int requestCode){
        this.intent = intent;
        this.requestCode = requestCode;
    }

    public Intent intent;
    public int requestCode;

    public boolean isIntentAvailable(){
        List<ResolveInfo> list = MyApplication.app.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (list != null && list.size() > 0);
    }


    public void setPermission(Activity mActivity){
        try {
            mActivity.startActivityForResult(intent,0x1111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
