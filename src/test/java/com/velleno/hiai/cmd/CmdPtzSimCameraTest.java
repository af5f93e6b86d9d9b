/*
 * Checks command classes end to end against a simulated one-channel camera that setUp registers
 * under a fixed device id and tearDown removes. CmdManager's receiver is registered for the config
 * broadcast action around each test. Each test sends a request whose callback stores the answer in
 * an AtomicReference, then polls with waitFor. waitFor drains the main looper between sleeps, so
 * callbacks posted to the UI thread get to run. The cases are a PTZ speed round trip, a timed-out
 * callback queued ahead of a live one, and a calibration dialog whose text may change only on the
 * main thread.
 */
package com.velleno.hiai.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.kotlin.cmd.CmdCalibration;
import com.velleno.hiai.kotlin.dialog.CalibrationDialog;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** A setting read, changed and read back through CmdManager and the 902 tunnel of the simulated camera. */
@RunWith(RobolectricTestRunner.class)
public class CmdPtzSimCameraTest {
    /**
     * The same id registers the simulated camera and addresses every command, so the two uses must
     * stay equal.
     */
    private static final String DID = "TSTPTZ-000001-ABCDE";
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own manager and
     * receiver registration.
     */
    private final CmdManager manager = new CmdManager();

    @Before
    public void setUp() {
        // The final argument is the channel count, so this camera has one channel.
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        // Registers the manager's receiver for this one action. tearDown unregisters it, so a test
        // cannot leave a live receiver behind.
        manager.regReceiver(RuntimeEnvironment.getApplication(),
                new String[]{"com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"});
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setUp: the receiver goes first, then the camera.
        manager.unRegReceiver();
        SimCameras.remove(DID);
    }

    /**
     * Sends a PTZ speed read and blocks until the callback has stored the raw XML answer, then
     * returns that XML unparsed.
     */
    private String readConfig(CmdPtz cmd) throws InterruptedException {
        AtomicReference<String> xml = new AtomicReference<>();
        cmd.getPtzSpeed(DID, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String result, Intent response) {
                xml.set(result);
                return true;
            }
        });
        // Fails the test with "timed out" if no answer arrives within waitFor's roughly 30 second
        // limit.
        waitFor(() -> xml.get() != null);
        return xml.get();
    }

    @Test
    public void ptzSpeedIsChangedAndReadBack() throws InterruptedException {
        CmdPtz cmd = new CmdPtz(manager);
        // The simulated camera must start at speed 5, so the later read of 7 can only come from
        // the put.
        assertTrue(readConfig(cmd).contains("<Speed>5</Speed>"));

        AtomicReference<RESPONSESTATUS> status = new AtomicReference<>();
        // The body carries only Speed. The read afterwards must still contain the Protocol
        // element, so the put must leave the other fields as they were.
        cmd.putPtzSpeed(DID, "<PTZConfigChannel Version=\"1.0\"><Speed>7</Speed></PTZConfigChannel>", new ResponseStatusCallback() {
            @Override
            public boolean onSuccess(RESPONSESTATUS responseStatus, Intent response) {
                status.set(responseStatus);
                return true;
            }
        });
        waitFor(() -> status.get() != null);
        // Expects status code "0" and a requestURL that echoes the PTZ speed path the command
        // used.
        assertEquals("0", status.get().statusCode);
        assertEquals(CmdPtz.PTZ_SPEED, status.get().requestURL);

        String after = readConfig(cmd);
        // The XML is passed as the assertion message, so a failure prints what the camera
        // returned.
        assertTrue(after, after.contains("<Speed>7</Speed>"));
        assertTrue(after, after.contains("<Protocol>PELCO-D</Protocol>"));
    }

    @Test
    public void aTimedOutCallbackLeavesTheAnswerToTheLiveOneBehindIt() throws InterruptedException {
        // Its clock starts now, so it has timed out by the time it is registered.
        CmdSerialCallback timedOut = new CmdSerialCallback(null, 0) {
            @Override
            protected boolean onResult(String result, Intent response) {
                return true;
            }
        };
        readConfig(new CmdPtz(manager));
        AtomicReference<String> xml = new AtomicReference<>();
        // Both callbacks are handed to the same request with the timed-out one first. The test
        // passes only if the answer reaches the second, live callback.
        new CmdPeopleDetect(manager).getPeopleDetect(DID, 1, timedOut, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String result, Intent response) {
                xml.set(result);
                return true;
            }
        });
        waitFor(() -> xml.get() != null);
        assertTrue(xml.get(), xml.get().contains("<PeopleDetect"));
    }

    @Test
    public void calibrationDialogCountsDownAndShowsTheDeviceResult() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalibrationDialog dialog = new CalibrationDialog(activity, 1);
        dialog.show();
        TextView content = dialog.findViewById(R.id.calibration_content);
        // A concurrent set, because afterTextChanged may run on whichever thread writes the text.
        Set<Thread> writers = ConcurrentHashMap.newKeySet(); // views may be touched on the UI thread only
        content.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { writers.add(Thread.currentThread()); }
        });
        // On a successful save the dialog is given a success result. The test then waits for the
        // dialog to close itself.
        new CmdCalibration(manager).putCalibration(DID, 1, new CmdSaveCallback() {
            @Override
            protected void onSaveSuccess(RESPONSESTATUS responseStatus, Intent intent) {
                dialog.setCalibrationResult(true);
            }
        });
        waitFor(() -> !dialog.isShowing());
        // The set must hold exactly the main looper's thread, so every change to the text happened
        // on the UI thread.
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), writers);
        assertEquals(activity.getString(R.string.position_correction_success), content.getText().toString());
    }

    /**
     * Runs up to 3000 rounds, each idling the main looper and then sleeping 10 ms, which gives
     * about 30 seconds. Idling is needed because Robolectric does not run tasks posted to the main
     * looper until it is idled. The final assert checks the condition once more, so a timeout
     * fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
