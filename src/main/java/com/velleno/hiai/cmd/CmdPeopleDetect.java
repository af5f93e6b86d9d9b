/*
 * Sends people-detection, stay-time, tracking-schedule, watch-care preset and calibration requests
 * to a device and routes each reply to a caller's callback through the registration methods
 * inherited from BaseCmd. Every request is built the same way: a Cmd is made from a path template,
 * marked get() or put(), given the channel and, for writes, a params string, and build() turns it
 * into the text handed to CmdUtils. The deprecated methods send with cmd902 and register their
 * callback by XML tag name, or by path and channel, before sending. The other methods send with
 * cmd902Serial and register under the returned serial, which exists only after the send, so
 * registration comes second.
 */
package com.velleno.hiai.cmd;

import com.velleno.p6slite.lib.cmd.BaseCmd;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class CmdPeopleDetect extends BaseCmd {

    /**
     * Request path templates, each with a %1$d positional integer slot; every method that uses one
     * of them also calls channel(channel) on the Cmd.
     */
    public static final String CMD_PEOPLE_DETECT = "/Pictures/%1$d/PeopleDetect";
    public static final String CMD_PEOPLE_DETECT_V1 = "/Pictures/%1$d/PeopleDetectV1";
    public static final String CMD_PEOPLE_DETECT_STAY_TIME = "/Pictures/%1$d/PeopleDetectStayTime";
    public static final String CMD_PEOPLE_TRACK_SCHEDULE = "/Pictures/%1$d/PeopleTrackSchedule";
    public static final String CMD_WATCH_CARE_PRESET = "/PTZ/%1$d/WatchCarePreset";
    public static final String CMD_CALIBRATION = "/PTZ/%1$d/Calibration";
    /**
     * Tag names passed to addCmdCallback by the deprecated getters, so their callbacks are keyed
     * by element name instead of by serial.
     */
    public static final String CMD_PEOPLE_DETECT_XML = "PeopleDetect";
    public static final String CMD_PEOPLE_DETECT_V1_XML = "PeopleDetectV1";
    public static final String CMD_PEOPLE_DETECT_STAY_TIME_XML = "PeopleDetectStayTime";
    public static final String CMD_WATCH_CARE_PRESET_XML = "WatchCarePreset";

    public CmdPeopleDetect(CmdManager cmdManager) {
        super(cmdManager);

    }

    @Deprecated
    public void getPeopleDetect(String did, int channel, CmdCallback... cb) {
        // The key is the tag name, not a serial, so the callback can be registered before the
        // request goes out.
        addCmdCallback(CMD_PEOPLE_DETECT_XML, cb);
        CmdUtils.cmd902(did, new Cmd(CMD_PEOPLE_DETECT).get().channel(channel).build());
    }

    @Deprecated
    public void putPeopleDetect(String did, int channel, String params, CmdCallback... cb) {
        // Write replies are registered by path template plus channel, not by tag as in the
        // matching getter.
        addResponseStatusCallback(CMD_PEOPLE_DETECT, channel, cb);
        CmdUtils.cmd902(did, new Cmd(CMD_PEOPLE_DETECT).put().channel(channel).params(params).build());
    }

    @Deprecated
    public void getPeopleDetectV1(String did, int channel, CmdCallback... cb) {
        addCmdCallback(CMD_PEOPLE_DETECT_V1_XML, cb);
        CmdUtils.cmd902(did, new Cmd(CMD_PEOPLE_DETECT_V1).get().channel(channel).build());
    }

    @Deprecated
    public void putPeopleDetectV1(String did, int channel, String params, CmdCallback... cb) {
        addResponseStatusCallback(CMD_PEOPLE_DETECT_V1, channel, cb);
        CmdUtils.cmd902(did, new Cmd(CMD_PEOPLE_DETECT_V1).put().channel(channel).params(params).build());
    }


    /**
     * Returns the serial from cmd902Serial so the caller can correlate the request; the callback
     * is stored under that same serial after the send.
     */
    public short getPeopleDetectByCmdId(String did, int channel, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_PEOPLE_DETECT).get().channel(channel).build());
        addCmdCallbackByCmdId(sn, cb);
        return sn;
    }

    public short putPeopleDetectByCmdId(String did, int channel, String params, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_PEOPLE_DETECT).put().channel(channel).params(params).build());
        addCmdCallbackByCmdId(sn, cb);
        return sn;
    }

    public short getPeopleDetectV1ByCmdId(String did, int channel, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_PEOPLE_DETECT_V1).get().channel(channel).build());
        addCmdCallbackByCmdId(sn, cb);
        return sn;
    }

    public short putPeopleDetectV1ByCmdId(String did, int channel, String params, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_PEOPLE_DETECT_V1).put().channel(channel).params(params).build());
        addCmdCallbackByCmdId(sn, cb);
        return sn;
    }

    /**
     * From here on, each method keeps the serial to itself and returns nothing.
     */
    public void getPeopleDetectStayTime(String did, int channel, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_PEOPLE_DETECT_STAY_TIME).get().channel(channel).build());
        addCmdCallbackByCmdId(sn, cb);
    }

    public void getPeopleTrackSchedule(String did, int channel, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_PEOPLE_TRACK_SCHEDULE).get().channel(channel).build());
        addCmdCallbackByCmdId(sn, cb);
    }

    public void putPeopleTrackSchedule(String did, int channel, String params, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_PEOPLE_TRACK_SCHEDULE).put().channel(channel).params(params).build());
        addCmdCallbackByCmdId(sn, cb);
    }

    public void putStayTime(String did, int channel, String params, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_PEOPLE_DETECT_STAY_TIME).put().channel(channel).params(params).build());
        addCmdCallbackByCmdId(sn, cb);
    }

    public void getWatchCarePreset(String did, int channel, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_WATCH_CARE_PRESET).get().channel(channel).build());
        addCmdCallbackByCmdId(sn, cb);
    }

    public void putWatchCarePreset(String did, int channel, String params, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_WATCH_CARE_PRESET).put().channel(channel).params(params).build());
        addCmdCallbackByCmdId(sn, cb);
    }

    /**
     * A put with no params, so the request carries only the path and channel.
     */
    public void putCalibration(String did, int channel, CmdCallback cb) {
        short sn = CmdUtils.cmd902Serial(did, new Cmd(CMD_CALIBRATION).put().channel(channel).build());
        addCmdCallbackByCmdId(sn, cb);
    }
}
