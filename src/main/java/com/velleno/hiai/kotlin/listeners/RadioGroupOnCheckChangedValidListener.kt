/*
 * Adapts RadioGroup's check listener to a lambda that receives only the checked id, not the group.
 */
package com.velleno.hiai.kotlin.listeners

import android.widget.RadioGroup

class RadioGroupOnCheckChangedValidListener(private val run: (Int) -> Unit) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        run(checkedId)
    }
}
