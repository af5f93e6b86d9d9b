/*
 * Reads and writes PTZ speed settings. Requests go through cmd902Serial, and the callback is
 * registered under the returned serial: a serial callback for reads and a response-status callback
 * for writes.
 */
package com.velleno.hiai.cmd;

import com.velleno.hiai.utils.LogUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;

public class CmdPtz extends BaseCmd {
    /**
     * The channel is fixed at 1 inside the path, so neither method takes a channel argument or
     * calls channel().
     */
    public static final String PTZ_SPEED = "/PTZ/1/Config";

    public CmdPtz(CmdManager cmdManager) {
        super(cmdManager);
    }

    public void getPtzSpeed(String did, CmdSerialCallback sn) {
        short cmdId = CmdUtils.cmd902Serial(did, new Cmd(PTZ_SPEED).get().build());
        addCmdCallbackByCmdId(cmdId, sn);
    }

    public void putPtzSpeed(String did, String params, ResponseStatusCallback rs) {
        String cmd = new Cmd(PTZ_SPEED).put().params(params).build();
        LogUtils.e("putPtzSpeed", "putPtzSpeed :" + cmd);
        short cmdId = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(cmdId, rs);
    }
}
