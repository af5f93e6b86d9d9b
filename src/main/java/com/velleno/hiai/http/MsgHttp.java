/*
 * Holds one lazily created HTTP client for message-center calls, built on EasyHttp with a client
 * from MsgHttpClient and a Handler on the main looper. It keeps the current message-center token
 * in memory. MsgHttpClient's interceptor reads that token before each request and writes back the
 * token from each response. getMsgToken makes its own blocking login call and returns the raw
 * token header.
 */
package com.velleno.hiai.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velleno.hiai.gson.GsonUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MsgHttp extends EasyHttp {
    public static final String MSG_KEY = "YOUR_MSG_KEY";

    private MsgHttp() {
        mClient = new MsgHttpClient().build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The field is volatile so that double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    protected static volatile MsgHttp instance;

    public static MsgHttp getInstance() {
        if (instance == null) {
            synchronized (MsgHttp.class) {
                if (instance == null) {
                    instance = new MsgHttp();
                }
            }
        }
        return instance;
    }

    @Override
    protected boolean handleToken(Context context, Request request, EasyCallBack callBack, String data) {
        return false;
    }

    private String mMsgToken;

    /**
     * 保存token
     *
     * @param token
     */
    @Override
    public void setToken(String token) {
        // A null or empty token is ignored, so a response without a usable token keeps the last
        // good one instead of clearing it.
        if (TextUtils.isEmpty(token)) return;
        this.mMsgToken = token;
    }

    /**
     * 获取token
     */
    @Override
    public String getToken() {
        return mMsgToken;
    }

    /**
     * 获取消息中心token信息
     *
     * @param url    请求网址
     * @param params 参数
     */
    public String getMsgToken(String url, Map<String, Object> params) {
        // execute() blocks the calling thread until the reply arrives, which lets the interceptor
        // call this inline during a request.
        Request request = EasyRequest.buildPostJsonRequest(url, GsonUtils.toJson(params));
        try {
            Response response = mClient.newCall(request).execute();
            // Only a successful HTTP status returns the header. The response is closed on both
            // paths, and an IOException from execute yields null.
            if (response != null && response.isSuccessful()) {
                String headerToken = response.header("token");
                response.close();
                return headerToken;
            }
            if (response != null) response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
