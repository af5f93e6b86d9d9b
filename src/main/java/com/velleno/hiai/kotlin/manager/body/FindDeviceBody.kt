/*
 * Immutable data class pairing a non-null account string with a non-null sn string.
 */
package com.velleno.hiai.kotlin.manager.body

data class FindDeviceBody(
    val account: String,
    val sn: String
)
