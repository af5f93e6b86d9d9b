/*
 * Handles the device-status CMD reply: onResponse forwards to onSuccess, which reads DID and
 * status from the Intent and passes them with the raw response to onComplete, and the pending
 * timeout is cancelled only when the subclass accepts.
 */
package com.velleno.hiai.cmd.callback;

import android.content.Intent;
import android.os.Handler;

import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 获取设备状态CMD返回处理的回调
 */
public abstract class CmdGetStatusCallback extends CmdCallback {

    //region 构造方法
    public CmdGetStatusCallback() {
    }

    public CmdGetStatusCallback(Handler handler) {
        super(handler);
    }

    public CmdGetStatusCallback(Handler handler, long timeout) {
        super(handler, timeout);
    }
    //endregion

    protected abstract boolean onComplete(String did, int status, String responseXml, Intent intent);

    @Override
    public boolean onResponse(String response, Intent intent) {
        // A false result leaves the timeout armed, so the callback can still time out or see a
        // later reply.
        if (onSuccess(response, intent)) {
            removeTimeOut();
            return true;
        }
        return false;
    }

    @Override
    public boolean onSuccess(String response, Intent intent) {
        // status falls back to 2 when the extra is missing.
        return onComplete(intent.getStringExtra("DID"), intent.getIntExtra("status", 2), response, intent);
    }
}
