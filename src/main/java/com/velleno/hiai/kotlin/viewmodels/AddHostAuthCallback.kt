/*
 * Handles the reply to a host auth request: on success it stores the returned string in attr1,
 * sets attr3 to "0" and continues with authV2; otherwise the device record is deleted by DBID.
 * Both delete paths end by posting connect error 5.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context
import android.text.TextUtils

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody
import com.velleno.hiai.model.DeviceInfo

internal class AddHostAuthCallback(
    private val info: DeviceInfo,
    private val viewModel: AddDeviceViewModel,
    private val body: AddDeviceServerBody,
    private val manager: DeviceCgiManager,
    private val context: Context
) : Function2<Int, String?, Unit> {
    override fun invoke(code: Int, encrypt: String?) {
        if (code == DeviceCgiManager.RESULT_SUCCESS) {
            info.attr1 = encrypt
            info.attr3 = "0"
            // The check reads attr1 back after the write, so a null, an empty string or the text
            // null in any letter case (for example "NULL") all take the delete path.
            if (!TextUtils.isEmpty(info.attr1) && !"null".equals(info.attr1, true)) {
                viewModel.authV2(body, manager, info)
            } else {
                manager.deleteDevice(context, info.DBID, AddHostNoEncryptDeleteCallback(viewModel))
            }
        } else {
            manager.deleteDevice(context, info.DBID, AddHostFailedDeleteCallback(viewModel))
        }
    }
}
