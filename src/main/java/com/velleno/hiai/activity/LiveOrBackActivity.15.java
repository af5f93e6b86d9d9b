package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdImages;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.device.IrcutUtils;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.p6slite.lib.cmd.CmdManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {

    private ArrayList<MonitorInfo> devices = new ArrayList<>();
    private ArrayList<MonitorInfo> totalDevices;
    private ArrayList<MonitorInfo> playDevices;
    private CmdManager mCmdManager;
    private Handler mCmdHandler;
    private Handler handler;
    private TextView ircutNormalLand, ircutColorLand, ircutIntelliLand;
    private float liveXYRatio;
    private BroadcastReceiver receiver;
    private TextView ircutNormal, ircutColor, ircutIntelli;
    public DeviceInfo curDeviceInfo;
    private MonitorInfo curSelectedMonitor;
    private Dialog exitDialog;
    private TextView chooseLiveview;
    private MonitorView monitorView;
    private LinearLayout monitorContent;
    private RelativeLayout layoutSmallControl;
    private int height;
    private int channelCurSelected = 0;
    private boolean isRecording = false;
    private boolean isSupportPTZ = false;
    private boolean fullScreen = false;
    private int controlBarView = 20;
    private int mLastPosition;
    private Timer mTimer;
    private ZFTimeLine mRuleView;
    private ZFTimeLine mlandRuleview;
    private long startTimeByMills = 0L;
    private long endTimeByMills = 0L;

    private int mediaCurState;

    private ChannelType isInitMode;

    private long middleTimeLong;
    private Calendar calendar;
    private int in_iMsec;
    private int m_timezoneOffset;
    private boolean isOpenSeek;
    private int seekTimeCount;
    private ImageView mImgIrcut;
    private CapCacheForLive mCapCache;
    private IRCUT ircut;
    private boolean isPause;
    private ArrayList<MonitorInfo> openLists;
    private ArrayList<MonitorInfo> closeLists;
    private ArrayList<MonitorInfo> nextDecices;
    private String preIrcutMode;
    private int preIrcutMonitorPositon;
    private LinearLayout playbackContent;
    private View v_live_line;
    public boolean isObsPlayback;
    private String obsDevID;
    private boolean canScrollByObsSeek;

    //是否初始化过横屏回放控制栏，主要用于：重置控制栏样式，记录回放横屏控制栏的高度
    private boolean initLiveLayoutparams;
    //控制栏初始底部边距
    private int smallLayoutMarginBottom;
    private int playbackContentHeight;

    private void LiveChangeRed() {
        int themeRed = ContextCompat.getColor(this, R.color.theme_color);
        chooseLiveview.setTextColor(themeRed);
        chooseLiveview.setSelected(true);
        v_live_line.setBackgroundColor(themeRed);
    }

    private void LiveChangeGray() {
        chooseLiveview.setTextColor(ContextCompat.getColor(this, R.color.custom));
        v_live_line.setBackgroundColor(Color.WHITE);
        chooseLiveview.setSelected(false);
    }

    private enum ChannelType {
        ONE, FOUR, NINE, HEX
    }

    /**
     * Every action below is delivered to the same receiver. onDestroy unregisters it.
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.RET_AUTH");
        filter.addAction("com.welteren.gcd10000.RET_OPENSTREAM");
        filter.addAction("com.welteren.gcd10000.RET_GET_DEVICEQUALITY");
        filter.addAction("com.welteren.gcd10000.RET_SET_DEVICEQUALITY");
        filter.addAction("MonitorView_RECORD_DEVICE_SUCCESS");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("com.welteren.gcd10000.GET_DEVICES_STATE");
        filter.addAction("com.welteren.gcd10000.RET_PLAYBACK_SPEED");
        filter.addAction("LiveChooseFragment_ACTION_CAPTURE");
        filter.addAction("LiveChooseFragment_ACTION_SOUND");
        filter.addAction("LiveChooseFragment_ACTION_RECORD");
        filter.addAction("LiveChooseFragment_ACTION_PTZ");
        filter.addAction("LiveChooseFragment_ACTION_SPEAK_START");
        filter.addAction("LiveChooseFragment_ACTION_SPEAK_STOP");
        filter.addAction("LiveChooseFragment_ACTION_QUALITY");
        filter.addAction("com.welteren.gcd10000.RET_GET_RECORDINFO_BY_MONTH");
        filter.addAction("com.welteren.gcd10000.RET_PLAYBACK_START");
        filter.addAction("com.welteren.gcd10000.RET_PLAYBACK_SEEK");
        filter.addAction("PlayBackChooseFragment_ACTION_CAPTURE");
        filter.addAction("PlayBackChooseFragment_ACTION_RECORD");
        filter.addAction("PlayBackChooseFragment_ACTION_CHOOSE_DATE");
        filter.addAction("PlayBackChooseFragment_ACTION_RECORD_DOWNLOAD");
        filter.addAction("PlayBackChooseFragment_ACTION_RECORD_SOUND");
        filter.addAction("PlayBackChooseFragment_ACTION_RECORD_QUALITY");
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        filter.addAction("APPLICATION_FRONT");
        filter.addAction("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS");
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    @Override
    public void onDestroy() {
        // On NVR devices, talk is stopped on channel 0 before the streams are torn down.
        if (curDeviceInfo != null && "nvr".equalsIgnoreCase(curDeviceInfo.getDtype())) {
            DevicesManage.getInstance().stopTalkByChannel(curDeviceInfo.getDid(), 0);
        }
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }
        // All pending handler messages are dropped, so none run against the views and lists
        // cleared below.
        handler.removeCallbacksAndMessages(null);// to avoid leak

        if (playDevices != null && playDevices.size() > 0) {
            // FOUR mode closes streams with closeAllVideo. Every other init mode goes through
            // closeAllVideoByInitMode. This must run before playDevices is set to null below.
            if (ChannelType.FOUR == isInitMode) {
                closeAllVideo(true, false);
            } else {
                closeAllVideoByInitMode(true, isInitMode, false);
            }
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        devices = null;
        totalDevices = null;
        playDevices = null;
        nextDecices = null;
        openLists = null;
        closeLists = null;
        // A non-zero media state means device playback is active, so it is stopped here.
        if (mediaCurState != 0) {
            stopPlayBack();
        }
        if (isObsPlayback) {
            obsStopPlayback();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void updateMoreYUVFrame(final String did, final int channel, byte[] yuvdatas, final int i_width, final int i_height, int irate, String timestamp) {
        //Live
        if (curDeviceInfo != null && curDeviceInfo.getChannelSize() == 1
                && !fullScreen && mLastPosition == 0) {
            // Width over height of the decoded frame, e.g. 1920x1080 gives about 1.78. The layout
            // is redone only when this ratio changes, so steady frames do no UI work.
            float yxRatio = (float) i_width / (float) i_height;
            if (liveXYRatio != yxRatio) {
                liveXYRatio = yxRatio;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        monitorContent.getWidth();
                        int screenHeight = height;
                        LinearLayout layout = findMonitorOutLayoutForIpc(channel);
                        int curWidth = layout.getWidth();
                        int curHeigth = layout.getHeight();

                        LogUtils.e("live_", "curHeigth:" + curHeigth);
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        cutMonitorBgForIpc();
                        if (liveXYRatio > 1) {
                            monitorContent.setGravity(Gravity.CENTER_VERTICAL);
                            // Fit the view to the frame's aspect at the current width, e.g. 1080
                            // px wide / 1.78 gives about 607 px high, never taller than the
                            // recorded screen height.
                            linearLayoutParams.height = (int) (curWidth / liveXYRatio);
                            if (linearLayoutParams.height > screenHeight) {
                                linearLayoutParams.height = screenHeight;
                            }
                            layout.setLayoutParams(linearLayoutParams);

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutSmallControl.getLayoutParams();

                            // Half the height change. The view is centered vertically, so its
                            // bottom edge moves by this much, e.g. growing from 400 to 607 px
                            // moves it 103 px down. The control bar's bottom margin is cut by the
                            // same amount so the bar follows the video edge.
                            int deltaY = (linearLayoutParams.height - curHeigth) / 2;
                            // Only the first resize records the original bar margin and content
                            // height. restoreSmallLayoutParams later puts this margin back.
                            if (!initLiveLayoutparams) {
                                initLiveLayoutparams = true;
                                smallLayoutMarginBottom = params.bottomMargin;
                                playbackContentHeight = playbackContent.getHeight();
                            }
                            if (params != null) {
                                params.bottomMargin = params.bottomMargin - deltaY;
                                layoutSmallControl.setLayoutParams(params);
                            }
                        }
                    }
                });
            }
        }

        //playback
        if (curDeviceInfo != null && !fullScreen && mLastPosition == 1) {
            float yxRatio = (float) i_width / (float) i_height;
            if (liveXYRatio != yxRatio) {
                LogUtils.e("playback_", "update:" + yxRatio);
                liveXYRatio = yxRatio;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        monitorContent.getWidth();
                        int screenHeight = height;

                        int curWidth = playbackContent.getWidth();

                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) playbackContent.getLayoutParams();
                        if (liveXYRatio > 1) {
                            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                            linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            linearLayoutParams.height = (int) (curWidth / liveXYRatio);
                            if (linearLayoutParams.height > screenHeight) {
                                linearLayoutParams.height = screenHeight;
                            }
                            int smallControlMarginHorizontal = ScreenUtils.dip2px(LiveOrBackActivity.this, 8.0F);
                            int smallControlMarginBottom = ScreenUtils.dip2px(LiveOrBackActivity.this, 18.0F);
                            int smallControlheight = ScreenUtils.dip2px(LiveOrBackActivity.this, 30.0F);
                            // The playback bar's params are rebuilt from fixed dp values on each
                            // ratio change. This way deltaY is always applied to the 18dp base
                            // margin and does not pile up across changes.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, smallControlheight);
                            params.leftMargin = smallControlMarginHorizontal;
                            params.rightMargin = smallControlMarginHorizontal;
                            params.bottomMargin = smallControlMarginBottom;
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            if (!initLiveLayoutparams) {
                                initLiveLayoutparams = true;
                                smallLayoutMarginBottom = params.bottomMargin;
                                playbackContentHeight = playbackContent.getHeight();
                            }
                            // Measured against the playback height recorded on the first resize,
                            // not the current one, so repeated ratio changes give the same offset
                            // for the same frame shape.
                            int deltaY = (linearLayoutParams.height - playbackContentHeight) / 2;
                            params.bottomMargin = params.bottomMargin - deltaY;
                            Log.e("playback_", "bottomMargin:" + params.bottomMargin + "  deltaY:" + deltaY);
                            layoutSmallControl.setLayoutParams(params);

                            playbackContent.setLayoutParams(linearLayoutParams);
                        }
                    }
                });
            }
        }
    }

    private void restoreSmallLayoutParams() {
        // Zeroing the cached ratio makes the next frame's ratio differ from it. That forces
        // updateMoreYUVFrame to lay the view out again.
        liveXYRatio = 0;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutSmallControl.getLayoutParams();
        // A margin is restored only if one was recorded. Zero means no resize has stored a value
        // yet.
        if (smallLayoutMarginBottom > 0) {
            params.bottomMargin = smallLayoutMarginBottom;
            layoutSmallControl.setLayoutParams(params);
        }

        if (layoutSmallControl.getVisibility() == View.GONE) {
            layoutSmallControl.setVisibility(View.VISIBLE);
            monitorView.setViewVisibility(17000, View.VISIBLE, channelCurSelected);
        }
    }

    private LinearLayout findMonitorOutLayoutForIpc(int locationCurSelected) {
        // Per-channel outer layouts use view ids offset by 11000 from the channel index. A missing
        // id returns null.
        LinearLayout layout = (LinearLayout) findViewById(locationCurSelected + 11000);
        return layout;
    }

    private void cutMonitorBgForIpc() {
        RelativeLayout bgLayout = (RelativeLayout) findViewById(13000);
        if (bgLayout != null) {
            bgLayout.setBackground(null);
        }
    }

    @Override
    public void updateMoreDataAVInfoDate(String strDID, int channel, int in_iMsec, byte cPositionId) {
        // Position 0 is the live tab. Frame timestamps only drive the playback timeline.
        if (mLastPosition == 0) {
            return;
        }
        if (isObsPlayback) {
            if (canScrollByObsSeek && obsDevID.length() > 0) {
                // The device time is in seconds. It is scaled to milliseconds and clamped to the
                // timeline's start and end.
                middleTimeLong = in_iMsec * 1000L;
                if (middleTimeLong < startTimeByMills) {
                    middleTimeLong = startTimeByMills;
                }
                if (middleTimeLong > endTimeByMills) {
                    middleTimeLong = endTimeByMills;
                }
                // The timeline is not moved while the user is dragging either the portrait or the
                // landscape ruler, or while a seek is pending.
                if (!mRuleView.getIsTouching() && !mlandRuleview.getIsTouching()) {
                    //防止正在跳转时，快放录像带动时间走
                    if (isOpenSeek) {
                        return;
                    }
                    // Message 250 is posted only when the second changes, not on every frame.
                    if (this.in_iMsec != in_iMsec) {
                        this.in_iMsec = in_iMsec;
                        handler.sendEmptyMessage(250);
                    }
                }
            }
            return;
        }
        if (mediaCurState == 1) {
            if (mRuleView.getIsTouching() || mlandRuleview.getIsTouching() || isOpenSeek) {
                return;
            }
            if (this.in_iMsec != in_iMsec) {
                this.in_iMsec = in_iMsec;
                // After a seek, this many timestamp changes are skipped, so frames still carrying
                // the old position do not pull the timeline back.
                if (this.seekTimeCount > 0) {
                    this.seekTimeCount--;
                } else {
                    if (this.exitDialog.isShowing()) {
                        handler.removeMessages(230);
                        exitDialog.dismiss();
                    }
                    // Device seconds plus the timezone offset give the time shown on the timeline.
                    calendar.setTimeInMillis(in_iMsec * 1000L + m_timezoneOffset);
                    middleTimeLong = calendar.getTimeInMillis();
                    handler.sendEmptyMessage(250);
                    // Message 240 is sent only when the position lands exactly on the end time.
                    if (middleTimeLong == endTimeByMills) {
                        handler.sendEmptyMessage(240);
                    }
                }
            }
        }
    }

    public CmdManager getCmdManager() {
        return mCmdManager;
    }

    public Handler getCmdHandler() {
        return mCmdHandler;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        if (mCmdManager != null) {
            mCmdManager.unRegReceiver();
        }
        if (mCmdHandler != null) {
            mCmdHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Command receivers are active only while the activity is resumed. onPause unregisters
        // them and clears the command handler's queue.
        mCmdManager.regReceiver(this, getActions());
        isPause = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, Back returns to portrait instead of leaving the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && fullScreen) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            portraitScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void queryIrcut(MonitorInfo monitorInfo, DeviceInfo dev) {
        // IR-cut settings cannot be opened while recording.
        if (isRecording) {
            ToastUtil.showToast(this, getText(R.string.record_ing).toString());
            return;
        }
        // controlBarView toggles between 20 and 40. The value 40 marks the IR-cut panel as open.
        // Opening it turns PTZ off for the selected monitor, so the two panels are never shown
        // together.
        if (controlBarView != 40) {
            controlBarView = 40;
            if (isSupportPTZ) {
                curSelectedMonitor.monitor.isPTZCap = false;
                isSupportPTZ = false;
                changePtzStatus(isSupportPTZ);
            }
            // The monitor position and mode at open time are kept here so later code can compare
            // against them.
            preIrcutMonitorPositon = curSelectedMonitor.getPosition();
            mImgIrcut.setSelected(true);

            if (mCapCache != null) {
                // Single-channel devices are always queried as channel 1. Multi-channel devices
                // use the 1-based channel, i.e. index + 1.
                if (dev.getChannelSize() == 1) {
                    ircut = mCapCache.getIrCut(1);
                } else {
                    ircut = mCapCache.getIrCut(monitorInfo.getChannel() + 1);
                }
            }
            if (ircut != null) {
                preIrcutMode = ircut.Mode;
                if (isSoftLight()) {
                    handleSoftLight();
                } else {
                    ircutNormal.setText(getResources().getText(R.string.config_ircut_night_normal));
                    ircutColor.setText(getResources().getText(R.string.config_ircut_night_color));
                    ircutIntelli.setText(getResources().getText(R.string.config_ircut_night_intelligence));

                    ircutNormalLand.setText(getResources().getText(R.string.config_ircut_night_normal));
                    ircutColorLand.setText(getResources().getText(R.string.config_ircut_night_color));
                    ircutIntelliLand.setText(getResources().getText(R.string.config_ircut_night_intelligence));
                    // Normal labels: slot 0 is normal, slot 1 is color, slot 2 is intelligent. The
                    // two variable-light modes have no slot here, so nothing is highlighted (-1).
                    // Any other mode falls back to slot 0.
                    if (TextUtils.equals(ircut.Mode, "color")) {
                        resetIrcutTv(1);
                    } else if (TextUtils.equals(ircut.Mode, "intelligent")) {
                        resetIrcutTv(2);
                    } else if (TextUtils.equals(ircut.Mode, "variablewhitelight")
                            || TextUtils.equals(ircut.Mode, "variableinfraredlight")) {
                        resetIrcutTv(-1);
                    } else {
                        resetIrcutTv(0);
                    }
                }
            }
        } else {
            mImgIrcut.setSelected(false);
            controlBarView = 20;
        }
        resetControlBarStatus();
    }

    private boolean isSoftLight() {
        boolean isSoft = false;
        if (mCapCache != null) {
            // The soft-light capability is looked up by the selected channel index plus 1. This is
            // not the monitor's own channel used for the IR-cut query above.
            isSoft = mCapCache.isSoftLight(channelCurSelected + 1);
        }
        return isSoft;
    }

    private void handleSoftLight() {
        // Soft-light labels: slot 0 is intelligent, slot 1 is infrared, slot 2 is white light.
        // Modes outside these three highlight nothing.
        ircutNormal.setText(getResources().getText(R.string.config_ircut_night_intelligence));
        ircutColor.setText(getResources().getText(R.string.dev_ircut_red));
        ircutIntelli.setText(getResources().getText(R.string.dev_ircut_white));

        ircutNormalLand.setText(getResources().getText(R.string.config_ircut_night_intelligence));
        ircutColorLand.setText(getResources().getText(R.string.dev_ircut_red));
        ircutIntelliLand.setText(getResources().getText(R.string.dev_ircut_white));
        if (TextUtils.equals(ircut.Mode, "intelligent")) {
            resetIrcutTv(0);
        } else if (TextUtils.equals(ircut.Mode, "variableinfraredlight")) {
            resetIrcutTv(1);
        } else if (TextUtils.equals(ircut.Mode, "variablewhitelight")) {
            resetIrcutTv(2);
        } else {
            resetIrcutTv(-1);
        }
    }

    /**
     * Every label is reset to white first. Then only slot 0, 1 or 2 is tinted, so -1 or any other
     * value leaves all labels white.
     */
    private void resetIrcutTv(int referTextView) {
        ircutNormal.setTextColor(Color.WHITE);
        ircutColor.setTextColor(Color.WHITE);
        ircutIntelli.setTextColor(Color.WHITE);

        ircutNormalLand.setTextColor(Color.WHITE);
        ircutColorLand.setTextColor(Color.WHITE);
        ircutIntelliLand.setTextColor(Color.WHITE);

        int themeColor = ContextCompat.getColor(this, R.color.colorPrimary);
        switch (referTextView) {
            case 0:
                ircutNormal.setTextColor(themeColor);
                ircutNormalLand.setTextColor(themeColor);
                break;
            case 1:
                ircutColor.setTextColor(themeColor);
                ircutColorLand.setTextColor(themeColor);
                break;
            case 2:
                ircutIntelli.setTextColor(themeColor);
                ircutIntelliLand.setTextColor(themeColor);
                break;
            default:
                break;
        }
    }

    private void setIrcut() {
        if (ircut == null) {
            return;
        }
        handler.removeMessages(140);
        handler.sendEmptyMessage(130);
        // A sensitivity of 0 is sent as 25.
        if (ircut.Sensitivity == 0) {
            ircut.Sensitivity = 25;
        }
        int Switchtime;
        if (TextUtils.equals("initiative", ircut.Mode)) {
            // The switch time is never sent below 3, e.g. a stored 1 becomes 3. "initiative" mode
            // uses the initiative value; every other mode uses the passivity value.
            Switchtime = Math.max(ircut.InitiveSwitchTime, 3);
        } else {
            Switchtime = Math.max(ircut.PassivitySwitchTime, 3);
        }
        ircut.SwitchTime = Switchtime;
        // A stored "true" is rewritten as "reverse" before the XML is built. Other values are sent
        // unchanged.
        if ("true".equalsIgnoreCase(ircut.IrCutReverse)) {
            ircut.IrCutReverse = "reverse";
        }
        // Single-channel devices are written on channel 1. Multi-channel devices use the selected
        // entry's channel + 1. The reply comes back on the GET_SET_CONFIG_BY_HTTP action
        // registered in regFilter.
        if (devices.get(channelCurSelected).getChannelSize() == 1) {
            CmdImages.putIrcutFilter(curSelectedMonitor.getDid(), 1, IrcutUtils.getIrcutXML(ircut),
                    "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        } else {
            int channel = devices.get(channelCurSelected).getChannel() + 1;
            CmdImages.putIrcutFilter(curSelectedMonitor.getDid(), channel, IrcutUtils.getIrcutXML(ircut),
                    "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        }
    }

}
