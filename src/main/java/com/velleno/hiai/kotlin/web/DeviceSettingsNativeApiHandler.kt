/*
 * Serves bridge calls from a device-settings web page, routing each call by its type name to
 * device commands, an update-host HTTP fetch, device deletion, raw YUV frame streaming,
 * text-to-dot-matrix rendering or the custom audio screen. Every reply is a WebResponseData
 * serialized to JSON and handed to sendResponse. Callback-style device APIs are wrapped as suspend
 * functions with suspendCancellableCoroutine, and slow work runs in coroutines on scope.
 * handleFunction also saves the latest request in fields, which the broadcast receiver reads to
 * report a stream-limit failure for a pending startYuv. register sets up that receiver, and
 * unregister closes the stream and removes the receiver.
 */
package com.velleno.hiai.kotlin.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import com.welteren.gcd10000.core.global.DevicesManage
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.Api
import com.velleno.hiai.MyApplication
import com.velleno.hiai.RnYuvStreamHelper
import com.velleno.hiai.YuvDataEvent
import com.velleno.hiai.cmd.CmdConnect
import com.velleno.hiai.cmd.callback.CmdGetStatusCallback
import com.velleno.hiai.controller.reconn.ReConnCallback
import com.velleno.hiai.controller.reconn.ReConnectManager
import com.velleno.hiai.controller.subscribe.DevSubManager
import com.velleno.hiai.controller.subscribe.OnSubResult
import com.velleno.hiai.database.DatabaseManager
import com.velleno.hiai.gson.GsonUtils
import com.velleno.hiai.helper.StringToLatticeConverter
import com.velleno.hiai.http.EasyHttpClient
import com.velleno.hiai.kotlin.activity.setting.AudioCustomActivity
import com.velleno.hiai.kotlin.activity.setting.DeviceSettingsActivity
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.cmd.CmdCommon
import com.velleno.hiai.kotlin.listeners.CmdCommonCallback
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.model.WebResponseData
import com.velleno.hiai.utils.Base64Util
import com.velleno.hiai.utils.BroadcastUtils
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.hiai.utils.LanguageTypeUtils
import com.velleno.hiai.utils.UserUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * Extends the base handler with settings-screen calls. activityRef comes from the base class, and
 * each use checks it for null before touching the activity.
 */
