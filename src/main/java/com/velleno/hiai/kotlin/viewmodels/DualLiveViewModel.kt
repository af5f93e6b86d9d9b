/*
 * Adds no members, so it behaves exactly as AddDeviceViewModel.
 */
package com.velleno.hiai.kotlin.viewmodels

class DualLiveViewModel : AddDeviceViewModel() {
}
