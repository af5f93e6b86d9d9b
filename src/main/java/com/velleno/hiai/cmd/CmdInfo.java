/*
 * Holds the device-info request text, with its verb included, which CmdConnect.getInfoCgi sends,
 * plus an XML name. It sends no requests itself.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;

/**
 * 设备信息
 */
public class CmdInfo extends BaseCmd {

    public static final String GET_DEV_INFO = "GET /System/DeviceInfo";
    public static final String GET_DEVICEINFO_XML = "DeviceInfo";

    public CmdInfo(CmdManager manager) {
        super(manager);
    }


}
