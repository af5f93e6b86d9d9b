/*
 * Base for push playback builders: callers set a PushPlaybackParam, then build reads it. showToast
 * does nothing until that param and its context are set.
 */
package com.velleno.hiai.controller.push;

import com.velleno.hiai.utils.ToastUtil;

public abstract class PushBasePlayback {

    protected PushPlaybackParam playbackParam;

    public void setPlaybackParam(PushPlaybackParam playbackParam) {
        this.playbackParam = playbackParam;
    }

    public abstract void build();

    protected void showToast(int id) {
        if (playbackParam != null && playbackParam.mContext != null) {
            ToastUtil.showToast(playbackParam.mContext, playbackParam.mContext.getString(id));
        }
    }
}
