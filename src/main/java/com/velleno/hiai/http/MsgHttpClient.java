/*
 * Supplies the OkHttp interceptor that attaches the message-center token to each request and
 * renews it when the server answers 401. Renewal logs in again synchronously through
 * MsgHttp.getMsgToken, then decrypts the returned header with DESUtils, keyed by the account plus
 * MSG_KEY. After each response, the token header is decrypted and stored back into MsgHttp, so the
 * next request uses it.
 */
package com.velleno.hiai.http;

import android.content.Context;
import android.text.TextUtils;

import com.velleno.hiai.MyApplication;
import com.velleno.hiai.utils.DESUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.UserUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MsgHttpClient extends EasyHttpClient {

    @Override
    protected Interceptor getTokenInterceptor() {
        return new MsgTokenInterceptor();
    }

    /**
     * mRetryTimes counts consecutive 401 replies across every request that passes through this
     * interceptor instance, and synchronized(this) guards it.
     */
    class MsgTokenInterceptor implements Interceptor {
        private int mRetryTimes;

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The first attempt uses the cached token, and a null or empty token sends the request
            // with no token header.
            Response response = getResponse(chain, MsgHttp.getInstance().getToken());
            if (response != null) {
                if (401 == response.code()) {//token失效
                    // Example: with the counter at 15, another 401 makes it 16, which is above 15,
                    // so it resets to 0 and the 401 is returned without a new login.
                    boolean exceeded;
                    synchronized (this) {
                        mRetryTimes++;
                        exceeded = mRetryTimes > 15;
                        if (exceeded) {
                            mRetryTimes = 0;
                        }
                    }
                    if (exceeded) {
                        return response;
                    }
                    // The new login blocks inside the interceptor. The first response is closed
                    // before proceeding again, because OkHttp needs the earlier response closed
                    // before the chain runs a second time.
                    String token = getMsgToken();
                    response.close();
                    response = getResponse(chain, token);
                }
                // Any reply other than 401, including a successful retry, resets the counter, so
                // the limit counts only unbroken runs of 401s.
                if (401 != response.code()) {
                    synchronized (this) {
                        mRetryTimes = 0;
                    }
                }
                // decryptToken returns "" for a missing or undecryptable header, and setToken
                // ignores that, so only a successfully decrypted token replaces the cached one.
                String headerToken = response.header("token");
                headerToken = decryptToken(headerToken, getAccount());
                MsgHttp.getInstance().setToken(headerToken);
            }
            return response;
        }

        private Response getResponse(Chain chain, String token) throws IOException {
            Request request = chain.request();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder()
                        .header("token", token)
                        .build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Builds the same login parameters as MsgApi.login from the application context, but has no
     * URL check. It returns the decrypted token, or "" when the login or decryption fails.
     */
    public static String getMsgToken() {
        Context context = MyApplication.app.getApplicationContext();
        String account = UserUtil.getAccount(context);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sn", HttpConst.SN);
        if (UserUtil.isThirdLogin(context)) {
            paramsMap.put("thirdAccount", SharedPreferenceUtil.getString(context, "username"));
        } else {
            paramsMap.put("account", account);
            paramsMap.put("pwd", SharedPreferenceUtil.getString(context, "password"));
        }
        String url = ObsServerApi.messageSaleUrl + "/message-user-server/api/v2/userCenter/login";
        String token = MsgHttp.getInstance().getMsgToken(url, paramsMap);
        token = decryptToken(token, account);
        return token;
    }

    /**
     * 解密token
     */
    public static String decryptToken(String token, String account) {
        String decrypt = "";
        if (TextUtils.isEmpty(token)) {
            return decrypt;
        }
        // A decrypted value counts as a token only if it contains "-". Otherwise, or if DESUtils
        // throws, the method returns "".
        try {
            decrypt = DESUtils.decrypt(token, account + MsgHttp.MSG_KEY);
            if (decrypt != null && decrypt.contains("-")) {
                return decrypt;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The account is read when each response arrives, so the header is decrypted with whichever
     * account is current at that moment.
     */
    private String getAccount() {
        Context context = MyApplication.app.getApplicationContext();
        return UserUtil.getAccount(context);
    }
}
