/*
 * Shows a full-screen, focusable popup with a white background over the given activity, using the
 * inflated tips layout as its content. Its button closes the popup, and an animation style is
 * applied when it opens and closes.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import com.velleno.hiai.R
import com.velleno.hiai.databinding.PopupWifiTipsBinding
import com.velleno.hiai.kotlin.base.click

class WifiTipsPopupWindow(val context: Activity) : PopupWindow() {

    /**
     * Lazy, but first read in init, so the layout is inflated while the popup is being
     * constructed.
     */
    val binding: PopupWifiTipsBinding by lazy {
        PopupWifiTipsBinding.inflate(context.layoutInflater)
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.pop_enter_out
        // The button only dismisses the popup and reports nothing back to the caller.
        binding.wifiTipsKnownBtn.click {
            dismiss()
        }
    }
}
