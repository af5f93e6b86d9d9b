package com.velleno.hiai.kotlin.viewmodels

import androidx.lifecycle.MutableLiveData

/** 创建 `delState` 的 MutableLiveData (延迟初始化) */
internal object DelStateFactory : () -> MutableLiveData<Int> {
    /**
     * Each call returns a new LiveData holding no initial value.
     */
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
