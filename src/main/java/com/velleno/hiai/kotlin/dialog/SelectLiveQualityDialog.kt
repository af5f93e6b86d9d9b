/*
 * Full-screen dialog offering HD, SD and LD stream quality, with the option indexed by default
 * marked at the start. Picking an option marks it, sends its label to clickCallback and dismisses
 * the dialog. Cancel dismisses without calling back.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.velleno.hiai.R
import com.velleno.hiai.databinding.DialogSelectQuality2Binding
import com.velleno.hiai.kotlin.base.click

class SelectLiveQualityDialog(
    context: Context,
    val default: Int,
    val clickCallback: (String) -> Unit
): Dialog(context, R.style.FullDialogStyle){



    private val binding: DialogSelectQuality2Binding by lazy {
        DialogSelectQuality2Binding.inflate(layoutInflater)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Taps outside are ignored, but the back key still cancels, which, like Cancel, skips
        // clickCallback.
        setCanceledOnTouchOutside(false)
        setCancelable(true)

        binding.tvSmoothHd.click {
            callback("HD")
        }
        binding.tvSmoothSd.click {
            callback("SD")
        }

        binding.tvSmoothLd.click {
            callback("LD")
        }
        binding.tvCancel.click {
            dismiss()
        }
        // Index order is 0 LD, 1 SD, 2 HD; any other value leaves no option marked.
        when(default){
            0 -> binding.tvSmoothLd.isSelected = true
            1 -> binding.tvSmoothSd.isSelected = true
            2 -> binding.tvSmoothHd.isSelected = true
        }


    }

    private fun callback(smooth: String) {
        setDefaultQuality(smooth)
        clickCallback(smooth)
        dismiss()
    }

    private fun setDefaultQuality(smooth: String) {
        // Each flag comes from an equality test, so at most one option stays selected.
        binding.tvSmoothHd.isSelected = smooth == "HD"
        binding.tvSmoothSd.isSelected = smooth == "SD"
        binding.tvSmoothLd.isSelected = smooth == "LD"
    }
}
