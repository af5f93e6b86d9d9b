package com.velleno.hiai.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.google.gson.Gson;
import com.p2p.pppp_api.st_PPCS_Session;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.model.CamStatusCache;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.ShareInfo;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.pushcore.WiPNSDK;
import com.velleno.pushcore.aipn.AiPNSDK;
import com.velleno.pushcore.aipn.PushMsgModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Device list tab. Results from push subscription, device list loading and host queries arrive
 * here as messages on main-thread handlers, which update the adapter and the shared wait dialog.
 */
public class FragmentCamera extends BaseFragment implements View.OnClickListener {
    private FList fList;
    private DeviceListAdapter adapter;
    private LinearLayout noDeviceLayout;
    private Dialog exitDialog;
    private SwipeRefreshLayout mRefreshLayout;
    private SharedPreferences session;
    private String loginMode;
    private String newDevSubDid;
    private String notiDid;
    private String dps_Token = "";
    private boolean isSubMode = false;

    /**
     * Runs on the main looper, so every case may touch views and the adapter. 1001 is a failed
     * push request, 1002 a successful one, 1004 a loaded device list, 99 a wait timeout and 100
     * the start of a wait.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1005:
                    adapter.notifyDataSetChanged();
                    break;
                case 1006:
                    adapter.notifyDataSetChanged();
                    if (addAndHostDid != null && addAndHostDid.length() > 0) {
                        findDevice();
                    }
                    break;
                case 1007:
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    break;
                case 1003:
                    mRefreshLayout.setRefreshing(false);
                    break;
                case 1001:
                    PushMsgModel model = (PushMsgModel) msg.obj;
                    String action = model.getAction();
                    String agent = model.getAgent();
                    String ret = model.getToken();
                    String did = model.getDid();
                    String subKey = model.getSubKey();
                    String pushError = model.getErrorCode();
                    // A push reply ends subscription mode and the wait, whether or not the request
                    // succeeded.
                    isSubMode = false;
                    exitDialog.dismiss();
                    if ("DPS".equals(agent)||"FCM".equals(agent)) {
                        if (pushError != null && action.length() > 0) {
                            LogUtils.e("sub_", "DPS网络异常:"+pushError);
                            // "-118" or a "Token disabled" message means push must be re-enabled
                            // (1006). "-120" means the stored token is invalid and all local
                            // subscription data is reset (1009).
                            if ("-118".equals(pushError) || pushError.indexOf("Token disabled") != -1) {
                                //重新启用推送
                                subCheckHandler.sendEmptyMessage(1006);
                            }else if("-120".equals(pushError)) {
                                //本token无效
                                subCheckHandler.sendEmptyMessage(1009);
                            }
                        }
                        if ("Subscribe".equals(action)) {
                            // The automatic subscription for a newly added device fails without a
                            // dialog. Clearing the field makes only that one result silent.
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
                            // The withdrawal failure notice closes itself after 5000 ms if the
                            // user has not dismissed it.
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
                case 1002:
                    model = (PushMsgModel) msg.obj;
                    action = model.getAction();
                    agent = model.getAgent();
                    ret = model.getToken();
                    did = model.getDid();
                    subKey = model.getSubKey();
                    if ("DPS".equals(agent)||"FCM".equals(agent)) {
                        isSubMode = false;
                        exitDialog.dismiss();
                        // The part of the did before the first "-" decides the device type. A did
                        // without "-" gives the whole string.
                        String type = did.split("-")[0];
                        if (DIDUtils.isIOT(type)) {
                            // For IOT devices, the stored subKey and the pending re-subscribe
                            // entry are dropped on any result. Only a successful Subscribe writes
                            // a new subKey back below.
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
                                info.setFcmToken(ret);
                            }else {
                                info.setDps("1");
                                info.setDpsToken(ret);
                            }

                            // Persisted as "<did>_sub" so it can be restored later. Only the flag
                            // and token of the agent that answered are set.
                            session.edit().putString(did + "_sub", new Gson().toJson(info)).apply();
                            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                            // Multi-channel devices only get an informational dialog. The motion
                            // query below is sent to single-channel devices only.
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
                                // Any earlier pending timeout is removed first, so only this
                                // request's 10 s timeout (message 99) can fire.
                                handler.removeMessages(99);
                                handler.sendEmptyMessageDelayed(99, 10 * 1000);
                                DevicesManage.getInstance().cmd902(did, "GET /Pictures/1/Motion", "");
                            }
                        } else if ("UnSubscribe".equals(action)) {
                            LogUtils.e("TAG", "DPS取消订阅成功");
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
                        // Every DPS/FCM success, subscribe or unsubscribe, tells alarm-message
                        // views to reload.
                        Intent intent = new Intent();
                        intent.setAction("UPDATE_ALARM_MSG");
                        MyApplication.app.sendBroadcast(intent);
                    }
                    break;

                case 1004: {
                    mRefreshLayout.setRefreshing(false);
                    Bundle data = msg.getData();
                    // 记录刷新前在线的设备，用于刷新后恢复状态
                    List<CamStatusCache> statusList = new ArrayList<>();
                    // The devices that were online (status 1) are recorded before the list is
                    // cleared. The new device objects from the JSON would otherwise lose that
                    // state until checked again.
                    if (fList.list() != null && fList.size() > 0) {
                        for (int i = 0; i < fList.size(); i++) {
                            DeviceInfo info = (DeviceInfo) fList.list().get(i);
                            if (1 == info.getStatus()) {
                                statusList.add(new CamStatusCache(info.getDid(), info.getChannelSize()));
                            }
                        }
                    }
                    fList.clear();
                    fList.putDevices(LoginDataUtils.getDevices(data.getString("device_json")));
                    // Alarm messages are reloaded only on the first successful list load.
                    if (isFirst) {
                        Intent alarmIntent = new Intent();
                        alarmIntent.setAction("UPDATE_ALARM_MSG");
                        MyApplication.app.sendBroadcast(alarmIntent);
                        isFirst = false;
                    }
                    // This must run after putDevices, because it restores status onto the new
                    // objects.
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
                    // A device opened from a notification is shown once, and only if it is in the
                    // new list. notiDid is then cleared. The break also skips the host polling,
                    // server status check, snapshot update and auto-subscribe below for this load.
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
                        // Only one polling thread may run. Stopping the old one only clears its
                        // flag, so it finishes its current sleep and may poll once more before it
                        // exits.
                        if (qrTimerThread != null) {
                            qrTimerThread.isRun = false;
                            qrTimerThread = null;
                        }
                        qrTimerThread = new QrTimerThread(addAndHostDid);
                        qrTimerThread.start();
                        DeviceInfo deviceInfo = fList.getDeviceInfoById(addAndHostDid);
                        if (deviceInfo != null) {
                            // attr3 is cleared for the device being hosted, so queryHostHandler's
                            // role check sees no role until new data arrives.
                            deviceInfo.setAttr3("");
                        }
                    }
                    checkAllCamerasByServer();
                    updateDeviceSnapshot();
                    // The new device is subscribed automatically only after the list and
                    // subscription data are loaded, and only if subMap has no entry for it yet.
                    if (newDevSubDid != null && adapter.subMap.get(newDevSubDid) == null) {
                        sub(newDevSubDid, true);
                    }
                    break;
                }

                case 99:
                    // The toast is shown only if the dialog is still open, that is, if no reply
                    // has closed it within the delay.
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                        ToastUtil.showToast(mActivity, getString(R.string.request_timeout));
                    }
                    if (isSubMode) {
                        isSubMode = false;
                    }
                    break;

                case 106:
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                    break;

                case 108:
                    exitDialog.dismiss();
                    break;

                case 100:
                    exitDialog.show();
                    // Every wait started this way ends after 15 s at the latest through case 99.
                    handler.sendEmptyMessageDelayed(99, 15000);
                    break;
            }
        }
    };

    private String addAndHostDid = "";
    private boolean isFirst = true;
    private QrTimerThread qrTimerThread;

    /**
     * Polls one device's status every 10 s while isRun is true. The first check happens 10 s after
     * start.
     */
    class QrTimerThread extends Thread {
        public boolean isRun = true;
        private String did;

