/*
 * Registers a simulated camera and opens the upgrade screen with its DID and running version. The
 * test starts the one firmware offered, then runs the upgrade service the screen started and waits
 * until the camera reports a different version. The screen must finish itself after the start
 * button is tapped. waitFor here is a local polling helper that runs the main looper between
 * checks.
 */
package com.velleno.hiai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.torbemex.ppcs_api.Update_Service;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** A cloud firmware upgrade picked on the upgrade screen brings the camera to the new version. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpdateActivityTest {
    private static final String DID = "TSTUPD-000034-ABCDE";

    @After
    public void tearDown() {
        SimCameras.remove(DID);
    }

    @Test
    public void pickedFirmwareIsDownloadedAndInstalled() throws Exception {
        SimCamera camera = SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        FList.getInstance().put(new DeviceInfo(0, DID, "admin", "123456", "cam"));
        // The version before the upgrade, compared later with the camera's version.
        String oldVersion = camera.version();
        Application app = ApplicationProvider.getApplicationContext();

        // DeviceEditActivity's "cloud update" row opens the screen with did and running version.
        Intent open = new Intent(app, UpdateActivity.class).putExtra("did", DID).putExtra("curVersion", oldVersion);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, open).setup().get();
        ListView list = activity.findViewById(R.id.acti_update_lv);
        // Waits until exactly one firmware entry is offered.
        waitFor(() -> list.getAdapter().getCount() == 1);

        // The row comes straight from the adapter's getView, not from the laid-out list, and its
        // start button is clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_update_start).performClick();
        waitFor(activity::isFinishing);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Update_Service.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built from the recorded
        // intent and started once.
        Robolectric.buildService(Update_Service.class, started).create().startCommand(0, 1);
        waitFor(() -> !oldVersion.equals(camera.version()));
        assertNotEquals(oldVersion, camera.version());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 3000 rounds of idling the main looper and sleeping 10 ms, about 30 seconds,
        // and ends early once the condition holds.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the loop, then the assertion, so a condition met during the last
        // sleep still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
