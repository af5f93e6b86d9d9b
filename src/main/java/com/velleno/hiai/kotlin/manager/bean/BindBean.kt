/*
 * Pairs an sCode with an encrypt string; both are non-null.
 */
package com.velleno.hiai.kotlin.manager.bean

data class BindBean(
    val sCode: String,
    val encrypt: String
)
