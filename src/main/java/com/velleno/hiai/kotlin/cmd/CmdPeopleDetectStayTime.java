/*
 * Reads and writes one channel's people-detection stay-time settings on a device. Each method
 * formats the channel into the path, passes the command to CmdUtils.cmd902Serial, registers the
 * callback under the returned sequence, and returns that sequence.
 */
package com.velleno.hiai.kotlin.cmd;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdPeopleDetectStayTime extends BaseCmd {

    public static final String CMD_PEOPLE_DETECT_STAY_TIME = "/Pictures/%1$d/PeopleDetectStayTime";

    public static final String CMD_PEOPLE_DETECT_V1 = "/Pictures/%1$d/PeopleDetectV1";


    public CmdPeopleDetectStayTime(CmdManager cmdManager) {
        super(cmdManager);
    }

    /**
     * Example: with channel 2, the %1$d slot of the stay-time path takes the value 2.
     */
    public short getPeopleDetectStayTime(String did, int channel, CmdCallback callback) {
        String cmd = new Cmd(CMD_PEOPLE_DETECT_STAY_TIME).get().channel(channel).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
        return seq;
    }

    public short putPeopleDetectStayTime(String did, int channel, String params, CmdCallback callback) {
        String cmd = new Cmd(CMD_PEOPLE_DETECT_STAY_TIME).put().channel(channel).params(params).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
        return seq;
    }
}
