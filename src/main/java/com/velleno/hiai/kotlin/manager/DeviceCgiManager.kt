/*
 * Wraps the steps of adding, binding and managing a device as callback calls whose first argument
 * is RESULT_SUCCESS, RESULT_FAILED or RESULT_TIMEOUT. Device-side calls send a request through
 * DevicesManage, DeviceUtils or CmdUtils and register a listener with the shared CmdManager. Each
 * listener is keyed either by a reply action string or by the Short command id the send returned,
 * and is built on the shared Handler. Server-side calls go through DeviceHttp and map EasyCallBack
 * replies onto the same result codes. bindDevice yields a BindBean holding an sCode, and
 * setDeviceBindConfig takes an sCode to write to the device.
 */
package com.velleno.hiai.kotlin.manager

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.welteren.gcd10000.core.entity.NetworkVO
import com.welteren.gcd10000.core.global.DevicesManage
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.cmd.Cmd
import com.velleno.hiai.cmd.CmdUtils
import com.velleno.hiai.gson.EasyGson
import com.velleno.hiai.http.EasyCallBack
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.base.logToSDCard
import com.velleno.hiai.kotlin.cmd.CmdDeviceInfo
import com.velleno.hiai.kotlin.manager.bean.AuthV1Bean
import com.velleno.hiai.kotlin.manager.bean.BindBean
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.kotlin.manager.body.AuthV1Body
import com.velleno.hiai.kotlin.manager.body.AuthV2Body
import com.velleno.hiai.model.BindConfig
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.model.DeviceInfoCGI
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.LoginDataUtils
import com.velleno.hiai.utils.RegexUtil
import com.velleno.hiai.utils.XmlUtils
import com.velleno.p6slite.lib.cmd.CmdManager
import com.velleno.p6slite.lib.cmd.Utils
import com.velleno.p6slite.lib.cmd.callback.CmdCallback
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS
import org.json.JSONObject

/**
 * Keeps no request state of its own: the CmdManager holds every pending reply listener and the
 * Handler is handed to each listener it creates. Two requests waiting on the same action string
 * are told apart only by the DID checks inside their listeners.
 */
class DeviceCgiManager(private val mCmdManager: CmdManager,private val mCmdHandler: Handler)
{
    companion object {
        /**
         * Prefixes every line written by log, both in the tagged log and on the SD card.
         */
        const val TAG = "addDevice"
        /**
         * Result codes passed as the first callback argument; RESULT_TIMEOUT is sent only from
         * onTimeOut handlers in this class.
         */
        const val RESULT_SUCCESS = 1
        const val RESULT_FAILED = 0
        const val RESULT_TIMEOUT = -1
        /**
         * Device path shared by getBindConfig, which reads it with get(), and setDeviceBindConfig,
         * which writes it with put() and an XML body.
         */
        const val CMD_DEVICE_BIND_CONFIG = "/System/DeviceBindConfig"
    }

    /**
     * Every message goes to two places, the tagged log and the SD card log; a null message is
     * written to the SD card as the text "null".
     */
    fun log(msg: Any?) {
        log(TAG, msg)
        logToSDCard("$TAG:${msg ?: "null"}")
    }

