/*
 * Shows and toggles the motion-tracking setting for one device, identified by the "did" intent
 * extra. initData shows a dialog and requests the current value, and motionState later closes it
 * and sets the switch from motionData. Each switch tap flips motionData and sends the new value
 * with putMotion. The switch is then reset from motionUpdateData when motionUpdateState reports.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.view.View
import com.velleno.hiai.databinding.ActivityMobileTrackingBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.closeLoad
import com.velleno.hiai.kotlin.base.closeRefresh
import com.velleno.hiai.kotlin.base.switchClick
import com.velleno.hiai.kotlin.viewmodels.AlarmViewModel

class MobileTrackActivity :BaseCompatActivity<AlarmViewModel>(){
    /**
     * The "did" extra must be present, or the first access (in initData) throws.
     */
    val mDid: String by lazy {
        intent.getStringExtra("did")!!
    }
    val binding by lazy {
        ActivityMobileTrackingBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        binding.ivBack.click {
            finish()
        }
        binding.srl.closeLoad()
        binding.srl.closeRefresh()

        binding.motionTrack.switchClick {
            // Taps do nothing until motionData holds a value, so the switch can't be changed
            // before the first load.
            viewModel.motionData.value?.let {
                showCommonDialog()
                viewModel.motionData.value = !it
                viewModel.putMotion(mDid, viewModel.motionData.value!!)
            }
        }


    }

    override fun initData() {
        showCommonDialog()
        viewModel.getMotionDetect(mDid)
    }

    override fun appObserver() {
        viewModel.motionState.observe(this){ state->
            dismissCommonDialog()
            showDataToast(state){
                binding.motionTrack.setChecked(viewModel.motionData.value?:false)
            }
        }
        viewModel.motionUpdateState.observe(this){ state->
            dismissCommonDialog()
            showSettingStateToast(state)
            // A null motionUpdateData leaves the switch off, whatever motionData holds.
            binding.motionTrack.setChecked(viewModel.motionUpdateData.value?:false)
        }
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun providerVMClass(): Class<AlarmViewModel> {
        return AlarmViewModel::class.java
    }
}
