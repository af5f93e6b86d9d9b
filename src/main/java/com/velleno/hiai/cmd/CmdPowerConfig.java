/*
 * Reads and writes the device-wide power configuration, whose path has no channel slot. Both
 * methods send through cmd902Serial, register the callback under the returned serial and return
 * that serial to the caller.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdPowerConfig extends BaseCmd {

    public static final String CMD_POWERCONFIG = "/System/PowerConfig";

    public CmdPowerConfig(CmdManager cmdManager) {
        super(cmdManager);
    }

    public short getPowerConfig(String did, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_POWERCONFIG).get().build());
        addCmdCallbackByCmdId(sn, cb);
        return sn;
    }

    public short putPowerConfig(String did, String params, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_POWERCONFIG).put().params(params).build());
        addCmdCallbackByCmdId(sn, cb);
        return sn;
    }
}
