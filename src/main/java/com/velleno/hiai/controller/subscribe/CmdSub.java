/*
 * Sends the device commands used for push subscription. Each method sends a request through the
 * DevicesManage singleton, receives a short command id, and registers the given callback under
 * that id with the inherited addCmdCallbackByCmdId so the reply reaches it. pushNotify and
 * pushNotifyV2 send "subscribe", the second with a key. The other three send cmd902 GET requests
 * with an empty body to fixed paths.
 */
package com.velleno.hiai.controller.subscribe;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

public class CmdSub extends BaseCmd {
	public CmdSub(CmdManager cmdManager) {
		super(cmdManager);
	}

	private static final String GET_UUID = "GET /Network/P2PV2";
	private static final String GET_ALARM = "GET /Pictures/1/Motion";
	private static final String GET_PEOPLE = "GET /Pictures/1/PeopleDetect";

	public void pushNotify(String did, CmdCallback callback) {
		short cmdId = DevicesManage.getInstance().pushNotify(did, "subscribe");
		addCmdCallbackByCmdId(cmdId, callback);
	}

	public void pushNotifyV2(String did, String key, CmdCallback callback) {
		short cmdId = DevicesManage.getInstance().pushNotify(did, "subscribe", key);
		addCmdCallbackByCmdId(cmdId, callback);
	}

	public void getUUID(String did, CmdSerialCallback callback) {
		short cmdId = DevicesManage.getInstance().cmd902(did, GET_UUID, "");
		addCmdCallbackByCmdId(cmdId, callback);
	}

	public void getAlarm(String did, CmdSerialCallback callback) {
		short cmdId = DevicesManage.getInstance().cmd902(did, GET_ALARM, "");
		addCmdCallbackByCmdId(cmdId, callback);
	}

	public void getPeople(String did, CmdSerialCallback callback) {
		short cmdId = DevicesManage.getInstance().cmd902(did, GET_PEOPLE, "");
		addCmdCallbackByCmdId(cmdId, callback);
	}
}
