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
import java.util.List;
import java.util.Map;
import java.util.Timer;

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
    private long userId;

    private List<RemoteFile> remoteFileList = new ArrayList<RemoteFile>();
    private ArrayList<MonitorInfo> openLists;
    private ArrayList<MonitorInfo> closeLists;
    private ArrayList<MonitorInfo> nextDecices;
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
    private int in_iMsec;

    private Handler handler;
    private Fragment mLastFragment;
    private CalendarView calendarView;

    private GestureDetector gestureDetector;
    private DeviceInfo ptzDev; // ptz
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
    private ChannelType isInitMode;
    private ImageView ivAlarmOutLand;
    private ImageView ivCruiseStart;
    private ImageView ivCruiseStop;
    private ImageView ivMirror;
    private ImageView ivMirrorLand;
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
    private long middleTimeLong;
    private int minute;
    private LinearLayout mllPlay;
    private LinearLayout mllPlayLand;
    private LinearLayout mllSpeakAnim;
    private LinearLayout modeLLayout;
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
    private PlayBackChooseFragment playBackChooseFragment;
    private ArrayList<MonitorInfo> playDevices;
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
    // media states; assigned in the constructor
    private final int MEDIA_STATE_STOPPED;
    private final int MEDIA_STATE_PLAYING;
    private final int MEDIA_STATE_PAUSED;
    private int mediaCurState;
    private boolean isOpenSeek;
    private boolean isOpenSound;
    private int seekTimeCount;
    private boolean isFirst;
    private List<String> groupInfos;
    private List<List<String>> childInfos;
    private boolean isPause;
    private boolean isDefaultSmooth;
    private boolean isDefaultLiveVoice;
    private boolean isDefaultBackVoice;
    private String preIrcutMode;
    private int preIrcutMonitorPositon;
    private boolean isPtzLeft;
    private boolean isPtzRight;
    private boolean isPtzUp;
    private boolean isPtzDown;
    private boolean isPtzPlus;
    private boolean isPtzReduce;
    private boolean isPtzPlusFoucus;
    private boolean isPtzReduceFoucus;
    private int curNicknameLegth;
    private int ptzSpeedCgi;
    private PTZ_ADVANCE mPtzAdvance;
    private boolean isNotify;
    private boolean isLiveviewCap;
    public boolean isObsPlayback;
    private String obsDevID;
    private String obsDevChannel;
    private boolean obsPlaybackIsPause;
    private boolean obsEnableSeek;
    private boolean obsIsRecording;
    private boolean isFirstLoadObs;
    private boolean isObsEnable;
    private boolean canScrollByObsSeek;
    private boolean obsAudioPlayEnable;
    private boolean obsNotBuy;
    private int obsHasError;
    private String curPlaybackStream;
    private String prePlaybackStream;
    private String streamPlaybackTime;
    private boolean isNotPlayBack;
    private boolean isChangeStream;
    private float codeRateUpdateTime;
    private Map<Integer, String> historyCodeRateMap;
    private float liveXYRatio;
    private long time;
    private boolean initLiveLayoutparams;
    private int smallLayoutMarginBottom;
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
}
