package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

/** The time ruler of the old playback screen: a time line. */
public class RuleView extends ZFTimeLine {

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
