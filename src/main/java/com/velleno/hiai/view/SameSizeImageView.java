/*
 * Squares the view after the normal measure pass, so the usual width handling still applies.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A square image view: as high as it is wide. */
public class SameSizeImageView extends AppCompatImageView {

    public SameSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Must follow super.onMeasure, which sets the width read here; the parent's height spec is
        // ignored.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
