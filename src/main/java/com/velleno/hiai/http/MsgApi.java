/*
 * Logs the user in to the message center by posting the device serial and the stored credentials
 * through the shared MsgHttp instance. Third-party-login users send the stored username as
 * thirdAccount, and everyone else sends account and pwd. The reply is parsed as JSON, and
 * loginStatus is read from its data object.
 */
package com.velleno.hiai.http;

import android.content.Context;
import android.text.TextUtils;

import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心接口
 */
public class MsgApi {

    /**
     * 用户登陆
     */
    public static void login(Context context) {
        String account = UserUtil.getAccount(context);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sn", HttpConst.SN);
        if (UserUtil.isThirdLogin(context)) {
            paramsMap.put("thirdAccount", SharedPreferenceUtil.getString(context, "username"));
        } else {
            paramsMap.put("account", account);
            paramsMap.put("pwd", SharedPreferenceUtil.getString(context, "password"));
        }
        // If messageSaleUrl is null, the concatenation gives a string starting with "null", so the
        // startsWith check below stops the request just as it does for an empty base URL.
        String url = ObsServerApi.messageSaleUrl + "/message-user-server/api/v2/userCenter/login";
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        MsgHttp.getInstance().postJson(context, url, paramsMap, new EasyCallBack() {
            @Override
            public boolean onFail(int state, String msg) {
                return true;
            }

            @Override
            public void onSuccess(String json) {
                // Malformed JSON is caught and only logged, and a reply without a data object is
                // skipped.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        boolean loginStatus = data.optBoolean("loginStatus");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
