/*
 * Wraps the device-management HTTP calls in one stateless singleton. Each request method builds a
 * fresh parameter map and resolves its path through HttpConst.getUrl. It then hands the map and a
 * callback to the EasyHttp singleton as a GET query, a JSON POST or a form DELETE. Most of these
 * maps also carry HttpConst.SN. The request methods return nothing, so outcomes reach callers only
 * through the EasyCallBack they pass in. The attribute pair is chained: addAttr5New supplies its
 * own callback, which can hand the same values on to replaceAttrNew.
 */
package com.velleno.hiai.kotlin.manager

import android.content.Context
import com.velleno.hiai.http.EasyCallBack
import com.velleno.hiai.http.EasyHttp
import com.velleno.hiai.http.HttpConst
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.utils.OkhttpManager
import java.util.HashMap
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request

object DeviceHttp {

    /**
     * Looks up the host for a device; the uid argument is sent as the query parameter "did".
     */
    fun queryHost(context: Context, uid: String, callBack: EasyCallBack) {
        val map: MutableMap<String, Any?> = HashMap()
        map["did"] = uid
        EasyHttp.getInstance().get(
            context,
            HttpConst.getUrl(HttpConst.Device.QUERY_HOST),
            map,
            callBack
        )
    }


    /**
     * Registers a device on the server with its login credentials and alias as a JSON body; unlike
     * bindDevice, no dtype is sent.
     */
    fun addDeviceToServer(context: Context, body: AddDeviceServerBody, callBack: EasyCallBack) {
        val map: MutableMap<String, Any?> = HashMap()
        map["sn"] = HttpConst.SN
        map["did"] = body.did
        map["username"] = body.username
        map["pwd"] = body.pwd
        map["alias"] = body.alias
        EasyHttp.getInstance().postJson(
            context,
            HttpConst.getUrl(HttpConst.Device.ADD_DEVICE),
            map,
            callBack
        )
    }


    /**
     * Binds a device to the account, sending the same fields as addDeviceToServer plus dtype, to a
     * different endpoint.
     */
    fun bindDevice(context: Context, body: AddDeviceServerBody, callBack: EasyCallBack) {
        val map: MutableMap<String, Any?> = HashMap()
        map["sn"] = HttpConst.SN
        map["did"] = body.did
        // A null dtype in the body defaults to "1", so the key is always present in the request.
        map["dtype"] = body.dtype ?: "1"
        map["alias"] = body.alias
        map["username"] = body.username
        map["pwd"] = body.pwd
        EasyHttp.getInstance().postJson(
            context,
            HttpConst.getUrl(HttpConst.Device.DEVICE_BIND),
            map,
            callBack
        )
    }

    /**
     * 解绑设备
     */
    fun unbindDevice(context: Context, did: String, sCode: String, callBack: EasyCallBack) {
        // Sends only did and sCode, without the serial number that most other requests here carry.
        val body: MutableMap<String, Any?> = HashMap()
        body["did"] = did
        body["sCode"] = sCode
        EasyHttp.getInstance().postJson(
            context,
            HttpConst.getUrl(HttpConst.Device.DEVICE_UNBIND),
            body,
            callBack
        )
    }

    /**
     * Chooses which stored key holds the current login name: "account" when the thirdLogin flag is
     * set, otherwise "username".
     */
    fun getAccount(): String? {
        val spUtil = SPUtil(null)
        return if (spUtil.getBoolean("thirdLogin", false) == true) { //第三方登录
            spUtil.getString("account", "")
        } else { //用户登录
            spUtil.getString("username", "")
        }
    }

    /**
     * Posts a raw JSON string through the shared OkHttp client instead of EasyHttp, so the
     * callback is a plain okhttp3 Callback and the body is logged under the "addDevice" tag.
     */
    private fun post(json: String, url: String, callBack: Callback) {
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        log("addDevice", "url:$url,body:$json")
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // enqueue runs the call on OkHttp's dispatcher threads, so the callback fires off the
        // calling thread.
        OkhttpManager.okHttpClient.newCall(request).enqueue(callBack)
    }

