/*
 * Sends a transfer request to a device as a PUT on /System/TransferRequest with caller-supplied
 * params and registers the callback under the returned serial. A companion helper turns text
 * content into a single-line Base64 string for use as such a params body.
 */
package com.velleno.hiai.kotlin.cmd

import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.hiai.kotlin.base.log
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

/**
 * 转发功能
 */
class CmdTransferRequest(cmdManager: CmdManager?) : BaseCmd(cmdManager) {
    /**
     * 提交转发请求
     */
    fun putTransferRequestInfoByCmdId(did: String?, params: String?, callback: CmdCallback?) {
        // The request is a PUT with params and no channel, unlike the channel-based commands.
        addCmdCallbackByCmdId(
            CmdUtils.cmd902Serial(
                did, Cmd(CMD_TRANSFER_REQUEST)
                    .put().params(params).build()
            ), callback
        )
    }

    companion object {
        /** 转发功能  */
        const val CMD_TRANSFER_REQUEST = "/System/TransferRequest"
        const val CMD_TRANSFER_REQUEST_XML = "TransferReponseInfo"

        // Base64 编码后去掉换行
        fun getParamsBody(content: String): String {
            log("TransferReq", "content: $content")
            // toByteArray uses UTF-8, and Base64.DEFAULT breaks its output into lines of 76
            // characters; the replace strips every newline so the body stays on one line.
            val transferReq = content.toByteArray()
                .let { bytes -> android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT) }
                .replace("\n".toRegex(), "")
            return transferReq
        }
    }
}
