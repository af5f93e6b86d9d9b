/*
 * Issues GET requests for the 4G module's info and configuration paths: each method builds a Cmd
 * for its path, sends it to the device through CmdUtils.cmd902Serial and registers the caller's
 * callback under the returned serial so the reply is routed back to it.
 */
package com.velleno.hiai.cmd.network;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class Cmd4GCardInfo extends BaseCmd {

    public static final String NO_SIM_CARD = "No Sim Card";
    public static final String CMD_4G_CARD_INFO = "/Network/Interfaces/3/4GCardInfo";
    public static final String CMD_4G_CARD_CFG = "/Network/Interfaces/3/4GCardCfg";

    public Cmd4GCardInfo(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取4G模块信息
     *
     * @param did      设备ID
     * @param callback CMD发送结果回调监听器
     * @return 消息下发的流水号
     */
    public short get4GCardInfo(String did, CmdCallback callback) {
        Cmd cmd = new Cmd(CMD_4G_CARD_INFO);
        cmd.get();
        short serial = CmdUtils.cmd902Serial(did, cmd.build());
        // The callback can only be registered after sending, since its key is the serial from the
        // send; that same serial is returned to the caller.
        addCmdCallbackByCmdId(serial, callback);
        return serial;
    }

    /**
     * 获取4G模块配置
     *
     * @param did      设备ID
     * @param callback CMD发送结果回调监听器
     * @return 消息下发的流水号
     */
    public short get4GCardCfg(String did, CmdCallback callback) {
        Cmd cmd = new Cmd(CMD_4G_CARD_CFG);
        cmd.get();
        short serial = CmdUtils.cmd902Serial(did, cmd.build());
        addCmdCallbackByCmdId(serial, callback);
        return serial;
    }
}
