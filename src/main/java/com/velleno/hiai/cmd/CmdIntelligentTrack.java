/*
 * Reads or writes the intelligent-tracking settings of a device. The GET or PUT is sent through
 * CmdUtils.cmd902Serial, and the caller's callback is registered under the returned command id.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 智能追踪
 */
public class CmdIntelligentTrack extends BaseCmd {
    public static final String CMD_INTELLIGENT_TRACK = "/AI/IntelligentTrack";  //get/put


    public CmdIntelligentTrack(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取智能追踪配置
     *
     * @param did
     * @param callback
     */
    public void getIntelligentTrack(String did, CmdCallback callback) {
        String cmd = new Cmd(CMD_INTELLIGENT_TRACK).get().build();
        short cmdId = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
    }

    /**
     * 设置智能追踪配置
     *
     * @param did
     * @param callback
     */
    public void setIntelligentTrack(String did, String parms, CmdCallback callback) {
        // params runs before put, yet the result matches put().params(), because put only prepends
        // the verb: "PUT /AI/IntelligentTrack\r\n\r\n" followed by parms.
        String cmd = new Cmd(CMD_INTELLIGENT_TRACK).params(parms).put().build();
        short cmdId = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
    }

}
