/*
 * Handles the GET reply to a board pass-through CMD: onResult unwraps the inner XML with
 * XmlUtils.parseTransfer, logs it and hands it to onTransferSuccess, while a status response or a
 * timeout both end in onTransferFailed with an integer code.
 */
package com.velleno.hiai.cmd.callback;

import android.content.Intent;
import android.os.Handler;

import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

/**
 * 硬件板卡透传返回CMD回调监听器
 * GET回调
 */
public abstract class TransferGetCallback extends CmdSerialCallback {

    //region 构造方法
    public TransferGetCallback() {
        super();
    }

    public TransferGetCallback(Handler handler) {
        super(handler);
    }

    public TransferGetCallback(Handler handler, long timeout) {
        super(handler, timeout);
    }
    //endregion

    @Override
    protected boolean onResult(String result, Intent receiveIntent) {

        String responseXml = XmlUtils.parseTransfer(result);

        LogUtils.i("TransferGet", "responseXml: " + responseXml);


        // CMD GET回调方法
        onTransferSuccess(responseXml, receiveIntent);
        // No check is made on the unwrapped XML; it reaches the subclass as is, even if null.
        return true;
    }

    @Override
    protected boolean onResponseStatus(RESPONSESTATUS response, Intent receiveIntent) {
        // Every status response is treated as failure, whatever its code.
        onTransferFailed(response.getStatusCode());
        return true;
    }

    public void onTransferFailed(int status) {

    }

    @Override
    protected void onTimeOut() {
        super.onTimeOut();
        // A timeout reports the fixed code -1001 after the base timeout handling runs.
        onTransferFailed(-1001);
    }

    public abstract void onTransferSuccess(String response, Intent receiveIntent);
}
