package com.velleno.hiai.fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.welteren.gcd10000.global.FList;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.P6SMP_SERVER_PARAM;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.p6slite.lib.cmd.CmdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class FragmentCamera extends BaseFragment implements View.OnClickListener {
    /**
     * Polls one device every ten seconds until isRun is cleared. Each pass sleeps first, so the
     * first check comes ten seconds after start.
     */
    class QrTimerThread extends Thread {
        /**
         * The loop reads this flag only before each sleep. Clearing it mid-sleep still lets one
         * more check run.
         */
        public boolean isRun = true;
        private String did;

        public QrTimerThread(String did) {
            super();
            this.did = did;
        }

        @Override
        public void run() {
            super.run();
            while (isRun) {
                try {
                    // An interrupt is caught and logged, not treated as a stop request. It only
                    // cuts this wait short and moves on to the check.
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A null or empty did skips the check, but the thread keeps looping until isRun is
                // cleared.
                if (did != null && did.length() > 0) {
                    LogUtils.e("dev_", "qrthread...");
                    checkSingleCamera(did);
                }
            }
        }
    }

    /**
     * Each request string further down is kept beside a name ending in _XML, which is the tag
     * paired with that request.
     */
    private static final String GET_DEVICEINFO_XML = "DeviceInfo";

    private static final String GET_UUID = "GET /Network/P2PV2";
    private static final String GET_UUID_XML = "P2PList";

    private static final String GET_ALARM = "GET /Pictures/1/Motion";
    private static final String GET_ALARM_XML = "Motion";

    private static final String GET_PEOPLEL = "GET /Pictures/1/PeopleDetect";
    private static final String GET_PEOPLEL_XML = "PeopleDetect";

    /**
     * Unlike the other requests, this one carries a query string and the protocol suffix, so it is
     * kept whole as sent.
     */
    private static final String GET_CAPTURE = "GET /Snapshot/1/1/RemoteImageCaptureV2?ImageFormat=jpg HTTP/1.1";

    private static final String GET_DEVICEID = "GET /Network/CloudStorage";
    private static final String GET_DEVICEID_XML = "CloudStorage";

    private static final String GET_PTZ_SUPPORT = "GET /PTZ/1/Config";
    private static final String GET_PTZ_SUPPORT_XML = "PTZConfigChannel";

    private static final String GET_DEVCAP = "GET /System/DeviceCap";
    private static final String GET_DEVCAP_XML = "Device";

    private static final String GET_HISTORY_SUPPORT = "GET /System/DeviceCap/1";

    private static final String GET_4GCARD_INFO = "GET /Network/Interfaces/3/4GCardInfo";
    private static final String GET_4GCARD = "4GCardInfo";

    private static final String GET_BIND_CONFIG = "GET /System/DeviceBindConfig";
    private static final String GET_BIND_CONFIG_XML = "DeviceBindConfig";

    private static final String CH_PHR = "5520PHR-AI";
    private static final String CH_PHR_V1 = "20200108";
    private static final String CH_PCR = "5520PCR-AI";
    private static final String CH_PCR_V1 = "20190929";
    private static final String CH_PCR_V2 = "20191014";
    private static final String CH_PCR_V3 = "20191016";

    private static final int LV_UPDATE = 1003;
    private static final int UPDATE_DEV_STATUS = 1005;
    public static final int UPDATE_AP_DEVICE = 1006;
    public static final int FIND_DEVICE_END = 1007;
    public static final int GET_TOKEN_DOWN = 1008;
    public static final int DEVICE_UPDATE = 1004; // 设备列表发生了变化

    private static final int LV_UPDATE_DURATION = 1200;
    private static final int TIME_OUT = 99;
    private static final int REQUEST_PUSH_ACTI = 1001;

    public static final int CANCEL_SUB = 108;
    public static final int DEL_PREPARE = 100;


    public static final int REQUEST_REFRESH = 110;
    public static final int SHARE_MESSAGES = 111;
    private static final int REQUEST_ADD_NORMAL = 101;
    private static final int REQUEST_ADD_NORMAL_HOST = 109;
    private static final int REQUEST_ADD_LAN = 102;
    private static final int REQUEST_ADD_QR = 103;
    private static final int REQUEST_ADD_AP = 107;
    private static final int REQUEST_EDIT_DEVICE = 108;
    private static final int REQUEST_DISMISS = 106;
    public static final String REFRESH_DEVICES = "refresh_devices";
    public static final String UN_SUB_SUCCESS = "UN_SUB_SUCCESS";
    private static final int REQUEST_MULTI_SUB = 115;

    private long startMills = 0;
    private long lastStartMills = 0;
    private CmdManager subCmdManager;

    // device operate
    private String mDeletingDid;

    private Handler mhandler;

    private File imagePathFile = null;


    private List<DeviceInfo> cameras;
    private SharedPreferences session;

    private Dialog exitDialog;
    private SwipeRecyclerView mRecyclerView;
    private ImageView ivObs;
    private ImageView ivRefresh;
    TextView tv_share_messages;
    private ImageView ivQR;
    private ImageView ivAdd;
    private ImageView ivNoDeviceAdd;
    private LinearLayout noDeviceLayout;
    private RelativeLayout rl_share_messages;
    private SwipeRefreshLayout mRefreshLayout;
    private FList fList;
    private Timer qrTimer;
    private QrTimerThread qrTimerThread;
    P6SMP_SERVER_PARAM mParam;
    private MOVE mMove;

    private String notiDid;
    private String[] paths;

    private String newDevSubDid;

    /**
     * Static, so this flag is shared by every instance of this fragment and outlives any one of
     * them.
     */
    public static boolean isReturn = false;

    private boolean isLocal = false;
    private String editDid = null;
    private boolean isHidden = false;
    private boolean isResume = true;
    private boolean canReceiveAlarm = false;
    private boolean isGoogleSupport = false;
    /**
     * Static like isReturn, so one value serves all instances.
     */
    public static boolean cellularEnable = false;
    /**
     * Starts empty and stays shared across instances.
     */
    public static String fcm_Token = "";
    private String dps_Token = "";
    private boolean isSubMode = false;
    private String addAndHostDid = "";
    private String addHostDid = "";
    private boolean obsIsSelect = true;
    private String jumpWebDid = "";
    /**
     * Stays -1 until a position is recorded.
     */
    private int jumpWebPosition = -1;
    private String jumpWebDeviceId = "";
    private boolean obsServerEnable = true;
    private String saleStopTime = "";
    private String indexesStopTime = "";
    private String storeStopTime = "";

    private int mDragPosition;
    private int mSrcPosition;
    private int mTempDragPosition;
    /**
     * Stays -1 until a drag state is set.
     */
    private int mDragActionState = -1;
    private int countryCode;

    private String loginMode;

    private int mDragCount=0;

    private String curDeleteDeviceDid="";


    private boolean isFirst = true;

    private CustomDialog addDialog;

    public static final String SUB_APP_NAME = "HiAi";
    private List<DeviceInfo> mTempDragList = new ArrayList<>();
    /**
     * A set, so a did added twice is held only once.
     */
    private Set<String> showSettingDevices = new HashSet<>();
    private DeviceListAdapter adapter;
    private Timer statusTimer;

}
