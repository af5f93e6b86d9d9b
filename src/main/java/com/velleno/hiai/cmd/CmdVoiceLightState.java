/*
 * Requests the sound-and-light alarm state of alarm 1 with a GET on a fixed path, and keys the
 * callback to the command id that cmd902Serial returns.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

/**
 * 声光报警状态
 */
public class CmdVoiceLightState extends BaseCmd {

    public static final String CMD_VOICE_LIGHT_STATE = "/Alarm/1/VoiceLightState";

    public CmdVoiceLightState(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取声光报警状态
     *
     * @param did
     * @param callback
     */
    public void getVoiceLightState(String did, CmdSerialCallback callback) {
        // No channel index is used; the path is fixed.
        short id = CmdUtils.cmd902Serial(did, new Cmd(CMD_VOICE_LIGHT_STATE).get().build());
        addCmdCallbackByCmdId(id, callback);
    }
}
