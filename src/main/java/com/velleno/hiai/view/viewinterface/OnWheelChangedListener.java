package com.velleno.hiai.view.viewinterface;

import com.velleno.hiai.view.WheelView;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
