/*
 * Body holding a device id, a user name and a password, with no defaults.
 */
package com.velleno.hiai.kotlin.manager.body

data class AuthV1Body(val did: String, val user: String, val pwd: String)
