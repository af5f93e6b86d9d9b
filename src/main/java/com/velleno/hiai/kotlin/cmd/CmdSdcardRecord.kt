/*
 * Reads and writes a device's recording schedule for one channel in two ways. The first pair calls
 * DevicesManage with the channel as a string. The V2 pair builds commands on a channel path and
 * sends them with cmd902Serial. The three methods that have a serial return it so callers can
 * track the request.
 */
package com.velleno.hiai.kotlin.cmd

import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.hiai.kotlin.base.log
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback

/**
 * Sdcard 存储卡相关命令：Record
 */
class CmdSdcardRecord(cmdManager: CmdManager) : BaseCmd(cmdManager) {

    // 获取录像计划
    fun getRecordSchedule(did: String, channel: Int, callback: CmdCallback): Short {
        val serial = DevicesManage.getInstance().getRecordSchedule(did, channel.toString())
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    // 设置录像计划
    fun setRecordSchedule(did: String, channel: Int, curQuality: String, params: String, callback: CmdCallback) {
        DevicesManage.getInstance().setRecordSchedule(did, channel.toString(), curQuality, params)
        // No serial is kept from this call, so the callback is registered under a fixed action
        // string and the method returns nothing.
        addCmdCallback("com.welteren.gcd10000.RET_SET_RECORD_SCHEDULE", callback)
    }

    // 获取录像计划 V2
    fun getRecordScheduleV2(did: String?, channel: Int, callback: CmdSerialCallback?): Short {
        // get() and channel() are chained in the opposite order to the setter, and both feed the
        // same builder before build().
        val serial = CmdUtils.cmd902Serial(did, Cmd(GET_RecordScheduleV2).channel(channel).get().build())
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    // 设置录像计划 V2
    fun setRecordScheduleV2(did: String?, channel: Int, param: String?, callback: CmdCallback): Short {
        // Get and put share the GET_RecordScheduleV2 path, and only put() and the params body tell
        // the two requests apart.
        val cmd = Cmd(GET_RecordScheduleV2).channel(channel).put().params(param).build()
        log("CmdSdcardRecord", "setRecordScheduleV2 :$cmd")
        val serial = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    companion object {
        private const val GET_RecordScheduleV2 = "/Record/%1\$d/RecordScheduleV2"
    }
}
