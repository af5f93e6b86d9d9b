package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 智能分析- 声音检测
 */
public class CmdAiCryDetectCfg extends BaseCmd {
    /**
     * Path only. The GET or PUT method is prepended when the command is built.
     */
    public static final String CMD_AI_CRY_DETECT = "/AI/CryScreamDetect";

    public CmdAiCryDetectCfg(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取声音检测配置
     *
     * @param did
     * @param callback
     */
    public void getAiCryDetectCfg(String did, CmdCallback callback) {
        String url = new Cmd(CMD_AI_CRY_DETECT).get().build();
        // The callback is registered under the returned id, which is what matches the device reply
        // to it.
        short cmdId = CmdUtils.cmd902Serial(did, url);
        addCmdCallbackByCmdId(cmdId, callback);
    }

    /**
     * 设置声音检测配置
     *
     * @param did
     * @param param    <?xml version="1.0" encoding="utf-8" ?> <AICryScreamDetect >
     *                 <Enable>4</Enable><cryDetectLevel>0</cryDetectLevel>
     *                 <screamDetectSensibility>0-100</screamDetectSensibility>
     *                 <eas>
     *                 <subEnable>yes</subEnable>
     *                 <warnInterval>300</warnInterval>
     *                 <region>
     *                 <armid>支持1-4</armid>
     *                 </region>
     *                 <beeper>
     *                 <subEnable>yes</subEnable>
     *                 <beepPlayNum>3</beepPlayNum>
     *                 </beeper>
     *                 <alarmOutList>
     *                 <alarmOut>1</alarmOut>
     *                 </alarmOutList>
     *                 <soundWarnList>
     *                 <soundWarn>1</soundWarn>
     *                 </soundWarnList>
     *                 </eas>
     *                 </AICryScreamDetect>
     * @param callback
     */
    public void putAiCryDetectCfg(String did, String param, CmdCallback callback) {
        // The XML body goes after a blank line ("\r\n\r\n") that follows the method and path, e.g.
        // "PUT /AI/CryScreamDetect\r\n\r\n<?xml ...".
        String url = new Cmd(CMD_AI_CRY_DETECT).put().params(param).build();
        short cmdId = CmdUtils.cmd902Serial(did, url);
        addCmdCallbackByCmdId(cmdId, callback);
    }

}
