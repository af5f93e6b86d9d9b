/*
 * Handles the result of a bind-configuration request and picks the next step of adding a device by
 * calling back into the view model, which owns every follow-up call.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.model.BindConfig

/** 获取绑定信息的回调实现类 */
internal class BindConfigCallback(
    private val viewModel: AddDeviceViewModel,
    private val context: Context,
    private val manager: DeviceCgiManager,
    private val body: AddDeviceServerBody
) : (Int, BindConfig?) -> Unit {
    override fun invoke(state: Int, bindConfig: BindConfig?) {
        when (state) {
            DeviceCgiManager.RESULT_SUCCESS -> if (bindConfig != null) {
                // A non-empty SCode sends the flow through unBindDevice with this config, and an
                // empty SCode skips that and goes to queryHostAndBind.
                if (bindConfig.SCode.isNotEmpty()) {
                    viewModel.unBindDevice(context, manager, body, bindConfig)
                } else {
                    viewModel.queryHostAndBind(context, body, manager)
                }
            } else {
                // Success without a config and every non-success state both post -1 to
                // connectError.
                viewModel.connectError.postValue(-1)
            }
            else -> viewModel.connectError.postValue(-1)
        }
    }
}
