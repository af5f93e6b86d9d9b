/*
 * Handles the database-id lookup for a device: on success the id is stored in the DeviceInfo and
 * the flow continues with authV2, and any other state posts error 6 to connectError.
 */
package com.velleno.hiai.kotlin.viewmodels

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.model.DeviceInfo

/** 获取设备 DBID 的回调 */
internal class DbIdCallback(
    private val info: DeviceInfo,
    private val viewModel: AddDeviceViewModel,
    private val body: AddDeviceServerBody,
    private val manager: DeviceCgiManager
) : (Int, Long) -> Unit {
    override fun invoke(state: Int, dbid: Long) {
        when (state) {
            DeviceCgiManager.RESULT_SUCCESS -> {
                // Set before authV2 so that call sees the new id.
                info.DBID = dbid //设置数据库id
                viewModel.authV2(body, manager, info)
            }
            else -> viewModel.connectError.postValue(6)
        }
    }
}
