package com.velleno.hiai.kotlin.cmd

import android.content.Intent
import android.os.Handler
import android.util.Log
import com.welteren.gcd10000.core.global.DevicesManage
import com.velleno.hiai.model.xmlconfig.DST
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.model.xmlconfig.TIME
import com.velleno.hiai.model.xmlconfig.TIME_NTP
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.callback.CmdCallback
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS
import java.util.GregorianCalendar

/**
 * Reads and writes a device's clock, NTP and DST settings by sending raw GET and PUT request
 * strings through DevicesManage.cmd902 and keying each reply's callback by the returned serial.
 * Each setting has a base method that takes a CmdCallback and an overload that takes a Handler and
 * a lambda. The getter overloads wrap the reply in a CmdSerialCallback that parses the XML and
 * passes null on timeout or on a status response. The setter overloads reuse cmdSaveCallback from
 * the base class. Device system time instead uses getDeviceSysTime, a callback keyed by a
 * broadcast action, and intent extras.
 */
class CmdTime(cmdManager: CmdManager?) : BaseKtCmd(cmdManager) {
    /**
     * 通过 CmdCallback 回调来处理
     */
    fun getTime(did: String, callback: CmdCallback): Short {
        val serial = DevicesManage.getInstance().cmd902(did, GET_TIME, "")
        // The serial both keys the callback and is returned, so the caller can match or track the
        // request.
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    /**
     * 通过 CmdSerialCallback 回调来处理，解析出 TIME；超时或返回状态时回调 null
     */
    fun getTime(did: String, handler: Handler?, callback: (TIME?) -> Unit): Short {
        return getTime(did, object : CmdSerialCallback(handler) {
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                Log.i(TAG, "getTime:onResult:$responseXml")
                // parseTime returns a nullable TIME, so the lambda can also receive null here, not
                // only on timeout or status.
                val time: TIME? = XmlUtils.parseTime(responseXml)
                callback.invoke(time)
                return true
            }

            override fun onTimeOut() {
                Log.i(TAG, "getTime:onTimeOut")
                callback.invoke(null)
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                Log.i(TAG, "getTime:onResponseStatus")
                // The lambda gets null before the base class handles the status, so callers see a
                // status reply as a failed read.
                callback.invoke(null)
                return super.onResponseStatus(responsestatus, intent)
            }
        })
    }

