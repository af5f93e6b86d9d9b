/*
 * Reads and writes a device's alarm overlay settings on the /Alarm/OverlayInfo path. Each method
 * builds a get or put command, passes it to CmdUtils.cmd902Serial with the device id, and
 * registers the callback under the short sequence it returns. The channel overloads append the
 * channel with channelEnd, and the put variants attach the caller's parameter string.
 */
package com.velleno.hiai.kotlin.cmd;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdAlarmOverlay extends BaseCmd {
    public CmdAlarmOverlay(CmdManager cmdManager) {
        super(cmdManager);
    }

    public static final String CMD_OVERLAY_INFO = "/Alarm/OverlayInfo";

    public void getAlarmOverlayInfo(String did, CmdCallback callback) {
        String cmd = new Cmd(CMD_OVERLAY_INFO).get().build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    public void putAlarmOverlayInfo(String did, String parameters, CmdCallback callback) {
        String cmd = new Cmd(CMD_OVERLAY_INFO).put().params(parameters).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * The path has no format slot, so channelEnd adds the channel rather than channel() filling a
     * placeholder.
     */
    public void getAlarmOverlayInfo(String did, int channel, CmdCallback callback) {
        String cmd = new Cmd(CMD_OVERLAY_INFO).get().channelEnd(channel).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    public void putAlarmOverlayInfo(String did, int channel, String parameters, CmdCallback callback) {
        String cmd = new Cmd(CMD_OVERLAY_INFO).put().channelEnd(channel).params(parameters).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }
}
