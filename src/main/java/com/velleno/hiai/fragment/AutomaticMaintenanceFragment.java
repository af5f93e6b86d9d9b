/*
 * Edits the device's automatic-maintenance schedule. load fetches /System/AutoMaintenance through
 * the inherited get, keeps the parsed object in mMaintenance and fills a switch, seven weekday
 * boxes and a time field built in code. save writes the widgets back into that same object and
 * PUTs the XML from PutXMLString, so fields not edited here go back as read. Nothing is sent until
 * a load has parsed.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.velleno.hiai.R;
import com.velleno.hiai.model.AutoMaintenance;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;

import java.text.DateFormatSymbols;

/**
 * 自动维护: scheduled reboot of the device (/System/AutoMaintenance), saved with the header icon.
 */
public class AutomaticMaintenanceFragment extends DeviceCgiFragment {
    static final String CMD_AUTO_MAINTENANCE = "/System/AutoMaintenance";
    private Switch swEnable;
    private EditText etTime;
    /**
     * Index i is a weekday, Sunday at 0, matching the digit order of WeekDayMask.
     */
    private final CheckBox[] cbDays = new CheckBox[7];
    private AutoMaintenance mMaintenance;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        swEnable = new Switch(inflater.getContext());
        swEnable.setText(R.string.autoMaintenance);
        layout.addView(swEnable);
        // WeekDayMask holds one digit per day, Sunday first.
        String[] days = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            cbDays[i] = new CheckBox(inflater.getContext());
            // getShortWeekdays is indexed from 1 (Calendar.SUNDAY), with index 0 empty, hence i +
            // 1.
            cbDays[i].setText(days[i + 1]);
            layout.addView(cbDays[i]);
        }
        etTime = new EditText(inflater.getContext());
        etTime.setHint("HH:mm");
        layout.addView(etTime);
        return layout;
    }

    @Override
    protected void load() {
        get("GET " + CMD_AUTO_MAINTENANCE, xml -> {
            mMaintenance = XmlUtils.paseAutoMaintenance(xml);
            if (mMaintenance == null) {
                return;
            }
            swEnable.setChecked(mMaintenance.enable);
            String mask = nz(mMaintenance.WeekDayMask);
            for (int i = 0; i < 7; i++) {
                // A short or missing mask leaves the remaining days unchecked; "101" checks Sunday
                // and Tuesday only.
                cbDays[i].setChecked(i < mask.length() && mask.charAt(i) == '1');
            }
            etTime.setText(nz(mMaintenance.MaintemanceTime));
        });
    }

    @Override
    protected void save() {
        // Without a parsed object there is nothing to send.
        if (mMaintenance == null) {
            return;
        }
        mMaintenance.enable = swEnable.isChecked();
        // Always seven digits, Sunday first, whatever length the device sent.
        StringBuilder mask = new StringBuilder();
        for (CheckBox cb : cbDays) {
            mask.append(cb.isChecked() ? '1' : '0');
        }
        mMaintenance.WeekDayMask = mask.toString();
        // The time goes out as typed, only trimmed.
        mMaintenance.MaintemanceTime = etTime.getText().toString().trim();
        put("PUT " + CMD_AUTO_MAINTENANCE, PutXMLString.getAutoMaintenance(mMaintenance));
    }
}
