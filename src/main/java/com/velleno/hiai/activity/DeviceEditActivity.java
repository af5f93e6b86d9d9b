/*
 * Shows and edits one camera or recorder, chosen by its index in the shared FList device list. The
 * name, user and password fields are saved to the cloud, to preferences or to a local database,
 * depending on a stored mode, and rows open per-feature config screens. setUpListeners loads the
 * device and may run a reconnect check first; actionAfterConn then asks the device for its
 * settings. The replies arrive as broadcasts that one receiver routes by type into labels and
 * shared fields such as cap, mEmail and updateList. A main-looper handler drives the busy dialog
 * and its timeout, and a background thread fetches upgrade-server data that starts the
 * firmware-list exchange.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.Api;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.reconn.ReConnCallback;
import com.velleno.hiai.controller.reconn.ReConnectManager;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.fragment.DeviceHVRFragment;
import com.velleno.hiai.gson.EasyGson;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.kotlin.activity.aiotSetting.OSDNameActivity;
import com.velleno.hiai.model.Attr5DeviceInfoTypeBean;
import com.velleno.hiai.model.BASIC;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.DeviceInfoCGI;
import com.velleno.hiai.model.GRAPTH;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.ALARM_AUDIO;
import com.velleno.hiai.model.xmlconfig.CFG_4GCARD;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.EMAIL;
import com.velleno.hiai.model.xmlconfig.FTP;
import com.velleno.hiai.model.xmlconfig.INFO_4GCARD;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE;
import com.velleno.hiai.utils.BitmapUtils;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields such as cap, mEmail, infoCgi, grapth, info and updateList start null and are set only
 * when the matching reply arrives. Code that reads them either checks for null first or runs from
 * a row that the same reply made visible.
 */
