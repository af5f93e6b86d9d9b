/*
 * Bridges messages posted by web pages in a WebView to native handling and sends JSON replies
 * back. register attaches an object named by JS_BRIDGE_NAME. It uses WebViewCompat's web message
 * listener when that feature is supported, and a JavascriptInterface otherwise. Both paths check
 * the page origin against allowedOrigins before handleJsonMessage parses the JSON, and
 * dispatchMessage then hands the type and callbackId to handleFunction. Replies go out through
 * sendResponse, over the reply proxy when there is one, else by calling window.onNativeResponse in
 * the page. unregister detaches the bridge, clears the weak activity reference and cancels scope
 * for good.
 */
package com.velleno.hiai.kotlin.web

import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.velleno.hiai.Api
import com.velleno.hiai.gson.GsonUtils
import com.velleno.hiai.http.EasyHttp
import com.velleno.hiai.http.HttpConst
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.model.WebResponseData
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONException
import org.json.JSONObject

/**
 * 处理 Web 端通过 JS 桥发来的消息
 */
open class BaseNativeApiHandler(
    activity: BaseCompatActivity<*>,
    private val allowedOrigins: Set<String> // 动态允许的域名列表
) {

    /**
     * Weak reference so the bridge does not keep a finished activity alive; every reader must
     * handle null, as sendResponse and the BACK_TO_APP branch do.
     */
    protected val activityRef = WeakReference(activity)

    companion object {
        // The name the page sees on both bridge paths; register and unregister must use the same
        // value.
        private const val JS_BRIDGE_NAME = "AndroidNative"
        private const val TAG = "BaseNativeApiHandler"
    }

    // 协程作用域
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // 注册状态标记，防止重复注册引发 Crash
    private var isRegistered = false

    /**
     * 注册 JS 接口
     */
    open fun register(webView: WebView) {
        // A second call on the same handler adds nothing; the flag goes back to false only in
        // unregister, and it stays false when adding the listener throws, so a later call can
        // retry.
        if (isRegistered) return

        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            // 优先使用 WebMessageListener
            try {
                // allowedOrigins is also passed as the listener's origin rules, so WebView filters
                // senders itself before onPostMessage runs.
                WebViewCompat.addWebMessageListener(
                    webView,
                    JS_BRIDGE_NAME,
                    allowedOrigins,
                    object : WebViewCompat.WebMessageListener {
                        override fun onPostMessage(
                            view: WebView,
                            message: WebMessageCompat,
                            sourceOrigin: Uri,
                            isMainFrame: Boolean,
                            replyProxy: JavaScriptReplyProxy
                        ) {
                            // 简单的 Origin 检查，增加一层防护
                            val originStr = sourceOrigin?.toString()
                            if (!allowedOrigins.contains("*") && (originStr == null || !allowedOrigins.contains(originStr))) {
                                return
                            }

                            val data = message.data ?: return
                            // 现代 API 可以使用 replyProxy 回调
                            handleJsonMessage(webView, data, replyProxy)
                        }
                    }
                )
                // Set only after the listener was added without an exception.
                isRegistered = true
            } catch (e: Exception) {
                Log.e(TAG, "Failed to add WebMessageListener", e)
            }
        } else {
            // 降级方案
            webView.addJavascriptInterface(LegacyInterface(webView, this), JS_BRIDGE_NAME)
            isRegistered = true
        }
    }

    /**
     * 判断页面地址的 Origin 是否在允许列表中
     */
    private fun isOriginAllowed(url: String?): Boolean {
        if (allowedOrigins.contains("*")) return true
        val uri = url?.let { Uri.parse(it) } ?: return false
        val scheme = uri.scheme ?: return false
        val host = uri.host ?: return false
        val origin = if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
        return allowedOrigins.contains(origin)
    }

    /**
     * 解析 JSON 并分发
     */
    private fun handleJsonMessage(
        webView: WebView,
        data: String,
        replyProxy: JavaScriptReplyProxy?
    ) {
        try {
            Log.d("xuwei", "receiveH5: $data")
            // Malformed text or a JSON array throws JSONException, and the message is dropped with
            // no reply; missing keys read as "" through optString.
            val json = JSONObject(data)
            val type = json.optString("type")
            val callbackId = json.optString("callbackId") // 假设H5传递了ID

            dispatchMessage(webView, type, callbackId, json, replyProxy)
        } catch (e: JSONException) {
            Log.e(TAG, "Invalid JSON data from JS: $data", e)
        }
    }

    /**
     * 消息分发
     */
    private fun dispatchMessage(
        webView: WebView,
        type: String,
        callbackId: String,
        json: JSONObject,
        replyProxy: JavaScriptReplyProxy?
    ) {
        // Messages without a type are ignored and get no reply.
        if (type.isEmpty()) return

        // 空的 callbackId 按 null 处理
        handleFunction(type, callbackId.takeIf { it.isNotEmpty() }, json, webView, replyProxy)
    }

    /**
     * Open so subclasses can handle more types; types not matched here get no reply. The
     * callbackId, or null, is copied into the response and echoed back to the page.
     */
    open fun handleFunction(
        type: String,
        callbackId: String?,
        params: JSONObject,
        webView: WebView,
        replyProxy: JavaScriptReplyProxy?
    ) {
        val webResponseData = WebResponseData().apply {
            this.callbackId = callbackId
        }

        when (type) {
            WebFuncName.GET_APP_TOKEN -> {
                getToken(webView, replyProxy, webResponseData)
            }
            WebFuncName.GET_APP_HOST -> {
                // 处理地址获取
                getAppHost(webView, replyProxy, webResponseData)
            }

            WebFuncName.BACK_TO_APP -> {
                // This branch sends no response; it only finishes the activity if it is still
                // referenced.
                activityRef.get()?.finish()
            }
        }
    }

    /**
     * 统一回调接口
     */
    protected fun sendResponse(
        webView: WebView?,
        replyProxy: JavaScriptReplyProxy?,
        response: String
    ) {
        if (!response.contains("app_startYuv")) {
            Log.d("xuwei", "sendH5: ${response.length} chars")
        }

        // Nothing is sent once the activity is gone or finishing.
        if (activityRef.get() == null) return
        activityRef.get()?.apply { if(isFinishing) return}

        // 1. 优先尝试现代 API
        if (replyProxy != null && WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            try {
                // Both success and failure return here, so a failed proxy post never falls back to
                // evaluateJavascript.
                replyProxy.postMessage(response)
                return
            } catch (e: Exception) {
                Log.e(TAG, "replyProxy postMessage error", e)
                return
            }
        }

        // 2. 降级方案：evaluateJavascript
        webView?.post {
            // 再次判空，防止下面 isFinishing 报错
            if (activityRef.get() != null && !activityRef.get()!!.isFinishing) {
                // The response text is inserted verbatim as the call argument, so it must be a
                // valid JavaScript expression, such as the JSON object built by GsonUtils; the
                // activity is checked again because it may finish before this posted block runs.
                webView.evaluateJavascript("javascript:window.onNativeResponse($response)", null)
            }
        }
    }



    /**
     * 获取token
     */
    private fun getToken(
        webView: WebView?,
        replyProxy: JavaScriptReplyProxy?,
        webResponseData: WebResponseData
    ) {
        // A null or empty token produces success = false with result set to the string "false".
        val accessToken = EasyHttp.getInstance().token
        val data = WebResponseData.DataBean()
        if (!accessToken.isNullOrEmpty()) {
            data.result = accessToken
            webResponseData.success = true
        } else {
            data.result = "false"
            webResponseData.success = false
        }
        webResponseData.data = data
        val body: String = GsonUtils.toJson(webResponseData)

        sendResponse(webView, replyProxy, body)
    }

    private fun getAppHost(
        webView: WebView?,
        replyProxy: JavaScriptReplyProxy?,
        webResponseData: WebResponseData
    ) {
        val data = WebResponseData.DataBean()
        // 1. 计算 ERP 服务地址
        data.result = Api.ERP_ROOT + HttpConst.ERP_INDEX_SERVER + HttpConst.ERP_API_PREFIX

        // 2. 将值塞入 WebResponseData
        webResponseData.data = data
        webResponseData.success = true // 显式设置成功

        val responseJson: String = GsonUtils.toJson(webResponseData)
        sendResponse(webView, replyProxy, responseJson)
    }

    /**
     * Uses the same feature check as register to choose which bridge to remove. After this,
     * sendResponse returns early because the activity reference is cleared, and the cancelled
     * scope runs no new coroutines.
     */
    open fun unregister(webView: WebView?) {
        webView?.let {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                WebViewCompat.removeWebMessageListener(it, JS_BRIDGE_NAME)
            } else {
                it.removeJavascriptInterface(JS_BRIDGE_NAME)
            }
        }
        // 清除引用，防止内存泄漏
        activityRef.clear()
        scope.cancel()
        isRegistered = false
    }

    /**
     * 静态内部类 (防止持有外部类引用导致泄漏)
     */
    private class LegacyInterface(
        webView: WebView,
        handler: BaseNativeApiHandler
    ) {
        /**
         * Both references are weak, so the object WebView holds for JavaScript keeps neither the
         * WebView nor the handler alive.
         */
        private val webViewRef = WeakReference(webView)
        private val handlerRef = WeakReference(handler)

        @JavascriptInterface
        fun postMessage(data: String) {
            // WebView calls JavascriptInterface methods on its own background thread, so the work
            // is posted to the WebView's thread below.
            val wv = webViewRef.get() ?: return
            val h = handlerRef.get() ?: return

            // 必须在主线程执行
            wv.post {
                // 仅处理来自允许域名页面的消息
                if (!h.isOriginAllowed(wv.url)) return@post
                // 传入 null 作为 replyProxy
                h.handleJsonMessage(wv, data, null)
            }
        }
    }
}
