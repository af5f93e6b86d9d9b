/*
 * Writes per-device attr5 attributes on the server: addAttr5New posts the did, attribute name,
 * value and app SN to the add endpoint, and when that fails with error code 2214 it sends the same
 * values to the modify endpoint through replaceAttrNew. Both requests only log their outcome and
 * change no local state.
 */
package com.velleno.hiai.utils;

import android.content.Context;

import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;

import java.util.HashMap;
import java.util.Map;

public class ErpServerApi {
    public static final String ATTR5_SUPPORT_MESSAGE = "supportMessage";
    public static final String ATTR5_MULTI_SUB = "subchannel";
    public static final String ATTR5_DEVINFO = "deviceinfotype"; // HVR NVR区分
    public static final String ATTR5_P6S_MESSAGE = "P6SMessageV2"; // P6S留言
    public static final String ATTR5_PREVIEW_VERSION = "PreviewVersion";

    public static void addAttr5New(Context context, final String did, final String attr, final String value) {
        final Map<String, Object> params = new HashMap<>();
        params.put("did", did);
        params.put("attr", attr);
        params.put("value", value);
        params.put("sn", HttpConst.SN);
        EasyHttp.getInstance().postJson(context, HttpConst.getUrl(HttpConst.Device.DEVICE_ATTR5_ADD), params, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("TAG", "addAttr5New : " + result + "    " + params);
            }

            @Override
            public boolean onFail(int errCode, String errMsg) {
                LogUtils.i("TAG", "addAttr5New : onFail" + errCode + "    " + errMsg);
                // Error 2214 is the only failure retried as a modify; any other failure is just
                // logged.
                if (errCode == 2214) {
                    replaceAttrNew(context, did, attr, value);
                }
                return true;
            }
        });
    }

    /**
     * Same request body as addAttr5New but sent to the modify endpoint; a failure here is logged
     * with no further fallback.
     */
    public static void replaceAttrNew(Context context, final String did, final String attr, final String value) {
        final Map<String, Object> params = new HashMap<>();
        params.put("did", did);
        params.put("attr", attr);
        params.put("value", value);
        params.put("sn", HttpConst.SN);
        EasyHttp.getInstance().postJson(context, HttpConst.getUrl(HttpConst.Device.DEVICE_ATTR5_MODIFY), params, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("TAG", "replaceAttrNew : " + "onSuccess" + result + "    " + params);
            }

            @Override
            public boolean onFail(int errCode, String errMsg) {
                LogUtils.i("TAG", "replaceAttrNew : onFail" + errCode + "    " + errMsg);
                return true;
            }
        });
    }
}
