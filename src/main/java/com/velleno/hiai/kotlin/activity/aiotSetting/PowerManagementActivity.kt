/*
 * Shows and edits the power configuration of the device whose id comes in the "did" extra.
 * initData opens a loading dialog and requests the config. When powerConfigState emits, the dialog
 * is closed and setupUI is handed to showDataToast as a callback. setupUI reads
 * viewModel.powerConfigData to fill the battery, supply status, power-saving switch and seek bar.
 * Toggling the switch or releasing the seek bar changes that same config object and sends it back
 * through putPowerConfig, and the putPowerConfigState observer reports the result.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.graphics.Color
import android.widget.SeekBar
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityPowerManagementBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.checkedChange
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.manager.bean.POWER_MANAGEMENT
import com.velleno.hiai.kotlin.viewmodels.PowerViewModel
import com.velleno.hiai.utils.ScreenUtils
import com.velleno.hiai.view.IndicatorSeekBar
import android.view.View

class PowerManagementActivity : BaseCompatActivity<PowerViewModel>() {

    /**
     * Throws NullPointerException on first access if the launching intent has no "did" extra; the
     * same id is used for the read request and for every write.
     */
    val mDid by lazy { intent.getStringExtra("did")!! }

    val binding by lazy { ActivityPowerManagementBinding.inflate(layoutInflater) }

    override fun initListener() {
        binding.ivBack.click { finish() }
    }

    override fun initData() {
        // The dialog opened here is closed by the powerConfigState observer in appObserver.
        showCommonDialog()
        viewModel.getPowerConfig(mDid)

        binding.avVoltageSupply.setValueColor(Color.parseColor("#FF6565"))
        binding.avVoltageSupply.setValueSize(16)
        binding.avVoltageSupply.showRightArrowIcon(false)
        binding.avVoltageSupply.setImaSize(
            ScreenUtils.dip2px(this, 28f), ScreenUtils.dip2px(this, 28f)
        )

        binding.avPowerSupplyStatus.setValueColor(resources.getColor(R.color.theme_color))
        binding.avPowerSupplyStatus.setValueSize(16)
        binding.avPowerSupplyStatus.showRightArrowIcon(false)
        binding.avPowerSupplyStatus.setImaSize(
            ScreenUtils.dip2px(this, 28f), ScreenUtils.dip2px(this, 28f)
        )
    }

    override fun appObserver() {
        viewModel.powerConfigState.observe(this) {
            dismissCommonDialog()
            showDataToast(it) { setupUI() }
        }
        viewModel.putPowerConfigState.observe(this) {
            dismissCommonDialog()
            showSettingStateToast(it)
        }
    }

    /**
     * In each call the view values are set before the switch and seek-bar listeners below are
     * attached.
     */
    private fun setupUI() {
        binding.srl.visibility = View.VISIBLE

        // The cached powerConfigData value is read here, not the emitted state; if it is null, no
        // view values are set and only the listeners are attached.
        val powerConfig = viewModel.powerConfigData.value
        powerConfig?.let {
            // The percentage arrives as a string, so "85" is shown as "85%".
            binding.avVoltageSupply.setValue(it.CurrentPowerPercentage + "%")
            // Only the codes "0", "1" and "2" map to a status string; any other value leaves the
            // current text unchanged.
            when (it.PowerStatus) {
                "0" -> {
                    binding.avPowerSupplyStatus.setValue(resources.getString(R.string.power_status1))
                }
                "1" -> {
                    binding.avPowerSupplyStatus.setValue(resources.getString(R.string.power_status2))
                }

                "2" -> {
                    binding.avPowerSupplyStatus.setValue(resources.getString(R.string.power_status3))
                }

            }
            //省电开关
            if (it.AutoPowerSavingMode == "0") {
                // Mode "0" unchecks the switch and hides linePower, and "1" checks it and shows
                // it; any other value changes neither.
                binding.powerSavingSwitch.isChecked = false
                binding.linePower.visibility = View.GONE
            } else if (it.AutoPowerSavingMode == "1") {
                binding.powerSavingSwitch.isChecked = true
                binding.linePower.visibility = View.VISIBLE
            }

            viewModel.checkPowerOver50(mDid, it)

            powerConfig.SetPowerSavingPercentage?.let {
                // A blank string leaves the seek bar unchanged, "30" sets progress 30, and a
                // non-numeric value such as "abc" sets 0.
                if (it.isNotBlank()) {
                    //省电电量滑动进度条
                    binding.powerSeekBar.progress = it.toIntOrNull() ?: 0
                }
            }
        }

        //省电开关
        binding.powerSavingSwitch.checkedChange { isChecked ->
            val config = viewModel.powerConfigData.value
            // The config is changed in place, so powerConfigData holds the new mode before the
            // server answers.
            config?.let {
                if (isChecked) {
                    config.AutoPowerSavingMode = "1"
                    binding.linePower.visibility = View.VISIBLE
                } else {
                    config.AutoPowerSavingMode = "0"
                    binding.linePower.visibility = View.GONE
                }

                // The putPowerConfigState observer closes this dialog.
                showCommonDialog()
                viewModel.putPowerConfig(mDid, config)
            }
        }

        binding.powerSeekBar.setOnSeekBarChangeListener(object :
            IndicatorSeekBar.OnIndicatorSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, indicatorOffset: Float
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // onProgressChanged is empty, so dragging sends nothing; only the position at release
            // is written into the config and sent.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val config = viewModel.powerConfigData.value
                config?.let {
                    // The !! throws if the callback is given a null SeekBar.
                    config.SetPowerSavingPercentage = "${seekBar!!.progress}"
                    showCommonDialog()
                    viewModel.putPowerConfig(mDid, config)
                }
            }

        })
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun providerVMClass(): Class<PowerViewModel> {
        return PowerViewModel::class.java
    }
}
