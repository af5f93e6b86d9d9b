package com.velleno.hiai.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.core.widget.device.GestureDetector;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.viewmodels.AutoHideViewModel;
import com.velleno.hiai.cmd.CmdImages;
import com.velleno.hiai.cmd.CmdSystem;
import com.velleno.hiai.fragment.LiveChooseFragment;
import com.velleno.hiai.fragment.PlayBackChooseFragment;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.PageIndicatorsView;
import java.util.ArrayList;
import java.util.List;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {

    /**
     * Grid layouts with 1, 4, 9 and 16 cells.
     */
    private enum ChannelType {
        ONE, FOUR, NINE, HEX
    }

    private MonitorView monitorView;
    private LinearLayout monitorContent;
    private ArrayList<MonitorInfo> devices = new ArrayList<>();
    private ArrayList<MonitorInfo> selectedDevices = new ArrayList<>();
    private int channelCurSelected = 0;
    private SharedPreferences session;
    private ImageView mImgOne;
    private ImageView mImgFour;
    private ImageView mImgNine;
    private ImageView mImgHex;
    private ImageView mImgOneLand;
    private ImageView mImgFourLand;
    private ImageView mImgNineLand;
    private ImageView mImgHexLand;
    private ArrayList<String> list = new ArrayList<>();
    private PageIndicatorsView indicatorsView;
    private PageIndicatorsView indicatorsViewLand;
    /**
     * Always a multiple of 4 after initMonitor runs.
     */
    private int channelTotal = 4;
    private boolean isReopen = false;
    private boolean isRecording = false;
    private boolean isSupportAudio = false;
    private int channelOldSelected = 0;
    private ChannelType channelType;
    private boolean isChannelChange = false;
    private int channelSupportAudio = 0;
    private int ptzSpeedCgi;
    private ArrayList<MonitorInfo> totalDevices;
    private MonitorInfo curSelectedMonitor;
    private GestureDetector gestureDetector;
    public DeviceInfo curDeviceInfo;
    private LiveChooseFragment liveChooseFragment;
    private PlayBackChooseFragment playBackChooseFragment;
    private ViewGroup decorViewGroup;
    private View statusBarView;
    /**
     * The layout the grid was built in, as opposed to channelType, which is the layout currently
     * shown.
     */
    private ChannelType isInitMode;
    private float codeRateUpdateTime;
    private CapCacheForLive mCapCache;

    private Handler obsHandler;

    private AutoHideViewModel viewModel;

    private void initDeviceCaps() {
        int size = curDeviceInfo.getChannelSize();
        mCapCache = new CapCacheForLive(size);
        if (curDeviceInfo.getChannelSize() > 1) {
            for (int i = 0; i < curDeviceInfo.getChannelSize(); i++) {
                // Multi-channel devices are queried per channel, numbered from 1. A single-channel
                // device uses the device-level cap request and channel 1 for the IR-cut query.
                CmdSystem.getDeviceCap(curDeviceInfo.getDid(), (i + 1), "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
                CmdImages.getIrcutFilter(curDeviceInfo.getDid(), (i + 1), "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
            }
        } else {
            CmdSystem.getDeviceCap(curDeviceInfo.getDid(), "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
            CmdImages.getIrcutFilter(curDeviceInfo.getDid(), 1, "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        }
    }

    private void checkObs() {
        String user = session.getString("username", "");
        long userId = session.getLong(user + "_userId", -1);
        if (curDeviceInfo.deviceId == null || curDeviceInfo.deviceId.length() == 0) {
            // userId falls back to -1 when none is stored for the user, and then no request is
            // sent. Without a deviceId the id is looked up first. Otherwise the storage channel is
            // queried directly.
            if (userId > -1) {
                ObsServerApi.getDevIdByMac(userId, curDeviceInfo.getDid(), "", obsHandler);
            }
        } else if (userId > -1) {
            ObsServerApi.obsGetStoreChannel(curDeviceInfo.getDid(), userId, curDeviceInfo.deviceId, 1, obsHandler);
        }
    }

    private void initViewFragments() {
        liveChooseFragment = new LiveChooseFragment();
        playBackChooseFragment = new PlayBackChooseFragment();
    }

    private final void setTitleColor() {
        // With the status bar made translucent, the content draws under it. A plain view of
        // status-bar height is added to the top of the decor view so that area shows the title
        // colour.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decorViewGroup = (ViewGroup) getWindow().getDecorView();
        statusBarView = new View(getWindow().getContext());
        int statusBarHeight = BaseActivity.getStatusBarHeight(getWindow().getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this,
                R.color.liveview_title_bg));
        decorViewGroup.addView(statusBarView);
    }


    private void initMonitor() {
        // devices is appended to here, not cleared. Cell index i matches devices.get(i) only when
        // the list starts empty.
        monitorContent.removeAllViews();
        monitorView = new MonitorView(LiveOrBackActivity.this);
        if (selectedDevices.size() == 0) {
            channelTotal = 4;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        } else {
            // Rounds the cell count up to a whole multiple of 4 so the four-cell grid always has
            // full pages. For example, 5 selected devices give (5 / 4 + 1) * 4 = 8 cells, and 8
            // give exactly 8. Cells past the selected devices are filled with blank MonitorInfo
            // placeholders.
            channelTotal = (selectedDevices.size() / 4 + (selectedDevices.size() % 4 == 0 ? 0 : 1)) * 4;
            devices.addAll(selectedDevices);
            for (int i = selectedDevices.size(); i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        }
        List<Monitor> monitors = monitorView.createFourMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        // Monitors are attached only when one was created per entry. Of totalDevices, only the
        // first channelTotal entries get one.
        if (monitors.size() == devices.size()) {
            int size = totalDevices.size();
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = monitors.get(i);
                if (i < size) {
                    totalDevices.get(i).monitor = monitors.get(i);
                }
            }
        }

        touchOperateListener(monitors);
        // Records that the grid was built in four-cell mode. Single-view swipes branch on this to
        // decide how to page.
        isInitMode = ChannelType.FOUR;
        if (channelType != ChannelType.FOUR) {
            channelType = ChannelType.FOUR;
            modeChange(ChannelType.FOUR);
        }
        viewModel.setShowData(true);
    }

    /**
     * Shows the "_stay" drawable on the active split button and the plain one on the rest, in both
     * portrait and landscape toolbars.
     */
    private void modeChange(ChannelType type) {
        if (type == ChannelType.ONE) {
            mImgOne.setBackgroundResource(R.drawable.liveview_split_1_stay);
            mImgFour.setBackgroundResource(R.drawable.liveview_split_4);
            mImgNine.setBackgroundResource(R.drawable.liveview_split_9);
            mImgHex.setBackgroundResource(R.drawable.liveview_split_16);
            mImgOneLand.setBackgroundResource(R.drawable.liveview_split_1_stay);
            mImgFourLand.setBackgroundResource(R.drawable.liveview_split_4);
            mImgNineLand.setBackgroundResource(R.drawable.liveview_split_9);
            mImgHexLand.setBackgroundResource(R.drawable.liveview_split_16);
        } else if (type == ChannelType.FOUR) {
            mImgOne.setBackgroundResource(R.drawable.liveview_split_1);
            mImgFour.setBackgroundResource(R.drawable.liveview_split_4_stay);
            mImgNine.setBackgroundResource(R.drawable.liveview_split_9);
            mImgHex.setBackgroundResource(R.drawable.liveview_split_16);
            mImgOneLand.setBackgroundResource(R.drawable.liveview_split_1);
            mImgFourLand.setBackgroundResource(R.drawable.liveview_split_4_stay);
            mImgNineLand.setBackgroundResource(R.drawable.liveview_split_9);
            mImgHexLand.setBackgroundResource(R.drawable.liveview_split_16);
        } else if (type == ChannelType.NINE) {
            mImgOne.setBackgroundResource(R.drawable.liveview_split_1);
            mImgFour.setBackgroundResource(R.drawable.liveview_split_4);
            mImgNine.setBackgroundResource(R.drawable.liveview_split_9_stay);
            mImgHex.setBackgroundResource(R.drawable.liveview_split_16);
            mImgOneLand.setBackgroundResource(R.drawable.liveview_split_1);
            mImgFourLand.setBackgroundResource(R.drawable.liveview_split_4);
            mImgNineLand.setBackgroundResource(R.drawable.liveview_split_9_stay);
            mImgHexLand.setBackgroundResource(R.drawable.liveview_split_16);
        } else if (type == ChannelType.HEX) {
            mImgOne.setBackgroundResource(R.drawable.liveview_split_1);
            mImgFour.setBackgroundResource(R.drawable.liveview_split_4);
            mImgNine.setBackgroundResource(R.drawable.liveview_split_9);
            mImgHex.setBackgroundResource(R.drawable.liveview_split_16_stay);
            mImgOneLand.setBackgroundResource(R.drawable.liveview_split_1);
            mImgFourLand.setBackgroundResource(R.drawable.liveview_split_4);
            mImgNineLand.setBackgroundResource(R.drawable.liveview_split_9);
            mImgHexLand.setBackgroundResource(R.drawable.liveview_split_16_stay);
        }
    }


    private void touchOperateListener(List<Monitor> monitors) {
        for (Monitor monitor : monitors) {
            // Pinch zoom is turned off on every cell, so gestures go only to the detector below.
            monitor.support_zoom = false;
            monitor.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While recording, touches are consumed and the selected channel does not
                    // change.
                    if (isRecording) {
                        ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.record_ing).toString());
                        return true;
                    }
                    channelOldSelected = channelCurSelected;
                    // monitor view ids start at 14000
                    channelCurSelected = v.getId() - 14000;
                    codeRateUpdateTime = 10.0f;
                    if (channelOldSelected != channelCurSelected) {
                        isChannelChange = true;
                    }
                    int size = devices.size();
                    if (size > 0) {
                        // Assumes the id offset maps to a valid index into devices.
                        curSelectedMonitor = devices.get(channelCurSelected);
                    }
                    return gestureDetector.onTouchEvent(event);
                }

            });
        }
    }

    private void reQueryQuality() {
        // Quality is re-read only while the selected monitor is playing.
        if (curSelectedMonitor.isPlaying()) {
            int quality = curSelectedMonitor.getQuality();
            resetImageQuality(quality);
        }
    }

    private final boolean handlerFlingByNetConn(MotionEvent e1, MotionEvent e2) {
        // Swipes are handled only when m_rate is 0. Otherwise the gesture is consumed with no
        // action.
        if (curSelectedMonitor.monitor.glRenderer.m_rate == 0) {
            // The empty and "null" tests must stay ahead of parseInt. Because of short-circuit
            // evaluation, those values then never reach it.
            if (TextUtils.isEmpty(curDeviceInfo.getAttr3())
                    || NetworkUtils.getWifiName(this).contains("ZWAP")
                    || "null".equals(curDeviceInfo.getAttr3())
                    || Integer.parseInt(curDeviceInfo.getAttr3()) <= 0
                    || list.contains("3")) {
                float distanceX = e2.getX() - e1.getX();
                if (!curSelectedMonitor.monitor.isPTZCap
                        && curDeviceInfo.getChannelSize() != 1) {
                    if (curDeviceInfo.getChannelSize() == 1) {
                        return true;
                    } else {
                        // A positive distanceX means the finger moved right, which pages back to
                        // the previous cell or page.
                        if (distanceX > 20) {
                            // go to left child
                            if (channelType == ChannelType.ONE) {
                                if (isInitMode == ChannelType.FOUR) {
                                    doSingleResult(0);
                                } else {
                                    doSingleResultByInitMode(0);
                                }
                            } else if (channelType == ChannelType.FOUR) {
                                doMoreResult(0);
                            } else if (channelType == ChannelType.NINE) {
                                doMoreResultByNine(0);
                            } else {
                                doMoreResultByHex(0);
                            }
                        } else if (distanceX < -20) {
                            // go to right child
                            if (channelType == ChannelType.ONE) {
                                // A right swipe in single view moves only when the cell holds a
                                // device and is not that device's last channel.
                                if (curSelectedMonitor.getDid().length() != 0
                                        && channelCurSelected != curSelectedMonitor
                                        .getChannelSize() - 1) {
                                    if (isInitMode == ChannelType.FOUR) {
                                        doSingleResult(1);
                                    } else {
                                        doSingleResultByInitMode(1);
                                    }
                                }
                            } else if (channelType == ChannelType.FOUR) {
                                doMoreResult(1);
                            } else if (channelType == ChannelType.NINE) {
                                doMoreResultByNine(1);
                            } else {
                                doMoreResultByHex(1);
                            }
                        }
                        return true;
                    }
                } else {
                    float distanceY = e2.getY() - e1.getY();
                    float absDistanceY = Math.abs(distanceY);
                    float absDistanceX = Math.abs(distanceX);
                    // Only the axis with the larger travel, past 20 px, sends a PTZ move, so at
                    // most one direction is sent per fling. A fling with equal X and Y travel
                    // sends nothing.
                    if (distanceX > 20 && absDistanceX > absDistanceY) {
                        ptzAuto("right");
                    } else if (distanceX < -20 && absDistanceX > absDistanceY) {
                        ptzAuto("left");
                    }
                    if (distanceY > 20 && absDistanceY > absDistanceX) {
                        ptzAuto("down");
                    } else if (distanceY < -20 && absDistanceY > absDistanceX) {
                        ptzAuto("up");
                    }
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Pages one channel at a time in single view when the layout was built in nine or sixteen mode.
     */
    private void doSingleResultByInitMode(int arg) {
        codeRateUpdateTime = 10f;
        switch (arg) {
            case 0:
                // Pre-decrement then clamp: at channel 0 the index stays 0 and nothing is redrawn.
                if (--channelCurSelected < 0) {
                    channelCurSelected = 0;
                } else {
                    if (mCapCache != null) {
                        // The capability cache is indexed by channel numbers starting at 1,
                        // matching the i + 1 used when caps are requested, so the 0-based cell
                        // index is shifted by one.
                        showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                    }
                    if (isInitMode == ChannelType.NINE) {
                        if (devices.size() > 9) {
                            curChannelStreamByOnes();
                        }
                        viewOneChannelbyInitMode();
                    } else if (isInitMode == ChannelType.HEX) {
                        if (devices.size() > 16) {
                            curChannelStreamByOnes();
                        }
                        viewOneChannelbyInitMode();
                    }
                }
                break;
            case 1:
                // Clamps at the last cell, channelTotal - 1. Past that no view change happens.
                if (++channelCurSelected >= channelTotal) {
                    channelCurSelected = channelTotal - 1;
                } else {
                    if (mCapCache != null) {
                        showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                    }

                    if (isInitMode == ChannelType.NINE) {
                        if (devices.size() > 9) {
                            curChannelStreamByOnes();
                        }
                        viewOneChannelbyInitMode();
                    } else if (isInitMode == ChannelType.HEX) {
                        if (devices.size() > 16) {
                            curChannelStreamByOnes();
                        }
                        viewOneChannelbyInitMode();
                    }
                }
                break;
        }
    }

    private void viewOneChannelbyInitMode() {
        if (channelType != ChannelType.ONE) {
            channelType = ChannelType.ONE;
            modeChange(ChannelType.ONE);
        }
        curSelectedMonitor = devices.get(channelCurSelected);
        cutMonitorByInitMode(channelCurSelected);
        if (isInitMode == ChannelType.NINE) {
            monitorView.viewSingleByNine(channelCurSelected, channelTotal);
        } else if (isInitMode == ChannelType.HEX) {
            monitorView.viewSingleByHex(channelCurSelected, channelTotal);
        }
        int channelSize = channelTotal;
        // The indicator shows the device's own channel count when the cell has a device. Blank
        // cells fall back to channelTotal.
        if (curSelectedMonitor.getDid().length() > 0) {
            channelSize = curSelectedMonitor.getChannelSize();
        }
        indicatorsView.setPageInfo(channelCurSelected, channelSize);
        indicatorsViewLand.setPageInfo(channelCurSelected, channelSize);
    }

    private void cutMonitorByInitMode(int channel) {
        if (isInitMode == ChannelType.NINE) {
            monitorView.isSelectedChannelByNine(channel);
        } else if (isInitMode == ChannelType.HEX) {
            monitorView.isSelectedChannelByHex(channel);
        }
        // isChannelChange stays true only while the selection and audio are being switched.
        isChannelChange = true;
        if (isSupportAudio) {
            // Audio follows the selected cell: the stream on the previously audible cell is closed
            // before the new one is opened. The index check guards against a stale
            // channelSupportAudio past the end of devices.
            if (channelSupportAudio < devices.size()) {
                DevicesManage.getInstance().closeAudioStream(
                        devices.get(channelSupportAudio).getDid(),
                        Integer.toString(devices.get(channelSupportAudio).getChannel()));
                DevicesManage.getInstance().openAudioStream(
                        curSelectedMonitor.getDid(),
                        Integer.toString(curSelectedMonitor.getChannel()));
            }
            channelSupportAudio = channelCurSelected;
        }
        isChannelChange = false;
    }

    private void doMoreResultByNine(int arg) {
        // index is the current nine-cell page, and channelTotal / 9 is the page count. With
        // channelTotal 12 there is one page (12 / 9 = 1), so a forward swipe never moves. From
        // channel 11 (page 1), a back swipe lands on channel 2, page 0.
        int index = channelCurSelected / 9;
        codeRateUpdateTime = 10f;
        switch (arg) {
            case 0:
                if (--index >= 0) {
                    channelCurSelected -= 9;
                    if (mCapCache != null) {
                        showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                    }
                    viewNineChannel();
                    if (devices.size() > 9) {
                        curChannelStreamByOnes(9);
                    }
                }
                break;
            case 1:
                if (++index < (channelTotal / 9)) {
                    channelCurSelected += 9;
                    if (mCapCache != null) {
                        showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                    }
                    viewNineChannel();
                    if (devices.size() > 9) {
                        curChannelStreamByOnes(9);
                    }
                }
                break;
        }
    }

    private void viewNineChannel() {
        if (channelType != ChannelType.NINE) {
            channelType = ChannelType.NINE;
            modeChange(ChannelType.NINE);
        }
        curSelectedMonitor = devices.get(channelCurSelected);
        cutMonitorByInitMode(channelCurSelected);
        monitorView.viewMoreByNine(channelCurSelected, channelTotal, isReopen);
        // Page number and page count for nine cells per page, e.g. channel 10 of 18 gives page 1
        // of 2.
        indicatorsView.setPageInfo((channelCurSelected / 9), (channelTotal / 9));
        indicatorsViewLand.setPageInfo((channelCurSelected / 9), (channelTotal / 9));

    }

    private void viewHexChannel() {
        if (channelType != ChannelType.HEX) {
            channelType = ChannelType.HEX;
            modeChange(ChannelType.HEX);
        }
        curSelectedMonitor = devices.get(channelCurSelected);
        cutMonitorByInitMode(channelCurSelected);
        monitorView.viewMoreByHex(channelCurSelected, channelTotal, isReopen);
        indicatorsView.setPageInfo((channelCurSelected / 16), (channelTotal / 16));
        indicatorsViewLand.setPageInfo((channelCurSelected / 16), (channelTotal / 16));

    }

    private void doMoreResultByHex(int arg) {
        // Same paging as the nine-cell layout with 16 cells per page. With channelTotal 20 there
        // is one page, so forward never moves.
        int index = channelCurSelected / 16;
        codeRateUpdateTime = 10f;
        switch (arg) {
            case 0:
                if (--index >= 0) {
                    channelCurSelected -= 16;
                    viewHexChannel();
                    if (devices.size() > 16) {
                        curChannelStreamByOnes(16);
                    }
                }
                break;
            case 1:
                if (++index < (channelTotal / 16)) {
                    channelCurSelected += 16;
                    viewHexChannel();
                    if (devices.size() > 16) {
                        curChannelStreamByOnes(16);
                    }
                }
                break;
        }
    }

    private void ptzAuto(String action) {
        MonitorInfo info = devices.get(channelCurSelected);
        if (info == null) {
            ToastUtil.showToast(this, getText(R.string.ple_select_channel).toString());
            return;
        }
        String did = info.getDid();
        // Placeholder cells carry an empty did, so PTZ is skipped for them.
        if (TextUtils.isEmpty(did)) {
            return;
        }
        // Loaded lazily in case the preferences were not set up before the first PTZ swipe.
        if (session == null) {
            session = PreferenceManager.getDefaultSharedPreferences(this);
        }
        DevicesManage.getInstance().ptzNormal(did, Integer.toString(info.getChannel()), action,
                ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", null);
    }

}
