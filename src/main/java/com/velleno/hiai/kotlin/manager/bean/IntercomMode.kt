/*
 * Wraps one duplex-mode string; the companion constants give its two known values, half and full.
 */
package com.velleno.hiai.kotlin.manager.bean

import java.io.Serializable

data class IntercomMode(
    var IntercomMode: String? = null
) : Serializable {
    companion object {
        const val MODE_HALF = "HalfDuplex"
        const val MODE_FULL = "FullDuplex"
    }
}
