/*
 * Uses the same package-scoped broadcast scheme as LiveChooseFragment, for the playback controls.
 * Each setter also stores its value in a field, so state reported before onCreateView is replayed
 * when the views are created. The download row starts out visible.
 */
package com.velleno.hiai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.velleno.hiai.R;

/**
 * Button bar under the playback picture of LiveOrBackActivity; each button sends the matching
 * "PlayBackChooseFragment_ACTION_*" broadcast to the activity.
 */
public class PlayBackChooseFragment extends Fragment {
    private ImageView ivRecord, ivSound, ivQuality;
    private View llDownload;
    // What the activity last told, shown once the view exists (it may tell before that).
    private boolean recording, downloadShown = true, soundOn, qualityOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback_choose, container, false);
        ivRecord = view.findViewById(R.id.iv_back_record);
        ivSound = view.findViewById(R.id.iv_playback_sound);
        ivQuality = view.findViewById(R.id.iv_playback_quality);
        llDownload = view.findViewById(R.id.rl_back_download);
        llDownload.setOnClickListener(v -> send("PlayBackChooseFragment_ACTION_RECORD_DOWNLOAD"));
        view.findViewById(R.id.rl_back_capture).setOnClickListener(v -> send("PlayBackChooseFragment_ACTION_CAPTURE"));
        view.findViewById(R.id.rl_back_record).setOnClickListener(v -> send("PlayBackChooseFragment_ACTION_RECORD"));
        view.findViewById(R.id.rl_back_date).setOnClickListener(v -> send("PlayBackChooseFragment_ACTION_CHOOSE_DATE"));
        view.findViewById(R.id.rl_playback_sound).setOnClickListener(v -> send("PlayBackChooseFragment_ACTION_RECORD_SOUND"));
        view.findViewById(R.id.rl_playback_quality).setOnClickListener(v -> send("PlayBackChooseFragment_ACTION_RECORD_QUALITY"));
        // Replays the stored states once all the views have been found.
        recordImgChange(recording);
        showOrHideDownload(downloadShown);
        changeAudioStatus(soundOn);
        changeQualityStatus(qualityOn);
        return view;
    }

    private void send(String action) {
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent(action).setPackage(getActivity().getPackageName()));
        }
    }

    /**
     * Always stores the value; the icon updates only when the view already exists.
     */
    public void recordImgChange(boolean isRecording) {
        recording = isRecording;
        if (ivRecord != null) {
            ivRecord.setSelected(isRecording);
        }
    }

    public void showOrHideDownload(boolean show) {
        downloadShown = show;
        if (llDownload != null) {
            // GONE also frees the row's space in the bar.
            llDownload.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void changeAudioStatus(boolean isOn) {
        soundOn = isOn;
        if (ivSound != null) {
            ivSound.setSelected(isOn);
        }
    }

    public void changeQualityStatus(boolean isOn) {
        qualityOn = isOn;
        if (ivQuality != null) {
            ivQuality.setSelected(isOn);
        }
    }
}
