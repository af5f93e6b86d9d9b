/*
 * Reads and writes a device's audio stream settings with raw 902 command strings. Each base call
 * sends through DevicesManage.cmd902, registers the callback under the returned id and gives that
 * id back. The lambda overloads wrap that path: reads turn the XML reply into an AUDIO object, and
 * writes report a SUCCESS, FAILED or TIMEOUT status.
 */
package com.velleno.hiai.kotlin.cmd

import android.content.Intent
import android.os.Handler
import android.util.Log
import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.hiai.model.xmlconfig.AUDIO
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS

class CmdAudio(cmdManager: CmdManager?) : BaseKtCmd(cmdManager) {
    companion object {
        const val TAG = "CmdAudio"
        const val GET_AUDIO = "GET /Streams/AudioStream"
        const val PUT_AUDIO = "PUT /Streams/AudioStream"
    }

    fun getAudio(did: String, callback: CmdCallback): Short {
        val cmdId = DevicesManage.getInstance().cmd902(did, GET_AUDIO, "")
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    /**
     * The lambda gets the parsed AUDIO on a result, and null on a timeout or a response status. A
     * null alone therefore does not tell which of these happened.
     */
    fun getAudio(did: String, handler: Handler?, callback: (audio: AUDIO?) -> Unit): Short {
        return getAudio(did, object : CmdSerialCallback(handler) {
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                Log.i(TAG, "getAudio:onResult:$responseXml")
                val audio = XmlUtils.parseAudio(responseXml)
                callback.invoke(audio)
                return true
            }

            override fun onTimeOut() {
                Log.i(TAG, "getAudio:onTimeOut")
                callback.invoke(null)
            }

            override fun onResponseStatus(
                responseStatus: RESPONSESTATUS?,
                intent: Intent?
            ): Boolean {
                Log.i(TAG, "getAudio:onResponseStatus")
                callback.invoke(null)
                // The lambda has already been given null before the base class handles the status
                // and supplies the return value.
                return super.onResponseStatus(responseStatus, intent)
            }
        })
    }


    fun setAudio(did: String, audio: AUDIO, callback: CmdCallback): Short {
        // The request is a request line, a blank line and an XML body: "PUT
        // /Streams/AudioStream\r\n\r\n" followed by the XML built from audio.
        val path = "$PUT_AUDIO\r\n\r\n${PutXMLString.getAudio(audio)}"
        val cmdId = DevicesManage.getInstance().cmd902(did, path, "")
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }

    fun setAudio(did: String, audio: AUDIO, handler: Handler?, callback: (status: Int) -> Unit) =
        setAudio(did, audio, cmdSaveCallback(handler, callback))


}
