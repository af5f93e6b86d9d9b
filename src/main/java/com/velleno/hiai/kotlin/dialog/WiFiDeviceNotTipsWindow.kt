/*
 * Full-screen popup with a white background holding the PopupWifiDeviceNotTipsBinding layout. It
 * takes focus, closes on a touch outside or on its back button, and animates with pop_enter_out.
 * The caller has to show it, since nothing here does.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.PopupWindow
import com.velleno.hiai.R
import com.velleno.hiai.databinding.PopupWifiDeviceNotTipsBinding
import com.velleno.hiai.kotlin.base.click

class WiFiDeviceNotTipsWindow(val context: Activity): PopupWindow() {
    /**
     * Inflated with the activity's inflater on first access, in init.
     */
    val binding: PopupWifiDeviceNotTipsBinding by lazy {
        PopupWifiDeviceNotTipsBinding.inflate(context.layoutInflater)
    }

    init {
        contentView = binding.root
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.pop_enter_out
        binding.btnBack.click { dismiss() }
    }
}
