/*
 * Runs the device list screen: it holds the shared FList of cameras, shows each one as a
 * RecyclerView row, and keeps each device's connection, capability, binding and push-subscription
 * state up to date. Most state arrives as broadcasts handled by the receiver, which parses device
 * XML replies, updates DeviceInfo fields and then redraws through updateSingleRow. Server replies
 * come back through EasyHttp callbacks and several main-looper Handlers. findDevice replaces the
 * list from the server, carries over which devices were online, then reloads subscription marks,
 * status checks and snapshot paths. initData has to run before the other paths, because it sets
 * fList, cameras, session, loginMode, the adapter and exitDialog; the status Timer and the QR
 * polling thread call back into the status checks from their own threads.
 */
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
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceAddNormalActivity;
import com.velleno.hiai.activity.DeviceAddTypeQRConnActivity;
import com.velleno.hiai.cmd.CmdSystem;
import com.velleno.hiai.gson.EasyGson;
import com.velleno.hiai.helper.CapCacheForLive;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.BindConfig;
import com.velleno.hiai.model.DeviceInfoCGI;
import com.velleno.hiai.model.LightCapBean;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.CAP_NVR;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.INFO_4GCARD;
import com.velleno.hiai.model.xmlconfig.P2PV2;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.CommonUtils;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.ErpServerApi;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.XmlUtils;
import java.util.HashMap;
import java.util.Map;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import com.google.gson.Gson;
import com.p2p.pppp_api.st_PPCS_Session;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.model.CamStatusCache;
import com.velleno.hiai.model.ShareInfo;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.pushcore.PushConstants;
import com.velleno.pushcore.WiPNSDK;
import com.velleno.pushcore.aipn.AiPNSDK;
import com.velleno.pushcore.aipn.PushMsgModel;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.velleno.hiai.activity.ObsWebViewActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.utils.Base64Util;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.velleno.hiai.Api;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.http.MsgApi;
import com.velleno.hiai.http.ObsCallback;
import com.velleno.hiai.utils.MyHttpOperate;
import java.util.Collections;
import android.app.Activity;
import android.content.IntentFilter;
import com.torbemex.ppcs_api.DPS_Service;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.activity.FourWayPreviewActivity;
import com.velleno.hiai.activity.ReceiveShareActivity;
import com.velleno.hiai.activity.SelectObsDeviceActivity;
import com.velleno.hiai.activity.ShareMessagesActivity;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceActivity;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import java.util.Iterator;
import com.velleno.hiai.controller.subscribe.DevSubManager;
import com.velleno.hiai.controller.subscribe.OnSubResult;
import com.velleno.hiai.model.sub.SubInfoUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.OkhttpManager;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velleno.hiai.activity.DeviceLanSearchActivity;
import com.velleno.hiai.activity.NVRSubActivity;
import com.velleno.hiai.cmd.CmdP6SMPServerParam;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.kotlin.dialog.CustomDialogFullScreen;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.DeviceEditActivity;
import com.velleno.hiai.activity.NetWorkConfigActivity;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.activity.RemoteImageActivity;
import com.velleno.hiai.activity.WebViewActivity;
import com.velleno.hiai.dialog.DevSetDialog;
import com.velleno.hiai.kotlin.activity.aiotSetting.AiotSettingActivity;
import com.velleno.hiai.kotlin.activity.live.DualPlaybackActivity;
import com.velleno.hiai.kotlin.activity.setting.DeviceSettingsActivity;
import com.velleno.hiai.utils.NetConnUtil;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.RegexUtil;

public class FragmentCamera extends BaseFragment implements View.OnClickListener {
    /**
     * Polls one device every 10 seconds for as long as isRun stays true; each pass calls
     * checkSingleCamera with the DID given at construction. Stopping is cooperative. Callers set
     * isRun to false and drop their reference, so the loop ends after its current sleep rather
     * than at once, and a stopped thread can still run one more check.
     */
    class QrTimerThread extends Thread {
        /**
         * The fragment clears this flag to end the loop. It is checked only at the top of each
         * pass, so it takes up to one 10-second sleep to take effect.
         */
        public boolean isRun = true;
        private String did;

        public QrTimerThread(String did) {
            super();
            // The DID is fixed for the thread's lifetime. Findevice and DEVICE_UPDATE start a new
            // thread for a new DID instead of changing this one.
            this.did = did;
        }

        @Override
        public void run() {
            super.run();
            while (isRun) {
                // An interruption is only printed and the loop carries on. interrupt() alone
                // therefore does not stop the thread; only isRun does.
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // With a null or empty DID each pass does nothing, but the thread stays alive
                // until isRun is cleared.
                if (did != null && did.length() > 0) {
                    LogUtils.e("dev_", "qrthread...");
                    checkSingleCamera(did);
                }
            }
        }
    }

    /**
     * Each pair is a request line sent through cmd902 and the XML root tag its reply carries. The
     * receiver's GET_SET_CONFIG_BY_HTTP case picks its branch by testing the reply tag with
     * contains, and the request lines are also written inline where they are sent.
     */
    private static final String GET_DEVICEINFO_XML = "DeviceInfo";

    private static final String GET_UUID = "GET /Network/P2PV2";
    private static final String GET_UUID_XML = "P2PList";

    private static final String GET_ALARM = "GET /Pictures/1/Motion";
    private static final String GET_ALARM_XML = "Motion";

    private static final String GET_PEOPLEL = "GET /Pictures/1/PeopleDetect";
    private static final String GET_PEOPLEL_XML = "PeopleDetect";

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

    /**
     * Model suffixes and firmware date prefixes that handleInfoByIntent checks to set isCHSpecial.
     * For example, a model ending in 5520PCR-AI with a version whose part after the dash starts
     * with 20191014 gets the flag; a 5520PHR-AI needs a date starting with 20200108.
     */
    private static final String CH_PHR = "5520PHR-AI";
    private static final String CH_PHR_V1 = "20200108";
    private static final String CH_PCR = "5520PCR-AI";
    private static final String CH_PCR_V1 = "20190929";
    private static final String CH_PCR_V2 = "20191014";
    private static final String CH_PCR_V3 = "20191016";

    /**
     * what values of the main handler's messages. LV_UPDATE closes the pull-to-refresh spinner,
     * UPDATE_DEV_STATUS and UPDATE_AP_DEVICE redraw the list, and FIND_DEVICE_END closes the busy
     * dialog.
     */
    private static final int LV_UPDATE = 1003;
    private static final int UPDATE_DEV_STATUS = 1005;
    public static final int UPDATE_AP_DEVICE = 1006;
    public static final int FIND_DEVICE_END = 1007;
    public static final int GET_TOKEN_DOWN = 1008;
    public static final int DEVICE_UPDATE = 1004; // 设备列表发生了变化

    /**
     * LV_UPDATE is posted this many milliseconds after a refresh, so the spinner closes after 1.2
     * seconds whether or not the device checks have finished.
     */
    private static final int LV_UPDATE_DURATION = 1200;
    /**
     * Handler message that closes exitDialog with a timeout toast and ends sub mode. It is sent 10
     * seconds after subscription steps and 15 seconds after a delete begins. obsHandler uses the
     * same value for its own timeout case.
     */
    private static final int TIME_OUT = 99;
    private static final int REQUEST_PUSH_ACTI = 1001;

    /**
     * Shares the value 108 with REQUEST_EDIT_DEVICE. The main handler treats message 108 as "close
     * exitDialog", and onActivityResult treats request code 108 as a return from an edit page, so
     * the two uses are kept apart by channel, not by value.
     */
    public static final int CANCEL_SUB = 108;
    public static final int DEL_PREPARE = 100;


    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to decide
     * whether the list must be reloaded, re-sorted or left as it is.
     */
    public static final int REQUEST_REFRESH = 110;
    public static final int SHARE_MESSAGES = 111;
    private static final int REQUEST_ADD_NORMAL = 101;
    private static final int REQUEST_ADD_NORMAL_HOST = 109;
    private static final int REQUEST_ADD_LAN = 102;
    private static final int REQUEST_ADD_QR = 103;
    private static final int REQUEST_ADD_AP = 107;
    private static final int REQUEST_EDIT_DEVICE = 108;
    private static final int REQUEST_DISMISS = 106;
    /**
     * Broadcast actions that other screens send. refresh_devices triggers a refresh;
     * UN_SUB_SUCCESS clears the subscribed mark of one DID.
     */
    public static final String REFRESH_DEVICES = "refresh_devices";
    public static final String UN_SUB_SUCCESS = "UN_SUB_SUCCESS";
    private static final int REQUEST_MULTI_SUB = 115;

    /**
     * Timestamp of the latest status sweep. StatusTimerTask skips its server check while this is
     * under 10 seconds old, so any path that stamps it delays the next periodic check.
     */
    private long startMills = 0;
    /**
     * Timestamp of the last refresh that got past the 3-second throttle in refresh(). Calls that
     * arrive sooner only schedule the spinner close.
     */
    private long lastStartMills = 0;
    private CmdManager subCmdManager;

    // device operate
    private String mDeletingDid;

    /**
     * Created by initHandler. It receives the replies of addAttr and replaceAttr and only closes
     * exitDialog.
     */
    private Handler mhandler;

    /**
     * Snapshot folder, created lazily on the first updateDeviceSnapshot call and reused
     * afterwards.
     */
    private File imagePathFile = null;


    /**
     * The same list object as fList.list(), taken once in initData. indexOf lookups and the swaps
     * in itemMove therefore act on FList's own storage, not on a copy.
     */
    private List<DeviceInfo> cameras;
    /**
     * Default shared preferences. They hold login mode, tokens, per-device subscription JSON under
     * "<did>_sub" and subscription keys under "subKey_<did>".
     */
    private SharedPreferences session;

    /**
     * A single non-cancelable busy dialog shared by every long operation. Many paths dismiss it
     * without knowing which operation opened it.
     */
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
    /**
     * Singleton device registry that both the adapter and the receiver read, so every change made
     * here shows in the list on the next redraw.
     */
    private FList fList;
    /**
     * Field with no assignment in this class; the QR polling work runs on qrTimerThread instead.
     */
    private Timer qrTimer;
    /**
     * The QR polling thread for addAndHostDid. It is replaced on each list reload and stopped when
     * auth V2 finishes for that DID, on resume and when the fragment is shown again.
     */
    private QrTimerThread qrTimerThread;
    /**
     * Last message-server parameters read from a device by getP6SMPServerParam; only the latest
     * reply is kept.
     */
    P6SMP_SERVER_PARAM mParam;
    /**
     * Last parsed Motion reply, kept only while the Motion branch decides which dialog to show.
     */
    private MOVE mMove;

    /**
     * DID from a notification tap. initData reads it and removes it from preferences; once the
     * list contains it, live view opens and the field is reset to an empty string so this happens
     * once.
     */
    private String notiDid;
    /**
     * File names from the last snapshot folder scan, reused by updateDeviceSnapshot on each call.
     */
    private String[] paths;

    /**
     * Taken from the FIND_DEVICE broadcast's "sub" extra. While it is non-null, the next list
     * reload subscribes that device, and the usual success or failure dialogs are skipped: the
     * field is cleared instead.
     */
    private String newDevSubDid;

    /**
     * Static flag read by the GET_SET_CONFIG_BY_HTTP case; while it is true, device replies are
     * handled even when this fragment is not resumed.
     */
    public static boolean isReturn = false;

    /**
     * True only in "local" login mode. It hides the subscribe and delete controls on every row.
     */
    private boolean isLocal = false;
    /**
     * DID of a device the edit page is waiting on. The first status or auth result for it is
     * forwarded with setEditDeviceStatus, and the field is then cleared so the page gets one
     * answer.
     */
    private String editDid = null;
    /**
     * Mirrors onHiddenChanged. APPLICATION_FRONT only starts a sweep when the fragment is both
     * resumed and not hidden.
     */
    private boolean isHidden = false;
    /**
     * True after onResume and false after onPause. onResume uses it to tell a real return from
     * pause from the first resume; several receiver paths only send follow-up device queries while
     * it is true.
     */
    private boolean isResume = true;
    /**
     * Gate for the Motion and PeopleDetect reply branches. Each of those branches turns it off
     * once it has handled a reply, and onPause clears it too, so a stale reply does not pop up a
     * dialog.
     */
    private boolean canReceiveAlarm = false;
    /**
     * From the FCM_ENABLE preference. It decides whether subTokenPrepare may use the FCM token or
     * must fetch a DPS token.
     */
    private boolean isGoogleSupport = false;
    /**
     * Static copy of the "cellular" preference; set to true when the user agrees to play over
     * mobile data.
     */
    public static boolean cellularEnable = false;
    /**
     * Static FCM token loaded from FCM_TOKEN, or filled by the token fetch in initData when FCM is
     * enabled and nothing is stored.
     */
    public static String fcm_Token = "";
    /**
     * DPS push token, reloaded from the DPS_TOKEN preference by checkDPSSub, getDPSToken and
     * startDPSAndDeamonService before use.
     */
    private String dps_Token = "";
    /**
     * True while a subscription waits for its P2PV2 check. The push result handlers, the timeout
     * and the unsupported branch reset it.
     */
    private boolean isSubMode = false;
    /**
     * DID being added by QR with host binding. It is set by the QR_ADD_AND_HOST broadcast and
     * reset to an empty string once auth or host binding ends for it; the result goes to the add
     * page through the DeviceAddTypeQRConn broadcasts.
     */
    private String addAndHostDid = "";
    /**
     * DID of the latest addHost request. The callback reads this field, not its own argument, to
     * find the device.
     */
    private String addHostDid = "";
    /**
     * State of the checkbox in the owner's remove dialog. It is reset to true each time that
     * dialog opens.
     */
    private boolean obsIsSelect = true;
    /**
     * DID and request id of the cloud-storage page being opened through obsHandler message 602.
     */
    private String jumpWebDid = "";
    /**
     * List position used by obsHandler message 602 to look up the device; -1 until something sets
     * it.
     */
    private int jumpWebPosition = -1;
    private String jumpWebDeviceId = "";
    /**
     * Cleared by obsHandler message 606 and set again by 607. While false, cloud playback and
     * cloud-storage clicks show the stop times instead of the usual path.
     */
    private boolean obsServerEnable = true;
    /**
     * Stop times from obsHandler message 606, each kept only when its matching flag was true.
     * showObsServerEnableDialog lists the non-empty ones.
     */
    private String saleStopTime = "";
    private String indexesStopTime = "";
    private String storeStopTime = "";

    /**
     * Drag bookkeeping: mSrcPosition is the row where the drag began (set on its first move),
     * mTempDragPosition the latest target, and mDragPosition the final target copied when the drag
     * goes idle.
     */
    private int mDragPosition;
    private int mSrcPosition;
    private int mTempDragPosition;
    /**
     * Last action state from the item touch helper; -1 until the first state change. itemMove only
     * counts moves while it equals ACTION_STATE_DRAG.
     */
    private int mDragActionState = -1;
    private int countryCode;

    /**
     * Value of the cloud_local preference. The code compares it to "cloud", "local" and
     * "localLogin", each of which selects a different path for refresh, sorting and delete.
     */
    private String loginMode;

    /**
     * Number of moves in the current drag. The first move takes the rollback snapshot; the count
     * goes back to 0 when the drag goes idle.
     */
    private int mDragCount=0;

    /**
     * Guard in unBindDevice: a second unbind for the same DID is ignored until a failure, a bind
     * failure or the end of auth V2 for the QR device resets it.
     */
    private String curDeleteDeviceDid="";


    /**
     * True until the first successful list load, which sends one UPDATE_ALARM_MSG broadcast.
     */
    private boolean isFirst = true;

    private CustomDialog addDialog;

    public static final String SUB_APP_NAME = "HiAi";
    /**
     * Copy of the list taken when a drag starts and before sortDeviceList is called from an add or
     * share result. If the server rejects the new order, it is copied back into FList.
     */
    private List<DeviceInfo> mTempDragList = new ArrayList<>();
    /**
     * DIDs whose settings page may open. A DID joins when a capability reply arrives, 10 seconds
     * after device info arrives (addToSettingDevices), or on the tenth one-second poll in
     * aiotSetting.
     */
    private Set<String> showSettingDevices = new HashSet<>();
    /**
     * Created in initRecyclerView; it owns subMap and reSubMap, which the receiver and handlers
     * update directly.
     */
    private DeviceListAdapter adapter;
    /**
     * Fires StatusTimerTask every 15 seconds. It is cancelled in onPause, on hide and in
     * onDestroy, and rebuilt on resume or show because a cancelled Timer cannot be rescheduled.
     */
    private Timer statusTimer;
    /**
     * Latest SubKey read from a device's P2PV2 list. It is copied onto that device when no
     * subscription is in progress.
     */
    private String subKey = "";

    /**
     * Scratch list holding the comma-separated entries of a device's attr2. It is refilled on each
     * playback or subscribe click before the permission checks read it.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * The same counter also counts failed unbinds in unBindDevice, and a successful bindDevice
     * resets it to 0, so the resend and unbind budgets share one value.
     */
    int i = 0; // DeviceBindConfig 重新下发次数
    /**
     * DID of the subscription in progress, compared against the P2PV2 reply while isSubMode is
     * true.
     */
    private String curDid = "";

    /***接收设备相关的广播**/
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action string. Most cases look the device up by DID and stop when
            // it is no longer in FList, so a broadcast for a deleted device changes nothing.
            String action = intent.getAction();
            String did = "";

            String result = intent.getStringExtra("result");
            DeviceInfo dev = null;

            switch (action) {//监听到的广播
                case "refresh_devices":
                    // Clearing the deleting mark first lets checkAllCamerasByServer run again
                    // during the refresh.
                    mDeletingDid = null;
                    refresh();
                    break;

                case "com.welteren.gcd10000.GET_DEVICES_STATE":
                    LogUtils.e("FragmentCamera", "GET_DEVICES_STATE...");
                    // The status defaults to 2 when the extra is missing. Online (1) starts a
                    // fresh verification and, for P6S DIDs, marks the server status online. Any
                    // other value goes to the waiting edit page, is stored in FList when it
                    // changed, and turns a server status of 0 into -6.
                    did = intent.getStringExtra("DID");
                    int devStatus = intent.getIntExtra("status", 2);

                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }
                    LogUtils.e("GET_DEVICES_STATE", "Did: " + did + "  status: " + devStatus);
                    if (1 == devStatus) {//判断是否在线
                        // An online connection gets authenticated again with the stored username
                        // and password each time this broadcast reports status 1.
                        DevicesManage.getInstance().verification(did, dev.getUsername(), dev.getPassword());
                        if (dev.getServerStatus() != 1 && DIDUtils.isP6SDid(did)) {
                            dev.setServerStatus(1); //如果是P6S设备且不在线，更改后台状态为在线并刷新UI
                            updateSingleRow(cameras.indexOf(dev));
                        }
                        break;
                    }

                    // Forwarded before the stored state changes, so the edit page sees the raw
                    // status this broadcast carried.
                    if (editDid != null && did.equals(editDid)) {
                        setEditDeviceStatus(devStatus, editDid);
                        editDid = null;
                    }

                    if (dev.getStatus() != devStatus) {
                        fList.setState(did, devStatus);
                        updateSingleRow(cameras.indexOf(dev));
                    }

                    if (dev.getServerStatus() == 0) {//离线
                        // -6 is the first case onBindViewHolder tests, so the row shows as
                        // disconnected whatever its connection state is.
                        dev.setServerStatus(-6);
                        updateSingleRow(cameras.indexOf(dev));
                    }
                    break;

