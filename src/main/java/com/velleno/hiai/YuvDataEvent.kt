/*
 * Carries one frame's size, format label and either encoded data or raw bytes.
 */
package com.velleno.hiai

data class YuvDataEvent(
    val yuvData: String? = null,
    val width: Int,
    val height: Int,
    val format: String,
    @Transient val rawBytes: ByteArray? = null // @Transient 不参与序列化
)
