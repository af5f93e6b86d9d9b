package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velleno.hiai.view.widget.RoundedImageView;

/** The rounded snapshot of an alarm message (Glide plays it when it is a GIF). */
public class RoundedGifImageView extends RoundedImageView {

    public RoundedGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
