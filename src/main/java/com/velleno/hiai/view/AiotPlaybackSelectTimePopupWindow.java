/*
 * A popup where the user picks a day that has recordings on a month calendar and a time of day on
 * three wheels, then receives the chosen moment as one long. The constructor takes the starting
 * date from the given time and the wheel values from the current clock. initData builds the
 * wheels, moves the calendar to the starting month and asks the callback for that month's records
 * through changeMonth. The caller answers through updateCalendarView with the days that have
 * records. Month changes made with the buttons come back through updateCalendarInterface, which
 * calls changeMonth again. Play calls onSelectTime only for a chosen day that is among those
 * record days.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.adapter.WheelAdapter;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.calendar.CalendarView;
import com.velleno.hiai.view.calendar.UpdateReturnCalendarInterface;

import java.util.Calendar;
import java.util.List;

public class AiotPlaybackSelectTimePopupWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView currentTimeText;
    private CalendarView calendarView;
    private ImageView btnNextMonth;
    /**
     * currentMonth and todayMonth are 1-based. currentDay 0 means that no day is chosen.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private int todayYear = 0;
    private int todayMonth = 0;

    /**
     * Cleared by the first updateCalendarView, so only the first records reply selects a day on
     * the calendar.
     */
    private boolean isFirst = true;//第一次加载时选择当前

    public interface OnSelectTimeCallback {
        public void onSelectTime(long time);

        public void changeMonth(int year, int month);
    }

    private OnSelectTimeCallback callback;

    /**
     * These start at the current time of day and follow the wheels through their changing
     * listeners.
     */
    private int hour, minute, seconds;

    /**
     * Calendar.MONTH counts from 0, so March gives 2 and is stored as 3.
     */
    public AiotPlaybackSelectTimePopupWindow(Context context, View anchor, long time) {
        super(context, anchor);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);

        // Today's year and month are kept apart from the shown ones so that updateNextMonth can
        // tell when the calendar is on the present month. The wheels start at the current clock
        // time, not at the time of the given moment.
        calendar.setTimeInMillis(System.currentTimeMillis());
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);
    }

    public void setCallback(OnSelectTimeCallback cb) {
        this.callback = cb;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dual_remote_playback;
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);
        currentTimeText = findViewById(R.id.tv_current_time);
        calendarView = findViewById(R.id.calendarview);
        btnNextMonth = findViewById(R.id.iv_next_month);
        showTitle();
        hidelBtn();
        WheelView hour = findViewById(R.id.hour);
        hour.setDrawable(R.drawable.m_wheel_left_val);
        hour.setAdapter(new WheelAdapter(0, 23, mContent.getResources().getString(R.string.dev_timing_hour)));
        hour.setCyclic(true);
        hour.setVisibleItems(3);
        hour.addChangingListener((wheelView, oldValue, newValue) -> {
            this.hour = newValue;
        });
        hour.setCurrentItem(this.hour,true);
        hour.setCurrentItem(this.hour);

        WheelView minute = findViewById(R.id.minute);
        minute.setAdapter(new WheelAdapter(0, 59, mContent.getResources().getString(R.string.dev_timing_minute)));
        minute.setVisibleItems(3);
        minute.setCyclic(true);
        minute.invalidate();
        minute.addChangingListener((wheelView, oldValue, newValue) -> {
            this.minute = newValue;
        });
        minute.setCurrentItem(this.minute,true);
        minute.setCurrentItem(this.minute);

        WheelView seconds = findViewById(R.id.seconds);
        seconds.setDrawable(R.drawable.m_wheel_right_val);
        seconds.setAdapter(new WheelAdapter(0, 59, mContent.getResources().getString(R.string.dev_timing_sec)));
        seconds.setVisibleItems(3);
        seconds.setCyclic(true);
        seconds.addChangingListener((wheelView, oldValue, newValue) -> {
            this.seconds = newValue;
        });
        seconds.setCurrentItem(this.seconds,true);
        seconds.setCurrentItem(this.seconds);

        hour.TEXT_SIZE = 36;
        minute.TEXT_SIZE = 36;
        seconds.TEXT_SIZE = 36;

        initListener();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH) + 1;

        // If the given month is before today's, the calendar steps back by years and then months
        // until it shows the given month, the caller not told of the steps between. Then the
        // caller is asked for the records of the given month.
        if (currentYear < todayYear || currentMonth < todayMonth) {
            // For example, a given month of November 2023 with today in February 2024 gives
            // yearSteps 1 and monthSteps -9. The calendar goes back one year to February 2023,
            // then the third loop goes forward nine months to November 2023.
            int yearSteps = todayYear - currentYear;
            int monthSteps = todayMonth - currentMonth;
            OnSelectTimeCallback cb = callback;
            callback = null;
            for (int i = 0; i < yearSteps; i++) {
                calendarView.setPrevViewYearItem();
            }
            for (int i = 0; i < monthSteps; i++) {
                calendarView.setPrevViewMonthItem();
            }
            for (int i = 0; i > monthSteps; i--) {
                calendarView.setNextViewMonthItem();
            }
            // Restored so that the changeMonth below, and later month changes, reach the caller.
            callback = cb;
        }
        // Sent whether or not stepping happened, so a set callback gets one request for the
        // starting month.
        if (callback != null) {
            callback.changeMonth(currentYear, currentMonth);
        }
        updateNextMonth();
    }

    /**
     * The next-month arrow is neither clickable nor selected only while today's month is shown, so
     * it cannot move the calendar past the present.
     */
    private void updateNextMonth() {
        if (currentYear == todayYear && currentMonth == todayMonth) {
            btnNextMonth.setSelected(false);
            btnNextMonth.setClickable(false);
        } else {
            btnNextMonth.setSelected(true);
            btnNextMonth.setClickable(true);
        }
    }

    private void initListener() {
        int[] ids = new int[]{R.id.iv_previous_month, R.id.iv_next_month, R.id.bt_next_play, R.id.bt_next_play_cancel, R.id.tv_today};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        calendarView.setUpdateCalendarInterface(updateCalendarInterface);
    }

    /**
     * The calendar reports month changes here. The day choice is reset to 0 because the old day
     * may not apply to the new month. The title and the arrow are then refreshed, and the caller
     * is asked for the new month's records.
     */
    private UpdateReturnCalendarInterface updateCalendarInterface = new UpdateReturnCalendarInterface() {
        @Override
        public void updateCalendar(int year, int month) {
            currentYear = year;
            currentMonth = month;
            currentDay = 0;
            calendarView.updateCalendar();
            if (currentMonth < 10) {
                currentTimeText.setText(currentYear + "-0" + currentMonth);
            } else {
                currentTimeText.setText(currentYear + "-" + currentMonth);
            }
            updateNextMonth();
            if (callback != null) {
                callback.changeMonth(year, month);
            }
        }

        @Override
        public boolean selectDay(int year, int month, int day, boolean haveRecord) {
            if (haveRecord) {
                currentDay = day;
                return true;
            } else {
                showToast(R.string.error_no_record);
                return false;
            }
        }
    };


    /**
     * Pads the month to two digits, e.g. 2024 and 3 give 2024-03, the same form that
     * updateCalendar writes.
     */
    private void showTitle() {
        if (currentMonth < 10) {
            currentTimeText.setText(currentYear + "-0" + currentMonth);
        } else {
            currentTimeText.setText(currentYear + "-" + currentMonth);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastDoubleClick reports are dropped before any action runs.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_previous_month:
                calendarView.setPrevViewMonthItem();
                break;
            case R.id.iv_next_month:
                calendarView.setNextViewMonthItem();
                break;
            case R.id.tv_today:
                calendarView.setTodayViewItem();
                break;
            case R.id.bt_next_play:
                // Checked against the loaded record days because currentDay is 0 after a month
                // change. The popup is dismissed before onSelectTime receives the time built from
                // the chosen date and the wheel values.
                if (currentDay == 0 || (!calendarView.mRecordTimeInfo.nDayBits.contains(currentDay))) {
                    ToastUtil.showErrorNoRecord(mContext);
                } else {
                    dismissPopupWindow();
                    if (callback != null) {
                        callback.onSelectTime(TimeUtils.getRecordTime(currentYear,currentMonth,currentDay,hour,minute,seconds));
                    }
                }
                break;
            case R.id.bt_next_play_cancel:
                dismissPopupWindow();
                break;
        }
    }

    /**
     * Receives the record days for a month from the caller. Each of the four comparisons moves the
     * calendar by one step at most toward the given month, and the stored year and month are then
     * overwritten with the given ones.
     */
    public void updateCalendarView(int year, int month, List<Integer> daylist) {
        // Returns early if initData has not yet found the calendar view.
        if (calendarView == null) return;

        if (month > currentMonth) {
            calendarView.setNextViewMonthItem();

        }

        if (month < currentMonth) {
            calendarView.setPrevViewMonthItem();
        }

        if (year < currentYear) {
            calendarView.setPrevViewYearItem();
        }

        if (year > currentYear) {
            calendarView.setNextViewYearItem();
        }

        currentYear = year;
        currentMonth = month;

        // The day list is replaced, not merged, so days from the month shown before do not carry
        // over.
        calendarView.mRecordTimeInfo.nYear = currentYear;
        calendarView.mRecordTimeInfo.nMonth = currentMonth;
        calendarView.mRecordTimeInfo.nDayBits.clear();
        calendarView.mRecordTimeInfo.nDayBits.addAll(daylist);
        calendarView.updateCalendar();

        // currentDay is passed as it stands, with the month made 0-based again, so month 3 is
        // passed as 2.
        if (isFirst) {
            isFirst = false;
            calendarView.setInitSelectedCalender(year, month - 1, currentDay);
        }
    }

    protected void showToast(int strID) {
        ToastUtil.showToast(mContext, mContext.getString(strID));
    }

}
