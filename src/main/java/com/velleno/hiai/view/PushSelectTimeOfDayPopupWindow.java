/*
 * Shows a popup with cyclic hour, minute and second wheels and reports the chosen time of day,
 * joined to a fixed date, as a long. The constructor fixes the date and the starting time.
 * initData builds the wheels from those values, and each wheel's change listener writes its new
 * value back into the shared fields that onClick reads on confirm. The confirm button sets a flag
 * before dismissing, which lets onDismissPopup tell a confirmed close from any other; any other
 * close goes to the outside-click listener.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.hubert.guide.util.ScreenUtils;
import com.velleno.hiai.R;
import com.velleno.hiai.adapter.WheelAdapter;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.viewinterface.OnPushWheelChangedListener;

import java.util.Calendar;

public class PushSelectTimeOfDayPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private PushWheelView wv_hour, wv_minute, wv_second;
    private TextView tv_cancel, tv_ok;
    private OnSelectTimeCallback callback;
    private OnOutsideClickListener outsideClickListener;
    private String mTime = "";
    /**
     * Date part of the result. It is set only in the constructor, so the wheels change the time
     * but never the day.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private boolean isFirst = true;
    private int todayYear = 0, todayMonth = 0;
    private int tag = 1;
    /**
     * Set by the confirm button just before dismissing and cleared again in onDismissPopup, so it
     * is true only during a confirmed close.
     */
    private boolean isDismissedByButton = false;
    /**
     * Wheel selections, seeded by the constructor and kept current by the change listeners;
     * onClick reads them as they stand when confirm is tapped.
     */
    private int mHour, mMinute, mSeconds;

    public PushSelectTimeOfDayPopupWindow(Context context, View anchorView, String nowTime, int tag) {
        super(context, anchorView);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        mTime = nowTime;
        // nowTime is read by fixed positions in the form yyyy-MM-dd HH:mm:ss: year from characters
        // 0-3, month 5-6, day 8-9, hour 11-12, minute 14-15, second 17-18. A shorter or
        // differently laid out string makes substring or parseInt throw.
        if (!TextUtils.isEmpty(nowTime)) {
            currentYear = Integer.parseInt(nowTime.substring(0, 4));
            currentMonth = Integer.parseInt(nowTime.substring(5, 7));
            currentDay = Integer.parseInt(nowTime.substring(8, 10));
            mHour = Integer.parseInt(nowTime.substring(11, 13));
            mMinute = Integer.parseInt(nowTime.substring(14, 16));
            mSeconds = Integer.parseInt(nowTime.substring(17, 19));
        } else {
            currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to match the 1-12 month parsed from a
            // string.
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            currentDay = calendar.get(Calendar.DATE);
            if (tag == 1) {
                mHour = 0;
                mMinute = 0;
                mSeconds = 0;
            } else {
                mHour = 23;
                mMinute = 59;
                mSeconds = 59;
            }
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
    }


    public void setCallback(OnSelectTimeCallback callback) {
        this.callback = callback;
    }

    public void setOnOutsideClickListener(OnOutsideClickListener listener) {
        this.outsideClickListener = listener;
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        hidelBtn();

        wv_hour = findViewById(R.id.hour);
        // The hour goes straight in as the item index and onChanged stores newValue straight back,
        // so items are treated as matching their values from 0 upward; cyclic lets 23 scroll round
        // to 0.
        wv_hour.setAdapter(new WheelAdapter(0, 23, ""));
        wv_hour.setCyclic(true);
        wv_hour.setVisibleItems(3);
        wv_hour.setCurrentItem(mHour);
        OnPushWheelChangedListener mHourChangeListener = new OnPushWheelChangedListener() {
            /**
             * Callback method to be invoked when current item changed
             * @param wheel
             *            the wheel view whose state has changed
             * @param oldValue
             *            the old value of current item
             * @param newValue
             *            the new value of current item
             */
            @Override
            public void onChanged(PushWheelView wheel, int oldValue, int newValue) {
                mHour = newValue;
            }
        };
        wv_hour.addChangingListener(mHourChangeListener);

        wv_minute = findViewById(R.id.minute);
        wv_minute.setAdapter(new WheelAdapter(0, 59, ""));
        wv_minute.setVisibleItems(3);
        wv_minute.setCyclic(true);
        wv_minute.setCurrentItem(mMinute);
        OnPushWheelChangedListener mMinuteChangeListener = new OnPushWheelChangedListener() {
            /**
             * Callback method to be invoked when current item changed
             * @param wheel
             *            the wheel view whose state has changed
             * @param oldValue
             *            the old value of current item
             * @param newValue
             *            the new value of current item
             */
            @Override
            public void onChanged(PushWheelView wheel, int oldValue, int newValue) {
                mMinute = newValue;
            }
        };
        wv_minute.addChangingListener(mMinuteChangeListener);

        wv_second = findViewById(R.id.seconds);
        wv_second.setAdapter(new WheelAdapter(0, 59, ""));
        wv_second.setVisibleItems(3);
        wv_second.setCyclic(true);
        wv_second.setCurrentItem(mSeconds);
        OnPushWheelChangedListener mSecondsChangeListener = new OnPushWheelChangedListener() {
            /**
             * Callback method to be invoked when current item changed
             * @param wheel
             *            the wheel view whose state has changed
             * @param oldValue
             *            the old value of current item
             * @param newValue
             *            the new value of current item
             */
            @Override
            public void onChanged(PushWheelView wheel, int oldValue, int newValue) {
                mSeconds = newValue;
            }
        };
        wv_second.addChangingListener(mSecondsChangeListener);
        // One size of 14 dp, converted to pixels for the current screen, is written into each
        // wheel's TEXT_SIZE field.
        int mTextSize = ScreenUtils.dp2px(mContext, 14);
        wv_hour.TEXT_SIZE = mTextSize;
        wv_minute.TEXT_SIZE = mTextSize;
        wv_second.TEXT_SIZE = mTextSize;

        initListener();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

    }


    /**
     * 初始化监听器
     */
    private void initListener() {
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A tap arriving too soon after the previous one is dropped whole, so a double tap cannot
        // confirm twice.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        long time;
        switch (v.getId()) {
            // Cancel leaves isDismissedByButton false, so if this dismissal reaches onDismissPopup
            // it is reported to the outside-click listener just as a tap outside would be.
            case R.id.tv_cancel:
                dismissPopupWindow();
                break;
            case R.id.tv_ok:
                // The flag must be set before dismissPopupWindow, otherwise a confirmed close
                // would also fire the outside-click listener. The time is computed after dismissal
                // from fields that dismissal does not touch.
                isDismissedByButton = true;
                dismissPopupWindow();
                // Joins the constructor's date with the last wheel values, e.g. hour 8, minute 30
                // and second 15 on the wheels give that date at 08:30:15.
                time = TimeUtils.getRecordTime(currentYear, currentMonth, currentDay, mHour, mMinute, mSeconds);
                if (callback != null) {
                    callback.onSelectTime(time);
                }
                break;
        }
    }

    protected void showToast(int string) {
        ToastUtil.showToast(mContext, mContext.getString(string));
    }

    @Override
    protected void onDismissPopup() {
        super.onDismissPopup();
        // 检查是否由确认按钮关闭
        if (!isDismissedByButton && outsideClickListener != null) {
            outsideClickListener.onOutsideClick();
        }
        // Reset so that a later dismissal of the same window is judged afresh.
        isDismissedByButton = false; // 重置标志
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_push_time_new2;
    }

    /**
     * Receives the confirmed moment as the long built by TimeUtils.getRecordTime. It is called
     * only from the confirm button and only when a callback is set.
     */
    public interface OnSelectTimeCallback {
        void onSelectTime(long startTime);
    }

    // 外部点击监听接口
    public interface OnOutsideClickListener {
        /**
         * Called from onDismissPopup for every close not made by the confirm button, the cancel
         * button included.
         */
        void onOutsideClick();
    }
}
