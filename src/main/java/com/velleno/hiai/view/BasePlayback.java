/*
 * Base for playback parts. It holds the PlaybackParam given by the caller, requires build, and
 * shows toasts through that param's context, doing nothing when the param or its context is null.
 */
package com.velleno.hiai.view;

import com.velleno.hiai.controller.PlaybackParam;
import com.velleno.hiai.utils.ToastUtil;

public abstract class BasePlayback {

    protected PlaybackParam playbackParam;

    public void setPlaybackParam(PlaybackParam param){
        playbackParam = param;
    }

    public abstract void build();

    protected void showToast(int res){
        if(playbackParam != null && playbackParam.mContext != null)
            ToastUtil.showToast(playbackParam.mContext, playbackParam.mContext.getString(res));
    }
}
