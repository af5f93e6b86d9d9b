/*
 * Opens the live/playback screen in playback mode for a simulated camera and waits for frames on
 * its monitor before it drives the Date popup. It checks that today's cell carries the record flag
 * and tomorrow's does not, and that the month's last day can be scrolled fully into view and
 * selected. It then plays yesterday and today through play(), which picks the day, starts playback
 * and compares the shown clock with the picked date and time. day() finds a day cell by walking
 * the popup's view tree. SimCameras and FList outlive a single test, so the camera registered here
 * is removed after each test.
 */
package com.velleno.hiai.activity;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.hiai.view.calendar.DateWidgetDayCell;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** SD-card playback from the device row: the Date control shows the days with recordings, and the picked day plays from the picked time. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackCalendarTest {
    private static final String DID = "TSTPBC-000021-ABCDE";

    @After
    public void tearDown() {
        // Removes the simulated camera the test added, so a later test can register the same DID
        // again.
        SimCameras.remove(DID);
    }

    @Test
    public void dateShowsRecordedDaysAndThePickedDayPlays() throws Exception {
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        // The password on this device entry matches the one the simulated camera was added with.
        DeviceInfo device = new DeviceInfo(0, DID, "admin", "123456", "Door");
        device.setChannelSize(1);
        device.isFastPlayback = true; // as the device list sets it from the camera's capabilities
        FList.getInstance().put(device);
        // The main activity is only constructed, not set up, and that instance is registered with
        // ActivityCollector.
        ActivityCollector.addActivity(Robolectric.buildActivity(MainActivity.class).get());
        Intent row = new Intent(ApplicationProvider.getApplicationContext(), LiveOrBackActivity.class)
                .putExtra("did", DID).putExtra("isPlayBack", true);
        Activity activity = Robolectric.buildActivity(LiveOrBackActivity.class, row).setup().get();
        // Date is tapped only after the monitor has frame data, so the popup opens on a screen
        // that is already playing.
        waitFor(() -> ((Monitor) activity.findViewById(R.id.single_monitor)).m_yuvDatas != null);

        activity.findViewById(R.id.rl_back_date).performClick();
        waitFor(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        Calendar today = Calendar.getInstance();
        DateWidgetDayCell[] cell = new DateWidgetDayCell[1];
        // The one-element array lets the lambda keep the cell it found; the wait ends only once
        // today's cell exists and reports a recording.
        waitFor(() -> (cell[0] = day(popup, today)) != null && cell[0].getRecord());
        today.add(Calendar.DAY_OF_MONTH, 1);
        DateWidgetDayCell next = day(popup, today);
        // Passes when no cell for tomorrow is found in the shown month, or when that cell has no
        // recording.
        assertFalse(next != null && next.getRecord());

        // The month's last week can be scrolled to and picked.
        Calendar last = Calendar.getInstance();
        // getActualMaximum gives the month's length, for example 30 in April, so last points at
        // the final day.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        DateWidgetDayCell end = day(popup, last);
        ((ScrollView) popup.findViewById(R.id.calendarview).getParent()).fullScroll(View.FOCUS_DOWN);
        Rect seen = new Rect();
        // Waits until the visible part of the cell is as tall as the cell itself, meaning the
        // scroll has brought it fully on screen and it is not clipped at the edge.
        waitFor(() -> end.getGlobalVisibleRect(seen) && seen.height() == end.getHeight());
        end.performClick();
        assertTrue(end.isSelected());

        // The day before plays, then today: each from its picked time.
        today.add(Calendar.DAY_OF_MONTH, -2);
        play(activity, popup, today);
        activity.findViewById(R.id.rl_back_date).performClick();
        // The second pick needs a new popup, and comparing content views tells the reopened popup
        // apart from the old one.
        waitFor(() -> shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView() != popup);
        today.add(Calendar.DAY_OF_MONTH, 1);
        play(activity, shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), today);
        // After both days have played, the no-data image must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_no_data).getVisibility());
    }

    /** Picks that day in the open Date popup, plays it and checks the time playing (holding the time line shows it). */
    private static void play(Activity activity, View popup, Calendar date) throws Exception {
        // When the date's month differs from the current one, the previous month is shown first;
        // on the 1st, yesterday falls in the previous month.
        if (date.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) popup.findViewById(R.id.iv_previous_month).performClick();
        DateWidgetDayCell[] cell = new DateWidgetDayCell[1];
        // Waits for the date's cell in the shown month with its record flag set.
        waitFor(() -> (cell[0] = day(popup, date)) != null && cell[0].getRecord());
        cell[0].performClick();
        // The time selected in the popup is read after the day is picked, and the clock text must
        // start with the date followed by this time.
        String picked = ((TextView) popup.findViewById(R.id.time_select_date)).getText().toString();
        popup.findViewById(R.id.bt_next_play).performClick();
        View timeLine = activity.findViewById(R.id.remote_ruleview);
        TextView clock = activity.findViewById(R.id.tv_play_back_time);
        // The trailing space in the pattern separates the date from the picked time when the two
        // are joined in the check below.
        String day = new SimpleDateFormat("yyyy-MM-dd ", Locale.ENGLISH).format(date.getTime());
        long[] t = {SystemClock.uptimeMillis()};
        // Lets at least three seconds of uptime pass, so playback has started before the clock is
        // read.
        waitFor(() -> SystemClock.uptimeMillis() - t[0] > 3000);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE}) {
            // A down and then a move at (10, 10) hold the time line, so the clock shows the time
            // that is playing.
            timeLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        String playing = clock.getText().toString();
        // Let go without a drag: no seek, and the time line follows the playback again.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            timeLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        // When the clock text does not begin with the picked date and time, the test fails with
        // that text as the message.
        assertTrue(playing, playing.startsWith(day + picked));
    }

    /** The calendar's cell for that day, in the month shown. */
    private static DateWidgetDayCell day(View v, Calendar date) {
        if (v instanceof DateWidgetDayCell) {
            DateWidgetDayCell c = (DateWidgetDayCell) v;
            // The month is compared with Calendar.MONTH, which is zero-based, and the year is not
            // compared; any other cell returns null, so the search goes on.
            return c.iDateDay == date.get(Calendar.DAY_OF_MONTH) && c.iDateMonth == date.get(Calendar.MONTH) ? c : null;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // The search is depth-first, so the first matching cell in child order wins.
                DateWidgetDayCell c = day(((android.view.ViewGroup) v).getChildAt(i), date);
                if (c != null) return c;
            }
        }
        // Reached for a view that is neither a matching cell nor a view group, or a group with no
        // match inside it.
        return null;
    }

}
