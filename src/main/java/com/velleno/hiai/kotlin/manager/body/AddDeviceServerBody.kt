/*
 * Request body for adding a device. sn defaults to HttpConst.SN unless the caller passes one.
 */
package com.velleno.hiai.kotlin.manager.body

import com.velleno.hiai.http.HttpConst

data class AddDeviceServerBody(
    val account: String,
    val did: String,
    val username: String,
    val pwd: String,
    val alias: String,
    val dtype: String?,
    val sn: String = HttpConst.SN
)
