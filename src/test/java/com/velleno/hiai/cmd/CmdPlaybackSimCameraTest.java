/*
 * Runs SD-card playback commands against a simulated camera. The month query must return one flag
 * character per day with today's set. The day query, after filtering, must begin with a "time"
 * record that starts at local midnight. Starting playback of that record must answer "ok" and move
 * the AV listener's clock to within two seconds of midnight. setUp registers the camera and a
 * receiver for the month and playback replies, and tearDown disconnects the device, unregisters
 * the receiver and removes the camera.
 */
package com.velleno.hiai.cmd;

import static com.velleno.hiai.cmd.CmdPtzSimCameraTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.velleno.hiai.live.IAVListenerWrapper;
import com.velleno.hiai.utils.PlaybackTimeUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.welteren.gcd10000.core.DevRetCallback;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** SD-card playback: month flags and the day list come from the camera's SD index, and playback runs the clock. */
@RunWith(RobolectricTestRunner.class)
public class CmdPlaybackSimCameraTest {
    private static final String DID = "TSTPLB-000003-ABCDE";
    /**
     * JUnit makes a new instance for each test, so each test gets its own CmdManager.
     */
    private final CmdManager manager = new CmdManager();

    @Before
    public void setUp() {
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        manager.regReceiver(RuntimeEnvironment.getApplication(), "com.welteren.gcd10000.RET_GET_RECORDINFO_BY_MONTH",
                "com.welteren.gcd10000.RET_PLAYBACK_START");
    }

    @After
    public void tearDown() {
        DevicesManage.getInstance().disconnectDevice(DID);
        manager.unRegReceiver();
        SimCameras.remove(DID);
    }

    /**
     * Returns a callback that stores one named extra of the reply intent; the reference stays null
     * until a reply arrives, and the waits poll for that.
     */
    private static CmdCallback extra(String name, AtomicReference<String> out) {
        return new CmdCallback() {
            @Override
            public boolean onSuccess(String xml, Intent intent) {
                out.set(intent.getStringExtra(name));
                return true;
            }
        };
    }

    @Test
    public void dayListComesFromTheSdCardAndPlaysBack() throws InterruptedException {
        Calendar today = Calendar.getInstance();
        // m is one-based, so March gives 3 rather than the 2 that Calendar.MONTH holds.
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DAY_OF_MONTH);
        CmdPlayback cmd = new CmdPlayback(manager);

        AtomicReference<String> month = new AtomicReference<>();
        cmd.getRecordInfoByMonth(DID, 0, 1, y, m, extra("queryResult", month));
        waitFor(() -> month.get() != null);
        // The string has one character per day: 30 for April, and 28 for February in a non-leap
        // year.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), month.get().length());
        // Day d sits at index d - 1, so the 1st is index 0.
        assertEquals('1', month.get().charAt(d - 1));

        AtomicReference<List<RecordListVO>> day = new AtomicReference<>();
        // Year, month and day are sent as unpadded strings, so March is "3".
        DevicesManage.getInstance().getRecordInfoByDay(DID, 0, 1, "all", "" + y, "" + m, "" + d,
                new DevRetCallback.GetRecordInfoByDayListener() {
                    @Override
                    public void onSuccess(List<RecordListVO> list) {
                        // The list is filtered before it is stored; onFail stores nothing, so the
                        // wait below never sees a list.
                        day.set(PlaybackTimeUtils.remove4SecondsIntervalSdCard(list));
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
        waitFor(() -> day.get() != null);
        assertFalse(day.get().isEmpty());
        RecordListVO first = day.get().get(0);
        // The clone keeps today itself from being moved to midnight.
        Calendar midnight = (Calendar) today.clone();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The first record's start, converted from the camera's time format to milliseconds, must
        // equal local midnight.
        assertEquals(midnight.getTimeInMillis(), TimeUtils.formatP6SToMills(first.getStart_time()));
        assertEquals("time", first.getType());

        AtomicInteger clock = new AtomicInteger();
        DevicesManage.getInstance().regAVListener(DID, 10000, new IAVListenerWrapper() {
            @Override
            public void updateMoreDataAVInfoDate(String did, int ch, int seconds, byte position) {
                clock.set(seconds);
            }
        });
        AtomicReference<String> started = new AtomicReference<>();
        cmd.playbackStart(DID, 0, 1, "all", first.getStart_time(), first.getEnd_time(), "main", extra("result", started));
        // The wait needs both the start reply and a nonzero clock from the listener.
        waitFor(() -> started.get() != null && clock.get() != 0);
        assertEquals("ok", started.get());
        // The clock is in seconds, so midnight's milliseconds are divided by 1000, and the delta
        // allows two seconds either way.
        assertEquals(midnight.getTimeInMillis() / 1000, clock.get(), 2);
    }
}
