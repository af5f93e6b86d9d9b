/*
 * Builds an empty MutableLiveData for capability sets, whose value stays null until a capability
 * fetch sets it.
 */
package com.velleno.hiai.kotlin.viewmodels

import androidx.lifecycle.MutableLiveData

import com.velleno.hiai.model.xmlconfig.DEV_CAP

/** 创建 `deviceCapState` 的 MutableLiveData (延迟初始化) */
internal object DeviceCapStateFactory : () -> MutableLiveData<DEV_CAP> {
    override fun invoke(): MutableLiveData<DEV_CAP> = MutableLiveData()
}
