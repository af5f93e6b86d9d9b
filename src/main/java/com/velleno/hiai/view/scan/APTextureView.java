package com.velleno.hiai.view.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The camera preview surface of the QR scan screen. */
public class APTextureView extends TextureView {

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
