/*
 * Static helpers that send motion, people-detect and motion-region requests through
 * CmdUtils.cmd902. The caller's tag is handed to cmd902 along with the built request, and no
 * callback is stored here. Each get/put pair shares one path template, and the put adds the params
 * string.
 */
package com.velleno.hiai.cmd;

public class CmdPictures {

    public static final String CMD_MOTION = "/Pictures/%1$d/Motion";
    public static final String CMD_PEOPLE_DETECT = "/Pictures/%1$d/PeopleDetect";
    /**
     * A sub-path of CMD_MOTION that is still sent as its own request with its own channel slot.
     */
    public static final String CMD_MOTION_REGIONS_V2 = "/Pictures/%1$d/Motion/RegionsV2";

    public static void getMotion(String did, int channel, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_MOTION).get().channel(channel).build(), tag);
    }

    public static void putMotion(String did, int channel, String params, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_MOTION).put().channel(channel).params(params).build(), tag);
    }

    public static void getPeopleDetect(String did, int channel, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_PEOPLE_DETECT).get().channel(channel).build(), tag);
    }

    public static void putPeopleDetect(String did, int channel, String params, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_PEOPLE_DETECT).put().channel(channel).params(params).build(), tag);
    }

    public static void getMotionRegionsV2(String did, int channel, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_MOTION_REGIONS_V2).get().channel(channel).build(), tag);
    }

    public static void putMotionRegionsV2(String did, int channel, String params, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_MOTION_REGIONS_V2).put().channel(channel).params(params).build(), tag);
    }
}
