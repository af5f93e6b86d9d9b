package com.velleno.hiai.activity;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import java.util.Date;
import java.util.Locale;

/** SD-card playback from the device row: the Date control shows the days with recordings, and the picked day plays from the picked time. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackCalendarTest {
    private static final String DID = "TSTPBC-000021-ABCDE";

    @After
    public void tearDown() {
        SimCameras.remove(DID);
    }

    @Test
    public void dateShowsRecordedDaysAndThePickedDayPlays() throws Exception {
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        DeviceInfo device = new DeviceInfo(0, DID, "admin", "123456", "Door");
        device.setChannelSize(1);
        FList.getInstance().put(device);
        ActivityCollector.addActivity(Robolectric.buildActivity(MainActivity.class).get());
        Intent row = new Intent(ApplicationProvider.getApplicationContext(), LiveOrBackActivity.class)
                .putExtra("did", DID).putExtra("isPlayBack", true);
        Activity activity = Robolectric.buildActivity(LiveOrBackActivity.class, row).setup().get();
        waitFor(() -> ((Monitor) activity.findViewById(R.id.single_monitor)).m_yuvDatas != null);

        activity.findViewById(R.id.rl_back_date).performClick();
        waitFor(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        DateWidgetDayCell[] cell = new DateWidgetDayCell[1];
        waitFor(() -> (cell[0] = day(popup, today)) != null && cell[0].getRecord());
        DateWidgetDayCell next = day(popup, today % 28 + 1);
        assertFalse(next != null && next.iDateMonth == cell[0].iDateMonth && next.getRecord());

        cell[0].performClick();
        String picked = ((TextView) popup.findViewById(R.id.time_select_date)).getText().toString();
        popup.findViewById(R.id.bt_next_play).performClick();
        // Holding the time line shows the time playing under its middle.
        View timeLine = activity.findViewById(R.id.remote_ruleview);
        TextView clock = activity.findViewById(R.id.tv_play_back_time);
        String date = new SimpleDateFormat("yyyy-MM-dd ", Locale.ENGLISH).format(new Date());
        long[] t = {SystemClock.uptimeMillis()};
        waitFor(() -> SystemClock.uptimeMillis() - t[0] > 3000);
        timeLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        timeLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertTrue(clock.getText().toString(), clock.getText().toString().startsWith(date + picked));
    }

    /** The calendar's cell for that day of the month shown. */
    private static DateWidgetDayCell day(View v, int dayOfMonth) {
        if (v instanceof DateWidgetDayCell) {
            DateWidgetDayCell c = (DateWidgetDayCell) v;
            return c.iDateDay == dayOfMonth && c.iDateMonth == Calendar.getInstance().get(Calendar.MONTH) ? c : null;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                DateWidgetDayCell c = day(((android.view.ViewGroup) v).getChildAt(i), dayOfMonth);
                if (c != null) return c;
            }
        }
        return null;
    }

}