class DeviceSettingsNativeApiHandler(
    activity: BaseCompatActivity<*>, allowedOrigins: Set<String>
) : BaseNativeApiHandler(activity, allowedOrigins) {

    /**
     * These five fields are overwritten by every handleFunction call, and only broadcastReceiver
     * reads them. A stream-limit broadcast is therefore answered through whatever request came
     * last.
     */
    private lateinit var mWebView: WebView
    private var mReplyProxy: JavaScriptReplyProxy? = null
    private lateinit var mParams: JSONObject
    private lateinit var mWebResponseData: WebResponseData
    private lateinit var mType: String

    /**
     * Created on the first connectDevice call and then reused, so later reconnect checks share one
     * manager. unregister drops it.
     */
    private var reConn: ReConnectManager? = null

    /**
     * Holds at most one open stream. startYuv closes the previous helper before it creates a new
     * one.
     */
    private var yuvStreamHelper: RnYuvStreamHelper? = null
    /**
     * Set while one frame is being encoded and sent. Frames that arrive during that time are
     * dropped instead of queued.
     */
    private val isProcessingYuv = AtomicBoolean(false)

    /**
     * The base registration runs first, and then the receiver for foreground and open-stream
     * broadcasts is added.
     */
    override fun register(webView: WebView) {
        super.register(webView)
        registerReceiver()
    }

    override fun handleFunction(
        type: String,
        callbackId: String?,
        params: JSONObject,
        webView: WebView,
        replyProxy: JavaScriptReplyProxy?
    ) {
        // A fresh response object is built for each call, and it carries the page's callbackId
        // when one is given so the page can match the reply to its request.
        super.handleFunction(type, callbackId, params, webView, replyProxy)
        val data = WebResponseData()
        callbackId?.let {
            data.callbackId = it
        }
        // The request is saved before dispatch so that broadcastReceiver can reply later through
        // the same WebView and proxy.
        mWebView = webView
        mType = type
        mParams = params
        mReplyProxy = replyProxy
        mWebResponseData = data
        // Type names that match no branch are ignored and get no reply. CustomVoice and stopYuv
        // also send no reply.
        when (type) {
            "sendHTTP" -> {
                handleHttpRequest(webView, params, replyProxy, data)
            }

            "CustomVoice" -> {
                gotoCustomAudioPage(params)
            }

            "getCloudUpgradeHost" -> {
                handleGetCloudUpgradeHost(webView, params, replyProxy, data)
            }

            "delDevice" -> {
                handleDeleteDevice(webView, params, replyProxy, data)
            }
            "startYuv" -> {
                startYuvStream(webView, params, replyProxy, data)
            }

            "stopYuv" -> {
                stopYuvStream(webView, params, replyProxy, data)
            }
            "dotMatrix" -> {
                getDotMatrix(webView, params, replyProxy, data)
            }
        }
    }


    /**
     * Sends method, path and body to the device as a generic command and replies once, with the
     * device's XML or with "false" after 30 seconds. If method, path or deviceDid is empty, or the
     * activity is gone, nothing is sent and no reply is made.
     */
    private fun handleHttpRequest(
        webView: WebView,
        json: JSONObject?,
        replyProxy: JavaScriptReplyProxy?,
        webResponseData: WebResponseData
    ) {
        val method = json?.optString("method")
        val path = json?.optString("path")
        val deviceDid = json?.optString("deviceDid")
        val body = json?.optString("body") ?: ""
        val activity = activityRef.get()
        if (!method.isNullOrEmpty() && !path.isNullOrEmpty() && !deviceDid.isNullOrEmpty()) {
            if (activity != null) {
                val data: WebResponseData.DataBean = WebResponseData.DataBean()

                // The callback timeout is 30 * 1000 = 30000 ms, and onTimeOut below fires when it
                // runs out.
                val cmd = CmdCommon(activity.mCmdManager)
                cmd.sendCommonCmd(deviceDid, method, path, body, object : CmdCommonCallback(
                    null, 30 * 1000
                ) {
                    // The device's raw XML goes to the page unchanged, with success set to true.
                    override fun onResult(xml: String, intent: Intent): Boolean {
                        data.result = xml
                        webResponseData.data = data
                        webResponseData.success = true
                        val responseJson = GsonUtils.toJson(webResponseData)
                        sendResponse(webView, replyProxy, responseJson)

                        return true
                    }

                    override fun onTimeOut() {
                        Log.d("devsettings", "onTimeOut: ")
                        webResponseData.success = false
                        // On timeout the result field holds the string "false", so the page still
                        // gets the usual response shape.
                        data.result = "false"
                        webResponseData.data = data
                        val responseJson = GsonUtils.toJson(webResponseData)
                        sendResponse(webView, replyProxy, responseJson)
                        super.onTimeOut()
                    }
                })
                // For upgrade-result or reboot paths, such as "/System/Reboot", a state check runs
                // at the same time as the command. If the device does not report online, a
                // reconnect is started, since it may drop offline during these operations.
                if (path.contains("/System/CloudUpgradeResult") || path.contains("/System/Reboot")) {
                    scope.launch {
                        val status: Boolean = checkStatus(deviceDid)
                        if (!status) {
                            connectDevice(deviceDid)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads data.currentChannel, fetches the update list on the IO dispatcher inside
     * fetchUpdateData, and then replies with the filled response from scope's coroutine.
     */
    private fun handleGetCloudUpgradeHost(
        webView: WebView,
        json: JSONObject?,
        replyProxy: JavaScriptReplyProxy?,
        webResponseData: WebResponseData
    ) {
        scope.launch {
            val dataObj = json?.optJSONObject("data")
            val currentChannel = dataObj?.optString("currentChannel")
            val update = fetchUpdateData(webResponseData, currentChannel)
            val responseJson = GsonUtils.toJson(update)
            sendResponse(webView, replyProxy, responseJson)
        }
    }

    /**
     * Makes a blocking GET to Api.getUpdateUrl(), fills the passed-in webResponseData in place and
     * returns that same object. A failed status or any exception leaves success false and result
     * "false".
     */
    private suspend fun fetchUpdateData(webResponseData: WebResponseData, currentChannel: String?) =
        withContext(Dispatchers.IO) {
            var data = WebResponseData.DataBean()
            try {
                val build = Request.Builder().url(Api.getUpdateUrl()).build()
                val response = EasyHttpClient().build().newCall(build).execute()
                if (response.isSuccessful) {

                    // A null body gives a null result, because insertChannelIdAtFirst returns null
                    // input unchanged.
                    var updateList = response.body?.string()
                    data.result =
                        if (!TextUtils.isEmpty(currentChannel)) insertChannelIdAtFirst(
                            updateList,
                            currentChannel
                        ) else updateList
                    webResponseData.data = data
                    webResponseData.success = true
                } else {
                    response.close()
                    webResponseData.success = false
                    data.result = "false"
                    webResponseData.data = data
                }

            } catch (e: Exception) {
                webResponseData.success = false
                data.result = "false"
                webResponseData.data = data
            }
            webResponseData
        }

    /**
     * Inserts a ChannelID element directly after the first opening CloundUpgradeServer tag, using
     * plain string search rather than an XML parser. Input with no such tag, or input that is null
     * or blank, is returned unchanged.
     */
    fun insertChannelIdAtFirst(originalXml: String?, channelId: String?): String? {
        // 检查输入的XML字符串是否为空或空白
        if (originalXml == null || originalXml.trim { it <= ' ' }.isEmpty()) {
            return originalXml
        }

        // 找到<CloundUpgradeServer>标签的位置
        val index = originalXml.indexOf("<CloundUpgradeServer>")
        // 如果没有找到<CloundUpgradeServer>标签，则返回原XML字符串
        if (index == -1) {
            return originalXml
        }

        // 定义要插入的ChannelID标签及其值
        val channelIdElement = "\n    <ChannelID>$channelId</ChannelID>"
        // 修改插入位置的索引，使之在<CloundUpgradeServer>标签之后
        val insertPosition = index + "<CloundUpgradeServer>".length
        // 在正确位置插入ChannelID标签
        return originalXml.substring(
            0,
            insertPosition
        ) + channelIdElement + originalXml.substring(insertPosition)
    }

    /**
     * Deletes a device from a page request and always replies with success and a matching result
     * of "true" or "false". A missing data object, an empty deviceDid or a gone activity ends the
     * call with no reply.
     */
    private fun handleDeleteDevice(
        webView: WebView,
        json: JSONObject?,
        replyProxy: JavaScriptReplyProxy?,
        webResponseData: WebResponseData
    ) {
        val activity: BaseCompatActivity<*>? = activityRef.get()
        if (activity != null) {
            val data = json?.optJSONObject("data")
            data?.let {
                val deviceDid = data.optString("deviceDid")
                if (deviceDid.isEmpty()) {
                    return
                }
                val dataBean = WebResponseData.DataBean()
                scope.launch{
                    try {
                        val device = FList.getInstance().getDevice(deviceDid)
                        // A DID not found in FList counts as a failed delete.
                        if (device == null) {
                            webResponseData.success = false
                        }else{
                            // A subscribed device is unsubscribed first. If that step fails, the
                            // delete stops and the device is kept.
                            if (DeviceUtils.isSub(activity, deviceDid)) {
                                val result: Boolean = unSubByDelete(deviceDid)
                                if (!result) {
                                    webResponseData.success = false
                                }else{
                                    when {
                                        UserUtil.isCloudLogin(activity) -> {
                                            // The server call reports 1 for success, and any other
                                            // value, including -1 when the activity is gone,
                                            // counts as failure.
                                            webResponseData.success = delDeviceFromServer(device.DBID) == 1
                                        }

                                        UserUtil.isLocalLogin(activity) -> {
                                            // Local deletion touches the database and the device
                                            // list, so it runs on the IO dispatcher. It is
                                            // reported as a success without checking its outcome.
                                            withContext(Dispatchers.IO) {
                                                deleteDevByLocal(deviceDid)
                                            }
                                            webResponseData.success = true
                                        }

                                        else -> {
                                            webResponseData.success = false
                                        }
                                    }
                                }
                            }else{
                                // Same login-based choice as above, with no unsubscribe step for
                                // unsubscribed devices. With neither cloud nor local login, the
                                // delete fails.
                                when {
                                    UserUtil.isCloudLogin(activity) -> {
                                        webResponseData.success = delDeviceFromServer(device.DBID) == 1
                                    }

                                    UserUtil.isLocalLogin(activity) -> {
                                        withContext(Dispatchers.IO) {
                                            deleteDevByLocal(deviceDid)
                                        }
                                        webResponseData.success = true
                                    }

                                    else -> {
                                        webResponseData.success = false
                                    }
                                }
                            }
                        }
                    }catch (e:Exception){
                        webResponseData.success = false
                    } finally {
                        dataBean.result = webResponseData.success.toString()
                        webResponseData.data = dataBean
                        val responseJson = GsonUtils.toJson(webResponseData)
                        sendResponse(webView, replyProxy, responseJson)
                    }
                }
            }
        }
    }


    /**
     * Turns the callback from DeviceCgiManager.deleteDevice into a suspend call. The isActive
     * check skips resuming when the caller's coroutine was already cancelled.
     */
    private suspend fun delDeviceFromServer(dBid: Long): Int {
        return suspendCancellableCoroutine { continuation ->
            val activity: BaseCompatActivity<*>? = activityRef.get()
            if (activity == null) {
                continuation.resume(-1)
                return@suspendCancellableCoroutine
            }
            DeviceCgiManager(activity.mCmdManager, activity.mCmdHandler).deleteDevice(activity,dBid
            ) { result ->
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * Suspends until the subscription manager reports an outcome. Only onUnSubSuccess gives true,
     * and every other callback, including timeout, gives false.
     */
    private suspend fun unSubByDelete(did: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val activity: BaseCompatActivity<*>? = activityRef.get()
            if (activity == null) {
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            val dataLang: String = LanguageTypeUtils.getSubLanguage(activity)
            val manager = DevSubManager(
                activity, activity.mCmdManager, dataLang, object : OnSubResult() {
                    // Ensures only the first callback resumes the continuation. A second resume
                    // would throw IllegalStateException.
                    private var hasResumed = false
                    /**
                     * 订阅成功
                     */
                    override fun onSubSuccess(type: Int) {
                        // A subscribe success during an unsubscribe still counts as the
                        // unsubscribe failing.
                        safeResume(false)
                    }

                    /**
                     * 取消订阅成功
                     */
                    override fun onUnSubSuccess() {
                        safeResume(true)
                    }

                    /**
                     * 中间订阅成功
                     */
                    override fun onMiddleSubSuccess() {
                        safeResume(false)
                    }

                    /**
                     * 订阅失败
                     */
                    override fun onSubError(type: Int) {
                       safeResume(false)
                    }

                    /**
                     * 取消订阅失败
                     */
                    override fun onUnSubError() {
                       safeResume(false)
                    }

                    /**
                     * 超时未返回结果
                     */
                    override fun onTimeout() {
                        safeResume(false)
                    }

                    private fun safeResume(result: Boolean) {
                        if (!hasResumed && continuation.isActive) {
                            hasResumed = true
                            continuation.resume(result)
                        }
                    }

                })
            manager.unSubByDelete(did)
        }
    }

    /**
     * Does nothing if the DID is not in FList. Otherwise it removes the device's database row and
     * push data, removes it from the in-memory list, and then disconnects it.
     */
    private fun deleteDevByLocal(did: String) {
        val device = FList.getInstance().getDevice(did) ?: return
        val mDataBaseManager = DatabaseManager(MyApplication.app)
        mDataBaseManager.removeDeviceByUID(did)
        mDataBaseManager.removePushData(did)
        FList.getInstance().delete(device)
        DevicesManage.getInstance().disconnectDevice(did)
    }


    /**
     * 开始旁路码流
     */
    private fun startYuvStream(
        webView: WebView, json: JSONObject?, replyProxy: JavaScriptReplyProxy?, webResponseData: WebResponseData
    ) {
        // Needs data.did. If data.channel is missing, optInt gives 0. If data or did is missing,
        // no stream opens and no reply is sent.
        val params = json?.optJSONObject("data") ?: return
        val did = params.optString("did")
        val channel = params.optInt("channel")

        if (did.isEmpty()) return

        // Closes any earlier stream so repeated startYuv calls never leave two streams open.
        yuvStreamHelper?.closeStream()

        val dataBean = WebResponseData.DataBean()

        // Runs for each frame. The plain get avoids launching a coroutine while a frame is in
        // progress, and compareAndSet below makes sure only one launched coroutine can hold the
        // flag. For example, at 30 frames per second with about 50 ms to encode each frame,
        // roughly every other frame is dropped.
        yuvStreamHelper = RnYuvStreamHelper(did, channel) { eventData ->
            if (isProcessingYuv.get() == true) return@RnYuvStreamHelper

            // 提交到 Default 线程
            scope.launch(Dispatchers.Default) {
                // 尝试加锁
                if (isProcessingYuv.compareAndSet(false, true)) {
                    try {
                        // 1. 校验数据
                        if (eventData == null) {
                            // A null frame is reported as a failure instead of being skipped.
                            webResponseData.success = false
                            dataBean.result = "false"
                        } else {
                            // 2. 耗时操作：Base64 编码
                            val base64Str = android.util.Base64.encodeToString(eventData.rawBytes,
                                android.util.Base64.NO_WRAP)
                            // 3. 封装数据
                            val sendEvent = YuvDataEvent(base64Str, eventData.width, eventData.height, eventData.format)

                            // The frame event is serialized to a JSON string and then nested
                            // inside the response JSON, so the page has to parse the result a
                            // second time.
                            dataBean.result = GsonUtils.toJson(sendEvent)
                            webResponseData.data = dataBean
                            webResponseData.success = true
                        }

                        // 序列化为 JSON
                        val jsonStr = GsonUtils.toJson(webResponseData)

                        // The reply is sent on the main thread after encoding finishes on the
                        // Default dispatcher.
                        withContext(Dispatchers.Main) {
                            sendResponse(webView, replyProxy, jsonStr)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Clearing the flag in finally keeps an exception from blocking all later
                        // frames.
                        isProcessingYuv.set(false)
                    }
                }
                // else: 正在处理上一帧，丢弃当前帧
            }
        }
        // The stream is opened only after the helper and its frame callback exist. An open failure
        // caused by the stream limit comes back later as a broadcast.
        yuvStreamHelper?.openStream()
    }

    /**
     * 关闭旁路码流
     */
    private fun stopYuvStream(webView: WebView,
                              json: JSONObject?,
                              replyProxy: JavaScriptReplyProxy?,
                              webResponseData: WebResponseData) {
        // 复位锁状态
         isProcessingYuv.set(false)
        // The helper is cleared so the next startYuv has nothing left to close. No reply is sent
        // for stopYuv.
        yuvStreamHelper?.closeStream()
        yuvStreamHelper = null
    }

    /**
     * Renders data.text into a bitmap lattice at the requested width and height and replies with
     * its size and Base64 data. If data is missing, it replies "false" at once.
     */
    private fun getDotMatrix(
        webView: WebView, json: JSONObject, replyProxy: JavaScriptReplyProxy?, webResponseData: WebResponseData
    ) {

        // 数据封装
        val dataBean = WebResponseData.DataBean()
        // The bean is attached before any branch, so every reply, including failures, carries a
        // result field.
        webResponseData.data = dataBean

        val dataObj = json.optJSONObject("data")
        if (dataObj == null) {
            webResponseData.success = false
            dataBean.result = "false"
            sendResponse(webView, replyProxy, GsonUtils.toJson(webResponseData))
            return
        }

        val text = dataObj.optString("text")
        val fontSize = dataObj.optInt("fontSize")
        val width = dataObj.optInt("width")
        val height = dataObj.optInt("height")

        // 开启协程
        scope.launch(Dispatchers.IO) { // 切换到 IO 线程
            // The converter gets twice the requested font size, so a fontSize of 12 is drawn at
            // 24f. A missing fontSize, width or height is read as 0 by optInt.
            try {
                // 初始化转换器
                val converter = StringToLatticeConverter(activityRef.get()?.applicationContext)
                // 设置字体大小
                converter.setFontSize(fontSize.toFloat() * 2)

                // 耗时转换
                val latticeData = converter.convertStringToLattice(text ?: "", width, height)

                // A null lattice from the converter is reported as a failure.
                if (latticeData != null) {
                    val base64Data = Base64Util.encode(latticeData.data)
                    // length is the character count of the Base64 string, not the byte count of
                    // the raw lattice.
                    val resultObj = JSONObject().apply {
                        put("width", latticeData.width)
                        put("height", latticeData.height)
                        put("base64", base64Data)
                        put("length", base64Data.length)
                    }
                    dataBean.result = resultObj.toString()
                    webResponseData.success = true
                } else {
                    webResponseData.success = false
                    dataBean.result = "false"
                }

            } catch (e: Exception) {
                webResponseData.success = false
                dataBean.result = "false"
            } finally {
                // 切回主线程发送响应
                withContext(Dispatchers.Main) {
                    // Replying from finally means success, null and exception paths all send one
                    // response.
                    sendResponse(webView, replyProxy, GsonUtils.toJson(webResponseData))
                }
            }
        }
    }

    /**
     * Opens AudioCustomActivity for the DID in data. Missing values use the optX defaults of 0,
     * false and "". Without data, a DID or a live activity, nothing happens, and no reply is ever
     * sent.
     */
    fun gotoCustomAudioPage(json: JSONObject) {
        val dataObj = json.optJSONObject("data")
        dataObj?.let {
            val deviceDid = dataObj.optString("did")
            if (deviceDid.isEmpty()) return
            val activity = activityRef.get()
            activity?.let {
                val curChannel = dataObj.optInt("currentChannel")
                val requestVersion = dataObj.optBoolean("requestVersion")
                val configType = dataObj.optString("configType")
                val intent = Intent(activity, AudioCustomActivity::class.java)
                intent.putExtra("did", deviceDid)
                intent.putExtra("curChannel", curChannel)
                intent.putExtra("requestVersion", requestVersion)
                intent.putExtra("configType", configType)
                activity.startActivity(intent)
            }
        }
    }


    /**
     * Asks the device for its state with a 12 * 1000 = 12000 ms timeout. It resumes with true only
     * for status 1, and with false for any other status or on timeout.
     */
    private suspend fun checkStatus(deviceDid: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val activity: BaseCompatActivity<*>? = activityRef.get()
            if (activity == null) {
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            CmdConnect(activity.mCmdManager).getDeviceState(
                deviceDid, object : CmdGetStatusCallback(activity.mCmdHandler, 12 * 1000) {
                    /**
                     * 超时未返回结果
                     */
                    override fun onTimeOut() {
                        super.onTimeOut()
                        //连接超时，表示设备离线
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }

                    override fun onComplete(
                        did: String?, status: Int, xml: String?, intent: Intent?
                    ): Boolean {
                        // Replies for other DIDs are ignored and left for other listeners, and the
                        // continuation keeps waiting.
                        if (deviceDid != did) {
                            return false
                        }
                        //0-离线；1-在线。
                        if (continuation.isActive) {
                            continuation.resume(status == 1)
                        }
                        return true
                    }
                })
        }
    }

    /**
     * Creates the reconnect manager once and runs checkFirst on every call. Its callbacks only
     * pass through to the base class.
     */
    private fun connectDevice(deviceDid: String?) {
        val activity = activityRef.get()
        if (activity != null) {
            if (reConn == null) {
                reConn = ReConnectManager(
                    activity, activity.mCmdManager,
                    activity.mCmdHandler, object : ReConnCallback() {
                        public override fun onReConnectFailed() {
                            super.onReConnectFailed()
                        }

                        public override fun onTimeOut() {
                            super.onTimeOut()
                        }
                    }
                )
            }
            reConn?.checkFirst(deviceDid)
        }
    }

    /**
     * Listens for two actions: the app coming to the foreground, and the result of opening a
     * stream.
     */
    fun registerReceiver() {
        val aFilter = IntentFilter()
        aFilter.addAction("APPLICATION_FRONT")
        aFilter.addAction("com.welteren.gcd10000.RET_OPENSTREAM")
        BroadcastUtils.regBroadcastReceiver(
            activityRef.get(), broadcastReceiver, aFilter
        )
    }

    /**
     * A foreground broadcast finishes the settings activity. An open-stream result replies "limit"
     * with success false only when its DID matches the screen's device, the result text matches
     * the stream-limit message ignoring case, and the last bridge call was startYuv.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        public override fun onReceive(context: Context?, intent: Intent?) {
            val aAction = intent?.action
            val result = intent?.getStringExtra("result")
            if ("APPLICATION_FRONT" == aAction) {
                val activity = activityRef.get()
                activity?.finish()
            } else if ("com.welteren.gcd10000.RET_OPENSTREAM" == aAction) {
                val did = intent?.getStringExtra("DID")
                val settingsActivity = activityRef.get() as DeviceSettingsActivity
                if (settingsActivity.deviceDid == did && "Exceeded the number of streams opened".equals(
                        result, ignoreCase = true
                    )
                ) {
                    // mType stays uninitialized until the first handleFunction call. Checking it
                    // also covers mWebView and mWebResponseData, because all of them are set in
                    // the same call.
                    if (::mType.isInitialized && mType == "startYuv") {
                        val dataBean = WebResponseData.DataBean()
                        dataBean.result = "limit"
                        mWebResponseData.data = dataBean
                        mWebResponseData.success = false
                        val json = GsonUtils.toJson(mWebResponseData)
                        sendResponse(mWebView, mReplyProxy, json)
                    }
                }

            }
        }
    }


    /**
     * The stream is closed and the frame flag cleared before the receiver is removed and the base
     * handler is unregistered.
     */
    override fun unregister(webView: WebView?) {
        yuvStreamHelper?.closeStream()
        yuvStreamHelper = null
        reConn = null
        isProcessingYuv.set(false)
        val activity = activityRef.get()
        activity?.unregisterReceiver(broadcastReceiver)
        super.unregister(webView)
    }
}
