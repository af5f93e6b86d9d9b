/*
 * Queries a device's network configuration, network card type and Wi-Fi information through
 * DevicesManage. getNetCfg and getNetCardInfo register their callbacks by broadcast action name.
 * getWifiInfo registers by the returned command id and returns nothing. The lambda overloads check
 * that the reply's DID matches the requested device, then decode the result extras and hand them
 * to the caller.
 */
package com.velleno.hiai.kotlin.cmd

import android.content.Intent
import android.os.Handler
import com.welteren.gcd10000.core.entity.NetworkVO
import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.p6slite.lib.cmd.BaseCmd
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback

class CmdNet(cmdManager: CmdManager?): BaseCmd(cmdManager) {
    fun getNetCfg(did: String, callback: CmdCallback?): Short {
        val cmdId = DevicesManage.getInstance().getNetcfg(did)
        addCmdCallback("com.welteren.gcd10000.RET_GET_NETCFG", callback)
        return cmdId
    }

    fun getNetCfg(
        did: String,
        handler: Handler?,
        mode: String,
        callback: (NetworkVO?, String?) -> Unit
    ): Short {
        val cmdCallback = object : CmdCallback(handler) {
            override fun onSuccess(xml: String?, intent: Intent): Boolean {
                val res = intent.getStringExtra("result")
                val mdid = intent.getStringExtra("DID")
                // Returning false without calling back leaves a reply for another device unhandled
                // here, so the caller only sees its own device.
                if (mdid != did) return false
                if ("ok" == res) {
                    // On "ok" the callback can fire once for each matching entry, or not at all if
                    // the list is missing or nothing matches. For example, entries typed wire and
                    // wireless with mode "wifi" give one call, with the wireless entry and null.
                    val list =
                        intent.getSerializableExtra("network") as List<*>?
                    if (list != null) {
                        for (item in list) {
                            // Any entry that is not a NetworkVO throws ClassCastException.
                            val vo = item as NetworkVO
                            // Cellular modes pass every entry with the mode; otherwise filter by interface type
                            when (mode) {
                                "3G", "4G", "5G" -> {
                                    callback(vo, mode)
                                }
                                "wifi" ->{
                                    if (vo.type == "wireless"){
                                        callback(vo, null)
                                    }
                                }
                                else -> {
                                    if (vo.type == "wire"){callback(vo, null)}
                                }
                            }
                        }
                    }
                } else {
                    callback(null, null)
                }

                return true
            }

            override fun onTimeOut() {
                // A timeout and a non-ok result both report (null, null).
                callback(null,null)
            }

        }
        return getNetCfg(did,cmdCallback)
    }

    fun getNetCardInfo(did: String, callback: CmdCallback?): Short {
        val cmdId = DevicesManage.getInstance().getNetcardInfo(did)
        addCmdCallback("com.welteren.gcd10000.RET_GET_NETWORK_INFO", callback)
        return cmdId
    }

    fun getNetCardInfo(
        did: String,
        handler: Handler?,
        callback: (String?) -> Unit
    ): Short {
        val cmdCallback = object : CmdCallback(handler) {
            override fun onSuccess(xml: String?, intent: Intent): Boolean {
                val res = intent.getStringExtra("result")
                val mdid = intent.getStringExtra("DID")
                if (mdid != did) return false
                if ("ok" == res) {
                    // On "ok", a missing netcardType extra throws rather than reporting null.
                    val type = intent.getStringExtra("netcardType")!!
                    callback(type)
                } else {
                    callback(null)
                }
                return true
            }

            override fun onTimeOut() {
                callback(null)
            }

        }
        return getNetCardInfo(did,cmdCallback)
    }


    /**
     * The command id is not returned, so callers cannot match this request by id.
     */
    fun getWifiInfo(did: String?, mac: String?, callback: CmdCallback?) {
        val cmdId = DevicesManage.getInstance().getWifiInfo(did, mac)
        addCmdCallbackByCmdId(cmdId, callback)
    }





}
