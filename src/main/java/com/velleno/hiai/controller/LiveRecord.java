/*
 * Toggles local recording of the live stream from the landscape record button. A click first asks
 * for storage permission, then clickRecord checks playback and a debounce before it calls
 * startRecord or stopRecord. Both flip isRecord through changeRecordStatus, which keeps the
 * activity's record button and the landscape icon in step. Both also show or hide a timer overlay
 * drawn over the monitor view. Starting also asks the device for a key frame, and a finished MP4
 * is handed to the system media store.
 */
package com.velleno.hiai.controller;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.device.P2PNewDevProtocol;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdRemoteForceIFrame;
import com.velleno.hiai.utils.AccessUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.PermissionUtils;

public class LiveRecord extends BaseLiveController {

    protected ImageView ivRecordLand;
    /**
     * True from startRecord until stopRecord; the toggle, stopRecord and release all decide their
     * path from it.
     */
    protected boolean isRecord;
    /**
     * Updated only when a click gets past the debounce check.
     */
    protected long lastClickTime; // 点击录像按钮时间戳
    private AnimationDrawable animation;
    private ImageView ivRecordTime;
    private Chronometer tvRecordTime;
    private ViewGroup vgMonitor;
    private View llRecordTime; // 录像提示布局，覆盖加在视频上面

    public LiveRecord(View root) {
        super(root);
    }

    @Override
    protected void initView() {
        vgMonitor = findViewById(R.id.layout_live_monitor);
        ivRecordLand = findViewById(R.id.land_iv_record);
    }

    @Override
    public void initData() {
        ivRecordLand.setOnClickListener(v -> checkPermissions());
    }

    public void checkPermissions() {
        PermissionUtils.checkStoragePermission((FragmentActivity) mContext, granted -> {
            if (granted) {
                clickRecord();
            }
        });
    }

    protected void clickRecord() {
        if (!isPlay()) return;

        // While recording, a click less than 3000 ms after the last accepted one is ignored. If
        // recording starts at t=0, a click at t=2000 does nothing and one at t=3500 stops it.
        // Starting is never held back by this check.
        long now = System.currentTimeMillis();
        // 录像中时防快速点击，点击间隔不小于3秒才可以停止录像
        if (now - lastClickTime < 3000 && isRecord) {
            return;
        }
        lastClickTime = now;

        if (!isRecord) {
            startRecord();
            showToast(R.string.record_ing);
        } else {
            stopRecord();
        }
    }

    protected void changeRecordStatus() {
        isRecord = !isRecord;
        mLiveActivity.setRecordSelected(isRecord);
        ivRecordLand.setSelected(isRecord);
    }

    /**
     * The status flips before the recorder starts, so the UI shows recording even if onFail fires
     * later.
     */
    protected void startRecord() {
        changeRecordStatus();

        boolean isShowAudioSwitch = AccessUtils.hasAudioAccess(mContext, mDeviceInfo);
        // MediaManager builds the save path from the device id, channel and nickname.
        String savePath = MediaManager.recordPrepareProtocol(mContext, mDid, mChannel, mDeviceInfo.getNickName());
        DevicesManage.getInstance().startRecord(mDid, mChannel, savePath, isShowAudioSwitch, new OnMp4ConvertOver() {
            @Override
            public void onSuccess(String path) {
                // On success the file is shared to the system under Movies/HiAi/videos.
                shareMp4ToSystem(path);
            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onFail() {
                showToast(R.string.record_fail);
            }
        });

        // Asks the device for a fresh I-frame. Ids that start with "p6s---" go through the new
        // protocol on the current channel, and all others through a command on channel 1.
        if(mDid.startsWith("p6s---")) {
            P2PNewDevProtocol.getInstance().remoteForceIFrame(mDid, mChannel);
        } else {
            CmdRemoteForceIFrame cmdRemoteForceIFrame = new CmdRemoteForceIFrame(mCmdManager);
            cmdRemoteForceIFrame.putRemoteForceIFrame(mDid, 1, null);
        }
        showRecordTime(true);
    }


    public void stopRecord() {
        // Guarded so a second call does nothing; the stop toast shows only when the device manager
        // reports success.
        if (isRecord) {
            changeRecordStatus();
            if (DevicesManage.getInstance().stopRecord(mDid)) {
                showToast(R.string.stoprecord);
            }
            showRecordTime(false);
        }
    }

    protected void showRecordTime(boolean b) {
        if (b) {
            // The overlay is inflated only once and attached to vgMonitor, then reused by later
            // starts.
            if(llRecordTime == null) {
                llRecordTime = LayoutInflater.from(mContext).inflate(R.layout.layout_record_time, vgMonitor, true).findViewById(R.id.layout_live_recording_anim);
            }
            llRecordTime.setVisibility(View.VISIBLE);
            ivRecordTime = llRecordTime.findViewById(R.id.img_recording);
            tvRecordTime = llRecordTime.findViewById(R.id.tv_recording);
            ivRecordTime.setImageResource(R.drawable.liveview_record_red_point);
            animation = (AnimationDrawable) ivRecordTime.getDrawable();
            animation.start();
            tvRecordTime.setBase(SystemClock.elapsedRealtime());
            // Right after setBase the difference is about 0 ms, so minute is 0 and the format
            // becomes "00:%s" around the chronometer's own text.
            int minute = (int) ((SystemClock.elapsedRealtime() - tvRecordTime.getBase()) / 1000 / 60);
            tvRecordTime.setFormat("0" + String.valueOf(minute) + ":%s");
            tvRecordTime.start();
        } else {
            // Sets the blinking dot back to its first frame, so the next start begins from the
            // same image.
            if (animation != null && animation.isRunning()) {
                animation.stop();
                animation.selectDrawable(0);
            }
            if (tvRecordTime != null)
                tvRecordTime.stop();
            if(llRecordTime != null)
                llRecordTime.setVisibility(View.GONE);
        }
    }

    protected void shareMp4ToSystem(String path) {
        MediaManager.shareMp4ToSystem(mContext, path, "Movies/HiAi/videos");
    }


    @Override
    public boolean isRecord() {
        return isRecord;
    }

    /**
     * Ends an active recording and hides the overlay; does nothing when idle.
     */
    public void release() {
        if(isRecord) {
            stopRecord();
        }
    }
}
