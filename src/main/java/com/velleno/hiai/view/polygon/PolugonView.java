package com.velleno.hiai.view.polygon;

import android.content.Context;
import android.util.AttributeSet;

import com.velleno.hiai.view.PolygonDragView;

/** The polygon editor of the regional protection dialog. */
public class PolugonView extends PolygonDragView {

    public PolugonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
