/*
 * Shows a popup with start and end time wheels, seven weekday check boxes and an every-day box,
 * and returns the chosen schedule as seven strings, one per day. initData builds the weekday
 * bitmask from the list given to the constructor and sets the wheels to the times of the last day
 * that has any. While the popup is open, the wheel listeners keep start and end as indices into
 * timeOptions and the check boxes keep the bits of weekDay. On save the choice is checked, and
 * parseTime then builds the per-day strings for the callback.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.RecordTimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.component.CheckNewView;

import java.util.ArrayList;
import java.util.List;

public class DetectCustomTimePopup extends BasePopupWindow {
    private OnCustomTimeCallback callback;

    private List<String> timeOptions = new ArrayList<>();



    private DetectTimeWheelView startTime, endTime;
    private TextView tv_save_now, btn_cancel,tvStartTime,tvEndTime;

    private CheckNewView tv_mon, tv_tues, tv_wed, tv_thur, tv_fri, tv_sat, tv_sun, tv_every;

    private final List<String> list;
    private TextView dialogTitle, weekTitle;
    private String mDialogTitle, mWeekTitle;
    /**
     * start and end index timeOptions; weekDay holds one bit per day, bit 0 for Sunday through bit
     * 6 for Saturday, so 127 means all seven days.
     */
    private int start = 0, end = 0, weekDay = 0;
    private final boolean isShowWeekday;

    private final int mInterval;
    private final boolean isShowTime;

    private LinearLayout linear_weekday;


    private final String cancelText;
    private final String confirmText;

    /**
     * The list is kept by reference and read as one entry per day in the same Sunday-first order;
     * the flags and the interval of 60 passed to RecordTimeUtils.getTimeList are fixed.
     */
    public DetectCustomTimePopup(Context context,View anchor, ArrayList<String> list) {
        super(context, anchor);
        this.isShowWeekday = true;
        this.isShowTime = true;
        this.cancelText = "";
        this.confirmText = "";
        this.mInterval = 60;
        this.list = list;

    }



    @Override
    protected void initData() {



        if (isShowTime) {
            setTitle(mContext.getString(com.velleno.hiai.R.string.alarm_custom));

            startTime = findViewById(R.id.start_time);
            endTime = findViewById(R.id.end_time);
            tvStartTime = findViewById(R.id.tv_start_time);
            tvEndTime = findViewById(R.id.tv_stop_time);

            // Runs before the check boxes are set up, since they read their first state from the
            // weekDay bits this sets.
            int week = this.initWeekday();
            timeOptions = RecordTimeUtils.getTimeList(mInterval);



            final String[] selectTime = getSelectionIndex(list, week);
            // indexOf gives -1 for a time that is not in the list, and start and end then fall
            // back to the first entry.
            start = timeOptions.indexOf(selectTime[0]);
            end = timeOptions.indexOf(selectTime[1]);
            if (start < 0) {
                start = 0;
            }
            if (end < 0) {
                end = 0;
            }

            startTime.setItems(timeOptions);
            startTime.setOffset(1);
            startTime.setSeletion(start);
            startTime.setOnWheelViewListener(new DetectTimeWheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // The wheel uses an offset of 1, and one is subtracted from its index to get
                    // the timeOptions index.
                    start = selectedIndex-1;
                }
            });



            endTime.setItems(timeOptions);
            endTime.setOffset(1);
            endTime.setSeletion(end);

            endTime.setOnWheelViewListener(new DetectTimeWheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    end = selectedIndex-1;
                }
            });
        }








        if (isShowWeekday) {



            tv_mon = findViewById(R.id.check_view_monday);
            tv_tues = findViewById(R.id.check_view_tuesday);
            tv_wed = findViewById(R.id.check_view_wednesday);
            tv_thur = findViewById(R.id.check_view_thursday);
            tv_fri = findViewById(R.id.check_view_friday);
            tv_sat = findViewById(R.id.check_view_saturday);
            tv_sun = findViewById(R.id.check_view_sunday);
            tv_every = findViewById(R.id.check_view_every_day);



            initCheckedChangeListener(tv_sun, 0);
            initCheckedChangeListener(tv_mon, 1);
            initCheckedChangeListener(tv_tues, 2);
            initCheckedChangeListener(tv_wed, 3);
            initCheckedChangeListener(tv_thur, 4);
            initCheckedChangeListener(tv_fri, 5);
            initCheckedChangeListener(tv_sat, 6);

            // Set before its listener is attached, so the initial state does not run the
            // select-all handler.
            tv_every.setChecked(weekDay == 127);
            // 增加每一天，全一的点击操作
            tv_every.setCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    weekDay = 127;
                    tv_sun.setChecked(true);
                    tv_mon.setChecked(true);
                    tv_tues.setChecked(true);
                    tv_wed.setChecked(true);
                    tv_thur.setChecked(true);
                    tv_fri.setChecked(true);
                    tv_sat.setChecked(true);
                } else {
                    weekDay = 0;
                    tv_sun.setChecked(false);
                    tv_mon.setChecked(false);
                    tv_tues.setChecked(false);
                    tv_wed.setChecked(false);
                    tv_thur.setChecked(false);
                    tv_fri.setChecked(false);
                    tv_sat.setChecked(false);
                }
            });
        }
    }

    //  checkBox选择复选框
    private void initCheckedChangeListener(CheckNewView checkBox, final int step) {
        // Example: weekDay 5 has bits 0 and 2 set, so Sunday and Tuesday start checked.
        checkBox.setChecked(((weekDay >> step) & 1) == 1);
        checkBox.setCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                weekDay |= (1 << step);
            } else {
                // XOR clears the bit when it was set; for example, unchecking Tuesday with weekDay
                // 5 gives 5 ^ 4 = 1.
                weekDay ^= (1 << step);
            }
            tv_every.setChecked(weekDay == 127);
        });
    }

    /**
     * Sets bit i for each entry other than the all-zero string and returns the index of the last
     * such entry, or 0 when every entry is all zero or the list is empty.
     */
    private int initWeekday() {
        int day = 0;
        for (int i = 0; i < list.size(); i ++) {
            if (!"000000000000000000000000000000000000000000000000".equals(list.get(i))) {
                weekDay |= (1 << i);
                day = i;
            }
        }
        return day;
    }

    /**
     * Returns the start and end times stored in entry index, or 00:00 for both when there are no
     * entries.
     */
    private String[] getSelectionIndex(List<String> temp, int index) {
        if (temp == null || temp.isEmpty()) {
            return new String[]{"00:00", "00:00"};
        }
        String val = temp.get(index);
        return RecordTimeUtils.getTimeDurationStr(val);
    }

    @Override
    protected void onSaveClicked() {
        // Example: both wheels on index 3 is rejected, while both on index 0 passes this check.
        if (start == end && start != 0) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.record_time_error));
            return;
        }
        // An end before the start is rejected only when the every-day box is unchecked.
        if (!tv_every.isChecked()) {
            if (start > end) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.cloud_time_error));
                return;
            }
        }
        if (weekDay == 0) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.please_select_detection_week));
            return;
        }
        dismissPopupWindow();
        if (callback != null) {
            callback.onTimeCallback(parseTime(start, end, weekDay),weekDay);
        }
    }



    /**
     * Builds seven entries, index 0 for Sunday: each day whose bit is set gets the time string and
     * the rest get the all-zero string. For example, weekday 3 fills Sunday and Monday only. The
     * shift changes only the parameter, not the weekDay field.
     */
    private ArrayList<String> parseTime(int start, int end ,int weekday) {
        final String val = getTime(timeOptions,start, end);
        ArrayList<String> timeList = new ArrayList<>();
        for (int i = 0; i < 7; i ++) {
            timeList.add("000000000000000000000000000000000000000000000000");
            if ((weekday & 1) == 1) {
                timeList.set(i, val);
            }
            weekday >>= 1;
        }
        return timeList;
    }

    private String getTime(List<String> timeOptions, int start, int end) {
        // start and end must both be valid indices into timeOptions.
        return RecordTimeUtils.getTimeBinaryStr(timeOptions.get(start), timeOptions.get(end));
    }

    public void setCallback(OnCustomTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDismissPopup() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_detect_custom_time;
    }

    public interface OnCustomTimeCallback {
        void onTimeCallback(ArrayList<String> list ,int weekDay);
    }
}
