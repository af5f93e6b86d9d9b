/*
 * Shows the no-sound help page: it sets the layout and title, makes the top-left icon close the
 * screen, and leaves the other two BaseActivity hooks empty.
 */
package com.velleno.hiai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;

public class DeviceWifiTypeNoVoiceActivity extends BaseActivity {
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_dev_type_no_voice);
        TextView tvTitle = findViewById(R.id.top_tv);
        tvTitle.setText(getString(R.string.NoSound_tip1));
        ImageView backView = findViewById(R.id.top_iv_left);
        // The back listener is set here rather than in setUpListeners, which stays empty.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setUpView() {

    }

    @Override
    public void setUpListeners() {

    }
}
