/*
 * Shows the add-device failure screen, whose back and reset actions depend on the type extra.
 */
package com.velleno.hiai.kotlin.activity.addDevice

import android.content.Intent
import android.view.View
import com.velleno.hiai.MainActivity
import com.velleno.hiai.databinding.ActivityAddDeviceFailedBinding
import com.velleno.hiai.kotlin.activity.resetDevice.ResetDeviceActivity
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.utils.ActivityCollector

class AddDeviceFailedActivity : BaseKtActivity() {
    private val binding: ActivityAddDeviceFailedBinding by lazy {
        ActivityAddDeviceFailedBinding.inflate(layoutInflater)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    /**
     * Defaults to 0 when the extra is absent; only 1 changes behaviour, making both back and reset
     * just close this screen.
     */
    val type by lazy {
        intent.getIntExtra("type",0)
    }

    override fun onBackPressed() {
        back()
    }

    private fun back() {
        if (type == 1) {
            finish()
        } else {
            // For any other type, ActivityCollector.clearActivity runs before MainActivity is
            // started, and this screen is not finished here.
            ActivityCollector.clearActivity()
            startActivity(Intent(mContext, MainActivity::class.java))
        }
    }

    override fun setUpView() {
    }

    override fun setUpListeners() {
        binding.ivBack.click {
            back()
        }
        binding.tvReset.click {
            if (type == 1) {
                finish()
            } else {
                // Any other type opens the reset flow and closes this screen.
                startActivity(Intent(this, ResetDeviceActivity::class.java))
                finish()
            }
        }
    }
}
