/*
 * Drops repeated clicks: clickValid runs the action only when more milliseconds than the type's
 * gap have passed since the last accepted click, and one timestamp is shared by every view and
 * type.
 */
package com.velleno.hiai.kotlin.utils

import android.view.View

object ClickUtil {
    const val TYPE_INTERVAL = 1
    const val TYPE_JUMP = 2
    const val TYPE_HOME = 3
    private const val CLICK_INTERVAL = 500
    private const val CLICK_HOME = 100
    private const val CLICK_JUMP = 1000
    private var lastTime: Long = 0L

    private fun valid(type: Int): Boolean = when (type) {
        TYPE_INTERVAL -> validTime(CLICK_INTERVAL)
        TYPE_HOME -> validTime(CLICK_HOME)
        else -> validTime(CLICK_JUMP)
    }

    private fun validTime(time: Int): Boolean {
        // lastTime moves only on success, so at 500 ms a tap 300 ms after an accepted one is
        // dropped and does not restart the window.
        return if (System.currentTimeMillis() - lastTime > time) {
            lastTime = System.currentTimeMillis()
            true
        } else {
            false
        }
    }

    fun clickValid(v: View, run: (v: View) -> Unit, type: Int = TYPE_INTERVAL) {
        if (valid(type)) {
            run(v)
        }
    }
}
