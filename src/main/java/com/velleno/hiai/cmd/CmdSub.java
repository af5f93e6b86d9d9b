/*
 * Subscribes to device push notifications and fetches P2P, motion and people-detect settings by
 * calling DevicesManage directly. The subscription callback is registered under a fixed notify
 * message name after the subscribe call. The three getters register under the serial that
 * DevicesManage.cmd902 returns.
 */
package com.velleno.hiai.cmd;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

public class CmdSub extends BaseCmd {
    /**
     * Complete request lines with the GET method, and for two of them channel 1, already included;
     * they are passed to cmd902 with an empty third argument instead of being built with Cmd.
     */
    private static final String GET_UUID = "GET /Network/P2PV2";
    private static final String GET_ALARM = "GET /Pictures/1/Motion";
    private static final String GET_PEOPLE = "GET /Pictures/1/PeopleDetect";

    public CmdSub(CmdManager cmdManager) {
        super(cmdManager);
    }

    public void pushNotify(String did, CmdCallback cb) {
        DevicesManage.getInstance().pushNotify(did, "subscribe");
        addCmdCallback("com.welteren.gcd10000.RET_MSG_NOTIFY", cb);
    }

    public void getUUID(String did, CmdSerialCallback cb) {

        short cmdid = DevicesManage.getInstance().cmd902(did, GET_UUID, "");
        addCmdCallbackByCmdId(cmdid, cb);
    }

    public void getAlarm(String did, CmdSerialCallback cb) {

        short cmdid = DevicesManage.getInstance().cmd902(did, GET_ALARM, "");
        addCmdCallbackByCmdId(cmdid, cb);
    }

    public void getPeople(String did, CmdSerialCallback cb) {

        short cmdid = DevicesManage.getInstance().cmd902(did, GET_PEOPLE, "");
        addCmdCallbackByCmdId(cmdid, cb);
    }
}
