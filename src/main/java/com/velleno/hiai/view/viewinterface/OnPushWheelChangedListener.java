package com.velleno.hiai.view.viewinterface;

import com.velleno.hiai.view.PushWheelView;

/** Told when a push time wheel's current item changes. */
public interface OnPushWheelChangedListener {
    void onChanged(PushWheelView wheel, int oldValue, int newValue);
}
