/*
 * Offers three ways to add a device and passes the pairing result back to whoever opened this
 * screen. The AP option first checks GPS through GpsUtil. If GPS is off, it shows a reusable
 * dialog that leads to the system location settings; otherwise it opens ConnDevWifiActivity. The
 * QR option opens DeviceAddTypeQRActivity with the same request code, so both flows return through
 * one branch of onActivityResult, which copies the DID or QR-share flag into this screen's own
 * result and then closes it. On Chinese locales a prompt sound plays through the shared
 * MediaHelper, which is paused in onPause and released on completion or in onDestroy.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.utils.GpsUtil;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.MediaHelper;

public class DeviceWifiTypeChooseActivity extends BaseActivity {
    /**
     * Shared by the AP and QR launches, so onActivityResult cannot tell which flow returned and
     * handles both alike.
     */
    private static final int REQUEST_CODE_AP_CONN = 2;
    private ImageView ivLeft;
    private TextView tvTitle;
    /**
     * Built on first use by showGpsSetDislog and kept, so later taps show the same dialog again
     * instead of building another.
     */
    private AlertDialog gpsSetDialog;


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_dev_type);
        ivLeft = findViewById(R.id.top_iv_left);
        tvTitle = findViewById(R.id.top_tv);
        tvTitle.setText(getString(R.string.search_equipment));
        findViewById(R.id.dev_wifi_type_ap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断GPS是否打开
                if (!GpsUtil.isOPen(DeviceWifiTypeChooseActivity.this)) {
                    showGpsSetDislog();
                } else {
                    Intent intent = new Intent(DeviceWifiTypeChooseActivity.this, ConnDevWifiActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_AP_CONN);
                }
            }
        });

        //扫描二维码配网
        findViewById(R.id.dev_type_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceWifiTypeChooseActivity.this, DeviceAddTypeQRActivity.class);
                startActivityForResult(intent, REQUEST_CODE_AP_CONN);
            }
        });

        findViewById(R.id.dev_type_no_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with startActivity, not for a result, so returning from the no-voice help
                // leaves this screen open.
                startActivity(new Intent(DeviceWifiTypeChooseActivity.this, DeviceWifiTypeNoVoiceActivity.class));
            }
        });

        if (LanguageTypeUtils.isChinese(this)) {
            MediaHelper.getInstance().playSound(this, "1.wav", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion frees the player after one play; onDestroy also
                    // releases it if the screen closes while the sound is playing.
                    MediaHelper.getInstance().release();
                }
            });
        }
    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpListeners() {
        // ivLeft is assigned in setContentView, so this hook relies on that one having run first.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaHelper.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaHelper.getInstance().release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_AP_CONN://AP模式配网返回
                // With no data, no result is set and the caller gets the activity's default
                // result, yet this screen still finishes.
                if (null != data) {//有UDID才返回结果
                    String did = data.getStringExtra("DID");
                    if (null != did && did.length() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("DID", did);
                        setResult(RESULT_OK, intent);
                    }
                    // If the reply carries both a DID and QR_SHARED true, this second setResult
                    // replaces the DID result, so the caller sees only the QR flags; canBack
                    // defaults to true when absent.
                    boolean isFromQR = data.getBooleanExtra("QR_SHARED", false);
                    if (isFromQR) {
                        Intent intent = new Intent();
                        intent.putExtra("QR_SHARED", isFromQR);
                        intent.putExtra("canBack", data.getBooleanExtra("canBack", true));
                        setResult(RESULT_OK, intent);
                    }
                }
                //关闭当前页面
                finish();
                break;
        }

    }

    //跳转到手机 GPS LOCATION_SOURCE_SETTINGS 设置界面
    private void showGpsSetDislog() {
        if (null == gpsSetDialog) {
            gpsSetDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.ap_gps_msg))
                    .setPositiveButton(getString(R.string.set), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        gpsSetDialog.show();
    }
}
