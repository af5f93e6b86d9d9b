/*
 * Plain dialog that shows msg in tvToast. themeResId defaults to 0, which leaves Dialog on its
 * default theme.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.velleno.hiai.databinding.DialogToastBinding

class ToastDialog(
    context: Context,
    var msg: String,
    themeResId: Int = 0
): Dialog(context, themeResId) {
    val binding by lazy {
        DialogToastBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // An empty msg leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            binding.tvToast.text = msg
        }
    }

}
