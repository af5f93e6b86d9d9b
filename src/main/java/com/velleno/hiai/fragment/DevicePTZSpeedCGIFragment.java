/*
 * Edits the pan-tilt speed stored on the camera, using a bar and an OK button built in code. load
 * parses the PTZ config into mPtz and moves the bar to match. save copies the bar back into mPtz,
 * PUTs the full config and, in the put callback, stores the speed on dev.ptzSpeed. The bar range
 * comes from DevicePTZSpeedFragment.MAX_SPEED, so both speed screens share one 1 to 10 scale.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPtz;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;

/**
 * 云台速度 stored on the camera (/PTZ/1/Config Speed); the saved speed is also kept on the device
 * entry so live view uses it at once.
 */
public class DevicePTZSpeedCGIFragment extends DeviceCgiFragment {
    private SeekBar sbSpeed;
    private PTZCFG mPtz;

    public void setDevPosition(int position) {
        setPosition(position);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        sbSpeed = new SeekBar(inflater.getContext());
        // Progress is one below the speed: with MAX_SPEED at 10, progress 0..9 stands for speed
        // 1..10.
        sbSpeed.setMax(DevicePTZSpeedFragment.MAX_SPEED - 1);
        layout.addView(sbSpeed);
        Button btnSave = new Button(inflater.getContext());
        btnSave.setText(R.string.ok);
        btnSave.setOnClickListener(v -> save());
        layout.addView(btnSave);
        return layout;
    }

    @Override
    protected void load() {
        get("GET " + CmdPtz.PTZ_SPEED, xml -> {
            mPtz = XmlUtils.parsePTZ(xml);
            if (mPtz != null) {
                // Speed "5" becomes progress 4; SeekBar clamps a value outside 0..max to the
                // nearest end.
                sbSpeed.setProgress(DeviceAudioFragment.toInt(mPtz.Speed) - 1);
            }
        });
    }

    @Override
    protected void save() {
        if (mPtz == null) {
            return;
        }
        // Reverses the offset used in load, so progress 4 is saved as speed 5.
        int speed = sbSpeed.getProgress() + 1;
        mPtz.Speed = String.valueOf(speed);
        // The whole PTZCFG is sent back, so its fields other than Speed keep the values the camera
        // reported; dev.ptzSpeed is changed only in the put callback.
        put("PUT " + CmdPtz.PTZ_SPEED, PutXMLString.getPtzConfigXml(mPtz), () -> dev.ptzSpeed = speed);
    }
}
