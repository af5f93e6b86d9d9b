package com.velleno.hiai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.UIUtils;

/**
 * Outcome of giving a device a Wi-Fi network (extras setWifiInfo, isSetAP, DID). On success OK
 * tells the Wi-Fi screens and the device list (SET_APDEVICE_SUCCESS) that the device is set; on
 * failure Retry goes back to the Wi-Fi list.
 */
public class WifiConfigResultActivity extends BaseActivity {

    private boolean isSuccess;
    private String did;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_config_result);
    }

    @Override
    public void setUpView() {
        isSuccess = getIntent().getBooleanExtra("setWifiInfo", false);
        did = getIntent().getStringExtra("DID");
        ((TextView) findViewById(R.id.tv_top_title)).setText(getIntent().getBooleanExtra("isSetAP", false)
                ? R.string.wifi_type_ap : R.string.dev_wifi_set);
        ((TextView) findViewById(R.id.tv_wifi_config_result)).setText(isSuccess ? R.string.set_success : R.string.set_failed);
        UIUtils.setVisibility(findViewById(R.id.iv_wifi_config_result_ok), isSuccess);
        ((Button) findViewById(R.id.btn_wifi_config_result)).setText(isSuccess ? R.string.ok : R.string.reTry);
    }

    @Override
    public void setUpListeners() {
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_wifi_config_result).setOnClickListener(v -> {
            if (isSuccess) {
                Intent intent = new Intent(NetWorkConfigActivity.SET_APDEVICE_SUCCESS);
                intent.putExtra("DID", did);
                MyApplication.app.sendBroadcast(intent);
            }
            finish();
        });
    }
}
