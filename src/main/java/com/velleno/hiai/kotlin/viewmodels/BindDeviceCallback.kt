/*
 * Handles the bind reply: with a bean it saves the device info, reports PROGRESS_BOUND and sends
 * the bind config using the bean's sCode, handing the saved info to BindDeviceConfigCallback for
 * the next step. A failure or a null bean posts CONN_ERROR_BIND.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.bean.BindBean
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

internal class BindDeviceCallback(
    private val viewModel: AddDeviceViewModel,
    private val body: AddDeviceServerBody,
    private val manager: DeviceCgiManager,
    private val context: Context
) : Function2<Int, BindBean?, Unit> {
    override fun invoke(code: Int, bindBean: BindBean?) {
        if (code == DeviceCgiManager.RESULT_SUCCESS && bindBean != null) {
            val info = viewModel.saveDeviceInfo(body, bindBean)
            viewModel.connectProgress.postValue(AddDeviceViewModel.PROGRESS_BOUND)
            manager.setDeviceBindConfig(body.did, bindBean.sCode, BindDeviceConfigCallback(viewModel, context, manager, body, info))
        } else {
            viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_BIND)
        }
    }
}
