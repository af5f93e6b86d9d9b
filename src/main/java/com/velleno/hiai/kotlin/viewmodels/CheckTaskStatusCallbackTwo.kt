/*
 * Marks the device online on a success code with status 1: it sets isLogin, calls back 1, then
 * cancels the given scope; any other reply is only logged.
 */
package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.kotlin.manager.DeviceCgiManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CheckTaskStatusCallbackTwo(
    private val viewModel: AddDeviceViewModel,
    private val callback: (Int) -> Unit,
    private val scope: CoroutineScope
) : Function2<Int, Int, Unit> {
    override fun invoke(code: Int, status: Int) {
        viewModel.log("检测在线状态 checkTask():status:${status}")
        if (code == DeviceCgiManager.RESULT_SUCCESS && status == 1) {  //在线
            viewModel.isLogin = true
            callback(1)
            scope.cancel()
        }
    }
}
