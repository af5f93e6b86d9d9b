/*
 * Handles the reply to the device-default-info CMD by reading the DID extra from the received
 * Intent and passing it, with the Intent, to the subclass's onComplete; the response string is
 * ignored.
 */
package com.velleno.hiai.cmd.callback;

import android.content.Intent;
import android.os.Handler;

import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 获取设备默认信息CMD返回处理的回调
 */
public abstract class CmdDevInfoCallback extends CmdCallback {

    //region 构造方法
    public CmdDevInfoCallback() {
    }

    public CmdDevInfoCallback(Handler handler) {
        super(handler);
    }

    public CmdDevInfoCallback(Handler handler, long timeout) {
        super(handler, timeout);
    }
    //endregion

    protected abstract boolean onComplete(String did, Intent intent);

    @Override
    public boolean onSuccess(String response, Intent intent) {
        // The DID is null when the extra is absent.
        return onComplete(intent.getStringExtra("DID"), intent);
    }

}
