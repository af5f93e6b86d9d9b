/*
 * Drives the search-and-add step that follows a QR-code device setup. It repeatedly calls
 * ShakeManager shaking, listens for UDP replies and runs a one-second timer that reports failure
 * after MAX_TIMEOUT ticks. The first acceptable device id from searchAPHandler or udpHandler goes
 * to getAPDevice, which acts on the stored login mode. In local mode it adds the device and
 * restarts MainActivity; in cloud mode it calls queryHost; any other mode saves the device to the
 * database and returns. A good host query broadcasts QR_ADD_AND_HOST, and QR_CONN_* broadcasts
 * come back to receiver, which posts status codes to qrConnHandler to update the three step rows.
 * isAddDevice is the shared flag that stops further results once a device has been taken.
 */
package com.velleno.hiai.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteren.gcd10000.core.shake.ShakeManager;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.Api;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DIDUtils;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.UDPReceiverUtil;
import com.velleno.hiai.view.ArcProgressBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class DeviceAddTypeQRConnActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivLeft, ivTip1, ivTip2, ivTip3,mWifiIcon;
    private TextView tvTitle, tvStatus, tvTip1, tvTip2, tvTip3, tvNext;
    private ArcProgressBar mArcProgressBar;
    private AnimatorSet mWifiAnim;
    private SharedPreferences sp;
    private String loginMode;
    private WifiManager.MulticastLock lock;
    private WifiManager wifiManager;
    private Timer statusTimer;
    /**
     * Key expected in search replies, read from the "qrKey" extra in setUpView and set to a
     * non-null value there, so the equals call in searchAPHandler cannot throw.
     */
    String qrKey = "";
    /**
     * Set once a device is taken or is found to be already local. It blocks getAPDevice, both
     * result handlers and the repeating shake.
     */
    private boolean isAddDevice = false;
    private String curDid = "";
    /**
     * Seconds counted by the Timer thread since the search began, compared against MAX_TIMEOUT.
     */
    private int searchTime = 0;
    /**
     * isSearchSuccess and isAddDevSuccess only choose which failure text SEARCH_FAIL shows.
     */
    private boolean isSearchSuccess = false;
    private boolean isAddDevSuccess = false;
    private boolean isAuthV2Success = false;

    /**
     * what code for handler; codes 10 to 17 below are status messages for qrConnHandler.
     */
    private static final int REQUEST_WIFI_SEARCH = 3;
    /**
     * Counted in one-second timer ticks; the first tick comes at 1 s, so tick 60 and the failure
     * report land about 60 seconds after setUpView.
     */
    public static final int MAX_TIMEOUT = 60;
    private static final int SEARCH_SUCCESS = 10;
    private static final int SEARCH_FAIL = 11;
    private static final int HOST_SUCCESS = 12;
    private static final int HOST_FAIL = 13;
    private static final int CONN_SUCCESS = 14;
    private static final int CONN_FAIL = 15;
    private static final int NET_ERROR = 16;
    private static final int GUE_FAIL = 17;
    /**
     * True from the first onResume until onDestroy; onPause does not clear it.
     */
    public static boolean IS_ADD_TYPE_QR_PAGE_ALIVE = false;
    /**
     * Broadcast action sent by addAndHost, with the device id in the "addAndHostDid" extra.
     */
    public static final String QR_ADD_AND_HOST = "DeviceAddTypeQRConnActivity_QR_ADD_AND_HOST";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_qr_conn);
    }

    @Override
    public void setUpView() {
        // Registered before any search starts, so QR_CONN_* results cannot arrive before the
        // receiver exists.
        regFilter();
        ivLeft = findViewById(R.id.top_iv_left);
        tvTitle = findViewById(R.id.top_tv);
        tvTitle.setText(getString(R.string.search_equipment));
        tvStatus = findViewById(R.id.qr_conn_tip);
        tvTip1 = findViewById(R.id.qr_conn_tip1);
        tvTip2 = findViewById(R.id.qr_conn_tip2);
        tvTip3 = findViewById(R.id.qr_conn_tip3);
        ivTip1 = findViewById(R.id.conn_tip1_iv);
        ivTip2 = findViewById(R.id.conn_tip2_iv);
        ivTip3 = findViewById(R.id.conn_tip3_iv);
        mWifiIcon = findViewById(R.id.ic_wifi);
        mArcProgressBar = findViewById(R.id.arc_progress_bar);
        qrKey = getIntent().getStringExtra("qrKey");
        if (qrKey == null) {
            qrKey = "";
        }
        tvNext = findViewById(R.id.dev_qr_next);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        lock = wifiManager.createMulticastLock("localWifi");
        // ShakeManager posts its results to searchAPHandler (what 18); each shake searches for
        // 15000 ms.
        ShakeManager.getInstance().setHandler(searchAPHandler);
        ShakeManager.getInstance().setSearchTime(15000L);
        if (lock != null) {
            ShakeManager.getInstance().setLock(lock);
        }
        // First shake 10 s after start; handler then repeats it every 20 s until a device is
        // added.
        handler.sendEmptyMessageDelayed(REQUEST_WIFI_SEARCH, 10000);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // "local", "cloud" or anything else; the value picks the branch in getAPDevice and the
        // local-device checks in both result handlers.
        loginMode = sp.getString("cloud_local", "");//获取当前登录模式
        // TimerTask runs on the Timer's own thread, so it only posts to qrConnHandler instead of
        // touching views. At 60 ticks it cancels itself, reports SEARCH_FAIL and stops both search
        // channels.
        if (statusTimer == null) {
            statusTimer = new Timer();
            statusTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    searchTime++;
                    LogUtils.e("search_","searchTime:"+searchTime);
                    if (MAX_TIMEOUT <= searchTime) {
                        statusTimer.cancel();
                        qrConnHandler.sendEmptyMessage(SEARCH_FAIL);
                        ShakeManager.getInstance().stopShaking();
                        UDPReceiverUtil.getInstance().stopSearching();
                    }
                }
            }, 1000, 1000);
        }
        // UDP search on the port passed as "ipPort", or 0 when the extra is missing.
        UDPReceiverUtil.getInstance().searching(udpHandler, getIntent().getIntExtra("ipPort", 0));
        mArcProgressBar.start();
        startWifiAnimation();

    }

    /**
     * Pulses the wifi icon from full size to half and back every 1500 ms, repeating until
     * stopConnectAnim cancels the set.
     */
    private void startWifiAnimation() {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mWifiIcon, "scaleX", 1f, 0.5f,1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mWifiIcon, "scaleY", 1f, 0.5f,1f);
        objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        mWifiAnim = new AnimatorSet();
        mWifiAnim.playTogether(objectAnimatorX, objectAnimatorY);
        mWifiAnim.setInterpolator(new LinearInterpolator());
        mWifiAnim.setDuration(1500);
        mWifiAnim.start();
    }

    @Override
    public void setUpListeners() {
        tvNext.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reschedules itself only while isAddDevice is false; onDestroy removes any
                // pending copy.
                case REQUEST_WIFI_SEARCH:
                    if (!isAddDevice) {
                        ShakeManager.getInstance().shaking();
                        handler.sendEmptyMessageDelayed(REQUEST_WIFI_SEARCH, 20000);
                    }
                    break;
            }
        }
    };

    private void getAPDevice(String dev_uid) {
        // Both search channels can report the same device, so this guard lets only the first
        // report act.
        if (isFinishing() || isAddDevice) {
            return;
        }
        curDid = dev_uid;
        // Both channels are stopped before the device is handled, so no new results arrive for it.
        ShakeManager.getInstance().stopShaking();
        UDPReceiverUtil.getInstance().stopSearching();
        // Local mode with no stored nickname uses getDidNumber as the name and "admin" with an
        // empty password. Otherwise it uses the stored account and password. All other activities
        // are then finished and MainActivity opens with the did.
        if ("local".equals(loginMode)) {
            String name = sp.getString(dev_uid + "nickname", "");
            if (TextUtils.isEmpty(name)) {
                name = DeviceAddNormalActivity.getDidNumber(dev_uid);
                DeviceInfo deviceInfo = new DeviceInfo(0L, dev_uid, "admin", "", name);
                FList.getInstance().addNormal(deviceInfo);
            } else {
                String acc = sp.getString(dev_uid + "account", "");
                String pwd = sp.getString(dev_uid + "password", "");
                DeviceInfo deviceInfo = new DeviceInfo(0L, dev_uid, acc, pwd, name);
                FList.getInstance().addNormal(deviceInfo);
            }
            ActivityCollector.finishAll();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("did", dev_uid);
            startActivity(intent);
        } else if ("cloud".equals(loginMode)) {
            qrConnHandler.sendEmptyMessage(SEARCH_SUCCESS);
            queryHost(dev_uid);
        } else {
            String name = sp.getString(dev_uid + "nickname", "");
            String acc = "";
            String pwd = "";
            if (TextUtils.isEmpty(name)) {
                name = DeviceAddNormalActivity.getDidNumber(dev_uid);
                acc = "admin";
            } else {
                acc = sp.getString(dev_uid + "account", "");
                pwd = sp.getString(dev_uid + "password", "");
            }
            DatabaseManager databaseManager = new DatabaseManager(this);
            databaseManager.addDevice(name, dev_uid, acc, pwd);
            ToastUtil.showToast(this, getString(R.string.add_new_device));
            DeviceInfo deviceInfo = new DeviceInfo(0L, dev_uid, acc, pwd,name);
            FList.getInstance().addNormal(deviceInfo);
            Intent intent = new Intent();
            intent.putExtra("QR_SHARED", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        // Set after every branch, including the cloud branch that keeps the page open, so later
        // search results are ignored.
        isAddDevice = true;
    }

    /**
     * Runs on the main thread. Every message ends in stopConnectAnim, so even SEARCH_SUCCESS and
     * HOST_SUCCESS stop the animations.
     */
    private Handler qrConnHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_SUCCESS:
                    isSearchSuccess = true;
                    ivTip1.setVisibility(View.VISIBLE);
                    tvTip1.setText(getString(R.string.qrcode_connect_tip4));
                    tvTip2.setVisibility(View.VISIBLE);
                    break;
                case SEARCH_FAIL:
                    // Text depends on progress: no device found shows tip3; found but host not
                    // confirmed shows network_exception. isAddDevice overrides both with
                    // request_timeout. Example: in cloud mode the device is found but the host
                    // query is unanswered at 60 s; isAddDevice is true, so request_timeout is
                    // shown.
                    if (!isSearchSuccess) {
                        tvStatus.setText(getString(R.string.qrcode_connect_tip3));
                        tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                    } else if (!isAddDevSuccess) {
                        tvStatus.setText(getString(R.string.network_exception));
                        tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    if (isAddDevice){
                        tvStatus.setText(getString(R.string.request_timeout));
                        tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    // The reTry label is also read back by onClick to decide the result extras.
                    tvNext.setVisibility(View.VISIBLE);
                    tvNext.setText(getString(R.string.reTry));
                    break;
                case HOST_SUCCESS:
                    isAddDevSuccess = true;
                    ivTip2.setVisibility(View.VISIBLE);
                    tvTip2.setText(getString(R.string.qrcode_connect_tip6));
                    tvTip3.setVisibility(View.VISIBLE);
                    break;
                // HOST_FAIL and GUE_FAIL show the same failure text and cancel the timer, so a
                // later SEARCH_FAIL cannot overwrite it.
                case HOST_FAIL:
                    ivTip2.setVisibility(View.VISIBLE);
                    tvTip2.setText(getString(R.string.qrcode_connect_tip8));
                    tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvNext.setVisibility(View.VISIBLE);
                    tvNext.setText(getString(R.string.ok));
                    // Timer can be null if setUpView has not run.
                    if (statusTimer != null) {
                        statusTimer.cancel();
                    }
                    break;
                case GUE_FAIL:
                    ivTip2.setVisibility(View.VISIBLE);
                    tvTip2.setText(getString(R.string.qrcode_connect_tip8));
                    tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvNext.setVisibility(View.VISIBLE);
                    tvNext.setText(getString(R.string.ok));
                    if (statusTimer != null) {
                        statusTimer.cancel();
                    }
                    break;
                // Sent when queryHostHandler gets an empty body; it cancels the timer like the
                // host failures do.
                case NET_ERROR:
                    tvStatus.setText(getString(R.string.network_exception));
                    tvNext.setVisibility(View.VISIBLE);
                    tvNext.setText(getString(R.string.reTry));
                    if (statusTimer != null) {
                        statusTimer.cancel();
                    }
                    break;
            }
            stopConnectAnim();
        }
    };

    /**
     * Both the back arrow and the physical back key go through showBackDialog instead of leaving
     * at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_iv_left:
                showBackDialog();
                break;
            case R.id.dev_qr_next:
                // The button's current label is the state: reTry adds canBack=false, while any
                // other label, such as ok after a host failure, returns only QR_SHARED.
                if (tvNext.getText().toString().equals(getString(R.string.reTry))) {
                    Intent intent = new Intent();
                    intent.putExtra("QR_SHARED", true);
                    intent.putExtra("canBack",false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("QR_SHARED", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private Handler searchAPHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj is JSON text holding "ip", "DID" and an optional "qrKey". A missing ip
                // or DID makes getString throw, and the catch below only logs it.
                case 18: // search result from ShakeManager
                    String result = msg.obj.toString();
                    if (!isAddDevice && !DeviceAddTypeQRConnActivity.this.isFinishing() && !TextUtils.isEmpty(result)) {
                        try {
                            JSONObject json = new JSONObject(result);
                            String ip = json.getString("ip");
                            String did = json.getString("DID");
                            String resultQrKey = json.optString("qrKey");
                            LogUtils.e("dev_","search result:"+resultQrKey);
                            if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(ip) && DIDUtils.isDid(did) && did.length() != 20 && ip.length() <= 15) {
                                // Replies for another setup session carry a different qrKey and
                                // are dropped here.
                                if (resultQrKey != null && qrKey.equals(resultQrKey)) {
                                    // In a mode other than cloud, a device already in FList's
                                    // local list is not added again. The search stops and
                                    // SEARCH_FAIL is posted, which shows request_timeout because
                                    // isAddDevice is now true.
                                    if (FList.getInstance().isLocalDevice(did) && !"cloud".equals(loginMode)) {
                                        ShakeManager.getInstance().stopShaking();
                                        UDPReceiverUtil.getInstance().stopSearching();
                                        isAddDevice = true;
                                        if (statusTimer != null) {
                                            statusTimer.cancel();
                                            qrConnHandler.sendEmptyMessage(SEARCH_FAIL);
                                        }
                                    } else {
                                        getAPDevice(did);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.e("TAG",e.getMessage());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Receives UDP replies in message UDP_SEARCH_END. Text without "DID" is ignored.
     */
    private Handler udpHandler = new Handler(Looper.getMainLooper()) {
        // The device id is everything from 4 characters after "DID" to the end. For example,
        // "xxDID:AB12" gives indexOf 2, start 6 and the id "AB12".
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UDPReceiverUtil.UDP_SEARCH_END: // UDP search result
                    if (!isAddDevice) {
                        String strData = (String) msg.obj;
                        if (strData.contains("DID")) {
                            String dev_uid = strData.substring(strData.indexOf("DID") + 4, strData.length());
                            // Same already-local rule as searchAPHandler, applied to UDP replies.
                            if (FList.getInstance().isLocalDevice(dev_uid) && !"cloud".equals(loginMode)) {
                                ShakeManager.getInstance().stopShaking();
                                UDPReceiverUtil.getInstance().stopSearching();
                                isAddDevice = true;
                                if (statusTimer != null) {
                                    statusTimer.cancel();
                                    qrConnHandler.sendEmptyMessage(SEARCH_FAIL);
                                }
                            } else {
                                LogUtils.e("udpHandler_","DID:"+dev_uid);
                                getAPDevice(dev_uid);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Sent through the application context, so delivery does not depend on this activity's
     * context.
     */
    private void addAndHost(String did) {
        Intent intent = new Intent();
        intent.putExtra("addAndHostDid", did);
        intent.setAction(QR_ADD_AND_HOST);
        MyApplication.app.sendBroadcast(intent);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The "result" extra is read and the value is discarded.
            intent.getStringExtra("result");
            switch (action) {
                case QR_CONN_HOST:
                    // A false host result posts HOST_FAIL and deletes curDid through DeviceUtils,
                    // so the failed device does not stay in the list.
                    boolean isHost = intent.getBooleanExtra("host", false);
                    LogUtils.e("dev_","host:"+isHost);
                    if (isHost) {
                        qrConnHandler.sendEmptyMessage(HOST_SUCCESS);
                    } else {
                        qrConnHandler.sendEmptyMessage(HOST_FAIL);
                        DeviceUtils.deleteDevice(context,0,curDid);
                    }
                    break;
                case QR_CONN_AUTHV2:
                    boolean authV2 = intent.getBooleanExtra("authv2", false);
                    LogUtils.e("dev_","QR_CONN_AUTHV2:"+authV2);
                    // A true authv2 result ends the page with the same RESULT_OK and QR_SHARED
                    // result as the other exits; false posts GUE_FAIL and deletes curDid.
                    if (authV2) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("QR_SHARED", true);
                        DeviceAddTypeQRConnActivity.this.setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        qrConnHandler.sendEmptyMessage(GUE_FAIL);
                        DeviceUtils.deleteDevice(context,0,curDid);
                    }
                    break;
                case QR_CONN_AUTH_NORMAL:
                    boolean normal = intent.getBooleanExtra("normal", false);
                    LogUtils.e("dev_","QR_CONN_AUTH_NORMAL:"+normal);
                    if (normal) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("QR_SHARED", true);
                        DeviceAddTypeQRConnActivity.this.setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        // qrConnHandler has no case for CONN_FAIL, so this only stops the
                        // animations.
                        qrConnHandler.sendEmptyMessage(CONN_FAIL);
                    }
                    break;
            }
        }
    };
    /**
     * These three actions are the ones regFilter subscribes receiver to.
     */
    public static final String QR_CONN_HOST = "DeviceAddTypeQRConnActivity_QR_CONN_HOST";
    public static final String QR_CONN_AUTHV2 = "DeviceAddTypeQRConnActivity_QR_CONN_AUTHV2";
    public static final String QR_CONN_AUTH_NORMAL = "DeviceAddTypeQRConnActivity_QR_CONNA_AUTH_NORMAL";

    public void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(QR_CONN_HOST);
        intentFilter.addAction(QR_CONN_AUTHV2);
        intentFilter.addAction(QR_CONN_AUTH_NORMAL);
        // Paired with unregisterReceiver in onDestroy.
        BroadcastUtils.regBroadcastReceiver(this, receiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IS_ADD_TYPE_QR_PAGE_ALIVE = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IS_ADD_TYPE_QR_PAGE_ALIVE = false;
        // Removing the pending message stops the 20-second shake loop after the page is gone.
        handler.removeMessages(REQUEST_WIFI_SEARCH);
        ShakeManager.getInstance().stopShaking();
        UDPReceiverUtil.getInstance().stopSearching();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (searchAPHandler != null) {
            searchAPHandler = new Handler();
        }
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        // MulticastLock.release throws when the lock is not held, which is why the exception is
        // swallowed here.
        try {
            if (lock != null) {
                lock.release();
            }
        } catch (Exception ignored) {
        }
        stopConnectAnim();
    }

    /**
     * Null checks let this run from onDestroy and from any qrConnHandler message, whether or not
     * the views and animator were created.
     */
    private void stopConnectAnim(){
        if (mArcProgressBar != null) {
            mArcProgressBar.stop();
        }
        if (mWifiAnim != null) {
            mWifiAnim.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) so the quit dialog decides whether to leave.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void queryHost(final String did) {
        // GET request with the did in the query string, sent on OkHttp's dispatcher thread.
        Request request = new Request.Builder().url(Api.ERP_ROOT + "/api/mgr/new/queryHost?did=" + did).build();
        OkhttpManager.okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure counts as a host failure, not NET_ERROR.
                qrConnHandler.sendEmptyMessage(HOST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = str;
                Bundle bd = new Bundle();
                bd.putString("did", did);
                msg.setData(bd);
                queryHostHandler.sendMessage(msg);
            }
        });
    }

    private Handler queryHostHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            // An empty or null body shows NET_ERROR plus a toast, with no host result.
            if (str == null || str.length() == 0) {
                qrConnHandler.sendEmptyMessage(NET_ERROR);
                ToastUtil.showToast(DeviceAddTypeQRConnActivity.this, getString(R.string.server_data_exception));
                return;
            }
            LoginDataUtils.getData(str);
            String code = LoginDataUtils.getCode(str);
            String did = msg.getData().getString("did");
            FList.getInstance().getDeviceInfoById(did);
            // Only code "0" moves on to addAndHost; "1" and any other code post HOST_FAIL. curDid
            // is passed, which getAPDevice set to the same did before calling queryHost.
            if ("0".equals(code)) {
                addAndHost(curDid);
                LogUtils.e("dev_","query Host success curDid:"+curDid);
            } else if ("1".equals(code)) {
                qrConnHandler.sendEmptyMessage(HOST_FAIL);
            } else {
                qrConnHandler.sendEmptyMessage(HOST_FAIL);
            }
        }
    };

    /**
     * Confirming returns RESULT_OK with QR_SHARED and finishes; cancelling only closes the dialog
     * and leaves the search running.
     */
    private void showBackDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.ap_conn_quit))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent();
                        intent.putExtra("QR_SHARED", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
