/*
 * Deletes a device by its database id through a DeviceCgiManager built from the command manager
 * and handler in ctx, and reports the outcome to the view model's delState.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context

import com.velleno.hiai.kotlin.base.CmdContext
import com.velleno.hiai.kotlin.manager.DeviceCgiManager

/**
 * 协程中执行的任务块：删除设备
 * 使用 ctx 中的 cmdManager 和 cmdHandler
 * 设备DBID作为参数传入
 */
internal class DeleteDeviceCoroutine(
    private val ctx: CmdContext,
    private val context: Context,
    private val dbid:Long,
    private val viewModel: AddDeviceViewModel
) {

fun run() {
    val mgr = DeviceCgiManager(ctx.cmdManager, ctx.cmdHandler)
    mgr.deleteDevice(context, dbid, DeleteDeviceCallback(viewModel))

}
}
