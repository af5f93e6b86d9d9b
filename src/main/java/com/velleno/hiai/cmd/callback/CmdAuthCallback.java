/*
 * Turns the reply to an auth CMD into a typed call: onSuccess reads the DID, result, DeviceShared
 * and AutoBind string extras from the received Intent and passes them, with the Intent, to the
 * subclass's onComplete, returning its boolean.
 */
package com.velleno.hiai.cmd.callback;

import android.content.Intent;
import android.os.Handler;

import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 鉴权CMD返回处理的回调
 */
public abstract class CmdAuthCallback extends CmdCallback {

    //region 构造方法
    public CmdAuthCallback() {
    }

    public CmdAuthCallback(Handler handler) {
        super(handler);
    }

    public CmdAuthCallback(Handler handler, long timeout) {
        super(handler, timeout);
    }
    //endregion

    protected abstract boolean onComplete(String did, String result, String shareChannel, String autoBind, Intent intent);

    @Override
    public boolean onSuccess(String response, Intent intent) {
        // An absent extra arrives as null, and a null Intent would throw here.
        return onComplete(intent.getStringExtra("DID"), intent.getStringExtra("result"), intent.getStringExtra("DeviceShared"), intent.getStringExtra("AutoBind"), intent);
    }

}
