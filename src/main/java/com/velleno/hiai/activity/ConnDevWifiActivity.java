/*
 * Guides the phone onto a device hotspot whose SSID starts with "ZWAP_", finds the device on that
 * network and registers it. setUpListeners registers the broadcast receiver and either starts a
 * Wi-Fi scan, whose results fill the tappable listZW, or starts polling at once when the phone is
 * already on a ZWAP_ network. Tapping an entry connects to it and starts ZWAPThread, which polls
 * the current SSID every 500 ms and, once on ZWAP_, shows the add dialog and points ShakeManager's
 * search replies at searchAPHandler. That handler registers the device according to loginMode and
 * broadcasts a status request, and the receiver's reply handling opens WifiConfigActivity. The
 * flags isAddDevice, addDialogShow and apNetCheckable are shared between the polling thread and
 * the main thread to stop or gate each stage.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welteren.gcd10000.core.shake.ShakeManager;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.NewWifiConfigAdapter;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.LanguageTypeUtils;
import com.velleno.hiai.utils.LocalLogUtil;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.MediaHelper;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.TimerCountdownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConnDevWifiActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * REQUEST_WIFI_SEARCH, SHOW_ADD_DIALOG and TIME_OUT are message codes for handler, and
     * REQUEST_CODE_AP_SET is the request code used when starting WifiConfigActivity.
     */
    private static final int REQUEST_WIFI_SEARCH = 3;
    private final static int SHOW_ADD_DIALOG = 1;
    private final static int TIME_OUT = 0;
    private static final int ADD_FINISHED = 120;
    private static final int REQUEST_CODE_AP_SET = 2;
    private Dialog exitDialog;
    private WifiManager wifiManager;
    private ListView m_listView;
    private ImageView wifiRefresh;
    /**
     * Each ZWAPThread loops only while this field still points at itself, so assigning a newer
     * thread makes the previous one exit on its next pass.
     */
    private volatile ZWAPThread zwapThread;
    private int type;
    /**
     * Holds only scan results whose SSID starts with "ZWAP_"; the adapter keeps this same list
     * object, and onItemClick positions index into it.
     */
    private List<ScanResult> listZW = new ArrayList<>(); // WiFi列表
    private List<ScanResult> listSource; // WiFi列表
    /**
     * Scan attempt counter, bumped by the refresh button and by the one automatic rescan after a
     * first empty scan; when it reaches 2 and a scan is still empty, the manual settings dialog is
     * shown.
     */
    private int count = 0;
    /**
     * Cleared in onDestroy so the polling thread's loop ends; it is volatile because that thread
     * reads it.
     */
    private volatile boolean apNetCheckable = true;
    private CustomDialog addDialog;
    private WifiManager.MulticastLock lock;
    private ImageView mLeftBtn;
    private ImageView mRightBtn;
    private TextView mTitle;
    private NewWifiConfigAdapter wifiConfigAdapter;
    private boolean isShakeStart = true;
    /**
     * Set once a device has been added or found already known; it ends the polling thread, makes
     * searchAPHandler ignore replies and stops the 10 s search retrigger. onItemClick resets it
     * for a new attempt.
     */
    private boolean isAddDevice = false;
    /**
     * Status replies in the receiver are acted on only while the activity is resumed.
     */
    private boolean isResume = true;
    private String wifiName;
    private SharedPreferences sp;
    private String loginMode;
    /**
     * DID of the last device reported by the search; when it is non-empty the back button returns
     * it as the result.
     */
    private String curDid = "";
    private TextView tvNext;
    /**
     * Guards against creating a second add dialog, because the polling thread can post
     * SHOW_ADD_DIALOG on several passes before the first one is handled.
     */
    private volatile boolean addDialogShow = false;
    /**
     * Set when the found device was already in the device list, and passed on to
     * WifiConfigActivity.
     */
    private boolean isDeviceExist = false;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_wifi_setting);
    }

    @Override
    public void setUpView() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mRightBtn = findViewById(R.id.iv_right_back);
        mTitle = findViewById(R.id.tv_top_title);
        wifiRefresh = findViewById(R.id.iv_wifiRefresh);
        m_listView = findViewById(R.id.lv_wifi_info);
        tvNext = findViewById(R.id.dev_ap_next);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored mode decides which registration branch getAPDevice takes; "local" and "cloud"
        // have their own branches and anything else, including the empty default, saves to the
        // local database.
        loginMode = sp.getString("cloud_local", "");
    }

    @Override
    public void setUpListeners() {
        // The receiver is registered before startScan below so that the scan-results broadcast
        // cannot be missed.
        regFilter();
        mLeftBtn.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        mRightBtn.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.ap_conn_set));
        wifiRefresh.setOnClickListener(this);
        m_listView.setOnItemClickListener(this);
        // exitDialog is a non-cancelable wait dialog, closed by the 3 s timeouts, by a scan result
        // or by the polling thread.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The lock is created here but not acquired; it is handed to ShakeManager when a search
        // starts and released in onDestroy.
        lock = wifiManager.createMulticastLock("localWifi");
        //获取当前连接wifi SSID
        String curWifi = NetworkUtils.getSSIDByNetWorkId(getApplicationContext());
        // When the phone is already on a ZWAP_ network, scanning is skipped and polling starts at
        // once, so the add dialog appears on the first pass.
        if (curWifi != null && curWifi.startsWith("ZWAP_")) {
            zwapThread = new ZWAPThread();
            zwapThread.start();
        } else {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            wifiManager.startScan();
            exitDialog.show();
            // Closes the wait dialog after 3 s if no scan result broadcast arrives; the receiver
            // cancels this on any broadcast.
            handler.postDelayed(getWifiunable, 3000L); //超时退出
        }
        // The voice prompt plays only on a Chinese locale, and the player is released when
        // playback completes.
        if (LanguageTypeUtils.isChinese(this))
            MediaHelper.getInstance().playSound(this, "2.wav", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    MediaHelper.getInstance().release();
                }
            });
    }

    /**
     * Returns true when wifiName contains the nickname of any device in FList, scanning the list
     * in order and stopping at the first match; an empty list gives false.
     */
    private boolean isExist(String wifiName) {
        boolean isExist = false;
        for (int i = 0; i < FList.getInstance().size(); i++) {
            if (wifiName.contains(DeviceUtils.getDeviceNickname(FList.getInstance().get(i).getDid()))) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * 提示去系统设置中手动连接wifi
     */
    private void showSetDialog() {
        // The positive button opens the system Wi-Fi settings and finishes this screen, while the
        // negative button only closes the dialog.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.ap_conn_manual))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.push_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent mIntent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(mIntent);
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped.
        if (!DoubleClickAble.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.iv_left_back:
                    // The DID is returned only if the search has reported a device; otherwise the
                    // activity just finishes with no result set.
                    if (curDid.length() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("DID", curDid);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
                case R.id.dev_ap_next:
                    // The Next button becomes visible only after the add dialog times out, and it
                    // returns canBack=false and QR_SHARED=true to the caller.
                    Intent intent = new Intent();
                    intent.putExtra("canBack", false);
                    intent.putExtra("QR_SHARED", true);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.iv_wifiRefresh:
                    // Example: a first empty scan sets count to 1 and rescans automatically, and a
                    // refresh then makes it 2, so a further empty scan shows the settings dialog.
                    count = count + 1;
                    exitDialog.show();
                    // Removing the pending timeout before posting again keeps a single 3 s timeout
                    // per refresh.
                    handler.removeCallbacks(getWifiunable);
                    handler.postDelayed(getWifiunable, 3000L);
                    if (!wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(true);
                    }
                    wifiManager.startScan();
                    break;
            }
        }
    }

    /**
     * Runs on the main looper, so the add dialog and search retriggers are handled on the UI
     * thread even when the polling thread sends them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_OUT:
                    ToastUtil.showToast(ConnDevWifiActivity.this, getString(R.string.ap_conn_timeout));
                    break;
                case SHOW_ADD_DIALOG:
                    // The check and set happen on the main thread, so only one dialog is created
                    // even when several SHOW_ADD_DIALOG messages queue up.
                    if (!addDialogShow) {
                        addDialogShow = true;
                        showAddDialog();
                    }
                    break;
                case REQUEST_WIFI_SEARCH:
                    // While no device is added and the add dialog exists, this starts a search and
                    // reschedules itself 10 s later, repeating until isAddDevice is set or
                    // onDestroy clears the handler's messages.
                    if (!isAddDevice) {
                        if (addDialog != null) {
                            ShakeManager.getInstance().shaking();
                            handler.sendEmptyMessageDelayed(REQUEST_WIFI_SEARCH, 10000);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 处理搜索到的 ap 设备信息
     */
    private Handler searchAPHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAddDevice) {  //设备未添加
                switch (msg.what) {
                    case 18: // obj 为包含 ip 和 DID 的 json
                        final String json = msg.obj.toString();
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject mJSONObject = new JSONObject(json);
                                String ip = mJSONObject.getString("ip");
                                String did = mJSONObject.getString("DID");
                                // The reply is used only when both fields are non-empty and the
                                // DID passes DIDUtils.isDid.
                                if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(ip) && DIDUtils.isDid(did)) {
                                    // For a device already in the list, the search stops, a status
                                    // request is sent and the device is marked as added and
                                    // existing. Outside cloud mode the method stops here with a
                                    // toast, while cloud mode falls through to getAPDevice.
                                    if (FList.getInstance().isLocalDevice(did)) {
                                        ShakeManager.getInstance().setSearchTime(0);
                                        ShakeManager.getInstance().stopShaking();
                                        curDid = did;
                                        refreshDeviceStatus(curDid);
                                        isAddDevice = true;
                                        isDeviceExist = true;
                                        if (!"cloud".equals(loginMode)) {
                                            ToastUtil.showToast(ConnDevWifiActivity.this, getString(R.string.dev_has_been_exist));
                                            return;
                                        }
                                    }
                                    if (did.length() == 20 || ip.length() > 15) {
                                        return;
                                    }
                                    curDid = did;
                                    getAPDevice(did);
                                }
                            } catch (Exception ex) {
                                LogUtils.e("TAG", ex.getMessage());
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * Maps the capabilities string to the type codes configWifiInfo expects. WPA is tested first,
     * so "[WPA2-PSK-CCMP][ESS]" gives 2 and a plain "[ESS]" gives 0; the result is also stored in
     * the type field.
     */
    private int getType(ScanResult scanResult) {
        if (scanResult.capabilities.contains("WPA")) { //WPA密码SSID
            type = 2;
        } else if (scanResult.capabilities.contains("WEP")) { //WEP密码SSID
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }


    /**
     * 获取超时
     */
    private Runnable getWifiunable = new Runnable() {
        @Override
        public void run() {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from WifiConfigActivity finishes this screen, whatever the result code.
        if (requestCode == REQUEST_CODE_AP_SET) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: clearing apNetCheckable ends the polling loop, and nulling handler makes
        // the thread's local null check stop it from posting.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (ShakeManager.getInstance().isShaking())
            ShakeManager.getInstance().stopShaking();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        apNetCheckable = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (lock != null) {
            // release can throw a RuntimeException, which is caught so the rest of teardown and
            // super.onDestroy still run.
            try {
                lock.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Starts a fresh connection attempt: flags are reset, the current network is disabled so the
     * phone does not stay on it, the chosen ZWAP_ network is configured and enabled, and a new
     * polling thread replaces any earlier one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalLogUtil.writeLog("start onItemClick...");
        try {
            addDialogShow = false;
            isAddDevice = false;
            ScanResult scanResult = listZW.get(position);
            wifiName = scanResult.SSID;
            LocalLogUtil.writeLog("wifiName: "+wifiName);
            LocalLogUtil.writeLog("wifiManager: "+wifiManager +", isWifiEnable: "+isWifiEnable());
            if (wifiManager != null && !isWifiEnable())
                wifiManager.setWifiEnabled(true);
            wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
            //连接新的wifi
            type = getType(scanResult);
            LocalLogUtil.writeLog("type: "+type);
            // The fixed password is used only for the WEP and WPA types; an open network ignores
            // it.
            WifiConfiguration config = configWifiInfo(this, scanResult.SSID, "01234567", type);
            int netId = config.networkId;
            LocalLogUtil.writeLog("netId: "+netId);
            // A newly built WifiConfiguration has networkId -1, so it is added first to obtain a
            // real id, while a saved config keeps its existing id.
            if (netId == -1) {
                netId = wifiManager.addNetwork(config);
                LogUtils.e("dev_", "未知wifi，先添加");
                LocalLogUtil.writeLog("netId: "+netId);
            }
            // Passing true asks the system to disable the other networks; it only starts the
            // connection, which is why the thread keeps polling the SSID.
            boolean isConn = wifiManager.enableNetwork(netId, true);
            LogUtils.e("dev_", "连接wifi" + wifiName + ":" + isConn);
            LocalLogUtil.writeLog("enableNetwork: "+isConn);
            exitDialog.show();

            // This uses its own runnable, separate from the scan timeout, so removing one timeout
            // does not cancel the other.
            handler.removeCallbacks(connWifiunable);
            handler.postDelayed(connWifiunable, 3000L); //连接超时退出
            LocalLogUtil.writeLog("exitDialog.show()");
            zwapThread = new ZWAPThread();
            zwapThread.start();
            LocalLogUtil.writeLog("zwapThread.start()");
        } catch (Exception e) {
            Log.i("", e.toString());
        }
    }

    private Runnable connWifiunable = new Runnable() {
        @Override
        public void run() {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        }
    };

    /**
     * 轮询当前连接的wifi,连上 ZWAP_ 热点后开始搜索设备
     */
    private class ZWAPThread extends Thread {
        @Override
        public void run() {
            LocalLogUtil.writeLog("apNetCheckable: "+apNetCheckable +", isAddDevice: "+isAddDevice);
            // The loop ends when onDestroy clears apNetCheckable, a newer thread replaces this
            // one, or a device has been added. On
            // each pass it checks whether the phone has actually joined a ZWAP_ network, since
            // enableNetwork only starts the connection.
            while (apNetCheckable && zwapThread == this) {
                // Reading the flag once per pass lets the thread stop as soon as the main thread
                // marks a device as added.
                boolean isAddSuccess = isAddDevice;
                if (isAddSuccess) {
                    return;
                }
                String curWifi = NetworkUtils.getSSIDByNetWorkId(getApplicationContext());
                LocalLogUtil.writeLog("curWifi: "+curWifi);
                if (curWifi != null && curWifi.startsWith("ZWAP_")) {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    LocalLogUtil.writeLog("isAddDevice: "+isAddDevice);
                    if (isAddDevice) {
                        return;
                    }
                    // Copying handler into a local keeps the null check and the sends on the same
                    // reference, even if onDestroy nulls the field in between.
                    Handler h = handler;
                    if (h == null || !apNetCheckable) {
                        return;
                    }
                    //用户未手动关闭提示框
                    if (!addDialogShow && (addDialog == null || !addDialog.isShowing())) {
                        h.sendEmptyMessage(SHOW_ADD_DIALOG);
                        if (ShakeManager.getInstance().isShaking()) {
                            ShakeManager.getInstance().stopShaking();
                        }
                        ShakeManager.getInstance().setHandler(searchAPHandler);
                        ShakeManager.getInstance().setSearchTime(10000L);
                        if (lock != null) {
                            ShakeManager.getInstance().setLock(lock);
                        }
                        h.removeMessages(REQUEST_WIFI_SEARCH);
                        h.sendEmptyMessageDelayed(REQUEST_WIFI_SEARCH, 1000);
                    }
                }
                try {
                    // Polling interval is 500 ms; an interrupt is only printed, and the loop
                    // continues.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 配置wifi连接信息.
     */
    public static WifiConfiguration configWifiInfo(Context context, String SSID,
                                                   String password, int type) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration findConfig = null;
        if (wifiManager != null) {
            List<WifiConfiguration> existingConfigs = wifiManager
                    .getConfiguredNetworks();
            // A null list from getConfiguredNetworks is treated as empty, and null entries are
            // skipped.
            for (WifiConfiguration existingConfig : existingConfigs != null ? existingConfigs : new ArrayList<WifiConfiguration>()) {
                if (existingConfig != null) {
                    if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                        findConfig = existingConfig;
                        break;
                    }
                }
            }
        }
        WifiConfiguration config;
        if (findConfig == null)
            config = new WifiConfiguration();
        else
            config = findConfig;
        // All bitsets are cleared first so that settings from a reused saved config do not mix
        // with the ones set below.
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();

        config.SSID = "\"" + SSID + "\"";

        // Type codes come from getType: 0 is open, 1 is WEP and 2 is WPA. Any other value leaves
        // only the SSID set, with every bitset cleared.
        if (type == 0) { //WIFICIPHER_NOPASS
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 1) { //WIFICIPHER_WEP
            config.hiddenSSID = true;
            // A quoted WEP key is read by Android as an ASCII key rather than hex.
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedAuthAlgorithms
                    .set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.allowedGroupCiphers
                    .set(WifiConfiguration.GroupCipher.WEP104);
            config.allowedGroupCiphers
                    .set(WifiConfiguration.GroupCipher.WEP40);
            config.allowedGroupCiphers
                    .set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if (type == 2) { //WIFICIPHER_WPA
            // A quoted preSharedKey is read as an ASCII passphrase.
            config.preSharedKey = "\"" + password + "\"";
            config.hiddenSSID = true;
            config.allowedAuthAlgorithms
                    .set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedGroupCiphers
                    .set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedKeyManagement
                    .set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.allowedPairwiseCiphers
                    .set(WifiConfiguration.PairwiseCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedPairwiseCiphers
                    .set(WifiConfiguration.PairwiseCipher.CCMP);
            config.status = WifiConfiguration.Status.ENABLED;
        }
        return config;
    }

    /**
     * 当前wifi是否开启
     */
    public boolean isWifiEnable() {
        // Returns false when wifiManager is null, which happens before setUpListeners has run.
        boolean enable = false;
        if (wifiManager != null && wifiManager.isWifiEnabled())
            enable = true;
        return enable;
    }

    /**
     * 有信号,弹出 添加设备框
     */
    private void showAddDialog() {
        // A new dialog is built on each call; it closes on back but not on an outside touch, and
        // its countdown drives the timeout below.
        addDialog = new CustomDialog(this, R.style.CommonDialogStyle,
                R.layout.dialog_timer);
        addDialog.setCanceledOnTouchOutside(false);
        addDialog.setCancelable(true);
        addDialog.show();
        final TimerCountdownView timerCountdownView = addDialog
                .findViewById(R.id.dialog_timer_timer);
        final TextView tvTime = addDialog.findViewById(R.id.dialog_timer_tv);
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.login_button_background));
        timerCountdownView.setMaxTime(0.5D);
        timerCountdownView.updateView();
        timerCountdownView
                .addCountdownTimerListener(new TimerCountdownView.CountdownTimerListener() {

                    @Override
                    public void onCountDown(String time) {
                        tvTime.setText(time);
                    }

                    @Override
                    public void onTimeArrive(boolean isArrive) {
                        // When the countdown ends while the activity is alive and the dialog is
                        // still open, it shows a timeout toast, closes the dialog and reveals the
                        // Next button as the way out.
                        if (isArrive) {
                            if (ConnDevWifiActivity.this != null
                                    && !ConnDevWifiActivity.this.isFinishing()) {
                                if (addDialog != null && addDialog.isShowing()) {
                                    if (isAddDevice) {
                                        ToastUtil.showToast(ConnDevWifiActivity.this, getString(R.string.request_timeout));
                                    } else {
                                        ToastUtil.showToast(ConnDevWifiActivity.this, getString(R.string.request_timeout));
                                    }
                                    addDialog.dismiss();
                                    tvNext.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Registers the found device according to loginMode. The nickname is read from the prefs key
     * did+"nickname"; if it is missing, one is derived from the DID and the credentials default to
     * "admin" with an empty password, otherwise the stored account and password are used. Setting
     * isAddDevice at the end stops polling and further search replies.
     */
    private void getAPDevice(String dev_uid) {
        if (isFinishing()) return;
        ShakeManager.getInstance().stopShaking();

        if ("local".equals(loginMode)) {
            String nickName = sp.getString(dev_uid + "nickname", "");
            if (TextUtils.isEmpty(nickName)) {
                nickName = DeviceAddNormalActivity.getDidNumber(dev_uid);
                DeviceInfo info = new DeviceInfo(0, dev_uid, "admin", "", nickName);
                FList.getInstance().addNormal(info);
            } else {
                String username = sp.getString(dev_uid + "account", "");
                String password = sp.getString(dev_uid + "password", "");
                DeviceInfo info = new DeviceInfo(0, dev_uid, username, password, nickName);
                FList.getInstance().addNormal(info);
            }
            // Local mode clears the whole activity stack and restarts MainActivity with the new
            // DID; curDid was set to dev_uid by the caller.
            ActivityCollector.finishAll();
            Intent intent = new Intent(ConnDevWifiActivity.this, MainActivity.class);
            intent.putExtra("did", curDid);
            startActivity(intent);
        } else if ("cloud".equals(loginMode)) {
            String nickName = sp.getString(dev_uid + "nickname", "");
            if (TextUtils.isEmpty(nickName)) {
                nickName = DeviceAddNormalActivity.getDidNumber(dev_uid);
                DeviceInfo info = new DeviceInfo(0, dev_uid, "admin", "", nickName);
                FList.getInstance().addNormal(info);
            } else {
                String username = sp.getString(dev_uid + "account", "");
                String password = sp.getString(dev_uid + "password", "");
                DeviceInfo info = new DeviceInfo(0, dev_uid, username, password, nickName);
                FList.getInstance().addNormal(info);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("ap_did", dev_uid);
            // commit writes synchronously, so "ap_did" is stored before the status request goes
            // out.
            editor.commit();
            refreshDeviceStatus(curDid);
        } else {
            //其他模式直接保存到本地数据库
            String username = "admin";
            String password = "";
            String nickName = sp.getString(dev_uid + "nickname", "");
            if (TextUtils.isEmpty(nickName)) {
                nickName = DeviceAddNormalActivity.getDidNumber(dev_uid);
            } else {
                username = sp.getString(dev_uid + "account", "");
                password = sp.getString(dev_uid + "password", "");
            }
            // Modes other than local and cloud also persist the device in the database before
            // adding it to FList.
            new DatabaseManager(ConnDevWifiActivity.this).addDevice(nickName, dev_uid, username, password);
            ToastUtil.showToast(this, getString(R.string.add_new_device));
            DeviceInfo info = new DeviceInfo(0, dev_uid, username, password, nickName);
            FList.getInstance().addNormal(info);
            refreshDeviceStatus(dev_uid);
        }
        isAddDevice = true;
    }


    /**
     * Broadcasts a status request for the DID; the receiver below listens for the matching reply
     * action. Nothing is sent while the activity is finishing.
     */
    private void refreshDeviceStatus(String did) {
        if (isFinishing()) return;
        Intent intent = new Intent();
        intent.putExtra("DID", did);
        intent.setAction("DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast cancels the pending scan timeout.
            handler.removeCallbacks(getWifiunable);
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                exitDialog.dismiss();
                listSource = wifiManager.getScanResults();
                if (listSource != null) {
                    // Only the very first empty scan triggers the automatic rescan 1.5 s later,
                    // because count is no longer 0 afterwards.
                    if (count == 0 && listSource.size() == 0) {
                        count++;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                wifiManager.startScan();
                            }
                        }, 1500);
                    }

                    if (count == 2 && listSource.size() == 0) {
                        showSetDialog();
                    } else {
                        // The list is cleared and refilled in place so that the adapter, which
                        // holds this same list, sees the change.
                        listZW.clear();
                        for (int i = 0; i < listSource.size(); i++) {
                            ScanResult scan = listSource.get(i);
                            // 将信号强度等级快速转化为0~100的数值
                            scan.level = WifiManager.calculateSignalLevel(scan.level, 100);
                            LogUtils.e("ConnDevWifiActivity", "ssid: " + scan.SSID);
                            // Only ZWAP_ networks are kept, and an entry already in the list is
                            // skipped.
                            if (scan.SSID.startsWith("ZWAP_") && !listZW.contains(scan))
                                listZW.add(scan);
                        }
                        // The adapter is created once, and later scans only notify it of changes.
                        if (wifiConfigAdapter == null) {
                            wifiConfigAdapter = new NewWifiConfigAdapter(ConnDevWifiActivity.this, listZW);
                            m_listView.setAdapter(wifiConfigAdapter);
                        } else {
                            wifiConfigAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if ("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS".equals(action) && isResume) {
                int status = intent.getIntExtra("status", -1);
                if (status == 1) {
                    ToastUtil.showToast(ConnDevWifiActivity.this, getString(R.string.tips_wifi_connected));
                    addDialog.dismiss();
                    Intent wifiConfigIntent = new Intent(ConnDevWifiActivity.this, WifiConfigActivity.class);
                    wifiConfigIntent.putExtra("did", curDid);
                    wifiConfigIntent.putExtra("isDeviceExist", isDeviceExist);
                    startActivityForResult(wifiConfigIntent, REQUEST_CODE_AP_SET);
                } else {
                    ToastUtil.showToast(ConnDevWifiActivity.this, getString(R.string.ctxReconnect));
                    refreshDeviceStatus(curDid);
                }
            }
        }
    };

    /**
     * Both actions go to the same receiver, which tells them apart by the intent action.
     */
    public void regFilter() {

        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        homeFilter.addAction("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS");
        BroadcastUtils.regBroadcastReceiver(this, receiver, homeFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the receiver from acting on status replies while another screen is in
        // front.
        isResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }
}
