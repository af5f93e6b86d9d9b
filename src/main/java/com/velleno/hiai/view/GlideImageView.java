/*
 * An image view that, once it holds a drawable, measures to the full screen width and to the
 * height size from its parent's spec. The screen width is read once, when the view is constructed.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.velleno.hiai.utils.ScreenUtils;

public class GlideImageView extends AppCompatImageView {
    
    private int screenWidth = 0;
    
    public GlideImageView(Context context) {
        this(context, null);
    }
    
    public GlideImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no drawable the normal measurement runs. With one, a 1080 px screen and a height
        // spec of 600 give 1080x600, whatever the width spec or the drawable's aspect ratio.
        if (getDrawable() != null) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(screenWidth, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
