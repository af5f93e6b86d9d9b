/*
 * Shows a month calendar with fixed start and end times and reports either a start and end moment
 * on one chosen day or which time row the user tapped. The constructor takes the times and the
 * opening date from the given strings. initData sets the calendar to that date and moves its view
 * to that month. The calendar reports month changes and day picks back through
 * updateCalendarInterface, which keeps currentYear, currentMonth and currentDay in step. onClick
 * reads those fields together with the stored times to build the result, and the next-month button
 * is disabled while today's month is shown.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.model.DateEventBean;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.calendar.PushCalendarView;
import com.velleno.hiai.view.calendar.UpdateCalendarInterface;

import java.util.ArrayList;
import java.util.Calendar;

public class PushSelectTimePopupWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Found in initData, so both this field and init are usable only after initData has run.
     */
    public PushCalendarView calendarView;
    private TextView currentTimeText;
    private LinearLayout ll_start_time, ll_end_time;
    private TextView tv_time_start, tv_time_end;
    private ImageView btnNextMonth;
    private OnSelectTimeCallback callback;
    private String startTime = "";
    private String endTime = "";
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private boolean isFirst = true;
    private int todayYear = 0, todayMonth = 0;
    private int tag = 1;
    /**
     * Bridge from the calendar view: month changes and day picks reported through it update the
     * shared date fields.
     */
    private UpdateCalendarInterface updateCalendarInterface = new UpdateCalendarInterface() {
        @Override
        public void updateCalendar(int nYear, int nMonthOfYear) {
            currentYear = nYear;
            currentMonth = nMonthOfYear;
            // A month change clears the picked day, so confirm refuses until a day in the new
            // month is picked.
            currentDay = 0;
            calendarView.updateCalendar();
            // Zero-pads the month in the title, e.g. month 3 shows as year-03.
            if (currentMonth < 10) {
                currentTimeText.setText(currentYear + "-0" + currentMonth);
            } else {
                currentTimeText.setText(currentYear + "-" + currentMonth);
            }
            // Redone on each change, since reaching today's month must disable the next-month
            // button.
            updateNextMonth();
            if (callback != null) {
                callback.changeMonth(nYear, nMonthOfYear);
            }
        }

        // Only stores the picked date; nothing is shown or reported until confirm is tapped.
        @Override
        public boolean selectDay(int nYear, int nMonthOfYear, int nDayOfYear, boolean hasAction) {
            currentYear = nYear;
            currentMonth = nMonthOfYear;
            currentDay = nDayOfYear;
            return true;
        }
    };

    public PushSelectTimePopupWindow(Context context, View anchorView, String startTime, String endTime) {
        super(context, anchorView);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        this.startTime = startTime;
        this.endTime = endTime;
        // Times are read by position from yyyy-MM-dd HH:mm:ss strings: characters 11-12, 14-15 and
        // 17-18 give hour, minute and second. A missing start means 00:00:00 and a missing end
        // 23:59:59, covering the whole day.
        if (!TextUtils.isEmpty(startTime)) {
            startHour = Integer.parseInt(startTime.substring(11, 13));
            startMinute = Integer.parseInt(startTime.substring(14, 16));
            startSeconds = Integer.parseInt(startTime.substring(17, 19));
        } else {
            startHour = 0;
            startMinute = 0;
            startSeconds = 0;
        }
        if (!TextUtils.isEmpty(endTime)) {
            endHour = Integer.parseInt(endTime.substring(11, 13));
            endMinute = Integer.parseInt(endTime.substring(14, 16));
            endSeconds = Integer.parseInt(endTime.substring(17, 19));
        } else {
            endHour = 23;
            endMinute = 59;
            endSeconds = 59;
        }
        // The opening date comes from the start time, else the end time, else today; when both
        // strings are given, the end string's date part is ignored.
        if (!TextUtils.isEmpty(startTime)) {
            currentYear = Integer.parseInt(startTime.substring(0, 4));
            currentMonth = Integer.parseInt(startTime.substring(5, 7));
            currentDay = Integer.parseInt(startTime.substring(8, 10));
        } else if (!TextUtils.isEmpty(endTime)) {
            currentYear = Integer.parseInt(endTime.substring(0, 4));
            currentMonth = Integer.parseInt(endTime.substring(5, 7));
            currentDay = Integer.parseInt(endTime.substring(8, 10));
        } else {
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            currentDay = calendar.get(Calendar.DATE);
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
    }


    public void setCallback(OnSelectTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);
        currentTimeText = findViewById(R.id.tv_current_time);
        calendarView = findViewById(R.id.calendarview);
        this.btnNextMonth = findViewById(R.id.iv_next_month);
        tv_time_start = findViewById(R.id.tv_time_start);
        tv_time_end = findViewById(R.id.tv_time_end);
        ll_start_time = findViewById(R.id.ll_start_time);
        ll_end_time = findViewById(R.id.ll_end_time);

        hidelBtn();
        showTitle();
        // Labels show each string from character 11 on, which is its HH:mm:ss part.
        if (!TextUtils.isEmpty(startTime)) {
            tv_time_start.setText(startTime.substring(11, startTime.length()));
        }
        if (!TextUtils.isEmpty(endTime)) {
            tv_time_end.setText(endTime.substring(11, endTime.length()));
        }
        // The calendar takes a zero-based month here, hence the minus one.
        calendarView.setInitSelectedCalender(currentYear, currentMonth - 1, currentDay);
        initListener();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int realYear = c.get(Calendar.YEAR);
        int realMonth = c.get(Calendar.MONTH) + 1;
        // When the selected date falls before the real current month by this test, the calendar
        // steps back by years and then months until it shows that month, the callback not told of
        // the steps between. Then the month is reported to the callback.
        if (currentYear < realYear || currentMonth < realMonth) {
            // Example: with real month 3 and currentYear one below realYear at currentMonth 5,
            // yearSteps is 1 and monthSteps is -2. One step back by a year and two steps forward
            // by a month land on month 5 of the earlier year. Setting callback to null during the
            // steps means any changeMonth call from updateCalendar finds nothing to call.
            int yearSteps = realYear - currentYear;
            int monthSteps = realMonth - currentMonth;
            OnSelectTimeCallback cb = callback;
            callback = null;
            for (int i = 0; i < yearSteps; i++) {
                calendarView.setPrevViewYearItem();
            }
            for (int i = 0; i < monthSteps; i++) {
                calendarView.setPrevViewMonthItem();
            }
            // Runs only when monthSteps is negative, stepping forward once for each month by which
            // the selected month lies past the real one.
            for (int i = 0; i > monthSteps; i--) {
                calendarView.setNextViewMonthItem();
            }
            callback = cb;
        }
        // After any stepping, the opening month is reported once.
        if (callback != null) {
            callback.changeMonth(currentYear, currentMonth);
        }
        updateNextMonth();
    }

    /**
     * Today's month is the latest that the next-month button allows: there the button is
     * unselected and unclickable, and elsewhere both are turned on.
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

    /**
     * 初始化监听器
     */
    private void initListener() {
        findViewById(R.id.iv_previous_month).setOnClickListener(this);
        btnNextMonth.setOnClickListener(this);
        findViewById(R.id.bt_next_play).setOnClickListener(this);
        findViewById(R.id.bt_next_play_cancel).setOnClickListener(this);
        calendarView.setUpdateCalendarInterface(updateCalendarInterface);
        ll_start_time.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
    }

    private void showTitle() {
        if (currentMonth < 10) {
            currentTimeText.setText(currentYear + "-0" + currentMonth);
        } else {
            currentTimeText.setText(currentYear + "-" + currentMonth);
        }
    }

    /**
     * Set only in the constructor; the calendar changes the date but never these times.
     */
    private int startHour, startMinute, startSeconds, endHour, endMinute, endSeconds;

    @Override
    public void onClick(View v) {
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        long startTime;
        long endTime;
        switch (v.getId()) {
            case R.id.iv_previous_month:
                calendarView.setPrevViewMonthItem();
                break;
            case R.id.iv_next_month:
                calendarView.setNextViewMonthItem();
                break;
            case R.id.bt_next_play:
                // Both ends use the same picked day, and a day must be picked first.
                if (currentDay == 0) {
                    // currentDay is 0 after any month change, so this toast also appears when the
                    // month was changed but no new day was picked.
                    ToastUtil.showToast(mContext, mContext.getString(R.string.ple_select_date));
                    return;
                }
                startTime = TimeUtils.getRecordTime(currentYear, currentMonth, currentDay, startHour, startMinute, startSeconds);
                endTime = TimeUtils.getRecordTime(currentYear, currentMonth, currentDay, endHour, endMinute, endSeconds);
                // Equal times are rejected too: a start of 10:00:00 with an end of 10:00:00 or
                // 09:00:00 shows an error and keeps the popup open.
                if (startTime >= endTime) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.cloud_time_error));
                    return;
                }
                dismissPopupWindow();
                if (callback != null) {
                    callback.onSelectTime(startTime, endTime);
                }
                break;
            case R.id.bt_next_play_cancel:
                dismissPopupWindow();
                break;
            // Tag 1 means the start row and 2 the end row. The window closes and the tag goes to
            // callback with no null check, so setCallback must be called before these rows can be
            // tapped.
            case R.id.ll_start_time:
                tag = 1;
                setView();
                dismissPopupWindow();
                callback.onSelect(tag);
                break;
            case R.id.ll_end_time:
                tag = 2;
                setView();
                dismissPopupWindow();
                callback.onSelect(tag);
                break;
        }
    }

    protected void showToast(int string) {
        ToastUtil.showToast(mContext, mContext.getString(string));
    }

    /**
     * Hands a login name and record list to the calendar view; calls need initData to have run so
     * that calendarView is set.
     */
    public void init(String loginName, ArrayList<DateEventBean> recordList) {
        calendarView.init(loginName, recordList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_push_time_new;
    }

    /**
     * changeMonth is called from updateCalendar and once at the end of initData. onSelectTime
     * always gets a start earlier than its end on the same day, and onSelect gets 1 or 2 after the
     * window is dismissed.
     */
    public interface OnSelectTimeCallback {
        void changeMonth(int year, int month);

        void onSelectTime(long startTime, long endTime);

        void onSelect(int tag);
    }

    private void setView() {
    }
}
