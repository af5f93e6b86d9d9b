/*
 * Returns a new, empty MutableLiveData for AddDeviceServerBody on each call, so no two callers
 * share an instance.
 */
package com.velleno.hiai.kotlin.viewmodels

import androidx.lifecycle.MutableLiveData
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

internal object LocalSuccessLiveDataFactory : () -> MutableLiveData<AddDeviceServerBody> {
    override fun invoke(): MutableLiveData<AddDeviceServerBody> {
        return MutableLiveData()
    }

}
