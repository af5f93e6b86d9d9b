/*
 * Finds and connects the device that was shown the QR code, building on AddDeviceConnectActivity's
 * progress and timeout handling. onStartSearch starts a search on the forwarded ipPort, and every
 * result arrives as a message on searchAPHandler. The handler repeats the shake broadcast every 10
 * seconds and calls wifiConnect with a DID. That DID comes either from a UDP end message or from a
 * JSON reply whose qrKey matches the key from the QR screen. isAddDevice, set by the JSON match or
 * by the timeout, silences the handler afterwards.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.welteren.gcd10000.core.shake.ShakeManager
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.viewmodels.WifiDeviceViewModel
import com.velleno.hiai.utils.DIDUtils
import com.velleno.hiai.utils.UDPReceiverUtil
import org.json.JSONObject

class AddDeviceByQrCodeConnectActivity : AddDeviceConnectActivity() {
    private val ipPort: Int by lazy { intent.getIntExtra("ipPort", 0) }
    private val qrKey: String? by lazy { intent.getStringExtra("qrKey") }
    private var isAddDevice = false
    /**
     * Created on first use by wifiConnect, sharing the base class's mCmdManager and mCmdHandler.
     */
    private val cgiManager: DeviceCgiManager by lazy { DeviceCgiManager(mCmdManager, mCmdHandler) }

    override fun onStartSearch() {
        setMaxProgress(180)
        viewModel.searchDevice(ipPort, searchAPHandler)
    }


    /**
     * Bound to the main looper, so messages run on the UI thread and read and write isAddDevice
     * without locking.
     */
    private val searchAPHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once isAddDevice is set, by a matched reply or by the timeout, every later message
            // is dropped, including the repeating REQUEST_WIFI_SEARCH.
            if (isFinishing || isAddDevice) return
            when (msg.what) {
                // repeat the shake broadcast every 10 seconds
                WifiDeviceViewModel.REQUEST_WIFI_SEARCH -> {
                    ShakeManager.getInstance().shaking()
                    sendEmptyMessageDelayed(WifiDeviceViewModel.REQUEST_WIFI_SEARCH, 10000)
                }
                // the message text carries the device id after "DID"
                UDPReceiverUtil.UDP_SEARCH_END -> {
                    val error = msg.obj as String
                    if (error.contains("DID")) {
                        // Starts four characters after "DID", skipping the label and one
                        // separator, e.g. "DID:ABC" gives "ABC".
                        val did = error.substring(error.indexOf("DID") + 4)
                        viewModel.stopSearch()
                        mContext?.apply { viewModel.wifiConnect(this, cgiManager, did) }
                    }
                }
                // device answered with a JSON description
                18 -> {
                    val str = msg.obj.toString()
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            // getString throws when "ip" or "DID" is missing, which lands in the
                            // catch below; a missing "qrKey" becomes an empty string.
                            val data = JSONObject(str)
                            val ip = data.getString("ip")
                            val did = data.getString("DID")
                            val qrKey = data.optString("qrKey")
                            if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(ip)
                                && DIDUtils.isDid(did) && did.length != 20
                                && ip.length <= 15 && this@AddDeviceByQrCodeConnectActivity.qrKey == qrKey) {
                                viewModel.stopSearch()
                                if (isAddDevice) {
                                    viewModel.stopSearch()
                                } else {
                                    // Set before connecting, so replies that arrive later are
                                    // dropped at the top of handleMessage.
                                    isAddDevice = true
                                    mContext?.apply { viewModel.wifiConnect(this, cgiManager, did) }
                                }
                            }
                        } catch (e: Exception) {
                            // A malformed reply is only logged, and the search keeps running.
                            log(msg = e.message)
                        }
                    }
                }
                // search timed out
                WifiDeviceViewModel.SEARCH_FAIL -> {
                    // Setting the flag stops the repeating shake and ignores late replies once the
                    // timeout is handled.
                    isAddDevice = true
                    onHandleTimeout()
                }
            }
        }
    }
}
