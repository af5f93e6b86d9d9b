/*
 * Shows whether the app holds storage, location, camera, call-phone and audio permissions and
 * whether its notifications are enabled, one ArrowViewNew row each, with value text and colour set
 * from that state. Tapping the notification row opens notification settings, and every other row
 * opens the system app-details page. Both are launched with REQUEST_SETTING, so returning from
 * settings re-runs checkPermission and refreshes every row. setUpListeners dereferences the views
 * that setUpView looks up, so those fields must be assigned before it runs.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.view.component.ArrowViewNew;

public class PermissionActivity extends BaseActivityNew {
    /**
     * Request code shared by every settings launch; onActivityResult matches only this value to
     * trigger a refresh.
     */
    private static final int REQUEST_SETTING = 1006;

    private ArrowViewNew mMessage;
    private ArrowViewNew mCamera;
    private ArrowViewNew mPosition;
    private ArrowViewNew mMicrophone;
    private ArrowViewNew mStorage;
    private ArrowViewNew mPhone;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_permissions;
    }

    @Override
    public void setUpView() {
        setWhiteTitle(getString(R.string.system_auth_management));

        mMessage = findViewById(R.id.permission_message);
        mCamera = findViewById(R.id.permission_camera);
        mPosition = findViewById(R.id.permission_position);
        mMicrophone = findViewById(R.id.permission_microphone);
        mStorage = findViewById(R.id.permission_storage);
        mPhone = findViewById(R.id.permission_phone);
    }

    @Override
    public void setUpListeners() {
        mMessage.setOnClickListener(v -> {
            toNotificationSettings();
        });
        mPosition.setOnClickListener((v -> {
            startAppSettings();
        }));
        mCamera.setOnClickListener(v -> {
            startAppSettings();
        });
        mMicrophone.setOnClickListener(v -> {
            startAppSettings();
        });
        mStorage.setOnClickListener(v -> {
            startAppSettings();
        });
        mPhone.setOnClickListener(v -> {
            startAppSettings();
        });
        mPhone.setImaSize(BGAQRCodeUtil.dp2px(mContext, 24), BGAQRCodeUtil.dp2px(mContext, 24));
        // Fills the rows once, right after the views are bound; later updates come only from
        // onActivityResult.
        checkPermission();
    }

    /**
     * Queries each state fresh on every call, so a change made in system settings shows up after
     * returning.
     */
    private void checkPermission() {
        setValue(PermissionUtils.hasStoragePermission(this), mStorage);
        setValue(PermissionUtils.hasLocationPermission(this), mPosition);
        setValue(PermissionUtils.hasCameraPermission(this), mCamera);
        setValue(PermissionUtils.hasCallPhonePermission(this), mPhone);
        setValue(PermissionUtils.hasAudioPermission(this), mMicrophone);
        //消息通知
        boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        setValue(isOpened, mMessage);
    }

    /**
     * Both branches set colour and text together, so a row that flips state on refresh never keeps
     * a stale colour or label.
     */
    private void setValue(boolean value, ArrowViewNew view) {
        if (value) {
            view.setValueColor(getResources().getColor(R.color.dev_ctl_tv_color));
            view.setValue(getResources().getString(R.string.mine_20));
        } else {
            view.setValueColor(getResources().getColor(R.color.color_ff6969));
            view.setValue(getResources().getString(R.string.not_open));
        }
    }

    /**
     * Runtime permissions are toggled on the app-details page, which is why the five permission
     * rows share this one target, addressed as "package:<this package name>".
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SETTING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes fall through untouched, so results from unrelated launches do not
        // re-read permissions.
        switch (requestCode) {
            case REQUEST_SETTING:
                checkPermission();
                break;
        }
    }

    /**
     * On API 26 and above, opens this app's notification settings with its package name as an
     * extra; older versions get the app-details page instead.
     */
    public void toNotificationSettings() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", mContext.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", mContext.getApplicationInfo().uid);
                startActivityForResult(intent, REQUEST_SETTING);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                startActivityForResult(intent, REQUEST_SETTING);
            }
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            startActivityForResult(intent, REQUEST_SETTING);
        }
    }
}
