package com.velleno.hiai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.DeviceEditActivity;
import com.velleno.hiai.activity.NetWorkConfigActivity;
import com.velleno.hiai.activity.PermissionActivity;
import com.velleno.hiai.kotlin.activity.aiotSetting.OSDNameActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.view.component.SwitchNewView;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Device settings screens that crashed or could not be worked for their layouts, opened from their callers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsLayoutsTest {
    private static final String DID = "TSTLAY-000012-ABCDE";

    @Before
    public void setUp() {
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        FList.getInstance().list().clear();
        FList.getInstance().map().clear();
        DeviceInfo camera = new DeviceInfo(0, DID, "admin", "123456", "cam");
        camera.setStatus(1);
        camera.setChannelSize(1);
        FList.getInstance().put(camera);
    }

    @After
    public void tearDown() {
        SimCameras.remove(DID);
    }

    /** Lets the app run (replies from the simulated camera come in) until the condition holds, at most 3 s. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private static Activity open(Class<? extends Activity> cls, Intent intent) {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertTappable(View v) {
        float min = 40 * v.getResources().getDisplayMetrics().density;
        assertTrue(v.getResources().getResourceEntryName(v.getId()) + " is " + v.getWidth() + "x" + v.getHeight(),
                v.getWidth() >= min && v.getHeight() >= min);
    }

    /**
     * "Edit Camera" shows its rows; its Wi-Fi row lists the networks the camera sees, each by its name, and its OSD row
     * opens the OSD page, whose preview is sized and whose switches place the texts.
     */
    @Test
    public void editCameraOpensWifiAndOsdPages() throws Exception {
        FList.getInstance().getDeviceInfoById(DID).setAPDevice(true); // as the camera's status reports it
        SimCameras.get(DID).joinWifi("sim-home", "12345678");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceEditActivity.class).putExtra("position", 0);
        Activity edit = open(DeviceEditActivity.class, intent);
        View timeRow = edit.findViewById(R.id.dev_set_time_layout);
        waitFor(() -> timeRow.getHeight() > 0);
        assertTappable(timeRow);

        View wifiRow = edit.findViewById(R.id.dev_wifi_config);
        assertTrue(wifiRow.isShown());
        Thread.sleep(600); // taps within half a second of the last are dropped (the app's guard reads the wall clock)
        wifiRow.performClick();
        Activity wifi = open(NetWorkConfigActivity.class, shadowOf(edit).getNextStartedActivity());
        ListView networks = wifi.findViewById(R.id.lv_wifi_info);
        assertTrue(waitFor(() -> networks.getChildCount() == 2));
        for (int i = 0; i < 2; i++) { // the camera's network (ticked) and another
            TextView name = networks.getChildAt(i).findViewById(R.id.tv_wifiName);
            assertTrue(name.getText() + " is " + name.getWidth() + " wide", name.getWidth() > 0 && name.getText().length() > 0);
        }

        Thread.sleep(600);
        edit.findViewById(R.id.dev_set_osd_layout).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(OSDNameActivity.class.getName(), next.getComponent().getClassName());
        Activity osd = open(OSDNameActivity.class, next);
        View preview = osd.findViewById(R.id.rl_monitor_content);
        assertTrue(waitFor(() -> preview.getWidth() > 0 && preview.getHeight() > 0));
        SwitchNewView name = osd.findViewById(R.id.switch_osd_name_enable);
        name.setChecked(!name.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name.isChecked(), osd.findViewById(R.id.tv_osd_name).getVisibility() == View.VISIBLE);
    }

    /** The mirror page's tap targets cover their rows and flip their switch; the motion page's rows and save button don't overlap. */
    @Test
    public void mirrorAndMotionPagesCanBeWorked() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceConfigActivity.class)
                .putExtra("position", 0).putExtra("did", DID);
        Activity mirror = open(DeviceConfigActivity.class, new Intent(intent).putExtra("tag", DeviceConfigActivity.TAG_MIRROR));
        View mask = mirror.findViewById(R.id.frag_dev_mirror_up_down_mask);
        waitFor(() -> mask.getHeight() > 0);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing())); // the camera's mirror mode is read
        assertTappable(mask);
        Switch upDown = mirror.findViewById(R.id.frag_dev_mirror_up_down);
        boolean before = upDown.isChecked();
        mask.performClick();
        assertNotEquals(before, upDown.isChecked());

        Activity move = open(DeviceConfigActivity.class, new Intent(intent).putExtra("tag", DeviceConfigActivity.TAG_MOVE));
        View enable = move.findViewById(R.id.sb_alarm_move);
        View save = move.findViewById(R.id.bt_save);
        waitFor(() -> save.getHeight() > 0);
        assertTappable(enable);
        assertTappable(save);
        int[] a = new int[2];
        int[] b = new int[2];
        enable.getLocationInWindow(a);
        save.getLocationInWindow(b);
        assertTrue(a[1] + enable.getHeight() <= b[1]);
    }

    /** The permissions page (the My tab starts it without extras): its phone row sizes its icon (ArrowViewNew.setImaSize) and is laid out. */
    @Test
    public void permissionsPageOpens() throws Exception {
        Activity page = open(PermissionActivity.class, new Intent(ApplicationProvider.getApplicationContext(), PermissionActivity.class));
        View phone = page.findViewById(R.id.permission_phone);
        assertTrue(waitFor(() -> phone.getHeight() > 0));
    }

    /** On a camera with several OSD lines, saving the edited first line (a name with an ampersand) stores it and leaves the other lines and each line's ID as they were. */
    @Test
    public void multiLineOsdSaveKeepsTheOtherLines() throws Exception {
        String did = "TSTLAY-000014-ABCDE";
        SimCamera cam = SimCameras.add(did, "123456", SimCamera.TYPE_CAMERA, 1);
        try {
            FList.getInstance().put(new DeviceInfo(0, did, "admin", "123456", "gate"));
            cam.handle("PUT /System/DeviceCap HTTP/1.1\r\n\r\n<Device><FunctionListAboutChannel><ChannelList><Channel ID=\"1\">"
                    + "<multi_osd>true</multi_osd></Channel></ChannelList></FunctionListAboutChannel></Device>");
            cam.handle("PUT /Pictures/1/MultiOSDV2 HTTP/1.1\r\n\r\n<MultiLineOSD Version=\"1.0\"><DisplayTime><Enable>true</Enable>"
                    + "<PosX>600</PosX><PosY>0</PosY></DisplayTime><OSD><ID>1</ID><Enable>true</Enable><Text>Gate</Text><x>0</x><y>0</y></OSD>"
                    + "<OSD><ID>2</ID><Enable>true</Enable><Text>North</Text><x>0</x><y>40</y></OSD></MultiLineOSD>");
            Activity osd = open(OSDNameActivity.class,
                    new Intent(ApplicationProvider.getApplicationContext(), OSDNameActivity.class).putExtra("did", did));
            EditText name = osd.findViewById(R.id.et_osd);
            assertTrue(waitFor(() -> "Gate".equals(name.getText().toString())));
            name.setText("Gate & Yard");
            Thread.sleep(600);
            osd.findViewById(R.id.tv_save).performClick();
            assertTrue(waitFor(() -> cam.doc("/Pictures/1/MultiOSDV2").contains("Gate &amp; Yard")));
            String saved = cam.doc("/Pictures/1/MultiOSDV2");
            assertTrue(saved, saved.contains("<ID>1</ID>") && saved.contains("<ID>2</ID>") && saved.contains("North"));
        } finally {
            SimCameras.remove(did);
        }
    }
}
