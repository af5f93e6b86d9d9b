/*
 * Request body carrying an account, a device id and an sn for adding a host.
 */
package com.velleno.hiai.kotlin.manager.body

data class AddHostBody(val account: String, val did: String, val sn: String)
