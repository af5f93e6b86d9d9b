/*
 * Asks a device for its system time through the DevicesManage singleton and registers the caller's
 * callback under the returned command id, so the reply can reach it.
 */
package com.velleno.hiai.cmd;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 获取设备时间
 */
public class CmdDeviceTime extends BaseCmd {

    public CmdDeviceTime(CmdManager manager) {
        super(manager);
    }

    public void getDeviceTime(String did, CmdCallback callback) {
        DevicesManage manage = DevicesManage.getInstance();
        short cmd = manage.getDeviceSysTime(did);
        addCmdCallbackByCmdId(cmd, callback);
    }

}
