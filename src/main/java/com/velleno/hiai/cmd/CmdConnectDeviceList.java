/*
 * Asks a device for its configured front-end connection list or for that list's status. Each
 * request is a GET sent through CmdUtils.cmd902Serial, and the caller's callback is registered
 * under the returned command id.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

/**
 * 获取设备配置的前端连接设备信息
 */
public class CmdConnectDeviceList extends BaseCmd {
    /**
     * Neither path has a channel placeholder, so the requests need no channel call before build.
     */
    private static final String GET_CHANNEL_LIST = "/System/FrontConnectDevicetList";//get
    private static final String GET_CHANNEL_STATUS = "/System/FrontConnectDeviceStatusList";//get

    public CmdConnectDeviceList(CmdManager manager) {
        super(manager);
    }

    /**
     * 获取设备配置的前端连接设备
     *
     * @param devId
     * @param callback
     */
    public void getChannelList(String devId, CmdSerialCallback callback) {
        String cmd = new Cmd(GET_CHANNEL_LIST).get().build();
        short cmdId = CmdUtils.cmd902Serial(devId, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
    }

    /**
     * 获取设备配置的前端连接设备状态
     *
     * @param devId
     * @param callback
     */
    public void getChannelListStatus(String devId, CmdSerialCallback callback) {
        String cmd = new Cmd(GET_CHANNEL_STATUS).get().build();
        short cmdId = CmdUtils.cmd902Serial(devId, cmd);
        addCmdCallbackByCmdId(cmdId, callback);
    }

}
