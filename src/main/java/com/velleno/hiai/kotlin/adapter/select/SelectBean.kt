/*
 * Mutable row data: value text, an isShow flag defaulting to false, and optional param.
 */
package com.velleno.hiai.kotlin.adapter.select

data class SelectBean (var value: String, var isShow: Boolean = false, var param: String? = null) {

    constructor(value: String, param: String?) : this(value, false, param)
}
