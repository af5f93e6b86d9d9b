/*
 * Sends GET /System/AlarmoutState to a device through CmdUtils.cmd902Serial and registers the
 * caller's callback under the returned command id, so the reply can reach it.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

/**
 * 获取传感器开关状态
 */
public class CmdAlarmOutState extends BaseCmd {
    public static final String CMD_ALARM_OUT_STATE = "/System/AlarmoutState";//get

    public CmdAlarmOutState(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取传感器开关状态
     *
     * @param devId
     * @param callback
     */
    public void getAlarmOutState(String devId, CmdSerialCallback callback) {
        String cmd = new Cmd(CMD_ALARM_OUT_STATE).get().build();
        short cmdId = CmdUtils.cmd902Serial(devId, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
    }

}
