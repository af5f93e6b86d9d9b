package com.velleno.hiai.controller;

import com.velleno.hiai.R;
import com.velleno.hiai.controller.callback.RecordCallback;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.view.BasePlayback;

/**
 * Base of the playback controllers that talk to the device directly (SD card). They work only
 * once a PlaybackParam with device and command manager has been set.
 */
public class BaseRecordController extends BasePlayback {

    @Override
    public void build() {
    }

    /**
     * True, after reporting ERROR_IS_NULL to the callback, while no usable PlaybackParam is set.
     */
    protected boolean isNotInit(RecordCallback callback) {
        if (playbackParam == null || playbackParam.deviceInfo == null || playbackParam.cmdManager == null) {
            if (callback != null) {
                callback.onFailed(RecordCallback.ERROR_IS_NULL);
            }
            return true;
        }
        return false;
    }

    protected void callbackTimeout(RecordCallback callback) {
        if (callback != null) {
            callback.onFailed(RecordCallback.ERROR_TIMEOUT);
        }
    }

    /** type is one of RecordCallback.TYPE_NO_RECORD, TYPE_INSERT_SDCARD, TYPE_SDCARD_EXCEPTION. */
    protected void callbackShowSdCardTips(RecordCallback callback, int type) {
        if (callback != null) {
            callback.showSdCardTips(type);
        }
    }

    protected void showRecordingToast(boolean isRecording) {
        showToast(isRecording ? R.string.record_ing : R.string.stoprecord);
    }

    /** Puts a finished recording into the phone's video album, as the live recorder does. */
    protected void shareMp4ToSystem(String path) {
        MediaManager.shareMp4ToSystem(playbackParam.mContext, path, "Movies/HiAi/videos");
    }
}
