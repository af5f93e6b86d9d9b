/*
 * Handles the reply to a host-account query made before adding a device. A reply naming an account
 * is reported as a has-host conflict. An empty reply leads on to addToServer, and a failed query
 * posts a host error. Results are posted with postValue, so this callback can run off the main
 * thread.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.bean.HostBean
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

internal class AddDeviceQueryHostAndAddCallback(
    private val viewModel: AddDeviceViewModel,
    private val context: Context,
    private val body: AddDeviceServerBody,
    private val manager: DeviceCgiManager
) : (Int, String?) -> Unit {
    override fun invoke(resultCode: Int, result: String?) {
        if (resultCode == DeviceCgiManager.RESULT_SUCCESS) {
            // An empty reply and the literal text "null" both mean the device has no host yet.
            if (!TextUtils.isEmpty(result) && "null" != result) {
                // The device already has a host account
                val hostBean = Gson().fromJson(
                    result,
                    HostBean::class.java
                )
                viewModel.connectErrorData.postValue(hostBean.account)
                viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_HAV_HOST)
            } else {
                viewModel.addToServer(context, true, body, manager)
            }
        } else {
            viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_HOST)
        }
    }
}
