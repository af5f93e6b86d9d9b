/*
 * Edits the alarm-snapshot count and interval. A GRAPTH handed in through setGrapth is shown at
 * once, then the result of GET /Snapshot/Config replaces it whenever it parses. show fills both
 * fields and, in DeviceConfigActivity, reveals the save button. save copies the two fields into
 * grapth, wraps them with the resolution and quality held in grapth, and PUTs the XML.
 */
package com.velleno.hiai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.model.GRAPTH;
import com.velleno.hiai.utils.XmlUtils;

import static com.velleno.hiai.model.xmlconfig.PutXMLString.leaf;
import static com.velleno.hiai.model.xmlconfig.PutXMLString.tag;

/**
 * 报警抓图: count and interval of the pictures taken on an alarm (/Snapshot/Config). Saved with the
 * header icon; the new count goes back to DeviceEditActivity with result code 200.
 */
public class DeviceAlarmGrapthFragment extends DeviceCgiFragment {
    private GRAPTH grapth;
    private EditText etCount, etInterval;

    public void setGrapth(GRAPTH grapth) {
        this.grapth = grapth;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        etCount = addRow(layout, getString(R.string.alarm_snapshot));
        // Returns the field for the interval, placed under its own label.
        etInterval = addRow(layout, "s");
        return layout;
    }

    private EditText addRow(LinearLayout layout, String label) {
        TextView tv = new TextView(layout.getContext());
        tv.setText(label);
        layout.addView(tv);
        EditText et = new EditText(layout.getContext());
        // Number input limits typing to digits.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(et);
        return et;
    }

    @Override
    protected void load() {
        // Values passed in by the caller appear before the device answers; a failed or unparsed
        // reply keeps them.
        if (grapth != null) {
            show();
        }
        get("GET /Snapshot/Config", xml -> {
            GRAPTH g = XmlUtils.parseGRAPTH(xml);
            if (g != null) {
                grapth = g;
                show();
            }
        });
    }

    private void show() {
        etCount.setText(nz(grapth.SnapshotCount));
        etInterval.setText(nz(grapth.SnapshotIntervalTime));
        // The save button is only shown once there are values to save.
        if (mActivity instanceof DeviceConfigActivity) {
            ((DeviceConfigActivity) mActivity).setSaveBtnVisible(true);
        }
    }

    @Override
    protected void save() {
        // Nothing to save before a GRAPTH was set or loaded.
        if (grapth == null) {
            return;
        }
        grapth.SnapshotCount = etCount.getText().toString().trim();
        grapth.SnapshotIntervalTime = etInterval.getText().toString().trim();
        // Resolution and quality are not edited here and are sent back as held in grapth, passed
        // through nz.
        String xml = tag("SnapshotConfig",
                leaf("ResolutionWidth", nz(grapth.ResolutionWidth)),
                leaf("ResolutionHeight", nz(grapth.ResolutionHeight)),
                leaf("Quality", nz(grapth.Quality)),
                leaf("SnapshotCount", grapth.SnapshotCount),
                leaf("SnapshotIntervalTime", grapth.SnapshotIntervalTime));
        // The callback given to put hands the saved count back to the host activity as result code
        // 200.
        put("PUT /Snapshot/Config", xml, () -> setResult(200, new Intent().putExtra("count", grapth.SnapshotCount)));
    }
}
