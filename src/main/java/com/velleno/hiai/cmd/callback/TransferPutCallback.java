/*
 * Handles the SET reply to a pass-through CMD: onResult unwraps the inner XML, parses it into a
 * status object and calls onTransferSuccess only when statusCode is "0"; other codes, an
 * unparsable reply, a status response or a timeout all reach onTransferFailed.
 */
package com.velleno.hiai.cmd.callback;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

public abstract class TransferPutCallback extends CmdSerialCallback {

    //region 构造方法
    public TransferPutCallback() {
        super();
    }

    public TransferPutCallback(Handler handler) {
        super(handler);
    }

    public TransferPutCallback(Handler handler, long timeout) {
        super(handler, timeout);
    }
    //endregion

    @Override
    protected boolean onResult(String result, Intent receiveIntent) {

        String responseXml = XmlUtils.parseTransfer(result);
        LogUtils.e("rzk", "TransferPutCallback: " + responseXml);


        RESPONSESTATUS response = XmlUtils.parseResponse(responseXml);

        if (response != null && TextUtils.equals("0", response.statusCode)) {
            // CMD SET回调方法
            onTransferSuccess(receiveIntent);
        } else {
            // A null parse result reports -1 in place of a device code.
            onTransferFailed(response != null ? response.getStatusCode() : -1);
        }
        return true;
    }

    @Override
    protected boolean onResponseStatus(com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS response, Intent receiveIntent) {
        // This RESPONSESTATUS is the library type, distinct from the hiai one used for parsing in
        // onResult.
        onTransferFailed(response.getStatusCode());
        return true;
    }

    public void onTransferFailed(int status) {

    }

    @Override
    protected void onTimeOut() {
        super.onTimeOut();
        // A timeout reports -1001, after the base timeout handling.
        onTransferFailed(-1001);
    }

    public abstract void onTransferSuccess(Intent receiveIntent);
}
