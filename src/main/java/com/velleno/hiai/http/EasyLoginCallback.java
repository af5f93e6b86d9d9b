/*
 * Callback given the OkHttp Response with the body; EasyHttp calls the two-argument onSuccess for
 * it.
 */
package com.velleno.hiai.http;

import android.app.Dialog;

import okhttp3.Response;

public abstract class EasyLoginCallback extends EasyLoadingCallback {
    public EasyLoginCallback(Dialog mCommonDialog) {
        super(mCommonDialog);
    }

    @Override
    public void onSuccess(String result) {

    }

    public void onSuccess(Response response, String result) {

    }
}
