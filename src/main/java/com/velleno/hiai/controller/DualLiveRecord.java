/*
 * Records both video links of the dual live screen at once and shows a timer while recording.
 * Starting flips the record status and prepares one file path per link. It then starts the dual
 * recording with a completion callback, asks the device for a key frame, and saves a still of each
 * monitor's current frame named after its recording file. Stopping ends the dual recording and
 * hides the timer; taps go through clickRecord, which blocks a stop within five seconds of the
 * last accepted tap.
 */
package com.velleno.hiai.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.device.P2PNewDevProtocol;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdRemoteForceIFrame;
import com.velleno.hiai.utils.AccessUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.DualLiveCapturePopupWindow;
import com.velleno.hiai.view.EasyMonitorView;

/**
 * 双向直播录像与录屏管理。
 * 控制双通道录制链路、录制计时显示与导出动作。
 */
public class DualLiveRecord extends LiveRecord {
    /**
     * 下方视频控件。
     */
    private final Monitor mMonitorDown;
    /**
     * 录制时长展示控件。
     */
    private Chronometer recordTime;

    /**
     * 构造方法。
     */
    public DualLiveRecord(View rootView, EasyMonitorView mMonitorDownView) {
        super(rootView);
        mMonitorDown = mMonitorDownView.getMonitor();
    }

