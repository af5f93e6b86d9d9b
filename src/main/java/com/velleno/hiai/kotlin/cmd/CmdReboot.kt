/*
 * Sends reboot and factory-reset requests to a device and ties each request's serial to the
 * caller's callback. Local reboot and factory reset build PUT commands on /System paths and send
 * them through cmd902Serial. Remote reboot gets its serial from DevicesManage.remoteReboot
 * instead.
 */
package com.velleno.hiai.kotlin.cmd

import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

/**
 * 设备重启/恢复出厂
 */
class CmdReboot(cmdManager: CmdManager?) : BaseCmd(cmdManager) {
    // 重启设备
    fun reboot(did: String?, callback: CmdCallback?) {
        addCmdCallbackByCmdId(CmdUtils.cmd902Serial(did, Cmd(REBOOT).put().build()), callback)
    }

    // 远程重启设备
    fun remoteReboot(did: String?, callback: CmdCallback?) {
        // Unlike reboot, this serial comes from DevicesManage rather than from a built path
        // command, so the two kinds of reboot go through different senders.
        addCmdCallbackByCmdId(DevicesManage.getInstance().remoteReboot(did), callback)
    }

    // 恢复出厂设置
    fun factoryReset(did: String?, callback: CmdCallback?) {
        // Factory reset, like reboot, is a PUT with no params body.
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(
                did,
                Cmd(FACTORY_RESET).put().build()
            ), callback
        )
    }

    companion object {
        const val REBOOT = "/System/Reboot"
        const val FACTORY_RESET = "/System/FactoryDefaultV2"
    }
}
