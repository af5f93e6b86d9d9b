// Stand-in for the camera vendor's cloud-storage ("OBS") client (com.welteren.gcd10000.core.entity.ObsOkhttpManager).
package com.welteren.gcd10000.core.entity;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ObsOkhttpManager {
    /** The cloud-storage token; sent as header "token" on every call of okHttpClient, and kept from its logins' replies. */
    public static String token = "";
    public static String erpSn = "";
    public static String userName = "";
    public static String passwd = "";
    public static String account = "";
    public static String testIpObsUrl = "";
    public static String testIpStoreUrl = "";
    public static String fomalSaleDomainUrl = "";
    public static String fomalStoreDomainUrl = "";

    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request request = chain.request();
                if (token != null && token.length() > 0) {
                    request = request.newBuilder().header("token", token).build();
                }
                Response response = chain.proceed(request);
                if (request.url().encodedPath().matches(".*/userCenter/(third-)?login")) {
                    try {
                        JSONObject data = new JSONObject(response.peekBody(65536).string()).optJSONObject("data");
                        if (data != null && data.optString("token").length() > 0) token = data.optString("token");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return response;
            })
            .build();

    /**
     * Logs in at the sale server's user centre and returns its token, "" on any failure. Blocking. Without a
     * password the user is a third-party one (as ObsServerApi.obsThirdLogin keeps it).
     */
    public static String getLoginToken(String sn, String user, String pwd) {
        try {
            JSONObject body = new JSONObject();
            body.put("sn", sn);
            body.put(pwd == null || pwd.isEmpty() ? "thirdAccount" : "account", user);
            body.put("pwd", pwd);
            Request request = new Request.Builder()
                    .url(fomalSaleDomainUrl + "/users-center-server/api/v1/userCenter/" + (pwd == null || pwd.isEmpty() ? "third-login" : "login"))
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                    .build();
            try (Response response = okHttpClient.newCall(request).execute()) {
                JSONObject json = new JSONObject(response.body().string());
                if (json.optInt("code") != 200) return "";
                JSONObject data = json.optJSONObject("data");
                return data != null ? data.optString("token", "") : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
