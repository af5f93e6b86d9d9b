/*
 * Data holder pairing an Int resId with a non-null String param.
 */
package com.velleno.hiai.kotlin.adapter.select

data class SelectItem(var resId: Int,var param:String)
