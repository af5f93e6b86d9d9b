/*
 * Shows a firmware update prompt built from an UPDATE_FIRMWARE record: the version string goes to
 * tvVersion and the release notes are chosen by the current app language. The notes are first
 * treated as Base64 and decoded to UTF-8 text. If that throws, the raw string is shown as is. The
 * update button dismisses the dialog and then notifies the callback given to setCallback, while
 * the cancel button only dismisses.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.velleno.hiai.R
import com.velleno.hiai.databinding.DialogDevVersionUpdateBinding
import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE
import com.velleno.hiai.utils.Base64Util
import com.velleno.hiai.utils.LanguageTypeUtils

class UpdateDialog(context: Context, private val updateFirmware: UPDATE_FIRMWARE) :
    Dialog(context, R.style.DialogTheme) {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so the layout is
     * created once per dialog.
     */
    private val binding: DialogDevVersionUpdateBinding by lazy {
        DialogDevVersionUpdateBinding.inflate(layoutInflater)
    }
    private var callback: OnUpdateDialogCallback? = null

    fun setCallback(callback: OnUpdateDialogCallback?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initListener()
        binding.tvVersion.text = updateFirmware.Version
        // Only a simplified Chinese result uses langCn; any other language type falls back to
        // langEn.
        if (LanguageTypeUtils.initLanguageActivity(context) == LanguageTypeUtils.LanguageType.SIMPLIFIED_CHINESE) {
            try {
                binding.tvUpdateInfo.text = String(
                    Base64Util.decode(updateFirmware.langCn.toByteArray()),
                    Charsets.UTF_8
                )
            } catch (exception: Exception) {
                // Any decode or charset failure lands here, so notes stored as plain text still
                // display unchanged.
                binding.tvUpdateInfo.text = updateFirmware.langCn
            }
        } else {
            try {
                binding.tvUpdateInfo.text = String(
                    Base64Util.decode(updateFirmware.langEn.toByteArray()),
                    Charsets.UTF_8
                )
            } catch (exception: Exception) {
                binding.tvUpdateInfo.text = updateFirmware.langEn
            }
        }
    }

    private fun initListener() {
        binding.tvUpdate.setOnClickListener {
            // dismiss runs before onConfirm, so the callback runs with the dialog already closed.
            dismiss()
            callback?.onConfirm()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Shared with UpdateDownloadDialog, which calls both methods; this dialog only ever invokes
     * onConfirm.
     */
    interface OnUpdateDialogCallback {
        fun onCancel()

        fun onConfirm()
    }
}
