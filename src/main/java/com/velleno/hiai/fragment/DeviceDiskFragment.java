/*
 * Shows the first disk that GET /Disk reports in four text fields, and offers a format action.
 * After the user confirms, the action sends PUT /Record/Format/Call. When the camera reports
 * success, the put callback calls load() again, so the page rereads the disk list and shows the
 * state after formatting.
 */
package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.DISK;
import com.velleno.hiai.utils.XmlUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 存储卡设置 over CGI: the first disk of /Disk, with formatting through /Record/Format/Call.
 */
public class DeviceDiskFragment extends DeviceCgiFragment {
    private TextView tvName, tvTotal, tvUse, tvStatus;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_sdcard, container, false);
        tvName = view.findViewById(R.id.frag_sdcard_name);
        tvTotal = view.findViewById(R.id.frag_sdcard_total);
        tvUse = view.findViewById(R.id.frag_sdcard_use);
        tvStatus = view.findViewById(R.id.frag_sdcard_status);
        // The positive button passes this::load as onSaved, so the reread happens only after a
        // successful format, not after a failure or timeout.
        view.findViewById(R.id.frag_sdcard_format).setOnClickListener(v -> new AlertDialog.Builder(mActivity)
                .setTitle(R.string.format_sdcard_title)
                .setMessage(R.string.tips_format_sdcard_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, w) -> put("PUT /Record/Format/Call", null, this::load))
                .show());
        return view;
    }

    @Override
    protected void load() {
        get("GET /Disk", xml -> {
            List<DISK> disks = XmlUtils.parseDiskList(xml);
            // A null parse result leaves the fields as they were.
            if (disks != null) {
                showDisks(disks);
            }
        });
    }

    protected void showDisks(List<DISK> disks) {
        // An empty list also keeps the previous text rather than clearing it.
        if (disks.isEmpty()) {
            return;
        }
        DISK disk = disks.get(0);
        tvName.setText(nz(disk.DiskTypeName));
        tvTotal.setText(toGB(disk.TotalCapacity));
        tvUse.setText(toGB(disk.AvailableCapacity));
        tvStatus.setText(nz(disk.DiskFormatStatus));
    }

    /** Capacities are sent in MB, e.g. "30000" is shown as "29.3 G". */
    static String toGB(String mb) {
        try {
            // Rounds half-up to one decimal. A null value makes parseDouble throw, which is
            // caught, so null shows as an empty string; a non-numeric value such as "abc" is shown
            // unchanged.
            return new BigDecimal(Double.parseDouble(mb) / 1024d).setScale(1, RoundingMode.HALF_UP) + " G";
        } catch (Exception e) {
            return nz(mb);
        }
    }
}