    /**
     * The state listener is registered before DeviceUtils sends the query, so a reply that comes
     * back at once already has a listener waiting. Only a reply whose DID equals did reaches the
     * callback; replies for other devices are passed over.
     */
    fun checkDeviceStatus(did: String, isWifi: Boolean = false, callback:(Int, Int) -> Unit) {
        mCmdManager.addCmdCallbackWithClear(
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            object : CmdCallback(mCmdHandler) {
                override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                    val tmpDID: String? = intent?.getStringExtra("DID")
                    // A missing status extra, or a null intent, falls back to 2; for example, a
                    // reply for this DID with no status extra calls callback(RESULT_SUCCESS, 2).
                    val status = intent?.getIntExtra("status", 2) ?: 2
                    log("checkDeviceStatus onSuccess status${status}")
                    // A state reply for any other DID is left to others (returns false), so
                    // this wait continues for its own device's reply.
                    if (tmpDID == did) {
                        callback(RESULT_SUCCESS, status)
                    }
                    return tmpDID == did
                }

                override fun onTimeOut() {
                    log("checkDeviceStatus onTimeOut")
                    callback(RESULT_TIMEOUT, 0)
                }

            })
        // isWifi is handed to DeviceUtils unchanged; this method itself only uses the DID to
        // filter replies.
        DeviceUtils.checkDeviceStatus(did , isWifi)
    }

    /**
     * Unlike checkDeviceStatus, this listener returns true for every state reply. A reply for
     * another DID is answered with callback(RESULT_FAILED, 0) instead of being left to others.
     */
    fun checkDeviceStatusForP6S(body: AddDeviceServerBody, isWifi: Boolean = false, callback:(Int, Int) -> Unit) {
        mCmdManager.addCmdCallbackWithClear(
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            object : CmdCallback(mCmdHandler) {
                override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                    log("checkDeviceStatus onSuccess")
                    val did: String? = intent?.getStringExtra("DID")
                    val status = intent?.getIntExtra("status", 2) ?: 2
                    if (did == body.did) {
                        callback(RESULT_SUCCESS, status)
                    } else {
                        callback(RESULT_FAILED, 0)
                    }
                    return true
                }

                override fun onTimeOut() {
                    log("checkDeviceStatus onTimeOut")
                    callback(RESULT_TIMEOUT, 0)
                }

            })
        // The query carries the DID together with body's username and pwd, while the reply is
        // still matched on the DID alone.
        DeviceUtils.checkDeviceStatusForP6S(body.did , body.username ,body.pwd)
    }

    /**
     * Registers with addCmdCallback rather than addCmdCallbackWithClear. Like
     * checkDeviceStatusForP6S, a state reply for another DID still returns true and is reported as
     * RESULT_FAILED with status 0.
     */
    fun checkDeviceStatusWifi(did: String, callback:(Int, Int) -> Unit) {

        mCmdManager.addCmdCallback(
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            object : CmdCallback(mCmdHandler) {
                override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                    log("checkDeviceStatus onSuccess")
                    val tmpDID: String? = intent?.getStringExtra("DID")
                    val status = intent?.getIntExtra("status", 2) ?: 2
                    if (tmpDID == did) {
                        callback(RESULT_SUCCESS, status)
                    } else {
                        callback(RESULT_FAILED, 0)
                    }
                    return true
                }

                override fun onTimeOut() {
                    log("checkDeviceStatus onTimeOut")
                    callback(RESULT_TIMEOUT, 0)
                }
            })
        DeviceUtils.checkDeviceStatus(did)
    }


    /**
     * Sends the auth request through DevicesManage first and only then registers the listener for
     * the auth reply action.
     */
    fun verification(auth: AuthV1Body, callback:(Int, AuthV1Bean?) -> Unit) {
        DevicesManage.getInstance().verification(auth.did, auth.user, auth.pwd)
        mCmdManager.addCmdCallback("com.welteren.gcd10000.RET_AUTH", object : CmdCallback(mCmdHandler) {
            override fun onTimeOut() {
                log("verification onTimeOut")
                callback(RESULT_TIMEOUT, null)
            }

            override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                log("verification onSuccess")
                log(responseXml)
                val did = intent?.getStringExtra("DID")
                // A reply for another DID (the home logs into its devices again) is left to
                // others (returns false): this listener waits for its own device's reply.
                if (did == auth.did) {
                    // The result, DeviceShared and AutoBind extras each fall back to an empty
                    // string when absent. did is non-null here because it equals auth.did.
                    callback(RESULT_SUCCESS, AuthV1Bean(
                        did,
                        intent?.getStringExtra("result") ?: "",
                        intent?.getStringExtra("DeviceShared") ?: "",
                        intent?.getStringExtra("AutoBind") ?: ""
                    ))
                }
                return did == auth.did
            }

        })

    }

    /**
     * Only a result extra of exactly "ok" counts as success, and then the Token extra is passed on
     * as it is, possibly null. Every failure and timeout passes an empty string rather than null.
     */
    fun verificationV2(auth: AuthV2Body, callback:(Int, String?) -> Unit) {
        DevicesManage.getInstance().verificationV2(auth.did,auth.user,auth.pwd,auth.attr1,auth.attr3)
        mCmdManager.addCmdCallback("com.welteren.gcd10000.RET_AUTHV2",object : CmdCallback(mCmdHandler) {
            override fun onTimeOut() {
                callback(RESULT_TIMEOUT,"")
            }

            override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                intent?.let {
                    // Any reply returns true, including one with a null intent, which is reported
                    // as RESULT_FAILED.
                    val result = intent.getStringExtra("result");
                    val token = intent.getStringExtra("Token");
                    if ("ok" == result)
                        callback(RESULT_SUCCESS,token)
                    else
                        callback(RESULT_FAILED,"")
                } ?: callback(RESULT_FAILED,"")
                return true
            }

        })
    }

    /**
     * The host is whatever LoginDataUtils.getData pulls from the server reply. A parse exception
     * becomes callback(RESULT_FAILED, null), as does an HTTP failure.
     */
    fun queryHost(context: Context, did: String, callback:(Int, String?) -> Unit) {
        DeviceHttp.queryHost(context , did , object : EasyCallBack(){
            override fun onSuccess(result: String?) {
                try {
                    val host = LoginDataUtils.getData(result)
                    callback(RESULT_SUCCESS, host)
                }catch (e:Exception) {
                    callback(RESULT_FAILED, null)
                }
            }

            override fun onFail(errorNo: Int, strMsg: String?): Boolean {
                callback(RESULT_FAILED, null)
                return true
            }
        })
    }

    /**
     * Builds a GET for the bind-config path. CmdUtils.cmd902Serial takes the DID and that command
     * and returns the Short id that keys the reply listener.
     */
    fun getBindConfig(did: String, callback:(Int, BindConfig?) -> Unit) {
        val accessValue = Cmd(CMD_DEVICE_BIND_CONFIG).get().build()
        val cmdId: Short = CmdUtils.cmd902Serial(did, accessValue)
        log("cmdId:" + cmdId.toInt() + "")
        mCmdManager.addCmdCallbackByCmdId(
            cmdId,
            object : CmdSerialCallback(mCmdHandler) {
                override fun onResult(
                    responseXml: String?,
                    intent: Intent?
                ): Boolean {
                    log("responseXml:" + responseXml + "")
                    try {
                        // XmlUtils turns the device's XML reply into a BindConfig.
                        val config = XmlUtils.parseBindConfig(responseXml)
                        callback(RESULT_SUCCESS, config)
                    } catch (e: Exception) {
                        callback(RESULT_SUCCESS, null)
                    }
                    return true
                }
                override fun onTimeOut() {
                    callback(RESULT_TIMEOUT, null)
                }

                })
    }

    /**
     * The server reply is split into a code and a data string by LoginDataUtils. Only the code
     * decides the outcome, and the data string supplies the device's server id.
     */
    fun addDeviceToServer(context: Context, body: AddDeviceServerBody, callback:(Int, DeviceInfo?) -> Unit) {
        DeviceHttp.addDeviceToServer(context , body, object : EasyCallBack(){
            override fun onSuccess(result: String?) {
                val code = LoginDataUtils.getCode(result)
                val dataStr = LoginDataUtils.getData(result)
                var status = -1
                try {
                    // status keeps -1 when the code is not an integer, so a reply whose code is
                    // "abc" falls into the else branch and reports RESULT_FAILED.
                    status = code.toInt()
                    dataStr.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Code 200 reports RESULT_SUCCESS with a new DeviceInfo. Code 2202 also reports
                // RESULT_SUCCESS, but with a null DeviceInfo. Any other code, such as 500, reports
                // RESULT_FAILED.
                when (status) {
                    200 -> {
                        // The data string becomes the DeviceInfo's Long first argument; did,
                        // username, pwd and alias are copied from the request body, not from the
                        // reply.
                        val deviceInfo = DeviceInfo(dataStr.toLong(), body.did, body.username, body.pwd, body.alias)
                        callback(RESULT_SUCCESS, deviceInfo)
                    }
                    2202 -> {
                        callback(RESULT_SUCCESS, null)
                    }
                    else -> {
                        callback(RESULT_FAILED, null)
                    }
                }

            }
            override fun onFail(errorNo: Int, strMsg: String?): Boolean {
                callback(RESULT_FAILED, null)
                return true
            }
        })
    }

    /**
     * Any onSuccess counts as success; the reply body is not inspected.
     */
    fun unbindDevice(context: Context, did: String ,sCode:String, callback:(Int) -> Unit) {
        DeviceHttp.unbindDevice(context , did , sCode , object : EasyCallBack(){
            override fun onSuccess(result: String?) {
                callback(RESULT_SUCCESS)
            }

            override fun onFail(errorNo: Int, strMsg: String?): Boolean {
                callback(RESULT_FAILED)
                return true
            }
        })
    }

    /**
     * The data field of the reply must be a JSON object holding both sCode and encrypt.
     */
    fun bindDevice(context: Context, body: AddDeviceServerBody, callback:(Int, BindBean?) -> Unit) {
        DeviceHttp.bindDevice(context , body , object : EasyCallBack(){
            override fun onSuccess(result: String?) {
                val bindBean = try {
                    val json = LoginDataUtils.getData(result)
                    val jsonObject: JSONObject = JSONObject(json)
                    log("bindDevice json:$json ")
                    // JSONObject.getString throws when a key is missing, which sends the flow to
                    // the catch block.
                    val sCode: String = jsonObject.getString("sCode")
                    val encrypt: String = jsonObject.getString("encrypt")
                    BindBean(sCode , encrypt)
                } catch (e: Exception) {
                    callback(RESULT_FAILED, null)
                    // Returning from onSuccess here keeps the success callback below from also
                    // firing, so exactly one callback is made per reply.
                    return
                }
                callback(RESULT_SUCCESS, bindBean)
            }

            override fun onFail(errorNo: Int, strMsg: String?): Boolean {
                callback(RESULT_FAILED, null)
                return true
            }
        })
    }

    /**
     * Puts the sCode, wrapped into XML by PutXMLString, to the bind-config path. The reply is
     * keyed by the command id returned from cmd902Serial, the same way as in getBindConfig.
     */
    fun setDeviceBindConfig(did: String, sCode: String, callback:(Int) -> Unit) {
        val bind: String = PutXMLString.getBindConfig(sCode)
        val command = Cmd(CMD_DEVICE_BIND_CONFIG).put().params(bind).build()
        val cmdId = CmdUtils.cmd902Serial(did, command)
        mCmdManager.addCmdCallbackByCmdId(
            cmdId,
            object : ResponseStatusCallback(mCmdHandler) {
                override fun onSuccess(responseStatus: RESPONSESTATUS, intent: Intent?): Boolean {
                    // statusCode is compared as a string: only "0" is success, so "1" or any other
                    // value reports RESULT_FAILED.
                    if (responseStatus.statusCode == "0") {
                        callback(RESULT_SUCCESS)
                    } else {
                        callback(RESULT_FAILED)
                    }
                    return true
                }
                override fun onTimeOut() {
                    callback(RESULT_TIMEOUT)
                }})
    }

    /**
     * Passes the raw data string through as the result without checking the reply code.
     */
    fun addHost(context: Context, body: AddDeviceServerBody, callback:(Int, String?) -> Unit) {
        DeviceHttp.addHost(context , body , object : EasyCallBack(){
            override fun onSuccess(result: String?) {
                val dataStr = LoginDataUtils.getData(result)
                callback(RESULT_SUCCESS, dataStr)
            }
            override fun onFail(errorNo: Int, strMsg: String?): Boolean {
                callback(RESULT_FAILED, null)
                return true
            }
        })
    }

    /**
     * dbid is the server-side id, the same kind of Long that getDBId reports and that
     * addDeviceToServer puts into DeviceInfo.
     */
    fun deleteDevice(context: Context, dbid: Long, callback:(Int) -> Unit) {
        DeviceHttp.deleteDevice(context,dbid, object : EasyCallBack(){
            override fun onSuccess(result: String?) {
                callback(RESULT_SUCCESS)
            }

            override fun onFail(errorNo: Int, strMsg: String?): Boolean {
                callback(RESULT_FAILED)
                return true
            }

        })
    }

    /**
     * Fetches the whole device list from the server and searches it; only body.did is used from
     * body.
     */
    fun getDBId(context: Context, body: AddDeviceServerBody, callback:(Int, Long) -> Unit) {
        DeviceHttp.getDBId(context, object :EasyCallBack(){
            override fun onSuccess(result: String?) {
                val code = LoginDataUtils.getCode(result)
                val json = LoginDataUtils.getData(result)
                if ("200" == code) {
                    val deviceInfos = LoginDataUtils.getDevices(json)
                    // The first device with a matching DID is reported
                    for (deviceInfo in deviceInfos) {
                        if (body.did == deviceInfo.did) {
                            callback(RESULT_SUCCESS, deviceInfo.DBID)
                            return
                        }
                    }
                    // With code 200 and no matching DID, RESULT_FAILED is reported.
                    callback(RESULT_FAILED, -1L)
                    return
                }
                // Any code other than "200" reports RESULT_FAILED with -1.
                callback(RESULT_FAILED, -1L)
            }

            override fun onFail(errorNo: Int, strMsg: String?): Boolean {
                callback(RESULT_FAILED, -1)
                return true
            }
        })
    }

    /**
     * Asks the device for its CGI info and copies the parsed fields onto the cached entry FList
     * holds for mDid. The callback receives that same updated object.
     */
    fun getDeviceInfo(mDid: String, callback:(DeviceInfo?) -> Unit){
        val info = CmdDeviceInfo(mCmdManager)
        info.getDeviceInfoCgi(mDid, object : CmdCallback(mCmdHandler) {
            override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                // The response text comes from the "http" extra. A reply that fails
                // Utils.checkInvalid, or whose XML has no root, reports null.
                val errorNo = intent!!.getStringExtra("http")
                if (!Utils.checkInvalid(errorNo)) {
                    callback(null)
                    return true
                }
                val xml = Utils.getResponseXML(errorNo)
                if (Utils.getXmlRoot(xml) == null) {
                    callback(null)
                    return true
                }
                // The XML reply is turned into JSON by ModelConverter and then into a
                // DeviceInfoCGI by EasyGson.
                val json: String = ModelConverter.xmlToJson(xml)
                val deviceInfo = EasyGson.fromJson(json, DeviceInfoCGI::class.java)
                if (deviceInfo != null) {
                    FList.getInstance().getDeviceInfoById(mDid)?.let {
                        // model comes from deviceTypeName, version from softWareVersion, and dtype
                        // from deviceName.
                        it.model = deviceInfo.deviceTypeName
                        it.version = deviceInfo.softWareVersion
                        // A missing or non-decimal videoInputChannels counts as one channel, as in
                        // ReConnectManager.
                        it.channelSize = deviceInfo.videoInputChannels?.toIntOrNull() ?: 1
                        it.dtype = deviceInfo.deviceName
                        callback(it)
                    }
                } else {
                    callback(null)
                }

                return true
            }
            override fun onTimeOut() {
                callback(null)
            }
        })
    }

    /**
     * Success and failure both reach the callback from this method.
     */
    fun editDevice(context: Context, id: Long, did: String, nickName: String, uname: String, pwd: String, callback:(Int) -> Unit) {
        DeviceHttp.modifyDevice(context,id, did, uname, pwd, nickName, object : EasyCallBack(){
            override fun onSuccess(result: String?) {
                callback(RESULT_SUCCESS)
            }

            override fun onFail(errorNo: Int, strMsg: String?): Boolean {
                callback(RESULT_FAILED)
                return true
            }
        })
    }

    /**
     * Asks DevicesManage for the device's network config and reports the mac of its first entry
     * whose type is "wireless".
     */
    fun getNetConfig(did: String, callback:(Int, String) -> Unit) {
        DevicesManage.getInstance().getNetcfg(did)
        mCmdManager.addCmdCallback(
            "com.welteren.gcd10000.RET_GET_NETCFG",
            object : CmdCallback(mCmdHandler) {
                override fun onTimeOut() {
                    log("getNetConfig onTimeOut")
                    callback(RESULT_TIMEOUT, "")
                }

                override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                    try {
                        val result = intent!!.getStringExtra("result")
                        if ("ok" == result) {
                            // A missing or wrong-typed network extra throws here. The exception is
                            // caught below and reported as RESULT_FAILED with an empty mac.
                            val networks = intent.getSerializableExtra("network") as java.util.ArrayList<NetworkVO>
                            for (o in networks) {
                                // For a list such as [wired, wireless with mac M, wireless with
                                // mac N], the callback gets RESULT_SUCCESS with M.
                                if ("wireless" == o.type) {
                                    val mac: String = o.mac
                                    log("getNetConfig $mac")
                                    callback(RESULT_SUCCESS, mac)
                                    return true
                                }
                            }
                        }
                        callback(RESULT_FAILED, "")
                    }catch (e: Exception) {
                        log("getNetConfig ${e.message}")
                        callback(RESULT_FAILED, "")
                    }
                    // A non-"ok" result or a list with no wireless entry is reported as
                    // RESULT_FAILED.
                    return true
                }

            })
    }

    /**
     * Requests the Wi-Fi info for the given DID and mac. On success the callback gets the random
     * and ssid extras, each turned into an empty string when null.
     */
    fun getWifiInfo(did: String, mac: String, callback:(Int, String, String) -> Unit) {
        DevicesManage.getInstance().getWifiInfo(did,mac)
        mCmdManager.addCmdCallback("com.welteren.gcd10000.RET_GET_WIFI_INFO", object : CmdCallback(mCmdHandler) {
            override fun onTimeOut() {
                log("getWifiInfo RESULT_TIMEOUT")
                callback(RESULT_TIMEOUT, "", "")
            }

            override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                if (intent != null) {
                    val result = intent.getStringExtra("result")
                    // A non-"ok" result with an intent present is reported as RESULT_FAILED.
                    if ("ok" == result) {
                        val random = intent.getStringExtra("random")
                        val ssid = intent.getStringExtra("ssid")
                        log("getWifiInfo $random $ssid")
                        callback(RESULT_SUCCESS, random ?: "" , ssid ?: "")
                    } else {
                        log("getWifiInfo RESULT_FAILED")
                        callback(RESULT_FAILED,"","")
                    }
                } else {
                    log("getWifiInfo RESULT_FAILED")
                    callback(RESULT_FAILED,"","")
                }
                return true
            }
        })
    }
    /**
     * Sends new Wi-Fi settings and waits for a reply keyed by the returned command id. Success
     * requires the reply to carry result "ok" and to echo back the same mac, ssid and random that
     * were sent.
     */
    fun setWifiInfo(
        did: String,
        mac: String,
        wifiName: String,
        random: String,
        password: String,
        callback: (Int) -> Unit
    ) {
        // This listener is built with a second argument of 30000, which none of the other
        // listeners in this class pass.
        val cmdCallback = object : CmdCallback(mCmdHandler, 30000) {
            override fun onSuccess(responseXml: String?, intent: Intent?): Boolean {
                if (intent != null) {
                    val result = intent.getStringExtra("result")
                    if ("ok" == result) {
                        val deviceMac = intent.getStringExtra("mac")
                        val ssid = intent.getStringExtra("ssid")
                        val deviceRandom = intent.getStringExtra("random")
                        log("setWifiInfo $deviceMac $deviceRandom $ssid")
                        // All three values must match exactly: for example, if "a1" was sent as
                        // random and the reply carries "a2", the result is RESULT_FAILED even
                        // though result is "ok".
                        if (deviceMac == mac && ssid == wifiName && deviceRandom == random
                        ) {
                            callback(RESULT_SUCCESS)
                        } else {
                            log("setWifiInfo RESULT_FAILED1")
                            callback(RESULT_FAILED)
                        }
                    } else {
                        log("setWifiInfo RESULT_FAILED2")
                        callback(RESULT_FAILED)
                    }
                } else {
                    log("setWifiInfo RESULT_FAILED3")
                    callback(RESULT_FAILED)
                }
                return true
            }

            override fun onTimeOut() {
                log("setWifiInfo RESULT_TIMEOUT")
                callback(RESULT_TIMEOUT)
            }
        }
        // The initial 0 is overwritten in both branches below before it is used.
        var cmsId:Short = 0
        // When RegexUtil.isAsciiWifiName is true the first setWifiInfo call is used; otherwise the
        // call goes to setWifiInfoV2 with the same arguments.
        if (RegexUtil.isAsciiWifiName(wifiName)) {
            log("setWifiInfov1")
            cmsId = DevicesManage.getInstance().setWifiInfo(did, mac, wifiName, random, password)
        }else {
            log("setWifiInfov2")
            cmsId = DevicesManage.getInstance().setWifiInfoV2(did, mac, wifiName, random, password)
        }
        // The listener is registered only after the send, because the command id it is keyed by
        // comes from that send.
        mCmdManager.addCmdCallbackByCmdId(cmsId, cmdCallback)
    }


}
