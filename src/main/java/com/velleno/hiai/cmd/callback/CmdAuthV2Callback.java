/*
 * Turns the reply to the auth-capability CMD into a call to the subclass's onComplete, passing the
 * result and ScodeFailed extras from the received Intent and returning whatever boolean the
 * subclass gives.
 */
package com.velleno.hiai.cmd.callback;

import android.content.Intent;
import android.os.Handler;

import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 获取鉴权能力集CMD返回处理的回调
 */
public abstract class CmdAuthV2Callback extends CmdCallback {

    //region 构造方法
    public CmdAuthV2Callback() {
    }

    public CmdAuthV2Callback(Handler handler) {
        super(handler);
    }

    public CmdAuthV2Callback(Handler handler, long timeout) {
        super(handler, timeout);
    }
    //endregion

    protected abstract boolean onComplete(String result, String scodeFailed, Intent intent);

    @Override
    public boolean onSuccess(String response, Intent intent) {
        String result = intent.getStringExtra("result");
        String scodeFailed = intent.getStringExtra("ScodeFailed");
        // 弱密码字段被读取，但不传给回调
        intent.getStringExtra("WeakPassword");

        // Either string is null when its extra is absent, so onComplete must accept null.
        return onComplete(result, scodeFailed, intent);
    }
}
