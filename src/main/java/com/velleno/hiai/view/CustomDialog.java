package com.velleno.hiai.view;

import android.app.Dialog;
import android.content.Context;

/** A dialog showing the given layout in the given style; its callers find and wire its views. */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}
