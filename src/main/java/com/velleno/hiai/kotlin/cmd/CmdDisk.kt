/*
 * Requests a device's disk list by sending a 902 GET to /Disk and registering the callback under
 * the returned command id. The id is also returned so the caller can track the request.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdDisk(cmdManager: CmdManager) : BaseCmd(cmdManager) {
    companion object {
        private const val GET_DISK = "/Disk"
        private const val GET_DISK_XML = "DiskList"
    }

    fun getDisk(did: String?, callback: CmdCallback?): Short {
        val cmdId = CmdUtils.cmd902Serial(did, Cmd(GET_DISK).get().build())
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }


}
