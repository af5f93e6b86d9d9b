/*
 * Drives recorded-video playback on a device and returns replies to callbacks keyed by serial.
 * Most methods call DevicesManage directly, which returns a short serial, then register the
 * callback under it with addCmdCallbackByCmdId. getRecordInfoByMonthCGI instead builds a request
 * with Cmd and sends it through CmdUtils.cmd902Serial. Each method registers after the send,
 * because the serial exists only once the request is issued.
 */
package com.velleno.hiai.cmd;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

import java.util.Map;

public class CmdPlayback extends BaseCmd {

    /**
     * A fixed path with no channel slot; the month query's filters come in the params map.
     */
    private static final String GET_RecordMonth = "/Playback/GetRecordInfoByMonth";
    private static final String GET_RecordScheduleV2 = "/Record/%1$d/RecordScheduleV2";

    public CmdPlayback(CmdManager cmdManager) {
        super(cmdManager);
    }

    public void playbackStart(String did, int startNo, int count, String type,
                              String startTime, String endTime, String recordType,
                              CmdCallback cb) {

        short cmdId = DevicesManage.getInstance().
                playbackStart(did, startNo, count, type, startTime, endTime, recordType);

        addCmdCallbackByCmdId(cmdId, cb);
    }

    public void playbackSeek(String did, String timeStr, CmdCallback cb) {
        short cmdId = DevicesManage.getInstance().playbackSeek(did, timeStr);
        addCmdCallbackByCmdId(cmdId, cb);
    }

    public void playbackInsert(String did, int channel, CmdCallback cb) {
        short cmdId = DevicesManage.getInstance().playbackInsert(did, channel);
        addCmdCallbackByCmdId(cmdId, cb);
    }

    public void playbackRemove(String did, int channel, CmdCallback cb) {
        short cmdId = DevicesManage.getInstance().playbackRemove(did, channel);
        addCmdCallbackByCmdId(cmdId, cb);
    }

    public void getRecordInfoByMonth(String did, int startNo, int count, int year, int month, CmdCallback cb) {
        // The record type is fixed to "all", and year and month are sent as plain decimal strings,
        // e.g. month 3 becomes "3", not "03".
        short cmdId = DevicesManage.getInstance().getRecordinfoByMonth(did, startNo, count, "all", Integer.toString(year), Integer.toString(month));
        addCmdCallbackByCmdId(cmdId, cb);
    }

    public void setplaybackSpeed(String did, int serialNo, String speed, CmdCallback cb) {
        short cmdId = DevicesManage.getInstance().playbackSpeed(did, serialNo, speed);
        addCmdCallbackByCmdId(cmdId, cb);
    }

    /**
     * Only this method in the class returns the serial, so the caller can match the reply itself.
     */
    public short getRecordInfoByMonthCGI(String did, Map<String, String> params, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(GET_RecordMonth).get().params(params).build());
        addCmdCallbackByCmdId(sn, cb);

        return sn;
    }
}
