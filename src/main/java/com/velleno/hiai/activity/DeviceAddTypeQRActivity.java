/*
 * Collects the Wi-Fi network name and password for adding a device, encodes them with the local
 * time zone, a random key and this phone's IP address and port into a QR payload, and hands that
 * payload to DeviceAddTypeQRScanActivity. The SSID field is filled from the current connection on
 * resume and when a connectivity broadcast arrives, and the password is prefilled from
 * PasswordManager for that SSID. While the screen is visible, a one-second timer thread keeps
 * ipAddress current and picks ipPort once, and checkInput reads both when Next is pressed. Any
 * result coming back from the scan screen closes this one.
 */
package com.velleno.hiai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.helper.PasswordManager;
import com.velleno.hiai.utils.Base64Util;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DataTypeExchange;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ToastUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

//QR选择界面
public class DeviceAddTypeQRActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the scan screen; onActivityResult finishes this activity when a result with
     * this code comes back.
     */
    private static final int REQUEST_CODE_AP_CONN = 2;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_qr_select);
    }

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvNext;

    private ImageView ivEye;
    private EditText etWifi;
    private EditText etPwd;
    private LinearLayout eyeLayout;
    /**
     * Tracks whether the password is shown in plain text; the eye button toggles it, and it starts
     * hidden.
     */
    private boolean pwdVisiable = false;

    @Override
    public void setUpView() {
        ivLeft = findViewById(R.id.top_iv_left);
        tvTitle = findViewById(R.id.top_tv);
        tvTitle.setText(getString(R.string.search_equipment));

        eyeLayout = findViewById(R.id.dev_qr_pwd_eye);
        etWifi = findViewById(R.id.dev_qr_wifi);
        // Not focusable, so the SSID cannot be typed; tapping it opens the system Wi-Fi settings,
        // and the text comes from the current connection via resetWifiInfo.
        etWifi.setFocusable(false);

        tvNext = findViewById(R.id.dev_qr_next);

        etPwd = findViewById(R.id.dev_qr_pwd);
        ivEye = findViewById(R.id.login_iv_eye);

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity instance.
        registerReceiver();
    }

    /**
     * Mirrors the current connection into the form: a null SSID clears both fields, otherwise the
     * saved password for that SSID replaces whatever was typed.
     */
    private void resetWifiInfo() {
        String wifi = NetworkUtils.getSSIDByNetWorkId(getApplicationContext());
        if (wifi != null) {
            etWifi.setText(wifi);
            etPwd.setText(getWifiPassword(wifi));
        } else {
            etWifi.setText("");
            etPwd.setText("");
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastUtils.regBroadcastReceiver(this, mNetworkReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
    }

    @Override
    public void setUpListeners() {
        ivLeft.setOnClickListener(this);
        etWifi.setOnClickListener(this);
        eyeLayout.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_iv_left:
                finish();
                break;
            case R.id.dev_qr_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.dev_qr_pwd_eye:
                pwdVisiable = !pwdVisiable;
                etPwd.setSelected(pwdVisiable);
                if (pwdVisiable) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setBackgroundResource(R.drawable.login_pwd_open);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setBackgroundResource(R.drawable.login_pwd_close);
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.dev_qr_next:
                checkInput();
                break;
        }
    }

    /**
     * Validates the two fields, builds the QR payload and starts the scan screen; any failed check
     * shows a toast and returns without saving or navigating.
     */
    private void checkInput() {
        String wifi = etWifi.getText().toString();
        if (wifi.length() == 0) {
            ToastUtil.showToast(DeviceAddTypeQRActivity.this, getString(R.string.qrcode_add_tip4));
            return;
        }
        String pwd = etPwd.getText().toString();
        if (pwd.length() == 0) {
            ToastUtil.showToast(DeviceAddTypeQRActivity.this, getString(R.string.login_password));
            return;
        }
        int len = pwd.length();
        len = pwd.trim().length();

        TimeZone tz = Calendar.getInstance().getTimeZone();
        int rawOffset = tz.getRawOffset();
        // Converts the raw offset from milliseconds to minutes, ignoring daylight saving: UTC+8
        // gives 28800000 / 60000 = 480, sent as "+480"; UTC-5 gives "-300" with its own sign; UTC
        // gives "0" with no plus, because only m > 0 gets one.
        int m = rawOffset / (60 * 1000);
        String timeZone = "";
        if (m > 0) {
            timeZone = "+" + String.valueOf(m);
        } else {
            timeZone = String.valueOf(m);
        }

        String wifiBase64 = Base64Util.encode(etWifi.getText().toString().getBytes());
        // The password is encoded as typed, untrimmed, so leading or trailing spaces become part
        // of it.
        String pwdBase64 = Base64Util.encode(pwd.getBytes());
        // Five-letter random key, passed both inside the payload and as the qrKey extra.
        String key = getRandomString(5);

        String ipHex;
        String portHex;
        // ipAddress and ipPort are written by the timer thread, and ipAddress is empty before its
        // first pass; a conversion that throws or yields an empty string stops here with the same
        // error toast.
        try {
            ipHex = DataTypeExchange.ipToHex(ipAddress);
            portHex = DataTypeExchange.intToHex(ipPort);
        } catch (Exception e) {
            ToastUtil.showToast(DeviceAddTypeQRActivity.this, getString(R.string.qr_ip_error));
            return;
        }
        if (ipHex.length() == 0 || portHex.length() == 0) {
            ToastUtil.showToast(DeviceAddTypeQRActivity.this, getString(R.string.qr_ip_error));
            return;
        }

        Intent intent = new Intent(this, DeviceAddTypeQRScanActivity.class);
        // Payload shape: S=<base64 SSID>&P=<base64 password>&T=+480&K=qwert&A=<ip hex>+<port hex>.
        String qrInfo = "S=" + wifiBase64 + "&P=" + pwdBase64 + "&T=" + timeZone + "&K=" + key + "&A=" + ipHex + "+" + portHex;
        // Strips newline characters so the whole payload stays on one line inside the QR code.
        if (qrInfo.contains("\n")) {
            qrInfo = qrInfo.replace("\n", "");
        }
        intent.putExtra("qrStr", qrInfo);
        intent.putExtra("qrKey", key);
        // ipPort travels separately so the scan screen can forward it to the connection screen.
        intent.putExtra("ipPort", ipPort);

        // Saves the trimmed SSID and the password as typed, keyed by SSID, for resetWifiInfo to prefill next
        // time.
        saveWifiPassword();
        startActivityForResult(intent, REQUEST_CODE_AP_CONN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQUEST_CODE_AP_CONN closes this screen, whatever the resultCode.
        if (REQUEST_CODE_AP_CONN == requestCode) {
            finish();
        }
    }

    private void saveWifiPassword() {
        String wifiName = etWifi.getText().toString().trim();
        String wifiPassword = etPwd.getText().toString();
        PasswordManager.savePassword(mContext, wifiName, wifiPassword);
    }

    private String getWifiPassword(String wifiName) {
        return PasswordManager.getPassword(mContext, wifiName);
    }

    /**
     * Created in onResume and cancelled in both onStop and onDestroy; the null check in onResume
     * prevents a second timer.
     */
    private Timer wifiTimer;

    @Override
    protected void onStop() {
        super.onStop();
        if (wifiTimer != null) {
            wifiTimer.cancel();
            wifiTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetWifiInfo();
        if (wifiTimer == null) {
            wifiTimer = new Timer();
            // Runs immediately and then every 1000 ms on the Timer's background thread, not the UI
            // thread, writing the ipPort and ipAddress fields that checkInput later reads.
            wifiTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    String wifi = NetworkUtils.getSSIDByNetWorkId(getApplicationContext());
                    if (wifi != null && wifi.length() > 0) {
                        // The port is chosen once per activity instance: after the first pass
                        // ipPort stays positive and this block is skipped.
                        if (ipPort <= 0) {
                            ServerSocket serverSocket = null;
                            try {
                                // Binding port 0 makes the system pick a free port; the socket is
                                // closed right away and only its number is kept.
                                serverSocket = new ServerSocket(0);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (serverSocket != null) {
                                ipPort = serverSocket.getLocalPort();
                                try {
                                    serverSocket.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ipPort = 12345; //创建失败，使用固定端口
                            }
                        }

                        // Refreshed on every tick while Wi-Fi reports an SSID, so a network change
                        // is picked up within about a second.
                        ipAddress = NetworkUtils.getLocalIPAddress();
                        if (ipAddress != null && ipAddress.length() > 0) {
                            LogUtils.e("dev_", ipAddress + ":" + ipPort);
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    private String ipAddress = "";
    private int ipPort = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wifiTimer != null) {
            wifiTimer.cancel();
            wifiTimer = null;
        }

        unregisterReceiver();
    }

    /**
     * All three registered actions reach onReceive, but only CONNECTIVITY_ACTION triggers a form
     * refresh.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                resetWifiInfo();
            }
        }
    };

    /**
     * Draws each of the length characters independently from the 26 lowercase letters using
     * SecureRandom: nextInt(26) returning 0 picks 'a' and 25 picks 'z'. A length of 0 returns an
     * empty string.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyz"; //生成字符串从此序列中取
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

}
