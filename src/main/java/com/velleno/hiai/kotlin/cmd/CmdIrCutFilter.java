/*
 * Reads and writes the infrared cut filter settings and the basic image settings for one channel
 * of a device. Each method builds a get or put command on its path, passes it to
 * CmdUtils.cmd902Serial with the device id, and registers the callback under the returned
 * sequence. Put variants attach the caller's parameter string.
 */
package com.velleno.hiai.kotlin.cmd;

import com.velleno.hiai.cmd.Cmd;
import com.velleno.hiai.cmd.CmdUtils;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdIrCutFilter extends BaseCmd {
    public CmdIrCutFilter(CmdManager cmdManager) {
        super(cmdManager);
    }


    /**
     * Both paths hold a %1$d slot, and every method supplies it with channel().
     */
    public static final String CMD_IRCUT = "/Images/%1$d/IrCutFilter";

    public static final String CMD_Basic = "/Images/%1$d/Basic";

    /**
     * 获取红外滤光片配置
     */
    public void getIrCutFilter(String did, int channel, CmdCallback callback) {
        // The sequence is not returned, so the callback is the caller's only handle on the reply.
        String cmd = new Cmd(CMD_IRCUT).get().channel(channel).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * 设置红外滤光片配置
     */
    public void putIrCutFilter(String did, int channel, String parameters, CmdCallback callback) {
        String cmd = new Cmd(CMD_IRCUT).put().channel(channel).params(parameters).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * 获取图像基础配置
     */
    public void getIrCutBasic(String did, int channel, CmdCallback callback) {
        String cmd = new Cmd(CMD_Basic).get().channel(channel).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }

    /**
     * 设置图像基础配置
     */
    public void putIrCutBasic(String did, int channel, String parameters, CmdCallback callback) {
        String cmd = new Cmd(CMD_Basic).put().channel(channel).params(parameters).build();
        short seq = CmdUtils.cmd902Serial(did, cmd);
        addCmdCallbackByCmdId(seq, callback);
    }
}
