/*
 * Reads and writes a device's audio alarm configuration. Each method builds a get or put command,
 * passes it to CmdUtils.cmd902Serial with the device id, and registers the callback under the
 * returned sequence. The V1 methods use a path with the channel segment fixed at 1. The AIOT
 * methods take the whole path from the caller, and the AI constants below are the paths this class
 * defines for them.
 */
package com.velleno.hiai.kotlin.cmd;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdAudioAlarmConfig extends BaseCmd {
    public CmdAudioAlarmConfig(CmdManager cmdManager) {
        super(cmdManager);
    }

    /**
     * The channel segment is written as a literal 1, so the V1 methods take no channel argument.
     */
    public static final String CMD_AUDIO_ALARM_CONFIGV1 = "/System/1/AudioAlarmConfigV1";

    //智能语音接口
    public static final String CMD_AUDIO_ALARM_CONFIG = "/System/AudioAlarmConfig";
    //电子围栏
    public static final String CMD_AUDIO_ALARM_AI_ELECT = "/System/ElectronicDenceCfgEx";
    //离岗检测
    public static final String CMD_AUDIO_ALARM_AI_OFFDUTY = "/System/OffDutyDetectCfgEx";
    //越界检测
    public static final String CMD_AUDIO_ALARM_AI_CROSS = "/System/CrossBorderDetectCfgEx";
    //客流统计
    public static final String CMD_AUDIO_ALARM_AI_PASSENGER = "/System/PassengerFlowStatisticsUIDesignCfg";
    //智能轨迹跟踪
    public static final String CMD_AUDIO_ALARM_AI_TRACK = "/AI/IntelligentTrack";

    /**
     * 获取语音播报配置
     */
    public void getAudioAlarmConfig(String did, CmdCallback callback) {
        // This path has no format slot, so no channel is added.
        String cmd = new Cmd(CMD_AUDIO_ALARM_CONFIG).get().build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * 设置语音播报配置
     */
    public void putAudioAlarmConfig(String did, String parameters, CmdCallback callback) {
        String cmd = new Cmd(CMD_AUDIO_ALARM_CONFIG).put().params(parameters).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * Reads the V1 configuration with no parameters, and the reply goes to the callback registered
     * under the sequence.
     */
    public void getAudioAlarmConfigV1(String did, CmdCallback callback) {
        String cmd = new Cmd(CMD_AUDIO_ALARM_CONFIGV1).get().build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * 设置语音播报配置V1
     */
    public void putAudioAlarmConfigV1(String did, String parameters, CmdCallback callback) {
        String cmd = new Cmd(CMD_AUDIO_ALARM_CONFIGV1).put().params(parameters).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * 获取AI语音播报配置
     */
    public void getAIOTAudioAlarm(String did, String AIOT_VALUE, CmdCallback callback) {
        // AIOT_VALUE becomes the command path unchanged, so any path string is accepted and no
        // channel is added.
        String cmd = new Cmd(AIOT_VALUE).get().build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * 设置AI语音播报配置
     */
    public void putAIOTAudioAlarm(String did, String AIOT_VALUE, String parameters, CmdCallback callback) {
        // Same as the get above, but with the caller's parameter string attached.
        String cmd = new Cmd(AIOT_VALUE).put().params(parameters).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }
}
