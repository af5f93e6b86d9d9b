/*
 * Lets the user pick a Wi-Fi network for a device, identified by the "did" extra, and send it the
 * password, then hands the outcome to WifiConfigResultActivity. setUpListeners registers two
 * receivers, asks the device for its capability, its access point list and its network
 * configuration, and starts a phone-side scan. Replies come back as broadcasts: the network
 * configuration gives the wireless MAC, which is used to request a random value, and the access
 * point list fills the ListView sorted by signal. Confirming the password dialog sends the SSID
 * and Base64 of "random:password"; a matching success reply saves the credential, moves the phone
 * onto that network and opens the result screen. The handler shows a blocking wait dialog and arms
 * a 10-second timeout around each request.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welteren.gcd10000.core.entity.APListVO;
import com.welteren.gcd10000.core.entity.NetworkVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.WifiConfigAdapter;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.Base64Util;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.CustomDialog;
import com.velleno.hiai.view.WifiCustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备WiFi设置
 */
public class WifiConfigActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    private ImageView mLeftBtn;
    private ImageView mRightBtn;
    private TextView mTitle;
    private WifiManager wifiManager;
    /**
     * Latest phone scan results, replaced by mBroadcastReceiver; on a successful set they are
     * searched for the chosen SSID to learn its security type.
     */
    private List<ScanResult> listSource = new ArrayList<ScanResult>();
    /**
     * Message code that shows the wait dialog and re-arms the 10-second timeout runnable;
     * GET_WIFI_INFO_FINISHED is sent only by that runnable and is handled as the timeout.
     */
    private static final int GET_WIFI_INFO_PREPARE = 130;
    private static final int GET_WIFI_INFO_FINISHED = 140;

    /**
     * The adapter holds this same list instance, so replies clear and refill it in place rather
     * than replacing it.
     */
    private List<APListVO> m_APListVOs; // 设备返回的可用wifi列表
    private ListView m_listView;
    private WifiConfigAdapter wifiConfigAdapter;

    /**
     * Request line sent through cmd902; its reply comes back under GET_SET_CONFIG_BY_HTTP with a
     * code containing "Device".
     */
    private static final String GET_DEVCAP = "GET /System/DeviceCap";
    /**
     * Wireless MAC taken from the RET_GET_NETCFG reply; later used to request the random value,
     * passed to setWifiInfo and compared against the success reply.
     */
    private String mac;
    /**
     * Random value from RET_GET_WIFI_INFO; it prefixes the encoded password and must be echoed
     * back unchanged for the set to count as successful.
     */
    private String random;
    private String did;
    private String wifiName;
    private String wifiPassword;
    /**
     * Forwarded to the result screen only when true.
     */
    private boolean isDeviceExist = false;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_setting);
    }

    @Override
    public void setUpView() {
        mLeftBtn =findViewById(R.id.iv_left_back);
        mRightBtn = findViewById(R.id.iv_right_back);
        mTitle = findViewById(R.id.tv_top_title);
        wifiRefresh = findViewById(R.id.iv_wifiRefresh);
        m_listView = findViewById(R.id.lv_wifi_info);
    }

    @Override
    public void setUpListeners() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.dev_wifi_set));
        wifiRefresh.setOnClickListener(this);
        // 广播注册
        regFilter();
        // Phone scan results go to a separate receiver from the device replies registered by
        // regFilter.
        IntentFilter scanFilter = new IntentFilter();
        scanFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        BroadcastUtils.regBroadcastReceiver(this, mBroadcastReceiver, scanFilter);

        // List and adapter exist before any request is sent, so the AP list reply always has
        // somewhere to land.
        m_APListVOs = new ArrayList<>();
        wifiConfigAdapter = new WifiConfigAdapter(WifiConfigActivity.this, m_APListVOs);
        m_listView.setAdapter(wifiConfigAdapter);
        m_listView.setOnItemClickListener(this); // 监听选择的列表条目

        // One non-cancelable wait dialog is reused by every request; the handler shows it and
        // replies or the timeout dismiss it.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
        Intent intent = getIntent();
        if (intent != null) {
            did = intent.getStringExtra("did");
            isDeviceExist = intent.getBooleanExtra("isDeviceExist", false);
            // Requests go out only with a device id; the wait dialog is shown first so the timeout
            // covers both the capability and the AP list requests.
            if (did != null) {
                handler.sendEmptyMessage(GET_WIFI_INFO_PREPARE); // 获取可用wifi信息
                DevicesManage.getInstance().cmd902(did, GET_DEVCAP, "");
                // GET /Network/Interfaces/2/WIFIAccessPointList :网络接口2时-请求已附加的WIFI热点列表
                DevicesManage.getInstance().cmd902(did, "GET /Network/Interfaces/2/WIFIAccessPointList", "");
            }
        }
        // The reply arrives as RET_GET_NETCFG and leads to the MAC and then the random value.
        DevicesManage.getInstance().getNetcfg(did);  // 请求设备获取网络配置信息
        // Saved credentials have the form "ssid_apwifipassword"; ap_wifiNameLists keeps only the
        // SSID part at the same index, so "Home_apwifi1234" gives "Home" and the two lists stay
        // index-aligned.
        wifiNameAndPasswordLists = SharedPreferenceUtil.loadArray(getApplicationContext());
        ap_wifiNameLists = new ArrayList<>();
        for (String entry : wifiNameAndPasswordLists){
            ap_wifiNameLists.add(entry.substring(0,entry.indexOf("_apwifi")));
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Results arrive as SCAN_RESULTS_AVAILABLE_ACTION in mBroadcastReceiver.
        wifiManager.startScan(); // 扫描手机周围的wifi
    }

    @Override
    public void onClick(View v) {
        // Clicks that DoubleClickAble reports as a fast double click are dropped.
        if (!DoubleClickAble.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.iv_left_back: // 返回
                    finish();
                    break;
                case R.id.iv_wifiRefresh: // 刷新wifi
                    // Removing a queued prepare message first keeps one prepare per refresh;
                    // handling it restarts the 10-second timeout before the list is requested
                    // again.
                    handler.removeMessages(GET_WIFI_INFO_PREPARE);
                    handler.sendEmptyMessage(GET_WIFI_INFO_PREPARE);
                    DevicesManage.getInstance().cmd902(did, "GET /Network/Interfaces/2/WIFIAccessPointList", "");
                    break;
                default:
                    break;
            }
        }
    }

    // 网络广播
    private void regFilter() {
        // WIFI
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.RET_GET_AP_LIST");
        filter.addAction("com.welteren.gcd10000.RET_GET_WIFI_INFO");
        filter.addAction("com.welteren.gcd10000.RET_SET_WIFI_INFO");
        filter.addAction("com.welteren.gcd10000.RET_SET_WIFI_INFO_V2");
        filter.addAction("com.welteren.gcd10000.RET_GET_NETCFG");  // 获取网络配置信息
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"); // http 获取、设置设备信息
        // Sent elsewhere once AP setup has succeeded; this screen then finishes.
        filter.addAction("SET_APDEVICE_SUCCESS");
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    /**
     * Saved credential strings and their SSIDs, kept index-aligned and capped at 10 entries with
     * the oldest dropped first.
     */
    private List<String> wifiNameAndPasswordLists;
    private List<String> ap_wifiNameLists;
    /**
     * -1 until a scan result matches the chosen SSID; getType then sets 0 for open, 1 for WEP or 2
     * for WPA.
     */
    private int wifiType = -1;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String result = intent.getStringExtra("result");
            switch (action) {
                case "com.welteren.gcd10000.RET_GET_NETCFG": // 获取网络配置
                    // Only the first "wireless" entry is used; the return stops the loop once its
                    // MAC has been sent in the Wi-Fi info request.
                    if ("ok".equals(result)) {
                        ArrayList<NetworkVO> networks = (ArrayList<NetworkVO>) intent.getSerializableExtra("network");
                        for (NetworkVO vo : networks) {
                            if (vo.getType().equals("wireless")) {
                                mac = vo.getMac();
                                DevicesManage.getInstance().getWifiInfo(did, mac);  // 获取wifi信息
                                return;
                            }
                        }
                    }
                    break;
                // 获取wifi列表 - http
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP": // http 获取、设置设备信息
                    String http = intent.getStringExtra("http");
                    // When HttpUtils.checkInvalid returns false the broadcast is ignored.
                    if (!HttpUtils.checkInvalid(http)) {
                        return;
                    }
                    String xml = HttpUtils.getResponseXML(http);
                    String code = HttpUtils.getHttpXmlInfo(xml);
                    if (code == null) return;
                    String dev = intent.getStringExtra("deviceId");
                    // Capability reply: the device record is flagged only when the reply is for
                    // this did and isShakingHead reads "true" in any case.
                    if (code.contains("Device")) {
                        DEV_CAP cap = XmlUtils.parseCAP(xml);
                        if (cap != null && cap.isShakingHead != null
                                && dev.equalsIgnoreCase(did)
                                && cap.isShakingHead.equalsIgnoreCase("true")) {
                            FList.getInstance().getDeviceInfoById(did).isShakingHead = true;
                        }
                    } else if (code.contains("WIFIAccessPointList")) {
                        // AP list reply: dismissing the wait dialog is what disarms the timeout,
                        // because the pending runnable only acts while the dialog is showing.
                        List<APListVO> aplist = XmlUtils.parseWIFIList(xml);
                        exitDialog.dismiss();
                        handler.removeMessages(GET_WIFI_INFO_FINISHED);
                        m_APListVOs.clear();
                        m_APListVOs.addAll((ArrayList)aplist);
                        // Networks whose SSID exactly matches a saved one are marked so a click
                        // can prefill the stored password.
                        for(APListVO vo : m_APListVOs) {
                            String ssid = vo.getSsid();
                            if(ap_wifiNameLists.contains(ssid)){
                                vo.setSavePassword(true);
                            }
                        }
                        // Strongest signal first, see WifiComparatorUp.
                        Collections.sort(m_APListVOs, new WifiComparatorUp());
                        wifiConfigAdapter.notifyDataSetChanged();
                        if (m_APListVOs.isEmpty()) {
                            Toast.makeText(WifiConfigActivity.this, R.string.no_get_wifi, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WifiConfigActivity.this, R.string.get_wifi_success, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                // 获取 随机数
                case "com.welteren.gcd10000.RET_GET_WIFI_INFO":
                    // Kept for the next password confirmation; a failed reply leaves the previous
                    // value in place.
                    if ("ok".equals(result)) {
                        random = intent.getStringExtra("random");
                    }
                    break;
                // 设置 设备 是否成功
                case "com.welteren.gcd10000.RET_SET_WIFI_INFO":
                    // Success reply: the wait dialog and timeout runnable are cancelled before the
                    // echoed values are checked.
                    if ("ok".equals(result)) {
                        exitDialog.dismiss();
                        handler.removeCallbacks(runnable);
                        String mac = intent.getStringExtra("mac");
                        String ssid = intent.getStringExtra("ssid");
                        String random = intent.getStringExtra("random");
                        // The reply must echo the same MAC, SSID and random value this screen
                        // sent; any mismatch or a non-"ok" result opens the result screen as a
                        // failure.
                        if (mac.equals(WifiConfigActivity.this.mac)
                                && ssid.equals(wifiName)
                                && random.equals(WifiConfigActivity.this.random)) {
                            // Only non-empty passwords are saved; an identical entry is left
                            // alone. A known SSID is overwritten in place, e.g. "Home_apwifiold"
                            // becomes "Home_apwifinew" at the same index, while a new SSID with 10
                            // entries already stored first removes index 0 from both lists.
                            if(wifiPassword!= null && wifiPassword.length() > 0){
                                String wifiNameAndPassword = wifiName+"_apwifi"+wifiPassword;
                                if(!wifiNameAndPasswordLists.contains(wifiNameAndPassword)){
                                    if(ap_wifiNameLists.contains(wifiName)){
                                        wifiNameAndPasswordLists.set(ap_wifiNameLists.indexOf(wifiName),wifiNameAndPassword);
                                    }else{
                                        if(wifiNameAndPasswordLists.size()>=10){
                                            wifiNameAndPasswordLists.remove(0);
                                            ap_wifiNameLists.remove(0);
                                        }
                                        wifiNameAndPasswordLists.add(wifiNameAndPassword);
                                        ap_wifiNameLists.add(wifiName);
                                    }
                                    SharedPreferenceUtil.saveArray(getApplicationContext(), wifiNameAndPasswordLists);
                                }
                            }
                            // The phone's current network is disabled and every scan result with
                            // the chosen SSID, case-insensitively, is configured and enabled; with
                            // several matches wifiType ends up from the last one.
                            if (wifiManager != null) {
                                LogUtils.e("ap_", "wifi change by scanresult");
                                wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                                if (listSource != null && listSource.size() > 0) {
                                    for (int i = 0; i < listSource.size(); i++) {
                                        ScanResult res = listSource.get(i);
                                        String SSID = res.SSID;
                                        if (SSID != null && SSID.equalsIgnoreCase(wifiName)) {
                                            wifiType = getType(res);
                                            WifiConfiguration config = ConnDevWifiActivity.configWifiInfo(WifiConfigActivity.this, wifiName, wifiPassword, wifiType);
                                            int networkId = config.networkId;
                                            // A networkId of -1 means the configuration is not yet
                                            // known to WifiManager, so it is added to obtain an id
                                            // before enabling.
                                            if (networkId == -1){
                                                networkId = wifiManager.addNetwork(config);
                                            }
                                            boolean connected = wifiManager.enableNetwork(networkId, true);
                                            LogUtils.e("ap_", "wifi change by scanresult" + connected);
                                        }
                                    }
                                }
                            }
                            // The result screen opens even when no scan result matched; wifiType
                            // then stays -1 and the password is left out.
                            startActivity2class(true, false);

                        } else {
                            startActivity2class(false, false);
                        }
                    } else {
                        startActivity2class(false, false);
                    }
                    break;
                case "SET_APDEVICE_SUCCESS": // AP配网成功后finish
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * wifi获取过程中，处理handler机制
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each prepare re-shows the wait dialog and replaces any pending timeout, so the
                // 10 seconds count from the latest request.
                case GET_WIFI_INFO_PREPARE:
                    // 开始获取wifi信息
                    exitDialog.show();
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 10000); // 发送延时消息
                    break;

                // The timeout acts only while the wait dialog is still up and the activity is not
                // finishing.
                case GET_WIFI_INFO_FINISHED: // 获取wifi信息超时
                    if (WifiConfigActivity.this != null && !WifiConfigActivity.this.isFinishing()) {
                        if (exitDialog.isShowing()) {
                            exitDialog.dismiss();
                            // With the phone on an SSID starting with "ZWAP_" and mobile data on,
                            // a dialog offers the data roaming settings; with mobile data off, a
                            // timeout toast is shown and a device status refresh is broadcast; on
                            // any other SSID the ap_disconn toast is shown.
                            if (NetworkUtils.getSSIDByNetWorkId(WifiConfigActivity.this).startsWith("ZWAP_")) {
                                if (NetworkUtils.checkMobileConn(WifiConfigActivity.this)) {
                                    WifiConfigActivity activity = WifiConfigActivity.this;
                                    CustomDialog customDialog = new CustomDialog(activity, R.style.CommonDialogStyle, R.layout.dialog_close_mobile);
                                    customDialog.setCanceledOnTouchOutside(true);
                                    customDialog.setCancelable(true);
                                    customDialog.show();
                                    customDialog.findViewById(R.id.mobile_set).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                                            startActivity(intent);
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.findViewById(R.id.mobile_not).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                        }
                                    });
                                } else {
                                    Toast.makeText(WifiConfigActivity.this, R.string.request_timeout, Toast.LENGTH_LONG).show();
                                    refreshDeviceStatus(did);
                                }
                            } else {
                                Toast.makeText(WifiConfigActivity.this, R.string.ap_disconn, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Runs 10 seconds after the latest prepare; a reply that already dismissed the dialog makes it
     * do nothing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (exitDialog.isShowing()) {
                handler.sendEmptyMessage(GET_WIFI_INFO_FINISHED);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered here, so broadcasts stop reaching this screen once it is
        // destroyed.
        if (null != exitDialog) { // 将正在显示的dialog关闭，以免出现窗口泄漏
            exitDialog.dismiss();
        }
        if (null != receiver) { // 设备返回wifi广播
            unregisterReceiver(receiver);
        }
        if (null != mBroadcastReceiver) { // 手机搜索wifi广播
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For a saved network the password is taken from the aligned list: substring after
        // indexOf("_apwifi") + 7 skips the 7-character marker, so "Home_apwifi1234" gives "1234".
        APListVO vo = m_APListVOs.get(position);
        wifiName = m_APListVOs.get(position).getSsid();
        if(vo.isSavePassword()){
            String name_password = wifiNameAndPasswordLists.get(ap_wifiNameLists.indexOf(wifiName));
            wifiPassword = name_password.substring(name_password.indexOf("_apwifi")+7);
            showAlertDialog(wifiName,wifiPassword);
        }else{
            showAlertDialog(wifiName,"");
        }
    }

    /**
     * The message shown is the SSID. On confirm an empty or null password becomes "", the payload
     * "random:password" (random "abc" and password "pw" give "abc:pw") is Base64-encoded from
     * platform-default bytes and sent, and the wait dialog guards the success reply.
     */
    public void showAlertDialog(String message, String password) {
        final WifiCustomDialog.Builder builder = new WifiCustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(getString(R.string.input_wifi_password));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                wifiPassword = builder.getWifiPassword();
                if (wifiPassword == null || wifiPassword.length() == 0) {
                    wifiPassword = "";
                }
                dialog.dismiss();
                String random_wifiPassword = random + ":" + wifiPassword;
                DevicesManage.getInstance().setWifiInfo(did, mac, WifiConfigActivity.this.wifiName, random, Base64Util.encode(random_wifiPassword.getBytes()));
                handler.removeMessages(GET_WIFI_INFO_PREPARE);
                handler.sendEmptyMessage(GET_WIFI_INFO_PREPARE);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        WifiCustomDialog dialog = builder.create();

        // The prefill is applied after create() and before show(); an empty password leaves the
        // field blank.
        if(!password.equals("")){
            builder.setWifiPassword(password);
        }
        dialog.show();
        // The keyboard is shown 150 ms after the dialog, on the UI thread; the timer cancels
        // itself after its single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {  // 运行在UI线程中
                    @Override
                    public void run() {
                        builder.showKeyboard();
                    }
                });
            }
        }, 150);
    }

    /**
     * 自定义dialog
     */
    private Dialog exitDialog;

    /**
     * Orders by signal parsed as int, descending because the arguments are swapped: signals "40"
     * and "75" sort as 75 then 40. A non-numeric signal makes parseInt throw during the sort.
     */
    public static class WifiComparatorUp implements Comparator<APListVO> {

        @Override
        public int compare(APListVO lhs, APListVO rhs) {
            // 按信号强度从高到低排序
            return Integer.compare(Integer.parseInt(rhs.getSignal()), Integer.parseInt(lhs.getSignal()));
        }
    }

    /**
     * Stores each scan result set; when it is empty the receiver waits 500 ms on its own thread
     * and scans again, so retries continue until a scan returns results.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                LogUtils.e("dev_", "SCAN_RESULTS_AVAILABLE_ACTION");
                listSource = wifiManager.getScanResults();
                if (listSource.size() <= 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    wifiManager.startScan();
                }
            }
        }
    };

    /**
     * isSuccess becomes the "setWifiInfo" extra; every call in this class passes false for
     * isApLink.
     */
    private void startActivity2class(Boolean isSuccess, boolean isApLink) {
        Intent intent = new Intent(this, WifiConfigResultActivity.class);
        intent.putExtra("setWifiInfo", isSuccess);
        intent.putExtra("isSetAP", isApLink);
        intent.putExtra("setWifi", wifiName);
        intent.putExtra("isAP", "true");
        // wifiType stays -1 when no scan result matched the chosen SSID, for example with an empty scan list.
        // The password and type are then left out of the result screen's extras.
        if(wifiType != -1){
            intent.putExtra("wifiPassword", wifiPassword);
            intent.putExtra("wifiType", wifiType);
        }
        if (isDeviceExist)
            intent.putExtra("isDeviceExist", isDeviceExist);
        intent.putExtra("DID", did);
        startActivity(intent);
    }

    /**
     * Sent app-wide with the DID after a timeout while mobile data is off.
     */
    private void refreshDeviceStatus(String did) {
        Intent intent = new Intent();
        intent.putExtra("DID", did);
        intent.setAction("DevicevEditActivity_UPDATE_DEVICE_STATUS_SUCCESS");
        MyApplication.app.sendBroadcast(intent);
    }

    private ImageView wifiRefresh;

    /**
     * "WPA" is tested before "WEP", so capabilities like "[WPA2-PSK-CCMP][ESS]" give 2,
     * "[WEP][ESS]" gives 1 and "[ESS]" gives 0.
     */
    private int getType(ScanResult result) {
        int type=0;
        if (result.capabilities.contains("WPA")) {
            type =2;//wpa加密
        }else if(result.capabilities.contains("WEP")){
            type =1;//wep加密
        }
        return type;
    }
}
