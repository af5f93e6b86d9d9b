/*
 * Lets the user pick a start and an end time on two rows of five wheels (year, month, day, hour,
 * minute) and hands the chosen range back to the calling activity. Both rows start at the current
 * time. The day wheel's range is rebuilt whenever its row's month or year changes. On confirm,
 * onClick turns the wheel indices into date values, formats them as strings and converts them to
 * milliseconds through TimeUtils. A start later than the end is refused with a toast; otherwise
 * the ten values go back with RESULT_OK. onCreate's order matters, because each init step reads
 * fields that the previous step set.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hh.timeselector.timeutil.datedialog.NumericWheelAdapter;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.WheelView;
import com.velleno.hiai.view.viewinterface.OnWheelChangedListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/***
 * @ClassName: RemoteImageCustomSearchActivity
 * @Description: 图片/录像自定义时间段搜索
 */
public class RemoteImageCustomSearchActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Header views, looked up in initViews. The left button closes the screen without a result,
     * and the right button confirms the search.
     */
    private ImageView mLeftBtn;
    private TextView mTitle;
    private ImageView mRightBtn;
    /**
     * First year on both year wheels. onClick adds it back to the wheel index.
     */
    private static final int START_YEAR = 1900;

    /**
     * Start-time wheels, assigned in initTimePickerData. Each wheel's current item is an index
     * into its adapter, not the value it shows.
     */
    private WheelView wv_startYear, wv_startMonth, wv_startDay, wv_startHour, wv_startMinute;
    /**
     * End-time wheels, built the same way as the start row and read by onClick in the same way.
     */
    private WheelView wv_endYear, wv_endMonth, wv_endDay, wv_endHour, wv_endMinute;
    /**
     * Created lazily by initCurrentTime and reused, with its time reset on each call.
     */
    private Calendar calendar;
    /**
     * Snapshot of the clock taken by initCurrentTime, with a 1-based month and a 0–23 hour. These
     * fields are used only as the starting positions of both rows of wheels.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int currentHour;
    private int currentMinute;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is set, so the translucent-status flag
        // is already on the window. The coloured strip goes into the decor view, not into the
        // layout.
        setTitleColor();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_image_custom_search);
        // initViews must come before initDatas, because initDatas writes to mTitle. setListener
        // needs mLeftBtn and mRightBtn, so it also comes after initViews.
        initViews();
        initDatas();
        setListener();
    }


    private void initViews() {
        mLeftBtn = findViewById(R.id.iv_left_back);
        mTitle = findViewById(R.id.tv_top_title);
        mRightBtn = findViewById(R.id.iv_right_back);
    }

    private void setListener() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    /**
     * A missing intent or a missing "isRecord" extra leaves isRecord false, so the remote image
     * title is shown. initCurrentTime must run before initTimePickerData, because the wheels take
     * their starting positions from the current* fields.
     */
    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean isRecord = intent.getBooleanExtra("isRecord",false);
            if (isRecord) {
                mTitle.setText(R.string.remote_recording);
            } else {
                mTitle.setText(getString(R.string.remoteImage));
            }
        }
        initCurrentTime();
        initTimePickerData();
    }

    /**
     * Left empty; views and listeners are set up by initViews and setListener, which onCreate
     * calls.
     */
    @Override
    public void setUpView() {

    }

    @Override
    public void setUpListeners() {

    }

    /**
     * This Bundle overload does nothing; onCreate sets the layout through the resource-id
     * setContentView.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Clicks that DoubleClickAble reports as a fast double click are ignored. This keeps a
        // second tap from acting twice, for example finishing twice.
        if (!DoubleClickAble.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.iv_left_back) {
                // No setResult is called here, so the caller receives Android's default
                // RESULT_CANCELED with no data.
                finish();
            } else if (id == R.id.iv_right_back) {
                // Wheel indices are zero-based offsets into their adapters. Year adds START_YEAR
                // because the year wheel starts there, and month and day add 1 because they start
                // at 1. Hour and minute start at 0 and need nothing. Index 124 on the year wheel
                // gives 2024.
                int searchStartYear = wv_startYear.getCurrentItem() + START_YEAR;
                int searchStartMonth = wv_startMonth.getCurrentItem() + 1;
                int searchStartDay = wv_startDay.getCurrentItem() + 1;
                int searchStartHour = wv_startHour.getCurrentItem();
                int searchStartMinute = wv_startMinute.getCurrentItem();
                int searchEndYear = wv_endYear.getCurrentItem() + START_YEAR;
                int searchEndMonth = wv_endMonth.getCurrentItem() + 1;
                int searchEndDay = wv_endDay.getCurrentItem() + 1;
                int searchEndHour = wv_endHour.getCurrentItem();
                int searchEndMinute = wv_endMinute.getCurrentItem();

                // Zero padding gives a fixed-width string. For example, 2024, 3, 5, 9, 7 becomes
                // "20240305 09:07:00", which is the form passed to TimeUtils.formatP6SToMills.
                String timeStart = String.format("%04d%02d%02d %02d:%02d:00", searchStartYear, searchStartMonth, searchStartDay, searchStartHour, searchStartMinute);
                // 结束时间包含所选分钟的全部 59 秒
                String timeEnd = String.format("%04d%02d%02d %02d:%02d:59", searchEndYear, searchEndMonth, searchEndDay, searchEndHour, searchEndMinute);
                // Both strings are converted to milliseconds so the range can be checked as a
                // plain number comparison.
                long startTimeStamp = TimeUtils.formatP6SToMills(timeStart);
                long endTimeStamp = TimeUtils.formatP6SToMills(timeEnd);
                // Only a strictly later start is refused. If both rows show the same minute, start
                // is :00 and end is :59, so the check passes. On refusal the toast joins the two
                // label strings with " > " and the screen stays open.
                if (startTimeStamp > endTimeStamp) {
                    ToastUtil.showToast(this, getString(R.string.dev_ircut_time_start) + " > " + getString(R.string.dev_ircut_time_end));
                    return;
                }
                // The caller gets ten separate ints rather than the formatted strings or the
                // milliseconds. Month and day are 1-based and hour and minute are 0-based, as
                // computed above.
                Intent data = new Intent();
                data.putExtra("searchStartYear", searchStartYear);
                data.putExtra("searchStartMonth", searchStartMonth);
                data.putExtra("searchStartDay", searchStartDay);
                data.putExtra("searchStartHour", searchStartHour);
                data.putExtra("searchStartMinute", searchStartMinute);
                data.putExtra("searchEndYear", searchEndYear);
                data.putExtra("searchEndMonth", searchEndMonth);
                data.putExtra("searchEndDay", searchEndDay);
                data.putExtra("searchEndHour", searchEndHour);
                data.putExtra("searchEndMinute", searchEndMinute);
                // The result is set before finish so that the caller's onActivityResult sees
                // RESULT_OK with these extras.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }


    /**
     * 设置状态栏背景色，实现沉漫效果
     */
    public final void setTitleColor() {
        // 设置沉漫模式
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /**
         * 这段代码在setContentView之前执行
         */
        // 获取decorView
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // 生成一个状态栏大小的矩形

        View statusView = new View(getWindow().getContext());
        // 设置矩形的大小
        int statusBarHeight = BaseActivity.getStatusBarHeight(getWindow().getContext());
        // Full width, with its height from BaseActivity.getStatusBarHeight. Gravity TOP pins the
        // strip to the top of the decor view, which is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusView.setLayoutParams(params);
        // 设置颜色
        statusView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        // 添加statusView到布局中
        decorView.addView(statusView);
    }

    /**
     * Builds the start row and then the end row in the same way. Month numbers are compared as
     * strings, index + 1, against the 31-day and 30-day lists. Any other month, which can only be
     * 2, gets 29 or 28 days by the Gregorian leap rule. For example, index 124 gives 2024, which
     * is divisible by 4 and not by 100, so 29 days. 1900 is divisible by 100 and not by 400, so 28
     * days. 2000 is divisible by 400, so 29 days.
     */
    private void initTimePickerData() {
        final String[] month_bigArr = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        final String[] month_littleArr = new String[]{"4", "6", "9", "11"};
        final List<String> list_big = Arrays.asList(month_bigArr);
        final List<String> list_little = Arrays.asList(month_littleArr);

        // 年
        wv_startYear = findViewById(R.id.start_year);
        // Years run only from START_YEAR to the current year. Because the wheel is cyclic,
        // scrolling past the current year wraps back to 1900.
        wv_startYear.setAdapter(new NumericWheelAdapter(START_YEAR, currentYear));// 设置"年"的显示数据
        wv_startYear.setCyclic(true);// 可循环滚动
        wv_startYear.setLabel(getString(R.string.dev_timing_year));// 添加文字
        // Converts the year to an index; in 2024 this is 2024 - 1900 = 124.
        wv_startYear.setCurrentItem(currentYear - START_YEAR);// 初始化时显示的数据
        // Rebuilds only the day range, which the year changes only in February. The listener reads
        // wv_startMonth and wv_startDay, which are assigned further down, so those must be set
        // before the year wheel changes.
        wv_startYear.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_startMonth.getCurrentItem() + 1))) {
                    wv_startDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_startMonth.getCurrentItem() + 1))) {
                    wv_startDay.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((wv_startYear.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_startYear.getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_startYear.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_startDay.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        wv_startDay.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
            }
        });

        // 月
        wv_startMonth = findViewById(R.id.start_month);
        wv_startMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wv_startMonth.setCyclic(true);
        wv_startMonth.setLabel(getString(R.string.dev_timing_month));
        // The month adapter starts at 1, so month 3 sits at index 2.
        wv_startMonth.setCurrentItem(currentMonth - 1);
        // Same day-range rule as the year listener, but triggered by a month change and reading
        // the current year wheel.
        wv_startMonth.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (list_big.contains(String.valueOf(wv_startMonth.getCurrentItem() + 1))) {
                    wv_startDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_startMonth.getCurrentItem() + 1))) {
                    wv_startDay.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((wv_startYear.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_startYear.getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_startYear.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_startDay.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        wv_startDay.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
            }
        });

        // 日
        wv_startDay = findViewById(R.id.start_day);
        // The day adapter is chosen from the month and year wheels, which are already positioned
        // at today. The adapter has to be in place before setCurrentItem is called.
        wv_startDay.setCyclic(true);
        wv_startDay.setLabel(getString(R.string.dev_timing_day));
        if (list_big.contains(String.valueOf(wv_startMonth.getCurrentItem() + 1))) {
            wv_startDay.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(wv_startMonth.getCurrentItem() + 1))) {
            wv_startDay.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if (((wv_startYear.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_startYear.getCurrentItem() + START_YEAR) % 100 != 0) || (wv_startYear.getCurrentItem() + START_YEAR) % 400 == 0) {
                wv_startDay.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                wv_startDay.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        // Today's day always fits the range just chosen, because that range comes from today's
        // month and year.
        wv_startDay.setCurrentItem(currentDay - 1);

        // 时
        wv_startHour = findViewById(R.id.start_hour);
        // The hour range starts at 0, so the index equals the hour; minutes below work the same
        // way with 0–59.
        wv_startHour.setAdapter(new NumericWheelAdapter(0, 23));
        wv_startHour.setCyclic(true);
        wv_startHour.setLabel(getString(R.string.dev_timing_hour));
        wv_startHour.setCurrentItem(currentHour);

        // 分
        wv_startMinute = findViewById(R.id.start_minute);
        wv_startMinute.setAdapter(new NumericWheelAdapter(0, 59));
        wv_startMinute.setCyclic(true);
        wv_startMinute.setLabel(getString(R.string.dev_timing_minute));
        wv_startMinute.setCurrentItem(currentMinute);

        // Pixel size from the dimension resource, assigned straight to each wheel's TEXT_SIZE
        // field.
        final int textSize = getResources().getDimensionPixelSize(R.dimen.font_size_4);
        wv_startYear.TEXT_SIZE = textSize;
        wv_startMonth.TEXT_SIZE = textSize;
        wv_startDay.TEXT_SIZE = textSize;
        wv_startHour.TEXT_SIZE = textSize;
        wv_startMinute.TEXT_SIZE = textSize;

        //====================================== 结束时间 ======================================
        // 年
        wv_endYear = findViewById(R.id.end_year);
        // The end row mirrors the start row and opens at the same current minute. An unchanged
        // pair therefore passes the start > end check.
        wv_endYear.setAdapter(new NumericWheelAdapter(START_YEAR, currentYear));// 设置"年"的显示数据
        wv_endYear.setCyclic(true);// 可循环滚动
        wv_endYear.setLabel(getString(R.string.dev_timing_year));// 添加文字
        wv_endYear.setCurrentItem(currentYear - START_YEAR);// 初始化时显示的数据
        // Same February leap rule as the start row, applied to the end row's month and day wheels.
        wv_endYear.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_endMonth.getCurrentItem() + 1))) {
                    wv_endDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_endMonth.getCurrentItem() + 1))) {
                    wv_endDay.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((wv_endYear.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_endYear.getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_endYear.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_endDay.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        wv_endDay.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
            }
        });

        // 月
        wv_endMonth = findViewById(R.id.end_month);
        wv_endMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wv_endMonth.setCyclic(true);
        wv_endMonth.setLabel(getString(R.string.dev_timing_month));
        wv_endMonth.setCurrentItem(currentMonth - 1);
        // Same day-range rebuild as the start month listener, using the end row's wheels.
        wv_endMonth.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (list_big.contains(String.valueOf(wv_endMonth.getCurrentItem() + 1))) {
                    wv_endDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_endMonth.getCurrentItem() + 1))) {
                    wv_endDay.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((wv_endYear.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_endYear.getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_endYear.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_endDay.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        wv_endDay.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
            }
        });

        // 日
        wv_endDay = findViewById(R.id.end_day);
        wv_endDay.setCyclic(true);
        wv_endDay.setLabel(getString(R.string.dev_timing_day));
        // As in the start row, the day range comes from the end row's already positioned month and
        // year wheels.
        if (list_big.contains(String.valueOf(wv_endMonth.getCurrentItem() + 1))) {
            wv_endDay.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(wv_endMonth.getCurrentItem() + 1))) {
            wv_endDay.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if (((wv_endYear.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_endYear.getCurrentItem() + START_YEAR) % 100 != 0) || (wv_endYear.getCurrentItem() + START_YEAR) % 400 == 0) {
                wv_endDay.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                wv_endDay.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        wv_endDay.setCurrentItem(currentDay - 1);

        // 时
        wv_endHour = findViewById(R.id.end_hour);
        wv_endHour.setAdapter(new NumericWheelAdapter(0, 23));
        wv_endHour.setCyclic(true);
        wv_endHour.setLabel(getString(R.string.dev_timing_hour));
        wv_endHour.setCurrentItem(currentHour);

        // 分
        wv_endMinute = findViewById(R.id.end_minute);
        wv_endMinute.setAdapter(new NumericWheelAdapter(0, 59));
        wv_endMinute.setCyclic(true);
        wv_endMinute.setLabel(getString(R.string.dev_timing_minute));
        wv_endMinute.setCurrentItem(currentMinute);

        wv_endYear.TEXT_SIZE = textSize;
        wv_endMonth.TEXT_SIZE = textSize;
        wv_endDay.TEXT_SIZE = textSize;
        wv_endHour.TEXT_SIZE = textSize;
        wv_endMinute.TEXT_SIZE = textSize;

    }

    /**
     * Each call refreshes the calendar to now before reading it. Calendar.MONTH is zero-based, so
     * March reads 2 and is stored as 3. HOUR_OF_DAY gives 0–23, which matches the hour wheel's
     * range.
     */
    private void initCurrentTime() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
    }


}
