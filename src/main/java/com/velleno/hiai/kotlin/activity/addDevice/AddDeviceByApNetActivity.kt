/*
 * Runs the hotspot pairing step. If the phone is already on a hotspot whose SSID starts with
 * "ZWAP_", it builds an ApBody from the rest of that SSID and the home Wi-Fi name and password,
 * and sends it through WifiDeviceViewModel.apConnect. Meanwhile a one-second Timer drives a
 * 180-step countdown. The view model's error LiveData opens the failure screen. Its success
 * LiveData passes the device ID and credentials to AddDeviceByApConnectActivity and closes this
 * screen.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.content.Intent
import android.view.View
import com.velleno.hiai.databinding.ActivityAddDeviceApNetBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.logToSDCard
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.ApBody
import com.velleno.hiai.kotlin.viewmodels.WifiDeviceViewModel
import com.velleno.hiai.utils.NetworkUtils
import java.util.Timer
import java.util.TimerTask

class AddDeviceByApNetActivity : BaseCompatActivity<WifiDeviceViewModel>() {
    val binding by lazy {
        ActivityAddDeviceApNetBinding.inflate(layoutInflater)
    }

    /**
     * The caller must supply this extra, and wifi_password below. The !! throws on first use only
     * if it is missing, which happens in initData once a hotspot is found.
     */
    private val setWifiName by lazy {
        intent.getStringExtra("wifi_name")!!
    }

    private val setWifiPassword by lazy {
        intent.getStringExtra("wifi_password")!!
    }

    private var mTimer: Timer? = null

    private var mProgress = 0

    /**
     * Countdown length in one-second ticks.
     */
    private val mMaxProgress = 180

    private val cgiManager by lazy {
        DeviceCgiManager(mCmdManager, mCmdHandler)
    }

    override fun getAction(): Array<String> = WifiDeviceViewModel.ACTIONS

    override fun getLayoutView(): View = binding.root

    override fun initListener() {
        binding.ivBack.click {
            finish()
        }
        startCountDown()
    }

    override fun initData() {
        val wifiName = NetworkUtils.getSSIDByNetWorkId(applicationContext)
        // If the phone is not on a ZWAP_ hotspot, nothing is sent and only the countdown runs.
        if (wifiName.startsWith("ZWAP_")) {
            binding.tvAp.text = wifiName
            // The PIN is everything after the prefix, so "ZWAP_A1B2" gives "A1B2".
            val pin = wifiName.substring(wifiName.indexOf("ZWAP_") + "ZWAP_".length)
            val body = ApBody(
                pin, setWifiName, setWifiPassword
            )
            viewModel.apConnect(body, cgiManager)
        }
    }

    override fun appObserver() {
        viewModel.apConnectError.observe(this) {
            logToSDCard("Ap配网：connectError:$it")
            val intent = Intent(this, AddDeviceFailedActivity::class.java)
            startActivity(intent)
        }

        viewModel.apConnectSuccess.observe(this) {
            val intent = Intent(this, AddDeviceByApConnectActivity::class.java)
            intent.putExtra("wifiName", setWifiName)
            intent.putExtra("wifiPassword", setWifiPassword)
            intent.putExtra("DID", it)
            startActivity(intent)
            finish()
        }
    }

    private fun startCountDown() {
        mProgress = 0
        binding.apScanProgressView.setMaxProgress(mMaxProgress)
        mTimer = Timer()
        // Runs at once and then every 1000 ms on the Timer thread. The first tick sets mProgress
        // to 1, so the label reads 179. The tick that reaches 181 cancels after 0 was shown.
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                mProgress++
                if (mProgress > mMaxProgress) {
                    mTimer?.cancel()
                    return
                }
                setTimeProgress(mProgress)
            }
        }, 0, 1000)
        // Shows the full 180 before the first tick lands.
        setTimeProgress(mProgress)
    }

    private fun setTimeProgress(progress: Int) {
        // Ticks come from the Timer thread, so view updates are posted to the main thread.
        runOnUiThread {
            binding.apScanProgressView.progress = mProgress
            binding.apScanProgressText.text = "" + (mMaxProgress - progress)
        }
    }

    private fun cancelTimer() {
        mTimer?.cancel()
    }

    override fun setUpListeners() {
        binding.ivBack.click {
            finish()
        }
    }

    override fun onDestroy() {
        // The view model's check job and the countdown are both stopped before the base class
        // tears down.
        viewModel.checkTaskJob?.cancel()
        cancelTimer()
        super.onDestroy()
    }

    override fun providerVMClass(): Class<WifiDeviceViewModel>? = WifiDeviceViewModel::class.java
}
