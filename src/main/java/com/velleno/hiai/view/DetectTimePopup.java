/*
 * Popup for picking a weekly detection schedule: all day, daytime, night or custom. The schedule
 * is kept as a list of per-day 48-character 0/1 pattern strings. initData binds the views, then
 * initDetectTime classifies the incoming list with checkRecordType and marks the matching row; a
 * null or empty list becomes seven all-day entries. Tapping a preset row rewrites all seven
 * entries through updateList. The custom row opens DetectCustomTimePopup, whose callback
 * overwrites mTimeList in place and refreshes the summary text. The type field and the shared
 * mTimeList are what onSaveClicked hands to the registered callback.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.RecordTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DetectTimePopup extends BasePopupWindow {
    protected int type = 0;// 0表示全天，1表示白天，2表示夜间，3表示自定义
    protected ArrayList<String> mTimeList;
    /**
     * Kept only to pass on to the custom-time popup as its anchor.
     */
    private final View mAnchor;
    private CheckBox cbAllDay;
    private CheckBox cbDay;
    private CheckBox cbNight;
    private TextView tvCustomTips;
    private OnDetectTimeCallback mCallback;
    private RelativeLayout rlAllDay;
    private RelativeLayout rlDay;
    private RelativeLayout rlNight;
    private RelativeLayout rlCustom;

    public DetectTimePopup(Context context, View anchor, ArrayList<String> timeList) {
        super(context, anchor);
        mTimeList = timeList;
        mAnchor = anchor;
    }

    /**
     * Receives the chosen type (0 to 3) and the schedule list when the user saves.
     */
    public interface OnDetectTimeCallback {
        void onResult(int type, List<String> mTimeList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_detect_time;
    }

    @Override
    protected void initData() {
        setTitle(mContext.getString(R.string.detect_time_setting));
        rlAllDay = findViewById(R.id.layout_all_day);
        rlDay = findViewById(R.id.layout_day);
        rlNight = findViewById(R.id.layout_night);
        rlCustom = findViewById(R.id.layout_custom);
        cbAllDay = findViewById(R.id.checkbox_all_day);
        cbDay = findViewById(R.id.checkbox_day);
        cbNight = findViewById(R.id.checkbox_night);
        tvCustomTips = findViewById(R.id.tv_custom_tips);
        initDetectTime();
        initClickListener();
    }

    private void initDetectTime() {
        // Only a non-empty list can be classified, because checkRecordType reads entry 0 without a
        // guard.
        if (mTimeList != null && mTimeList.size() > 0) {
            type = checkRecordType(mTimeList);
            showTime(type);
            if (type == 3) {
                // Builds a weekday bitmask in which bit i is set when entry i is not all zeros.
                // For example, only entries 1 and 3 non-zero give 0b1010 = 10.
                int week_flag = 0;
                for (int i = 0; i < mTimeList.size(); i++) {
                    String it = mTimeList.get(i);
                    if (!"000000000000000000000000000000000000000000000000".equals(it)) {
                        week_flag = 1 << i | week_flag;
                    }
                }
                // All seven bits (127) are raised to 255, which setCustomTime, like 127, shows as
                // the every-day label.
                if (week_flag == 127){  week_flag = 255 ;}
                setCustomTime(mTimeList, week_flag);
            }
        } else {
            // With no input, a fresh seven-entry all-day list replaces the field, so a caller that
            // passed an empty list does not see it filled.
            mTimeList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                mTimeList.add("111111111111111111111111111111111111111111111111");
            }
            type = 0;
            showTime(type);
        }
    }

    private void initClickListener() {
        rlAllDay.setOnClickListener(v -> clickAllDay());
        rlDay.setOnClickListener(v -> clickDay());
        rlNight.setOnClickListener(v -> clickNight());
        rlCustom.setOnClickListener(v -> clickCustom());
    }

    private void clickAllDay() {
        this.type = 0;
        clickCheckBox();
    }

    private void clickDay() {
        this.type = 1;
        clickCheckBox();
    }

    private void clickNight() {
        this.type = 2;
        clickCheckBox();
    }

    /**
     * Shared by the three preset rows. It marks the chosen row, rewrites every day to that row's
     * pattern, then replaces any custom summary with the generic tip.
     */
    private void clickCheckBox() {
        showTime(type);
        updateList();
        //自定义时间只有在自定义报警时间框中才会切换
        tvCustomTips.setText(mContext.getResources().getString(R.string.record_custom_tip_02));
    }

    //自定义时间设置
    private void clickCustom() {
        showRecordTimeDialog();
    }


    /**
     * 弹出自定义时间框，返回后刷新时间列表和提示
     */
    private void showRecordTimeDialog() {
        // The child popup gets the same list object. Its result is copied back into mTimeList
        // rather than swapping the reference, so onSaveClicked still reports this list.
        DetectCustomTimePopup recordTimeDialog = new DetectCustomTimePopup(mContext, mAnchor, mTimeList);
        recordTimeDialog.setCallback((data, mWeekDay) -> {
            mTimeList.clear();
            mTimeList.addAll(data);
            // The returned data is re-classified, so a custom edit that makes every day equal one
            // preset selects that preset's row.
            this.type = checkRecordType(mTimeList);
            showTime(type);
            // The summary text is still refreshed from the weekday mask the child popup returns.
            setCustomTime(mTimeList, mWeekDay);
        });
        recordTimeDialog.show();
    }

    /**
     * Returns 0, 1 or 2 only when every entry equals that preset's pattern, and 3 otherwise. Entry
     * 0 picks the candidate, and the loop demotes it to 3 on any differing entry. The list must be
     * non-empty because get(0) is called unguarded.
     */
    public static int checkRecordType(List<String> getMap) {
        int type = 0;
        int check_flag = 0;
        String value = getMap.get(0);
        // 全天 111111111111111111111111111111111111111111111111
        if ("111111111111111111111111111111111111111111111111".equals(value)) {
            type = 0;
            check_flag = 1;
        } // 白天 000000000000000011111111111111111111111100000000
        else if ("000000000000000011111111111111111111111100000000".equals(value)) {
            type = 1;
            check_flag = 1;
        } // 夜间 111111111111111100000000000000000000000011111111
        else if ("111111111111111100000000000000000000000011111111".equals(value)) {
            type = 2;
            check_flag = 1;
        } else {
            type = 3;
            check_flag = 0;
        }
        // 如果只有自定义类型，可以直接返回，不必在这里循环
        if (check_flag == 1) {
            for (String item : getMap) {
                if (!value.equals(item)) {
                    type = 3;
                }
            }
        }
        return type;
    }

    /**
     * 根据类型选中全天、白天或夜间，自定义时不选中
     */
    protected void showTime(int position) {
        // Clears all three marks first so at most one is selected; type 3 leaves none selected.
        cbAllDay.setSelected(false);
        cbDay.setSelected(false);
        cbNight.setSelected(false);
        switch (position) {
            case 0:
                cbAllDay.setSelected(true);
                break;
            case 1:
                cbDay.setSelected(true);
                break;
            case 2:
                cbNight.setSelected(true);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the tip as comma-separated day labels followed by a time range in parentheses. Bit 0
     * maps to calendar_week_sun, bit 1 to calendar_week_mon, and so on up to bit 6 for
     * calendar_week_sat.
     */
    private void setCustomTime(ArrayList<String> data, int mWeekDay) {
        StringBuilder week = new StringBuilder();
        // position ends as the highest set bit, and that day's entry supplies the range shown. For
        // example, mask 10 lists the labels for bits 1 and 3 and uses the range of entry 3. A mask
        // of 0 gives no labels and uses entry 0.
        int position = 0;
        if (mWeekDay == 255 || mWeekDay == 127) {
            week.append(mContext.getResources().getString(R.string.auto_day));
        } else {
            if ((mWeekDay & 0x01) == 0x01) {
                week.append(mContext.getResources().getString(R.string.calendar_week_sun));
                position = 0;
            }
            if ((mWeekDay >> 1 & 0x01) == 0x01) {
                week.append(TextUtils.isEmpty(week.toString()) ? "" : ",");
                week.append(mContext.getResources().getString(R.string.calendar_week_mon));
                position = 1;
            }
            if ((mWeekDay >> 2 & 0x01) == 0x01) {
                week.append(TextUtils.isEmpty(week.toString()) ? "" : ",");
                week.append(mContext.getResources().getString(R.string.calendar_week_tue));
                position = 2;
            }
            if ((mWeekDay >> 3 & 0x01) == 0x01) {
                week.append(TextUtils.isEmpty(week.toString()) ? "" : ",");
                week.append(mContext.getResources().getString(R.string.calendar_week_wed));
                position = 3;
            }
            if ((mWeekDay >> 4 & 0x01) == 0x01) {
                week.append(TextUtils.isEmpty(week.toString()) ? "" : ",");
                week.append(mContext.getResources().getString(R.string.calendar_week_thur));
                position = 4;
            }
            if ((mWeekDay >> 5 & 0x01) == 0x01) {
                week.append(TextUtils.isEmpty(week.toString()) ? "" : ",");
                week.append(mContext.getResources().getString(R.string.calendar_week_fri));
                position = 5;
            }
            if ((mWeekDay >> 6 & 0x01) == 0x01) {
                week.append(TextUtils.isEmpty(week.toString()) ? "" : ",");
                week.append(mContext.getResources().getString(R.string.calendar_week_sat));
                position = 6;
            }
        }

        String[] timeArray = getSelectionIndex(data, position);
        tvCustomTips.setText(week.append("(").append(timeArray[0]).append("-").append(timeArray[1]).append(")").toString());
    }

    /**
     * Turns one day's pattern into start and end strings via RecordTimeUtils. A null or empty list
     * yields 00:00 for both.
     */
    private String[] getSelectionIndex(List<String> data, int position) {
        if (null == data || data.isEmpty()) {
            return new String[]{"00:00", "00:00"};
        }
        String selectionIndex = data.get(position);
        return RecordTimeUtils.getTimeDurationStr(selectionIndex);

    }

    /**
     * 根据选择的类型，刷新整周的时间
     */
    private void updateList() {
        // Assumes at least seven entries, since set throws on a shorter list. For type 3 the loop
        // changes nothing.
        for (int i = 0; i < 7; i++) {
            switch (this.type) {
                case 0:
                    mTimeList.set(i, "111111111111111111111111111111111111111111111111");
                    break;
                case 1:
                    mTimeList.set(i, "000000000000000011111111111111111111111100000000");
                    break;
                case 2:
                    mTimeList.set(i, "111111111111111100000000000000000000000011111111");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveClicked() {
        super.onSaveClicked();
        if (mCallback != null) {
            // Hands over mTimeList itself, not a copy.
            mCallback.onResult(type, mTimeList);
        }
    }

    public void setOnDetectTimeCallback(OnDetectTimeCallback callback) {
        mCallback = callback;
    }
}
