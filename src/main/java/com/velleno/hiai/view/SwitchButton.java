/*
 * Adds no behavior of its own; the platform Switch handles state, drawing and attributes.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** An on/off switch. */
public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
