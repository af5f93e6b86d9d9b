package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbemex.ppcs_api.DPS_Service;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.google.gson.Gson;
import com.p2p.pppp_api.st_PPCS_Session;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceAddNormalActivity;
import com.velleno.hiai.activity.FourWayPreviewActivity;
import com.velleno.hiai.activity.ReceiveShareActivity;
import com.velleno.hiai.activity.SelectObsDeviceActivity;
import com.velleno.hiai.activity.ShareMessagesActivity;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.ShareInfo;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.pushcore.WiPNSDK;
import com.velleno.pushcore.aipn.AiPNSDK;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentCamera extends BaseFragment implements View.OnClickListener {
    TextView tv_share_messages;
    private SharedPreferences session;
    private RelativeLayout rl_share_messages;
    private QrTimerThread qrTimerThread;
    private Timer statusTimer;
    private List<DeviceInfo> cameras;
    private FList fList;
    private LinearLayout noDeviceLayout;
    private boolean isHidden = false;
    private String loginMode;
    private Dialog exitDialog;
    private String mDeletingDid;
    private String dps_Token = "";
    private DeviceListAdapter adapter;
    private List<DeviceInfo> mTempDragList = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    private String WipnChkDid = "";
    private final Map<String, st_PPCS_Session> mSessionMap = new HashMap<>();
    int i = 0;
    ArrayList<ShareInfo> shareList = new ArrayList<>();
    class QrTimerThread extends Thread {
        public boolean isRun = true;
        private String did;
        public QrTimerThread(String did){
            this.did = did;

        }
        @Override
        public void run() {
            super.run();
            // Each pass sleeps 10 s before checking, so the first check comes 10 s after start. An
            // interrupt only cuts the sleep short and the loop goes on.
            while (isRun) {
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // With an empty did the thread keeps looping without checking until isRun is
                // cleared.
                if (did == null || did.length() <= 0) {
                    continue;
                }
                LogUtils.e("dev_","qrthread...");
                checkSingleCamera(did);
            }
        }
    }
    private void localDeviceRefresh() {
        // The list is rebuilt before subscriptions and snapshots are loaded, and then the progress
        // dialog is closed. After that, each device is asked for its 4G card info.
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
    private void checkDPSSub() {
        long lastCheckTime = session.getLong("sub_check", -1L);
        long curTime = System.currentTimeMillis();
        //确认DPS的token信息是否存在
        dps_Token = session.getString("DPS_TOKEN", "");
        // The DPS subscription check runs at most once per 24 hours (86,400,000 ms). With no
        // stored "sub_check", the default of -1 lets the first call through.
        if (dps_Token.length() > 0 && curTime - lastCheckTime > 1000 * 60 * 60 * 24) {
            // The time is stored before the check starts, so a failed check is not retried until
            // the next 24-hour window.
            session.edit().putLong("sub_check", curTime).apply();
            checkDPSSubDetail();
        }
    }
    private void checkDPSSubDetail() {
        String aipnDid = "";
        if (adapter != null && adapter.subMap.size() > 0) {
            Iterator it = adapter.subMap.keySet().iterator();
            // WipnChkDid is a field and keeps its value between calls, so once it is set the scan
            // only goes on while no IOT did has been found. The scan stops as soon as both dids
            // are known.
            while (it.hasNext() && (TextUtils.isEmpty(WipnChkDid) || TextUtils.isEmpty(aipnDid))) {
                String key = (String) it.next();
                String subValue = session.getString(key + "_sub", "");
                if (TextUtils.isEmpty(subValue)) {
                    continue;
                }
                SubInfo subInfo = new Gson().fromJson(subValue, SubInfo.class);
                // Only devices whose stored SubInfo has dps "1" count as DPS-subscribed.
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
                    // The AiPN and WiPN checks run one after the other on the same pool thread,
                    // and both report to subCheckHandler.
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
    private List<String> getChkSubList(Bundle bundle) {
        List<String> list = new ArrayList<>();
        if (bundle == null) {
            return list;
        }
        String didStr = bundle.getString("sub_list");
        if (didStr != null) {
            // Trailing empty items are dropped by split, so "A,B," yields [A, B]. An empty string
            // yields one empty entry, which matches no did.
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
    private void clearSubInfoByChk(List<String> list, String mode) {
        //如果存在已经订阅的设备，检查其订阅状态
        if (adapter.subMap.size() > 0) {
            Iterator it = adapter.subMap.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                int flag = adapter.subMap.get(key);
                // In AIPN mode only IOT dids are checked, and in WIPN mode only non-IOT dids.
                // Entries whose flag is already 0 are left alone.
                if ("AIPN".equalsIgnoreCase(mode) && DIDUtils.isIOT(key) && flag == 1) {
                    boolean existed = false;
                    //不在订阅列表中的设备清除其订阅状态
                    LogUtils.e("aipn_", "clearSubInfoByChk:" + key);
                    for (int i = 0; i < list.size(); i++) {
                        // Dids are compared ignoring case.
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
                        // The key stays in subMap with flag 0 instead of being removed. This AIPN
                        // branch also clears the "subKey_" entry and the reSubMap entry, while the
                        // WIPN branch resets only the flag and the "_sub" entry.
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
                // This polls every 5 s until the app is in the foreground, then starts the DPS
                // service once. An interrupt while waiting ends the task with a RuntimeException
                // and the service is not started.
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
                // Setting the package limits the action to a service in this app.
                dpsIntent.setPackage(mActivity.getPackageName());
                mActivity.startService(dpsIntent);
            }
        });
    }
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
                startActivityForResult(it, 103);
                break;
            case R.id.top_iv_refresh:
                // Clearing mDeletingDid lets checkAllCamerasByServer run again, since it does
                // nothing while a deletion is pending.
                mDeletingDid = null;
                queryShare();
                exitDialog.show();
                checkAllCamerasandSnapshot();
                // Message 106 follows 1.5 s later. The device search below runs only when
                // "autoLogin" is set.
                handler.sendEmptyMessageDelayed(106, 1500);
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
                startActivityForResult(messageIntent, 111);
                break;

            default:
                break;
        }
    }
    private void checkAllCamerasByServer() {
        LogUtils.e("rzk","mDeletingDid: "+mDeletingDid);
        // Server checks are skipped entirely while a device deletion is pending.
        if (TextUtils.isEmpty(mDeletingDid)) {
            // Shared devices are skipped unless attr3 holds a non-negative number and the login
            // mode is "cloud". The empty and "null" tests come first so parseInt never sees those
            // values.
            for (DeviceInfo deviceInfo : cameras) {
                if(deviceInfo.isDeviceShared && (TextUtils.isEmpty(deviceInfo.getAttr3()) ||  "null".equals(deviceInfo.getAttr3()) || Integer.parseInt(deviceInfo.getAttr3()) < 0 ||!"cloud".equals(loginMode)))
                {
                    continue;
                }
                LogUtils.i("dev_", "checkStatus:" + deviceInfo.getDid());
                // P6S dids are checked through the session callback, and all others through the
                // server status request.
                if (DIDUtils.isP6SDid(deviceInfo.getDid())) {
                    checkStatus(deviceInfo.getDid());
                } else {
                    DevicesManage.getInstance().checkServerStatus(deviceInfo.getDid());
                }
            }
        }
    }
    private void checkStatus(final String did) {
        DeviceUtils.checkDeviceStatusForCallback(did, false, state -> {
            if(state == null){
                return;
            }
            // Only non-null results are stored, so a failed check leaves the previous session for
            // this did in place.
            mSessionMap.put(did, state);
        });
    }
    private synchronized void appendRemoteIp(TextView tvStatus, String did, Map<String, st_PPCS_Session> sessionMap) {
        // Nothing is written when no session has been recorded for the did, so the text view keeps
        // its old text.
        if (!sessionMap.containsKey(did)) {
            return;
        }
        st_PPCS_Session state = sessionMap.get(did);
        StringBuilder statusTxt = new StringBuilder();
        // Modes 0, 1 and 2 map to P2P, Relay and TCP. Any other mode adds no prefix, so the text
        // starts with ", code". searchCode is shown in hex, so 255 becomes "0xff".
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
    private void checkAllCamerasandSnapshot() {
        for (DeviceInfo deviceInfo : cameras) {
            // A device is marked as connecting only when both its device status and its server
            // status differ from 1.
            if (1 != deviceInfo.getStatus() && 1 != deviceInfo.getServerStatus()) {
                adapter.deviceConnecting(fList.getPosition(deviceInfo.getDid()));
            }

            String deviceId = deviceInfo.getDid();
            LogUtils.i("dev_", "checkStatus:" + deviceId);
            // In "local" mode every did is checked directly, never through the server status
            // request.
            if ("local".equals(loginMode) || DIDUtils.isP6SDid(deviceInfo.getDid())) {
                checkStatus(deviceId);
            } else {
                DevicesManage.getInstance().checkServerStatus(deviceId);
            }
            // Status is checked for every device, but only single-channel devices are asked for a
            // snapshot.
            if (deviceInfo.getChannelSize() != 1) {
                continue;
            }
            DevicesManage.getInstance().cmd902(deviceId, "GET /Snapshot/1/1/RemoteImageCaptureV2?ImageFormat=jpg HTTP/1.1", "");
        }
    }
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
        // The receiver is registered through BroadcastUtils but unregistered in onDestroy directly
        // on the context.
        BroadcastUtils.regBroadcastReceiver(getContext(), receiver, filter);

    }
    @Override
    public void onDestroy() {
        Log.e("unsub","onDestroy: ");
        //取消定时刷新
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
        // The receiver is unregistered and pending handler messages are dropped before the devices
        // are disconnected, so no queued refresh runs afterwards.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        disconnectAllDevices();

        super.onDestroy();
    }
    private void disconnectAllDevices() {
        // The dids are copied first, so the disconnect calls do not run while fList.list() is
        // being iterated.
        List<String> dids = new ArrayList<>();
        for (DeviceInfo device : fList.list()) {
            dids.add(device.getDid());
        }
        for (String did : dids) {
            String[] deviceId = new String[]{did};
            DevicesManage.getInstance().disconnectDevice(deviceId);
        }

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (statusTimer != null) {
                statusTimer.cancel();
                statusTimer = null;
            }
        } else {
            // Clearing isRun does not interrupt the QR thread, so it may still run one more check
            // after its current 10 s sleep.
            if (qrTimerThread != null) {
                qrTimerThread.isRun = false;
                qrTimerThread = null;
            }
            if (statusTimer == null) {
                statusTimer = new Timer();
                // The first status pass runs after 2 s and then every 15 s. The timer exists only
                // while the fragment is shown.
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
    class StatusTimerTask extends TimerTask {
        @Override
        public void run() {
            // A run less than 10 s after the previous one, as just after the timer is restarted,
            // skips the server check. startMills is updated either way.
            if (System.currentTimeMillis() - startMills >= 10 * 1000) {
                checkAllCamerasByServer();
            }
            startMills = System.currentTimeMillis();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4387:
                // The list is refreshed after the add-device screen returns only in "localLogin"
                // mode.
                if ("localLogin".equals(loginMode)) {
                    localDeviceRefresh();
                }
                break;
            case 101:
                // Request 101 is answered by DeviceAddNormalActivity. Nothing happens without data
                // or with an empty device list.
                if (data == null || fList.size() <= 0) {
                    return;
                }
                mTempDragList.clear();
                mTempDragList.addAll(fList.list());
                sortDeviceList();
                noDeviceLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                return;
            case 102:
                if (null == data) {
                    return;
                }
                if (true) {
                    String did = data.getStringExtra("DID");
                    if (!TextUtils.isEmpty(did)) {
                        Intent addIntent = new Intent(mActivity,
                                DeviceAddNormalActivity.class);
                        addIntent.putExtra("DID", did);
                        // The add screen reports back under 101, so the list refresh happens in
                        // that case.
                        startActivityForResult(addIntent, 101);
                    } else
                        ToastUtil.showToast(mActivity, getString(R.string.add_fial));
                }
                return;
            case 103:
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
                    // Scanned text containing "QRCode" is a share invitation and needs the cloud
                    // login. Any other text is used as a DID.
                    if (content.contains("QRCode")) {
                        if (!loginMode.equals("cloud")) {
                            ToastUtil.showToast(mActivity, getString(R.string.is_not_login));
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ReceiveShareActivity.class);
                        intent.putExtra("content", content);
                        startActivityForResult(intent, 110);
                        return;
                    }
                    Intent intent = new Intent(mActivity,
                            DeviceAddNormalActivity.class);
                    intent.putExtra("DID", content);
                    startActivityForResult(intent, 101);
                } else
                    ToastUtil.showToast(mActivity, getString(R.string.add_fial));
                return;
            case 110:
                if (resultCode == 200) {
                    mTempDragList.clear();
                    mTempDragList.addAll(fList.list());
                    sortDeviceList();
                    findDevice();
                }
                return;
            case 999:
                if (resultCode == 200) {
                    ((MainActivity) getActivity()).buttomLayout.updateLayoutByClick("tag_file");
                    ((MainActivity) getActivity()).buttomLayout.addFragment("tag_file");
                }
                return;
            case 115:
                initSubData();
                adapter.notifyDataSetChanged();
                return;
            case 111:
                if (data == null) {
                    return;
                }
                findDevice();
                ArrayList<ShareInfo> shareList = data.getParcelableArrayListExtra("shareList");
                // The fragment's shareList is replaced by the returned one. The banner shows its
                // count, or is hidden when the list is empty or missing.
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
                    exitDialog.show();
                    handler.sendEmptyMessageDelayed(106, 1500);
                }
                break;
            default:
                break;
        }
    }
}
