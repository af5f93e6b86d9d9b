package com.velleno.hiai.kotlin.viewmodels

internal class AddHostFailedDeleteCallback(
    private val viewModel: AddDeviceViewModel
) : Function1<Int, Unit> {
    /**
     * code is not checked here; error 5 is posted whatever it holds.
     */
    override fun invoke(code: Int) {
        viewModel.connectError.postValue(5)
    }
}
