package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welteren.core.utils.PublicFunction;
import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.widget.device.GestureDetector;
import com.welteren.gcd10000.widget.MonitorView;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.controller.NVRSpeakController;
import com.velleno.hiai.activity.viewmodels.AutoHideViewModel;
import com.velleno.hiai.activity.viewmodels.NVRSpeakViewModel;
import com.velleno.hiai.adapter.PlaybackChannelListAdapter;
import com.velleno.hiai.fragment.LiveChooseFragment;
import com.velleno.hiai.fragment.PlayBackChooseFragment;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.kotlin.cmd.CmdIrCutFilter;
import com.velleno.hiai.live.NightLed;
import com.velleno.hiai.model.BASIC;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.MonitorInfo;
import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.model.obsreturn.OBS_STATUS;
import com.velleno.hiai.model.xmlconfig.CFG_4GCARD;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PTZ_ADVANCE;
import com.velleno.hiai.view.PageIndicatorsView;
import com.velleno.hiai.view.RockerOldView;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.hiai.view.calendar.CalendarView;
import com.velleno.hiai.view.calendar.UpdateReturnCalendarInterface;
import com.velleno.p6slite.lib.cmd.CmdManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsRetListener;
import com.welteren.gcd10000.core.entity.ImageQualityVO;
import com.welteren.gcd10000.core.entity.OBS_FILE;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.cmd.CmdSystem;
import com.velleno.hiai.model.ChannelInfo;
import com.velleno.hiai.model.LightCapBean;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.devicecap.DeviceCapUtils;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import android.view.Window;
import com.velleno.hiai.cmd.network.Cmd4GCardInfo;
import com.velleno.hiai.gson.EasyGson;
import com.velleno.hiai.model.Card4GInfo;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.kotlin.constants.LocalConfig;
import com.velleno.hiai.model.RemoteRecordBean;
import android.view.Gravity;
import com.velleno.hiai.cmd.CmdImages;
import android.content.res.Configuration;
import android.graphics.Color;
import com.velleno.hiai.view.ChannelVO;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import com.velleno.hiai.fragment.FragmentCamera;
import com.velleno.hiai.kotlin.activity.aiotSetting.AiotSettingActivity;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.ObsTimeParser;
import com.velleno.hiai.utils.RegexUtil;
import android.os.Environment;
import com.velleno.hiai.utils.MediaManager;
import java.io.File;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.device.P2PNewDevProtocol;
import com.welteren.gcd10000.core.DevRetCallback;
import com.velleno.hiai.cmd.CmdPlayback;
import com.velleno.hiai.model.PlaybackMonth;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.timeselector.timeutil.datedialog.NumericWheelAdapter;
import com.hh.timeselector.timeutil.datedialog.PowerDateUtils;
import com.velleno.hiai.utils.NVRNameListUtils;
import com.velleno.hiai.view.WheelView;
import com.velleno.hiai.view.viewinterface.OnWheelChangedListener;
import android.content.IntentFilter;
import android.view.KeyEvent;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.device.IrcutUtils;
import android.widget.EditText;
import android.app.ActivityManager;
import android.content.ComponentName;
import androidx.fragment.app.FragmentManager;
import com.velleno.hiai.utils.ObsJsonParser;
import com.welteren.gcd10000.core.P2PInterface.obs.ObsPlayListener;
import com.velleno.hiai.Api;
import com.velleno.hiai.cmd.CmdPowerConfig;
import com.velleno.hiai.kotlin.manager.bean.POWER_MANAGEMENT;
import com.velleno.hiai.model.obsreturn.OBS_DEVICEID;
import com.velleno.hiai.utils.LocalManageUtil;
import com.velleno.hiai.utils.UserUtil;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import android.widget.BaseExpandableListAdapter;
import java.text.DecimalFormat;
import java.util.TimerTask;

/**
 * One activity hosts both live view and playback. It receives stream callbacks through
 * IAVListener, and its own clicks are handled through View.OnClickListener.
 */
public class LiveOrBackActivity extends FragmentActivity implements IAVListener, View.OnClickListener {
    private static final String TAG = "LiveOrBackActivity";

    /**
     * These are the split layouts that can be chosen. channelType holds the current one and
     * isInitMode another; both stay null until assigned.
     */
    private enum ChannelType {
        ONE, FOUR, NINE, HEX
    }

    /**
     * These are control-bar panel codes, and controlBarView holds exactly one of them. They only
     * need to be distinct; the playback quality panel takes 31 next to the playback panel's 30.
     */
    private static final int CONTROL_BAR_VIEW_QUALITY = 10;
    private static final int CONTROL_BAR_VIEW_SPLITE = 20;
    private static final int CONTROL_BAR_VIEW_PLAYBCK = 30;
    private static final int CONTROL_BAR_VIEW_PLAYBCK_QULITY = 31;
    private static final int CONTROL_BAR_VIEW_IRCUT = 40;
    private static final int CONTROL_BAR_VIEW_PTZ = 50;
    private static final int CONTROL_BAR_VIEW_NVR_SPEAK = 60;

    /**
     * These are message codes for the activity's handlers. Codes sent to the same Handler must not
     * collide, so a new code has to avoid every value already listed here, including 14000 and the
     * OBS range 401 to 403.
     */
    private static final int CLOSE_SINGLE_DEVICE = 170;
    private static final int DEFAULT_OPEN_AUDIO = 280;
    private static final int FLING_MIN_DISTANCE = 20;
    private static final String GET_4GCARDCFG = "4GCardCfg";
    /**
     * Device commands are written as a method followed by a resource path, and the path selects
     * the device's channel or interface. Each matching *_XML constant holds the element name or
     * path fragment used with that request.
     */
    private static final String GET_4GCARD_CFG = "GET /Network/Interfaces/3/4GCardCfg";
    private static final String GET_ALARM_OUT = "GET /System/AlarmoutState";
    private static final String GET_DEVCAP = "GET /System/DeviceCap";
    private static final String GET_DEVCAP_XML = "Device";
    private static final String GET_IRCUT = "GET /Images/1/IrCutFilter";
    private static final String GET_IRCUT_XML = "IrCutFillter";
    private static final String GET_OBS_STATUS = "GET /Network/CloudStorage/BaseStatus";
    private static final String GET_PEOPLEL_XML = "PeopleDetect";
    private static final String GET_PTZ_ENABLE = "GET /PTZ/1/AdvanceConfig";
    private static final String GET_PTZ_SUPPORT = "GET /PTZ/1/Config";
    /**
     * The slip directions are plain flags, with left as 1 and right as 0. Only their difference
     * matters.
     */
    private static final int LEFT_SLIP = 1;
    private static final String MODE_DISABLE = "close";
    private static final int OBS_CAN_SCROLL = 403;
    private static final int OBS_REQUEST_FINISHED = 402;
    private static final int OBS_REQUEST_NO_DATA = 401;
    /**
     * These playback speed multipliers allow only normal, 4x and 8x. playbackSpeed and
     * prePlaybackSpeed hold one of these values.
     */
    private static final int PLAYBACK_SPEED_EIGHT = 8;
    private static final int PLAYBACK_SPEED_FOUR = 4;
    private static final int PLAYBACK_SPEED_ONE = 1;
    private static final String PUT_ALARM_OFF = "PUT /System/1/RemoteAlarmoutControl/off";
    private static final String PUT_ALARM_ON = "PUT /System/1/RemoteAlarmoutControl/on";
    private static final String PUT_IRCUT = "PUT /Images/1/IrCutFilter";
    private static final String PUT_IRCUT_XML = "/IrCutFilter";
    /**
     * Unlike the other requests, the PTZ cruise and watch commands carry the protocol suffix
     * inside the string itself.
     */
    private static final String PUT_PTZ_CRUISE_START = "PUT /PTZ/1/Cruise/StartCruise HTTP/1.1";
    private static final String PUT_PTZ_CRUISE_STOP = "PUT /PTZ/1/Cruise/StopCruise HTTP/1.1";
    private static final String PUT_PTZ_GO_XML = "/Presets/Goto";
    private static final String PUT_PTZ_SET_XML = "/Presets/Set";
    private static final String PUT_PTZ_WATCH_START = "PUT /PTZ/1/Watch/StartWatch HTTP/1.1";
    private static final String PUT_PTZ_WATCH_STOP = "PUT /PTZ/1/Watch/StopWatch HTTP/1.1";
    /**
     * These are bitrate display pieces: the interval and the Kbps or Mbps unit appended to the
     * computed rate, with "-" as the link text.
     */
    private static final int RATE_INTERVAL = 10;
    private static final String RATE_KB = "Kbps";
    private static final String RATE_LINK = "-";
    private static final String RATE_MB = "Mbps";
    private static final int REMOTE_PLAYBACK_BLUE_RECT_CHANGE = 250;
    private static final int REMOTE_PLAYBACK_FINISHED = 240;
    private static final int REMOTE_PLAYBACK_PREPARE = 220;
    private static final int REMOTE_PLAYBACK_START = 230;
    /**
     * These are request codes for results returning to this activity, and they must differ from
     * each other.
     */
    private static final int REQUEST_CODE_RECORD_DOWNLOAD = 1002;
    private static final int REQUEST_CODE_SET = 1004;
    private static final int RIGHT_SLIP = 0;
    private static final int SET_MONITOR_TITLE = 180;
    private static final int SET_PROGRESSBAR_GONE = 190;
    private static final int SET_QUILITY_FINISHED = 140;
    private static final int SET_QUILITY_PREPARE = 130;
    private static final int SET_RECONNECT_FINISHED = 160;
    private static final int TIME_OUT = 100;
    private static final int UPDATE_DEV_STATUS = 290;
    private static final int UPDATE_DEV_STATUS_TIME_OUT = 300;
    private static final int UPDATE_MONIOR_VIEW_PARAMS = 14000;
    private static final int UPTATE_TOP_TIME_TEXT = 270;
    private static final String WHICH_STREAM_MAIN = "main";
    private static final String WHICH_STREAM_SUB = "sub";
    private static final String YES = "yes";
    /**
     * This is resolved while the class initializes, so MyApplication.app must already be non-null
     * when the class is first loaded; otherwise class initialization fails and the activity cannot
     * be created. Every instance shares this one drawable.
     */
    private static final Drawable m_whiteDrawable = ContextCompat.getDrawable(MyApplication.app,
            R.drawable.video_frame_white_bg);
    /**
     * This is one dip converted to pixels once per process through the application context. For
     * example, it is 3 px on a screen with a density factor of 3.
     */
    private static final int m_padding = PublicFunction.dip2px(MyApplication.app, 1.0F);
    /**
     * There are two entries, live view first and playback second. Any lookup by index depends on
     * this order.
     */
    private static final String[] TAGS = {"LIVEVIEW", "PLAYBACK"};
    /**
     * This is a 1x1 RGB_565 bitmap whose pixel data is only 2 bytes. It is created once and shared
     * by every instance of the activity.
     */
    private static final Bitmap initBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    /**
     * These are held as text and built from ints, so MAX reads "6" and MIN reads "5". Any code
     * that uses them compares or sends strings, not numbers.
     */
    private static final String QUALITY_MAX = Integer.toString(6);
    private static final String QUALITY_MIN = Integer.toString(5);

    private AnimationDrawable animation;
    private String myDay;
    private String myMonth;
    private String myYear;
    private Dialog exitDialog;

    private Calendar calendar;
    /* 当前播放设备的设备信息 */
    public DeviceInfo curDeviceInfo;
    private MonitorInfo curSelectedMonitor;

    private String currentDate;
    private int m_timezoneOffset;

    /**
     * The date and time-range fields start at zero until a day is chosen.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private long startTimeByMills = 0;
    private long endTimeByMills = 0;
    private long userId = -1;

    //数据
    private List<RemoteFile> remoteFileList = new ArrayList<RemoteFile>();
    //拖拽切换中需要打开的监控视图集合
    private ArrayList<MonitorInfo> openLists;
    /**
     * 拖拽切换中需要关闭的监控视图集合
     */
    private ArrayList<MonitorInfo> closeLists;
    /**
     * 拖拽切换中即将展示的监控视图集合
     */
    private ArrayList<MonitorInfo> nextDecices;
    //数据
    private List<RecordListVO> obsList;
    private RelativeLayout layoutSmallControl;

    private String loginMode;
    private int height;
    /**
     * The hour and minute text start as two-digit "00" so that time strings keep a fixed width.
     */
    private String myHour = "00";
    private String myMinute = "00";

    private static final String RECORD_QUREY_ALL = "all";


    // playback vars
    private boolean isRecording = false;
    /**
     * This defaults to four channels before any device reports its own count.
     */
    private int channelTotal = 4; // 视频统计
    private boolean isSupportAudio = false;
    private boolean isPlayAudio = false; // 播放声音
    /**
     * channelOldSelected starts equal to channelCurSelected, so no channel change is pending at
     * start.
     */
    private int channelCurSelected = 0;// 当前视频(0)
    private int channelOldSelected = 0;
    private boolean isChannelChange = false; // 是否改变
    /**
     * Holds the channel that was selected when audio was last opened; closing audio does not clear
     * it.
     */
    private int channelSupportAudio = 0 ;
    private int iPlayBackChannel; // 播放通道

    //obs
    private OBS_STATUS obs_status;
    private Button btnObsQuickOpen, btnObsPlayback, btnSdPlayback;
    private TextView time_select_date;
    private NightLed mNightLed;
    private View v_live_line, v_playback_line;

    /**
     * The signal value starts at -1, outside any count a reading could produce, so a real value
     * can be told apart from none.
     */
    private int mSignalVal = -1;

    private static final String MODE_CENTER = "center";

    /**
     * Chooses which preset popup layout showPopPtzPointer inflates.
     */
    private boolean fullScreen = false;

    public static final String SAVE_DEVICE_SNAPSHOT_SUCCESS = "SAVE_DEVICE_SNAPSHOT_SUCCESS";

    private long lastClickTime = 0;

    // window control
    private int controlBarView = CONTROL_BAR_VIEW_SPLITE;


    // 命令管理器
    private CmdManager mCmdManager;
    private Handler mCmdHandler;
    private PopupWindow window;
    private boolean isReopen = false;
    private Timer mTimer;
    // playerback var
    private ZFTimeLine mRuleView;
    private ZFTimeLine mlandRuleview;
    private int in_iMsec = 0;

    private Handler handler;
    private Fragment mLastFragment;
    private CalendarView calendarView;

    private GestureDetector gestureDetector;
    private DeviceInfo ptzDev = null; // ptz
    private boolean isSupportPTZ = false;

    private ImageView backScreenLand;
    private ImageView btn_obs;
    private ImageView btn_set;
    private DEV_CAP cap;
    private CFG_4GCARD cfg;
    private ChannelType channelType;
    private ChannelyAdapter channelyAdapter;
    private PopupWindow chooseChannelWindow;
    private TextView chooseLiveview;
    private TextView choosePlayback;
    private TextView currentTimeText;
    private ViewGroup decorViewGroup;
    private ExpandableListView expandableListView;
    private TextView highPlaybackQuality;
    private TextView highQuality;
    private TextView highQualityLand;
    private int hour;
    private ImageView img_recording;
    private PageIndicatorsView indicatorsView;
    private PageIndicatorsView indicatorsViewLand;
    private IRCUT ircut;
    private TextView ircutColor;
    private TextView ircutColorLand;
    private TextView ircutIntelli;
    private TextView ircutIntelliLand;
    private LinearLayout ircutLayoutLand;
    private TextView ircutNormal;
    private TextView ircutNormalLand;
    private LinearLayout ircutlayout;
    /**
     * The layout the grid was built in, as opposed to channelType, which is the layout currently
     * shown.
     */
    private ChannelType isInitMode;
    private ImageView ivAlarmOutLand;
    private ImageView ivCruiseStart;
    private ImageView ivCruiseStop;
    private ImageView ivMirror;
    private ImageView ivMirrorLand;
    //obs  view
    private ImageView ivObsError;
    private ImageView ivPeople;
    private ImageView ivPeopleLand;
    private TextView ivPower;
    private ImageView ivPtzFocusPlus;
    private ImageView ivPtzFocusReduce;
    private ImageView ivPtzZoomPlus;
    private ImageView ivPtzZoomReduce;
    private ImageView ivRightAlarm;
    private ImageView ivWatchStart;
    private ImageView ivWatchStop;
    private ImageView iv_4g;
    private ImageView iv_capture;
    private ImageView iv_capture_click;
    private ImageView iv_no_data;
    private ImageView iv_nvr_ptz_close;
    private ImageView iv_ptz_down;
    private ImageView iv_ptz_left;
    private ImageView iv_ptz_right;
    private ImageView iv_ptz_up;
    private RockerOldView iv_rocker;
    private ImageView landIvPtzFocusPlus;
    private ImageView landIvPtzFocusReduce;
    private ImageView landIvPtzZoomPlus;
    private ImageView landIvPtzZoomReduce;
    private ImageView land_ivCruiseStart;
    private ImageView land_ivCruiseStop;
    private ImageView land_ivWatchStart;
    private ImageView land_ivWatchStop;
    private LinearLayout land_layoutPtzCruise;
    private LinearLayout land_layoutPtzFocus;
    private LinearLayout land_layoutPtzWatch;
    private LinearLayout land_layoutPtzZoom;
    private CheckBox land_ptz_auto;
    private CheckBox land_ptz_cruise;
    private CheckBox land_ptz_focus;
    private CheckBox land_ptz_watch;
    private CheckBox land_ptz_zoom;
    private RelativeLayout land_showPtz;
    private LinearLayout layoutObsLayout;
    private LinearLayout layoutPtzCruise;
    private LinearLayout layoutPtzFocus;
    private LinearLayout layoutPtzFocusBar;
    private LinearLayout layoutPtzWatch;
    private LinearLayout layoutPtzZoom;
    private LinearLayout layoutPtzZoomBar;
    private LinearLayout layout_land_ptz_auto;
    private LinearLayout layout_land_ptz_cruise;
    private LinearLayout layout_land_ptz_focus;
    private LinearLayout layout_land_ptz_watch;
    private LinearLayout layout_land_ptz_zoom;
    private LinearLayout linear_recording;
    private LiveChooseFragment liveChooseFragment;
    private LinearLayout ll_ptz_nvr;
    /**
     * Declared as a plain View, so whatever view type the layout uses for ll_speak_nvr_land is
     * accepted without a cast failure.
     */
    private View ll_speak_nvr_land;
    private TextView lowQuality;
    private TextView lowQualityLand;
    private BASIC mBasic;
    private CapCacheForLive mCapCache;
    private RelativeLayout mChooseBar;
    private CmdIrCutFilter mCmdIrcut;
    private Context mContext;
    private TextView mDataContent;
    private RelativeLayout mHeaderBar;
    private ImageView mImgCaptureLand;
    private ImageView mImgFour;
    private ImageView mImgFourLand;
    private ImageView mImgHex;
    private ImageView mImgHexLand;
    private ImageView mImgIrcut;
    private ImageView mImgNine;
    private ImageView mImgNineLand;
    private ImageView mImgOne;
    private ImageView mImgOneLand;
    private ImageView mImgPlay;
    private ImageView mImgPlayBackSound;
    private ImageView mImgPlayBackSoundLand;
    private ImageView mImgPlayLand;
    private RelativeLayout mImgPtzEast;
    private ImageView mImgPtzLand;
    private RelativeLayout mImgPtzNorth;
    private RelativeLayout mImgPtzSouth;
    private RelativeLayout mImgPtzWest;
    private ImageView mImgQualityLand;
    private ImageView mImgRecordLand;
    private ImageView mImgSoundLand;
    private ImageView mImgSpeakAnim;
    private ImageView mImgSpeakLand;
    private LinearLayout mLandControlBar;
    private int mLastPosition;
    private ImageView mLeftBtn;
    private String mMirrorMode;
    private FrameLayout mModeBar;
    private RelativeLayout mPlaybackBar;
    private RelativeLayout mPlaybackBarLand;
    private TextView mPlaybackTime;
    private TextView mPlaybackTimeLand;
    private ViewGroup mRootView;
    private Monitor mSingleMonitor;
    private TextView mTitle;
    private TextView mTvSpeed;
    private TextView mTvchannel;
    private Message message;
    private TextView midPlaybackQuality;
    private TextView midQuality;
    private TextView midQualityLand;
    //让中间时间自动变化到time轴上
    private long middleTimeLong;
    private int minute;
    private LinearLayout mllPlay;
    private LinearLayout mllPlayLand;
    private LinearLayout mllSpeakAnim;
    private LinearLayout modeLLayout;
    //横屏顶部
    private LinearLayout modeLLayoutLand;
    private LinearLayout monitorContent;
    private MonitorView monitorView;
    private StringBuilder nickName;
    private String notiChannel;
    private String notiDid;
    private LinearLayout nvrSmoothLayout;
    private LinearLayout nvrSmoothLayoutLand;
    private NVRSpeakController nvrSpeakController;
    private PEOPLE people;
    private String playBackChannel;
    /* 录像和抓拍相关逻辑 */
    private PlayBackChooseFragment playBackChooseFragment;
    // 当前播放设备
    private List<MonitorInfo> playDevices;
    private PlaybackChannelListAdapter playbackChannelListAdapter;
    private LinearLayout playbackContent;
    private GestureDetector playbackGestureDetector;
    private LinearLayout playbackQualityLLayout;
    private TextView playback_quality;
    private TextView playback_speed_land;
    private String ppcsEndTime;
    private String ppcsStartTime;
    private LinearLayout ptzAutoBar;
    private LinearLayout ptzCruiseBar;
    private LinearLayout ptzLayout;
    private LinearLayout ptzLayoutLand;
    /**
     * Replaced each time the preset popup opens and set to null when it is dismissed.
     */
    private PopupWindow ptzPop;
    private LinearLayout ptzWatchBar;
    private CheckBox ptz_auto;
    private CheckBox ptz_cruise;
    private CheckBox ptz_focus;
    private CheckBox ptz_watch;
    private CheckBox ptz_zoom;
    private LinearLayout qualityLLayout;
    private LinearLayout qualityLLayoutLand;
    private String quality_distinct;
    private String quality_hd;
    private String quality_smooth;
    private RelativeLayout rlMonitorContent;
    private RockerOldView rockerView;
    private String selectTime;
    private SharedPreferences session;
    private LinearLayout shakeHeadLayout;
    private ImageView showFullScreen;
    private RelativeLayout showPtz;
    private NVRSpeakViewModel speakViewModel;
    private View statusBarView;
    private ArrayList<MonitorInfo> totalDevices;
    private TextView tv_ptz_auto;
    private TextView tv_ptz_cruise;
    private TextView tv_ptz_watch;
    private Chronometer tv_recording;
    private AutoHideViewModel viewModel;
    /**
     * These collections are created with the instance, so they start empty rather than null. List
     * fields without an initializer, such as openLists, closeLists, obsList and playDevices, stay
     * null until they are assigned.
     */
    private ArrayList<MonitorInfo> devices = new ArrayList<>();
    private ArrayList<MonitorInfo> selectedDevices = new ArrayList<>();
    private int hiddenSelected = 0;
    /**
     * The only entry checked is "5", whose presence keeps MP4 saving on for devices with a
     * positive attr3.
     */
    private ArrayList<String> list = new ArrayList<>();
    private boolean isCanRecord = false;
    /**
     * OBS server access starts enabled until a status says otherwise.
     */
    private boolean obsServerEnable = true;
    /**
     * The OBS stop times start as empty strings rather than null, so string calls on them are
     * valid before any status arrives.
     */
    private String saleStopTime = "";
    private String indexesStopTime = "";
    private String storeStopTime = "";
    private List<String> mNameList = new ArrayList<>();
    private ArrayList<Integer> offLineDidPositions = new ArrayList<>();
    private boolean isSpeakLand = false;
    /**
     * The selected month starts at -1, which is not a valid Calendar month, since Calendar months
     * run from 0 to 11.
     */
    private int selectMonth = -1;
    // media states
    private final int MEDIA_STATE_STOPPED = 0;
    private final int MEDIA_STATE_PLAYING = 1;
    private final int MEDIA_STATE_PAUSED = 2;
    /**
     * Playback state as the code sets it: 0 after stopPlayBack, 1 after startPlayBack or resume, 2
     * while paused.
     */
    private int mediaCurState = MEDIA_STATE_STOPPED;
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
    private boolean isNotify = false;
    private boolean isLiveviewCap = false;
    public boolean isObsPlayback = false;
    private String obsDevID = "";
    private String obsDevChannel = "1";
    private boolean obsPlaybackIsPause = false;
    private boolean obsEnableSeek = false;
    private boolean obsIsRecording = false;
    private boolean isFirstLoadObs = true;
    private boolean isObsEnable = false;
    private boolean canScrollByObsSeek = true;
    private boolean obsAudioPlayEnable = false;
    private boolean obsNotBuy = false;
    /**
	 * Below 0 there is no OBS status to show; 0 is normal, 1 idle, and any other value an error.
	 */
	private int obsHasError = -1;
    /**
	 * Holds "main" or "sub"; the playback quality toggle treats any value other than "sub", null
	 * included, as main.
	 */
	private String curPlaybackStream = "main";
    private String prePlaybackStream = "main";
    private String streamPlaybackTime = "";
    private boolean isNotPlayBack = true;
    private boolean isChangeStream = false;
    private float codeRateUpdateTime = 10;
    private Map<Integer, String> historyCodeRateMap = new HashMap<>();
    private float liveXYRatio = 0;
    //ptz 控制
    private long time = 0;
    //是否初始化过横屏回放控制栏，主要用于：重置控制栏样式，记录回放横屏控制栏的高度
    private boolean initLiveLayoutparams = false;
    //控制栏初始底部边距
    private int smallLayoutMarginBottom = 0;
    private int playbackContentHeight;
    private int playbackSpeed;
    private int prePlaybackSpeed;
    private boolean isPsmState;
    private BroadcastReceiver receiver;
    private Runnable mAutoHideRunnable;
    private GestureDetector.SimpleOnGestureListener onGestureListener;
    private Runnable exitRunnalbe;
    private ZFTimeLine.OnTimeSeeklistener onTimeSeeklistener;
    private UpdateReturnCalendarInterface updateCalendarInterface;
    private GestureDetector.SimpleOnGestureListener playBackonGestureListener;
    private RockerOldView.OnShakeListener onShakeListener;
    private Handler obsHandler;
    private Runnable exitDialogRunn;

    /**
     * Builds the receiver, both handlers and the gesture, timeline, calendar and rocker listeners
     * when the activity object is created. Each one reads activity fields only when it is invoked,
     * so none may fire before the views, dialog, session and device lists it touches have been
     * assigned.
     */
    public LiveOrBackActivity() {
        playbackContentHeight = 0;
        playbackSpeed = PLAYBACK_SPEED_ONE;
        prePlaybackSpeed = PLAYBACK_SPEED_ONE;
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
                        // Cancels the timeout toasts armed by SET_QUILITY_PREPARE and REMOTE_PLAYBACK_PREPARE, so a reply that arrives
                        // late is not followed by a "request timeout" message.
                        handler.removeMessages(SET_QUILITY_FINISHED);
                        handler.removeMessages(REMOTE_PLAYBACK_START);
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
                            // is blocked for 1 s, and OBS_CAN_SCROLL lifts the block.
                            DevicesManage.getInstance().changePlaybackSpeedSuccess(curDeviceInfo.getDid(), iPlayBackChannel, playbackSpeed);
                            prePlaybackSpeed = playbackSpeed;
                            canScrollByObsSeek = false;
                            handler.sendEmptyMessageDelayed(OBS_CAN_SCROLL, 1000);
                        } else {
                            // On failure the speed reverts to the last confirmed value. Any value
                            // other than 8 or 4 is shown as 1x.
                            playbackSpeed = prePlaybackSpeed;

                            if (PLAYBACK_SPEED_EIGHT == playbackSpeed) {
                                mTvSpeed.setText("8x");
                                playback_speed_land.setText("8x");
                            } else if (PLAYBACK_SPEED_FOUR == playbackSpeed) {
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
                            if (controlBarView == CONTROL_BAR_VIEW_PLAYBCK_QULITY) {
                                controlBarView = CONTROL_BAR_VIEW_PLAYBCK;
                            } else {
                                controlBarView = CONTROL_BAR_VIEW_PLAYBCK_QULITY;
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
                            // with REQUEST_CODE_RECORD_DOWNLOAD.
                            if (mediaCurState != MEDIA_STATE_STOPPED) {
                                stopPlayBack();
                            }

                            Intent download = new Intent(LiveOrBackActivity.this, RemoteRecordActivity.class);
                            download.putExtra("did", curDeviceInfo.getDid());
                            startActivityForResult(download, REQUEST_CODE_RECORD_DOWNLOAD);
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
                        // The SET_QUILITY_FINISHED timeout is cleared only when the dialog was still showing.
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            handler.removeMessages(SET_QUILITY_FINISHED);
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
                        String did = intent.getStringExtra("DID");

                        int status = intent.getIntExtra("status", 0);
                        // Status 1 triggers re-authentication with the stored credentials. The
                        // RET_AUTH reply then restarts the matching tiles.
                        if (1 == status) {
                            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                            DevicesManage.getInstance().verification(did, deviceInfo.getUsername(), deviceInfo.getPassword());
                        }
                        break;
                    }

                    case "com.welteren.gcd10000.RET_AUTH": {
                        if (offLineDidPositions.isEmpty() || !"ok".equals(result)) {
                            return;
                        }

                        String did = intent.getStringExtra("DID");
                        MonitorInfo monitorInfo;
                        List<Integer> removeList = new ArrayList<Integer>();
                        // Every offline tile with the authenticated did is restarted, because the
                        // channels of one device share a did. Positions are collected first and
                        // removed afterwards, so the list is not modified while it is being
                        // iterated.
                        for (Integer i : offLineDidPositions) {
                            monitorInfo = devices.get(i);
                            if (!monitorInfo.getDid().equals(did)) {
                                continue;
                            }

                            startPlayByReconncet(monitorInfo);
                            removeList.add(i);
                        }

                        offLineDidPositions.removeAll(removeList);
                        // Once no tile is waiting any more, the pending 15 s give-up messages are
                        // cancelled.
                        if (offLineDidPositions.isEmpty()) {
							handler.removeMessages(SET_RECONNECT_FINISHED);
                            return;
                        }
                        break;
                    }

                    case "com.welteren.gcd10000.RET_OPENSTREAM":
                        if ("ok".equals(result)) {

                            String channel = intent.getStringExtra("channel");
                            String did = intent.getStringExtra("DID");

                            // The channel string doubles as the index into devices. An invalid
                            // index is silently ignored.
                            DevicesManage.getInstance().getDeviceImageQuality(did, channel);
                            try {
                                devices.get(Integer.parseInt(channel)).isOutStream = false;
                            } catch (Exception e) {

                            }
                            isCanRecord = true;
                            Log.e("test_liveview", did + "第" + channel + "通道  开流成功  时间->" + TimeUtils.long2String(System.currentTimeMillis()));
                        } else {
                            // 判断是否是设备超出连接数
                            if("Exceeded the number of streams opened".equalsIgnoreCase(result)){
                                String channel = intent.getStringExtra("channel");
                                intent.getStringExtra("DID");
                                try {
                                    devices.get(Integer.parseInt(channel)).isOutStream = true;
                                    Message message = Message.obtain();
                                    message.what = CLOSE_SINGLE_DEVICE;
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
                        // waiting list at most once. SET_RECONNECT_FINISHED is posted 15 s later. If the tile
                        // is still offline by then, it restores the offline views and drops the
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
                            message.what = SET_RECONNECT_FINISHED;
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
                    case TIME_OUT: {
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.request_timeout));
                        }

                        break;
                    }

                    case SET_RECONNECT_FINISHED: {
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

                    case SET_PROGRESSBAR_GONE: {
                        monitorView.setViewVisibility(16000, View.GONE, msg.arg1);
                        break;
                    }

                    case SET_MONITOR_TITLE: {
                        int position = msg.arg1;
                        String tittle = (String) msg.obj;
                        monitorView.setTextTitle(position, tittle);
                        break;
                    }

                    case SET_QUILITY_FINISHED:
                        if(exitDialog.isShowing()) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.request_timeout).toString());
                            exitDialog.dismiss();
                        }
                        break;

