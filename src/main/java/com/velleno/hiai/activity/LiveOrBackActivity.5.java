package com.velleno.hiai.activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.core.widget.device.GestureDetector;
import com.welteren.gcd10000.global.FList;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.controller.NVRSpeakController;
import com.velleno.hiai.activity.viewmodels.AutoHideViewModel;
import com.velleno.hiai.activity.viewmodels.NVRSpeakViewModel;
import com.velleno.hiai.fragment.LiveChooseFragment;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.kotlin.constants.LocalConfig;
import com.velleno.hiai.model.ChannelInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.view.RockerOldView;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.p6slite.lib.cmd.CmdManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This screen shows live video or playback for one device, switching between the two fragments in
 * content_frame_layout.
 */
public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {
    /**
     * These are the fragment tags, indexed by mLastPosition: 0 for live view, 1 for playback.
     */
    private static final String[] TAGS = {"LIVEVIEW", "PLAYBACK"};

    private ChannelType channelType; //当前渲染的模式

    private ImageView iv_capture_click, iv_nvr_ptz_close;//竖屏截图
    private ImageView iv_ptz_up, iv_ptz_left, iv_ptz_down, iv_ptz_right;

    private ZFTimeLine mRuleView, mlandRuleview;
    private LinearLayout mLandControlBar, mllPlayLand;
    private LinearLayout mllPlay;
    private RelativeLayout mPlaybackBarLand;
    //横屏顶部
    private LinearLayout modeLLayoutLand;
    private View ll_speak_nvr_land; // 横屏NVR底部
    private ImageView mImgOneLand, mImgFourLand, mImgNineLand, mImgHexLand;
    private ImageView mImgQualityLand;
    private ImageView mImgSoundLand;
    private ImageView mImgCaptureLand;
    private ImageView mImgRecordLand;
    private ImageView mImgPtzLand;
    private ImageView mImgIrcut;
    private ImageView mImgSpeakLand;
    private ImageView mImgPlayBackSoundLand;
    private LinearLayout ircutLayoutLand;
    private RelativeLayout layoutSmallControl;
    private LinearLayout layout_land_ptz_zoom, layout_land_ptz_focus;
    private LinearLayout layout_land_ptz_watch, layout_land_ptz_cruise;
    private CheckBox land_ptz_auto, land_ptz_zoom, land_ptz_focus, land_ptz_watch, land_ptz_cruise;
    private ImageView land_ivWatchStart, land_ivWatchStop, land_ivCruiseStart, land_ivCruiseStop;

    private String notiDid, notiChannel;

    private TextView chooseLiveview;
    private TextView choosePlayback;
    private ImageView btn_set;

    private ChannelType isInitMode;

    private DEV_CAP cap;
    public DeviceInfo curDeviceInfo; // 默认设备信息

    private CapCacheForLive mCapCache;

    private LiveChooseFragment liveChooseFragment;// 实时视频选择界面
    private Fragment mLastFragment;// Fragment替换辅助变量

    private int mLastPosition;
    private ArrayList<MonitorInfo> nextDecices;
    private ArrayList<MonitorInfo> closeLists;

    private int height;
    private StringBuilder nickName;
    private LinearLayout modeLLayout;

    //obs  view
    private ImageView ivObsError;
    private ImageView btn_obs;
    private ImageView ivCruiseStart, ivCruiseStop;
    private ImageView ivWatchStart, ivWatchStop;
    private Button btnObsPlayback;
    private Button btnObsQuickOpen;
    private Button btnSdPlayback;
    private GestureDetector gestureDetector;
    private LinearLayout nvrSmoothLayout;

    private ImageView backScreenLand;
    private Calendar calendar;
    private Dialog exitDialog;
    private TextView highPlaybackQuality;
    private TextView highQuality;
    private TextView highQualityLand;
    private TextView ircutColor;
    private TextView ircutColorLand;
    private TextView ircutIntelli;
    private TextView ircutIntelliLand;
    private TextView ircutNormal;
    private TextView ircutNormalLand;
    private ImageView ivAlarmOutLand;
    private ImageView ivMirror;
    private ImageView ivMirrorLand;
    private ImageView ivPeople;
    private ImageView ivPeopleLand;
    private ImageView ivPtzFocusPlus;
    private ImageView ivPtzFocusReduce;
    private ImageView ivPtzZoomPlus;
    private ImageView ivPtzZoomReduce;
    private ImageView ivRightAlarm;
    private RockerOldView iv_rocker;
    private ImageView landIvPtzFocusPlus;
    private ImageView landIvPtzFocusReduce;
    private ImageView landIvPtzZoomPlus;
    private ImageView landIvPtzZoomReduce;
    private String loginMode;
    private TextView lowQuality;
    private TextView lowQualityLand;
    private Handler mCmdHandler;
    private CmdManager mCmdManager;
    private ImageView mImgFour;
    private ImageView mImgHex;
    private ImageView mImgNine;
    private ImageView mImgOne;
    private ImageView mImgPlayBackSound;
    private RelativeLayout mImgPtzEast;
    private RelativeLayout mImgPtzNorth;
    private RelativeLayout mImgPtzSouth;
    private RelativeLayout mImgPtzWest;
    private ImageView mLeftBtn;
    private ViewGroup mRootView;
    private Monitor mSingleMonitor;
    private TextView mTitle;
    private TextView mTvSpeed;
    private TextView mTvchannel;
    private int m_timezoneOffset;
    private TextView midPlaybackQuality;
    private TextView midQuality;
    private TextView midQualityLand;
    private MonitorView monitorView;
    private String myDay;
    private String myMonth;
    private String myYear;

    /**
     * This wires the view models and listeners, then reads the intent to choose the live, playback
     * or remote-record entry path.
     */
    private void initDatas() {
        viewModel = new ViewModelProvider(LiveOrBackActivity.this).get(AutoHideViewModel.class);
        viewModel.getShowData().observe(LiveOrBackActivity.this, isShow -> {

            if (fullScreen) {
                if (mLastPosition == 0) {
                    if (!isShow) {
                        backScreenLand.setVisibility(View.GONE);
                        ivAlarmOutLand.setVisibility(View.GONE);
                        mLandControlBar.setVisibility(View.GONE);
                        // controlBarView selects which landscape bar the hide and show calls act
                        // on. The speak view model sets it to 60 while the NVR speak panel is
                        // shown and back to 20 otherwise. Any other value falls through to the
                        // quality bar.
                        if (controlBarView == 20) {
                            modeLLayoutLand.setVisibility(View.GONE);
                            shakeHeadLayout.setVisibility(View.GONE);
                        } else if (controlBarView == 40) {
                            ircutLayoutLand.setVisibility(View.GONE);
                        } else if (controlBarView == 50) {
                            ptzLayoutLand.setVisibility(View.GONE);
                        } else if (controlBarView == 60) {
                            UIUtils.setVisibility(ll_speak_nvr_land,false);
                        } else {
                            qualityLLayoutLand.setVisibility(View.GONE);
                        }
                    } else {
                        backScreenLand.setVisibility(View.VISIBLE);
                        mLandControlBar.setVisibility(View.VISIBLE);
                        if (controlBarView == 20) {
                            if (curDeviceInfo.getChannelSize() > 1) {
                                modeLLayoutLand.setVisibility(View.VISIBLE);
                            } else {
                                showMirror();
                                showPeopleTrack();
                            }
                        } else if (controlBarView == 40) {
                            ircutLayoutLand.setVisibility(View.GONE);
                        } else if (controlBarView == 50) {
                            ptzLayoutLand.setVisibility(View.VISIBLE);
                            if (cap != null) {
                                if ("true".equalsIgnoreCase(cap.isShakingHead)) {
                                    layout_land_ptz_zoom.setVisibility(View.GONE);
                                    layout_land_ptz_focus.setVisibility(View.GONE);
                                }
                            }
                        } else if (controlBarView == 60){
                            UIUtils.setVisibility(ll_speak_nvr_land,true);
                        }else {
                            qualityLLayoutLand.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    int visibility = isShow ? View.VISIBLE : View.GONE;
                    mPlaybackBarLand.setVisibility(visibility);
                    backScreenLand.setVisibility(visibility);
                    mImgPlayBackSoundLand.setVisibility(visibility);
                    mllPlayLand.setVisibility(visibility);
                    // The landscape speed control only follows the bars for multi-channel devices
                    // whose did passes DIDUtils.isDid.
                    if(curDeviceInfo.getChannelSize()>1 && DIDUtils.isDid(curDeviceInfo.getDid())){
                        playback_speed_land.setVisibility(visibility);
                    }

                }
            } else {
                UIUtils.setVisibility(layoutSmallControl, isShow);
            }

            // The overlay on every channel in devices follows the same visibility as the bars.
            for (MonitorInfo i : devices) {
                monitorView.setViewVisibility(17000, (isShow ? View.VISIBLE : View.GONE), i.getChannel());
            }

            // 显示后4秒自动隐藏
            if (isShow) {
                // Removing before posting restarts the 4-second hide timer on every show instead
                // of stacking several hides. Every touch on mSingleMonitor shows the bars again,
                // so each touch extends the timer.
                handler.removeCallbacks(mAutoHideRunnable);
                handler.postDelayed(mAutoHideRunnable, 4000L);
            }

        });

        speakViewModel = new ViewModelProvider(LiveOrBackActivity.this).get(NVRSpeakViewModel.class);
        speakViewModel.getChannelData().observe(LiveOrBackActivity.this, channel -> {
            // The channel event toggles between single view and the grid the activity started in.
            // FOUR returns through viewOneChannel, while NINE and HEX use
            // viewOneChannelbyInitMode. Any other start mode ignores the event.
            if (isInitMode == ChannelType.FOUR) {
                if (channelType == ChannelType.ONE) {
                    viewFourChannel();
                } else {
                    viewOneChannel();
                    if (mCapCache != null) {
                        // The cache is queried with the one-based channel number, so the
                        // zero-based selection gets + 1.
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

        });

        speakViewModel.getCurNVRSpeakStatus().observe(LiveOrBackActivity.this, status -> {
            LogUtils.e("TAG","speakViewModel = " + status);
            switch (status) {
                case START_SPEAK:
                    // In single-channel view, talk targets the selected channel (zero-based
                    // channelCurSelected + 1) and opens the speak stream here. In grid view, only
                    // remoteSpeakNotPlay and the "start" command are sent.
                    if (channelType == ChannelType.ONE) {
                        DevicesManage.getInstance().startTalkByChannel(curDeviceInfo.getDid(), channelCurSelected + 1);
                        DevicesManage.getInstance().speak(curDeviceInfo.getDid(), "start");
                        // AppNoAEC picks the overload with the extra trailing false; otherwise the
                        // three-argument form is used. STOP_SPEAK does not repeat this split.
                        if (curDeviceInfo.AppNoAEC) {
                            DevicesManage.getInstance().openRemoteSpeakStream(curDeviceInfo.getDid(), curDeviceInfo.getChannelSize(), false, false);
                        } else {
                            DevicesManage.getInstance().openRemoteSpeakStream(curDeviceInfo.getDid(), curDeviceInfo.getChannelSize(), false);
                        }
                    } else {
                        DevicesManage.getInstance().remoteSpeakNotPlay(true);
                        DevicesManage.getInstance().speak(curDeviceInfo.getDid(), "start");
                    }
                    break;
                case STOP_SPEAK:
                    if (channelType == ChannelType.ONE) {
                        DevicesManage.getInstance().stopTalkByChannel(curDeviceInfo.getDid(), channelCurSelected + 1);
                        DevicesManage.getInstance().speak(curDeviceInfo.getDid(), "stop");
                        DevicesManage.getInstance().closeRemoteSpeakStream(curDeviceInfo.getDid(), false);
                    } else {
                        DevicesManage.getInstance().remoteSpeakNotPlay(false);
                        DevicesManage.getInstance().speak(curDeviceInfo.getDid(), "stop");
                    }
                    break;
                // OPEN_NVR_SOUND is inverted between views. Single view stops channel 0 talk,
                // closes the speak stream and opens audio decode. Grid view closes decode and
                // opens talk and stream on channel 0.
                case OPEN_NVR_SOUND:
                    if (channelType == ChannelType.ONE) {
                        DevicesManage.getInstance().stopTalkByChannel(curDeviceInfo.getDid(), 0);
                        DevicesManage.getInstance().closeRemoteSpeakStream(curDeviceInfo.getDid(), true);
                        DevicesManage.getInstance().openAudioDecode(curDeviceInfo.getDid());
                    } else {
                        DevicesManage.getInstance().closeAudioDecode(curDeviceInfo.getDid());
                        DevicesManage.getInstance().startTalkByChannel(curDeviceInfo.getDid(), 0);
                        if (curDeviceInfo.AppNoAEC) {
                            DevicesManage.getInstance().openRemoteSpeakStream(curDeviceInfo.getDid(), curDeviceInfo.getChannelSize(), true, false);
                        } else {
                            DevicesManage.getInstance().openRemoteSpeakStream(curDeviceInfo.getDid(), curDeviceInfo.getChannelSize(), true);
                        }

                    }
                    break;
                // Closing NVR sound tears down decode, channel 0 talk and the speak stream the
                // same way in every view.
                case CLOSE_NVR_SOUND:
                    DevicesManage.getInstance().closeAudioDecode(curDeviceInfo.getDid());
                    DevicesManage.getInstance().stopTalkByChannel(curDeviceInfo.getDid(), 0);
                    DevicesManage.getInstance().closeRemoteSpeakStream(curDeviceInfo.getDid(), true);
                    break;
            }
        });

        speakViewModel.getCurNVRSpeakImage().observe(LiveOrBackActivity.this,status -> {
            switch (status){
                case START_IPC_IMAGE:
                    startSpeakImage();
                    break;

                case STOP_IPC_IMAGE:
                    stopSpeakImage();
                    break;
            }
        });

        speakViewModel.getShowData().observe(LiveOrBackActivity.this, isShow -> {
            // Showing the NVR speak panel moves the landscape bar to mode 60, and hiding it
            // returns to 20.
            controlBarView = isShow ? 60 : 20;
            resetControlBarStatus();
        });

        btn_set.setOnClickListener(this);
        btn_obs.setOnClickListener(this);

        // These two bars are raised so they draw above the video views.
        mLandControlBar.bringToFront();
        ptzLayoutLand.bringToFront();
        initViewFragments();
        iv_capture_click.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        ivRightAlarm.setOnClickListener(this);
        chooseLiveview.setOnClickListener(this);
        choosePlayback.setOnClickListener(this);
        ivObsError.setOnClickListener(this);
        mImgOne.setOnClickListener(this);
        mImgFour.setOnClickListener(this);
        mImgNine.setOnClickListener(this);
        mImgHex.setOnClickListener(this);
        mImgOneLand.setOnClickListener(this);
        mImgFourLand.setOnClickListener(this);
        mImgNineLand.setOnClickListener(this);
        mImgHexLand.setOnClickListener(this);

        lowQuality.setOnClickListener(this);
        midQuality.setOnClickListener(this);
        highQuality.setOnClickListener(this);
        lowQualityLand.setOnClickListener(this);
        midQualityLand.setOnClickListener(this);
        highQualityLand.setOnClickListener(this);
        midPlaybackQuality.setOnClickListener(this);
        highPlaybackQuality.setOnClickListener(this);

        showFullScreen.setOnClickListener(this);
        ivPeople.setOnClickListener(this);
        ivMirror.setOnClickListener(this);

        ivPeopleLand.setOnClickListener(this);
        ivMirrorLand.setOnClickListener(this);
        backScreenLand.setOnClickListener(this);
        ivAlarmOutLand.setOnClickListener(this);
        mImgSoundLand.setOnClickListener(this);
        mImgCaptureLand.setOnClickListener(this);
        mImgRecordLand.setOnClickListener(this);
        mImgPtzLand.setOnClickListener(this);
        mImgQualityLand.setOnClickListener(this);
        mImgIrcut.setOnClickListener(this);
        ircutNormal.setOnClickListener(this);
        ircutColor.setOnClickListener(this);
        ircutIntelli.setOnClickListener(this);
        ircutNormalLand.setOnClickListener(this);
        ircutColorLand.setOnClickListener(this);
        ircutIntelliLand.setOnClickListener(this);
        ptz_auto.setOnClickListener(this);
        ptz_zoom.setOnClickListener(this);
        ptz_focus.setOnClickListener(this);
        ptz_watch.setOnClickListener(this);
        ptz_cruise.setOnClickListener(this);
        land_ptz_auto.setOnClickListener(this);
        land_ptz_zoom.setOnClickListener(this);
        land_ptz_focus.setOnClickListener(this);
        land_ptz_watch.setOnClickListener(this);
        land_ptz_cruise.setOnClickListener(this);
        ivWatchStart.setOnClickListener(this);
        ivWatchStop.setOnClickListener(this);
        ivCruiseStart.setOnClickListener(this);
        ivCruiseStop.setOnClickListener(this);
        land_ivWatchStart.setOnClickListener(this);
        land_ivWatchStop.setOnClickListener(this);
        land_ivCruiseStart.setOnClickListener(this);
        land_ivCruiseStop.setOnClickListener(this);
        ptzAutoBar.setOnClickListener(this);
        ptzWatchBar.setOnClickListener(this);
        ptzCruiseBar.setOnClickListener(this);

        final SpeakListener speakListener = new SpeakListener();
        // The first tap only asks for audio permission. Once it is granted, SpeakListener replaces
        // this click listener and also takes touches, so talking starts from the next press. If it
        // is denied, this lambda stays and asks again on the next tap.
        mImgSpeakLand.setOnClickListener(v -> PermissionUtils.checkAudioPermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) {
                    mImgSpeakLand.setOnClickListener(speakListener);
                    mImgSpeakLand.setOnTouchListener(speakListener);
                }
            }
        }));
        mllPlay.setOnClickListener(this);
        mllPlayLand.setOnClickListener(this);
        mImgPlayBackSound.setOnClickListener(this);
        mImgPlayBackSoundLand.setOnClickListener(this);
        mRuleView.setOnTimeSeeklistener(onTimeSeeklistener);
        mlandRuleview.setOnTimeSeeklistener(onTimeSeeklistener);
        mTvchannel.setOnClickListener(this);
        mTvSpeed.setOnClickListener(this);
        playback_speed_land.setOnClickListener(this);
        playback_quality.setOnClickListener(this);
        PTZListener ptzListener = new PTZListener();
        mImgPtzEast.setOnTouchListener(ptzListener);
        mImgPtzWest.setOnTouchListener(ptzListener);
        mImgPtzSouth.setOnTouchListener(ptzListener);
        mImgPtzNorth.setOnTouchListener(ptzListener);
        ivPtzZoomPlus.setOnTouchListener(ptzListener);
        ivPtzZoomReduce.setOnTouchListener(ptzListener);
        ivPtzFocusPlus.setOnTouchListener(ptzListener);
        ivPtzFocusReduce.setOnTouchListener(ptzListener);
        landIvPtzZoomPlus.setOnTouchListener(ptzListener);
        landIvPtzZoomReduce.setOnTouchListener(ptzListener);
        landIvPtzFocusPlus.setOnTouchListener(ptzListener);
        landIvPtzFocusReduce.setOnTouchListener(ptzListener);
        iv_nvr_ptz_close.setOnClickListener(this);
        rockerView.setCallBackMode(RockerOldView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rockerView.setOnShakeListener(RockerOldView.DirectionMode.DIRECTION_4_ROTATE_45, onShakeListener);
        iv_rocker.setCallBackMode(RockerOldView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        iv_rocker.setOnShakeListener(RockerOldView.DirectionMode.DIRECTION_4_ROTATE_45, onShakeListener);
        btnObsPlayback.setOnClickListener(this);
        btnSdPlayback.setOnClickListener(this);
        btnObsQuickOpen.setOnClickListener(this);

        // 初始化手势监听
        gestureDetector = new GestureDetector(this, onGestureListener);
        totalDevices = new ArrayList<>();
        playDevices = new ArrayList<>();
        nextDecices = new ArrayList<>();
        openLists = new ArrayList<>();
        closeLists = new ArrayList<>();

        iv_ptz_up.setAlpha(0.6f);
        iv_ptz_left.setAlpha(0.6f);
        iv_ptz_down.setAlpha(0.6f);
        iv_ptz_right.setAlpha(0.6f);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlMonitorContent.getLayoutParams();
        // Portrait sizes the video area to 4:3 from the screen width, so a width of 1080 gives
        // 810. Landscape lets it fill the parent, but height still stores three quarters of
        // heightPixels.
        if (isScreenOriatationPortrait(this)) {
            height = dm.widthPixels * 3 / 4;
            layoutParams.height = dm.widthPixels * 3 / 4;
        } else {
            height = dm.heightPixels * 3 / 4;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        rlMonitorContent.setLayoutParams(layoutParams);

        this.regFilter();// 注册广播

        quality_smooth = getText(R.string.record_quality_smooth).toString();
        quality_distinct = getText(R.string.record_quality_SD).toString();
        quality_hd = getText(R.string.record_quality_HD).toString();

        // The dialog is built once, and a later call keeps the existing instance.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }

        //取出当前时区与utc时间0时时区偏移的毫秒
        calendar = Calendar.getInstance();
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);// 获取时区偏移
        int dstOffset = calendar.get(Calendar.DST_OFFSET);// 获取夏令时偏移，没有就自动为0
        // Negating the local zone plus DST offset gives the milliseconds to add to local time to
        // reach UTC. At UTC+8 with no DST, 28800000 becomes -28800000.
        m_timezoneOffset = -(zoneOffset + dstOffset);// 时区偏移单位化为毫秒

        playbackGestureDetector = new GestureDetector(this, playBackonGestureListener);
        // Playback gestures are only fed in full screen. Double-tap zoom is switched off again on
        // every touch. Each touch shows the bars before the monitor handles the event itself.
        mSingleMonitor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (fullScreen) {
                    playbackGestureDetector.onTouchEvent(event);
                }
                //关闭双击放大
                mSingleMonitor.support_zoom = false;
                viewModel.setShowData(true);
                return mSingleMonitor.onTouchEvent(event);
            }
        });
        //防止自动黑屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        session = PreferenceManager.getDefaultSharedPreferences(this);
        // An unset preference yields "", which never matches "cloud" in the settings-button check.
        loginMode = session.getString("cloud_local", "");

        // Both voice defaults are stored inverted relative to the LocalConfig values.
        isDefaultSmooth = LocalConfig.INSTANCE.isHDQuality();
        isDefaultLiveVoice = !LocalConfig.INSTANCE.getDefaultLiveVoice();
        isDefaultBackVoice = !LocalConfig.INSTANCE.getDefaultBackVoice();
        final Intent intent = getIntent();
        if (intent != null) {
            boolean isRemoteRecord = intent.getBooleanExtra("isRemoteRecord", false);
            if (!isRemoteRecord) {
                notiDid = getIntent().getStringExtra("noti_did");
                notiChannel = getIntent().getStringExtra("noti_channel");
                isNotify = intent.getBooleanExtra("isNotify", false);
                String did;
                // A notification did takes priority over the plain "did" extra. finish() only
                // schedules the close, so the rest of this method still runs with notiDid when
                // MainActivity is absent.
                if (null != notiDid && !TextUtils.isEmpty(notiDid) && notiDid.length() > 0) {
                    LogUtils.e("dev_", "onCreate.." + notiDid);
                    did = notiDid;
                    if (!isExsitMianActivity(MainActivity.class))
                        finish();
                } else {
                    did = intent.getStringExtra("did");
                }
                // A missing or empty notification channel defaults to "0".
                if (null == notiChannel || TextUtils.isEmpty(notiChannel) || notiChannel.length() == 0) {
                    notiChannel = "0";
                }
                // 获取当前设备的信息
                FList mFList = FList.getInstance();
                curDeviceInfo = mFList.getDeviceInfoById(did);
                // An unknown did ends the activity before anything below can use a null
                // curDeviceInfo.
                if (curDeviceInfo == null) {
                    ToastUtil.showToast(this, getString(R.string.tips_no_device));
                    finish();
                    return;
                }
                curNicknameLegth = curDeviceInfo.getNickName().length();
                // The capacity leaves 15 characters of room beyond the nickname for later appends.
                nickName = new StringBuilder(curNicknameLegth + 15);
                nickName.append(curDeviceInfo.getNickName());
                // NVR devices hide the smooth-quality option in both orientations.
                if ("nvr".equalsIgnoreCase(curDeviceInfo.getDtype())) {
                    nvrSmoothLayout.setVisibility(View.GONE);
                    nvrSmoothLayoutLand.setVisibility(View.GONE);
                }

                obsServerEnable = intent.getBooleanExtra("obsServerEnable", true);
                boolean isGoBackMode = intent.getBooleanExtra("isPlayBack", false);
                // The live path uses position 0 and tag TAGS[0], and the playback path below uses
                // 1.
                if (!isGoBackMode) {
                    mLastPosition = 0;
                    mLastFragment = liveChooseFragment;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame_layout, mLastFragment, TAGS[mLastPosition]);
                    transaction.commit();
                    int CurrentSize = curDeviceInfo.getChannelSize();
                    String CurrentNickName = curDeviceInfo.getNickName();
                    mTitle.setText(CurrentNickName);
                    // Capabilities and PTZ configuration are requested here only for notification
                    // launches.
                    if (!TextUtils.isEmpty(notiDid)) {
                        getDevCap(notiDid);
                        DevicesManage.getInstance().cmd902(notiDid, "GET /PTZ/1/Config", "");
                    }

                    List<ChannelInfo> channelInfos = new ArrayList<>(CurrentSize);
                    // A one-channel device gets a single entry at index 0, and larger devices get
                    // indices 0 to size - 1. A size of 0 leaves the list empty.
                    if (CurrentSize == 1) {
                        channelInfos.add(new ChannelInfo(did, 0, false, "",
                                CurrentNickName, CurrentSize));
                    } else {
                        for (int i = 0; i < CurrentSize; i++) {
                            channelInfos.add(new ChannelInfo(did, i, false, "",
                                    CurrentNickName, CurrentSize));
                        }
                    }
                    // && binds tighter than ||, so the settings button needs: an unshared device,
                    // or a shared one whose attr3 parses to 0 while loginMode is "cloud". NVR and
                    // HVR devices never get it. Unshared devices never parse attr3; for shared
                    // ones, a non-numeric attr3 other than "null" makes parseInt throw.
                    if ((!curDeviceInfo.isDeviceShared || (!TextUtils.isEmpty(curDeviceInfo.getAttr3())
                            && !"null".equals(curDeviceInfo.getAttr3())
                            && Integer.parseInt(curDeviceInfo.getAttr3()) == 0)
                            && "cloud".equals(loginMode)) && !DeviceUtils.isNVR(curDeviceInfo)
                            && !DeviceUtils.isHVR(curDeviceInfo)) {
                        btn_set.setVisibility(View.VISIBLE);
                    }
                    chooseLiveview.setSelected(true);
                    choosePlayback.setSelected(false);
                    if (CurrentSize > 1) {
                        modeLLayout.setVisibility(View.VISIBLE);
                    }

                    // 获取当前巡航状态
                    if (curDeviceInfo.isPtzWatchSupport) {
                        if (!curDeviceInfo.isShakingHead) {
                            DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "GET /PTZ/1/AdvanceConfig", "");
                        } else {
                            ptzWatchBar.setVisibility(View.VISIBLE);
                            ptzCruiseBar.setVisibility(View.VISIBLE);
                            layout_land_ptz_watch.setVisibility(View.VISIBLE);
                            layout_land_ptz_cruise.setVisibility(View.VISIBLE);
                        }
                    }

                    //发送获取报警输出状态请求
                    if (curDeviceInfo.isAlarmOutSupport) {
                        // Alarm-out state is only queried for single-channel devices.
                        if (curDeviceInfo.getChannelSize() == 1) {
                            DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "GET /System/AlarmoutState", "");
                        }
                    }

                    // Only status 1 starts playing right away. Any other status posts message 290
                    // and asks for a fresh device status instead.
                    if (curDeviceInfo.getStatus() == 1) {
                        startAutoPlay(channelInfos);
                    } else {
                        handler.sendEmptyMessage(290);
                        refreshDeviceStatus(curDeviceInfo.getDid());
                    }

                } else {
                    initMonitor();
                    btn_set.setVisibility(View.GONE);
                    btn_obs.setVisibility(View.GONE);
                    mLastPosition = 1;
                    mLastFragment = playBackChooseFragment;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame_layout, mLastFragment, TAGS[mLastPosition]);
                    transaction.commit();
                    showPlayBackFragment();
                }
            } else {
                btn_set.setVisibility(View.GONE);
                chooseLiveview.setSelected(true);
                choosePlayback.setSelected(false);
                String did = intent.getStringExtra("did");
                FList mFList = FList.getInstance();
                curDeviceInfo = mFList.getDeviceInfoById(did);
                if (curDeviceInfo == null) {
                    ToastUtil.showToast(this, getString(R.string.tips_no_device));
                    finish();
                    return;
                }
                curNicknameLegth = curDeviceInfo.getNickName().length();
                nickName = new StringBuilder(curNicknameLegth + 15);
                nickName.append(curDeviceInfo.getNickName());
                initMonitor();
                mLastPosition = 1;
                mLastFragment = playBackChooseFragment;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame_layout, mLastFragment, TAGS[mLastPosition]);
                transaction.commit();

                RemoteRecordBean remoteRecordBean = (RemoteRecordBean) intent.getSerializableExtra("remoteRecordBean");
                // startTime is read by position: 0-3 year, 4-5 month, 6-7 day, 9-10 hour, 12-13
                // minute, with index 8 and 11 skipped as separators. A shorter string throws
                // StringIndexOutOfBoundsException, and a missing extra leaves remoteRecordBean
                // null.
                myYear = remoteRecordBean.startTime.substring(0, 4);
                myMonth = remoteRecordBean.startTime.substring(4, 6);
                myDay = remoteRecordBean.startTime.substring(6, 8);
                myHour = remoteRecordBean.startTime.substring(9, 11);
                myMinute = remoteRecordBean.startTime.substring(12, 14);

                // Radix 10 keeps zero-padded fields decimal, so "08" gives 8.
                currentYear = Integer.parseInt(myYear, 10);
                currentMonth = Integer.parseInt(myMonth, 10);
                currentDay = Integer.parseInt(myDay, 10);

                showPlayBackFragmentByRemoteRecord(remoteRecordBean);
                // The remote-record path only sends the query and never shows the shaking-head
                // bars.
                if (curDeviceInfo.isPtzWatchSupport) {
                    if (!curDeviceInfo.isShakingHead) {
                        DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "GET /PTZ/1/AdvanceConfig", "");
                    }
                }
            }
        }
        initDeviceCaps();

        // curDeviceInfo is null here only when there was no intent. Every other path returns early
        // when the device is missing.
        if (null != curDeviceInfo) {
            nvrSpeakController = new NVRSpeakController(
                    this,
                    curDeviceInfo.getDid(),
                    mRootView,
                    mCmdManager,
                    mCmdHandler,
                    speakViewModel
            );

            nvrSpeakController.init();

            String supportSmoothCodes = curDeviceInfo.getAttr2();
            // The list is cleared first so a second run does not duplicate codes. For example,
            // attr2 "1,2," yields "1" and "2", since split drops trailing empty strings.
            list.clear();
            if (null != supportSmoothCodes
                    && !TextUtils.isEmpty(supportSmoothCodes)) {
                String[] supportSmoothCodeArray = supportSmoothCodes.split(",");
                for (String smoothCode : supportSmoothCodeArray) {
                    list.add(smoothCode);
                }
            }

        }

    }

}
