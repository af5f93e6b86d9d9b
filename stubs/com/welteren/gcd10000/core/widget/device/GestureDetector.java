// Stands in for the camera vendor SDK's GestureDetector (same API as android.view.GestureDetector).
package com.welteren.gcd10000.core.widget.device;

import android.content.Context;

public class GestureDetector extends android.view.GestureDetector {
    public GestureDetector(Context context, OnGestureListener listener) {
        super(context, listener);
    }
}
