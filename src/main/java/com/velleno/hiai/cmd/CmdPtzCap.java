/*
 * Queries a device's PTZ capability set. Both methods build the same get request with no channel,
 * send it through cmd902Serial and register the callback under the serial, and neither returns it.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdPtzCap extends BaseCmd {
    public static final String CMD_PTZ_CAP = "/System/PTZCap";

    public CmdPtzCap(CmdManager cmdManager) {
        super(cmdManager);
    }

    public void getPtzCap(String did, CmdCallback cb) {
        short cmdId = CmdUtils.cmd902Serial(did, new Cmd(CMD_PTZ_CAP).get().build());
        addCmdCallbackByCmdId(cmdId, cb);
    }

    public void getPtzCapByCmdId(String did, CmdCallback cb) {
        short cmdId = CmdUtils.cmd902Serial(did, new Cmd(CMD_PTZ_CAP).get().build());
        addCmdCallbackByCmdId(cmdId, cb);
    }
}
