package com.velleno.hiai.cmd;

public class CmdImages {

    //IR-CUT红外滤光片控制
    public static final String CMD_IRCUT = "/Images/%1$d/IrCutFilter";   //get/put

    /**
     * IR-CUT
     * @param devId
     * @param ch 频道
     * @param broadcastAction 广播
     */
    public static void getIrcutFilter (String devId, int ch, String broadcastAction){
        String cmd = new Cmd(CMD_IRCUT).get().channel(ch).build();
        CmdUtils.cmd902(devId, cmd, broadcastAction);
    }

    /**
     * IR-CUT
     * @param devId
     * @param ch 频道
     * @param broadcastAction 广播
     */
    public static void putIrcutFilter (String devId, int ch, String params, String broadcastAction){
        // Channel 0 gives "PUT /Images/0/IrCutFilter", then a blank line and params. The reply
        // comes back by broadcast.
        String cmd = new Cmd(CMD_IRCUT).put().channel(ch).params(params).build();
        CmdUtils.cmd902(devId, cmd, broadcastAction);
    }

}
