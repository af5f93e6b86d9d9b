/*
 * Request body pairing a device id with a Wi-Fi name and password.
 */
package com.velleno.hiai.kotlin.manager.body

data class ApBody(val did: String, val wifiName: String, val wifiPassword: String)
