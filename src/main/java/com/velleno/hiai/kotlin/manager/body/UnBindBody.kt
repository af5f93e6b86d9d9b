/*
 * Immutable data class pairing did and sCode, both non-null strings, compared by value.
 */
package com.velleno.hiai.kotlin.manager.body

data class UnBindBody(
    val did: String,
    val sCode: String,
)
