/*
 * Reads or writes the P6SMP server settings of a device with GET or PUT through
 * CmdUtils.cmd902Serial. Each call registers the callback under the command id and returns that
 * id.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 负责对P6S连接服务器的配置、获取
 */
public class CmdP6SMPServerParam extends BaseCmd {
    //配置P6S连接的服务器地址
    public static final String CMD_P6SMP_SERVER_PARAM = "/System/P6SMPServerParam";

    public CmdP6SMPServerParam(CmdManager manager) {
        super(manager);
    }

    public short getP6SMPServerParam(String devId, CmdCallback callback) {
        String url = new Cmd(CMD_P6SMP_SERVER_PARAM).get().build();
        short cmdId = CmdUtils.cmd902Serial(devId, url);
        addCmdCallbackByCmdId(cmdId, callback);
        return cmdId;
    }

    public short putP6SMPServerParam(String devId, String param, CmdCallback callback) {
        // The PUT body follows a blank line after "PUT /System/P6SMPServerParam".
        String url = new Cmd(CMD_P6SMP_SERVER_PARAM).put().params(param).build();
        short cmdId = CmdUtils.cmd902Serial(devId, url);
        addCmdCallbackByCmdId(cmdId, callback);
        return cmdId;
    }

}
