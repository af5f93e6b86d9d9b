/*
 * Opens DualLiveActivity on a simulated two-channel camera. Each test registers a SimCamera under
 * its own DID and puts a matching DeviceInfo in FList. It then records a MainActivity in
 * ActivityCollector, as when the screen is opened from the device list, and builds the live
 * activity with the DID as an extra. One test waits for frames on both monitors, records for over
 * five seconds and expects two video files. The other sets the night light's capability and state
 * on the camera first and expects its button to show as on.
 */
package com.velleno.hiai.kotlin.activity.live;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.ActivityCollector;
import com.velleno.stubmedia.MediaStoreProvider;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;


/** The live page of a dual-lens camera shows both lenses' pictures and records each. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DualLiveActivityTest {
    /**
     * Each test uses its own DID, so the two tests never share a simulated camera's state.
     */
    private static final String DID = "TSTDUA-000019-ABCDE";
    private static final String LED = "TSTDUA-001019-ABCDE";

    @After
    public void tearDown() {
        // Removing both IDs works whichever test ran, since the removal does not depend on a prior
        // add.
        SimCameras.remove(DID);
        SimCameras.remove(LED);
    }

    @Test
    public void bothLensesShowFramesAndRecord() throws Exception {
        // Two channels on the camera, matched by setChannelSize(2) on the DeviceInfo below.
        SimCameras.add(DID, "123456", SimCamera.TYPE_DUAL, 2);
        DeviceInfo device = new DeviceInfo(0, DID, "admin", "123456", "dual");
        device.setChannelSize(2);
        FList.getInstance().put(device);
        // Opened from the device list, so the main screen is running.
        ActivityCollector.addActivity(Robolectric.buildActivity(MainActivity.class).get());

        Intent open = new Intent(ApplicationProvider.getApplicationContext(), DualLiveActivity.class).putExtra("did", DID);
        DualLiveActivity activity = Robolectric.buildActivity(DualLiveActivity.class, open).setup().get();
        // One monitor for each lens: the upper view and the lower one.
        Monitor up = activity.getBinding().liveMonitorView.getMonitor();
        Monitor down = activity.getBinding().liveMonitorViewDown.getMonitor();

        // m_yuvDatas becomes non-null once a frame has reached that monitor, and both lenses must
        // deliver. waitFor polls for up to 30 s.
        waitFor(() -> up.m_yuvDatas != null && down.m_yuvDatas != null);
        assertTrue(activity.isPlay());
        assertTrue(activity.findViewById(R.id.iv_sound).isSelected()); // with "Sound on in live view" on, as by default

        // A recording gives each lens's MP4 in the phone's Movies.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage, this content provider under the MediaStore authority and the media
        // permissions together give the recording somewhere to be saved under Robolectric.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        View record = activity.findViewById(R.id.land_iv_record);
        record.performClick();
        assertTrue(record.isSelected());
        Thread.sleep(5500); // a recording stops no sooner than 5 s after it started (wall clock)
        record.performClick();
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies/HiAi/videos");
        // Two files, one per lens. The limit is raised to 120 s from the default 30 s.
        waitFor(120, () -> movies.list() != null && movies.list().length == 2); // a slow machine takes long to write them
    }

    @Test
    public void nightLightThatIsOnShowsOn() throws Exception {
        SimCameras.add(LED, "123456", SimCamera.TYPE_DUAL, 2);
        // Raw requests to the simulated camera, sent before the activity opens. The first declares
        // night-light support; the next enables the light with duration 0.
        SimCameras.get(LED).handle("PUT /System/DeviceCap\r\n\r\n<Device><FunctionList><NightLedEnable><Support>true</Support></NightLedEnable></FunctionList></Device>");
        SimCameras.get(LED).handle("PUT /System/NightLedInfo\r\n\r\n<NightLedInfo><Enable>true</Enable><Duration>0</Duration></NightLedInfo>");
        DeviceInfo device = new DeviceInfo(0, LED, "admin", "123456", "dual");
        device.setChannelSize(2);
        FList.getInstance().put(device);
        ActivityCollector.addActivity(Robolectric.buildActivity(MainActivity.class).get());

        Intent open = new Intent(ApplicationProvider.getApplicationContext(), DualLiveActivity.class).putExtra("did", LED);
        DualLiveActivity activity = Robolectric.buildActivity(DualLiveActivity.class, open).setup().get();
        View led = activity.findViewById(R.id.land_night_led_iv);
        // Visible alone is not enough: the button must also be selected to show the light as on.
        waitFor(() -> led.getVisibility() == View.VISIBLE && led.isSelected());
    }

}
