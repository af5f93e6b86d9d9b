/*
 * Shows and edits a device's alarm settings: the audio alarm, and also the light warning when the
 * launching intent sets "supportLightAlarm". setUpView sends both load requests, and each reply
 * calls initData, which fills the screen only once every needed result has arrived. The two
 * switches are kept mutually exclusive. Apply maps their states back onto the two config objects
 * and sends them, and onSaved reports success only after each required save has returned status
 * "0". A voice type picked in AlarmAudioTypeActivity comes back through launcher into
 * mAudioAlarm.Type.
 */
package com.velleno.hiai.kotlin.activity.aiotSetting.alarm

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.welteren.gcd10000.global.FList
import com.velleno.hiai.R
import com.velleno.hiai.databinding.ActivityVoiceLightSettingBinding
import com.velleno.hiai.kotlin.base.BaseKtActivity
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.cmd.CmdLightWarning
import com.velleno.hiai.kotlin.controller.AudioAlarmHelper
import com.velleno.hiai.kotlin.listeners.AudioAlarmCallback
import com.velleno.hiai.kotlin.manager.bean.LightWarning
import com.velleno.hiai.model.DeviceInfo
import com.velleno.hiai.model.converter.ModelConverter
import com.velleno.hiai.model.xmlconfig.ALARM_AUDIO
import com.velleno.hiai.model.xmlconfig.PutXMLString
import com.velleno.hiai.utils.DeviceUtils
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS
import java.io.Serializable

