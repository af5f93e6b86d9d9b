/*
 * Sends any 902 request built from a method, a path and a parameter string, and registers the
 * callback under the returned command id.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdCommon(cmdManager: CmdManager?) : BaseCmd(cmdManager) {

    fun sendCommonCmd(
        did: String,
        method: String,
        path: String,
        param: String,
        callback: CmdCallback?
    ) {
        // Matching ignores case, so "get" builds a GET. Any other method, such as "DELETE",
        // becomes "DELETE /path" exactly as passed, and param is used only by POST and PUT.
        val cmd = when (method.uppercase()) {
            "GET" -> Cmd(path).get().build()
            "POST" -> Cmd(path).post().params(param).build()
            "PUT" -> Cmd(path).put().params(param).build()
            else -> "$method $path"
        }
        addCmdCallbackByCmdId(CmdUtils.cmd902Serial(did, cmd), callback)
    }
}
