/*
 * Reads and writes a device's intercom mode with raw 902 command strings, following the same
 * pattern as the audio commands. The base overloads send through DevicesManage.cmd902, register
 * the callback under the returned id and return that id. The lambda overloads turn the XML reply
 * into an IntercomMode through ModelConverter for reads, and into a SUCCESS, FAILED or TIMEOUT
 * status for writes.
 */
package com.velleno.hiai.kotlin.cmd

import android.content.Intent
import android.os.Handler
import android.util.Log
import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.hiai.kotlin.manager.bean.IntercomMode
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

class CmdIntercom(manager: CmdManager?) : BaseKtCmd(manager) {
    companion object {
        const val TAG = "CmdIntercom"
        const val GET_INTERCOM_MODE = "GET /System/DeviceIntercomMode"
        const val PUT_INTERCOM_MODE = "PUT /System/DeviceIntercomMode"
        const val POST_INTERCOM_MODE = "POST /System/DeviceIntercomMode"
    }

    fun getIntercom(did: String, callback: CmdCallback): Short {
        val cmdId = DevicesManage.getInstance().cmd902(did, GET_INTERCOM_MODE, "")
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    /**
     * Only onResult passes a parsed object. A timeout or any response status passes null, so a
     * caller that sees null cannot tell these cases apart.
     */
    fun getIntercom(did: String, handler: Handler?, callback: (intercomMode: IntercomMode?) -> Unit): Short{
        return getIntercom(did, object : CmdSerialCallback(handler){
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                val intercomMode =
                    ModelConverter.convertXml(responseXml, IntercomMode::class.java)
                Log.i(TAG, "getIntercom:onResult:$responseXml")
                callback.invoke(intercomMode)
                return true
            }

            override fun onTimeOut() {
                Log.i(CmdAudio.TAG, "getIntercom:onTimeOut")
                callback.invoke(null)
            }

            override fun onResponseStatus(
                responseStatus: RESPONSESTATUS?,
                intent: Intent?
            ): Boolean {
                Log.i(CmdAudio.TAG, "getIntercom:onResponseStatus")
                callback.invoke(null)
                return super.onResponseStatus(responseStatus, intent)
            }
        })
    }
    fun setIntercom(did: String, intercomMode: IntercomMode, callback: CmdCallback): Short {
        // The XML body follows a blank line after the request line: "PUT
        // /System/DeviceIntercomMode\r\n\r\n" and then the XML from putIntercomMode. The third
        // cmd902 argument stays empty.
        val path = "$PUT_INTERCOM_MODE\r\n\r\n${PutXMLString.putIntercomMode(intercomMode)}"
        val cmdId = DevicesManage.getInstance().cmd902(did, path, "")
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    /**
     * Wraps the setter with cmdSaveCallback, so the lambda gets 1 for save success, 0 for failure
     * and -1 for timeout.
     */
    fun setIntercom(did: String, intercomMode: IntercomMode, handler: Handler?, callback: (status: Int) -> Unit) =
        setIntercom(did, intercomMode, cmdSaveCallback(handler, callback))


}
