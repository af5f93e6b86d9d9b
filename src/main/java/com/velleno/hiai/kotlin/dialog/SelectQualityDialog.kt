/*
 * Full-screen dialog for choosing HD, SD or LD quality, starting from LocalConfig.defaultQuality.
 * Each row click updates the marker icons, passes the label to clickCallback and dismisses the
 * dialog. Apart from a row click, the back key closes it without calling back.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.velleno.hiai.R
import com.velleno.hiai.databinding.DialogSelectQualityBinding
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.setVisibilityGone
import com.velleno.hiai.kotlin.constants.LocalConfig

class SelectQualityDialog(
    context: Context,
    val clickCallback: (String) -> Unit
): Dialog(context, R.style.FullDialogStyle){

    private val binding: DialogSelectQualityBinding by lazy {
        DialogSelectQualityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(true)

        // Marks the stored default before any click. If it matches none of the three labels,
        // setVisibilityGone gets false for all three icons.
        setDefaultQuality(LocalConfig.defaultQuality)
        binding.llSmoothHd.click {
            callback("HD")
        }
        binding.llSmoothSd.click {
            callback("SD")
        }

        binding.llSmoothLd.click {
            callback("LD")
        }
    }

    private fun callback(smooth: String) {
        setDefaultQuality(smooth)
        clickCallback(smooth)
        dismiss()
    }

    private fun setDefaultQuality(smooth: String) {
        // Each icon's flag is true only for the label equal to smooth.
        binding.ivSmoothHd.setVisibilityGone(smooth == "HD")
        binding.ivSmoothSd.setVisibilityGone(smooth == "SD")
        binding.ivSmoothLd.setVisibilityGone(smooth == "LD")
    }
}
