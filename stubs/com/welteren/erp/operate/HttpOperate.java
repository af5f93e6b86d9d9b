// Stand-in for the camera vendor's ERP HTTP helper (com.welteren.erp.operate.HttpOperate), used by the older /api/mgr calls.
package com.welteren.erp.operate;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpOperate {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Runs a GET (1) or POST (2) off the main thread; the handler gets what=1, obj=body, or what=-1. */
    public static void request(final Handler handler, final String url, final int methodType, final String jsonData) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                String result = methodType == 2 ? requestPost(url, jsonData) : requestGet(url, jsonData);
                Message msg = handler.obtainMessage();
                if ("-1".equals(result)) {
                    msg.what = -1;
                } else {
                    msg.what = 1;
                    msg.obj = result;
                }
                msg.sendToTarget();
            }
        });
    }

    /** GET with the JSON's keys as query parameters; the body on status 200, else "-1". */
    public static String requestGet(String url, String jsonData) {
        try {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            if (jsonData != null && jsonData.length() > 0) {
                JSONObject json = new JSONObject(jsonData);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.addQueryParameter(key, json.getString(key));
                }
            }
            return execute(new Request.Builder().url(builder.build()).get().build());
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }

    /** POST with the JSON as body; the body on status 200, else "-1". */
    public static String requestPost(String url, String jsonData) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    jsonData == null ? "" : jsonData);
            return execute(new Request.Builder().url(url).post(body).build());
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }

    private static String execute(Request request) throws java.io.IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.code() == 200 ? response.body().string() : "-1";
        }
    }
}
