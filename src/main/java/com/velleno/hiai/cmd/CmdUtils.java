package com.velleno.hiai.cmd;

import com.welteren.gcd10000.core.global.DevicesManage;

/**
 * Static helpers that forward commands to the DevicesManage singleton.
 */
public class CmdUtils {

    /**
     * 不带回调&广播
     *
     * @param did
     * @param cmd
     */
    public static void cmd902(String did, String cmd) {
        // Sends with an empty tag and drops the returned serial id, so no reply can be matched to
        // a caller.
        DevicesManage.getInstance().cmd902(did, cmd, "");// 不带返回
    }

    /**
     * 通用发送 CMD
     *
     * @param did
     * @param cmd
     * @param broadcast
     */
    public static void cmd902(String did, String cmd, String broadcast) {
        cmd902(did, cmd, broadcast, broadcast);
    }

    /**
     * 通用发送 CMD
     *
     * @param did
     * @param cmd
     * @param broadcast
     * @param tag
     */
    public static void cmd902(String did, String cmd, String broadcast, String tag) {
        DevicesManage.getInstance().cmd902(did, cmd, tag);
    }

    /**
     * 通用发送 CMD
     *
     * @param did
     * @param cmd
     * @param WHAT_TAG
     * @param channel
     */
    @Deprecated
    public static void cmd902(String did, String cmd, String WHAT_TAG, int channel) {
        DevicesManage.getInstance().cmd902(did, cmd, WHAT_TAG, channel);
    }

    /**
     * 通用发送 CMD
     *
     * @param did
     * @param cmd
     */
    public static short cmd902Serial(String did, String cmd) {
        // The returned short is the serial id that callers pass to addCmdCallbackByCmdId to match
        // the reply.
        return DevicesManage.getInstance().cmd902(did, cmd, "");
    }
}
