/*
 * Feeds a simulated camera's live stream into the Monitor of an EasyMonitorView through
 * DevicesManage, then turns on left-right mirroring with CmdMirror and checks that the decoded
 * frames follow it. setUp adds the camera and registers the CmdManager receiver for the
 * open-stream and mirror replies, and tearDown undoes both. Each command id gets a callback that
 * records the reply's result, and waitFor pumps the main looper until that result or a frame
 * arrives.
 */
package com.velleno.hiai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.velleno.hiai.cmd.CmdMirror;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Live view: the player's Monitor gets the simulated camera's frames, and they follow the mirror setting. */
@RunWith(RobolectricTestRunner.class)
public class EasyMonitorViewLiveTest {
    private static final String DID = "TSTLIV-000002-ABCDE";
    /**
     * Registered in setUp and unregistered in tearDown, so receivers don't pile up across tests.
     */
    private final CmdManager manager = new CmdManager();

    @Before
    public void setUp() {
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        manager.regReceiver(RuntimeEnvironment.getApplication(), "com.welteren.gcd10000.RET_OPENSTREAM",
                "com.welteren.gcd10000.RET_SET_MIRROR_MODE");
    }

    @After
    public void tearDown() {
        DevicesManage.getInstance().disconnectDevice(DID);
        manager.unRegReceiver();
        SimCameras.remove(DID);
    }

    /**
     * Stores the reply intent's "result" extra; the reference stays null until the reply arrives,
     * which is what the waits poll for.
     */
    private static CmdCallback result(AtomicReference<String> out) {
        return new CmdCallback() {
            @Override
            public boolean onSuccess(String xml, Intent intent) {
                out.set(intent.getStringExtra("result"));
                return true;
            }
        };
    }

    /**
     * Samples column 10 of the middle row of the last frame, e.g. (10, 360) for 1280x720. The test
     * expects it red before mirroring and dark after, since a left-right flip brings the other
     * edge there.
     */
    private static int pixel(Monitor m) {
        Bitmap b = Monitor.convertBitmap(m.m_yuvDatas, m.m_width, m.m_height);
        return b.getPixel(10, m.m_height / 2);
    }

    @Test
    public void monitorReceivesFramesThatFollowTheMirrorSetting() throws InterruptedException {
        Monitor monitor = new EasyMonitorView(RuntimeEnvironment.getApplication(), null).getMonitor();
        monitor.setDID(DID);
        monitor.setMchannel(0);
        DevicesManage.getInstance().regAVListener(DID, 0, monitor);
        AtomicReference<String> opened = new AtomicReference<>();
        // openVideoStream returns the command id, and the callback is registered under that id so
        // the stream's reply reaches opened.
        manager.addCmdCallbackByCmdId(DevicesManage.getInstance().openVideoStream(DID, "0", "6", "yes"), result(opened));
        waitFor(() -> opened.get() != null);
        assertEquals("ok", opened.get());

        // Setting 5 makes the wait below pass only once the Monitor has brought it back to 0, so a
        // stale value can't end the wait early.
        monitor.NotDataTime = 5;
        waitFor(() -> monitor.m_yuvDatas != null && monitor.NotDataTime == 0);
        assertEquals(1280, monitor.m_width);
        assertEquals(720, monitor.m_height);
        assertTrue(Color.red(pixel(monitor)) > 200);

        AtomicReference<String> mirrored = new AtomicReference<>();
        new CmdMirror(manager).setMirror(DID, 0, "leftright", result(mirrored));
        waitFor(() -> mirrored.get() != null);
        assertEquals("ok", mirrored.get());
        // The ok reply can come before mirrored frames do, so this polls instead of asserting
        // once.
        waitFor(() -> Color.red(pixel(monitor)) < 40);
    }

    /**
     * Up to 3000 rounds of idling the main looper and sleeping 10 ms, at least 30 s; the condition
     * is checked once more after the loop, and a false result fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
