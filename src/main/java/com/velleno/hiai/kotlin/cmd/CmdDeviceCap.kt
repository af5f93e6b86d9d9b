/*
 * Asks a device for its capability resource over the 902 channel, optionally limited to one
 * channel. The caller's callback is registered under the id that the send returns.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdDeviceCap(cmdManager: CmdManager?) : BaseCmd(cmdManager) {
    companion object {
        const val CMD_DEVICE_CAP = "/System/DeviceCap"
    }

    fun getDeviceCapByCmdId(did: String?, callback: CmdCallback?) {
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(did, Cmd(CMD_DEVICE_CAP).get().build()),
            callback
        )
    }

    /**
     * Sends the same request as the overload above, with channelEnd(channel) added to the builder.
     */
    fun getDeviceCapByCmdId(did: String?, channel: Int, callback: CmdCallback?) {
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(did, Cmd(CMD_DEVICE_CAP).get().channelEnd(channel).build()),
            callback
        )
    }


}
