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
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.activity.ObsWebViewActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.model.CamStatusCache;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.ShareInfo;
import com.velleno.hiai.utils.Base64Util;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.ErpServerApi;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Camera list screen: device info updates, server state, device list refresh,
 * host status queries, unbinding and error dialogs.
 */
public class FragmentCamera extends BaseFragment implements View.OnClickListener {

    private RelativeLayout rl_share_messages;
    TextView tv_share_messages;

    private LinearLayout noDeviceLayout;


    private List<DeviceInfo> cameras;
    private DeviceListAdapter adapter;
    private FList fList;

    private SwipeRefreshLayout mRefreshLayout;

    private Dialog exitDialog;

    private String editDid = null;

    private boolean isResume = true;

    /**
     * An empty value means no device is being polled after a list refresh.
     */
    private String addAndHostDid = "";

    private String newDevSubDid;
    private String notiDid;


    private SharedPreferences session;

    private ArrayList<String> list = new ArrayList<>();

    /**
     * Polls checkSingleCamera every 10 s, sleeping before each check, so the first check comes 10
     * s after start. An interrupt is only logged and the loop goes on.
     */
    class QrTimerThread extends Thread {
        private String did;
        public boolean isRun = true;

        public QrTimerThread(String did) {
            this.did = did;
        }

