/*
 * Shows the download step of a firmware update: onCreate writes the package size in whole
 * megabytes, taken from UPDATE_FIRMWARE.TotalSize, and sets the progress bar to a 0 to 100 scale.
 * The caller then pushes percentages through setProgress while the download runs. Each button
 * dismisses first and then reports to the shared UpdateDialog callback: background download as
 * onConfirm, cancel as onCancel.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.velleno.hiai.R
import com.velleno.hiai.databinding.DialogUpdateDownloadBinding
import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE

class UpdateDownloadDialog(context: Context, private val updateFirmware: UPDATE_FIRMWARE) :
    Dialog(context, R.style.DialogTheme) {

    private val binding: DialogUpdateDownloadBinding by lazy {
        DialogUpdateDownloadBinding.inflate(layoutInflater)
    }
    private var totalSize: Long = 0
    private var callback: UpdateDialog.OnUpdateDialogCallback? = null

    fun setCallback(callback: UpdateDialog.OnUpdateDialogCallback?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initListener()
        totalSize = updateFirmware.TotalSize.toLong()
        // Integer division by 1024 twice truncates, so 5,500,000 gives 5371 and then 5.
        val size = (totalSize / 1024 / 1024).toInt()
        binding.progressUpdate.setMaxProgress(100)
        binding.tvInfo.text =
            String.format(context.getString(R.string.download_update_tips), size)
    }

    private fun initListener() {
        binding.btnDownloadBackground.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
    }

    /**
     * Expects a percentage from 0 to 100 to match the maximum set in onCreate.
     */
    fun setProgress(progress: Int) {
        // Posting to the view's queue applies the update on the main thread, so this may be called
        // from a download thread.
        binding.tvProgress.post {
            binding.tvProgress.text = "$progress%"
            binding.progressUpdate.setProgress(progress)
        }
    }
}
