/*
 * Lets the user choose a Wi-Fi network for the device named by the "did" intent extra and send it
 * the network's SSID and password. On start it asks DevicesManage for the device's access point
 * list, netcard info and net config. The replies come back as broadcasts to receiver, which fills
 * the list, labels the network type and mode, and marks the connected SSID. The net config reply
 * leads to a Wi-Fi info request, whose reply supplies the random value; the net config reply
 * itself supplies the mac. Both are needed later to set Wi-Fi. A main-looper handler wraps each
 * request in a blocking progress dialog with a 10-second timeout. Tapping a row opens a password
 * dialog, prefilled from up to ten saved name/password pairs, and a matching set-Wi-Fi reply
 * updates that store and opens the result screen.
 */
package com.velleno.hiai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welteren.gcd10000.core.entity.APListVO;
import com.welteren.gcd10000.core.entity.NetworkVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.WifiConfigAdapter;
import com.velleno.hiai.utils.Base64Util;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.view.WifiCustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//WiFi配置列表
public class NetWorkConfigActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Backing list of wifiConfigAdapter; it is cleared and refilled in place on each AP list
     * reply, so the adapter keeps the same reference.
     */
    private List<APListVO> m_APListVOs;
    private ImageView mLeftBtn;
    private TextView mTitle;
    private ImageView wifiRefresh;
    private WifiConfigAdapter wifiConfigAdapter;
    private ListView m_listView;
    private TextView ntworkType, ntworkMode;
    /**
     * did comes from the intent and mac from the wireless entry of the net config reply. wifiName
     * and wifiPassword hold the row last tapped and the password last entered, and both are
     * checked against the set-Wi-Fi reply.
     */
    private String did, mac, wifiPassword, CurrentwifiName, wifiName;
    /**
     * Taken from the Wi-Fi info reply; it prefixes the encoded password and must match the random
     * in the set-Wi-Fi reply.
     */
    private String random;
    /**
     * Parallel lists: the entry "ssid_apwifipassword" at index i has its ssid at the same index in
     * ap_wifiNameLists, and lookups by indexOf depend on this.
     */
    private List<String> wifiNameAndPasswordLists, ap_wifiNameLists;
    /**
     * Non-cancelable, so the back key cannot close it; only a reply or the timeout message
     * dismisses it.
     */
    private Dialog exitDialog;
    private static final int GET_WIFI_INFO_PREPARE = 130;
    private static final int GET_WIFI_INFO_FINISHED = 140;
    /**
     * Receiving this action closes the screen.
     */
    public static final String SET_APDEVICE_SUCCESS = "SET_APDEVICE_SUCCESS"; //设备激活成功


    @Override
    public void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_net_work_config);
    }

    @Override
    public void setUpView() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        wifiRefresh = findViewById(R.id.iv_wifiRefresh);
        m_listView = findViewById(R.id.lv_wifi_info);
        ntworkType = findViewById(R.id.tv_network_type);
        ntworkMode = findViewById(R.id.tv_network_mode);

    }

    @Override
    public void setUpListeners() {
        mLeftBtn.setOnClickListener(this);
        mTitle.setText(getString(R.string.dev_wifi_set));
        wifiRefresh.setOnClickListener(this);
        // Registered before any request below is sent, so no reply arrives unheard.
        regFilter();
        m_APListVOs = new ArrayList<>();
        wifiConfigAdapter = new WifiConfigAdapter(this, m_APListVOs);
        m_listView.setAdapter(wifiConfigAdapter);
        m_listView.setOnItemClickListener(this);
        // Built before the prepare message is sent, because the handler calls exitDialog.show() on
        // it.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }
        Intent intent = getIntent();
        if (intent != null) {
            did = intent.getStringExtra("did");
            if (did != null) {
                // The prepare message shows the dialog and arms the timeout. Replies to the three
                // requests may arrive in any order, and only the net config reply triggers a
                // further request.
                handler.sendEmptyMessage(GET_WIFI_INFO_PREPARE);
                DevicesManage.getInstance().getAPList(did);
                //获取设备网络信息
                DevicesManage.getInstance().getNetcardInfo(did);
                //请求获取当前wifi的信息
                DevicesManage.getInstance().getNetcfg(did);
            }
        }
        //用户保存的上次登录的wifi密码与wifi名
        wifiNameAndPasswordLists = SharedPreferenceUtil.loadArray(getApplicationContext());
        // Example: a stored "Home_apwifisecret" adds "Home" here, at the same index.
        ap_wifiNameLists = new ArrayList<String>();
        for (String WifiNameAndPasswordString : wifiNameAndPasswordLists) {
            String wifiNameString = WifiNameAndPasswordString.substring(0, WifiNameAndPasswordString.indexOf("_apwifi"));
            ap_wifiNameLists.add(wifiNameString);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored.
        if (!DoubleClickAble.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.iv_left_back:
                    finish();
                    break;
                case R.id.iv_wifiRefresh:
                    handler.sendEmptyMessage(GET_WIFI_INFO_PREPARE);
                    // Refresh requests only the AP list, so the current SSID and random stay as
                    // the earlier replies set them.
                    DevicesManage.getInstance().getAPList(did);
                    break;
            }
        }
    }

    private void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.RET_GET_AP_LIST");
        filter.addAction("com.welteren.gcd10000.RET_GET_WIFI_INFO");
        filter.addAction("com.welteren.gcd10000.RET_SET_WIFI_INFO");
        filter.addAction("com.welteren.gcd10000.RET_SET_WIFI_INFO_V2");
        filter.addAction("com.welteren.gcd10000.RET_ENTER_AP_MODE");
        filter.addAction("com.welteren.gcd10000.RET_GET_NETWORK_INFO");
        filter.addAction("com.welteren.gcd10000.RET_GET_NETCFG");
        filter.addAction(SET_APDEVICE_SUCCESS);
        BroadcastUtils.regBroadcastReceiver(this, receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.welteren.gcd10000.RET_GET_NETWORK_INFO":
                    String result_STATE = intent.getStringExtra("result");
                    if ("ok".equals(result_STATE)) {
                        String netcardType = intent.getStringExtra("netcardType");
                        String apMode = intent.getStringExtra("apMode");
                        // "wifi" shows the wireless label, "wired1" the wired label, and any other
                        // type is shown as the raw string.
                        if (netcardType.equals("wifi")) {
                            ntworkType.setText(getString(R.string.dev_info_type_wireless));
                        } else if (netcardType.equals("wired1")) {
                            ntworkType.setText(getString(R.string.dev_info_type_wire));
                        } else {
                            ntworkType.setText(netcardType);
                        }
                        // "AP" and "unknown" get their own labels; every other mode value is shown
                        // as station mode.
                        if (apMode.equals("AP")) {
                            ntworkMode.setText(getString(R.string.wifi_type_ap));
                        } else if (apMode.equals("unknown")) {
                            ntworkMode.setText(getText(R.string.unknown));
                        } else {
                            ntworkMode.setText(getString(R.string.wifi_type_sta));
                        }
                    }
                    break;
                case "com.welteren.gcd10000.RET_GET_NETCFG":
                    String result_state = intent.getStringExtra("result");
                    if ("ok".equals(result_state)) {
                        @SuppressWarnings("unchecked")
                        List<NetworkVO> networkVOList = (ArrayList<NetworkVO>) intent.getSerializableExtra("network");
                        // Only the first entry of type "wireless" is used, and return leaves
                        // onReceive at once. If there is none, mac stays unset and no Wi-Fi info
                        // is requested.
                        for (NetworkVO networkVO : networkVOList) {
                            if (networkVO.getType().equals("wireless")) {
                                mac = networkVO.getMac();
                                //获取当前连接的wifi信息
                                DevicesManage.getInstance().getWifiInfo(did, mac);
                                return;
                            }
                        }
                    }
                    break;
                case "com.welteren.gcd10000.RET_GET_WIFI_INFO":
                    String result_netwrk_status = intent.getStringExtra("result");
                    if ("ok".equals(result_netwrk_status)) {
                        random = intent.getStringExtra("random");
                        CurrentwifiName = intent.getStringExtra("ssid");
                        // This may run before the AP list arrives; the list is then empty and
                        // nothing is marked, so the AP list handler calls it again.
                        showCurrentWifi();
                    }
                    break;
                case "com.welteren.gcd10000.RET_GET_AP_LIST":
                    String result_code = intent.getStringExtra("result");
                    if ("ok".equals(result_code)) {
                        String rsDid = intent.getStringExtra("DID");
                        // A list for another device is ignored, and the dialog stays up until the
                        // timeout.
                        if (rsDid.equals(did)) {
                            exitDialog.dismiss();
                            // Removes every pending timeout message, so no timeout toast follows a
                            // reply that has already arrived.
                            handler.removeMessages(GET_WIFI_INFO_FINISHED);
                            @SuppressWarnings("unchecked")
                            List<APListVO> apListVOList = (ArrayList<APListVO>) intent.getSerializableExtra("apList");
                            m_APListVOs.clear();
                            m_APListVOs.addAll(apListVOList);
                            // Rows whose SSID has a saved password are flagged before sorting, so
                            // tapping them prefills the password.
                            for (APListVO m_APListVO : m_APListVOs) {
                                String m_Ssid = m_APListVO.getSsid();
                                if (ap_wifiNameLists.contains(m_Ssid)) {
                                    m_APListVO.setSavePassword(true);
                                }
                            }
                            // Order comes from the comparator nested in WifiConfigActivity.
                            Collections.sort(m_APListVOs, new WifiConfigActivity.WifiComparatorUp());
                            wifiConfigAdapter.notifyDataSetChanged();
                            // The list now holds new objects, so the connected SSID is marked
                            // again.
                            showCurrentWifi();
                            if (m_APListVOs.isEmpty()) {
                                Toast.makeText(NetWorkConfigActivity.this, R.string.no_get_wifi, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(NetWorkConfigActivity.this, R.string.get_wifi_success, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                case "com.welteren.gcd10000.RET_ENTER_AP_MODE":
                    // The dialog closes whatever the result, and the result screen is told the
                    // reply came from AP mode.
                    exitDialog.dismiss();
                    handler.removeMessages(GET_WIFI_INFO_FINISHED);
                    String apResult = intent.getStringExtra("result");

                    if ("ok".equals(apResult)) {
                        startActivity2class(true, true);
                    } else {
                        startActivity2class(false, true);
                    }

                    break;
                case "com.welteren.gcd10000.RET_SET_WIFI_INFO":
                    String wifi_result = intent.getStringExtra("result");
                    if ("ok".equals(wifi_result)) {
                        exitDialog.dismiss();
                        handler.removeMessages(GET_WIFI_INFO_FINISHED);
                        String mac = intent.getStringExtra("mac");
                        String wifiName = intent.getStringExtra("ssid");
                        String random = intent.getStringExtra("random");
                        // Success needs the reply's mac, ssid and random all to equal the values
                        // sent. Example: sent "Home" but the reply names "Office", so the result
                        // screen shows failure.
                        if (mac.equals(NetWorkConfigActivity.this.mac) && wifiName.equals(NetWorkConfigActivity.this.wifiName) && random.equals(NetWorkConfigActivity.this.random)) {
                            String wifiNameAndPassword = NetWorkConfigActivity.this.wifiName + "_apwifi" + NetWorkConfigActivity.this.wifiPassword;
                            //把当前设置的wifi及密码保存下
                            if (!wifiNameAndPasswordLists.contains(wifiNameAndPassword)) {
                                if (ap_wifiNameLists.contains(NetWorkConfigActivity.this.wifiName)) {
                                    wifiNameAndPasswordLists.set(ap_wifiNameLists.indexOf(NetWorkConfigActivity.this.wifiName), wifiNameAndPassword);
                                } else {
                                    // With ten pairs stored, the oldest (index 0) is dropped from
                                    // both lists before appending, so an eleventh network leaves
                                    // ten in store.
                                    if (wifiNameAndPasswordLists.size() >= 10) {
                                        wifiNameAndPasswordLists.remove(0);
                                        ap_wifiNameLists.remove(0);
                                    }
                                    wifiNameAndPasswordLists.add(wifiNameAndPassword);
                                    ap_wifiNameLists.add(NetWorkConfigActivity.this.wifiName);
                                }
                                // The whole list is persisted, replacing what loadArray read
                                // earlier.
                                SharedPreferenceUtil.saveArray(getApplicationContext(), wifiNameAndPasswordLists);
                            }
                            startActivity2class(true, false);
                        } else {
                            startActivity2class(false, false);
                        }

                    } else {
                        startActivity2class(false, false);
                    }
                    break;
                case SET_APDEVICE_SUCCESS:
                    finish();
                    break;
            }
        }
    };

    /**
     * Bound to the main looper, so the dialog and toasts are touched only on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_WIFI_INFO_PREPARE:
                    exitDialog.show();
                    // Every prepare schedules its own timeout, and removeMessages clears them all
                    // together.
                    handler.sendEmptyMessageDelayed(GET_WIFI_INFO_FINISHED, 10000);
                    break;
                case GET_WIFI_INFO_FINISHED:
                    // If a reply already dismissed the dialog, a late timeout shows no toast.
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                        Toast.makeText(NetWorkConfigActivity.this, R.string.request_timeout, Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes m_APListVOs directly, because the adapter displays that same list.
        APListVO apListVO = m_APListVOs.get(position);
        wifiName = m_APListVOs.get(position).getSsid();
        // The connected network cannot be chosen again.
        if (apListVO.isSelected()) {
            Toast.makeText(this, R.string.wireSelected, Toast.LENGTH_LONG).show();
        } else if (apListVO.isSavePassword()) {
            // Finds the stored pair through the parallel name list. Example: "Home_apwifisecret"
            // gives the text after "_apwifi", which is "secret".
            String wifiNameAndPassword = wifiNameAndPasswordLists.get(ap_wifiNameLists.indexOf(wifiName));
            wifiPassword = wifiNameAndPassword.substring(wifiNameAndPassword.indexOf("_apwifi") + "_apwifi".length());
            showAlertDialog(wifiName, wifiPassword);
        } else {
            showAlertDialog(wifiName, "");
        }
    }

    public void showAlertDialog(String wifiName, String wifiPassWord) {
        final WifiCustomDialog.Builder builder = new WifiCustomDialog.Builder(this);
        builder.setMessage(wifiName);
        builder.setTitle(getString(R.string.input_wifi_password));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The password is read from the dialog field on confirm, so an edited prefill
                // replaces the saved one once the set succeeds.
                wifiPassword = builder.getWifiPassword();
                dialog.dismiss();
                // The payload is "random:password"; for example, random "r1" with password "pw"
                // gives "r1:pw" before Base64 encoding with the platform default charset.
                String wifiPasswordAndrandom = random + ":" + wifiPassword;
                //设置wifi信息
                DevicesManage.getInstance().setWifiInfo(did, mac, NetWorkConfigActivity.this.wifiName, random, Base64Util.encode(wifiPasswordAndrandom.getBytes()));
                // The request is already sent when the dialog and timeout start.
                handler.sendEmptyMessage(GET_WIFI_INFO_PREPARE);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        WifiCustomDialog dialog = builder.create();
        // Prefill happens after create() and only for a non-empty password.
        if (!wifiPassWord.equals("")) {
            builder.setWifiPassword(wifiPassWord);
        }
        dialog.show();
        // After 150 ms the keyboard is shown on the UI thread, and the timer cancels itself after
        // that single run so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                NetWorkConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        builder.showKeyboard();
                    }
                });
            }
        }, 150);
    }


    private void showCurrentWifi() {
        // Skipped when no current SSID is known or the mode label reads "AP". Only the first
        // matching row is marked, and earlier marks are not cleared.
        if (CurrentwifiName != null && !ntworkMode.getText().toString().equals("AP")) {
            for (APListVO m_APListVO : m_APListVOs) {
                if (m_APListVO.getSsid().equals(CurrentwifiName)) {
                    m_APListVO.setSelected(true);
                    break;
                }
            }
            wifiConfigAdapter.notifyDataSetChanged();
        }
    }

    private void startActivity2class(Boolean wifiResult, boolean isAPModel) {
        // The result screen receives the success flag, whether the reply came from AP mode, and
        // the device id.
        Intent intent = new Intent(this, WifiConfigResultActivity.class);
        intent.putExtra("setWifiInfo", wifiResult);
        intent.putExtra("isSetAP", isAPModel);
        intent.putExtra("DID", did);
        startActivity(intent);
    }
}
