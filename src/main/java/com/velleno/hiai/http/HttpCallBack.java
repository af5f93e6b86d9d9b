/*
 * Adapts OkHttp's Callback to a pair of text hooks. Transport errors and any status other than 200
 * go to onFail, which only logs unless it is overridden. A 200 response has its body read as a
 * string and passed to onSuccess.
 */
package com.velleno.hiai.http;

import com.velleno.hiai.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallBack implements Callback {

    public abstract void onSuccess(String response);

    public void onFail(int code, String errorMsg) {
        LogUtils.e("rzk", "status: " + code + ", msg: " + errorMsg);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        onFail(HttpConst.HTTP_ERROR, "网络错误");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200) {
            onFail(response.code(), response.message());
            response.close();
        } else
        if (response != null && response.body() != null) {
            String data = response.body().string();
            onSuccess(data);
        }
    }
}