    /**
     * 开始录制并同步更新 UI 状态。
     */
    @Override
    protected void startRecord() {
        changeRecordStatus();

        boolean auth = AccessUtils.hasAudioAccess(mContext, mDeviceInfo);
        // The main link records the current channel and the sub link records channel 1.
        String mainlinkPath = MediaManager.recordPrepareProtocol(mContext, mDid, mChannel, mDeviceInfo.getNickName());
        String sublinkPath = MediaManager.recordPrepareProtocol(mContext, mDid, 1, mDeviceInfo.getNickName());
        DevicesManage.getInstance().startDualRecord(mDid, mainlinkPath, sublinkPath, auth, new OnMp4ConvertOver() {
            // Starts at zero for this callback object, so the first success always shows the
            // popup.
            private long startTime;

            @Override
            public void onSuccess(final String path) {
                mLiveActivity.runOnUiThread(() -> {
                    // Successes less than 3000 ms after the last shown popup skip the popup, but
                    // the share below still runs for each of them.
                    if (System.currentTimeMillis() - startTime < 3000) {
                        return;
                    }
                    startTime = System.currentTimeMillis();
                    DualLiveCapturePopupWindow capturePopupWindow = new DualLiveCapturePopupWindow(mContext, path);
                    capturePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, ScreenUtils.dip2px(mContext, 50));
                    capturePopupWindow.setOnViewClickListener(() -> {
                        capturePopupWindow.dismiss();
                        // Tapping the popup closes it and leaves the live screen with result 200.
                        clickImage();
                    });
                });

                new Thread(() -> shareMp4ToSystem(path)).start();
            }

            @Override
            public void onFail() {}

            @Override
            public void onProgress(int progress) {}
        });
        // Devices whose id starts with p6s--- get the key frame request through P2PNewDevProtocol
        // on the current channel; others get a CmdRemoteForceIFrame for channel 1.
        if (mDid.startsWith("p6s---")){
            P2PNewDevProtocol.getInstance().remoteForceIFrame(mDid, mChannel);
        } else {
            CmdRemoteForceIFrame cmdRemoteForceIFrame = new CmdRemoteForceIFrame(mCmdManager);
            cmdRemoteForceIFrame.putRemoteForceIFrame(mDid, 1, null);
        }
        // A null bitmap from the current frame data skips that link's snapshot.
        Bitmap bitmap = Monitor.convertBitmap(mMonitor.m_yuvDatas, mMonitor.m_width, mMonitor.m_height);
        Bitmap downBitmap = Monitor.convertBitmap(mMonitorDown.m_yuvDatas, mMonitorDown.m_width, mMonitorDown.m_height);
        if (bitmap != null) {
            // The snapshot is named after the last path segment of the recording file, for example
            // .../rec/a.mp4 gives a.mp4, with channel 0 for the upper monitor and 1 for the lower.
            screenShotsByVideo(mContext, mDid, 0, bitmap, mainlinkPath.substring(mainlinkPath.lastIndexOf("/") + 1));
        }
        if (downBitmap != null) {
            screenShotsByVideo(mContext, mDid, 1, downBitmap, sublinkPath.substring(sublinkPath.lastIndexOf("/") + 1));
        }
        showRecordTime(true);
    }

    /**
     * 保存视频帧截图。
     */
    public static final void screenShotsByVideo(Context mContext, String did, int channel, Bitmap screenShotBitmap,
                                                String fileNames) {
        // No mounted external storage shows a toast and saves nothing; a failed save shows a
        // different toast.
        boolean isExits = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isExits) {
            ToastUtil.showToast(mContext, mContext.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        boolean ret = MediaManager.saveScreenShotByVideo(mContext, did, channel, screenShotBitmap, fileNames, "");
        if (ret)
            return;
        ToastUtil.showToast(mContext, mContext.getText(R.string.tips_snapshot_failed).toString());
    }

    /**
     * 根据录制状态显示或隐藏录制计时器。
     * 显示时使用自定义样式与计时自增。
     */
    @Override
    protected void showRecordTime(boolean show) {
        if (show) {
            // The timer view is created and added once, centred horizontally 20 dp below the top
            // of the monitor layout, and reused afterwards.
            if (recordTime == null) {
                recordTime = new Chronometer(mContext);
                recordTime.setTextSize(15);
                recordTime.setBackgroundResource(R.drawable.record_time_bg);
                recordTime.setPadding(ScreenUtils.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 9), ScreenUtils.dip2px(mContext, 10), ScreenUtils.dip2px(mContext, 9));
                recordTime.setTextColor(Color.parseColor("#22262D"));
                ViewGroup layout_live = findViewById(R.id.layout_live_monitor);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(0, ScreenUtils.dip2px(mContext, 20), 0, 0);
                layout_live.addView(recordTime);
                recordTime.setLayoutParams(layoutParams);
            }
            recordTime.setVisibility(View.VISIBLE);
            // Resetting the base restarts the count from zero on each show; right after it the
            // difference is a few milliseconds, so hour is 0 and the format prefix is 00:.
            recordTime.setBase(SystemClock.elapsedRealtime());
            int hour = (int) ((SystemClock.elapsedRealtime() - recordTime.getBase()) / 1000 / 60);
            recordTime.setFormat("0" + (hour) + ":%s");
            recordTime.start();
        } else {
            recordTime.setVisibility(View.GONE);
            if (recordTime != null) {
                recordTime.stop();
            }
        }
    }

    /**
     * 点击录制按钮时的录制状态切换逻辑。
     */
    @Override
    protected void clickRecord() {
        if (!isPlay()) {
            return;
        }
        long prevTime = System.currentTimeMillis();
        // Only stopping is rate-limited: starting at t=0 and tapping again at t=3 s shows the
        // too-short toast and keeps lastClickTime at 0, so a tap at t=6 s stops.
        if ((prevTime - lastClickTime < 5 * 1000) && isRecord) {
            showToast(R.string.recording_time_short);
            return;
        }
        lastClickTime = prevTime;
        if (!isRecord) {
            startRecord();
            showToast(R.string.record_ing);
        } else {
            showToast(R.string.stoprecord);
            stopRecord();
        }
    }

    /**
     * 停止录制并更新状态。
     */
    @Override
    public void stopRecord() {
        // Does nothing unless recording, so a second stop call has no effect.
        if (isRecord) {
            changeRecordStatus();
            DevicesManage.getInstance().stopDualRecord(mDid);
            showRecordTime(false);
        }
    }

    /**
     *点击截图时返回上一页。
     */
    protected void clickImage() {
        mLiveActivity.setResult(200);
        mLiveActivity.finish();
    }
}
