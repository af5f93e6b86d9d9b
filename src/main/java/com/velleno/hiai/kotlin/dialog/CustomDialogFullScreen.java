/*
 * Dialog that shows the layout resource given at construction and stretches its window to fill the
 * screen in both directions.
 */
package com.velleno.hiai.kotlin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public class CustomDialogFullScreen extends Dialog {

    private int mLayoutId = 0;

    public CustomDialogFullScreen(Context context){
        super(context);
    }
    public CustomDialogFullScreen(Context context, int theme, int layoutId){
        super(context, theme);
        mLayoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);
        // Set after setContentView so the window covers the full screen width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
