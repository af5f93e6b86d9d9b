/*
 * Posts connect error 5 after the device delete, ignoring the delete's code.
 */
package com.velleno.hiai.kotlin.viewmodels

internal class AddHostNoEncryptDeleteCallback(
    private val viewModel: AddDeviceViewModel
) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        viewModel.connectError.postValue(5)
    }
}
