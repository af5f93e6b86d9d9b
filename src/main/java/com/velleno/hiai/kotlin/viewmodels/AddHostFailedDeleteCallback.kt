package com.velleno.hiai.kotlin.viewmodels

internal class AddHostFailedDeleteCallback(
    private val viewModel: AddDeviceViewModel
) : Function1<Int, Unit> {
    /**
     * p1 is not checked here; error 5 is posted whatever it holds.
     */
    override fun invoke(p1: Int) {
        viewModel.connectError.postValue(5)
    }
}