class AiotVoiceLightSettingActivity : BaseKtActivity() {
    val binding: ActivityVoiceLightSettingBinding by lazy {
        ActivityVoiceLightSettingBinding.inflate(layoutInflater)
    }
    /**
     * Device id from the "did" extra; it is used for the lookup in dev, for the light warning
     * requests and for the saves.
     */
    val mDid: String? by lazy {
        intent.getStringExtra("did")
    }
    val isSupportLightAlarm: Boolean by lazy {
        intent.getBooleanExtra("supportLightAlarm", false)
    }
    /**
     * Looked up on first use; its did is what the audio alarm load is sent with.
     */
    val dev: DeviceInfo by lazy {
        FList.getInstance().getDeviceInfoById(mDid)
    }
    val mAudioAlarmHelper: AudioAlarmHelper by lazy {
        AudioAlarmHelper(mCmdManager, mCmdHandler)
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The picked type replaces mAudioAlarm.Type at once, so a later Apply sends it
                // without reloading.
                val stringExtra = result.data!!.getStringExtra("type_value")
                mAudioAlarm.Type = stringExtra
                val type = DeviceUtils.getAudioAlarmVoiceType(mContext, stringExtra)
                binding.audioAlarmVoiceSetting.setValue(type)
            }
        }
    /**
     * Cleared on every Apply and set by the matching save callback; onSaved reads both.
     */
    private var isAudioAlarmSaveSuccess = false
    private var isLightWarningSaveSuccess = false
    /**
     * Gate for initData: nothing is shown until the audio alarm has loaded.
     */
    private var isAudioAlarmLoaded = false
    /**
     * Placeholder until the loaded config replaces it in initAudioAlarm.
     */
    private var mAudioAlarm = ALARM_AUDIO()
    /**
     * Stays null until the light config is parsed; while it is null and light alarms are
     * supported, initData does nothing.
     */
    private var mLightWarning: LightWarning? = null

    override fun getLayoutView(): View {
        return binding.root
    }

    /**
     * The dialog covers both loads; initData or a failure callback dismisses it.
     */
    override fun setUpView() {
        showCommonDialog()
        initAudioAlarm()
        if (isSupportLightAlarm) {
            getLightAlarmConfig()
        }
    }

    fun initAudioAlarm() {
        mAudioAlarmHelper.getAudioAlarmInfo(dev.did, object : AudioAlarmCallback() {
            override fun onSuccess(alarmAudio: ALARM_AUDIO) {
                // The object is stored and the flag set before initData, so its gate sees the new
                // state.
                mAudioAlarm = alarmAudio
                isAudioAlarmLoaded = true
                initData()
            }

            override fun onFailed() {
                super.onFailed()
                dismissCommonDialog()
            }
        })
    }

    override fun setUpListeners() {
        binding.ivBack.click { finish() }
        // The two alarm modes are mutually exclusive
        binding.audioAlarmSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            if (isChecked && binding.voiceLightAlarmSwitch.isChecked) {
                // Unchecking the other switch fires its listener with isChecked false, which
                // changes nothing, so the two listeners do not loop.
                binding.voiceLightAlarmSwitch.isChecked = false;
            }
        }
        binding.voiceLightAlarmSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            if (isChecked && binding.audioAlarmSwitch.isChecked) {
                binding.audioAlarmSwitch.isChecked = false;
            }
        }
    }

    private fun getLightAlarmConfig() {
        CmdLightWarning(mCmdManager).getLightWarningByCmdId(
            mDid, 1,
            object : CmdSerialCallback(mCmdHandler) {
                override fun onResult(responseXml: String, intent: Intent): Boolean {
                    // If the parse yields null, initData stays gated and the screen is not filled.
                    mLightWarning = ModelConverter.convertXml(
                        responseXml,
                        LightWarning::class.java
                    )
                    initData()
                    return true
                }

                override fun onResponseStatus(
                    responsestatus: RESPONSESTATUS,
                    intent: Intent
                ): Boolean {
                    // A status reply carries no config, so it only closes the dialog and leaves
                    // the switches unset.
                    dismissCommonDialog()
                    return true
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    dismissCommonDialog()
                }
            })
    }

    /**
     * Runs after each load reply. With light support, the audio reply alone returns here, and only
     * the later light reply fills the screen, whichever order they come in.
     */
    private fun initData() {
        if (!isAudioAlarmLoaded) {
            return
        }
        if (isSupportLightAlarm && mLightWarning == null) {
            return
        }
        dismissCommonDialog()
        // Mapping: audio on with light on checks the voice-light switch; audio on with light off
        // checks the audio switch; audio off clears both.
        if (isSupportLightAlarm) {
            if (mAudioAlarm.Enable) {
                if (mLightWarning != null) {
                    if (mLightWarning!!.Enable) {
                        binding.audioAlarmSwitch.isChecked = false
                        binding.voiceLightAlarmSwitch.isChecked = true
                    } else {
                        binding.audioAlarmSwitch.isChecked = true
                        binding.voiceLightAlarmSwitch.isChecked = false
                    }
                } else {
                    binding.audioAlarmSwitch.isChecked = true
                    binding.voiceLightAlarmSwitch.isChecked = false
                }
            } else {
                binding.audioAlarmSwitch.isChecked = false
                binding.voiceLightAlarmSwitch.isChecked = false
            }
        } else {
            // Without light support there is a single mode, so the second switch is hidden and the
            // audio switch mirrors Enable.
            binding.voiceLightAlarmSwitch.visibility = View.GONE
            binding.audioAlarmSwitch.isChecked = mAudioAlarm.Enable
        }
        binding.audioAlarmVoiceSetting.setValue(
            DeviceUtils.getAudioAlarmVoiceType(
                mContext, mAudioAlarm.Type
            )
        )
        // The listener reads mAudioAlarm when tapped, so the current object, with any earlier
        // picked type, goes to the picker.
        binding.audioAlarmVoiceSetting.setOnClickListener { v: View? ->
            val device = FList.getInstance().getDevice(mDid)
            val intent = Intent(mContext, AlarmAudioTypeActivity::class.java)
            intent.putExtra("type", "type")
            intent.putExtra("type_value", mAudioAlarm.Type)
            intent.putExtra("did", device.getDid())
            intent.putExtra("obj", mAudioAlarm as Serializable)
            intent.putExtra("audio_format", device.audio_format)
            launcher.launch(intent)
        }
        binding.tvApply.click {
            showCommonDialog()
            // Both flags are cleared first, so a result from an earlier Apply cannot complete this
            // one.
            isAudioAlarmSaveSuccess = false
            isLightWarningSaveSuccess = false
            // Switch states must be copied into the objects before either save serializes them.
            setSwitchData()
            saveAudioAlarm()
            if (isSupportLightAlarm) {
                saveLightWarning()
            }
        }
    }

    /**
     * Reverse of initData's mapping: voice-light mode enables both the audio alarm and the light
     * warning, audio mode enables only the audio alarm, and neither enables nothing.
     */
    private fun setSwitchData() {
        if (isSupportLightAlarm) {
            if (binding.audioAlarmSwitch.isChecked) {
                mAudioAlarm.Enable = true
                if (mLightWarning != null) {
                    mLightWarning!!.Enable = false
                }
            } else if (binding.voiceLightAlarmSwitch.isChecked) {
                mAudioAlarm.Enable = true
                if (mLightWarning != null) {
                    mLightWarning!!.Enable = true
                }
            } else {
                mAudioAlarm.Enable = false
                if (mLightWarning != null) {
                    mLightWarning!!.Enable = false
                }
            }
        } else {
            mAudioAlarm.Enable = binding.audioAlarmSwitch.isChecked
        }
    }

    private fun saveAudioAlarm() {
        if (mAudioAlarm == null) {
            return
        }
        mAudioAlarmHelper.saveAudioAlarm(
            mAudioAlarm,
            mDid,
            object : ResponseStatusCallback(mCmdHandler) {
                override fun onSuccess(
                    responseStatus: RESPONSESTATUS,
                    intent: Intent
                ): Boolean {
                    // Only status code "0" counts as saved; any other code shows save_failed and
                    // leaves the flag false.
                    if (TextUtils.equals(responseStatus.statusCode, "0")) {
                        isAudioAlarmSaveSuccess = true
                        onSaved()
                    } else {
                        showToast(R.string.save_failed)
                    }
                    return false
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    dismissCommonDialog()
                    showToast(R.string.save_failed)
                }
            })
    }

    private fun saveLightWarning() {
        if (mLightWarning == null) {
            return
        }
        // Serialized after setSwitchData has set Enable, so the sent XML matches the switches.
        val xml = PutXMLString.getLightWarning(mLightWarning)
        CmdLightWarning(mCmdManager).putLightWarningByCmdId(
            mDid, 1,
            xml, object : ResponseStatusCallback(mCmdHandler) {
                override fun onSuccess(
                    responseStatus: RESPONSESTATUS,
                    intent: Intent
                ): Boolean {
                    // Same success rule as the audio save: only "0" sets the flag.
                    if (TextUtils.equals(responseStatus.statusCode, "0")) {
                        isLightWarningSaveSuccess = true
                        onSaved()
                    } else {
                        showToast(R.string.set_failed)
                    }
                    return true
                }

                override fun onTimeOut() {
                    super.onTimeOut()
                    dismissCommonDialog()
                    showToast(R.string.set_failed)
                }
            })
    }

    /**
     * Each successful save calls this. With light support, the first callback finds one flag still
     * false and returns, and only the second dismisses the dialog and shows success; without it,
     * the audio save alone is enough.
     */
    private fun onSaved() {
        if (isSupportLightAlarm) {
            if (isAudioAlarmSaveSuccess && isLightWarningSaveSuccess) {
                dismissCommonDialog()
                showToast(R.string.set_success)
            }
        } else {
            if (isAudioAlarmSaveSuccess) {
                dismissCommonDialog()
                showToast(R.string.set_success)
            }
        }
    }
}
