/*
 * Adapts SeekBar's listener to a lambda that takes the progress and a flag. The flag is true
 * during progress changes and false when tracking stops.
 */
package com.velleno.hiai.kotlin.listeners

import android.widget.SeekBar

class SeekOnChangeListener(val run: (Int, Boolean) -> Unit) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Passes true whatever fromUser is, so changes set in code are reported the same way as
        // drags.
        run(progress, true)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        run(seekBar.progress, false)
    }
}
