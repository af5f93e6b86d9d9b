/*
 * Reuses the inherited GET /Disk read and toGB conversion, but lists every disk as a table row
 * instead of filling the single-disk fields. Because initView is replaced, the format button of
 * the parent layout is not wired here.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.DISK;

import java.util.List;

/**
 * 磁盘信息 of NVR/HVR recorders: one table row per disk of /Disk.
 */
public class DeviceDiskHVRFragment extends DeviceDiskFragment {
    private TableLayout table;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_disk_hvr, container, false);
        table = view.findViewById(R.id.dev_disk_layout);
        return view;
    }

    @Override
    protected void showDisks(List<DISK> disks) {
        // Each reply rebuilds the table, so rows from an earlier load do not pile up. Unlike the
        // parent, an empty list leaves the table empty.
        table.removeAllViews();
        for (DISK disk : disks) {
            TableRow row = new TableRow(mActivity);
            // Column order is ID, type, total, free, format status, with the capacities passed
            // through toGB.
            for (String cell : new String[]{nz(disk.DiskID), nz(disk.DiskTypeName), toGB(disk.TotalCapacity),
                    toGB(disk.AvailableCapacity), nz(disk.DiskFormatStatus)}) {
                TextView tv = new TextView(mActivity);
                tv.setText(cell);
                // setPadding takes pixels, not dp.
                tv.setPadding(8, 8, 8, 8);
                row.addView(tv);
            }
            table.addView(row);
        }
    }
}
