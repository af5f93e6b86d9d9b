package com.velleno.hiai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.activity.aiotSetting.alarm.AlarmAudioTypeActivity;

/**
 * Picks one value of the device's alarm sound (extras type, type_value, did) and hands it back in
 * "type_value". The sound type ("type") is chosen on AlarmAudioTypeActivity, which offers the
 * device's sounds and custom recording; this screen offers the ring time ("Delay") in seconds.
 */
public class AlarmAudioSetActivity extends BaseActivity {

    private static final String[] DELAYS = {"5", "10", "20", "30"};
    private static final int[] DELAY_LAYOUTS = {R.id.alarm_delay_5, R.id.alarm_delay_10, R.id.alarm_delay_20, R.id.alarm_delay_30};
    private static final int[] DELAY_MARKS = {R.id.alarm_delay_5_iv, R.id.alarm_delay_10_iv, R.id.alarm_delay_20_iv, R.id.alarm_delay_30_iv};

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alarm_audio_set);
    }

    @Override
    public void setUpView() {
        if ("type".equals(getIntent().getStringExtra("type"))) {
            // The type list lives on AlarmAudioTypeActivity; its answer goes straight to our caller.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, AlarmAudioTypeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
            return;
        }
        findViewById(R.id.alarm_audio_set_type).setVisibility(View.GONE);
        findViewById(R.id.alarm_audio_set_delay).setVisibility(View.VISIBLE);
        String value = getIntent().getStringExtra("type_value");
        for (int i = 0; i < DELAYS.length; i++) {
            findViewById(DELAY_MARKS[i]).setVisibility(DELAYS[i].equals(value) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setUpListeners() {
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
        for (int i = 0; i < DELAYS.length; i++) {
            String delay = DELAYS[i];
            findViewById(DELAY_LAYOUTS[i]).setOnClickListener(v -> {
                Intent data = new Intent();
                data.putExtra("type", "Delay");
                data.putExtra("type_value", delay);
                setResult(RESULT_OK, data);
                finish();
            });
        }
    }
}
