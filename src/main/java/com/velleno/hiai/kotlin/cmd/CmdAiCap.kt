/*
 * Requests the AI capability resource of a device over the 902 channel, either for the whole
 * device or for one channel. The caller's callback is handed to the base class under the returned
 * command id.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdAiCap(cmdManager: CmdManager?) : BaseCmd(cmdManager) {
    companion object {
        const val CMD_AI_CAP = "/System/AICap"
    }

    fun getAiCap(did: String?, callback: CmdCallback?) {
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(did, Cmd(CMD_AI_CAP).get().build()),
            callback
        )
    }

    /**
     * Differs from getAiCap only by the channelEnd(channel) step in the request builder.
     */
    fun getAiCapByChannel(did: String?, channel: Int, callback: CmdCallback?) {
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(did, Cmd(CMD_AI_CAP).get().channelEnd(channel).build()),
            callback
        )
    }


}
