/*
 * Shows a charging image loaded with Glide and offers several ways to add a device, each opening
 * another screen. Three of the options start their screen for a result with REQUEST_CODE_AP_CONN.
 * For those, onActivityResult passes a returned DID or QR_SHARED flag back to this screen's caller
 * and then finishes. The no-voice option uses startActivity, so nothing comes back from it. The AP
 * option needs location turned on and otherwise offers a dialog that opens the system location
 * settings.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.GpsUtil;

public class DeviceOnChargeActivity extends BaseActivity {


    /**
     * Shared by all three for-result launches, so onActivityResult cannot tell which option
     * returned.
     */
    private static final int REQUEST_CODE_AP_CONN = 0x02;


    private ImageView ivLeft;
    private TextView tvTitle;
    private AlertDialog gpsSetDialog;

    /**
     * Called from setContentView right after the layout is inflated, so the views are bound as
     * soon as the layout exists.
     */
    public void findViews() {
        ivLeft = findViewById(R.id.top_iv_left);
        tvTitle = findViewById(R.id.top_tv);
        tvTitle.setText(getString(R.string.search_equipment));
        ImageView chargeImg = findViewById(R.id.dev_charge_iv);
        Glide.with(this).load(R.drawable.device_on_charge).into(chargeImg);
    }

    @Override
    public void setUpListeners() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.dev_charge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceOnChargeActivity.this, DeviceWifiTypeChooseActivity.class);
                startActivityForResult(intent, REQUEST_CODE_AP_CONN);
            }
        });

        //AP方式
        findViewById(R.id.dev_wifi_type_ap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When GpsUtil.isOPen is false, only the dialog is shown and no screen is started.
                if (!GpsUtil.isOPen(mContext)) {
                    showGpsSetDislog();
                    return;
                }
                Intent intent = new Intent(DeviceOnChargeActivity.this.mContext, ConnDevWifiActivity.class);
                DeviceOnChargeActivity.this.startActivityForResult(intent, REQUEST_CODE_AP_CONN);
            }
        });

        //扫二维码
        findViewById(R.id.dev_type_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DeviceAddTypeQRActivity.class);
                DeviceOnChargeActivity.this.startActivityForResult(intent, REQUEST_CODE_AP_CONN);
            }
        });
        findViewById(R.id.dev_type_no_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceOnChargeActivity.this.startActivity(new Intent(mContext, DeviceWifiTypeNoVoiceActivity.class));
            }
        });

    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dev_on_charge);
        findViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AP_CONN) {
            //返回
            if (data != null) {
                String did = data.getStringExtra("DID");
                boolean canBack = data.getBooleanExtra("canBack", true);
                // canBack defaults to true; only an explicit false keeps this screen open, and no
                // result is set.
                if (canBack == false) {
                    return;
                }
                // A missing or empty DID sets no result here.
                if (did != null && did.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("DID", did);
                    setResult(RESULT_OK, intent);
                }
                boolean qrShared = data.getBooleanExtra("QR_SHARED", false);
                // If both a DID and QR_SHARED=true come back, this second setResult replaces the
                // first, so the caller receives only QR_SHARED.
                if (qrShared) {
                    Intent intent = new Intent();
                    intent.putExtra("QR_SHARED", qrShared);
                    setResult(RESULT_OK, intent);
                }
            }
            finish();
        }
    }

    private void showGpsSetDislog() {
        // Built on the first call and reused afterwards. The Set button opens the system location
        // settings and dismisses the dialog.
        if (gpsSetDialog == null) {
            gpsSetDialog = new AlertDialog.Builder(mContext).setMessage(getString(R.string.ap_gps_msg)).setPositiveButton(getString(R.string.set), new DialogInterface.OnClickListener() {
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
