package com.velleno.hiai.kotlin.viewmodels

import androidx.lifecycle.MutableLiveData

/** 创建 `interfaceFinishState` 的 MutableLiveData (延迟初始化) */
internal object InterfaceFinishStateFactory : () -> MutableLiveData<Int> {
    /**
     * Each call returns a new LiveData holding no initial value.
     */
    override fun invoke() = MutableLiveData<Int>()
}
