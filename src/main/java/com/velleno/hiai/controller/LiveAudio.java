/*
 * Keeps the live-audio on/off state, mirrors it on the portrait and landscape sound icons, and
 * opens or closes audio decoding for the device. initData sets the starting state from audio
 * access plus a stored preference, then wires both icons to the same click handler. A click
 * changes the state only when access was granted and video is playing. While talking, only
 * full-duplex devices toggle, and they also tell the device through remoteSpeakNotPlay.
 */
package com.velleno.hiai.controller;

import android.view.View;
import android.widget.ImageView;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.AccessUtils;

public class LiveAudio extends BaseLiveController {

    private boolean isOpen;

    private View ivAudio;
    private ImageView ivAudioLand;

    public LiveAudio(View root) {
        super(root);
    }

    @Override
    protected void initView() {
        ivAudio = findViewById(R.id.iv_sound);
        ivAudioLand = findViewById(R.id.land_iv_sound);
    }

    @Override
    public void initData() {
        // Audio starts on only when the user has audio access and the "default_live_voice"
        // preference is true.
        boolean isAudio = AccessUtils.hasAudioAccess(mContext, mDeviceInfo);
        isOpen = isDefaultOpenAudio(isAudio);
        openAudio(isOpen);
        // isAudio is captured once here, so a later change in access is not seen by the click
        // handler.
        ivAudio.setOnClickListener(view -> clickSound(isAudio));
        ivAudioLand.setOnClickListener(view -> clickSound(isAudio));

    }

    private boolean isDefaultOpenAudio(boolean isAudioAccess) {
        return isAudioAccess && getSpBoolean("default_live_voice");
    }

    private void clickSound(boolean isAudio) {
        if (!isAudio) {
            showToast(R.string.permission_no_access);
            return;
        }

        if (!isPlay()) {
            return;
        }

        // When not talking, a click simply flips the state.
        if (!isSpeak()) {
            openAudio();
            return;
        }

        // While talking, a half-duplex device ignores the click. A full-duplex device toggles,
        // then passes the inverted new state, so turning audio off sends true.
        if (isFullDuplex()) {
            openAudio();
            DevicesManage.getInstance().remoteSpeakNotPlay(!isOpen);

            return;
        }
    }


    public void openAudio() {
        isOpen = !isOpen;
        openAudio(isOpen);
        if (isOpen) showToast(R.string.opensound);
        else showToast(R.string.closesound);
    }

    public void openAudio(boolean isOpen) {
        this.isOpen = isOpen;
        // Both icons are updated from the same state so portrait and landscape stay in step.
        ivAudio.setSelected(isOpen);
        ivAudioLand.setSelected(this.isOpen);
        if (isOpen) {
            DevicesManage.getInstance().openAudioDecode(mDid);
        } else {
            DevicesManage.getInstance().closeAudioDecode(mDid);
        }
    }

    @Override
    public boolean isAudioOpen() {
        return isOpen;
    }

    /**
     * Only updates the stored audio state; the icons and the decoder are left as they are.
     */
    public void setAudioStateOpen(boolean open) {
        isOpen = open;
    }

    public void release() {
        // The decoder is closed on release only when audio is currently on.
        if (isOpen) {
            openAudio(false);
        }
    }
}
