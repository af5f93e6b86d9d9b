/*
 * Wraps the base dialog's listener so that callers receive this CustomNewDialog, not the base
 * CustomDialog, in onCancel and onConfirm.
 */
package com.velleno.hiai.view;

import android.content.Context;

import com.velleno.hiai.utils.CustomDialog;

/** The title / message / cancel / confirm dialog of the dual-lens playback. */
public class CustomNewDialog extends CustomDialog {

    public CustomNewDialog(Context context) {
        super(context);
    }

    public void setListener(OnCustomDialogListener listener) {
        super.setListener(new CustomDialog.OnCustomDialogListener() {
            @Override
            public void onCancel(CustomDialog dialog) {
                // Passes CustomNewDialog.this rather than the dialog argument, so the caller's
                // listener gets the subclass type.
                listener.onCancel(CustomNewDialog.this);
            }

            @Override
            public void onConfirm(CustomDialog dialog) {
                listener.onConfirm(CustomNewDialog.this);
            }
        });
    }

    public interface OnCustomDialogListener {
        void onCancel(CustomNewDialog dialog);

        void onConfirm(CustomNewDialog dialog);
    }
}
