/*
 * Adapts CustomDialog's listener so that callers receive this CommonDialog instead of the base
 * type.
 */
package com.velleno.hiai.dialog;

import android.content.Context;

import com.velleno.hiai.utils.CustomDialog;

/** The title / message / cancel / confirm dialog of the account screens. */
public class CommonDialog extends CustomDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public void setListener(OnCommonDialogListener listener) {
        // The given listener is called without a null check, so it must not be null.
        super.setListener(new CustomDialog.OnCustomDialogListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
                listener.onCancel(CommonDialog.this);
            }

            @Override
            public void onConfirm(CustomDialog dialog) {
                listener.onConfirm(CommonDialog.this);
            }
        });
    }

    public interface OnCommonDialogListener {
        void onCancel(CommonDialog dialog);

        void onConfirm(CommonDialog dialog);
    }
}
