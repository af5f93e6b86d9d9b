/*
 * Base class of empty hooks that a live or playback screen calls to pass on user actions such as
 * photos, sound, recording, orientation, playback speed, month lookups, seeking and download, so a
 * subclass overrides only the hooks it handles.
 */
package com.velleno.hiai.controller.callback;

/**
 * Declared abstract although no method is abstract, so it can only be used through a subclass, and
 * that subclass needs no overrides.
 */
public abstract class OnViewCallback {

    public void takePhoto() {

    }

    public void takePhotoClick() {

    }

    public void isOpenSound(
            boolean isOpen) {

    }

    public void onFinishActivity(int code) {

    }

    public void onTimeLineMove(boolean valueChange) {
    }

    public void onRecordChange(int type) {
    }

    public void changePortraitOrLand(int screenType) {

    }

    public void controlPlay() {

    }

    public void onOpenRecord(boolean isOpenRecord) {

    }

    public void selectTime(long selectTime, long upTime, long startCalendarTime, long endCalendarTime) {

    }

    public void setPlaybackSpeed(int speed) {

    }


    public void getRecordInfoByMonth(int year, int month) {

    }

    public void selectRecordType(int type) {

    }

    public void onPlaybackSeek(long seekTime) {

    }

    public void downloadRecord() {

    }
}
