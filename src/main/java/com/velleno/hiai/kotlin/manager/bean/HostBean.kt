/*
 * Describes a host record; only account is non-null, so any other field may be missing.
 */
package com.velleno.hiai.kotlin.manager.bean

data class HostBean(
    val account: String,
    val attr1: String?,
    val attr2: Any?,
    val createTime: String?,
    val did: String?,
    val id: Int?,
    val secrect: String?,
    val shareRemain: Int?,
    val sn: String?,
    val updateTime: String?
)
