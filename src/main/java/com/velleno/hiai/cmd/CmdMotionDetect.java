/*
 * Reads or writes the motion-detect (MoveTrack) settings of one channel through
 * CmdUtils.cmd902Serial. Both calls register the callback under the command id and also return
 * that id to the caller.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 移动侦测
 */
public class CmdMotionDetect extends BaseCmd {

    //移动侦测
    public static final String CMD_MOTION_DETECT = "/Pictures/%1$d/MoveTrack";//get/put


    public CmdMotionDetect(CmdManager manager) {
        super(manager);
    }

    /**
     * The format placeholder is filled with the channel, so channel 1 gives "GET
     * /Pictures/1/MoveTrack".
     */
    public short getMotionDetectV1ByCmdId(String devId, int channel, CmdCallback callback) {
        String cmd = new Cmd(CMD_MOTION_DETECT).get().channel(channel).build();
        short cmdId = CmdUtils.cmd902Serial(devId, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
        return cmdId;
    }

    public short putMotionDetectV1ByCmdId(String devId, int channel, String params, CmdCallback callback) {
        // channel runs before params, so any % in params is never parsed by String.format.
        String cmd = new Cmd(CMD_MOTION_DETECT).put().channel(channel).params(params).build();
        short cmdId = CmdUtils.cmd902Serial(devId, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
        return cmdId;
    }
}
