/*
 * Stores, recalls and removes PTZ presets on a channel. Each method turns the button position into
 * a Param1 parameter, sends a put request through cmd902Serial and registers the callback under
 * the serial that comes back.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdPreset extends BaseCmd {
    public static final String CMD_PRESET_SET = "/PTZ/%1$d/Presets/Set";
    public static final String CMD_PRESET_GOTO = "/PTZ/%1$d/Presets/Goto";
    public static final String CMD_PRESET_REMOVE = "/PTZ/%1$d/Presets/Remove";

    public CmdPreset(CmdManager cmdManager) {
        super(cmdManager);
    }

    public void putPresetSet(String did, int channel, int buttonPos, CmdCallback cb) {
        String param = getParam(buttonPos);
        short cmdId = CmdUtils.cmd902Serial(did, new Cmd(CMD_PRESET_SET).channel(channel).put().params(param).build());
        addCmdCallbackByCmdId(cmdId, cb);
    }

    /**
     * Uses the Goto path to recall a stored preset; buttonPos selects which one.
     */
    public void putPresetUse(String did, int channel, int buttonPos, CmdCallback cb) {
        String param = getParam(buttonPos);
        short cmdId = CmdUtils.cmd902Serial(did, new Cmd(CMD_PRESET_GOTO).channel(channel).put().params(param).build());
        addCmdCallbackByCmdId(cmdId, cb);
    }

    public void putPresetDelete(String did, int channel, int buttonPos, CmdCallback cb) {
        String param = getParam(buttonPos);
        short cmdId = CmdUtils.cmd902Serial(did, new Cmd(CMD_PRESET_REMOVE).channel(channel).put().params(param).build());
        addCmdCallbackByCmdId(cmdId, cb);
    }


    /**
     * Formats the index as a key=value pair, e.g. 3 gives "Param1=3"; no range check is done, so
     * -3 gives "Param1=-3".
     */
    private String getParam(int n) {
        return "Param1=" + n;
    }
}
