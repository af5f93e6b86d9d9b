/*
 * Checks whether a device picked from FList has a cloud-storage plan on the OBS sale server, and
 * lets the user register the device or open the purchase or order web page. initData checks the
 * login stored in the default SharedPreferences and then queries the plan. OkHttp callbacks run
 * off the main thread, so they only post message codes to a main-looper Handler, which closes the
 * blocking dialog and updates the button and switch. Registering runs as a chain: erpObsAddUser,
 * then the netcard-info and netcfg broadcasts, then getDevIdByMac, which stores the server
 * deviceId. Once a plan is found, a cmd902 query asks the device for its stored DeviceID, and a
 * PUT writes that ID when the device reports none.
 */
package com.velleno.hiai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.welteren.gcd10000.core.entity.NetworkVO;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ObsWebViewActivity;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.obsreturn.OBS_ADDUSER;
import com.velleno.hiai.model.obsreturn.OBS_DEVICEID;
import com.velleno.hiai.utils.BroadcastUtils;
import com.velleno.hiai.utils.HttpUtils;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ObsJsonParser;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.OkhttpManager;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The host must call setPosition or setDid before initData runs; a position of zero or more takes
 * precedence over did.
 */
public class DeviceObsFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout layoutQuick;
    private Switch sbShow;
    private Button btnBuy;

    private boolean hasDeviceId = false;
    private int position = -1;
    /**
     * Used to look up the device only while position is negative.
     */
    private String did = "";
    /**
     * Set to "wireless" or "wire" from the netcard type carried by the network-info broadcast.
     */
    private String obsDevNetMode = "";
    /**
     * -1 means no logged-in user; initData finishes the activity when the stored id is -1 or
     * lower.
     */
    private long userId = -1;
    /**
     * Server-assigned id from getDevIdByMac, also copied into dev.deviceId so later queries and
     * intents use it.
     */
    private String deviceId = "";
    private String userName = "";
    private boolean devLocalHasDeviceId = false;
    /**
     * Decides which web page obs_buy opens and what onActivityResult does; it is written both from
     * OkHttp callback threads and from the handler.
     */
    private boolean isObsBuy = false;


    private Activity mActivity = null;
    /**
     * A busy dialog that cannot be cancelled, built once in initData; every handler case closes
     * it, so a hidden dialog also means no request is still pending.
     */
    private Dialog exitDialog = null;
    private DeviceInfo dev =null;
    /**
     * Set in regFilter so that onDestroy unregisters only a receiver that was registered.
     */
    private boolean isRegFilter = false;

    /**
     * Compared with NetworkVO.getType() to choose whose MAC is sent; the wireless MAC is tried
     * first.
     */
    private static final String TYPE_WIRELESS = "wireless";
    private static final String TYPE_WIRE = "wire";
    private static final String GET_DEVICEID_XML = "CloudStorage";
    /**
     * Device command sent through cmd902; the reply comes back as a GET_SET_CONFIG_BY_HTTP
     * broadcast whose XML type contains GET_DEVICEID_XML.
     */
    private static final String GET_DEVICEID = "GET /Network/CloudStorage";

    /**
     * Bound to the main looper so that results from OkHttp threads touch views only on the UI
     * thread; msg.what holds one of the message codes declared below.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that come after the screen was left have nothing to show on.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                // Shows the toast only if the dialog is still up, so a timeout that fires after a
                // reply was already handled stays silent.
                case TIME_OUT:
                    //请求超时
                    if(exitDialog.isShowing()){
                        ToastUtil.showToast(mActivity,getString(R.string.request_timeout));
                        exitDialog.dismiss();
                    }

                    break;
                // The early return skips the break, but the effect is the same: nothing shows when
                // no request is waiting.
                case NET_ERROR:
                    //网络异常
                    if(exitDialog.isShowing()){
                        ToastUtil.showToast(mActivity,getString(R.string.network_exception));
                        exitDialog.dismiss();
                    }else{
                        return;
                    }

                    break;
                // Sets the flag again because erpObsQuickOpen and addMac2Erp post this code
                // without setting it themselves.
                case OBS_OPEN:
                    //已开通
                    isObsBuy =true;
                    if(exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }
                    btnBuy.setText("已购买套餐，去显示订单信息");
                    ToastUtil.showToast(mActivity,getString(R.string.obs_quick_open));
                    break;
                case OTHER_ERROR:
                    //其他错误
                    if(exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }

                    break;
                // Sent both after a negative plan query and after getDevIdByMac succeeds; in both
                // cases the device has a deviceId, so the switch is shown as on.
                case OBS_NOT_OPEN:
                    //未开通
                    isObsBuy =false;
                    if(exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }
                    btnBuy.setText("购买套餐");
                    sbShow.setChecked(true);
                    break;
                case OBS_CYCLETIME:
                    //轮询超时
                    if(exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }
                    ToastUtil.showToast(mActivity,getString(R.string.obs_on_time));
                    break;
                case OBS_LIMIT:
                    //设备已绑定
                    if(exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }
                    ToastUtil.showToast(mActivity,getString(R.string.obs_limit));
                    break;
                case OBS_REBOOT:
                    //设备需重启
                    if(exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }
                    ToastUtil.showToast(mActivity,getString(R.string.obs_need_reboot));
                    break;
                // The touch listener consumes every event, so the user can no longer toggle the
                // switch for the rest of this fragment's life.
                case OBS_OTHER:
                    //无效主机
                    if(exitDialog.isShowing()){
                        exitDialog.dismiss();
                    }
                    sbShow.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    ToastUtil.showToast(mActivity,getString(R.string.obs_not_host));
                    break;
            }
        }
    };

    /**
     * Clicks go to the whole quick_open row, not the switch, so the switch only shows state that
     * code sets.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_obs, container, false);
        layoutQuick = view.findViewById(R.id.quick_open_layout);
        sbShow = view.findViewById(R.id.quick_open_sb);
        layoutQuick.setOnClickListener(this);

        btnBuy = view.findViewById(R.id.obs_buy);
        btnBuy.setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData() {
        mActivity = getActivity();
        // With position 3 the device is FList entry 3; with -1 it is looked up by did instead.
        if(position>=0){
            dev = FList.getInstance().get(position);
        }else{
            dev =FList.getInstance().getDeviceInfoById(did);
        }
        if(dev ==null){
            ToastUtil.showToast(mActivity, getString(R.string.param_error));
            mActivity.finish();
            return;
        }
        // Registered before the login checks, so if initData finishes the activity early,
        // onDestroy still sees isRegFilter and unregisters.
        regFilter();
        SharedPreferences spCenter = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The stored value must equal "cloud", ignoring case, or the screen closes as not logged
        // in.
        String local = spCenter.getString("cloud_local", "");
        if(!"cloud".equalsIgnoreCase(local)){
            ToastUtil.showToast(mActivity, getString(R.string.is_not_login));
            mActivity.finish();
            return;
        }
        userName = spCenter.getString("username", "");
        if(userName.length()>0){
            // The id is stored per account; for username "u1" the key is "u1_userId".
            userId = spCenter.getLong(userName +"_userId", -1);
            if(userId<=-1){
                ToastUtil.showToast(mActivity, getString(R.string.is_not_login));
                mActivity.finish();
                return;
            }
        }else{
            ToastUtil.showToast(mActivity, getString(R.string.is_not_login));
            mActivity.finish();
            return;
        }

        // Created only once, so onActivityResult can show the same dialog again.
        if(exitDialog ==null){
            exitDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
            exitDialog.setContentView(R.layout.dialog_layout);
            exitDialog.getWindow().setBackgroundDrawableResource(R.color.cache);
            exitDialog.setCancelable(false);
        }

        // With no deviceId yet, there is no query and no dialog; the user has to tap the row to
        // register the device.
        if(dev.deviceId==null||dev.deviceId.length()==0){
            sbShow.setChecked(false);
            return;
        }
        // The switch is checked before the reply comes; OBS_NOT_OPEN keeps it checked, and the 10
        // s runnable turns a still-open dialog into TIME_OUT.
        obsGetStoreChannel(userId, dev.deviceId, 1);
        sbShow.setChecked(true);
        handler.postDelayed(runnable, 10000);
        exitDialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.quick_open_layout:
                // Acts only when the device has no deviceId; for a registered device the row tap
                // does nothing.
                if(dev.deviceId==null||dev.deviceId.length()==0){
                    erpObsAddUser(userId, userName, "", "", "", "", "");
                    return;
                }
                break;
            case R.id.obs_buy:
                if(dev.deviceId==null||dev.deviceId.length()==0){
                    ToastUtil.showToast(mActivity,"未开通云存储，请先开通云存储");
                    return;
                }
                Intent intent = new Intent(mActivity, ObsWebViewActivity.class);
                // A bought plan opens the order page; otherwise the sale list opens with
                // operateType "1". Both pass did, deviceId, token and "zh".
                if(isObsBuy){
                    intent.putExtra("did", dev.getDid());
                    intent.putExtra("deviceId", dev.deviceId);
                    intent.putExtra("token", ObsOkhttpManager.token);
                    intent.putExtra("language","zh");

                    intent.putExtra("url",ObsServerApi.OBS_SALE_ORDER);
                }else{
                    intent.putExtra("did", dev.getDid());
                    intent.putExtra("deviceId", dev.deviceId);
                    intent.putExtra("operateType","1");
                    intent.putExtra("token", ObsOkhttpManager.token);
                    intent.putExtra("language","zh");

                    intent.putExtra("url",ObsServerApi.OBS_SALE_LIST);
                }
                // onActivityResult ignores the request and result codes, so it reacts whenever
                // this page returns.
                startActivityForResult(intent, 100);
                break;
        }

    }
    /**
     * Handles the three actions added in regFilter; the first two carry the MAC lookup that
     * erpObsAddUser starts, and the third carries the device's replies to cmd902.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("result");
            switch (intent.getAction()) {

                case "com.welteren.gcd10000.RET_GET_NETWORK_INFO": {
                    String mode = intent.getStringExtra("netcardType");
                    // Asks for the full network config, whose reply (RET_GET_NETCFG) holds the MAC
                    // list used for registration.
                    DevicesManage.getInstance().getNetcfg(dev.getDid());
                    // 通过网卡信息判断是有线还是无线
                    if(mode.equals("wifi")){
                        obsDevNetMode = TYPE_WIRELESS;
                    }else{
                        obsDevNetMode = TYPE_WIRE;
                    }
                }
                break;

                // Uses the first wireless entry; the wired list is searched only when no wireless
                // entry gave a non-empty MAC, and each chosen MAC leads to a getDevIdByMac
                // request.
                case "com.welteren.gcd10000.RET_GET_NETCFG": {
                    if ("ok".equals(result)) {
                        List<NetworkVO> mList =(List<NetworkVO>) intent.getSerializableExtra("network");
                        if (mList == null) {
                            return;
                        }
                        String mac = null;
                        for (NetworkVO vo : mList) {
                            if(TYPE_WIRELESS.equals(vo.getType())){
                                mac = vo.getMac();
                                // Written onto the shared FList device object, so other screens
                                // that use that entry see the MAC.
                                dev.mac =mac;
                                getDevIdByMac( userId, dev.getDid(), mac);
                                break;
                            }
                        }
                        if(mac ==null || mac.length() == 0){
                            for (NetworkVO vo : mList) {
                                if(TYPE_WIRE.equals(vo.getType())){
                                    mac = vo.getMac();
                                    dev.mac =mac;
                                    getDevIdByMac( userId, dev.getDid(), mac);
                                    break;
                                }
                            }
                        }
                    }



                }
                break;
                case "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP": {
                    String http = intent.getStringExtra("http");
                    String deviceId =intent.getStringExtra("deviceId");
                    // The "deviceId" extra holds the device did here; replies for other devices
                    // are ignored.
                    if (deviceId == null || !deviceId.equals(dev.getDid())) {
                        break;
                    }
                    LogUtils.e("dev_", http);
                    // An invalid reply means the device can't be configured this way, so the
                    // screen closes with an unsupported toast.
                    if(!HttpUtils.checkInvalid(http)){
                        exitDialog.dismiss();
                        ToastUtil.showToast(mActivity, getString(R.string.mirror_toast_unsupport));
                        mActivity.finish();
                        return;
                    }


                    // 判断http返回值中是否含有需要的参数
                    String xml = HttpUtils.getResponseXML(http);
                    String type= HttpUtils.getHttpXmlInfo(xml);
                    if(type ==null){
                        return;
                    }
                    if(type.contains(GET_DEVICEID_XML)){
                        // A device that already stores a DeviceID is left as it is; otherwise the
                        // server deviceId is written to it, if this app has one.
                        if(XmlUtils.parseDevId(xml).DeviceID.length()>0){
                            return;
                        }else{
                            if(dev.deviceId !=null && dev.deviceId.length() > 0){
                                // A request line and a blank line, then the XML body, in the style
                                // of an HTTP message; for example "PUT /Network/CloudStorage", an
                                // empty line, then the CloudStorage XML.
                                String url = "PUT /Network/CloudStorage"+ "\r\n"+ "\r\n";
                                String bodyInfo =getDeviceIdXml(dev.deviceId);
                                url = url + bodyInfo;
                                DevicesManage.getInstance().cmd902(dev.getDid(), url, "");
                                return;
                            }

                        }

                    }else if(type.contains("ResponseStatus")){
                        if(XmlUtils.parseResponse(xml).requestURL.contains("/Network/CloudStorage")){
                            return;
                        }
                    }
                }
                break;


            }
        }
    };
    public int getPosition() {
        return position;
    }

    /**
     * Must be set before initData runs; values below zero make initData use did instead.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    private void regFilter() {
        // Set before registering so onDestroy can pair the unregister with this call.
        isRegFilter = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP");
        filter.addAction("com.welteren.gcd10000.RET_GET_NETWORK_INFO");
        filter.addAction("com.welteren.gcd10000.RET_GET_NETCFG");
        BroadcastUtils.regBroadcastReceiver(mActivity, receiver, filter);
    }

    /**
     * Only the distinct values matter; they are matched in handleMessage.
     */
    private static final int TIME_OUT = 0;
    private static final int NET_ERROR = 1;
    private static final int OBS_OPEN = 2;
    private static final int OTHER_ERROR = 3;
    private static final int OBS_NOT_OPEN = 4;
    private static final int OBS_CYCLETIME = 5;
    private static final int OBS_LIMIT = 6;
    private static final int OBS_REBOOT = 7;
    private static final int OBS_OTHER = 8;

    /**
     * Posted with a 10 s delay; it sends TIME_OUT only if the dialog is still showing, meaning no
     * reply has closed it yet.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {


            if(exitDialog!=null&&exitDialog.isShowing()){
                handler.sendEmptyMessage(TIME_OUT);
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout and queued results so nothing touches views after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Unregisters through the activity the receiver was registered on in regFilter, only if
        // initData got that far.
        if (isRegFilter) {
            isRegFilter = false;
            getActivity().unregisterReceiver(receiver);
        }
    }

    /*
     * 查询IPC是否在套餐列表中（已开通云存储）
     * 返回1008表示设备已开通套餐
     * 返回信息为JSON结构
     * */
    private void obsGetStoreChannel(long userId, final String deviceId, int channel){
        String URL =ObsServerApi.OBS_SERVER_IP+ "/sale-server/api/v1/order/app/query-device-channel?userId="+userId+"&deviceId="+deviceId+"&channel="+channel;
        Request request =new Request.Builder()
                .url(URL)
                .get()
                .build();

        Call call = ObsOkhttpManager.okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败回调，返回提示
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked; only the parsed code decides the branch.
                String result = response.body().string();
                if(1008 == ObsJsonParser.parseOBSORDER(result).code){
                    // Set here on the OkHttp thread so onClick sees the new value even before the
                    // handler runs OBS_OPEN.
                    isObsBuy =true;
                    DevicesManage.getInstance().cmd902(dev.getDid(), GET_DEVICEID, "");
                    handler.sendEmptyMessage(OBS_OPEN);
                }else{
                    handler.sendEmptyMessage(OBS_NOT_OPEN);
                }
            }
        });
    }
     /*
     * ERP新增用户
     * */
    private void erpObsAddUser(long userId, String account, String phone, String email, String username, String userType, final String remark){
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.accumulate("id", userId);
            paramJson.accumulate("account", account);
        } catch (Exception e) {
            LogUtils.e("fragCam",e.toString());
        }
        String param = paramJson.toString();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(ObsServerApi.OBS_SERVER_IP+"/sale-server/api/v1/user/app/add-user")
                .post(body)
                .build();
        Call call = ObsOkhttpManager.okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败回调，返回提示
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.e("dev_", "erpObsAddUser:"+result);
                OBS_ADDUSER obsAddUser = ObsJsonParser.parseOBSADDUSER(result);
                // Both codes go on to getNetcardInfo, which starts the broadcast chain that leads
                // to getDevIdByMac; any other code just closes the dialog.
                if(200 == obsAddUser.code || 1002 == obsAddUser.code){
                    DevicesManage.getInstance().getNetcardInfo(dev.getDid());
                }else{
                    handler.sendEmptyMessage(OTHER_ERROR);
                }
            }
        });
    }
    /*
     * ERP「通过mac地址获取设备Id」
     **/
    private void getDevIdByMac(long userId, String did, String mac){
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.accumulate("userId", userId);
            paramJson.accumulate("did", did);
            paramJson.accumulate("mac", mac);
        } catch (Exception e) {

        }
        String param = paramJson.toString();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(ObsServerApi.OBS_SERVER_IP+"/sale-server/api/v1/storages/register")
                .post(body)
                .build();
        Call call = ObsOkhttpManager.okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败回调，返回提示
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.e("dev_", "getDevIdByMac:"+result);
                OBS_DEVICEID obs_deviceid = ObsJsonParser.parseOBSDEVICEID(result);
                if(200 == obs_deviceid.code && obs_deviceid.deviceId.length()>0){
                    deviceId =obs_deviceid.deviceId;
                    dev.deviceId =deviceId;
                    // Posting OBS_NOT_OPEN sets the button text and checks the switch now that a
                    // deviceId exists.
                    handler.sendEmptyMessage(OBS_NOT_OPEN);
                    // The reply can arrive after the fragment has left its activity, and starting
                    // an activity then would fail.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, ObsWebViewActivity.class);
                    intent.putExtra("did", dev.getDid());
                    intent.putExtra("deviceId", dev.deviceId);
                    intent.putExtra("operateType","1");
                    intent.putExtra("token", ObsOkhttpManager.token);
                    intent.putExtra("language","zh");

                    intent.putExtra("url",ObsServerApi.OBS_SALE_LIST);
                    startActivity(intent);
                }else{
                    handler.sendEmptyMessage(OTHER_ERROR);
                }
            }
        });
    }
    /*
     * 通过套餐id立即开通，开通失败设备需要手动重启
     * comboId：套餐ID
     * userId：用户ID
     * did：设备did
     * deviceId：套餐的deviceId
     * */
    private void erpObsQuickOpen(long combold, long userId, final String did, String deviceId, int channel){
        String URL =ObsServerApi.OBS_SERVER_IP+ "/sale-server/api/v1/order/app/quick-open?comboId="+combold+"&userId="
                +userId+"&did="+did+"&deviceId="+deviceId+"&channel="+channel;
        Request request =new Request.Builder()
                .url(URL)
                .get()
                .build();

        Call call = ObsOkhttpManager.okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败回调，返回提示
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.e("dev_", "erpObsQuickOpen:"+result);
                OBS_ADDUSER obs_addUser = ObsJsonParser.parseOBSADDUSER(result);
                if(200 == obs_addUser.code){
                    handler.sendEmptyMessage(OBS_OPEN);
                }else if(1005 == obs_addUser.code || 1006 == obs_addUser.code) {
                    //设备已绑定
                    handler.sendEmptyMessage(OBS_LIMIT);
                } else if(1003 == obs_addUser.code || 1009 ==obs_addUser.code) {
                    handler.sendEmptyMessage(OBS_REBOOT);
                } else if(1004 == obs_addUser.code ||obs_addUser.code == 1002) {
                    handler.sendEmptyMessage(OBS_OTHER);
                } else{
                    handler.sendEmptyMessage(OTHER_ERROR);
                }
            }
        });
    }

    /**
     * %1$s takes the deviceId and %2$s takes OBS_SERVER_IP_STORE; for deviceId "D1" the body
     * contains <DeviceID>D1</DeviceID>.
     */
    public String getDeviceIdXml(String deviceId){
        String devIdStr =String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"
                        + "<CloudStorage Version=\"1.0\">\n"
                        + "<DeviceID>%1$s</DeviceID>\n"
                        + "<DomainName>%2$s</DomainName>\n"
                        + "</CloudStorage>", deviceId, ObsServerApi.OBS_SERVER_IP_STORE);
        return devIdStr;
    }
    public String getDid() {
        return did;
    }

    /**
     * Read by initData only while position is negative.
     */
    public void setDid(String did) {
        this.did = did;
    }


    /**
     * Uses OkhttpManager's client rather than the OBS one; a failure posts OBS_NOT_OPEN, and any
     * response, whatever its status, posts OBS_OPEN.
     */
    private void addMac2Erp(String username,String did, String mac){
        String URL = Api.ERP_ROOT +"/api/mgr/userDevice/addAttr/"+ HttpConst.SN
                +"?account="+username+"&did="+did+"&attr=mac&value="+mac;
        Request request = new Request.Builder()
                .url(URL)
                .get()
                .build();
        Call call = OkhttpManager.okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败回调，返回提示
                handler.sendEmptyMessage(OBS_NOT_OPEN);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                handler.sendEmptyMessage(OBS_OPEN);
                LogUtils.e("dev_", "addMac2Erp:"+result);
            }
        });
    }




    /**
     * After the web page closes, a bought plan sends the DeviceID query to the device again;
     * otherwise the plan is queried again under a new timeout and the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(isObsBuy){
            DevicesManage.getInstance().cmd902(dev.getDid(), GET_DEVICEID, "");
        }else{
            // Removing the old runnable first keeps only one 10 s timeout pending.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 10000);
            if(exitDialog!=null){
                exitDialog.show();
            }

            obsGetStoreChannel(userId, dev.deviceId, 1);
        }
    }
}
