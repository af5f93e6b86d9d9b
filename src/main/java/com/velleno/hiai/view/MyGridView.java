package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

/** The photo grid of a file list row, as high as all its rows. */
public class MyGridView extends GridViewForScrollView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
