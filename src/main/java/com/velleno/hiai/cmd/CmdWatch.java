/*
 * Starts and stops the watch function on a PTZ channel. Both methods build a PUT on their own path
 * with the channel index and a Param1 body, send it through cmd902Serial, and key the callback to
 * the returned command id.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 盯梢功能
 */
public class CmdWatch extends BaseCmd {

    public static final String CMD_START_WATCH = "/PTZ/%1$d//Watch/StartWatch";
    public static final String CMD_STOP_WATCH = "/PTZ/%1$d//Watch/StopWatch";

    public CmdWatch(CmdManager manager) {
        super(manager);
    }

    /**
     * 打开盯梢
     *
     * @param did
     * @param index
     * @param callback
     */
    public void startWatch(String did, int index, CmdCallback callback) {
        // Sends Param1=1; whether this starts or stops watching comes from the path, not from this
        // value.
        String param = getParam(1);
        short id = CmdUtils.cmd902Serial(did, new Cmd(CMD_START_WATCH).channel(index).put().params(param).build());
        addCmdCallbackByCmdId(id, callback);
    }

    /**
     * 关闭盯梢
     *
     * @param did
     * @param index
     * @param callback
     */
    public void stopWatch(String did, int index, CmdCallback callback) {
        String param = getParam(1);
        short id = CmdUtils.cmd902Serial(did, new Cmd(CMD_STOP_WATCH).channel(index).put().params(param).build());
        addCmdCallbackByCmdId(id, callback);
    }

    /**
     * Builds the body as Param1=<value>, so 1 gives Param1=1.
     */
    private String getParam(int param) {
        return "Param1=" + param;
    }
}