                case "com.welteren.gcd10000.RET_DEVICECAP":
                    did = intent.getStringExtra("DID");
                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }
                    // Any capability reply lets the settings page open for this device at once,
                    // without the 10-second wait.
                    showSettingDevices.add(did);
                    boolean support_mask_for_realstream = "yes".equals(intent.getStringExtra("support_mask_for_realstream"));
                    // The mask, SD card and Wi-Fi flags are only switched on here, never off. Only
                    // an SD or Wi-Fi change redraws the row.
                    if (!dev.openMask) {
                        if (support_mask_for_realstream) {
                            fList.setOpenMask(did, true);
                        }
                    }
                    boolean showFlag = false;
                    if (!dev.isSDCard) {
                        String sdcard = intent.getStringExtra("sd");
                        if ("yes".equals(sdcard)) {
                            dev.isSDCard = true;
                            LogUtils.e("fragcam", "isSDcard:" + sdcard);
                            showFlag = true;
                        }
                    }

                    if (!dev.isAPDevice) {
                        if ("yes".equals(intent.getStringExtra("wifi"))) {
                            dev.isAPDevice = true;
                            showFlag = true;
                        }
                    }
                    if (showFlag) {
                        updateSingleRow(cameras.indexOf(dev));
                    }

                    break;

                case "com.welteren.gcd10000.RET_AUTH":
                    LogUtils.e("FragmentCamera", "RET_AUTH...");
                    // Auth result for a normal (non-V2) login. It records weak-password status,
                    // then takes one of three paths: shared with auto-bind, shared on a normal
                    // network, or not shared.
                    String autoBind = "";
                    String shared = intent.getStringExtra("DeviceShared");
                    autoBind = intent.getStringExtra("AutoBind");
                    did = intent.getStringExtra("DID");

                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }

                    // A "WeakPassword" result marks the device, and onBindViewHolder then shows
                    // the unsafe-password text whenever the device is online.
                    if ("WeakPassword".equals(result)) {
                        dev.isWeakPassword = true;
                    } else {
                        dev.isWeakPassword = false;
                    }

                    // A shared device outside cloud login is reported to other screens as unable
                    // to connect. Processing continues below, so its role is still worked out.
                    if ("1".equals(shared) && !"cloud".equals(loginMode)) {
                        Intent i = new Intent();
                        i.setAction("shareDevice_cant_connect");
                        i.putExtra("did", did);
                        MyApplication.app.sendBroadcast(i);
                    }
                    LogUtils.e("RET_AUTH", "did: " + did + ", deviceShared: " + shared + ", autoBind: " + autoBind);
                    // Shared with auto-bind: attr3 decides the role. 0 authenticates as owner and
                    // a positive value as guest. Anything else asks the device for its bind
                    // config: an empty or non-numeric attr3 fails to parse and leaves bind at -1.
                    // That config reply is handled in the DeviceBindConfig branch below.
                    if ("1".equals(shared) && "1".equals(autoBind)) {
                        dev.isDeviceShared = true;
                        int bind = -1;
                        try {
                            bind = Integer.parseInt(dev.getAttr3());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bind == 0) {
                            DevicesManage.getInstance().verificationV2(dev.getDid(), dev.getUsername(), dev.getPassword(), dev.getAttr1(), "OWN"); //OWN表示设备所有者进行认证
                        } else if (bind > 0) {
                            DevicesManage.getInstance().verificationV2(dev.getDid(), dev.getUsername(), dev.getPassword(), dev.getAttr1(), "GUE"); //GUE表示非所有者进行认证
                        } else {
                            DevicesManage.getInstance().cmd902(did, "GET /System/DeviceBindConfig", "");
                        }
                    } else if ("1".equals(shared) && !NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) {
                        dev.isDeviceShared = true;
                        if ("cloud".equals(loginMode)) {
                            queryHost(did);
                        }
                    } else {
                        dev.isDeviceShared = false;
                        fList.setTooMany(did, false);

                        // Success: the password is marked valid, device info is requested, and the
                        // QR add page is told if this is its device.
                        if ("ok".equals(result)) {
                            fList.setValidPwd(did, true);

                            DevicesManage.getInstance().cmd902(did, "GET /System/DeviceInfo", "");
                            sendConnAuthNormalBroadcast(did, true);
                        } else {
                            // P6S devices report a full client limit with resultCode 25. State 7
                            // shows "too many connections" and the link is dropped, skipping the
                            // password-failure handling below.
                            if (DIDUtils.isP6SDid(did) && intent.getIntExtra("resultCode", -1) == 25) {
                                fList.setTooMany(did, true);
                                fList.setState(did, 7);//设备连接上限
                                updateSingleRow(cameras.indexOf(dev));

                                DevicesManage.getInstance().disconnectDevice(did);
                                break;
                            }
                            sendConnAuthNormalBroadcast(did, false);
                            fList.setValidPwd(did, false);
                            fList.setState(did, 5); // 密码失败
                            // After a password failure the connection is closed, so the row keeps
                            // state 5 until a later check reconnects it.
                            DevicesManage.getInstance().disconnectDevice(did);
                            updateSingleRow(cameras.indexOf(dev));
                            if (editDid != null && did.equals(editDid)) {
                                // The state passed on is the one just stored, 5, so the edit page
                                // learns the password was rejected.
                                setEditDeviceStatus(fList.getDeviceInfoById(did).getStatus(), editDid);
                                editDid = null;
                                break;
                            }
                        }
                    }

                    break;
                case "com.welteren.gcd10000.RET_AUTHV2": // 局域网认证
                    did = intent.getStringExtra("DID");
                    String scodeFailed = intent.getStringExtra("ScodeFailed");
                    DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                    if (deviceInfo == null) {
                        break;
                    }

                    // The token from a successful V2 auth is saved on the device before anything
                    // else uses it.
                    String token = intent.getStringExtra("Token");
                    fList.setTooMany(did, false);

                    if ("ok".equals(result)) {
                        fList.setValidPwd(did, true);
                        fList.setToken(did, token); // 认证成功之后，保存Token

                        DevicesManage.getInstance().cmd902(did, "GET /System/DeviceInfo", "");

                        LogUtils.e("dev_", "RET_AUTHV2+qrdid:" + addAndHostDid);
                        // If this DID is the one being added by QR, the add page gets the success,
                        // the QR state and unbind guard are cleared, the list reloads, and the
                        // polling thread is stopped.
                        if (addAndHostDid != null && addAndHostDid.equals(did)) {
                            sendConnAuthV2Broadcast(true);
                            addAndHostDid = "";
                            curDeleteDeviceDid = "";
                            findDevice();
                            if (qrTimerThread != null) {
                                qrTimerThread.isRun = false;
                                qrTimerThread = null;
                            }
                        }

                        putMessageUrl(deviceInfo); //发送推送请求
                    } else {
                        // On failure the QR add page is told as well, and the same QR state is
                        // cleared, but the list is not reloaded.
                        if (addAndHostDid != null && addAndHostDid.equals(did)) {
                            sendConnAuthV2Broadcast(false);
                            addAndHostDid = "";
                            curDeleteDeviceDid = "";

                            if (qrTimerThread != null) {
                                qrTimerThread.isRun = false;
                                qrTimerThread = null;
                            }
                        }
                        DeviceInfo failedDevice = fList.getDeviceInfoById(did);
                        if (failedDevice == null) {
                            break;
                        }
                        fList.setValidPwd(did, false);
                        // "ScodeFailed" 1 stores state 2, which the row shows as disconnected,
                        // instead of 5, the wrong-password state.
                        if ("1".equals(scodeFailed)) {
                            fList.setState(did, 2);
                        } else {
                            fList.setState(did, 5); // 密码失败
                        }

                        updateSingleRow(cameras.indexOf(failedDevice));

                        if (editDid != null && did.equals(editDid)) {
                            setEditDeviceStatus(fList.getDeviceInfoById(did).getStatus(), editDid);
                            editDid = null;
                            break;
                        }
                    }

                    break;
                case "com.welteren.gcd10000.RET_MSG_NOTIFY":
                    did = intent.getStringExtra("DID");
                    // "invalid command" is treated like "ok": both refetch the P2PV2 list, whose
                    // reply supplies the subscription key.
                    if ("ok".equalsIgnoreCase(result) || "invalid command".equalsIgnoreCase(result)) {
                        DevicesManage.getInstance().cmd902(did, "GET /Network/P2PV2", "");
                    }

                    break;
                case "unSub":
                    did = intent.getStringExtra("did");
                    Log.e("unsub", "onReceive: unSub " + did);
                    // Another screen asked for an unsubscribe; sub() with false runs it here so
                    // the row's marks update with the result.
                    sub(did, false);
                    break;
                case "UN_SUB_SUCCESS":
                    did = intent.getStringExtra("DID");
                    showUnSub(did);
                    break;
                case "com.welteren.gcd10000.RET_SCREENSHOT_BY_HTTP":
                    // The snapshot folder is rescanned before the redraw, so the row picks up the
                    // path of the new file.
                    updateDeviceSnapshot();
                    did = intent.getStringExtra("DID");
                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }
                    updateSingleRow(cameras.indexOf(dev));
                    break;
                case "SAVE_DEVICE_SNAPSHOT_SUCCESS":
                    updateDeviceSnapshot();
                    did = intent.getStringExtra("DID");
                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }
                    updateSingleRow(cameras.indexOf(dev));
                    //刷新展示设备快照
                    break;
                case "DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS":
                    // The edit page saved new settings. Stamping startMills keeps the periodic
                    // sweep off for 10 seconds while this one device is rechecked; the result
                    // reaches the edit page through editDid.
                    editDid = intent.getStringExtra("DID");
                    startMills = System.currentTimeMillis();
                    checkSingleCamera(editDid);//检验指定摄像机的连接状态
                    break;
                case "com.welteren.gcd10000.TOO_MANY_CLIENT":
                    did = intent.getStringExtra("DID");

                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }
                    // Same outcome as the P6S resultCode 25 path in RET_AUTH, but the connection
                    // is not closed here.
                    fList.setTooMany(did, true);
                    fList.setState(did, 7);//设备连接上限
                    updateSingleRow(cameras.indexOf(dev));
                    break;

                case "DeviceAddTypeQRConnActivity_QR_ADD_AND_HOST":
                    // QR add with host binding. The DID is added to the account with an empty
                    // password and an alias derived from the DID, and the list reloads on success.
                    // addAndHostDid is set at once, before the request finishes, so auth replies
                    // for this DID are routed to the add page.
                    final String qrDid = intent.getStringExtra("addAndHostDid");
                    if (qrDid == null) {
                        break;
                    }
                    // Third-party logins use the stored account name, others the username; the
                    // same rule appears in replaceAttr, addAttr and onResume.
                    String account = session.getBoolean("thirdLogin", false)
                            ? session.getString("account", "")
                            : session.getString("username", "");
                    if (LanguageTypeUtils.initLanguageActivity(getActivity().getApplicationContext())
                            == LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE) {
                        session.getInt("serviceArea", 1);
                    } else {
                        session.getInt("serviceArea", 2);
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("sn", HttpConst.SN);
                    params.put("did", qrDid);
                    params.put("username", account);
                    params.put("pwd", "");
                    params.put("alias", DeviceAddNormalActivity.getDidNumber(qrDid));
                    EasyHttp.getInstance().postJson(context, HttpConst.getUrl(HttpConst.Device.ADD_DEVICE), params, new EasyCallBack() {
                        @Override
                        public void onSuccess(String body) {
                            adapter.notifyDataSetChanged();
                            if (qrDid != null && qrDid.length() > 0) {
                                findDevice();
                            }
                        }

                        @Override
                        public boolean onFail(int status, String msg) {
                            return true;
                        }
                    });
                    addAndHostDid = qrDid;
                    adapter.notifyDataSetChanged();
                    break;

                case "APPLICATION_FRONT":
                    // On return to the foreground, a server sweep runs only while this fragment is
                    // resumed and visible.
                    if (isResume && !isHidden) {
                        startMills = System.currentTimeMillis();
                        checkAllCamerasByServer();//检测所有摄像机
                    }
                    break;

                case "com.welteren.gcd10000.GET_DEVICES_SERVER_STATE":
                    getDeviceServerState(intent);
                    break;
                case "com.welteren.gcd10000.RET_DEVICEINFO":
                    handleInfoByIntent(intent);
                    break;

                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"://http请求

                    if (!isResume && !isReturn && !DeviceAddTypeQRConnActivity.IS_ADD_TYPE_QR_PAGE_ALIVE) {
                        break;
                    }

                    String xml = intent.getStringExtra("http");
                    if (!HttpUtils.checkInvalid(xml)) {
                        break;
                    }
                    String response = HttpUtils.getResponseXML(xml);
                    String tag = HttpUtils.getHttpXmlInfo(response);
                    if (tag == null) {
                        break;
                    }
                    did = intent.getStringExtra("deviceId");
                    LogUtils.e("dev_", "fragcam:" + did + "   " + response);

                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }

                    if (tag.contains("DeviceBindConfig")) { //绑定配置
                        BindConfig bindConfig = XmlUtils.parseBindConfig(response);
                        LogUtils.e("GET_BIND_CONFIG_XML", "attr3:" + dev.getAttr3());
                        // A non-empty SCode means the device is still bound: it is unbound on the
                        // server, and unBindDevice then binds it again to this account. Otherwise
                        // an attr3 of 0 authenticates as owner, and any other value asks the
                        // server for the host status.
                        if (!TextUtils.isEmpty(bindConfig.SCode)) {
                            unBindDevice(dev.getDid(), dev.getDtype(), bindConfig.SCode);
                        } else if (TextUtils.equals("0", dev.getAttr3())) { // 本人
                            DevicesManage.getInstance().verificationV2(dev.getDid(), dev.getUsername(), dev.getPassword(), dev.getAttr1(), "OWN");
                        } else {
                            queryHostStatus(dev.getDid(), dev.getDtype());
                        }
                    } else if (tag.contains("Channel")) { // 设备能力集
                        LogUtils.i("rzk", "LiveOrBackActivity lightCap responseXML: " + response);
                        // A soft-light channel marks the device with setIrcutDeicice; the row
                        // shows the IR-cut icon only when the device has one channel.
                        if (CapCacheForLive.isChannelSoftLight(ModelConverter.convertXml(response, LightCapBean.class))) {
                            fList.setIrcutDeicice(did, true);
                            updateSingleRow(cameras.indexOf(dev));
                        }
                    } else if (tag.contains("DeviceInfo")) { // 设备信息
                        // Device info that arrives over HTTP is repackaged with the same extras
                        // RET_DEVICEINFO uses, so both sources go through handleInfoByIntent. No
                        // serial_no or json extra is set here, so those fields come through as
                        // null.
                        DeviceInfoCGI deviceInfoCgi = EasyGson.fromJson(ModelConverter.xmlToJson(response), DeviceInfoCGI.class);

                        if (deviceInfoCgi != null) {

                            Intent i = new Intent();

                            i.putExtra("DID", did);
                            i.putExtra("channel", deviceInfoCgi.videoInputChannels);
                            i.putExtra("version", deviceInfoCgi.softWareVersion);
                            i.putExtra("model", deviceInfoCgi.deviceTypeName);
                            i.putExtra("dev_type", deviceInfoCgi.deviceName);

                            handleInfoByIntent(i);
                        }
                    } else if (tag.contains("Device")) { // 设备能力集
                        DEV_CAP cap = XmlUtils.parseCAP(response);
                        if (cap != null && dev != null) {
                            // A single-channel device with light capability is asked for its light
                            // cap, with this same action name passed for the reply, which the
                            // Channel branch above then handles.
                            if (dev.getChannelSize() == 1 && cap.LightCapability) {
                                CmdSystem.getLightCap(dev.getDid(), "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
                            }
                            // An NVR's flag is cleared again below, where the same response is
                            // also parsed as an NVR capability set.
                            dev.isCapGet = true;
                            // These fields are copied straight from the reply, so the latest
                            // capability set replaces what was there, while the flags below can
                            // only be turned on.
                            dev.isSDCard = cap.SD;//判断是否存在SD卡
                            dev.AppNoAEC = cap.AECSupport;
                            if (cap.ColorNight && cap.IntelligentNight) {
                                fList.setIrcutDeicice(did, true);
                                updateSingleRow(cameras.indexOf(dev));
                            }
                            if (cap.RejectEmptyPassword) {
                                dev.RejectEmptyPassword = true;
                            }

                            if (cap.PTZ_Advance_Watch && cap.PTZ_Advance_Cruise) {
                                dev.isPtzWatchSupport = true;
                            }

                            if (cap.fastPlayback) {
                                dev.isFastPlayback = true;
                            }

                            if ("true".equalsIgnoreCase(cap.AudioAlarm)) {//声音报警
                                dev.isAudioSupport = true;
                                if (cap.AMR) {
                                    dev.audio_format = "amr";
                                } else if (cap.G711u) {
                                    dev.audio_format = "g711u";
                                }
                            }

                            if (cap.oneClickAlarmTrigger) {
                                dev.isAlarmOutSupport = true;
                            }

                            if (cap.PeopleDetect) {
                                dev.peopleDetectAble = true;
                            }

                            if ("true".equalsIgnoreCase(cap.isShakingHead)) {
                                dev.isShakingHead = true;
                            }

                            if ("true".equalsIgnoreCase(cap.CloudStorage_Support)) { //是否支持云存储
                                dev.cloudStorageSupport = true;
                            }

                            dev.AIOTConfigV1 = cap.AIOTConfigV1;
                            if (!String.valueOf(dev.AIOTConfigV1).equalsIgnoreCase(dev.aiotuiedit)) {
                                dev.aiotuiedit = String.valueOf(dev.AIOTConfigV1);
                            }

                            showSettingDevices.add(did);

                            // The server copy of each capability is written only when it differs
                            // from what the device record holds: addAttr5New when nothing is
                            // stored, replaceAttrNew when the value changed.
                            if (cap.SubscribeByChannel && !dev.SubscribeByChannel) { //按通道订阅
                                ErpServerApi.addAttr5New(mActivity, did, "subchannel", cap.SubscribeByChannel + "");
                                dev.SubscribeByChannel = true;
                            }
                            // Only PreviewVersion 1 or 4 is recorded. Any other value leaves both
                            // the local and the server copy alone.
                            if (cap.PreviewVersion == 1 || cap.PreviewVersion == 4) {
                                if (cap.PreviewVersion != dev.PreviewVersion) {
                                    ErpServerApi.addAttr5New(mActivity, did, "PreviewVersion", cap.PreviewVersion + "");
                                    dev.PreviewVersion = cap.PreviewVersion;
                                }
                            }

                            // For example, if supportMessage is empty and the reply yields "abc",
                            // it is added. If it was "abc" and the reply yields "abd", it is
                            // replaced. An empty result is not sent but still overwrites the local
                            // field.
                            String juniorAbility = CommonUtils.getSupportMessage(cap);
                            if (TextUtils.isEmpty(dev.supportMessage) && !TextUtils.isEmpty(juniorAbility)) {
                                ErpServerApi.addAttr5New(mActivity, did, "supportMessage", juniorAbility);
                            } else if (!TextUtils.isEmpty(juniorAbility) && !juniorAbility.equals(dev.supportMessage)) {
                                ErpServerApi.replaceAttrNew(mActivity, did, "supportMessage", juniorAbility);
                            }
                            dev.supportMessage = juniorAbility;

                            // putMessageUrl compares this field with the string "true", so it is
                            // stored with String.valueOf of the boolean.
                            if (TextUtils.isEmpty(dev.P6SMessageV2)) {
                                ErpServerApi.addAttr5New(mActivity, did, "P6SMessageV2", cap.P6SMessageV2 + "");
                            }else if (!dev.P6SMessageV2.equals(String.valueOf(cap.P6SMessageV2))) {
                                ErpServerApi.replaceAttrNew(mActivity, did, "P6SMessageV2", String.valueOf(cap.P6SMessageV2));
                            }
                            dev.P6SMessageV2 = String.valueOf(cap.P6SMessageV2);

                        }
                        // The same response is also parsed as an NVR capability set. Every
                        // Device root parses as one, so only an NVR's clears the flag.
                        CAP_NVR CAP_NVR = XmlUtils.parseNVRCap(response); //NVR能力集
                        if (CAP_NVR != null && dev != null) {
                            if (DeviceUtils.isNVR(dev)) dev.isCapGet = false;
                            if (CAP_NVR.SubHistoryStreamSupport.equals("TRUE")) {
                                dev.isHistoryStreamSupport = true;
                            }
                        }
                    } else if (tag.contains("P2PList")) { // 获取sub、reSub的key
                        // Only the P2P entry whose id is "1" is used; when none matches, mP2P
                        // stays null and the else branch runs.
                        List<P2PV2> p2pList = XmlUtils.parseP2p(response);
                        P2PV2 mP2P = null;

                        for (int j = 0, cct = p2pList.size(); j < cct; j++) {
                            if ("1".equals(p2pList.get(j).id)) {
                                mP2P = p2pList.get(j);
                                break;
                            }
                        }

                        // A uuid containing "#" counts as support for subscription keys. The
                        // SubKey is stored on the device and, when the device is subscribed and
                        // the key saved at subscribe time differs, the row gets the re-subscribe
                        // mark.
                        if (mP2P != null && mP2P.uuid != null && mP2P.uuid.contains("#")) {
                            FragmentCamera.this.subKey = mP2P.SubKey;

                            if (isSubMode) {
                                if (TextUtils.isEmpty(curDid) || mP2P.uuid == null) {
                                    break;
                                }

                                if (mP2P.uuid.contains(curDid)) {

                                }
                            } else {
                                if (dev != null) {// 已订阅时，判断当前subKey是否和SP中存储的一致
                                    dev.subKey = FragmentCamera.this.subKey;
                                    if (session != null && adapter.subMap.get(did) != null && adapter.subMap.get(did) == 1) {
                                        String mSubKey = session.getString("subKey_" + did, "");
                                        if (mSubKey.length() > 0) {
                                            if (!mP2P.SubKey.equals(mSubKey)) {
                                                adapter.reSubMap.put(did, 1);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                    }
                                }

                            }

                        } else {
                            // No usable entry: a subscription in progress for this DID is
                            // abandoned with the "unsupported" message, and the busy dialog is
                            // closed in any case.
                            if (isSubMode && curDid.equalsIgnoreCase(did)) {
                                isSubMode = false;
                                showErrorDialog(getResources().getString(R.string.push_did_unsupport));
                            }

                            if (exitDialog != null)
                                exitDialog.dismiss();
                        }
                    } else if (tag.contains("Motion")) {//移动侦测
                        // Reply to the Motion query sent after a single-channel subscribe. Push on
                        // shows one success text. Push off makes devices with people detection
                        // query that instead, while others show the other text. In the add-device
                        // flow, where newDevSubDid is set, the dialogs are skipped.
                        if (!canReceiveAlarm)
                            break;
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }

                        // A reply with no push value counts as "no push configuration" and goes to
                        // the else branch.
                        mMove = XmlUtils.parseMove(response);
                        if (mMove != null && mMove.push != null && mMove.push.length() > 0) {
                            if (mMove.enable && "true".equals(mMove.push)) {
                                if (newDevSubDid != null) { // 添加设备完成提示移动侦测报警信息推送逻辑
                                    canReceiveAlarm = false;
                                    newDevSubDid = null;
                                    break;
                                }

                                new AlertDialog.Builder(mActivity)
                                        .setTitle(getString(R.string.defense_suc))
                                        .setMessage(getString(R.string.push_sub_success_msg2))
                                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                canReceiveAlarm = false;
                            } else if (!mMove.enable || "false".equals(mMove.push)) {
                                if (dev.peopleDetectAble) {
                                    DevicesManage.getInstance().cmd902(did, "GET /Pictures/1/PeopleDetect", "");
                                    break;
                                }

                                if (newDevSubDid != null) {
                                    newDevSubDid = null;
                                    break;
                                }

                                new AlertDialog.Builder(mActivity)
                                        .setTitle(getString(R.string.defense_suc))
                                        .setMessage(getString(R.string.push_sub_success_msg1))
                                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                canReceiveAlarm = false;
                            }
                        } else {
                            // 无移动侦测推送配置
                            showErrorDialog(getString(R.string.device_unsupport_push));
                            // Message 108 closes exitDialog, which the error dialog above has
                            // already replaced on screen.
                            handler.sendEmptyMessage(108);
                            canReceiveAlarm = false;
                        }
                    } else if (tag.contains("PeopleDetect")) {//人体识别
                        // Reached through the PeopleDetect query from the Motion branch. The gate
                        // is closed at once, so a second reply is ignored.
                        if (!canReceiveAlarm)
                            break;
                        canReceiveAlarm = false;

                        if (newDevSubDid != null) { // 添加设备完成提示移动侦测报警信息推送逻辑
                            newDevSubDid = null;
                            break;
                        }


                        PEOPLE people = XmlUtils.parsePeople(response);
                        if (people.Enable && people.Push) {
                            new AlertDialog.Builder(mActivity)
                                    .setTitle(getString(R.string.defense_suc))
                                    .setMessage(getString(R.string.push_sub_success_msg2))
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            new AlertDialog.Builder(mActivity)
                                    .setTitle(getString(R.string.defense_suc))
                                    .setMessage(getString(R.string.push_sub_success_msg1))
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    } else if (tag.contains("PTZConfigChannel")) {//PTZ相机

                        // A non-empty Speed marks the PTZ config as fetched, so handleInfoByIntent
                        // stops asking for it; the speed is parsed as an integer.
                        PTZCFG mPZ = XmlUtils.parsePTZ(response);
                        LogUtils.w("cap", response);
                        if (mPZ != null && mPZ.Speed.length() > 0) {
                            if (dev != null) {
                                dev.isCapPtzGet = true;
                            }
                            dev.ptzSpeed = Integer.parseInt(mPZ.Speed);
                        }
                    } else if (tag.contains("4GCardInfo")) { //4G相关
                        // Marks the matching device as 4G. Local login only stores the ICCID
                        // locally. Other modes also sync it to the server's iccid attribute,
                        // adding it when none is stored and replacing it when it changed, and keep
                        // an empty string when the card reports none.
                        INFO_4GCARD card = XmlUtils.parse4GCARDInfo(response);
                        if (card != null) {
                            for (DeviceInfo temp : cameras) {
                                if (temp.getDid().equals(did)) {
                                    temp.is4gcard = true;
                                    if ("localLogin".equals(loginMode)) {
                                        temp.iccid = card.ICCID != null ? card.ICCID : "";
                                        adapter.notifyDataSetChanged();
                                        break;
                                    } else {
                                        if (TextUtils.isEmpty(temp.iccid) && !TextUtils.isEmpty(card.ICCID)) {
                                            addAttr(temp, card.ICCID);
                                        } else if (card.ICCID != null && !card.ICCID.equals(temp.iccid)) {
                                            replaceAttr(temp, card.ICCID);
                                        }
                                        temp.iccid = card.ICCID == null ? "" : card.ICCID;
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else if (tag.contains("CloudStorage")) { // 云存储设备绑定检测
                        // If the cloud DeviceID stored on the device differs from the account's
                        // deviceId, it is written back with a PUT; the ResponseStatus branch below
                        // then records success in xmlDeviceId.
                        if (!XmlUtils.parseDevId(response).DeviceID.equalsIgnoreCase(dev.deviceId)) {
                            String id = XmlUtils.getDeviceIdXml(dev.deviceId);
                            String cmd = "PUT /Network/CloudStorage\r\n\r\n" + id;
                            DevicesManage.getInstance().cmd902(dev.getDid(), cmd, "");
                        } else {
                            dev.xmlDeviceId = dev.deviceId;
                        }
                    } else if (tag.contains("ResponseStatus")) {// 设置命令的返回结果
                        // Results of earlier PUTs. A failed DeviceBindConfig PUT is resent with
                        // the same sCode while i is 3 or less. Starting from 0 that allows four
                        // resends, and bindDevice resets i to 0.
                        RESPONSESTATUS mResponse = XmlUtils.parseResponse(response);
                        if (mResponse.requestURL.contains("/Network/CloudStorage")) {
                            if ("0".equals(mResponse.statusCode)) {
                                dev.xmlDeviceId = dev.deviceId;
                            }
                        } else if (mResponse.requestURL.contains("System/DeviceBindConfig")) {
                            if ("0".equals(mResponse.statusCode)) {
                                DevicesManage.getInstance().verificationV2(dev.getDid(), dev.getUsername(), dev.getPassword(), dev.getAttr1(), "OWN");
                            } else {
                                if (i <= 3) {
                                    String cmd = "PUT /System/DeviceBindConfig\r\n\r\n" + PutXMLString.getBindConfig(dev.getsCode());
                                    DevicesManage.getInstance().cmd902(dev.getDid(), cmd, "");
                                    i++;
                                }
                            }
                        }
                    }
                    break;

                case "localRefresh":
                    if ("localLogin".equals(loginMode)) { // 本地模式进行设备列表刷新
                        // Only localLogin rebuilds the list from the database here; cloud mode
                        // ignores this action.
                        localDeviceRefresh();
                    }
                    break;
                case "com.welteren.gcd10000.FIND_DEVICE":
                    // The sub extra is kept, and once the reload finishes that device is
                    // subscribed automatically.
                    newDevSubDid = intent.getStringExtra("sub");
                    findDevice();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Main-looper handler for list and dialog work. Delayed messages and senders on worker threads
     * post here, and onDestroy removes all pending messages.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DEV_STATUS:
                    adapter.notifyDataSetChanged();
                    break;
                case UPDATE_AP_DEVICE:
                    adapter.notifyDataSetChanged();
                    // After an AP device change, the list reloads only while a QR add with host
                    // binding is in progress.
                    if (addAndHostDid != null && addAndHostDid.length() > 0) {
                        findDevice();
                    }
                    break;
                case FIND_DEVICE_END:
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    break;
                case LV_UPDATE:
                    mRefreshLayout.setRefreshing(false);
                    break;
                case PushConstants.NET_ERROR:
                    // Push SDK failure. DPS or FCM errors -118, or one containing "Token
                    // disabled", send CHK_TOKEN_DISABLE; -120 sends CHK_TOKEN_INVALID, which drops
                    // the token and every saved subscription. A dialog then reports the failed
                    // subscribe or unsubscribe.
                    PushMsgModel model = (PushMsgModel) msg.obj;
                    String action = model.getAction();
                    String agent = model.getAgent();
                    String token = model.getToken();
                    String did = model.getDid();
                    String subKey = model.getSubKey();
                    String pushError = model.getErrorCode();
                    isSubMode = false;
                    exitDialog.dismiss();
                    if ("DPS".equals(agent)||"FCM".equals(agent)) {
                        if (pushError != null && action.length() > 0) {
                            LogUtils.e("sub_", "DPS网络异常:"+pushError);
                            if ("-118".equals(pushError) || pushError.indexOf("Token disabled") != -1) {
                                //重新启用推送
                                subCheckHandler.sendEmptyMessage(PushConstants.CHK_TOKEN_DISABLE);
                            }else if("-120".equals(pushError)) {
                                //本token无效
                                subCheckHandler.sendEmptyMessage(PushConstants.CHK_TOKEN_INVALID);
                            }
                        }
                        if ("Subscribe".equals(action)) {
                            // In the add-device flow the failure is swallowed and the pending DID
                            // is cleared.
                            if(newDevSubDid!=null){
                                newDevSubDid = null;
                                break;
                            }
                            new AlertDialog.Builder(mActivity).setTitle(getString(R.string.defense_failure))
                                    .setMessage(getResources().getString(R.string.push_sub_error))
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).show();

                        } else if ("UnSubscribe".equals(action)) {
                            final AlertDialog alert = new AlertDialog.Builder(mActivity)
                                    .setMessage(getResources().getString(R.string.failure__withdrawal))
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }).create();

                            alert.show();
                            // The unsubscribe failure notice closes itself after 5 seconds if the
                            // user has not closed it.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (alert != null && alert.isShowing()) {
                                        alert.dismiss();
                                    }
                                }
                            }, 5000);
                        }
                    }
                    break;
                case PushConstants.NET_SUCCESS:
                    // Push SDK success. For IOT DIDs (by the part before the first dash), the
                    // stored subKey and the re-subscribe mark are dropped first. A subscribe then
                    // saves the new key, marks the row, and stores a SubInfo JSON under
                    // "<did>_sub" with the agent's flag and token.
                    model = (PushMsgModel) msg.obj;
                    action = model.getAction();
                    agent = model.getAgent();
                    token = model.getToken();
                    did = model.getDid();
                    subKey = model.getSubKey();
                    if ("DPS".equals(agent)||"FCM".equals(agent)) {
                        isSubMode = false;
                        exitDialog.dismiss();
                        String type = did.split("-")[0];
                        if (DIDUtils.isIOT(type)) {
                            if (session != null) {
                                session.edit().remove("subKey_" + did).apply();
                            }
                            if (adapter.reSubMap.get(did) != null) {
                                adapter.reSubMap.remove(did);
                            }
                        }
                        if ("Subscribe".equals(action)) {
                            LogUtils.e("TAG", "DPS订阅成功");
                            if (DIDUtils.isIOT(type)) {
                                if (session != null && subKey != null && subKey.length() > 0) {
                                    session.edit().putString("subKey_" + did, subKey).apply();
                                }
                            }
                            adapter.subMap.put(did, 1);
                            adapter.notifyDataSetChanged();
                            SubInfo info = new SubInfo();
                            info.setDid(did);
                            if("FCM".equals(agent)){
                                info.setFcm("1");
                                info.setFcmToken(token);
                            }else {
                                info.setDps("1");
                                info.setDpsToken(token);
                            }

                            session.edit().putString(did + "_sub", new Gson().toJson(info)).apply();
                            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                            // Multi-channel devices get a single success dialog. Single-channel
                            // devices get their Motion settings queried, with a 10-second timeout,
                            // and the Motion branch shows the final message.
                            if (deviceInfo != null && deviceInfo.getChannelSize() > 1) {
                                if(newDevSubDid!=null){
                                    newDevSubDid = null;
                                    break;
                                }
                                new AlertDialog.Builder(mActivity).setMessage(getResources().getString(R.string.push_sub_success_msg3))
                                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;
                            } else {
                                if(newDevSubDid ==null) {
                                    exitDialog.show();
                                }
                                handler.removeMessages(TIME_OUT);
                                handler.sendEmptyMessageDelayed(TIME_OUT, 10 * 1000);
                                DevicesManage.getInstance().cmd902(did, "GET /Pictures/1/Motion", "");
                            }
                        } else if ("UnSubscribe".equals(action)) {
                            LogUtils.e("TAG", "DPS取消订阅成功");
                            // An unsubscribe clears the mark and the saved SubInfo; the notice
                            // closes itself after 5 seconds.
                            adapter.subMap.put(did, 0);
                            adapter.notifyDataSetChanged();
                            session.edit().remove(did + "_sub").apply();

                            final AlertDialog alert = new AlertDialog.Builder(getActivity(), 0)
                                    .setMessage(getResources().getString(R.string.successful_withdrawal))
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }).create();

                            alert.show();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (alert != null && alert.isShowing()) {
                                        alert.dismiss();
                                    }
                                }
                            }, 5000);
                        }
                        // Both subscribe and unsubscribe successes end by asking other screens to
                        // reload alarm messages.
                        Intent intent = new Intent();
                        intent.setAction("UPDATE_ALARM_MSG");
                        MyApplication.app.sendBroadcast(intent);
                    }
                    break;

                case DEVICE_UPDATE: {
                    // The same reload sequence as findDevice's success path, but the device JSON
                    // comes from the bundle's device_json, and putMessageUrl is not called.
                    mRefreshLayout.setRefreshing(false);
                    Bundle data = msg.getData();
                    // 记录刷新前在线的设备，用于刷新后恢复状态
                    List<CamStatusCache> statusList = new ArrayList<>();
                    if (fList.list() != null && fList.size() > 0) {
                        for (int i = 0; i < fList.size(); i++) {
                            DeviceInfo info = fList.list().get(i);
                            if (1 == info.getStatus()) {
                                statusList.add(new CamStatusCache(info.getDid(), info.getChannelSize()));
                            }
                        }
                    }
                    // The list is cleared and refilled, so the online state saved above is the
                    // only thing carried over from the old DeviceInfo objects.
                    fList.clear();
                    fList.putDevices(LoginDataUtils.getDevices(data.getString("device_json")));
                    if (isFirst) {
                        Intent alarmIntent = new Intent();
                        alarmIntent.setAction("UPDATE_ALARM_MSG");
                        MyApplication.app.sendBroadcast(alarmIntent);
                        isFirst = false;
                    }
                    updateStatusByHistory(statusList);
                    if (fList.size() > 0) {
                        noDeviceLayout.setVisibility(View.GONE);
                    } else {
                        noDeviceLayout.setVisibility(View.VISIBLE);
                    }
                    initSubData();
                    checkDPSSub();
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    // A pending notification DID opens live view and ends this case early, so the
                    // QR polling, sweep and snapshot scan below wait for the next reload.
                    if (notiDid != null && notiDid.length() > 0 && fList.map().containsKey(notiDid)) {
                        if (DeviceUtils.isDualDevice(fList.getDeviceInfoById(notiDid))) {
                            Intent liveIntent = new Intent(getActivity(), DualLiveActivity.class);
                            liveIntent.putExtra("did", notiDid);
                            liveIntent.putExtra("noti_did", notiDid);
                            startActivity(liveIntent);
                            notiDid = "";
                            break;
                        }
                        Intent liveIntent = new Intent(getActivity(), LiveOrBackActivity.class);
                        liveIntent.putExtra("did", notiDid);
                        liveIntent.putExtra("noti_did", notiDid);
                        startActivity(liveIntent);
                        notiDid = "";
                        break;
                    }
                    if (addAndHostDid != null && addAndHostDid.length() > 0) {
                        if (qrTimerThread != null) {
                            qrTimerThread.isRun = false;
                            qrTimerThread = null;
                        }
                        // The old polling thread is stopped and a new one started for the same
                        // DID, so there is at most one poller after each reload.
                        qrTimerThread = new QrTimerThread(addAndHostDid);
                        qrTimerThread.start();
                        DeviceInfo deviceInfo = fList.getDeviceInfoById(addAndHostDid);
                        if (deviceInfo != null) {
                            // An empty attr3 means "no role" in the permission checks. In RET_AUTH
                            // it fails to parse, which asks the device for its bind config.
                            deviceInfo.setAttr3("");
                        }
                    }
                    checkAllCamerasByServer();
                    updateDeviceSnapshot();
                    // The pending new device is subscribed only if subMap has no entry for it, so
                    // a device already marked either way is left alone.
                    if (newDevSubDid != null && adapter.subMap.get(newDevSubDid) == null) {
                        sub(newDevSubDid, true);
                    }
                    break;
                }

                case TIME_OUT:
                    // The toast appears only if the dialog was still showing, so an operation that
                    // already finished is not reported as timed out.
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                        ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
                    }
                    if (isSubMode) {
                        isSubMode = false;
                    }
                    break;

                case REQUEST_DISMISS:
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                    break;

                case 108:
                    exitDialog.dismiss();
                    break;

                case DEL_PREPARE:
                    // Shows the busy dialog for a delete. delDeviceNew removes the 15-second
                    // timeout when it gets a reply.
                    exitDialog.show();
                    handler.sendEmptyMessageDelayed(TIME_OUT, 15000);
                    break;
            }
        }
    };
    /**
     * Runs queryShare, which schedules this same runnable again 60 seconds later, giving a share
     * poll every minute in cloud mode.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            queryShare();
        }
    };
    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * fragment. It carries the share poll and the callbacks of putP6SMPServerParam.
     */
    private Handler mHandler = new Handler();
    /**
     * Parses a host query reply passed in msg.obj, with the DID in the data bundle. Code "0" with
     * empty data means no host yet, so this account becomes host. Otherwise attr3 chooses OWN or
     * GUE in cloud mode; with no role, or any other code, the QR add page is told host binding
     * failed.
     */
    private Handler queryHostHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String did = bundle.getString("did");
            LogUtils.e("dev_", "queryHostHandler did:"+did);
            String response = (String) msg.obj;
            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
            // A missing reply or a deleted device only shows the server error toast.
            if (response == null || response.length() == 0 || deviceInfo == null) {
                ToastUtil.showToast(mActivity, getString(R.string.server_data_exception));
                return;
            }
            String data = LoginDataUtils.getData(response);
            String code = LoginDataUtils.getCode(response);
            LogUtils.e("queryHostHandler", "code: " + code + ", data: " + data);
            if ("0".equals(code)) {
                if (TextUtils.isEmpty(data) || "null".equals(data)) {
                    addHost(deviceInfo.getDid());
                    return;
                }

                String hostId = "";
                if (!TextUtils.isEmpty(deviceInfo.getAttr1())) {
                    hostId = deviceInfo.getAttr1();
                }

                String category = "";
                if (!TextUtils.isEmpty(deviceInfo.getAttr3()) && !"null".equals(deviceInfo.getAttr3())) {
                    if ("cloud".equals(loginMode)) {
                        if (Integer.parseInt(deviceInfo.getAttr3()) == 0) {
                            //设备主人
                            category = "OWN";
                        }
                        if (Integer.parseInt(deviceInfo.getAttr3()) > 0) {
                            connHostFailed();
                            category = "GUE";
                        }

                    }
                }
                // An empty category means no role was found, and the QR add page is told host
                // binding failed.
                if (category == "") {
                    sendConnHostBroadcast(false);
                    return;
                }
                DevicesManage.getInstance().verificationV2(deviceInfo.getDid(), deviceInfo.getUsername(), deviceInfo.getPassword(), hostId, category);
                return;
            } else if ("1".equals(code)) {
                exitDialog.dismiss();
                ToastUtil.showToast(mActivity, getResources().getString(R.string.param_error));
            } else {
                exitDialog.dismiss();
                ToastUtil.showToast(mActivity, getString(R.string.server_data_exception));
            }
            if (!"0".equals(code) && addAndHostDid != null && addAndHostDid.length() > 0) {
                connHostFailed();
            }
        }
    };
    /**
     * Non-IOT subscribed DID found by checkDPSSubDetail. Once set it carries over to later calls,
     * and while it is set the WiPN subscription check runs.
     */
    private String WipnChkDid = "";

    /**
     * Receives push subscription check results from the SDKs, posted from pool threads, and
     * applies them to the stored marks on the main looper.
     */
    private Handler subCheckHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PushConstants.CHK_TOKEN_DISABLE:
                    LogUtils.e("aipn_", "disable");
                    // enablePush runs on the shared thread pool, not on the main looper; its
                    // result is only logged.
                    DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("aipn_", "enable:" + AiPNSDK.getInstance().enablePush("DPS", "HiAi", dps_Token, "", true));
                        }
                    });
                    break;
                case PushConstants.CHK_ERROR:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String wipnError = bundle.getString("chk_error");
                        if (wipnError != null) {
                            LogUtils.e("chk_", "wipn:"+wipnError);
                        }
                    }
                    break;
                case PushConstants.CHK_NO_SUBER:
                // Both cases pass the server's comma-separated sub_list to clearSubInfoByChk,
                // which clears IOT devices missing from it. A missing list gives an empty one, so
                // every subscribed IOT device is cleared.
                case PushConstants.CHK_SUCCESS:
                    LogUtils.e("aipn_", "CHK_SUCCESS");
                    List<String> list = getChkSubList(msg.getData());
                    clearSubInfoByChk(list, "AIPN");
                    break;
                case PushConstants.CHK_TOKEN_INVALID:
                    LogUtils.e("aipn_", "invalid");
                    // An invalid token drops the stored token, every "_sub" and "subKey_" entry
                    // and all subscribed marks. A new DPS token is then fetched on the pool and
                    // saved only if non-empty.
                    session.edit().remove("DPS_TOKEN").apply();
                    Map<String, SubInfo> subMap = new HashMap<>();
                    for(String key:session.getAll().keySet()){
                        if(key.endsWith("_sub")) {
                            session.edit().remove(key).apply();
                        }
                        if(key.startsWith("subKey_")){
                            session.edit().remove(key).apply();
                        }
                    }
                    adapter.subMap.clear();
                    adapter.notifyDataSetChanged();
                    DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            String token = WiPNSDK.getInstance().getDPSToken();
                            if(token.length()>0){
                                dps_Token = token;
                                session.edit().putString("DPS_TOKEN", token).apply();
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Last PPCS session per DID from checkStatus. It is read only to show connection details in
     * the status line when the engineered_mode preference is on.
     */
    private final Map<String, st_PPCS_Session> mSessionMap = new HashMap<>();

    private Handler updateVisitorLoginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any result of updateVisitorLogin, success or failure, only closes the busy dialog.
            exitDialog.dismiss();
            String response = (String) msg.obj;
        }
    };

    /**
     * Pending share invitations shown in the banner and passed to ShareMessagesActivity; they are
     * replaced whole on each successful query.
     */
    ArrayList<ShareInfo> shareList = new ArrayList<>();

    /**
     * Applies device info from RET_DEVICEINFO or from an HTTP DeviceInfo reply; intents without a
     * channel extra are ignored. It records version, model and serial, sets channel count and
     * type, marks the device online once its password is accepted, and queues the capability, PTZ
     * and subscription-key queries the device still lacks. It ends by scheduling the settings
     * unlock and answering a waiting edit page.
     */
    private void handleInfoByIntent(Intent intent) {
        LogUtils.e("dev_", "RET_DEVICEINFO");
        String channel = intent.getStringExtra("channel");
        if (channel != null) {
            String did = intent.getStringExtra("DID");
            String version = intent.getStringExtra("version");
            FList.getInstance().setVersion(did, version);
            String model = intent.getStringExtra("model");
            String serial_no = intent.getStringExtra("serial_no");

            FList.getInstance().setDeviceModel(did, model);
            DeviceInfo deviceInfo = fList.getDeviceInfoById(did);
            if (deviceInfo == null) {
                return;
            }
            fList.setSerialNo(did, serial_no);
            String dev_type = intent.getStringExtra("dev_type");
            int ch = Integer.parseInt(channel);

            // A device already online only gets the 4G card query. Otherwise it is brought online,
            // and single-channel devices are asked for a fresh snapshot.
            if (deviceInfo.getStatus() == 1) {
                fList.setChannelAndDevType(did, ch, dev_type);
                DevicesManage.getInstance().cmd902(did, "GET /Network/Interfaces/3/4GCardInfo", "");
            } else {
                if (deviceInfo.validPwd) {
                    deviceInfo.setStatus(1); //必须先有密码
                }
                fList.setChannelAndDevType(did, ch, dev_type);
                updateSingleRow(cameras.indexOf(deviceInfo));
                if (ch == 1) {
                    DevicesManage.getInstance().cmd902(did, "GET /Snapshot/1/1/RemoteImageCaptureV2?ImageFormat=jpg HTTP/1.1", "");  //画质预览
                }
                // The info JSON is uploaded base64-encoded under "deviceinfotype" only the first
                // time, while the device has none stored.
                if (TextUtils.isEmpty(deviceInfo.devInfo)) {
                    String json = intent.getStringExtra("json");
                    if (!TextUtils.isEmpty(json)) {
                        deviceInfo.devInfo = json;
                        ErpServerApi.addAttr5New(mActivity, did, "deviceinfotype",
                                Base64Util.encode(json.getBytes()));
                    }
                }
            }
            // For example, version "V1.2-20191014" gives date "20191014"; with a model ending in
            // 5520PCR-AI that sets isCHSpecial. A version without a dash leaves the date empty, so
            // the flag is false.
            if (model != null && version != null) {
                String date = "";
                if (version.contains("-")) {
                    try {
                        date = version.split("-")[1];
                    } catch (Exception e) {
                        // no date part after the dash
                    }
                }
                if (model.endsWith("5520PCR-AI")) {

                    if (date.startsWith("20190929") || date.startsWith("20191014") || date.startsWith("20191016")) {
                        deviceInfo.isCHSpecial = true;
                    } else {
                        deviceInfo.isCHSpecial = false;
                    }
                } else if (model.endsWith("5520PHR-AI")) {
                    if (date.startsWith("20200108")) {
                        deviceInfo.isCHSpecial = true;
                    } else {
                        deviceInfo.isCHSpecial = false;
                    }
                } else {
                    deviceInfo.isCHSpecial = false;
                }
            }
            // IPC devices ask for the whole capability set and the PTZ config. IOTB devices
            // without a subKey also refetch their P2P list. These queries are sent only while the
            // fragment is resumed.
            if (DeviceUtils.isIPC(deviceInfo)) {
                if (isResume) {
                    if (!deviceInfo.isCapGet) {
                        addToSettingDevices(did);
                        DevicesManage.getInstance().cmd902(did, "GET /System/DeviceCap", "");
                    }
                    if (!deviceInfo.isCapPtzGet) {
                        DevicesManage.getInstance().cmd902(did, "GET /PTZ/1/Config", "");
                    }
                    if (deviceInfo.getDid().substring(0, 6).startsWith("IOTB")) {
                        if (TextUtils.isEmpty(deviceInfo.subKey)) {
                            DevicesManage.getInstance().cmd902(did, "GET /Network/P2PV2", "");
                        }
                    }
                }
            } else {
                // Multi-channel non-IPC devices send the per-channel cap request, once for a
                // missing capability set and once more for a missing PTZ config, and only while
                // resumed.
                if (ch > 1) {
                    if (isResume) {
                        if (!deviceInfo.isCapGet) {
                            addToSettingDevices(did);
                            DevicesManage.getInstance().cmd902(did, "GET /System/DeviceCap/1", "");
                        }
                        if (!deviceInfo.isCapPtzGet) {
                            DevicesManage.getInstance().cmd902(did, "GET /System/DeviceCap/1", "");
                        }

                    }
                }
            }
            if (checkObsVersion(version)) {
                deviceInfo.isObsVersion = true;
            }


            // Even when a capability reply never comes, the settings page unlocks 10 seconds after
            // device info.
            addToSettingDevices(did);

            if (DIDUtils.isDid(did)) {
                DevicesManage.getInstance().getDeviceCap(did);
            }
            // The edit page is told the device is online, whatever the stored state is.
            if (editDid != null && did.equals(editDid)) {
                setEditDeviceStatus(1, editDid);
                editDid = null;
            }
        }
    }

    /**
     * Adds the DID after 10 seconds on a one-shot Timer thread, leaving capability replies time to
     * arrive first. Each call makes its own Timer and cancels it after it fires, so repeated calls
     * just add the same DID again.
     */
    private void addToSettingDevices(final String did) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showSettingDevices.add(did);
                timer.cancel();
            }
        }, 10 * 1000);
    }

    /**
     * The status defaults to -6. A status of -3 never overwrites the stored server status but
     * still triggers a P2P check. Other values replace a different stored value and redraw the
     * row, and a stored status of 1 also triggers checkStatus.
     */
    private void getDeviceServerState(Intent intent) {
        String did = intent.getStringExtra("DID");
        int status = intent.getIntExtra("status", -6);
        LogUtils.e("dev_", "GET_DEVICES_SERVER_STATE:" + status);
        DeviceInfo deviceInfo = fList.getDeviceInfoById(did);
        if (deviceInfo != null) {
            if (deviceInfo.getServerStatus() != status && status != -3) {
                deviceInfo.setServerStatus(status);
                updateSingleRow(cameras.indexOf(deviceInfo));
            }
            if (deviceInfo.getServerStatus() == 1 || status == -3) {
                checkStatus(did);
            }
        }
    }

    /**
     * Fetches the account's device list. On code 200 it rebuilds FList, keeps previously online
     * devices online with their channel count, reloads subscription marks, and pushes
     * message-server settings to each device. It then opens a pending notification device, or
     * restarts QR polling and runs the sweep and snapshot scan, and finally subscribes a newly
     * added device.
     */
    private void findDevice() {
        EasyHttp.getInstance().get(mActivity, HttpConst.getUrl(HttpConst.Device.GET_DEVICE_LIST), null, new EasyCallBack() {
            @Override
            public void onSuccess(String json) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    String code = LoginDataUtils.getCode(json);
                    String data = LoginDataUtils.getData(json);
                    LoginDataUtils.getOriginDevices(data);
                    if ("200".equals(code)) {
                        mRefreshLayout.setRefreshing(false);
                        List<CamStatusCache> cams = new ArrayList<>();
                        // Online devices are remembered before the list is cleared, since clearing
                        // drops the DeviceInfo objects that held their state.
                        if (fList.list() != null && fList.size() > 0) {
                            //记录当前在线的设备信息
                            for (int k = 0; k < fList.size(); k++) {
                                DeviceInfo deviceInfo = fList.list().get(k);
                                if (1 == deviceInfo.getStatus()) {
                                    CamStatusCache cache = new CamStatusCache(deviceInfo.getDid(), deviceInfo.getChannelSize());
                                    cams.add(cache);
                                }
                            }
                        }
                        fList.clear();
                        fList.putDevices(LoginDataUtils.getDevices(data));
                        if (isFirst) { //如果是第一次查询
                            Intent intentReset = new Intent();
                            intentReset.setAction("UPDATE_ALARM_MSG");
                            MyApplication.app.sendBroadcast(intentReset);
                            isFirst = false;
                        }
                        //根据之前记录的在线状态刷新最新的设备状态
                        updateStatusByHistory(cams);
                        if (fList.size() > 0) {
                            noDeviceLayout.setVisibility(View.GONE);
                        } else {
                            noDeviceLayout.setVisibility(View.VISIBLE);
                        }
                        initSubData();
                        checkDPSSub();
                        for (DeviceInfo deviceInfo : fList.list()) {
                            putMessageUrl(deviceInfo);
                        }
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        // A pending notification DID opens live view and returns, so the sweep,
                        // the snapshot scan and the auto-subscribe below are skipped for this
                        // load.
                        if (notiDid != null && notiDid.length() > 0 && fList.map().containsKey(notiDid)) {
                            DeviceInfo notiDeviceInfo = fList.getDeviceInfoById(notiDid);
                            if (DeviceUtils.isDualDevice(notiDeviceInfo)) { //dualdevice
                                Intent dualLiveIntent = new Intent(getActivity(), DualLiveActivity.class);
                                dualLiveIntent.putExtra("did", notiDid);
                                dualLiveIntent.putExtra("noti_did", notiDid);
                                startActivity(dualLiveIntent);
                                notiDid = "";
                                return;
                            }
                            Intent intent = new Intent(getActivity(), LiveOrBackActivity.class);
                            intent.putExtra("did", notiDid);
                            intent.putExtra("noti_did", notiDid);
                            startActivity(intent);
                            notiDid = "";
                            return;
                        }
                        if (addAndHostDid != null && addAndHostDid.length() > 0) {//指定去刷新某台设备
                            if (qrTimerThread != null) {
                                qrTimerThread.isRun = false;
                                qrTimerThread = null;
                            }
                            qrTimerThread = new QrTimerThread(addAndHostDid);
                            qrTimerThread.start();
                            DeviceInfo deviceInfo = fList.getDeviceInfoById(addAndHostDid);
                            if (deviceInfo != null) {
                                deviceInfo.setAttr3("");
                            }
                        }
                        checkAllCamerasByServer();
                        updateDeviceSnapshot();
                        //设备列表刷新后 执行订阅
                        if (newDevSubDid != null) {
                            if (adapter.subMap.get(newDevSubDid) == null) {
                                sub(newDevSubDid, true);
                            }
                        }
                    } else {
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public boolean onFail(int code, String message) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    // Error codes 2102 and 2310 send the user back to the login screen with
                    // auto-login turned off, in a new cleared task.
                    if (code == 2102 || code == 2310) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        SharedPreferenceUtil.putBoolean(mActivity, "autoLogin", false);
                        startActivity(intent);
                    }
                    return super.onFail(code, message);
                }
                return true;
            }
        });
    }

    /**
     * Asks the server for the device's host status. Status "4" authenticates as owner, "3" binds
     * the device to this account, and anything else, including an unreadable reply that leaves the
     * status empty, authenticates as guest.
     */
    private void queryHostStatus(String did, String dtype) {
        if (TextUtils.isEmpty(did)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("did", did);
        EasyHttp.getInstance().get(mActivity, HttpConst.getUrl("/safe/get-device-host-status"), params,
                new EasyCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            if (exitDialog != null && exitDialog.isShowing()) {
                                exitDialog.dismiss();
                            }
                            int code = LoginDataUtils.getCodeInt(json);
                            if (200 == code) {
                                String data = LoginDataUtils.getData(json);
                                DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                                String status = "";
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    status = jsonObject.getString("status");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                LogUtils.e("queryHostStatusHandler", "status: " + status);
                                if ("4".equals(status)) {
                                    DevicesManage.getInstance().verificationV2(deviceInfo.getDid(), deviceInfo.getUsername(),
                                            deviceInfo.getPassword(), deviceInfo.getAttr1(), "OWN");
                                } else if ("3".equals(status)) {
                                    bindDevice(did, dtype);
                                } else {
                                    DevicesManage.getInstance().verificationV2(deviceInfo.getDid(), deviceInfo.getUsername(),
                                            deviceInfo.getPassword(), deviceInfo.getAttr1(), "GUE");
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFail(int errorCode, String message) {
                        exitDialog.dismiss();
                        return true;
                    }
                });
    }

    /**
     * Unbinds the device on the server with its sCode and, on success, binds it again to this
     * account. curDeleteDeviceDid blocks a second call for the same DID until a failure resets it.
     * On failure the shared counter i grows until it is above 3, and from then on each failure
     * tells the QR add page host binding failed.
     */
    private void unBindDevice(final String did, final String dtype, String sCode) {
        LogUtils.e("unbindDevice", "did: " + did + " sCode :" + sCode);
        if (did.equalsIgnoreCase(curDeleteDeviceDid)) return;
        curDeleteDeviceDid = did;
        Map<String, Object> params = new HashMap<>();
        params.put("did", did);
        params.put("sCode", sCode);
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl(HttpConst.Device.DEVICE_UNBIND), params,
                new EasyCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            bindDevice(did, dtype);
                        }
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            curDeleteDeviceDid = "";
                            if (i > 3) {
                                connHostFailed();
                            } else {
                                i++;
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * Failure dialog with the defense_failure title and one OK button.
     */
    private void showErrorDialog(String message) {
        new AlertDialog.Builder(mActivity)
                .setTitle(getString(R.string.defense_failure))
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int ii) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * The same share-list parsing as queryShare, but fed a JSON string through msg.obj, and a
     * success code of "0" is required here.
     */
    private Handler qshandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                String json = (String) msg.obj;
                if (json != null) {
                    String data = LoginDataUtils.getData(json);
                    if ("0".equals(LoginDataUtils.getCode(json))) {
                        if (!TextUtils.isEmpty(data)) {
                            ArrayList<ShareInfo> shares = (ArrayList<ShareInfo>) LoginDataUtils.getShares(data);
                            if (shares != null && shares.size() > 0) {
                                shareList.clear();
                                shareList.addAll(shares);
                                rl_share_messages.setVisibility(View.VISIBLE);
                                String str = String.format(getResources().getString(R.string.share_messages_now), shareList.size());
                                tv_share_messages.setText(str);
                            } else {
                                rl_share_messages.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    };
    /**
     * Receives ObsServerApi results by message code. 604, 605 and 603 open the cloud web page, 602
     * continues a store-channel lookup, 601 and 99 report errors, and 606 and 607 set the server
     * availability.
     */
    private Handler obsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 604:
                case 605:
                    exitDialog.dismiss();
                    if (bundle != null) {
                        Intent intent = new Intent(mActivity, ObsWebViewActivity.class);
                        intent.putExtra("did", bundle.getString("did"));
                        startActivity(intent);
                    }
                    break;
                case 99:
                    // request timed out
                    exitDialog.dismiss();
                    ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
                    break;
                case 602:
                    // Reads the user id stored under "<username>_userId" and asks for the store
                    // channel of the device at jumpWebPosition; the reply comes back to this
                    // handler.
                    String preferenceName = session.getString("username", "");
                    long userId = session.getLong(preferenceName + "_userId", -1);
                    String requestId = (String) msg.obj;
                    jumpWebDeviceId = requestId;
                    DeviceInfo deviceInfo = FList.getInstance().get(jumpWebPosition);
                    ObsServerApi.obsGetStoreChannel(deviceInfo.getDid(), userId, requestId, 1, obsHandler);
                    jumpWebDid = deviceInfo.getDid();
                    break;
                case 603:
                    exitDialog.dismiss();
                    String token = ObsOkhttpManager.token;
                    // The page opens only if a token has been set, so a 603 without a token just
                    // closes the dialog.
                    if (token.length() > 0 && bundle != null) {
                        Intent intent = new Intent(mActivity, ObsWebViewActivity.class);
                        intent.putExtra("did", bundle.getString("did"));
                        startActivity(intent);
                    }
                    break;
                case 601:
                    exitDialog.dismiss();
                    ToastUtil.showToast(mActivity, getString(R.string.server_data_exception));
                    break;
                case 607:
                    obsServerEnable = true;
                    break;
                case 606:
                    obsServerEnable = false;
                    if (bundle != null) {
                        // Each stop time is kept only when its flag is true; a field that was set
                        // earlier keeps its old value otherwise.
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
    /**
     * Turns a busy dialog that is still showing into obsHandler's timeout message; it does nothing
     * once the dialog has closed.
     */
    private Runnable exitRunnalbe = new Runnable() {

        @Override
        public void run() {
            if (exitDialog != null && exitDialog.isShowing()) {
                obsHandler.sendEmptyMessage(99);
            }
        }
    };


    /**
     * Runs on the Timer thread every 15 seconds while the fragment is resumed and visible.
     */
    class StatusTimerTask extends TimerTask {
        @Override
        public void run() {
            // Only ask the server when no refresh happened in the last 10 seconds
            if (System.currentTimeMillis() - startMills >= 10 * 1000) {
                checkAllCamerasByServer();
            }
            // The stamp is renewed on every tick. With 15-second ticks the check runs each time,
            // unless another path stamped startMills within the last 10 seconds.
            startMills = System.currentTimeMillis();
        }
    }

    /**
     * Binds the device to this account, with dtype defaulting to "1". On success the returned
     * encrypt value becomes attr1, attr3 becomes "0" and sCode is stored. The resend counter is
     * reset, and the bind config is written to the device, whose ResponseStatus reply triggers
     * owner auth or a resend.
     */
    private void bindDevice(final String did, String dtype) {
        final DeviceInfo dev = fList.getDeviceInfoById(did);
        Map<String, Object> params = new HashMap<>();
        params.put("sn", HttpConst.SN);
        params.put("did", did);
        params.put("dtype", TextUtils.isEmpty(dtype) ? "1" : dtype);
        params.put("alias", dev.getNickName());
        params.put("username", dev.getUsername());
        params.put("pwd", dev.getPassword());
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl(HttpConst.Device.DEVICE_BIND), params, new EasyCallBack() {
            @Override
            public void onSuccess(String s) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                exitDialog.dismiss();
                String data = LoginDataUtils.getData(s);
                String sCode = "", encrypt = "";
                // A reply without sCode or encrypt leaves that value empty, and the empty value is
                // still stored and sent.
                try {
                    JSONObject object = new JSONObject(data);
                    sCode = object.getString("sCode");
                    encrypt = object.getString("encrypt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i = 0;
                dev.setAttr1(encrypt);
                dev.setAttr3("0");
                dev.setsCode(sCode);
                String decodeStr = "PUT /System/DeviceBindConfig\r\n\r\n" + PutXMLString.getBindConfig(sCode);
                DevicesManage.getInstance().cmd902(dev.getDid(), decodeStr, "");
            }

            @Override
            public boolean onFail(int status, String msg) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return true;
                }
                curDeleteDeviceDid = "";
                return true;
            }
        });
    }

    /**
     * Posts {account, did, attr: "iccid", value} to the replaceAttr endpoint; the reply goes to
     * mhandler, which only closes exitDialog. Errors while building the JSON are swallowed.
     */
    private void replaceAttr(DeviceInfo dev, String iccid) {
        JSONObject object = new JSONObject();
        try {
            String account = session.getBoolean("thirdLogin", false) ? session.getString("account", "") : session.getString("username", "");
            object.accumulate("account", account);
            object.accumulate("did", dev.getDid());
            object.accumulate("attr", "iccid");
            object.accumulate("value", iccid);

            StringBuilder sb = new StringBuilder(94);
            sb.append(Api.ERP_ROOT).append("/api/mgr/userDevice/replaceAttr").append("/").append(HttpConst.SN);
            MyHttpOperate.request(mhandler, sb.toString(), 1, object.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Cloud mode only. Each call removes any queued run and schedules the next one 60 seconds
     * later, so there is one pending poll at a time. The banner then shows the share count when
     * entries exist and is hidden otherwise; parse errors are swallowed.
     */
    private void queryShare() {
        // 获取 share list
        if (!"cloud".equals(loginMode)) {
            return;
        }
        mHandler.removeCallbacks(runnable);
        // 延迟60秒去获取新数据
        mHandler.postDelayed(runnable, 60000);//60秒

        EasyHttp.getInstance().get(mActivity,
                HttpConst.getUrl("/safe/get-share-info") + "/" + HttpConst.SN, null, new EasyCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            String data = LoginDataUtils.getData(s);
                            if (!TextUtils.isEmpty(data)) {
                                String entries = LoginDataUtils.getEntries(data);
                                if (TextUtils.isEmpty(entries)) {
                                    rl_share_messages.setVisibility(View.GONE);
                                    return;
                                }
                                ArrayList<ShareInfo> list = (ArrayList<ShareInfo>) LoginDataUtils.getShares(entries);
                                if (list != null && list.size() > 0) {
                                    shareList.clear();
                                    shareList.addAll(list);
                                    rl_share_messages.setVisibility(View.VISIBLE);
                                    String format = String.format(getResources().getString(R.string.share_messages_now), shareList.size());
                                    tv_share_messages.setText(format);
                                } else {
                                    rl_share_messages.setVisibility(View.GONE);
                                }
                            } else {
                                rl_share_messages.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean onFail(int errCode, String errorMsg) {
                        return true;
                    }
                });
    }

    /**
     * Same request as replaceAttr, but sent to the addAttr endpoint; used when the device had no
     * ICCID stored.
     */
    private void addAttr(final DeviceInfo dev, String iccid) {
        JSONObject object = new JSONObject();
        try {
            String account = session.getBoolean("thirdLogin", false) ? session.getString("account", "") : session.getString("username", "");
            object.accumulate("account", account);
            object.accumulate("did", dev.getDid());
            object.accumulate("attr", "iccid");
            object.accumulate("value", iccid);

            StringBuilder sb = new StringBuilder(94);
            sb.append(Api.ERP_ROOT).append("/api/mgr/userDevice/addAttr").append("/").append(HttpConst.SN);
            MyHttpOperate.request(mhandler, sb.toString(), 1, object.toString());
        } catch (Exception e) {
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only finds the views. Listeners, the adapter and the data are wired later in initData,
        // which needs these fields set.
        View view = inflater.inflate(R.layout.frag_buttom_camera, null, false);
        ivQR = view.findViewById(R.id.top_iv_left);
        ivAdd = view.findViewById(R.id.top_iv_right);
        ivObs = view.findViewById(R.id.top_iv_obs);
        mRefreshLayout = view.findViewById(R.id.device_refresh_layout);
        mRecyclerView = view.findViewById(R.id.device_recycler_view);
        noDeviceLayout = view.findViewById(R.id.device_no_layout);
        ivRefresh = view.findViewById(R.id.top_iv_refresh);
        ivNoDeviceAdd = view.findViewById(R.id.device_add_iv);
        rl_share_messages = view.findViewById(R.id.rl_share_messages);
        tv_share_messages = view.findViewById(R.id.tv_share_messages);
        return view;
    }

    /**
     * Starts the share poll, attaches the adapter, and allows long-press reordering unless
     * loginMode is "local". Drag moves go through itemMove, and the idle state goes to
     * onDragFinished.
     */
    private void initRecyclerView() {
        queryShare();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new DeviceListAdapter(mActivity);
        mRecyclerView.setAdapter(adapter);
        if (!TextUtils.equals(loginMode, "local")) {
            mRecyclerView.setLongPressDragEnabled(true);
        }

        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                mDragActionState = actionState;
                // When the item goes idle the drag is over: the move count is reset, the last
                // target copied, and onDragFinished saves the order if it changed.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    mDragCount = 0;
                    mDragPosition = mTempDragPosition;
                    onDragFinished(mSrcPosition, mDragPosition);
                }
            }
        });

        mRecyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return itemMove(srcHolder, targetHolder);
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDeletingDid = null;
                refresh();
            }
        });
    }

    /**
     * Moves a row live during a drag. Positions are reduced by the header count. On the first move
     * of a drag the source position and a rollback copy of the list are recorded. The swap happens
     * only for positions inside the list; dragging row 2 onto row 1 swaps cameras[2] and
     * cameras[1], and the adapter animates that move.
     */
    private boolean itemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        final int fromPosition = srcHolder.getAdapterPosition() - mRecyclerView.getHeaderCount();
        final int toPosition = targetHolder.getAdapterPosition() - mRecyclerView.getHeaderCount();
        if (mDragActionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mDragCount++;
            if (mDragCount == 1) {
                mSrcPosition = fromPosition;
                mTempDragList.clear();
                mTempDragList.addAll(fList.list());
            }
        }
        mTempDragPosition = toPosition;
        if (cameras != null && fromPosition >= 0 && toPosition >= 0 && fromPosition < cameras.size() && toPosition < cameras.size()) {
            Collections.swap(cameras, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    /**
     * Throttled refresh. The spinner close is always scheduled, but a call within 3 seconds of the
     * last full refresh stops there. A full refresh refetches IOTB P2P lists, rechecks every
     * camera and its snapshot, and reloads from the server only when auto-login is on.
     */
    private void refresh() {
        queryShare();
        startMills = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(LV_UPDATE, LV_UPDATE_DURATION);
        if (startMills - lastStartMills < 3000) {
            LogUtils.e("dev_", "goback");
            return;
        }

        lastStartMills = startMills;
        LogUtils.e("dev_", "goon");
        for (DeviceInfo devInfo : cameras) {
            if (!TextUtils.isEmpty(devInfo.getDid()) && devInfo.getDid().startsWith("IOTB")) {
                DevicesManage.getInstance().cmd902(devInfo.getDid(), "GET /Network/P2PV2", "");
            }
        }

        checkAllCamerasandSnapshot();
        handler.sendEmptyMessageDelayed(LV_UPDATE, LV_UPDATE_DURATION);
        if (!session.getBoolean("autoLogin", false)) {
            return;
        }
        findDevice();
    }

    /**
     * Saves the new order when the drag moved a row. Cloud mode posts it to the server. localLogin
     * writes descending sort ids: with 3 devices, rows 0, 1 and 2 get 3, 2 and 1, and only ids
     * that changed are written. The redraw is posted when the RecyclerView is mid-layout, because
     * the adapter may not be notified then.
     */
    private void onDragFinished(int dragSrcPosition, int dragPosition) {
        if (dragSrcPosition == dragPosition) {
            return;
        }
        if (loginMode.equals("cloud")) {
            sortDeviceList();
        } else if (TextUtils.equals(loginMode, "localLogin")) {
            DatabaseManager dbMgr;
            int devCount = fList.list().size(), sortId;
            DeviceInfo info;
            for (int i = 0; i < devCount; i++) {
                sortId = devCount - i;
                info = fList.get(i);
                dbMgr = new DatabaseManager(getActivity());
                if (sortId != info.orderId) {
                    info.orderId = sortId;
                    dbMgr.updateOrderId(info.DBID, sortId);
                }
            }
        }

        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }
            );
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends DBIDs in list order with sort ids 1..n as comma-joined strings; DBIDs 7, 3 and 9 give
     * ids "7,3,9" and sortIds "1,2,3". An empty list sends nothing. On failure the rollback copy
     * replaces the list contents.
     */
    private void sortDeviceList() {
        StringBuilder sbIds = new StringBuilder();
        StringBuilder sbSortIds = new StringBuilder();
        for (int i = 0; i < fList.list().size(); i++) {
            sbIds.append(fList.get(i).DBID + ",");
            sbSortIds.append((i + 1) + ",");
        }
        if (TextUtils.isEmpty(sbIds.toString())) {
            return;
        }

        // Both strings are built with a trailing comma, which is cut here.
        String ids = sbIds.toString().substring(0, sbIds.toString().length() - 1);
        String sortIds = sbSortIds.toString().substring(0, sbSortIds.toString().length() - 1);
        exitDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        params.put("sortIds", sortIds);
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl(HttpConst.Device.DEVICE_SORT), params, new EasyCallBack() {
            @Override
            public void onSuccess(String s) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                mTempDragList.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onFail(int status, String msg) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return true;
                }

                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }

                if (mTempDragList.size() > 0) {
                    fList.list().clear();
                    fList.list().addAll(mTempDragList);
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    /**
     * Sets up in this order: message handler, guide overlay, FList and its cameras alias,
     * preferences, login mode, broadcast receiver, listeners and adapter. Only then is exitDialog
     * created, so nothing before it may show the dialog. It then loads push settings, starts the
     * 15-second status timer, and loads the list for the login mode.
     */
    @Override
    protected void initData() {
        initHandler();
        NewbieGuide.with(getActivity()).
                setLabel("guide100").
                addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.view_guide_simple)).show();
        fList = FList.getInstance();
        cameras = fList.list();
        session = PreferenceManager.getDefaultSharedPreferences(mActivity);
        //是本地模式还是云端模式
        loginMode = session.getString("cloud_local", "");
        regFilter();
        notiDid = session.getString("notiDid", "");
        if (notiDid.length() > 0) {
            // The notification DID is removed from preferences as soon as it is read, so a restart
            // does not open it again.
            session.edit().remove("notiDid").commit();
        }
        ivObs.setVisibility(View.GONE);
        LogUtils.e("fragcam", "notiDid:" + notiDid);
        ivQR.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivObs.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivNoDeviceAdd.setOnClickListener(this);
        rl_share_messages.setOnClickListener(this);
        initRecyclerView();

        // Built once and kept, so every busy state shows the same non-cancelable dialog.
        if (exitDialog == null) {
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }

        countryCode = session.getInt("country", 1);
        fcm_Token = session.getString("FCM_TOKEN", "");
        LogUtils.e("dev_", "fcm_Token:" + (fcm_Token.length() > 0 ? "present" : "empty"));
        isGoogleSupport = session.getBoolean("FCM_ENABLE", false);
        // With FCM enabled but no token stored, a token is requested; on success it fills the
        // static fcm_Token and is saved under FCM_TOKEN, and on failure only a warning is logged.
        if (isGoogleSupport && fcm_Token.length() == 0) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (!task.isSuccessful()) {
                                            Log.w("dev_", "Fetching FCM registration token failed", task.getException());
                                            return;
                                        }
                                        // Get new FCM registration token
                                        fcm_Token = task.getResult();
                                        session.edit().putString("FCM_TOKEN", fcm_Token).commit();
                                        LogUtils.e("dev_", "get_fcm_token");
                                    }
                                });
                    } catch (Exception e) {
                        LogUtils.e("dev_", "fcm exception:" + e.toString());
                    }
                }
            }).start();
        }

        cellularEnable = session.getBoolean("cellular", false);
        if (statusTimer == null) {
            statusTimer = new Timer();
            // The first tick comes 15 seconds after setup; initData's own list load covers the
            // time before it.
            statusTimer.schedule(new StatusTimerTask(), 15 * 1000, 15 * 1000);
        }
        if (notiDid != null && notiDid.length() > 0) {
            exitDialog.show();
        }
        // "local" only hides the QR button. "cloud" prepares the message servers and loads from
        // the server. Any other mode loads from the database and opens a pending notification
        // device, or says it is not in the list.
        if ("local".equals(loginMode)) {
            ivQR.setVisibility(View.GONE);
            isLocal = true;
            if (fList.size() > 0) {
                noDeviceLayout.setVisibility(View.GONE);
            }
        } else {
            if ("cloud".equals(loginMode)) {
                //区域
                String name = session.getString("username", "");
                String mCountryCode = session.getString(name + "_country", "");
                if (TextUtils.isEmpty(mCountryCode) || "null".equals(mCountryCode)) {
                    mCountryCode = SharedPreferenceUtil.getCurCountry(getActivity()).getCountryCode();
                }
                // If the message sale URL is unknown and Api.isServerYL is false, the config is
                // fetched and messaging logs in once the URLs arrive. When isServerYL is true and
                // no message URL is known, the device URL is fetched through obsHandler.
                if (TextUtils.isEmpty(ObsServerApi.messageSaleUrl) && !Api.isServerYL()) {
                    ObsServerApi.getConfig2(getActivity(), mCountryCode, new ObsCallback() {
                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }

                        @Override
                        public void obsGetUrlSuccess() {
                            super.obsGetUrlSuccess();
                            MsgApi.login(mActivity);
                        }

                        @Override
                        public void obsLoginSuccess() {
                        }
                    });
                } else {
                    if (Api.isServerYL() && TextUtils.isEmpty(ObsServerApi.messageUrl)) {
                        ObsServerApi.getObsEurDeviceURL(getActivity(), obsHandler);
                    }
                }
                session.getBoolean("thirdLogin", false);
                ObsServerApi.getObsServerStatus(obsHandler);

                // The cloud client starts at once when the server IP is already known; otherwise
                // the IP is requested for the stored service area, defaulting to 1.
                if (ObsServerApi.OBS_SERVER_IP.length() <= 0) {
                    ObsServerApi.getObsServerURL(session.getInt("serviceArea", 1), obsHandler);
                } else {
                    DevicesManage.getInstance().initObsClient();
                }

                findDevice();
            } else {
                localDeviceRefresh();
                if (notiDid != null && notiDid.length() > 0) {
                    if(fList.map().containsKey(notiDid)){
                        if(DeviceUtils.isDualDevice(FList.getInstance().getDeviceInfoById(notiDid))){
                            Intent dulIt = new Intent(getActivity(), DualLiveActivity.class);
                            dulIt.putExtra("did", notiDid);
                            dulIt.putExtra("noti_did", notiDid);
                            startActivity(dulIt);
                            notiDid = "";
                        }else {
                            Intent it = new Intent(getActivity(), LiveOrBackActivity.class);
                            it.putExtra("did", notiDid);
                            it.putExtra("noti_did", notiDid);
                            startActivity(it);
                            notiDid = "";
                        }
                    }else {
                        ToastUtil.showToast(mActivity, getString(R.string.tips_no_device));
                    }
                }
            }
        }
    }
    /**
     * Rebuilds the list from the local database, then reloads subscription marks, the token check
     * and snapshot paths, closes the busy dialog and asks every device for its 4G card info.
     */
    private void localDeviceRefresh() {
        initCameraList();
        initSubData();
        checkDPSSub();
        updateDeviceSnapshot();
        exitDialog.dismiss();
        for (DeviceInfo device : fList.list()) {
            String ruri = "GET /Network/Interfaces/3/4GCardInfo";
            DevicesManage.getInstance().cmd902(device.getDid(), ruri, "");
        }
    }
    /**
     * Runs the full subscription check at most once per 24 hours (1000*60*60*24 = 86,400,000 ms),
     * and only when a DPS token is stored. The time is saved before the check starts, so a failed
     * check waits another day.
     */
    private void checkDPSSub() {
        long lastCheckTime = session.getLong("sub_check", -1L);
        long curTime = System.currentTimeMillis();
        //确认DPS的token信息是否存在
        dps_Token = session.getString("DPS_TOKEN", "");
        if (dps_Token.length() > 0 && curTime - lastCheckTime > 1000 * 60 * 60 * 24) {
            session.edit().putLong("sub_check", curTime).apply();
            checkDPSSubDetail();
        }
    }
    /**
     * Walks the subscribed DIDs until it has one IOT DID and one other, counting only those whose
     * saved SubInfo has dps "1". Then AiPN checks IOT subscriptions and WiPN the others on the
     * pool, and both answer through subCheckHandler.
     */
    private void checkDPSSubDetail() {
        String aipnDid = "";
        if (adapter != null && adapter.subMap.size() > 0) {
            Iterator it = adapter.subMap.keySet().iterator();
            // The loop stops as soon as both kinds are found; since WipnChkDid persists, a value
            // from an earlier call means only an IOT DID is still looked for.
            while (it.hasNext() && (TextUtils.isEmpty(WipnChkDid) || TextUtils.isEmpty(aipnDid))) {
                String key = (String) it.next();
                String subValue = session.getString(key + "_sub", "");
                if (TextUtils.isEmpty(subValue)) {
                    continue;
                }
                SubInfo subInfo = new Gson().fromJson(subValue, SubInfo.class);
                if (!"1".equals(subInfo.getDps())) {
                    continue;
                }
                if (DIDUtils.isIOT(key)) {
                    aipnDid = key;
                    LogUtils.e("aipn_", "aipnDid:" + aipnDid);
                } else {
                    WipnChkDid = key;
                    LogUtils.e("wipn_", "wipnDid:" + WipnChkDid);
                }
            }
        }
        if (aipnDid.length() > 0) {
            DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    AiPNSDK.getInstance().checkSubscribe(subCheckHandler, "DPS", "HiAi", dps_Token, "");
                    if (WipnChkDid.length() > 0) {
                        WiPNSDK.getInstance().checkSubscribe(subCheckHandler, "DPS", "HiAi", dps_Token);
                    }
                }
            });
        } else if (WipnChkDid.length() > 0) {
            DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    WiPNSDK.getInstance().checkSubscribe(subCheckHandler, "DPS", "HiAi", dps_Token);
                }
            });
        }
    }
    /**
     * Splits sub_list on commas, so "A,B" gives [A, B]. A null bundle or missing key gives an
     * empty list, while an empty string gives one empty entry, which matches no DID.
     */
    private List<String> getChkSubList(Bundle bundle) {
        List<String> list = new ArrayList<>();
        if (bundle == null) {
            return list;
        }
        String didStr = bundle.getString("sub_list");
        if (didStr != null) {
            String[] didArray = didStr.split(",");
            if (didArray.length > 0) {
                for (int idx = 0; idx < didArray.length; idx++) {
                    list.add(didArray[idx]);
                    LogUtils.e("chk_", "didArray:" + didArray[idx]);
                }
            }
        }
        return list;
    }
    /**
     * For each device marked subscribed whose DID is not in the server list (ignoring case), the
     * mark is set to 0 and the saved SubInfo removed. AIPN mode handles IOT DIDs and also drops
     * the subKey and the re-subscribe mark; WIPN mode handles the others. put only replaces values
     * of existing keys, so the iteration over the key set stays valid.
     */
    private void clearSubInfoByChk(List<String> list, String mode) {
        //如果存在已经订阅的设备，检查其订阅状态
        if (adapter.subMap.size() > 0) {
            Iterator it = adapter.subMap.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                int flag = adapter.subMap.get(key);
                if ("AIPN".equalsIgnoreCase(mode) && DIDUtils.isIOT(key) && flag == 1) {
                    boolean existed = false;
                    //不在订阅列表中的设备清除其订阅状态
                    LogUtils.e("aipn_", "clearSubInfoByChk:" + key);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equalsIgnoreCase(key)) {
                            existed = true;
                            break;
                        }
                    }
                    if (!existed) {
                        if (session != null) {
                            session.edit().remove("subKey_" + key).apply();
                        }
                        if (adapter.reSubMap.get(key) != null) {
                            adapter.reSubMap.remove(key);
                        }
                        adapter.subMap.put(key, 0);
                        session.edit().remove(key + "_sub").apply();
                    }
                }
                if ("WIPN".equalsIgnoreCase(mode) && !DIDUtils.isIOT(key) && flag == 1) {
                    boolean existed = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equalsIgnoreCase(key)) {
                            existed = true;
                            break;
                        }
                    }
                    if (!existed) {
                        adapter.subMap.put(key, 0);
                        session.edit().remove(key + "_sub").apply();
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Starts the DPS service once a token is stored. A pool thread checks every 5 seconds until
     * the app is in the foreground, then starts the service by its action, limited to this
     * package.
     */
    private void startDPSAndDeamonService() {
        //加载DPS_TOKEN数据
        if (session != null) {
            dps_Token = session.getString("DPS_TOKEN", "");
            if (TextUtils.isEmpty(dps_Token)) {
                return;
            }
        }
        //启动DPS服务
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    //如果程序在后台运行，则延迟一段时间，不启动DPS_SERVICE
                    if (DPS_Service.isAppInForeground(mActivity)) {
                        LogUtils.e("dev_", "isAppInForeground");
                        break;
                    } else {
                        LogUtils.e("dev_", "isAppInForeground false");
                        try {
                            Thread.sleep(1000 * 5);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                Intent dpsIntent = new Intent();
                dpsIntent.setAction("com.torbemex.ppcs_api.DPS_Service.START_SERVICE");
                dpsIntent.setPackage(mActivity.getPackageName());
                mActivity.startService(dpsIntent);
            }
        });
    }
    /**
     * Fast double taps are ignored. The add button waits for request code 4387, QR scanning for
     * REQUEST_ADD_QR, and the share banner for SHARE_MESSAGES, each handled in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.device_add_iv:
            case R.id.top_iv_left:
                Intent intent = new Intent(mActivity, AddDeviceActivity.class);
                startActivityForResult(intent, 4387);
                break;
            case R.id.top_iv_right:
                Intent it = new Intent(mActivity, FourWayPreviewActivity.class);
                it.putExtra("SCAN_MODE", "QR_CODE_MODE");
                startActivityForResult(it, REQUEST_ADD_QR);
                break;
            case R.id.top_iv_refresh:
                // The refresh button skips refresh()'s 3-second throttle and shows the busy dialog
                // for 1.5 seconds while the cameras are rechecked.
                mDeletingDid = null;
                queryShare();
                exitDialog.show();
                checkAllCamerasandSnapshot();
                handler.sendEmptyMessageDelayed(REQUEST_DISMISS, 1500);
                if (!session.getBoolean("autoLogin", false)) return;
                findDevice();
                break;
            case R.id.top_iv_obs:
                Intent intentObs = new Intent(mActivity, SelectObsDeviceActivity.class);
                startActivity(intentObs);
                return;
            case R.id.rl_share_messages:
                Intent messageIntent = new Intent(mActivity, ShareMessagesActivity.class);
                messageIntent.putParcelableArrayListExtra("shareList", shareList);
                startActivityForResult(messageIntent, SHARE_MESSAGES);
                break;

            default:
                break;
        }
    }
    /**
     * Skipped entirely while a delete is pending. Shared devices are skipped unless the mode is
     * cloud and attr3 is a number 0 or above. P6S DIDs are checked over P2P and the rest through
     * the server-side status check.
     */
    private void checkAllCamerasByServer() {
        LogUtils.e("rzk","mDeletingDid: "+mDeletingDid);
        if (TextUtils.isEmpty(mDeletingDid)) {
            for (DeviceInfo deviceInfo : cameras) {
                if(deviceInfo.isDeviceShared && (TextUtils.isEmpty(deviceInfo.getAttr3()) ||  "null".equals(deviceInfo.getAttr3()) || Integer.parseInt(deviceInfo.getAttr3()) < 0 ||!"cloud".equals(loginMode)))
                {
                    continue;
                }
                LogUtils.i("dev_", "checkStatus:" + deviceInfo.getDid());
                if (DIDUtils.isP6SDid(deviceInfo.getDid())) {
                    checkStatus(deviceInfo.getDid());
                } else {
                    DevicesManage.getInstance().checkServerStatus(deviceInfo.getDid());
                }
            }
        }
    }
    /**
     * Stores the session state for the engineering status line; a null result is ignored, so the
     * last known session is kept.
     */
    private void checkStatus(final String did) {
        DeviceUtils.checkDeviceStatusForCallback(did, false, state -> {
            if(state == null){
                return;
            }
            mSessionMap.put(did, state);
        });
    }
    /**
     * Formats modes 0, 1 and 2 as P2P, Relay and TCP, then the search code in hex, skipDR and the
     * remote IP. For example, mode 1 with search code 26 gives "mode: Relay, code: 0x1a, skipDR:…,
     * ip: …"; any other mode starts with ", code".
     */
    private synchronized void appendRemoteIp(TextView tvStatus, String did, Map<String, st_PPCS_Session> sessionMap) {
        if (!sessionMap.containsKey(did)) {
            return;
        }
        st_PPCS_Session state = sessionMap.get(did);
        StringBuilder statusTxt = new StringBuilder();
        if (state.getMode() == 0) {
            statusTxt.append("mode: P2P");
        } else if (state.getMode() == 1) {
            statusTxt.append("mode: Relay");
        } else if (state.getMode() == 2) {
            statusTxt.append("mode: TCP");
        }
        statusTxt.append(", code: 0x").append(Integer.toHexString(state.searchCode)).append(", skipDR:").append(state.skipDeviceRelay);
        statusTxt.append(", ip: ").append(state.getRemoteIP());

        LogUtils.e("rzk","appendRemoteIp ("+did+"): "+statusTxt.toString());
        tvStatus.setText(statusTxt.toString());
    }
    /**
     * Runs one P2P check for a known device and redraws; both branches do the same thing.
     */
    private void checkSingleCamera(String did) {
        DeviceInfo deviceInfo = fList.getDeviceInfoById(did);
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getStatus() != 1) {
            LogUtils.i("dev_", "checkStatus:" + deviceInfo.getDid());
            checkStatus(deviceInfo.getDid());
        } else {
            LogUtils.i("dev_", "checkStatus:" + deviceInfo.getDid());
            checkStatus(deviceInfo.getDid());
        }
        updateSingleRow(cameras.indexOf(deviceInfo));
    }
    /**
     * Unlike the server-only sweep, this covers every device. It shows "connecting" on rows that
     * are neither connected nor online on the server, uses P2P in local mode and for P6S DIDs, and
     * asks each single-channel device for a fresh snapshot.
     */
    private void checkAllCamerasandSnapshot() {
        for (DeviceInfo deviceInfo : cameras) {
            if (1 != deviceInfo.getStatus() && 1 != deviceInfo.getServerStatus()) {
                adapter.deviceConnecting(fList.getPosition(deviceInfo.getDid()));
            }

            String deviceId = deviceInfo.getDid();
            LogUtils.i("dev_", "checkStatus:" + deviceId);
            if ("local".equals(loginMode) || DIDUtils.isP6SDid(deviceInfo.getDid())) {
                checkStatus(deviceId);
            } else {
                DevicesManage.getInstance().checkServerStatus(deviceId);
            }
            if (deviceInfo.getChannelSize() != 1) {
                continue;
            }
            DevicesManage.getInstance().cmd902(deviceId, "GET /Snapshot/1/1/RemoteImageCaptureV2?ImageFormat=jpg HTTP/1.1", "");
        }
    }
    /**
     * The actions the receiver listens for; an action has an effect only when the receiver's
     * switch has a case for it.
     */
    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.RET_AUTHV2");
        filter.addAction("com.welteren.gcd10000.TOO_MANY_CLIENT");
        filter.addAction("com.welteren.gcd10000.GET_DEVICES_STATE");
        filter.addAction("com.welteren.gcd10000.GET_DEVICES_SERVER_STATE");
        filter.addAction("com.welteren.gcd10000.FIND_DEVICE");
        filter.addAction("com.welteren.gcd10000.RET_DEVICECAP");
        filter.addAction("com.welteren.gcd10000.RET_AUTH");
        filter.addAction("com.welteren.gcd10000.RET_DEVICEINFO");
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        filter.addAction("DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS");
        filter.addAction("SAVE_DEVICE_SNAPSHOT_SUCCESS");
        filter.addAction("APPLICATION_FRONT");
        filter.addAction("com.welteren.gcd10000.RET_SCREENSHOT_BY_HTTP");
        filter.addAction("SET_APDEVICE_SUCCESS");
        filter.addAction("DeviceAddTypeQRConnActivity_QR_ADD_AND_HOST");
        filter.addAction("unSub");
        filter.addAction("localRefresh");
        filter.addAction("UN_SUB_SUCCESS");
        filter.addAction("refresh_devices");
        BroadcastUtils.regBroadcastReceiver(getContext(), receiver, filter);

    }
    /**
     * Stops the status timer, the receiver, pending main-handler messages and the share poll, then
     * disconnects every device in the list.
     */
    @Override
    public void onDestroy() {
        Log.e("unsub","onDestroy: ");
        //取消定时刷新
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mHandler.removeCallbacks(runnable);

        disconnectAllDevices();

        super.onDestroy();
    }
    /**
     * The DIDs are collected into a separate list first, then each one is disconnected with a
     * one-element array.
     */
    private void disconnectAllDevices() {
        List<String> dids = new ArrayList<>();
        for (DeviceInfo device : fList.list()) {
            dids.add(device.getDid());
        }
        for (String did : dids) {
            String[] deviceId = new String[]{did};
            DevicesManage.getInstance().disconnectDevice(deviceId);
        }

    }
    /**
     * Hiding stops the status timer. Showing stops QR polling, restarts the timer with a 2-second
     * first tick and, in cloud mode, pushes message-server settings to every device.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (statusTimer != null) {
                statusTimer.cancel();
                statusTimer = null;
            }
        } else {
            if (qrTimerThread != null) {
                qrTimerThread.isRun = false;
                qrTimerThread = null;
            }
            if (statusTimer == null) {
                statusTimer = new Timer();
                statusTimer.schedule(new StatusTimerTask(), 2 * 1000, 15 * 1000);
            }
            if (loginMode != null && "cloud".equals(loginMode)) {
                for (DeviceInfo device : fList.list()) {
                    putMessageUrl(device);
                }
            }
        }
        isHidden = hidden;
    }
    /**
     * Request code 4387 reloads local lists. REQUEST_ADD_NORMAL and REQUEST_REFRESH resend the
     * order, and REQUEST_REFRESH with result 200 also reloads. QR and LAN results open the add
     * page with the found DID. Share results update the banner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4387:
                if ("localLogin".equals(loginMode)) {
                    localDeviceRefresh();
                }
                break;
            case REQUEST_ADD_NORMAL:
                // A device was added: the list is copied for rollback and the order is sent again
                // so the server keeps the current order.
                if (data == null || fList.size() <= 0) {
                    return;
                }
                mTempDragList.clear();
                mTempDragList.addAll(fList.list());
                sortDeviceList();
                noDeviceLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                return;
            case REQUEST_ADD_LAN:
                if (null == data) {
                    return;
                }
                if (true) {
                    String did = data.getStringExtra("DID");
                    if (!TextUtils.isEmpty(did)) {
                        Intent addIntent = new Intent(mActivity,
                                DeviceAddNormalActivity.class);
                        addIntent.putExtra("DID", did);
                        startActivityForResult(addIntent, REQUEST_ADD_NORMAL);
                    } else
                        ToastUtil.showToast(mActivity, getString(R.string.add_fial));
                }
                return;
            case REQUEST_ADD_QR:
                if (null == data) {
                    return;
                }
                if (session.getBoolean("thirdLogin", false)) {
                    session.getString("account", "");
                } else {
                    session.getString("username", "");
                }
                String content = data.getStringExtra("content");
                if (!TextUtils.isEmpty(content)) {
                    // Content containing "QRCode" is a share invitation and needs cloud login; any
                    // other content is taken to be a DID to add.
                    if (content.contains("QRCode")) {
                        if (!loginMode.equals("cloud")) {
                            ToastUtil.showToast(mActivity, getString(R.string.is_not_login));
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ReceiveShareActivity.class);
                        intent.putExtra("content", content);
                        startActivityForResult(intent, REQUEST_REFRESH);
                        return;
                    }
                    Intent intent = new Intent(mActivity,
                            DeviceAddNormalActivity.class);
                    intent.putExtra("DID", content);
                    startActivityForResult(intent, REQUEST_ADD_NORMAL);
                } else
                    ToastUtil.showToast(mActivity, getString(R.string.add_fial));
                return;
            case REQUEST_REFRESH:
                if (resultCode == 200) {
                    mTempDragList.clear();
                    mTempDragList.addAll(fList.list());
                    sortDeviceList();
                    findDevice();
                }
                return;
            case 999:
                // Result 200 from live or playback view switches the main screen's bottom tab to
                // the file page.
                if (resultCode == 200) {
                    ((MainActivity) getActivity()).buttomLayout.updateLayoutByClick("tag_file");
                    ((MainActivity) getActivity()).buttomLayout.addFragment("tag_file");
                }
                return;
            case REQUEST_MULTI_SUB:
                initSubData();
                adapter.notifyDataSetChanged();
                return;
            case SHARE_MESSAGES:
                if (data == null) {
                    return;
                }
                findDevice();
                // The share list returned by the messages page replaces the current one before a
                // fresh query runs.
                ArrayList<ShareInfo> shareList = data.getParcelableArrayListExtra("shareList");
                this.shareList.clear();
                if (shareList != null && shareList.size() > 0) {
                    this.shareList.addAll(shareList);
                    rl_share_messages.setVisibility(View.VISIBLE);
                    String text = String.format(getResources().getString(R.string.share_messages_now),this.shareList.size());
                    tv_share_messages.setText(text);

                }else
                {
                    rl_share_messages.setVisibility(View.GONE);
                }
                queryShare();
                break;
            case 108:
                if (Activity.RESULT_OK == resultCode) {
                    // Shows the busy dialog for 1.5 seconds after an edit page returns OK.
                    exitDialog.show();
                    handler.sendEmptyMessageDelayed(REQUEST_DISMISS, 1500);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Asks the server who hosts the device. With no host (empty or "null" data), addHost makes
     * this account the host. Otherwise, in cloud mode, attr3 "0" authenticates as owner with
     * attr1, and a positive attr3 authenticates as guest and tells the QR add page host binding
     * failed. With no role the add page is told it failed.
     */
    private void queryHost(String uid) {
        Map<String, Object> param = new HashMap<>();
        param.put("did", uid);
        EasyHttp.getInstance().get(mActivity, HttpConst.getUrl(HttpConst.Device.QUERY_HOST),
                param, new EasyCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        DeviceInfo deviceInfoById = FList.getInstance().getDeviceInfoById(uid);
                        String data = LoginDataUtils.getData(body);
                        if (TextUtils.isEmpty(data) || "null".equals(data)) {
                            addHost(uid);
                        } else {
                            String attr1 = "";
                            String hostType = "";

                            if (TextUtils.isEmpty(deviceInfoById.getAttr1())) {
                                attr1 = "";
                            } else {
                                attr1 = deviceInfoById.getAttr1();
                            }
                            if (TextUtils.isEmpty(deviceInfoById.getAttr3()) || "null".equals(deviceInfoById.getAttr3())) {
                                hostType = "";
                            } else {
                                if ("cloud".equals(loginMode)) {
                                    if (Integer.parseInt(deviceInfoById.getAttr3()) == 0) {
                                        hostType = "OWN";
                                    }
                                    if (Integer.parseInt(deviceInfoById.getAttr3()) > 0) {
                                        connHostFailed();
                                        hostType = "GUE";
                                    }
                                } else {
                                    hostType = "";
                                }
                            }
                            if (hostType == "") {
                                sendConnHostBroadcast(false);
                            } else {
                                DevicesManage.getInstance().verificationV2(deviceInfoById.getDid(),
                                        deviceInfoById.getUsername(), deviceInfoById.getPassword(),
                                        attr1, hostType);
                            }

                        }
                    }
                });
    }


    /**
     * Reports a failed host binding only while a QR add is in progress, and ends that add by
     * clearing addAndHostDid.
     */
    private void connHostFailed() {
        if ((addAndHostDid != null) && (addAndHostDid.length() > 0)) {
            sendConnHostBroadcast(false);
            addAndHostDid = "";
        }
    }

    /**
     * 广播主设备绑定结果
     */
    private void sendConnHostBroadcast(boolean host) {
        // The receiving add page reads the "host" extra as the result.
        Intent mIntent = new Intent();
        mIntent.putExtra("host", host);
        mIntent.setAction("DeviceAddTypeQRConnActivity_QR_CONN_HOST");
        MyApplication.app.sendBroadcast(mIntent);
    }

    /**
     * Reports the V2 auth result of the QR-added device to the add page.
     */
    private void sendConnAuthV2Broadcast(boolean authv2) {
        Intent mIntent = new Intent();
        mIntent.putExtra("authv2", authv2);
        mIntent.setAction("DeviceAddTypeQRConnActivity_QR_CONN_AUTHV2");
        MyApplication.app.sendBroadcast(mIntent);
    }

    /**
     * Reports only for the DID in the QR add flow, and clears addAndHostDid afterwards so the
     * result is sent once.
     */
    private void sendConnAuthNormalBroadcast(String did, boolean normal) {

        if (TextUtils.equals(addAndHostDid, did)) {
            Intent mIntent = new Intent();
            mIntent.putExtra("normal", normal);
            mIntent.setAction("DeviceAddTypeQRConnActivity_QR_CONNA_AUTH_NORMAL");
            MyApplication.app.sendBroadcast(mIntent);
            addAndHostDid = "";
        }
    }

    /*****************************主从设备****************************************/
    private void addHost(String uid) {
        // Makes this account the device's host, unless the device is being deleted. On success the
        // returned data becomes attr1, attr3 becomes "0", owner auth starts, and the QR add page
        // is told when this is its device. Empty data changes nothing.
        if (TextUtils.equals(mDeletingDid, uid)) return;
        addHostDid = uid;
        Map<String, Object> paramHost = new HashMap<>();
        paramHost.put("sn", HttpConst.SN);
        paramHost.put("did", uid);
        EasyHttp.getInstance().postJson(mActivity, HttpConst.getUrl("/safe/device-to-host"),
                paramHost, new EasyCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        exitDialog.dismiss();
                        String data = LoginDataUtils.getData(body);
                        DeviceInfo deviceInfoHost = fList.getDeviceInfoById(addHostDid);
                        if (!TextUtils.isEmpty(data)) {
                            deviceInfoHost.setAttr1(data);
                            deviceInfoHost.setAttr3("0");
                            DevicesManage.getInstance().verificationV2(deviceInfoHost.getDid(),
                                    deviceInfoHost.getUsername(), deviceInfoHost.getPassword(),
                                    data, "OWN");
                            if (TextUtils.equals(addAndHostDid, addHostDid)) {
                                sendConnHostBroadcast(true);
                            }
                        }
                    }

                    @Override
                    public boolean onFail(int code, String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return true;
                        }
                        exitDialog.dismiss();
                        return super.onFail(code, body);
                    }
                });
    }

    /****************** 新的删除设备接口*********************/
    private void delDeviceNew(long id, final int position) {
        // Deletes the device on the server by database id. On success it removes the row at
        // position, clears the deleting mark, disconnects, deletes its push data and snapshot
        // files, and rescans snapshot paths. position is the one captured when the delete was
        // confirmed.
        Map param = new HashMap();
        param.put("id", ("" + id));
        param.put("sn", HttpConst.SN);
        EasyHttp.getInstance().deleteForm(mActivity,
                HttpConst.getUrl(HttpConst.Account.DEVICE_DELETE), param, new EasyCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }

                        // Removing TIME_OUT with the dialog stops the 15-second timeout that
                        // DEL_PREPARE scheduled.
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            handler.removeMessages(TIME_OUT);
                        }
                        DeviceInfo deviceInfo = fList.get(position);
                        fList.delete(deviceInfo, position);
                        mDeletingDid = null;
                        DevicesManage.getInstance().disconnectDevice(new String[]{deviceInfo.getDid()});
                        if (fList.size() == 0) {
                            noDeviceLayout.setVisibility(View.VISIBLE);
                        }

                        String Did = deviceInfo.getDid();


                        DatabaseManager manager = new DatabaseManager(getActivity());

                        //删除对应的推送数据
                        manager.removePushData(Did);

                        //删除相应Did的快照
                        String screenshotRootPath = MediaManager.getRootPath(mActivity) + "/HiAi/screenshotByDevice/";
                        // The folder listing is null when the folder does not exist; then neither
                        // files nor snapshot paths are touched. Every file whose name contains the
                        // DID is deleted.
                        String[] list2del = new File(screenshotRootPath).list();
                        if (list2del != null) {
                            for (String file : list2del) {
                                if (file.contains(Did))
                                    deleteImageByPath(MediaManager.getRootPath(mActivity) + "/HiAi/screenshotByDevice/" + file);
                            }
                            //刷新快照路径
                            updateDeviceSnapshot();
                        }


                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onFail(int code, String body) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return true;
                        }
                        mDeletingDid = null;
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            handler.removeMessages(TIME_OUT);
                        }
                        return false;
                    }
                });
    }

    /**
     * Reports a status to the edit page by broadcast. An online status also carries the channel
     * count when the device is still in the list.
     */
    private static final void setEditDeviceStatus(int status, String did) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.putExtra("DID", did);
        if (status == 1) {
            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
            if (deviceInfo != null) {
                intent.putExtra("channelSize", deviceInfo.getChannelSize());
            }
        }
        intent.setAction("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * Same broadcast action as the status form above, but it carries only a boolean "tag" extra.
     */
    private static final void setEditDeviceStatus(boolean tag) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        intent.setAction("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * True for a shared device when the Wi-Fi name does not contain "ZWAP" and either attr3 is
     * missing, "null" or negative, or the login mode is not cloud. A non-numeric attr3 makes
     * parseInt throw.
     */
    private boolean isNoAccess(DeviceInfo deviceInfo) {
        return deviceInfo.isDeviceShared && !NetworkUtils.getWifiName(mActivity).contains("ZWAP") && (TextUtils.isEmpty(deviceInfo.getAttr3()) || "null".equals(deviceInfo.getAttr3()) || (Integer.parseInt(deviceInfo.getAttr3()) < 0) || !"cloud".equals(loginMode));
    }

    // 设备订阅
    private void sub(final String did, boolean isSub) {
        // Subscribes when isSub is true and unsubscribes otherwise, through DevSubManager. Each
        // call makes a CmdManager registered for the subscription actions. The callbacks update
        // subMap and reSubMap and show the results; onMiddleSubSuccess marks the row subscribed
        // before the final result.
        if (exitDialog != null) exitDialog.show();

        subCmdManager = new CmdManager();
        subCmdManager.regReceiver(mActivity, DevSubManager.ACTIONS);
        new DevSubManager(mActivity, subCmdManager, "", new OnSubResult() {
            @Override
            public void onSubError(int type) {
                if (exitDialog.isShowing()) exitDialog.dismiss();
                String msg = getString(R.string.defense_failure);
                // Error types 301 and 303 get the subcribe_error title instead of defense_failure;
                // the type number is shown in the message either way.
                if (type == 301 || type == 303) {
                    msg = getString(R.string.subcribe_error);
                }
                new AlertDialog.Builder(mActivity).setTitle(msg).setMessage(getResources().getString(R.string.sub_error_code) + ":" + type).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onUnSubError() {
                LogUtils.e("sub_", "onUnSubError type:");
                if (exitDialog.isShowing()) exitDialog.dismiss();
                AlertDialog alert = new AlertDialog.Builder(mActivity).setMessage(getResources().getString(R.string.failure__withdrawal)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alert.show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alert != null && alert.isShowing()) {
                            alert.dismiss();
                        }
                    }
                }, 5000);
            }

            @Override
            public void onMiddleSubSuccess() {
                adapter.subMap.put(did, 1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSubSuccess(int type) {
                LogUtils.e("sub_", "onSubSuccess type:" + type);
                if (exitDialog.isShowing()) exitDialog.dismiss();
                adapter.subMap.put(did, 1);
                adapter.notifyDataSetChanged();
                // Only type 1 shows a success dialog; other types just update the row.
                switch (type) {
                    case 1:
                        new AlertDialog.Builder(mActivity).setTitle(getResources().getString(R.string.defense_suc)).setMessage(getResources().getString(R.string.push_sub_success_msg4)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onUnSubSuccess() {
                LogUtils.e("sub_", "onUnSubSuccess type:");
                if (exitDialog.isShowing()) exitDialog.dismiss();
                adapter.subMap.put(did, 0);
                if (adapter.reSubMap.get(did) != null) {
                    adapter.reSubMap.remove(did);
                }
                adapter.notifyDataSetChanged();
                AlertDialog alert = new AlertDialog.Builder(mActivity).setMessage(getResources().getString(R.string.successful_withdrawal)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alert.show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alert != null && alert.isShowing()) {
                            alert.dismiss();
                        }
                    }
                }, 5000);

                Intent i = new Intent();
                i.setAction("UPDATE_ALARM_MSG");
                MyApplication.app.sendBroadcast(i);
            }

            // On timeout the marks are reloaded from storage, so the row shows the last saved
            // state instead of a guess.
            @Override
            public void onTimeout() {
                initSubData();
                adapter.notifyDataSetChanged();
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                    ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
                }
            }
        }).startSub(did, isSub);
    }

    private void unSubByDelete(String did) {
        String language = LanguageTypeUtils.getSubLanguage(mActivity);
        // Unsubscribes a device that is being deleted; every outcome is only logged, so the delete
        // goes on whatever happens here.
        new DevSubManager(mActivity, mCmdManager, language, new OnSubResult() {
            @Override
            public void onSubSuccess(int type) {

            }

            @Override
            public void onSubError(int type) {
                LogUtils.e("TAG", "onSubError = " + type);
            }

            @Override
            public void onUnSubError() {
                LogUtils.e("TAG", "onUnSubError");
            }

            @Override
            public void onUnSubSuccess() {
                LogUtils.e("TAG", "onUnSubSuccess");
            }

            @Override
            public void onMiddleSubSuccess() {
                LogUtils.e("TAG", "onMiddleSubSuccess");
            }

            @Override
            public void onTimeout() {
                LogUtils.e("TAG", "onTimeout");
            }
        }).unSubByDelete(did);
    }

    /**
     * 订阅前置操作，获取Token
     */
    private void subTokenPrepare() {
        // Without Google support a DPS token is fetched. With it, an existing FCM token configures
        // the push SDKs at once and GET_TOKEN_DOWN is sent; a missing FCM token falls back to
        // fetching a DPS token. The fetch paths show the busy dialog, except in the add-device
        // flow, and time out after 10 seconds.
        if (!isGoogleSupport) {
            if (newDevSubDid == null) {
                exitDialog.show();
            }
            handler.removeMessages(TIME_OUT);
            handler.sendEmptyMessageDelayed(TIME_OUT, 10000);
            getDPSToken();
        } else {
            if (!TextUtils.isEmpty(fcm_Token)) {
                //Token已存在，直接进行订阅
                fcmSubOrUnsubPrepare();
                handler.sendEmptyMessage(GET_TOKEN_DOWN);
            } else {
                if (newDevSubDid == null) {
                    exitDialog.show();
                }
                handler.removeMessages(TIME_OUT);
                handler.sendEmptyMessageDelayed(TIME_OUT, 10000);
                getDPSToken();
            }
        }
    }

    /**
     * Calls the visitor login endpoint for the given id. Failure posts what=-1 and a reply posts
     * what=1 with the body, both to updateVisitorLoginHandler.
     */
    private void updateVisitorLogin(long id) {

        String name;
        if (session.getBoolean("thirdLogin", false)) {
            name = session.getString("account", "");
        } else {
            name = session.getString("username", "");
        }

        Request request = new Request.Builder().url(Api.ERP_ROOT + "/api/mgr/new/updateVisitorLogin/" + id).build();

        OkhttpManager.okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = -1;
                updateVisitorLoginHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = res;

                updateVisitorLoginHandler.sendMessage(msg);

            }
        });

    }

    /**
     * 在主线程刷新设备列表
     */
    private void updateSingleRow(int pos) {

        // pos is used only in the error log; the whole list is redrawn on the UI thread, so an
        // indexOf result of -1 for a missing device still just redraws everything.
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("rzk", "pos: " + pos);
        }
    }

    /**
     * Moves stored subscription files into preferences, then for each device with saved
     * "<did>_sub" data sets its mark to 1 when DeviceUtils.isSub confirms and to 0 otherwise.
     * Devices without saved data keep whatever mark they had.
     */
    private void initSubData() {
        SubInfoUtils.convertSubFile2Session(mActivity, session);
        List<DeviceInfo> list = fList.list();
        if (list != null && list.size() > 0) {
            for (DeviceInfo info : list) {
                String did = info.getDid();
                String strData = session.getString(did + "_sub", "");
                if (!TextUtils.isEmpty(strData)) {
                    Gson gson = new Gson();
                    SubInfo subInfo = gson.fromJson(strData, SubInfo.class);
                    if (subInfo != null) {
                        if (DeviceUtils.isSub(mActivity, did)) {
                            adapter.subMap.put(subInfo.getDid(), 1);
                        } else {
                            adapter.subMap.put(did, 0);
                        }
                    }
                }
            }
        }
    }


    // 根据存储目录中快照命名情况进行更新操作
    private final void updateDeviceSnapshot() {
        if (imagePathFile == null) imagePathFile = new File(MediaManager.getRootPath(mActivity) + "/HiAi/screenshotByDevice/");
        int length = 105;
        StringBuilder sb = new StringBuilder(length);
        sb.append("file://");
        if ((paths = imagePathFile.list()) != null) {
            if (paths.length > 0) {
                for (String path : paths) {
                    if (path != null && path.length() != 0) {
                        int i = path.indexOf("_snapshot");
                        if (i != -1 && i != 0) {
                            String did = path.substring(0, i);
                            sb.setLength(length = 7);
                            sb.append(MediaManager.getRootPath(mActivity) + "/HiAi/screenshotByDevice/");
                            sb.append(path);
                            DeviceInfo deviceInfo = fList.getDeviceInfoById(did);
                            if (deviceInfo != null) deviceInfo.imagePath = sb.toString();
                        }
                    }
                }
            }
        }
    }


    /**
     * The boolean result of delete is ignored, so a file that could not be deleted is not
     * reported.
     */
    public static final void deleteImageByPath(String path) {
        File file = new File(path);
        file.delete();
    }

    /**
     * After a real pause (isResume false) the timer and a sweep restart; the first resume skips
     * this because isResume starts true. QR polling stops in both cases, and 600 ms later a
     * pending share link, if any, is checked.
     */
    @Override
    public void onResume() {
        super.onResume();

        startDPSAndDeamonService();

        if (!isResume) {
            if (statusTimer == null) {
                statusTimer = new Timer();
                statusTimer.schedule(new StatusTimerTask(), 15 * 1000, 15 * 1000);
            }

            startMills = System.currentTimeMillis();

            checkAllCamerasByServer();
        }

        if (qrTimerThread != null) {
            qrTimerThread.isRun = false;
            qrTimerThread = null;
        }
        if (fList.size() == 0) {
            noDeviceLayout.setVisibility(View.VISIBLE);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String content = MyApplication.getParam();
                String account = session.getBoolean("thirdLogin", false) ?
                        session.getString("account", "") :
                        session.getString("username", "") ;
                // Compares the 32 characters after "account=" with the lowercase hex MD5 of the
                // current account. Content without "account=" followed by at least 32
                // characters is skipped.
                if (!TextUtils.isEmpty(content)&& content.contains("account=") &&
                        content.length() >= content.indexOf("account=") + "account=".length() + 32 &&
                        !md5Decode32(account).equals(content.substring(content.indexOf("account=") + "account=".length(),content.indexOf("account=") + "account=".length() + 32))) {
                    // Without auto-login the user is only asked to log in. Otherwise the share
                    // page opens, and the stored parameter is cleared so the link is handled once.
                    if (!session.getBoolean("autoLogin", false)) {
                        ToastUtil.showToast(mActivity, getString(R.string.share_login_add_device));
                    } else {
                        Intent intent = new Intent(getActivity(), ReceiveShareActivity.class);
                        intent.putExtra("content", content);
                        startActivityForResult(intent, REQUEST_REFRESH);
                        MyApplication.setParam("");
                    }
                }
            }
        }, 600);

        isResume = true;
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, always 32 characters because values below
     * 16 get a leading zero; a byte 0x0a becomes "0a", not "a".
     */
    public String md5Decode32(String content) {
        // 获取MD5算法对象
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        // 将字符串内容转换为byte数组
        byte[] b = null;
        try {
            b = digest.digest(content.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // 将byte数组转换为16进制字符串
        StringBuilder builder = new StringBuilder(b.length * 2);
        for (byte anB : b) {
            int c = (0xFF & anB);
            if (c < 16) builder.append("0");
            builder.append(Integer.toHexString(c));
        }
        return builder.toString();
    }

    /**
     * Leaving the screen closes the alarm-reply gate and stops the status timer; onResume uses
     * isResume to know it must restart them.
     */
    @Override
    public void onPause() {
        super.onPause();

        isResume = false;
        canReceiveAlarm = false;
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
    }

    /**
     * Loads the devices from the database, repairing their order first. It adds each to FList and
     * starts a P2P check for it.
     */
    private void initCameraList() {

        List<DeviceInfo> deviceList = new DatabaseManager(getActivity()).getDeviceList();
        deviceList = checkOrder(deviceList);
        if (deviceList.size() > 0) {
            noDeviceLayout.setVisibility(View.GONE);
            for (DeviceInfo deviceInfo : deviceList) {
                fList.put(deviceInfo);
                checkStatus(deviceInfo.getDid());
            }
        } else {
            noDeviceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If any device has orderId 0, every order id is rewritten as 1..n in the current list order
     * and the list is read again from the database; otherwise the list is returned unchanged.
     */
    private List<DeviceInfo> checkOrder(List<DeviceInfo> deviceList) {
        List<DeviceInfo> list = deviceList;
        for (DeviceInfo info : list) {
            if (info.orderId == 0) {
                DatabaseManager databaseManager = new DatabaseManager(getActivity());
                int size = list.size();

                for (int i = 0; i < size; i++) {
                    databaseManager.updateOrderId(list.get(i).DBID, i + 1);
                }
                list = databaseManager.getDeviceList();
                break;
            }
        }

        return list;
    }

    /**
     * Uses the stored token when there is one. Otherwise a pool thread fetches one, saves it and
     * starts the DPS service. GET_TOKEN_DOWN is sent in both cases; on the fetch path it is sent
     * before the new token is stored.
     */
    private void getDPSToken() {
        dps_Token = session.getString("DPS_TOKEN", "");
        if (dps_Token.length() == 0) {
            DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    String _dps_token = WiPNSDK.getInstance().getDPSToken();
                    handler.sendEmptyMessage(GET_TOKEN_DOWN);
                    if (_dps_token != null && _dps_token.length() > 0) {
                        dps_Token = _dps_token;
                        session.edit().putString("DPS_TOKEN", _dps_token).apply();
                        startDPSAndDeamonService();
                    }
                }
            });
        } else {
            handler.sendEmptyMessage(GET_TOKEN_DOWN);
        }
    }

    /**
     * Points both push SDKs at the DPS agent and the current DPS token before a subscribe or
     * unsubscribe.
     */
    private void dpsSubOrUnsubPrepare() {
        WiPNSDK.getInstance().sub_token = dps_Token;
        AiPNSDK.getInstance().sub_token = dps_Token;

        WiPNSDK.getInstance().AG_Name = "DPS";
        AiPNSDK.getInstance().AG_Name = "DPS";

        WiPNSDK.gAPP_Name = "HiAi";
        AiPNSDK.g_APPName = "HiAi";
    }

    /**
     * The same setup as the DPS one, but with the FCM agent and token.
     */
    private void fcmSubOrUnsubPrepare() {
        WiPNSDK.getInstance().sub_token = fcm_Token;
        AiPNSDK.getInstance().sub_token = fcm_Token;

        WiPNSDK.getInstance().AG_Name = "FCM";
        AiPNSDK.getInstance().AG_Name = "FCM";

        WiPNSDK.gAPP_Name = "HiAi";
        AiPNSDK.g_APPName = "HiAi";
    }

    /**
     * The base fragment registers for the same actions DevSubManager uses.
     */
    @Override
    protected String[] getActions() {
        return DevSubManager.ACTIONS;
    }


    private void refreshDeviceList() {
        findDevice();
    }



    /**
     * Offers mobile-data settings or a LAN search. The search result comes back as REQUEST_ADD_LAN
     * and then opens the add page with the found DID.
     */
    private void showMobileNetIsConnDialog(){
        final CustomDialog dialog = new CustomDialog(mActivity, R.style.CommonDialogStyle, R.layout.dialog_close_mobile);
        dialog.setCanceledOnTouchOutside(true);// 触摸窗口外自动关闭
        dialog.setCancelable(true);// 设置窗口可以取消
        dialog.show();
        dialog.findViewById(R.id.mobile_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mobileIntent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
                startActivity(mobileIntent);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.mobile_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DeviceLanSearchActivity.class);
                startActivityForResult(intent, REQUEST_ADD_LAN);
                addDialog.dismiss();
                dialog.dismiss();
            }
        });
    }

    /**
     * 收到消息时关闭退出对话框
     */
    private void initHandler() {
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                exitDialog.dismiss();
            }
        };
    }

    /**
     * Takes the part before the first dash and splits it on dots. A major above 1 returns true;
     * major 1 with minor 1 or more returns true. For example, "2.0.0" and "1.1.0-x" give true,
     * "1.0.5" gives false, and a null, empty or non-numeric version gives false.
     */
    private boolean checkObsVersion(String obsVer){
        String ver = "";
        if (obsVer == null || obsVer.length() == 0)
            return false;
        try {
            String s[] = obsVer.split("-");
            ver = s[0];
            String simpleV[] = ver.split("[.]");
            int v0 = Integer.parseInt(simpleV[0]);
            if (v0 > 1)
                return true;
            int v1 = Integer.parseInt(simpleV[1]);
            if (v0 >= 1 && v1 >= 1)
                return true;
            int v2 = Integer.parseInt(simpleV[2]);
            if (v0 >= 1 && v1 >= 1 && v2 >= 0)
                return true;
        }catch (Exception e){
            return false;
        }

        return false;
    }

    /**
     * Lists each non-empty stop time under its label; with all three empty, no dialog is shown.
     */
    public static void showObsServerEnableDialog(Context context, String saleStopTime,String indexesStopTime,String storeStopTime){
        StringBuilder sb = new StringBuilder();
        if (saleStopTime.length() > 0) {
            sb.append(context.getString(R.string.obs_status_sale) + ":\n");
            sb.append(saleStopTime + "\n");
        }
        if (indexesStopTime.length() > 0) {
            sb.append(context.getString(R.string.obs_status_indexes) + ":\n");
            sb.append(indexesStopTime + "\n");
        }
        if (storeStopTime.length() > 0){
            sb.append(context.getString(R.string.obs_status_store) + ":\n");
            sb.append(storeStopTime + "\n");
        }
        if (TextUtils.isEmpty(sb.toString())){
            return;
        }
        new AlertDialog.Builder(context).setMessage(sb.toString()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Marks devices that were online before a reload as online again with their old channel count,
     * then empties the cache list. DIDs no longer in the list are skipped.
     */
    private void updateStatusByHistory(List<CamStatusCache> cacheList) {
        if (cacheList != null && cacheList.size() > 0 && fList.size() > 0){
            for (int i =  0; i < cacheList.size(); i++){
                String did = cacheList.get(i).getDid();
                int channelSize = cacheList.get(i).getChannelSize();
                DeviceInfo deviceInfo = fList.getDeviceInfoById(did);
                if (deviceInfo != null) {
                    deviceInfo.setStatus(1);
                    deviceInfo.setChannelSize(channelSize);
                }
            }
            cacheList.clear();
        }
    }

    /**
     * Only for devices whose P6SMessageV2 is "true". A shared device with attr3 "0" (owner) gets
     * the message server written directly; an unshared device has it read first and rewritten only
     * when it differs from ObsServerApi.messageUrl.
     */
    private void putMessageUrl(final DeviceInfo info) {
        if (info == null) {
            return;
        }
        if ("true".equals(info.P6SMessageV2)) {
            if (info.isDeviceShared) {
                if (!TextUtils.isEmpty(info.getAttr3()) && !"null".equals(info.getAttr3()) && Integer.parseInt(info.getAttr3()) == 0){
                    putP6SMPServerParam(info.getDid());
                }
            } else {
                getP6SMPServerParam(info.getDid());
            }
        }
    }

    private void getP6SMPServerParam(final String mDid) {
        CmdP6SMPServerParam param = new CmdP6SMPServerParam(mCmdManager);
        param.getP6SMPServerParam(mDid, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResult(String xml, Intent i) {
                // An empty server address, or one different from the current message URL, triggers
                // a write; a matching address leaves the device alone.
                mParam = XmlUtils.parseP6SMPServerParam(xml);
                if (TextUtils.isEmpty(mParam.ServerIpAndPort) || !mParam.ServerIpAndPort.equals(ObsServerApi.messageUrl)) {
                    putP6SMPServerParam(mDid);
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
            }

            @Override
            protected boolean onResponseStatus(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS s, Intent intent) {
                return true;
            }
        });
    }

    /**
     * Writes the current message URL to the device; every outcome is only logged.
     */
    private void putP6SMPServerParam(final String mDid) {
        CmdP6SMPServerParam cmd = new CmdP6SMPServerParam(mCmdManager);
        String xml = PutXMLString.getP6SMPServerParam(ObsServerApi.messageUrl);
        cmd.putP6SMPServerParam(mDid, xml, new CmdSaveCallback(mHandler) {
            @Override
            protected void onSaveSuccess(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS s, Intent intent) {
                Log.e("dq", "putP6SMPServerParam onSaveSuccess" + mDid);
            }

            @Override
            protected void onSaveFailure(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS s, Intent intent) {
                super.onSaveFailure(s, intent);
                Log.e("dq", "putP6SMPServerParam onSaveFailure" + mDid);
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                Log.e("dq", "putP6SMPServerParam onTimeOut" + mDid);
            }
        });
    }

    /**
     * Full-screen subscribe prompt. Devices with multi-channel subscription go to the per-channel
     * page, whose result reloads the marks; the others are subscribed directly.
     */
    private void showSubDialog(final DeviceInfo device) {
        final CustomDialogFullScreen dialog = new CustomDialogFullScreen(getActivity(), R.style.CommonDialogStyle, R.layout.dialog_dev_sub);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 多通道设备进入通道订阅页，其余直接订阅
                if (DeviceUtils.isMultiSubSupport(device)) {
                    Intent intent = new Intent(mActivity, NVRSubActivity.class);
                    intent.putExtra("did", device.getDid());
                    startActivityForResult(intent, REQUEST_MULTI_SUB);
                } else {
                    sub(device.getDid(), true);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the subscribed and re-subscribe marks of one DID and asks other screens to reload
     * alarm messages.
     */
    private void showUnSub(String did) {
        adapter.subMap.put(did, 0);
        if (adapter.reSubMap.get(did) != null) {
            adapter.reSubMap.remove(did);
        }
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.setAction("UPDATE_ALARM_MSG");
        MyApplication.app.sendBroadcast(intent);
    }


    /**
     * Rows read FList by position. subMap holds 1 for subscribed DIDs and 0 for unsubscribed ones;
     * reSubMap holds 1 where the re-subscribe icon shows. The shared Formatter appends to
     * builderBuilder, so each use has to be followed by setLength(0) or texts pile up.
     */
    class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

        public Map<String, Integer> subMap = new HashMap<String, Integer>();
        public Map<String, Integer> reSubMap = new HashMap<String, Integer>();

        private static final String INFO_FORMET = "%s   %s %d";
        private static final String DEFAULT_INFO_FORMET = "%s";
        private static final String DEFAULT_DRAWABLE = "drawable://2131231081";
        private final ImageLoader imageLoader = ImageLoader.getInstance();
        /**
         * Translucent black drawn over the play button and snapshot of offline rows.
         */
        private final PorterDuffColorFilter porterDuffColorFilter =
                new PorterDuffColorFilter(Color.parseColor("#77000000"), PorterDuff.Mode.SRC_ATOP);
        private final StringBuilder builderBuilder;
        private final Formatter formatter;
        private LayoutInflater inflater;
        private Context mContext;
        private String statusWeakPassword;
        private String statusConnecting;
        private String statusconnected;
        private String statusdisconnect;
        private String deviceSubNo;
        private String deviceSub;

        public DeviceListAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
            statusConnecting = context.getText(R.string.tips_wifi_connecting).toString();
            statusconnected = context.getText(R.string.connstus_connected).toString();
            statusdisconnect = context.getText(R.string.connstus_disconnect).toString();
            statusWeakPassword = context.getText(R.string.channel_weak_password).toString();

            builderBuilder = new StringBuilder();
            formatter = new Formatter(builderBuilder);
            deviceSubNo = getText(R.string.cloth_withdrawal).toString();
            deviceSub = getText(R.string.cloth_withdrawal).toString();
        }

        /**
         * Redraws only the status text as "connecting", through the payload path, without
         * rebinding the whole row.
         */
        public void deviceConnecting(int position) {
            notifyItemChanged(position, "deviceConnecting");
        }

        @Override
        public int getItemCount() {
            if (fList == null)
                return 0;
            else
                return fList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.item_device_normal, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position, List<Object> payloads) {
            // A partial update with the "deviceConnecting" payload only sets the status text; an
            // empty payload list means a full bind.
            if (payloads == null || payloads.size() == 0) {
                onBindViewHolder(holder, position);
            } else {
                switch (String.valueOf(payloads.get(0))) {
                    case "deviceConnecting":
                        holder.tvStatus.setText(statusConnecting);
                        break;
                    default:
                        break;
                }

            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Binds one row. The status text follows a priority order: server status -6, then
            // no-access shared devices, then online, then wrong password on the device hotspot. A
            // password warning may overwrite it, and engineering mode may replace it with session
            // details.
            DeviceInfo device = fList.get(position);
            String did = device.getDid();

            // A stored nickname of "null" or empty is normalised to an empty string on the device
            // itself.
            if("null".equals(device.getNickName())||TextUtils.isEmpty(device.getNickName())){
                device.setNickName("");
            }
            holder.tvName.setText(device.getNickName());
            int status = device.getStatus();
            int serverStatus = device.getServerStatus();

            if (serverStatus == -6) {
                holder.tvStatus.setText(formatter.format("%s", statusUtil(2, mContext, device)).toString());
                builderBuilder.setLength(0);
            } else if (isNoAccess(device) && device.getStatus() != 1) {
                if ("cloud".equals(loginMode)) {
                    if (status == 8) {
                        holder.tvStatus.setText(getResources().getString(R.string.device_status_abnormal));
                    }
                }
            } else if (status == 1 || serverStatus == 1) {
                // A device online on the server can still carry state 5, 7 or 8, and that reason
                // is shown instead of "connected".
                if (status == 5 || status == 7 || status == 8) {
                    holder.tvStatus.setText(formatter.format("%s", statusUtil(status, mContext, device)).toString());
                } else {
                    if (device.getChannelSize() > 1) {
                        holder.tvStatus.setText(formatter.format("%s   %s %d", statusUtil(1, mContext, device), getString(R.string.channel_count), device.getChannelSize()).toString());
                    } else {
                        holder.tvStatus.setText(formatter.format("%s", statusUtil(1, mContext, device)).toString());
                    }
                }
                builderBuilder.setLength(0);
            } else {
                if (status == 5 && NetworkUtils.getWifiName(mActivity).contains("ZWAP")) {
                    holder.tvStatus.setText(formatter.format("%s", statusUtil(status, mContext, device)).toString());
                }
                builderBuilder.setLength(0);
            }
            // An online device shows the unsafe-password text when it reported a weak password, or
            // when it rejects empty passwords, is not P6S, and the password is empty or not 8-16
            // letters and digits with at least one uppercase letter and one digit. For example,
            // "abc12345" has no uppercase letter and triggers it.
            if (status == 1 && (device.isWeakPassword || ((TextUtils.isEmpty(device.getPassword()) || !RegexUtil.matches("^(?=.*?[A-Z])(?=.*?[0-9])[0-9a-zA-Z]{8,16}$", device.getPassword()))
                    && device.RejectEmptyPassword && !DIDUtils.isP6SDid(device.getDid())))) {

                holder.tvStatus.setText(getString(R.string.pwd_not_safe));
            }
            if (session.getBoolean("engineered_mode", false)) {
                appendRemoteIp(holder.tvStatus, did, mSessionMap);
            }
            // Online devices use the scanned snapshot path; offline devices, or ones with no
            // scanned file, fall back to DeviceUtils.getSnapshot, and a load failure shows the
            // default background.
            if (device.imagePath != null && isOnline(status, serverStatus)) {
                Glide.with(mContext)
                        .load(device.imagePath)
                        .error(R.drawable.device_bg_default)
                        .into(holder.ivSnapShot);
            } else {
                Glide.with(mContext).load(DeviceUtils.getSnapshot(mActivity, did))
                        .error(R.drawable.device_bg_default)
                        .into(holder.ivSnapShot);
            }

            holder.ll_dev_sets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DevSetDialog devSetDialog = new DevSetDialog(getActivity(), device);
                    devSetDialog.setWiFi(new DevSetDialog.IOnWiFiListener() {
                        @Override
                        public void onWiFi(DevSetDialog dialog, DeviceInfo device) {
                            // Network settings need the owner: a shared device away from the
                            // hotspot needs an attr3 of exactly "0" in cloud mode.
                            if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                                    (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) != 0) || !"cloud".equals(loginMode))) {
                                ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                return;
                            }
                            Intent intent = new Intent(getActivity(), NetWorkConfigActivity.class);
                            intent.putExtra("did", device.getDid());
                            startActivity(intent);
                        }
                    });
                    devSetDialog.setShare(new DevSetDialog.IOnShareListener() {
                        @Override
                        public void onShare(DevSetDialog dialog, DeviceInfo device) {
                            Intent intent = new Intent(getActivity(), DeviceConfigActivity.class);
                            // An attr3 of "0" opens the owner's share page; any other value opens
                            // the plain share page.
                            if ("0".equals(device.getAttr3())) {
                                intent.putExtra("tag", "tag_share_host");
                            } else {
                                intent.putExtra("tag", "tag_share");
                            }
                            intent.putExtra("position", position);
                            startActivityForResult(intent, REQUEST_REFRESH);
                        }
                    });
                    devSetDialog.set4G(new DevSetDialog.IOn4GListener() {
                        @Override
                        public void on4G(DevSetDialog dialog, DeviceInfo device) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("iccid", device.iccid);
                            startActivity(intent);
                        }
                    });
                    devSetDialog.setDelete(new DevSetDialog.IOnDeleteListener() {
                        @Override
                        public void onDelete(DevSetDialog dialog, DeviceInfo device) {
                            // A device this account does not own (attr3 not "0") gets a plain
                            // confirmation dialog. An owner gets the remove dialog with the
                            // checkbox, which runs the same delete steps.
                            if (TextUtils.isEmpty(device.getAttr3()) || !"0".equals(device.getAttr3())) {
                                String resMsg;
                                if (!TextUtils.isEmpty(device.getAttr3()) && "0".equals(device.getAttr3())) {
                                    resMsg = getResources().getString(R.string.delete_tips);
                                } else {
                                    resMsg = getResources().getString(R.string.confirm_delete);
                                }
                                new AlertDialog.Builder(getActivity()).setMessage(resMsg)
                                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (loginMode.equals("cloud")) {
                                                    String wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                                                    // 当前连接的是设备AP热点
                                                    if (!TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                                                        ToastUtil.showToast(mActivity, getString(R.string.ap_tips_enabel_dele));
                                                        return;
                                                    }
                                                    handler.sendEmptyMessage(DEL_PREPARE);
                                                    if (adapter.subMap.get(did) != null && adapter.subMap.get(did) == 1) {
                                                        unSubByDelete(did);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setAction("UPDATE_ALARM_MSG");
                                                        MyApplication.app.sendBroadcast(intent);
                                                    }
                                                    delDeviceNew(fList.get(position).DBID, position);
                                                } else if (loginMode.equals("localLogin")) {
                                                    // Local login deletes from the database and the list
                                                    // at once, without a server call, then disconnects
                                                    // the device.
                                                    DatabaseManager dbManager = new DatabaseManager(getActivity());
                                                    dbManager.removeDeviceByUID(did);
                                                    dbManager.removePushData(did);
                                                    if (subMap.get(did) != null && subMap.get(did) == 1) {
                                                        unSubByDelete(did);

                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setAction("UPDATE_ALARM_MSG");
                                                        MyApplication.app.sendBroadcast(intent);
                                                    }
                                                    fList.delete(device, position);
                                                    if (fList.size() <= 0) {
                                                        noDeviceLayout.setVisibility(View.VISIBLE);
                                                    } else {
                                                        noDeviceLayout.setVisibility(View.GONE);
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    DevicesManage.getInstance().disconnectDevice(device.getDid());
                                                }
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                            } else {
                                obsIsSelect = true;
                                final CustomDialog removeDialog = new CustomDialog(getActivity(), R.style.CommonDialogStyle, R.layout.dialog_obs_remove);
                                removeDialog.setCanceledOnTouchOutside(true);
                                removeDialog.setCancelable(true);
                                removeDialog.show();

                                ImageView ivCheck = removeDialog.findViewById(R.id.obs_remove_iv);
                                TextView cancel = removeDialog.findViewById(R.id.obs_remove_cancel);
                                TextView sure = removeDialog.findViewById(R.id.obs_remove_sure);
                                removeDialog.findViewById(R.id.dialog_obs_remove).setVisibility(View.GONE);
                                ivCheck.setSelected(obsIsSelect);
                                ivCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        obsIsSelect = !obsIsSelect;
                                        ivCheck.setSelected(obsIsSelect);
                                    }
                                });
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        removeDialog.dismiss();
                                    }
                                });
                                sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (loginMode.equals("cloud")) {
                                            String wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                                            // 当前连接的是设备AP热点
                                            if (!TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                                                ToastUtil.showToast(mActivity, getString(R.string.ap_tips_enabel_dele));
                                                return;
                                            }
                                            handler.sendEmptyMessage(DEL_PREPARE);
                                            if (adapter.subMap.get(did) != null && adapter.subMap.get(did) == 1) {
                                                unSubByDelete(did);
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setAction("UPDATE_ALARM_MSG");
                                                MyApplication.app.sendBroadcast(intent);
                                            }
                                            delDeviceNew(device.DBID, position);
                                        } else if (loginMode.equals("localLogin")) {
                                            DatabaseManager dbManager = new DatabaseManager(getActivity());
                                            dbManager.removeDeviceByUID(did);
                                            dbManager.removePushData(did);
                                            if (subMap.get(did) != null && subMap.get(did) == 1) {
                                                unSubByDelete(did);

                                            } else {
                                                Intent intent = new Intent();
                                                intent.setAction("UPDATE_ALARM_MSG");
                                                MyApplication.app.sendBroadcast(intent);
                                            }
                                            fList.delete(device, position);
                                            if (fList.size() <= 0) {
                                                noDeviceLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                noDeviceLayout.setVisibility(View.GONE);
                                            }
                                            adapter.notifyDataSetChanged();
                                            DevicesManage.getInstance().disconnectDevice(device.getDid());
                                        }
                                        removeDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                    devSetDialog.setPic(new DevSetDialog.IOnPicListener() {
                        @Override
                        public void onPic(DevSetDialog dialog, DeviceInfo device) {
                            // Remote images need the owner for shared devices away from the
                            // hotspot, and the device has to be connected; otherwise the toast
                            // shows its state text.
                            if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                                    (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) != 0) || !"cloud".equals(loginMode))) {
                                ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                return;
                            }
                            if (status != 1) {
                                ToastUtil.showToast(mActivity, statusUtil(status, mContext));
                            } else {
                                Intent intent = new Intent(mContext, RemoteImageActivity.class);
                                intent.putExtra("did", did);
                                startActivity(intent);
                            }
                        }
                    });
                    devSetDialog.setCloudStorage(new DevSetDialog.IOnCloudStorageListener() {
                        @Override
                        public void onCloudShare(DevSetDialog dialog, DeviceInfo device) {
                            if (!obsServerEnable) {
                                showObsServerEnableDialog(mActivity, saleStopTime, indexesStopTime, storeStopTime);
                                ObsServerApi.getObsServerStatus(obsHandler);
                            } else {
                                Intent intent = new Intent(mActivity, ObsWebViewActivity.class);
                                intent.putExtra("did", did);
                                startActivity(intent);
                            }
                        }
                    });
                    devSetDialog.show();
                }
            });

            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickAble.isFastDoubleClick()) {
                        return;
                    }
                    // Live view opens for devices online on either side. Wrong-password devices
                    // stop with a toast. When checkConn returns 2 and default_paly is off, a
                    // cellular-data dialog asks first, and the consent is saved in "cellular".
                    if (isOnline(status, serverStatus)) {
                        if (status == 5) {
                            showToast(R.string.tips_wifi_wrongpassword);
                            return;
                        }

                        //正在使用流量播放
                        boolean cellularEe = session.getBoolean("default_paly", false);
                        if (2 == NetConnUtil.checkConn(mActivity) && !cellularEe) {
                            new AlertDialog.Builder(mActivity)
                                    .setTitle(getResources().getString(R.string.cellular_data))
                                    .setMessage(getResources().getString(R.string.cellular_data_now))
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            cellularEnable = true;
                                            SharedPreferences.Editor editor = session.edit();
                                            editor.putBoolean("cellular", true);
                                            editor.commit();
                                            Intent intent = new Intent(mContext, DeviceUtils.isDualDevice(device) ? DualLiveActivity.class : LiveOrBackActivity.class);
                                            intent.putExtra("did", device.getDid());
                                            startActivityForResult(intent, 999);
                                        }
                                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            // Live view needs a non-negative attr3 in cloud mode for shared
                            // devices away from the hotspot; guests (positive attr3) may watch.
                            if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                                    (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) < 0) || !"cloud".equals(loginMode))) {
                                ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                return;
                            }
                            if (DeviceUtils.isDualDevice(device)) {
                                Intent intent = new Intent(mContext, DualLiveActivity.class);
                                intent.putExtra("did", did);
                                intent.putExtra("isPlayBack", false);
                                startActivityForResult(intent, 999);
                            } else {
                                Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                intent.putExtra("did", did);
                                intent.putExtra("isPlayBack", false);
                                startActivityForResult(intent, 999);
                            }
                        }
                    } else {
                        ToastUtil.showToast(mActivity, statusUtil(status, mContext));
                    }
                }
            });
            holder.ll_playBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                            (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) < 0) || !"cloud".equals(loginMode))) {
                        ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                        return;
                    }
                    // attr2 is split on commas into list, which the guest checks below read.
                    String sub = device.getAttr2();
                    list.clear();
                    if (!TextUtils.isEmpty(sub)) {
                        String[] split = sub.split(",");
                        for (String num : split) {
                            list.add(num);
                        }
                    }
                    // Guests (attr3 above 0, away from the hotspot) may play back only when attr2
                    // lists "2". Others skip that check. Then a device without a cloud deviceId,
                    // or on the hotspot, plays from the device when online; otherwise playback
                    // depends on obsServerEnable.
                    if (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP") && !TextUtils.isEmpty(device.getAttr3()) && !"null".equals(device.getAttr3()) && (Integer.parseInt(device.getAttr3()) > 0)) {
                        if (list.contains("2")) {
                            if (NetworkUtils.getWifiName(getActivity()).contains("ZWAP") || device.deviceId.length() <= 0) {
                                if (isOnline(status, serverStatus)) {
                                    if (status == 5) {
                                        showToast(R.string.tips_wifi_wrongpassword);
                                        return;
                                    }
                                    if (DeviceUtils.isDualDevice(device)) {
                                        Intent intent = new Intent(mContext, DualPlaybackActivity.class);
                                        intent.putExtra("did", did);
                                        intent.putExtra("isPlayBack", true);
                                        startActivityForResult(intent, 999);
                                    } else {
                                        Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                        intent.putExtra("did", did);
                                        intent.putExtra("isPlayBack", true);
                                        startActivityForResult(intent, 999);
                                    }
                                } else {
                                    ToastUtil.showToast(mActivity, statusUtil(status, mContext));
                                }

                            } else {
                                // While the cloud server is unavailable, a connected device still
                                // plays back with obsServerEnable false; a device that is not
                                // connected shows the stop times instead and refreshes the server
                                // status.
                                if (!obsServerEnable) {
                                    if (status == 1) {
                                        Intent intent = null;
                                        if (DeviceUtils.isDualDevice(device)) {
                                            intent = new Intent(mContext, DualPlaybackActivity.class);
                                        } else {
                                            intent = new Intent(mContext, LiveOrBackActivity.class);
                                        }
                                        intent.putExtra("did", did);
                                        intent.putExtra("isPlayBack", true);
                                        intent.putExtra("obsServerEnable", false);
                                        startActivityForResult(intent, 999);
                                    } else {
                                        showObsServerEnableDialog(mActivity, saleStopTime, indexesStopTime, storeStopTime);
                                        ObsServerApi.getObsServerStatus(obsHandler);
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                    intent.putExtra("did", did);
                                    intent.putExtra("isPlayBack", true);
                                    startActivityForResult(intent, 999);
                                }
                            }
                        } else {
                            ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                        }
                    } else {
                        if (NetworkUtils.getWifiName(getActivity()).contains("ZWAP") || device.deviceId.length() <= 0) {
                            if (isOnline(status, serverStatus)) {
                                if (status == 5) {
                                    showToast(R.string.tips_wifi_wrongpassword);
                                    return;
                                }
                                Intent intent = null;
                                if (DeviceUtils.isDualDevice(device)) {
                                    intent = new Intent(mContext, DualPlaybackActivity.class);
                                } else {
                                    intent = new Intent(mContext, LiveOrBackActivity.class);
                                }
                                intent.putExtra("did", did);
                                intent.putExtra("isPlayBack", true);
                                startActivityForResult(intent, 999);
                            } else {
                                ToastUtil.showToast(mActivity, statusUtil(status, mContext));
                            }

                        } else {
                            if (!obsServerEnable) {
                                if (status == 1) {
                                    Intent intent = null;
                                    if (DeviceUtils.isDualDevice(device)) {
                                        intent = new Intent(mContext, DualPlaybackActivity.class);
                                    } else {
                                        intent = new Intent(mContext, LiveOrBackActivity.class);
                                    }

                                    intent.putExtra("did", did);
                                    intent.putExtra("isPlayBack", true);
                                    intent.putExtra("obsServerEnable", false);
                                    startActivityForResult(intent, 999);
                                } else {
                                    showObsServerEnableDialog(mActivity, saleStopTime, indexesStopTime, storeStopTime);
                                    ObsServerApi.getObsServerStatus(obsHandler);
                                }
                            } else {
                                Intent intent = new Intent(mContext, LiveOrBackActivity.class);
                                intent.putExtra("did", did);
                                intent.putExtra("isPlayBack", true);
                                startActivityForResult(intent, 999);
                            }
                        }

                    }


                }
            });
            holder.layoutSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings are refused for shared devices without a non-negative role and for
                    // guests away from the hotspot. NVR and HVR devices open their settings page.
                    // Wrong-password or offline devices open the edit page. Devices not yet in
                    // showSettingDevices wait in aiotSetting, and the rest go to the AIOT or edit
                    // page.
                    if (device.isDeviceShared && (!NetworkUtils.getWifiName(getActivity()).contains("ZWAP")) &&
                            (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) < 0) || !"cloud".equals(loginMode))) {
                        ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                        return;
                    }
                    if (!TextUtils.isEmpty(device.getAttr3()) && !NetworkUtils.getWifiName(getActivity()).contains("ZWAP")
                            && !"null".equals(device.getAttr3()) && (Integer.parseInt(device.getAttr3()) > 0)) {
                        ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                    } else {
                        boolean carryDevice = DeviceUtils.isNVR(device) || DeviceUtils.isHVR(device);
                        if (carryDevice) {
                            Intent intent = new Intent(mActivity, DeviceSettingsActivity.class);
                            intent.putExtra("deviceDid", did);
                            intent.putExtra("deviceType", DeviceUtils.isNVR(device) ? "NVR" : "HVR");
                            intent.putExtra("mac", device.mac);
                            startActivity(intent);
                        } else if (status == 5 || !isOnline(status, serverStatus)) {
                            Intent intent = new Intent(mContext, DeviceEditActivity.class);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, REQUEST_REFRESH);
                        } else if (!showSettingDevices.contains(did)) {
                            aiotSetting();
                        } else {
                            if (RegexUtil.isAIOTDevice(device) || DeviceUtils.isDualDevice(device)) {
                                Intent intent = new Intent(mContext, AiotSettingActivity.class);
                                intent.putExtra("did", did);
                                startActivityForResult(intent, REQUEST_REFRESH);
                                return;
                            } else {
                                Intent intent = new Intent(mContext, DeviceEditActivity.class);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, REQUEST_REFRESH);
                                return;
                            }
                        }

                    }
                }

                // AIOT and dual devices open their settings at once. Others show a waiting dialog
                // and poll each second on a Timer thread until showSettingDevices contains the
                // DID; on the tenth tick the poll adds the DID itself, so the wait ends within
                // about 11 seconds.
                private void aiotSetting() {
                    if (RegexUtil.isAIOTDevice(device) || DeviceUtils.isDualDevice(device)) {
                        Intent intent = new Intent(mContext, AiotSettingActivity.class);
                        intent.putExtra("did", did);
                        startActivityForResult(intent, REQUEST_REFRESH);
                        return;
                    }
                    showDialog(false, false);
                    // 每秒检查一次，10秒后放行该设备进入设置页
                    new Timer().schedule(new TimerTask() {
                        int index = 0;

                        @Override
                        public void run() {
                            index++;
                            if (showSettingDevices.contains(did)) {
                                cancel();
                                if (mActivity != null) {
                                    mActivity.runOnUiThread(() -> {
                                        // The device is looked up again by position when the wait
                                        // ends, because the list may have been reloaded during it.
                                        DeviceInfo deviceInfo = fList.get(position);
                                        dismissDialog();
                                        if (RegexUtil.isAIOTDevice(deviceInfo) || DeviceUtils.isDualDevice(deviceInfo)) {
                                            Intent intent = new Intent(mContext, AiotSettingActivity.class);
                                            intent.putExtra("did", did);
                                            startActivityForResult(intent, REQUEST_REFRESH);
                                        } else {
                                            Intent intent = new Intent(mContext, DeviceEditActivity.class);
                                            intent.putExtra("position", position);
                                            startActivityForResult(intent, REQUEST_REFRESH);
                                        }
                                    });
                                }

                            } else {
                                if (index == 10) {
                                    showSettingDevices.add(did);
                                }
                            }
                        }
                    }, 1000, 1000);
                }
            });
            // P6S devices never show the subscribe control, and local login hides both subscribe
            // and delete.
            if (DIDUtils.isP6SDid(did)) {
                holder.layoutSub.setVisibility(View.GONE);
            } else {
                holder.layoutSub.setVisibility(View.VISIBLE);
            }
            if (isLocal) {
                holder.layoutSub.setVisibility(View.GONE);
                holder.layoutDelete.setVisibility(View.GONE);
            }
            // deviceSub and deviceSubNo are loaded from the same string resource, so the label
            // text is the same in both states.
            if (subMap.get(did) != null && subMap.get(did) == 1) {
                holder.tvSub.setText(deviceSub);
            } else {
                holder.tvSub.setText(deviceSubNo);
            }
            if (reSubMap.get(did) != null && reSubMap.get(did) == 1) {
                holder.ivResub.setVisibility(View.VISIBLE);
            } else {
                holder.ivResub.setVisibility(View.GONE);
            }
            holder.layoutSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs only after the notification permission check grants permission. A
                    // subscribed device opens its push images. Otherwise multi-channel devices go
                    // to the per-channel page, and shared devices need a role. Owners and devices
                    // without a role need to be online; guests also need "6" in attr2.
                    PermissionUtils.checkNotificationPermissionByDialogV33((FragmentActivity) mActivity, yes -> {
                        if (yes) {
                            String sub = device.getAttr2();
                            list.clear();
                            if (!TextUtils.isEmpty(sub)) {
                                String[] split = sub.split(",");
                                for (String num : split) {
                                    list.add(num);
                                }
                            }
                            String wifiName = NetworkUtils.getWifiName(mActivity.getApplicationContext());
                            // 当前连接的是设备AP热点
                            if (!TextUtils.isEmpty(wifiName) && wifiName.startsWith("ZWAP_")) {
                                ToastUtil.showToast(mActivity, getString(R.string.hotspot_not_def));
                                return;
                            }
                            if (adapter.subMap.get(did) != null && adapter.subMap.get(did) == 1) {
                                Intent intent = new Intent(getActivity(), PushImgActivityNew.class);
                                intent.putExtra("did", did);
                                startActivity(intent);
                            } else {

                                if (DeviceUtils.isMultiSubSupport(device)) {  // 多通道设备走子设备订阅
                                    Intent intent = new Intent(mActivity, NVRSubActivity.class);
                                    intent.putExtra("did", device.getDid());
                                    startActivityForResult(intent, REQUEST_MULTI_SUB);
                                    return;
                                }

                                if (device.isDeviceShared && (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) < 0) || !"cloud".equals(loginMode))) {
                                    ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                    return;
                                }
                                if (TextUtils.isEmpty(device.getAttr3()) || "null".equals(device.getAttr3()) || (Integer.parseInt(device.getAttr3()) <= 0)) {
                                    if (isOnline(status, serverStatus)) {
                                        if (status == 5) {
                                            showToast(R.string.tips_wifi_wrongpassword);
                                            return;
                                        }
                                        showSubDialog(device);
                                    } else {
                                        ToastUtil.showToast(mActivity, getString(R.string.connstus_disconnect));
                                    }
                                } else {
                                    if (list.contains("6")) {
                                        if (isOnline(status, serverStatus)) {
                                            if (status == 5) {
                                                showToast(R.string.tips_wifi_wrongpassword);
                                                return;
                                            }
                                            showSubDialog(device);
                                        } else {
                                            ToastUtil.showToast(mActivity, getString(R.string.connstus_disconnect));
                                        }
                                    } else {
                                        ToastUtil.showToast(mActivity, getString(R.string.permission_no_access));
                                    }

                                }


                            }
                        }

                    });

                }
            });
            // Offline rows get the dimming filter; online rows have it removed, because recycled
            // holders keep their last filter.
            if (!isOnline(status, serverStatus)) {
                holder.ivPlay.setColorFilter(porterDuffColorFilter);
                holder.ivSnapShot.setColorFilter(porterDuffColorFilter);
            } else {
                holder.ivPlay.setColorFilter(null);
                holder.ivSnapShot.setColorFilter(null);
            }

            // The IR-cut icon shows only on single-channel devices flagged isDoubleIrcut.
            if (device.isDoubleIrcut && device.getChannelSize() == 1) {
                holder.ivIrcut.setVisibility(View.VISIBLE);
            } else {
                holder.ivIrcut.setVisibility(View.GONE);
            }
            holder.ivResub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(mActivity, getString(R.string.defense_again_tips));
                }
            });

        }

        /**
         * Maps state codes to toast text: 1 is connected, 2, 3, 4 and 6 are disconnected, 5 is
         * wrong password, 7 is too many connections, 8 is abnormal, and 0 or an unknown code is
         * "connecting".
         */
        private String statusUtil(int status, Context context) {
            if (status == 0) {
                return statusConnecting;
            }
            if (status == 1) {
                return statusconnected;
            }
            if (status == 2) {
                return statusdisconnect;
            }
            if (status == 3) {
                return statusdisconnect;
            }
            if (status == 6) {
                return statusdisconnect;
            }
            if (status == 5) {
                return context.getText(R.string.tips_wifi_wrongpassword).toString();
            }
            if (status == 4) {
                return statusdisconnect;
            }
            if (status == 7) {
                return context.getText(R.string.connstus_connection_too_many).toString();
            }
            if (status == 8) {
                return getString(R.string.device_status_abnormal);
            }
            return statusConnecting;
        }

        /**
         * Row version of the mapping: unknown codes show "disconnected" instead of "connecting".
         * States 5 and 7 read "connected (reason)". A shared device without a valid attr3 shows
         * state 5 as disconnected.
         */
        private String statusUtil(int status, Context context, DeviceInfo device) {
            if (status == 0) {
                return statusConnecting;
            }
            if (status == 1) {
                return statusconnected;
            }
            if (status == 2 || status == 3 || status == 4 || status == 6) {
                return statusdisconnect;
            }
            if (status == 5) {
                // A shared device without a valid attr3 value, or outside cloud login, is shown as disconnected
                if (device.isDeviceShared && (TextUtils.isEmpty(device.getAttr3())
                        || "null".equals(device.getAttr3()) || Integer.parseInt(device.getAttr3()) < 0
                        || !"cloud".equals(loginMode))) {
                    return statusdisconnect;
                }
                return getString(R.string.connstus_connected) + "("
                        + context.getText(R.string.tips_wifi_wrongpassword).toString() + ")";
            }
            if (status == 7) {
                return getString(R.string.connstus_connected) + "("
                        + context.getText(R.string.connstus_connection_too_many).toString() + ")";
            }
            if (status == 8) {
                return context.getText(R.string.device_status_abnormal).toString();
            }
            return statusdisconnect;
        }

        /**
         * A device counts as online when either the P2P state or the server status is 1, so a
         * server-online device can be played even before P2P connects.
         */
        private boolean isOnline(int status, int serverStatus) {
            return status == 1 || serverStatus == 1;
        }

        /**
         * Holds the views of one row; several of them are looked up here but not bound in
         * onBindViewHolder.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvStatus;
            ImageView ivPlay;
            RelativeLayout layoutDevice;
            LinearLayout layoutSet;
            ImageView ivSub;
            TextView tvSub;
            ImageView ivSnapShot;
            LinearLayout layoutSub;
            LinearLayout layoutDelete;
            ImageView ivWifi;
            LinearLayout ll_playBack;
            ImageView ivIrcut;
            ImageView ivResub;
            LinearLayout layoutRemoteImage;
            ImageView iv_4gcard;
            ImageView ivShare;
            LinearLayout ll_dev_sets;

            public ViewHolder(View view) {
                super(view);
                tvName = view.findViewById(R.id.item_device_name);
                tvStatus = view.findViewById(R.id.item_device_status);
                ivPlay = view.findViewById(R.id.item_device_play);
                layoutDevice = view.findViewById(R.id.item_device_layout);
                layoutSet = view.findViewById(R.id.device_set);
                ivSub = view.findViewById(R.id.item_device_sub);
                tvSub = view.findViewById(R.id.item_device_sub_tv);
                ivSnapShot = view.findViewById(R.id.item_device_snapshot);
                layoutSub = view.findViewById(R.id.item_device_sub_layout);
                layoutDelete = view.findViewById(R.id.item_device_delete_layout);
                ivWifi = view.findViewById(R.id.item_dev_ap_iv);
                ll_playBack = view.findViewById(R.id.ll_playBack);
                ivIrcut = view.findViewById(R.id.item_dev_ircut_iv);
                ivResub = view.findViewById(R.id.item_dev_resub_iv);
                layoutRemoteImage = view.findViewById(R.id.ll_remote_picture);
                iv_4gcard = view.findViewById(R.id.iv_4gcard);
                ivShare = view.findViewById(R.id.item_dev_share_iv);
                ll_dev_sets = view.findViewById(R.id.ll_dev_sets);
            }
        }

    }

}
