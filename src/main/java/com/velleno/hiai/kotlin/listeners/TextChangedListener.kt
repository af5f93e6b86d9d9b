/*
 * Adapts TextWatcher to a lambda that receives the whole current text on each onTextChanged call;
 * the before and after hooks do nothing.
 */
package com.velleno.hiai.kotlin.listeners

import android.text.Editable
import android.text.TextWatcher

class TextChangedListener(val run: (CharSequence?) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        run(s)
    }
}
