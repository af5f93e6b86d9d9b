/*
 * Month calendar built from a weekday header row and a grid of day cells, each one seventh of the
 * screen width, with weeks starting on Sunday. FirstDateOfMonthCalendar holds the date of the
 * first cell, which is the Sunday on or before the 1st. updateCalendar walks the cells from that
 * date one day at a time, marking today, weekends and the days listed in mRecordTimeInfo. The
 * navigation methods change the shown year and month, recompute the first-cell date, refresh the
 * cells and pass the new year and 1-based month to UpdateReturnCalendarInterface. Cell clicks and
 * setInitSelectedCalender move the single selection and report the chosen day.
 */
package com.velleno.hiai.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class CalendarView extends LinearLayout {
    /**
     * All day cells in display order. The grid is built once, so every month reuses these same
     * cells.
     */
    private ArrayList<DateWidgetDayCell> days = new ArrayList<>();
    /**
     * After UpdateStartDateForMonth this holds the first cell's date, which may fall in the
     * previous month.
     */
    private Calendar FirstDateOfMonthCalendar = Calendar.getInstance();
    /**
     * Refreshed only by getCalendarStartDate and setTodayViewItem, so the today mark reflects the
     * last of those calls.
     */
    private Calendar ToadyCalendar = Calendar.getInstance();
    /**
     * Scratch cursor that updateCalendar advances one day per cell.
     */
    private Calendar MainCalendar = Calendar.getInstance();
    private Calendar SelectedCalendar = Calendar.getInstance();
    private Context mContext;
    private LinearLayout layContent = null;
    private UpdateReturnCalendarInterface mUpdateCalendar;
    private int iFirstDayOfWeek = Calendar.SUNDAY;
    /**
     * Zero-based Calendar.MONTH of the shown month; getCurrentMonth returns it 1-based.
     */
    private int iMonthViewCurrentMonth = 0;
    private int iMonthViewCurrentYear = 0;
    private int iDayCellSize = 110;
    /**
     * Record days for one year and one 1-based month; cells of any other month show no record
     * mark.
     */
    public RecordTimeInfo mRecordTimeInfo = new RecordTimeInfo();


    public CalendarView(Context context) {
        super(context);
        loadViews(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadViews(context);
    }

    /**
     * Deselects every other cell (compared by equals) and selects the clicked one, which may
     * belong to a neighbouring month visible in the grid. The listener then gets the year, 1-based
     * month, day and the cell's record value.
     */
    private DateWidgetDayCell.OnItemClick mOnDayCellClick = new DateWidgetDayCell.OnItemClick() {
        @Override
        public void OnClick(DateWidgetDayCell item) {
            //刷新选择的日子，设置非选择的日子状态为false
            SelectedCalendar.setTimeInMillis(item.getDate().getTimeInMillis());
            for (DateWidgetDayCell itemInView : days) {
                if (itemInView.equals(item)) {
                    continue;
                }
                itemInView.setSelected(false);
            }
            item.setSelected(true);

            if (mUpdateCalendar != null) {
                mUpdateCalendar.selectDay(SelectedCalendar.get(Calendar.YEAR), SelectedCalendar.get(Calendar.MONTH) + 1, SelectedCalendar.get(Calendar.DAY_OF_MONTH)
                        , item.getRecord());
            }
        }
    };

    // 初始函数
    private void loadViews(Context context) {
        // generateContentView runs before getCalendarStartDate. At that point
        // FirstDateOfMonthCalendar still holds the current time from its initializer, so the row
        // count comes from the current month.
        mContext = context;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Cell size comes from the screen width, not from this view's width.
        this.iDayCellSize = metrics.widthPixels / 7;
        iFirstDayOfWeek = Calendar.SUNDAY;
        // 添加内容视图
        this.addView(generateContentView());
        // 根据当前的日历，更新
        FirstDateOfMonthCalendar = getCalendarStartDate();
        // The first fill of the cells, from the start date computed on the line above.
        updateCalendar();
    }

    private LinearLayout createLayout(int iOrientation) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(iOrientation);
        return layout;
    }

    public class RecordTimeInfo {
        public int nYear;  //年
        public int nMonth;  //月
        /**
         * Day-of-month numbers checked with contains; a list of 3 and 17 marks the 3rd and the
         * 17th.
         */
        public List<Integer> nDayBits = new ArrayList<>();  //日


        /**
         * Year 0 and month 0 never match a shown month, so after init no cell carries a record
         * mark.
         */
        public void init() {
            this.nYear = 0;
            this.nMonth = 0;
            this.nDayBits.clear();
        }
    }


    /**
     * 生成内容视图<br>
     * 内容视图中包含日历内容
     */
    private View generateContentView() {
        layContent = createLayout(LinearLayout.VERTICAL);
        generateCalendar(layContent);
        return layContent;
    }

    private void generateCalendar(LinearLayout layContent) {
        // 添加日历头
        View vWeekDayHeader = generateCalendarHeader();
        layContent.addView(vWeekDayHeader);
        // 添加日历体
        days.clear();
        // Works on a copy, so counting rows does not move the shared start date.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(FirstDateOfMonthCalendar.getTimeInMillis());
        int iMonthLastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH); // 最大日
        // 计算本月第一天是星期几
        c.set(Calendar.DAY_OF_MONTH, 1);
        int iMonthFirstDayWeekIndex = c.get(Calendar.DAY_OF_WEEK);
        // Uses the month length plus the 1-based weekday of the 1st, and the loop adds one more
        // row. A 31-day month starting on Sunday (1) gives (31+1+7)/7 = 5, so 6 rows and 42 cells;
        // starting on Saturday (7) it gives 6, so 7 rows.
        int iRowCount = (iMonthLastDay + iMonthFirstDayWeekIndex + 7) / 7;
        // 构建日历界面
        for (int iRow = 0; iRow < iRowCount + 1; iRow++) {
            View vRow = generateCalendarRow();
            layContent.addView(vRow);
        }
    }

    /**
     * 生成日历头
     */
    private View generateCalendarHeader() {
        DateWidgetDayHeader day;
        LinearLayout layHeaderRow;
        layHeaderRow = createLayout(LinearLayout.HORIZONTAL);
        for (int iDay = 0; iDay < 7; iDay++) {
            day = new DateWidgetDayHeader(mContext, iDayCellSize, iDayCellSize);
            // Labels rotated so the row begins at iFirstDayOfWeek.
            day.setData(DayStyle.getWeekDay(iDay, iFirstDayOfWeek));
            layHeaderRow.addView(day);
        }
        return layHeaderRow;
    }

    /**
     * 生成日历中的一行，表示一星期
     */
    private View generateCalendarRow() {
        DateWidgetDayCell day;
        LinearLayout dayLayout;
        dayLayout = createLayout(LinearLayout.HORIZONTAL);
        for (int iDay = 0; iDay < 7; iDay++) {
            day = new DateWidgetDayCell(mContext, iDayCellSize, iDayCellSize);
            // All cells share one click handler and go into days in display order, which is the
            // order updateCalendar fills them in.
            day.setItemClick(mOnDayCellClick);
            days.add(day);
            dayLayout.addView(day);
        }
        return dayLayout;
    }

    // 根据当天日历获取日历对应月的第一天日历
    private Calendar getCalendarStartDate() {
        // Refreshes today and puts the start date on the 1st of the current month before it is
        // shifted back to the week start.
        ToadyCalendar.setTimeInMillis(System.currentTimeMillis());
        ToadyCalendar.setFirstDayOfWeek(iFirstDayOfWeek);
        FirstDateOfMonthCalendar.setTimeInMillis(System.currentTimeMillis());
        FirstDateOfMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        FirstDateOfMonthCalendar.setFirstDayOfWeek(iFirstDayOfWeek);
        UpdateStartDateForMonth();
        // Returns the same object it changed, so the caller's assignment stores the field into
        // itself.
        return FirstDateOfMonthCalendar;
    }

    public int getCurrentMonth() {
        return iMonthViewCurrentMonth + 1;
    }

    public int getCurrentYear() {
        return iMonthViewCurrentYear;
    }

    // 根据日历的时间，更新日历
    public void updateCalendar() {
        // Starts at the first cell's date and moves one day per cell.
        MainCalendar.setTimeInMillis(FirstDateOfMonthCalendar.getTimeInMillis());
        for (DateWidgetDayCell itemDay : days) {
            int year = MainCalendar.get(Calendar.YEAR);
            int month = MainCalendar.get(Calendar.MONTH);
            int day = MainCalendar.get(Calendar.DAY_OF_MONTH);
            int week = MainCalendar.get(Calendar.DAY_OF_WEEK);

            boolean bToday = false;
            // Today is matched by year, month and day, so the time of day does not matter.
            if (ToadyCalendar.get(Calendar.YEAR) == year) {
                if (ToadyCalendar.get(Calendar.MONTH) == month) {
                    if (ToadyCalendar.get(Calendar.DAY_OF_MONTH) == day) {
                        bToday = true;
                    }
                }
            }
            // Saturday and Sunday are flagged, and the check just below also flags month 0, day 1.
            boolean isWeekend = false;
            if (week == Calendar.SATURDAY || week == Calendar.SUNDAY) {
                isWeekend = true;
            }
            // 1月1日按假日显示
            if (month == 0 && day == 1)
                isWeekend = true;

            //当前月份是否有录像
            if (year == mRecordTimeInfo.nYear && (month + 1) == mRecordTimeInfo.nMonth) {
                //刷新录像日数据
                if (mRecordTimeInfo.nDayBits.contains(day)) {
                    // A mark needs both the year and the 1-based month to match, so
                    // neighbouring-month cells never get one, even for a listed day number.
                    itemDay.setRecordDay(true);
                } else {
                    itemDay.setRecordDay(false);
                }
            } else {
                itemDay.setRecordDay(false);
            }
            // The month is passed zero-based, together with the displayed month.
            itemDay.setData(year, month, day, bToday, isWeekend, iMonthViewCurrentMonth);
            // 日历推进一天
            MainCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        layContent.invalidate();
    }

    /**
     * 根据当前的时间，计算当月第一天
     */
    private String UpdateStartDateForMonth() {
        int iDay = 0;
        // Month and year are read before the shift below, which can move the calendar into the
        // previous month.
        iMonthViewCurrentMonth = FirstDateOfMonthCalendar.get(Calendar.MONTH);
        iMonthViewCurrentYear = FirstDateOfMonthCalendar.get(Calendar.YEAR);
        FirstDateOfMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        String sTitle = UpdateCurrentMonthDisplay();
        // Computes the offset back to the first day of the week. With a Sunday start it is
        // DAY_OF_WEEK minus 1, from 0 to 6, so a 1st falling on Wednesday (4) moves back 3 days.
        // With a Monday start a Sunday 1st gives -1, which is turned into 6.
        if (iFirstDayOfWeek == Calendar.MONDAY) {
            iDay = FirstDateOfMonthCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
            if (iDay < 0)
                iDay = 6;
        } else if (iFirstDayOfWeek == Calendar.SUNDAY) {
            iDay = FirstDateOfMonthCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            if (iDay < 0)
                iDay = 6;
        }
        // Adding to DAY_OF_WEEK moves the date by whole days and crosses into the previous month
        // when needed.
        FirstDateOfMonthCalendar.add(Calendar.DAY_OF_WEEK, -iDay);
        return sTitle;
    }

    // 更新日历视图上现实的月份
    private String UpdateCurrentMonthDisplay() {
        // Title is the year, a slash and the unpadded 1-based month.
        return FirstDateOfMonthCalendar.get(Calendar.YEAR) + "/"
                + (FirstDateOfMonthCalendar.get(Calendar.MONTH) + 1);
    }

    // 上一年
    public String setPrevViewYearItem() {
        // Keeps the month and moves only the year.
        iMonthViewCurrentYear--;
        // The day is set to 1 before month and year. The calendar may hold a late day of the
        // previous month, and keeping day 30 while setting month 1 would roll over into the next
        // month.
        FirstDateOfMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        FirstDateOfMonthCalendar.set(Calendar.MONTH, iMonthViewCurrentMonth);
        FirstDateOfMonthCalendar.set(Calendar.YEAR, iMonthViewCurrentYear);
        // Record days belong to the old month, so they are cleared before the refresh; the
        // listener runs afterwards with the new year and 1-based month.
        mRecordTimeInfo.init();
        String date = UpdateStartDateForMonth();
        updateCalendar();
        if (mUpdateCalendar != null) {
            mUpdateCalendar.updateCalendar(iMonthViewCurrentYear, iMonthViewCurrentMonth + 1);
        }
        return date;
    }

    // 上个月
    public String setPrevViewMonthItem() {
        // Wraps from -1 to 11 and moves the year back by one.
        iMonthViewCurrentMonth--;
        if (iMonthViewCurrentMonth == -1) {
            iMonthViewCurrentMonth = 11;
            iMonthViewCurrentYear--;
        }
        FirstDateOfMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        FirstDateOfMonthCalendar.set(Calendar.MONTH, iMonthViewCurrentMonth);
        FirstDateOfMonthCalendar.set(Calendar.YEAR, iMonthViewCurrentYear);
        mRecordTimeInfo.init();
        String date = UpdateStartDateForMonth();
        updateCalendar();
        if (mUpdateCalendar != null) {
            mUpdateCalendar.updateCalendar(iMonthViewCurrentYear, iMonthViewCurrentMonth + 1);
        }
        return date;
    }

    // 下个月
    public String setNextViewMonthItem() {
        iMonthViewCurrentMonth++;
        // Wraps from 12 to 0 and moves the year forward by one.
        if (iMonthViewCurrentMonth == 12) {
            iMonthViewCurrentMonth = 0;
            iMonthViewCurrentYear++;
        }
        FirstDateOfMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        FirstDateOfMonthCalendar.set(Calendar.MONTH, iMonthViewCurrentMonth);
        FirstDateOfMonthCalendar.set(Calendar.YEAR, iMonthViewCurrentYear);
        mRecordTimeInfo.init();
        String date = UpdateStartDateForMonth();
        updateCalendar();
        if (mUpdateCalendar != null) {
            mUpdateCalendar.updateCalendar(iMonthViewCurrentYear, iMonthViewCurrentMonth + 1);
        }
        return date;
    }

    // 下一年
    public String setNextViewYearItem() {
        iMonthViewCurrentYear++;
        FirstDateOfMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        FirstDateOfMonthCalendar.set(Calendar.MONTH, iMonthViewCurrentMonth);
        FirstDateOfMonthCalendar.set(Calendar.YEAR, iMonthViewCurrentYear);
        mRecordTimeInfo.init();
        String date = UpdateStartDateForMonth();
        updateCalendar();
        if (mUpdateCalendar != null) {
            mUpdateCalendar.updateCalendar(iMonthViewCurrentYear, iMonthViewCurrentMonth + 1);
        }
        return date;
    }

    // 今天
    public void setTodayViewItem() {
        // Unlike the other navigation methods, this keeps mRecordTimeInfo and calls the listener
        // before updateCalendar, so record days the listener sets synchronously show up in this
        // refresh.
        ToadyCalendar.setTimeInMillis(System.currentTimeMillis());
        ToadyCalendar.setFirstDayOfWeek(iFirstDayOfWeek);
        FirstDateOfMonthCalendar.setTimeInMillis(ToadyCalendar.getTimeInMillis());
        FirstDateOfMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        FirstDateOfMonthCalendar.setFirstDayOfWeek(iFirstDayOfWeek);
        UpdateStartDateForMonth();
        if (mUpdateCalendar != null) {
            mUpdateCalendar.updateCalendar(iMonthViewCurrentYear, iMonthViewCurrentMonth + 1);
        }
        updateCalendar();
    }

    public void setUpdateCalendarInterface(UpdateReturnCalendarInterface dc) {
        this.mUpdateCalendar = dc;
    }

    /**
     * nYear, nMonth and nDay are compared directly with the cell's stored fields, so nMonth must
     * use the same convention the cells store. If no shown cell matches, neither the selection nor
     * the listener is touched.
     */
    public void setInitSelectedCalender(int nYear, int nMonth, int nDay) {
        DateWidgetDayCell ddc = null;
        for (DateWidgetDayCell itemInView : days) {
            if (itemInView.iDateYear == nYear
                    && itemInView.iDateMonth == nMonth
                    && itemInView.iDateDay == nDay) {
                ddc = itemInView;
                break;
            }
        }
        if (ddc == null) {
            return;
        }
        // From here on the cell is selected exactly as a click would select it, including the
        // listener call.
        SelectedCalendar.setTimeInMillis(ddc.getDate().getTimeInMillis());

        for (DateWidgetDayCell itemInView : days) {
            if (itemInView.equals(ddc)) {
                continue;
            }
            itemInView.setSelected(false);
        }
        ddc.setSelected(true);
        if (mUpdateCalendar != null) {
            mUpdateCalendar.selectDay(SelectedCalendar.get(Calendar.YEAR), SelectedCalendar.get(Calendar.MONTH) + 1, SelectedCalendar.get(Calendar.DAY_OF_MONTH)
                    , ddc.getRecord());
        }
    }
}
