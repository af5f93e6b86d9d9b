package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

/** The joystick of the older live screen; it does not use the tap or the centre image. */
public class RockerOldView extends RockerView {

    public RockerOldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
