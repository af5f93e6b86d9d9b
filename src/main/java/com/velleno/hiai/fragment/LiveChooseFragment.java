/*
 * Bar under the live picture that turns taps into package-scoped broadcasts for
 * LiveOrBackActivity. The activity acts on each broadcast and then calls the change* methods,
 * startVideoImage or stopVideoImage, which show the state through each icon's selected flag. The
 * icons are null until onCreateView runs, so calls made before then have no effect and are not
 * remembered.
 */
package com.velleno.hiai.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.velleno.hiai.R;

/**
 * Button bar under the live picture of LiveOrBackActivity. Each button sends the matching
 * "LiveChooseFragment_ACTION_*" broadcast to the activity; talk is held down (SPEAK_START on press,
 * SPEAK_STOP on release). The activity reports state back through the change* methods.
 */
public class LiveChooseFragment extends Fragment {
    public boolean isSpeak;
    /**
     * Public; assigned in onCreateView and null before it.
     */
    public View mllCapture;
    private ImageView ivSound, ivPtz, ivQuality, ivRecord, ivSpeak;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveview_choose, container, false);
        ivSound = view.findViewById(R.id.iv_sound);
        ivPtz = view.findViewById(R.id.iv_ptz);
        ivQuality = view.findViewById(R.id.iv_quality);
        ivRecord = view.findViewById(R.id.iv_record);
        ivSpeak = view.findViewById(R.id.iv_speak);
        mllCapture = view.findViewById(R.id.rl_capture);
        mllCapture.setOnClickListener(v -> send("LiveChooseFragment_ACTION_CAPTURE"));
        view.findViewById(R.id.rl_sound).setOnClickListener(v -> send("LiveChooseFragment_ACTION_SOUND"));
        view.findViewById(R.id.rl_ptz).setOnClickListener(v -> send("LiveChooseFragment_ACTION_PTZ"));
        view.findViewById(R.id.rl_quality).setOnClickListener(v -> send("LiveChooseFragment_ACTION_QUALITY"));
        view.findViewById(R.id.rl_record).setOnClickListener(v -> send("LiveChooseFragment_ACTION_RECORD"));
        // A touch listener instead of a click listener, so that pressing and releasing can be told
        // apart.
        view.findViewById(R.id.rl_speak).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                send("LiveChooseFragment_ACTION_SPEAK_START");
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                send("LiveChooseFragment_ACTION_SPEAK_STOP");
            }
            // Consuming every event keeps the ACTION_UP coming to this listener; the row never
            // fires a click.
            return true;
        });
        return view;
    }

    private void send(String action) {
        // Once the fragment is detached there is no activity, and the action is dropped.
        if (getActivity() != null) {
            // setPackage limits delivery to receivers inside this app.
            getActivity().sendBroadcast(new Intent(action).setPackage(getActivity().getPackageName()));
        }
    }

    public void changeSpeakStatus(boolean isSpeak) {
        // Guards the calls that arrive before the view exists.
        if (ivSpeak != null) {
            ivSpeak.setSelected(isSpeak);
        }
    }

    public void changeAudioStatus(boolean isOn) {
        if (ivSound != null) {
            ivSound.setSelected(isOn);
        }
    }

    public void changePtzStatus(boolean isOn) {
        if (ivPtz != null) {
            ivPtz.setSelected(isOn);
        }
    }

    public void changeQualityStatus(boolean isOn) {
        if (ivQuality != null) {
            ivQuality.setSelected(isOn);
        }
    }

    /** Shows that a local recording is running. */
    public void startVideoImage() {
        if (ivRecord != null) {
            ivRecord.setSelected(true);
        }
    }

    public void stopVideoImage() {
        if (ivRecord != null) {
            ivRecord.setSelected(false);
        }
    }
}
