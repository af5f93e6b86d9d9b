/*
 * Immutable data class grouping seven string values, of which only dtype may be null.
 */
package com.velleno.hiai.kotlin.manager.body

data class BindDeviceBody(
    val account: String,
    val did: String,
    val sn: String,
    val dtype: String?,
    val alias: String,
    val username: String,
    val pwd: String,
)
