package com.velleno.hiai.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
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
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.DeviceInfoCGI;
import com.velleno.hiai.model.LightCapBean;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.CAP_NVR;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.INFO_4GCARD;
import com.velleno.hiai.model.xmlconfig.MOVE;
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
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.XmlUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Device list fragment. It updates rows and drives auth, capability and push-subscription steps
 * from device broadcasts.
 */
public class FragmentCamera extends BaseFragment implements View.OnClickListener {
    private FList fList;//直连设备管理类
    private List<DeviceInfo> cameras;
    private DeviceListAdapter adapter;
    private SharedPreferences session;

    private MOVE mMove;
    private String subKey = "";
    private String mDeletingDid;
    private String loginMode;//登录模式
    private QrTimerThread qrTimerThread;
    private long startMills = 0;

    private Dialog exitDialog;
    private String newDevSubDid; // new dev add complete auto sub dev's did
    private String editDid = null;
    private boolean isHidden = false;
    private boolean isResume = true; // 默认为true
    private boolean canReceiveAlarm = false;
    public static boolean isReturn;
    private boolean isSubMode = false;

    private String addAndHostDid = "";
    private String curDeleteDeviceDid = "";

    private Set<String> showSettingDevices = new HashSet<>();

    private ArrayList<String> list = new ArrayList<>();
    /**
     * Counts re-sends of PUT /System/DeviceBindConfig after a non-zero status. The check "i <= 3"
     * lets sends go out while i is 0 to 3, so at most four re-sends; nothing in this receiver
     * resets it.
     */
    int i = 0; // DeviceBindConfig 重新下发次数
    private String curDid = "";

    /***接收设备相关的广播**/
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String did = "";

            String result = intent.getStringExtra("result");
            DeviceInfo dev = null;

            switch (action) {//监听到的广播
                case "refresh_devices":
                    // Any pending delete marker is dropped before the list reloads.
                    mDeletingDid = null;
                    refresh();
                    break;

                case "com.welteren.gcd10000.GET_DEVICES_STATE":
                    LogUtils.e("FragmentCamera", "GET_DEVICES_STATE...");
                    did = intent.getStringExtra("DID");
                    // A missing status extra is treated as 2.
                    int devStatus = intent.getIntExtra("status", 2);

                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }
                    LogUtils.e("GET_DEVICES_STATE", "Did: " + did + "  status: " + devStatus);
                    // An online device is re-authenticated with its stored credentials. The break
                    // skips the edit-status report and the offline handling below.
                    if (1 == devStatus) {//判断是否在线
                        DevicesManage.getInstance().verification(did, dev.getUsername(), dev.getPassword());
                        // Only P6S DIDs have their server status forced online here.
                        if (dev.getServerStatus() != 1 && DIDUtils.isP6SDid(did)) {
                            dev.setServerStatus(1); //如果是P6S设备且不在线，更改后台状态为在线并刷新UI
                            updateSingleRow(cameras.indexOf(dev));
                        }
                        break;
                    }

                    // editDid is one-shot. It is cleared after reporting so later broadcasts for
                    // the same DID do not report again.
                    if (editDid != null && did.equals(editDid)) {
                        setEditDeviceStatus(devStatus, editDid);
                        editDid = null;
                    }

                    // The row is redrawn only when the status actually changed.
                    if (dev.getStatus() != devStatus) {
                        fList.setState(did, devStatus);
                        updateSingleRow(cameras.indexOf(dev));
                    }

