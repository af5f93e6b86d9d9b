/*
 * Asks interface 2 of a device for its list of WiFi access points and keys the callback to the
 * command id.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdWifiAccessPointList extends BaseCmd {

    public static final String CMD_WIFI_ACCESS_POINT_LIST = "/Network/Interfaces/2/WIFIAccessPointList";

    public CmdWifiAccessPointList(CmdManager manager) {
        super(manager);
    }

    public short getWifiAccessPointList(String did, CmdCallback callback) {
        short id = CmdUtils.cmd902Serial(did, new Cmd(CMD_WIFI_ACCESS_POINT_LIST).get().build());
        addCmdCallbackByCmdId(id, callback);
        // Unlike the other commands here, this method also returns the id to the caller.
        return id;
    }
}
