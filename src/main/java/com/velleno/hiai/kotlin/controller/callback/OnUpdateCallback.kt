/*
 * Callback for fetching a firmware update list: its start, the resulting list, or an error.
 */
package com.velleno.hiai.kotlin.controller.callback

import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE

interface OnUpdateCallback {
    fun onGetUpdateList(updateList: List<UPDATE_FIRMWARE>)
    fun onStartGetUpdateList()
    fun onError()
}
