/*
 * Runs the device online-check loop on the IO dispatcher, so the caller suspends until the loop
 * ends.
 */
package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [checkTask] 在 `Dispatchers.IO` 上执行的检测逻辑
 */
internal class CheckTaskIoBlock(
    private val connDevCount: Ref.IntRef,
    private val max: Int,
    private val viewModel: AddDeviceViewModel,
    private val manager: DeviceCgiManager,
    private val body: AddDeviceServerBody,
    private val callback: (status: Int) -> Unit
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            // The withContext receiver scope is handed to the loop, which passes it on to each
            // status callback.
            CheckTaskLoop(connDevCount, max, viewModel, manager, body, callback, this).run()
        }
    }
}
