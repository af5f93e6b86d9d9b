/*
 * Plays live video and audio for one device channel into the monitor held by an EasyMonitorView.
 * initData binds the monitor to the DID and channel, wires the view's refresh, and opens the
 * streams. Opening registers the AV listener, requests video at a quality read from preferences,
 * and opens audio. A successful video reply sets PLAYING, then starts the code-rate display, the
 * onPlaying callback and a once-a-second no-data watchdog. A failed reply or a timeout releases
 * everything and shows the too-many-online or disconnect view. Refresh runs a ReConnectManager
 * check and reopens the streams when it succeeds. release tears everything down and marks the
 * state RELEASE.
 */
package com.velleno.hiai.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.cmd.CmdConnect;
import com.velleno.hiai.controller.reconn.ReConnCallback;
import com.velleno.hiai.controller.reconn.ReConnectManager;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.view.EasyMonitorView;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

import java.util.Timer;
import java.util.TimerTask;

public class LivePlayer extends BaseLiveController {

    private static final String TAG = "LivePlayer";

    /**
     * Compared case-insensitively with the "result" extra of the open-stream reply.
     */
    public static final String STREAM_TOO_MANY_ONLINE = "Exceeded the number of streams opened";

    private EasyMonitorView mMonitorView;

    private int mQuality;
    private State mState;
    private LiveCodeRate mLiveCodeRate;
    /**
     * A 1x1 RGB_565 bitmap that release pushes to the monitor in place of the last frame.
     */
    private Bitmap mInitBitmap;

    public LivePlayer(View rootView, EasyMonitorView monitorView, int channel) {
        super(rootView);
        mMonitorView = monitorView;
        mMonitor = monitorView.getMonitor();
        mChannel = channel;
        mState = State.NOT_INIT;
        mInitBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    }

    public enum State {
        NOT_INIT,
        PLAYING,
        TOO_MANY_ONLINE,
        DISCONNECT,
        RELEASE
    }

    @Override
    public void initData() {
        mMonitor.setDID(mDid);
        mMonitor.setMchannel(mChannel);
        mMonitorView.setOnRefreshListener(view -> refresh());
        openStream();
    }

    public abstract static class OnPlayCallback {

        public abstract void onPlaying();

        public abstract void onStop();
    }

    private OnPlayCallback mPlayCallback;

    /**
     * The state is marked first, then the watchdog is stopped and the listener, video, audio
     * decode and audio stream are closed. After that, NotDataTime is reset to 0 so the next
     * watchdog counts from zero, and the frame data is cleared. The watchdog itself calls this on
     * its Timer thread.
     */
    public void release() {
        mState = State.RELEASE;
        cancelTime();
        String channel = mChannel + "";
        DevicesManage.getInstance().unregAVListener(mDid, mChannel, mMonitor);
        DevicesManage.getInstance().closeVideoStream(mDid, channel);
        DevicesManage.getInstance().closeAudioDecode(mDid);
        DevicesManage.getInstance().closeAudioStream(mDid, channel);
        mMonitor.NotDataTime = 0;
        mMonitor.m_yuvDatas = null;
        mMonitor.updateMoreVFrame(mDid, mChannel, mInitBitmap);
    }

    public void openStream() {
        DevicesManage.getInstance().regAVListener(mDid, mChannel, mMonitor);
        // The quality is read from preferences on every open, so a changed preference takes effect
        // on refresh.
        mQuality = getDefaultQuality();
        openVideoStream();
        // Audio is opened straight away, without waiting for the video reply.
        DevicesManage.getInstance().openAudioStream(mDid, mChannel + "");
    }

    private void openVideoStream() {
        mMonitorView.showLoadingProgressBar(true);
        new CmdConnect(mCmdManager).openStream(mDid, mChannel, mQuality, new CmdCallback(mCmdHandler) {
            @Override
            public boolean onSuccess(String result, Intent intent) {
                mMonitorView.showLoadingProgressBar(false);
                String rsp = intent.getStringExtra("result");
                if (TextUtils.equals("ok", rsp)) {
                    mState = State.PLAYING;
                    openStreamSuccess();
                    mMonitorView.showRefresh(false);
                } else if (STREAM_TOO_MANY_ONLINE.equalsIgnoreCase(rsp)) {
                    release();
                    mMonitorView.showTooManyOnline();
                } else {
                    release();
                    mMonitorView.showDisconnect();
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                release();
                mMonitorView.showLoadingProgressBar(false);
                mMonitorView.showDisconnect();
            }
        });
    }

    private void openStreamSuccess() {
        // The LiveCodeRate is created and initialised once, then reused on later successful opens.
        if (mLiveCodeRate == null) {
            mLiveCodeRate = new LiveCodeRate(mRootView, mMonitorView);
            mLiveCodeRate.init();
        }
        if (mPlayCallback != null) {
            mPlayCallback.onPlaying();
        }
        // Each successful open starts a new watchdog; release cancels the one before it.
        initTimer();
    }

    private Timer mTimer;

    private void initTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            public void run() {
                // This task only increments the counter and release resets it to 0. With a 1000 ms
                // period, passing 30 takes 31 ticks, about 31 seconds without a reset.
                mMonitor.NotDataTime++;
                LogUtils.i(TAG, "NotDataTime: " + mMonitor.NotDataTime);
                if (mMonitor.NotDataTime > 30) {
                    // The task runs on the Timer thread, so showRefresh is posted to the view;
                    // release and onStop still run on the Timer thread.
                    mMonitorView.post(new Runnable() {
                        @Override
                        public void run() {
                            mMonitorView.showRefresh(true);
                        }
                    });
                    release();
                    if (mPlayCallback != null) {
                        mPlayCallback.onStop();
                    }
                }
            }
        }, 1000, 1000);
    }

    private void cancelTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void refresh() {
        mMonitorView.showRefresh(false);
        mMonitorView.showLoadingProgressBar(true);
        connectDevice();
    }

    private void connectDevice() {
        // A new manager is built for each refresh, and checkFirst(mDid) starts its check; each
        // outcome clears the progress bar or reopens the streams.
        ReConnectManager reConnectManager = new ReConnectManager(mContext, mCmdManager, mCmdHandler, new ReConnCallback() {
            @Override
            public void onReConnectSuccess() {
                super.onReConnectSuccess();
                openStream();
            }

            @Override
            public void onReConnectFailed() {
                super.onReConnectFailed();
                mMonitorView.showLoadingProgressBar(false);
                mMonitorView.showDisconnect();
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                mMonitorView.showLoadingProgressBar(false);
                mMonitorView.showDisconnect();
            }
        });
        reConnectManager.checkFirst(mDid);
    }

    private int getDefaultQuality() {
        // With "default_live_smooth" set the quality is 5, otherwise 1; the value goes to
        // CmdConnect.openStream.
        if (getSpBoolean("default_live_smooth")) {
            return 5;
        }
        return 1;
    }

    @Override
    public boolean isPlay() {
        return mState == State.PLAYING;
    }

    public boolean isRelease() {
        return mState == State.RELEASE;
    }

    public void refreshCodeRate() {
        if (mLiveCodeRate != null) {
            mLiveCodeRate.setCodeRate();
        }
    }

    public void setOnPlayCallback(OnPlayCallback callback) {
        mPlayCallback = callback;
    }
}
