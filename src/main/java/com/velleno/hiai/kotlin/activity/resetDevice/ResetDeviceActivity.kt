/*
 * First step of the device reset flow. The user must tick the checkbox before Next is enabled, and
 * Next opens ResetWaitWifiActivity. The swipe layout's load and refresh gestures are switched off
 * while listeners are set up.
 */
package com.velleno.hiai.kotlin.activity.resetDevice

import android.content.Intent
import android.view.View
import com.velleno.hiai.databinding.ActivityResetDeviceBinding
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.checkChanged
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.closeLoad
import com.velleno.hiai.kotlin.base.closeRefresh
import com.velleno.hiai.kotlin.base.jumpClick

class ResetDeviceActivity : BaseKtActivity() {
    val binding: ActivityResetDeviceBinding by lazy {
        ActivityResetDeviceBinding.inflate(
            layoutInflater
        )
    }


    override fun getLayoutView(): View {
        return binding.root
    }

    override fun setUpListeners() {
        binding.srl.closeLoad()
        binding.srl.closeRefresh()
        binding.ivBack.click {
            finish()
        }
        // Next follows the checkbox in both directions, so unticking disables it again; its state
        // before any toggle comes from the layout.
        binding.checkbox.checkChanged {
            binding.tvNext.isEnabled = it
        }
        binding.tvNext.jumpClick {
            startActivity(
                Intent(
                    this, ResetWaitWifiActivity::class.java
                )
            )
        }
    }

    override fun setUpView() {

    }

}
