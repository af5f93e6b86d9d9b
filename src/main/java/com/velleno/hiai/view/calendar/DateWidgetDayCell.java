/*
 * A calendar creates one fixed-size cell per day and fills it with setData and setRecordDay.
 * Clicks reach OnItemClick with the cell itself, whose public year, month and day fields, or
 * getDate, identify the day. The filled circle follows the view's own selected state, which is set
 * from outside.
 */
package com.velleno.hiai.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * One day of a calendar month. Days of other months are grey, today is blue, a marked day (one
 * with recordings or events) has a dot under its number, the selected day a filled circle.
 */
public class DateWidgetDayCell extends View {
    public int iDateYear, iDateMonth, iDateDay;
    private boolean today, weekend, otherMonth, recordDay;
    private OnItemClick itemClick;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DateWidgetDayCell(Context context, int width, int height) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        paint.setTextAlign(Paint.Align.CENTER);
        // The handler is read at click time, so setItemClick works before or after construction;
        // without one the click does nothing.
        setOnClickListener(v -> {
            if (itemClick != null) {
                itemClick.OnClick(this);
            }
        });
    }

    /** month is 0-based like Calendar.MONTH; currentMonth is the month the calendar shows. */
    public void setData(int year, int month, int day, boolean today, boolean weekend, int currentMonth) {
        iDateYear = year;
        iDateMonth = month;
        iDateDay = day;
        this.today = today;
        this.weekend = weekend;
        // Only the month number is compared, not the year.
        otherMonth = month != currentMonth;
        invalidate();
    }

    public void setRecordDay(boolean recordDay) {
        this.recordDay = recordDay;
        invalidate();
    }

    public boolean getRecord() {
        return recordDay;
    }

    public Calendar getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the result is midnight at the start of that
        // day.
        calendar.clear();
        calendar.set(iDateYear, iDateMonth, iDateDay);
        return calendar;
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float size = Math.min(getWidth(), getHeight());
        if (isSelected()) {
            paint.setColor(Color.parseColor("#03A9F4"));
            // The circle's radius is 40% of the smaller side, e.g. 40 px on a 100 px cell.
            canvas.drawCircle(cx, cy, size / 2.5f, paint);
        }
        paint.setTextSize(size / 3);
        // Color priority: selected is white, then other-month light grey, today blue, weekend dark
        // grey, otherwise black.
        paint.setColor(isSelected() ? Color.WHITE : otherMonth ? Color.LTGRAY
                : today ? Color.parseColor("#03A9F4") : weekend ? Color.DKGRAY : Color.BLACK);
        canvas.drawText(String.valueOf(iDateDay), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        if (recordDay) {
            paint.setColor(Color.RED);
            // The dot sits a quarter of the smaller side below center with a twentieth as radius,
            // e.g. 25 px down and 5 px radius on a 100 px cell.
            canvas.drawCircle(cx, cy + size / 4, size / 20, paint);
        }
    }

    public interface OnItemClick {
        void OnClick(DateWidgetDayCell item);
    }
}
