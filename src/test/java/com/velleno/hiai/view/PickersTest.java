/*
 * Works the app's picker dialogs and popups as a user does, with synthetic drags from drag or
 * plain clicks, and checks the values they hand to their callbacks: alarm hours, detection ranges,
 * polygon points, seek times and calendar months or days. Popups are reached through Robolectric's
 * latest popup window and toasts through ShadowToast, and the main looper is idled wherever a
 * layout pass must run before a view is touched. Each test gets a fresh FragmentActivity from
 * setUp.
 */
package com.velleno.hiai.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velleno.hiai.R;
import com.velleno.hiai.controller.DualPlaybackLandView;
import com.velleno.hiai.controller.DualPlaybackPortraitView;
import com.velleno.hiai.controller.PlaybackParam;
import com.velleno.hiai.controller.callback.OnViewCallback;
import com.velleno.hiai.dialog.AlarmTimeDialog;
import com.velleno.hiai.kotlin.dialog.RecordDetectCustomPopup;
import com.velleno.hiai.model.DateEventBean;
import com.velleno.hiai.model.PolygonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The pickers as their screens use them: a wheel's value comes from how far it is dragged, a time line's time too, an area from its points. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PickersTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Drags the view vertically (dx 0) or horizontally (dy 0) by the given pixels. */
    private static void drag(View view, float dx, float dy) {
        // One gesture: DOWN at (400, 400), a MOVE halfway, a MOVE to the end and UP there, 10 ms
        // apart and all sharing the down time t. drag(v, 0, -180) goes through y 400, 310, 220,
        // 220.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400 + dx / 2, 400 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400 + dx, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0));
    }

    @Test
    public void alarmHoursComeFromTheWheelPositions() {
        // Hours 8 to 10 flagged: the wheels start at 8 and 10.
        StringBuilder data = new StringBuilder();
        // Two characters per hour, 48 in all: "10" for hours 8, 9 and 10 and "00" for the rest,
        // which is what puts the wheels at 8 and 10.
        for (int hour = 0; hour < 24; hour++) {
            data.append(hour >= 8 && hour <= 10 ? "10" : "00");
        }
        AlarmTimeDialog dialog = new AlarmTimeDialog(activity, data.toString());
        int[] chosen = new int[2];
        dialog.setCallback((start, end) -> {
            chosen[0] = start;
            chosen[1] = end;
        });
        dialog.show();
        com.velleno.hiai.view.stringwheel.WheelView end = dialog.findViewById(R.id.end_time);
        // Items are twice the font size (45) high: dragging up 180 px moves two hours on.
        drag(end, 0, -180);
        dialog.findViewById(R.id.btn_save).performClick();
        // The start wheel is not dragged, so it stays at 8 while the end wheel goes from 10 to 12.
        assertEquals(8, chosen[0]);
        assertEquals(12, chosen[1]);
    }

    @Test
    public void detectionTimeComesFromTheWheelPosition() {
        String[] range = new String[1];
        View anchor = activity.getWindow().getDecorView();
        // The Kotlin callback expects Unit back, so the Java lambda returns Unit.INSTANCE.
        RecordDetectCustomPopup popup = new RecordDetectCustomPopup(activity, anchor, "00:00-08:00", value -> {
            range[0] = value;
            return kotlin.Unit.INSTANCE;
        });
        popup.show();
        // The popup is a PopupWindow; the shadow application hands back the last one shown.
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        DetectTimeWheelView end = window.getContentView().findViewById(R.id.end_time);
        // Half-hour items; dragging down 3 items goes back to 06:30.
        drag(end, 0, 3 * end.TEXT_SIZE * 2);
        window.getContentView().findViewById(R.id.popup_save_btn).performClick();
        // The start is untouched; the end goes 08:00, 07:30, 07:00, 06:30, one half hour per item
        // dragged.
        assertEquals("00:00-06:30", range[0]);
    }

    @Test
    public void customDetectionTimeSavesAStoredHalfHourRangeAsTheWheelsShowIt() {
        // 08:00 to 10:30 every day; the custom wheels step by the hour, so the end wheel shows 00:00.
        String day = "0000000000000000" + "11111" + "000000000000000000000000000";
        // A mutable copy, since the popup writes the saved days back into this list and the test
        // reads them from it.
        ArrayList<String> week = new ArrayList<>(Collections.nCopies(7, day));
        DetectTimePopup popup = new DetectTimePopup(activity, activity.getWindow().getDecorView(), week);
        popup.show();
        // Switches the popup to its custom mode before saving.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_custom).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_save_btn).performClick();
        assertEquals("000000000000000011111111111111111111111111111111", week.get(6));
    }

    @Test
    public void areaKeepsAPointTappedOnWhenLaidOutAgain() {
        PolygonDragView area = new PolygonDragView(activity);
        RelativeLayout frame = new RelativeLayout(activity);
        frame.addView(area, new RelativeLayout.LayoutParams(-1, -1));
        List<PolygonConfig.PointBean> triangle = new ArrayList<>();
        for (int[] at : new int[][]{{1000, 1000}, {5000, 1000}, {3000, 5000}}) {
            PolygonConfig.PointBean p = new PolygonConfig.PointBean();
            p.PosX = at[0];
            p.PosY = at[1];
            triangle.add(p);
        }
        area.initPoints(triangle);
        activity.setContentView(frame);
        // Lets a layout pass give the view its size, which the tap coordinates below are taken
        // from.
        shadowOf(Looper.getMainLooper()).idle();
        // A tap away from the triangle, below its left corner, adds a fourth point.
        long t = SystemClock.uptimeMillis();
        // One twentieth across and nine tenths down, near the bottom left of the view.
        float x = area.getWidth() / 20f, y = area.getHeight() * 0.9f;
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Another layout pass; the test checks that the tapped point is still there afterwards,
        // next to the three given ones.
        area.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, area.getAllPoint().size());
    }

    @Test
    public void playbackSeeksToTheTimeTheLineIsDraggedTo() {
        PlaybackParam param = new PlaybackParam();
        param.mContext = activity;
        FrameLayout frame = new FrameLayout(activity);
        DualPlaybackLandView land = new DualPlaybackLandView(activity, frame, null);
        land.setPlaybackParam(param);
        land.build();
        // Stays -1 until onPlaybackSeek is called.
        long[] seek = {-1};
        land.setCallback(new OnViewCallback() {
            @Override
            public void onPlaybackSeek(long seekTime) {
                seek[0] = seekTime;
            }
        });
        long noon = 1_700_000_000_000L;
        land.setCurTimeLineView(noon);
        View line = frame.findViewById(R.id.time_line_view);
        // One hour lies on 120 dp; dragging left brings later times under the middle.
        float density = activity.getResources().getDisplayMetrics().density;
        // -120 dp in pixels, e.g. -120 px at density 1 or -360 px at density 3, which by 120 dp
        // per hour is one hour later: 1_700_000_000_000 + 3_600_000.
        drag(line, -120 * density, 0);
        assertEquals(noon + 3_600_000L, seek[0]);
    }

    @Test
    public void playbackCalendarOpensAtTheMonthOfThePlayedDay() {
        Calendar day = Calendar.getInstance();
        // Two months back, so the calendar has to open away from the current month.
        day.add(Calendar.MONTH, -2);
        PlaybackParam param = new PlaybackParam();
        param.mContext = activity;
        param.startTime = day.getTimeInMillis();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        DualPlaybackPortraitView portrait = new DualPlaybackPortraitView(activity, frame, null);
        portrait.setPlaybackParam(param);
        portrait.build();
        List<String> asked = new ArrayList<>();
        portrait.setCallback(new OnViewCallback() {
            @Override
            public void getRecordInfoByMonth(int year, int month) {
                asked.add(String.format(Locale.US, "%04d-%02d", year, month));
            }
        });
        frame.findViewById(R.id.tv_day).performClick();
        // Calendar.MONTH counts from 0, hence +1; the test expects the callback's month to count
        // from 1, March as 03.
        String month = String.format(Locale.US, "%04d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        assertEquals(Collections.singletonList(month), asked);
        // The camera's answer for that month keeps it shown and asks for no other.
        portrait.updateCalendarView(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, Collections.singletonList(1));
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(month, ((TextView) popup.findViewById(R.id.tv_current_time)).getText().toString());
        // Still only the one request made when the calendar opened.
        assertEquals(1, asked.size());
    }

    @Test
    public void pushCalendarAsksForADayAfterTheMonthChanges() throws Exception {
        PushSelectTimePopupWindow popup = new PushSelectTimePopupWindow(activity, activity.getWindow().getDecorView(), "", "");
        // Stays -1 until onSelectTime reports a start.
        long[] range = {-1};
        popup.setCallback(new PushSelectTimePopupWindow.OnSelectTimeCallback() {
            @Override
            public void changeMonth(int year, int month) {
            }

            @Override
            public void onSelectTime(long startTime, long endTime) {
                range[0] = startTime;
            }

            @Override
            public void onSelect(int tag) {
            }
        });
        popup.show();
        View content = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // After the month changes the test expects no day to count as selected, so Next must show
        // the select-date toast and not call onSelectTime.
        content.findViewById(R.id.iv_previous_month).performClick();
        Thread.sleep(600); // taps within half a second of the last are dropped (wall clock)
        content.findViewById(R.id.bt_next_play).performClick();
        assertEquals(-1, range[0]);
        assertEquals(activity.getString(R.string.ple_select_date), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushCalendarMarksTheDaysWithEvents() {
        PushSelectTimePopupWindow popup = new PushSelectTimePopupWindow(activity, activity.getWindow().getDecorView(), "", "");
        popup.show();
        // Idles so the shown popup's views exist before init fills them.
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = Calendar.getInstance();
        // The current month as a "yyyy-MM-" prefix, so the events below fall on days 5 and 6 of
        // it.
        String month = String.format(Locale.US, "%04d-%02d-", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        ArrayList<DateEventBean> events = new ArrayList<>();
        events.add(new DateEventBean(month + "05", 1));
        events.add(new DateEventBean(month + "06", 0));
        popup.init("user", events);
        // Only day 5 is expected in nDayBits; the day 6 event, given 0, marks nothing.
        assertEquals(Collections.singletonList(5), popup.calendarView.mRecordTimeInfo.nDayBits);
    }
}
