/*
 * Shows and edits one device's call settings: speaker and microphone volume, and full- or
 * half-duplex talk mode. initData opens a loading dialog and asks CallViewModel for the device's
 * data. The observers in appObserver copy each reply into the seek bars and mode views and close
 * the dialog. The listeners write user changes into the audio or intercom object cached in the
 * view model, then send it back with putAudio or putIntercomMode. The chosen mode is also stored
 * locally for each device id.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting

import android.view.View
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.databinding.ActivityCallSettingBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.change
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.log
import com.velleno.hiai.kotlin.utils.SPUtil
import com.velleno.hiai.kotlin.viewmodels.CallViewModel
import com.velleno.hiai.utils.DeviceUtils

class CallSettingActivity : BaseCompatActivity<CallViewModel>() {
    private val binding by lazy { ActivityCallSettingBinding.inflate(layoutInflater) }
    /**
     * The non-null assertion throws on first use, in initData, if the activity was started without
     * a "did" extra.
     */
    private val did by lazy { intent.getStringExtra("did")!! }
    private val spUtil by lazy { SPUtil(null) }

    override fun getAction(): Array<String> {
        return arrayOf("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")
    }

    override fun initData() {
        showCommonDialog()
        // Capabilities are requested here only for dual devices, so for other devices the
        // full-duplex panel is not shown by this screen's code.
        if (DeviceUtils.isDualDevice(FList.getInstance().getDeviceInfoById(did)))
            viewModel.getDeviceCap(did)
        viewModel.getAudio(did)
    }

    override fun getLayoutView() = binding.root

    override fun initListener() {

        binding.ivBack.click {
            finish()
        }

        // Reset sets microphone to 90 and speaker to 95. If audio has not loaded yet, it
        // re-requests the data instead and changes nothing.
        binding.tvDefault.click {
            showCommonDialog()
            if (viewModel.getAudioState.value == null) {
                viewModel.getDeviceCap(did)
                viewModel.getAudio(did)
            } else {
                viewModel.getAudioState.value!!.AudioInVolume = "90"
                viewModel.getAudioState.value!!.AudioOutVolume = "95"
                binding.seekVolProgress.progress = "95".toInt()
                binding.seekMicProgress.progress = "90".toInt()
                viewModel.putAudio(did, viewModel.getAudioState.value!!)
            }
        }

        binding.clModeCall.click {
            //全双工
            if (binding.clModeCall.isSelected) return@click
            setModeView(true)
            // If intercom state was never loaded, only the view and the local preference change,
            // and nothing is sent to the device.
            viewModel.getIntercomState.value?.let {
                showCommonDialog()
                it.IntercomMode = "FullDuplex"
                viewModel.putIntercomMode(did, it)
            }
            // Key "<did>_call" holds true for full duplex. The deviceCapState observer reads it,
            // defaulting to true.
            spUtil.putBoolean("${did}_call", true)
        }

        binding.clModeIntercom.click {
            //半双工
            if (binding.clModeIntercom.isSelected) return@click
            setModeView(false)
            viewModel.getIntercomState.value?.let {
                showCommonDialog()
                it.IntercomMode = "HalfDuplex"
                viewModel.putIntercomMode(did, it)
            }
            spUtil.putBoolean("${did}_call", false)
        }

        binding.seekVolProgress.change { progress, fromUser ->
            if (viewModel.getAudioState.value == null) {
                showCommonDialog()
                viewModel.getDeviceCap(did)
                viewModel.getAudio(did)
                return@change
            }
            // User changes only update the label and the cached value. Changes not made by the
            // user send the whole cached audio object to the device.
            if (fromUser) {
                binding.tvVolProgress.text = progress.toString()
                viewModel.getAudioState.value!!.AudioOutVolume = progress.toString()
            } else {
                showCommonDialog()
                viewModel.putAudio(did, viewModel.getAudioState.value!!)
            }
        }

        binding.seekMicProgress.change { progress, fromUser ->
            if (viewModel.getAudioState.value == null) {
                showCommonDialog()
                viewModel.getDeviceCap(did)
                viewModel.getAudio(did)
                return@change
            }
            if (fromUser) {
                binding.tvMicProgress.text = progress.toString()
                viewModel.getAudioState.value!!.AudioInVolume = progress.toString()
            } else {
                showCommonDialog()
                viewModel.putAudio(did, viewModel.getAudioState.value!!)
            }
        }
    }

    override fun appObserver() {
        // The logged codes show the value meanings: 0 failure, 1 success, -1 timeout.
        viewModel.putIntercomState.observe(this) {
            dismissCommonDialog()
            showModifyStateToast(it)
            log("设置状态(0:失败，1成功 -1超时) putIntercomState: $it")
        }

        viewModel.getAudioState.observe(this) {
            dismissCommonDialog()
            it?.let {
                // A volume string that does not parse as an integer shows as 0.
                binding.seekMicProgress.progress = try {
                    it.AudioInVolume.toInt()
                } catch (e: Exception) {
                    0
                }
                binding.seekVolProgress.progress = try {
                    it.AudioOutVolume.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        }

        viewModel.petAudioState.observe(this) {
            dismissCommonDialog()
            showModifyStateToast(it)
        }

        viewModel.deviceCapState.observe(this) {
            log("deviceCapState-cap: ${it?.AECSupport}  ${it?.FullDuplexTalkback}")
            it?.let {
                // The panel appears only with AEC support. With FullDuplexTalkback the mode is
                // read from the device; otherwise it comes from the local preference.
                if (it.AECSupport) {
                    binding.clFullDuplex.visibility = View.VISIBLE
                    if (it.FullDuplexTalkback) {
                        viewModel.getIntercomMode(did)
                    } else {
                        setModeView(spUtil.getBoolean("${did}_call", true))
                    }
                }
            }
        }

        viewModel.getIntercomState.observe(this) {
            it?.let {
                // Any mode other than "FullDuplex", including an unknown one, is shown as half
                // duplex.
                if (it.IntercomMode == "FullDuplex") {  //全双工
                    setModeView(true)
                } else {
                    setModeView(false)
                }
            }
        }
    }

    /**
     * Keeps exactly one of the two mode views selected, which is the state the click guards test.
     */
    private fun setModeView(call: Boolean) {
        binding.clModeCall.isSelected = call
        binding.clModeIntercom.isSelected = !call
    }

    override fun providerVMClass(): Class<CallViewModel> = CallViewModel::class.java
}
