/*
 * Reads and writes a channel's watch-care preset on a device. It formats the channel into the PTZ
 * path, sends the command through CmdUtils.cmd902Serial, registers the callback under the returned
 * sequence, and returns it.
 */
package com.velleno.hiai.kotlin.cmd;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdWatchCarePreset extends BaseCmd {

    //看护位
    public static final String CMD_WATCH_CARE_PRESET = "/PTZ/%1$d/WatchCarePreset";

    public CmdWatchCarePreset(CmdManager cmdManager) {
        super(cmdManager);
    }

    public short getWatchCarePreset(String did, int channel, CmdCallback callback) {
        String cmd = new Cmd(CMD_WATCH_CARE_PRESET).get().channel(channel).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
        return seq;
    }

    /**
     * The caller's params string is attached as-is to the put command.
     */
    public short putWatchCarePreset(String did, int channel, String params, CmdCallback callback) {
        String cmd = new Cmd(CMD_WATCH_CARE_PRESET).put().channel(channel).params(params).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
        return seq;
    }
}
