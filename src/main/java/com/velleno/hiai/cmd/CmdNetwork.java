package com.velleno.hiai.cmd;

import com.velleno.hiai.utils.LogUtils;

/**
 * As in CmdAlarm, no callback is registered; the result is delivered as a broadcast with the
 * action passed in.
 */
public class CmdNetwork {


    //UUID  生成一代设备UUID
    public static final String CMD_P2PV2 = "/Network/P2PV2";//get


    /**
     * 生成一代设备UUID
     * @param devId
     * @param ch 频道
     * @param broadcastAction 广播
     */
    public static void getUUID (String devId, int ch, String broadcastAction){
        String cmd = new Cmd(CMD_P2PV2).get().channel(ch).build();
        LogUtils.e("dev_", "cmd: "+cmd);
        CmdUtils.cmd902(devId, cmd, broadcastAction);
    }


}
