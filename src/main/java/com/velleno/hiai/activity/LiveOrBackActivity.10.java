package com.velleno.hiai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;

import com.welteren.core.utils.PublicFunction;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.fragment.LiveChooseFragment;
import com.velleno.hiai.fragment.PlayBackChooseFragment;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.PageIndicatorsView;
import com.velleno.hiai.view.RockerOldView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {
    /**
     * One shared 1x1 RGB_565 bitmap is drawn into a window after its stream closes, to blank out
     * the last frame.
     */
    private static final Bitmap initBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);

    private MonitorView monitorView;
    private ArrayList<MonitorInfo> devices = new ArrayList<MonitorInfo>();
    private MonitorInfo curSelectedMonitor;
    private PageIndicatorsView indicatorsView;
    private PageIndicatorsView indicatorsViewLand;

    private int channelCurSelected = 0;
    private Message message;
    private ArrayList<String> list = new ArrayList<String>();
    private ArrayList<MonitorInfo> playDevices;//需要关闭的设备
    private ArrayList<MonitorInfo> totalDevices;

    private ArrayList<MonitorInfo> selectedDevices = new ArrayList<MonitorInfo>();
    private int channelTotal = 4;

    private ImageView img_recording;
    private LinearLayout linear_recording;
    private Chronometer tv_recording;
    private AnimationDrawable animation;

    private boolean isRecording = false;
    private boolean isSupportAudio = false;
    private boolean isPlayAudio = false;
    private boolean isSupportPTZ = false;
    private RelativeLayout showPtz;
    private ArrayList<Integer> offLineDidPositions = new ArrayList<>();
    private PlayBackChooseFragment playBackChooseFragment;
    private int mLastPosition;
    private float codeRateUpdateTime;
    private RockerOldView rockerView;
    private LinearLayout ll_ptz_nvr;
    private int controlBarView = 20;

    private LinearLayout monitorContent;
    private RelativeLayout rlMonitorContent;
    private LinearLayout mLandControlBar;
    private ImageView mImgSoundLand;
    private ImageView mImgRecordLand;
    private ImageView mImgPtzLand;
    private ImageView mImgQualityLand;
    private ImageView mImgPlayBackSoundLand;
    private RelativeLayout mImgPtzEast;
    private RelativeLayout mImgPtzWest;
    private RelativeLayout mImgPtzSouth;
    private RelativeLayout mImgPtzNorth;

    private Handler handler;
    private LiveChooseFragment liveChooseFragment;
    private Timer mTimer;
    private ChannelType isInitMode;

    // 通道模式修改类型
    private enum ChannelType {
        ONE, FOUR, NINE, HEX,
    }

    private ChannelType channelType;


    /**
     * 当指定的设备处于掉线状态时，关闭当前播放信息
     */
    private void closeSingleVideoByOnline(MonitorInfo curSelinfo) {
        // Placeholder slots are built with an empty did, so they are skipped here without touching
        // any stream.
        if (null == curSelinfo || TextUtils.isEmpty(curSelinfo.getDid())) return;
        //停止录像
        if (channelCurSelected == curSelinfo.getPosition()) {
            if (isRecording) {
                // stopRecord is called only if this monitor is recording, but the recording flags
                // and UI are cleared either way.
                if (curSelinfo.isRecording()) {
                    DevicesManage.getInstance().stopRecord(curSelinfo.getDid());
                }
                curSelinfo.setRecording(false);
                changeRecordStatus(false);
                isRecording = false;
                monitorView.setViewVisibility(18000, View.GONE, curSelinfo.getPosition());
            }
            // 20 is the control bar's default value; any other value is reset along with the bar's
            // UI.
            if (controlBarView != 20) {
                controlBarView = 20;
                resetControlBarStatus();
            }
            if (isSupportPTZ) {
                curSelinfo.monitor.isPTZCap = false;
                isSupportPTZ = false;
            }
        }

        String did = curSelinfo.getDid();

        int channel = curSelinfo.getChannel();
        String chl = Integer.toString(channel);
        // The AV listener is unregistered before the video stream is closed.
        DevicesManage.getInstance().unregAVListener(did, channel, curSelinfo.monitor);
        // Audio is closed only when it belongs to the selected window.
        if (isSupportAudio && channelCurSelected == curSelinfo.getPosition()) {
            isSupportAudio = false;
            changeAudioStatus(false);
            DevicesManage.getInstance().closeAudioStream(did, chl);
            DevicesManage.getInstance().closeAudioDecode(curSelectedMonitor.getDid());
            isPlayAudio = false;
        }
        DevicesManage.getInstance().closeVideoStream(did, chl);
        curSelinfo.isOffLine = true;
        if (curSelinfo.isOffLine) {
            //更新UI
            message = Message.obtain();
            message.what = 180;
            message.arg1 = curSelinfo.getPosition();
            message.obj = "";
            handler.sendMessageAtTime(message, SystemClock.uptimeMillis());
        }
        // Reset the no-data counter and frame data, then paint the placeholder so the last frame
        // does not stay on screen.
        curSelinfo.monitor.NotDataTime = 0;
        curSelinfo.monitor.m_yuvDatas = null;
        curSelinfo.monitor.updateMoreVFrame(did, channel, initBitmap);
        // View 16000 is hidden and 19000 shown here; autoConnect does the reverse.
        monitorView.setViewVisibility(16000, View.GONE, curSelinfo.getPosition());
        monitorView.setViewVisibility(19000, View.VISIBLE, curSelinfo.getPosition());
        // The refresh text flag follows isOutStream.
        if (curSelinfo.isOutStream) {
            monitorView.setRefreshTv(21000, curSelinfo.getPosition(), true);
        } else {
            monitorView.setRefreshTv(21000, curSelinfo.getPosition(), false);
        }
    }

    private void changeAudioStatus(boolean isOn) {
        // The fragment and the landscape button are updated only when the landscape view exists.
        if (null != mImgSoundLand) {
            liveChooseFragment.changeAudioStatus(isOn);
            mImgSoundLand.setSelected(isOn);
        }
    }

    private void changeRecordStatus(boolean isRecord) {
        showOrHideRecording(isRecord);

        if (null != mImgRecordLand) {
            if (isRecord) {
                liveChooseFragment.startVideoImage();
                mImgRecordLand.setSelected(true);
            } else {
                liveChooseFragment.stopVideoImage();
                mImgRecordLand.setSelected(false);
            }
        }
    }

    private void showOrHideRecording(boolean show) {
        if (show) {
            linear_recording.setVisibility(View.VISIBLE);
            img_recording.setImageResource(R.drawable.liveview_record_red_point);
            animation = (AnimationDrawable) img_recording.getDrawable();
            animation.start();
            tv_recording.setBase(SystemClock.elapsedRealtime());
            // The base is set just before this, so hour is 0 and the format becomes "00:%s".
            int hour = (int) ((SystemClock.elapsedRealtime() - tv_recording
                    .getBase()) / 1000 / 60);
            tv_recording.setFormat("0" + String.valueOf(hour) + ":%s");
            tv_recording.start();
        } else {
            linear_recording.setVisibility(View.GONE);
            // Rewind to frame 0 so the next start begins from the first frame.
            if (animation != null && animation.isRunning()) {
                animation.stop();
                animation.selectDrawable(0);
            }
            img_recording.setImageResource(R.drawable.liveview_recording_sel_record);
            tv_recording.stop();
        }
    }

    private void changePtzStatus(boolean isOn) {
        if (null != mImgPtzLand) {
            liveChooseFragment.changePtzStatus(isOn);
            mImgPtzLand.setSelected(isOn);
            showPtz(isOn);
        }
    }

    private void showPtz(boolean show) {
        mImgPtzEast.setVisibility(show ? View.VISIBLE : View.GONE);
        mImgPtzWest.setVisibility(show ? View.VISIBLE : View.GONE);
        mImgPtzSouth.setVisibility(show ? View.VISIBLE : View.GONE);
        mImgPtzNorth.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // With the landscape control bar visible the rocker is used; otherwise the NVR PTZ
            // buttons are shown.
            if (mLandControlBar.getVisibility() == View.VISIBLE) {
                rockerView.setVisibility(View.VISIBLE);
                ll_ptz_nvr.setVisibility(View.GONE);
            } else {
                rockerView.setVisibility(View.GONE);
                ll_ptz_nvr.setVisibility(View.VISIBLE);
            }
        } else {
            rockerView.setVisibility(View.GONE);
            ll_ptz_nvr.setVisibility(View.GONE);
        }
    }

    private void changeQualityStatus(boolean isOn) {
        if (null != mImgQualityLand) {
            liveChooseFragment.changeQualityStatus(isOn);
            mImgQualityLand.setSelected(isOn);
        }
    }

    // 横屏时，回放音频设置按钮状态改变
    private void changePlaybackAudioStatus(boolean isOn) {
        if (null != mImgPlayBackSoundLand) {
            playBackChooseFragment.changeAudioStatus(isOn);
            mImgPlayBackSoundLand.setSelected(isOn);
        }
    }

    // 回放码率按钮状态改变
    private void changePlaybackQualityStatus(boolean isOn) {
        // Playback quality has no landscape button, so only the fragment is updated.
        playBackChooseFragment.changeQualityStatus(isOn);
    }

    // 更新设备image 状态
    private void autoConnect(MonitorInfo monitorInfo) {
        int position = monitorInfo.getPosition();
        // A position is queued only once: a repeat call skips the UI swap and the 15 s message but
        // still checks device status.
        if (!offLineDidPositions.contains(position)) {
            offLineDidPositions.add(position);
            monitorView.setViewVisibility(19000, View.GONE, position);
            monitorView.setViewVisibility(16000, View.VISIBLE, position);
            Message msg = Message.obtain();
            msg.what = 160;
            msg.arg1 = position;
            // Message 160 is handled after 15000 ms (15 s), with the position in arg1.
            handler.sendMessageDelayed(msg, 15000);
        }
        DeviceUtils.checkDeviceStatus(monitorInfo.getDid());
    }


    /**
     * 将播放的设备从对应窗口中删除
     *
     * @param clearView 是否将指定窗口数据也进行删除
     */
    private void closeAllVideo(boolean clearView, boolean isInitView) {
        //1.首先关闭所有的计时器
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        // The rebuild below makes four windows, so the layout is switched to FOUR first.
        if (channelType != ChannelType.FOUR) {
            channelType = ChannelType.FOUR;
            modeChange(ChannelType.FOUR);
        }
        //停止录像
        if (isRecording) {
            if (curSelectedMonitor.isRecording()) {
                DevicesManage.getInstance().stopRecord(curSelectedMonitor.getDid());
            }
            curSelectedMonitor.setRecording(false);
            changeRecordStatus(false);
            isRecording = false;
            monitorView.setViewVisibility(18000, View.GONE, curSelectedMonitor.getPosition());
        }
        if (isSupportPTZ) {
            curSelectedMonitor.monitor.isPTZCap = false;
            isSupportPTZ = false;
            changePtzStatus(false);
        }
        if (isSupportAudio) {
            isSupportAudio = false;

            DevicesManage.getInstance().closeAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
            changeAudioStatus(false);
            DevicesManage.getInstance().closeAudioDecode(curSelectedMonitor.getDid());
            isPlayAudio = false;
        }

        // The selected window is snapshotted before the loop below clears the devices and replaces
        // their frames with initBitmap. Frame data must be present to build the bitmap.
        if (checkCurrentItemStatus(channelCurSelected) && null != curSelectedMonitor.monitor.m_yuvDatas) {
            screenShotsByDevice(this, curSelectedMonitor.getDid(), channelCurSelected, Monitor.convertBitmap(curSelectedMonitor.monitor.m_yuvDatas, curSelectedMonitor.monitor.m_width, curSelectedMonitor.monitor.m_height),
                    curSelectedMonitor.getNickName());
        }

        for (MonitorInfo device : playDevices) {
            String id = device.getDid();
            int chl = device.getChannel();
            DevicesManage.getInstance().unregAVListener(id, chl, device.monitor);
            unregisterDevice(id, LiveOrBackActivity.this);
            DevicesManage.getInstance().closeVideoStream(id, Integer.toString(chl));
            device.monitor.updateMoreVFrame(id, chl, initBitmap);
            device.clear();
        }
        // In landscape, the landscape layout is applied again after the streams are closed.
        if (!isScreenOriatationPortrait(this)) {
            landscapeScreen();
        }
        // With clearView, the grid is rebuilt as four empty slots (did "", channel 0, position i)
        // with a new MonitorView.
        if (clearView) {
            channelCurSelected = 0;
            channelTotal = 4;
            devices.clear();
            monitorContent.removeAllViews();
            monitorView = new MonitorView(this);
            codeRateUpdateTime = 10;
            for (int i = 0; i < channelTotal; i++)
                devices.add(new MonitorInfo("", 0, "", i));
            if (isInitView) openNoDataPlay();
            curSelectedMonitor = devices.get(channelCurSelected);
            // Four channels over four per page gives page 0 of 1.
            indicatorsView.setPageInfo(channelCurSelected, channelTotal / 4);
            indicatorsViewLand.setPageInfo(channelCurSelected, channelTotal / 4);
        }
        // These lists are cleared whether or not the view is rebuilt.
        playDevices.clear();
        totalDevices.clear();
        selectedDevices.clear();
    }

    /**
     * position must be a valid index into devices. Returns true only for a slot that is playing
     * and not offline.
     */
    private final boolean checkCurrentItemStatus(int position) {
        MonitorInfo info = devices.get(position);
        if (null != info && info.isPlaying() && !info.isOffLine) return true;
        return false;
    }

    private final static int m_padding = PublicFunction.dip2px(MyApplication.app, 1);

    /**
     * 删除该设备的旧截图，再保存新截图
     */
    private final static void screenShotsByDevice(Context mContext, String did, int position, Bitmap bitmap, String nickName) {
        // Without mounted external storage, a toast is shown and nothing is deleted or saved.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(mContext, mContext.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        File imgsDir = new File(MediaManager.getRootPath(mContext) + "/HiAi/screenshotByDevice/");
        String[] imgpaths = imgsDir.list();
        if (imgpaths != null) {
            for (String imgpath : imgpaths) {
                // Only the first file whose name contains the did is deleted before the new
                // screenshot is saved.
                if (imgpath.contains(did)) {
                    deleteImageByPath(MediaManager.getRootPath(mContext) + "/HiAi/screenshotByDevice/" + imgpath);
                    break;
                }
            }
        }
        // The broadcast carries the did and is sent only when the save succeeds.
        if (MediaManager.saveScreenShotByDevice(mContext, did, position, bitmap, nickName)) {
            Intent intent = new Intent();
            intent.putExtra("DID", did);
            intent.setAction("SAVE_DEVICE_SNAPSHOT_SUCCESS");
            MyApplication.app.sendBroadcast(intent);
        }
    }

    public final static void deleteImageByPath(String url) {
        File file = new File(url);
        file.delete();

    }

    private void openNoDataPlay() {
        // Windows are created only when the first slot has no monitor, i.e. right after the slots
        // were rebuilt. The returned list must hold at least channelTotal monitors.
        if (!devices.isEmpty() && devices.get(0).monitor == null) {
            List<Monitor> monitors = monitorView.createFourMonitor(monitorContent, devices, channelCurSelected, channelTotal);
            for (int i = 0; i < channelTotal; i++)
                devices.get(i).monitor = monitors.get(i);
            //视频窗口点击监听
            touchOperateListener(monitors);
        }
    }

    // 关闭所有通道播放，根据 initMode 是哪种模式
    private void closeAllVideoByInitMode(boolean clearView, ChannelType initMode, boolean isInitView) {
        //1.首先关闭所有的计时器
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        // isInitMode is updated only when the mode actually changes.
        if (channelType != initMode) {
            modeChange(initMode);
            channelType = initMode;
            isInitMode = initMode;
        }
        if (isRecording) {
            if (curSelectedMonitor.isRecording()) {
                DevicesManage.getInstance().stopRecord(curSelectedMonitor.getDid());
            }
            curSelectedMonitor.setRecording(false);
            changeRecordStatus(false);
            isRecording = false;
            monitorView.setViewVisibility(18000, View.GONE, curSelectedMonitor.getPosition());
        }
        if (isSupportPTZ) {
            curSelectedMonitor.monitor.isPTZCap = false;
            isSupportPTZ = false;
            changePtzStatus(false);
        }
        if (isSupportAudio) {
            isSupportAudio = false;
            DevicesManage.getInstance().closeAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
            changeAudioStatus(false);
            DevicesManage.getInstance().closeAudioDecode(curSelectedMonitor.getDid());
            isPlayAudio = false;
        }
        if (checkCurrentItemStatus(channelCurSelected) && null != curSelectedMonitor.monitor.m_yuvDatas) {
            screenShotsByDevice(this, curSelectedMonitor.getDid(), channelCurSelected,
                    Monitor.convertBitmap(curSelectedMonitor.monitor.m_yuvDatas, curSelectedMonitor.monitor.m_width, curSelectedMonitor.monitor.m_height),
                    curSelectedMonitor.getNickName());
        }
        for (MonitorInfo device : playDevices) {
            String id = device.getDid();
            int chl = device.getChannel();
            DevicesManage.getInstance().unregAVListener(id, chl, device.monitor);
            unregisterDevice(id, LiveOrBackActivity.this);
            DevicesManage.getInstance().closeVideoStream(id, Integer.toString(chl));
            device.monitor.updateMoreVFrame(id, chl, initBitmap);
            device.clear();
        }
        if (clearView) {
            channelCurSelected = 0;
            codeRateUpdateTime = 10;
            // channelTotal changes only for NINE (9) and HEX (16); any other mode keeps its
            // previous value.
            if (initMode == ChannelType.NINE) channelTotal = 9;
            else if (initMode == ChannelType.HEX) channelTotal = 16;
            devices.clear();
            monitorContent.removeAllViews();
            monitorView = new MonitorView(this);
            for (int i = 0; i < channelTotal; i++)
                devices.add(new MonitorInfo("", 0, "", i));
            if (isInitView) openNoDataPlayByInitMode(initMode);
            curSelectedMonitor = devices.get(channelCurSelected);
            // channelCurSelected is 0 here, so with 9 channels this gives page 0/9 = 0 of 9/9 = 1.
            indicatorsView.setPageInfo(channelCurSelected / channelTotal, channelTotal / channelTotal);
            indicatorsViewLand.setPageInfo(channelCurSelected / channelTotal, channelTotal / channelTotal);
        }
        playDevices.clear();
        totalDevices.clear();
        selectedDevices.clear();
    }

    private void openNoDataPlayByInitMode(ChannelType initMode) {
        if (!devices.isEmpty() && devices.get(0).monitor == null) {
            List<Monitor> monitors = null;
            // Only NINE and HEX build a layout here.
            if (initMode == ChannelType.NINE)
                monitors = monitorView.createNineMonitor(monitorContent, devices, channelCurSelected, channelTotal);
            else if (initMode == ChannelType.HEX) {
                monitors = monitorView.createHexMonitor(monitorContent, devices, channelCurSelected, channelTotal);
            }
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = monitors.get(i);
            }
            touchOperateListener(monitors);
        }
    }

    private ImageView iv_capture_click;

    private void screenShots(Context mContext, String did, int position, Bitmap bitmap, String nickName) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(mContext, mContext.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        if (MediaManager.saveScreenShot(mContext, did, position, bitmap, nickName)) {
            iv_capture_click.setVisibility(View.VISIBLE);
            final ImageView iv = new ImageView(LiveOrBackActivity.this);
            RelativeLayout.LayoutParams lLayoutParams;
            // When mLastPosition is 1, the preview fills the whole content area.
            if (mLastPosition == 1) {
                lLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                //根据通道数动态设置快照大小
                if (channelType == ChannelType.FOUR) {
                    // The preview matches one grid cell. For example, a 1080x720 area gives
                    // 540x360 in FOUR, 360x240 in NINE and 270x180 in HEX.
                    lLayoutParams = new RelativeLayout.LayoutParams(rlMonitorContent.getMeasuredWidth() / 2, rlMonitorContent.getMeasuredHeight() / 2);
                } else if (channelType == ChannelType.NINE) {
                    lLayoutParams = new RelativeLayout.LayoutParams(rlMonitorContent.getMeasuredWidth() / 3, rlMonitorContent.getMeasuredHeight() / 3);
                } else if (channelType == ChannelType.HEX) {
                    lLayoutParams = new RelativeLayout.LayoutParams(rlMonitorContent.getMeasuredWidth() / 4, rlMonitorContent.getMeasuredHeight() / 4);
                } else {
                    lLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
            iv.setLayoutParams(lLayoutParams);
            // The capture indicator is a fifth of the area, e.g. 216x144 for 1080x720.
            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(rlMonitorContent.getMeasuredWidth() / 5, rlMonitorContent.getMeasuredHeight() / 5);
            iv_capture_click.setLayoutParams(rparams);
            iv.setImageBitmap(bitmap);
            iv.setPadding(m_padding, m_padding, m_padding, m_padding);
            rlMonitorContent.addView(iv);
            setAnim(iv);
            // Capture stays disabled until the preview is removed, so previews do not stack.
            if (liveChooseFragment != null) {
                if (liveChooseFragment.mllCapture != null) {
                    liveChooseFragment.mllCapture.setEnabled(false);
                }
            }
            // After 3000 ms the preview and indicator are removed and capture is enabled again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_capture_click.setVisibility(View.GONE);
                    rlMonitorContent.removeView(iv);
                    if (liveChooseFragment != null) {
                        if (liveChooseFragment.mllCapture != null) {
                            liveChooseFragment.mllCapture.setEnabled(true);
                        }
                    }
                }
            }, 3000);
            String snapshot = mContext.getText(R.string.tips_snapshot_ok).toString();
            ToastUtil.showToast(mContext, snapshot);
        } else {
            String failed = mContext.getText(R.string.tips_snapshot_failed).toString();
            ToastUtil.showToast(mContext, failed);
        }
    }
}
