/*
 * Hosts a single WebView screen that runs JavaScript and wires it to a BaseNativeApiHandler.
 * Subclasses shape the bridge through getOrigin, which supplies the allowed origins, and
 * getNativeApiHandler, which builds the handler. setupWebView, run from initListener, turns on
 * JavaScript and DOM storage, installs SafeWebViewClient to toggle the progress bar, and then
 * registers the handler. Back presses walk the WebView history before leaving the screen.
 * onDestroy unregisters the handler and tears the WebView down before the base class runs.
 */
package com.velleno.hiai.kotlin.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velleno.hiai.databinding.ActivityWebviewBaseBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.BaseViewModel
import com.velleno.hiai.utils.ObsServerApi
import java.lang.ref.WeakReference

/**
 * WebView 容器页面
 */
open class BaseWebViewActivity : BaseCompatActivity<BaseViewModel>() {

    //需要处理的 JS 接口请求
    protected lateinit var nativeApiHandler: BaseNativeApiHandler

    /**
     * 动态配置允许白名单
     */
    open fun getOrigin():Set<String>{
        // The default set holds one entry, and it matches only if it equals a page origin string
        // exactly.
        return mutableSetOf(ObsServerApi.hiaiNvrConfigUrl)
    }

    /**
     * Override to return a subclass that handles extra message types.
     */
    open fun getNativeApiHandler(origins: Set<String>): BaseNativeApiHandler {
                return BaseNativeApiHandler(this, origins)
    }

    /**
     * Inflated on first access; getLayoutView and every later binding read share this one
     * instance.
     */
    val binding: ActivityWebviewBaseBinding by lazy {
        ActivityWebviewBaseBinding.inflate(layoutInflater)
    }
    override fun getLayoutView(): View = binding.root

    override fun initData() {
        // 初始化数据放这里
    }

    override fun initListener() {
        // 初始化监听器放这里
        setupWebView()
    }

    override fun appObserver() {
    }
    override fun providerVMClass(): Class<BaseViewModel>  = BaseViewModel::class.java

    @SuppressLint("SetJavaScriptEnabled")
    protected fun setupWebView() {
        binding.webview.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = SafeWebViewClient(this@BaseWebViewActivity)
        }

        // The handler is created only here, after the WebView is configured, which is why
        // onDestroy checks isInitialized before using it.
        nativeApiHandler = getNativeApiHandler(getOrigin())
        nativeApiHandler.register(binding.webview)
    }

    /**
     * Holds the activity weakly so page callbacks that arrive after destruction only touch a null
     * reference.
     */
    class SafeWebViewClient(activity: BaseWebViewActivity) : WebViewClient() {
        private val activityRef = WeakReference(activity)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            activityRef.get()?.binding?.progressBar?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            activityRef.get()?.binding?.progressBar?.visibility = View.GONE
        }
    }

    /**
     * 当按下系统返回键时，此方法被自动调用。
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 1. 检查 WebView 是否能后退
        if (binding.webview.canGoBack()) {
            // 2. 如果能后退，就让 WebView 执行后退操作
            binding.webview.goBack()
        } else {
            // 3. 如果不能后退（说明已经是第一页），则调用父类方法，即退出当前 Activity
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        try {
            // 1. 注销 Handler（内部可能涉及 removeJavascriptInterface）
            if (::nativeApiHandler.isInitialized) {
                // Unregistered while the WebView is still alive, because removing the bridge needs
                // a WebView that has not been destroyed.
                nativeApiHandler.unregister(binding.webview)
            }

            // 2. 清理 WebView 核心
            binding.webview.apply {
                // 停止加载
                stopLoading()
                // Swapping to a blank page stops the current page and its scripts before the view
                // is detached and destroyed.
                loadUrl("about:blank")

                // 解绑客户端，防止回调 Activity
                webChromeClient = null

                // 关键：将 WebView 移除父容器
                (parent as? ViewGroup)?.removeView(this)

                // 移除内部所有视图
                removeAllViews()

                // 清除历史
                clearHistory()

                // 真正销毁资源
                destroy()
            }
        } catch (e: Exception) {
            // Teardown errors are printed and swallowed so super.onDestroy below still runs.
            e.printStackTrace()
        }

        super.onDestroy()
    }
}
