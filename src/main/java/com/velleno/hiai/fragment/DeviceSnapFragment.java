/*
 * Edits timed snapshot capture, with one switch and one interval field each for FTP upload and for
 * the SD card. load parses the capture settings into mCapture and fills the four views. save
 * copies the views back into that same object and PUTs it as XML. Reusing the loaded object means
 * any other fields it holds are sent back as received, and save does nothing until a load has
 * succeeded.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.CAPTURE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;

/**
 * 定时抓拍: timed snapshots to FTP and to the SD card (TimedCaptureConfig).
 */
public class DeviceSnapFragment extends DeviceCgiFragment {
    static final String CMD_CAPTURE = "/Snapshot/TimedCaptureConfig";
    private Switch sbFtp, sbSd;
    private EditText etFtp, etSd;
    private CAPTURE mCapture;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_snap, container, false);
        sbFtp = view.findViewById(R.id.sb_dev_snap_ftp);
        sbSd = view.findViewById(R.id.sb_dev_snap_sd);
        etFtp = view.findViewById(R.id.frag_snap_ftp_et);
        etSd = view.findViewById(R.id.frag_snap_sd_et);
        view.findViewById(R.id.frag_snap_save).setOnClickListener(v -> save());
        return view;
    }

    @Override
    protected void load() {
        get("GET " + CMD_CAPTURE, xml -> {
            mCapture = XmlUtils.parseCapture(xml);
            // On a failed parse the views keep their inflated state and mCapture stays null, which
            // turns save into a no-op.
            if (mCapture == null) {
                return;
            }
            // Only "true", in any case, turns a switch on.
            sbFtp.setChecked("true".equalsIgnoreCase(mCapture.TimedCaptureFTP_Enable));
            sbSd.setChecked("true".equalsIgnoreCase(mCapture.TimedCaptureSD_Enable));
            etFtp.setText(nz(mCapture.TimedCaptureFTP_TimeInterval));
            etSd.setText(nz(mCapture.TimedCaptureSD_TimeInterval));
        });
    }

    @Override
    protected void save() {
        if (mCapture == null) {
            return;
        }
        mCapture.TimedCaptureFTP_Enable = String.valueOf(sbFtp.isChecked());
        mCapture.TimedCaptureSD_Enable = String.valueOf(sbSd.isChecked());
        // Intervals are sent as trimmed text without checks; an empty field sends an empty value.
        mCapture.TimedCaptureFTP_TimeInterval = etFtp.getText().toString().trim();
        mCapture.TimedCaptureSD_TimeInterval = etSd.getText().toString().trim();
        put("PUT " + CMD_CAPTURE, PutXMLString.getCaptureXml(mCapture));
    }
}
