/*
 * Delivers replies as a parsed RESPONSESTATUS through the abstract onSuccess overload. The XML
 * comes either from the sessionId argument or from the Intent's http extra.
 */
package com.velleno.p6slite.lib.cmd.callback;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.velleno.p6slite.lib.cmd.Utils;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

public abstract class ResponseStatusCallback extends CmdCallback {
    public ResponseStatusCallback() {
        super();
    }

    public ResponseStatusCallback(Handler handler) {
        super(handler);
    }

    public ResponseStatusCallback(Handler handler, long timeOut) {
        super(handler, timeOut);
    }

    @Override
    public boolean onSuccess(String sessionId, Intent response) {
        // A non-empty sessionId is treated as status XML itself and is parsed without any check of
        // its root.
        String xml = sessionId;
        if (TextUtils.isEmpty(xml)) {
            String getInvalidHttp = response.getStringExtra("http");
            if (!Utils.checkInvalid(getInvalidHttp)) {
                return false;
            }
            xml = Utils.getResponseXML(getInvalidHttp);
            String root = Utils.getXmlRoot(xml);
            Log.e("hi_ai", xml);
            // An HTML root is passed on as a generated not-supported response. A null root, or any
            // root other than ResponseStatus, ends in false.
            if (TextUtils.equals(root, "HTML")) {
                return onSuccess(Utils.generateNotSupportResponse(xml), response);
            } else if (!TextUtils.equals(root, "ResponseStatus")) {
                return false;
            }
        }

        return onSuccess(Utils.parseResponse(xml), response);
    }

    public abstract boolean onSuccess(RESPONSESTATUS responseStatus, Intent response);
}
