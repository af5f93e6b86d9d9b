/*
 * Sends a put with no parameters to a channel's PTZ calibration path on a device, and registers
 * the callback under the sequence returned by cmd902Serial.
 */
package com.velleno.hiai.kotlin.cmd;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdCalibration extends BaseCmd {
    public CmdCalibration(CmdManager cmdManager) {
        super(cmdManager);
    }

    public static final String CMD_CALIBRATION = "/PTZ/%1$d/Calibration";

    public void putCalibration(String did, int channel, CmdCallback callback) {
        // The path holds a %1$d format slot, and channel(channel) is the only value supplied for
        // it.
        String cmd = new Cmd(CMD_CALIBRATION).put().channel(channel).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }
}
