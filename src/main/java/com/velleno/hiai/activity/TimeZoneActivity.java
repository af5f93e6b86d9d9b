/*
 * Shows a picker of whole-hour time zone offsets and returns the tapped one to the caller.
 * setUpView fills the list after setContentView inflates the layout, and each row's click sets
 * RESULT_OK with an int "zone" extra and finishes.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.R;

public class TimeZoneActivity extends BaseActivity {

    private LinearLayout layoutContent;
    private ImageView ivLeft;
    private TextView tvTitle;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_timezone);
    }

    @Override
    public void setUpView() {
        layoutContent = findViewById(R.id.acti_timezone_content);
        ivLeft = findViewById(R.id.top_iv_left);
        tvTitle = findViewById(R.id.top_tv);
        tvTitle.setText(getString(R.string.dev_timing_local));
        initZoneLayout();
    }

    @Override
    public void setUpListeners() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initZoneLayout() {
        // Offsets run from -11 to 12 inclusive, giving 24 rows; for example, tapping the last row
        // returns 12.
        for (int i = -11; i < 13; i++) {
            LinearLayout vw = new LinearLayout(this);
            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,1);
            // The height of 130 is in raw pixels, so it does not scale with screen density; the
            // 1-pixel bottom margin leaves a gap between rows.
            params.height = 130;
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParam.setMargins(10, 0, 0, 0);
            textParam.gravity = Gravity.CENTER_VERTICAL;
            TextView tvTimeZone = new TextView(this);
            tvTimeZone.setPadding(20,0,0,0);
            tvTimeZone.setText(i + "");
            vw.addView(tvTimeZone, textParam);
            vw.setBackgroundColor(getResources().getColor(R.color.white));
            layoutContent.addView(vw, params);
            // Copied into a final local because the listener cannot capture the changing loop
            // variable.
            final int index = i;
            vw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("zone", index);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }
}
