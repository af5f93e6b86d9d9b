/*
 * Fetches device information in two ways. One asks DevicesManage directly and waits on a broadcast
 * action; the other sends a 902 GET to /System/DeviceInfo and waits on the command id. The lambda
 * overload uses the 902 form and reduces the reply to a software version and a device type name.
 */
package com.velleno.hiai.kotlin.cmd

import android.content.Intent
import android.os.Handler
import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.hiai.gson.EasyGson
import com.velleno.hiai.model.DeviceInfoCGI
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdDeviceInfo(cmdManager: CmdManager?) : BaseCmd(cmdManager) {

    /**
     * 来源于广播
     */
    fun getDeviceInfo(did: String, callback: CmdCallback?): Short {
        val cmdId = DevicesManage.getInstance().getDeviceInfo(did)
        // The callback is registered under the broadcast action string, not under cmdId. The cmdId
        // is only returned to the caller.
        addCmdCallback("com.welteren.gcd10000.RET_DEVICEINFO", callback)
        return cmdId
    }

    /**
     * 来源于cgi 902协议 /System/DeviceInfo
     */
    fun getDeviceInfoCgi(did: String, callback: CmdCallback?): Short {
        val cmdId = DevicesManage.getInstance().cmd902(did, "GET /System/DeviceInfo", "")
        addCmdCallbackByCmdId(cmdId, callback)
        return cmdId
    }


    fun getDeviceInfo(did: String, handler: Handler?, callback: (version: String?, deviceTypeName: String?) -> Unit): Short{
        return getDeviceInfoCgi(did, object : CmdCallback(handler){
            override fun onSuccess(responseXml: String?, intent: Intent): Boolean {
                // The XML reply is converted to JSON and then deserialized. If that yields null,
                // both values are reported as null, the same as on a timeout.
                val deviceInfo: DeviceInfoCGI? = EasyGson.fromJson(ModelConverter.xmlToJson(responseXml),
                    DeviceInfoCGI::class.java)
                if (deviceInfo != null){
                    val softWareVersion = deviceInfo.softWareVersion
                    val deviceTypeName = deviceInfo.deviceTypeName
                    callback.invoke(softWareVersion, deviceTypeName)
                }else{
                    callback.invoke(null, null)
                }
                return true
            }

            override fun onTimeOut() {
                callback.invoke(null, null)
            }
        })
    }
}
