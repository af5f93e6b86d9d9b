/*
 * Provides the screen that toggles cry detection and picks its sensitivity for one device.
 * initData shows a progress dialog and requests the config. The cryState observer closes the
 * dialog and refreshes the views from viewModel.cryData. Both the switch and the segment selector
 * edit the cached cryData object in place and push it with updateData. cryUpdateState then closes
 * any dialog and reports the result.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.view.View
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityAlarmCrySettingBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.closeLoad
import com.velleno.hiai.kotlin.base.closeRefresh
import com.velleno.hiai.kotlin.base.switchClick
import com.velleno.hiai.kotlin.viewmodels.AlarmViewModel

class CrySettingActivity : BaseCompatActivity<AlarmViewModel>() {

    private val mDid: String by lazy {
        intent.getStringExtra("did")!!
    }

    val binding: ActivityAlarmCrySettingBinding by lazy {
        ActivityAlarmCrySettingBinding.inflate(layoutInflater)
    }

    override fun getLayoutView(): View = binding.root

    override fun initListener() {
        binding.srl.closeRefresh()
        binding.srl.closeLoad()
        binding.ivBack.click { finish() }
        binding.cryDetectionSwitch.switchClick {
            // If the config has not loaded yet, cryData has no value and the tap changes nothing.
            viewModel.cryData.value?.apply {
                enable = !enable
                updateView()
                // This dialog is closed by the cryUpdateState observer once the update result
                // arrives.
                showCommonDialog()
                viewModel.updateData(this, mDid)
            }
        }
        // Maps segment positions 0, 1 and 2 to "low", "middle" and "high", the same mapping
        // updateView reads back. Unlike the switch, no dialog is shown here.
        binding.cryDetectionSensitive.setOnSelectedListener { position ->
            viewModel.cryData.value?.apply {
                when (position) {
                    0 -> senstive = "low"
                    1 -> senstive = "middle"
                    2 -> senstive = "high"
                }
                viewModel.updateData(this, mDid)
            }
        }
    }

    override fun initData() {
        // Three segments, matching the three sensitivity strings.
        binding.cryDetectionSensitive.setSegmentNum(3)
        showCommonDialog()
        viewModel.getAiCryDetectCfg(mDid)
    }

    override fun appObserver() {
        viewModel.apply {
            cryState.observe(this@CrySettingActivity) {
                dismissCommonDialog()
                // updateView is passed as the callback, so the views are refreshed through
                // showDataToast.
                showDataToast(it) {
                    updateView()
                }
            }
            cryUpdateState.observe(this@CrySettingActivity) {
                dismissCommonDialog()
                showSettingStateToast(it)
            }
        }
    }

    fun updateView() {
        viewModel.cryData.value?.apply {
            binding.cryDetectionSwitch.isChecked = enable
            if (enable) {
                binding.llLayout.setBackgroundResource(R.drawable.sp_round_10_white)
                binding.cryDetectionSensitive.visibility = View.VISIBLE
            } else {
                // When disabled, only the sensitivity selector is hidden.
                binding.cryDetectionSensitive.visibility = View.GONE
            }
            // An unrecognised sensitivity string leaves the selected segment unchanged.
            when (senstive) {
                "low" -> binding.cryDetectionSensitive.setSegmentIndex(0)
                "middle" -> binding.cryDetectionSensitive.setSegmentIndex(1)
                "high" -> binding.cryDetectionSensitive.setSegmentIndex(2)
            }
        }
    }

    override fun providerVMClass(): Class<AlarmViewModel> {
        return AlarmViewModel::class.java
    }
}