public class DeviceEditActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Request lines passed to cmd902 as a method plus device path, with an empty body argument.
     * Replies come back through GET_SET_CONFIG_BY_HTTP and are routed by the *_XML names, which
     * are matched as substrings of the reply's XML type, not compared exactly.
     */
    private final static String GET_ALARM = "GET /Pictures/1/Motion";
    private final static String GET_ALARM_XML = "Motion";
    private static final String GET_PEOPLEL_XML = "PeopleDetect";
    private static final String GET_SH_XML = "ShakingHead";
    private static final String GET_IRCUT_XML = "IrCutFillter";
    private static final String GET_IRCUT = "GET /Images/1/IrCutFilter";
    private static final String GET_SNAPSHOT = "GET /Snapshot/Config";
    private final static String GET_EMAIL = "GET /Network/Email";
    private final static String GET_ALARM_AUDIO = "GET /System/AudioAlarmConfig";
    private final static String GET_EMAIL_XML = "EMail";
    private final static String GET_FTP = "GET /Network/FTP";
    private final static String GET_FTP_XML = "FTP";
    private final static String GET_4GCARD_INFO = "GET /Network/Interfaces/3/4GCardInfo";
    private final static String GET_UPDATELIST = "GET /System/CloudUpgradeFirmwareList?VersionType=";
    private final static String GET_UPDATELIST_ALL = "GET /System/CloudUpgradeFirmwareList?VersionType=all";
    private final static String GET_UPDATELIST_XML = "FirmwareList";
    /**
     * Matched against the requestURL of a ResponseStatus, not a type. An error status for the
     * firmware-list request falls back to asking for the IR-cut setting, so the settings chain
     * still moves on.
     */
    private final static String GET_UPDATELIST_XML_ERROR = "/System/CloudUpgradeFirmwareList";
    /**
     * Request line for pushing upgrade-server data. UpdateServerThread appends a blank line and
     * the downloaded body. The _XML twin below identifies the device's ResponseStatus for this
     * PUT.
     */
    private final static String PUT_UPDATESERVER = "PUT /System/CloudUpgradeServerInfo";
    private final static String PUT_UPDATESERVER_XML = "/System/CloudUpgradeServerInfo";
    private final static String GET_MIRROR = "GET /Images/1/Basic";
    private static final String GET_MIRROR_XML = "Basic";
    private final static String GET_DEVCAP = "GET /System/DeviceCap";
    /**
     * A ResponseStatus whose requestURL contains this path also triggers the IR-cut request.
     */
    private final static String PUT_DEVCAP_XML = "/System/DeviceCap";
    /**
     * 'Device' is a substring of 'DeviceInfo', so the receiver tests for DeviceInfo first. Moving
     * that check below this one would send device-info replies to the capability parser.
     */
    private final static String GET_DEVCAP_XML = "Device";
    private final static String GET_4GCARD = "4GCardInfo";

    private static final String TAG = "DeviceEditActivity";

    /**
     * Handler message codes. EDIT_PREPARE shows the busy dialog and schedules EDIT_FINISHED
     * fifteen seconds later. TIME_OUT closes the dialog without a message. EDIT_FINISHED closes it
     * with a timeout toast, but only if it is still showing.
     */
    private final static int EDIT_PREPARE = 110;
    private final static int TIME_OUT = 0;
    private final static int EDIT_FINISHED = 120;
    private static final int REQUEST_CODE_SET = 901;   //跳转Activity Request Code
    private static final int REQUEST_CODE_SET_GRAPTH = 907;//报警抓拍页面
    private static final int REQUEST_CODE_SET_IRCUT = 900; //跳转Activity  红外of探测灵敏度
    private static final int REQUEST_CODE_SET_PEOPLE = 906; //跳转Activity  人形侦测
    private static final int REQUEST_CODE_SET_MIRROR = 899; //跳转Activity  镜像翻转
    private static final int REQUEST_CODE_SET_TIME = 898; //设备时间
    private static final int REQUEST_CODE_SET_EMAIL = 902; //跳转Activity  邮件发送
    private static final int REQUEST_CODE_SET_FTP = 903; //跳转Activity  FTP
    private static final int REQUEST_CODE_SET_ALARM_AUDIO = 905; //跳转Activity  报警音频设置
    private static final int REQUEST_CODE_SET_MOVE = 904; //跳转Activity  移动侦测布防区域
    private static final int REQUEST_CODE_SECURITY = 909; //设备密码
    private static final int REQUEST_EMAIL_UNBOUND = 908; //邮件解除绑定

    /**
     * When this request returns result code 200, this screen also returns 200 and closes; see
     * onActivityResult.
     */
    private static final int REQUEST_REFRESH = 130;    //更新列表

    private SharedPreferences session;

    private EditText edtUserName;
    private EditText edtSecurityCode;
    private EditText edtNickName;
    private TextView tvAlarmAudio;
    private TextView tvSdcard;
    private TextView tvApMode;
    private TextView tvEmail;
    private TextView dev_alarm_graph_tv;
    private TextView dev_set_hd_tv;
    private TextView ivUpdate;
    private TextView tvIRCut;
    private TextView tvMirror;
    private TextView tvInfoVersion;
    private TextView tvTime;
    private TextView tvOnffline;
    private TextView tvOfflineVersion;
    private TextView tvOfflineSn;
    private TextView tvOfflinemac;
    private TextView tvMove;
    private TextView tvFtp;
    private TextView tvStatus;
    private TextView tvDevicePassword;
    private LinearLayout wifiConfig;
    private LinearLayout dev_set_hd_layout;
    private LinearLayout dev_alarm_graph_layout;
    private View layoutOffline;
    private View layoutRegionalProtection;
    private View layout4gIccid;
    private TextView tvDidTitle;
    private TextView tvDid;
    private LinearLayout tvGetStatus;
    private ImageView ivQR;
    private LinearLayout layoutCommon;
    private LinearLayout layoutIpc;
    private LinearLayout layoutHVR;
    private LinearLayout layoutSecurity;
    private LinearLayout layoutObs;
    private LinearLayout layoutRecord;
    private LinearLayout layoutIRCut;
    private LinearLayout layoutInfo;
    private LinearLayout layoutDevInfo;
    private LinearLayout layoutMirror;
    private LinearLayout layoutOSD;
    private LinearLayout layoutTime;
    private LinearLayout layoutNet;
    private LinearLayout layoutStream;
    private LinearLayout layoutSDCard;
    private LinearLayout layoutEmail;
    private LinearLayout layoutFamily;
    private LinearLayout layoutFtp;
    private LinearLayout layoutMove;
    private LinearLayout layoutAudio;
    private LinearLayout layoutCapture;
    private LinearLayout layoutUpdate;
    private LinearLayout layoutPtz;
    private LinearLayout layoutAlarmAudio;
    private LinearLayout layoutMore;
    private LinearLayout layouthd;
    private TextView tvMore;
    private TextView tvCopy;
    private TextView tv4gIccid;
    private LinearLayout dev_4gcard_layout;
    private TextView dev_set_4gcard_tv;

    private DeviceHVRFragment hvrFragment;

    /**
     * The FList entry at index position, set in setUpListeners. quit changes its name, user and
     * password in place before the cloud save is sent.
     */
    private DeviceInfo device;
    /**
     * Lets onDestroy unregister only a receiver that was registered. Calling unregisterReceiver on
     * a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean isRegFilter = false;
    /**
     * Set once showIPCSettings runs, and forwarded to the device-info screen as the extra 'ipc'.
     */
    private boolean ipc = false;
    /**
     * Firmware version taken from RET_DEVICEINFO or from the DeviceInfo reply. It is compared with
     * the first firmware-list entry and handed to UpdateActivity.
     */
    private String curVersion;
    /**
     * Cleared in onPause and set in onResume. HTTP config replies are handled only while it is
     * true, so replies that arrive while a config screen is in front are dropped. onActivityResult
     * re-requests several of those values afterwards.
     */
    private boolean isResume = true;
    /**
     * Firmware list from the last accepted FirmwareList reply. It is null until one arrives and
     * can be passed to UpdateActivity as null.
     */
    private List<UPDATE_FIRMWARE> updateList;
    /**
     * When true, a firmware-list reply opens UpdateActivity at once and then empties updateList.
     * When false, the reply continues the settings chain by asking for the IR-cut mode.
     */
    private boolean positiveUpdate = false;
    /**
     * Index into FList taken from the launching intent. Most config screens receive it so they
     * look up the same device.
     */
    private int position;
    /**
     * The password that quit saves. It is seeded from the device in setUpListeners and replaced by
     * the trimmed security-code field text whenever that field changes.
     */
    private String etPwd = "";
    /**
     * When true, the next IR-cut reply also requests the snapshot, motion, email and FTP settings,
     * then clears the flag so this happens once.
     */
    private boolean moreSetFresh = false;
    private EMAIL mEmail;
    /**
     * Command manager used only for the reconnect check. It stays null unless checkDev ran, and
     * onDestroy unregisters it when present.
     */
    private CmdManager cmdManagerForRecoo;
    private INFO_4GCARD info;
    private DEV_CAP cap;
    private CFG_4GCARD cfg;
    private PEOPLE people;
    private GRAPTH grapth;
    private DeviceInfoCGI infoCgi;

    /**
     * Makes showHVRSettings register the channel-list receiver only once, even if it runs more
     * than once, and tells onDestroy whether to unregister it.
     */
    private boolean isRegFilterManager = false;

    /**
     * Cancelable loading dialog shown while the reconnect check runs. Each reconnect callback
     * dismisses it, and actionAfterConn closes it as well.
     */
    private Dialog defaultDialog;
    /**
     * The one receiver for the device replies registered in regFilter. Every broadcast it gets
     * counts as the end of a pending request: the busy dialog is closed and its pending timeout
     * message is removed before the action is examined.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                // Removing EDIT_FINISHED keeps the fifteen-second timeout from showing its toast
                // after a reply has already arrived.
                handler.removeMessages(EDIT_FINISHED);
            }
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            String action = intent.getAction();
            String result = intent.getStringExtra("result");
            // Device-info replies are filtered by DID, so broadcasts for other devices in the list
            // do not overwrite this screen's version label.
            if (action.equals("com.welteren.gcd10000.RET_DEVICEINFO")) {
                String didStr = intent.getStringExtra("DID");
                if (device == null || didStr.equals(device.getDid())) {
                    curVersion = intent.getStringExtra("version");
                    tvInfoVersion.setText(curVersion);
                }
            } else if (action.equals(RET_UPDATE_DEVICE_STATUS_SUCCESS)) {
                // A missing status extra reads as -1 and is ignored. A missing channelSize
                // defaults to 1, which selects the single-channel settings.
                int intStatus = intent.getIntExtra("status", -1);
                int channelSize = intent.getIntExtra("channelSize", 1);
                if (intStatus != -1) {
                    setEditStatus(intStatus);
                    // Status 1, which setEditStatus shows as connected, re-requests device info
                    // and shows the settings for the channel count. Any other status hides both
                    // the IPC and HVR sections.
                    if (intStatus == 1) {
                        DevicesManage.getInstance().cmd902(device.getDid(), "GET /System/DeviceInfo", "");
                        if (channelSize == 1) {
                            showIPCSettings();
                        } else {
                            showHVRSettings();
                        }
                        layoutOffline.setVisibility(View.GONE);
                        ToastUtil.showToast(DeviceEditActivity.this, getString(R.string.get_device_status));
                    } else {
                        hideIPCSettings();
                        hideHVRSettings();
                    }
                }
            } else if (action.equals("com.welteren.gcd10000.RET_GET_DEVICETIME")) {   //获取设备时间
                GregorianCalendar gc = (GregorianCalendar) intent
                        .getSerializableExtra("time");
                if ("ok".equals(result)) {
                    int year = gc.get(GregorianCalendar.YEAR);
                    // GregorianCalendar numbers months from zero, hence the +1. Only the time part
                    // is zero-padded: month index 2, day 7 at 9:05:03 shows as '<year>-3-7
                    // 09:05:03'.
                    int month = gc.get(GregorianCalendar.MONTH) + 1;
                    int day = gc.get(GregorianCalendar.DAY_OF_MONTH);
                    int hour = gc.get(GregorianCalendar.HOUR_OF_DAY);
                    int minute = gc.get(GregorianCalendar.MINUTE);
                    int second = gc.get(GregorianCalendar.SECOND);
                    String timeString = String
                            .format("%02d:%02d:%02d", hour, minute, second);
                    tvTime.setText(year + "-" + month + "-" + day + " "
                            + timeString);
                }
            } else if (action.equals("com.welteren.gcd10000.RET_GET_MIRROR_MODE")) {   //镜头翻转产看
                if ("ok".equals(result)) {
                    String mode = intent.getStringExtra("mode");
                    // This broadcast spells the modes with hyphens ('up-down', 'left-right'). The
                    // HTTP Basic reply handled further down uses 'updown' and 'leftright'. An
                    // unknown mode leaves the label unchanged.
                    if ("up-down".equals(mode)) {
                        tvMirror.setText(getString(R.string.dev_mirror_mode_up_down));
                    } else if ("left-right".equals(mode)) {
                        tvMirror.setText(getString(R.string.dev_mirror_mode_left_right));
                    } else if ("center".equals(mode)) {
                        tvMirror.setText(getString(R.string.dev_mirror_mode_center));
                    }
                }
            } else if (action.equals("com.welteren.gcd10000.RET_DEVICECAP")) {   //获取设备具备的能力
                String didStr = intent.getStringExtra("DID");
                // Only a capability reply for this device that reports an SD card shows the
                // capture row. It also asks for the SD-card sizes, whose reply fills tvSdcard.
                if (device != null && didStr.equals(device.getDid())) {
                    String sd = intent.getStringExtra("sd");
                    if ("yes".equals(sd)) {
                        layoutCapture.setVisibility(View.VISIBLE);
                        DevicesManage.getInstance().getSDcardInfo(device.getDid());
                    }
                }
            } else if (action.equals("com.welteren.gcd10000.RET_GET_NETWORK_INFO")) {   //获取设备wifi类型
                if ("ok".equals(result)) {
                    String mode = intent.getStringExtra("apMode");
                    // 'AP' and 'unknown' get their own text; any other mode value is shown as
                    // station mode.
                    if (mode.equals("AP")) {
                        tvApMode.setText(getString(R.string.wifi_type_ap));
                    } else if (mode.equals("unknown")) {
                        tvApMode.setText(getText(R.string.unknown));
                    } else {
                        tvApMode.setText(getString(R.string.wifi_type_sta));
                    }
                }
            } else if (action.equals("com.welteren.gcd10000.RET_GET_SDCARD_INFO")) {   //获取具有SDcard信息
                String stResult = intent.getStringExtra("result");
                if ("ok".equals(stResult)) {
                    // Both sizes are parsed from strings, divided by 1024 twice and rounded
                    // half-up to two decimals. Example: total '31250000' gives 29.802…, shown as
                    // 29.8; available '10485760' gives 10.0. The label then reads '10.0 / 29.8 G'.
                    double total = Double.parseDouble(intent.getStringExtra("total")) / 1024 / 1024;
                    BigDecimal bg = new BigDecimal(total);
                    total = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double available = Double.parseDouble(intent.getStringExtra("available")) / 1024 / 1024;
                    bg = new BigDecimal(available);
                    available = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tvSdcard.setText(available + " / " + total + " G");
                }
            } else if (action.equals("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP") && isResume) {  //http方式获取设备信息
                // Replies carry the device id. A reply with no id, or with another device's id, is
                // ignored.
                String deviceId = intent.getStringExtra("deviceId");
                if (deviceId == null || !deviceId.equals(device.getDid())) {
                    return;
                }


                String httpInfo = intent.getStringExtra("http");
                // When checkInvalid returns false, handling ends here; only replies it accepts go
                // on to type detection.
                if (!HttpUtils.checkInvalid(httpInfo)) {
                    return;
                }

                String tag = intent.getStringExtra("tag");
                // The XML body is pulled out of the raw HTTP text, and its type picks the branch
                // below. Types are tested with contains in a fixed order and each branch returns,
                // so the first match wins.
                String xml = HttpUtils.getResponseXML(httpInfo);
                String type = HttpUtils.getHttpXmlInfo(xml);//获取xml 类型
                if (type == null) {
                    return;
                }
                LogUtils.e("dev_", xml);
                // Reply to getMirrorCgi. The flip mode maps onto the same three labels as the
                // broadcast path.
                if (type.contains(GET_MIRROR_XML)) {
                    BASIC model = ModelConverter.convertXml(xml, BASIC.class);
                    if (model == null) {
                        return;
                    }

                    String mode = model.flipMode;
                    if ("updown".equals(mode)) {
                        tvMirror.setText(getString(R.string.dev_mirror_mode_up_down));
                    } else if ("leftright".equals(mode)) {
                        tvMirror.setText(getString(R.string.dev_mirror_mode_left_right));
                    } else if ("center".equals(mode)) {
                        tvMirror.setText(getString(R.string.dev_mirror_mode_center));
                    }

                    return;
                }
                // Tested before the 'Device' capability check because that shorter name is
                // contained in this one. The parsed info is kept so copyDevInfo can add the serial
                // number.
                if (type.contains("DeviceInfo")) {
                    infoCgi = EasyGson.fromJson(ModelConverter.xmlToJson(xml), DeviceInfoCGI.class);
                    if (infoCgi != null) {
                        curVersion = infoCgi.softWareVersion;
                        tvInfoVersion.setText(curVersion);
                    }
                    return;
                }
                // The capability reply drives several rows. People detection shows the
                // human-detection row, region support toggles the regional-protection row, and
                // cloud upgrade starts the update-server exchange.
                if (type.contains(GET_DEVCAP_XML)) {
                    cap = XmlUtils.parseCAP(xml);
                    if (cap != null) {
                        if (cap.PeopleDetect) {
                            dev_set_hd_layout.setVisibility(View.VISIBLE);
                        }
                        if ("true".equalsIgnoreCase(cap.cloud_upgrade)) {
                            // For P6S ids the branch returns here. The update row, the email label
                            // and the regional-protection row are then not updated from this
                            // reply.
                            if (DIDUtils.isP6SDid(deviceId)) {
                                return;
                            }
                            // A single-channel device shows the update row. A multi-channel device
                            // is told instead through an HVR_CHANNEL_MANAGER broadcast with result
                            // 'update'.
                            if (device != null && device.getChannelSize() == 1) {
                                layoutUpdate.setVisibility(View.VISIBLE);
                            } else {
                                //NVR，通道管理
                                Intent managerIntent = new Intent();
                                managerIntent.putExtra("result", "update");
                                managerIntent.setAction("HVR_CHANNEL_MANAGER");
                                MyApplication.app.sendBroadcast(managerIntent);
                            }
                            //请求服务器地址
                            UpdateServerThread thread = new UpdateServerThread();
                            // The thread downloads server data and pushes it to the device. The
                            // device's ResponseStatus for that PUT then triggers the firmware-list
                            // request.
                            thread.start();
                        }

                        // The email label depends on both cap and mEmail, and either reply may
                        // come first, so it is drawn here as well as in the EMail branch.
                        // Shaking-head devices show the sender address or 'not bound'; other
                        // devices show enabled or off.
                        if (mEmail != null) {
                            if (cap != null && "true".equalsIgnoreCase(cap.isShakingHead)) {
                                if (!TextUtils.isEmpty(mEmail.smtpServer) && !TextUtils.isEmpty(mEmail.senderAdd)) {
                                    tvEmail.setText(mEmail.senderAdd);
                                } else {
                                    tvEmail.setText((getResources().getText(R.string.not_bind)));
                                }
                            } else {
                                if (mEmail.enable) {
                                    tvEmail.setText(getString(R.string.dev_email_enable));
                                } else {
                                    tvEmail.setText(getString(R.string.off));
                                }
                            }
                        }
                        UIUtils.setVisibility(layoutRegionalProtection, cap.PolygonRegion);
                    }
                    return;
                }
                // The PeopleDetect enable flag sets the human-detection label. The parsed object
                // is kept in the people field.
                if (type.contains(GET_PEOPLEL_XML)) {
                    people = XmlUtils.parsePeople(xml);
                    if (people.Enable) {
                        dev_set_hd_tv.setText(getResources().getString(R.string.dev_email_enable));
                    } else {
                        dev_set_hd_tv.setText(getResources().getString(R.string.off));
                    }
                    return;
                }
                // Each known Mode string maps to one label. An unknown mode leaves the previous
                // text, which onActivityResult clears before it re-requests the mode.
                if (type.contains(GET_IRCUT_XML)) {
                    IRCUT irCutFilter = ModelConverter.convertXml(xml, IRCUT.class);
                    if (irCutFilter != null) {
                        String ircutMode = irCutFilter.Mode;
                        if ("color".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.config_ircut_night_color));
                        } else if ("intelligent".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.config_ircut_night_intelligence));
                        } else if ("passivity".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.dev_ircut_mode_auto_passive));
                        } else if ("day".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.dev_ircut_mode_daytime));
                        } else if ("night".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.dev_ircut_mode_night));
                        } else if ("initiative".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.dev_ircut_mode_auto_active));
                        } else if ("time".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.dev_ircut_mode_timing));
                        } else if ("variableinfraredlight".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.dev_ircut_red));
                        } else if ("variablewhitelight".equals(ircutMode)) {
                            tvIRCut.setText(getString(R.string.dev_ircut_white));
                        } else if (TextUtils.equals("normal white", ircutMode)) {
                            tvIRCut.setText(getString(R.string.ordinary_white_light));
                        }
                    } else {
                        Log.e("test_ircut", "test_ircut=null  http=" + httpInfo + "  tag=" + tag);
                    }
                    // When moreSetFresh is set, this reply also sends the snapshot, motion, email
                    // and FTP requests. The flag is then cleared so the extra requests go out
                    // once.
                    if (moreSetFresh) {
                        DevicesManage.getInstance().cmd902(device.getDid(), GET_SNAPSHOT, "");
                        DevicesManage.getInstance().cmd902(device.getDid(), GET_ALARM, "");
                        DevicesManage.getInstance().cmd902(device.getDid(), GET_EMAIL, "");
                        DevicesManage.getInstance().cmd902(device.getDid(), GET_FTP, "");
                        moreSetFresh = false;
                    }
                    return;
                }
                // The parsed email settings are kept in mEmail for setEmail and the HVR fragment.
                // The label follows the same rule as in the capability branch.
                if (type.contains(GET_EMAIL_XML)) {
                    mEmail = XmlUtils.parseEmail(xml);
                    if (mEmail != null) {
                        if (cap != null && "true".equalsIgnoreCase(cap.isShakingHead)) {
                            if (!TextUtils.isEmpty(mEmail.smtpServer) && !TextUtils.isEmpty(mEmail.senderAdd)) {
                                tvEmail.setText(mEmail.senderAdd);
                            } else {
                                tvEmail.setText((getResources().getText(R.string.not_bind)));
                            }
                        } else {
                            if (mEmail.enable) {
                                tvEmail.setText(getString(R.string.dev_email_enable));
                            } else {
                                tvEmail.setText(getString(R.string.off));
                            }
                        }
                    }
                    return;
                }

                if (type.contains(GET_FTP_XML)) {
                    FTP model = XmlUtils.parseFTP(xml);
                    if (model != null) {
                        if (model.enable) {
                            tvFtp.setText(getString(R.string.dev_email_enable));
                        } else {
                            tvFtp.setText(getString(R.string.off));
                        }
                    }
                    return;
                }

                // ShakingHead replies are consumed here and return, so they never reach the
                // 'Motion' check below.
                if (type.contains(GET_SH_XML)) {
                    XmlUtils.parseFTP(xml);
                    return;
                }

                if (type.contains(GET_ALARM_XML)) {
                    MOVE models = XmlUtils.parseMove(xml);
                    if (models != null) {
                        if (models.enable) {
                            tvMove.setText(getString(R.string.dev_email_enable));
                        } else {
                            tvMove.setText(getString(R.string.off));
                        }
                    }
                    return;
                }
                // An empty or unparsable list skips the badge and the stored list, but when
                // positiveUpdate is false it still requests the IR-cut mode.
                if (type.contains(GET_UPDATELIST_XML)) {
                    List<UPDATE_FIRMWARE> list = XmlUtils.parseFirmwares(xml);
                    if (list != null && list.size() > 0) {
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.dismiss();
                        }
                        // For shaking-head devices, the branch returns when checkVersion reports
                        // an old or unreadable version and the app language is not simplified
                        // Chinese. That return also skips storing the list and the IR-cut request.
                        if (device != null && device.isShakingHead) {    //非国内版本隐藏摇头机的升级信息
                            if (checkVersion(curVersion) && LanguageTypeUtils.initLanguageActivity(DeviceEditActivity.this) != LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE) {
                                return;
                            }
                        }
                        // Only the first entry is compared. curVersion '2.1.0-12345678xy' becomes
                        // 'V2.1.0' plus '12345678', and the badge appears unless the entry's
                        // Version is exactly 'V2.1.0 12345678'. A version without '-' never shows
                        // the badge.
                        UPDATE_FIRMWARE up = list.get(0);
                        if (curVersion != null && curVersion.length() > 0) {
                            if (curVersion.split("-").length > 1) {
                                String a = "V" + curVersion.split("-")[0];
                                String b = curVersion.split("-")[1].substring(0, 8);
                                if (!up.Version.equals(a + " " + b)) {
                                    ivUpdate.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        updateList = list;
                        if (positiveUpdate) {
                            Intent i = new Intent(DeviceEditActivity.this, UpdateActivity.class);
                            i.putExtra("list", (Serializable) list);
                            i.putExtra("did", device.getDid());
                            i.putExtra("curVersion", curVersion);
                            startActivity(i);
                            updateList.clear();
                        }
                    }
                    // Without a positive update, the IR-cut request continues the settings chain.
                    if (!positiveUpdate) {
                        DevicesManage devicesManage = DevicesManage.getInstance();
                        devicesManage.cmd902(device.getDid(), GET_IRCUT, "");
                    }
                    return;
                }
                // A disabled alarm sound shows one fixed text. Otherwise the Type string picks the
                // label, and an unknown type leaves the old text.
                if (type.contains("AudioAlarm")) {
                    ALARM_AUDIO audio = XmlUtils.parseAlarmAudio(xml);
                    if (audio != null) {
                        if (!audio.Enable) {
                            tvAlarmAudio.setText(getString(R.string.record_mode_disable));
                        } else {
                            if ("alarm".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.audio_alarm));
                            } else if ("dog".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_dog));
                            } else if ("custom".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_custom));
                            } else if ("warning area".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_warning));
                            } else if ("monitoring area".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_monitoring));
                            } else if ("welcome".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_welcome));
                            } else if ("Deep Water Warning".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_DeepWater));
                            } else if ("Private territory".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_PrivateTerritory));
                            } else if ("danger zone".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_DangerZone));
                            } else if ("Valuable objects".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_ValuableObjects));
                            } else if ("High Warning".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_HighWarning));
                            } else if ("Private Parking".equals(audio.Type)) {
                                tvAlarmAudio.setText(getString(R.string.dev_audio_PrivateParking));
                            }
                        }
                    }
                    return;
                }

                // ResponseStatus replies are routed by the request URL they answer. Status '0' for
                // the server PUT requests the default firmware list. A capability PUT or a
                // firmware-list error falls back to the IR-cut request. Any other status starting
                // with '180' closes the update dialog with a timeout toast.
                if (type.contains("ResponseStatus")) {
                    RESPONSESTATUS status = XmlUtils.parseResponse(xml);
                    if (status.requestURL.contains(PUT_UPDATESERVER_XML)) {
                        if ("0".equals(status.statusCode)) {
                            //请求更新列表
                            DevicesManage.getInstance().cmd902(device.getDid(), "GET /System/CloudUpgradeFirmwareList?VersionType=default HTTP/1.1", "");
                        }
                    } else if (status.requestURL.contains(PUT_DEVCAP_XML)) {
                        DevicesManage.getInstance().cmd902(device.getDid(), GET_IRCUT, "");
                    } else if (status.requestURL.contains(GET_UPDATELIST_XML_ERROR)) {
                        DevicesManage.getInstance().cmd902(device.getDid(), GET_IRCUT, "");
                    } else {
                        if (status.statusCode.startsWith("180")) {
                            if (updateDialog != null && updateDialog.isShowing()) {
                                updateDialog.dismiss();
                            }
                            ToastUtil.showToast(DeviceEditActivity.this, getString(R.string.request_timeout));
                        }
                    }
                    return;
                }

                // A 4G reply with an ICCID shows the 4G row. Clicks on that row read info.ICCID,
                // which relies on this branch having set info.
                if (type.contains(GET_4GCARD)) {
                    info = XmlUtils.parse4GCARDInfo(xml);
                    if (info != null && !TextUtils.isEmpty(info.ICCID)) {
                        dev_4gcard_layout.setVisibility(View.VISIBLE);
                        dev_set_4gcard_tv.setText(info.ICCID);
                    }
                    return;
                }
                // A snapshot reply shows the graph row with its count, or with an empty label when
                // the count is '0' or missing. A failed parse hides the row. grapth is passed to
                // the graph screen and updated from that screen's result.
                if (type.contains("SnapshotConfig")) {
                    grapth = XmlUtils.parseGRAPTH(xml);
                    if (grapth != null) {
                        dev_alarm_graph_layout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(grapth.SnapshotCount) && !"0".equals(grapth.SnapshotCount)) {
                            dev_alarm_graph_tv.setText(grapth.SnapshotCount);
                        } else {
                            dev_alarm_graph_tv.setText("");
                        }
                    } else {
                        dev_alarm_graph_layout.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Non-cancelable busy dialog, created on first use by actionAfterConn or EDIT_PREPARE. The
     * receiver closes it on any reply, and EDIT_FINISHED closes it after fifteen seconds.
     */
    private Dialog exitDialog;
    private Runnable exitRunable = new Runnable() {
        @Override
        public void run() {
            if (exitDialog.isShowing()) { //检查OK键是否生效
                handler.sendEmptyMessage(TIME_OUT);
            }
        }
    };


    /**
     * Asks for the full channel list. The GET_FRONT_DEVICE_LIST reply is handled by
     * receiverChnanekManager.
     */
    private void getChannelSum() {
        DevicesManage.getInstance().getChanelList(device.getDid(), "all");
    }

    /**
     * Separate receiver for the channel list. An 'ok' result is passed on as an
     * HVR_CHANNEL_MANAGER broadcast with result 'channel'; other results are ignored.
     */
    BroadcastReceiver receiverChnanekManager = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.welteren.gcd10000.GET_FRONT_DEVICE_LIST")) {
                String result = intent.getStringExtra("result");
                if (result.equals("ok")) {
                    Intent managerIntent = new Intent();
                    managerIntent.putExtra("result", "channel");
                    managerIntent.setAction("HVR_CHANNEL_MANAGER");
                    MyApplication.app.sendBroadcast(managerIntent);
                }

            }
        }
    };

    /**
     * Called only from showHVRSettings, which checks isRegFilterManager first. The flag also lets
     * onDestroy unregister this receiver.
     */
    public void regFilterChannelMannager() {
        isRegFilterManager = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welteren.gcd10000.GET_FRONT_DEVICE_LIST");
        BroadcastUtils.regBroadcastReceiver(this, receiverChnanekManager, intentFilter);
    }

    /**
     * Subscribes receiver to the device-reply actions. setUpListeners calls it only when a device
     * exists at the given index.
     */
    public void regFilter() {
        isRegFilter = true;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welteren.gcd10000.RET_DEVICEINFO");
        intentFilter.addAction(RET_UPDATE_DEVICE_STATUS_SUCCESS);
        intentFilter.addAction("com.welteren.gcd10000.RET_GET_DEVICETIME");//获取设备时间
        intentFilter.addAction("com.welteren.gcd10000.RET_DEVICECAP");
        intentFilter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        intentFilter.addAction("com.welteren.gcd10000.RET_GET_NETWORK_INFO");    //获取设备Wifi模式
        intentFilter.addAction("com.welteren.gcd10000.RET_GET_SDCARD_INFO");  //获取SDcard信息


        BroadcastUtils.regBroadcastReceiver(this, receiver, intentFilter);
    }

    @Override
    protected void clickRight() {
        // The save icon ignores repeated taps, then saves through quit(true).
        if (!DoubleClickAble.isPlayDoubleClick())
            quit(true);
    }

    @Override
    public void setUpView() {
        // Binds the view fields and sets the copy and password listeners without reading device.
        // Text that depends on the device is filled in by setUpListeners and actionAfterConn.
        setCommonTitle(R.string.EditCamera);
        setRightImage(R.drawable.iv_save);
        commonTitle.resetRightMargin();

        edtUserName = findViewById(R.id.edtUserName);
        edtSecurityCode = findViewById(R.id.edtSecurityCode);
        edtNickName = findViewById(R.id.edtNickName);
        session = PreferenceManager.getDefaultSharedPreferences(this);

        tvStatus = findViewById(R.id.tv_device_status);
        tvGetStatus = findViewById(R.id.tv_get_status);
        layoutHVR = findViewById(R.id.dev_edit_hvr_layout);
        dev_set_hd_layout = findViewById(R.id.dev_set_hd_layout);
        layoutTime = findViewById(R.id.dev_set_time_layout);
        layoutObs = findViewById(R.id.dev_set_obs_record_layout);
        layoutFamily = findViewById(R.id.dev_set_family_layout);
        layoutSecurity = findViewById(R.id.dev_set_security_layout);
        layoutMirror = findViewById(R.id.dev_set_mirror_layout);
        layoutIRCut = findViewById(R.id.dev_set_ircut_layout);
        layoutInfo = findViewById(R.id.dev_set_info_layout);
        layoutDevInfo = findViewById(R.id.dev_info_layout);
        layoutOSD = findViewById(R.id.dev_set_osd_layout);
        layoutStream = findViewById(R.id.dev_set_stream_layout);
        layoutSDCard = findViewById(R.id.dev_set_sdcard_layout);
        layoutRecord = findViewById(R.id.dev_set_record_layout);
        wifiConfig = findViewById(R.id.dev_wifi_config);
        layoutEmail = findViewById(R.id.dev_set_email_layout);
        layoutFtp = findViewById(R.id.dev_set_ftp_layout);
        layoutMove = findViewById(R.id.dev_set_move_layout);
        layoutRegionalProtection = findViewById(R.id.dev_regional_protection_layout);
        dev_alarm_graph_layout = findViewById(R.id.dev_alarm_graph_layout);
        // Same view id as dev_set_hd_layout, so both fields point at the human-detection row.
        layouthd = findViewById(R.id.dev_set_hd_layout);
        layoutCommon = findViewById(R.id.dev_edit_common_set);
        layoutIpc = findViewById(R.id.dev_edit_ipc_layout);
        layoutUpdate = findViewById(R.id.dev_update_layout);
        layoutNet = findViewById(R.id.dev_set_network_layout);
        layoutAudio = findViewById(R.id.dev_set_audio_layout);
        layoutCapture = findViewById(R.id.dev_set_capture_layout);
        layoutPtz = findViewById(R.id.dev_ptz_layout);
        layoutAlarmAudio = findViewById(R.id.dev_alarm_audio_layout);
        dev_4gcard_layout = findViewById(R.id.dev_4gcard_layout);
        layoutMore = findViewById(R.id.edit_more_layout);
        tvMore = findViewById(R.id.edit_more_tv);
        dev_set_4gcard_tv = findViewById(R.id.dev_set_4gcard_tv);
        ivQR = findViewById(R.id.acti_edit_did_iv);
        tvDidTitle = findViewById(R.id.edit_did_title);
        tvDid = findViewById(R.id.acti_edit_did);
        tvInfoVersion = findViewById(R.id.dev_set_info_tv);
        tvTime = findViewById(R.id.dev_set_time_tv);
        tvMirror = findViewById(R.id.dev_set_mirror_tv);
        tvIRCut = findViewById(R.id.dev_set_ircut_tv);
        ivUpdate = findViewById(R.id.dev_set_update_iv);
        dev_set_hd_tv = findViewById(R.id.dev_set_hd_tv);
        tvEmail = findViewById(R.id.dev_set_email_tv);
        tvFtp = findViewById(R.id.dev_set_ftp_tv);
        tvMove = findViewById(R.id.dev_set_move_tv);
        tvApMode = findViewById(R.id.dev_wifi_mode);
        tvSdcard = findViewById(R.id.dev_set_sdcard_tv);
        tvAlarmAudio = findViewById(R.id.dev_set_alarm_audio_tv);
        dev_alarm_graph_tv = findViewById(R.id.dev_alarm_graph_tv);
        tvDevicePassword = findViewById(R.id.dev_set_security_text);

        layoutOffline = findViewById(R.id.layout_offline);
        tv4gIccid = findViewById(R.id.edit_offline_4g_iccid_tv);
        tvOnffline = findViewById(R.id.dev_offline_info_tv);
        tvOfflineVersion = findViewById(R.id.dev_offline_version);
        tvOfflineSn = findViewById(R.id.dev_offline_dev_seriaNo);
        tvOfflinemac = findViewById(R.id.dev_offline_dev_mac);
        layout4gIccid = findViewById(R.id.edit_offline_4g_iccid_layout);
        tvCopy = findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener((v) -> {
            copyDevInfo();
        });

        //根据语言设置文案
        if (LanguageTypeUtils.isEnglish(mContext)) {
            tvDevicePassword.setText("Device Password");
        }

        // The watcher keeps etPwd equal to the trimmed field text. quit saves etPwd, so text in
        // this field reaches the save only through this listener.
        edtSecurityCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etPwd = s.toString().trim();
            }
        });
    }

    /**
     * Builds a plain-text summary with one 'Label:value' per line and skips empty values. The
     * first line has no leading line break, so when the DID is empty the text starts with a line
     * break before 'Version:'.
     */
    private void copyDevInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(device.getDid())) {
            stringBuilder.append("DID:");
            stringBuilder.append(device.getDid());
        }
        if (!TextUtils.isEmpty(device.version)) {
            stringBuilder.append("\nVersion:");
            stringBuilder.append(device.version);
        }
        if (!TextUtils.isEmpty(device.getModel())) {
            stringBuilder.append("\nModel:");
            stringBuilder.append(device.getModel());
        }
        // The serial number comes from the DeviceInfo reply and is left out until that reply has
        // set infoCgi.
        if (infoCgi != null) {
            stringBuilder.append("\nSerial Number:");
            stringBuilder.append(infoCgi.serialNum);
        }
        if (!TextUtils.isEmpty(device.mac)) {
            stringBuilder.append("\nMac:");
            stringBuilder.append(device.mac);
        }
        if (!TextUtils.isEmpty(device.iccid)) {
            stringBuilder.append("\nICCID:");
            stringBuilder.append(device.iccid);
        }
        // The host line is added only for shared devices whose attr3 parses to 0. It shows the
        // stored account after a third-party login or when the username is longer than 26
        // characters; otherwise it shows the username.
        if (device.isDeviceShared) {
            if (!TextUtils.isEmpty(device.getAttr3())) {
                int attr3 = Integer.parseInt(device.getAttr3());
                if (attr3 == 0) {
                    //主账号
                    String username = session.getString("username", "");
                    String userImage = "";
                    if (session.getBoolean("thirdLogin", false)) {
                        userImage = session.getString("account", "");
                    } else {
                        if (!TextUtils.isEmpty(username) && username.length() > 26) {
                            userImage = session.getString("account", "");
                        } else {
                            userImage = session.getString("username", "");
                        }
                    }
                    stringBuilder.append("\nHost:");
                    stringBuilder.append(userImage);
                }
            }
        }
        // setPrimaryClip with the same text replaces what setText put there, so the clipboard ends
        // up holding a plain-text clip of content.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String content = stringBuilder.toString();
        cmb.setText(content);
        ClipData clipData = ClipData.newPlainText(null, content);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast(this, getResources().getString(R.string.dev_info_copy_success));
    }

    /**
     * 显示IPC参数设置
     */
    private void showIPCSettings() {
        // Marks the device as single-channel for the info screen and sends the settings requests.
        // Their replies come back asynchronously and in no guaranteed order, which is why the
        // receiver handles each type on its own.
        layoutIpc.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(getString(R.string.more));
        ipc = true;
        // Only AP devices get the Wi-Fi row and a network-card query, whose reply fills the Wi-Fi
        // mode label.
        if (device.isAPDevice()) {
            wifiConfig.setVisibility(View.VISIBLE);
            DevicesManage.getInstance().getNetcardInfo(device.getDid());
        }
        if (device.isAudioSupport) {
            layoutAlarmAudio.setVisibility(View.VISIBLE);
        }
        DevicesManage.getInstance().cmd902(device.getDid(), GET_ALARM_AUDIO, "");//获取报警信息
        DevicesManage.getInstance().cmd902(device.getDid(), GET_ALARM, "");//获取报警信息
        DevicesManage.getInstance().cmd902(device.getDid(), GET_SNAPSHOT, "");//抓拍信息
        DevicesManage.getInstance().cmd902(device.getDid(), GET_ALARM, "");//获取报警信息

        DevicesManage.getInstance().cmd902(device.getDid(), GET_EMAIL, "");//获取邮件服务器信息
        DevicesManage.getInstance().cmd902(device.getDid(), GET_FTP, "");//FTP服务器信息

        DevicesManage.getInstance().cmd902(device.getDid(), "GET /Pictures/1/PeopleDetect", "");//hd

        DevicesManage.getInstance().cmd902(device.getDid(), GET_4GCARD_INFO, "");//4G卡信息
        DevicesManage.getInstance().cmd902(device.getDid(), GET_DEVCAP, "");

        DevicesManage.getInstance().getDeviceSysTime(device.getDid());//获取设备时间
        getMirrorCgi();
        // getDeviceCap and the GET_DEVCAP request are separate. The first is answered as
        // RET_DEVICECAP (SD card); the second is answered as an HTTP DevCap reply (detection,
        // upgrade, regions).
        DevicesManage.getInstance().getDeviceCap(device.getDid());
        DevicesManage.getInstance().cmd902(device.getDid(), "GET /System/DeviceInfo", "");
    }

    /**
     * 隐藏设备编辑项目
     */
    private void hideIPCSettings() {
        layoutIpc.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        layoutMore.setVisibility(View.GONE);
        layoutCommon.setVisibility(View.GONE);
    }

    /**
     * 显示HVR通道管理设置
     */
    private void showHVRSettings() {
        // A new fragment replaces the previous one on each call. commitAllowingStateLoss lets the
        // commit go through even when the status reply arrives after the activity state was saved.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hvrFragment = new DeviceHVRFragment(this);
        hvrFragment.setPosition(position);
        // The fragment's cloud-update action opens UpdateActivity marked isNvr, with whatever
        // updateList holds at that moment; before any firmware-list reply that is null.
        hvrFragment.setOnCloudUpdateClickListener(new DeviceHVRFragment.OnCloudUpdateClick() {
            @Override
            public void callback() {
                Intent i = new Intent(DeviceEditActivity.this, UpdateActivity.class);
                i.putExtra("list", (Serializable) updateList);
                i.putExtra("did", device.getDid());
                i.putExtra("curVersion", curVersion);
                i.putExtra("isNvr", true);
                startActivity(i);
            }
        });
        // Same email rule as the label: only a shaking-head device with both an SMTP server and a
        // sender set counts as bound.
        if (cap != null && "true".equalsIgnoreCase(cap.isShakingHead)) {
            if (mEmail != null && !TextUtils.isEmpty(mEmail.smtpServer) && !TextUtils.isEmpty(mEmail.senderAdd)){
                hvrFragment.setEmail(true);
            } else {
                hvrFragment.setEmail(false);
            }
        } else {
            hvrFragment.setEmail(false);
        }
        ft.replace(R.id.dev_edit_hvr_layout, hvrFragment);
        ft.commitAllowingStateLoss();
        layoutHVR.setVisibility(View.VISIBLE);
        // Register before requesting the channel list so its reply cannot arrive before the
        // receiver is listening.
        if (!isRegFilterManager) regFilterChannelMannager();
        getChannelSum();

        DevicesManage.getInstance().cmd902(device.getDid(), "GET /System/DeviceCap/1", "");
        DevicesManage.getInstance().cmd902(device.getDid(), "GET /System/DeviceInfo", "");
    }

    /**
     * 隐藏视频通道管理设置
     */
    private void hideHVRSettings() {
        layoutHVR.setVisibility(View.GONE);
    }

    @Override
    public void setUpListeners() {

        // Created only once, so calling this again reuses the same dialog.
        if (defaultDialog == null) {
            defaultDialog = new Dialog(this, R.style.CommonDialogStyle);
            defaultDialog.setContentView(R.layout.dialog_layout);
            defaultDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            defaultDialog.setCancelable(true);
            defaultDialog.setCanceledOnTouchOutside(true);
        }

        Intent intent = getIntent();
        // The launching intent must carry an Integer 'position'; the device is the FList entry at
        // that index.
        position = (Integer) intent.getExtras().get("position");
        device = FList.getInstance().get(position);

        // When no device exists at that index, everything below is skipped, including receiver
        // registration and actionAfterConn. The rows then get no click listeners.
        if (device != null) {
            regFilter();  //注册广播
            edtUserName.setText(device.getUsername());
            // Moves the cursor to the end of the prefilled text.
            edtUserName.setSelection(device.getUsername().length());
            etPwd = device.getPassword();
            edtNickName.setText(device.getNickName());
            edtNickName.setSelection(device.getNickName().length());
            tvOnffline.setText(device.getModel());
            tvOfflineSn.setText(device.serial_no);
            tvOfflinemac.setText(device.mac);

            //设置设备版本之前，先判断是否为客户订制
            setDeviceVersion();

            //判断是否是公版
            if (DIDUtils.isP6SDid(device.getDid())) {
                // For P6S devices the id holds an address after the 'p6s---' prefix, so only the
                // part after the prefix is shown, under an IP/Domain title.
                tvDidTitle.setText("IP/Domain");
                String tempDid = device.getDid().replace("p6s---", "");
                tvDid.setText(tempDid);
            } else {
                tvDid.setText(device.getDid());
            }
            // The QR image encodes the raw DID, prefix included, at 400 by 400 pixels; tapping it
            // opens QRActivity.
            ivQR.setImageBitmap(BitmapUtils.generateBitmap(device.getDid(), 400, 400));
            ivQR.setOnClickListener(this);

            // The offline ICCID row is shown only for a non-empty value other than 'No Sim Card'.
            if (!TextUtils.isEmpty(device.iccid) && !"No Sim Card".equals(device.iccid)) {
                layout4gIccid.setVisibility(View.VISIBLE);
                tv4gIccid.setText(device.iccid);
            }

            // Status codes 5 and 7 (wrong password and too many connections in setEditStatus) skip
            // the reconnect check, as does any case other than status 1 or server status 1. Those
            // two cases run checkDev behind the loading dialog, and its callbacks call
            // actionAfterConn.
            if (device.getStatus() == 5 || device.getStatus() == 7) {
                actionAfterConn();
            } else if (device.getStatus() == 1 || device.getServerStatus() == 1) {
                //重新连接
                defaultDialog.show();
                checkDev(device.getDid());
            } else {
                actionAfterConn();
            }
        }


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Runs once the connection question is settled, from setUpListeners or a reconnect callback.
     * It refreshes the offline info and, for status 1, shows the settings that match the channel
     * count. It attaches the row click listeners, so the rows do nothing until it has run.
     */
    private void actionAfterConn() {
        /***
         * 设备连接成功后，做的操作
         */
        if (defaultDialog != null && defaultDialog.isShowing()) {
            defaultDialog.dismiss();
        }

        if (device != null) {
            tvOnffline.setText(device.getModel());
            tvOfflineSn.setText(device.serial_no);
            tvOfflinemac.setText(device.mac);

            setDeviceVersion();

            // Status 1 with one channel shows the IPC settings; with several channels it shows the
            // HVR fragment. Any other status shows neither.
            if (device.getChannelSize() == 1 && device.getStatus() == 1)
                showIPCSettings();
            if (device.getChannelSize() > 1 && device.getStatus() == 1)
                showHVRSettings();
            // Creates the busy dialog here too, so the receiver and EDIT_FINISHED find it even if
            // EDIT_PREPARE never ran.
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.CommonDialogStyle);
                exitDialog.setContentView(R.layout.dialog_layout);
                exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                exitDialog.setCancelable(false);
            }
            setEditStatus(device.getStatus());
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        tvGetStatus.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
        layoutObs.setOnClickListener(this);
        layoutFamily.setOnClickListener(this);
        layoutSecurity.setOnClickListener(this);
        layoutMirror.setOnClickListener(this);
        layoutIRCut.setOnClickListener(this);
        layoutInfo.setOnClickListener(this);
        layoutDevInfo.setOnClickListener(this);
        layoutOSD.setOnClickListener(this);
        layoutStream.setOnClickListener(this);
        layoutSDCard.setOnClickListener(this);
        layoutRecord.setOnClickListener(this);
        wifiConfig.setOnClickListener(this);
        layoutEmail.setOnClickListener(this);
        layoutFtp.setOnClickListener(this);
        layoutMove.setOnClickListener(this);
        layoutRegionalProtection.setOnClickListener(this);
        dev_alarm_graph_layout.setOnClickListener(this);
        layouthd.setOnClickListener(this);
        layoutUpdate.setOnClickListener(this);
        layoutNet.setOnClickListener(this);
        layoutAudio.setOnClickListener(this);
        layoutCapture.setOnClickListener(this);
        layoutPtz.setOnClickListener(this);
        layoutAlarmAudio.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        dev_4gcard_layout.setOnClickListener(this);

    }

    /**
     * Registers a fresh CmdManager for the reconnect actions and starts the check for did. Success
     * and failure both lead to actionAfterConn, and success also hides the offline block. A rebind
     * prompt unregisters the manager and closes the screen.
     */
    private void checkDev(String did) {
        cmdManagerForRecoo = new CmdManager();
        cmdManagerForRecoo.regReceiver(this, ReConnectManager.ACTIONS);

        new ReConnectManager(this, cmdManagerForRecoo, mCmdHandler, new ReConnCallback() {

            @Override
            public void onReConnectSuccess() {
                super.onReConnectSuccess();
                defaultDialog.dismiss();
                actionAfterConn();
                layoutOffline.setVisibility(View.GONE);
            }

            @Override
            public void onReConnectFailed() {
                super.onReConnectFailed();
                defaultDialog.dismiss();
                showToast(R.string.device_connect_failed);
                actionAfterConn();
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                defaultDialog.dismiss();
                showToast(R.string.device_connect_failed);
                actionAfterConn();
            }

            @Override
            public void onReBindTip() {
                super.onReBindTip();
                defaultDialog.dismiss();
                cmdManagerForRecoo.unRegReceiver();
                finish();
            }
        }).checkFirst(did);
    }

    /**
     * devInfo holds JSON. When it parses with isCustom '1' and a non-empty custom version, that
     * version is shown; every other case shows device.version.
     */
    private void setDeviceVersion() {
        if (device.devInfo != null) {
            Attr5DeviceInfoTypeBean attr5DeviceInfoTypeBean = GsonUtils.fromJson(device.devInfo, Attr5DeviceInfoTypeBean.class);
            if (attr5DeviceInfoTypeBean != null && attr5DeviceInfoTypeBean.getIsCustom() != null && attr5DeviceInfoTypeBean.getIsCustom().equals("1")) {
                if (!TextUtils.isEmpty(attr5DeviceInfoTypeBean.getCustomVersion())) {
                    tvOfflineVersion.setText(attr5DeviceInfoTypeBean.getCustomVersion());
                } else {
                    //如果訂制版本为空，则显示公版版本
                    tvOfflineVersion.setText(device.version);
                }
            } else {
                tvOfflineVersion.setText(device.version);
            }
        } else {
            tvOfflineVersion.setText(device.version);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back discards edits: quit(false) finishes with RESULT_CANCELED, and the super call still
        // gets the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View vs) {

        // Taps that come too soon after the previous one are dropped, so a row cannot open its
        // screen twice.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }

        switch (vs.getId()) {

            case R.id.dev_4gcard_layout:    //设备4G卡接口
                Intent intentIccid = new Intent(this, DeviceConfigActivity.class);
                intentIccid.putExtra("tag", "tag_iccid");
                intentIccid.putExtra("position", position);
                // Reachable only after the 4G reply has set info with a non-empty ICCID, because
                // that reply is what shows this row.
                intentIccid.putExtra("ICCID", info.ICCID);
                startActivity(intentIccid);
                break;
            case R.id.top_iv_right:
                quit(true);
                break;
            case R.id.acti_edit_did_iv:
                Intent i = new Intent(this, QRActivity.class);
                i.putExtra("did", device.getDid());
                startActivity(i);
                break;
            case R.id.dev_alarm_audio_layout:   //报警提示音配置
                Intent intentAlarmAudio = new Intent(this, DeviceConfigActivity.class);
                intentAlarmAudio.putExtra("tag", "tag_alarm_audio");
                intentAlarmAudio.putExtra("position", position);
                if (cap != null) {
                    // isShakingHead goes along as the raw capability string, and only once a
                    // capability reply has set cap.
                    intentAlarmAudio.putExtra("isShakingHead", cap.isShakingHead);
                }
                startActivityForResult(intentAlarmAudio, REQUEST_CODE_SET_ALARM_AUDIO);
                break;
            case R.id.dev_set_family_layout:
                Intent intentFamily = new Intent(this, DeviceConfigActivity.class);
                intentFamily.putExtra("tag", "tag_family");
                intentFamily.putExtra("position", position);
                startActivity(intentFamily);
                break;
            case R.id.dev_info_layout:
                Intent intent = new Intent(this, DeviceConfigActivity.class);
                intent.putExtra("tag", "tag_info");
                intent.putExtra("ipc", ipc);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            case R.id.dev_wifi_config:
                Intent wifiConfigIntent = new Intent(this, NetWorkConfigActivity.class);
                wifiConfigIntent.putExtra("did", device.getDid());
                startActivity(wifiConfigIntent);
                break;
            case R.id.dev_set_info_layout:
                Intent intentSystem = new Intent(this, DeviceConfigActivity.class);
                intentSystem.putExtra("tag", "tag_system");
                intentSystem.putExtra("position", position);
                startActivity(intentSystem);
                break;
            case R.id.dev_set_time_layout:
                Intent intentTime = new Intent(this, DeviceConfigActivity.class);
                intentTime.putExtra("tag", "tag_time");
                intentTime.putExtra("position", position);
                // The result re-queries the device time; see onActivityResult.
                startActivityForResult(intentTime, REQUEST_CODE_SET_TIME);
                break;
            case R.id.dev_set_mirror_layout:
                Intent intentMirror = new Intent(this, DeviceConfigActivity.class);
                intentMirror.putExtra("tag", "tag_mirror");
                intentMirror.putExtra("position", position);
                if (cap != null) {
                    intentMirror.putExtra("isShakingHead", cap.isShakingHead);
                }
                startActivityForResult(intentMirror, REQUEST_CODE_SET_MIRROR);
                break;
            case R.id.dev_set_ircut_layout:
                Intent intentIRCut = new Intent(this, DeviceConfigActivity.class);
                intentIRCut.putExtra("tag", "tag_ircut");
                intentIRCut.putExtra("position", position);
                startActivityForResult(intentIRCut, REQUEST_CODE_SET_IRCUT);
                break;
            case R.id.dev_set_stream_layout:
                Intent intentStream = new Intent(this, DeviceConfigActivity.class);
                intentStream.putExtra("tag", "tag_stream");
                intentStream.putExtra("position", position);
                startActivity(intentStream);
                break;
            case R.id.dev_set_sdcard_layout:
                Intent intentSD = new Intent(this, DeviceConfigActivity.class);
                intentSD.putExtra("tag", "tag_disk");
                intentSD.putExtra("position", position);
                startActivity(intentSD);
                break;
            case R.id.dev_set_record_layout:
                startRecordActivity();
                break;
            case R.id.dev_set_email_layout:
                setEmail();
                break;
            case R.id.dev_set_ftp_layout:
                Intent intent_System = new Intent(this, DeviceConfigActivity.class);
                intent_System.putExtra("tag", "tag_ftp");
                intent_System.putExtra("position", position);
                startActivityForResult(intent_System, REQUEST_CODE_SET_FTP);
                break;
            case R.id.dev_set_move_layout:
                Intent intent_Move = new Intent(this, DeviceConfigActivity.class);
                intent_Move.putExtra("tag", "tag_move");
                intent_Move.putExtra("position", position);
                startActivityForResult(intent_Move, REQUEST_CODE_SET_MOVE);
                break;
            case R.id.dev_regional_protection_layout:
                Intent intent_Pro = new Intent(this, DeviceConfigActivity.class);
                intent_Pro.putExtra("tag", "tag_regional_protection");
                intent_Pro.putExtra("position", position);
                // Shares REQUEST_CODE_SET_MOVE with motion detection, so its result updates the
                // motion label from 'move_enable'.
                startActivityForResult(intent_Pro, REQUEST_CODE_SET_MOVE);
                break;
            case R.id.dev_alarm_graph_layout:
                Intent intent_grapth = new Intent(this, DeviceConfigActivity.class);
                intent_grapth.putExtra("tag", "tag_graph");
                intent_grapth.putExtra("position", position);
                // grapth comes from the snapshot reply, and that reply is what makes this row
                // visible.
                intent_grapth.putExtra("grapth", grapth);
                startActivityForResult(intent_grapth, REQUEST_CODE_SET_GRAPTH);
                break;
            case R.id.dev_set_capture_layout:
                Intent intentCapture = new Intent(this, DeviceConfigActivity.class);
                intentCapture.putExtra("tag", "tag_capture");
                intentCapture.putExtra("position", position);
                startActivity(intentCapture);
                break;
            case R.id.dev_set_obs_record_layout:    //设备录制管理
                Intent intentObs = new Intent(this, DeviceConfigActivity.class);
                intentObs.putExtra("tag", "tag_obs_record");
                intentObs.putExtra("did", device.getDid());
                startActivity(intentObs);
                break;
            case R.id.dev_set_hd_layout:  //人形探测
                Intent intent_gd = new Intent(this, DeviceConfigActivity.class);
                intent_gd.putExtra("tag", "tag_hd");
                intent_gd.putExtra("position", position);
                if (cap != null) {
                    // peopleTrack is sent only when cap is known; otherwise the extra is missing.
                    intent_gd.putExtra("peopleTrack", cap.PeopleTrack);
                }
                startActivityForResult(intent_gd, REQUEST_CODE_SET_PEOPLE);
                break;
            case R.id.dev_update_layout:
                Intent intentUpdate = new Intent(this, UpdateActivity.class);
                // updateList may still be null if no firmware-list reply has been stored.
                intentUpdate.putExtra("list", (Serializable) updateList);
                intentUpdate.putExtra("did", device.getDid());
                intentUpdate.putExtra("curVersion", curVersion);
                startActivity(intentUpdate);
                break;
            case R.id.dev_set_security_layout:
                Intent intent_Se = new Intent(this, DeviceConfigActivity.class);
                intent_Se.putExtra("tag", "tag_security");
                intent_Se.putExtra("position", position);
                startActivityForResult(intent_Se, REQUEST_CODE_SECURITY);
                break;
            case R.id.dev_set_osd_layout:
                // Single-channel devices use the OSD name screen keyed by DID. Multi-channel
                // devices use the per-channel config screen keyed by position.
                if (device.getChannelSize() == 1) {
                    startActivity(new Intent(this, OSDNameActivity.class).putExtra("did", device.getDid()));

                } else {
                    Intent intentOsd = new Intent(this, DeviceConfigActivity.class);    //任意通道OSD接口
                    intentOsd.putExtra("tag", "tag_osd");
                    intentOsd.putExtra("position", position);
                    startActivity(intentOsd);
                }
                break;
            case R.id.dev_set_network_layout:
                Intent intent_net = new Intent(this, DeviceConfigActivity.class);
                intent_net.putExtra("tag", "tag_net");
                intent_net.putExtra("position", position);
                startActivity(intent_net);
                break;
            case R.id.dev_set_audio_layout:
                Intent intent_audio = new Intent(this, DeviceConfigActivity.class);
                intent_audio.putExtra("tag", "tag_audio");
                intent_audio.putExtra("position", position);
                if (cap != null) {
                    intent_audio.putExtra("isShakingHead", cap.isShakingHead);
                }
                startActivity(intent_audio);
                break;
            case R.id.dev_ptz_layout:
                Intent intent_ptz = new Intent(this, DeviceConfigActivity.class);
                intent_ptz.putExtra("tag", "tag_ptz_cgi");
                intent_ptz.putExtra("position", position);
                // commit writes synchronously, so the speed is stored before the PTZ screen
                // starts.
                session.edit().putInt("ptz_speed_cgi", device.ptzSpeed).commit();
                startActivity(intent_ptz);
                break;
            case R.id.tv_get_status:
                // Shows the busy dialog with its fifteen-second timeout, then broadcasts the
                // status request. The RET_UPDATE_DEVICE_STATUS_SUCCESS reply closes the dialog in
                // the receiver.
                handler.sendEmptyMessage(EDIT_PREPARE);
                refreshDeviceStatus(device.getDid());
                break;
            case R.id.edit_more_tv:    //更多
                // The current label decides the direction. Expanding also re-requests the IR-cut
                // and alarm-sound settings shown in the extra rows.
                if (tvMore.getText().equals(getString(R.string.more))) {
                    layoutMore.setVisibility(View.VISIBLE);
                    layoutCommon.setVisibility(View.VISIBLE);
                    tvMore.setText(getString(R.string.dev_set_less));
                    DevicesManage.getInstance().cmd902(device.getDid(), GET_IRCUT, "");
                    DevicesManage.getInstance().cmd902(device.getDid(), GET_ALARM_AUDIO, "");//获取报警信息
                } else {
                    layoutMore.setVisibility(View.GONE);
                    layoutCommon.setVisibility(View.GONE);
                    tvMore.setText(getString(R.string.more));
                }

        }
    }

    public void startRecordActivity() {
        Intent intent_Record = new Intent(this, DeviceConfigActivity.class);
        intent_Record.putExtra("tag", "tag_record");
        intent_Record.putExtra("position", position);

        if (cap != null) {
            // The boolean is sent as the string 'true' or 'false'.
            intent_Record.putExtra("peopleDetect", cap.PeopleDetect + "");
        }

        startActivity(intent_Record);


    }

    /**
     * A shaking-head device whose email is already bound opens the unbind screen with the current
     * settings. Every other case opens the normal email screen.
     */
    public void setEmail() {
        if (cap != null && "true".equalsIgnoreCase(cap.isShakingHead)) {
            if (mEmail != null && !TextUtils.isEmpty(mEmail.smtpServer) && !TextUtils.isEmpty(mEmail.senderAdd)) {
                Intent intent_unbound_Email = new Intent(this, DeviceConfigActivity.class);
                intent_unbound_Email.putExtra("tag", "tag_email_unbound");
                intent_unbound_Email.putExtra("mEmail", mEmail);
                intent_unbound_Email.putExtra("position", position);

                startActivityForResult(intent_unbound_Email, REQUEST_EMAIL_UNBOUND);
                return;
            }
        }
        Intent intent_Email = new Intent(this, DeviceConfigActivity.class);
        if (cap != null) {
            intent_Email.putExtra("isShakingHead", cap.isShakingHead);
        }
        intent_Email.putExtra("tag", "tag_email");
        intent_Email.putExtra("position", position);

        startActivityForResult(intent_Email, REQUEST_CODE_SET_EMAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch handles one request code. Branches that re-query clear their label first, so
        // a stale value is not shown while the reply is pending. Several branches ignore
        // resultCode and act whenever data is present.
        if (requestCode == REQUEST_CODE_SET) {
            return;
        } else if (requestCode == REQUEST_CODE_SET_TIME) {
            tvTime.setText("");
            DevicesManage.getInstance().getDeviceSysTime(device.getDid());
            return;
        } else if (requestCode == REQUEST_CODE_SET_MIRROR) {
            tvMirror.setText("");
            getMirrorCgi();
            return;
        } else if (requestCode == REQUEST_CODE_SET_IRCUT) {
            tvIRCut.setText("");
            if (device != null) {
                // GET_IRCUT is also passed as the tag argument of cmd902.
                DevicesManage.getInstance().cmd902(device.getDid(), GET_IRCUT, GET_IRCUT);
            }
            return;
        } else if (requestCode == REQUEST_CODE_SET_EMAIL) {
            if (data != null) {
                //更新邮件绑定
                if (cap != null && "true".equalsIgnoreCase(cap.isShakingHead)) {
                    // For shaking-head devices the returned email object replaces mEmail; the
                    // label changes only when its sender is non-empty.
                    mEmail = (EMAIL) data.getSerializableExtra("mEmail");
                    if (!TextUtils.isEmpty(mEmail.senderAdd)) {
                        tvEmail.setText(mEmail.senderAdd);
                    }
                } else {
                    boolean isEnable = data.getBooleanExtra("email_enable", false);
                    if (isEnable) {
                        tvEmail.setText(getString(R.string.dev_email_enable));
                    } else {
                        tvEmail.setText(getString(R.string.off));
                    }
                }
            }
        } else if (requestCode == REQUEST_EMAIL_UNBOUND) {
            if (RESULT_OK == resultCode) {
                tvEmail.setText(getResources().getText(R.string.not_bind));
                if (data != null) {
                    mEmail = (EMAIL) data.getSerializableExtra("mEmail");
                }
            }
        } else if (requestCode == REQUEST_CODE_SET_FTP) {
            if (data != null) {
                boolean isEnable = data.getBooleanExtra("ftp_enable", false);
                if (isEnable) {
                    tvFtp.setText(getString(R.string.dev_email_enable));
                } else {
                    tvFtp.setText(getString(R.string.off));
                }
            }
        } else if (requestCode == REQUEST_CODE_SET_MOVE) {
            if (data != null) {
                boolean isEnable = data.getBooleanExtra("move_enable", false);
                if (isEnable) {
                    tvMove.setText(getString(R.string.dev_email_enable));
                } else {
                    tvMove.setText(getString(R.string.off));
                }
            }
        } else if (requestCode == REQUEST_CODE_SET_PEOPLE) {
            if (data != null) {
                boolean isEnable = data.getBooleanExtra("people_enable", false);
                if (isEnable) {
                    dev_set_hd_tv.setText(getString(R.string.dev_email_enable));
                } else {
                    dev_set_hd_tv.setText(getString(R.string.off));
                }
            }
        } else if (requestCode == REQUEST_CODE_SET_ALARM_AUDIO) {
            tvAlarmAudio.setText("");
            DevicesManage.getInstance().cmd902(device.getDid(), GET_ALARM_AUDIO, "");//获取报警信息
        } else if (requestCode == REQUEST_CODE_SET_GRAPTH) {
            // 200 is a custom result code from the graph screen. Only then is the new count
            // written into grapth and the label.
            if (resultCode == 200) {
                String count = data.getStringExtra("count");
                if (!TextUtils.isEmpty(count)) {
                    grapth.SnapshotCount = count;
                    dev_alarm_graph_tv.setText(count);
                }
            }
        } else if (requestCode == REQUEST_REFRESH) {
            // A 200 from that screen closes this one too and passes 200 on to the caller.
            if (resultCode == 200) {
                setResult(200);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_SECURITY) {
            // Setting the field fires the watcher, so etPwd also becomes the device's current
            // password.
            edtSecurityCode.setText(device.getPassword());

        }

    }

    /**
     * *@param isPressOK 是否点了OK键
     */
    private void quit(boolean isPressOK) {
        // Saves only when OK was pressed; otherwise the screen closes with RESULT_CANCELED.
        if (isPressOK) {
            String strNickName = edtNickName.getText().toString().trim();
            String strUname = edtUserName.getText().toString().trim();
            String etPwd = this.etPwd;
            // An empty nickname stops the save with a toast and keeps the screen open.
            if (strNickName.length() == 0) {
                ToastUtil.showToast(this, getText(R.string.tips_camera_name).toString());
                return;
            }
            // The stored mode picks where the edits go: 'cloud' posts to the server, 'local'
            // writes preferences, and any other value, including a missing one, updates the
            // database.
            String data = session.getString("cloud_local", "");
            if (data.equals("cloud")) {
                // The shared device object is changed before the request, so it already holds the
                // new values even if the request fails.
                device.setNickName(strNickName);
                device.setUsername(strUname);
                device.setPassword(etPwd);

                // Shows the busy dialog and arms the fifteen-second timeout while the server call
                // is pending.
                handler.sendEmptyMessage(EDIT_PREPARE);
                Map<String, Object> params = new HashMap<>();
                params.put("sn", HttpConst.SN);
                params.put("did", device.getDid());
                params.put("username", strUname);
                params.put("pwd", etPwd);
                params.put("alias", strNickName);
                EasyHttp.getInstance().postJson(mContext, HttpConst.getUrl(HttpConst.Device.MODIFY_DEVICE), params, new EasyCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        if (exitDialog.isShowing())
                            exitDialog.dismiss();
                        FList.getInstance().setDevNewInfo(device.getDid(), device.getNickName(), device.getUsername(), device.getPassword());

                        if (LanguageTypeUtils.isEnglish(mContext)) {
                            ToastUtil.showToast(DeviceEditActivity.this, "Updated successfully");
                        } else {
                            ToastUtil.showToast(DeviceEditActivity.this, getText(R.string.modify_suc).toString());
                        }
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    // On failure the dialog closes but the screen stays open; any further handling
                    // is left to the base callback.
                    @Override
                    public boolean onFail(int errorCode, String message) {
                        if (exitDialog.isShowing())
                            exitDialog.dismiss();

                        return super.onFail(errorCode, message);
                    }
                });
            } else if (data.equals("local")) {
                // Keys are the DID followed by 'nickname', 'account' or 'password'; for DID 'ABC'
                // the nickname goes under 'ABCnickname'.
                String did = device.getDid();
                SharedPreferences.Editor editor = session.edit();
                editor.putString(did + "nickname", strNickName);
                editor.putString(did + "account", strUname);
                editor.putString(did + "password", etPwd);
                editor.commit();
                FList.getInstance().setDevNewInfo(device.getDid(), strNickName, strUname, etPwd);
                finish();
            } else {
                // The database row is found by the device's DBID; FList is then updated so other
                // screens see the new values.
                DatabaseManager dbm = new DatabaseManager(this);
                dbm.updateDeviceInfoByDBID(device.DBID, device.getDid(), strNickName, strUname, etPwd);
                //修改FList中的数据
                FList.getInstance().setDevNewInfo(device.getDid(), strNickName, strUname, etPwd);
                finish();
            }

        } else {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops HTTP config replies from being handled while another screen is in front.
        isResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onDestroy() {
        // Each flag makes sure unregisterReceiver runs only for a receiver that was registered.
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
            unregisterReceiver(receiver);
        }
        if (isRegFilterManager) {
            isRegFilterManager = false;
            unregisterReceiver(receiverChnanekManager);
        }
        if (cmdManagerForRecoo != null)
            cmdManagerForRecoo.unRegReceiver();
    }

    /**
     * 刷新设备列表信息
     *
     * @param did
     */
    private final static void refreshDeviceStatus(String did) {
        // Static, so it sends through MyApplication.app rather than this activity. The answer
        // comes back as RET_UPDATE_DEVICE_STATUS_SUCCESS.
        Intent intent = new Intent();
        intent.putExtra("DID", did);
        intent.setAction(DeviceEditActivity.UPDATE_DEVICE_STATUS_SUCCESS);
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * UPDATE_DEVICE_STATUS_SUCCESS is the request this screen sends;
     * RET_UPDATE_DEVICE_STATUS_SUCCESS is the answer regFilter listens for.
     */
    public static final String UPDATE_DEVICE_STATUS_SUCCESS = "DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS";//设备状态更新成功
    public static final String RET_UPDATE_DEVICE_STATUS_SUCCESS = "DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS";//设备状态更新成功

    /**
     * Runs on the main looper, so the dialog work below stays on the UI thread even when messages
     * are posted from elsewhere.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    if (exitDialog != null)
                        exitDialog.dismiss();
                    break;
                case EDIT_PREPARE:   //准备传消息给设备
                    //显示正在编辑
                    if (exitDialog == null) {
                        exitDialog = new Dialog(DeviceEditActivity.this, R.style.CommonDialogStyle);
                        exitDialog.setContentView(R.layout.dialog_layout);
                        exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
                        exitDialog.setCancelable(false);
                    }
                    exitDialog.show();
                    // 15 seconds. The receiver removes this message when any reply comes back
                    // first.
                    handler.sendEmptyMessageDelayed(EDIT_FINISHED, 1000 * 15);
                    break;
                case EDIT_FINISHED:   //请求超时

                    // Each dialog gets the timeout toast only if it is still showing; a dialog
                    // already closed by a reply stays quiet.
                    if (exitDialog != null && exitDialog.isShowing()) {
                        Toast.makeText(DeviceEditActivity.this, R.string.request_timeout, Toast.LENGTH_LONG).show();
                        exitDialog.dismiss();
                    }

                    if (updateDialog != null && updateDialog.isShowing()) {
                        Toast.makeText(DeviceEditActivity.this, R.string.request_timeout, Toast.LENGTH_LONG).show();
                        updateDialog.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * Maps connection codes 0 to 7 onto status texts; any other code leaves the label unchanged.
     */
    private void setEditStatus(int msg) {
        if (msg == 0) {
            tvStatus.setText(getText(R.string.tips_wifi_connecting).toString());
        } else if (msg == 1) {
            tvStatus.setText(getText(R.string.connstus_connected).toString());
        } else if (msg == 2) {
            tvStatus.setText(getText(R.string.connstus_disconnect).toString());
        } else if (msg == 3) {
            tvStatus.setText(getText(R.string.connstus_unknown_device).toString());
        } else if (msg == 4) {
            tvStatus.setText(getText(R.string.connstus_time_out).toString());
        } else if (msg == 5) {
            tvStatus.setText(getText(R.string.connstus_wrong_password).toString());
        } else if (msg == 6) {
            tvStatus.setText(getText(R.string.tips_connect_fail).toString());
        } else if (msg == 7) {
            tvStatus.setText(getText(R.string.connstus_connection_too_many).toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_device;
    }

    /**
     * Reads UTF-8 lines and joins them with no separator, so the lines 'a' and 'b' become 'ab'. On
     * an encoding or I/O error it returns whatever was read so far, possibly an empty string.
     */
    private static String readStream(InputStream inStream) {
        String strResult = "";
        InputStreamReader reader = null;
        BufferedReader bReader = null;
        try {
            reader = new InputStreamReader(inStream, "UTF-8");
            bReader = new BufferedReader(reader);
            for (String st; (st = bReader.readLine()) != null; strResult += st)
                ;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return strResult;
    }

    /**
     * Background thread started from the capability branch. It fetches upgrade-server data over
     * HTTP and forwards it to the device as a PUT.
     */
    private class UpdateServerThread extends Thread {

        @Override
        public void run() {
            try {
                URL url = new URL(Api.getUpdateUrl());
                HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setRequestMethod("GET");
                // Network calls are not allowed on the main thread, which is why this runs here.
                // The connection allows 3 seconds to connect and 1 second per read.
                httpConnection.setConnectTimeout(3000);
                httpConnection.setReadTimeout(1000);
                int code = httpConnection.getResponseCode();
                // Only an HTTP 200 leads to the PUT; other codes end the thread without sending
                // anything.
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = httpConnection.getInputStream();
                    String strUpdate = "";
                    // Request line, a blank CRLF line, then the downloaded body. The device's
                    // ResponseStatus for this path then leads to the firmware-list request.
                    strUpdate = PUT_UPDATESERVER + "\r\n\r\n" + readStream(inputStream);
                    //设置更新服务器地址
                    DevicesManage.getInstance().cmd902(device.getDid(), strUpdate, "");
                }
            } catch (Exception e) {
                // Any exception ends the exchange: no PUT is sent, so no firmware list follows,
                // and the error is only logged.
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                if (positiveUpdate) {
                    LogUtils.e("edit_", "update server get error");
                }
                e.printStackTrace();
            }

        }
    }


    /**
     * Closed by the receiver, by ResponseStatus timeouts and by EDIT_FINISHED, each time only when
     * it is showing.
     */
    private Dialog updateDialog;
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (updateDialog.isShowing()) {
                handler.sendEmptyMessage(EDIT_FINISHED);
            }
        }
    };

    /**
     * Returns true when the version is missing or unreadable, or when its dotted part is at most
     * 1.1.0. Examples: '1.0.9-x' gives true, '1.1.0' gives true, '1.1.2' gives false and '2.0.0'
     * gives false.
     */
    private boolean checkVersion(String version) {
        if (version == null || version.length() == 0) {
            return true;
        } else {
            try {
                String v = version.split("-")[0];
                String subVersion[] = v.split("[.]");
                int x = Integer.parseInt(subVersion[0]);
                if (x > 1) {
                    return false;
                } else if (x < 1) {
                    return true;
                }
                x = Integer.parseInt(subVersion[1]);
                if (x > 1) {
                    return false;
                } else if (x < 1) {
                    return true;
                }
                x = Integer.parseInt(subVersion[2]);
                if (x != 0) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
        }
    }

    /**
     * The reply has type Basic and fills the mirror label through the HTTP branch of the receiver.
     */
    private void getMirrorCgi() {
        DevicesManage.getInstance().cmd902(device.getDid(), GET_MIRROR, "");
    }

}
