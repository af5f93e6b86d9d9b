package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The scrolling page of the alarm settings. */
public class StickyNestedScrollView extends NestedScrollView {

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
