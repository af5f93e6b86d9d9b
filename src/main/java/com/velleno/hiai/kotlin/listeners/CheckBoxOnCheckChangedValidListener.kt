/*
 * Adapts CompoundButton's check listener to a lambda that receives only the new checked state, not
 * the button.
 */
package com.velleno.hiai.kotlin.listeners

import android.widget.CompoundButton

class CheckBoxOnCheckChangedValidListener(private val run: (Boolean) -> Unit) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        run(isChecked)
    }
}
