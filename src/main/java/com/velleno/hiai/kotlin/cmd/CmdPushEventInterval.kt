/*
 * Reads and writes a device's push event interval for one channel. Each method builds a path
 * command with Cmd, sends it through CmdUtils.cmd902Serial and registers the callback under the
 * returned serial, so the reply is routed back to that caller.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdPushEventInterval(cmdManager: CmdManager?) : BaseCmd(cmdManager) {
    fun getPushEventInterval(did: String?, channel: Int, callback: CmdCallback?) {
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(
                did, Cmd(CMD_PUSH_EVENT_INTERVAL).get().channel(channel).build()
            ), callback
        )
    }

    fun putPushEventInterval(did: String?, channel: Int, params: String?, callback: CmdCallback?) {
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(
                did,
                Cmd(CMD_PUSH_EVENT_INTERVAL).put().channel(channel).params(params).build()
            ), callback
        )
    }

    companion object {

        /**
         * The %1$d slot is a positional integer placeholder in format-string syntax, and
         * channel(channel) supplies the only value for it.
         */
        const val CMD_PUSH_EVENT_INTERVAL = "/System/%1\$d/PushEventInterval"
    }
}