    /**
     * Links a device to a host, sending only the serial number and did; the path is a literal
     * string rather than an HttpConst constant.
     */
    fun addHost(context: Context, body: AddDeviceServerBody, callBack: EasyCallBack) {
        val map: MutableMap<String, Any?> = HashMap()
        map["sn"] = HttpConst.SN
        map["did"] = body.did
        EasyHttp.getInstance().postJson(
            context,
            HttpConst.getUrl("/safe/device-to-host"),
            map,
            callBack
        )
    }

    /**
     * Deletes a device record by its server-side database id, not by its did, sent as a form body
     * with DELETE.
     */
    fun deleteDevice(context: Context, dbid: Long, callBack: EasyCallBack) {
        val body: MutableMap<String, Any?> = HashMap()
        // The Long id is sent as a string, so 42 becomes "42".
        body["id"] = "${dbid}"
        body["sn"] = HttpConst.SN
        EasyHttp.getInstance().deleteForm(
            context,
            HttpConst.getUrl(HttpConst.Account.DEVICE_DELETE),
            body,
            callBack
        )
    }

    /**
     * 获取设备列表，用于取得dbId
     */
    fun getDBId(context: Context, callback: EasyCallBack) {
        // No query parameters are sent; the caller reads the id that deleteDevice needs from the
        // list delivered to the callback.
        EasyHttp.getInstance().get(
            context, HttpConst.getUrl(HttpConst.Device.GET_DEVICE_LIST),
            null, callback
        )
    }

    /**
     * Updates a device's credentials and alias; the id parameter is not put into the request, so
     * the device is identified by did alone.
     */
    fun modifyDevice(
        context: Context,
        id: Long,
        did: String,
        uname: String,
        pwd: String,
        nickName: String,
        callback: EasyCallBack
    ) {
        val map: MutableMap<String, Any?> = HashMap()
        map["sn"] = HttpConst.SN
        map["did"] = did
        map["username"] = uname
        map["pwd"] = pwd
        map["alias"] = nickName
        EasyHttp.getInstance().postJson(
            context,
            HttpConst.getUrl(HttpConst.Device.MODIFY_DEVICE),
            map,
            callback
        )
    }

    /**
     * Creates an attribute entry for a device and handles the response itself, so callers receive
     * no callback.
     */
    fun addAttr5New(context: Context, did: String, attrKey: String, attrValue: String) {

        val map: MutableMap<String, Any> = HashMap()
        map["did"] = did
        map["attr"] = attrKey
        map["value"] = attrValue
        map["sn"] = HttpConst.SN

        EasyHttp.getInstance().postJson(
            context,
            HttpConst.getUrl("/safe/device-attribute-add"),
            map,
            object : EasyCallBack() {
                override fun onSuccess(result: String) {
                    log("addAttr", "addAttr5New onSuccess: $result    $map")
                }

                override fun onFail(status: Int, msg: String): Boolean {
                    log("addAttr", "addAttr5New : onFail $status    $msg")
                    // 属性已存在时改为修改
                    if (status == 2214) {
                        // Retries as a modify call with the same did, key and value; any other
                        // failure status is only logged.
                        replaceAttrNew(context, did, attrKey, attrValue)
                    }
                    return true
                }

            })
    }

    /**
     * Overwrites a device attribute; both outcomes are only logged, so a failure here goes no
     * further.
     */
    fun replaceAttrNew(context: Context, did: String, key: String, value: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["did"] = did
        map["attr"] = key
        map["value"] = value
        map["sn"] = HttpConst.SN

        EasyHttp.getInstance()
            .postJson(context, HttpConst.getUrl("/safe/device-attribute-modify"), map,
                object : EasyCallBack() {
                    override fun onSuccess(result: String) {
                        log("addAttr", "replaceAttrNew : onSuccess$result    $map")
                    }

                    override fun onFail(status: Int, msg: String): Boolean {
                        log("addAttr", "replaceAttrNew : onFail$status    $msg")
                        return true
                    }
                })
    }
}
