/*
 * Reads and writes a device's IR-cut filter setting by launching viewModelScope coroutines around
 * a command object built on first use from mCmdManager. Each result arrives through a callback:
 * reads fill getIrCutState with an IRCUT and writes fill putIrCutState with an Int.
 */
package com.velleno.hiai.kotlin.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velleno.hiai.kotlin.cmd.CmdIrCutKtFilter
import com.velleno.hiai.model.xmlconfig.IRCUT
import kotlinx.coroutines.launch

class IrCutViewModel : AddDeviceViewModel() {

    private val irCutCmd by lazy { CmdIrCutKtFilter(mCmdManager) }

    val getIrCutState by lazy { MutableLiveData<IRCUT>() }
    val putIrCutState by lazy { MutableLiveData<Int>() }

    fun getIrCut(did: String) {
        viewModelScope.launch {
            irCutCmd.getIrCutFilter(did, mCmdHandler) {
                getIrCutState.value = it
            }
        }
    }

    /**
     * The ircut value is passed through unchanged, and the Int reported back is stored as it is.
     */
    fun putIrCut(did: String, ircut: IRCUT) {
        viewModelScope.launch {
            irCutCmd.setIrCutFilter(did, ircut, mCmdHandler) {
                putIrCutState.value = it
            }
        }
    }
}
