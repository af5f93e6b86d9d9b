/*
 * Keeps the cloud storage server addresses as mutable static state and wraps the app's requests to
 * that server over OkHttp and EasyHttp. The config calls getConfig2 and getObsServerURL fill the
 * domain fields in ObsOkhttpManager and then call setObsServerUrl, which derives OBS_SERVER_IP,
 * OBS_SERVER_IP_STORE, the status root and the web page URLs. The request methods read those
 * derived fields, so that step has to run first; several methods return early, or post
 * OBS_NET_ERROR, while the addresses are empty. Results arrive asynchronously as Handler messages
 * whose what field is one of the 6xx codes below, with details such as did or deviceId in the
 * message Bundle.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.Api;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.http.ObsCallback;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.SAFE_CONFIG_INFO;
import com.velleno.hiai.model.obsreturn.OBSStatusInfo;
import com.velleno.hiai.model.obsreturn.OBS_ADDUSER;
import com.velleno.hiai.model.obsreturn.OBS_CHANNEL_STATUS;
import com.velleno.hiai.model.obsreturn.OBS_DEVICEID;
import com.velleno.hiai.model.xmlconfig.OBS_SERVER_STATUS;
import com.velleno.hiai.model.xmlconfig.OBS_SERVER_URL;
import com.velleno.hiai.utils.server.ServerUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ObsServerApi {

    /**
     * Picks the address set in setObsServerUrl: true takes the test IP URLs from ObsOkhttpManager,
     * false takes the formal sale and store domain URLs.
     */
    public static boolean isTest;
    /**
     * Base for the web page URLs built in setObsServerUrl; it stays empty until that method has
     * run.
     */
    public static String OBS_WEB_ROOT = "";
    public static String OBS_SALE_LIST = "";
    public static String OBS_SALE_ORDER = "";
    public static String OBS_TERM = "";
    public static String OBS_GUIDE = "";

    /**
     * Sale server root that prefixes the login, device ID, channel and status requests. While it
     * is empty, obsLogin, obsThirdLogin, getDevIdByMac and obsGetStoreChannel stop before sending.
     */
    public static String OBS_SERVER_IP = "";
    public static String OBS_SERVER_IP_STORE = "";
    /**
     * Root for the server status JSON fetched by getObsServerStatus; while it is empty, that
     * method sends nothing and posts no message.
     */
    public static String OBS_STATUS_ROOT = "";
    /**
     * Message service URLs, filled by getConfig2 or getObsEurDeviceURL from the server config
     * response.
     */
    public static String messageUrl = "";
    public static String messageSaleUrl = "";
    /**
     * Set from the matching country in getConfig2. The top-level config value is used instead
     * while this is still empty.
     */
    public static String hiaiNvrConfigUrl = "";
    // 验证登录
    public static final String OBS_LOGIN = "/api/v1/userCenter/login";
    // 第三方登录注册
    public static final String OBS_THIRD_LOGIN = "/api/v1/userCenter/third-login";

    /**
     * Request paths, appended after a server root and one of the service prefixes below, e.g.
     * OBS_SERVER_IP + OBS_SALE_SERVER + SALE_ADD_USER.
     */
    public static final String SALE_QUICK_OPEN  = "/api/v1/order/app/quick-open";
    public static final String SALE_ADD_USER    = "/api/v1/user/app/add-user";
    public static final String STORE_DEV_ID     = "/api/v1/storages/register";
    public static final String STORE_DEV_ID_ALL     = "/api/v1/storages/register/all";
    public static final String SALE_STORE_STATUS    = "/api/v1/order/app/query-device-channel";
    public static final String SALE_GET_STATUS    = "/api/v1/order/device-order-status";
    public static final String ERP_GET_URL      = "/api/mgr/userDevice/getApiUrl";
    public static final String ERP_OWN_ID       = "/p6s/api/mgr/new/queryByOwnTerminalUser";
    public static final String INDEX_CLEAR      = "/api/v1/clear/device-index";
    public static final String OBS_LOGOUT       = "/api/v1/userCenter/logout";
    public static final String OBS_SALE_SERVER       = "/sale-server";
    public static final String OBS_STORE_SERVER       = "/store-server";
    public static final String OBS_INDEX_SERVER       = "/indexes-server";
    public static final String OBS_USER_SERVER       = "/users-center-server";
    public static final String OBS_SERVER_STATUS_URL       = "/static/opt/main.json";

    public static final int TIME_OUT = 0;

    /**
     * Values placed in Message.what for the handlers passed to the request methods, so a handler
     * tells outcomes apart only by these numbers; a request's success and error codes are adjacent
     * numbers, such as 604 and 605.
     */
    public static final int OBS_STORE_ERROR = 605;
    public static final int OBS_STORE_SUCCESS = 604;
    public static final int OBS_DEVICEID_SUCCESS = 602;
    public static final int OBS_DEVICEID_ERROR = 603;
    public static final int OBS_NET_ERROR = 601;
    public static final int OBS_SERVER_ERROR = 606;
    public static final int OBS_SERVER_SUCCESS = 607;
    public static final int OBS_URL_ERROR = 608;
    public static final int OBS_URL_SUCCESS = 609;
    public static final int NET_ERROR = 612;
    public static final int OTHER_SUCCESS = 613;
    public static final int OTHER_ERROR = 614;
    public static final int OBS_NOT_OPEN = 615;
    public static final int OBS_STATUS_SUCCESS = 610;
    public static final int OBS_STATUS_ERROR = 611;

    public static void setObsServerUrl(){
        if(isTest) {
            OBS_SERVER_IP = ObsOkhttpManager.testIpObsUrl;
            OBS_SERVER_IP_STORE = ObsOkhttpManager.testIpStoreUrl;
            if(!TextUtils.isEmpty(OBS_SERVER_IP_STORE)) {
                OBS_STATUS_ROOT = OBS_WEB_ROOT = OBS_SERVER_IP_STORE.substring(0, OBS_SERVER_IP_STORE.lastIndexOf(":"));
            }
        }else{
            OBS_SERVER_IP = ObsOkhttpManager.fomalSaleDomainUrl;
            OBS_SERVER_IP_STORE = ObsOkhttpManager.fomalStoreDomainUrl;
            OBS_STATUS_ROOT = OBS_WEB_ROOT = OBS_SERVER_IP;
        }
        DevicesManage.getInstance().initObsServerIp(OBS_SERVER_IP);
        OBS_SALE_LIST = OBS_WEB_ROOT+":2377/#/list";
        OBS_SALE_ORDER = OBS_WEB_ROOT+":2377/#/orderChange";
        OBS_TERM = OBS_WEB_ROOT+":2377/#/termservicePdf";
        OBS_GUIDE = OBS_WEB_ROOT+":2377/#/useGuide";
    }

    /**
     *  获取obsServer状态
     */
    public static void getObsServerStatus(final Handler handler){
        // With no status root there is nothing to query, and the handler gets no message at all.
        if(TextUtils.isEmpty(OBS_STATUS_ROOT))
            return;
        Request request = new Request.Builder().url(OBS_STATUS_ROOT+OBS_SERVER_STATUS_URL).get().build();
        OkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs these callbacks on a worker thread; obtainMessage and sendToTarget
                // hand the result to the thread of the handler's looper.
                Message msg = handler.obtainMessage();
                msg.what = OBS_SERVER_ERROR;
                msg.sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                List<OBS_SERVER_STATUS> data = ObsJsonParser.parseOBSServer(string);
                Message msg = handler.obtainMessage();
                // Default outcome: a null or empty list leaves OBS_SERVER_SUCCESS with no Bundle
                // attached.
                msg.what = OBS_SERVER_SUCCESS;
                Bundle bundle = new Bundle();
                if(data != null && data.size() > 0){
                    for (int i = 0; i < data.size(); i++) {
                        OBS_SERVER_STATUS obs_server_status = data.get(i);
                        // For each of the three known services whose entry has status true, a flag
                        // and a time string are stored under that service's keys; startTime "a"
                        // and endTime "b" give "a-b".
                        if("sale-server".equalsIgnoreCase(obs_server_status.serverName)){
                            if(obs_server_status.status){
                                String start_ = obs_server_status.startTime;
                                String end_ = obs_server_status.endTime;
                                bundle.putBoolean("sale",true);
                                bundle.putString("sale_time",start_+"-"+end_);
                            }
                        }
                        if("indexes-server".equalsIgnoreCase(obs_server_status.serverName)){
                            if(obs_server_status.status){
                                String start_ = obs_server_status.startTime;
                                String end_ = obs_server_status.endTime;
                                bundle.putBoolean("indexes",true);
                                bundle.putString("indexes_time",start_+"-"+end_);
                            }
                        }
                        if("store-server".equalsIgnoreCase(obs_server_status.serverName)){
                            if(obs_server_status.status){
                                String start_ = obs_server_status.startTime;
                                String end_ = obs_server_status.endTime;
                                bundle.putBoolean("store",true);
                                bundle.putString("store_time",start_+"-"+end_);
                            }
                        }
                    }
                    msg.setData(bundle);
                    // Any service flagged with status true turns the result into OBS_SERVER_ERROR,
                    // with its time windows in the Bundle; with none flagged the result is
                    // OBS_SERVER_SUCCESS.
                    if(bundle.getBoolean("sale",false) || bundle.getBoolean("indexes",false) || bundle.getBoolean("store",false)){
                        msg.what = OBS_SERVER_ERROR;
                    }else{
                        msg.what = OBS_SERVER_SUCCESS;
                    }
                }
                msg.sendToTarget();
            }
        });
    }

    /**
     * 获取ServerApi地址
     */
    public static void getObsServerURL(int countryId, final Handler handler){
        String realUrl = Api.ERP_ROOT+ERP_GET_URL;
        if(1 == countryId){
            realUrl = Api.ERP_ROOT+ERP_GET_URL;
        }else{
            realUrl = Api.ERP_ROOT+ERP_GET_URL;
        }
        Request request = new Request.Builder().url(realUrl).get().build();
        OkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = handler.obtainMessage();
                msg.what = OBS_URL_ERROR;
                msg.sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // Only non-empty fields replace the stored URLs, each prefixed with
                // ServerUtils.getStr(); fields that are absent or empty keep their earlier values
                // in ObsOkhttpManager.
                OBS_SERVER_URL data = ObsJsonParser.parseOBSServerUrl(string);
                if(data.ipUrl != null && data.ipUrl.length()>0)
                    ObsOkhttpManager.testIpObsUrl = ServerUtils.getStr()+data.ipUrl;
                if(data.domainUrl != null && data.domainUrl.length()>0)
                    ObsOkhttpManager.testIpStoreUrl = ServerUtils.getStr()+data.domainUrl;
                if(data.saleDomainUrl != null && data.saleDomainUrl.length()>0)
                    ObsOkhttpManager.fomalSaleDomainUrl = ServerUtils.getStr()+data.saleDomainUrl;
                if(data.storeDomainUrl != null && data.storeDomainUrl.length()>0)
                    ObsOkhttpManager.fomalStoreDomainUrl = ServerUtils.getStr()+data.storeDomainUrl;
                LogUtils.e("dev_","getObsServerURL:onResponse");
                // Rebuilds the derived addresses before the handler is told of success, so code
                // reacting to OBS_URL_SUCCESS already sees the new fields.
                setObsServerUrl();
                Message msg = handler.obtainMessage();
                msg.what = OBS_URL_SUCCESS;
                msg.sendToTarget();
            }
        });
    }

    /**
     * 登陆获取token
     */
    public static void obsLogin(String sn, String userName, String pwd){
        // Returns without sending while the sale root is unset, for example before setObsServerUrl
        // has run.
        if(OBS_SERVER_IP.length() <= 0){
            LogUtils.e("dev_","obsLogin:onFailure");
            return;
        }
        JSONObject taskinfo = new JSONObject();
        // A JSONException while filling the body is swallowed, and the request is still sent with
        // whatever keys were added.
        try {
            taskinfo.accumulate("sn", sn);
            taskinfo.accumulate("account", userName);
            taskinfo.accumulate("pwd", pwd);

        }catch (Exception e){

        }
        String jsonStr = taskinfo.toString();
        // FormBody.create is RequestBody's static factory, so the body is the raw JSON string with
        // a JSON content type, not form-encoded data.
        RequestBody requestBody = FormBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request request = new Request.Builder().url(OBS_SERVER_IP+OBS_USER_SERVER+OBS_LOGIN).post(requestBody).build();
        // The serial and the credentials are kept in ObsOkhttpManager's static fields before the
        // call; the serial stored is HttpConst.SN, not the sn argument.
        ObsOkhttpManager.erpSn = HttpConst.SN;
        ObsOkhttpManager.userName = userName;
        ObsOkhttpManager.passwd = pwd;
        LogUtils.e("dev_","obsLogin"+OBS_SERVER_IP+OBS_USER_SERVER+OBS_LOGIN);
        ObsOkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("dev_","obsLogin:onFailure");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and discarded; the log only reports whether
                // ObsOkhttpManager.token is set at that moment.
                response.body().string();
                LogUtils.e("dev_", "obsLogin:" + (ObsOkhttpManager.token != null));
            }
        });
    }

    /**
     * 第三方登录
     */
    public static void obsThirdLogin(String sn, String pfId,String code){
        if(OBS_SERVER_IP.length() <= 0)
            return;
        // Only sn and the third-party account id go into the body. The code argument is stored in
        // ObsOkhttpManager.account, with pfId as userName.
        JSONObject taskinfo = new JSONObject();
        try {
            taskinfo.accumulate("sn", sn);
            taskinfo.accumulate("thirdAccount", pfId);
        }catch (Exception e){

        }
        String jsonStr = taskinfo.toString();
        RequestBody requestBody = FormBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request request = new Request.Builder().url(OBS_SERVER_IP+OBS_USER_SERVER+OBS_THIRD_LOGIN).post(requestBody).build();
        ObsOkhttpManager.erpSn = HttpConst.SN;
        ObsOkhttpManager.userName = pfId;
        ObsOkhttpManager.account = code;
        // No caller is told the outcome: the failure callback and the response callback both drop
        // it.
        ObsOkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().string();
            }
        });
    }

    /**
     *  服务器获取设备ID
     */
    public static void getDevIdByMac(long userId, final String did, String mac, final Handler handler){
        // Both roots must be set; otherwise OBS_NET_ERROR is posted at once, the same code a
        // failed request gives, with no did in the Bundle.
        if(OBS_SERVER_IP_STORE.length() <= 0 || OBS_SERVER_IP.length() <= 0) {
            Message msg = handler.obtainMessage();
            msg.what = OBS_NET_ERROR;
            msg.sendToTarget();
            return;
        }
        // The parameters are joined into the query string exactly as passed.
        String realUrl = OBS_SERVER_IP+OBS_SALE_SERVER+STORE_DEV_ID+"?userId="+userId+"&did="+did+"&mac="+mac;
        Request request = new Request.Builder().url(realUrl).get().build();
        ObsOkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = handler.obtainMessage();
                msg.what = OBS_NET_ERROR;
                msg.sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                OBS_DEVICEID data = ObsJsonParser.parseOBSDEVICEIDByGet(string);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                // Success needs code 200 and a non-empty deviceId. The ID is then written into the
                // matching device in FList and returned under "deviceId". The "did" key goes out
                // in both outcomes, so the handler knows which device the answer is for.
                if(200 == data.code && data.deviceId.length() > 0){
                    FList.getInstance().getDeviceInfoById(did).deviceId = data.deviceId;
                    msg.what = OBS_DEVICEID_SUCCESS;
                    bundle.putString("deviceId",data.deviceId);
                    bundle.putString("did",did);
                }else{
                    msg.what = OBS_DEVICEID_ERROR;
                    bundle.putString("did",did);
                }
                msg.setData(bundle);
                msg.sendToTarget();
            }
        });
    }

    /**
     * 服务器获取设备ID  ----> json格式
     */
    public static void getDevIdByMacForJson(long userId, final String did, String mac, final Handler handler){

        // Same lookup as getDevIdByMac, but userId, did and mac go in a JSON POST body, the reply
        // is parsed with parseOBSDEVICEID, and the roots are not checked first.
        JSONObject taskinfo = new JSONObject();
        try {
            taskinfo.accumulate("userId", userId);
            taskinfo.accumulate("did", did);
            taskinfo.accumulate("mac", mac);

        }catch (Exception e){

        }
        String jsonStr = taskinfo.toString();
        RequestBody requestBody = FormBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request request = new Request.Builder().url(OBS_SERVER_IP+OBS_SALE_SERVER+STORE_DEV_ID).post(requestBody).build();
        ObsOkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure here posts NET_ERROR (612), not the OBS_NET_ERROR that
                // getDevIdByMac uses, so a handler serving both methods sees different failure
                // codes.
                handler.sendEmptyMessage(NET_ERROR);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e("dev_","getDevIdByMac:"+string);
                OBS_DEVICEID data = ObsJsonParser.parseOBSDEVICEID(string);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                if(200 == data.code && !TextUtils.isEmpty(data.deviceId)){
                    FList.getInstance().getDeviceInfoById(did).deviceId = data.deviceId;
                    msg.what = OBS_DEVICEID_SUCCESS;
                    bundle.putString("deviceId",data.deviceId);
                    bundle.putString("did",did);
                }else{
                    msg.what = OBS_DEVICEID_ERROR;
                    bundle.putString("did",did);
                }
                msg.setData(bundle);
                msg.sendToTarget();
            }
        });
    }

    /**
     * 获取仓储状态
     */
    public static void obsGetStoreChannel(final String did, long userId, final String deviceId, int channel, final Handler handler){
        if(OBS_SERVER_IP.length() <= 0){
            Message msg = handler.obtainMessage();
            msg.what = OBS_NET_ERROR;
            msg.sendToTarget();
            return;
        }
        String realUrl = OBS_SERVER_IP+OBS_SALE_SERVER+SALE_STORE_STATUS + "?userId="+userId+"&deviceId="+deviceId+"&channel="+channel;
        Request request = new Request.Builder().url(realUrl).get().build();
        ObsOkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = handler.obtainMessage();
                msg.what = OBS_NET_ERROR;
                msg.sendToTarget();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                OBS_CHANNEL_STATUS data = ObsJsonParser.parseOBSORDER(string);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                // Only server code 1008 counts as OBS_STORE_SUCCESS; 1009, 1003, 1018 and every
                // other code map to OBS_STORE_ERROR. The did is attached in both cases.
                if(1008 == data.code){
                    msg.what = OBS_STORE_SUCCESS;
                }else if(1009 == data.code){
                    msg.what = OBS_STORE_ERROR;
                } else if(1003 == data.code) {
                    msg.what = OBS_STORE_ERROR;
                }else if(1018 == data.code){
                    msg.what = OBS_STORE_ERROR;
                }else{
                    msg.what = OBS_STORE_ERROR;
                }
                bundle.putString("did",did);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        });
    }


    /**
     * 激活仓储设备
     */
    public static void erpObsAddUser(final String did, long id, String account, final Handler handler){
        LogUtils.e("erpObsAddUser_","token:"+(ObsOkhttpManager.token != null));
        // The body carries only id and account; the did is held for the reply and sent back to the
        // handler on success.
        JSONObject taskinfo = new JSONObject();
        try {
            taskinfo.accumulate("id", id);
            taskinfo.accumulate("account", account);

        }catch (Exception e){
            LogUtils.e("fragCam",e.toString());
        }
        String jsonStr = taskinfo.toString();
        RequestBody requestBody = FormBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request request = new Request.Builder().url(OBS_SERVER_IP+OBS_SALE_SERVER+SALE_ADD_USER).post(requestBody).build();
        ObsOkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request posts OBS_NET_ERROR with no data, so the handler cannot tell
                // which did it concerned.
                handler.sendEmptyMessage(OBS_NET_ERROR);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e("dev_","erpObsAddUser:"+string);
                OBS_ADDUSER data = ObsJsonParser.parseOBSADDUSER(string);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                // Codes 200 and 1002 both count as success, with the did attached; any other code
                // posts OTHER_ERROR with an empty Bundle.
                if(200 == data.code || 1002 == data.code){
                    msg.what = OTHER_SUCCESS;
                    bundle.putString("did",did);
                }else{
                    msg.what = OTHER_ERROR;
                }
                msg.setData(bundle);
                msg.sendToTarget();
            }
        });
    }

    /**
     *  通过云端获取视频状态
     */
    public static void getObsStatus(List<DeviceInfo> listDevice, final Handler handler){
        LogUtils.e("erpObsAddUser_","token:"+(ObsOkhttpManager.token != null));
        // Builds one GET for all devices by joining their dids with commas, which leaves a
        // trailing comma: dids A and B give "?dids=A,B,", and an empty list gives "?dids=".
        StringBuilder strPost = new StringBuilder(OBS_SERVER_IP+OBS_SALE_SERVER+SALE_GET_STATUS+"?dids=");
        for (DeviceInfo info : listDevice) {
            strPost.append(info.getDid());strPost.append(",");
        }
        Request request = new Request.Builder().url(strPost.toString()).get().build();
        ObsOkhttpManager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(OBS_NET_ERROR);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.e("dev_","getObsStatus:"+string);
                // The reply is parsed with the shared Gson from Api. On code 200 the entries go to
                // the handler under "data" as a parcelable list; any other code posts
                // OBS_STATUS_ERROR with an empty Bundle.
                OBSStatusInfo data = Api.gson.fromJson(string,OBSStatusInfo.class);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                if(data.getCode() == 200){
                    msg.what = OBS_STATUS_SUCCESS;
                    bundle.putParcelableArrayList("data",data.getData().getEntries());
                }else{
                    msg.what = OBS_STATUS_ERROR;
                }
                msg.setData(bundle);
                msg.sendToTarget();
            }
        });
    }

    // 判断微信是否安装
    public static boolean isWeixinAvilible(Context context) {
        // Scans the name of every installed package for an exact match with the fixed package
        // name. It returns false when the list is null or holds no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    // mock模拟录播功能
    public static List<RecordListVO> getRecordList(){
        // Builds 100 mock records spaced two minutes apart, each one minute long, from a fixed
        // start. Record i starts at start + i*120000 ms and ends 60000 ms later, and both values
        // are kept as millisecond strings.
        List<RecordListVO> list = new ArrayList<>();
        long start = 1573176066*1000L; //秒*1000-->毫秒-->时间戳
        for (int i = 0; i<100; i++) {
            // Math.random() lies in [0,1), so the scaled value lies in [1,11) and the cast gives
            // an event type from 1 to 10.
            String eventtype = ""+(int)(Math.random() * 10 + 1);
            String startTime = ""+start;
            long end = start+1*60*1000L;//秒*1000-->毫秒-->时间戳
            String endTime = ""+end;
            RecordListVO vo = new RecordListVO("",eventtype,startTime,endTime,"");

            start += 2*60*1000L;//秒*1000-->毫秒-->时间戳
            list.add(vo);
        }
        return list;
    }


    public static void setCountry(Context mContext, String countryCode){
        HashMap<String,Object> params = new HashMap<>();
        params.put("countryCode",countryCode);
        // Sends countryCode as a query parameter to the set-country path, suffixed with the device
        // serial; the reply is not used.
        String url = HttpConst.getUrl("/set-country")+"/"+HttpConst.SN;
        EasyHttp.getInstance().get(mContext, url, params, new EasyCallBack() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public boolean onFail(int eCode, String msg) {
                return true;
            }
        });
    }

    public static void getConfig2(Context mContext, String countryCode, ObsCallback obsCallback){

        // Fetches the safe config from the ERP root. messageUrl is first taken from the top-level
        // data and may then be replaced by a matching country.
        EasyHttp.getInstance().get(mContext, Api.ERP_ROOT + "/api/mgr/lite/v1/safe/config",
                null, new EasyCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            SAFE_CONFIG_INFO configInfo = GsonUtils.fromJson(result,SAFE_CONFIG_INFO.class);
                            if(configInfo!= null && configInfo.getData() != null){
                                messageUrl = configInfo.getData().getMessageUrl();
                                if(configInfo.getData().getCountryList() != null && configInfo.getData().getCountryList().size()>0 && !TextUtils.isEmpty(countryCode)){
                                    // Each country whose code equals countryCode overrides the
                                    // sale and store domains, the status root, the message URLs
                                    // and the NVR config. setObsServerUrl then recomputes the
                                    // derived addresses and can itself overwrite OBS_STATUS_ROOT;
                                    // outside test mode it becomes the sale domain.
                                    for (SAFE_CONFIG_INFO.Country listCountry : configInfo.getData().getCountryList()) {
                                        if(countryCode.equals(listCountry.getCountryCode())){
                                            ObsOkhttpManager.fomalSaleDomainUrl = listCountry.saleUrlV2;
                                            ObsOkhttpManager.fomalStoreDomainUrl = listCountry.getStoreUrl();
                                            OBS_STATUS_ROOT = listCountry.storeMainUrl;
                                            messageUrl = listCountry.getMessageUrl();
                                            messageSaleUrl = listCountry.getMessageSaleUrl();
                                            hiaiNvrConfigUrl = listCountry.hiaiNvrConfig;
                                            setObsServerUrl();
                                        }
                                    }
                                    // The top-level NVR config fills in only when hiaiNvrConfigUrl
                                    // is still empty. With no country list or no countryCode, it
                                    // is taken directly.
                                    if(TextUtils.isEmpty(hiaiNvrConfigUrl) && !TextUtils.isEmpty(configInfo.getData().getHiaiNvrConfig())){
                                        hiaiNvrConfigUrl = configInfo.getData().getHiaiNvrConfig();
                                    }
                                }else {
                                    hiaiNvrConfigUrl = configInfo.getData().getHiaiNvrConfig();
                                }
                            }
                            // The callback fires whenever parsing does not throw, even if
                            // configInfo or its data is null; an exception skips it.
                            if(obsCallback != null)
                                obsCallback.obsGetUrlSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean onFail(int eCode, String msg) {
                        return true;
                    }
                });
    }

    public static void getObsEurDeviceURL(Context mContext, Handler handler){
        String realUrl = Api.ERP_ROOT + "/users-center-server/api/v1/system/get-store-api-url";
        EasyHttp.getInstance().get(mContext, realUrl,
                null, new EasyCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("tanyi", result);
                            JSONObject jsonResult  = null;
                        try {
                            // The "data" field holds nested JSON that is parsed a second time. An
                            // absent field gives an empty string and leaves both message URLs
                            // unchanged, while missing keys inside it set them to empty strings.
                            jsonResult = new JSONObject(result);
                            String json = jsonResult.optString("data");
                            if(json.length() > 0){
                                jsonResult = new JSONObject(json);
                                messageUrl = jsonResult.optString("messageUrl");
                                messageSaleUrl = jsonResult.optString("messageSaleUrl");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean onFail(int eCode, String msg) {
                        return true;
                    }
                });
    }
}