                    // Shows the dialog and arms the 10 s timeout (SET_QUILITY_FINISHED), which closes the dialog with
                    // a timeout toast.
                    case SET_QUILITY_PREPARE:
                        exitDialog.show();
                        handler.sendEmptyMessageDelayed(SET_QUILITY_FINISHED, 10000);
                        break;

                    case UPDATE_DEV_STATUS_TIME_OUT:{
                        if (exitDialog != null && exitDialog.isShowing()) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.request_timeout));
                            finish();
                        }
                        break;
                    }

                    case REMOTE_PLAYBACK_BLUE_RECT_CHANGE: {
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

                    case UPTATE_TOP_TIME_TEXT: {
                        mTitle.setText(currentDate);
                        break;
                    }

                    case DEFAULT_OPEN_AUDIO: {
                        resetSupportAudio();
                        break;
                    }
                    // Like SET_QUILITY_PREPARE, but its timeout (UPDATE_DEV_STATUS_TIME_OUT) closes the whole screen instead of only the
                    // dialog.
                    case UPDATE_DEV_STATUS: {
                        exitDialog.show();
                        handler.sendEmptyMessageDelayed(UPDATE_DEV_STATUS_TIME_OUT, 10000);
                        break;
                    }

                    case OBS_REQUEST_NO_DATA:
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }

                        mDataContent.setVisibility(View.VISIBLE);
                        break;

                    case OBS_REQUEST_FINISHED:
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }
                        break;

                    case OBS_CAN_SCROLL:
                        canScrollByObsSeek = true;
                        break;

                    case UPDATE_MONIOR_VIEW_PARAMS: {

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

                    case CLOSE_SINGLE_DEVICE: {
                        int i = msg.arg1;
                        MonitorInfo monitorInfo = devices.get(i);// 获取到Item
                        closeSingleVideoByOnline(monitorInfo);
                        break;
                    }

                    case REMOTE_PLAYBACK_PREPARE: {
                        // The dialog is not shown on a finishing activity, whose window may
                        // already be gone.
                        if (!isFinishing()) {
                            exitDialog.show();
                            mDataContent.setVisibility(View.GONE);
                            handler.sendEmptyMessageDelayed(REMOTE_PLAYBACK_START, 1000 * 15);
                        }
                        break;
                    }

                    case REMOTE_PLAYBACK_START:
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
                        controlBarView = CONTROL_BAR_VIEW_SPLITE;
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
                if (controlBarView == CONTROL_BAR_VIEW_IRCUT) {
                    if (curSelectedMonitor.getPosition() != preIrcutMonitorPositon) {
                        resetIrcutTv(0);
                        controlBarView = CONTROL_BAR_VIEW_SPLITE;
                        resetControlBarStatus();
                        return true;
                    }
                }
                return true;
            }
        };

        // Posts TIME_OUT to obsHandler, which dismisses the dialog with a timeout toast. The showing
        // check happens here, before posting.
        exitRunnalbe = new Runnable() {
            @Override
            public void run() {
                if (exitDialog != null && exitDialog.isShowing()) {
                    obsHandler.sendEmptyMessage(TIME_OUT);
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
                                public void getInfoByMonth(String info) {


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
                                    // OBS_CAN_SCROLL re-enables it.
                                    canScrollByObsSeek = false;
                                    handler.sendEmptyMessageDelayed(OBS_CAN_SCROLL, 1000);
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
                            // REMOTE_PLAYBACK_PREPARE shows the waiting dialog and arms a 15 s timeout (REMOTE_PLAYBACK_START).
                            // A playback-start reply cancels that timeout.
                            handler.sendEmptyMessage(REMOTE_PLAYBACK_PREPARE);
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

                    case TIME_OUT:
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

        // Posts TIME_OUT to the main handler only while the dialog is still showing. Its case checks again
        // before dismissing.
        exitDialogRunn = new Runnable() {
            @Override
            public void run() {
                if (exitDialog != null && exitDialog.isShowing()) {
                    handler.sendEmptyMessage(TIME_OUT);
                }
            }
        };
    }


    private void handlePlaybackMonth(Intent intent) {
        String playBackQueryResult = intent.getStringExtra("queryResult");
        // An empty or missing result leaves the calendar untouched.
        if (TextUtils.isEmpty(playBackQueryResult)) {
            Log.e("LiveOrBackActivity", "queryResult = null");
            return;
        }

        for (int i = 0, length = playBackQueryResult.length(); i < length; i++) {
            // Each character is one day's flag, so index i maps to day i + 1; "0110" adds days 2
            // and 3, and any character other than "1" adds nothing.
            String aimStr = playBackQueryResult.substring(i, i + 1);
            if ("1".equals(aimStr)) {
                calendarView.mRecordTimeInfo.nDayBits.add(i + 1);
            }
        }
        calendarView.mRecordTimeInfo.nYear = currentYear;
        calendarView.mRecordTimeInfo.nMonth = currentMonth;
        calendarView.updateCalendar();
        if (isFirst) {
            isFirst = false;
            // The calendar takes a zero-based month, so currentMonth is passed minus one. This
            // runs only for the first result, and myDay must then hold a numeric day or parseInt
            // throws.
            calendarView.setInitSelectedCalender(currentYear, currentMonth - 1, Integer.parseInt(myDay));
        }

    }

    /**
     * 人体跟踪
     */
    private void showPeopleTrack() {
        if (!isIPC() || isHidePeopleTrack()) {
            return;
        }
        isDevCapSupportTrack();
    }

    private boolean isDevCapSupportTrack() {
        return cap != null && (cap.PeopleTrack || cap.AdvancePeopleTrack);
    }

    private boolean isHidePeopleTrack() {
        return cap != null && cap.HidePreviewPeopleTrack;
    }

    // 镜像按钮
    private void showMirror() {
        if (isIPC()) {
            if (curDeviceInfo.isShakingHead || (cap != null && cap.FlipSwitch)) {
                if (fullScreen) {
                    ivMirrorLand.setVisibility(View.VISIBLE);
                } else {
                    ivMirror.setVisibility(View.VISIBLE);
                }

                // The mirror mode is requested only while it is still unknown, so showing the
                // button again does not resend the request.
                if (mMirrorMode == null) {
                    getMirrorCgi();
                }
            }
        }
    }

    private void initNightLed() {
        // NightLed is built once; later calls only show it again.
        if (mNightLed == null) {
            mNightLed = new NightLed(mRootView, curDeviceInfo.getDid());
            mNightLed.init();
        } else {
            showNightLed(true);
        }
    }

    private void showNightLed(boolean show) {
        if (mNightLed != null) {
            mNightLed.showNightLed(show);
        }
    }

    private void show4GSignalInfo(DEV_CAP cap) {
        if (cap == null || curDeviceInfo == null)
            return;

        // UI version 1 reads a 0–3 level, while other versions read a 0–100 value and need a known
        // ICCID.
        if (cap._4GConfigUIVersion == 1) {
            new Cmd4GCardInfo(mCmdManager).get4GCardInfo(curDeviceInfo.getDid(), new CmdSerialCallback() {
                @Override
                protected boolean onResult(String serial, Intent intent) {
                    Card4GInfo mCard4GInfo = EasyGson.fromXml(serial, Card4GInfo.class);
                    if (mCard4GInfo != null && !TextUtils.isEmpty(mCard4GInfo.signalstrength)) {
                        String iccid = mCard4GInfo.iccid;
                        // With no ICCID or the literal "No Sim Card", no signal is shown and
                        // mSignalVal keeps its previous value.
                        if (!TextUtils.isEmpty(iccid) && !iccid.equalsIgnoreCase("No Sim Card")) {
                            mSignalVal = Integer.parseInt(mCard4GInfo.signalstrength);
                            int resId = R.mipmap.ico_4g5;
                            // Only levels 0 to 3 change the icon; any other level keeps ico_4g5.
                            switch (mSignalVal) {
                                case 0:
                                    resId = R.mipmap.ico_4g1;
                                    break;
                                case 1:
                                    resId = R.mipmap.ico_4g2;
                                    break;
                                case 2:
                                    resId = R.mipmap.ico_4g3;
                                    break;
                                case 3:
                                    resId = R.mipmap.ico_4g4;
                                    break;
                            }

                            iv_4g.setVisibility(View.VISIBLE);
                            iv_4g.setBackground(getResources().getDrawable(resId));
                        }
                    }
                    return true;
                }
            });
        } else {
            if (!TextUtils.isEmpty(curDeviceInfo.iccid)) {
                new Cmd4GCardInfo(mCmdManager).get4GCardCfg(curDeviceInfo.getDid(), new CmdSerialCallback() {
                    @Override
                    protected boolean onResult(String serial, Intent intent) {
                        CFG_4GCARD card4GInfo = XmlUtils.parse4GCARDCFG(serial);
                        if (card4GInfo != null && !TextUtils.isEmpty(card4GInfo.SignalVal) && Integer.parseInt(card4GInfo.SignalVal) >= 0) {
                            mSignalVal = Integer.parseInt(card4GInfo.SignalVal);
                            int resId = R.mipmap.ico_4g5;
                            // Signal buckets: 81 and up keeps ico_4g5, 61–80 gives ico_4g4, 41–60
                            // ico_4g3, 21–40 ico_4g2, and 0–20 ico_4g1; 55, for example, shows
                            // ico_4g3. Negative values never get here because of the check above.
                            if (mSignalVal < 81) {
                                if (mSignalVal >= 61 && mSignalVal <= 80) {
                                    resId = R.mipmap.ico_4g4;
                                } else if (mSignalVal >= 41 && mSignalVal <= 60) {
                                    resId = R.mipmap.ico_4g3;
                                } else if (mSignalVal >= 21 && mSignalVal <= 40) {
                                    resId = R.mipmap.ico_4g2;
                                } else if (mSignalVal <= 20) {
                                    resId = R.mipmap.ico_4g1;
                                }
                            }
                            iv_4g.setVisibility(View.VISIBLE);
                            iv_4g.setBackground(getResources().getDrawable(resId));
                        }
                        return true;
                    }
                });
            }

        }
    }

    //判断是不是IPC
    private boolean isIPC() {
        // A device counts as an IPC only when it has exactly one channel.
        return curDeviceInfo != null && curDeviceInfo.getChannelSize() == 1;
    }

    //isCanRecord是否有录像权限
    private void handleRecordByPermission() {
        if (checkCurrentItemStatus(channelCurSelected)
                && isCanRecord) {
            long time = System.currentTimeMillis();
            // Clicks less than 3000 ms apart are ignored: after a click at 10000 ms, one at 12500
            // is dropped and one at 13000 runs. lastClickTime is shared with playback recording.
            if (time - lastClickTime >= 3000) {
                lastClickTime = time;
                singleRecording();
            }
        }
    }

    private void handlePlaybackRecordByPermission() {

        if (isObsPlayback) {
            if (mSingleMonitor != null && mSingleMonitor.m_yuvDatas != null) {
                // The flag is flipped before obsRecordControl runs, so that call sees the
                // requested new state.
                obsIsRecording = obsIsRecording ? false : true;
                obsRecordControl();
            }
        } else {
            // Recording needs decoded frames and a playback speed of at most 1, and it shares the
            // 3000 ms debounce with live recording.
            if (mSingleMonitor.m_yuvDatas != null && playbackSpeed <= PLAYBACK_SPEED_ONE) {
                long time = System.currentTimeMillis();
                if (time - lastClickTime >= 3000) {
                    lastClickTime = time;
                    recordControl();
                }
            }
        }
    }

    private void getCapForNextChannel(int position) {
        boolean isChannelLight = checkLightCap(position);
        if (isChannelLight && mCapCache.isGotForChannel(position)) {
            // The double IR-cut view is refreshed only when the loaded channel is the one right
            // after the selected channel.
            if (position == (channelCurSelected + 1)) {
                showDoubleIrcutForChannel();
            }
        }
    }

    private boolean checkLightCap(int position) {
        DEV_CAP cap = mCapCache.get(position);
        // This is true when the channel's capability is cached and either it has no light
        // capability or the light capability is cached as well.
        return cap != null && (!cap.LightCapability || mCapCache.getLightCap(position) != null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setTitleColor();
        setContentView(R.layout.activity_live_or_back);
        mRootView = findViewById(R.id.rl_live_or_back);

        mContext = this;
        //注册广播
        mCmdManager = new CmdManager();
        mCmdManager.regReceiver(mContext, getActions());
        mCmdHandler = new Handler();
        initViews();
        initDatas();
    }


    /**
     * 指令ACTIONS.
     *
     * @return the string [ ]
     */
    public String[] getActions() {
        return new String[]{
                "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
        };
    }

    /**
     * Binds every view field from the current content view, so it must run after setContentView,
     * or each lookup returns null. Both the portrait controls and their Land twins are bound here
     * from the same hierarchy, so each pair exists at the same time. Only rockerView is configured
     * during lookup. Each findViewById result is cast to the declared field type, so a layout view
     * of another type throws ClassCastException at that assignment.
     */
    private void initViews() {
        // This is the only field bound to a View rather than a concrete widget type.
        ll_speak_nvr_land = findViewById(R.id.ll_speak_nvr_land);
        iv_capture = findViewById(R.id.iv_capture);
        iv_capture_click = findViewById(R.id.iv_capture_click);
        mLeftBtn = findViewById(R.id.iv_left_back);
        iv_no_data = findViewById(R.id.iv_no_data);
        // The alarm button is bound to the id iv_right_back, not to an alarm-named id.
        ivRightAlarm = findViewById(R.id.iv_right_back);
        iv_4g = findViewById(R.id.iv_4g);
        // The OBS error icon is bound to right_iv_obs_status.
        ivObsError = findViewById(R.id.right_iv_obs_status);
        mTitle =  findViewById(R.id.tv_top_title);
        chooseLiveview = findViewById(R.id.tv_liveview);
        choosePlayback = findViewById(R.id.tv_playback);
        v_live_line =  findViewById(R.id.v_live_line);
        v_playback_line = findViewById(R.id.v_playback_line);
        // ivPower is a TextView despite its iv prefix, so the layout's iv_power must be a TextView
        // or a subclass of it.
        ivPower = findViewById(R.id.iv_power);
        linear_recording = findViewById(R.id.linear_recording);
        tv_recording = findViewById(R.id.tv_recording);
        img_recording = findViewById(R.id.img_recording);
        monitorContent = findViewById(R.id.ll_monitor_content);
        rlMonitorContent = findViewById(R.id.rl_monitor_content);
        layoutSmallControl = findViewById(R.id.small_control_layout);
        playbackContent = findViewById(R.id.playback_content);

        // The four split buttons follow the ids 1, 4, 9 and 16, so mImgHex stands for the 16-view
        // split.
        mImgOne = findViewById(R.id.liveview_page_one_img);
        mImgFour = findViewById(R.id.liveview_page_four_img);
        mImgNine = findViewById(R.id.liveview_page_nine_img);
        mImgHex = findViewById(R.id.liveview_page_hex_img);

        // Landscape split buttons use ids land_btn_split_1, _4, _9 and _16 and pair one-to-one
        // with mImgOne, mImgFour, mImgNine and mImgHex.
        mImgOneLand = findViewById(R.id.land_btn_split_1);
        mImgFourLand = findViewById(R.id.land_btn_split_4);
        mImgNineLand = findViewById(R.id.land_btn_split_9);
        mImgHexLand = findViewById(R.id.land_btn_split_16);

        indicatorsView = findViewById(R.id.liveview_pageindicator);
        indicatorsViewLand = findViewById(R.id.land_liveview_pageindicator);

        // Live view binds low, mid and high quality options.
        lowQuality = findViewById(R.id.tv_quality_low);
        midQuality = findViewById(R.id.tv_quality_mid);
        highQuality = findViewById(R.id.tv_quality_high);
        // Playback binds only mid and high quality options, with no low one.
        midPlaybackQuality = findViewById(R.id.tv_playback_quality_mid);
        highPlaybackQuality = findViewById(R.id.tv_playback_quality_high);

        //实时界面码流切换
        qualityLLayout = findViewById(R.id.ll_quality_change);
        //回放界面码流切换布局
        playbackQualityLLayout = findViewById(R.id.ll_playback_quality_change);

        modeLLayout = findViewById(R.id.ll_mode_change);
        ircutlayout = findViewById(R.id.ll_ircut_change);
        // ptzLayout is the portrait PTZ bar; ptzLayoutLand and shakeHeadLayout are the landscape
        // counterparts bound further down.
        ptzLayout = findViewById(R.id.ptz_control_bar);
        mllSpeakAnim = findViewById(R.id.ll_speak_anim);
        mImgSpeakAnim = findViewById(R.id.iv_speak_anim);
        showFullScreen = findViewById(R.id.iv_show_fullScreen);
        ivPeople = findViewById(R.id.liveview_people_iv);
        ivMirror = findViewById(R.id.liveview_mirror_iv);
        ivPeopleLand = findViewById(R.id.liveview_people_iv_land);
        ivMirrorLand = findViewById(R.id.liveview_mirror_iv_land);
        mHeaderBar = findViewById(R.id.layout_header);
        mModeBar = findViewById(R.id.fl_mode_change);
        mChooseBar = findViewById(R.id.rl_liveview_choose);
        //横屏区域
        backScreenLand = findViewById(R.id.land_iv_back_screen);
        ivAlarmOutLand = findViewById(R.id.land_iv_alarm);
        mImgSoundLand = findViewById(R.id.land_iv_sound);
        mImgSpeakLand = findViewById(R.id.land_iv_speak);
        mSingleMonitor = findViewById(R.id.single_monitor);
        mPlaybackBar = findViewById(R.id.rl_playback_control);
        mImgPlayBackSound = findViewById(R.id.iv_playback_sound);
        mTvchannel = findViewById(R.id.tv_channel);
        mTvSpeed = findViewById(R.id.playback_speed);
        playback_speed_land = findViewById(R.id.playback_speed_land);
        playback_quality = findViewById(R.id.playback_quality);

        mDataContent = findViewById(R.id.tv_data_content);
        mRuleView = findViewById(R.id.remote_ruleview);
        mImgPlay = findViewById(R.id.remote_playback_controlbar_play);
        mPlaybackTime = findViewById(R.id.tv_play_back_time);
        mllPlay = findViewById(R.id.ll_control_play);

        // Landscape playback bar with its own rule view, sound, play button and time label,
        // mirroring mPlaybackBar and its children.
        mPlaybackBarLand = findViewById(R.id.rl_playback_control_land);
        mlandRuleview = findViewById(R.id.remote_ruleview_land);
        mImgPlayBackSoundLand = findViewById(R.id.iv_playback_sound_land);
        mImgPlayLand = findViewById(R.id.remote_playback_controlbar_play_land);
        mPlaybackTimeLand = findViewById(R.id.tv_play_back_time_land);
        mllPlayLand = findViewById(R.id.ll_contro_play_land);

        mImgCaptureLand = findViewById(R.id.land_iv_capture);
        mImgRecordLand = findViewById(R.id.land_iv_record);
        mImgPtzLand = findViewById(R.id.land_iv_ptz);
        mImgQualityLand = findViewById(R.id.land_iv_quality);
        mLandControlBar = findViewById(R.id.ll_landspace_b_control_bar);
        qualityLLayoutLand = findViewById(R.id.land_ll_quality_change);
        modeLLayoutLand = findViewById(R.id.land_ll_mode_change);
        ircutLayoutLand = findViewById(R.id.land_ll_ircut_change);
        ptzLayoutLand = findViewById(R.id.land_ptz_control_bar);
        shakeHeadLayout = findViewById(R.id.land_shakehead_control_bar);
        lowQualityLand = findViewById(R.id.land_tv_quality_low);
        midQualityLand = findViewById(R.id.land_tv_quality_mid);
        highQualityLand = findViewById(R.id.land_tv_quality_high);

        // The direction containers bind to rl_ptz_* and the arrow images inside them to iv_ptz_*.
        // East maps to right, West to left, South to down and North to up.
        mImgPtzEast = findViewById(R.id.rl_ptz_right);
        mImgPtzWest = findViewById(R.id.rl_ptz_left);
        mImgPtzSouth = findViewById(R.id.rl_ptz_down);
        mImgPtzNorth = findViewById(R.id.rl_ptz_up);
        iv_ptz_up = findViewById(R.id.iv_ptz_up);
        iv_ptz_left = findViewById(R.id.iv_ptz_left);
        iv_ptz_down = findViewById(R.id.iv_ptz_down);
        iv_ptz_right = findViewById(R.id.iv_ptz_right);
        rockerView = findViewById(R.id.rockerView);
        // rockerView is used straight after lookup, so the layout must contain R.id.rockerView or
        // this line throws NullPointerException. Every other field here is only stored, so a
        // missing id there stays null until first use.
        rockerView.setMove(true);
        iv_rocker = findViewById(R.id.iv_rocker);

        // NVR rocker layout and its close button.
        ll_ptz_nvr = findViewById(R.id.ll_ptz_nvr);
        iv_nvr_ptz_close = findViewById(R.id.iv_nvr_ptz_close);

        // The white light control and its three mode options, normal, color and intelligent, are
        // bound for portrait first and then for landscape.
        mImgIrcut = findViewById(R.id.iv_ircut);
        ircutNormal = findViewById(R.id.tv_ircut_normal);
        ircutColor = findViewById(R.id.tv_ircut_color);
        ircutIntelli = findViewById(R.id.tv_ircut_intelli);
        ircutNormalLand = findViewById(R.id.land_tv_ircut_normal);
        ircutColorLand = findViewById(R.id.land_tv_ircut_color);
        ircutIntelliLand = findViewById(R.id.land_tv_ircut_intelli);

        // Portrait PTZ toggles, each with its label where one exists. Watch and cruise each have a
        // start and a stop image bound further down.
        ptz_auto = findViewById(R.id.ptz_auto);
        tv_ptz_auto = findViewById(R.id.tv_ptz_auto);
        ptz_zoom = findViewById(R.id.ptz_zoom);
        ptz_focus = findViewById(R.id.ptz_focus);
        //监视
        ptz_watch = findViewById(R.id.ptz_watch);
        tv_ptz_watch = findViewById(R.id.tv_ptz_watch);

        //巡航
        ptz_cruise = findViewById(R.id.ptz_cruise);
        tv_ptz_cruise = findViewById(R.id.tv_ptz_cruise);
        //横屏
        land_ptz_auto = findViewById(R.id.land_ptz_auto);
        layout_land_ptz_auto = findViewById(R.id.layout_land_ptz_auto);
        land_ptz_zoom = findViewById(R.id.land_ptz_zoom);
        layout_land_ptz_zoom = findViewById(R.id.layout_land_ptz_zoom);
        land_ptz_focus = findViewById(R.id.land_ptz_focus);
        layout_land_ptz_focus = findViewById(R.id.layout_land_ptz_focus);
        //监视
        land_ptz_watch = findViewById(R.id.land_ptz_watch);
        layout_land_ptz_watch = findViewById(R.id.layout_land_ptz_watch);

        //巡航
        land_ptz_cruise = findViewById(R.id.land_ptz_cruise);
        layout_land_ptz_cruise = findViewById(R.id.layout_land_ptz_cruise);

        showPtz = findViewById(R.id.showPtz);
        land_showPtz = findViewById(R.id.land_showPtz);
        layoutPtzZoom = findViewById(R.id.id_layout_ptz_operate);
        layoutPtzFocus = findViewById(R.id.id_layout_ptz_operate_focus);
        //横屏
        land_layoutPtzZoom = findViewById(R.id.land_ptz_zoom_layout);
        land_layoutPtzFocus = findViewById(R.id.land_ptz_focus_layout);

        ivPtzZoomPlus = findViewById(R.id.iv_plus);
        ivPtzZoomReduce = findViewById(R.id.iv_reduce);
        ivPtzFocusPlus = findViewById(R.id.iv_plus_foucus);
        ivPtzFocusReduce = findViewById(R.id.iv_reduce_focus);

        landIvPtzZoomPlus = findViewById(R.id.land_iv_plus);
        landIvPtzZoomReduce = findViewById(R.id.land_iv_reduce);
        landIvPtzFocusPlus = findViewById(R.id.land_iv_plus_foucus);
        landIvPtzFocusReduce = findViewById(R.id.land_iv_reduce_focus);

        // The auto, watch and cruise bars are separate from the operate layouts bound below.
        // Showing a mode may need both.
        ptzAutoBar = findViewById(R.id.live_ptz_auto_layout);
        ptzWatchBar = findViewById(R.id.live_ptz_watch_layout);
        ptzCruiseBar = findViewById(R.id.live_ptz_cruise_layout);


        layoutPtzWatch = findViewById(R.id.id_layout_ptz_operate_watch);
        layoutPtzCruise = findViewById(R.id.id_layout_ptz_operate_cruise);

        land_layoutPtzWatch = findViewById(R.id.land_ptz_watch_layout);
        land_layoutPtzCruise = findViewById(R.id.land_ptz_cruise_layout);

        nvrSmoothLayout = findViewById(R.id.nvr_smooth_layout);
        nvrSmoothLayoutLand = findViewById(R.id.land_nvr_smooth_layout);

        ivWatchStart = findViewById(R.id.iv_watch_start);
        ivWatchStop = findViewById(R.id.iv_watch_stop);
        ivCruiseStart = findViewById(R.id.iv_cruise_start);
        ivCruiseStop = findViewById(R.id.iv_cruise_stop);
        land_ivWatchStart = findViewById(R.id.land_iv_watch_start);
        land_ivWatchStop = findViewById(R.id.land_iv_watch_stop);
        land_ivCruiseStart = findViewById(R.id.land_iv_cruise_start);
        land_ivCruiseStop = findViewById(R.id.land_iv_cruise_stop);

        // The zoom and focus bars wrap the plus and reduce buttons bound above.
        layoutPtzZoomBar = findViewById(R.id.live_ptz_zoom_layout);
        layoutPtzFocusBar = findViewById(R.id.live_ptz_foucus_layout);

        // OBS playback area with buttons that choose SD card or OBS as the playback source, plus a
        // quick-open button.
        layoutObsLayout = findViewById(R.id.playback_obs_control);
        btnSdPlayback = findViewById(R.id.playback_select_sd);
        btnObsPlayback = findViewById(R.id.playback_select_obs);
        btnObsQuickOpen = findViewById(R.id.btn_obs_quick_open);
        // OBS and app settings buttons, bound last.
        btn_set = findViewById(R.id.btn_set);
        btn_obs = findViewById(R.id.btn_obs);
    }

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
                        if (controlBarView == CONTROL_BAR_VIEW_SPLITE) {
                            modeLLayoutLand.setVisibility(View.GONE);
                            shakeHeadLayout.setVisibility(View.GONE);
                        } else if (controlBarView == CONTROL_BAR_VIEW_IRCUT) {
                            ircutLayoutLand.setVisibility(View.GONE);
                        } else if (controlBarView == CONTROL_BAR_VIEW_PTZ) {
                            ptzLayoutLand.setVisibility(View.GONE);
                        } else if (controlBarView == CONTROL_BAR_VIEW_NVR_SPEAK) {
                            UIUtils.setVisibility(ll_speak_nvr_land,false);
                        } else {
                            qualityLLayoutLand.setVisibility(View.GONE);
                        }
                    } else {
                        backScreenLand.setVisibility(View.VISIBLE);
                        mLandControlBar.setVisibility(View.VISIBLE);
                        if (controlBarView == CONTROL_BAR_VIEW_SPLITE) {
                            if (curDeviceInfo.getChannelSize() > 1) {
                                modeLLayoutLand.setVisibility(View.VISIBLE);
                            } else {
                                showMirror();
                                showPeopleTrack();
                            }
                        } else if (controlBarView == CONTROL_BAR_VIEW_IRCUT) {
                            ircutLayoutLand.setVisibility(View.GONE);
                        } else if (controlBarView == CONTROL_BAR_VIEW_PTZ) {
                            ptzLayoutLand.setVisibility(View.VISIBLE);
                            if (cap != null) {
                                if ("true".equalsIgnoreCase(cap.isShakingHead)) {
                                    layout_land_ptz_zoom.setVisibility(View.GONE);
                                    layout_land_ptz_focus.setVisibility(View.GONE);
                                }
                            }
                        } else if (controlBarView == CONTROL_BAR_VIEW_NVR_SPEAK){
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
            controlBarView = isShow ? CONTROL_BAR_VIEW_NVR_SPEAK : CONTROL_BAR_VIEW_SPLITE;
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
        playDevices = Collections.synchronizedList(new ArrayList<MonitorInfo>());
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

        isDefaultSmooth = LocalConfig.INSTANCE.isHDQuality();
        isDefaultLiveVoice = LocalConfig.INSTANCE.getDefaultLiveVoice();
        isDefaultBackVoice = LocalConfig.INSTANCE.getDefaultBackVoice();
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

                    // Only status 1 starts playing right away. Any other status posts UPDATE_DEV_STATUS
                    // and asks for a fresh device status instead.
                    if (curDeviceInfo.getStatus() == 1) {
                        startAutoPlay(channelInfos);
                    } else {
                        handler.sendEmptyMessage(UPDATE_DEV_STATUS);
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
                        if (distanceX > FLING_MIN_DISTANCE) {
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
                        } else if (distanceX < -FLING_MIN_DISTANCE) {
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
                    if (distanceX > FLING_MIN_DISTANCE && absDistanceX > absDistanceY) {
                        ptzAuto("right");
                    } else if (distanceX < -FLING_MIN_DISTANCE && absDistanceX > absDistanceY) {
                        ptzAuto("left");
                    }
                    if (distanceY > FLING_MIN_DISTANCE && absDistanceY > absDistanceX) {
                        ptzAuto("down");
                    } else if (distanceY < -FLING_MIN_DISTANCE && absDistanceY > absDistanceX) {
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

    private void doSingleResult(int type) {
        // codeRateUpdateTime is reset even when the swipe is rejected at an edge or the type is
        // unknown.
        codeRateUpdateTime = 10;
        switch (type) {
            // At either edge the index is clamped and the method returns before any view or stream
            // update. Within range, streams are reconciled before the single view is rebuilt.
            case 0://向左
                channelCurSelected--;
                if (channelCurSelected < 0) {
                    channelCurSelected = 0;
                    return;
                }
                if(mCapCache!=null){
                    showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                }
                curChannelStreamByOnes();
                viewOneChannel();
                break;
            case 1://向右
                channelCurSelected++;
                if (channelCurSelected >= channelTotal) {
                    channelCurSelected = channelTotal - 1;
                    return;
                }

                if(mCapCache!=null){
                    showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                }

                curChannelStreamByOnes();
                viewOneChannel();
                break;
        }
    }

    private void doMoreResult(int gesture) {
        // Pages are groups of 4. For example, channelTotal 16 gives 4 pages, and selected index 5
        // is on page 1. Moving by 4 keeps the same cell position within the page, so 5 becomes 9.
        int pageCurrent = channelCurSelected / 4;//当前在第几页
        int pageTotal = channelTotal / 4;//总共多少页

        codeRateUpdateTime = 10;

        switch (gesture) {
            case 0://向左
                pageCurrent--;
                if (pageCurrent >= 0) {
                    channelCurSelected -= 4;
                    if(mCapCache!=null){
                        showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                    }

                    // In this path the view switches before the streams are reconciled, the
                    // reverse of the single-view order.
                    viewFourChannel();
                    curChannelStreamByOnes(4);
                }
                break;
            case 1://向右
                pageCurrent++;
                if (pageCurrent < pageTotal) {
                    channelCurSelected += 4;
                    if(mCapCache!=null){
                        showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
                    }

                    viewFourChannel();
                    curChannelStreamByOnes(4);
                }
                break;
        }
    }

    private void viewFourChannel() {
        // modeChange runs only on an actual switch into four-channel mode. Page swipes within FOUR
        // skip it.
        if (channelType != ChannelType.FOUR) {
            channelType = ChannelType.FOUR;
            modeChange(ChannelType.FOUR);
        }
        // curSelectedMonitor must be set before cutMonitor, because cutMonitor opens audio on it.
        curSelectedMonitor = devices.get(channelCurSelected);
        cutMonitor(channelCurSelected);
        monitorView.viewMore(channelCurSelected, channelTotal, isReopen);
        indicatorsView.setPageInfo(channelCurSelected / 4, channelTotal / 4);
        indicatorsViewLand.setPageInfo(channelCurSelected / 4, channelTotal / 4);
    }

    private void viewOneChannel() {
            channelType = ChannelType.ONE;
            curSelectedMonitor = devices.get(channelCurSelected);
            cutMonitor(channelCurSelected);
            monitorView.viewSingle(channelCurSelected, channelTotal);
            modeChange(ChannelType.ONE);
            // The page count is the device's channel size for a real device. It falls back to
            // channelTotal for an empty cell.
            int count = channelTotal;
            if(curSelectedMonitor.getDid().length()>0){
                count = curSelectedMonitor.getChannelSize();
            }
            indicatorsView.setPageInfo(channelCurSelected, count);
            indicatorsViewLand.setPageInfo(channelCurSelected, count);
    }

    /**
     * 切换视图回调当前选中视图
     *
     * @param channel 当前选中通道号 0...n
     */
    private void cutMonitor(int channel) {
        monitorView.isSelectedChannel(channel);
        //调整声音
        isChannelChange = true;
        // Audio follows the selection. The channel that last had audio is closed and the newly
        // selected one opened, and only when isSupportAudio is set. The bounds check guards
        // devices.get. channelSupportAudio moves to the new selection even when the old index was
        // out of range.
        if (isSupportAudio) {
            if (channelSupportAudio < devices.size()) {
                DevicesManage.getInstance().closeAudioStream(devices.get(channelSupportAudio).getDid(), Integer.toString(devices.get(channelSupportAudio).getChannel()));
                DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
            }
            channelSupportAudio = channelCurSelected;
        }
        isChannelChange = false;
    }

    /*
     *当前选中通道流请求及关闭
     */
    private void curChannelStreamByOnes(int count) {
        if (isInitMode == ChannelType.NINE) {
            int pageStart = (channelCurSelected / count);//第几页
            // Page items run from pageStart*count up to the smaller of devices.size() and
            // (page+1)*count. For example, 10 devices, count 4 and selected index 9 give page 2,
            // min(10, 12) - 8 = 2 items, indices 8 and 9. Cells with an empty did are never
            // played.
            int itemCount = (devices.size() <= (pageStart + 1) * count) ? devices.size() : (pageStart + 1) * count;
            itemCount -= pageStart * count;//循环上限
            pageStart = (pageStart) * count;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + itemCount; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            // Streams leaving the page are closed before new ones open, and playDevices is updated
            // after each step. Afterwards playDevices holds exactly the non-empty cells of the
            // current page. The diff uses contains, so membership follows MonitorInfo equality.
            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        else if (isInitMode == ChannelType.FOUR) {
            int pageStart = (channelCurSelected / count);//第几页
            int itemCount = (devices.size() <= (pageStart + 1) * count) ? devices.size() : (pageStart + 1) * count;
            itemCount -= pageStart * count;//循环上限
            pageStart = (pageStart) * count;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + itemCount; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        else if (isInitMode == ChannelType.HEX) {
            int pageStart = (channelCurSelected / count);//第几页
            int itemCount = (devices.size() <= (pageStart + 1) * count) ? devices.size() : (pageStart + 1) * count;
            itemCount -= pageStart * count;//循环上限
            pageStart = (pageStart) * count;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + itemCount; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }


        }
        reQueryQualityByFling();
    }

    /*
     *当前选中通道流请求及关闭
     */
    private void curChannelStreamByOnes() {
        if (isInitMode == ChannelType.NINE) {
            // Page size is fixed by the creation mode, not by the current view: 9, 4 or 16. A
            // single-view swipe therefore keeps the whole page around the selected channel
            // playing. For example, NINE with 12 devices and selected index 10 gives page 1 and
            // indices 9 to 11. When isInitMode is ONE, no stream changes; only the quality
            // highlight is refreshed.
            int pageStart = (channelCurSelected / 9);//第几页
            int count = (devices.size() <= (pageStart + 1) * 9) ? devices.size() : (pageStart + 1) * 9;
            count -= pageStart * 9;//循环上限
            pageStart = (pageStart) * 9;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + count; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        else if (isInitMode == ChannelType.FOUR) {
            int pageStart = (channelCurSelected / 4);//第几页
            int count = (devices.size() <= (pageStart + 1) * 4) ? devices.size() : (pageStart + 1) * 4;
            count -= pageStart * 4;//循环上限
            pageStart = (pageStart) * 4;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + count; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        else if (isInitMode == ChannelType.HEX) {
            int pageStart = (channelCurSelected / 16);//第几页
            int count = (devices.size() <= (pageStart + 1) * 16) ? devices.size() : (pageStart + 1) * 16;
            count -= pageStart * 16;//循环上限
            pageStart = (pageStart) * 16;//实际播放索引
            nextDecices.clear();
            for (int i = pageStart; i < pageStart + count; i++) {
                if (!devices.get(i).getDid().equals("")) {
                    nextDecices.add(devices.get(i));
                }
            }


            openLists.clear();
            closeLists.clear();
            //遍历出要打开的监控
            for (MonitorInfo info : nextDecices) {
                if (!playDevices.contains(info)) {
                    openLists.add(info);
                }
            }


            //遍历出要关闭的监控
            for (MonitorInfo info : playDevices) {
                if (!nextDecices.contains(info)) {
                    closeLists.add(info);
                }

            }


            if (!closeLists.isEmpty()) {
                closeAutoPlayByFling(closeLists);
                playDevices.removeAll(closeLists);
            }

            if (!openLists.isEmpty()) {
                startAutoPlayByFling(openLists);
                playDevices.addAll(openLists);
            }

        }
        reQueryQualityByFling();
    }

    /**
     * 拖拽切换，开始播放即将出现的监控视图
     *
     * @param openLists 拖拽切换中单独抽取出来的开始播放的监控
     */
    private void startAutoPlayByFling(List<MonitorInfo> openLists) {
//     遍历并且根据通道号将同设备号的通道数据合并
        List<ChannelVO> channelVOList = new ArrayList<ChannelVO>(1);
        for (MonitorInfo info : openLists) {
            ChannelVO vo = new ChannelVO();

            String did = info.getDid();
            DeviceInfo deviceInfo = info.getDeviceInfo();
            int channel = info.monitor.getMchannel();
            vo.did = did;
            vo.size = deviceInfo.getChannelSize();
            vo.name = deviceInfo.getNickName();
            vo.channels.add(channel);
            vo.isMask = deviceInfo.isOpenMask();

            // ChannelVO equality decides merging. On a match the channel is appended to the
            // existing entry, so each group gets one open call per device group instead of one per
            // cell.
            if (channelVOList.contains(vo)) {
                ChannelVO channelVO = channelVOList.get(channelVOList.indexOf(vo));
                channelVO.channels.add(channel);
            } else {
                channelVOList.add(vo);
            }
        }
        for (ChannelVO vo : channelVOList) {
            String chns = "0";

            // A single-channel device always uses channel "0". Multi-channel devices get a mask
            // string built from all merged channels.
            if (vo.size > 1) {
                chns = getChannel(vo.channels, vo.size);
            }
            // A masked device opens every merged channel in one call with the mask string.
            // Otherwise each channel number is opened with its own call.
            if (vo.isMask) {
                openVideoStream(vo.did, chns);
            } else {
                for (int chn : vo.channels) {
                    openVideoStream(vo.did, Integer.toString(chn));
                }
            }

        }
//        打开播放前 先给即将要播放的监控注册回调
        for (MonitorInfo info : openLists) {
            Monitor monitor = info.monitor;
            String did = monitor.getDID();
            if (monitor != null && !TextUtils.isEmpty(did)) {
                DevicesManage.getInstance().regAVListener(did, monitor.getMchannel(), monitor);
            }
        }
//        标记为正在播放
        for (MonitorInfo info : openLists) {
            int position = info.getPosition();
            info.setPlaying(true);
            // Shows the cell at each opened monitor's position once it is marked playing.
            monitorView.setViewVisibility(16000, View.VISIBLE, position);
        }
    }


    /**
     * 拖拽切换，关闭即将播隐藏的监控视图，释放资源
     *
     * @param closeLists 拖拽切换中单独抽取出来的被关闭的监控
     */
    private void closeAutoPlayByFling(List<MonitorInfo> closeLists) {
        List<ChannelVO> channelVOList = new ArrayList<ChannelVO>(1);
        for (MonitorInfo info : closeLists) {
            ChannelVO vo = new ChannelVO();
            String did = info.getDid();
            DeviceInfo deviceInfo = info.getDeviceInfo();
            int channel = info.monitor.getMchannel();
            vo.did = did;
            vo.size = deviceInfo.getChannelSize();
            vo.name = deviceInfo.getNickName();
            vo.channels.add(channel);
            vo.isMask = deviceInfo.isOpenMask();
            if (channelVOList.contains(vo)) {
                ChannelVO channelVO = channelVOList.get(channelVOList.indexOf(vo));
                channelVO.channels.add(channel);
            } else {
                channelVOList.add(vo);
            }
        }
        for (ChannelVO vo : channelVOList) {
            String chns = "0";

            if (vo.size > 1) {
                chns = getChannel(vo.channels, vo.size);
            }
            if (vo.isMask) {
                DevicesManage.getInstance().closeVideoStream(vo.did, chns);
            } else {
                for (int chn : vo.channels) {
                    DevicesManage.getInstance().closeVideoStream(vo.did, Integer.toString(chn));
                }
            }

        }
//        关闭播放后，注销回调
        for (MonitorInfo info : closeLists) {
            Monitor monitor = info.monitor;
            if (monitor != null && !TextUtils.isEmpty(monitor.getDID())) {
                DevicesManage.getInstance().unregAVListener(monitor.getDID(), monitor.getMchannel(), monitor);
                // After the listener is removed, the monitor's frame buffer reference is dropped.
                monitor.m_yuvDatas = null;
            }
        }
//        关闭播放后，隐藏对应的布局
        for (MonitorInfo info : closeLists) {
            int position = info.getPosition();
            info.setPlaying(false);
            // Clears the offline flag and title, so a cell reused for another monitor starts
            // without the old state.
            info.isOffLine = false;
            monitorView.setViewVisibility(16000, View.GONE, position);
            monitorView.setViewVisibility(19000, View.GONE, position);
            monitorView.setTextTitle(position, "");
        }
        // Blocks the calling thread for 100 ms after every close batch. An interrupt is only
        // printed, and the interrupt flag is not restored.
        try {
            Thread.sleep(100);//延时一下关闭
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void reQueryQualityByFling() {
        // The quality highlight is refreshed only when the selected cell is playing. Otherwise the
        // previous colours stay.
        MonitorInfo info = devices.get(channelCurSelected);
        if (info.isPlaying()) {
            resetImageQuality(devices.get(channelCurSelected).getQuality());
        }
    }

    /**
     * 设置清晰流畅颜色显示
     *
     * @param res 画质等级，6 为高清，0-5 为标清
     */
    private void resetImageQuality(int res) {
        final int primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        // Levels 0 to 5 highlight the middle button and 6 highlights the high one. Any other value
        // leaves all colours unchanged. The low button is never highlighted here.
        switch (res) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:

                lowQuality.setTextColor(Color.WHITE);
                midQuality.setTextColor(primaryColor);
                highQuality.setTextColor(Color.WHITE);

                lowQualityLand.setTextColor(Color.WHITE);
                midQualityLand.setTextColor(primaryColor);
                highQualityLand.setTextColor(Color.WHITE);
                break;

            case 6:
                lowQuality.setTextColor(Color.WHITE);
                midQuality.setTextColor(Color.WHITE);
                highQuality.setTextColor(primaryColor);

                lowQualityLand.setTextColor(Color.WHITE);
                midQualityLand.setTextColor(Color.WHITE);
                highQualityLand.setTextColor(primaryColor);
                break;
            default:
                break;
        }
    }

    /**
     * 设置清晰流畅颜色显示（回放）
     *
     * @param res "sub" 为次码流，其它为主码流
     */
    private void resetPlaybackImageQuality(String res) {
        final int primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        // The comparison ignores case, and a null res falls into the main-stream branch.
        if ("sub".equalsIgnoreCase(res)) {
            midPlaybackQuality.setTextColor(primaryColor);
            highPlaybackQuality.setTextColor(Color.WHITE);
        } else {
            midPlaybackQuality.setTextColor(Color.WHITE);
            highPlaybackQuality.setTextColor(primaryColor);
        }
    }

    /**
     * Builds "mask" followed by one digit per channel index from 0 to size-1: '1' if the index is
     * in channels, else '0'. For example, channels [0, 2] with size 4 give "mask1010". The
     * capacity size + 4 covers the four-letter prefix.
     */
    private static final String getChannel(List<Integer> channels, int size) {
        final StringBuilder buffer = new StringBuilder(size + 4);
        buffer.append("mask");
        int i = 0;
        while (i < size) {
            if (channels.contains(i)) {
                buffer.append("1");
            } else {
                buffer.append("0");
            }
            i++;
        }
        return buffer.toString();
    }

    /**
     * 打开视频流
     *
     * @param did
     * @param channel
     */
    private void openVideoStream(final String did, final String channel) {
        // The quality choice reads curDeviceInfo, not the did being opened, so every stream in one
        // batch gets the same quality. curDeviceInfo must be set before any stream opens.
        // QUALITY_MAX is used only when isDefaultSmooth is set, the type is non-empty and the
        // device is not an NVR.
        if (isDefaultSmooth && !TextUtils.isEmpty(curDeviceInfo.getDtype()) && !DeviceUtils.isNVR(curDeviceInfo)) {
            DevicesManage.getInstance().openVideoStream(did, channel, QUALITY_MAX, null);
        } else {
            DevicesManage.getInstance().openVideoStream(did, channel, QUALITY_MIN, "yes");
        }
    }

    private static void registerDevice(String did, final IAVListener listener) {
        // Register and unregister pass the same fixed channel argument, so an unregister only
        // matches a listener added by registerDevice.
        DevicesManage.getInstance().regAVListener(did, 10000, listener);
    }

    private static void unregisterDevice(String did, final IAVListener listener) {
        DevicesManage.getInstance().unregAVListener(did, 10000, listener);
    }

    public static final boolean isScreenOriatationPortrait(Context context) {
        // Returns false for landscape and for an undefined orientation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

	@Override
	public void onClick(View v) {
		// 防止重复点击
		if(DoubleClickAble.isFastDoubleClick()){
			return;
		}
		switch (v.getId()) {
			case R.id.tv_liveview:
				//画面预览页面
				if(mLastPosition == 0){ //重复点击屏蔽操作
					return;
				}
				if(curDeviceInfo != null && curDeviceInfo.getStatus() != 1){
					return ;
				}
				// The 4G icon is hidden on the playback tab, so it is restored here only when a
				// signal value exists.
				if (mSignalVal >= 0){
					iv_4g.setVisibility(View.VISIBLE);
				}
				// Capabilities are looked up by a 1-based channel number, so the 0-based index is
				// shifted by one.
				if (channelType != ChannelType.ONE && mCapCache != null && hiddenSelected > -1) {
					showDoubleIrcut(mCapCache.isSupportDoubleIrCut(hiddenSelected + 1));
				}
				switchItem(0);
				// The settings button appears for owned devices, or for shared ones whose attr3 is
				// 0 under cloud login, and never for NVR or HVR devices. attr3 must hold an
				// integer once empty and the literal "null" are excluded, since it goes to
				// Integer.parseInt.
				if ((!curDeviceInfo.isDeviceShared || (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !"null".equals(curDeviceInfo.getAttr3())
						&& Integer.parseInt(curDeviceInfo.getAttr3()) == 0 && "cloud".equals(loginMode))) && !DeviceUtils.isNVR(curDeviceInfo) && !DeviceUtils.isHVR(curDeviceInfo)) {
					btn_set.setVisibility(View.VISIBLE);
				}
				getDevCap(curDeviceInfo.getDid());
				showLiveviewFragment();
				// Going back to live view makes the next OBS visit count as a first load again.
				isFirstLoadObs = true;
				break;

			case R.id.tv_playback:
				//回放页面
				if (curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&& (TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				// A positive attr3 grants only the rights listed in list; "2" is needed for
				// playback, "5" for sound and "3" for PTZ.
				if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP")&& !"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("2")) {
					LogUtils.e("ssss", "  " + list.toString());
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (mLastPosition == 1) { //重复点击屏蔽操作
					return;
				}
				showPtz.setVisibility(View.INVISIBLE);
				mImgIrcut.setVisibility(View.GONE);
				switchItem(1);
				btn_set.setVisibility(View.GONE);
				btn_obs.setVisibility(View.GONE);
				showPlayBackFragment();
				break;
			case R.id.liveview_page_one_img:
			case R.id.land_btn_split_1:
				if (channelType != ChannelType.ONE) {
					resetSpliteModeByInitMode(ChannelType.ONE);
				}
				break;
			case R.id.liveview_page_four_img:
			case R.id.land_btn_split_4:
				if (channelType != ChannelType.FOUR) {
					resetSpliteModeByInitMode(ChannelType.FOUR);
				}
				break;
			case R.id.liveview_page_nine_img:
			case R.id.land_btn_split_9:
				if (channelType != ChannelType.NINE) {
					resetSpliteModeByInitMode(ChannelType.NINE);
				}
				break;

			case R.id.liveview_page_hex_img:
			case R.id.land_btn_split_16:
				if (channelType != ChannelType.HEX) {
					resetSpliteModeByInitMode(ChannelType.HEX);
				}
				break;

			case R.id.iv_ircut:
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				// Single-channel devices without double IR-cut support stop here; multi-channel
				// devices go straight to the query.
				if (curDeviceInfo.getChannelSize() == 1 && mCapCache != null && !mCapCache.isSupportDoubleIrCut(channelCurSelected + 1)) {
					ToastUtil.showToast(this,getText(R.string.mirror_toast_unsupport).toString());
					return;
				}
				queryIrcut(devices.get(channelCurSelected), curDeviceInfo);
				break;

			case R.id.tv_ircut_normal:
			case R.id.land_tv_ircut_normal:
				// 普通模式
				preIrcutMode = ircut.Mode;
				if (isSoftLight()){
					ircut.Mode = "intelligent";
				}else {
					ircut.Mode = "passivity";
				}
				resetIrcutTv(0); // 0为普通模式，1为全彩模式 ，２为智能模式
				setIrcut();
				break;

			case R.id.tv_ircut_color:
			case R.id.land_tv_ircut_color:
				// 全彩模式
				preIrcutMode = ircut.Mode;
				if (isSoftLight()){
					ircut.Mode = "variableinfraredlight";
				}else {
					ircut.Mode = "color";
				}
				resetIrcutTv(1); // 0为普通模式，1为全彩模式 ，２为智能模式
				setIrcut();
				break;

			case R.id.tv_ircut_intelli:
			case R.id.land_tv_ircut_intelli:
				// 智能模式
				preIrcutMode = ircut.Mode;
				if (isSoftLight()){
					ircut.Mode = "variablewhitelight";
				}else {
					ircut.Mode = "intelligent";
				}
				resetIrcutTv(2); // 0为普通模式，1为全彩模式 ，２为智能模式
				setIrcut();
				break;

			case R.id.iv_cruise_start:
			case R.id.land_iv_cruise_start:
				// 启动巡航
				handler.removeMessages(SET_QUILITY_FINISHED);
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				// The command goes to the selected monitor's did, not curDeviceInfo, and always
				// addresses PTZ unit 1.
				DevicesManage.getInstance().cmd902(
						curSelectedMonitor.getDid(),
						"PUT /PTZ/1/Cruise/StartCruise HTTP/1.1\r\n\r\nParam1=1",
						"");
				break;

			case R.id.iv_cruise_stop:
			case R.id.land_iv_cruise_stop:
				//停止巡航
				handler.removeMessages(SET_QUILITY_FINISHED);
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				DevicesManage.getInstance().cmd902(
						curSelectedMonitor.getDid(),
						"PUT /PTZ/1/Cruise/StopCruise HTTP/1.1\r\n\r\nParam1=1",
						"");

				break;

			case R.id.iv_watch_start:
			case R.id.land_iv_watch_start:
				//启动守望
				handler.removeMessages(SET_QUILITY_FINISHED);
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				DevicesManage.getInstance().cmd902(
						curSelectedMonitor.getDid(),
						"PUT /PTZ/1/Watch/StartWatch HTTP/1.1\r\n\r\nParam1=1",
						"");
				break;

			case R.id.iv_watch_stop:
			case R.id.land_iv_watch_stop:
				//停止守望
				handler.removeMessages(SET_QUILITY_FINISHED);
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				DevicesManage.getInstance().cmd902(
						curSelectedMonitor.getDid(),
						"PUT /PTZ/1/Watch/StopWatch HTTP/1.1\r\n\r\nParam1=1",
						"");
				break;

			case R.id.land_ptz_zoom:
				// On every PTZ toggle below, a selected control sends 4. An unselected one sends
				// its own code: 1 auto, 2 zoom, 3 focus, 5 watch, 6 cruise.
				if (land_ptz_zoom.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(2);
				}
				break;

			case R.id.land_ptz_focus:
				if (land_ptz_focus.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(3);
				}
				break;

			case R.id.land_ptz_watch:
				if (land_ptz_watch.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(5);
				}
				break;

			case R.id.land_ptz_cruise:
				if (land_ptz_cruise.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(6);
				}
				break;

			case R.id.ptz_auto:
			case R.id.live_ptz_auto_layout:
				if (ptz_auto.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(1);
				}
				break;

			case R.id.ptz_watch:
			case R.id.live_ptz_watch_layout:
				if (ptz_watch.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(5);
				}
				break;

			case R.id.ptz_cruise:
			case R.id.live_ptz_cruise_layout:
				if (ptz_cruise.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(6);
				}
				break;

			case R.id.ptz_zoom:
				if (ptz_zoom.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(2);
				}
				break;

			case R.id.land_ptz_auto:
				if (land_ptz_auto.isSelected()) {
					ptzControlLand(4);
				}else{
					ptzControlLand(1);
				}
				break;

			case R.id.ptz_focus:
				if (ptz_focus.isSelected()) {
					ptzControl(4);
				}else{
					ptzControl(3);
				}
				break;


			case R.id.liveview_mirror_iv:
			case R.id.liveview_mirror_iv_land:
				//画面预览页面方向调整
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				ToastUtil.showToast(this, getString(R.string.image_rotate));
				exitDialog.show();
				// The pending dismiss is removed first so repeated taps restart the 10 000 ms
				// timer instead of stacking several.
				handler.removeCallbacks(exitDialogRunn);
				handler.postDelayed(exitDialogRunn, 10000);
				// Either orientation's icon being selected counts as mirrored, so both icons must
				// be kept in step.
				if (ivMirror.isSelected() || ivMirrorLand.isSelected()) {
					putMirrorCgi("close");
				} else {
					putMirrorCgi("center");
				}

				break;

			case R.id.playback_select_sd:
				//本地选择
				if(curDeviceInfo != null && curDeviceInfo.getStatus() != 1){
					ToastUtil.showToast(this,getString(R.string.device_offline));
					return ;
				}
				// Only switching away from OBS does anything; a tap while already on local storage
				// is ignored.
				if (isObsPlayback) {
					isObsPlayback = !isObsPlayback;
					changeObsSelectStatus();
					obsStopPlayback();
					btn_set.setVisibility(View.GONE);
					btn_obs.setVisibility(View.GONE);
					showPlayBackFragment();
				}
				break;

			case R.id.playback_select_obs:
				//obs端选择
				if(!obsServerEnable){
					// The server status is refreshed before the dialog shows the stored stop
					// times, so a later tap can find the server enabled.
					ObsServerApi.getObsServerStatus(obsHandler);
					FragmentCamera.showObsServerEnableDialog(this,saleStopTime,indexesStopTime,storeStopTime);
					return;
				}
				if (!isObsPlayback) {
					isObsPlayback = !isObsPlayback;
					changeObsSelectStatus();
					// Local playback is stopped only when it is not in state 0.
					if (mediaCurState != MEDIA_STATE_STOPPED){
						stopPlayBack();
					}
					playBackChooseFragment.showOrHideDownload(false);
					mllPlay.setVisibility(View.VISIBLE);
					mImgPlay.setImageResource(R.drawable.ty_playback_pause);
					mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);
					mDataContent.setVisibility(View.GONE);
					if (obsHasError>=0){
						ivObsError.setVisibility(View.VISIBLE);
					}
					if (isObsEnable){
						handler.sendEmptyMessage(REMOTE_PLAYBACK_PREPARE);
						Calendar c = Calendar.getInstance();
						int year  = c.get(Calendar.YEAR);
						int month = c.get(Calendar.MONTH)+1;
						int day = c.get(Calendar.DATE);
						int hour = c.get(Calendar.HOUR_OF_DAY);
						int minute = c.get(Calendar.MINUTE);
						// The query covers the whole day, from "000000" up to "240000".
						String startTime = String.format(Locale.ENGLISH,"%04d%02d%02d 000000", year, month, day);
						String endTime = String.format(Locale.ENGLISH,"%04d%02d%02d 240000", year, month, day);
						myYear = String.format(Locale.ENGLISH, "%04d", year);
						myMonth = String.format(Locale.ENGLISH, "%02d", month);
						myDay = String.format(Locale.ENGLISH, "%02d", day);
						myHour = String.format(Locale.ENGLISH, "%02d", hour);
						myMinute = String.format(Locale.ENGLISH, "%02d", minute);
						// Playback starts ten minutes before now. For example, 14:25 gives 14:15
						// and 14:05 gives 13:55. During hour 0 with minutes under 10 there is no
						// earlier hour, so 00:05 stays 00:05.
						if (minute < 10 ){
							if (hour > 0){
								minute += 50;
								myHour = String.format(Locale.ENGLISH, "%02d", hour - 1);
								myMinute = String.format(Locale.ENGLISH, "%02d", minute);
							}else{
								myHour = String.format(Locale.ENGLISH, "%02d", hour);
								myMinute = String.format(Locale.ENGLISH, "%02d", minute);
							}
						}else {
							myHour = String.format(Locale.ENGLISH, "%02d", hour);
							myMinute = String.format(Locale.ENGLISH, "%02d", minute-10);
						}
						long time = ObsTimeParser.time2Mills(myYear+myMonth+myDay+" "+myHour+myMinute+"00");
						obsGetRecordInfoByDay(startTime, endTime, obsDevID, obsDevChannel, "0", userId,time);
						return;
					}
					String username = session.getString("username", "");
					// The user id is stored per username under "<username>_userId"; -1 means none
					// is stored.
					userId = session.getLong(username+"_userId", -1);
					if(userId > -1){
						// Without a known OBS device id, the id is resolved first and the record
						// query waits for that result.
						obsGetDeviceId(userId,curDeviceInfo.getDid(),"");
						handler.sendEmptyMessage(REMOTE_PLAYBACK_PREPARE);
						return;
					}else {
						if(exitDialog != null){
							exitDialog.dismiss();
						}
					}
					// The quick-open button is offered only when attr3 is "0" and an OBS token is
					// present.
					if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3())&& ObsOkhttpManager.token.length()>0){
						btnObsQuickOpen.setVisibility(View.VISIBLE);
					}
				}
				break;
			case R.id.btn_obs:
			case R.id.btn_obs_quick_open:
				exitDialog.dismiss();
				showObsDialog();
				break;
			case R.id.bt_next_play_cancel:
				if (window != null) {
					window.dismiss();
					window = null;
				}
				break;
			case R.id.bt_next_play:
				if (currentDay == 0 ){
					ToastUtil.showToast(this,getText(R.string.ple_select_date).toString());
					return;
				}
				// The chosen day must have recordings in the calendar's day bits; days without
				// records are refused.
				if (!calendarView.mRecordTimeInfo.nDayBits.contains(currentDay)) {
					ToastUtil.showToast(this,getText(R.string.ple_select_date).toString());
					return;
				}
				// The selected day must belong to the month being shown, not to one reached by
				// paging.
				if (selectMonth != -1 && currentMonth != selectMonth) {
					ToastUtil.showToast(this,getText(R.string.ple_select_date).toString());
					return;
				}
				if (isObsPlayback){
					obsStopPlayback();
					// isObsPlayback is set back to true after obsStopPlayback so the check below
					// still takes the OBS branch.
					isObsPlayback = true;
				}else {
					stopPlayBack();
				}
				// Clearing both bounds (and the previous day's end) makes the next load start from
				// the chosen time rather than any earlier range.
				startTimeByMills = endTimeByMills = 0;
				ppcsEndTime = null;
				myYear = Integer.toString(currentYear);
				myMonth = Integer.toString(currentMonth);
				myDay = Integer.toString(currentDay);
				// selectTime must be non-null and hold "H:mm" with a colon; "08:30" gives hour
				// "08" and minute "30".
				myHour  = "" + selectTime.substring(0, selectTime.indexOf(":"));
				myMinute  = "" + selectTime.substring(selectTime.indexOf(":") + 1);
				playBackChannel = makeNeedQueryChannel(iPlayBackChannel, curDeviceInfo.getChannelSize());
				if (isObsPlayback){
					handler.sendEmptyMessage(REMOTE_PLAYBACK_PREPARE);
					String startTime = String.format(Locale.ENGLISH,"%04d%02d%02d 000000", currentYear, currentMonth, currentDay);
					String endTime = String.format(Locale.ENGLISH,"%04d%02d%02d 240000", currentYear, currentMonth, currentDay);
					long time = ObsTimeParser.time2Mills(myYear+myMonth+myDay+" "+myHour+myMinute+"00");
					obsGetRecordInfoByDay(startTime, endTime, obsDevID, obsDevChannel, "0", userId,time);
				}else {
					getRecordData(myYear, myMonth, myDay);
					// Local playback restarts at 1x, so both the portrait and landscape speed
					// labels and playbackSpeed are reset together.
					mTvSpeed.setText("1x");
					playback_speed_land.setText("1x");
					playbackSpeed = PLAYBACK_SPEED_ONE;
				}

				if (null != window) {
					window.dismiss();
					window = null;
				}
				// The seek listener is attached to both the portrait and landscape timelines so
				// seeking works in either orientation.
				mRuleView.setOnTimeSeeklistener(onTimeSeeklistener);
				mlandRuleview.setOnTimeSeeklistener(onTimeSeeklistener);
				// Formats as "yyyy-MM-dd", with month and day padded to two digits.
				currentDate = String.format(Locale.ENGLISH,"%04d-%02d-%02d", currentYear, currentMonth, currentDay);
				handler.sendEmptyMessage(UPTATE_TOP_TIME_TEXT);
				break;
			case R.id.iv_previous_month:
				currentTimeText.setText(calendarView.setPrevViewMonthItem());
				handler.sendEmptyMessage(UPTATE_TOP_TIME_TEXT);
				break;
			case R.id.iv_next_month:
				currentTimeText.setText(calendarView.setNextViewMonthItem());
				handler.sendEmptyMessage(UPTATE_TOP_TIME_TEXT);
				break;
			case R.id.iv_previous_year:
				currentTimeText.setText(calendarView.setPrevViewYearItem());
				handler.sendEmptyMessage(UPTATE_TOP_TIME_TEXT);
				break;
			case R.id.iv_next_year:
				currentTimeText.setText(calendarView.setNextViewYearItem());
				handler.sendEmptyMessage(UPTATE_TOP_TIME_TEXT);
				break;
			case R.id.ll_control_play:
			case R.id.ll_contro_play_land:
				controlPlay();
				break;
			case R.id.iv_playback_sound_land:
				controlSound();
				break;
			case R.id.liveview_people_iv:
			case R.id.liveview_people_iv_land:
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				if (people == null){
					return;
				}
				if (ivPeople.isSelected() || ivPeopleLand.isSelected()){
					people.Enable = false;
				}else {
					people.Enable = true;
				}
				String peopleCmd = "";
				exitDialog.show();
				handler.removeCallbacks(exitDialogRunn);
				handler.postDelayed(exitDialogRunn, 10000);
				peopleCmd = "PUT /Pictures/1/PeopleDetect\r\n\r\n" + PutXMLString.getPeopleXml(people);
				DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), peopleCmd, "");
				break;
			case R.id.right_iv_obs_status:
				// No dialog appears until an OBS status has been received.
				if (obsHasError < 0 || obs_status == null){
					return;
				}

				String title = "";
				if (obsHasError == 0){
					title = getString(R.string.obs_store_normal);
				}else if (obsHasError == 1){
					title = getString(R.string.obs_store_idel);
				}else {
					title = getString(R.string.obs_store_error);
				}
				new AlertDialog.Builder(this)
						.setTitle(title)
						.setMessage(getString(R.string.obs_store_code)+":"+obs_status.ErrorCode)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							/*响应事件*/
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.show();
				break;

			case R.id.land_iv_quality:
				//画质
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				queryVideoQuality(devices.get(channelCurSelected));
				break;

			case R.id.land_tv_quality_high:
			case R.id.tv_quality_high:
				//高清
				if (!checkCurrentItemStatus(channelCurSelected) || curSelectedMonitor.getQuality() == 6) {
					return;
				}
				// Only the high level also resets the quality icons and keeps just the high option
				// before the level is sent.
				resetImageQuality(6);
				keepOnlyHigh();
				setImageQuality(6);
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				break;
			case R.id.land_tv_quality_mid:
			case R.id.tv_quality_mid:
				//标清
				if (!checkCurrentItemStatus(channelCurSelected) || curSelectedMonitor.getQuality() == 1) {
					return;
				}
				setImageQuality(0);
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				break;
			case R.id.land_tv_quality_low:
			case R.id.tv_quality_low:
				//低清
				if (!checkCurrentItemStatus(channelCurSelected) || curSelectedMonitor.getQuality() == 5) {
					return;
				}
				setImageQuality(5);
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				break;
			case R.id.land_iv_back_screen:
			case R.id.iv_show_fullScreen:
				// One case serves both buttons; the view id decides whether to go landscape or
				// back to portrait.
				if (v.getId() == R.id.iv_show_fullScreen) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					landscapeScreen();
					handler.sendEmptyMessage(REMOTE_PLAYBACK_BLUE_RECT_CHANGE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					portraitScreen();
				}
				break;
			case R.id.btn_set:
				if (curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&& (TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP")&& !"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0) {
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				// Live audio is closed before the settings screen opens so it does not keep
				// playing behind it.
				if (isPlayAudio) {
					isPlayAudio = false;
					DevicesManage.getInstance().closeAudioDecode(
							curSelectedMonitor.getDid());
					changeAudioStatus(false);
				}
				if (RegexUtil.isAIOTDevice(curDeviceInfo)){
					Intent intent = new Intent(mContext, AiotSettingActivity.class);
					intent.putExtra("did", curDeviceInfo.getDid());
					startActivity(intent);
				}else {
					Intent intent = new Intent(mContext,DeviceEditActivity.class);
					intent.putExtra("position", FList.getInstance().getPosition(curDeviceInfo.getDid()));
					// Only single-channel devices wait for REQUEST_CODE_SET and close their single
					// stream; multi-channel devices just open the editor.
					if(curDeviceInfo.getChannelSize() ==1){
						startActivityForResult(intent, REQUEST_CODE_SET);
						closeSingle();
					}else{
						startActivity(intent);
					}
				}

				break;
			case R.id.land_iv_record:
				//录制
				if(DoubleClickAble.isFastDoubleClick()){
					return;
				}
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				if (!isCanRecord){
					return;
				}
				// Recording toggles are at least 3000 ms apart. lastClickTime is updated only when
				// a toggle goes through.
				long curClickTime = System.currentTimeMillis();
				if (curClickTime - lastClickTime < 3000){
					return;
				}
				controlBarView = CONTROL_BAR_VIEW_SPLITE;
				resetControlBarStatus();
				lastClickTime = curClickTime;
				singleRecording();
				break;
			case R.id.iv_left_back:
				finish();
				break;

			case R.id.iv_right_back:
			case R.id.land_iv_alarm:
				//远程报警输出开关
				if (ivRightAlarm.isSelected()){
					handler.removeMessages(SET_QUILITY_PREPARE);
					handler.sendEmptyMessage(SET_QUILITY_PREPARE);
					DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "PUT /System/1/RemoteAlarmoutControl/off","");
				}else {
					handler.removeMessages(SET_QUILITY_PREPARE);
					handler.sendEmptyMessage(SET_QUILITY_PREPARE);
					DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "PUT /System/1/RemoteAlarmoutControl/on","");
				}
				break;

			case R.id.land_iv_sound:
				//声音
				if (curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&& (TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP")&& !"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("5")) {
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				resetSupportAudio();
				break;

			case R.id.land_iv_capture:
				//截取图片
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				// No frame has been decoded yet, so there is nothing to capture.
				if (curSelectedMonitor.monitor.m_yuvDatas == null) {
					return;
				}
				Bitmap bitmap = Monitor.convertBitmap(
						curSelectedMonitor.monitor.m_yuvDatas,
						curSelectedMonitor.monitor.m_width,
						curSelectedMonitor.monitor.m_height);
				screenShots(LiveOrBackActivity.this,
						curSelectedMonitor.getDid(),channelCurSelected,
						bitmap,
						curSelectedMonitor.getNickName());
				break;

			case R.id.iv_nvr_ptz_close:
				resetPTZControl();
				break;
			case R.id.tv_channel:
				controlBarView = CONTROL_BAR_VIEW_PLAYBCK;
				resetControlBarStatus();
				showChooseChannel();
				break;
				case R.id.land_iv_ptz:
				//PTZ控制
				if (curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&& (TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
					ToastUtil.showToast(this,getString(R.string.permission_no_access));
					return;
				}
				if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP")&& !"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("3")) {
					ToastUtil.showToast(this, getString(R.string.permission_no_access));
					return;
				}
				if (!checkCurrentItemStatus(channelCurSelected)) {
					return;
				}
				resetPTZControl();
				// PTZ speed comes from the device list entry for the selected monitor; if none is
				// found, the previous speed is kept.
				ptzDev = FList.getInstance().getDeviceInfoById(curSelectedMonitor.getDid());
				if (ptzDev != null){
					ptzSpeedCgi =ptzDev.ptzSpeed;
				}
				break;
			case R.id.iv_capture_click:
				if (fullScreen){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					portraitScreen();
				}
				iv_capture.setVisibility(View.GONE);
				iv_capture_click.setVisibility(View.GONE);
				// Result code 200 tells the caller the capture button closed this screen.
				setResult(200);
				finish();
				break;
			case R.id.playback_quality:
				// The button flips between "sub" and "main". The old stream is kept in
				// prePlaybackStream and isChangeStream is raised before the switch is sent.
				if (!"sub".equalsIgnoreCase(curPlaybackStream)){
					playback_quality.setText(getResources().getText(R.string.record_quality_SD));
					isChangeStream = true;
					prePlaybackStream = curPlaybackStream;
					curPlaybackStream = "sub";
					handler.sendEmptyMessage(SET_QUILITY_PREPARE);
					setPlaybackQuality();
				}else {
					playback_quality.setText(getResources().getText(R.string.record_quality_HD));
					isChangeStream = true;
					prePlaybackStream = curPlaybackStream;
					curPlaybackStream = "main";
					handler.sendEmptyMessage(SET_QUILITY_PREPARE);
					setPlaybackQuality();
				}
				// A stream change always puts playback back at 1x.
				mTvSpeed.setText("1x");
				playback_speed_land.setText("1x");
				playbackSpeed = PLAYBACK_SPEED_ONE;
				break;
			case R.id.tv_playback_quality_high:
				if ("main".equalsIgnoreCase(curPlaybackStream)){
					break;
				}
				isChangeStream = true;
				prePlaybackStream = curPlaybackStream;
				curPlaybackStream = "main";
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				setPlaybackQuality();
				break;
			case R.id.tv_playback_quality_mid:
				if ("sub".equalsIgnoreCase(curPlaybackStream)){
					break;
				}
				isChangeStream = true;
				prePlaybackStream = curPlaybackStream;
				curPlaybackStream = "sub";
				handler.sendEmptyMessage(SET_QUILITY_PREPARE);
				setPlaybackQuality();
				break;

			case R.id.playback_speed_land:
			case R.id.playback_speed:
				// The speed popup is anchored to the label of the orientation that was tapped.
				showPopPlaybackSpeed(v.getId() == R.id.playback_speed ? mTvSpeed : playback_speed_land);
				break;

		}
	}


    /**
     * Needs curDeviceInfo set. This activity finishes once the web view is started.
     */
    private void showObsDialog() {
        btnObsQuickOpen.setVisibility(View.GONE);
        Intent obsIntent = new Intent(this, ObsWebViewActivity.class);
        obsIntent.putExtra("did", curDeviceInfo.getDid());
        startActivity(obsIntent);
        finish();
    }


    /**
     * The selected button gets white text and the selected shape; the other gets the divider
     * colour.
     */
    private void changeObsSelectStatus() {
        if (isObsPlayback) {
            btnObsPlayback.setTextColor(getResources().getColor(R.color.white));
            btnObsPlayback.setBackgroundResource(R.drawable.shap_tv_status_select_right_select);
            btnSdPlayback.setTextColor(getResources().getColor(R.color.lv_diliver));
            btnSdPlayback.setBackgroundResource(R.drawable.shap_tv_status_select_left);
        } else {
            btnObsPlayback.setTextColor(getResources().getColor(R.color.lv_diliver));
            btnObsPlayback.setBackgroundResource(R.drawable.shap_tv_status_select_right);
            btnSdPlayback.setTextColor(getResources().getColor(R.color.white));
            btnSdPlayback.setBackgroundResource(R.drawable.shap_tv_status_select_left_seleclt);
        }
    }

    /**
     * Multi-pane modes are refused with a toast while isSupportPTZ is set. That early return also
     * skips the speak view model and landscape refresh. The grid is rebuilt through view*ByOther
     * only when isInitMode differs from the target; otherwise the current grid is reused.
     */
    private void resetSpliteModeByInitMode(ChannelType splieteMode) {
        if (splieteMode == ChannelType.ONE) {
            if (isInitMode == ChannelType.FOUR) {
                viewOneChannel();
            } else {
                viewOneChannelbyInitMode();
            }
        } else if (splieteMode == ChannelType.FOUR) {
            if (isSupportPTZ) {
                ToastUtil.showToast(this, getText(R.string.isSupporPtz).toString());
                return;
            }
            if (isInitMode != ChannelType.FOUR) {
                viewFourChannelByOther();
                viewFourChannel();

                // The rebuilt grid has new views, so the recording indicator on the selected pane
                // must be shown again.
                if (isRecording) {
                    monitorView.setViewVisibility(18000, View.VISIBLE, curSelectedMonitor.getPosition());
                }
            } else {
                viewFourChannel();
            }

        } else if (splieteMode == ChannelType.NINE) {
            if (isSupportPTZ) {
                ToastUtil.showToast(this, getText(R.string.isSupporPtz).toString());
                return;
            }
            if (isInitMode != ChannelType.NINE) {
                viewNineChannelByOther();
                viewNineChannel();
                if (isRecording) {
                    monitorView.setViewVisibility(18000, View.VISIBLE, curSelectedMonitor.getPosition());
                }
            } else {
                viewNineChannel();
            }
        } else if (splieteMode == ChannelType.HEX) {
            if (isSupportPTZ) {
                ToastUtil.showToast(this, getText(R.string.isSupporPtz).toString());
                return;
            }
            if (isInitMode != ChannelType.HEX) {
                viewHexChannelByOther();
                viewHexChannel();
                if (isRecording) {
                    monitorView.setViewVisibility(18000, View.VISIBLE, curSelectedMonitor.getPosition());
                }
            } else {
                viewHexChannel();
            }
        }

        // Reads channelType after the switch, so the view model sees the new mode.
        if (speakViewModel != null) {
            speakViewModel.setMonitorChangeData(channelType == ChannelType.ONE);
        }
        //非竖屏时刷新横屏布局
        if (!isScreenOriatationPortrait(this)) {
            landscapeScreen();
        }
    }

    private void viewFourChannelByOther() {
        if (channelType != ChannelType.FOUR) {
            channelType = ChannelType.FOUR;
            modeChange(ChannelType.FOUR);
        }
        if (totalDevices.size() == 0) {
            channelCurSelected = 0;
        } else {
            // Selection is clamped to the last real channel, not to the padded list. With no real
            // channels it is 0.
            if (channelCurSelected >= totalDevices.size()) {
                channelCurSelected = totalDevices.size() - 1;
            }
        }

        codeRateUpdateTime = 10.0f;

        //获取当前选中通道
        curSelectedMonitor = devices.get(channelCurSelected);

        //当前页
        int pageCounts = channelCurSelected / 4;

        //用于截取下一页设备的信息结构
        int filterStart = pageCounts * 4;
        int filterEnd = devices.size() > (pageCounts + 1) * 4 ? (pageCounts + 1) * 4 : devices.size();

        nextDecices.clear();
        for (int i = filterStart; i < filterEnd; i++) {

            // Placeholder entries carry an empty did and are never played.
            if (!devices.get(i).getDid().equals("")) {
                nextDecices.add(devices.get(i));
            }
        }

        //移除预览集合中不需要预览的通道
        openLists.clear();
        closeLists.clear();
        for (MonitorInfo info : playDevices) {
            if (!nextDecices.contains(info)) {
                closeLists.add(info);
            }
        }
        // Streams leaving the page are closed before playDevices drops them. openLists is built
        // only after that, so channels that stay on the page are not reopened.
        if (!closeLists.isEmpty()) {
            closeAutoPlayByFling(closeLists);
            playDevices.removeAll(closeLists);
        }
        for (MonitorInfo info : nextDecices) {
            if (!playDevices.contains(info)) {
                openLists.add(info);
            }
        }

        //初始化四分屏
        initFourMonitorByNine();

        //已在播放的通道重新注册监听
        for (MonitorInfo info : playDevices) {
            Monitor cuMonitor = info.monitor;
            if (cuMonitor != null && (!TextUtils.isEmpty(cuMonitor.getDID()))) {
                monitorView.setViewVisibility(16000, View.VISIBLE, info.getPosition());
                info.setPlaying(true);
                DevicesManage.getInstance().regAVListener(cuMonitor.getDID(), cuMonitor.getMchannel(), cuMonitor);
            }
        }
        //离线的通道重新连接播放
        for (MonitorInfo info : playDevices) {
            if (info.isOffLine) {
                startPlayByReconncet(info);
            }
        }

        //再重新打开相应的视频流
        if (!openLists.isEmpty()) {
            startAutoPlayByFling(openLists);
            playDevices.addAll(openLists);
        }

        // Ceiling division: 10 entries give 3 pages.
        int pageSize = devices.size() / 4 + (devices.size() % 4 == 0 ? 0 : 1);
        indicatorsView.setPageInfo(channelCurSelected / 4, pageSize);
        indicatorsViewLand.setPageInfo(channelCurSelected / 4, pageSize);

    }

    /**
     * Rebinds an offline channel's Monitor, shows its pane and reopens its stream. It only acts
     * while the channel is still in devices and its Monitor has a non-empty DID. It is called
     * while playDevices is being iterated; info is already in that list then, so the contains
     * guard keeps the add from running and the iteration stays valid.
     */
    private void startPlayByReconncet(MonitorInfo info) {
        if (devices.contains(info)) {
            Monitor cMonitor = info.monitor;
            if (cMonitor != null && (!TextUtils.isEmpty(cMonitor.getDID()))) {
                cMonitor.setDID(info.getDid());
                cMonitor.setMchannel(info.getChannel());
                monitorView.setViewVisibility(16000, View.VISIBLE, info.getPosition());
                monitorView.setViewVisibility(19000, View.GONE, info.getPosition());
                info.setPlaying(true);
                DevicesManage.getInstance().regAVListener(cMonitor.getDID(), cMonitor.getMchannel(), cMonitor);
                openVideoStream(info.getDid(), Integer.toString(info.getChannel()));
                if (!playDevices.contains(info)) {
                    playDevices.add(info);
                }
                info.isOffLine = false;
            }
        }
    }


    /**
     * Rebuilds the 4-pane grid. Entries past totalDevices.size() are padding left by the previous
     * layout and are dropped first. Padding is then re-added up to a multiple of 4: 6 real
     * channels give channelTotal 8, with placeholders at positions 6 and 7. No channels gives 4
     * placeholders.
     */
    private void initFourMonitorByNine() {
        monitorContent.removeAllViews();
        monitorView = new MonitorView(this);
        int beginAdd = totalDevices.size();
        while (beginAdd < devices.size()) {
            if (devices.size() == beginAdd) {
                break;
            }
            devices.remove(beginAdd);
        }
        if (devices.size() == 0) {
            channelTotal = 4;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        } else {
            channelTotal = (devices.size() / 4 + (devices.size() % 4 == 0 ? 0 : 1)) * 4;
            for (int i = devices.size(); i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        }
        List<Monitor> views = monitorView.createFourMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        // Monitors are bound only when the view creates one per entry; otherwise every entry keeps
        // its previous monitor.
        if (views.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = views.get(i);
            }
        }
        touchOperateListener(views);
        isInitMode = ChannelType.FOUR;
    }

    /**
     * Same sequence as viewFourChannelByOther with 9 channels per page.
     */
    private void viewNineChannelByOther() {
        if (channelType != ChannelType.NINE) {
            channelType = ChannelType.NINE;
            modeChange(ChannelType.NINE);
        }
        if (totalDevices.size() == 0) {
            channelCurSelected = 0;
        } else {
            if (channelCurSelected >= totalDevices.size()) {
                channelCurSelected = totalDevices.size() - 1;
            }
        }

        codeRateUpdateTime = 10.0f;

        //获取当前选中通道
        curSelectedMonitor = devices.get(channelCurSelected);

        //当前页
        int pageCounts = channelCurSelected / 9;

        //用于截取下一页设备的信息结构
        int filterStart = pageCounts * 9;
        int filterEnd = devices.size() > (pageCounts + 1) * 9 ? (pageCounts + 1) * 9 : devices.size();

        nextDecices.clear();
        for (int i = filterStart; i < filterEnd; i++) {
            if (!devices.get(i).getDid().equals("")) {
                nextDecices.add(devices.get(i));
            }
        }

        //移除预览集合中不需要预览的通道
        openLists.clear();
        closeLists.clear();
        for (MonitorInfo info : playDevices) {
            if (!nextDecices.contains(info)) {
                closeLists.add(info);
            }
        }

        if (!closeLists.isEmpty()) {
            closeAutoPlayByFling(closeLists);
            playDevices.removeAll(closeLists);
        }
        for (MonitorInfo info : nextDecices) {
            if (!playDevices.contains(info)) {
                openLists.add(info);
            }
        }
        initMonitorNineByOther();

        //已在播放的通道重新注册监听
        for (MonitorInfo info : playDevices) {
            Monitor cuMonitor = info.monitor;
            if (cuMonitor != null && (!TextUtils.isEmpty(cuMonitor.getDID()))) {
                monitorView.setViewVisibility(16000, View.VISIBLE, info.getPosition());
                info.setPlaying(true);
                DevicesManage.getInstance().regAVListener(cuMonitor.getDID(), cuMonitor.getMchannel(), cuMonitor);
            }
        }

        for (MonitorInfo info : playDevices) {
            if (info.isOffLine) {
                startPlayByReconncet(info);
            }
        }

        //再重新打开相应的视频流
        if (!openLists.isEmpty()) {
            startAutoPlayByFling(openLists);
            playDevices.addAll(openLists);
        }

        int pageSize = devices.size() / 9 + (devices.size() % 9 == 0 ? 0 : 1);
        indicatorsView.setPageInfo(channelCurSelected / 9, pageSize);
        indicatorsViewLand.setPageInfo(channelCurSelected / 9, pageSize);

    }

    /**
     * Initialize 9 screens
     */
    private void initMonitorNineByOther() {
        monitorContent.removeAllViews();
        monitorView = new MonitorView(this);
        int beginAdd = totalDevices.size();
        while (beginAdd < devices.size()) {
            if (devices.size() == beginAdd) {
                break;
            }
            devices.remove(beginAdd);
        }

        if (devices.size() == 0) {
            channelTotal = 9;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        } else {
            channelTotal = (devices.size() / 9 + (devices.size() % 9 == 0 ? 0 : 1)) * 9;
            for (int i = devices.size(); i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        }
        List<Monitor> views = monitorView.createNineMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        if (views.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = views.get(i);
            }
        }
        touchOperateListener(views);
        isInitMode = ChannelType.NINE;
    }

    /**
     * Same sequence as viewFourChannelByOther with 16 channels per page.
     */
    private void viewHexChannelByOther() {
        if (channelType != ChannelType.HEX) {
            channelType = ChannelType.HEX;
            modeChange(ChannelType.HEX);
        }
        if (totalDevices.size() == 0) {
            channelCurSelected = 0;
        } else {
            if (channelCurSelected >= totalDevices.size()) {
                channelCurSelected = totalDevices.size() - 1;
            }
        }

        codeRateUpdateTime = 10.0f;

        //获取当前选中通道
        curSelectedMonitor = devices.get(channelCurSelected);

        //当前页
        int pageCounts = channelCurSelected / 16;

        //用于截取下一页设备的信息结构
        int filterStart = pageCounts * 16;
        int filterEnd = devices.size() > (pageCounts + 1) * 16 ? (pageCounts + 1) * 16 : devices.size();

        nextDecices.clear();
        for (int i = filterStart; i < filterEnd; i++) {
            if (!devices.get(i).getDid().equals("")) {
                nextDecices.add(devices.get(i));
            }
        }

        //移除预览集合中不需要预览的通道
        openLists.clear();
        closeLists.clear();

        for (MonitorInfo info : playDevices) {
            if (!nextDecices.contains(info)) {
                closeLists.add(info);
            }
        }

        if (!closeLists.isEmpty()) {
            closeAutoPlayByFling(closeLists);
            playDevices.removeAll(closeLists);
        }

        for (MonitorInfo info : nextDecices) {
            if (!playDevices.contains(info)) {
                openLists.add(info);
            }
        }
        initMonitorHexByOther();

        //已在播放的通道重新注册监听
        for (MonitorInfo info : playDevices) {
            Monitor cuMonitor = info.monitor;
            if (cuMonitor != null && (!TextUtils.isEmpty(cuMonitor.getDID()))) {
                monitorView.setViewVisibility(16000, View.VISIBLE, info.getPosition());
                info.setPlaying(true);
                DevicesManage.getInstance().regAVListener(cuMonitor.getDID(), cuMonitor.getMchannel(), cuMonitor);
            }
        }

        for (MonitorInfo info : playDevices) {
            if (info.isOffLine) {
                startPlayByReconncet(info);
            }
        }

        //再重新打开相应的视频流
        if (!openLists.isEmpty()) {
            startAutoPlayByFling(openLists);
            playDevices.addAll(openLists);
        }

        int pageSize = devices.size() / 16 + (devices.size() % 16 == 0 ? 0 : 1);
        indicatorsView.setPageInfo(channelCurSelected / 16, pageSize);
        indicatorsViewLand.setPageInfo(channelCurSelected / 16, pageSize);

    }

    /**
     * Same trim and pad as initFourMonitorByNine, padding to a multiple of 16.
     */
    private void initMonitorHexByOther() {
        monitorContent.removeAllViews();
        monitorView = new MonitorView(this);
        int beginAdd = totalDevices.size();
        while (beginAdd < devices.size()) {
            if (devices.size() == beginAdd) {
                break;
            }
            devices.remove(beginAdd);
        }
        if (devices.size() == 0) {
            channelTotal = 16;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        } else {
            channelTotal = (devices.size() / 16 + (devices.size() % 16 == 0 ? 0 : 1)) * 16;
            for (int i = devices.size(); i < channelTotal; i++) {
                devices.add(new MonitorInfo("", -1, "", i));
            }
        }
        List<Monitor> views = monitorView.createHexMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        if (views.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = views.get(i);
            }
        }
        touchOperateListener(views);
        isInitMode = ChannelType.HEX;
    }

    /**
     * From a notification with several channels, the selection comes from notiChannel. parseInt
     * throws on a non-numeric value. Multi-sub-stream devices shift it down by one, never below 0.
     * A single channel is treated as an IPC and always starts at 0.
     */
    private void startAutoPlay(List<ChannelInfo> channels) {
        if (channels == null || channels.size() == 0)
            return;
        if (isNotify && channels.size() > 1) {
            channelCurSelected = Integer.parseInt(notiChannel);
            if (DeviceUtils.isMultiSubSupport(curDeviceInfo)) { //多码流的设备
                if (channelCurSelected > 0) channelCurSelected -= 1;
            }
        } else {
            channelCurSelected = 0;
        }
        codeRateUpdateTime = 10.0f;

        // All lists are emptied before rebuilding. totalDevices then holds only real channels, and
        // the init* methods use its size to trim padding.
        selectedDevices.clear();
        devices.clear();
        playDevices.clear();
        totalDevices.clear();
        getSelectedDevices(channels);
        totalDevices.addAll(selectedDevices);
        boolean isIPC = channels.size() == 1;
        FList.getInstance().clearLiveViews();
        initMonitor();
        runAutoPlay(isIPC);
    }


    private final void getSelectedDevices(List<ChannelInfo> channels) {
        for (ChannelInfo item : channels) {
            String did = item.getDid();
            int channel = item.getChannel();
            String name = item.getName();
            String nickname = item.getNickName();
            int channelSize = item.getChannelSize();
            // indexOf matches by equality, so equal entries share the first one's index.
            int index = channels.indexOf(item);
            boolean isPlay = item.isPlay();
            selectedDevices.add(new MonitorInfo(did, channel, name, index, nickname, channelSize, isPlay));
        }
    }

    /**
     * Starts playback for the 4-channel page holding the selection, registers listeners, opens
     * video and then audio for the selected channel.
     */
    private void runAutoPlay(boolean isIPC) {
        int pageCounts = channelCurSelected / 4;
        curSelectedMonitor = devices.get(channelCurSelected);
        List<MonitorInfo> openDevices = new ArrayList<>(4);
        for (int i = pageCounts * 4; i < (pageCounts + 1) * 4; i++) {
            MonitorInfo deviceInfo = devices.get(i);
            Monitor monitor = deviceInfo.monitor;
            String did = monitor.getDID();
            if (monitor == null || TextUtils.isEmpty(did))
                continue;
            monitorView.setViewVisibility(16000, View.VISIBLE, deviceInfo.getPosition());
            DevicesManage.getInstance().regAVListener(did, monitor.getMchannel(), monitor);
            registerDevice(did, this);
            openDevices.add(deviceInfo);
        }
        if (!openDevices.isEmpty()) {
            // Channels of one device are merged into a single ChannelVO, which relies on ChannelVO
            // equality.
            final List<ChannelVO> channelVOList = new ArrayList<>(1);
            int i = 0;
            for (MonitorInfo monitorInfo : openDevices) {
                ChannelVO channel = new ChannelVO();
                String did = monitorInfo.getDid();
                DeviceInfo deviceInfo = monitorInfo.getDeviceInfo();
                int mChannel = monitorInfo.monitor.getMchannel();
                channel.did = did;
                channel.size = deviceInfo.getChannelSize();
                channel.name = deviceInfo.getNickName();
                channel.channels.add(mChannel);
                channel.isMask = deviceInfo.isOpenMask();
                if ((i++) / 4 == pageCounts) {
                    if (channelVOList.contains(channel)) {
                        int index = channelVOList.indexOf(channel);
                        ChannelVO existingChannel = channelVOList.get(index);
                        existingChannel.channels.add(mChannel);
                    } else {
                        channelVOList.add(channel);
                    }
                } else if (isNotify) {
                    channelVOList.add(channel);
                }
            }
            // A single-channel device always uses "0". Masked devices open one combined stream
            // from getChannel; others open one stream per channel.
            for (ChannelVO item : channelVOList) {
                String channelStr = "0";
                if (item.size > 1) {
                    channelStr = getChannel(item.channels, item.size);
                }
                if (item.isMask) {
                    openVideoStream(item.did, channelStr);
                } else {
                    for (int channel : item.channels) {
                        openVideoStream(item.did, Integer.toString(channel));
                    }
                }
            }
            for (MonitorInfo monitor : openDevices) {
                monitor.setPlaying(true);
                playDevices.add(monitor);
            }
        }
        indicatorsView.setPageInfo(channelCurSelected, channelTotal / 4);
        indicatorsViewLand.setPageInfo(channelCurSelected, channelTotal / 4);

        if (isIPC) { //表示是IPC,直接全屏播放
            viewOneChannel();
        }
        // Notification entry forces full screen once. Clearing the flag keeps later calls from
        // doing it again.
        if (isNotify) { //表示是通知栏进来,直接全屏播放
            viewOneChannel();
            isNotify = false;
        }

        // The timer is created only once and fires every 1.5 s after a 1.5 s delay.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new CodeRateTimerTask(), 1500, 1500);
        }

        if (isDefaultLiveVoice) handler.sendEmptyMessageDelayed(DEFAULT_OPEN_AUDIO, 1000);
        isSupportAudio = true;
        DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()));
    }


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
            if (controlBarView != CONTROL_BAR_VIEW_SPLITE) {
                controlBarView = CONTROL_BAR_VIEW_SPLITE;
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
            message.what = SET_MONITOR_TITLE;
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
            msg.what = SET_RECONNECT_FINISHED;
            msg.arg1 = position;
            // SET_RECONNECT_FINISHED is handled after 15000 ms (15 s), with the position in arg1.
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

    // Shrinks the image towards the cell of the selected channel in the current split layout
    private void setAnim(ImageView iv) {
        // Every scale pivots on the view's bottom-left corner (0, 1 relative to self). The factors
        // are 0.2 for a single view, 0.4 for FOUR, 0.6 for NINE and 0.8 for HEX. The shared
        // interpolator (true) keeps scale and move in step.
        AnimationSet animationSet = new AnimationSet(true);
        // An mLastPosition of 1 takes precedence over channelType and gives a plain 0.2 scale with
        // no move.
        if (mLastPosition == 1) {
            animationSet.addAnimation(new ScaleAnimation(1f, 0.2f, 1f, 0.2f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
        } else {
            if (channelType == ChannelType.FOUR) {
                animationSet.addAnimation(new ScaleAnimation(1f, 0.4f, 1f, 0.4f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
                // Offsets are multiples of the view's own size, moving from (fromX, fromY) to
                // (toX, toY). Index n starts at (n % 2, n / 2); for example, index 3 starts at (1,
                // 1). Every index ends at (0, 1). Any selection outside 1..3 starts at the origin.
                if (channelCurSelected == 1) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
                } else if (channelCurSelected == 2) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
                } else if (channelCurSelected == 3) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
                } else {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
                }
            } else if (channelType == ChannelType.NINE) {
                animationSet.addAnimation(new ScaleAnimation(1f, 0.6f, 1f, 0.6f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
                // Indices 1..8 start at (n % 3, n / 3) in view sizes; for example, index 5 starts
                // at (2, 1). All of them end at (0, 2).
                if (channelCurSelected == 1) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 2) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 3) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 4) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 5) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 6) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 7) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else if (channelCurSelected == 8) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                } else {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f));
                }
            } else if (channelType == ChannelType.HEX) {
                animationSet.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
                // The grid here is four columns wide, so index 6 starts at (2, 1). Every index
                // ends at (0, 3).
                if (channelCurSelected == 1) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 2) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 3) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 4) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 5) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 6) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 7) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 8) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 9) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 10) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 11) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 12) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 3f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 13) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 14) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else if (channelCurSelected == 15) {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                } else {
                    animationSet.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 3f));
                }
            } else {
                animationSet.addAnimation(new ScaleAnimation(1f, 0.2f, 1f, 0.2f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f));
            }
        }
        // The animation lasts 1000 ms. With fill-after set, the view keeps its shrunken, moved
        // state once it ends.
        animationSet.setDuration(1000);
        animationSet.setFillAfter(true);
        iv.setAnimation(animationSet);
    }

    /**
     * Saves a frame as a snapshot with an empty postfix. External storage must be mounted;
     * otherwise only a toast is shown and nothing is saved. A failed save is reported only by
     * toast, never to the caller.
     */
    public static final void screenShotsByVideo(Context context, String strDID, int nChannel, Bitmap bmpPic, String fileName) {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(context, context.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        boolean bCaptureResult = MediaManager.saveScreenShotByVideo(context, strDID, nChannel, bmpPic, fileName, "");
        if (!bCaptureResult) {
            ToastUtil.showToast(context, context.getText(R.string.tips_snapshot_failed).toString());
        }
    }

    /**
     * Works like screenShotsByVideo but hands postfix through to MediaManager.
     */
    public static final void screenShotsByVideoWithPostfix(Context context, String strDID, int nChannel, Bitmap bmpPic, String fileName, String postfix) {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(context, context.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        boolean bCaptureResult = MediaManager.saveScreenShotByVideo(context, strDID, nChannel, bmpPic, fileName, postfix);
        if (!bCaptureResult) {
            ToastUtil.showToast(context, context.getText(R.string.tips_snapshot_failed).toString());
        }
    }

    /**
     * Toggles audio decoding for the selected monitor's device, so curSelectedMonitor must not be
     * null. Opening audio records the channel selected at that moment.
     */
    private void resetSupportAudio() {
        if (isPlayAudio) {
            isPlayAudio = false;
            DevicesManage.getInstance().closeAudioDecode(curSelectedMonitor.getDid());
            changeAudioStatus(false);
        } else {
            isPlayAudio = true;
            channelSupportAudio = channelCurSelected;
            DevicesManage.getInstance().openAudioDecode(curSelectedMonitor.getDid());
            changeAudioStatus(true);
        }
    }

    private void singleRecording() {
        // Recording needs device info on the selected monitor; without it the toggle does nothing.
        if (curSelectedMonitor.getDeviceInfo() == null) {
            return;
        }
        if (isRecording) {
            //stop
            DevicesManage.getInstance().stopRecord(curSelectedMonitor.getDid());
            curSelectedMonitor.setRecording(false);
            changeRecordStatus(false);
            isRecording = false;
            monitorView.setViewVisibility(18000, View.GONE, curSelectedMonitor.getPosition());
        } else {
            //record
            changeRecordStatus(true);
            isRecording = true;
            monitorView.setViewVisibility(18000, View.VISIBLE, curSelectedMonitor.getPosition());
            curSelectedMonitor.setRecording(true);
            final String fileName = MediaManager.recordPrepareProtocol(this, curSelectedMonitor.getDid(), curSelectedMonitor.getChannel(), curSelectedMonitor.getNickName());
            boolean saveMp4 = true;
            // Unshared devices keep saveMp4 true at this point. Shared devices save MP4 on a Wi-Fi
            // whose name contains "ZWAP"; otherwise they save it only when attr3 parses to zero or
            // more.
            if (curDeviceInfo.isDeviceShared) {
                if (NetworkUtils.getWifiName(this).contains("ZWAP")) {
                    saveMp4 = true;
                } else {
                    // A literal "null" string counts as absent, just like an empty one. Any other
                    // non-numeric attr3 makes Integer.parseInt throw NumberFormatException, and
                    // nothing here catches it.
                    if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !"null".equals(curDeviceInfo.getAttr3())) {
                        if (Integer.parseInt(curDeviceInfo.getAttr3()) < 0) {
                            saveMp4 = false;
                        } else {
                            saveMp4 = true;
                        }
                    } else {
                        saveMp4 = false;
                    }
                }
            }
            // This check covers every device, shared or not. Off a "ZWAP" Wi-Fi, a positive attr3
            // turns MP4 saving off unless list holds "5". For example, a shared device with attr3
            // "3" on another Wi-Fi and no "5" in list gets true from the block above and false
            // here. attr3 "0" keeps what the block above decided.
            if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(this).contains("ZWAP") && !"null".equals(curDeviceInfo.getAttr3()) && Integer.parseInt(curDeviceInfo.getAttr3()) > 0 && !list.contains("5")) {
                saveMp4 = false;
            }
            DevicesManage.getInstance().startRecord(curSelectedMonitor.getDid(), curSelectedMonitor.getChannel(), fileName, saveMp4, new OnMp4ConvertOver() {
                @Override
                public void onSuccess(String mp4Path) {
                    // The converted MP4 is published to system media under "Movies/HiAi/videos".
                    MediaManager.shareMp4ToSystem(LiveOrBackActivity.this, mp4Path, "Movies/HiAi/videos");
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onProgress(int progress) {

                }
            });


            /**录像前先强制一个I帧*/
            if (curSelectedMonitor.getDid().startsWith("p6s---")) {
                // Device ids starting with "p6s---" go through P2PNewDevProtocol; every other id
                // gets the text command through cmd902.
                P2PNewDevProtocol.getInstance().remoteForceIFrame(curSelectedMonitor.getDid(), curSelectedMonitor.getChannel());
            } else {
                // The device path counts channels from 1, so monitor channel 0 becomes "PUT
                // /System/1/RemoteForceIFrame".
                String channelStr = String.format("PUT /System/%d/RemoteForceIFrame", curSelectedMonitor.getChannel() + 1);
                DevicesManage.getInstance().cmd902(curSelectedMonitor.getDid(), channelStr, "");
            }

            // The snapshot is built from the monitor's latest decoded YUV frame. If the conversion
            // returns null, recording continues without a snapshot.
            Bitmap bmp = Monitor.convertBitmap(curSelectedMonitor.monitor.m_yuvDatas, curSelectedMonitor.monitor.m_width, curSelectedMonitor.monitor.m_height);
            if (bmp != null) {
                // The snapshot name is the part of the recording path after the last "/". With no
                // "/", lastIndexOf gives -1 and the whole name is used.
                screenShotsByVideo(this, curSelectedMonitor.getDid(), channelCurSelected, bmp, fileName.substring(fileName.lastIndexOf("/") + 1));
            }
        }
    }

    /**
     * Toggles the PTZ panel. While recording, the toggle is refused with a toast and no state
     * changes.
     */
    private void resetPTZControl() {
        if (isRecording) {
            ToastUtil.showToast(this, getText(R.string.record_ing).toString());
            return;
        }

        if (!isSupportPTZ) {
            // Turning PTZ on forces a single-channel view. A FOUR layout goes through
            // viewOneChannel; any other layout goes through viewOneChannelbyInitMode.
            controlBarView = CONTROL_BAR_VIEW_PTZ;
            if (channelType == ChannelType.FOUR) {
                viewOneChannel();
            } else {
                viewOneChannelbyInitMode();
            }
            curSelectedMonitor.monitor.isPTZCap = true;
            // isSupportPTZ and monitor.isPTZCap are always set together.
            isSupportPTZ = true;
            if (isScreenOriatationPortrait(this)){
                ptzControl(4);
            }else{
                ptzControlLand(4);
            }
        } else {
            controlBarView = CONTROL_BAR_VIEW_SPLITE;
            curSelectedMonitor.monitor.isPTZCap = false;
            isSupportPTZ = false;
            // Turning PTZ off closes the focus panel that belongs to the current orientation.
            if(isScreenOriatationPortrait(this)){

                closeOperateFocus();
            }else{

                closeOperateFocusLand();
            }
        }
        // The bars are redrawn after both branches.
        resetControlBarStatus();
    }

    /**
     * Toggles the quality panel. A call while state 10 is showing returns to state 20 without
     * querying the device. While recording, the toggle is refused.
     */
    private void queryVideoQuality(MonitorInfo monitorInfo) {
        if (isRecording) {
            ToastUtil.showToast(this, getText(R.string.record_ing).toString());
            return;
        }

        if (controlBarView != CONTROL_BAR_VIEW_QUALITY) {
            controlBarView = CONTROL_BAR_VIEW_QUALITY;

            // The PTZ and quality panels exclude each other, so PTZ is switched off first, both
            // the flag and the monitor's isPTZCap.
            if (isSupportPTZ) {
                curSelectedMonitor.monitor.isPTZCap = false;
                isSupportPTZ = false;
                if(isScreenOriatationPortrait(LiveOrBackActivity.this)) {
                    closeOperateFocus();
                }else{
                    closeOperateFocusLand();
                }
            }

            // The query goes to the monitorInfo passed in, with the channel sent as a decimal
            // string.
            String did = monitorInfo.getDid();
            int nChannel = monitorInfo.getChannel();
            DevicesManage.getInstance().getDeviceImageQuality(did,
                    Integer.toString(nChannel));
        } else {
            controlBarView = CONTROL_BAR_VIEW_SPLITE;
        }
        resetControlBarStatus();
    }

    // Shows the control bar that belongs to the current controlBarView state
    private void resetControlBarStatus() {
        // Landscape panels are touched only when fullScreen is set; in portrait they keep their
        // previous state. A value without a case changes nothing.
        switch (controlBarView) {
            case CONTROL_BAR_VIEW_QUALITY:
                qualityLLayout.setVisibility(View.VISIBLE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.VISIBLE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(true);
                changePlaybackQualityStatus(false);
                break;
            case CONTROL_BAR_VIEW_SPLITE:
                qualityLLayout.setVisibility(View.GONE);
                // curDeviceInfo must be set before state 20 is drawn.
                int channelSize = curDeviceInfo.getChannelSize();
                // With a single channel, modeLLayout is left as it was rather than hidden. In full
                // screen, people-track and mirror controls appear in place of the mode bar.
                if (channelSize > 1) {
                    modeLLayout.setVisibility(View.VISIBLE);
                }
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    if (channelSize > 1) {
                        modeLLayoutLand.setVisibility(View.VISIBLE);
                    } else {
                        showPeopleTrack();
                        showMirror();
                    }
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                playbackQualityLLayout.setVisibility(View.GONE);
                break;
            case CONTROL_BAR_VIEW_IRCUT:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.VISIBLE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                break;
            case CONTROL_BAR_VIEW_PTZ:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.VISIBLE);
                // When cap.isShakingHead is "true" in any case, the zoom and focus bars are
                // hidden. A null cap leaves them as they are.
                if (cap != null && "true".equalsIgnoreCase(cap.isShakingHead)){
                    ptzLayout.setVisibility(View.VISIBLE);
                    layoutPtzZoomBar.setVisibility(View.GONE);
                    layoutPtzFocusBar.setVisibility(View.GONE);
                }
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.VISIBLE);
                    if (cap!= null &&"true".equalsIgnoreCase(cap.isShakingHead)){
                        ptzLayout.setVisibility(View.VISIBLE);
                        layout_land_ptz_zoom.setVisibility(View.GONE);
                        layout_land_ptz_focus.setVisibility(View.GONE);
                    }
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(true);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                break;
            case CONTROL_BAR_VIEW_PLAYBCK_QULITY:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.VISIBLE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(true);
                playbackQualityLLayout.setVisibility(View.VISIBLE);
                // Playback quality and the timeline exclude each other: state 31 hides mRuleView
                // and state 30 shows it.
                mRuleView.setVisibility(View.GONE);
                break;
            case CONTROL_BAR_VIEW_PLAYBCK:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.VISIBLE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                UIUtils.setVisibility(ll_speak_nvr_land, false);
                if (fullScreen) {
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                playbackQualityLLayout.setVisibility(View.GONE);
                mRuleView.setVisibility(View.VISIBLE);

                break;
            case CONTROL_BAR_VIEW_NVR_SPEAK:
                qualityLLayout.setVisibility(View.GONE);
                modeLLayout.setVisibility(View.GONE);
                mPlaybackBar.setVisibility(View.GONE);
                ircutlayout.setVisibility(View.GONE);
                ptzLayout.setVisibility(View.GONE);
                // State 60 shows a panel only in full screen; in portrait every bar is hidden.
                if (fullScreen) {
                    UIUtils.setVisibility(ll_speak_nvr_land, true);
                    qualityLLayoutLand.setVisibility(View.GONE);
                    modeLLayoutLand.setVisibility(View.GONE);
                    ircutLayoutLand.setVisibility(View.GONE);
                    ptzLayoutLand.setVisibility(View.GONE);
                    shakeHeadLayout.setVisibility(View.GONE);
                }
                changePtzStatus(false);
                changeQualityStatus(false);
                changePlaybackQualityStatus(false);
                break;
        }
    }

    /**
     * The quality is stored on the monitor before the device request. It is sent as a decimal
     * string, so 2 becomes "2".
     */
    private void setImageQuality(int quality) {
        String strQuality = Integer.toString(quality);
        curSelectedMonitor.setQuality(quality);
        monitorView.setViewVisibility(16000, View.VISIBLE, curSelectedMonitor.getPosition());
        DevicesManage.getInstance().setDeviceImageQuality(curSelectedMonitor.getDid(),
                curSelectedMonitor.getChannel(), strQuality);
    }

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
        mediaCurState = MEDIA_STATE_PLAYING;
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
            if (controlBarView == CONTROL_BAR_VIEW_SPLITE) {
                if (curDeviceInfo.getChannelSize() > 1) {
                    modeLLayoutLand.setVisibility(View.VISIBLE);
                } else {
                    showPeopleTrack();
                    showMirror();
                }
            } else if (controlBarView == CONTROL_BAR_VIEW_IRCUT) {
                ircutLayoutLand.setVisibility(View.GONE);
            } else if (controlBarView == CONTROL_BAR_VIEW_PTZ) {
                ptzLayoutLand.setVisibility(View.VISIBLE);
                // On devices whose isShakingHead reads "true" (any case), the zoom and focus
                // panels stay hidden.
                if (cap != null && !TextUtils.isEmpty(cap.isShakingHead) && "true".equalsIgnoreCase(cap.isShakingHead)) {
                    layout_land_ptz_zoom.setVisibility(View.GONE);
                    layout_land_ptz_focus.setVisibility(View.GONE);
                }
            } else if (controlBarView == CONTROL_BAR_VIEW_NVR_SPEAK) {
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
            handler.sendEmptyMessage(UPDATE_MONIOR_VIEW_PARAMS);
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

            handler.sendEmptyMessage(UPDATE_MONIOR_VIEW_PARAMS);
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
            if (controlBarView == CONTROL_BAR_VIEW_SPLITE) {
                modeLLayoutLand.setVisibility(View.GONE);
                shakeHeadLayout.setVisibility(View.GONE);
            } else if (controlBarView == CONTROL_BAR_VIEW_IRCUT) {
                ircutLayoutLand.setVisibility(View.GONE);
            } else if (controlBarView == CONTROL_BAR_VIEW_PTZ) {
                ptzLayoutLand.setVisibility(View.GONE);
            } else if (controlBarView == CONTROL_BAR_VIEW_NVR_SPEAK) {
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

            handler.sendEmptyMessage(UPDATE_MONIOR_VIEW_PARAMS);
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

            handler.sendEmptyMessage(UPDATE_MONIOR_VIEW_PARAMS);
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
                    ChannelVO existingVo = channelVos.get(channelVos.indexOf(vo));
                    existingVo.channels.add(channel);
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
            handler.sendEmptyMessage(DEFAULT_OPEN_AUDIO);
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

    private void initMonitorHex() {
        //1.先移除原有的视图
        monitorContent.removeAllViews();
        //2.创建监控视图控件
        monitorView = new MonitorView(this);
        //3.初始化数据
        int selectSize = selectedDevices.size();
        if (selectSize == 0) {
            //不存在已选中的设备，只展示16通道的空的窗口
            channelTotal = 16;
            for (int i = 0; i < channelTotal; i++) {
                devices.add(new MonitorInfo("", 0, "", i));
            }
        } else {
            // Rounds the window count up to the next multiple of 16, so 17 selected devices give
            // (1 + 1) * 16 = 32 windows and exactly 16 give 16.
            channelTotal = (selectSize / 16 + (selectSize % 16 == 0 ? 0 : 1)) * 16;
            //存在已选中的通道，不足16的倍数时用空窗口补齐
            devices.addAll(selectedDevices);
            for (int i = 0; i < channelTotal; i++) {
                // Only indices from selectSize up to channelTotal - 1 get an empty window; with 17
                // selected that adds 15 placeholders, numbered 17 to 31.
                if (selectSize <= i) {
                    devices.add(new MonitorInfo("", 0, "", i));
                }
            }
        }
        //4.把所有需要展示的通道和创建的视图传递进去
        List<Monitor> monitors = monitorView.createHexMonitor(monitorContent, devices, channelCurSelected, channelTotal);
        // Monitors are bound only when the view returned one per window; otherwise every entry
        // keeps its previous monitor.
        if (monitors.size() == devices.size()) {
            for (int i = 0; i < channelTotal; i++) {
                devices.get(i).monitor = monitors.get(i);
            }
            // Relies on totalDevices having no more entries than the monitors list, since get(i)
            // is used with the same index.
            int size = totalDevices.size();
            for (int i = 0; i < size; i++) {
                totalDevices.get(i).monitor = monitors.get(i);
            }
        }
        //5.处理监控视图的点击事件（单击、双击、拖拽）
        touchOperateListener(monitors);
        isInitMode = ChannelType.HEX;
        channelType = ChannelType.HEX;
        modeChange(ChannelType.HEX);

    }

    private void initCurrentTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        currentYear=cal.get(Calendar.YEAR);
        currentMonth=cal.get(Calendar.MONTH)+1;
        currentDay=cal.get(Calendar.DAY_OF_MONTH);
        // Locale.ENGLISH keeps the digits ASCII whatever the device language is.
        currentDate=String.format(Locale.ENGLISH,"%04d-%02d-%02d",currentYear,currentMonth,currentDay);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute=cal.get(Calendar.MINUTE);
        // Picks a start ten minutes before now without crossing midnight: 14:25 gives 14:15, 14:05
        // gives 13:55, and 00:05 stays 00:05 because the date is not moved back.
        if(minute<10){
            if(hour>0){
                minute+=50;
                myHour=String.format(Locale.ENGLISH,"%02d",hour-1);
                myMinute=String.format(Locale.ENGLISH,"%02d",minute);
            }else{
                myHour=String.format(Locale.ENGLISH,"%02d",hour);
                myMinute=String.format(Locale.ENGLISH,"%02d",minute);
            }
        }else{
            myHour=String.format(Locale.ENGLISH,"%02d",hour);
            myMinute=String.format(Locale.ENGLISH,"%02d",minute-10);
        }
        mTitle.setText(currentDate);
    }
    /**
     * Builds a mask with a single '1' at the channel index, such as "0010" for channel 2 of 4; a
     * channel outside 0 to maxChannel - 1 gives all zeros.
     */
    private static final String makeNeedQueryChannel(int channel, int maxChannel) {
        StringBuilder stringBuilder = new StringBuilder(maxChannel);
        for (int i = 0; i < maxChannel; i++) {
            if (i == channel) {
                stringBuilder.append("1");
            } else {
                stringBuilder.append("0");
            }
        }
        return stringBuilder.toString();
    }
    private void searchRecordMonth(int myYear, int myMonth) {
        // A missing channel is queried as "all".
        if(TextUtils.isEmpty(playBackChannel)){
            playBackChannel = "all";
        }
        Log.e("test_playback","searchRecordMonth "+curDeviceInfo.getDid()+"  "+playBackChannel+" "+myYear+" "+myMonth);
        // P6S devices are queried over CGI with a two-digit month; other devices go through
        // DevicesManage on iPlayBackChannel.
        if (DIDUtils.isP6SDid(curDeviceInfo.getDid())) {
            Map<String, String> map = new HashMap<>();
            map.put("Year", myYear + "");
            map.put("Month", String.format(Locale.ENGLISH, "%02d", myMonth));
            new CmdPlayback(mCmdManager).getRecordInfoByMonthCGI(curDeviceInfo.getDid(), map, new CmdSerialCallback() {
                @Override
                protected boolean onResult(String result, Intent intent) {
                    // The device answers in XML, which is turned into JSON before parsing; an
                    // empty RecordInfo is reported as no records.
                    result = ModelConverter.xmlToJson(result);
                    PlaybackMonth playbackMonth = EasyGson.fromJson(result, PlaybackMonth.class);
                    if (playbackMonth != null && !TextUtils.isEmpty(playbackMonth.RecordInfo)) {
                        Intent queryIntent = new Intent();
                        queryIntent.putExtra("queryResult", playbackMonth.RecordInfo);
                        handlePlaybackMonth(queryIntent);
                    } else {
                        ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getText(R.string.no_record_history).toString());
                    }
                    return true;
                }
            });
        } else {
            DevicesManage.getInstance().getRecordinfoByMonth(curDeviceInfo.getDid(), iPlayBackChannel, curDeviceInfo.getChannelSize(), "all",
                    Integer.toString(myYear), Integer.toString(myMonth));
        }
    }
    private void getRecordData(String myYear, String myMonth, String myDay){
        handler.sendEmptyMessage(REMOTE_PLAYBACK_PREPARE);
        // In fast mode playback starts from myHour and myMinute right away, before the day's
        // record list arrives, so ppcsEndTime may still be empty and fall back to 23:59.
        if(curDeviceInfo.isFastPlayback){
            //快速模式，不等待录像时间段立即开启
            startPlayBack();
        }

        DevicesManage.getInstance().getRecordInfoByDay(curDeviceInfo.getDid(), iPlayBackChannel, curDeviceInfo.getChannelSize(), "all"
                , myYear, myMonth, myDay, new DevRetCallback.GetRecordInfoByDayListener() {
                    @Override
                    public void onSuccess(final List<RecordListVO> list) {
                        // Results that arrive while paused are dropped, so a late reply does not
                        // start playback or touch the UI.
                        if(isPause){
                            return;
                        }
                        remoteFileList.clear();
                        if (list != null&&!list.isEmpty()) {
                            //有可以播放的录像
                            isNotPlayBack=false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (RecordListVO remoteTimeVO2 : list) {
                                        remoteFileList.add(new RemoteFile(TimeUtils.formatP6SToMills(remoteTimeVO2.getStart_time()),
                                                TimeUtils.formatP6SToMills(remoteTimeVO2.getEnd_time()), remoteTimeVO2.getType()));
                                    }
                                    // The first entry's start and the last entry's end bound the
                                    // day's playback; a non-zero startTimeByMills and
                                    // endTimeByMills later let controlPlay restart from the
                                    // stopped state.
                                    ppcsStartTime=list.get(0).getStart_time();
                                    startTimeByMills=remoteFileList.get(0).getStartT();
                                    middleTimeLong=startTimeByMills;

                                    ppcsEndTime=list.get(list.size()-1).getEnd_time();
                                    endTimeByMills=remoteFileList.get(remoteFileList.size()-1).getEndT();

                                    if(!curDeviceInfo.isFastPlayback){
                                        //普通模式，在获取到时间段之后启动
                                        startPlayBack();
                                    }
                                }
                            });
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Marks the day as having no footage, which keeps controlPlay
                                    // from pausing or restarting playback.
                                    isNotPlayBack=true;
                                    mDataContent.setVisibility(View.VISIBLE);
                                    exitDialog.dismiss();
                                    handler.removeMessages(REMOTE_PLAYBACK_START);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        if(isPause){
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDataContent.setVisibility(View.VISIBLE);
                                exitDialog.dismiss();
                                handler.removeMessages(REMOTE_PLAYBACK_START);
                                ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.no_playback_data).toString());
                            }
                        });
                    }
                });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(curDeviceInfo.isSDCard&&DIDUtils.isDid(curDeviceInfo.getDid())){
                    playBackChooseFragment.showOrHideDownload(true);
                }
            }
        });

    }
    private void startPlayBack(){
        // Builds a start such as "yyyyMMdd 09:05:00" from the selected day and time; parseInt
        // throws if any of these strings is null or not numeric.
        ppcsStartTime=String.format(Locale.ENGLISH,"%04d%02d%02d %02d:%02d:00",Integer.parseInt(myYear),Integer.parseInt(myMonth),Integer.parseInt(myDay),
                Integer.parseInt(myHour),Integer.parseInt(myMinute));

        // Reset so that any later start on the same day begins at midnight unless a new time is
        // chosen.
        myHour="00";
        myMinute="00";
        // An end time already taken from the record list is kept; only an empty one becomes the
        // last second of the day.
        if(TextUtils.isEmpty(ppcsEndTime)){
            ppcsEndTime=String.format(Locale.ENGLISH,"%04d%02d%02d 23:59:59",Integer.parseInt(myYear),Integer.parseInt(myMonth),Integer.parseInt(myDay));
        }
        String did=curDeviceInfo.getDid();

        mSingleMonitor.setDID(did);
        mImgPlay.setImageResource(R.drawable.ty_playback_pause);
        mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);

        mSingleMonitor.setMchannel(iPlayBackChannel);
        DevicesManage.getInstance().regAVListener(did, iPlayBackChannel,mSingleMonitor);
        // This listener is registered on channel 10000 and removed with the same pair in
        // stopPlayBack.
        DevicesManage.getInstance().regAVListener(did, 10000, this);
        if(curDeviceInfo.isHistoryStreamSupport){
            //支持历史码流的设备按当前选择的码流回放
            DevicesManage.getInstance().playbackStart(mSingleMonitor.getDID(),  iPlayBackChannel, curDeviceInfo.getChannelSize(),
                    "all", ppcsStartTime, ppcsEndTime,curPlaybackStream);
        }else{
            DevicesManage.getInstance().playbackStart(mSingleMonitor.getDID(),  iPlayBackChannel, curDeviceInfo.getChannelSize(),
                    "all", ppcsStartTime, ppcsEndTime,"main");
        }

        mediaCurState=MEDIA_STATE_PLAYING;
        // Playback audio is never switched on automatically for P6S devices.
        if(isDefaultBackVoice&&!DIDUtils.isP6SDid(curDeviceInfo.getDid())){
            controlSound();
        }
    }
    private void stopPlayBack(){
        // Does nothing if no device is bound or playback is already stopped, so calling it twice
        // is harmless.
        if (!TextUtils.isEmpty(mSingleMonitor.getDID())) {
            if(mediaCurState==MEDIA_STATE_STOPPED){
                return;
            }
            String did=curDeviceInfo.getDid();
            // An active recording is ended before the stream is closed, and the record button and
            // both time lines are updated to match.
            if(isRecording){
                DevicesManage.getInstance().stopRecord(curDeviceInfo.getDid());
                ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.record_cancel).toString());
                isRecording = false;
                showOrHideRecording(false);
                playBackChooseFragment.recordImgChange(isRecording);
                mRuleView.isRecording=isRecording;
                mlandRuleview.isRecording=isRecording;
            }
            DevicesManage.getInstance().playbackClose(did, iPlayBackChannel);
            DevicesManage.getInstance().unregAVListener(did, iPlayBackChannel,mSingleMonitor);
            DevicesManage.getInstance().unregAVListener(did, 10000, this);
            if(isOpenSound){
                DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), true);
                isOpenSound=false;
            }
            if(exitDialog.isShowing()){
                exitDialog.dismiss();
            }
            in_iMsec = 0;

            mediaCurState=MEDIA_STATE_STOPPED;
            remoteFileList.clear();
            mSingleMonitor.clearDraw();
            mDataContent.setVisibility(View.GONE);
            mImgPlay.setImageResource(R.drawable.ty_playback_play);
            mImgPlayLand.setImageResource(R.drawable.ty_playback_play);
            // Clears the device's paused flag so the next playbackStart does not begin paused.
            DevicesManage.getInstance().playbackPauseControl(did,false);
            //每次停止回放都把音频状态恢复为关闭
            changePlaybackAudioStatus(false);
            TimeUtils.long2String(System.currentTimeMillis());
            mRuleView.setCalstuff(System.currentTimeMillis(), null, 0, 0);
            mlandRuleview.setCalstuff(System.currentTimeMillis(), null, 0, 0);
            middleTimeLong=0;
            // Zeroed times make controlPlay ignore play presses until getRecordData loads a new
            // record list.
            startTimeByMills=0;
            endTimeByMills=0;
            playBackChannel=null;
            mSingleMonitor.setZoomOut();
            seekTimeCount=0;
        }
    }
    private void controlPlay(){
        String did=curDeviceInfo.getDid();
       if(isObsPlayback){
           obsPlaybackIsPause=!obsPlaybackIsPause;
           DevicesManage.getInstance().obsPlaybackPause(obsDevID,obsDevChannel,obsPlaybackIsPause);
           if(obsPlaybackIsPause){
               mImgPlay.setImageResource(R.drawable.ty_playback_play);
               mImgPlayLand.setImageResource(R.drawable.ty_playback_play);
           }else{
               mImgPlay.setImageResource(R.drawable.ty_playback_pause);
               mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);
           }
       }else{
           if(mediaCurState==MEDIA_STATE_PLAYING){
               // Pausing closes device audio but keeps isOpenSound, so resuming reopens it.
               if(!isNotPlayBack){
                   DevicesManage.getInstance().playbackPauseControl(did,true);
                   if(isOpenSound){
                       DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), true);
                   }
                   mediaCurState=MEDIA_STATE_PAUSED;
                   mImgPlay.setImageResource(R.drawable.ty_playback_play);
                   mImgPlayLand.setImageResource(R.drawable.ty_playback_play);
               }
           }else if(mediaCurState==MEDIA_STATE_STOPPED){
               if(startTimeByMills!=0&&endTimeByMills!=0){
                   if(!isNotPlayBack){
                       handler.sendEmptyMessage(REMOTE_PLAYBACK_PREPARE);
                       startPlayBack();
                   }
               }
           }else if(mediaCurState==MEDIA_STATE_PAUSED){
               // Resume restores audio only when it was on before the pause.
               DevicesManage.getInstance().playbackPauseControl(did,false);
               mediaCurState=MEDIA_STATE_PLAYING;
               mImgPlay.setImageResource(R.drawable.ty_playback_pause);
               mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);
               if(isOpenSound){
                   DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), false);
               }
           }
       }

    }
    private void controlSound(){
        // A shared device off the ZWAP network with no attr3, the text "null" or a negative attr3
        // has no audio permission; parseInt throws if attr3 is some other non-numeric text.
        if(curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&&(TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
            ToastUtil.showToast(LiveOrBackActivity.this,getString(R.string.permission_no_access));
            return;
        }
        // A positive attr3 also needs "5" in list; an attr3 of 0 passes both checks.
        if(!TextUtils.isEmpty(curDeviceInfo.getAttr3())&&!NetworkUtils.getWifiName(this).contains("ZWAP")&&!"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("5")){
            ToastUtil.showToast(LiveOrBackActivity.this,getString(R.string.permission_no_access));
            return;
        }
        // Cloud playback keeps its own audio flag and does not depend on mediaCurState.
        if(isObsPlayback){
            obsAudioPlayEnable=!obsAudioPlayEnable;
            DevicesManage.getInstance().obsIsAudioPlayEnable(obsAudioPlayEnable);
            changePlaybackAudioStatus(obsAudioPlayEnable);
        }else{
            String did=curDeviceInfo.getDid();
            // Audio only toggles while playing; in the stopped or paused state the press is
            // ignored. Passing true to playAudioClose closes audio and false opens it.
            if(mediaCurState==MEDIA_STATE_PLAYING){
                if(isOpenSound){
                    DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), true);
                }else{
                    DevicesManage.getInstance().playAudioClose(did, Integer.toString(iPlayBackChannel), false);
                }
                isOpenSound=!isOpenSound;
                changePlaybackAudioStatus(isOpenSound);
            }
        }

    }
    private void recordControl(){
        if(isRecording){
            DevicesManage.getInstance().stopRecord(mSingleMonitor.getDID());
            isRecording=false;
        }else{
            // The flag is set before the file is prepared so the UI updates below show recording.
            isRecording=true;
            String fileName=MediaManager.recordPrepareProtocol(this,mSingleMonitor.getDID(),
                    mSingleMonitor.getMchannel(), curDeviceInfo.getNickName());
            // The same permission rules as controlSound decide isRecordAvailable, which is passed
            // to startRecord instead of refusing to record.
            boolean isRecordAvailable=true;
            if(curDeviceInfo.isDeviceShared&&!NetworkUtils.getWifiName(this).contains("ZWAP")&&(TextUtils.isEmpty(curDeviceInfo.getAttr3())||"null".equals(curDeviceInfo.getAttr3())||Integer.parseInt(curDeviceInfo.getAttr3())<0)){
                isRecordAvailable=false;
            }
            if(!TextUtils.isEmpty(curDeviceInfo.getAttr3())&&!NetworkUtils.getWifiName(this).contains("ZWAP")&&!"null".equals(curDeviceInfo.getAttr3())&&Integer.parseInt(curDeviceInfo.getAttr3())>0&&!list.contains("5")){
                isRecordAvailable=false;
            }
            DevicesManage.getInstance().startRecord(mSingleMonitor.getDID(), mSingleMonitor.getMchannel(),
                    fileName, isRecordAvailable,new OnMp4ConvertOver() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(String mp4Path) {
                    // Finished MP4 files are shared into the system's Movies/HiAi/videos
                    // collection.
                    MediaManager.shareMp4ToSystem(LiveOrBackActivity.this,mp4Path,"Movies/HiAi/videos");
                }

                @Override
                public void onFail() {

                }
            });
            // A snapshot of the current frame is saved next to the recording; with no frame
            // decoded yet the bitmap is null and no snapshot is taken.
            Bitmap bitmap=Monitor.convertBitmap(mSingleMonitor.m_yuvDatas,
                    mSingleMonitor.m_width,mSingleMonitor.m_height);
            if(bitmap!=null){
                // The snapshot takes the recording file's name after the last '/'.
                String cutShotName=fileName.substring(fileName.lastIndexOf("/") + 1);
                screenShotsByVideo(this, mSingleMonitor.getDID(),mSingleMonitor.getMchannel(),bitmap,cutShotName);
            }
        }
        // Runs for both start and stop so the indicator, button and time lines always follow
        // isRecording.
        showOrHideRecording(isRecording);
        playBackChooseFragment.recordImgChange(isRecording);
        mRuleView.isRecording=isRecording;
        mlandRuleview.isRecording=isRecording;
    }

    /**
     * obsIsRecording is expected to already hold the new state: true starts a recording and false
     * stops it. The icon and both timelines below are then synced to it either way.
     */
    private void obsRecordControl() {
        if (obsIsRecording) {
            // The same path names the recording and its thumbnail. The thumbnail takes the part
            // after the last "/".
            String videoPath = MediaManager.recordPrepareProtocol(this, curDeviceInfo.getDid(), 1, curDeviceInfo.getNickName());
            DevicesManage.getInstance().obsStartRecord(videoPath, new OnMp4ConvertOver() {
                @Override
                public void onSuccess(String path) {  //  mp4合成成功
                    //  将mp4文件分享到相册中
                    MediaManager.shareMp4ToSystem(LiveOrBackActivity.this, path, Environment.DIRECTORY_MOVIES + "/HiAi/videos");
                }

                @Override
                public void onFail() { //  mp4合成失败
                }

                @Override
                public void onProgress(int position) {  //  正在合成
                }
            });

            // The thumbnail is the monitor's current YUV frame. If no frame can be converted, the
            // bitmap is null and the recording starts without one.
            Bitmap bitmap = Monitor.convertBitmap(mSingleMonitor.m_yuvDatas, mSingleMonitor.m_width, mSingleMonitor.m_height);
            if (bitmap != null) {
                screenShotsByVideo(this, mSingleMonitor.getDID(), mSingleMonitor.getMchannel(), bitmap,
                        videoPath.substring(videoPath.lastIndexOf("/") + 1));
            }
        } else {
            //  停止录像
            DevicesManage.getInstance().obsStopRecord();
        }
        showOrHideRecording(obsIsRecording);

        //  设置控制栏的录像图标
        playBackChooseFragment.recordImgChange(obsIsRecording);

        //  设置时间轴的录像状态
        mRuleView.isRecording = obsIsRecording;
        // Portrait and landscape timelines both carry the flag, so they stay in step whichever one
        // is visible.
        mlandRuleview.isRecording = obsIsRecording;
    }

    private void showPopPlaybackSpeed(TextView view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.pop_playback_speed, null);

        initPlaybackSpeedView(layout);

        // The speed popup and the calendar popup share the window field. The dismiss listener
        // clears it so a stale reference is not reused.
        window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);

        if (view == playback_speed_land) {
            // The landscape speed label gets a fixed upward offset of 320 px so the menu opens
            // above it.
            window.showAsDropDown(view, 0, -320, Gravity.TOP);
        } else {
            window.showAsDropDown(view);
        }

        window.setOnDismissListener(() -> {
            window = null;
        });
    }

    private void initPlaybackSpeedView(View view) {
        view.findViewById(R.id.playback_speed_x1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the speed already in effect returns early. Nothing is re-sent and
                // prePlaybackSpeed keeps the speed from before the last real change.
                if (PLAYBACK_SPEED_ONE == playbackSpeed) {
                    return;
                }

                mTvSpeed.setText("1x");
                playback_speed_land.setText("1x");
                LogUtils.e("live_", "PLAYBACK_SPEED_ONE");
                // The timeline's current middle time is sent with the new speed, so the device
                // gets the position along with the rate.
                DevicesManage.getInstance().playbackSpeed(curDeviceInfo.getDid(), PLAYBACK_SPEED_ONE, TimeUtils.formatP6SToString(middleTimeLong));
                prePlaybackSpeed = playbackSpeed;
                playbackSpeed = PLAYBACK_SPEED_ONE;
                window.dismiss();
            }
        });

        view.findViewById(R.id.playback_speed_x4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PLAYBACK_SPEED_FOUR == playbackSpeed) {
                    return;
                }

                mTvSpeed.setText("4x");
                playback_speed_land.setText("4x");
                LogUtils.e("live_", "PLAYBACK_SPEED_FOUR");
                DevicesManage.getInstance().playbackSpeed(curDeviceInfo.getDid(), PLAYBACK_SPEED_FOUR, TimeUtils.formatP6SToString(middleTimeLong));
                prePlaybackSpeed = playbackSpeed;
                playbackSpeed = PLAYBACK_SPEED_FOUR;
                window.dismiss();
            }
        });

        view.findViewById(R.id.playback_speed_x8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PLAYBACK_SPEED_EIGHT == playbackSpeed) {
                    return;
                }

                mTvSpeed.setText("8x");
                playback_speed_land.setText("8x");
                LogUtils.e("live_", "PLAYBACK_SPEED_EIGHT");
                DevicesManage.getInstance().playbackSpeed(curDeviceInfo.getDid(), PLAYBACK_SPEED_EIGHT, TimeUtils.formatP6SToString(middleTimeLong));
                prePlaybackSpeed = playbackSpeed;
                playbackSpeed = PLAYBACK_SPEED_EIGHT;
                window.dismiss();
            }
        });
    }

    private void showPopCalendar() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.layout_remote_playback, null);
        initCalendarView(layout);
        window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // -0x000001 is -1, which is 0xFFFFFFFF as an ARGB int: opaque white.
        ColorDrawable dw = new ColorDrawable(-0x000001);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(mPlaybackTime, Gravity.BOTTOM, 0, 0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window = null;
            }
        });
        // The first month result after opening the calendar presets the selected day, then clears
        // this flag.
        isFirst = true;
    }

    private void initCalendarView(View view) {
        currentTimeText = view.findViewById(R.id.tv_current_time);
        calendarView = view.findViewById(R.id.calendarview);

        setCalendarUpListeners(view);

        // Preset the picker to ten minutes before now
        Calendar calendar = Calendar.getInstance();
        // Preset ten minutes before now, for example 14:05 gives 13:55 and 14:30 gives 14:20. Near
        // midnight it never wraps to the previous day: 00:15 gives 00:05, while 00:05 stays 00:05.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        if (hour == 0) {
            if (minute >= 10) {
                minute -= 10;
            }
        } else if (minute < 10) {
            hour--;
            minute += 50;
        } else {
            minute -= 10;
        }

        initTimePickerData(view);
    }

    private void initTimePickerData(View view) {
        time_select_date = view.findViewById(R.id.time_select_date);
        selectTime = PowerDateUtils.getDateStr(hour, minute);
        time_select_date.setText(selectTime);

        WheelView hour_w = view.findViewById(R.id.hour);
        hour_w.setAdapter(new NumericWheelAdapter(0, 23));
        hour_w.setCyclic(true);
        // This local shadows the hour field. That is why the field is set through this.hour here
        // and LiveOrBackActivity.this.hour in the listener.
        String hour = getText(R.string.dev_timing_hour).toString();
        hour_w.setLabel(hour);
        // The adapter starts at 0, so the item index equals the hour value. The same holds for
        // minutes below.
        hour_w.setCurrentItem(this.hour);
        hour_w.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LiveOrBackActivity.this.hour = newValue;
                selectTime = PowerDateUtils.getDateStr(LiveOrBackActivity.this.hour, LiveOrBackActivity.this.minute);
                time_select_date.setText(selectTime);
            }
        });

        WheelView minute_w = view.findViewById(R.id.minute);
        minute_w.setAdapter(new NumericWheelAdapter(0, 59));
        minute_w.setCyclic(true);
        // This local shadows the minute field, as with hour above.
        String minute = getText(R.string.dev_timing_minute).toString();
        minute_w.setLabel(minute);
        minute_w.setCurrentItem(this.minute);
        minute_w.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LiveOrBackActivity.this.minute = newValue;
                selectTime = PowerDateUtils.getDateStr(LiveOrBackActivity.this.hour, LiveOrBackActivity.this.minute);
                time_select_date.setText(selectTime);
            }
        });

        // Both wheels share one text size taken from the dimension resource.
        hour_w.TEXT_SIZE = minute_w.TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.font_size_4);
    }

    private void setCalendarUpListeners(View view) {
        // These buttons route to this activity's onClick, so each id must be handled there.
        view.findViewById(R.id.iv_previous_year).setOnClickListener(this);
        view.findViewById(R.id.iv_previous_month).setOnClickListener(this);
        view.findViewById(R.id.iv_next_month).setOnClickListener(this);
        view.findViewById(R.id.iv_next_year).setOnClickListener(this);

        view.findViewById(R.id.bt_next_play).setOnClickListener(this);
        view.findViewById(R.id.bt_next_play_cancel).setOnClickListener(this);

        calendarView.setUpdateCalendarInterface(updateCalendarInterface);
    }

    private void obsGetRecordInfoByMonth(String year_month, String timezoneID, String deviceId, String obsChannel, String type, String stream) {
        DevicesManage.getInstance().obsGetRecordInfoByMonth(year_month, timezoneID, deviceId, obsChannel, type, stream,
                new ObsRetListener() {
                    @Override
                    public void retObsFile(OBS_FILE file) {

                    }

                    @Override
                    public void getInfoByMonth(String info) {
                        // A null month result is ignored and leaves the calendar as it was.
                        if (info == null) {
                            return;
                        }
                        // One character per day of the month, "1" marks a day with recordings
                        int len = info.length();
                        // Character i stands for day i + 1, so "0010" marks only the 3rd. Bits are
                        // added to the existing set, which repeatLoadData clears when the month
                        // changes.
                        for (int i = 0; i < len; i++) {
                            if ("1".equals(info.substring(i, i + 1))) {
                                calendarView.mRecordTimeInfo.nDayBits.add(i + 1);
                            }
                        }

                        // The year and month are stamped after the bits are filled, from the
                        // fields current when the result arrives.
                        calendarView.mRecordTimeInfo.nYear = currentYear;
                        calendarView.mRecordTimeInfo.nMonth = currentMonth;

                        // The listener may run off the UI thread, so view updates are posted to
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //第一次进入calendarView的时候触发
                                if (isFirst) {
                                    isFirst = false;
                                    // currentMonth is 1-based, while the calendar's initial
                                    // selection takes a 0-based month. myDay must be a numeric
                                    // string or parseInt throws.
                                    calendarView.setInitSelectedCalender(currentYear, currentMonth - 1, Integer.parseInt(myDay));
                                }
                                calendarView.updateCalendar();
                            }
                        });
                    }

                    @Override
                    public void retObsRecordList(List<RecordListVO> list) {

                    }
                });
    }

    private void initCurrentTitle() {
        // Produces an unpadded title such as "2024/3". Locale.ENGLISH keeps the digits ASCII
        // whatever the device locale.
        String mTitle = String.format(Locale.ENGLISH, "%d/%d", currentYear, currentMonth);
        currentTimeText.setText(mTitle);
    }

    private void repeatLoadData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // The calendar resets to the current month if it holds any day bits or shows a different
        // month. Otherwise the existing state is already the initial one.
        if (calendarView.mRecordTimeInfo.nDayBits.size() > 0 ||
                calendarView.getCurrentYear() != year || calendarView.getCurrentMonth() != month ||
                currentMonth != month || currentYear != year) { //如果不等于初始值
            currentMonth = month;
            currentYear = year;
            currentDay = 0;
            calendarView.mRecordTimeInfo.nDayBits.clear();
            calendarView.updateCalendar();
        }
        // The day is cleared on every path, so no day stays selected after a reload.
        currentDay = 0;
        initCurrentTitle();
        if (isObsPlayback) {  //  OBS设备
            // OBS expects "yyyy-MM" with a padded month, for example "2024-03", plus the device's
            // time zone ID.
            String obsMonth = String.format("%02d", month);
            TimeZone timeZone = calendar.getTimeZone();
            obsGetRecordInfoByMonth(year + "-" + obsMonth, timeZone.getID(), obsDevID, obsDevChannel, null, "0");
        } else {
            searchRecordMonth(currentYear, currentMonth);
        }
    }

    private void getNameList() {
        // Channel names are needed only for devices with more than one channel.
        if (curDeviceInfo != null && curDeviceInfo.getChannelSize() > 1) {
            // Placeholders are built only while the list is empty, so later calls neither reset
            // names nor request them again.
            if (null == mNameList || mNameList.size() < 1) {
                if (mNameList == null) {
                    mNameList = new ArrayList<>();
                } else {
                    mNameList.clear();
                }
                for (int i = 0; i < curDeviceInfo.getChannelSize(); i++) {
                    // Channel i is labelled "[D" + (i + 1) + "]", so channel 0 shows "[D1]".
                    mNameList.add("[D" + (i + 1) + "]");
                }

                // Names are requested only for devices with fewer than 32 channels. Larger devices
                // keep the placeholders.
                if (curDeviceInfo.getChannelSize() < 32) {
                    NVRNameListUtils.getInstance().getNvrNameList(curDeviceInfo, mCmdManager, new NVRNameListUtils.OnNVRNameListListener() {
                        @Override
                        public void onResult(String name, int channelIndex) {
                            // Each result appends two spaces and the name to that channel's
                            // placeholder. channelIndex must be within 0..channelSize - 1.
                            mNameList.set(channelIndex, mNameList.get(channelIndex) + "  " + name);
                            if (playbackChannelListAdapter != null) {
                                playbackChannelListAdapter.notifyItemChanged(channelIndex);
                            }
                        }

                        @Override
                        public void onFailed(int errorCode) {

                        }
                    });
                }
            }
        }
    }

    private void showChooseChannel() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.popwindow_choose_channel, null);
        initPopView(layout);
        chooseChannelWindow = new PopupWindow(layout);
        chooseChannelWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        // The popup covers three quarters of the screen height, for example 1920 px gives 1440 px.
        chooseChannelWindow.setHeight(heightPixels * 3 / 4);
        chooseChannelWindow.setAnimationStyle(R.style.choose_area_anim_style);
        chooseChannelWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(-0x000001);
        chooseChannelWindow.setBackgroundDrawable(dw);
        chooseChannelWindow.showAtLocation(mTvchannel, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity is dimmed while the popup is open, and the dismiss listener restores full
        // opacity.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        chooseChannelWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                chooseChannelWindow = null;
            }
        });
    }

    private void initPopView(View view) {
        int channelSize = curDeviceInfo.getChannelSize();
        // Single-channel devices skip getNameList, so the placeholders may first be built here.
        if (null == mNameList || mNameList.size() < 1) {
            for (int i = 0; i < channelSize; i++) {
                mNameList.add("[D" + (i + 1) + "]");
            }
        }

        RecyclerView rcv_listview_channels = view.findViewById(R.id.rcv_listview_channels);
        rcv_listview_channels.setLayoutManager(new LinearLayoutManager(mContext));
        playbackChannelListAdapter = new PlaybackChannelListAdapter(mContext, mNameList);
        playbackChannelListAdapter.setSelectItem(iPlayBackChannel);
        playbackChannelListAdapter.setOnChannelClickListener(new PlaybackChannelListAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(int position, String name) {
                // Reselecting the current channel only shows a toast. It does not restart
                // playback.
                if (iPlayBackChannel == position) {
                    ToastUtil.showToast(mContext, getString(R.string.choose_channel_info));
                    return;
                }
                if (mediaCurState != MEDIA_STATE_STOPPED) {
                    stopPlayBack();
                }

                // The current date is refreshed before it is copied into the query strings below.
                initCurrentTime();

                iPlayBackChannel = position;
                playBackChannel = makeNeedQueryChannel(iPlayBackChannel, curDeviceInfo.getChannelSize());
                myYear = Integer.toString(currentYear);
                myMonth = Integer.toString(currentMonth);
                myDay = Integer.toString(currentDay);
                getRecordData(myYear, myMonth, myDay);
                mTvchannel.setText(name);

                chooseChannelWindow.dismiss();
                mTvSpeed.setText("1x");
                playback_speed_land.setText("1x");
                // A channel change always resets the speed to 1x, both the labels and the field.
                playbackSpeed = PLAYBACK_SPEED_ONE;
            }
        });

        rcv_listview_channels.setAdapter(playbackChannelListAdapter);

        view.findViewById(R.id.btn_pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseChannelWindow.dismiss();
            }
        });
    }

    private void showLive() {
        LiveChangeRed();
        playBackChangeGray();
    }

    private void showplayBack() {
        LiveChangeGray();
        plakbackChangeRed();
        getNameList();
    }

    private void plakbackChangeRed() {
        int color = ContextCompat.getColor(this, R.color.theme_color);
        choosePlayback.setTextColor(color);
        choosePlayback.setSelected(true);
        v_playback_line.setBackgroundColor(color);
    }

    private void playBackChangeGray() {
        choosePlayback.setTextColor(ContextCompat.getColor(this, R.color.custom));
        choosePlayback.setSelected(false);
        v_playback_line.setBackgroundColor(Color.WHITE);
    }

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
        if (mediaCurState != MEDIA_STATE_STOPPED) {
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
        return findViewById(locationCurSelected + 11000);
    }

    private void cutMonitorBgForIpc() {
        RelativeLayout bgLayout = findViewById(13000);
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
                    // REMOTE_PLAYBACK_BLUE_RECT_CHANGE is posted only when the second changes, not on every frame.
                    if (this.in_iMsec != in_iMsec) {
                        this.in_iMsec = in_iMsec;
                        handler.sendEmptyMessage(REMOTE_PLAYBACK_BLUE_RECT_CHANGE);
                    }
                }
            }
            return;
        }
        if (mediaCurState == MEDIA_STATE_PLAYING) {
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
                        handler.removeMessages(REMOTE_PLAYBACK_START);
                        exitDialog.dismiss();
                    }
                    // Device seconds plus the timezone offset give the time shown on the timeline.
                    calendar.setTimeInMillis(in_iMsec * 1000L + m_timezoneOffset);
                    middleTimeLong = calendar.getTimeInMillis();
                    handler.sendEmptyMessage(REMOTE_PLAYBACK_BLUE_RECT_CHANGE);
                    // REMOTE_PLAYBACK_FINISHED is sent only when the position lands exactly on the end time.
                    if (middleTimeLong == endTimeByMills) {
                        handler.sendEmptyMessage(REMOTE_PLAYBACK_FINISHED);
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
        if (controlBarView != CONTROL_BAR_VIEW_IRCUT) {
            controlBarView = CONTROL_BAR_VIEW_IRCUT;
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
            controlBarView = CONTROL_BAR_VIEW_SPLITE;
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
        handler.removeMessages(SET_QUILITY_FINISHED);
        handler.sendEmptyMessage(SET_QUILITY_PREPARE);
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

    /**
     * Builds the IR-cut XML text from the ircut fields. The numbered placeholders bind each
     * element to one argument by position, so the arguments must stay in the order Mode,
     * DayStartTime, DayEndTime, Sensitivity, SwitchTime, IrCutReverse, ColorLastTime. ircut must
     * be set before this is called, and a null field is written as the text "null".
     */
    private String getIrcutXML() {
        String ret = String.format("<IrCutFillter Version=\"1.0\">\n" +
                        "<Mode>%1$s</Mode>\n" +
                        "<DayStartTime>%2$s</DayStartTime>\n" +
                        "<DayEndTime>%3$s</DayEndTime>\n" +
                        "<Sensitivity>%4$s</Sensitivity>\n" +
                        "<SwitchTime>%5$s</SwitchTime>\n" +
                        "<IrCutReverse>%6$s</IrCutReverse>\n" +
                        "<ColorLastTime>%7$s</ColorLastTime>\n" +
                        "</IrCutFillter>",
                ircut.Mode, ircut.DayStartTime, ircut.DayEndTime, ircut.Sensitivity, ircut.SwitchTime, ircut.IrCutReverse, ircut.ColorLastTime);
        return ret;
    }
    /**
     * Shows the portrait PTZ panel and switches it to one tab: 1 auto (opens the preset popup), 2
     * zoom, 3 focus, 4 no tab selected, 5 watch, 6 cruise. Any other index only makes the panel
     * visible.
     */
    private void ptzControl(int index) {
        if(showPtz.getVisibility()!=View.VISIBLE){
            showPtz.setVisibility(View.VISIBLE);
        }
        // Each branch sets every check box and label colour, so the result never depends on which
        // tab was active before. Only auto, watch and cruise have labels held here to recolour.
        // Zoom and focus show their own +/- rows, as in landscape.
        layoutPtzZoom.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        layoutPtzFocus.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        if (index == 1) {
            ptz_auto.setSelected(true);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.colorPrimary));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));
            
            showPopPtzPointer();
            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.GONE);
            // Tabs 1 to 3 call showPtz(false); tabs 4 to 6 call showPtz(true).
            showPtz(false);
        } else if (index == 2) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(true);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));

            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 3) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(true);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));

            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 4) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));

            // Index 4 deselects every tab. The popup's dismiss listener uses it to return to the
            // plain panel.
            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.GONE);
            showPtz(true);
        } else if (index == 5) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(true);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.colorPrimary));
            ptz_cruise.setSelected(false);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));

            layoutPtzWatch.setVisibility(View.VISIBLE);
            layoutPtzCruise.setVisibility(View.GONE);

            showPtz(true);
        } else if (index == 6) {
            ptz_auto.setSelected(false);
            tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_zoom.setSelected(false);
            ptz_focus.setSelected(false);
            ptz_watch.setSelected(false);
            tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
            ptz_cruise.setSelected(true);
            tv_ptz_cruise.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutPtzWatch.setVisibility(View.GONE);
            layoutPtzCruise.setVisibility(View.VISIBLE);
            showPtz(true);
        }
    }
    /**
     * Landscape counterpart of ptzControl, with the same index meanings. Here zoom and focus have
     * their own sub-layouts. Only index 4 calls showPtz(true); watch and cruise call
     * showPtz(false), unlike the portrait version.
     */
    private void ptzControlLand(int index) {
        if (land_showPtz.getVisibility() != View.VISIBLE) {

            land_showPtz.setVisibility(View.VISIBLE);
        }
        // For indexes 2, 3, 5 and 6 exactly one of the four sub-layouts is visible; for 1 and 4
        // all of them are hidden.
        if (index == 1) {
            land_ptz_auto.setSelected(true);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(false);

            
            showPopPtzPointer();
            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 2) {
            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(true);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(false);

            land_layoutPtzZoom.setVisibility(View.VISIBLE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 3) {
            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(true);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(false);

            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.VISIBLE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.GONE);
            showPtz(false);
        } else if (index == 4) {

            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(false);

            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.GONE);

            showPtz(true);
        } else if (index == 5) {
            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(true);

            land_ptz_cruise.setSelected(false);

            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.VISIBLE);
            land_layoutPtzCruise.setVisibility(View.GONE);

            showPtz(false);
        } else if (index == 6) {
            land_ptz_auto.setSelected(false);

            land_ptz_zoom.setSelected(false);

            land_ptz_focus.setSelected(false);

            land_ptz_watch.setSelected(false);

            land_ptz_cruise.setSelected(true);

            land_layoutPtzZoom.setVisibility(View.GONE);
            land_layoutPtzFocus.setVisibility(View.GONE);
            land_layoutPtzWatch.setVisibility(View.GONE);
            land_layoutPtzCruise.setVisibility(View.VISIBLE);

            showPtz(false);
        }
    }

    /**
     * Opens the preset-number popup at the bottom of monitorContent. A new PopupWindow and a new
     * digit buffer are made on every call, so typed digits never carry over from an earlier
     * opening.
     */
    private void showPopPtzPointer() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View ptzPopWindow;
        // In full screen the landscape layout is only as tall as its content and has no dismiss
        // area. Otherwise the portrait layout fills the screen and its ll_ptzPop_dismiss area
        // closes it.
        if (fullScreen) {
            ptzPopWindow = inflater.inflate(R.layout.dialog_live_ptz_position_land, null);
            ptzPop = new PopupWindow(ptzPopWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        } else {
            ptzPopWindow = inflater.inflate(R.layout.dialog_live_ptz_position, null);
            LinearLayout ll = ptzPopWindow.findViewById(R.id.ll_ptzPop_dismiss);
            ptzPop = new PopupWindow(ptzPopWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ptzPop.dismiss();
                }
            });
        }

        TextView pointSet = ptzPopWindow.findViewById(R.id.ptz_pointer_set);
        TextView pointGoto = ptzPopWindow.findViewById(R.id.ptz_pointer_goto);
        TextView deleteButton = ptzPopWindow.findViewById(R.id.live_ptz_dialog_delete);
        TextView live_ptz_dialog_0 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_0);
        TextView live_ptz_dialog_1 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_1);
        TextView live_ptz_dialog_2 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_2);
        TextView live_ptz_dialog_3 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_3);
        TextView live_ptz_dialog_4 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_4);
        TextView live_ptz_dialog_5 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_5);
        TextView live_ptz_dialog_6 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_6);
        TextView live_ptz_dialog_7 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_7);
        TextView live_ptz_dialog_8 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_8);
        TextView live_ptz_dialog_9 = ptzPopWindow.findViewById(R.id.live_ptz_dialog_9);
        EditText etPointer = ptzPopWindow.findViewById(R.id.ptz_pointer_et);
        // Holds the typed preset digits. The digit keys keep the value at or below 256, so the
        // buffer has at most three digits and parseInt cannot overflow. Leading zeros such as "00"
        // are accepted and read as 0.
        StringBuffer ptzStr = new StringBuffer();

        pointSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty input and 0 both get the same tip and send nothing, so only presets 1 to
                // 256 reach the device.
                if (ptzStr.toString().length() == 0) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.ptz_point_tips).toString());
                    return;
                }
                if (Integer.parseInt(ptzStr.toString()) == 0) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.ptz_point_tips).toString());
                    return;
                }
                // Preset numbers shown to the user start at 1, the device counts from 0
                String cmd = "PUT /PTZ/" + (curSelectedMonitor.getChannel() + 1) + "/Presets/Set\r\n\r\nParam1=" + (Integer.parseInt(ptzStr.toString()) - 1);
                // Example: channel 0 and preset 5 give the path /PTZ/1/Presets/Set, a blank line,
                // then Param1=4. The path channel is one higher than getChannel().
                DevicesManage.getInstance().cmd902(curSelectedMonitor.getDid(), cmd, "");
                handler.sendEmptyMessage(SET_QUILITY_PREPARE);
            }
        });
        pointGoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ptzStr.toString().length() == 0) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_tips));
                    return;
                }
                if (Integer.parseInt(ptzStr.toString()) == 0) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_tips));
                    return;
                }
                // Same command shape as Set but with Goto. Channel 2 and preset 10 give
                // /PTZ/3/Presets/Goto with Param1=9.
                String cmd = "PUT /PTZ/" + (curSelectedMonitor.getChannel() + 1) + "/Presets/Goto\r\n\r\nParam1=" + (Integer.parseInt(ptzStr.toString()) - 1);
                DevicesManage.getInstance().cmd902(curSelectedMonitor.getDid(), cmd, "");
                handler.sendEmptyMessage(SET_QUILITY_PREPARE);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backspace on an empty buffer does nothing.
                if (ptzStr.toString().length() > 0) {
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                    etPointer.setText(ptzStr.toString());
                }
            }
        });
        live_ptz_dialog_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit key appends first, then removes the digit again if the number would
                // go over 256. Example: "25" plus 7 gives 257, so the buffer goes back to "25" and
                // a tip is shown, while "25" plus 6 stays as 256.
                ptzStr.append("0");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("1");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("2");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("3");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("4");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("5");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("6");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("7");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("8");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        live_ptz_dialog_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptzStr.append("9");
                if (Integer.parseInt(ptzStr.toString()) > 256) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.ptz_point_set_tips));
                    ptzStr.deleteCharAt(ptzStr.length() - 1);
                }
                etPointer.setText(ptzStr.toString());
            }
        });
        // Focusable so the popup takes input while it is shown. The colour 0xffffff has a zero
        // alpha byte, so the background drawable is fully transparent.
        ptzPop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        ptzPop.setBackgroundDrawable(dw);
        ptzPop.showAtLocation(monitorContent, Gravity.BOTTOM, 0, 0);
        // Window alpha is forced to 1 here and again on dismiss, so the activity behind is never
        // left dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
        // Clearing the field keeps ptzPop null whenever no popup is open.
        ptzPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                ptzPop = null;

                ptz_auto.setSelected(false);
                tv_ptz_auto.setTextColor(getResources().getColor(R.color.text_ptz_color));
                // Returns to index 4, with no tab selected, in whichever orientation the screen
                // has at dismiss time. The orientation is read from the screen, not from
                // fullScreen.
                if (isScreenOriatationPortrait(LiveOrBackActivity.this)) {
                    ptzControl(4);
                } else {
                    ptzControlLand(4);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For REQUEST_CODE_RECORD_DOWNLOAD, the jump flag is cleared before finishing so the next return does not jump
        // again. commit() writes synchronously.
        if (requestCode == REQUEST_CODE_RECORD_DOWNLOAD) {
            if (!isObsPlayback) {
                if (session.getBoolean("jump_to_file_management", false))
                {
                    session.edit().putBoolean("jump_to_file_management", false).commit();
                    this.finish();
                    Intent mIntent = new Intent();
                    mIntent.setAction("GET_FILE_FRAGMENT");
                    MyApplication.app.sendBroadcast(mIntent);
                } else {
                    session.edit().putBoolean("remote_jump_playback", false).commit();
                    btn_set.setVisibility(View.GONE);
                    btn_obs.setVisibility(View.GONE);
                    showPlayBackFragment();
                }
            }
        } else if (requestCode == REQUEST_CODE_SET) {
            // REQUEST_CODE_SET reopens the single view, whether or not cloud playback is active.
            openSingle();
        }
    }

    /**
     * Tells other screens by broadcast that this DID's status changed.
     */
    private static final void refreshDeviceStatus(String devID) {
        Intent mIntent = new Intent();
        mIntent.putExtra("DID", devID);
        mIntent.setAction("DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(mIntent);
    }

    /**
     * True only if the activity resolves and is the base activity of one of the 10 most recent
     * running tasks. Any exception gives false.
     */
    private boolean isExsitMianActivity(Class<?> activity) {
        boolean flag = false;
        try {
            Intent intent = new Intent(LiveOrBackActivity.this, activity);
            ComponentName cmpName = intent.resolveActivity(getPackageManager());
            if (cmpName != null) { // 说明系统中存在这个activity
                ActivityManager am = (ActivityManager) getSystemService("activity");
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取最近开启的10个activity的信息
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.baseActivity.equals(cmpName)) {
                        flag = true;
                        break; // 跳出循环，优化效率
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return flag;
    }

    /**
     * Expects "year-month-day hour:minute" separated by a space. If any part fails to parse, the
     * date falls back to today and myHour/myMinute keep their previous values.
     */
    private void parsePlaybackTimeByPush(String time) {
        try {
            currentYear = Integer.parseInt(time.split(" ")[0].split("-")[0]);
            currentMonth = Integer.parseInt(time.split(" ")[0].split("-")[1]);
            currentDay = Integer.parseInt(time.split(" ")[0].split("-")[2]);
            int myHumi24 = Integer.parseInt(time.split(" ")[1].split(":")[0]);
            int myMinuteInt = Integer.parseInt(time.split(" ")[1].split(":")[1]);
            myHour = String.format(Locale.ENGLISH, "%02d", myHumi24);
            myMinute = String.format(Locale.ENGLISH, "%02d", myMinuteInt);
        } catch (Exception e) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            currentYear = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to match the parsed month.
            currentMonth = mCalendar.get(Calendar.MONTH) + 1;
            currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        }
        // Zero-pads the date parts, so month 5 and day 7 become "05" and "07".
        currentDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", currentYear, currentMonth, currentDay);
    }

    private void obsGetRecordInfoByDay(final String startTime, final String endTime, final String deviceId, final String channel, String eventCode, final long userId, final long playTime) {
        ObsRetListener obsRetListener = new ObsRetListener() {

            @Override
            public void retObsRecordList(List<RecordListVO> obsRecordList) {
                // A null or empty result only sends OBS_REQUEST_NO_DATA. The time window, obsList and the
                // monitor binding stay as they were.
                if (obsRecordList == null || obsRecordList.isEmpty()) {
                    handler.sendEmptyMessage(OBS_REQUEST_NO_DATA);
                    return;
                }
                obsList = obsRecordList;
                startTimeByMills = ObsJsonParser.time2Mills(startTime);//开始时间
                endTimeByMills = ObsJsonParser.time2Mills(endTime);//结束
                // Takes the first entry as the earliest record and the last entry as the latest,
                // so the list must arrive sorted by time.
                long datePlayTime = Long.parseLong(obsRecordList.get(0).getStart_time()); //录像开始的时间
                long recordEndTime = Long.parseLong(obsRecordList.get(obsRecordList.size() - 1).getEnd_time());//最后一段录像结束时间
                LogUtils.e("liev_", "startTime:" + datePlayTime + " getEnd_time:"
                        + Long.parseLong(obsRecordList.get(0).getEnd_time()));
                // Narrows the requested window to the recorded span. Example: a request from 0 to
                // 86400000 whose first record starts at 3600000 begins at 3600000.
                if (datePlayTime > startTimeByMills) {
                    startTimeByMills = datePlayTime;
                }
                if (recordEndTime < endTimeByMills) {
                    endTimeByMills = recordEndTime;
                }
                // A result of 0 means no file covers playTime, so the search starts from the
                // narrowed window start instead.
                long fileStart = getObsFileByTime(playTime);
                String searchStartTime = fileStart != 0 ? ObsTimeParser.timeMill2Date(fileStart) : ObsTimeParser.timeMill2Date(startTimeByMills);
                LogUtils.e("liveview_", "searchStartTime" + searchStartTime);
                middleTimeLong = startTimeByMills;//横屏中间进度条时间
                remoteFileList = ObsJsonParser.obsFile2RemoteFile(obsRecordList);
                handler.sendEmptyMessage(REMOTE_PLAYBACK_BLUE_RECT_CHANGE);
                mSingleMonitor.setDID(deviceId);
                mSingleMonitor.setMchannel(Integer.parseInt(channel));
                DevicesManage.getInstance().obsRegAVListener(deviceId, Integer.parseInt(channel), mSingleMonitor);
                // Registers this activity as well as mSingleMonitor, using channel 10000 as given.
                DevicesManage.getInstance().obsRegAVListener(deviceId, 10000, LiveOrBackActivity.this);
                obsGetIFrameByTime(deviceId, channel, "0", searchStartTime, startTime, endTime, userId);
            }

            @Override
            public void retObsFile(OBS_FILE obsFile) {

            }

            @Override
            public void getInfoByMonth(String info) {

            }
        };
        DevicesManage.getInstance().obsGetRecordInfoByDay(startTime, endTime, deviceId, channel, eventCode, userId, obsRetListener);
        // Hides the download control as soon as the request is sent, not when records come back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playBackChooseFragment.showOrHideDownload(false);
            }
        });
    }

    private void closeOperateFocus() {
        showPtz.setVisibility(View.INVISIBLE);
        showPtz(false);
        layoutPtzWatch.setVisibility(View.GONE);
        ptz_watch.setSelected(false);
        tv_ptz_watch.setTextColor(getResources().getColor(R.color.text_ptz_color));
        layoutPtzCruise.setVisibility(View.GONE);
        ptz_cruise.setSelected(false);
        tv_ptz_cruise.setTextColor(getResources().getColor(R.color.text_ptz_color));
    }

    /**
     * Resets every landscape PTZ panel, including zoom and focus.
     */
    private void closeOperateFocusLand() {
        land_layoutPtzZoom.setVisibility(View.GONE);
        land_ptz_zoom.setSelected(false);
        land_layoutPtzFocus.setVisibility(View.GONE);
        land_ptz_focus.setSelected(false);
        land_showPtz.setVisibility(View.GONE);
        showPtz(false);
        land_layoutPtzWatch.setVisibility(View.GONE);
        land_ptz_watch.setSelected(false);
        land_layoutPtzCruise.setVisibility(View.GONE);
        land_ptz_cruise.setSelected(false);
    }

    private void getDirection(RockerOldView.Direction direction) {
        Log.e("tag", "dirction :" + direction.name());
        long nowTime = System.currentTimeMillis();
        // Sends at most one PTZ command per 500 ms. The timestamp is updated before the switch, so
        // a direction with no case still uses up the window.
        if (nowTime - time > 500) {
            time = nowTime;
            switch (direction) {
                case DIRECTION_UP:
                // Diagonals are reduced to one axis: up-left goes up, down-right goes down,
                // down-left goes left, up-right goes right.
                case DIRECTION_UP_LEFT://左上角
                    ptzAuto("up");
                    break;

                case DIRECTION_DOWN:
                case DIRECTION_DOWN_RIGHT://右下角
                    ptzAuto("down");
                    break;
                case DIRECTION_LEFT:
                case DIRECTION_DOWN_LEFT://左下角
                    ptzAuto("left");

                    break;

                case DIRECTION_RIGHT:
                case DIRECTION_UP_RIGHT://右上角
                    ptzAuto("right");

                    break;
            }
        }
    }

    /**
     * Sends the capability query only while cap is null. Calls made before a reply arrives send it
     * again.
     */
    private void getDevCap(final String did) {
        if (this.cap == null) {
            DevicesManage.getInstance().cmd902(did, "GET /System/DeviceCap", "");
        }
    }

    /**
     * 显示预览Fragment
     */
    private void showLiveviewFragment() {
        //停止回放
        if (mediaCurState != MEDIA_STATE_STOPPED) {
            stopPlayBack();
        } else {
            if (mDataContent.getVisibility() == View.VISIBLE) {
                mDataContent.setVisibility(View.GONE);
            }
        }

        if (isObsPlayback) {
            // The flag is cleared before changeObsSelectStatus so that it sees the new state.
            isObsPlayback = !isObsPlayback;
            changeObsSelectStatus();
            obsStopPlayback();
        }
        restoreSmallLayoutParams();
        showLive();
        layoutObsLayout.setVisibility(View.GONE);
        ivObsError.setVisibility(View.GONE);
        mSingleMonitor.setVisibility(View.GONE);
        mTitle.setVisibility(View.VISIBLE);
        monitorContent.setVisibility(View.VISIBLE);

        initDeviceCaps();
        showNightLed(true);
        showPeopleTrack();
        showMirror();
        // controlBarView is 20 for preview and 30 for playback. The bar is rebuilt only when the
        // mode actually changes.
        if (controlBarView != CONTROL_BAR_VIEW_SPLITE) {
            controlBarView = CONTROL_BAR_VIEW_SPLITE;
            resetControlBarStatus();
        }
        mTvchannel.setVisibility(View.GONE);
        mTvSpeed.setVisibility(View.GONE);
        playback_speed_land.setVisibility(View.GONE);
        playback_quality.setVisibility(View.GONE);
        mllPlay.setVisibility(View.GONE);
        mTitle.setText(curDeviceInfo.getNickName());
        //登录预览后，自动播放
        checkIsAutoPlay();
    }

    /**
     * 显示回放Fragment
     */
    private void showPlayBackFragment() {
        restoreSmallLayoutParams();
        showplayBack();
        if (!playDevices.isEmpty()) {
            FList list = FList.getInstance();
            for (MonitorInfo monitor : devices) {
                if (monitor.isPlaying()) {
                    list.addLiveViewData(new ChannelInfo(monitor.getDid(), monitor.getChannel(), false, monitor.getName(), monitor.getNickName(), monitor.getChannelSize(), true));
                } else {
                    if (!TextUtils.isEmpty(monitor.getDid())) {
                        list.addLiveViewData(new ChannelInfo(monitor.getDid(), monitor.getChannel(), false, monitor.getName(), monitor.getNickName(), monitor.getChannelSize(), false));
                    }
                }
            }
            hiddenSelected = channelCurSelected;//当前选择标识
            if (ChannelType.FOUR == isInitMode) {
                // FOUR layouts are closed by closeAllVideo. Every other mode goes through
                // closeAllVideoByInitMode.
                closeAllVideo(true, false);
            } else {
                closeAllVideoByInitMode(true, isInitMode, false);
            }
        }
        showNightLed(false);
        mTitle.setVisibility(View.GONE);
        monitorContent.setVisibility(View.GONE);
        ivPeople.setVisibility(View.GONE);
        ivMirror.setVisibility(View.GONE);
        if (curDeviceInfo.isDoubleIrcut) {
            mImgIrcut.setVisibility(View.GONE);
        }
        mSingleMonitor.setVisibility(View.VISIBLE);
        mDataContent.setText(getString(R.string.no_playback_data));
        if (controlBarView != CONTROL_BAR_VIEW_PLAYBCK) {
            controlBarView = CONTROL_BAR_VIEW_PLAYBCK;
            resetControlBarStatus();
        }
        mllPlay.setVisibility(View.VISIBLE);
        String playbackTime = getIntent().getStringExtra("playback_data");
        String channelString = getIntent().getStringExtra("channel");
        if (playbackTime != null && playbackTime.length() > 0)//说明参数里面带了time
        {
            parsePlaybackTimeByPush(playbackTime);
        } else//没带time
        {
            initCurrentTime();
        }

        // A missing channel extra means channel 0. The label is 1-based, so channel 0 shows as
        // "D1".
        if (channelString == null || channelString.length() == 0)
            iPlayBackChannel = 0;
        else
            iPlayBackChannel = Integer.parseInt(channelString);
        playBackChannel = makeNeedQueryChannel(iPlayBackChannel, curDeviceInfo.getChannelSize());
        // Speed is reset to 1x only for multi-channel devices. Single-channel devices keep the
        // previous playbackSpeed.
        if (curDeviceInfo.getChannelSize() > 1) {
            mTvchannel.setVisibility(View.VISIBLE);
            mTvchannel.setText("D" + (iPlayBackChannel + 1));
            if (DIDUtils.isDid(curDeviceInfo.getDid())) {
                mTvSpeed.setVisibility(View.VISIBLE);
            }
            mTvSpeed.setText("1x");
            playback_speed_land.setText("1x");
            playbackSpeed = PLAYBACK_SPEED_ONE;
        }
        // Not zero-padded, so month 5 is passed as "5".
        myYear = Integer.toString(currentYear);
        myMonth = Integer.toString(currentMonth);
        myDay = Integer.toString(currentDay);
        getRecordData(myYear, myMonth, myDay);
    }

    /**
     * Returns true when no user id is stored under "<username>_userId" (default -1), meaning cloud
     * playback is not started. When an id is found, obsDevChannel must hold a number, or parseInt
     * throws.
     */
    private boolean getObsStatus() {
        boolean notPlayObs = true;
        String username = session.getString("username", "");
        userId = session.getLong(username + "_userId", -1);
        if (userId > -1) {
            notPlayObs = false;
            obsDevID = curDeviceInfo.deviceId;
            obsGetStoreChannel(userId, curDeviceInfo.deviceId, Integer.parseInt(obsDevChannel));
        }
        return notPlayObs;
    }

    /**
     * 切换界面
     */
    private void switchItem(int position) {

        mLastPosition = position;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(TAGS[position]);
        if (null == fragment) {
            switch (position) {
                case 0:
                    fragment = liveChooseFragment;
                    break;
                case 1:
                    fragment = playBackChooseFragment;
                    break;
            }
            if (!fragment.isAdded()) {
                transaction.hide(mLastFragment).add(R.id.content_frame_layout, fragment, TAGS[position]).commit();
            }
        } else {
            if (fragment.isAdded()) {
                transaction.hide(mLastFragment).show(fragment).commit();
            }
        }
        // Updated even when nothing was committed, so the next call hides this fragment.
        mLastFragment = fragment;
    }

    /**
     * True only when an active network exists and reports CONNECTED. Any exception gives false.
     */
    public static boolean checkNet(Context mContext) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Always queries channel 0. The date comes from currentYear/Month/Day as last set, since this
     * method does not update them.
     */
    private void showPlayBackFragmentByRemoteRecord(RemoteRecordBean remoteRecordBean) {
        if (curDeviceInfo != null) {
            // && binds tighter than ||, so the cloud layout shows either when all four cloud
            // conditions hold or when deviceId alone is non-empty.
            if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && "0".equals(curDeviceInfo.getAttr3()) && curDeviceInfo.isObsVersion && curDeviceInfo.cloudStorageSupport || curDeviceInfo.deviceId.length() > 0) {
                layoutObsLayout.setVisibility(View.VISIBLE);
            }
        }
        showplayBack();
        if (!playDevices.isEmpty()) {
            FList list = FList.getInstance();
            for (MonitorInfo monitor : devices) {
                if (monitor.isPlaying()) {
                    list.addLiveViewData(new ChannelInfo(monitor.getDid(), monitor.getChannel(), false, monitor.getName(), monitor.getNickName(), monitor.getChannelSize(), true));
                } else {
                    if (!TextUtils.isEmpty(monitor.getDid())) {
                        list.addLiveViewData(new ChannelInfo(monitor.getDid(), monitor.getChannel(), false, monitor.getName(), monitor.getNickName(), monitor.getChannelSize(), false));
                    }
                }
            }
            hiddenSelected = channelCurSelected;//当前选择标识
            if (ChannelType.FOUR == isInitMode) {
                closeAllVideo(true, false);
            } else {
                closeAllVideoByInitMode(true, isInitMode, false);
            }
        }
        monitorContent.setVisibility(View.GONE);
        if (curDeviceInfo.isDoubleIrcut) {
            mImgIrcut.setVisibility(View.GONE);
        }
        mSingleMonitor.setVisibility(View.VISIBLE);
        if (controlBarView != CONTROL_BAR_VIEW_PLAYBCK) {
            controlBarView = CONTROL_BAR_VIEW_PLAYBCK;
            resetControlBarStatus();
        }
        mllPlay.setVisibility(View.VISIBLE);

        iPlayBackChannel = 0;
        playBackChannel = makeNeedQueryChannel(0, curDeviceInfo.getChannelSize());
        if (curDeviceInfo.getChannelSize() > 1) {
            mTvchannel.setVisibility(View.VISIBLE);
            mTvchannel.setText("D" + (iPlayBackChannel + 1));
            if (DIDUtils.isDid(curDeviceInfo.getDid())) {
                mTvSpeed.setVisibility(View.VISIBLE);
            }
            mTvSpeed.setText("1x");
            playback_speed_land.setText("1x");
            playbackSpeed = PLAYBACK_SPEED_ONE;
        }
        myYear = Integer.toString(currentYear);
        myMonth = Integer.toString(currentMonth);
        myDay = Integer.toString(currentDay);
        //默认时是currentDay
        getRecordData(myYear, myMonth, myDay);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        Log.e("dev_", "onNewIntent..");
        if (bundle != null) {
            notiDid = bundle.getString("noti_did");
            if (notiDid != null && notiDid.length() > 0) {
                LogUtils.e("dev_", "onNewIntent" + notiDid);
            }
        }
    }

    /**
     * Returns the second dash-separated part only when the id has at least three parts. For
     * example, "AAA-123456-BCD" gives "123456", while "AAA-123456" gives "".
     */
    public static final String getDidNumber(String did) {
        String[] tmp = did.split("-");
        if(tmp != null && tmp.length > 2) {
            return tmp[1];
        }
        return "";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocalManageUtil.setLocal before the framework attaches
        // it, so resources are resolved through the returned context.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    //按时间获取obs的I帧文件并开始回放
    private void obsGetIFrameByTime(final String deviceId, final String channel, String type, String startTime,
                                    String mimTime, String maxTime, long userId) {
        DevicesManage.getInstance().obsGetIFrameByTime(deviceId, channel, "0", startTime, mimTime, maxTime, userId, new ObsRetListener() {
            @Override
            public void retObsFile(OBS_FILE obsFile) {
                //数据为空
                if (obsFile == null) {

                    handler.sendEmptyMessage(OBS_REQUEST_NO_DATA);
                } else {
                    handler.sendEmptyMessage(OBS_REQUEST_FINISHED);
                    // The prepare key is the numeric part of the device id, but start is called
                    // with the full deviceId. Playback starts only when prepare returns 0.
                    String devId = getDidNumber(curDeviceInfo.getDid());
                    LogUtils.e("liveview_", "key:" + devId);
                    int result = DevicesManage.getInstance().obsPlaybackPrepare(channel, devId);
                    if (result == 0) {
                        DevicesManage.getInstance().obsPlaybackStart(deviceId, channel, new ObsPlayListener() {
                            @Override
                            public void onPlay() {
                                // Drops any queued REMOTE_PLAYBACK_START message so it is not delivered after frames
                                // have begun.
                                handler.removeMessages(REMOTE_PLAYBACK_START);
                                handler.sendEmptyMessage(OBS_REQUEST_FINISHED);
                            }
                        });
                    }
                    // Seeking is allowed as soon as a file comes back, whatever prepare returned.
                    obsEnableSeek = true;

                    LogUtils.e("live_", "start....");
                }
            }

            @Override
            public void retObsRecordList(List<RecordListVO> obsList) {

            }

            @Override
            public void getInfoByMonth(String info) {

            }
        });
    }


    //obs停止回放
    private void obsStopPlayback() {
        // Teardown turns audio off and clears the pause flag first. It then stops any running
        // recording, and only then unregisters the listener and stops playback.
        obsAudioPlayEnable = false;
        DevicesManage.getInstance().obsIsAudioPlayEnable(obsAudioPlayEnable);
        changePlaybackAudioStatus(obsAudioPlayEnable);
        obsPlaybackIsPause = false;
        DevicesManage.getInstance().obsPlaybackPause(obsDevID, obsDevChannel, obsPlaybackIsPause);
        mImgPlay.setImageResource(R.drawable.ty_playback_pause);
        mImgPlayLand.setImageResource(R.drawable.ty_playback_pause);
        if (isObsPlayback) {
            isObsPlayback = false;

        }
        if (obsIsRecording) {
            DevicesManage.getInstance().obsStopRecord();

            ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.record_cancel).toString());
            obsIsRecording = false;
            showOrHideRecording(obsIsRecording);
            playBackChooseFragment.recordImgChange(obsIsRecording);
            mRuleView.isRecording = obsIsRecording;
            mlandRuleview.isRecording = obsIsRecording;

        }
        obsEnableSeek = false;
        DevicesManage.getInstance().obsUnregAVListener();
        DevicesManage.getInstance().obsPlaybackStop(obsDevID,obsDevChannel);
        remoteFileList.clear();
        mSingleMonitor.clearDraw();
        // Both timelines are reset to the current time with no files, so they keep the same range.
        mRuleView.setCalstuff(System.currentTimeMillis(), null, 0L, 0L);
        mlandRuleview.setCalstuff(System.currentTimeMillis(), null, 0L, 0L);
        mDataContent.setVisibility(View.GONE);
        ivObsError.setVisibility(View.GONE);
        btnObsQuickOpen.setVisibility(View.GONE);
    }

    private void obsGetStoreChannel(final long userId, String deviceId, int channel) {
        // With no server address no request is made, and the loading dialog is dismissed so it
        // does not stay up.
        if (ObsServerApi.OBS_SERVER_IP.length() <= 0) {
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
            return;
        }
        String url = ObsServerApi.OBS_SERVER_IP + "/sale-server/api/v1/order/app/query-device-channel?userId="
                + userId + "&deviceId=" + deviceId + "&channel=" + channel;

        Request request_register = new Request.Builder()
                .url(url)
                .get().build();
        ObsOkhttpManager.okHttpClient.newCall(request_register).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        // The error toast appears only when attr3 is "0". Otherwise the failure is
                        // silent apart from closing the dialog.
                        if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3())) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.server_data_exception));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp callbacks run on a worker thread. UI work in both branches is posted
                // through runOnUiThread.
                final String responseStr = response.body().string();
                LogUtils.e("liveview_", "obsGetStoreChannel:" + responseStr);
                // Code 1008 means storage was bought. Any other code is treated as not bought.
                if (1008 == ObsJsonParser.parseOBSORDER(responseStr).code) { //表示购买了存储
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isObsEnable) {
                                isObsEnable = true;
                            }
                            obsNotBuy = false;

                            if (chooseLiveview.isSelected()) {
                                showObsDialog();
                            } else {
                                Calendar now = Calendar.getInstance();
                                int year = now.get(Calendar.YEAR);
                                int month = now.get(Calendar.MONTH) + 1;
                                int day = now.get(Calendar.DAY_OF_MONTH);

                                // The query window always covers today's calendar date, "yyyyMMdd 000000"
                                // to "yyyyMMdd 240000". The selected day fields are used only for
                                // totalTime.
                                final String startTimeStr = String.format(Locale.ENGLISH, "%04d%02d%02d 000000",
                                        year, month, day);
                                final String endTimeStr = String.format(Locale.ENGLISH, "%04d%02d%02d 240000",
                                        year, month, day);

                                // Pads single-digit month and day so the string parses as "yyyyMMdd
                                // HHmmss". For example, month "3" and day "7" become "03" and "07".
                                // myMonth and myDay must already be set.
                                if (myMonth.length() == 1) {
                                    myMonth = "0" + myMonth;
                                }
                                if (myDay.length() == 1) {
                                    myDay = "0" + myDay;
                                }
                                final long totalTime = ObsTimeParser.time2Mills(myYear + myMonth + myDay + " " + myHour + myMinute + "00");
                                obsGetRecordInfoByDay(startTimeStr, endTimeStr, obsDevID, obsDevChannel, "0", userId, totalTime);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                            // The not-bought state and the quick-open button appear only when
                            // attr3 is "0" and a token is present.
                            if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3()) && ObsOkhttpManager.token.length() > 0) {
                                obsNotBuy = true;
                                if (chooseLiveview.isSelected()) {
                                    showObsDialog();
                                } else {
                                    btnObsQuickOpen.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Picks a playback start from obsList, whose start and end times are millisecond strings; a
     * non-numeric value throws NumberFormatException. A time inside the first record is returned
     * unchanged, while a time inside a later record snaps to that record's start. For example,
     * with records 1000–2000 and 3000–4000, 1500 gives 1500 and 3500 gives 3000. A time outside
     * every record gives the start of the record whose start is nearest to it. A null or empty
     * list gives 0.
     */
    private long getObsFileByTime(long showTimeByMills) {
        if (obsList != null && obsList.size() > 0) {
            List<Long> deltaList = new ArrayList<Long>();
            for (int i = 0; i < obsList.size(); i++) {
                RecordListVO vo = obsList.get(i);
                long startTimeByMills = (Long.parseLong(vo.getStart_time()));
                long endTimeByMills = (Long.parseLong(vo.getEnd_time()));
                deltaList.add(startTimeByMills - showTimeByMills);
                if (startTimeByMills <= showTimeByMills && showTimeByMills <= endTimeByMills) {
                    if (i == 0) {
                        return showTimeByMills;
                    } else {
                        return (startTimeByMills);
                    }
                }
            }

            // Reached only when no record contains the time. The result is the start time of the
            // record whose start lies nearest to it.
            int index = deltaList.size() - 1;
            long deltaTime = Math.abs(deltaList.get(index));
            for (int i = 0; i < deltaList.size(); i++) {
                long curDelta = deltaList.get(i);
                if (curDelta < 0) {
                    curDelta = -curDelta;
                }
                if (curDelta < deltaTime) {
                    index = i;
                    deltaTime = curDelta;
                }
            }
            return Long.parseLong(obsList.get(index).getStart_time());
        }
        return 0;
    }

    //根据时间获取文件url地址
    private String getIndexByIFrameFile(long obsTime) {
        if (obsList == null) {
            return null;
        }
        // Returns the URL of the first record whose inclusive range holds obsTime. A time on a
        // shared boundary goes to the earlier record, and null means no match.
        for (int i = 0; i < obsList.size(); i++) {
            long startTimeByMills = (Long.parseLong(obsList.get(i).getStart_time()));
            long endTimeByMills = (Long.parseLong(obsList.get(i).getEnd_time()));
            if (startTimeByMills <= obsTime && obsTime <= endTimeByMills) {
                return obsList.get(i).fileUrl;
            }
        }
        return null;
    }

    //根据设备数据库id获取userid
    private void getUserIdByDevDBID(long devDBid) {
        String url = Api.ERP_ROOT + "/p6s/api/mgr/new/queryByOwnTerminalUser?id=" + devDBid;
        Request request_register = new Request.Builder()
                .url(url)
                .get().build();
        ObsOkhttpManager.okHttpClient.newCall(request_register).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.e("live_", "userid:" + response.body().toString());
            }
        });
    }

    //获取设备的DeviceId
    private void obsGetDeviceId(final long userId, String did, String serialNumber) {
        // With no store server address the device is not registered and the dialog is dismissed.
        if (ObsServerApi.OBS_SERVER_IP_STORE.length() <= 0) {
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
            return;
        }
        String url = ObsServerApi.OBS_SERVER_IP + "/sale-server/api/v1/storages/register?userId="
                + userId + "&did=" + did + "&mac=" + serialNumber;

        Request request_register = new Request.Builder()
                .url(url)
                .get().build();
        ObsOkhttpManager.okHttpClient.newCall(request_register).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //主线程显示异常信息
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3())) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.server_data_exception));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.i("dev_", "obsGetDeviceId:" + string);
                OBS_DEVICEID obsdevid = ObsJsonParser.parseOBSDEVICEIDByGet(string);
                // Success requires both code 200 and a non-empty deviceId. obsDevChannel must hold
                // a decimal number, or parseInt throws.
                if (200 == obsdevid.code && obsdevid.deviceId.length() > 0) {
                    //保存Device
                    obsDevID = obsdevid.deviceId;
                    //获取channel
                    obsGetStoreChannel(userId, obsDevID, Integer.parseInt(obsDevChannel));
                    if (1 == curDeviceInfo.getStatus()) { //设备在线,发送cmd
                        DevicesManage.getInstance().cmd902(curDeviceInfo.getDid(), "GET /Network/CloudStorage/BaseStatus", "");
                    }
                } else { //注册失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                            if (curDeviceInfo != null && "0".equals(curDeviceInfo.getAttr3()) && ObsOkhttpManager.token.length() > 0) {
                                btnObsQuickOpen.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Needs a non-empty record list, because get(0) throws otherwise. The end bound is the last
     * record's start time, not its end time, and the middle of the timeline begins at the first
     * start.
     */
    private void showRect() {
        List<RecordListVO> list = ObsServerApi.getRecordList();
        startTimeByMills = (Long.parseLong(list.get(0).getStart_time()));
        endTimeByMills = (Long.parseLong(list.get(list.size() - 1).getStart_time()));
        middleTimeLong = startTimeByMills;
        remoteFileList = ObsJsonParser.obsFile2RemoteFile(list);
        // Sent only after remoteFileList has been replaced, so the handler sees the new files.
        handler.sendEmptyMessage(REMOTE_PLAYBACK_BLUE_RECT_CHANGE);
    }

    private void showDoubleIrcut(boolean support) {
        // Has effect only for IPC devices. The button stays hidden on local login even when the
        // device supports it.
        if (isIPC()) {
            //判断是否是局域网登陆
            if (support && !UserUtil.isLocalLogin(getApplicationContext())) {
                mImgIrcut.setVisibility(View.VISIBLE);
                mImgIrcut.setSelected(false);
            } else {
                mImgIrcut.setVisibility(View.GONE);
            }
            // A control bar in state 40 is put back to 20 and redrawn whenever the button
            // visibility changes.
            if (controlBarView == CONTROL_BAR_VIEW_IRCUT) {
                controlBarView = CONTROL_BAR_VIEW_SPLITE;
                resetControlBarStatus();
            }
        }
    }

    private void showDoubleIrcutForChannel() {
        if (mCapCache != null) {
            // Capabilities are indexed from 1, while channelCurSelected starts at 0. For example,
            // selected channel 0 queries channel 1.
            showDoubleIrcut(mCapCache.isSupportDoubleIrCut(channelCurSelected + 1));
        }
    }


    //加载框显示
    private void showLoadingDialog() {
        // The dialog is built once and reused. Because it is cancelable, the user can close it
        // before a request finishes.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(true);
        }
        exitDialog.show();
    }

    //加载框取消
    private void dismissLoadingDialog() {
        // Dismisses only a showing dialog, so repeated calls are harmless.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    private void showPower(DEV_CAP devCap) {
        // The power query is sent only when the capability reports power support.
        if (devCap != null && devCap.PowerSupport) {
            CmdPowerConfig  mCmdPowerConfig = new CmdPowerConfig(mCmdManager);
            mCmdPowerConfig.getPowerConfig(curDeviceInfo.getDid(), new CmdSerialCallback(mCmdHandler) {

                @Override
                protected boolean onResult(String response, Intent intent) {
                    POWER_MANAGEMENT powerManagement = XmlUtils.parsePowerManagement(response);
                    if (powerManagement != null) {
                        if (!TextUtils.isEmpty(powerManagement.CurrentPowerPercentage)) {
                            ivPower.setVisibility(View.VISIBLE);
                            int power = powerManagement.getPowerPercentage();

                            // Charging means PowerStatus is exactly "2".
                            boolean charge = !TextUtils.isEmpty(powerManagement.PowerStatus) && "2".equals(powerManagement.PowerStatus);

                            // Battery icons step at 0, up to 20, 40, 60 and 80, below 100, and at
                            // 100. For example, 85 shows the 90 icon, or the 80 charging icon
                            // while charging. A negative value falls into the up-to-20 step, and a
                            // value above 100 leaves the icon unchanged.
                            if (power == 0) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_20_charge : R.mipmap.ic_power_0);
                            } else if (power <= 20) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_20_charge : R.mipmap.ic_power_20);
                            } else if (power <= 40) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_40_charge : R.mipmap.ic_power_40);
                            } else if (power <= 60) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_60_charge : R.mipmap.ic_power_60);
                            } else if (power <= 80) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_80_charge : R.mipmap.ic_power_80);
                            } else if (power < 100) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_80_charge : R.mipmap.ic_power_90);
                            } else if (power == 100) {
                                setPowerInfo(power, charge ? R.mipmap.ic_power_100_charge : R.mipmap.ic_power_100);
                            }
                        }

                        // Power saving state "1" turns off temperature zoom on the first device's
                        // monitor. Nothing here sets isPsmState back to false.
                        if (!TextUtils.isEmpty(powerManagement.IsPsmState) && "1".equals(powerManagement.IsPsmState)) {
                            isPsmState = true;
                            if (totalDevices != null && totalDevices.size() > 0) {
                                Monitor monitor = totalDevices.get(0).monitor;
                                if (monitor != null) {
                                    monitor.support_zoom_temp = false;
                                }
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    private void setPowerInfo(int present, int res) {
        Drawable drawable= getResources().getDrawable(res);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ivPower.setCompoundDrawables(null, null, drawable, null);
        // %% prints a literal percent sign, so 45 becomes "45%".
        ivPower.setText(String.format("%s%%", present));
    }

    private void initPopView2(View view) {
    }
    /*** 獲取鏡像模式 ***/
    private void getMirrorCgi() {
        if (mCmdIrcut == null) {
            mCmdIrcut = new CmdIrCutFilter(mCmdManager);
        }
        mCmdIrcut.getIrCutBasic(curDeviceInfo.getDid(), 1, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String responseVal, Intent intent) {
                mBasic = ModelConverter.convertXml(responseVal, BASIC.class);
                if (mBasic != null) {
                    mMirrorMode = mBasic.flipMode;
                    if ("center".equals(mMirrorMode)) {
                       ivMirror.setSelected(true);
                       ivMirrorLand.setSelected(true);
                    }
                }
                return true;
            }
        });
    }
    /**
     * This does nothing until getMirrorCgi has stored mBasic, so the put always reuses the last
     * read settings.
     */
    private void putMirrorCgi(String orientation) {
        if (mBasic == null){
            return;
        }
        // mBasic keeps the new flipMode whatever the device answers.
        mBasic.flipMode = orientation;
        String xml = PutXMLString.getAntiFlickerXml(mBasic);
        CmdIrCutFilter cmdAntiFlicker = new CmdIrCutFilter(mCmdManager);
        cmdAntiFlicker.putIrCutBasic(curDeviceInfo.getDid(), 1, xml, new ResponseStatusCallback(mCmdHandler) {
            @Override
            public boolean onSuccess(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS responseStatus, Intent intent) {
                // exitDialog must already exist, because both the success and the timeout paths
                // dismiss it.
                exitDialog.dismiss();
                // On status "0" both mirror buttons are flipped together from their current state,
                // not from orientation, so portrait and landscape stay in step.
                if ("0".equals(responseStatus.statusCode)) {
                    if (!ivMirror.isSelected() && !ivMirrorLand.isSelected()) {
                        ivMirror.setSelected(true);
                        ivMirrorLand.setSelected(true);
                    } else {
                        ivMirror.setSelected(false);
                        ivMirrorLand.setSelected(false);
                    }
                } else {
                    ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getString(R.string.modify_fail));
                }
                return true;
            }
            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                exitDialog.dismiss();
                ToastUtil.showToast(LiveOrBackActivity.this, LiveOrBackActivity.this.getString(R.string.request_timeout));
            }
        });
    }

    /**
     * Closes the video stream and unregisters the listener for every entry in playDevices. The
     * list must not be null.
     */
    private void closeSingle(){
        for(MonitorInfo monitorInfo : playDevices){
            String did = monitorInfo.getDid();
            int ch = monitorInfo.getChannel();
            LogUtils.e("live_", "closeSingle getQuality:" + monitorInfo.getQuality());
            DevicesManage.getInstance().closeVideoStream(did, Integer.toString(ch));
            DevicesManage.getInstance().unregAVListener(did, ch, monitorInfo.monitor);
        }
    }

    /**
     * The streams are reopened one second later on handler, in the order of playDevices, each with
     * its own quality value.
     */
    private void openSingle(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for(MonitorInfo monitorInfo : playDevices){
                    String did = monitorInfo.getDid();
                    int ch = monitorInfo.getChannel();
                    LogUtils.e("live_", "openSingle getQuality:" + monitorInfo.getQuality());
                    DevicesManage.getInstance().openVideoStream(did, ch + "", monitorInfo.getQuality() + "", null);
                    DevicesManage.getInstance().regAVListener(did, ch, monitorInfo.monitor);
                    monitorView.setViewVisibility(16000, 0, monitorInfo.getPosition());
                }
            }
        }, 1000);
    }

    @Override
    public void updateAVInfo(String did, int channel, int type, int value, String info) {

    }

    @Override
    public void updateMoreDataAVInfo(String did, int channel, byte[] data, int sub, int head, int attr, int width, int height, int timestamp) {

    }

    @Override
    public void updateMoreVFrame(String did, int channel, Bitmap bitmap) {

    }

    private void hideOrShowLandscape(){
    }

    class SpeakListener implements View.OnClickListener, View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event){
            // Permission checks come first, so a denied user gets the no-access toast even when
            // the channel has no stream or a recording is running.
            if (v.getId() == R.id.land_iv_speak) {//橫屏對講按鈕
                // On a shared device, unless the Wi-Fi name contains "ZWAP", attr3 must be
                // present, not the text "null", and not negative.
                if (curDeviceInfo.isDeviceShared && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")) {
                    if (TextUtils.isEmpty(curDeviceInfo.getAttr3()) || "null".equals(curDeviceInfo.getAttr3())) {
                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                        return true;
                    } else {
                        int attr3 = Integer.parseInt(curDeviceInfo.getAttr3());
                        if (attr3 < 0) {
                            ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                            return true;
                        }
                    }
                }
                // The same attr3 is parsed again here; a positive value only allows talk when list
                // contains "4".
                if (!TextUtils.isEmpty(curDeviceInfo.getAttr3()) && !NetworkUtils.getWifiName(LiveOrBackActivity.this).contains("ZWAP")
                        && !"null".equals(curDeviceInfo.getAttr3())) {
                    int attr3 = Integer.parseInt(curDeviceInfo.getAttr3());
                    if (attr3 > 0 && !list.contains("4")) {//只讀用戶 && 無對講權限
                        ToastUtil.showToast(LiveOrBackActivity.this, getString(R.string.permission_no_access));
                        return true;
                    }
                }
                // Returning true from here on consumes the touch, so nothing else handles it.
                if (!checkCurrentItemStatus(channelCurSelected)) {
                    return true;//無流狀態
                }
                //錄像情況下不操作
                if (isRecording) {
                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.record_ing).toString());
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Multi-channel devices talk on channelCurSelected + 1, so index 0 becomes
                    // channel 1. Single-channel devices always use channel 0.
                    if(curDeviceInfo.getChannelSize() > 1) {
                        //只支持單路對講
                        if (nvrSpeakController != null) {
                            nvrSpeakController.showNVRLandSpeak();
                        }
                        // Talk on a multi-channel device only works in the ONE layout. Other
                        // layouts show the NVR speak UI and start nothing.
                        if (channelType != ChannelType.ONE){
                            return false;
                        }
                        LogUtils.e("TAG", "send start speak");
                        DevicesManage.getInstance().startTalkByChannel(curDeviceInfo.getDid(), channelCurSelected + 1);//开启对讲
                        DevicesManage.getInstance().speak(curDeviceInfo.getDid(), "start");//发送对讲数据
                        // AppNoAEC only chooses which openRemoteSpeakStream overload is called.
                        if (curDeviceInfo.AppNoAEC){
                            DevicesManage.getInstance().openRemoteSpeakStream(curDeviceInfo.getDid(),curDeviceInfo.getChannelSize(),false,false);
                        }else {
                            DevicesManage.getInstance().openRemoteSpeakStream(curDeviceInfo.getDid(),curDeviceInfo.getChannelSize(),false);
                        }
                    }else{
                        DevicesManage.getInstance().startTalkByChannel(curSelectedMonitor.getDid() , 0);//开启对讲
                        DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "start");//发送对讲数据
                    }
                    // isSpeakLand marks that talk was started, so the UP or CANCEL branch below
                    // only stops a session this listener began.
                    isSpeakLand = true;

                    if (mImgSpeakLand != null) {
                        mImgSpeakLand.setSelected(true);
                    }
                    ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.start_talk).toString());
                    startSpeakImage();
                }
            }
            // UP and CANCEL are handled the same way, so an intercepted gesture still ends talk.
            if (isSpeakLand) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://手指 up
                    case MotionEvent.ACTION_CANCEL://事件被拦截
                        stopSpeakImage();
                        // The stop channel is taken from curSelectedMonitor, not
                        // channelCurSelected, with the same +1 as on start.
                        if (curDeviceInfo.getChannelSize() > 1) {
                            //只支持单路对讲
                            if (channelType != ChannelType.ONE) {
                                return false;
                            }
                            String did = curSelectedMonitor.getDid();
                            int channel = curSelectedMonitor.getChannel();
                            DevicesManage.getInstance().stopTalkByChannel(did, channel + 1);
                            DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "stop");
                        } else {
                            DevicesManage.getInstance().stopTalkByChannel(curSelectedMonitor.getDid(), 0);//关闭对讲引擎
                            DevicesManage.getInstance().speak(curSelectedMonitor.getDid(), "stop");//关闭对讲
                        }
                        isSpeakLand = false;
                        if (mImgSpeakLand != null) {
                            mImgSpeakLand.setSelected(false);
                        }
                        ToastUtil.showToast(LiveOrBackActivity.this, getText(R.string.stop_talk).toString());
                        // Audio playback is reopened once talk ends, and only when the device
                        // supports audio.
                        if(isSupportAudio) {
                            //打开音频的流
                            DevicesManage.getInstance().openAudioStream(curSelectedMonitor.getDid(), curSelectedMonitor.getChannel() + "");
                        }
                        break;
                    default:
                        break;
                }
            }
            // Returning false lets the view's own touch handling run as well.
            return false;
        }
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Builds each online device's window title and posts UI messages through the handler.
     */
    class CodeRateTimerTask extends TimerTask {

        @Override
        public void run() {
            // Holding the playDevices lock for the whole pass stops the list from changing while
            // it is walked: the list is synchronized on itself, so each change waits for the
            // pass. It is read once, as onDestroy sets the field to null while a last pass may
            // still run. Offline devices post nothing.
            List<MonitorInfo> playing = playDevices;
            if (playing == null) {
                return;
            }
            synchronized (playing) {
                for (MonitorInfo monitorInfo : playing) {
                    if (!monitorInfo.isOffLine) {
                        // nickName is shared by every device, so it is cut back to its common
                        // prefix before each device's suffixes are appended. curNicknameLegth must
                        // not exceed the prefix length, or setLength pads the builder with '\0'
                        // characters.
                        nickName.setLength(curNicknameLegth);
                        // The channel number is shown 1-based, and only when the device has more
                        // than one channel.
                        if (monitorInfo.getChannelSize() > 1) {
                            nickName.append("-").append(monitorInfo.getChannel() + 1);
                        }
                        // Quality 6 is labelled with quality_hd; every other value gets
                        // quality_distinct.
                        if (monitorInfo.getQuality() == 6) {
                            nickName.append("-").append(quality_hd);
                        } else {
                            nickName.append("-").append(quality_distinct);
                        }
                        // Only the window whose channel matches channelCurSelected gets a
                        // code-rate suffix. The cached rates are keyed by that channel, not by
                        // window position.
                        if (monitorInfo.getChannel() == channelCurSelected) {
                            // The rate is refreshed only once this counter reaches 10. Each run in
                            // between adds 1.5, so starting from 0 the counter goes 1.5, 3.0, …
                            // 10.5, and the 8th run refreshes and resets it to 0. That is a fresh
                            // reading on every 8th run.
                            if (codeRateUpdateTime >= 10.0F) {
                                int codeRate = DevicesManage.getInstance().getCodeRateByChannel(monitorInfo.getDid(), monitorInfo.getChannel());
                                // Below 1024 the value is shown as whole Kbps. From 1024 up it is
                                // divided by 1024 and shown with exactly two decimals, so 1536
                                // becomes "1.50Mbps" and 900 becomes "900Kbps".
                                if (codeRate < 1024) {
                                    String currentCodeRate = codeRate + RATE_KB;
                                    nickName.append("-").append(currentCodeRate);
                                    historyCodeRateMap.put(channelCurSelected, currentCodeRate);
                                } else {
                                    String currentCodeRate = new DecimalFormat("######0.00").format(codeRate / 1024d) + RATE_MB;
                                    nickName.append("-").append(currentCodeRate);
                                    historyCodeRateMap.put(channelCurSelected, currentCodeRate);
                                }
                                codeRateUpdateTime = 0;
                            } else {
                                // Runs between refreshes reuse the last text stored for this
                                // channel. Nothing is appended until a first reading exists.
                                codeRateUpdateTime += 1.5;
                                String historyCodeRate = historyCodeRateMap.get(channelCurSelected);
                                if (historyCodeRate != null) {
                                    nickName.append("-").append(historyCodeRate);
                                }
                            }
                        }
                        int winId = monitorInfo.getPosition();
                        message = Message.obtain();
                        message.what = SET_MONITOR_TITLE;
                        message.arg1 = winId;
                        // The text is copied here because the same builder is truncated and
                        // rebuilt for the next device before the handler runs.
                        message.obj = nickName.toString();
                        // Posting at the current uptime queues the message for immediate delivery
                        // on the handler's thread. The timer thread itself never touches the
                        // views.
                        handler.sendMessageAtTime(message, SystemClock.uptimeMillis());
                        // This counter grows by one on every run. Once it is above 20, CLOSE_SINGLE_DEVICE
                        // is posted on every later run while it stays there.
                        monitorInfo.monitor.NotDataTime = monitorInfo.monitor.NotDataTime + 1;
                        if (monitorInfo.monitor.NotDataTime > 20) {
                            message = Message.obtain();
                            message.what = CLOSE_SINGLE_DEVICE;
                            message.arg1 = winId;
                            handler.sendMessageAtTime(message, SystemClock.uptimeMillis());
                        }
                        // SET_PROGRESSBAR_GONE is posted only while that view is visible and the monitor
                        // already holds YUV data.
                        if (monitorView.getViewVisibility(16000, winId) == View.VISIBLE) {
                            if (monitorInfo.monitor.m_yuvDatas != null) {
                                message = Message.obtain();
                                message.what = SET_PROGRESSBAR_GONE;
                                message.arg1 = winId;
                                handler.sendMessageAtTime(message, SystemClock.uptimeMillis());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a PTZ "start" command on ACTION_DOWN and a matching "stop" on ACTION_UP or
     * ACTION_CANCEL. Returning true on DOWN keeps the rest of the gesture coming to this view.
     */
    class PTZListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (v.getId()) {
                case R.id.iv_plus_foucus:
                case R.id.land_iv_plus_foucus:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A nonzero ptzSpeedCgi overrides the saved "ptz_speed" preference, which
                        // defaults to 9. Focus and zoom commands pass "100", while pan and tilt
                        // pass "500".
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "focus_far", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "start");
                        isPtzPlusFoucus = true;
                        return true;
                    }
                    break;
                case R.id.iv_reduce_focus:
                case R.id.land_iv_reduce_focus:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "focus_near", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "start");
                        isPtzReduceFoucus = true;
                        return true;
                    }
                    break;
                case R.id.iv_plus:
                case R.id.land_iv_plus:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "zoomin", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "start");
                        isPtzPlus = true;
                        return true;
                    }
                    break;
                case R.id.iv_reduce:
                case R.id.land_iv_reduce:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "zoomout", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "start");
                        isPtzReduce = true;
                        return true;
                    }
                    break;
                case R.id.rl_ptz_left:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "left", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "start");
                        isPtzLeft = true;
                        return true;
                    }
                    break;
                case R.id.rl_ptz_right:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "right", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "start");
                        isPtzRight = true;
                        return true;
                    }
                    break;
                case R.id.rl_ptz_up:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "up", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "start");
                        isPtzUp = true;
                        return true;
                    }
                    break;
                case R.id.rl_ptz_down:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "down", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "start");
                        isPtzDown = true;
                        return true;
                    }
                    break;
            }
            // The flags are checked in this fixed order, and each UP or CANCEL clears only the
            // first flag that is set. If several buttons were held, each release stops one
            // command.
            if (isPtzDown) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "up", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "stop");
                    isPtzDown = false;
                    return true;
                }
            } else if (isPtzRight) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "left", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "stop");
                    isPtzRight = false;
                    return true;
                }
            } else if (isPtzLeft) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "right", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "stop");
                    isPtzLeft = false;
                    return true;
                }
            } else if (isPtzUp) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "down", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "500", "stop");
                    isPtzUp = false;
                    return true;
                }
            } else if (isPtzPlus) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "zoomin", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "stop");
                    isPtzPlus = false;
                    return true;
                }
            } else if (isPtzReduce) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "zoomout", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "stop");
                    isPtzReduce = false;
                    return true;
                }
            } else if (isPtzPlusFoucus) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "focus_far", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "stop");
                    isPtzPlusFoucus = false;
                    return true;
                }
            } else if (isPtzReduceFoucus) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    DevicesManage.getInstance().ptzNormal(curSelectedMonitor.getDid(), Integer.toString(curSelectedMonitor.getChannel()), "focus_near", ptzSpeedCgi == 0 ? session.getInt("ptz_speed", 9) + "" : ptzSpeedCgi + "", "100", "stop");
                    isPtzReduceFoucus = false;
                    return true;
                }
            }
            // Every event is consumed, including those from views not listed above.
            return true;
        }
    }

    /**
     * Expandable list of group titles with channel children. Ids are plain positions, so
     * hasStableIds reports false.
     */
    private class ChannelyAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        private final class ViewHolder {
            TextView mTitle;
            ImageView mImageView;
        }

        private final class ChildViewHolder {
            ImageView mChildIv;
            TextView mChildText;
        }

        public ChannelyAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * A null group list is treated as empty.
         */
        public int getGroupCount() {
            if (groupInfos == null) {
                return 0;
            }
            return groupInfos.size();
        }

        /**
         * childInfos must hold one list for each entry in groupInfos.
         */
        public int getChildrenCount(int groupPosition) {
            return childInfos.get(groupPosition).size();
        }

        public Object getGroup(int groupPosition) {
            return groupInfos.get(groupPosition);
        }

        public Object getChild(int groupPosition, int childPosition) {
            return childInfos.get(groupPosition).get(childPosition);
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public boolean hasStableIds() {
            return false;
        }

        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the layout's root layout parameters are not
                // applied.
                convertView = this.inflater.inflate(R.layout.item_choose_single_ichannel, null);
                holder = new ViewHolder();
                holder.mTitle = convertView.findViewById(R.id.tv_title);
                holder.mImageView = convertView.findViewById(R.id.ib_left);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTitle.setText(groupInfos.get(groupPosition));
            if (isExpanded) {
                holder.mImageView.setBackgroundResource(R.drawable.list_put_open);

            } else {
                holder.mImageView.setBackgroundResource(R.drawable.list_put_away);
            }
            return convertView;
        }

        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            String channel;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_choose_child_ichannel, null);
                holder = new ChildViewHolder();
                holder.mChildText = convertView.findViewById(R.id.tv_title);
                holder.mChildIv = convertView.findViewById(R.id.cb_child_check);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            channel = childInfos.get(groupPosition).get(childPosition);
            holder.mChildText.setText(channel);
            // The check mark depends only on the child position, so the same index is marked in
            // every group. Both branches set the state because recycled rows keep the old one.
            if (iPlayBackChannel == childPosition) {
                holder.mChildIv.setSelected(true);
            } else {
                holder.mChildIv.setSelected(false);
            }
            return convertView;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
