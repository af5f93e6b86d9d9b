/*
 * Reads and writes a device's IR-cut filter setting over the serial command path, always on
 * channel 1. Each call builds a GET or PUT request for the IrCutFilter path and sends it with
 * CmdUtils.cmd902Serial. It registers the callback under the returned command id, so the reply is
 * routed back, and also returns that id. The lambda overloads wrap a caller function in a callback
 * posted to the given Handler.
 */
package com.velleno.hiai.kotlin.cmd

import android.content.Intent
import android.os.Handler
import android.util.Log
import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.IRCUT
import com.velleno.hiai.utils.device.IrcutUtils
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

class CmdIrCutKtFilter(manager: CmdManager?) : BaseKtCmd(manager) {
    companion object {
        /**
         * The backslash keeps Kotlin from reading $d as a string template, so the literal %1$d
         * placeholder reaches the command builder.
         */
        const val CMD_IRCUT = "/Images/%1\$d/IrCutFilter"
        const val TAG = "CmdIrCutKtFilter"
    }

    fun getIrCutFilter(did: String, callback: CmdSerialCallback): Short {
        val cmd = Cmd("/Images/%1\$d/IrCutFilter").get().channel(1).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId,callback)
        return cmdId
    }





    /**
     * The caller gets the parsed IRCUT on success, and null on both an error status and a timeout,
     * so the value alone cannot tell those two apart.
     */
    fun getIrCutFilter(did: String, handler: Handler?, callback: (IRCUT?) -> Unit):Short{
        val cmdCallback = object :
            CmdSerialCallback(handler) {
            override fun onResult(xml: String?, intent: Intent?): Boolean {
                Log.i(TAG, "getIrCut:$xml")
                val ircut: IRCUT? = ModelConverter.convertXml(xml, IRCUT::class.java)
                callback(ircut)
                return true
            }

            override fun onResponseStatus(status: RESPONSESTATUS?, intent: Intent?): Boolean {
                Log.i(TAG, "getIrCut:onResponseStatus")
                callback(null)
                return super.onResponseStatus(status, intent)
            }

            override fun onTimeOut() {
                Log.i(TAG, "getIrCut:onTimeOut")
                callback(null)
                super.onTimeOut()
            }
        }
        return getIrCutFilter(did,cmdCallback)
    }

    fun setIrCutFilter(did: String, irCut: IRCUT, callback: CmdCallback): Short {
        // The setting is serialized to XML by IrcutUtils and sent as the PUT body.
        val xml = IrcutUtils.getIrcutXML(irCut)
        val cmd = Cmd("/Images/%1\$d/IrCutFilter").put().channel(1).params(xml).build()
        val cmdId = CmdUtils.cmd902Serial(did, cmd)
        addCmdCallbackByCmdId(cmdId,callback)
        return cmdId
    }

    /**
     * The Int result is whatever cmdSaveCallback reports; this overload adds no handling of its
     * own.
     */
    fun setIrCutFilter(did: String, irCut: IRCUT, handler: Handler?, callback: (Int) -> Unit):Short{
        return setIrCutFilter(did,irCut,cmdSaveCallback(handler,callback))
    }






}
