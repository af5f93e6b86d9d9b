/*
 * A fixed-size label for a LinearLayout row. The constructor sets its size, centers the text and
 * greys it; setData only changes the text.
 */
package com.velleno.hiai.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/** A weekday name above a calendar column. */
public class DateWidgetDayHeader extends AppCompatTextView {

    public DateWidgetDayHeader(Context context, int width, int height) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
    }

    public void setData(String weekDay) {
        setText(weekDay);
    }
}
