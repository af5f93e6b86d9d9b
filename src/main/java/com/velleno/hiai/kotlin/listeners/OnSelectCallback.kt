/*
 * Callback interface that passes a selected position to the implementer.
 */
package com.velleno.hiai.kotlin.listeners

interface OnSelectCallback {
    fun onSelect(pos: Int)
}
