/*
 * Adapts the base wheel's change listener so that push pickers receive this PushWheelView as the
 * wheel, with the same old and new indices.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velleno.hiai.view.viewinterface.OnPushWheelChangedListener;
import com.velleno.hiai.view.viewinterface.OnWheelChangedListener;

/** The wheel of the push time pickers, reporting changes as a PushWheelView. */
public class PushWheelView extends WheelView {

    public PushWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(OnPushWheelChangedListener listener) {
        // The cast picks the base overload that takes an OnWheelChangedListener, so the lambda
        // does not resolve back to this method.
        super.addChangingListener((OnWheelChangedListener) (wheel, oldValue, newValue) -> listener.onChanged(this, oldValue, newValue));
    }
}
