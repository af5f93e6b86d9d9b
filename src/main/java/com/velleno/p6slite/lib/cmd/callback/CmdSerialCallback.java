/*
 * Splits a raw reply Intent into two paths. ResponseStatus replies go to onResponseStatus as a
 * parsed status. HTML replies are rewritten as not-supported statuses and take the same path. Any
 * other XML root goes to onResult as text.
 */
package com.velleno.p6slite.lib.cmd.callback;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.velleno.p6slite.lib.cmd.Utils;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

public abstract class CmdSerialCallback extends CmdCallback {

    public CmdSerialCallback() {
        super();
    }

    public CmdSerialCallback(Handler handler) {
        super(handler);
    }

    public CmdSerialCallback(Handler handler, long timeOut) {
        super(handler, timeOut);
    }

    @Override
    public boolean onSuccess(String sessionId, Intent response) {
        String getInvalidHttp = response.getStringExtra("http");
        // A reply that fails Utils.checkInvalid, or that has no readable root, yields false
        // without reaching either hook.
        if (!Utils.checkInvalid(getInvalidHttp)) {
            return false;
        }

        String xml = Utils.getResponseXML(getInvalidHttp);
        String root = Utils.getXmlRoot(xml);
        if (root == null) {
            return false;
        }
        Log.i("CmdManager", "CmdSerialCallback Xml: " + xml);
        if (TextUtils.equals(root, "ResponseStatus")) {
            return onResponseStatus(Utils.parseResponse(xml), response);

        } else if (TextUtils.equals(root, "HTML")) {
            // 可能是设备不支持或者协议不支持
            return onResponseStatus(Utils.parseResponse(Utils.generateNotSupportXml(Utils.getCmdFromHtml(xml))), response);
        } else {
            return onResult(xml, response);
        }
    }

    /**
     * 当ResponseStatus返回时，不处理
     */
    protected boolean onResponseStatus(RESPONSESTATUS responseStatus, Intent response) {  //默认不处理
        // Status and HTML replies make onSuccess return false unless this method is overridden.
        return false;
    }

    /**
     * Receives the full XML text for any root other than ResponseStatus and HTML.
     */
    protected abstract boolean onResult(String xml, Intent response);
}
