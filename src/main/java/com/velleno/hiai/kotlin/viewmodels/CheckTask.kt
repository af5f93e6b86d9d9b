/*
 * Polls a device's online status on the IO dispatcher every 7 seconds until isLogin is set or max
 * checks are done, then calls back 0 if it is still not logged in.
 */
package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.kotlin.manager.DeviceCgiManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

internal suspend fun AddDeviceViewModel.checkTask(
    connDevCount: Ref.IntRef,
    max: Int,
    manager: DeviceCgiManager,
    did: String,
    callback: Function1<Int, Unit>
) {
    withContext(Dispatchers.IO) {
        // The post-increment compares the old count: starting at 0 with max 3 gives three checks,
        // and the count ends at 4.
        while (connDevCount.element++ < max && !isLogin) {
            log("检测在线状态 checkTask():${connDevCount.element}")
            manager.checkDeviceStatus(did) { code, status ->
                CheckTaskStatusCallback(this@checkTask, callback, this).invoke(code, status)
            }
            delay(7000L)
        }
        if (!isLogin) {
            callback(0)
        }
    }
}
