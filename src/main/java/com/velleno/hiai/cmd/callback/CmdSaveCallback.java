/*
 * Splits a save reply into success and failure hooks: onSuccess checks the parsed status code and
 * calls onSaveSuccess for "0" or onSaveFailure otherwise, and a timeout also lands in
 * onSaveFailure, so subclasses override one required and one optional hook.
 */
package com.velleno.hiai.cmd.callback;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

public abstract class CmdSaveCallback extends ResponseStatusCallback {


    /**
     * 构造方法
     */
    public CmdSaveCallback() {

    }

    /**
     * 构造方法
     *
     * @param handler 将CMD回调切换到指定的线程中执行回调
     */
    public CmdSaveCallback(Handler handler) {
        super(handler);
    }

    /**
     * 构造方法
     *
     * @param handler 将CMD回调切换到指定的线程中执行回调
     * @param timeout CMD发送超时的时间
     */
    public CmdSaveCallback(Handler handler, long timeout) {
        super(handler, timeout);
    }

    protected abstract void onSaveSuccess(RESPONSESTATUS response, Intent intent);

    /**
     * The default is a no-op, so failures are silently dropped unless overridden.
     */
    protected void onSaveFailure(RESPONSESTATUS response, Intent intent) {

    }

    @Override
    public boolean onSuccess(RESPONSESTATUS response, Intent intent) {
        // The code is compared as a string, so a null statusCode counts as failure.
        if (TextUtils.equals(response.statusCode, "0")) {
            onSaveSuccess(response, intent);
        } else {
            onSaveFailure(response, intent);
        }
        // Returns true in both branches, so the reply always counts as handled.
        return true;
    }

    @Override
    protected void onTimeOut() {
        super.onTimeOut();
        // Both arguments are null on timeout, so overrides of onSaveFailure must tolerate null.
        onSaveFailure(null, null);
    }
}
