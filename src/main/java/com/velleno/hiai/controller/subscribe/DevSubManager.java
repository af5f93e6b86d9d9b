/*
 * Subscribes or unsubscribes one device to push alerts through the AiPN or WiPN SDKs, and records
 * each outcome in the default SharedPreferences. A subscribe run goes startSub → token choice
 * (FCM, else a cached or fetched DPS token) → subPrepare, which sets the SDK's static agent and
 * token → pushNotify command to the device → getUUID, which reads uuid and SubKey → subscribe on a
 * worker thread. The SDK posts results to the main-looper handler, which updates the "<did>_sub"
 * SubInfo JSON and "subKey_<did>", then reports through OnSubResult. A 15-second timeout is
 * rearmed at each stage and cancelled by every final callback through pushClear. getAlarm and
 * getPeople separately query whether motion or person push is on.
 */
package com.velleno.hiai.controller.subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.torbemex.ppcs_api.DPS_Service;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.fragment.FragmentCamera;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.kotlin.cmd.CmdMotion;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.model.xmlconfig.P2PV2;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LocalLogUtil;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.pushcore.PushConstants;
import com.velleno.pushcore.WiPNSDK;
import com.velleno.pushcore.aipn.AiPNSDK;
import com.velleno.pushcore.aipn.PushMsgModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevSubManager {
    public static String[] ACTIONS = new String[]{"com.welteren.gcd10000.RET_MSG_NOTIFY", "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"};
    public static final String SUB_APP_NAME = "P6SLite";
    public static final String AG_HONOR = "HONOR";
    public static final String SESSION_KEY_200 = "_200Sub";
    public static final String SESSION_KEY_200_THIRD = "_200SubT";
    /**
     * Serves both as the delay in milliseconds and as the what code of the timeout message that
     * handleMessage routes to onTimeout.
     */
    private static final int SUB_TIME_OUT = 15 * 1000;
    /**
     * subIndex starts at 1 and retries happen while it is <= 3, so an add flow sends at most four
     * getUUID requests: 1→2, 2→3, 3→4, then 4 fails. Timeouts and empty subkeys share this count.
     */
    private static final int MAX_SUBKEY = 3;//最多尝试取subkey的次数
    private Context context;
    private CmdManager mCmdManager;
    private String lang;
    private OnSubResult listener;
    private String fcm_Token;
    private boolean UUIDOnce = false;
    private boolean deleteMode = false;//删除设备时的退订
    private boolean isAddSub = false;//是否是添加设备时发起的订阅，取不到subkey时会重试
    private int subIndex = 1;//取subkey的尝试计数
    /**
     * Keys used here: "<did>_sub" (SubInfo JSON), "subKey_<did>", "DPS_TOKEN", and the 200-level
     * flags "<did>_200Sub" and "<did>_200SubT".
     */
    private SharedPreferences session;

    public DevSubManager(Context context, CmdManager cmdManager, String lang, OnSubResult listener) {
        this.context = context;
        this.mCmdManager = cmdManager;
        this.lang = lang;
        this.listener = listener;
        session = PreferenceManager.getDefaultSharedPreferences(context);
        // The static token is read once here. If FragmentCamera.fcm_Token is reassigned later,
        // this instance does not see the new value.
        fcm_Token = FragmentCamera.fcm_Token;
    }

    /**
     * 清除订阅流程的超时和消息
     */
    public void pushClear() {
        UUIDOnce = false;
        if (handler != null) {
            // Passing null drops everything queued on the handler: the pending timeOutRun, a
            // queued timeout message and any SDK result not yet handled. So once a flow ends, a
            // late timeout cannot fire.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 订阅超时检查，先移除之前的timeOutRun再重新计时
     */
    public void checkTimeout() {
        if (handler != null) {
            // Removing first keeps only one pending timeout. Because every stage calls this, the
            // 15 s limit applies to each stage, not to the whole flow.
            handler.removeCallbacks(timeOutRun);
            handler.postDelayed(timeOutRun, SUB_TIME_OUT);
        }
    }

    /**
     * Posts a message instead of calling onTimeout directly, so the timeout goes through the same
     * handleMessage switch as SDK results.
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(SUB_TIME_OUT);
            }
        }
    };

    /**
     * 开始订阅 默认订阅1
     */
    public void startSub(String did, boolean isSub) {
        // Channel "1" selects the original pushNotify command instead of pushNotifyV2.
        startSub(did, isSub, "1");
    }

    /**
     * 从添加界面来添加的订阅
     */
    public void startSubByAdd(String did, boolean isSub, String subChannel) {
        // Turns on getUUID retries and resets the counter so each add run gets the full retry
        // budget. isAddSub is cleared only when getUUID finds a usable key.
        isAddSub = true;
        subIndex = 1;
        startSub(did, isSub, subChannel);
    }

    /**
     * 订阅或者取消订阅流程
     */
    public void startSub(String did, boolean isSub, String subChannel) {
        deleteMode = false;
        LogUtils.e("sub_", "startSub did:" + did + " isSub:" + isSub + "subChannel " + subChannel);
        // The timeout is armed before any branch. If an unsubscribe finds no active record, no SDK
        // call is made and only onTimeout reports back, 15 s later.
        checkTimeout();
        if (isSub) {
            // A non-empty FCM token wins. Otherwise getDPSToken supplies a DPS token, and both
            // paths continue through pushNotify and getUUID.
            if (!TextUtils.isEmpty(fcm_Token)) {
                subPrepare(fcm_Token, "FCM", lang);
                pushNotify(did, subChannel);
            } else {
                getDPSToken(did, subChannel);
            }
        } else {
            // For unsubscribe the stored record decides the agent: DPS if its status is set, else
            // FCM. The subkey is passed empty.
            SubInfo subInfo = GsonUtils.fromJson(session.getString(did + "_sub", ""), SubInfo.class);
            if (subInfo != null) {
                if (subInfo.getDpsStatus()) {
                    subPrepare(subInfo.getDpsToken(), "DPS", lang);
                    subscribe(did, "", handler, false, subChannel);
                } else if (subInfo.getFcmStatus()) {
                    subPrepare(subInfo.getFcmToken(), "FCM", lang);
                    subscribe(did, "", handler, false, subChannel);
                }
            }
        }
    }

    /**
     * 删除设备时取消订阅
     */
    public void unSubByDelete(String did) {
        // Unlike startSub, this arms no timeout itself; subscribe arms it. With no record, nothing
        // is sent and the listener hears nothing.
        deleteMode = true;
        LogUtils.e("sub_", "startSub did:" + did + " isSub:" + false);
        SubInfo subInfo = GsonUtils.fromJson(session.getString(did + "_sub", ""), SubInfo.class);
        if (subInfo != null) {
            if (subInfo.getDpsStatus()) {
                subPrepare(subInfo.getDpsToken(), "DPS", lang);
                // The stored DPS or FCM mask is passed as the channel argument, so the unsubscribe
                // names the channels that were recorded as subscribed.
                subscribe(did, "", handler, false, subInfo.getDps());
            } else if (subInfo.getFcmStatus()) {
                subPrepare(subInfo.getFcmToken(), "FCM", lang);
                subscribe(did, "", handler, false, subInfo.getFcm());
            }
        }
    }

    public void unSubAll(String did) {
        // Order is third-party status first, then DPS, then FCM. The DPS and FCM results come back
        // as NET_SUCCESS_UNSUB_ALL, which clears the records of every listed device.
        SubInfo subInfo = GsonUtils.fromJson(session.getString(did + "_sub", ""), SubInfo.class);
        if (subInfo != null) {
            if (subInfo.getThirdCStatus()) {
                unSubThirdAll();
            } else if (subInfo.getDpsStatus()) {
                unSubAllByThread("DPS", subInfo.getDpsToken());
            } else if (subInfo.getFcmStatus()) {
                unSubAllByThread("FCM", subInfo.getFcmToken());
            }
        }
    }

    /**
     * 通知设备推送，成功后获取UUID
     */
    private void pushNotify(String cmdDid, String subChannal) {
        LogUtils.e("sub_", "pushNotify did:" + cmdDid);
        // Only the exact string "1" uses the original command; any other channel string goes to
        // pushNotifyV2 along with that channel.
        if ("1".equals(subChannal)) {
            new CmdSub(mCmdManager).pushNotify(cmdDid, new CmdCallback() {
                public boolean onSuccess(String responseXml, Intent intent) {
                    String did = intent.getStringExtra("DID");
                    // Broadcasts for other DIDs are ignored and answered with false.
                    if (cmdDid.equals(did)) {
                        String result = intent.getStringExtra("result");
                        LogUtils.e("sub_", "pushNotify did:" + cmdDid + " result:" + result);
                        // "invalid command" counts as success, so a device that does not know the
                        // notify command still moves on to getUUID.
                        if ("ok".equalsIgnoreCase(result) || "invalid command".equalsIgnoreCase(result)) {
                            getUUID(cmdDid, subChannal);
                        } else {
                            onSubError(OnSubResult.ERROR_TYPE_NOTIFY);
                        }
                        return true;
                    }
                    return false;
                }
            });
        } else {
            new CmdSub(mCmdManager).pushNotifyV2(cmdDid, subChannal, new CmdCallback() {
                public boolean onSuccess(String responseXml, Intent intent) {
                    String did = intent.getStringExtra("DID");
                    if (cmdDid.equals(did)) {
                        String result = intent.getStringExtra("result");
                        LogUtils.e("sub_", "pushNotifyV2 did:" + cmdDid + " result:" + result);
                        if ("ok".equalsIgnoreCase(result) || "invalid command".equalsIgnoreCase(result)) {
                            getUUID(cmdDid, subChannal);
                        } else {
                            onSubError(OnSubResult.ERROR_TYPE_NOTIFY);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 获取设备订阅的UUID
     */
    private void getUUID(String cmdDid, String subChannel) {
        LogUtils.e("sub_", "getUUID did:" + cmdDid);
        checkTimeout();
        // The handler is passed to CmdSerialCallback, and this response carries the DID in
        // "deviceId", not in "DID".
        new CmdSub(mCmdManager).getUUID(cmdDid, new CmdSerialCallback(handler) {
            @Override
            protected void onTimeOut() {
                //添加设备时的订阅，超时后重试
                if (DIDUtils.isIOT(cmdDid) && isAddSub && subIndex <= MAX_SUBKEY) {
                    subIndex++;
                    LogUtils.e("sub_", "getUUID timeout by add:" + subIndex);
                    getUUID(cmdDid, subChannel);
                }
            }

            protected boolean onResult(String responseXml, Intent intent) {
                String did = intent.getStringExtra("deviceId");
                if (cmdDid.equals(did)) {
                    LogUtils.e("sub_", "getUUID did:" + cmdDid + " responseXml:" + responseXml);
                    DeviceInfo device = FList.getInstance().getDeviceInfoById(did);
                    if (device != null) {
                        List<P2PV2> p2PV2s = XmlUtils.parseP2p(responseXml);
                        P2PV2 p2pv2 = null;
                        // Only the P2PV2 entry whose id is "1" is used; other entries are ignored.
                        for (int i = 0, length = p2PV2s.size(); i < length; i++) {
                            if ("1".equals(p2PV2s.get(i).id)) {
                                p2pv2 = p2PV2s.get(i);
                                break;
                            }
                        }
                        String subkey = "";
                        // The uuid must contain '#', since setSubkey later uses only the text
                        // after the first '#'.
                        if (p2pv2 != null && p2pv2.uuid != null && p2pv2.uuid.contains("#")) {
                            // The cached DeviceInfo subKey and uuid are replaced only when a
                            // non-empty SubKey arrives. A non-IOT device goes on with an empty
                            // subkey.
                            if (!TextUtils.isEmpty(p2pv2.SubKey)) {
                                subkey = p2pv2.SubKey;
                                device.subKey = subkey;
                                device.uuid = p2pv2.uuid;
                            }
                            // An IOT device needs a subkey. In an add flow it retries; otherwise
                            // it reports ERROR_TYPE_SUBKEY. Either way the response is consumed.
                            if (DIDUtils.isIOT(did) && TextUtils.isEmpty(subkey)) {
                                if (isAddSub && subIndex <= MAX_SUBKEY) {
                                    //添加设备时的订阅，重试获取subkey
                                    subIndex++;
                                    LogUtils.e("sub_", "getUUID by add:" + subIndex);
                                    getUUID(cmdDid, subChannel);
                                } else {
                                    onSubError(OnSubResult.ERROR_TYPE_SUBKEY);
                                }
                                return true;
                            }
                            isAddSub = false;
                            subscribe(did, subkey, handler, true, subChannel);
                        } else {
                            onSubError(OnSubResult.ERROR_TYPE_UUID);
                        }
                        return true;
                    }
                    // If the device is no longer in FList, the response is consumed with no
                    // report, so only the stage timeout ends the flow.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取动检的推送状态，未开启时再获取人形的推送状态
     */
    public void getAlarm(String cmdDid) {
        // No timeout is armed here, so if the device never answers, the listener hears nothing.
        LogUtils.e("sub_", "getAlarm did:" + cmdDid);
        new CmdSub(mCmdManager).getAlarm(cmdDid, new CmdSerialCallback(handler) {
            protected boolean onResult(String responseXml, Intent intent) {
                String did = intent.getStringExtra("deviceId");
                if (cmdDid.equals(did)) {
                    LogUtils.e("sub_", "getAlarm did:" + cmdDid + " responseXml:" + responseXml);
                    MOVE move = XmlUtils.parseMove(responseXml);
                    // Missing config or an empty push value gives ALARM_NOT_OPEN. enable plus
                    // "true" gives ALARM_OPEN. Disabled or "false" falls through to the person
                    // check when the device supports it. An enabled config whose push is neither
                    // "true" nor "false" matches no branch, and no result is sent.
                    if (move != null && move.push != null && move.push.length() > 0) {
                        if (move.enable && "true".equals(move.push)) {
                            onSubSuccess(OnSubResult.TYPE_ALARM_OPEN);
                        } else if (!move.enable || "false".equals(move.push)) {
                            //动检推送未开启 主动请求下人形
                            DeviceInfo deviceInfoById = FList.getInstance().getDeviceInfoById(did);
                            if (deviceInfoById != null && deviceInfoById.peopleDetectAble) {
                                getPeople(did);
                            } else {
                                onSubSuccess(OnSubResult.TYPE_ALARM_NOT_OPEN);
                            }
                        }
                    } else {
                        onSubSuccess(OnSubResult.TYPE_ALARM_NOT_OPEN);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 获取人形的推送状态
     */
    public void getPeople(String cmdDid) {
        LogUtils.e("sub_", "getPeople did:" + cmdDid);
        new CmdSub(mCmdManager).getPeople(cmdDid, new CmdSerialCallback(handler) {
            protected boolean onResult(String responseXml, Intent intent) {
                String did = intent.getStringExtra("deviceId");
                if (cmdDid.equals(did)) {
                    LogUtils.e("sub_", "getPeople did:" + cmdDid + " responseXml:" + responseXml);
                    PEOPLE people = XmlUtils.parsePeople(responseXml);
                    // Both Enable and Push must be true for PEOPLE_OPEN; any other combination
                    // reports PEOPLE_NOT_OPEN.
                    if (people.Enable && people.Push) {
                        //人形推送已开启
                        onSubSuccess(OnSubResult.TYPE_PEOPLE_OPEN);
                    } else {
                        //人形推送未开启
                        onSubSuccess(OnSubResult.TYPE_PEOPLE_NOT_OPEN);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 订阅流程，异步线程
     */
    private void subscribe(String did, String subKey, Handler handler, boolean isSub, String subChannel) {
        // SDK calls run on a new thread, and their results arrive as messages on the handler
        // passed in, which is this class's own handler in every call here.
        LogUtils.e("sub_", "subscribe did:" + did + " subkey:" + subKey + " isSub:" + isSub);
        checkTimeout();
        new Thread(new Runnable() {
            public void run() {
                if (DIDUtils.isIOT(did)) { //IOT设备
                    //200级别订阅
                    if (checkDPSOrFCM() && check200Sub(did, isSub)) {
                        AiPNSDK.getInstance().subOrUnSub(handler, did, FList.getInstance().getNickName(did), subKey, isSub, FList.getInstance().isHost(did), 200);
                    }
                    if (!checkDPSOrFCM() && check200ThirdSub(did, isSub)) {
                        AiPNSDK.getInstance().subOrUnSub(handler, did, FList.getInstance().getNickName(did), subKey, isSub, FList.getInstance().isHost(did), 200);
                    }
                    //原级别订阅
                    //协议里添加了多订阅通道
                    AiPNSDK.getInstance().subOrUnSubNvr(handler, did, FList.getInstance().getNickName(did), subKey, isSub, FList.getInstance().isHost(did), subChannel);
                } else {
                    WiPNSDK.getInstance().subOrUnSub(handler, did, isSub);
                }
            }
        }).start();
    }

    /**
     * 全退订阅流程 异步线程
     */
    private void unSubAllByThread(String AGName, String token) {
        // The result arrives as NET_SUCCESS_UNSUB_ALL or NET_ERROR on the handler.
        checkTimeout();
        new Thread(new Runnable() {
            public void run() {
                AiPNSDK.getInstance().unSubAll(handler, AGName, SUB_APP_NAME, token);
            }
        }).start();
    }

    /**
     * 全退其他二方服务
     */
    private void unSubThirdAll() {

    }


    /**
     * Bound to the main looper, so listener calls made from here run on the main thread. Calls
     * made directly from getDPSToken's pool thread run on that thread instead.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PushConstants.NET_ERROR://订阅取消订阅的异常返回
                    PushMsgModel msgModel = (PushMsgModel) msg.obj;
                    String action = msgModel.getAction();
                    String agent = msgModel.getAgent();
                    String did = msgModel.getDid();
                    String errorCode = msgModel.getErrorCode();
                    String localLog = msgModel.getLocalLog();
                    if (!TextUtils.isEmpty(localLog)) {
                        LocalLogUtil.writeLog("sub_err_" + localLog);
                    }
                    // errCode stays -1 when the code is null or not numeric; for example, "Token
                    // disabled" parses to -1 before the check below replaces it.
                    int errCode = -1;
                    try {
                        errCode = Integer.parseInt(errorCode);
                    } catch (Exception e) {

                    }

                    // DPS/FCM special codes: -118 or "Token disabled" reports TOKEN_DISABLE and
                    // re-enables the token. -120 reports TOKEN_INVALID and wipes stored tokens and
                    // records. -40 reports BOT_SPS. -108 retries through setSubkey without
                    // reporting. Other numeric codes pass through, so "-5" becomes onSubError(-5).
                    if ("DPS".equals(agent) || "FCM".equals(agent)) {
                        if (errorCode != null && action.length() > 0) {
                            LogUtils.e("sub_", "DPS网络异常:" + errorCode);
                            if ("-118".equals(errorCode) || errorCode.contains("Token disabled")) {
                                errCode = OnSubResult.ERROR_TYPE_TOKEN_DISABLE;
                                //token被禁用，重新启用token
                                handlerTokenDisable(agent, msgModel.getToken(), did);
                            } else if ("-120".equals(errorCode)) {
                                //token失效
                                errCode = OnSubResult.ERROR_TYPE_TOKEN_INVALID;
                                handlerTokenInvalid();
                            } else if ("-40".equals(errorCode)) {
                                onSubError(OnSubResult.ERROR_TYPE_BOT_SPS);
                                return;
                            } else if ("-108".equals(errorCode)) {
                                //重新设置subkey后再订阅
                                setSubkey(msgModel.getDid());
                                return;
                            }
                        }
                        // An action that is neither Subscribe nor UnSubscribe reports nothing,
                        // leaving the pending timeout to end the flow.
                        if ("Subscribe".equals(action)) {
                            onSubError(errCode);
                        } else if ("UnSubscribe".equals(action)) {
                            onUnSubError();
                        }
                    } else if ("Huawei".equals(agent) || "MI".equals(agent) || "OPPO".equals(agent) || "VIVO".equals(agent)
                            || "HONOR".equals(agent)) {
                        LogUtils.e("TAG", agent + "网络异常");
                        // Third-party agents only get special handling for a disabled token; other
                        // errors report the parsed code or -1.
                        if (!TextUtils.isEmpty(errorCode) && ("-118".equals(errorCode) || errorCode.contains("Token disabled"))) {
                            //token被禁用，重新启用token
                            handlerTokenDisable(agent, msgModel.getToken(), did);
                            errCode = OnSubResult.ERROR_TYPE_TOKEN_DISABLE_THIRD;
                        }
                        if ("Subscribe".equals(action)) {
                            onSubError(errCode);
                        } else if ("UnSubscribe".equals(action)) {
                            onUnSubError();
                        }
                    }
                    break;
                case PushConstants.NET_SUCCESS://订阅取消订阅的返回
                    PushMsgModel secondModel = (PushMsgModel) msg.obj;
                    String subAction = secondModel.getAction();
                    String subAgent = secondModel.getAgent();
                    String token = secondModel.getToken();
                    String subDid = secondModel.getDid();
                    String subKey = secondModel.getSubKey();
                    String nultiChannelStatus = secondModel.getNultiChannelStatus();
                    String subLocalLog = secondModel.getLocalLog();
                    if (!TextUtils.isEmpty(subLocalLog)) {
                        LocalLogUtil.writeLog("sub_suc_" + subLocalLog);
                    }
                    // A missing mask is treated as "1", meaning only position 0 is set.
                    if (TextUtils.isEmpty(nultiChannelStatus)) {
                        nultiChannelStatus = "1";
                    }
                    DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(subDid);
                    // A vanished device fails only a subscribe; an unsubscribe result is still
                    // applied to the stored record.
                    if (deviceInfo == null && "Subscribe".equals(subAction)) {
                        //设备已不存在，订阅失败
                        onSubError(OnSubResult.ERROR_TYPE_NULL);
                        return;
                    }
                    if ("DPS".equals(subAgent) || "FCM".equals(subAgent)) {//DPS和FCM处理一样
                        SubInfo subInfo = GsonUtils.fromJson(session.getString(subDid + "_sub", ""), SubInfo.class);
                        if (DIDUtils.isIOT(subDid)) {
                            if ("Subscribe".equals(subAction)) {
                                // The subkey is stored only the first time, so later subscribes
                                // never replace an existing "subKey_<did>".
                                if (TextUtils.isEmpty(session.getString("subKey_" + subDid, ""))) {
                                    session.edit().putString("subKey_" + subDid, subKey).apply();
                                }
                            }
                        }
                        if ("Subscribe".equals(subAction)) {
                            LogUtils.e("TAG", "DPS订阅成功");
                            //app在本地记录订阅结果
                            if (DeviceUtils.isNVR(deviceInfo)) {
                                updateNvrPush(deviceInfo, nultiChannelStatus);
                            }
                            if (subInfo == null) {
                                subInfo = new SubInfo();
                            }
                            subInfo.setDid(subDid);
                            // Every non-FCM agent in this branch is DPS. The stored mask and the
                            // reported mask go through PushUtils with true for subscribe, and the
                            // token that answered is saved with them.
                            if ("FCM".equals(subAgent)) {
                                String newFCM = PushUtils.getSubMaskFromSubOrUnSub(subInfo.getFcm(), nultiChannelStatus, true);
                                subInfo.setFcm(newFCM);
                                subInfo.setFcmToken(token);
                            } else {
                                String newDPS = PushUtils.getSubMaskFromSubOrUnSub(subInfo.getDps(), nultiChannelStatus, true);
                                subInfo.setDps(newDPS);
                                subInfo.setDpsToken(token);
                            }
                            // The record is written before onSubSuccess, so a listener reading
                            // "<did>_sub" sees the new state.
                            session.edit().putString(subDid + "_sub", GsonUtils.toJson(subInfo)).apply();
                            if (subInfo.getDpsStatus()) {
                                DIDUtils.isIOT(subDid);
                            }
                            //多通道订阅
                            have0channel(nultiChannelStatus);
                            // A DPS/FCM subscribe always reports TYPE_MORE_CHANNEL, whatever the
                            // mask.
                            onSubSuccess(OnSubResult.TYPE_MORE_CHANNEL);
                        } else if ("UnSubscribe".equals(subAction)) {
                            try {
                                LogUtils.e("TAG", "DPS取消订阅成功");
                                if (subInfo == null) {
                                    //本地没有订阅记录，直接视为退订成功
                                    onUnSubSuccess();
                                    return;
                                }
                                if ("FCM".equals(subAgent)) {
                                    String newFCM = PushUtils.getSubMaskFromSubOrUnSub(subInfo.getFcm(), nultiChannelStatus, false);
                                    subInfo.setFcm(newFCM);
                                } else {
                                    String newDPS = PushUtils.getSubMaskFromSubOrUnSub(subInfo.getDps(), nultiChannelStatus, false);
                                    subInfo.setDps(newDPS);
                                }
                                session.edit().putString(subDid + "_sub", GsonUtils.toJson(subInfo)).apply();
                                // The stored subkey is removed only once neither DPS nor FCM
                                // status remains active.
                                if (!subInfo.getDpsStatus() && !subInfo.getFcmStatus()) {
                                    //删除本地的subKey
                                    session.edit().remove("subKey_" + subDid).apply();
                                }
                                have0channel(nultiChannelStatus);
                                onUnSubSuccess();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    break;
                case PushConstants.NET_SUCCESS_UNSUB_ALL://全退订阅的返回
                    PushMsgModel unSubAllModel = (PushMsgModel) msg.obj;
                    String unSubAllAgent = unSubAllModel.getAgent();
                    if ("DPS".equals(unSubAllAgent) || "FCM".equals(unSubAllAgent)) {
                        // Success is reported first. Records are then cleared only for devices
                        // currently in FList; keys of other DIDs stay.
                        onUnSubSuccess();
                        //清除所有设备本地的订阅记录
                        List<DeviceInfo> devices = FList.getInstance().list();
                        if (devices != null && devices.size() > 0) {
                            for (DeviceInfo device : devices) {
                                String deviceDid = device.getDid();
                                session.edit().remove(deviceDid + "_sub").remove("subKey_" + deviceDid).apply();
                            }
                        }
                    } else if ("Huawei".equals(unSubAllAgent) || "MI".equals(unSubAllAgent) || "OPPO".equals(unSubAllAgent)
                            || "VIVO".equals(unSubAllAgent) || "HONOR".equals(unSubAllAgent)) {
                        //二方服务退订后，再退订DPS
                        String dpsToken = session.getString("DPS_TOKEN", "");
                        unSubAllByThread("DPS", dpsToken);
                        return;
                    }
                    break;
                case SUB_TIME_OUT:
                    onTimeout();
                    break;
            }
        }
    };


    /**
     * 订阅掩码的第0位是否为1
     * @param subOrUnSubMsk
     * @return
     */
    private static boolean have0channel(String subOrUnSubMsk) {
        return (!TextUtils.isEmpty(subOrUnSubMsk) && '1' == subOrUnSubMsk.charAt(0));
    }

    private void resultChannel2Mask(String nvrString, String strMask) {

    }


    /**
     * Runs on the shared cached pool. The enable result is only logged; no resubscribe follows
     * from here.
     */
    private void handlerTokenDisable(final String AG, String token, String did) {
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                boolean enableResult = AiPNSDK.getInstance().enablePush(AG, SUB_APP_NAME, token, did, true);
                LogUtils.e("sub_", "enable:" + enableResult);
            }
        });
    }

    /**
     * 删除本地token，删除本地的订阅判断
     */
    private void handlerTokenInvalid() {
        // Removes the DPS token and every key ending in "_sub" or starting with "subKey_", so the
        // next run without an FCM token fetches a new DPS token. "_200Sub" flags do not end in
        // "_sub" and are kept.
        LogUtils.e("sub_", "handlerTokenInvalid");
        session.edit().remove("DPS_TOKEN").apply();
        new HashMap<>();
        Map<String, ?> all = session.getAll();
        for (String key : all.keySet()) {
            if (key.endsWith("_sub")) {
                session.edit().remove(key).apply();
            }
            if (key.startsWith("subKey_")) {
                session.edit().remove(key).apply();
            }
        }
    }

    /**
     * 准备订阅需要的配置
     */
    public static void subPrepare(String token, String AG, String lang) {
        AiPNSDK.getInstance();
        AiPNSDK.sub_token = token;
        AiPNSDK.getInstance();
        AiPNSDK.AG_Name = AG;
        AiPNSDK.LANG = lang;
        AiPNSDK.g_APPName = SUB_APP_NAME;
        if (AG.equals("FCM") || AG.equals("DPS")) {
            WiPNSDK.getInstance().AG_Name = AG;
            WiPNSDK.getInstance();
            WiPNSDK.gAPP_Name = SUB_APP_NAME;
            WiPNSDK.getInstance();
            WiPNSDK.sub_token = token;
        }
    }


    private void getDPSToken(String did, String subChannel) {
        // A cached token skips the network fetch. A fetched one is saved, the service is started,
        // and pushNotify is then sent from the pool thread.
        String dpsToken = session.getString("DPS_TOKEN", "");
        if (TextUtils.isEmpty(dpsToken)) {
            DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                public void run() {
                    String dpsToken = WiPNSDK.getInstance().getDPSToken();

                    if (!TextUtils.isEmpty(dpsToken)) {
                        session.edit().putString("DPS_TOKEN", dpsToken).apply();
                        startDPSAndDeamonService();
                        subPrepare(dpsToken, "DPS", lang);
                        pushNotify(did, subChannel);
                    } else {
                        // This runs on the pool thread, so the listener's onSubError is called off
                        // the main thread here.
                        onSubError(OnSubResult.ERROR_TYPE_TOKEN);
                    }
                }
            });
        } else {
            subPrepare(dpsToken, "DPS", lang);
            pushNotify(did, subChannel);
        }
    }


    /**
     * dps开启服务和守护进程
     */
    private void startDPSAndDeamonService() {
        //在子线程执行，避免 ANR
        DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
            public void run() {
                // Polls every 5 s for as long as the app is in the background, then starts the
                // service. An interrupt is rethrown as a RuntimeException on the pool thread.
                boolean inForeground = false;
                do {
                    inForeground = DPS_Service.isAppInForeground(context);
                    if (!inForeground) {
                        LogUtils.e("dev_", "isAppInForeground false");
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } while (!inForeground);
                LogUtils.e("dev_", "isAppInForeground");
                Intent intent = new Intent();
                intent.setAction("com.torbemex.ppcs_api.DPS_Service.START_SERVICE");
                // Setting the package limits the intent to a service in this app.
                intent.setPackage(context.getPackageName());
                context.startService(intent);
            }
        });
    }

    private void setSubkey(String did) {
        // Called for -108. It looks the device up with getDevice, not getDeviceInfoById. If no
        // device is found, nothing is reported and the timeout ends the flow.
        DeviceInfo deviceInfo = FList.getInstance().getDevice(did);
        if (deviceInfo != null) {
            // Keeps the text after the first '#': "A#B" gives "B". If there is no '#', indexOf
            // returns -1, so the whole uuid is kept.
            String uuid = deviceInfo.uuid.substring(deviceInfo.uuid.indexOf("#") + 1);
            String subKey = deviceInfo.subKey;
            int subKeyResult = AiPNSDK.getInstance().setSubscribeKey(did, uuid, subKey);
            // Only a result of 1 goes on. After that, the subscribe is retried with isSub true and
            // channel "1".
            if (subKeyResult != 1) {
                onSubError(OnSubResult.ERROR_TYPE_SUBKEY_SET_ERROR);
                return;
            }
            subscribe(did, subKey, handler, true, "1");
        }
    }

    /**
     * 订阅错误回调
     *
     * @param code 错误码
     */
    private void onSubError(int code) {
        // Every final callback clears the handler before notifying, so no timeout or stale result
        // follows the report.
        pushClear();
        if (listener != null) {
            listener.onSubError(code);
        }
    }

    private void onUnSubError() {
        pushClear();
        if (listener != null) {
            listener.onUnSubError();
        }
    }

    private void onSubSuccess(int code) {
        pushClear();
        if (listener != null) {
            listener.onSubSuccess(code);
        }
    }

    /**
     * The device id is ignored and code 0 is reported.
     */
    @Deprecated
    private void onSubSuccess(String deviceId) {
        pushClear();
        if (listener != null) {
            listener.onSubSuccess(0);
        }
    }

    private void onUnSubSuccess() {
        pushClear();
        if (listener != null) {
            listener.onUnSubSuccess();
        }
    }

    /**
     * Same as onUnSubSuccess(); the device id is not used.
     */
    private void onUnSubSuccess(String deviceId) {
        pushClear();
        if (listener != null) {
            listener.onUnSubSuccess();
        }
    }


    /**
     * Does not call pushClear, so a pending timeout stays armed.
     */
    private void onMiddleSubSuccess() {
        if (listener != null) {
            listener.onMiddleSubSuccess();
        }
    }

    private void onTimeout() {
        pushClear();
        if (listener != null) {
            listener.onTimeout();
        }
    }


    /**
     * 执行200级别订阅
     *
     * @return 是否要执行200级别订阅 true:执行 false:不执行
     */
    public boolean check200Sub(String did, boolean isSub) {
        // Returns false for every DID and direction.
        return false;
    }

    /**
     * A subscribe with "<did>_200Sub" set marks "<did>_200SubT" and returns true. An unsubscribe
     * with "<did>_200SubT" set removes that flag and returns true. Every other case returns false
     * and writes nothing.
     */
    public boolean check200ThirdSub(String did, boolean isSub) {
        boolean old = session.getBoolean(did + SESSION_KEY_200, false);
        boolean oldThird = session.getBoolean(did + SESSION_KEY_200_THIRD, false);
        if (old && isSub) {
            session.edit().putBoolean(did + SESSION_KEY_200_THIRD, true).apply();
            return true;
        } else if (!isSub && oldThird) {
            session.edit().remove(did + SESSION_KEY_200_THIRD).apply();
            return true;
        }
        return false;
    }

    /**
     * 当前推送通道是否为DPS或FCM
     */
    public boolean checkDPSOrFCM() {
        // Reads the agent name that the most recent subPrepare stored.
        return ("DPS".equals(AiPNSDK.getInstance().AG_Name) || "FCM".equals(AiPNSDK.getInstance().AG_Name));
    }


    /**
     * 根据本地的订阅记录补充200级别订阅
     */
    public static void add200SubByCap(Handler handler, String lang, String did, SharedPreferences session, String subkey) {
        // Runs on the caller's thread. A DPS mask of exactly "1" triggers a 200-level DPS
        // subscribe, plus a third-party one if recorded. A mask such as "11" does not match, so it
        // falls to the FCM check instead.
        String subJson = session.getString(did + "_sub", "");
        if (TextUtils.isEmpty(subJson)) {
            return;
        }
        SubInfo subInfo = GsonUtils.fromJson(subJson, SubInfo.class);
        if (subInfo == null) {
            return;
        }
        if ("1".equals(subInfo.getDps())) {
            session.edit().putBoolean(did + SESSION_KEY_200, true).apply();
            subPrepare(subInfo.getDpsToken(), "DPS", lang);
            AiPNSDK.getInstance().subOrUnSub(handler, did, FList.getInstance().getNickName(did), subkey, true, FList.getInstance().isHost(did), 200);
            // The third-party subscribe reuses the same subkey after subPrepare switches the
            // global agent. That agent is left in place after this method returns.
            if ("1".equals(subInfo.getThirdC())) {
                if ("Huawei".equals(subInfo.getThirdCName())) {
                    subPrepare(subInfo.getThirdCToken(), "Huawei", lang);
                } else if ("MI".equals(subInfo.getThirdCName())) {
                    subPrepare(subInfo.getThirdCToken(), "MI", lang);
                } else if ("VIVO".equals(subInfo.getThirdCName())) {
                    subPrepare(subInfo.getThirdCToken(), "VIVO", lang);
                } else if ("OPPO".equals(subInfo.getThirdCName())) {
                    subPrepare(subInfo.getThirdCToken(), "OPPO", lang);
                } else if (AG_HONOR.equals(subInfo.getThirdCName())) {
                    subPrepare(subInfo.getThirdCToken(), AG_HONOR, lang);
                }
                session.edit().putBoolean(did + SESSION_KEY_200_THIRD, true).apply();
                AiPNSDK.getInstance().subOrUnSub(handler, did, FList.getInstance().getNickName(did), subkey, true, FList.getInstance().isHost(did), 200);
            }
        } else if ("1".equals(subInfo.getFcm())) {
            // FCM is used only when the DPS mask is not exactly "1"; no third-party step follows
            // it.
            session.edit().putBoolean(did + SESSION_KEY_200, true).apply();
            subPrepare(subInfo.getFcmToken(), "FCM", lang);
            AiPNSDK.getInstance().subOrUnSub(handler, did, FList.getInstance().getNickName(did), subkey, true, FList.getInstance().isHost(did), 200);
        }
    }

    public void updateNvrPush(DeviceInfo deviceInfo, String channelStr) {
        // The device may be null when a subscribe result arrives for a DID missing from FList.
        if (deviceInfo == null) {
            return;
        }
        CmdMotion cmdMotion = new CmdMotion(mCmdManager);
        //多通道订阅：掩码中为1的通道（第0位除外），动检推送未开启时开启推送
        if (DeviceUtils.isMultiSubSupport(deviceInfo)) {
            // With multi-channel support, position i of the mask names channel i, and position 0
            // is skipped: "0110" queries channels 1 and 2, while "1" queries none.
            if (!"1".equals(channelStr)) {
                for (int i = 0; i < channelStr.length(); i++) {
                    if ('1' == channelStr.charAt(i) && i != 0) {
                        int channel = i;
                        // Each getMotion callback returns false and puts the config back with push
                        // "true" only when push was not already "true". The put passes a null
                        // callback, so its outcome is not observed.
                        cmdMotion.getMotion(deviceInfo.getDid(), i, new CmdSerialCallback() {
                            protected boolean onResult(String responseXml, Intent intent) {
                                MOVE move = XmlUtils.parseMove(responseXml);
                                if (move != null) {
                                    if (!"true".equalsIgnoreCase(move.push)) {
                                        //开启动检推送
                                        move.push = "true";
                                        String putMove = PutXMLString.getAlarmMoveXml(move);
                                        cmdMotion.putMotion(deviceInfo.getDid(), channel, putMove, null);
                                    }
                                }
                                return false;
                            }
                        });
                    }

                }
            }
        } else {
            //不支持多通道订阅，开启所有通道的动检推送
            for (int i = 0; i < deviceInfo.getChannelSize(); i++) {
                // Without multi-channel support, every channel from 1 to getChannelSize is
                // queried, whatever the mask.
                int channel = i + 1;
                cmdMotion.getMotion(deviceInfo.getDid(), channel, new CmdSerialCallback() {
                    protected boolean onResult(String responseXml, Intent intent) {
                        MOVE move = XmlUtils.parseMove(responseXml);
                        if (move != null) {
                            if (!"true".equalsIgnoreCase(move.push)) {
                                //开启动检推送
                                move.push = "true";
                                String putMove = PutXMLString.getAlarmMoveXml(move);
                                cmdMotion.putMotion(deviceInfo.getDid(), channel, putMove, null);
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }
}
