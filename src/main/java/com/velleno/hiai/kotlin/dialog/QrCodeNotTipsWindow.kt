/*
 * Full-screen popup that shows an animated QR scan image loaded through Glide, a back button that
 * dismisses it, and an add-by-other entry that runs the given callback. All setup happens in init,
 * so the window is fully built on construction, and the caller only has to show it.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.velleno.hiai.R
import com.velleno.hiai.databinding.PopupQrCodeNotTipsBinding
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.setVisibilityGone

class QrCodeNotTipsWindow(
    val context: Activity,
    private val isShowAddByOther: Boolean = false,
    callback: () -> Unit = {}
) :
    PopupWindow() {

    val binding by lazy {
        PopupQrCodeNotTipsBinding.inflate(context.layoutInflater)
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 0xffffffff is opaque white, so with the MATCH_PARENT size the popup completely hides the
        // screen beneath it.
        val colorDrawable = ColorDrawable(0xffffffff.toInt())
        setBackgroundDrawable(colorDrawable)
        // A focusable PopupWindow takes key events, so the back key dismisses the popup rather
        // than reaching the activity.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.pop_enter_out
        binding.btnBack.click {
            dismiss()
        }

        Glide.with(context)
            .load(R.drawable.qr_can)
            .into(binding.qrScanAnim)

        binding.linearAddByOther.click {
            callback.invoke()
        }

        binding.linearAddByOther.setVisibilityGone(isShowAddByOther)
    }

}
