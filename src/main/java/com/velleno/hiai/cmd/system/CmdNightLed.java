/*
 * Reads and writes the device's night-LED setting on /System/NightLedInfo: both methods build a
 * Cmd, mark it GET or PUT, send it with CmdUtils.cmd902Serial and register the callback under the
 * resulting serial; neither returns the serial, so callers track the reply only through the
 * callback.
 */
package com.velleno.hiai.cmd.system;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 设置夜灯
 */
public class CmdNightLed extends BaseCmd {

    public static final String CMD_NIGHT_LED = "/System/NightLedInfo";

    public CmdNightLed(CmdManager cmdManager) {
        super(cmdManager);
    }

    /**
     * 获取夜灯
     *
     * @param did      设备ID
     * @param callback CMD发送结果回调监听器
     */
    public void getNightLed(String did, CmdCallback callback) {
        // 1.拼接CMD
        Cmd cmd = new Cmd(CMD_NIGHT_LED);
        // A GET carries no params; only the path selects what is read.
        cmd.get();
        // 2.将CMD下发
        short serial = CmdUtils.cmd902Serial(did, cmd.build());
        // 3.将CMD发送结果回调注册到集合
        addCmdCallbackByCmdId(serial, callback);
    }

    /**
     * 设置夜灯
     *
     * @param did      设备ID
     * @param param    参数
     * @param callback CMD发送结果回调监听器
     */
    public void setNightLed(String did, String param, CmdCallback callback) {
        // 1.拼接CMD
        Cmd cmd = new Cmd(CMD_NIGHT_LED);
        // The caller's param string is attached with params before put marks the method, and its
        // format is left entirely to the caller.
        cmd.params(param).put();
        // 2.将CMD下发
        short serial = CmdUtils.cmd902Serial(did, cmd.build());
        // 3.将CMD发送结果回调注册到集合
        addCmdCallbackByCmdId(serial, callback);
    }

}
