/*
 * Guides the user onto a device hotspot before AP pairing. A Timer polls the current SSID and
 * switches the screen between a not-connected layout and a connected one that names the ZWAP_
 * network. If the hotspot appears while the screen is resumed, the poll opens
 * AddDeviceByApNetActivity by itself. Otherwise the Next button opens it, or, with no hotspot yet,
 * offers the system Wi-Fi settings. The flags apIsConn, curApWifi, isResume and isJump are shared
 * between the timer thread and the main thread, and isJump limits each visit to one launch of the
 * next screen.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityAddDeviceApBinding
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.utils.NetworkUtils
import java.util.Timer
import java.util.TimerTask

class AddDeviceByApSettingActivity : BaseKtActivity() {

    private var qrCode: String? = null

    val binding by lazy {
        ActivityAddDeviceApBinding.inflate(layoutInflater)
    }

    private var checkTimer: Timer? = null

    private var curApWifi = ""

    /**
     * Set by the poll when a ZWAP_ SSID is seen and cleared when it disappears. The Next button
     * reads it to choose between moving on and showing the settings dialog.
     */
    private var apIsConn = false

    /**
     * Blocks a second launch when the button and the poll both fire. onResume resets it.
     */
    private var isJump = false

    /**
     * Holds only between onResume and onPause, and only if a poll timer existed at resume. While
     * it holds, the poll launches the next screen on its own.
     */
    private var isResume = false

    /**
     * The caller must supply this extra, and wifi_password below. The !! throws on first use if it
     * is missing.
     */
    private val setWifiName by lazy {
        intent.getStringExtra("wifi_name")!!
    }

    private val setWifiPassword by lazy {
        intent.getStringExtra("wifi_password")!!
    }

    override fun setUpListeners() {
        binding.btnNext.setOnClickListener {
            if (apIsConn) {
                startNextActivity()
            } else {
                AlertDialog.Builder(mContext)
                    .setMessage(getString(R.string.ap_wifi_conn_tip))
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        // Clears the auto-launch flag while the user is in the settings screen.
                        // onResume sets it again on return.
                        isResume = false
                    }.create().show()
            }
        }
        binding.ivBack.click {
            finish()
        }
    }

    private fun startNextActivity() {
        if (!isJump) {
            isJump = true
            val intent = Intent(mContext, AddDeviceByApNetActivity::class.java)
            intent.putExtra("wifi_name", setWifiName)
            intent.putExtra("wifi_password", setWifiPassword)
            intent.putExtra("qrCode", qrCode)
            startActivity(intent)
            // Stops the poll and drops it so that onResume can start a fresh one when the user
            // comes back.
            checkTimer!!.cancel()
            checkTimer = null
        }
    }

    private fun viewsWhenNotConn() {
        binding.tvTitle.text = getString(R.string.get_device_hotspot)
        binding.tvTips.text = getString(R.string.system_permission_restrictions1)
        binding.tvContent1.text = getString(R.string.ap_connect_tips_1)
        binding.tvContent2.text = getString(R.string.ap_connect_tips_2) + "01234567"
        binding.btnNext.text = getString(R.string.phone_setting_interface)
        binding.imgStatus.setImageResource(R.mipmap.device_has_bind)
        binding.tvConnectStatus.setText(R.string.wifi_disconnect_tips)
    }

    private fun viewsWhenConn(apWifiName: String) {
        binding.tvTitle.text = getString(R.string.ap_type_title2)
        binding.tvTips.text = getString(R.string.get_select_hotspot_connect)
        binding.tvContent1.text = getString(R.string.get_device_hotspot_success)
        binding.btnNext.text = getString(R.string.next)
        binding.imgStatus.setImageResource(R.mipmap.tip_xuanz)
        binding.tvConnectStatus.text = getString(R.string.wifi_connect_tips) + ":" + apWifiName
    }

    override fun setUpView() {
        viewsWhenNotConn()
        openTimer()
    }

    private fun openTimer() {
        // A poller is created only when none exists, so repeated onResume calls do not stack
        // timers.
        if (checkTimer == null) {
            checkTimer = Timer()
            // The first check runs after 500 ms and then every 2000 ms, all on the Timer thread.
            checkTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    val curWifi = NetworkUtils.getSSIDByNetWorkId(applicationContext)
                    if (curWifi.startsWith("ZWAP_")) {
                        log("TAG", "thread curWifi:$curWifi")
                        curApWifi = curWifi
                        apIsConn = true
                        // Views and the launch must run on the main thread, while the flags above
                        // were already set from the timer thread.
                        runOnUiThread {
                            viewsWhenConn(curWifi)
                            if (isResume && !isJump) {
                                isJump = true
                                val intent =
                                    Intent(mContext, AddDeviceByApNetActivity::class.java)
                                intent.putExtra("wifi_name", setWifiName)
                                intent.putExtra("wifi_password", setWifiPassword)
                                // Only this automatic path adds the cur_wifi extra; the button
                                // path in startNextActivity does not.
                                intent.putExtra("cur_wifi", curApWifi)
                                intent.putExtra("qrCode", qrCode)
                                startActivity(intent)
                                checkTimer?.cancel()
                                checkTimer = null
                            }
                        }
                    } else {
                        // Only a change from connected to not connected redraws, so repeated
                        // misses leave the views alone.
                        if (apIsConn) {
                            runOnUiThread {
                                curApWifi = ""
                                apIsConn = false
                                viewsWhenNotConn()
                            }
                        }
                    }
                }
            }, 500, 2000)
        }
    }

    override fun getLayoutView(): View = binding.root

    override fun onResume() {
        super.onResume()
        // Coming back from the next screen, the poll starts again to follow the hotspot, but it
        // does not open that screen again by itself: the button does.
        isResume = checkTimer != null
        isJump = false
        openTimer()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any poll still running; after a launch the field is already null.
        checkTimer?.cancel()
    }
}
