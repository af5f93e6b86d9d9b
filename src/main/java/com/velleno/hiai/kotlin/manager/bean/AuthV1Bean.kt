/*
 * Carries a device authorization reply, with every field kept as a string.
 */
package com.velleno.hiai.kotlin.manager.bean

data class AuthV1Bean(
    val did: String,
    val result: String,
    val deviceShared: String,
    val autoBind: String
)
