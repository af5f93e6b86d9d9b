/*
 * Shows a web-based settings page for one device inside the inherited WebView. The device id, type
 * and MAC come from the launching intent. initData calls loadUrl, which builds the page address
 * from the configured web base address, device list data, local connection data and a language
 * code. The screen closes at once if the id or base address is empty. Calls from the page go to a
 * DeviceSettingsNativeApiHandler built for the given origins, and closing the screen broadcasts
 * "refresh_devices".
 */
package com.velleno.hiai.kotlin.activity.setting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.controller.reconn.ReConnectManager
import com.velleno.hiai.gson.GsonUtils
import com.velleno.hiai.http.HttpConst
import com.velleno.hiai.kotlin.web.BaseNativeApiHandler
import com.velleno.hiai.kotlin.web.BaseWebViewActivity
import com.velleno.hiai.kotlin.web.DeviceSettingsNativeApiHandler
import com.velleno.hiai.utils.LoginDataUtils
import com.velleno.hiai.utils.ObsServerApi
import com.velleno.hiai.utils.SPUtil
import com.velleno.hiai.utils.UserUtil
import java.net.URLEncoder
import java.util.Locale

class DeviceSettingsActivity : BaseWebViewActivity() {

    /**
     * Read once from the intent on first access; it stays null if the extra is missing, and
     * loadUrl then finishes the screen.
     */
    val deviceDid: String? by lazy {
        intent.getStringExtra("deviceDid")
    }
    private val deviceType: String? by lazy {
        intent.getStringExtra("deviceType")
    }
    private val mac: String? by lazy {
        intent.getStringExtra("mac")
    }

    override fun initData() {
        super.initData()
        loadUrl()
    }

    override fun getNativeApiHandler(origins: Set<String>): BaseNativeApiHandler {
        return DeviceSettingsNativeApiHandler(this, origins)
    }

    fun getLanguage(): String {
        // The stored choice is shifted down by one before matching, so a stored 1 gives "cn" and a
        // stored 4 gives "ko"; a stored 2 and any other unmatched value fall through to the system
        // locale.
        return when (SPUtil.getInstance(mContext?.applicationContext).selectLanguage - 1) {
            0 -> {
                "cn"
            }
            2 -> {
                "en"
            }
            3 -> {
                "ko"
            }
            4 -> {
                "vi"
            }
            5 -> {
                "fa"
            }
            else -> {
                // From API 24 the first entry of the default LocaleList is used, and on older
                // versions the default Locale.
                val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleList.getDefault()[0]
                } else {
                    Locale.getDefault()
                }
                // Matches by language prefix, so "zh" gives "cn"; a language not listed here also
                // falls back to "cn".
                if (locale.language.startsWith("zh")) {
                    "cn"
                } else if (locale.language.startsWith("en")) {
                    "en"
                } else if (locale.language.startsWith("ko")) {
                    "ko"
                } else if (locale.language.startsWith("vi")) {
                    "vi"
                } else if (locale.language.startsWith("fa")) {
                    "fa"
                } else {
                    "cn"
                }
            }
        }
    }

    private fun loadUrl() {
        // Without a device id or a base address no URL can be built, so the activity closes
        // instead of showing an empty page.
        if (deviceDid.isNullOrEmpty() || ObsServerApi.hiaiNvrConfigUrl
                .isNullOrEmpty()
        ) {
            finish()
            return
        }
        val language = getLanguage()

        try {
            val deviceInfo = FList.getInstance().getDevice(deviceDid)
            //原始相对IP端口信息
            val originDeviceInfo = LoginDataUtils.getOriginDevice(deviceDid)
            // The host from the local connection data is preferred, and the account name is used
            // when that data is missing.
            val host: String = originDeviceInfo?.host ?: UserUtil.getAccount(this)
            // Only status 1 opens the online settings route; a missing device also gets the
            // offline route, and its online parameter becomes "null".
            val isOnline = deviceInfo?.status == 1
            val path = if (isOnline) "deviceSetting" else "offlineSettings"
            // Only the device name and the item JSON are URL-encoded; other values go in as they
            // are, and null values appear as the text "null".
            val contrastUrl =
                "${ObsServerApi.hiaiNvrConfigUrl}/#/nvr/$path" +
                        "?deviceDid=${deviceDid}" +
                        "&deviceName=${Uri.encode(deviceInfo?.nickName.toString())}" +
                        "&host=${host}" +
                        "&loginAccount=${"admin"}" +
                        "&deviceType=${deviceType}" +//设备类型
                        "&item=${
                            URLEncoder.encode(
                                GsonUtils.toJson(
                                    originDeviceInfo
                                )
                            )
                        }" +//本地连接设备信息
                        "&sn=${HttpConst.SN}" +
                        "&online=${deviceInfo?.status}" +
                        "&language=${language}" +
                        "&mac=${mac}"

            binding.webview.loadUrl(contrastUrl)

        } catch (e: Exception) {
            // Any failure while building the URL is only printed, so the WebView stays without a
            // page.
            e.printStackTrace()
        }
    }

    override fun getAction(): Array<String> {
        return ReConnectManager.ACTIONS
    }

    override fun onDestroy() {
        // Sent before the superclass teardown, so listeners can reload their device lists after
        // settings change.
        sendBroadcast(Intent("refresh_devices"))
        super.onDestroy()
    }
}
