/*
 * Routes the v1 auth reply into the next step of adding a device. A shared device (deviceShared
 * "1") is refused under local login, otherwise it goes to getBindConfig when autoBind is "1" or to
 * queryHostAndAdd. A non-shared device needs result "ok", then ends at localSuccess for local
 * login or goes on to addToServer with isShare false. Each failure posts one error code.
 */
package com.velleno.hiai.kotlin.viewmodels

import android.content.Context

import com.velleno.hiai.kotlin.manager.DeviceCgiManager
import com.velleno.hiai.kotlin.manager.bean.AuthV1Bean
import com.velleno.hiai.kotlin.manager.body.AddDeviceServerBody

internal class AuthV1Callback(
    private val viewModel: AddDeviceViewModel,
    private val localLogin: Boolean,
    private val context: Context,
    private val body: AddDeviceServerBody,
    private val manager: DeviceCgiManager
) : Function2<Int, AuthV1Bean?, Unit> {

    override fun invoke(code: Int, authV1Bean: AuthV1Bean?) {
        // A success code with a null bean falls to the else branch and posts CONN_ERROR_V1, not
        // the timeout error.
        if (code == DeviceCgiManager.RESULT_SUCCESS && authV1Bean != null) {
            //连接设备
            viewModel.connectProgress.postValue(AddDeviceViewModel.PROGRESS_SEARCH)
            viewModel.log("v1 deviceShared:${authV1Bean?.deviceShared}   autoBind:${authV1Bean.autoBind}")
            //添加设备
            if (authV1Bean.deviceShared == "1") {
                if (localLogin) {
                    //本地登录的情况下，设备不能是共享设备
                    viewModel.connectError.postValue(AddDeviceViewModel.CONN_LOCAL_SHARE_ERROR)
                } else {
                    if (authV1Bean.autoBind == "1") {
                        viewModel.getBindConfig(context, body, manager)
                    } else {
                        viewModel.queryHostAndAdd(context, body, manager)
                    }
                }
            } else {
                if (authV1Bean.result == "ok") {
                    if (localLogin) {  //本地登录成功
                        viewModel.localSuccess.postValue(body)
                    } else {
                        viewModel.addToServer(context, false, body, manager)
                    }
                } else {
                    viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_PWD)
                }
            }
        } else {
            if (code == DeviceCgiManager.RESULT_TIMEOUT) {
                viewModel.connectError.postValue(AddDeviceViewModel.CONN_TIME_OUT)
            } else {
                viewModel.connectError.postValue(AddDeviceViewModel.CONN_ERROR_V1)
            }
        }
    }
}
