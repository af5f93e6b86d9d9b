/*
 * Second step of the device reset flow, reached from ResetDeviceActivity. It uses the same
 * checkbox gate on Next, which moves on to ScanSelectTypeActivity. The tvNotTips link opens a
 * popup for users who need further help.
 */
package com.velleno.hiai.kotlin.activity.resetDevice

import android.content.Intent
import android.view.View
import com.velleno.hiai.databinding.ActivityResetWaitWifiBinding
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.checkChanged
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.closeLoad
import com.velleno.hiai.kotlin.base.closeRefresh
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.dialog.WiFiDeviceNotTipsWindow

class ResetWaitWifiActivity : BaseKtActivity() {

    val binding: ActivityResetWaitWifiBinding by lazy {
        ActivityResetWaitWifiBinding.inflate(
            layoutInflater
        )
    }

    override fun setUpView() {

    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun setUpListeners() {
        // Turns off the swipe layout's load and refresh gestures, which this static instruction
        // page does not use.
        binding.srl.closeLoad()
        binding.srl.closeRefresh()
        binding.ivBack.click {
            finish()
        }
        // Next stays usable only while the box is ticked; unticking disables it again.
        binding.checkbox.checkChanged {
            binding.tvNext.isEnabled = it
        }
        binding.tvNext.jumpClick {
            startActivity(
                Intent(
                    this, ScanSelectTypeActivity::class.java
                )
            )
        }
        binding.tvNotTips.jumpClick {
            // Anchoring the popup to the root view places it below the whole page's layout rather
            // than below the tapped link.
            WiFiDeviceNotTipsWindow(this).showAsDropDown(binding.root)
        }
    }

}
