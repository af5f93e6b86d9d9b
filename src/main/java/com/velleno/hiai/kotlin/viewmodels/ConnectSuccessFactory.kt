/*
 * Builds an empty string MutableLiveData with no initial value each time it is invoked.
 */
package com.velleno.hiai.kotlin.viewmodels

import androidx.lifecycle.MutableLiveData

/** 创建 `connectSuccess` 的 MutableLiveData (延迟初始化) */
internal object ConnectSuccessFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
