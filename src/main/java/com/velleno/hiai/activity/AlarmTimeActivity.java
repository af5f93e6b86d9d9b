/*
 * Lets the user pick one of three alarm schedule types and returns that type with a schedule
 * string to the caller. The starting type and string come from the "type" and "data" extras.
 * Tapping a row sets the type, shows and checks only that row's box, and may replace the string:
 * the daily row loads DEFAULT_DATA, and the custom row opens AlarmTimeDialog, whose callback
 * rebuilds the string from an hour range. Save returns both through setResult(RESULT_OK) and
 * finishes; back finishes without setting a result.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.dialog.AlarmTimeDialog;
import com.velleno.hiai.utils.LogUtils;

public class AlarmTimeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout layoutAllDay;
    private RelativeLayout layoutDay;
    private RelativeLayout layoutCustom;
    private CheckBox checkboxDay;
    private CheckBox checkboxAllDay;
    private CheckBox checkboxCustom;
    /**
     * These values are passed in and returned through the "type" extra.
     */
    public static final int TYPE_ALL_DAY = 0;
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_DAY = 2;
    /**
     * 48 characters, the same length saveData builds at two characters per hour.
     */
    private static String DEFAULT_DATA = "000000000000000011111111111111111111111111000000";
    /**
     * Defaults to TYPE_ALL_DAY when no extra is given.
     */
    private int type = 0;
    /**
     * May be null when no extra is given; it is passed to the dialog and returned as is unless a
     * row replaces it.
     */
    private String data;
    private ImageView iv_back;
    private TextView tv_save;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alarm_time);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type",0);
            data = intent.getStringExtra("data");
        }
    }

    @Override
    public void setUpView() {
        iv_back = findViewById(R.id.top_iv_left);
        tv_save = findViewById(R.id.top_save);
        checkboxDay = findViewById(R.id.checkbox_day);
        checkboxAllDay = findViewById(R.id.checkbox_all_day);
        checkboxCustom = findViewById(R.id.checkbox_custom);
        layoutAllDay = findViewById(R.id.layout_all_day);
        layoutDay = findViewById(R.id.layout_day);
        layoutCustom = findViewById(R.id.layout_custom);
        showCheckBox(type);
    }

    @Override
    public void setUpListeners() {
        iv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        layoutAllDay.setOnClickListener(this);
        layoutCustom.setOnClickListener(this);
        layoutDay.setOnClickListener(this);
    }

    /**
     * Shows and checks the box for the given type and hides and unchecks the other two; an unknown
     * type leaves all three unchanged.
     */
    private void showCheckBox(int type) {
        switch (type) {
            case TYPE_ALL_DAY:
                checkboxAllDay.setVisibility(View.VISIBLE);
                checkboxAllDay.setChecked(true);

                checkboxDay.setVisibility(View.INVISIBLE);
                checkboxDay.setChecked(false);

                checkboxCustom.setVisibility(View.INVISIBLE);
                checkboxCustom.setChecked(false);
                break;
            case TYPE_CUSTOM:
                checkboxCustom.setVisibility(View.VISIBLE);
                checkboxCustom.setChecked(true);

                checkboxDay.setVisibility(View.INVISIBLE);
                checkboxDay.setChecked(false);

                checkboxAllDay.setVisibility(View.INVISIBLE);
                checkboxAllDay.setChecked(false);
                break;
            case TYPE_DAY:
                checkboxDay.setVisibility(View.VISIBLE);
                checkboxDay.setChecked(true);

                checkboxCustom.setVisibility(View.INVISIBLE);
                checkboxCustom.setChecked(false);

                checkboxAllDay.setVisibility(View.INVISIBLE);
                checkboxAllDay.setChecked(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_iv_left:
                finish();
                break;
            case R.id.top_save:
                setResultData();
                break;
            case R.id.layout_all_day:
                // All-day keeps the current data unchanged.
                type = TYPE_ALL_DAY;
                showCheckBox(type);
                break;
            case R.id.layout_custom:
                type = TYPE_CUSTOM;
                // The type becomes custom even if the dialog is closed without choosing a range,
                // in which case data keeps its earlier value.
                showCustomDialog();
                showCheckBox(type);
                break;
            case R.id.layout_day:
                type = TYPE_DAY;
                data = DEFAULT_DATA;
                showCheckBox(type);
                break;
        }
    }

    private void showCustomDialog() {
        final AlarmTimeDialog dialog = new AlarmTimeDialog(this, data);
        dialog.setCallback(new AlarmTimeDialog.OnDialogCallback() {

            @Override
            public void onTimeCallback(int startTime, int endTime) {
                // The chosen hour range replaces data and closes the dialog.
                data = saveData(startTime, endTime);
                LogUtils.e("tag", "data = " + data);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Writes "11" for each hour from startTime to endTime inclusive and "00" for each other hour,
     * always giving 48 characters. Example: 8 to 17 gives 16 zeros, 20 ones, then 12 zeros. A
     * start later than the end gives all zeros.
     */
    private String saveData(int startTime, int endTime) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            if (i >= startTime && i <= endTime) {
                sb.append("11");
            } else {
                sb.append("00");
            }
        }
        return sb.toString();
    }

    /**
     * Returns the current type and data to the caller and closes the screen.
     */
    private void setResultData() {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }
}
