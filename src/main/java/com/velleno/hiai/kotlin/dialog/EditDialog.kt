/*
 * Dialog that shows a title, a hint and prefilled text, and hands the edited text to a callback
 * when the user confirms. The view binding is inflated lazily on its first use in onCreate. Typing
 * past the length limit shows a toast and trims the field, while cancel only dismisses without
 * calling back.
 */
package com.velleno.hiai.kotlin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.velleno.hiai.R
import com.velleno.hiai.databinding.DialogEditDialogBinding
import com.velleno.hiai.kotlin.base.click
import com.velleno.hiai.kotlin.base.textChanged
import com.velleno.hiai.utils.CommonUtils
import com.velleno.hiai.utils.ToastUtil

class EditDialog(
    context: Context,
    val title: Int,
    val hint: Int,
    val text: String,
    val callback: (String) -> Unit
) :
    Dialog(context, R.style.dialog_normal) {

    val binding: DialogEditDialogBinding by lazy {
        DialogEditDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitle.setText(title)
        binding.edit.setHint(hint)
        binding.edit.setText(text)
        // 必须focusable为true，setSelection才可以生效
        binding.edit.setFocusable(true)
        binding.edit.setFocusableInTouchMode(true)
        binding.edit.requestFocus()
        binding.edit.textChanged {
            // CommonUtils decides whether the text exceeds the limit of 30, and getStrLength gives
            // the index to cut at. The field then reloads the trimmed text and moves the cursor to
            // its end.
            if (it.toString().isNotEmpty() && CommonUtils.isOSDLengthMax(it.toString(), 30)) {
                ToastUtil.showToast(
                    context,
                    context.getString(R.string.link_add_device_step3_dev_name_toolong)
                )
                val maxLength: Int = CommonUtils.getStrLength(it.toString(), 30)
                binding.edit.setText(it.toString().substring(0, maxLength))
                binding.edit.setSelection(maxLength)
            }
        }
        binding.btnCancel.click {
            dismiss()
        }
        binding.btnConfirm.click {
            // The dialog is dismissed before the callback runs. The callback receives the field
            // text as it stands, which may be empty, since nothing validates it here.
            dismiss()
            callback.invoke(binding.edit.text.toString())
        }
    }
}
