/*
 * Base for the add-device fragments: it ties each one to AddDeviceViewModel and exposes a callback
 * a host can set to receive an int code and an optional Bundle.
 */
package com.velleno.hiai.kotlin.activity.addDevice.frag

import android.os.Bundle
import com.velleno.hiai.kotlin.base.BaseCompatFragment
import com.velleno.hiai.kotlin.viewmodels.AddDeviceViewModel

abstract class BaseDeviceFragment : BaseCompatFragment<AddDeviceViewModel>() {
    var callback:((Int,Bundle?)->Unit)? = null
    override fun providerVMClass(): Class<AddDeviceViewModel> {
        return AddDeviceViewModel::class.java
    }
}
