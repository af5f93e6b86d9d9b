package com.velleno.hiai.activity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsRetListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.ImageQualityVO;
import com.welteren.gcd10000.core.entity.OBS_FILE;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.core.widget.device.GestureDetector;
import com.welteren.gcd10000.global.FList;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.controller.NVRSpeakController;
import com.velleno.hiai.activity.viewmodels.AutoHideViewModel;
import com.velleno.hiai.activity.viewmodels.NVRSpeakViewModel;
import com.velleno.hiai.cmd.CmdSystem;
import com.velleno.hiai.fragment.LiveChooseFragment;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.model.ChannelInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.LightCapBean;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.devicecap.DeviceCapUtils;
import com.velleno.hiai.model.obsreturn.OBS_STATUS;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
import com.velleno.hiai.model.xmlconfig.PTZ_ADVANCE;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.RockerOldView;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.hiai.view.calendar.CalendarView;
import com.velleno.hiai.view.calendar.UpdateReturnCalendarInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener{

    private ChannelType isInitMode;
    private int channelCurSelected = 0;
    private String notiDid;
    private String notiChannel;

    private String mMirrorMode;

    private DEV_CAP cap;
    private IRCUT ircut;
    private OBS_STATUS obs_status;
    private PEOPLE people;
    public DeviceInfo curDeviceInfo;
    private ChannelType channelType;

    private int iPlayBackChannel;

    private View ll_speak_nvr_land;

    private MonitorInfo curSelectedMonitor;
    private ArrayList<MonitorInfo> devices = new ArrayList<MonitorInfo>();
    private ArrayList<MonitorInfo> playDevices;
    private boolean isSupportAudio = false;
    private int channelOldSelected = 0;
    private boolean isChannelChange = false;
    private boolean fullScreen = false;

    private ArrayList<Integer> offLineDidPositions = new ArrayList<Integer>();

    private int controlBarView = 20;

    private RelativeLayout layoutSmallControl;
    private RelativeLayout rlMonitorContent;
    private MonitorView monitorView;
    private Monitor mSingleMonitor;
    private CapCacheForLive mCapCache;
    private SharedPreferences session;
    private Message message;

    private ZFTimeLine mRuleView;
    private ZFTimeLine mlandRuleview;
    private CalendarView calendarView;

    private LinearLayout playbackContent;

    private LinearLayout ptzWatchBar;
    private LinearLayout ptzCruiseBar;
    private LinearLayout layout_land_ptz_watch;
    private LinearLayout layout_land_ptz_cruise;

    private ImageView ivMirror;
    private ImageView ivMirrorLand;
    private ImageView ivPeople;
    private ImageView ivPeopleLand;
    private ImageView ivRightAlarm;
    private ImageView ivAlarmOutLand;
    private ImageView iv_no_data;
    private TextView mDataContent;
    private TextView mTitle;
    private String currentDate;

    private Calendar calendar;
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private int selectMonth = -1;
    private long startTimeByMills = 0;
    private long endTimeByMills = 0;
    private long middleTimeLong;
    private LiveChooseFragment liveChooseFragment;

    private final int MEDIA_STATE_STOPPED = 0;
    private final int MEDIA_STATE_PLAYING = 1;
    private final int MEDIA_STATE_PAUSED = 2;
    private int mediaCurState = MEDIA_STATE_STOPPED;
    private int in_iMsec = 0;

    private NVRSpeakController nvrSpeakController;

    private boolean isOpenSeek = false;
    private boolean isOpenSound = false;
    private int seekTimeCount = 0;

    private boolean isFirst = true;
    private List<String> groupInfos = new ArrayList<String>(1);
    private List<List<String>> childInfos = new ArrayList<List<String>>(1);

    private boolean isPause = false;

    private boolean isDefaultSmooth = false;
    private boolean isDefaultLiveVoice = false;
    private boolean isDefaultBackVoice = false;

    private String preIrcutMode = "";
    private int preIrcutMonitorPositon = -1;

    private boolean isPtzLeft = false;
    private boolean isPtzRight = false;
    private boolean isPtzUp = false;
    private boolean isPtzDown = false;

    private boolean isPtzPlus = false;
    private boolean isPtzReduce = false;
    private boolean isPtzPlusFoucus = false;
    private boolean isPtzReduceFoucus = false;

    private int curNicknameLegth = 0;
    private int ptzSpeedCgi = 0;
    private PTZ_ADVANCE mPtzAdvance = null;

    private DeviceInfo ptzDev = null;

    private boolean isNotify = false;

    private boolean isLiveviewCap = false;

    public boolean isObsPlayback = false;
    private String obsDevID = "";
    private String obsDevChannel = "1";
    private boolean obsPlaybackIsPause = false;
    private boolean obsEnableSeek = false;
    private boolean obsIsRecording = false;
    private long userId = -1;
    private boolean isFirstLoadObs = true;
    private boolean isObsEnable = false;

    private boolean canScrollByObsSeek = true;
    private boolean obsAudioPlayEnable = false;

    private boolean obsNotBuy = false;
    private int obsHasError = -1;
    private String curPlaybackStream = "main";
    private String prePlaybackStream = "main";
    private String streamPlaybackTime = "";
    private boolean isNotPlayBack = true;
    private boolean isChangeStream = false;

    private Map<Integer, String> historyCodeRateMap = new HashMap<>();
    private float codeRateUpdateTime = 10;
    private float liveXYRatio = 0;
    private long time = 0;

    private boolean isCanRecord = false;
    private boolean obsServerEnable = true;
    private String saleStopTime = "";
    private String indexesStopTime = "";
    private String storeStopTime = "";
    
    private boolean isRecording = false;

    private AutoHideViewModel viewModel;
    private NVRSpeakViewModel speakViewModel;

    private int height;

    private String quality_smooth;
    private String quality_distinct;
    private String quality_hd;

    private TextView mPlaybackTime;//播放时间
    private TextView mPlaybackTimeLand;//全屏播放时间
    private TextView mTvSpeed;//回放速度
    private TextView playback_speed_land;//全屏回放速度
    private ImageView ivObsError;

    private List<RemoteFile> remoteFileList = new ArrayList<>();

    private int smallLayoutMarginBottom = 0;
    private ArrayList<String> list = new ArrayList<String>();

    private boolean initLiveLayoutparams = false;

    private Dialog exitDialog;

    private int mLastPosition;

    /**
     * Builds the receiver, both handlers and the gesture, timeline, calendar and rocker listeners
     * when the activity object is created. Each one reads activity fields only when it is invoked,
     * so none may fire before the views, dialog, session and device lists it touches have been
     * assigned.
     */
    public LiveOrBackActivity() {
        playbackContentHeight = 0;
        playbackSpeed = 1;
        prePlaybackSpeed = 1;
        isPsmState = false;

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (isPause) {
                    return;
                }
                String action = intent.getAction();
                String result = intent.getStringExtra("result");
                switch (action) {
                    case ConnectivityManager.CONNECTIVITY_ACTION: {
                        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (mobNetInfo != null && wifiNetInfo != null) {
                            if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                                ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.network_change).toString());
                                for (MonitorInfo monitor : playDevices) {
                                    if (!monitor.isOffLine) {
                                        closeSingleVideoByOnline(monitor);
                                    }
                                }
                            } else {
                                if (!playDevices.isEmpty()) {
                                    for (MonitorInfo monitor : playDevices) {
                                        if (monitor.isOffLine) {
                                            autoConnect(monitor);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (mobNetInfo == null && wifiNetInfo != null) {
                                if (!wifiNetInfo.isConnected()) {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.network_change).toString());
                                    for (MonitorInfo monitor : playDevices) {
                                        if (!monitor.isOffLine) {
                                            closeSingleVideoByOnline(monitor);
                                        }
                                    }
                                } else {
                                    if (!playDevices.isEmpty()) {
                                        for (MonitorInfo monitor : playDevices) {
                                            if (monitor.isOffLine) {
                                                autoConnect(monitor);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    }

                    case "com.welteren.gcd10000.RET_PLAYBACK_START": {
                        // Cancels the timeout toasts armed by 130 and 220, so a reply that arrives
                        // late is not followed by a "request timeout" message.
                        handler.removeMessages(140);
                        handler.removeMessages(230);
                        if ("ok".equals(result)) {
                            if (isDefaultBackVoice && DIDUtils.isP6SDid(curDeviceInfo.getDid())) {
                                controlSound();
                            }

                            iv_no_data.setVisibility(View.GONE);
                            mDataContent.setVisibility(View.GONE);
                            if (isChangeStream) {
                                isChangeStream = false;
                                resetPlaybackImageQuality(curPlaybackStream);
                            }

                        } else {
                            exitDialog.dismiss();
                            iv_no_data.setVisibility(View.VISIBLE);
                            // The device's error text is compared case-insensitively. It separates
                            // the stream limit being reached from a day with no recordings.
                            if ("Exceeded the number of streams opened".equalsIgnoreCase(result)) {
                                mDataContent.setVisibility(View.VISIBLE);
                                mDataContent.setText(getString(R.string.lack_of_resources));
                            } else {
                                mDataContent.setVisibility(View.VISIBLE);
                                mDataContent.setText(getString(R.string.no_playback_data));
                                ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.ple_select_date).toString());
                            }
                        }
                        break;

                    }

                    case "com.welteren.gcd10000.RET_PLAYBACK_SEEK":
                        if ("ok".equals(result)) {
                            isOpenSeek = false;
                        }

                        break;

                    case "com.welteren.gcd10000.RET_PLAYBACK_SPEED":
                        if ("ok".equals(result)) {
                            LogUtils.e("live_", "RET_PLAYBACK_SPEED");
                            // The confirmed speed becomes the rollback point. Timeline scrolling
                            // is blocked for 1 s, and message 403 lifts the block.
                            DevicesManage.getInstance().changePlaybackSpeedSuccess(curDeviceInfo.getDid(), iPlayBackChannel, playbackSpeed);
                            prePlaybackSpeed = playbackSpeed;
                            canScrollByObsSeek = false;
                            handler.sendEmptyMessageDelayed(403, 1000);
                        } else {
                            // On failure the speed reverts to the last confirmed value. Any value
                            // other than 8 or 4 is shown as 1x.
                            playbackSpeed = prePlaybackSpeed;

                            if (8 == playbackSpeed) {
                                mTvSpeed.setText("8x");
                                playback_speed_land.setText("8x");
                            } else if (4 == playbackSpeed) {
                                mTvSpeed.setText("4x");
                                playback_speed_land.setText("4x");
                            } else {
                                mTvSpeed.setText("1x");
                                playback_speed_land.setText("1x");
                            }
                        }

                        break;

                    case "PlayBackChooseFragment_ACTION_CHOOSE_DATE":

                        if (isRecording) {
                            ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getText(R.string.record_ing).toString());
                        } else {
                            showPopCalendar();
                            repeatLoadData();
                        }

                        break;

                    case "PlayBackChooseFragment_ACTION_CAPTURE":
                        // Capture needs a decoded frame. Without YUV data nothing happens.
                        if (mSingleMonitor == null || mSingleMonitor.m_yuvDatas == null) {
                            break;
                        }
                        PermissionUtils.checkStoragePermission(LiveOrBackActivity.this, isGranted -> {
                            if (isGranted){
                            screenShots(LiveOrBackActivity.this, mSingleMonitor.getDID(), mSingleMonitor.getMchannel(),
                                    Monitor.convertBitmap(mSingleMonitor.m_yuvDatas, mSingleMonitor.m_width, mSingleMonitor.m_height), curDeviceInfo.getNickName());}
                        });
                        break;

                    case "PlayBackChooseFragment_ACTION_RECORD":
                        PermissionUtils.checkStoragePermission(LiveOrBackActivity.this, isGranted -> {
                            if (isGranted){
                            handlePlaybackRecordByPermission();}
                        });
                        break;

                    case "PlayBackChooseFragment_ACTION_RECORD_SOUND": {
                        // Sound toggles only in cloud playback or while local playback is active.
                        if(isObsPlayback || !isNotPlayBack) {
                            controlSound();
                        }
                        break;
                    }

                    case "PlayBackChooseFragment_ACTION_RECORD_QUALITY": {
                        if (isObsPlayback) {
                            ToastUtil.showToast(LiveOrBackActivity.this,getString(R.string.mirror_toast_unsupport));
                            break;
                        }

                        if (isRecording) {
                            ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getText(R.string.record_ing).toString());
                            break;
                        }
                        // Switching stream quality needs a device id and media that is not
                        // stopped.
                        if (TextUtils.isEmpty(mSingleMonitor.getDID()) || mediaCurState == MEDIA_STATE_STOPPED) {
                            break;
                        }
                        if (curDeviceInfo != null && curDeviceInfo.isHistoryStreamSupport) {
                            // Toggles between 30 and 31. Any other value becomes 31.
                            if (controlBarView == 31) {
                                controlBarView = 30;
                            } else {
                                controlBarView = 31;
                            }
                            resetControlBarStatus();
                            resetPlaybackImageQuality(curPlaybackStream);
                        }
                        break;
                    }

                    case "PlayBackChooseFragment_ACTION_RECORD_DOWNLOAD": {
                        if (isObsPlayback) {
                            ToastUtil.showToast(LiveOrBackActivity.this,getString(R.string.mirror_toast_unsupport));
                            break;
                        }
                        if (isRecording) {
                            ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getText(R.string.record_ing).toString());
                            break;
                        }
                        // When the stored flag is set, it is cleared and this screen closes
                        // instead of opening the record list. commit() writes the flag
                        // synchronously before finish().
                        boolean isJump = session.getBoolean("remote_jump_playback", false);
                        if (!isJump) {

                            // Playback is stopped before the record list opens. Its result returns
                            // with request code 1002.
                            if (mediaCurState != MEDIA_STATE_STOPPED) {
                                stopPlayBack();
                            }

                            Intent download = new Intent(LiveOrBackActivity.this, RemoteRecordActivity.class);
                            download.putExtra("did", curDeviceInfo.getDid());
                            startActivityForResult(download, 1002);
                        } else {
                            session.edit().putBoolean("remote_jump_playback", false).commit();
                            finish();
                        }
                        break;
                    }

                    case "LiveChooseFragment_ACTION_SOUND":
                        if (curDeviceInfo.isDeviceShared && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")) {
                            // Permission gate for sound; the PTZ and talk cases repeat it. On a
                            // shared device, unless the Wi-Fi name contains the marker string, an
                            // empty, "null" or negative attr3 denies access. A non-numeric attr3
                            // makes parseInt throw. The return leaves onReceive entirely, not only
                            // this case.
                            if (TextUtils.isEmpty(curDeviceInfo.getAttr3()) || "null".equals(curDeviceInfo.getAttr3()) || Integer.parseInt(curDeviceInfo.getAttr3()) < 0) {
                                ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                                return;
                            }
                        }
                        // Any positive attr3 also requires code "5" in list, whether or not the
                        // device is shared. PTZ checks "3" and talk checks "4". For example, attr3
                        // "2" with list ["3"] denies sound but allows PTZ. attr3 "0" passes both
                        // checks.
                        if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")) {
                            if (!"null".equals(curDeviceInfo.getAttr3()) && Integer.parseInt(curDeviceInfo.getAttr3()) > 0) {
                                if (!list.contains("5")) {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                                    return;
                                }
                            }
                        }
                        if (checkCurrentItemStatus(channelCurSelected)) {
                            resetSupportAudio();
                        }
                        break;

                    case "LiveChooseFragment_ACTION_PTZ":

                        if (curDeviceInfo.isDeviceShared && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")) {
                            if (TextUtils.isEmpty(curDeviceInfo.getAttr3()) || "null".equals(curDeviceInfo.getAttr3()) || Integer.parseInt(curDeviceInfo.getAttr3()) < 0) {
                                ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")) {
                            if (!"null".equals(curDeviceInfo.getAttr3()) && Integer.parseInt(curDeviceInfo.getAttr3()) > 0) {
                                if (!list.contains("3")) {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                                    return;
                                }
                            }
                        }

                        if (checkCurrentItemStatus(channelCurSelected)) {
                            resetPTZControl();

                            // If the device is not found in FList, ptzSpeedCgi keeps its previous
                            // value.
                            ptzDev = FList.getInstance().getDeviceInfoById(curSelectedMonitor.getDid());
                            if (ptzDev != null) {
                                ptzSpeedCgi = ptzDev.ptzSpeed;
                            }

                        }
                        break;

                    case "LiveChooseFragment_ACTION_QUALITY":
                        if (checkCurrentItemStatus(channelCurSelected)) {
                            queryVideoQuality(devices.get(channelCurSelected));
                        }
                        break;

                    case "LiveChooseFragment_ACTION_CAPTURE":
                        if (checkCurrentItemStatus(channelCurSelected)) {
                            // Nothing is captured until the selected tile has a decoded frame.
                            if (curSelectedMonitor.monitor.m_yuvDatas != null) {
                                PermissionUtils.checkStoragePermission(LiveOrBackActivity.this, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onResult(boolean isGranted) {
                                        if (isGranted) {
                                        screenShots(LiveOrBackActivity.this, curSelectedMonitor.getDid(), channelCurSelected,
                                                Monitor.convertBitmap(curSelectedMonitor.monitor.m_yuvDatas, curSelectedMonitor.monitor.m_width,
                                                        curSelectedMonitor.monitor.m_height), curSelectedMonitor.getNickName());
                                        }
                                    }
                                });
                            }
                        }
                        break;

                    case "LiveChooseFragment_ACTION_RECORD":
                        PermissionUtils.checkStoragePermission(LiveOrBackActivity.this, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                if (isGranted){
                                handleRecordByPermission();}
                            }
                        });
                        break;


                    case "LiveChooseFragment_ACTION_SPEAK_START":

                        if (curDeviceInfo.isDeviceShared && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")) {
                            if (TextUtils.isEmpty(curDeviceInfo.getAttr3()) || "null".equals(curDeviceInfo.getAttr3()) || Integer.parseInt(curDeviceInfo.getAttr3()) < 0) {
                                ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")) {
                            if (!"null".equals(curDeviceInfo.getAttr3()) && Integer.parseInt(curDeviceInfo.getAttr3()) > 0) {
                                if (!list.contains("4")) {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                                    return;
                                }
                            }
                        }
                        if (checkCurrentItemStatus(channelCurSelected)) {
                            if (isRecording) {
                                ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getText(R.string.record_ing).toString());
                                return;
                            }
                            if (PermissionUtils.hasAudioPermission(LiveOrBackActivity.this)) {
                                // 说话前关闭音频播放
                                if (isSupportAudio) {
                                    DevicesManage.getInstance().closeAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
                                }

                                // Multi-channel devices pick the talk channel through the
                                // controller. The return skips the single-channel start sequence
                                // below.
                                if (curDeviceInfo.getChannelSize() > 1) {
                                    nvrSpeakController.showSpeak();
                                    return;
                                }

                                // Single-channel talk always uses channel 0. The talk is started,
                                // the speak command is sent, and then the speak stream is opened.
                                DevicesManage.getInstance().startTalkByChannel(curSelectedMonitor.getDid(), 0);
                                DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "start");
                                DevicesManage.getInstance().openRemoteSpeakStream(curSelectedMonitor.getDid(), curDeviceInfo.getChannelSize(), false);
                                liveChooseFragment.isSpeak = true;
                                liveChooseFragment.changeSpeakStatus(liveChooseFragment.isSpeak);
                                ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.start_talk).toString());
                                startSpeakImage();
                            } else {
                                // The callback is empty, so after granting the permission the user
                                // has to tap talk again.
                                PermissionUtils.checkAudioPermission(LiveOrBackActivity.this, isGranted -> {});
                            }
                        }
                        break;

                    case "LiveChooseFragment_ACTION_SPEAK_STOP":
                        if (liveChooseFragment.isSpeak) {
                            stopSpeakImage();

                            // The stop channel mirrors the start: 1-based channel + 1 for a
                            // multi-channel device in single view, 0 otherwise.
                            if (curDeviceInfo.getChannelSize() > 1 && channelType == ChannelType.ONE) {
                                DevicesManage.getInstance().stopTalkByChannel(curSelectedMonitor.getDid(), curSelectedMonitor.getChannel() + 1);
                                DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "stop");
                            } else {
                                DevicesManage.getInstance().stopTalkByChannel(curSelectedMonitor.getDid(), 0);
                                DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "stop");
                            }
                            liveChooseFragment.isSpeak = false;
                            liveChooseFragment.changeSpeakStatus(liveChooseFragment.isSpeak);
                            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.stop_talk).toString());

                            // Reopens the audio that was closed when talk started, only if audio
                            // was supported.
                            if (isSupportAudio) {
                                // 打开音频播放
                                DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
                            }
                        }
                        break;

                    case "com.welteren.gcd10000.RET_SET_DEVICEQUALITY":
                        // The 140 timeout is cleared only when the dialog was still showing.
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            handler.removeMessages(140);
                        }
                        if ("ok".equals(result)) {
                            resetImageQuality(curSelectedMonitor.getQuality());
                            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.set_quality_success).toString());
                            // Title format: nickname, then "-" and the 1-based channel on
                            // multi-channel devices, then "-" and a quality label. Quality 6 shows
                            // the HD label, and every other value shows the distinct label. For
                            // example, nickname "Cam" on channel index 2 of 4 with quality 6
                            // becomes "Cam-3-" followed by the HD label.
                            StringBuilder sb = new StringBuilder(curSelectedMonitor.getNickName().length() + quality_smooth.length() + 4);
                            sb.append(curSelectedMonitor.getNickName());
                            if (curSelectedMonitor.getChannelSize() > 1) {
                                sb.append("-");
                                sb.append(curSelectedMonitor.getChannel() + 1);
                            }


                            if (curSelectedMonitor.getQuality() == 6) {
                                sb.append("-");
                                sb.append(quality_hd);
                            } else {
                                sb.append("-");
                                sb.append(quality_distinct);
                            }
                            monitorView.setTextTitle(curSelectedMonitor.getPosition(), sb.toString());
                            if (isSupportAudio) {
                                // 打开音频播放
                                DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
                            }
                        } else {
                            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.set_quality_failed).toString());
                        }
                        break;

                    case "com.welteren.gcd10000.RET_GET_DEVICEQUALITY": {
                        if ("ok".equals(result)) {
                            ImageQualityVO vo = (ImageQualityVO) intent.getExtras().get("imageQuality");

                            if (vo == null || vo.getVideo() ==null) break;

                            String did = intent.getStringExtra("DID");
                            String channel = intent.getStringExtra("channel");
                            // Quality and channel are parsed in base 10. A non-numeric value
                            // throws. The channel is the 0-based index that getChannel() returns.
                            int quality = Integer.parseInt(vo.getVideo().getQuality(), 10);
                            int chennalType = Integer.parseInt(channel, 10);
                            MonitorInfo monitorInfo = null;

                            // The tile must match on both channel and did, because channels of one
                            // recorder share a did. A reply for a tile that is no longer playing
                            // is dropped.
                            for (MonitorInfo monitor : playDevices) {
                                if (monitor.getChannel() == chennalType && monitor.getDid().equals(did)) {
                                    monitorInfo = monitor;
                                    break;
                                }
                            }

                            if (monitorInfo == null) break;

                            StringBuilder sb = new StringBuilder(monitorInfo.getNickName().length() + quality_smooth.length() + 4);
                            sb.append(monitorInfo.getNickName());

                            monitorInfo.setQuality(quality);
                            // The quality icon is refreshed only when the reply belongs to the
                            // selected tile. The title is updated for any tile.
                            if (monitorInfo.getPosition() == channelCurSelected) {
                                resetImageQuality(quality);
                            }
                            if (monitorInfo.getChannelSize() > 1) {
                                sb.append("-");
                                sb.append(chennalType + 1);
                            }

                            if (quality == 6) {
                                sb.append("-");
                                sb.append(quality_hd);
                            } else {
                                sb.append("-");
                                sb.append(quality_distinct);
                            }

                            monitorView.setTextTitle(monitorInfo.getPosition(), sb.toString());
                        }
                        break;
                    }

                    case "APPLICATION_FRONT":
                        LogUtils.e("dev_", "live on front");
                        // A screen opened from a notification (notiDid set) stays open. Any other
                        // instance closes when the app returns to the front.
                        if (notiDid != null && notiDid.length() != 0) {
                            return;
                        }
                        finish();
                        break;

                    case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP": {

                        // Config replies are ignored while position 1 is shown without cloud
                        // playback.
                        if(mLastPosition == 1 && !isObsPlayback) {
                            return;
                        }
                        String did = intent.getStringExtra("deviceId");
                        // Replies for any device other than the current one are ignored.
                        if (!did.equals(curDeviceInfo.getDid())) {
                            return;
                        }
                        String s = intent.getStringExtra("http");
                        LogUtils.i("dev_", s);
                        if (!HttpUtils.checkInvalid(s)) {
                            break;
                        }
                        s = HttpUtils.getResponseXML(s);
                        String name = HttpUtils.getHttpXmlInfo(s);
                        if (name == null) {
                            return;
                        }
                        // The root element name is matched by substring in the order written here,
                        // and only the first matching branch runs.
                        if (name.contains("ResponseStatus")) {
                            RESPONSESTATUS response = XmlUtils.parseResponse(s);
                            // Each reply is matched to its request by a substring of the request
                            // URL. statusCode "0" means success.
                            if(response.requestURL.contains("/IrCutFilter")){
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }
                                if ("0".equals(response.statusCode)) {//设置成功
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_success));
                                } else {
                                    // 恢复到修改前的日夜模式
                                    if ("color".equals(preIrcutMode)) {
                                        resetIrcutTv(1);
                                    } else if ("intelligent".equals(preIrcutMode)) {
                                        resetIrcutTv(2);
                                    } else {
                                        resetIrcutTv(0);
                                    }

                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_error));
                                }
                            }else if (response.requestURL.contains("/Presets/Goto")) {// 跳转到预置位
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }

                                if ("0".equals(response.statusCode)) {//设置成功
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_success));
                                } else {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_error));
                                }
                            } else if (response.requestURL.contains("/Presets/Set")) {// 设置预置位
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }

                                if ("0".equals(response.statusCode)) {//设置成功
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_success));
                                } else {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_error));
                                }
                            } else if (response.requestURL.contains("/PTZ/1/Watch/StartWatch")) {
                                // 开始看守
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }

                                if ("0".equals(response.statusCode)) {//设置成功
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_startwatch_suc));
                                } else {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_startwatch_error));
                                }
                            } else if (response.requestURL.contains("/PTZ/1/Watch/StopWatch")) {
                                // 结束看守
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }

                                if ("0".equals(response.statusCode)) {//设置成功
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_stopwatch_suc));
                                } else {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_stopwatch_error));
                                }
                            } else if (response.requestURL.contains("/PTZ/1/Cruise/StartCruise")) {
                                // 开始巡航
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }
                                if ("0".equals(response.statusCode)) {//设置成功
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_startcruise_suc));
                                } else {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_startcruise_error));
                                }
                            } else if (response.requestURL.contains("/PTZ/1/Cruise/StopCruise")) {
                                // 结束巡航
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }
                                    if ("0".equals(response.statusCode)) {//设置成功
                                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_stopcruise_suc));
                                    } else {
                                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_stopcruise_error));
                                    }
                            } else if (response.requestURL.contains("/System/1/RemoteAlarmoutControl/on")) {
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }
                                // The alarm-out icons change only after the device confirms. On
                                // failure they keep their previous state.
                                if ("0".equals(response.statusCode)) {//设置成功
                                    ivRightAlarm.setSelected(true);
                                    ivAlarmOutLand.setSelected(true);

                                } else {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_fail));
                                }
                            } else if (response.requestURL.contains("/System/1/RemoteAlarmoutControl/off")) {
                                if(exitDialog != null){
                                    exitDialog.dismiss();
                                }
                                if ("0".equals(response.statusCode)) {//设置成功
                                    ivRightAlarm.setSelected(false);
                                    ivAlarmOutLand.setSelected(false);

                                } else {
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_fail));
                                }
                            } else if(response.requestURL.contains("PeopleDetect")) {
                                exitDialog.dismiss();
                                if ("0".equals(response.statusCode)) {
                                    // Either icon being selected counts as on. Success flips both
                                    // icons. Failure leaves them and reports which direction
                                    // failed.
                                    boolean isSelect = ivPeople.isSelected() || ivPeopleLand.isSelected();
                                    if (!isSelect) {
                                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.open_people_detect_success));
                                        ivPeople.setSelected(true);
                                        ivPeopleLand.setSelected(true);
                                    } else {
                                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.close_people_detect_success));
                                        ivPeople.setSelected(false);
                                        ivPeopleLand.setSelected(false);
                                    }
                                } else {
                                    boolean isSelect = ivPeople.isSelected() || ivPeopleLand.isSelected();
                                    if (!isSelect) {
                                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.open_people_detect_failed));
                                    } else {
                                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.close_people_detect_failed));
                                    }
                                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_fail));
                                }
                            }
                        } else if (name.contains("Device")) {
                            cap = XmlUtils.parseCAP(s);
                            // Battery and 4G signal are shown only for IPC devices.
                            if(isIPC()){
                                showPower(cap);
                                show4GSignalInfo(cap);
                            }
                            if(cap != null && cap.NightLed){
                                initNightLed();
                            }
                            showPeopleTrack();
                            showMirror();
                            LogUtils.i("rzk","LiveOrBackActivity cap responseXML: " + s);

                            // The first capability reply for a notification-launched screen is
                            // handled once, guarded by isLiveviewCap. Its follow-up queries return
                            // through the PTZAdvance and AlarmOutState branches.
                            if (!isLiveviewCap && notiDid != null && notiDid.length() > 0) {
                                isLiveviewCap = true;
                                // Double day/night is offered only when both colour night and
                                // intelligent night are supported.
                                if (cap.ColorNight && cap.IntelligentNight) {
                                    curDeviceInfo.isDoubleIrcut = true;
                                    showDoubleIrcut(true);
                                }

                                // Watch/cruise needs both features and a device that does not
                                // shake its head.
                                if (cap.PTZ_Advance_Watch && cap.PTZ_Advance_Cruise
                                        && !"true".equalsIgnoreCase(cap.isShakingHead)) {
                                    curDeviceInfo.isPtzWatchSupport = true;
                                    DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "GET /PTZ/1/AdvanceConfig", "");

                                }

                                if (cap.oneClickAlarmTrigger) {
                                    curDeviceInfo.isAlarmOutSupport = true;
                                    DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "GET /System/AlarmoutState", "");
                                }
                            } else {
                                // A missing channel extra defaults to 1. Channels at or below 0
                                // are neither cached nor followed up.
                                int channel = intent.getIntExtra("channel", 1);
                                LogUtils.i("rzk",channel + "" + "LiveOrBackActivity cap responseXML: " + s);

                                if (channel > 0) {
                                    if(mCapCache != null) {
                                        mCapCache.put(channel, cap);
                                        // Light capability is requested only when it is not
                                        // already cached. Multi-channel devices pass the channel
                                        // number.
                                        if (!checkLightCap(channel)) {
                                            if (curDeviceInfo.getChannelSize() > 1) {
                                                CmdSystem.getLightCap(curDeviceInfo.getDid(), channel, "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
                                            } else {
                                                CmdSystem.getLightCap(curDeviceInfo.getDid(), "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
                                            }
                                        }
                                    }
                                getCapForNextChannel(channel);
                                }
                            }

                        } else if (name.contains("Channel")) {
                            int channel = intent.getIntExtra("channel", 1);
                            if (channel > 0) {
                                LogUtils.i("rzk",channel + "" + "LiveOrBackActivity lightCap responseXML: " + s);

                                LightCapBean capBean = ModelConverter.convertXml(s, LightCapBean.class);
                                // The light capability is merged into the channel's cached
                                // capability. Both the merged result and the raw bean are stored.
                                DEV_CAP channelCap = DeviceCapUtils.convertToDevCap(mCapCache.get(channel), capBean);
                                mCapCache.put(channel, channelCap);
                                mCapCache.putLightCap(channel, capBean);
                                getCapForNextChannel(channel);
                            }
                        } else if (name.contains("IrCutFillter")) {
                            int channel = intent.getIntExtra("channel", 1);
                            if (channel > 0) {
                                LogUtils.i("rzk",channel + "" + "LiveOrBackActivity ircut responseXML: " + s);
                                IRCUT mIrcut = ModelConverter.convertXml(s, IRCUT.class);
                                if(mIrcut != null) {
                                    mCapCache.putDoubleIrCutSupport(channel, mIrcut);
                                }
                                getCapForNextChannel(channel);
                            }
                        } else if (name.contains("PTZAdvance")) {

                            mPtzAdvance = XmlUtils.parsePtzAdvance2(s);

                            // Head-shaking devices never show the watch or cruise bars.
                            if(cap != null && "true".equalsIgnoreCase(cap.isShakingHead)) {
                                return;
                            }

                            if (mPtzAdvance == null) {
                                return;
                            }

                            // A bar appears only when its mode is enabled and the starting preset
                            // does not begin with "0". This branch never hides a bar.
                            if(mPtzAdvance.WatchEnable.equals("true") && !mPtzAdvance.BeginPresetNumForWatch.startsWith("0")) {
                                ptzWatchBar.setVisibility(View.VISIBLE);
                                layout_land_ptz_watch.setVisibility(View.VISIBLE);
                            }
                            if(mPtzAdvance.CruiseEnable.equals("true") && !mPtzAdvance.BeginPresetNumForCruise.startsWith("0")) {
                                ptzCruiseBar.setVisibility(View.VISIBLE);
                                layout_land_ptz_cruise.setVisibility(View.VISIBLE);
                            }
                            
                        } else if(name.contains("AlarmOutState")){
                            // State "0" means off, and any other state means on. Only the portrait
                            // icon is updated here.
                            if (XmlUtils.parseAlarmOutState(s).State.equalsIgnoreCase("0")) {
                                ivRightAlarm.setSelected(false);
                            } else {
                                ivRightAlarm.setSelected(true);
                            }
                        } else if (name.contains("PTZConfigChannel")) {
                            String deviceId = intent.getStringExtra("deviceId");
                            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(deviceId);
                            PTZCFG ptzhttp = XmlUtils.parsePTZ(s);


                            // The speed is stored only when non-empty. A non-numeric speed makes
                            // parseInt throw.
                            if (ptzhttp != null && ptzhttp.Speed.length() > 0) {
                                if(deviceInfo != null) {
                                    deviceInfo.isCapPtzGet = true;
                                    deviceInfo.ptzSpeed = Integer.parseInt(ptzhttp.Speed);
                                }
                            }
                        } else if(name.contains("BaseStatus")) {
                            // Status mapping. The result starts at 0 (normal). StorageStatus 0
                            // gives 1 (idle). NetworkStatus >= 1 or StorageStatus >= 2 gives 2
                            // (error) and overrides the idle case. Examples: net 0, storage 0
                            // gives 1; net 1, storage 0 gives 2; net 0, storage 1 gives 0.
                            obs_status = XmlUtils.parseOBSSTATUS(s);
                            try {
                                int netStatus = Integer.parseInt(obs_status.NetworkStatus);
                                int deviceStatus = Integer.parseInt(obs_status.StorageStatus);

                                obsHasError = 0;
                                if (deviceStatus == 0){
                                    obsHasError = 1;
                                }
                                if (netStatus >= 1 || deviceStatus >= 2){
                                    obsHasError = 2;
                                }

                                if (obsHasError >= 0) {
                                    ivObsError.setVisibility(View.VISIBLE);
                                    if (obsHasError == 0) {
                                        ivObsError.setBackgroundResource(R.drawable.obs_status_normal);
                                    } else if (obsHasError == 1) {
                                        ivObsError.setBackgroundResource(R.drawable.obs_status_idlel);
                                    } else {
                                        ivObsError.setBackgroundResource(R.drawable.obs_status_error);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }else if(name.contains("PeopleDetect")) {
                            people = XmlUtils.parsePeople(s);
                            if (people != null && people.Enable) {
                                ivPeople.setSelected(true);
                                ivPeopleLand.setSelected(true);

                            }
                        }
                        break;
                    }

                    case "com.welteren.gcd10000.GET_DEVICES_STATE": {
                        // Device state reports matter only while some tile is waiting to
                        // reconnect.
                        if (offLineDidPositions.isEmpty()) {
                            return;
                        }
                        String did2 = intent.getStringExtra("DID");

                        int status = intent.getIntExtra("status", 0);
                        // Status 1 triggers re-authentication with the stored credentials. The
                        // RET_AUTH reply then restarts the matching tiles.
                        if (1 == status) {
                            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did2);
                            DevicesManage.getInstance().verification(did2, deviceInfo.getUsername(), deviceInfo.getPassword());
                        }
                        break;
                    }

                    case "com.welteren.gcd10000.RET_AUTH": {
                        if (offLineDidPositions.isEmpty() || !"ok".equals(result)) {
                            return;
                        }

                        String did3 = intent.getStringExtra("DID");
                        MonitorInfo monitorInfo;
                        List<Integer> removeList = new ArrayList<Integer>();
                        // Every offline tile with the authenticated did is restarted, because the
                        // channels of one device share a did. Positions are collected first and
                        // removed afterwards, so the list is not modified while it is being
                        // iterated.
                        for (Integer i : offLineDidPositions) {
                            monitorInfo = devices.get(i);
                            if (!monitorInfo.getDid().equals(did3)) {
                                continue;
                            }

                            startPlayByReconncet(monitorInfo);
                            removeList.add(i);
                        }

                        offLineDidPositions.removeAll(removeList);
                        // Once no tile is waiting any more, the pending 15 s give-up messages are
                        // cancelled.
                        if (offLineDidPositions.isEmpty()) {
							handler.removeMessages(160);
                            return;
                        }
                        break;
                    }

                    case "com.welteren.gcd10000.RET_OPENSTREAM":
                        if ("ok".equals(result)) {

                            String channel = intent.getStringExtra("channel");
                            String did3 = intent.getStringExtra("DID");

                            // The channel string doubles as the index into devices. An invalid
                            // index is silently ignored.
                            DevicesManage.getInstance().getDeviceImageQuality(did3, channel);
                            try {
                                devices.get(Integer.parseInt(channel)).isOutStream = false;
                            } catch (Exception e) {

                            }
                            isCanRecord = true;
                            Log.e("test_liveview", did3 + "第" + channel + "通道  开流成功  时间->" + TimeUtils.long2String(System.currentTimeMillis()));
                        } else {
                            // 判断是否是设备超出连接数
                            if("Exceeded the number of streams opened".equalsIgnoreCase(result)){
                                String channel = intent.getStringExtra("channel");
                                intent.getStringExtra("DID");
                                try {
                                    devices.get(Integer.parseInt(channel)).isOutStream = true;
                                    Message message = Message.obtain();
                                    message.what = 170;
                                    message.arg1 = Integer.parseInt(channel);
                                    handler.sendMessageAtTime(message, SystemClock.uptimeMillis());
                                }catch (Exception e){

                                }
                            }

                            // Recording stays disabled after any failed stream open.
                            isCanRecord = false;
                        }
                        break;

                    case "com.welteren.gcd10000.RET_GET_RECORDINFO_BY_MONTH":

                        if ("ok".equals(result)) {
                            handlePlaybackMonth(intent);
                        } else {
                            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.no_record_history).toString());
                        }

                        break;

                    case "MonitorView_RECORD_DEVICE_SUCCESS": {
                        final int position = intent.getIntExtra("position", -1);

                        // A tile asked to reconnect is marked as reconnecting and added to the
                        // waiting list at most once. Message 160 is posted 15 s later. If the tile
                        // is still offline by then, 160 restores the offline views and drops the
                        // tile from the list.
                        if (position != -1) {
                            MonitorInfo monitor = devices.get(position);
                            monitor.isOutStream = false;

                            DeviceUtils.checkDeviceStatus(monitor.getDid());
                            monitorView.setViewVisibility(19000, View.GONE, position);

                            monitorView.setViewVisibility(16000, View.VISIBLE, position);
                            if (!offLineDidPositions.contains(position)) {
                                offLineDidPositions.add(position);
                            }

                            Message message = Message.obtain();
                            message.what = 160;
                            message.arg1 = position;
                            handler.sendMessageDelayed(message, 15000);
                            channelOldSelected = channelCurSelected;
                            channelCurSelected = position;

                            // Selecting another tile restarts the code-rate update interval at 10.
                            codeRateUpdateTime = 10;

                            if (channelOldSelected != channelCurSelected) {
                                isChannelChange = true;
                            }
                            curSelectedMonitor = devices.get(channelCurSelected);
                            cutMonitor(channelCurSelected);

                        }

                        break;
                    }

                    case "com.welteren.gcd10000.RET_GET_MIRROR_MODE": {
                        mMirrorMode = intent.getStringExtra("mode");
                        if ("ok".equals(result)) {
                            // Only "center" selects the mirror icons. Other modes leave them
                            // unchanged.
                            if ("center".equals(mMirrorMode)) {
                                ivMirror.setSelected(true);
                                ivMirrorLand.setSelected(true);
                            }
                        }
                    }
                    break;

                    case "com.welteren.gcd10000.RET_SET_MIRROR_MODE": {
                        exitDialog.dismiss();
                        if ("ok".equals(result)) {
                            // The reply carries no mode, so success simply flips the current icon
                            // state.
                            if (ivMirror.isSelected() || ivMirrorLand.isSelected()) {
                                ivMirror.setSelected(false);
                                ivMirrorLand.setSelected(false);
                            } else {
                                ivMirror.setSelected(true);
                                ivMirrorLand.setSelected(true);
                            }
                        } else if ("unsupport".equals(result)) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.mirror_toast_unsupport));
                        } else {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.modify_fail));
                        }

                        break;
                    }

                    case "DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS": {
                        int status_device = intent.getIntExtra("status", -1);
                        // Status updates are handled only for a screen opened from a notification.
                        if (notiDid == null || notiDid.length() == 0){
                            return;
                        }

                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }

                        if (status_device == 1) {
                            List<ChannelInfo> channelInfos = new ArrayList<ChannelInfo>(1);
                            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(notiDid);
                            int channel_ = 0;
                            // A single-channel device always uses channel 0 and ignores
                            // notiChannel. Otherwise notiChannel must be numeric.
                            if(deviceInfo.getChannelSize() != 1) {
                                channel_ = Integer.parseInt(notiChannel);
                            }
                            channelInfos.add(new ChannelInfo(notiDid, channel_, false, "", deviceInfo.getNickName(), 1));
                            startAutoPlay(channelInfos);

                            getDevCap(notiDid);

                            DevicesManage.getInstance().cmd902(notiDid, "GET /PTZ/1/Config", "");

                        } else {
                            // 设备不在线
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.device_offline));
                            // An offline device closes the screen after the toast.
                            finish();
                        }

                        break;
                    }

                    default:
                        break;
                }
            }

        };

        // Runs on the main looper, so every case may touch views directly.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100: {
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.request_timeout));
                        }

                        break;
                    }

                    case 160: {
                        if (!offLineDidPositions.isEmpty()) {
                            int i = msg.arg1;
                            MonitorInfo monitorInfo = devices.get(i);
                            if (monitorInfo.isOffLine) {
                                monitorView.setViewVisibility(19000, View.VISIBLE, i);
                                monitorView.setViewVisibility(16000, View.GONE, i);
                            }
                            if (offLineDidPositions.contains(i)) {
                                // Removes by value, via indexOf, because remove(int) would treat
                                // the position number as a list index.
                                offLineDidPositions.remove(offLineDidPositions.indexOf(Integer.valueOf(i)));
                            }
                        }
                        break;
                    }

                    case 190: {
                        monitorView.setViewVisibility(16000, View.GONE, msg.arg1);
                        break;
                    }

                    case 180: {
                        int position = msg.arg1;
                        String tittle = (String) msg.obj;
                        monitorView.setTextTitle(position, tittle);
                        break;
                    }

                    case 140:
                        if(exitDialog.isShowing()) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.request_timeout).toString());
                            exitDialog.dismiss();
                        }
                        break;

                    // Shows the dialog and arms the 10 s timeout (140). 140 closes the dialog with
                    // a timeout toast.
                    case 130:
                        exitDialog.show();
                        handler.sendEmptyMessageDelayed(140, 10000);
                        break;

                    case 300:{
                        if (exitDialog != null && exitDialog.isShowing()) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.request_timeout));
                            finish();
                        }
                        break;
                    }

                    case 250: {
                        // Keeps the time string of the current timeline position and redraws
                        // whichever timeline matches the current orientation mode.
                        String middleTimeStr = TimeUtils.long2String(middleTimeLong);
                        streamPlaybackTime = middleTimeStr;
                        if (!fullScreen) {
                            mRuleView.setCalstuff(middleTimeLong, remoteFileList, startTimeByMills,
                                    endTimeByMills);
                        } else {
                            mlandRuleview.setCalstuff(middleTimeLong, remoteFileList, startTimeByMills,
                                    endTimeByMills);
                        }
                        break;
                    }

                    case 270: {
                        mTitle.setText(currentDate);
                        break;
                    }

                    case 280: {
                        resetSupportAudio();
                        break;
                    }
                    // Like 130, but its timeout (300) closes the whole screen instead of only the
                    // dialog.
                    case 290: {
                        exitDialog.show();
                        handler.sendEmptyMessageDelayed(300, 10000);
                        break;
                    }

                    case 401:
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }

                        mDataContent.setVisibility(View.VISIBLE);
                        break;

                    case 402:
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }
                        break;

                    case 403:
                        canScrollByObsSeek = true;
                        break;

                    case 14000: {

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlMonitorContent.getLayoutParams();
                        // Full screen fills the parent. Otherwise the stored height is used.
                        if (fullScreen) {
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            params.height = height;
                        }
                        rlMonitorContent.setLayoutParams(params);

                        // In full screen, the playback area fills the screen on position 1 and the
                        // single-channel live tile fills it on position 0.
                        if(curDeviceInfo != null && fullScreen && mLastPosition == 1) {
                            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) playbackContent.getLayoutParams();

                            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            playbackContent.setLayoutParams(params2);
                        }

                        if(curDeviceInfo != null && curDeviceInfo.getChannelSize() == 1 && fullScreen && mLastPosition == 0) {

                            LinearLayout monitorLayout = findMonitorOutLayoutForIpc(channelCurSelected);
                            if (monitorLayout != null) {
                                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) monitorLayout.getLayoutParams();

                                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                monitorLayout.setLayoutParams(params2);
                            }
                        }

                        if(curDeviceInfo != null && fullScreen) {
                            liveXYRatio = 0;
                            params = (RelativeLayout.LayoutParams) layoutSmallControl.getLayoutParams();
                            // The bottom margin is restored only when a positive value was saved
                            // earlier.
                            if(smallLayoutMarginBottom > 0) {
                                LogUtils.e("live_", "full reset:" + smallLayoutMarginBottom);
                                params.bottomMargin = smallLayoutMarginBottom;
                                layoutSmallControl.setLayoutParams(params);
                            }
                        }
                        break;
                    }

                    case 170: {
                        int i = msg.arg1;
                        MonitorInfo monitorInfo = devices.get(i);// 获取到Item
                        closeSingleVideoByOnline(monitorInfo);
                        break;
                    }

                    case 220: {
                        // The dialog is not shown on a finishing activity, whose window may
                        // already be gone.
                        if (!isFinishing()) {
                            exitDialog.show();
                            mDataContent.setVisibility(View.GONE);
                            handler.sendEmptyMessageDelayed(230, 1000 * 15);
                        }
                        break;
                    }

                    case 230:
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.request_timeout).toString());
                        }
                        break;
                }
            }
        };

        // Hides the auto-hiding controls when posted.
        mAutoHideRunnable = () -> viewModel.setShowData(false);

        onGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                return handlerFlingByNetConn(e1, e2);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                viewModel.setShowData(true);
                // Single-channel devices and PTZ-capable tiles consume the double tap without
                // switching layout.
                if (curDeviceInfo.getChannelSize() == 1) {
                    return true;
                }
                if (curSelectedMonitor.monitor.isPTZCap) {
                    return true;
                }
                // The selected tile must hold a device and lie within that device's channel count.
                // Otherwise only a toast is shown.
                if (curSelectedMonitor.getDid().length() > 0 && channelCurSelected <= curSelectedMonitor.getChannelSize() - 1) {
                    if (isInitMode == ChannelType.FOUR) {
                        if (channelType == ChannelType.ONE) {
                            viewFourChannel();
                        } else {
                            viewOneChannel();
                            if (mCapCache != null) {

                                // The capability cache is keyed by the 1-based channel, while tile
                                // positions are 0-based. Hence the + 1.
                                showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                            }
                        }
                    } else if (isInitMode == ChannelType.NINE) {
                        if (channelType == ChannelType.ONE) {
                            viewNineChannel();

                        } else {
                            viewOneChannelbyInitMode();
                            if (mCapCache != null) {
                                showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                            }
                        }
                    } else if (isInitMode == ChannelType.HEX) {
                        if (channelType == ChannelType.ONE) {
                            viewHexChannel();
                        } else {
                            viewOneChannelbyInitMode();
                            if (mCapCache != null) {
                                showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                            }
                        }
                    }
                    // When returning to one channel in full screen, the control bar goes back to
                    // state 20 and the recorder talk panel is hidden.
                    if (channelType == ChannelType.ONE && fullScreen) {
                        controlBarView = 20;
                        UIUtils.setVisibility(ll_speak_nvr_land,false);
                        resetControlBarStatus();
                    }
                    if (speakViewModel != null){
                        speakViewModel.setMonitorChangeData(channelType == ChannelType.ONE);
                    }
                    reQueryQuality();
                } else {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.channel_list_null));
                }

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                viewModel.setShowData(true);
                if (channelType == ChannelType.FOUR) {
                    cutMonitor(channelCurSelected);
                } else {
                    cutMonitorByInitMode(channelCurSelected);
                }
                if (channelType != ChannelType.ONE && mCapCache != null) {
                    showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                }

                reQueryQuality();

                // While state 40 is showing, tapping a tile other than the one whose day/night
                // mode was being edited resets that mode display and closes the bar.
                if (controlBarView == 40) {
                    if (curSelectedMonitor.getPosition() != preIrcutMonitorPositon) {
                        resetIrcutTv(0);
                        controlBarView = 20;
                        resetControlBarStatus();
                        return true;
                    }
                }
                return true;
            }
        };

        // Posts 100 to obsHandler, which dismisses the dialog with a timeout toast. The showing
        // check happens here, before posting.
        exitRunnalbe = new Runnable() {
            @Override
            public void run() {
                if (exitDialog != null && exitDialog.isShowing()) {
                    obsHandler.sendEmptyMessage(100);
                }
            }
        };

        onTimeSeeklistener = new ZFTimeLine.OnTimeSeeklistener() {

            @Override
            public void updatePlay(long time, boolean isViewed) {
                // isViewed true means the timeline is only being dragged, so just the time label
                // is updated. false means the drag ended and a seek is issued.
                if (isViewed) {
                    if (fullScreen) {
                        if (mPlaybackTimeLand.getVisibility() != View.VISIBLE) {
                            mPlaybackTimeLand.setVisibility(View.VISIBLE);
                        }
                        mPlaybackTimeLand.setText(TimeUtils.long2String(time));
                    } else {
                        if (mPlaybackTime.getVisibility() != View.VISIBLE) {
                            mPlaybackTime.setVisibility(View.VISIBLE);
                        }
                        mPlaybackTime.setText(TimeUtils.long2String(time));
                    }
                } else {

                    if (isObsPlayback) {
                        // Cloud seek runs only when obsEnableSeek is set. Otherwise nothing
                        // happens, and the local seek branch is not used either.
                        if(obsEnableSeek) {
                            isOpenSeek = true;
                            LogUtils.i("live_", "updatePlay..scroll obs..");

                            Calendar seekCalendar = Calendar.getInstance();
                            seekCalendar.setTimeInMillis(time);
                            int year = seekCalendar.get(Calendar.YEAR);
                            int month = seekCalendar.get(Calendar.MONTH) + 1;
                            int day = seekCalendar.get(Calendar.DATE);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            int second = calendar.get(Calendar.SECOND);

                            @SuppressLint("SimpleDateFormat") String dateStr = new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date(time));
                            String.format(Locale.ENGLISH, "%04d%02d%02d %02d%02d", year, month, day, hour, minute, second);
                            // The I-frame search window covers the whole day of the seek time,
                            // from 000000 to 240000.
                            String startTimeStr = String.format(Locale.ENGLISH, "%04d%02d%02d %06d", year, month, day, 0);
                            String endTimeStr = String.format(Locale.ENGLISH, "%04d%02d%02d %06d", year, month, day, 240000);
                            DevicesManage.getInstance().obsGetIFrameByTime(obsDevID, obsDevChannel, "0", dateStr, startTimeStr, endTimeStr, userId, new ObsRetListener() {
                                @Override
                                public void retObsRecordList(List<RecordListVO> recordLists) {

                                }

                                @Override
                                public void getInfoByMonth(String str) {


                                }

                                @Override
                                public void retObsFile(OBS_FILE obsFile) {
                                    // When no file is found, isOpenSeek is cleared so later
                                    // scrolls are not treated as an open seek.
                                    if (obsFile == null) {
                                        isOpenSeek = false;
                                        return;
                                    }
                                    // Scrolling driven by the seek is blocked for one second;
                                    // message 403 re-enables it.
                                    canScrollByObsSeek = false;
                                    handler.sendEmptyMessageDelayed(403, 1000);
                                    DevicesManage.getInstance().obsSeekPrepare();
                                    String key = getDidNumber(curDeviceInfo.getDid());
                                    LogUtils.e("liveview_", "key:" + key);
                                    int ret = DevicesManage.getInstance().obsPlaybackPrepare(obsDevChannel, key);
                                    // Playback restarts from the seek point only when prepare
                                    // returns 0. On any other value, isOpenSeek stays set.
                                    if(ret == 0){
                                        DevicesManage.getInstance().obsSeekPlaybackStart();
                                        isOpenSeek = false;
                                    }
                                }
                            });
                            return;
                        }
                    } else {
                        // No seek is sent while local playback is paused.
                        if (mediaCurState != MEDIA_STATE_PAUSED) {
                            isOpenSeek = true;
                            seekTimeCount = 1;
                            String seekTime = TimeUtils.formatP6SToString(time);
                            // Single-channel devices are told to resume before the seek command.
                            if (curDeviceInfo.getChannelSize() == 1) {
                                DevicesManage.getInstance().playbackPause(curDeviceInfo.getDid(), "false");
                            }
                            DevicesManage.getInstance().playbackSeek(curDeviceInfo.getDid(), seekTime);
                            mPlaybackTime.setVisibility(View.GONE);
                            mPlaybackTimeLand.setVisibility(View.GONE);
                            // Message 220 shows the waiting dialog and arms a 15 s timeout (230).
                            // A playback-start reply cancels that timeout.
                            handler.sendEmptyMessage(220);
                        }
                    }

                }
            }

            @Override
            public void setVisibility(boolean isShow, String time) {

            }

            @Override
            public void addCallback() {

            }

            @Override
            public void removeCallback() {

            }
        };

        updateCalendarInterface = new UpdateReturnCalendarInterface() {

            @Override
            public void updateCalendar(int currentYear, int currentMonth) {
                LiveOrBackActivity.this.currentYear = currentYear;
                LiveOrBackActivity.this.currentMonth = currentMonth;
                // The selected day is reset and the old month's day marks are cleared before the
                // new month is queried.
                LiveOrBackActivity.this.currentDay = 0;
                calendarView.mRecordTimeInfo.nDayBits.clear();
                calendarView.updateCalendar();
                if (isObsPlayback) {
                    // The month is padded to two digits, so 3 becomes "03". The phone's default
                    // time zone id is sent with the cloud query.
                    Calendar c = Calendar.getInstance();
                    String monthStr = String.format("%02d",currentMonth);
                    TimeZone timeZone = c.getTimeZone();
                    obsGetRecordInfoByMonth(currentYear + "-" + monthStr, timeZone.getID(), obsDevID, obsDevChannel, null, "0");
                    return;
                }
                searchRecordMonth(LiveOrBackActivity.this.currentYear, LiveOrBackActivity.this.currentMonth);

            }

            @Override
            public boolean selectDay(int currentYear, int currentMonth, int currentDay, boolean isCannel) {

                // Only records the chosen month and day. Loading happens elsewhere.
                LiveOrBackActivity.this.selectMonth = currentMonth;
                LiveOrBackActivity.this.currentDay = currentDay;

                return true;
            }
        };

        playBackonGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Both tap callbacks set the same state, so a tap reported through either one
                // shows the controls.
                viewModel.setShowData(true);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                viewModel.setShowData(true);
                return super.onSingleTapUp(e);
            }
        };

        onShakeListener = new RockerOldView.OnShakeListener() {
            @Override
            public void direction(RockerOldView.Direction direction) {
                getDirection(direction);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        };

        obsHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 602:
                        String serial = (String) msg.obj;
                        // The user id is stored under the username plus "_userId". It is -1 when
                        // absent.
                        String name = session.getString("username", "");
                        long id = session.getLong(name + "_userId", -1);
                        ObsServerApi.obsGetStoreChannel(curDeviceInfo.getDid(), id, serial, 1, obsHandler);
                        break;

                    case 100:
                        exitDialog.dismiss();
                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.request_timeout));
                        break;
                    case 603://创建token
                        exitDialog.dismiss();
                        // The web view opens only when a token was created. The dialog is closed
                        // either way.
                        if (ObsOkhttpManager.token.length() > 0) {
                            Intent i = new Intent(LiveOrBackActivity.this, ObsWebViewActivity.class);
                            i.putExtra("did", curDeviceInfo.getDid());
                            startActivity(i);
                            finish();
                        }
                        break;

                    case 604:
                        exitDialog.dismiss();
                        // Opens the cloud web view for this device and closes the current screen.
                        Intent i0 = new Intent(LiveOrBackActivity.this, ObsWebViewActivity.class);
                        i0.putExtra("did", curDeviceInfo.getDid());
                        startActivity(i0);
                        finish();
                        break;

                    case 605:
                        exitDialog.dismiss();
                        Intent i1 = new Intent(LiveOrBackActivity.this, ObsWebViewActivity.class);
                        i1.putExtra("did", curDeviceInfo.getDid());
                        startActivity(i1);
                        finish();
                        break;

                    case 607:
                        obsServerEnable = true;
                        break;

                    case 606:
                        // The server is marked unavailable. Each stop time is replaced only when
                        // its flag is set, otherwise the previous value stays.
                        obsServerEnable = false;
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            if (bundle.getBoolean("sale", false)) {
                                saleStopTime = bundle.getString("sale_time", "");
                            }
                            if (bundle.getBoolean("indexes", false)) {
                                indexesStopTime = bundle.getString("indexes_time", "");
                            }
                            if (bundle.getBoolean("store", false)) {
                                storeStopTime = bundle.getString("store_time", "");
                            }
                        }
                        break;
                }
            }
        };

        // Posts 100 to the main handler only while the dialog is still showing. 100 checks again
        // before dismissing.
        exitDialogRunn = new Runnable() {
            @Override
            public void run() {
                if (exitDialog != null && exitDialog.isShowing()) {
                    handler.sendEmptyMessage(100);
                }
            }
        };
    }
}
