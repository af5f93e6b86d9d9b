/*
 * Lets the user pick a device type to add: each option reports a numeric code through the
 * inherited callback with no Bundle, and the back control calls finish().
 */
package com.velleno.hiai.kotlin.activity.addDevice.frag

import android.view.View
import com.velleno.hiai.databinding.FragmentAddDeviceTypeBinding
import com.velleno.hiai.kotlin.base.click

class AddDeviceTypeFragment : BaseDeviceFragment() {
    /**
     * Inflated once on first access, so getLayoutView and initListener share the same view tree.
     */
    private val binding: FragmentAddDeviceTypeBinding by lazy {
        FragmentAddDeviceTypeBinding.inflate(layoutInflater)
    }

    override fun getLayoutView(): View {
        return binding.root
    }
    override fun initView() {}
    override fun initListener() {
        binding.ivBack.click { finish() }
        // The Wi-Fi camera option sends 2, and every other type option sends 1; if no callback is
        // set, nothing happens.
        binding.tvWifiCamera.click { callback?.invoke(2,null) }
        binding.tv4gCamera.click { callback?.invoke(1,null) }
        binding.tvHvr.click { callback?.invoke(1,null) }
        binding.tvNvr.click { callback?.invoke(1,null) }
        binding.tvNetCamera.click { callback?.invoke(1,null) }
    }

}
