/*
 * Sends a PTZ linkage goto PUT, with a caller-supplied body, through CmdUtils.cmd902Serial and
 * registers the status callback under the returned command id.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;

/**
 *机器人-云台控制
 */
public class CmdLinkage extends BaseCmd {

    /**
     * Channel 1 is fixed in the path, so no channel call is made.
     */
    public static final String LINKAGE_GOTO = "/PTZ/1/Linkage/Goto";//PUT

    public CmdLinkage(CmdManager manager) {
        super(manager);
    }

    public void setLinkageGoto(String devId, String param, ResponseStatusCallback callback){
        String url = new Cmd(LINKAGE_GOTO).params(param).put().build();
        short cmdId = CmdUtils.cmd902Serial(devId, url);
        addCmdCallbackByCmdId(cmdId, callback);
    }


}
