/*
 * Reads and writes polygon alarm settings under the Alarm path: the polygon configuration and its
 * schedule, each for a channel the caller chooses. Each method builds a GET or PUT Cmd and sends
 * it with CmdUtils.cmd902Serial. It registers the callback under the returned command id before
 * returning that id, so each reply reaches the callback for its own request.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdPolygonConfig(cmdManager: CmdManager) : BaseCmd(cmdManager) {
    companion object {
        const val CMD_POLYGON_CONFIG = "/Alarm/%1\$d/PolygonConfig"
        const val CMD_POLYGON_SCHEDULE = "/Alarm/%1\$d/PolygonSchedule"
    }

    fun getPolygonConfig(did: String?, channel: Int, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_POLYGON_CONFIG).get().channel(channel).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    fun putPolygonConfig(did: String?, channel: Int, params: String?, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_POLYGON_CONFIG).put().channel(channel).params(params).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    fun getPolygonSchedule(did: String?, channel: Int, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_POLYGON_SCHEDULE).get().channel(channel).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    /**
     * The schedule body passes through unchanged, in whatever format the device expects for
     * PolygonSchedule.
     */
    fun putPolygonSchedule(did: String?, channel: Int, params: String?, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_POLYGON_SCHEDULE).put().channel(channel).params(params).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }
}
