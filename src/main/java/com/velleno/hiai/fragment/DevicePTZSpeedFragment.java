/*
 * Edits a pan-tilt speed kept in the app's default SharedPreferences rather than on a camera, with
 * a label and a bar built in code. The stored value is read once, when the view is created. Each
 * bar change writes the value back at once with apply and refreshes the label, so the screen has
 * no save button. Speeds run from 1 to MAX_SPEED and sit on the bar as progress one lower.
 */
package com.velleno.hiai.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velleno.hiai.R;

/**
 * 云台速度 kept on the phone: the "ptz_speed" preference that live view uses for cameras that
 * report no speed of their own. Changes are stored as the bar moves.
 */
public class DevicePTZSpeedFragment extends Fragment {
    /**
     * Top speed; DevicePTZSpeedCGIFragment also sizes its bar from this value.
     */
    static final int MAX_SPEED = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences session = PreferenceManager.getDefaultSharedPreferences(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tvSpeed = new TextView(getActivity());
        SeekBar sbSpeed = new SeekBar(getActivity());
        sbSpeed.setMax(MAX_SPEED - 1);
        layout.addView(tvSpeed);
        layout.addView(sbSpeed);
        // With no stored value the screen starts at speed 9, which is progress 8.
        int speed = session.getInt("ptz_speed", 9);
        tvSpeed.setText(getString(R.string.dev_ptz_speed) + ": " + speed);
        sbSpeed.setProgress(speed - 1);
        // The listener is attached after the first setProgress, so opening the screen does not
        // rewrite the preference.
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSpeed.setText(getString(R.string.dev_ptz_speed) + ": " + (progress + 1));
                // Every step of a drag is stored, not just where the drag stops; apply writes
                // asynchronously, so the UI thread is not blocked.
                session.edit().putInt("ptz_speed", progress + 1).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return layout;
    }
}
