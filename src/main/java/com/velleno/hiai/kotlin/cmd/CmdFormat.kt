/*
 * Issues a 902 PUT to /Record/Format/Call for a device and registers the callback under the
 * command id. Unlike the disk query, the id is not returned to the caller.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdFormat(cmdManager: CmdManager) : BaseCmd(cmdManager) {
    companion object {
        private const val PUT_FORMAT = "/Record/Format/Call"
        private const val PUT_FORMAT_XML = "ResponseStatus"
    }

    fun putFormat(did: String, callback: CmdCallback) {
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(did, Cmd(PUT_FORMAT).put().build()),
            callback
        )
    }


}
