/*
 * Shows and edits a camera's IR-cut fill-light settings for the device whose id arrives in the
 * "did" extra. Loading runs in a chain: initData asks for device capabilities, the capability
 * observer then requests the IR-cut settings, and the settings observer fills the screen. The
 * three mode cards and the face-exposure switch change the IR-cut object held in the view model
 * directly. Nothing reaches the device until save sends that same object through putIrCut, and the
 * activity closes once the result toast ends.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityIrcutSettingBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.checkedChange
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.viewmodels.IrCutViewModel

/**
 * @description: 补光
 */
class IrCutSettingActivity: BaseCompatActivity<IrCutViewModel>() {
    val binding by lazy { ActivityIrcutSettingBinding.inflate(layoutInflater) }
    /**
     * The extra is required, and the !! throws on first use if it is missing.
     */
    val did by lazy { intent.getStringExtra("did")!! }

    override fun getAction(): Array<String> {
        return arrayOf("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")
    }

    override fun initData() {
        showCommonDialog()
        // Only capabilities are requested here; the deviceCapState observer requests the IR-cut
        // settings, so the two calls always run in that order.
        viewModel.getDeviceCap(did)
    }

    override fun getLayoutView(): ConstraintLayout {
        return binding.root
    }

    override fun initListener() {
        //返回
        binding.ivBack.click {
            finish()
        }
        //面部曝光
        binding.switchFace.checkedChange {
            viewModel.getIrCutState.value?.apply {
                // Edits the loaded object in place and does nothing until the first load has
                // finished; the value only reaches the device when save is pressed.
                ImageMode = if (it) "facenoexposure" else "normal"
            }
        }
        //双补光
        binding.clModeDouble.click {
            // Tapping the card that is already selected does nothing, so Mode is not rewritten.
            if (binding.clModeDouble.isSelected) return@click//已经选中
            showMode(0)
        }
        //全彩模式
        binding.clModeFullColor.click {
            if (binding.clModeFullColor.isSelected) return@click//已经选中
            showMode(1)
        }
        //红外模式
        binding.clModeInfrared.click {
            if (binding.clModeInfrared.isSelected) return@click//已经选中
            showMode(2)
        }

        binding.tvSave.click {
            //保存
            showCommonDialog()
            // If settings are still missing, the load chain is restarted instead of saving; the
            // dialog shown above is dismissed by the getIrCutState observer.
            val ircut = viewModel.getIrCutState.value
            if (ircut == null) {
                viewModel.getDeviceCap(did)
                return@click
            }
            //反转
            if ("true".equals(ircut.IrCutReverse, true)) {
                ircut.IrCutReverse = "reverse"
            }
            //同步防闪烁
            ircut.SwitchTime = ircut.InitiveSwitchTime.coerceAtLeast(3)
            viewModel.putIrCut(did, viewModel.getIrCutState.value!!)
        }
    }

    /**
     * 模式切换显示
     */
    private fun showMode(type: Int) {
        // Maps a card index to a Mode value through the card's tag. The tag was set by
        // setIrCutMode, so the same index gives "intelligent" on dual-light devices and
        // "initiative" on other devices.
        val ircut = viewModel.getIrCutState.value;
        ircut ?: run {
            showCommonDialog()
            viewModel.getDeviceCap(did)
            return
        }
        // All three cards are cleared first so only the chosen card stays selected.
        binding.clModeDouble.isSelected = false
        binding.clModeFullColor.isSelected = false
        binding.clModeInfrared.isSelected = false
        when (type) {
            0 -> {
                binding.clModeDouble.isSelected = true
                ircut.Mode = binding.clModeDouble.tag.toString()
            }
            1 -> {
                binding.clModeFullColor.isSelected = true
                ircut.Mode = binding.clModeFullColor.tag.toString()
            }
            2 -> {
                binding.clModeInfrared.isSelected = true
                ircut.Mode = binding.clModeInfrared.tag.toString()
            }
            else -> {}
        }
        log(msg = ircut.Mode)
    }

    override fun providerVMClass(): Class<IrCutViewModel> {
        return IrCutViewModel::class.java
    }

    override fun appObserver() {
        viewModel.putIrCutState.observe(this) {
            // The activity closes after the toast's callback runs.
            showModifyStateToast(it) {
                finish()
            }
        }
        viewModel.deviceCapState.observe(this) { devCap ->
            viewModel.getIrCut(did)
        }
        // A null value means the request failed, so the screen closes instead of showing empty
        // settings.
        viewModel.getIrCutState.observe(this) { ircut ->
            dismissCommonDialog()
            if (ircut == null) {
                showToast(R.string.request_timeout)
                finish()
                return@observe
            }
            setIrCutMode()
        }
    }

    /**
     * 补光类型
     * 设备同时支持智能夜视和全彩夜视时为 "双补光"，否则为 "普通红外"
     */
    private fun setIrCutMode() {
        val devCap = viewModel.deviceCapState.value
        // Reached only from the observer after its null check, so the !! holds there.
        val ircut = viewModel.getIrCutState.value!!
        binding.switchFace.isChecked = TextUtils.equals(ircut.ImageMode, "facenoexposure")
        if (devCap != null && devCap.IntelligentNight && devCap.ColorNight) {
            //双补光，智能、全彩（黑夜完全模式），红外默认（日夜模式）
            val intelligent = TextUtils.equals(ircut.Mode, "intelligent")
            val color = TextUtils.equals(ircut.Mode, "color")
            // Any Mode value other than the two named ones selects the infrared card. On non-dual
            // devices, the first card is selected for those values instead.
            val initiative = !intelligent && !color
            binding.clModeDouble.isSelected = intelligent
            binding.clModeFullColor.isSelected = color
            binding.clModeInfrared.isSelected = initiative
            binding.clModeDouble.tag = "intelligent"
            binding.clModeFullColor.tag = "color"
            binding.clModeInfrared.tag = "initiative"
        } else {
            //普通红外，自动日夜、全彩（黑夜完全模式），红外
            val day = TextUtils.equals(ircut.Mode, "day")
            val night = TextUtils.equals(ircut.Mode, "night")
            val initiative = !day && !night

            // On non-dual devices the same three cards are relabelled and retagged: the first card
            // becomes "initiative", the second "night" and the third "day".
            binding.tv11.setText(R.string.ir_cut_normal_infrared_mode)
            binding.tv21.setText(R.string.ir_cut_normal_infrared_mode_day)
            binding.tv31.setText(R.string.ir_cut_normal_infrared_mode_night)
            binding.tv12.setText(R.string.ir_cut_normal_infrared_mode_prompt)
            binding.tv22.setText(R.string.ir_cut_normal_infrared_mode_day_prompt)
            binding.tv32.setText(R.string.ir_cut_normal_infrared_mode_night_prompt)

            binding.clModeDouble.isSelected = initiative
            binding.clModeFullColor.isSelected = night
            binding.clModeInfrared.isSelected = day
            binding.clModeDouble.tag = "initiative"
            binding.clModeFullColor.tag = "night"
            binding.clModeInfrared.tag = "day"
        }
    }
}