        public QrTimerThread(String did) {
            this.did = did;
        }

        @Override
        public void run() {
            super.run();

            while (isRun) {
                try {
                    // An interrupt only cuts the sleep short and is logged. The loop continues
                    // while isRun stays true.
                    Thread.sleep(10 * 1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (did != null && did.length() > 0) {
                    LogUtils.e("dev_", "qrthread...");
                    checkSingleCamera(did);
                }
            }
        }
    }


    private ArrayList<String> list = new ArrayList<>();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            queryShare();
        }
    };
    private Handler mHandler = new Handler();
    /**
     * Handles the server reply about a device's host. The target did travels in the message bundle
     * and the raw response in obj.
     */
    private Handler queryHostHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String did = bundle.getString("did");
            LogUtils.e("dev_", "queryHostHandler did:"+did);
            String response = (String) msg.obj;
            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
            if (response == null || response.length() == 0 || deviceInfo == null) {
                ToastUtil.showToast(mActivity, getString(R.string.server_data_exception));
                return;
            }
            String data = LoginDataUtils.getData(response);
            String code = LoginDataUtils.getCode(response);
            LogUtils.e("queryHostHandler", "code: " + code + ", data: " + data);
            if ("0".equals(code)) {
                // Code "0" with empty or "null" data means the device has no host yet, so it is
                // added as host instead of verified.
                if (TextUtils.isEmpty(data) || "null".equals(data)) {
                    addHost(deviceInfo.getDid());
                    return;
                }

                String hostId = "";
                if (!TextUtils.isEmpty(deviceInfo.getAttr1())) {
                    hostId = deviceInfo.getAttr1();
                }

                String category = "";
                // The role comes from attr3, and only in cloud login mode: 0 means owner (OWN) and
                // a positive value means guest (GUE). Guests also get connHostFailed. A
                // non-numeric attr3 makes parseInt throw NumberFormatException.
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
                // With no role, nothing is verified and a failed host connection is broadcast.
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
            // A failure callback is sent only during the add-and-host flow.
            if (!"0".equals(code) && addAndHostDid != null && addAndHostDid.length() > 0) {
                connHostFailed();
            }
        }
    };
    private String WipnChkDid = "";

    /**
     * Follow-up actions for push token and subscription checks.
     */
    private Handler subCheckHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1006:
                    LogUtils.e("aipn_", "disable");
                    // enablePush is called on the pool thread, not the main thread, with the token
                    // currently held in dps_Token.
                    DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("aipn_", "enable:" + AiPNSDK.getInstance().enablePush("DPS", "HiAi", dps_Token, "", true));
                        }
                    });
                    break;
                case 1008:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String wipnError = bundle.getString("chk_error");
                        if (wipnError != null) {
                            LogUtils.e("chk_", "wipn:"+wipnError);
                        }
                    }
                    break;
                case 1007:
                case 1005:
                    LogUtils.e("aipn_", "CHK_SUCCESS");
                    // Local subscription records that are not confirmed by the check result are
                    // cleared for AIPN.
                    List<String> list = getChkSubList(msg.getData());
                    clearSubInfoByChk(list, "AIPN");
                    break;
                case 1009:
                    LogUtils.e("aipn_", "invalid");
                    // Token invalid: the stored token, every "<did>_sub" and "subKey_*" entry, and
                    // all subMap entries are removed, so every device shows as unknown until it is
                    // subscribed again.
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
                    // A new token is fetched off the main thread. It is stored only if it is
                    // non-empty, otherwise DPS_TOKEN stays removed.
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

    private final Map<String, st_PPCS_Session> mSessionMap = new HashMap<>();

    int i = 0;
    private String curDid = "";
    private String subKey = "";

    /**
     * Only closes the wait dialog. The response is read but not used.
     */
    private Handler updateVisitorLoginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            exitDialog.dismiss();
            String response = (String) msg.obj;
        }
    };

    ArrayList<ShareInfo> shareList = new ArrayList<>();

}
