/*
 * Shows which account a device is already bound to, with part of that account hidden, then routes
 * the user on. The launching intent's "host" and "type" extras drive everything: setUpView masks
 * host into the tip text, and type 1 makes the finish button, the back icon and the system back
 * button just close this screen. Other types send the finish button to ResetDeviceActivity and
 * send back to MainActivity.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.content.Intent
import android.view.View
import com.velleno.hiai.MainActivity
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityAddDeviceHasExistBinding
import com.velleno.hiai.kotlin.activity.resetDevice.ResetDeviceActivity
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.setFormatText
import com.velleno.hiai.utils.ActivityCollector

class AddDeviceHasExistActivity : BaseKtActivity() {

    private val binding: ActivityAddDeviceHasExistBinding by lazy {
        ActivityAddDeviceHasExistBinding.inflate(layoutInflater)
    }

    val host by lazy {
        intent.getStringExtra("host") ?: ""
    }

    val type by lazy {
        intent.getIntExtra("type", 0)
    }

    override fun getLayoutView(): View = binding.root

    override fun setUpView() {
        // Hide part of the account name or number before showing it
        val maskHost = StringBuilder()
        if (host.contains("@")) {
            val userNames = host.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val account = userNames[0]
            val mid = account.length / 2
            maskHost.append(account.substring(0, account.length - mid))
            repeat(mid) {
                maskHost.append("*")
            }
            // The "@" and the text after the first "@" are appended.
            maskHost.append("@").append(host.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
        } else if (host.length >= 7) {
            // Without "@", the first three characters stay, characters 3–6 become four stars and
            // the rest stays: "13812345678" becomes "138****5678".
            maskHost.append(host.substring(0, 3))
                .append("****")
                .append(host.substring(7, host.length))
        } else maskHost.append(host)

        binding.tvFormatBindTips.setFormatText(R.string.format_device_bind, maskHost.toString())
    }

    override fun setUpListeners() {
        binding.ivBack.click { back() }
        binding.tvFinish jumpClick {
            if (type == 1) {
                finish()
                return@jumpClick
            }
            startActivity(Intent(this@AddDeviceHasExistActivity, ResetDeviceActivity::class.java))
            finish()
        }
    }

    /**
     * System back follows the same routing as the back icon.
     */
    override fun onBackPressed() = back()

    private fun back() {
        if (type == 1) {
            finish()
            return
        }
        // Other types leave the whole flow: ActivityCollector.clearActivity() is called before
        // MainActivity is started.
        ActivityCollector.clearActivity()
        startActivity(Intent(mContext, MainActivity::class.java))
    }
}
