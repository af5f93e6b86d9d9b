/*
 * Issues device connection requests on the DevicesManage singleton: status check, login, device
 * info, video stream, network-card and network settings. Most calls get a short command id back
 * and register the caller's callback under it. The status check returns no id, so its callback is
 * registered under a fixed broadcast action name instead. The two-callback auth overload uses both
 * kinds of registration.
 */
package com.velleno.hiai.cmd;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.cmd.callback.CmdAuthCallback;
import com.velleno.hiai.cmd.callback.CmdAuthV2Callback;
import com.velleno.hiai.cmd.callback.CmdDevInfoCallback;
import com.velleno.hiai.cmd.callback.CmdDevNetCfgCallback;
import com.velleno.hiai.cmd.callback.CmdDevNetcardInfoCallback;
import com.velleno.hiai.cmd.callback.CmdGetStatusCallback;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 设备连接
 */
public class CmdConnect extends BaseCmd {

    public CmdConnect(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取设备连接状态
     *
     * @param devId
     * @param callback
     */
    public void getDeviceState(String devId, CmdGetStatusCallback callback) {
        DeviceUtils.checkDeviceStatus(devId);
        // checkDeviceStatus returns nothing to key on, so the callback is registered under this
        // action name rather than a command id.
        String broadcast = "com.welteren.gcd10000.GET_DEVICES_STATE";
        addCmdCallback(broadcast, callback);
    }

    /**
     * 设备鉴权
     *
     * @param account
     * @param pass
     */
    public void auth(String devId, String account, String pass, CmdAuthCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        // The returned short is the command id that keys the callback, despite its variable name.
        short broadcast = manage.verification(devId, account, pass);
        addCmdCallbackByCmdId(broadcast, callback);
    }

    /**
     * 设备鉴权
     *
     * @param account
     * @param pass
     */
    public void auth(String devId, String account, String pass, CmdAuthCallback callback, CmdCallback tooManyCallback) {
        DevicesManage manage = DevicesManage.getInstance();
        short broadcast = manage.verification(devId, account, pass);
        addCmdCallbackByCmdId(broadcast, callback);
        // A second callback is registered by action name, next to the id-keyed auth callback, so
        // replies on that action reach tooManyCallback.
        addCmdCallback("com.welteren.gcd10000.TOO_MANY_CLIENT", tooManyCallback);
    }

    /**
     * 设备鉴权V2
     */
    public void authV2(String devId_, String account_, String pass_,
                       String attr1, String hostType, CmdAuthV2Callback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        // attr1 and hostType are passed through unchanged beside the credentials.
        short broadcast = manage.verificationV2(devId_, account_, pass_, attr1, hostType);
        addCmdCallbackByCmdId(broadcast, callback);
    }

    @Deprecated
    public void getInfo(String deviceId, CmdDevInfoCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        short cmdId = manage.getDeviceInfo(deviceId);
        addCmdCallbackByCmdId(cmdId, callback);
    }

    public void getInfoCgi(String deviceId, CmdCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        // Unlike getInfo, this sends the prebuilt text CmdInfo.GET_DEV_INFO through cmd902, with
        // an empty third argument.
        short cmdId = manage.cmd902(deviceId, CmdInfo.GET_DEV_INFO, "");
        addCmdCallbackByCmdId(cmdId, callback);
    }

    /**
     * 打开视频流
     *
     * @param deviceId
     * @param ch
     * @param type
     */
    public void openStream(String deviceId, int ch, int type, CmdCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        // Channel and type go as decimal strings, so ch 1 and type 0 become "1" and "0". The
        // fourth argument is always "yes".
        short cmdId = manage.openVideoStream(deviceId, ch + "", type + "", "yes");
        addCmdCallbackByCmdId(cmdId, callback);
    }

    public void getNetcardInfo(String deviceId, CmdDevNetcardInfoCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        short cmd = manage.getNetcardInfo(deviceId);
        addCmdCallbackByCmdId(cmd, callback);
    }


    public void getNetCfg(String did, CmdDevNetCfgCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        short cmd = manage.getNetcfg(did);
        addCmdCallbackByCmdId(cmd, callback);
    }

}
