package com.velleno.hiai.cmd;

import com.velleno.hiai.utils.LogUtils;

/**
 * These static helpers register no callback. The reply arrives as a broadcast with the action
 * passed in.
 */
public class CmdAlarm {

    //智能检测-告警配置
    public static final String CMD_POLYGON_CONFIG = "/Alarm/%1$d/PolygonConfig";   //get/put

    //智能检测-计划布防
    public static final String CMD_POLYGON_SCHEDULE = "/Alarm/%1$d/PolygonSchedule";//get/put

    /**
     * 智能检测-告警配置
     * @param devId
     * @param ch 频道
     * @param broadcastAction 广播
     */
    public static void getPolygonConfig (String devId, int ch, String broadcastAction){
        // "%1$d" is replaced by ch, so ch 2 gives "GET /Alarm/2/PolygonConfig".
        String cmd = new Cmd(CMD_POLYGON_CONFIG).get().channel(ch).build();
        LogUtils.e("dev_", "cmd: "+cmd);
        CmdUtils.cmd902(devId, cmd, broadcastAction);
    }

    /**
     * 智能检测-告警配置
     * @param devId
     * @param ch 频道
     * @param broadcastAction 广播
     */
    public static void putPolygonConfig (String devId, int ch, String params, String broadcastAction){
        // channel() runs before params(), so a '%' in the body never reaches String.format.
        String cmd = new Cmd(CMD_POLYGON_CONFIG).put().channel(ch).params(params).build();
        LogUtils.e("dev_", "cmd: "+cmd);
        CmdUtils.cmd902(devId, cmd, broadcastAction);
    }

    /**
     * 智能检测-计划布防
     * @param devId
     * @param ch 频道
     * @param broadcastAction 广播
     */
    public static void getPolygonSchedule (String devId, int ch, String broadcastAction){
        String cmd = new Cmd(CMD_POLYGON_SCHEDULE).get().channel(ch).build();
        CmdUtils.cmd902(devId, cmd, broadcastAction);
    }

    /**
     * 智能检测-计划布防
     * @param devId
     * @param ch 频道
     * @param broadcastAction 广播
     */
    public static void putPolygonSchedule (String devId, int ch, String params, String broadcastAction){
        String cmd = new Cmd(CMD_POLYGON_SCHEDULE).put().channel(ch).params(params).build();
        CmdUtils.cmd902(devId, cmd, broadcastAction);
    }

}
