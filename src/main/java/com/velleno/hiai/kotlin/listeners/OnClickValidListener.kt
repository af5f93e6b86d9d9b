/*
 * Click listener that sends each click through ClickUtil.clickValid, with the stored lambda and
 * type, instead of calling the lambda itself.
 */
package com.velleno.hiai.kotlin.listeners

import android.view.View
import com.velleno.hiai.kotlin.utils.ClickUtil

class OnClickValidListener(private val run: (View) -> Unit, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickUtil.clickValid(v, run, type)
    }
}