        @Override
        public void run() {
            super.run();
            while (isRun) {
                try {
                    this.sleep(10000);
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

    private QrTimerThread qrTimerThread;

    private void handleInfoByIntent(Intent intent) {
        LogUtils.e("dev_", "RET_DEVICEINFO");
        String channel = intent.getStringExtra("channel");
        if (channel != null) {
            String did = intent.getStringExtra("DID");
            String version = intent.getStringExtra("version");
            // Version and model are stored before the lookup, so they are kept even when did is
            // not in the list.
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
            // channel must be a decimal string; parseInt throws NumberFormatException otherwise.
            int ch = Integer.parseInt(channel);

            if (deviceInfo.getStatus() == 1) {
                fList.setChannelAndDevType(did, ch, dev_type);
                DevicesManage.getInstance().cmd902(did, "GET /Network/Interfaces/3/4GCardInfo", "");
            } else {
                // An offline device is marked online only once its password is valid; its channel
                // info is still stored.
                if (deviceInfo.validPwd) {
                    deviceInfo.setStatus(1); //必须先有密码
                }
                fList.setChannelAndDevType(did, ch, dev_type);
                updateSingleRow(cameras.indexOf(deviceInfo));
                // A preview snapshot is requested only for single-channel devices.
                if (ch == 1) {
                    DevicesManage.getInstance().cmd902(did, "GET /Snapshot/1/1/RemoteImageCaptureV2?ImageFormat=jpg HTTP/1.1", "");  //画质预览
                }
                // Device info is cached and uploaded Base64-encoded only the first time it is
                // seen.
                if (TextUtils.isEmpty(deviceInfo.devInfo)) {
                    String json = intent.getStringExtra("json");
                    if (!TextUtils.isEmpty(json)) {
                        deviceInfo.devInfo = json;
                        ErpServerApi.addAttr5New(mActivity, did, "deviceinfotype",
                                Base64Util.encode(json.getBytes()));
                    }
                }
            }
            if (model != null && version != null) {
                String date = "";
                if (version.contains("-")) {
                    try {
                        // Takes the part after the first dash. For example, "V2-20191014x" gives
                        // "20191014x". A version ending in a dash, like "V2-", splits to one
                        // element, so [1] throws and date stays "".
                        date = version.split("-")[1];
                    } catch (Exception e) {
                        // no date part after the dash
                    }
                }
                // Every model branch assigns isCHSpecial, so a new version or model always
                // replaces the old value.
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
            if (DeviceUtils.isIPC(deviceInfo)) {
                if (isResume) {
                    // Capabilities are requested only while isResume is set, and only until the
                    // device reports them.
                    if (!deviceInfo.isCapGet) {
                        addToSettingDevices(did);
                        DevicesManage.getInstance().cmd902(did, "GET /System/DeviceCap", "");
                    }
                    if (!deviceInfo.isCapPtzGet) {
                        DevicesManage.getInstance().cmd902(did, "GET /PTZ/1/Config", "");
                    }
                    // did must have at least 6 characters, or substring throws. For longer ids
                    // this equals testing the whole did for the "IOTB" prefix.
                    if (deviceInfo.getDid().substring(0, 6).startsWith("IOTB")) {
                        if (TextUtils.isEmpty(deviceInfo.subKey)) {
                            DevicesManage.getInstance().cmd902(did, "GET /Network/P2PV2", "");
                        }
                    }
                }
            } else {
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
            // This can only set the flag; a later non-matching version leaves it true.
            if (checkObsVersion(version)) {
                deviceInfo.isObsVersion = true;
            }


            // Runs for every device-info intent, so did joins showSettingDevices 10 s later even
            // when capabilities were already fetched.
            addToSettingDevices(did);

            if (DIDUtils.isDid(did)) {
                DevicesManage.getInstance().getDeviceCap(did);
            }
            // editDid is cleared so the edit status is set once per edit.
            if (editDid != null && did.equals(editDid)) {
                setEditDeviceStatus(1, editDid);
                editDid = null;
            }
        }
    }

    private Set<String> showSettingDevices = new HashSet<>();

    /**
     * Each call starts its own Timer; did is added 10 s later on that timer's thread. Repeat calls
     * are harmless because the set ignores duplicates.
     */
    private void addToSettingDevices(final String did) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showSettingDevices.add(did);
            }
        }, 10 * 1000);
    }

    private void getDeviceServerState(Intent intent) {
        String did = intent.getStringExtra("DID");
        // -6 stands for a missing extra.
        int status = intent.getIntExtra("status", -6);
        LogUtils.e("dev_", "GET_DEVICES_SERVER_STATE:" + status);
        DeviceInfo deviceInfo = fList.getDeviceInfoById(did);
        if (deviceInfo != null) {
            // -3 is never stored, but it still triggers checkStatus below. The row is redrawn only
            // when the stored status changes.
            if (deviceInfo.getServerStatus() != status && status != -3) {
                deviceInfo.setServerStatus(status);
                updateSingleRow(cameras.indexOf(deviceInfo));
            }
            if (deviceInfo.getServerStatus() == 1 || status == -3) {
                checkStatus(did);
            }
        }
    }

    private boolean isFirst = true;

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
                        // Online devices are recorded first because clear() and putDevices() bring
                        // back fresh entries. updateStatusByHistory then restores the online state
                        // from that record.
                        fList.clear();
                        fList.putDevices(LoginDataUtils.getDevices(data));
                        // UPDATE_ALARM_MSG is broadcast only after the first successful list load
                        // of this fragment.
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
                        // The returns below skip the polling thread, the server check, snapshots
                        // and the pending subscription for this refresh. notiDid is cleared so the
                        // live screen opens only once.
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
                                // The old thread stops only when its current sleep ends, so it may
                                // run one more check after this.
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
                    // These two codes force a fresh login. Auto-login is turned off and the task
                    // is cleared so Back cannot return here.
                    if (code == 2102 || code == 2310) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        SharedPreferenceUtil.putBoolean(mActivity, "autoLogin", false);
                        startActivity(intent);
                    }
                    return super.onFail(code, message);
                }
                // Once the activity is gone, the failure is reported as handled and nothing is
                // shown.
                return true;
            }
        });
    }

    private void queryHostStatus(String did, String dtype) {
        // An empty did sends no request.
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
                                // Status "4" verifies as "OWN" and "3" binds. Anything else,
                                // including "" after a JSON error, verifies as "GUE". For every
                                // status except "3", did must be in FList, because deviceInfo is
                                // dereferenced.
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

    int i = 0;
    private String curDeleteDeviceDid = "";

    private void unBindDevice(final String did, final String dtype, String sCode) {
        LogUtils.e("unbindDevice", "did: " + did + " sCode :" + sCode);
        // Ignores a second unbind of the same did while one is pending; the case is ignored. The
        // guard is cleared only on failure, so after a success the same did is ignored until
        // another did is unbound.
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
                            // A successful unbind is followed by binding the device again through
                            // bindDevice.
                            bindDevice(did, dtype);
                        }
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            curDeleteDeviceDid = "";
                            // i is never reset. The first four failures only count up from 0 to 4;
                            // every failure after that calls connHostFailed().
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
     * Runs on the main thread. Success here is code "0", not "200". A non-empty share list
     * replaces shareList and shows the banner; an empty list hides it; empty data leaves the
     * banner as it is. Any exception, including a bad cast, is swallowed.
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
                                // For example, 3 shares puts 3 into the share_messages_now text.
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
    ArrayList<ShareInfo> shareList = new ArrayList<>();
    private String jumpWebDid = "";
    private int jumpWebPosition = -1;
    private String jumpWebDeviceId = "";
    private boolean obsServerEnable = true;
    private String saleStopTime = "";
    private String indexesStopTime = "";
    private String storeStopTime = "";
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
                    // The id is stored under the username plus "_userId"; for username "u1" the
                    // key is "u1_userId". -1 means none is stored.
                    String preferenceName = session.getString("username", "");
                    long userId = session.getLong(preferenceName + "_userId", -1);
                    String requestId = (String) msg.obj;
                    jumpWebDeviceId = requestId;
                    // jumpWebPosition starts at -1, so it must be set to a list index before this
                    // message arrives. The store-channel reply comes back to this same handler.
                    DeviceInfo deviceInfo = FList.getInstance().get(jumpWebPosition);
                    ObsServerApi.obsGetStoreChannel(deviceInfo.getDid(), userId, requestId, 1, obsHandler);
                    jumpWebDid = deviceInfo.getDid();
                    break;
                case 603:
                    exitDialog.dismiss();
                    String token = ObsOkhttpManager.token;
                    // The web view opens only if a token is already held.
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
                    // Only this message sets obsServerEnable back to true after it was disabled.
                    obsServerEnable = true;
                    break;
                case 606:
                    obsServerEnable = false;
                    // Only the services flagged true get a new stop time; the others keep their
                    // earlier value.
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
    /**
     * Sends the timeout message only while the dialog is still showing. A reply that dismissed it
     * first means no timeout toast.
     */
    private Runnable exitRunnalbe = new Runnable() {

        @Override
        public void run() {
            if (exitDialog != null && exitDialog.isShowing()) {
                obsHandler.sendEmptyMessage(99);
            }
        }
    };
}
