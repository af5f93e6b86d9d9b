/*
 * Asks a device to emit an I-frame on one video channel. A put with no params is sent through
 * cmd902Serial, and the callback is registered under the serial it returns.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdRemoteForceIFrame extends BaseCmd {
    public static final String CMD_REMOTE_FORCE_I_FRAME = "/System/%1$d/RemoteForceIFrame";

    public CmdRemoteForceIFrame(CmdManager cmdManager) {
        super(cmdManager);
    }


    public void putRemoteForceIFrame(String did, int channel, CmdCallback cb) {
        short cmdId = CmdUtils.cmd902Serial(did, new Cmd(CMD_REMOTE_FORCE_I_FRAME).channel(channel).put().build());
        addCmdCallbackByCmdId(cmdId, cb);
    }
}
