/*
 * Guides the user through adding a camera-style device by joining its access-point Wi-Fi, then
 * hands the found device on to Wi-Fi configuration. After the user taps the Wi-Fi row, with
 * location on and permission granted, ZWAPThread polls the current SSID each second and posts to
 * uiHandler: what 1 when the SSID starts with "ZWAP_", what 2 otherwise, both only while the
 * screen is resumed. On the first AP connection it starts a ShakeManager search whose results
 * arrive on searchAPHandler as what 18 with JSON holding "ip" and "DID". A new device is stored
 * according to the "cloud_local" preference; in the cloud and default modes a status-refresh
 * broadcast follows, and the receiver registered by regFilter opens WifiConfigActivity once the
 * reply reports status 1. onDestroy ends the polling loop, the search, the handlers, the dialog
 * and the multicast lock.
 */
package com.velleno.hiai.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.welteren.gcd10000.core.shake.ShakeManager;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.dialog.TipsSuspensionDialog;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.SerializableList;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.GpsUtil;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.TimerCountdownView;

import java.util.ArrayList;

import org.json.JSONObject;

public class DeviceAddTypeAPActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for WifiConfigActivity; its result finishes this screen and passes the found
     * DID back to the caller.
     */
    private final static int REQUEST_CODE_AP_SET = 1;
    private ImageView ivBack;
    private TextView tvTitle, tvStatus, tvWifiTip, tvTip, tvWifi;
    private LinearLayout layoutWifi;
    private LinearLayout layoutLamb, ll_pwd;
    private ImageView ivLamb, ivWifi;
    private WifiManager wifiManager;
    private Handler uiHandler;
    private int count = 3;
    /**
     * True while the phone is seen on a "ZWAP_" network; it limits the countdown dialog to the
     * first what-1 message after a disconnect and decides what the Wi-Fi row does once openAp has
     * replaced its listener.
     */
    private boolean zwapConn = false;
    /**
     * Makes the polling thread start the AP search at most once for this activity instance.
     */
    private boolean shakeStart = false;
    /**
     * DID of the last device found; when non-empty, the back button and the WifiConfigActivity
     * result return it as "DID".
     */
    private String curDid = "";
    /**
     * Written by the polling thread and read on the main thread by uiHandler for the status text.
     */
    private String curWifi = "";
    /**
     * Tracks whether receiver is registered, so regFilter registers it once and onDestroy
     * unregisters only what was registered.
     */
    private boolean regFilter = false;
    /**
     * Set once WifiConfigActivity has been started, so later status broadcasts neither open it
     * again nor trigger more retries.
     */
    private boolean wifiActiLoad = false;
    private WifiManager.MulticastLock lock;
    /**
     * Loop condition of ZWAPThread; onDestroy clears it to end the thread.
     */
    private boolean isSearchWifi = true;
    /**
     * Kept by onPause/onResume; the polling thread posts UI messages and starts the search only
     * while this is true.
     */
    private boolean isResume = true;
    //AP弹出提示框
    private CustomDialog dialog;
    private Handler timerHandler;
    private static final int REQUEST_WIFI_SEARCH = 3;
    //设备已添加，忽略后续搜索结果
    private boolean isAddDevice = false;
    private AlertDialog gpsSetDialog;
    private TipsSuspensionDialog tipsDialog;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_device_ap_alarm);
    }

    @Override
    public void setUpView() {
        ivBack = findViewById(R.id.top_iv_left);
        tvTitle = findViewById(R.id.top_tv);
        tvStatus = findViewById(R.id.ap_status_tv);
        tvWifiTip = findViewById(R.id.acti_ap_status_tv);
        tvTip = findViewById(R.id.acti_ap_tip_tv);
        layoutLamb = findViewById(R.id.layout_lamb);
        tvWifi = findViewById(R.id.acti_add_ap_lamb_wifi_tv);
        layoutWifi = findViewById(R.id.acti_add_ap_lamb_wifi);
        ivLamb = findViewById(R.id.acti_add_ap_lamb);
        ll_pwd = findViewById(R.id.ll_pwd);
        ivLamb.setImageResource(R.drawable.ap_lamb);
        ivWifi = findViewById(R.id.ap_wifi_iv);
        tvTitle.setText(R.string.ap_type_title1);
        // The lamb image must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLamb.getDrawable();
        animationDrawable.start();
        // This first listener routes to onClick; openAp later replaces it with one that depends on
        // zwapConn.
        layoutWifi.setOnClickListener(this);
        //申请WifiManager
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //获取组播锁，交给AP搜索使用，销毁时释放
        lock = wifiManager.createMulticastLock("localWifi");
    }

    @Override
    public void setUpListeners() {
        ivBack.setOnClickListener(this);
        // Bound to the main looper so the background polling thread can update views through
        // messages.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // what 1: on the device AP. Only the first such message after a disconnect shows
                // the SSID and the countdown dialog, because zwapConn is set here.
                if (1 == what) {
                    if (!zwapConn) {
                        tvStatus.setText(curWifi);
                        zwapConn = true;
                        if (DeviceAddTypeAPActivity.this != null && !DeviceAddTypeAPActivity.this.isFinishing()) {
                            showDialog();
                        }
                    }

                } else if (2 == what) {
                    zwapConn = true;
                    tvStatus.setText(getString(R.string.tips_wifi_disconnect));
                    if (null != dialog) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    zwapConn = false;
                } else if (3 == what) {
                    ShakeManager.getInstance().setHandler(searchAPHandler);
                    ShakeManager.getInstance().setSearchTime(10000);
                    ShakeManager.getInstance().shaking();
                }
            }
        };
    }

    public void onClick(View v) {
        // Ignores rapid repeated taps, so one press cannot start two flows.
        if (DoubleClickAble.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.top_iv_left:
                // Only a found device is returned; with an empty curDid the caller gets no result
                // intent.
                if (curDid.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("DID", curDid);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;

            case R.id.acti_add_ap_lamb_wifi:
                // Location services must be on before the AP flow can start; otherwise a dialog
                // offers the location settings.
                if (!GpsUtil.isOPen(this)) {
                    showGpsSetDislog();
                    return;
                }
                // With permission already granted the flow starts at once; otherwise an
                // explanation dialog stays up during the request and the flow starts only if the
                // request is granted.
                if (PermissionUtils.hasLocationPermission(this)) {
                    if (tipsDialog != null && tipsDialog.isShowing()) {
                        tipsDialog.dismiss();
                    }
                    openAp();

                } else {
                    tipsDialog = new TipsSuspensionDialog(this, R.string.local, R.string.permission_wifi);
                    tipsDialog.show();
                    PermissionUtils.checkLocationPermission(this, isPass -> {
                        if (tipsDialog != null && tipsDialog.isShowing()) {
                            tipsDialog.dismiss();
                        }
                        if (isPass) {
                            openAp();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches the screen to the Wi-Fi step and starts a new ZWAPThread on each call; the row's
     * new listener then either sends the user to join the AP or restarts this screen.
     */
    private void openAp() {
        layoutLamb.setVisibility(View.GONE);
        ivWifi.setVisibility(View.VISIBLE);
        ll_pwd.setVisibility(View.VISIBLE);
        tvTip.setText("");
        tvWifiTip.setText(getString(R.string.add_type_ap_wifi_tip1));
        tvStatus.setText(getString(R.string.tips_wifi_disconnect));
        ZWAPThread zwapThread = new ZWAPThread();
        zwapThread.start();
        layoutWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not yet on the AP: open system Wi-Fi settings so the user can join it. Already
                // on it: relaunch this activity and finish this one.
                if (!zwapConn) {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                } else {
                    startActivity(new Intent(DeviceAddTypeAPActivity.this, DeviceAddTypeAPActivity.class));
                    finish();
                }
            }
        });
    }

    //关闭AP搜索及相关提示
    protected void onDestroy() {
        // Teardown order: receiver, polling loop and search, pending handler messages, dialog,
        // then the multicast lock.
        super.onDestroy();
        //unregisterReceiver
        if (null != receiver) {
            if (regFilter) {
                this.unregisterReceiver(receiver);
                receiver = null;
            }
        }
        //关闭AP搜索
        isSearchWifi = false;
        // Clearing isSearchWifi just above ends ZWAPThread after its current one-second sleep.
        if (ShakeManager.getInstance().isShaking()) {
            ShakeManager.getInstance().stopShaking();
        }
        // Dropping queued messages keeps search results and timers from touching views after
        // destruction.
        if (null != searchAPHandler) {
            searchAPHandler.removeCallbacksAndMessages(null);
            searchAPHandler = null;
        }
        if (null != timerHandler) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (null != lock) {
            //释放多播锁
            try {
                lock.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }


    //检测到Ap
    private Handler searchAPHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isAddDevice) return;
            // what 18 carries JSON text; a missing "ip" or "DID" key throws JSONException, which
            // the catch below only logs.
            if (msg.what == 18) {
                String data = msg.obj.toString();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String ip = jsonObject.getString("ip");
                    String uid = jsonObject.getString("DID");


                    // Entries with an empty field or a DID that fails DIDUtils.isDid are dropped
                    // and the search keeps running.
                    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(ip) || !DIDUtils.isDid(uid)) {
                        return;
                    }

                    // Already known device: the search is stopped, its DID is kept and a status
                    // refresh is sent, so the flow can still reach WifiConfigActivity.
                    if (FList.getInstance().isLocalDevice(uid)) {
                        ShakeManager.getInstance().setSearchTime(0);
                        ShakeManager.getInstance().stopShaking();
                        curDid = uid;
                        ToastUtil.showToast(DeviceAddTypeAPActivity.this, getString(R.string.dev_has_been_exist));
                        refreshDeviceStatus(curDid);
                        return;
                    }

                    if (uid.length() == 20 || ip.length() > 15) {
                        return;
                    }


                    // A new device: the DID is remembered before storing so the back button and
                    // later results can return it.
                    curDid = uid;
                    getAPDevice(uid);
                } catch (Exception e) {
                    LogUtils.e("TAG", e.getMessage());
                }
            }
        }
    };

    /**
     * Stops the search, then stores the device by the "cloud_local" preference: "local" adds it to
     * FList and restarts into MainActivity after closing all collected activities; "cloud" adds it
     * and saves "ap_did"; any other value also writes the database and the disk cache. The last
     * two send a status refresh.
     */
    private void getAPDevice(String dev_uid) {
        if (isFinishing()) return;
        ShakeManager.getInstance().stopShaking();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String cloudLocal = settings.getString("cloud_local", "");
        if ("local".equals(cloudLocal)) {
            String nickname = settings.getString(dev_uid + "nickname", "");
            String ac = "";
            String pw = "";
            // No stored nickname means an unseen device: it gets a name from getDidNumber, account
            // "admin" and an empty password. Otherwise account and password come from DID-prefixed
            // keys, such as the DID followed by "account".
            if (TextUtils.isEmpty(nickname)) {
                nickname = DeviceAddNormalActivity.getDidNumber(dev_uid);
                ac = "admin";
                pw = "";
                DeviceInfo deviceInfo = new DeviceInfo(0L, dev_uid, ac, pw, nickname);
                FList.getInstance().addNormal(deviceInfo);
            } else {
                ac = settings.getString(dev_uid + "account", "");
                pw = settings.getString(dev_uid + "password", "");
                DeviceInfo deviceInfo = new DeviceInfo(0L, dev_uid, ac, pw, nickname);
                FList.getInstance().addNormal(deviceInfo);
            }
            // The local branch sends no status refresh; the flow ends in MainActivity with the DID
            // as "did".
            ActivityCollector.finishAll();
            Intent intent = new Intent(DeviceAddTypeAPActivity.this, MainActivity.class);
            intent.putExtra("did", curDid);
            DeviceAddTypeAPActivity.this.startActivity(intent);
        } else if ("cloud".equals(cloudLocal)){
            String nickname = settings.getString(dev_uid + "nickname", "");
            String ac = "";
            String pw = "";
            if (TextUtils.isEmpty(nickname)) {
                nickname = DeviceAddNormalActivity.getDidNumber(dev_uid);
                ac = "admin";
                pw = "";
                DeviceInfo deviceInfo = new DeviceInfo(0L, dev_uid, ac, pw, nickname);
                FList.getInstance().addNormal(deviceInfo);
            } else {
                ac = settings.getString(dev_uid + "account", "");
                pw = settings.getString(dev_uid + "password", "");
                DeviceInfo deviceInfo = new DeviceInfo(0L, dev_uid, ac, pw, nickname);
                FList.getInstance().addNormal(deviceInfo);
            }
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("ap_did", dev_uid);
            // commit writes synchronously, so "ap_did" is saved before the refresh broadcast goes
            // out.
            editor.commit();
            refreshDeviceStatus(curDid);
        }else{
            String nickname = settings.getString(dev_uid + "nickname", "");
            String ac = "";
            String pw = "";
            if (TextUtils.isEmpty(nickname)) {
                nickname = DeviceAddNormalActivity.getDidNumber(dev_uid);
                ac = "admin";
                pw = "";
            } else {
                ac = settings.getString(dev_uid + "account", "");
                pw = settings.getString(dev_uid + "password", "");
            }
            DatabaseManager manager = new DatabaseManager(this);
            manager.addDevice(nickname, dev_uid, ac, pw);
            ToastUtil.showToast(this, getString(R.string.add_new_device));
            DeviceInfo deviceInfo = new DeviceInfo(0L, dev_uid, ac, pw, nickname);
            FList.getInstance().addNormal(deviceInfo);
            SerializableList data = new SerializableList();
            // Snapshots the whole FList list to the disk cache under "list", not just the new
            // device.
            data.setList((ArrayList) FList.getInstance().list());
            CacheDiskUtils.getInstance().put("list", data);
            refreshDeviceStatus(dev_uid);
        }

        // Set after each branch, so any later search result is ignored.
        isAddDevice = true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_AP_SET:
                if (curDid.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("DID", curDid);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Registers the receiver before sending, so the reply cannot arrive unheard; the request goes
     * out app-wide carrying the DID.
     */
    private void refreshDeviceStatus(String did) {
        if (isFinishing()) return;
        regFilter();

        Intent intent = new Intent();
        intent.putExtra("DID", did);
        intent.setAction("DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }

    /**
     * Handles the reply to refreshDeviceStatus; a missing "status" defaults to -1 and counts as a
     * failure.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS".equals(action)) {
                int status = intent.getIntExtra("status", -1);


                if (wifiActiLoad || DeviceAddTypeAPActivity.this == null || DeviceAddTypeAPActivity.this.isFinishing()) {
                    return;
                }
                // Any status other than 1 shows a toast and sends the request again, which repeats
                // until status 1 arrives, the screen finishes or WifiConfigActivity has been
                // opened.
                if (status != 1) {
                    ToastUtil.showToast(DeviceAddTypeAPActivity.this, getString(R.string.ctxReconnect));
                    refreshDeviceStatus(curDid);
                    return;
                }

                ToastUtil.showToast(DeviceAddTypeAPActivity.this, getString(R.string.tips_wifi_connected));
                // Relies on showDialog having run, which happens on the first AP connection before
                // any search result exists.
                dialog.dismiss();

                Intent wifiConfigIntent = new Intent(DeviceAddTypeAPActivity.this, WifiConfigActivity.class);
                wifiConfigIntent.putExtra("did", curDid);
                startActivityForResult(wifiConfigIntent, REQUEST_CODE_AP_SET);
                // Set right after the start, so duplicate replies are ignored by the check above.
                wifiActiLoad = true;

            }
        }
    };

    /**
     * Registers at most once per instance; repeated calls from refreshDeviceStatus do nothing.
     */
    public void regFilter() {
        if (!regFilter) {
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter.addAction("DeviceFragment_RET_UPDATE_DEVICE_STATUS_SUCCESS");
            BroadcastUtils.regBroadcastReceiver(this, receiver, localIntentFilter);
            regFilter = true;
        }
    }

    private void showDialog() {
        // Each call builds a new dialog and replaces the field, so onDestroy and what 2 dismiss
        // only the most recent one.
        dialog = new CustomDialog(this, R.style.CommonDialogStyle, R.layout.dialog_timer);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        TimerCountdownView timerCountdownView = dialog
                .findViewById(R.id.dialog_timer_timer);
        TextView tvTime = dialog.findViewById(R.id.dialog_timer_tv);
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.login_button_background));
        timerCountdownView
                .setMaxTime(1);
        timerCountdownView.updateView();
        timerCountdownView.addCountdownTimerListener(new TimerCountdownView.CountdownTimerListener() {

            @Override
            public void onCountDown(String time) {
                tvTime.setText(time);

            }

            // Only a true flag counts as a timeout: the user is told the request timed out and the
            // dialog closes, while polling and search go on.
            @Override
            public void onTimeArrive(boolean intent) {
                if (intent) {
                    if (DeviceAddTypeAPActivity.this != null && !DeviceAddTypeAPActivity.this.isFinishing()) {
                        ToastUtil.showToast(DeviceAddTypeAPActivity.this, getString(R.string.request_timeout));
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Pausing stops the polling thread from posting, so returning from Wi-Fi settings does not act
     * on stale messages.
     */
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    /**
     * Polls the connected SSID once a second until isSearchWifi is cleared, posting what 1 or what
     * 2 to uiHandler.
     */
    private class ZWAPThread extends Thread {
        public void run() {
            while (isSearchWifi) {
                curWifi = NetworkUtils.getSSIDByNetWorkId(getApplicationContext());
                // The AP case needs both a "ZWAP_" SSID and a resumed screen; a paused screen on
                // the AP falls through to the else branch, which then posts nothing.
                if (curWifi.startsWith("ZWAP_") && isResume) {// 当前连接AP
                    Message message = new Message();
                    message.what = 1;
                    uiHandler.sendMessage(message);
                    //开启AP搜索(仅一次)
                    if (!shakeStart) {
                        ShakeManager.getInstance().setHandler(searchAPHandler);
                        ShakeManager.getInstance().setSearchTime(30000);
                        ShakeManager.getInstance().shaking();
                        if (null != lock) {
                            ShakeManager.getInstance().setLock(lock);
                        }
                        shakeStart = true;
                    }

                } else {// 当前连接非AP
                    if (isResume) {
                        Message message = new Message();
                        message.what = 2;
                        uiHandler.sendMessage(message);
                    }
                }
                // One-second polling interval; an interrupt is only logged and the loop goes on.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The dialog is built on first use and the same instance is shown again later.
     */
    private void showGpsSetDislog() {
        if (gpsSetDialog == null) {
            gpsSetDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.ap_gps_msg)).setPositiveButton(getString(R.string.set),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        gpsSetDialog.show();
    }
}
