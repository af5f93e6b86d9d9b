/*
 * Reads and writes motion-detection settings and their V2 region set for a channel the caller
 * chooses. Each method builds a GET or PUT Cmd for one of the two paths and sends it through
 * CmdUtils.cmd902Serial. It registers the callback under the returned command id, which it also
 * returns. PUT bodies pass through exactly as given, with no checks here.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdMotion(cmdManager: CmdManager) : BaseCmd(cmdManager) {
    companion object {
        const val CMD_MOTION = "/Pictures/%1\$d/Motion"
        const val CMD_MOTION_REGIONS_V2 = "/Pictures/%1\$d/Motion/RegionsV2"
    }

    fun getMotion(did: String?, channel: Int, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_MOTION).get().channel(channel).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    fun putMotion(did: String?, channel: Int, params: String?, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_MOTION).put().channel(channel).params(params).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    fun getMotionRegionsV2(did: String?, channel: Int, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_MOTION_REGIONS_V2).get().channel(channel).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    /**
     * params must already be the request body the device expects, and a null is forwarded as is.
     */
    fun putMotionRegionsV2(did: String?, channel: Int, params: String?, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_MOTION_REGIONS_V2).put().channel(channel).params(params).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }
}
