/*
 * Decides whether a device talks in full duplex and reports the answer through a callback. check
 * first asks DeviceCapManager for the device's capabilities; when FullDuplexTalkback is set, a
 * second command reads the intercom mode and only the value "FullDuplex" counts. Without that
 * capability, or when the mode query times out, the answer falls back to a flag saved locally
 * under the device id plus "_call".
 */
package com.velleno.hiai.helper;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.velleno.hiai.kotlin.cmd.CmdIntercom;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.kotlin.manager.bean.IntercomMode;
import com.velleno.hiai.kotlin.utils.SPUtil;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

/**
 * 判断是否是全双工
 * 设备能力支持FullDuplexTalkback时获取对讲模式，否则使用本地保存的通话标记
 */
public class FullDuplexChecker {

    public static final String FRAG_CALL_KEY = "_call";

    String mDid;

    CmdManager mCmdManager;

    Handler mCmdHandler;

    FullDuplexCallback mCallback;

    /**
     * Starts false; a mode reply can only set it to true, while the fallback paths copy
     * isAiotCall.
     */
    boolean isFullDuplex;

    boolean isAiotCall;

    public FullDuplexChecker(String did, CmdManager mCmdManager, Handler mCmdHandler) {
        this.mDid = did;
        this.mCmdManager = mCmdManager;
        this.mCmdHandler = mCmdHandler;
        // Read once here, so a flag saved after construction is not seen by this instance.
        isAiotCall = new SPUtil().getBoolean(mDid +FRAG_CALL_KEY);
    }

    public void check(FullDuplexCallback callback) {
        // A null or empty device id or a null callback returns without ever calling back.
        if (TextUtils.isEmpty(mDid) || callback == null) {
            return;
        }
        mCallback = callback;
        DeviceCapManager.INSTANCE.getDeviceCap(mDid, mCmdManager, mCmdHandler, new DeviceCapCallback() {
            @Override
            public void onSuccess(DEV_CAP devCap) {
                if (devCap.FullDuplexTalkback){
                    //如果支持全双工，获取双对讲的模式
                    getIntercomMode();
                }else{
                    isFullDuplex = isAiotCall;
                    mCallback.onResult(isFullDuplex);
                }
            }
        });
    }

    private void getIntercomMode() {
        new CmdIntercom(mCmdManager).getIntercom(mDid, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String xmlStr, Intent intent) {
                //获取设备是否是全双工
                IntercomMode mode = ModelConverter.convertXml(xmlStr, IntercomMode.class);
                // A reply that fails to parse or names another mode leaves isFullDuplex unchanged,
                // and onResult is still called.
                if (null != mode && "FullDuplex".equals(mode.getIntercomMode())) {
                    isFullDuplex = true;
                }
                mCallback.onResult(isFullDuplex);
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                // On timeout the saved flag decides, just as when the capability is missing.
                isFullDuplex = isAiotCall;
                mCallback.onResult(isFullDuplex);
            }
        });
    }

    public interface FullDuplexCallback {
        void onResult(boolean isFullDuplex);
    }
}