                    // A server status of 0 is rewritten to -6. Later broadcasts then see -6 and
                    // skip this step.
                    if (dev.getServerStatus() == 0) {//离线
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
                    showSettingDevices.add(did);
                    boolean support_mask_for_realstream = "yes".equals(intent.getStringExtra("support_mask_for_realstream"));
                    // These capability flags are only ever switched on in this branch. An openMask
                    // change does not by itself redraw the row.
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
                    // One redraw covers both the SD and the AP change.
                    if (showFlag) {
                        updateSingleRow(cameras.indexOf(dev));
                    }

                    break;

                case "com.welteren.gcd10000.RET_AUTH":
                    LogUtils.e("FragmentCamera", "RET_AUTH...");
                    String autoBind = "";
                    String shared = intent.getStringExtra("DeviceShared");
                    autoBind = intent.getStringExtra("AutoBind");
                    did = intent.getStringExtra("DID");

                    dev = fList.getDeviceInfoById(did);
                    if (dev == null) {
                        break;
                    }

                    // Recomputed on every RET_AUTH, so a later non-weak result clears it.
                    if ("WeakPassword".equals(result)) {
                        dev.isWeakPassword = true;
                    } else {
                        dev.isWeakPassword = false;
                    }

                    // This broadcast is extra; processing of the auth result continues below.
                    if ("1".equals(shared) && !"cloud".equals(loginMode)) {
                        Intent i = new Intent();
                        i.setAction("shareDevice_cant_connect");
                        i.putExtra("did", did);
                        MyApplication.app.sendBroadcast(i);
                    }
                    LogUtils.e("RET_AUTH", "did: " + did + ", deviceShared: " + shared + ", autoBind: " + autoBind);
                    // A shared device with auto-bind goes by attr3. "0" authenticates as owner and
                    // a positive number as guest. A missing or unparseable value leaves bind at
                    // -1, so the device is asked for DeviceBindConfig, and that answer is handled
                    // in the GET_SET_CONFIG_BY_HTTP branch.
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

                        if ("ok".equals(result)) {
                            fList.setValidPwd(did, true);

                            DevicesManage.getInstance().cmd902(did, "GET /System/DeviceInfo", "");
                            sendConnAuthNormalBroadcast(did, true);
                        } else {
                            // On P6S DIDs, result code 25 means the connection limit, not a bad
                            // password. The break skips the failure broadcast and the
                            // password-failed state 5.
                            if (DIDUtils.isP6SDid(did) && intent.getIntExtra("resultCode", -1) == 25) {
                                fList.setTooMany(did, true);
                                fList.setState(did, 7);//设备连接上限
                                updateSingleRow(cameras.indexOf(dev));

                                DevicesManage.getInstance().disconnectDevice(did);
                                break;
                            }
                            sendConnAuthNormalBroadcast(did, false);
                            fList.setValidPwd(did, false);
                            // State 5 marks a password failure.
                            fList.setState(did, 5); // 密码失败
                            DevicesManage.getInstance().disconnectDevice(did);
                            updateSingleRow(cameras.indexOf(dev));
                            if (editDid != null && did.equals(editDid)) {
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

                    String token = intent.getStringExtra("Token");
                    // The connection-limit flag is cleared on any RET_AUTHV2 result, success or
                    // not.
                    fList.setTooMany(did, false);

                    if ("ok".equals(result)) {
                        fList.setValidPwd(did, true);
                        // The token is stored only on successful authentication.
                        fList.setToken(did, token); // 认证成功之后，保存Token

                        DevicesManage.getInstance().cmd902(did, "GET /System/DeviceInfo", "");

                        LogUtils.e("dev_", "RET_AUTHV2+qrdid:" + addAndHostDid);
                        // Ends a pending QR add-and-host flow for this DID. It reports the result,
                        // clears the pending DID, and stops the timer thread by clearing its run
                        // flag. Only success also calls findDevice.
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
                        if (addAndHostDid != null && addAndHostDid.equals(did)) {
                            sendConnAuthV2Broadcast(false);
                            addAndHostDid = "";
                            curDeleteDeviceDid = "";

                            if (qrTimerThread != null) {
                                qrTimerThread.isRun = false;
                                qrTimerThread = null;
                            }
                        }
                        DeviceInfo dev3 = fList.getDeviceInfoById(did);
                        if (dev3 == null) {
                            break;
                        }
                        fList.setValidPwd(did, false);
                        // A failed scode gives state 2 instead of the password-failed state 5.
                        if ("1".equals(scodeFailed)) {
                            fList.setState(did, 2);
                        } else {
                            fList.setState(did, 5); // 密码失败
                        }

                        updateSingleRow(cameras.indexOf(dev3));

                        if (editDid != null && did.equals(editDid)) {
                            setEditDeviceStatus(fList.getDeviceInfoById(did).getStatus(), editDid);
                            editDid = null;
                            break;
                        }
                    }

                    break;
                case "com.welteren.gcd10000.RET_MSG_NOTIFY":
                    did = intent.getStringExtra("DID");
                    // "invalid command" is treated like success; both go on to fetch the P2P
                    // config.
                    if ("ok".equalsIgnoreCase(result) || "invalid command".equalsIgnoreCase(result)) {
                        DevicesManage.getInstance().cmd902(did, "GET /Network/P2PV2", "");
                    }

                    break;
                case "unSub":
                    did = intent.getStringExtra("did");
                    Log.e("unsub", "onReceive: unSub " + did);
                    sub(did, false);
                    break;
                case "UN_SUB_SUCCESS":
                    did = intent.getStringExtra("DID");
                    showUnSub(did);
                    break;
                case "com.welteren.gcd10000.RET_SCREENSHOT_BY_HTTP":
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
                // Remembers the edited DID and start time. The next state or auth failure
                // broadcast for it reports back through setEditDeviceStatus.
                case "DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS":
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
                    fList.setTooMany(did, true);
                    fList.setState(did, 7);//设备连接上限
                    updateSingleRow(cameras.indexOf(dev));
                    break;

                case "DeviceAddTypeQRConnActivity_QR_ADD_AND_HOST":
                    final String qrDid = intent.getStringExtra("addAndHostDid");
                    if (qrDid == null) {
                        break;
                    }
                    // Third-party logins use the stored account; other logins use the username.
                    String account = session.getBoolean("thirdLogin", false)
                            ? session.getString("account", "")
                            : session.getString("username", "");
                    if (LanguageTypeUtils.initLanguageActivity(getActivity().getApplicationContext())
                            == LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE) {
                        session.getInt("serviceArea", 1);
                    } else {
                        session.getInt("serviceArea", 2);
                    }
                    // Devices added from QR are registered with an empty password and an alias
                    // derived from the DID.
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
                    // Set right after posting the add request, before its response arrives. The
                    // next RET_AUTHV2 for this DID therefore closes the QR flow whatever the HTTP
                    // outcome.
                    addAndHostDid = qrDid;
                    adapter.notifyDataSetChanged();
                    break;

                case "APPLICATION_FRONT":
                    // Checks all cameras only when the fragment is resumed and visible.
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

                    // HTTP config results are dropped unless the fragment is resumed, isReturn is
                    // set, or the QR add page is alive.
                    if (!isResume && !isReturn && !DeviceAddTypeQRConnActivity.IS_ADD_TYPE_QR_PAGE_ALIVE) {
                        break;
                    }

                    String xml = intent.getStringExtra("http");
                    if (!HttpUtils.checkInvalid(xml)) {
                        break;
                    }
                    String response = HttpUtils.getResponseXML(xml);
                    // Tags are matched by substring, so branch order matters. "DeviceBindConfig"
                    // and "DeviceInfo" both contain "Device" and must be tested before the generic
                    // "Device" capability branch, or they would be parsed as a capability set.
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
                        // A non-empty SCode from the device means it is bound, so unbind with that
                        // code. Otherwise attr3 "0" marks the current user as owner. Any other
                        // value needs a host status query.
                        if (!TextUtils.isEmpty(bindConfig.SCode)) {
                            unBindDevice(dev.getDid(), dev.getDtype(), bindConfig.SCode);
                        } else if (TextUtils.equals("0", dev.getAttr3())) { // 本人
                            DevicesManage.getInstance().verificationV2(dev.getDid(), dev.getUsername(), dev.getPassword(), dev.getAttr1(), "OWN");
                        } else {
                            queryHostStatus(dev.getDid(), dev.getDtype());
                        }
                    } else if (tag.contains("Channel")) { // 设备能力集
                        LogUtils.i("rzk", "LiveOrBackActivity lightCap responseXML: " + response);
                        // A soft-light channel marks the device for the IR-cut display.
                        if (CapCacheForLive.isChannelSoftLight(ModelConverter.convertXml(response, LightCapBean.class))) {
                            fList.setIrcutDeicice(did, true);
                            updateSingleRow(cameras.indexOf(dev));
                        }
                    } else if (tag.contains("DeviceInfo")) { // 设备信息
                        // The XML is converted to JSON and repacked under the same extras as
                        // RET_DEVICEINFO, so handleInfoByIntent serves both sources.
                        DeviceInfoCGI deviceInfo1 = EasyGson.fromJson(ModelConverter.xmlToJson(response), DeviceInfoCGI.class);

                        if (deviceInfo1 != null) {

                            Intent i = new Intent();

                            i.putExtra("DID", did);
                            i.putExtra("channel", deviceInfo1.videoInputChannels);
                            i.putExtra("version", deviceInfo1.softWareVersion);
                            i.putExtra("model", deviceInfo1.deviceTypeName);
                            i.putExtra("dev_type", deviceInfo1.deviceName);

                            handleInfoByIntent(i);
                        }
                    } else if (tag.contains("Device")) { // 设备能力集
                        DEV_CAP cap = XmlUtils.parseCAP(response);
                        if (cap != null && dev != null) {
                            // Single-channel devices with light capability also request the light
                            // capability set. Its answer returns through this same action and
                            // lands in the "Channel" branch.
                            if (dev.getChannelSize() == 1 && cap.LightCapability) {
                                CmdSystem.getLightCap(dev.getDid(), "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
                            }
                            // This flag may be cleared again below when the same response also
                            // parses as an NVR capability set.
                            dev.isCapGet = true;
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

                            // aiotuiedit mirrors AIOTConfigV1 as a string and is rewritten only
                            // when it differs.
                            dev.AIOTConfigV1 = cap.AIOTConfigV1;
                            if (!String.valueOf(dev.AIOTConfigV1).equalsIgnoreCase(dev.aiotuiedit)) {
                                dev.aiotuiedit = String.valueOf(dev.AIOTConfigV1);
                            }

                            showSettingDevices.add(did);

                            // Persisted to the server only the first time the capability turns
                            // true. It is never turned off here.
                            if (cap.SubscribeByChannel && !dev.SubscribeByChannel) { //按通道订阅
                                ErpServerApi.addAttr5New(mActivity, did, "subchannel", cap.SubscribeByChannel + "");
                                dev.SubscribeByChannel = true;
                            }
                            // Only preview versions 1 and 4 are stored; any other value leaves the
                            // device's version unchanged.
                            if (cap.PreviewVersion == 1 || cap.PreviewVersion == 4) {
                                if (cap.PreviewVersion != dev.PreviewVersion) {
                                    ErpServerApi.addAttr5New(mActivity, did, "PreviewVersion", cap.PreviewVersion + "");
                                    dev.PreviewVersion = cap.PreviewVersion;
                                }
                            }

                            // Added when nothing is stored yet and replaced when changed. The
                            // local copy is overwritten even when the new value is empty, which
                            // sends nothing to the server.
                            String juniorAbility = CommonUtils.getSupportMessage(cap);
                            if (TextUtils.isEmpty(dev.supportMessage) && !TextUtils.isEmpty(juniorAbility)) {
                                ErpServerApi.addAttr5New(mActivity, did, "supportMessage", juniorAbility);
                            } else if (!TextUtils.isEmpty(juniorAbility) && !juniorAbility.equals(dev.supportMessage)) {
                                ErpServerApi.replaceAttrNew(mActivity, did, "supportMessage", juniorAbility);
                            }
                            dev.supportMessage = juniorAbility;

                            // Same add-or-replace rule, with the capability value always stored in
                            // string form.
                            if (TextUtils.isEmpty(dev.P6SMessageV2)) {
                                ErpServerApi.addAttr5New(mActivity, did, "P6SMessageV2", cap.P6SMessageV2 + "");
                            }else if (!dev.P6SMessageV2.equals(String.valueOf(cap.P6SMessageV2))) {
                                ErpServerApi.replaceAttrNew(mActivity, did, "P6SMessageV2", String.valueOf(cap.P6SMessageV2));
                            }
                            dev.P6SMessageV2 = String.valueOf(cap.P6SMessageV2);

                        }
                        // The same response is also parsed as an NVR capability set.
                        CAP_NVR CAP_NVR = XmlUtils.parseNVRCap(response); //NVR能力集
                        if (CAP_NVR != null && dev != null) {
                            dev.isCapGet = false;
                            if (CAP_NVR.SubHistoryStreamSupport.equals("TRUE")) {
                                dev.isHistoryStreamSupport = true;
                            }
                        }
                    } else if (tag.contains("P2PList")) { // 获取sub、reSub的key
                        List<P2PV2> p2pList = XmlUtils.parseP2p(response);
                        P2PV2 mP2P = null;

                        // Only the first entry with id "1" is used.
                        for (int j = 0, cct = p2pList.size(); j < cct; j++) {
                            if ("1".equals(p2pList.get(j).id)) {
                                mP2P = p2pList.get(j);
                                break;
                            }
                        }

                        // A uuid containing "#" is taken as push-subscription support. Without it,
                        // a pending subscribe for this DID ends with the unsupported message.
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
                                    // For a subscribed device (subMap value 1), a stored key that
                                    // differs from the device's current SubKey marks the row for
                                    // re-subscription. An empty stored key is not compared.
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
                            if (isSubMode && curDid.equalsIgnoreCase(did)) {
                                isSubMode = false;
                                showErrorDialog(getResources().getString(R.string.push_did_unsupport));
                            }

                            if (exitDialog != null)
                                exitDialog.dismiss();
                        }
                    } else if (tag.contains("Motion")) {//移动侦测
                        // canReceiveAlarm gates both the Motion and PeopleDetect results. Each
                        // shown dialog clears it, so one request yields at most one prompt.
                        if (!canReceiveAlarm)
                            break;
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }

                        mMove = XmlUtils.parseMove(response);
                        if (mMove != null && mMove.push != null && mMove.push.length() > 0) {
                            if (mMove.enable && "true".equals(mMove.push)) {
                                // newDevSubDid is set by FIND_DEVICE after adding a device. While
                                // it is set, the push-status dialog is suppressed once and the
                                // marker is cleared.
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
                                // With motion push off but people detection supported, the
                                // people-detect config is fetched instead. canReceiveAlarm stays
                                // true so the PeopleDetect branch can show the dialog.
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
                            handler.sendEmptyMessage(108);
                            canReceiveAlarm = false;
                        }
                    } else if (tag.contains("PeopleDetect")) {//人体识别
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

                        PTZCFG mPZ = XmlUtils.parsePTZ(response);
                        LogUtils.w("cap", response);
                        if (mPZ != null && mPZ.Speed.length() > 0) {
                            if (dev != null) {
                                dev.isCapPtzGet = true;
                            }
                            dev.ptzSpeed = Integer.parseInt(mPZ.Speed);
                        }
                    } else if (tag.contains("4GCardInfo")) { //4G相关
                        INFO_4GCARD card = XmlUtils.parse4GCARDInfo(response);
                        if (card != null) {
                            // In local login the first match updates the row and stops. Otherwise
                            // the ICCID is also saved to the server: added when none is known,
                            // replaced when it changed.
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
                        // If the device reports a different cloud storage ID, the app's ID is
                        // written back. xmlDeviceId is recorded only once the device's ID matches
                        // or the PUT returns status "0".
                        if (!XmlUtils.parseDevId(response).DeviceID.equalsIgnoreCase(dev.deviceId)) {
                            String id = XmlUtils.getDeviceIdXml(dev.deviceId);
                            String cmd = "PUT /Network/CloudStorage\r\n\r\n" + id;
                            DevicesManage.getInstance().cmd902(dev.getDid(), cmd, "");
                        } else {
                            dev.xmlDeviceId = dev.deviceId;
                        }
                    } else if (tag.contains("ResponseStatus")) {// 设置命令的返回结果
                        RESPONSESTATUS mResponse = XmlUtils.parseResponse(response);
                        if (mResponse.requestURL.contains("/Network/CloudStorage")) {
                            if ("0".equals(mResponse.statusCode)) {
                                dev.xmlDeviceId = dev.deviceId;
                            }
                        } else if (mResponse.requestURL.contains("System/DeviceBindConfig")) {
                            if ("0".equals(mResponse.statusCode)) {
                                DevicesManage.getInstance().verificationV2(dev.getDid(), dev.getUsername(), dev.getPassword(), dev.getAttr1(), "OWN");
                            } else {
                                // Re-sends the bind config with the device's stored sCode until
                                // the counter passes 3. A status of "0" on any attempt switches to
                                // owner verification instead.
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
                    // Refreshes only in local login mode; other modes ignore this broadcast.
                    if ("localLogin".equals(loginMode)) { // 本地模式进行设备列表刷新
                        localDeviceRefresh();
                    }
                    break;
                case "com.welteren.gcd10000.FIND_DEVICE":
                    // The "sub" extra marks that the next motion or people-detect result comes
                    // from a newly added device and should not show a dialog.
                    newDevSubDid = intent.getStringExtra("sub");
                    findDevice();
                    break;
                default:
                    break;
            }
        }
    };
}
