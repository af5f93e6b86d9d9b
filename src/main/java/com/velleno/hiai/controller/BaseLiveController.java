package com.velleno.hiai.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.view.EasyMonitorView;
import com.velleno.p6slite.lib.cmd.CmdManager;

/**
 * One part of the live page, bound to the page's root view. The page (the activity the root view
 * belongs to) holds the device, the shared live state and the command manager, so every part sees
 * the same values. init() looks up the views (initView) and then starts the part (initData).
 */
public class BaseLiveController {

    protected View mRootView;
    protected Context mContext;
    /** The live page; null when the root view belongs to another screen. */
    protected DualLiveActivity mLiveActivity;
    protected String mDid;
    protected DeviceInfo mDeviceInfo;
    protected int mChannel;
    /** The upper (main) monitor of the page unless a part sets its own. */
    protected Monitor mMonitor;
    protected CmdManager mCmdManager;
    protected Handler mCmdHandler;

    public BaseLiveController(View rootView) {
        mRootView = rootView;
        mContext = rootView.getContext();
        if (mContext instanceof DualLiveActivity) {
            mLiveActivity = (DualLiveActivity) mContext;
            mDid = mLiveActivity.getMDid();
            mDeviceInfo = mLiveActivity.getMDeviceInfo();
            mCmdManager = mLiveActivity.getMCmdManager();
            mCmdHandler = mLiveActivity.getMCmdHandler();
        } else {
            mCmdManager = new CmdManager();
            mCmdHandler = new Handler(Looper.getMainLooper());
        }
        EasyMonitorView monitorView = rootView.findViewById(R.id.live_monitor_view);
        if (monitorView != null) {
            mMonitor = monitorView.getMonitor();
        }
    }

    public void init() {
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected void showToast(int resId) {
        ToastUtil.showToast(mContext, mContext.getString(resId));
    }

    protected void showToast(String text) {
        ToastUtil.showToast(mContext, text);
    }

    protected void showCommonDialog() {
        if (mLiveActivity != null) mLiveActivity.showCommonDialog();
    }

    protected void dismissCommonDialog() {
        if (mLiveActivity != null) mLiveActivity.dismissCommonDialog();
    }

    protected boolean getSpBoolean(String key) {
        return SharedPreferenceUtil.getBoolean(mContext, key);
    }

    public boolean isPlay() {
        return mLiveActivity != null && mLiveActivity.isPlay();
    }

    public boolean isRecord() {
        return mLiveActivity != null && mLiveActivity.isRecord();
    }

    public boolean isAudioOpen() {
        return mLiveActivity != null && mLiveActivity.isAudioOpen();
    }

    public boolean isSpeak() {
        return mLiveActivity != null && mLiveActivity.isSpeak();
    }

    protected void setSpeak(boolean speak) {
        if (mLiveActivity != null) mLiveActivity.setSpeak(speak);
    }

    protected boolean isFullDuplex() {
        return mLiveActivity != null && mLiveActivity.getMIsFullDuplex();
    }

    /** Stream quality of the page: 1 SD, 5 smooth, 6 HD. */
    protected int getQuality() {
        return mLiveActivity != null ? mLiveActivity.getMQuality() : LiveVideoQuality.getDefaultQuality(mContext);
    }

    protected void setQuality(int quality) {
        if (mLiveActivity != null) mLiveActivity.setMQuality(quality);
    }

    protected int getPtzSpeed() {
        return mLiveActivity != null ? mLiveActivity.getMPtzSpeed() : SharedPreferenceUtil.getInt(mContext, "ptz_speed", 9);
    }

    protected void setPtzSpeed(int speed) {
        if (mLiveActivity != null) mLiveActivity.setMPtzSpeed(speed);
    }

    /** Restarts the page's timer that hides the controls over the video. */
    protected void startAutoHide() {
        if (mLiveActivity != null) mLiveActivity.getMLiveAutoHide().startAutoHide();
    }

    protected void stopAutoHide() {
        if (mLiveActivity != null) mLiveActivity.getMLiveAutoHide().stop();
    }

    /** Closes what lies over the video (the landscape quality row). */
    protected void hideCover() {
        UIUtils.setVisibility(findViewById(R.id.land_ll_quality_change), false);
    }
}
