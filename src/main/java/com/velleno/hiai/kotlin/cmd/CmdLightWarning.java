/*
 * Reads and writes per-channel light warning settings and the air-detection audio-light alarm
 * settings of a device. Each method passes its command to CmdUtils.cmd902Serial, registers the
 * callback under the returned sequence, and also returns that sequence to the caller.
 */
package com.velleno.hiai.kotlin.cmd;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdLightWarning extends BaseCmd {

    //灯光报警
    public static final String CMD_LIGHT_WARNING = "/Alarm/%1$d/LightWarning";
    /**
     * Here the channel segment is written as a literal 1 instead of a format slot.
     */
    public static final String CMD_LIGHT_WARNING_NVR = "/Alarm/1/LightWarning";
    public static final String CMD_LIGHT_WARNING_XML = "LightWarning";
    //空气检测声光报警
    public static final String CMD_AIR_DETECT_LIGHT_WARNING = "/System/AriDectAudioLightAlarm";

    public CmdLightWarning(CmdManager cmdManager) {
        super(cmdManager);
    }

    /**
     * The channel fills the %1$d slot of the light warning path.
     */
    public short getLightWarningByCmdId(String did, int channel, CmdCallback callback) {
        String cmd = new Cmd(CMD_LIGHT_WARNING).get().channel(channel).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
        return seq;
    }

    public short putLightWarningByCmdId(String did, int channel, String params, CmdCallback callback) {
        String cmd = new Cmd(CMD_LIGHT_WARNING).put().channel(channel).params(params).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
        return seq;
    }

    /**
     * 获取空气检测声光报警配置
     */
    public short getAirDetectLightWarningByCmdId(String did, CmdCallback callback) {
        // The air-detection path has no channel slot, so these two methods take only the device
        // id.
        String cmd = new Cmd(CMD_AIR_DETECT_LIGHT_WARNING).get().build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
        return seq;
    }

    public short putAirDetectLightWarningByCmdId(String did, String params, CmdCallback callback) {
        String cmd = new Cmd(CMD_AIR_DETECT_LIGHT_WARNING).put().params(params).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
        return seq;
    }
}
