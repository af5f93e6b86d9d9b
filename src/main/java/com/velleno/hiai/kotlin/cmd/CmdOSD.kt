/*
 * Reads and writes single-line OSD settings and the MultiOSDV2 settings for a channel the caller
 * chooses. Every method builds a GET or PUT Cmd and sends it with CmdUtils.cmd902Serial. It
 * registers the callback under the returned command id, which it also returns.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdOSD(cmdManager: CmdManager?) : BaseCmd(cmdManager) {
    companion object {
        const val CMD_OSD = "/Pictures/%1\$d/OSD"
        const val RESPONSE_OSD = "OSD"
        const val TAG_OSD = "OSD"
        /**
         * The V2 path pairs with the response name MultiOSDV2 and the tag MultiLineOSD, which
         * differ from each other, unlike the single-line OSD pair.
         */
        const val CMD_MULTI_OSD_V2 = "/Pictures/%1\$d/MultiOSDV2"
        const val RESPONSE_MULTI_OSD_V2 = "MultiOSDV2"
        const val TAG_MULTI_OSD_V2 = "MultiLineOSD"
    }

    fun getOSD(did: String?, channel: Int, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_OSD).get().channel(channel).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    fun putOSD(did: String?, channel: Int, params: String?, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_OSD).put().channel(channel).params(params).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    fun getMultiOSDV2(did: String?, channel: Int, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_MULTI_OSD_V2).get().channel(channel).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    /**
     * params is sent unchanged as the PUT body, and nothing here validates it.
     */
    fun putMultiOSDV2(did: String?, channel: Int, params: String?, callback: CmdCallback?): Short {
        val cmd = Cmd(CMD_MULTI_OSD_V2).put().channel(channel).params(params).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }
}
