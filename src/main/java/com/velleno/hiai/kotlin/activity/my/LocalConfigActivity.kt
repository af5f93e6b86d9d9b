/*
 * Shows the app's local settings screen and keeps it in step with the values stored in
 * LocalConfig. initData copies the stored quality and the three switch states into the views, and
 * the switch listeners write each toggle straight back to LocalConfig. Picking a quality in the
 * dialog both stores it and relabels the row through setQualityValue. The notification row's
 * on/off label is refreshed in onResume, not initData, so it is read again each time the screen
 * comes back to the foreground. The unbind row stays visible only when the saved login mode is
 * exactly "cloud".
 */
package com.velleno.hiai.kotlin.activity.my

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import com.velleno.hiai.MyApplication
import com.velleno.hiai.R
import com.velleno.hiai.activity.DeviceConfigActivity
import com.velleno.hiai.activity.ScanActivity
import com.velleno.hiai.databinding.ActivityLocalConfigBinding
import com.velleno.hiai.kotlin.base.BaseCompatActivity
import com.velleno.hiai.kotlin.base.BaseViewModel
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.jumpClick
import com.velleno.hiai.kotlin.base.setValue
import com.velleno.hiai.kotlin.constants.LocalConfig
import com.velleno.hiai.kotlin.dialog.SelectQualityDialog
import com.velleno.hiai.utils.PushUtils

class LocalConfigActivity : BaseCompatActivity<BaseViewModel>() {
    /**
     * Built on first use, and kept for the activity's lifetime so onResume and the notification
     * row's click handler share one instance.
     */
    private val pushUtils: PushUtils by lazy {
        PushUtils(this)
    }
    /**
     * Inflated lazily on first access; getLayoutView returns its root, so every later binding
     * access reuses these same views.
     */
    private val binding: ActivityLocalConfigBinding by lazy {
        ActivityLocalConfigBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun initListener() {
        binding.ivBack.click { finish() }
        binding.localArrowNotification.click { pushUtils.notificationSetting() }
        binding.localArrowSmooth.click { showSmoothDialog() }
        binding.localArrowFindPwd.jumpClick {
            startActivity(
                Intent(this, ScanActivity::class.java)
            )
        }
        // Each toggle is written to LocalConfig as soon as it changes, so the screen has no
        // separate save step.
        binding.localSwitchLive.setOnCheckedChangeListener { _, isChecked ->
            LocalConfig.defaultLiveVoice = isChecked
        }
        binding.localSwitchPlayback.setOnCheckedChangeListener { _, isChecked ->
            LocalConfig.setDefaultBackPlayVoice(isChecked)
        }
        binding.localSwitch4gTip.setOnCheckedChangeListener { _, isChecked ->
            LocalConfig.default4GNotTip = isChecked
        }
        binding.localUnbind.click {
            val intent = Intent(this, DeviceConfigActivity::class.java)
            intent.putExtra("tag", "tag_device_unbinding")
            startActivity(intent)
        }

    }

    override fun initData() {
        setQualityValue(LocalConfig.defaultQuality)
        binding.localSwitchPlayback.isChecked = LocalConfig.defaultBackVoice
        binding.localSwitchLive.isChecked = LocalConfig.defaultLiveVoice
        binding.localSwitch4gTip.setChecked(LocalConfig.default4GNotTip)
        // A missing key yields "" rather than null, and the equals check below also treats null as
        // not "cloud", so in both cases the unbind row is hidden.
        val loginMode: String? = PreferenceManager.getDefaultSharedPreferences(
            MyApplication.app
        ).getString("cloud_local", "")
        // Unbinding is only offered in cloud mode
        if (!"cloud".equals(loginMode)) {
            binding.localUnbind.visibility = View.GONE
        }
    }

    private fun showSmoothDialog() {
        // The callback stores the chosen value before relabelling, so the row always shows what
        // LocalConfig now holds.
        SelectQualityDialog(this) { q: String ->
            LocalConfig.defaultQuality = q
            setQualityValue(q)
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Reads the push status on every resume, so a change made while this screen was paused
        // appears when the user returns.
        binding.localArrowNotification.setValue(
            if (pushUtils.getPushStatus()) R.string.on else R.string.off
        )
    }

    private fun setQualityValue(smooth: String?) {
        // Only the exact strings "HD" and "SD" get their own labels; null or any other value, for
        // example "FLUENT", falls through to the smooth label.
        when (smooth) {
            "HD" -> binding.localArrowSmooth.setValue(R.string.record_quality_HD)
            "SD" -> binding.localArrowSmooth.setValue(R.string.record_quality_SD)
            else -> binding.localArrowSmooth.setValue(R.string.record_quality_smooth)
        }
    }

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun appObserver() {}

}
