/*
 * Builds cloud-upgrade CGI requests for one device and registers a callback for each. Every public
 * method follows the same path. It creates a Cmd from a path in the companion object, sets the
 * verb and params, and calls build. It then passes the device id and request to
 * CmdUtils.cmd902Serial and hands that result to addCmdCallbackByCmdId, inherited from BaseCmd
 * with the CmdManager given to the constructor. The class keeps no state of its own, so calls are
 * independent of each other.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.hiai.kotlin.base.log
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

/**
 * 云升级API:CGI命令接口
 */
class CmdUpdate(cmdManager: CmdManager) : BaseCmd(cmdManager) {

    /**
     * The params arrive as a prebuilt string. Only this request is written to the log.
     */
    fun putUpdateServer(did: String, params: String, callback: CmdCallback) {
        val request = Cmd(UPDATESERVER)
            .put()
            .params(params)
            .build()
        log(msg = " cmd : $request")
        val cmd = CmdUtils.cmd902Serial(did, request)
        addCmdCallbackByCmdId(cmd, callback)
    }

    fun getUpdateList(did: String, callback: CmdCallback) {
        val map: MutableMap<String, String> = HashMap()
        // The firmware list is always requested with VersionType "default". The caller cannot
        // choose another value.
        map["VersionType"] = "default"
        val request = Cmd(UPDATELIST)
            .params(map)
            .get()
            .build()
        val cmd = CmdUtils.cmd902Serial(did, request)
        addCmdCallbackByCmdId(cmd, callback)
    }

    fun putDownStart(did: String, param: String, callback: CmdCallback) {
        val request = Cmd(PUT_DOWNSTART)
            .put()
            .params(param)
            .build()
        val cmd = CmdUtils.cmd902Serial(did, request)
        addCmdCallbackByCmdId(cmd, callback)
    }

    fun gutDownState(did: String, param: Map<String, String>, callback: CmdCallback) {
        val request = Cmd(GET_DOWNSTATE)
            .get()
            .params(param)
            .build()
        val cmd = CmdUtils.cmd902Serial(did, request)
        addCmdCallbackByCmdId(cmd, callback)
    }

    /**
     * Only UPDATESERVER is public. Code outside this class can refer to it, but not to the other
     * paths.
     */
    companion object {
        /**
         * 更新服务器地址配置
         */
        const val UPDATESERVER = "/System/CloudUpgradeServerInfo"

        /**
         * 固件版本列表
         */
        private const val UPDATELIST = "/System/CloudUpgradeFirmwareList"

        /**
         * 开始下载
         */
        private const val PUT_DOWNSTART = "/System/CloudUpgradeDownloadStart"

        /**
         * 取消下载
         */
        private const val PUT_DOWNTERM = "/System/CloudUpgradeDownloadTerminate"

        /**
         * 获取下载状态
         */
        private const val GET_DOWNSTATE = "/System/CloudUpgradeDownloadStatus"

        /**
         * 启动升级
         */
        private const val PUT_UPGRADE = "/System/CloudUpgradeStartUpgrade"
    }
}
