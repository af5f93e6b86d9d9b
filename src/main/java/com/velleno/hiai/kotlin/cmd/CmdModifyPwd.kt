/*
 * Sends password-change requests through DevicesManage, either with the old password or with a
 * token, and reports the outcome. The raw overloads register the callback by a broadcast action
 * name rather than by the returned command id, so a reply is matched by action alone. The lambda
 * overloads turn the reply into an Int code: 1 when the result extra is "ok", 0 for any other or
 * missing result, and -1 on timeout.
 */
package com.velleno.hiai.kotlin.cmd

import android.content.Intent
import android.os.Handler
import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdModifyPwd(manager: CmdManager?) : BaseKtCmd(manager) {
    fun modifyPwd(
        did: String,
        username: String,
        oldPwd: String,
        newPwd: String,
        callback: CmdCallback
    ): Short {
        val cmdId = DevicesManage.getInstance().modifyPwd(did, username, oldPwd, newPwd)
        addCmdCallback("com.welteren.gcd10000.RET_MODIFY_PWD", callback)
        return cmdId
    }


    fun modifyPwd(
        did: String,
        username: String,
        oldPwd: String,
        newPwd: String,
        handler: Handler?,
        callback: (Int) -> Unit
    ): Short {
        val cmdCallback = object : CmdCallback(handler) {
            override fun onSuccess(xml: String?, intent: Intent?): Boolean {
                // A null Intent throws here, and a null result extra counts as failure and yields
                // 0.
                val res = intent!!.getStringExtra("result")
                if ("ok" == res) {
                    callback(1)
                } else {
                    callback(0)
                }
                return true
            }

            override fun onTimeOut() {
                callback(-1)
            }

        }
        return modifyPwd(did, username, oldPwd, newPwd, cmdCallback)
    }


    fun modifyPwdByToken(did: String, token: String, newPwd: String, callback: CmdCallback): Short {
        val cmdId = DevicesManage.getInstance().modifyPwdByToken(did, token, newPwd)
        addCmdCallback("com.welteren.gcd10000.RET_MODIFY_PWD_BY_TOKEN", callback)
        return cmdId
    }

    /**
     * Uses the same 1, 0 and -1 codes as the password overload.
     */
    fun modifyPwdByToken(did: String, token: String, newPwd: String, handler: Handler?, callback: (Int) -> Unit):Short{
        val cmdCallback = object : CmdCallback(handler) {
            override fun onSuccess(xml: String?, intent: Intent?): Boolean {
                val res = intent!!.getStringExtra("result")
                if ("ok" == res) {
                    callback(1)
                } else {
                    callback(0)
                }
                return true
            }

            override fun onTimeOut() {
                callback(-1)
            }

        }
        return modifyPwdByToken(did,token,newPwd,cmdCallback)
    }






}
