package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

/** The ring showing how much of the SD card is used, in percent. */
public class SDCardView extends CircleProgressView {

    public SDCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
