/*
 * Gets and sets a channel's image quality by calling DevicesManage directly instead of building a
 * path command. Each method registers the same callback twice: once under a reply action string
 * and once under the returned command id.
 */
package com.velleno.hiai.cmd;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdVideoQuality extends BaseCmd {

    public CmdVideoQuality(CmdManager manager) {
        super(manager);
    }

    public void getQuality(String did, int channel, CmdCallback callback) {
        // The channel is passed here as a string, while setQuality passes it as an int.
        short id = DevicesManage.getInstance().getDeviceImageQuality(did, channel + "");
        addCmdCallback("com.welteren.gcd10000.RET_GET_DEVICEQUALITY", callback);
        addCmdCallbackByCmdId(id, callback);
    }

    public void setQuality(String did, int channel, String quality, CmdCallback callback) {
        short id = DevicesManage.getInstance().setDeviceImageQuality(did, channel, quality);
        addCmdCallback("com.welteren.gcd10000.RET_SET_DEVICEQUALITY", callback);
        addCmdCallbackByCmdId(id, callback);
    }
}
