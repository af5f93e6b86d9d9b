/*
 * Reads /Streams/AudioStream into mAudio and shows its codec, two volume bars with number labels
 * and an input-method spinner; the layout's save button PUTs the edited object back through
 * PutXMLString.getAudio. setShakingHead has to be called before the view is created, since
 * initView and save both read it. When it is "true" the method row is hidden and the method read
 * from the device is sent unchanged.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.xmlconfig.AUDIO;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;

/**
 * 音频设置: input method, codec and the in/out volumes of /Streams/AudioStream.
 */
public class DeviceAudioFragment extends DeviceCgiFragment {
    /**
     * Spinner positions map to these strings; save writes METHODS[position] back.
     */
    private static final String[] METHODS = {"MIC", "LINE"};
    private TextView tvCodec, tvInput, tvOutput;
    private SeekBar sbInput, sbOutput;
    private Spinner spMethod;
    private AUDIO mAudio;
    /**
     * Compared case-insensitively to "true"; the default "" counts as not a shaking-head camera.
     */
    private String isShakingHead = "";

    public void setShakingHead(String isShakingHead) {
        this.isShakingHead = isShakingHead;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_audio, container, false);
        tvCodec = view.findViewById(R.id.dev_audio_code);
        sbInput = view.findViewById(R.id.dev_audio_sb_input);
        sbOutput = view.findViewById(R.id.dev_audio_sb_output);
        tvInput = view.findViewById(R.id.dev_audio_tv_input);
        tvOutput = view.findViewById(R.id.dev_audio_tv_output);
        spMethod = view.findViewById(R.id.dev_audio_type);
        spMethod.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.simple_spinner_item, METHODS));
        // Volumes range 0 to 100; setProgress clamps a device value above 100 to 100.
        sbInput.setMax(100);
        sbOutput.setMax(100);
        sbInput.setOnSeekBarChangeListener(new VolumeListener(tvInput));
        sbOutput.setOnSeekBarChangeListener(new VolumeListener(tvOutput));
        // The input method is fixed on shaking-head cameras, so its row is hidden.
        if ("true".equalsIgnoreCase(isShakingHead)) {
            view.findViewById(R.id.rl_dev_audio_type).setVisibility(View.GONE);
        }
        view.findViewById(R.id.frag_audio_save).setOnClickListener(v -> save());
        return view;
    }

    @Override
    protected void load() {
        get("GET /Streams/AudioStream", xml -> {
            mAudio = XmlUtils.parseAudio(xml);
            if (mAudio == null) {
                return;
            }
            tvCodec.setText(mAudio.AudioInCodec);
            // toInt turns a missing or non-numeric volume into 0.
            sbInput.setProgress(toInt(mAudio.AudioInVolume));
            sbOutput.setProgress(toInt(mAudio.AudioOutVolume));
            // A method matching neither entry leaves the spinner where it is, and save would then
            // send that entry.
            for (int i = 0; i < METHODS.length; i++) {
                if (METHODS[i].equalsIgnoreCase(mAudio.AudioInMethod)) {
                    spMethod.setSelection(i);
                }
            }
        });
    }

    @Override
    protected void save() {
        // Save before a parsed load sends nothing.
        if (mAudio == null) {
            return;
        }
        mAudio.AudioInVolume = String.valueOf(sbInput.getProgress());
        mAudio.AudioOutVolume = String.valueOf(sbOutput.getProgress());
        // On shaking-head cameras the method read from the device is kept.
        if (!"true".equalsIgnoreCase(isShakingHead)) {
            mAudio.AudioInMethod = METHODS[spMethod.getSelectedItemPosition()];
        }
        put("PUT /Streams/AudioStream", PutXMLString.getAudio(mAudio));
    }

    /**
     * Any failure, null included, yields 0: " 45 " gives 45, "abc" gives 0.
     */
    static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Mirrors the bar's progress into its label, for changes made by load as well as by the user,
     * since fromUser is ignored.
     */
    private static class VolumeListener implements SeekBar.OnSeekBarChangeListener {
        private final TextView label;

        VolumeListener(TextView label) {
            this.label = label;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            label.setText(String.valueOf(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
