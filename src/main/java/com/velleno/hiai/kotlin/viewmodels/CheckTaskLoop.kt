/*
 * Polls the device's online status every seven seconds until the shared attempt limit is reached
 * or the view model reports login, and reports 0 through the callback if login never happened.
 */
package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * [checkTask] 协程内的 while 检测循环
 */
internal class CheckTaskLoop(
    private val connDevCount: Ref.IntRef,
    private val max: Int,
    private val viewModel: AddDeviceViewModel,
    private val manager: DeviceCgiManager,
    private val body: AddDeviceServerBody,
    private val callback: (status: Int) -> Unit,
    private val scope: CoroutineScope
) {

    suspend fun run() {
        // The counter is compared before it is incremented, so from 0 with max 3 exactly three
        // checks run (logged as 1, 2, 3); being a shared reference, the count carries over between
        // calls.
        while (connDevCount.element++ < max && !viewModel.isLogin) {
            viewModel.log("检测在线状态 checkTask():${connDevCount.element}")
            manager.checkDeviceStatusForP6S(body,
                callback = CheckTaskStatusCallback(viewModel, callback, scope)
            )
            delay(7 * 1000)
        }
        // Reaching here without login means the attempts ran out.
        if (!viewModel.isLogin) {
            callback(0)
        }
    }
}
