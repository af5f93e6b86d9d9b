package com.velleno.hiai.activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.viewmodels.AutoHideViewModel;
import com.velleno.hiai.model.ChannelInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.view.ChannelVO;
import com.velleno.hiai.view.PageIndicatorsView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Screen for a device's channels, with live view (mLastPosition 0) and playback (mLastPosition 1).
 * It is also the IAVListener registered for each playing monitor.
 */
public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {

    private enum ChannelType {ONE, FOUR, NINE, HEX}
    private AutoHideViewModel viewModel;
    public DeviceInfo curDeviceInfo;
    private MonitorView monitorView;
    private int channelCurSelected = 0;
   private ChannelType isInitMode;
    private ChannelType channelType;
    private FrameLayout mModeBar;
    private RelativeLayout mPlaybackBar;
    private RelativeLayout mPlaybackBarLand;

    private ImageView ivAlarmOutLand;
    private ImageView backScreenLand;

    private ViewGroup decorViewGroup;
    private View statusBarView;
    private RelativeLayout mHeaderBar;
    private LinearLayout ircutLayoutLand;
    private LinearLayout land_layoutPtzZoom;
    private LinearLayout land_layoutPtzFocus;
    private LinearLayout land_layoutPtzWatch;
    private LinearLayout land_layoutPtzCruise;
    private RelativeLayout land_showPtz;

    private LinearLayout layoutPtzZoom;
    private LinearLayout layoutPtzFocus;
    private LinearLayout layoutPtzWatch;
    private LinearLayout layoutPtzCruise;
    private LinearLayout layout_land_ptz_focus;
    private LinearLayout layout_land_ptz_zoom;

    private CheckBox land_ptz_zoom;
    private CheckBox land_ptz_focus;
    private CheckBox land_ptz_watch;
    private CheckBox land_ptz_cruise;
    private CheckBox ptz_cruise;
    private CheckBox ptz_watch;
    private TextView tv_ptz_cruise;
    private TextView tv_ptz_watch;
    private LinearLayout mLandControlBar;

    private RelativeLayout mChooseBar;
    private LinearLayout mllPlay;
    private LinearLayout mllPlayLand;

    private TextView playback_speed_land;
    private TextView playback_quality;
    private LinearLayout modeLLayoutLand;
    private LinearLayout qualityLLayoutLand;
    private LinearLayout shakeHeadLayout;
    private TextView mTvchannel;
    private TextView mTvSpeed;
    private LinearLayout mllSpeakAnim;
    private ImageView mImgSpeakAnim;
    private LinearLayout ptzLayoutLand;
    private RelativeLayout showPtz;
    private AnimationDrawable animation;
    private LinearLayout monitorContent;

    private ImageView mImgIrcut;
    private ImageView mImgPlayBackSoundLand;
    private ImageView showFullScreen;
    private View ll_speak_nvr_land;
    private ImageView ivPeople;
    private ImageView ivMirror;
    private int iPlayBackChannel;

    private DEV_CAP cap;
    private MonitorInfo curSelectedMonitor;
    private PageIndicatorsView indicatorsView;
    private int mLastPosition;
    private Monitor mSingleMonitor;
    private Timer mTimer;
    private ArrayList<MonitorInfo> playDevices;
    private ArrayList<MonitorInfo> totalDevices;
    private String ppcsEndTime;
    private String ppcsStartTime;
    private ArrayList<MonitorInfo> devices = new ArrayList<>();
    private ArrayList<MonitorInfo> selectedDevices = new ArrayList<>();
    private int hiddenSelected = 0;
    private ArrayList<String> list = new ArrayList<>();
    private int channelTotal = 4;
    private boolean isSupportAudio = false;
    private boolean isSupportPTZ = false;
    private boolean fullScreen = false;
    private int controlBarView = 20;
    private int mediaCurState;
    private boolean isOpenSound;
    private boolean isDefaultLiveVoice;
    private String curPlaybackStream;
    private String streamPlaybackTime;
    private float codeRateUpdateTime;
    private float liveXYRatio;
    private Handler handler;

    /**
     * Restarts playback from streamPlaybackTime on curPlaybackStream. The open session is closed
     * and unpaused first, and audio is turned off if it was on, so the new session starts with
     * sound off.
     */
    private void setPlaybackQuality() {
        DevicesManage.getInstance().playbackClose(mSingleMonitor.getDID(), iPlayBackChannel);
        DevicesManage.getInstance().playbackPauseControl(mSingleMonitor.getDID(), false);

        if (isOpenSound) {
            DevicesManage.getInstance().playAudioClose(mSingleMonitor.getDID(), String.valueOf(iPlayBackChannel), true);
            isOpenSound = false;
            changePlaybackAudioStatus(isOpenSound);
        }

        // Drops the last frame data of the closed session before the new one starts.
        mSingleMonitor.m_yuvDatas = null;
        // Every '-' is removed, so a time such as "12-34-56" is sent as "123456".
        ppcsStartTime = streamPlaybackTime.replace("-", "");
        DevicesManage.getInstance().playbackStart(mSingleMonitor.getDID(), iPlayBackChannel,
                curDeviceInfo.getChannelSize(), "all", ppcsStartTime, ppcsEndTime, curPlaybackStream);
        // Marks the restarted session as state 1.
        mediaCurState = 1;
    }

    // Drops the first channel playing at quality 6 back to quality 0
    private void keepOnlyHigh() {
        for (MonitorInfo info : playDevices) {
            if (info.getQuality() == 6) {
                setImageQuality(info, 0);
                break;
            }
        }
    }


    /**
     * The quality is stored on the MonitorInfo before the device is asked, so keepOnlyHigh sees
     * the new value at once.
     */
    private void setImageQuality(final MonitorInfo monitorInfo, final int quality) {
        String setPara = Integer.toString(quality);
        monitorInfo.setQuality(quality);
        DevicesManage.getInstance().setDeviceImageQuality(monitorInfo.getDid(), monitorInfo.getChannel(), setPara);
    }



    /**
     * bringToFront keeps the speak overlay above the monitor views. R.drawable.m_fg_speak must be
     * an AnimationDrawable, or the cast throws ClassCastException.
     */
    private void startSpeakImage() {
        mllSpeakAnim.setVisibility(View.VISIBLE);
        mllSpeakAnim.bringToFront();
        mImgSpeakAnim.setImageResource(R.drawable.m_fg_speak);
        animation = (AnimationDrawable) mImgSpeakAnim.getDrawable();
        animation.start();
    }

    /**
     * The null check covers a stop that comes before any startSpeakImage.
     */
    private void stopSpeakImage() {
        mllSpeakAnim.setVisibility(View.GONE);
        if (animation != null) {
            if (animation.isRunning()) {
                animation.stop();
            }
        }
    }

    /**
     * Switches to full screen for live view (0) or playback (1). Any other mLastPosition only
     * updates the view model. The status bar view is removed here and added back in
     * portraitScreen, so the two calls must alternate: adding a view that still has a parent
     * throws IllegalStateException.
     */
    private void landscapeScreen() {
        viewModel.setShowData(true);
        if (mLastPosition == 0) {
            fullScreen = true;
            MyApplication.showOrHideFullScreen(this, true);
            if (decorViewGroup != null) {
                decorViewGroup.removeView(statusBarView);
            }

            mHeaderBar.setVisibility(View.GONE);
            mModeBar.setVisibility(View.GONE);
            mChooseBar.setVisibility(View.GONE);
            showFullScreen.setVisibility(View.GONE);

            ivPeople.setVisibility(View.GONE);
            ivMirror.setVisibility(View.GONE);
            mImgIrcut.setVisibility(View.GONE);
            backScreenLand.setVisibility(View.VISIBLE);
            mLandControlBar.setVisibility(View.VISIBLE);
            // controlBarView picks the landscape panel. 20 shows mode for multi-channel devices,
            // or people tracking and mirror for a single channel. 40 hides IR-cut, 50 shows PTZ,
            // 60 shows speak, and any other value shows quality.
            if (controlBarView == 20) {
                if (curDeviceInfo.getChannelSize() > 1) {
                    modeLLayoutLand.setVisibility(View.VISIBLE);
                } else {
                    showPeopleTrack();
                    showMirror();
                }
            } else if (controlBarView == 40) {
                ircutLayoutLand.setVisibility(View.GONE);
            } else if (controlBarView == 50) {
                ptzLayoutLand.setVisibility(View.VISIBLE);
                // On devices whose isShakingHead reads "true" (any case), the zoom and focus
                // panels stay hidden.
                if (cap != null && !TextUtils.isEmpty(cap.isShakingHead) && "true".equalsIgnoreCase(cap.isShakingHead)) {
                    layout_land_ptz_zoom.setVisibility(View.GONE);
                    layout_land_ptz_focus.setVisibility(View.GONE);
                }
            } else if (controlBarView == 60) {
                UIUtils.setVisibility(ll_speak_nvr_land, true);
            } else {
                qualityLLayoutLand.setVisibility(View.VISIBLE);
            }

            // Only the FOUR, NINE and HEX grids are resized. With ONE or no mode set, the grid is
            // left as it is.
            if (isInitMode == ChannelType.FOUR) {
                monitorView.fullScreenView(channelTotal, fullScreen);
            } else if (isInitMode == ChannelType.NINE){
                monitorView.fullScreenViewByNine(channelTotal, fullScreen);
            } else if (isInitMode == ChannelType.HEX) {
                monitorView.fullScreenViewByHex(channelTotal, fullScreen);
            }

            // Open PTZ panels carry over: zoom and focus are closed, while watch and cruise reopen
            // in their landscape versions, selected.
            if (isSupportPTZ) {
                land_showPtz.setVisibility(View.VISIBLE);
                if (layoutPtzZoom.getVisibility() == View.VISIBLE) {
                    land_layoutPtzZoom.setVisibility(View.GONE);
                    land_ptz_zoom.setSelected(false);
                    closeOperateFocus();
                }
                if (layoutPtzFocus.getVisibility() == View.VISIBLE) {
                    land_layoutPtzFocus.setVisibility(View.GONE);
                    land_ptz_focus.setSelected(false);
                    closeOperateFocus();
                }
                if (layoutPtzWatch.getVisibility() == View.VISIBLE) {
                    land_layoutPtzWatch.setVisibility(View.VISIBLE);
                    layoutPtzWatch.setVisibility(View.GONE);
                    land_ptz_watch.setSelected(true);
                    closeOperateFocus();
                }
                if (layoutPtzCruise.getVisibility() == View.VISIBLE) {
                    land_layoutPtzCruise.setVisibility(View.VISIBLE);
                    layoutPtzCruise.setVisibility(View.GONE);
                    land_ptz_cruise.setSelected(true);
                    closeOperateFocus();
                }
                showPtz(true);
            }
            // Sent after every orientation change in both modes.
            handler.sendEmptyMessage(14000);
            showNightLed(false);
        } else if (mLastPosition == 1) { //0 直播  1 回放
            fullScreen = true;
            MyApplication.showOrHideFullScreen(this, true);
            if (decorViewGroup != null) {
                decorViewGroup.removeView(statusBarView);
            }

            mHeaderBar.setVisibility(View.GONE);
            mModeBar.setVisibility(View.GONE);
            mChooseBar.setVisibility(View.GONE);
            showFullScreen.setVisibility(View.GONE);

            mPlaybackBar.setVisibility(View.GONE);
            mTvchannel.setVisibility(View.GONE);
            mTvSpeed.setVisibility(View.GONE);
            playback_speed_land.setVisibility(View.GONE);
            playback_quality.setVisibility(View.GONE);
            mllPlay.setVisibility(View.GONE);
            backScreenLand.setVisibility(View.VISIBLE);

            mPlaybackBarLand.setVisibility(View.VISIBLE);
            // Landscape speed is offered only for multi-channel devices whose DID passes
            // DIDUtils.isDid.
            if (curDeviceInfo.getChannelSize() > 1 && DIDUtils.isDid(curDeviceInfo.getDid())) {
                playback_speed_land.setVisibility(View.VISIBLE);
            }
            mImgPlayBackSoundLand.setVisibility(View.VISIBLE);
            mllPlayLand.setVisibility(View.VISIBLE);

            handler.sendEmptyMessage(14000);
        }
    }



    /**
     * Undoes landscapeScreen for the same mLastPosition and adds the status bar view back.
     */
    private void portraitScreen() {
        viewModel.setShowData(true);
        if (mLastPosition == 0) {
            fullScreen = false;
            MyApplication.showOrHideFullScreen(this, false);
            if (decorViewGroup != null) {
                decorViewGroup.addView(statusBarView);
            }

            mHeaderBar.setVisibility(View.VISIBLE);
            mModeBar.setVisibility(View.VISIBLE);
            mChooseBar.setVisibility(View.VISIBLE);
            showFullScreen.setVisibility(View.VISIBLE);
            showPeopleTrack();
            showMirror();
            showDoubleIrcutForChannel();
            backScreenLand.setVisibility(View.GONE);
            ivAlarmOutLand.setVisibility(View.GONE);
            mLandControlBar.setVisibility(View.GONE);
            // Landscape speak is hidden whatever controlBarView is.
            UIUtils.setVisibility(ll_speak_nvr_land, false);
            if (controlBarView == 20) {
                modeLLayoutLand.setVisibility(View.GONE);
                shakeHeadLayout.setVisibility(View.GONE);
            } else if (controlBarView == 40) {
                ircutLayoutLand.setVisibility(View.GONE);
            } else if (controlBarView == 50) {
                ptzLayoutLand.setVisibility(View.GONE);
            } else if (controlBarView == 60) {
                UIUtils.setVisibility(ll_speak_nvr_land, false);
            } else {
                qualityLLayoutLand.setVisibility(View.GONE);
            }

            if (isInitMode == ChannelType.FOUR) {
                monitorView.fullScreenView(channelTotal, fullScreen);
            } else if (isInitMode == ChannelType.NINE){
                monitorView.fullScreenViewByNine(channelTotal, fullScreen);
            } else if (isInitMode == ChannelType.HEX) {
                monitorView.fullScreenViewByHex(channelTotal, fullScreen);
            }

            if (isSupportPTZ) {
                showPtz.setVisibility(View.VISIBLE);
                // Landscape zoom and focus are just closed. Watch and cruise reopen in portrait
                // with their labels in the primary color.
                if (land_layoutPtzZoom.getVisibility() == View.VISIBLE) {
                    closeOperateFocusLand();
                }
                if (land_layoutPtzFocus.getVisibility() == View.VISIBLE) {
                    closeOperateFocusLand();
                }
                if (land_layoutPtzWatch.getVisibility() == View.VISIBLE) {
                    layoutPtzWatch.setVisibility(View.VISIBLE);
                    ptz_watch.setSelected(true);
                    tv_ptz_watch.setTextColor(getResources().getColor(R.color.colorPrimary));
                    closeOperateFocusLand();
                }
                if (land_layoutPtzCruise.getVisibility() == View.VISIBLE) {
                    layoutPtzCruise.setVisibility(View.VISIBLE);
                    ptz_cruise.setSelected(true);
                    tv_ptz_cruise.setTextColor(getResources().getColor(R.color.colorPrimary));
                    closeOperateFocusLand();
                }
                showPtz(true);
            }

            handler.sendEmptyMessage(14000);
            // The night LED control shows only in portrait live view.
            showNightLed(true);
        } else if (mLastPosition == 1) { //0 直播  1 回放
            fullScreen = false;
            MyApplication.showOrHideFullScreen(this, false);
            if (decorViewGroup != null) {
                decorViewGroup.addView(statusBarView);
            }

            mHeaderBar.setVisibility(View.VISIBLE);
            mModeBar.setVisibility(View.VISIBLE);
            mChooseBar.setVisibility(View.VISIBLE);
            showFullScreen.setVisibility(View.VISIBLE);

            mPlaybackBar.setVisibility(View.VISIBLE);

            // Channel and speed labels follow the same multi-channel and DID rules as the
            // landscape bar.
            if (curDeviceInfo.getChannelSize() > 1) {
                mTvchannel.setVisibility(View.VISIBLE);
                if (DIDUtils.isDid(curDeviceInfo.getDid())) {
                    mTvSpeed.setVisibility(View.VISIBLE);
                }
            }

            mllPlay.setVisibility(View.VISIBLE);
            backScreenLand.setVisibility(View.GONE);
            mPlaybackBarLand.setVisibility(View.GONE);
            mImgPlayBackSoundLand.setVisibility(View.GONE);
            playback_speed_land.setVisibility(View.GONE);
            mllPlayLand.setVisibility(View.GONE);

            handler.sendEmptyMessage(14000);
        }
    }

    /**
     * If a live-view list is saved in FList, it is replayed. startAutoPlay is used when the
     * device-management flag is set, otherwise startAutoPlayByHidden. The flag is cleared either
     * way.
     */
    private void checkIsAutoPlay() {
        if (FList.getInstance().getLiveViewsSize() > 0) {
            if (FList.isDeviceMenegment()) {
                startAutoPlay(FList.getInstance().getLiveViewLists());
            } else {
                startAutoPlayByHidden(FList.getInstance().getLiveViewLists());
            }
            FList.setDeviceMenegment(false);


        } else {
            // With no saved list, the device's channels 0 to channelSize-1 are played. A channel
            // size of 0 passes an empty list.
            int channelSize = curDeviceInfo.getChannelSize();
            String deviceName = curDeviceInfo.getNickName();
            List<ChannelInfo> channelInfos = new ArrayList<>(channelSize);
            for (int i = 0; i < channelSize; i++) {
                ChannelInfo channelInfo = new ChannelInfo(
                        curDeviceInfo.getDid(), i, false, "", deviceName, channelSize);
                channelInfos.add(channelInfo);
            }
            startAutoPlay(channelInfos);
        }
    }

    /**
     * A null or empty list returns before any state changes. hiddenSelected is used once as the
     * selected index and then reset to 0.
     */
    private void startAutoPlayByHidden(List<ChannelInfo> selectedChannels){
        if (selectedChannels == null || selectedChannels.size() == 0) {
            return;
        }
        liveXYRatio = 0.0F;

        channelCurSelected = hiddenSelected;
        codeRateUpdateTime = 10.0f;
        hiddenSelected = 0;

        // All lists are emptied before getSelectedDevices refills selectedDevices. totalDevices
        // then holds the same entries.
        selectedDevices.clear();
        playDevices.clear();

        totalDevices.clear();
        devices.clear();
        getSelectedDevices(selectedChannels);
        totalDevices.addAll(selectedDevices);

        // The saved list is cleared after it is read, so it is not replayed on the next call.
        FList.getInstance().clearLiveViews();


        // ONE, HEX or no mode all fall to the sixteen-channel grid.
        List<MonitorInfo> monitors;
        if (isInitMode == ChannelType.FOUR) {
            initMonitor();
            monitors = new ArrayList<>(4);
        } else if (isInitMode == ChannelType.NINE) {
            initMonitorNine();
            monitors = new ArrayList<>(9);
        } else {
            initMonitorHex();
            monitors = new ArrayList<>(16);
        }

        if (channelCurSelected > devices.size() - 1) {
            channelCurSelected = selectedDevices.size() - 1;
        }

        codeRateUpdateTime = 10.0f;

        curSelectedMonitor = devices.get(channelCurSelected);

        Monitor monitor;
        String did;
        // Only playing entries with a monitor and a non-empty DID are shown, registered and
        // streamed.
        for (MonitorInfo info : devices) {
            if (info.isPlaying()){
                monitor = info.monitor;
                did = monitor.getDID();
                if (monitor != null && !TextUtils.isEmpty(did)){
                    monitorView.setViewVisibility(16000, 0, info.getPosition());
                    DevicesManage.getInstance().regAVListener(did, monitor.getMchannel(), monitor);
                    registerDevice(did, this);
                    monitors.add(info);
                }
            }
        }

        // Channels of one device are merged into a single ChannelVO, as decided by ChannelVO's
        // equals.
        if (!monitors.isEmpty()) {
            List<ChannelVO> channelVos = new ArrayList<>();
            for (MonitorInfo info : monitors) {
                ChannelVO vo = new ChannelVO();
                String did1 = info.getDid();
                DeviceInfo deviceInfo = info.getDeviceInfo();
                int channel = info.monitor.getMchannel();
                vo.did = did1;
                vo.size = deviceInfo.getChannelSize();
                vo.channels.add(channel);

                vo.isMask = deviceInfo.isOpenMask();
                if (!channelVos.contains(vo)) {
                    channelVos.add(vo);
                } else {
                    ChannelVO vo1 = channelVos.get(channelVos.indexOf(vo));
                    vo1.channels.add(channel);
                }
            }

            String channels;
            for (ChannelVO vo : channelVos) {
                // A single-channel device always opens "0". A masked device opens all its channels
                // in one call, others one call per channel.
                channels = vo.size > 1 ? getChannel(vo.channels, vo.size) : "0";
                if (vo.isMask)  {
                    openVideoStream(vo.did, channels);
                } else {
                    for (int chn : vo.channels) {
                        openVideoStream(vo.did, Integer.toString(chn));
                    }
                }
            }

            for (MonitorInfo info : monitors) {
                playDevices.add(info);
                info.setPlaying(true);
            }
        }


        // Page is the index divided by the page size, and page count is channelTotal divided by
        // it. For example, index 10 with channelTotal 18 in NINE gives page 1 of 2. One playing
        // monitor switches to the single view.
        if (isInitMode == ChannelType.FOUR) {
            indicatorsView.setPageInfo(channelCurSelected / 4, channelTotal / 4);

            if (monitors.size() == 1) {
                viewOneChannel();
            } else {
                viewFourChannel();
            }
        } else if (isInitMode == ChannelType.NINE) {
            indicatorsView.setPageInfo(channelCurSelected / 9, channelTotal / 9);

            if (monitors.size() == 1) {
                viewOneChannelbyInitMode();
            } else {
                viewNineChannel();
            }
        } else if (isInitMode == ChannelType.HEX) {
            indicatorsView.setPageInfo(channelCurSelected / 16, channelTotal / 16);

            if (monitors.size() == 1) {
                viewOneChannelbyInitMode();
            }else {
                viewHexChannel();
            }
        }

        // The timer is made once and kept across calls. It runs first after 1 s, then every 1.5 s.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new CodeRateTimerTask(), 1000, 1500);
        }

        // Live voice plays only when it is on by default, but the audio stream of the selected
        // monitor is opened every time.
        if (isDefaultLiveVoice) {
            handler.sendEmptyMessage(280);
        }
        isSupportAudio = true;
        DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));

    }

    /**
     * Rebuilds the nine-channel grid from scratch. Empty slots are MonitorInfo entries with an
     * empty DID and channel 0, numbered by position.
     */
    private void initMonitorNine() {
        monitorContent.removeAllViews();
        monitorView = new MonitorView(this);

        channelTotal = 9;
        int currentSize = selectedDevices.size();
        if (currentSize == 0) {
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", 0, "", i));
            }
        } else {
            // round up to a whole number of nine-channel pages
            channelTotal = (currentSize / 9 + (currentSize % 9 == 0 ? 0 : 1)) * 9;
            devices.addAll(selectedDevices);
            // Only slots from currentSize onward are padded, after the selected entries.
            for (int i = 0; i < channelTotal; i++) {
                if (currentSize <= i) {
                    devices.add(new MonitorInfo("", 0, "", i));
                }
            }
        }

        List<Monitor> monitors = monitorView.createNineMonitor(
                monitorContent, devices, channelCurSelected, channelTotal);
        // Monitors are attached only when the view made one per entry. totalDevices gets the first
        // ones, which lines up because devices starts with the same selected entries.
        if (monitors.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = monitors.get(i);
            }
            for (int i = 0, size = totalDevices.size(); i < size; i++) {
                totalDevices.get(i).monitor = monitors.get(i);
            }
        }

        touchOperateListener(monitors);

        // The mode is set after the monitors exist, so modeChange sees the new grid.
        isInitMode = ChannelType.NINE;
        channelType = ChannelType.NINE;
        modeChange(ChannelType.NINE);
    }
}
