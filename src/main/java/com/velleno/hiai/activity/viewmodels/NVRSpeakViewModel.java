/*
 * Shares speak, sound and display state through five LiveData streams: three Boolean flags (show,
 * channel, monitor change) and two that hold an NVRSpeakStatus value. Each setter uses postValue,
 * so it can be called from any thread, and observers get the value later on the main thread. If
 * several posts arrive before delivery, only the last one is seen.
 */
package com.velleno.hiai.activity.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NVRSpeakViewModel extends ViewModel {
    /**
     * None of these streams has an initial value, so observers receive nothing until the first set
     * call.
     */
    private MutableLiveData<Boolean> channelData = new MutableLiveData<>();
    private MutableLiveData<Boolean> monitorChangeData = new MutableLiveData<>();
    private MutableLiveData<NVRSpeakStatus> curNVRSpeakStatus = new MutableLiveData<>();
    private MutableLiveData<NVRSpeakStatus> curNVRSpeakImage = new MutableLiveData<>();
    private MutableLiveData<Boolean> showData = new MutableLiveData<>();
    /**
     * Unlike the channel and monitor getters, this one exposes the mutable type, so callers can
     * also set the value directly.
     */
    public MutableLiveData<Boolean> getShowData() {
        return showData;
    }

    public void setShowData(boolean show) {
        if (showData != null) {
            showData.postValue(show);
        }
    }

    public MutableLiveData<NVRSpeakStatus> getCurNVRSpeakStatus() {
        return curNVRSpeakStatus;
    }

    public void setCurNVRSpeakStatus(NVRSpeakStatus curChannel) {
        if (curNVRSpeakStatus != null) {
            curNVRSpeakStatus.postValue(curChannel);
        }
    }

    public MutableLiveData<NVRSpeakStatus> getCurNVRSpeakImage() {
        return curNVRSpeakImage;
    }

    public void setCurNVRSpeakImage(NVRSpeakStatus curChannel) {
        if (curNVRSpeakImage != null) {
            curNVRSpeakImage.postValue(curChannel);
        }
    }

    public LiveData<Boolean> getChannelData() {
        return channelData;
    }

    public LiveData<Boolean> getMonitorChangeData() {
        return monitorChangeData;
    }

    public void setChannelData(boolean isShow) {
        if (channelData != null) {
            channelData.postValue(isShow);
        }
    }

    public void setMonitorChangeData(boolean is) {
        if (monitorChangeData != null) {
            monitorChangeData.postValue(is);
        }
    }

    /**
     * Both the status stream and the image stream carry this same type, and nothing in the setters
     * limits which constants go to which.
     */
    public enum NVRSpeakStatus {
        START_SPEAK,
        STOP_SPEAK,
        OPEN_NVR_SOUND,
        CLOSE_NVR_SOUND,
        START_IPC_IMAGE,
        STOP_IPC_IMAGE
    }
}
