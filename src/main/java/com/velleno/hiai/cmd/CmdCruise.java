/*
 * Starts or stops PTZ cruise on one channel by sending a PUT with a fixed Param1=1 body through
 * CmdUtils.cmd902Serial. The caller's callback is registered under the returned command id.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 云台
 */
public class CmdCruise extends BaseCmd {

    public static final String CMD_START_CRUISE = "/PTZ/%1$d/Cruise/StartCruise"; // PUT
    public static final String CMD_STOP_CRUISE = "/PTZ/%1$d/Cruise/StopCruise"; // PUT

    public CmdCruise(CmdManager manager) {
        super(manager);
    }

    /**
     * 启动巡航
     *
     * @param did
     * @param channel
     * @param callback
     */
    public void startCruise(String did, int channel, CmdCallback callback) {
        String params = getParam(1);
        // channel runs before put, which still works because put prepends the verb. Channel 3
        // gives "PUT /PTZ/3/Cruise/StartCruise\r\n\r\nParam1=1".
        String cmd = new Cmd(CMD_START_CRUISE).channel(channel).put().params(params).build();
        short cmdId = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
    }

    /**
     * 停止巡航
     *
     * @param did
     * @param channel
     * @param callback
     */
    public void stopCruise(String did, int channel, CmdCallback callback) {
        // Stop sends the same Param1=1 body as start, so only the path tells the two requests
        // apart.
        String params = getParam(1);
        String cmd = new Cmd(CMD_STOP_CRUISE).channel(channel).put().params(params).build();
        short cmdId = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
    }

    private String getParam(int param1) {
        return "Param1=" + param1;
    }

}
