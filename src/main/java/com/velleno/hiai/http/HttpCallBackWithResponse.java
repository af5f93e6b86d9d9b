/*
 * Routes OkHttp results like the text callback, but onSuccess also receives the Response itself,
 * so headers stay readable. Transport failures report HTTP_ERROR with the exception's message, and
 * the default onFail does nothing.
 */
package com.velleno.hiai.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallBackWithResponse implements Callback {

    public abstract void onSuccess(Response response, String data);

    public void onFail(int code, String msg) {}

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        onFail(HttpConst.HTTP_ERROR, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200) {
            onFail(response.code(), response.message());
            response.close();
        } else
        if (response != null && response.body() != null) {
            String data = response.body().string();
            onSuccess(response, data);
        }
    }
}