    /**
     * 设置设备时间
     */
    fun setTime(did: String, time: TIME, callback: CmdCallback): Short {
        // The request line, an empty line and then the XML body are joined with CRLF in an
        // HTTP-style layout, for example "PUT /System/Time\r\n\r\n" followed by the getTimeXml
        // output.
        val cmd = PUT_TIME + "\r\n" + "\r\n" + PutXMLString.getTimeXml(time)
        val serial = DevicesManage.getInstance().cmd902(did, cmd, "")
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    fun setTime(did: String, time: TIME, handler: Handler?, callback: (Int?) -> Unit): Short {
        // cmdSaveCallback from BaseKtCmd turns the handler and the Int lambda into the CmdCallback
        // that the base setter needs.
        return setTime(did, time, cmdSaveCallback(handler, callback))
    }

    /**
     * 获取NTP
     */
    fun getNTP(did: String, callback: CmdCallback): Short {
        val serial = DevicesManage.getInstance().cmd902(did, GET_NTP, "")
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    fun getNTP(did: String, handler: Handler?, callback: (TIME_NTP?) -> Unit): Short {
        // Mirrors the TIME overload without logging: the parsed TIME_NTP or null on timeout or
        // status.
        return getNTP(did, object : CmdSerialCallback(handler) {
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                val timeNTP = XmlUtils.parseNTP(responseXml)
                callback.invoke(timeNTP)
                return true
            }

            override fun onTimeOut() {
                callback.invoke(null)
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                callback.invoke(null)
                return super.onResponseStatus(responsestatus, intent)
            }
        })
    }

    /**
     * 设置NTP
     */
    fun setNTP(did: String, ntp: TIME_NTP, callback: CmdCallback): Short {
        // Uses the same request-line, empty-line, XML-body layout as setTime.
        val cmd = PUT_NTP + "\r\n" + "\r\n" + PutXMLString.getTimeNTPXml(ntp)
        val serial = DevicesManage.getInstance().cmd902(did, cmd, "")
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    fun setNTP(did: String, ntp: TIME_NTP, handler: Handler?, callback: (Int?) -> Unit): Short {
        return setNTP(did, ntp, cmdSaveCallback(handler, callback))
    }

    /**
     * 查询DST
     */
    fun getDST(did: String, callback: CmdCallback): Short {
        val serial = DevicesManage.getInstance().cmd902(did, GET_DST, "")
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    fun getDST(did: String, handler: Handler?, callback: (DST?) -> Unit): Short {
        return getDST(did, object : CmdSerialCallback(handler) {
            override fun onResult(responseXml: String?, intent: Intent?): Boolean {
                // parseDST yields the value passed on, so a reply it cannot read can reach the
                // lambda as null.
                val dst = XmlUtils.parseDST(responseXml)
                callback.invoke(dst)
                return true
            }

            override fun onTimeOut() {
                callback.invoke(null)
            }

            override fun onResponseStatus(responsestatus: RESPONSESTATUS?, intent: Intent?): Boolean {
                callback.invoke(null)
                return super.onResponseStatus(responsestatus, intent)
            }
        })
    }

    /**
     * 设置DST
     */
    fun putDST(did: String, dst: DST, callback: CmdCallback): Short {
        // Uses the same CRLF layout as setTime, with the DST XML as the body.
        val cmd = PUT_DST + "\r\n" + "\r\n" + PutXMLString.getTimeDSTXml(dst)
        val serial = DevicesManage.getInstance().cmd902(did, cmd, "")
        addCmdCallbackByCmdId(serial, callback)
        return serial
    }

    fun putDST(did: String, dst: DST, handler: Handler?, callback: (Int?) -> Unit): Short {
        return putDST(did, dst, cmdSaveCallback(handler, callback))
    }

    /**
     * 获取设备时间
     */
    fun getDeviceSysTime(did: String, callback: CmdCallback): Short {
        // The callback is registered under a fixed action rather than this serial, so onSuccess
        // below must filter replies by DID.
        val serial = DevicesManage.getInstance().getDeviceSysTime(did)
        addCmdCallback("com.welteren.gcd10000.RET_GET_DEVICETIME", callback)
        return serial
    }

    fun getDeviceSysTime(did: String, handler: Handler?, callback: (String?) -> Unit): Short {
        // A plain CmdCallback is used because the result arrives in intent extras, not as XML to
        // parse.
        return getDeviceSysTime(did, object : CmdCallback(handler) {
            override fun onTimeOut() {
                callback.invoke(null)
            }

            override fun onSuccess(responseXml: String?, intent: Intent): Boolean {
                val result = intent.getStringExtra("result")
                val DID = intent.getStringExtra("DID")
                // A reply for another device returns false without calling the lambda, because
                // callbacks on this action are not tied to one request.
                if (DID != did) return false
                // Any result other than "ok" returns true and calls the lambda with null.
                if (result == "ok") {
                    // The non-null cast throws if the time extra is missing or is not a
                    // GregorianCalendar.
                    val calender = intent
                        .getSerializableExtra("time") as GregorianCalendar
                    val zone = calender.timeZone
                    // rawOffset is in milliseconds and leaves out daylight saving, which the
                    // device sets separately through DST. Hours and minutes are taken apart, so
                    // +5:30 (19800000) gives "5" and "30".
                    val timezoneOffsetZ = zone.rawOffset
                    val gmtString = (timezoneOffsetZ / 3600000).toString()
                    // abs keeps the minutes positive for negative zones, so -3:30 (-12600000)
                    // gives "-3" and "30", and padStart turns 0 into "00".
                    val gmtMinutes = Math.abs(timezoneOffsetZ / 60000 % 60).toString().padStart(2, '0')
                    Log.e(TAG, "gmtString:$gmtString")
                    callback.invoke(
                        if (timezoneOffsetZ >= 0) {
                            // A two-digit hour covers +10 and above and is used as is, while a
                            // single digit gets a leading zero, so +8 gives "GMT +08:00".
                            if (gmtString.length == 2) "GMT +$gmtString:$gmtMinutes"
                            else "GMT +0$gmtString:$gmtMinutes"
                        } else {
                            // The sign is stripped before padding, so -5 gives "GMT -05:00". An
                            // offset between -1h and 0 divides to "0" and gives "GMT -00:MM".
                            val gmtInt = -(gmtString.toInt())
                            // -10 hours gives gmtInt 10 and "GMT -10:00".
                            if (gmtInt >= 10) "GMT -$gmtInt:$gmtMinutes"
                            else "GMT -0$gmtInt:$gmtMinutes"
                        }
                    )
                } else {
                    callback.invoke(null)
                }
                return true
            }
        })
    }

    companion object {
        const val TAG = "CmdTime"
        /**
         * These constants are full request lines with method and path, unlike the path-only
         * constants passed to Cmd in the other command classes.
         */
        const val GET_TIME = "GET /System/Time"
        const val PUT_TIME = "PUT /System/Time"
        const val GET_NTP = "GET /System/NTP"
        const val PUT_NTP = "PUT /System/NTP"
        const val GET_DST = "GET /System/DST"
        const val PUT_DST = "PUT /System/DST"
    }
}
