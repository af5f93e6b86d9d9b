/*
 * Plain holder for PTZ display flags and watch/cruise state, with one getter and one setter per
 * field and no logic linking them. Callers set flags through the setters and read them through the
 * getters; nothing here derives one flag from another.
 */
package com.velleno.hiai.controller.ptz;

public class PTZBean extends BasePTZBean {
    /**
     * By default the watch, cruise, scene memory and more-preset sections start hidden, while
     * zoom, focus, auto, control and digit zoom start shown.
     */
    private boolean isShowPtzWatch = false;
    private boolean isShowPtzCruise = false;
    private boolean isShowPtzZoom = true;
    private boolean isShowPtzFocus = true;
    private boolean isShowPtzAuto = true;
    private boolean isShowPtzSceneMemory = false;
    /**
     * Running state, separate from the show flags above; both start false, and setting one never
     * changes any show flag.
     */
    private boolean isPtzWatch = false;
    private boolean isPtzCruise = false;
    private boolean isShowPtzControl = true;
    private boolean isShowMorePreset = false;
    private boolean isShowDigitZoom = true;

    public boolean isPtzWatch() {
        return isPtzWatch;
    }

    public void setPtzWatch(boolean ptzWatch) {
        isPtzWatch = ptzWatch;
    }

    public boolean isPtzCruise() {
        return isPtzCruise;
    }

    public void setPtzCruise(boolean ptzCruise) {
        isPtzCruise = ptzCruise;
    }

    public boolean isShowPtzWatch() {
        return isShowPtzWatch;
    }

    public void setShowPtzWatch(boolean showPtzWatch) {
        isShowPtzWatch = showPtzWatch;
    }

    public boolean isShowPtzCruise() {
        return isShowPtzCruise;
    }

    public void setShowPtzCruise(boolean showPtzCruise) {
        isShowPtzCruise = showPtzCruise;
    }

    public boolean isShowPtzZoom() {
        return isShowPtzZoom;
    }

    public void setShowPtzZoom(boolean showPtzZoom) {
        isShowPtzZoom = showPtzZoom;
    }

    public boolean isShowPtzFocus() {
        return isShowPtzFocus;
    }

    public void setShowPtzFocus(boolean showPtzFocus) {
        isShowPtzFocus = showPtzFocus;
    }

    public boolean isShowPtzAuto() {
        return isShowPtzAuto;
    }

    public void setShowPtzAuto(boolean showPtzAuto) {
        isShowPtzAuto = showPtzAuto;
    }

    public boolean isShowPtzSceneMemory() {
        return isShowPtzSceneMemory;
    }

    public void setShowPtzSceneMemory(boolean showPtzSceneMemory) {
        isShowPtzSceneMemory = showPtzSceneMemory;
    }

    public boolean isShowPtzControl() {
        return isShowPtzControl;
    }

    public void setShowPtzControl(boolean showPtzControl) {
        isShowPtzControl = showPtzControl;
    }

    public boolean isShowMorePreset() {
        return isShowMorePreset;
    }

    public void setShowMorePreset(boolean showMorePreset) {
        isShowMorePreset = showMorePreset;
    }

    public boolean isShowDigitZoom() {
        return isShowDigitZoom;
    }

    public void setShowDigitZoom(boolean showDigitZoom) {
        isShowDigitZoom = showDigitZoom;
    }
}
