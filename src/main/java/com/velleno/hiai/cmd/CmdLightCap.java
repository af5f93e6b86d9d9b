/*
 * Requests the light capability set of a device, either device-wide or for one channel. The GET is
 * sent through CmdUtils.cmd902Serial, and the callback is registered under the returned command
 * id.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

/**
 * 获取设备灯能力集
 */
public class CmdLightCap extends BaseCmd {

    public static final String CMD_LIGHT_CAP = "/System/LightCap";//get


    public CmdLightCap(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取设备灯能力集
     *
     * @param devId
     * @param callback
     */
    public void getLightCap(String devId, CmdCallback callback) {
        String url = new Cmd(CMD_LIGHT_CAP).get().build();
        short cmdId = CmdUtils.cmd902Serial(devId, url);
        addCmdCallbackByCmdId(cmdId, callback);
    }

    /**
     * 获取设备灯能力集
     *
     * @param devId
     * @param callback
     */
    public void getLightCap(String devId, int channel, CmdCallback callback) {
        // channelEnd appends "/" and the number, so channel 2 gives "GET /System/LightCap/2". The
        // one-argument overload sends the path with no channel.
        String url = new Cmd(CMD_LIGHT_CAP).get().channelEnd(channel).build();
        short cmdId = CmdUtils.cmd902Serial(devId, url);
        addCmdCallbackByCmdId(cmdId, callback);
    }

}
