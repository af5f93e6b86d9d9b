/*
 * Forwards the delete result state unchanged to delState, posting so any thread may call it.
 */
package com.velleno.hiai.kotlin.viewmodels

/** [deleteDevice] 中的回调实现 */
internal class DeleteDeviceCallback(
    private val viewModel: AddDeviceViewModel
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        viewModel.delState.postValue(state)
    }
}
