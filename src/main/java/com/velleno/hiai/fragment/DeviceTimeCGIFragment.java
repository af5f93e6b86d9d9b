/*
 * Shows and sets the camera's clock and its NTP settings. load sends two separate GETs whose
 * replies fill mTime and mNtp independently, so one part can work even when the other failed. The
 * date row writes the phone's current local time into mTime and PUTs it straight away. The apply
 * button saves only the NTP enable flag and server from mNtp. Each action does nothing until its
 * own object has been loaded.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.TIME;
import com.velleno.hiai.model.xmlconfig.TIME_NTP;
import com.velleno.hiai.utils.XmlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间设置 over CGI: shows /System/Time and /System/NTP, syncs the camera clock with the phone and
 * saves the NTP switch and server.
 */
public class DeviceTimeCGIFragment extends DeviceCgiFragment {
    /**
     * Offered after the camera's current server in the server spinner.
     */
    private static final String[] SERVERS = {"pool.ntp.org", "time.windows.com", "time.nist.gov"};
    private TextView tvSystemTime, tvZone;
    private Spinner spNtpEnable, spServer;
    /**
     * Built in load with the camera's server first; save indexes it by spinner position.
     */
    private List<String> servers;
    private TIME mTime;
    private TIME_NTP mNtp;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_timing, container, false);
        tvSystemTime = view.findViewById(R.id.dev_time_systemtime_time);
        tvZone = view.findViewById(R.id.frag_dev_timing_local);
        spNtpEnable = view.findViewById(R.id.dev_time_ntp_enable);
        spNtpEnable.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item,
                new String[]{getString(R.string.off), getString(R.string.on)}));
        spServer = view.findViewById(R.id.dev_time_server);
        view.findViewById(R.id.frag_dev_time_date).setOnClickListener(v -> syncPhoneTime());
        view.findViewById(R.id.frag_dev_timing_apply).setOnClickListener(v -> save());
        return view;
    }

    @Override
    protected void load() {
        get("GET /System/Time", xml -> {
            mTime = XmlUtils.parseTime(xml);
            if (mTime != null) {
                tvSystemTime.setText(nz(mTime.SystemTime));
            }
        });
        get("GET /System/NTP", xml -> {
            mNtp = XmlUtils.parseNTP(xml);
            if (mNtp == null) {
                return;
            }
            tvZone.setText(nz(mNtp.TimeZone));
            // Position 0 is off and 1 is on; only "true", in any case, counts as on.
            spNtpEnable.setSelection("true".equalsIgnoreCase(mNtp.Enable) ? 1 : 0);
            servers = new ArrayList<>();
            // Position 0 holds the current server, so applying without touching the spinner keeps
            // it.
            servers.add(nz(mNtp.ServerName));
            for (String s : SERVERS) {
                // Skips a built-in server that is already listed first, so it is not shown twice;
                // the match is case-sensitive.
                if (!s.equals(mNtp.ServerName)) {
                    servers.add(s);
                }
            }
            spServer.setAdapter(new ArrayAdapter<>(mActivity, R.layout.simple_spinner_item, servers));
        });
    }

    /** Sets the camera clock to the phone's local time. */
    private void syncPhoneTime() {
        if (mTime == null) {
            return;
        }
        // Four-digit year, month and day, a literal T, then hours, minutes and seconds, with no
        // zone; Locale.US keeps the digits ASCII whatever the phone's language.
        mTime.SystemTime = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(new Date());
        // The label changes only in the put callback, and then shows the value that was just sent.
        put("PUT /System/Time", PutXMLString.getTimeXml(mTime), () -> tvSystemTime.setText(mTime.SystemTime));
    }

    @Override
    protected void save() {
        if (mNtp == null) {
            return;
        }
        // Position 1 means on.
        mNtp.Enable = spNtpEnable.getSelectedItemPosition() == 1 ? "true" : "false";
        mNtp.ServerName = servers.get(spServer.getSelectedItemPosition());
        put("PUT /System/NTP", PutXMLString.getTimeNTPXml(mNtp));
    }
}
