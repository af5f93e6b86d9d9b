/*
 * Callback base for an AiCap result; subclasses implement only onSuccess, because onFailed is
 * final and empty.
 */
package com.velleno.hiai.kotlin.listeners

import com.velleno.hiai.kotlin.manager.bean.AiCap

abstract class AiCapCallback {
    abstract fun onSuccess(cap: AiCap)

    fun onFailed() {}
}
