/*
 * Immutable data class holding a Long id plus six non-null string values.
 */
package com.velleno.hiai.kotlin.manager.body

data class ModifyDeviceBody(
    val id:Long,
    val account: String,
    val sn: String,
    val did: String,
    val username: String,
    val pwd: String,
    val alias: String
)
