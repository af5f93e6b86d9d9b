/*
 * Drives the add-device paths and nearby home-screen features under Robolectric, with cameras
 * simulated by SimCameras. home follows the launcher intent through SplashActivity to
 * MainActivity, as a real start would. From there the tests open the add wizard, the alarm
 * subscription dialog, the share messages page, Wi-Fi setup through a camera's hotspot, and QR
 * pairing over a UDP port. Before each test the device list is cleared and the app is put in local
 * login mode. Tests that add a simulated camera remove it in finally, so a failure does not leave
 * it behind for later tests.
 */
package com.velleno.hiai.start;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceAddTypeQRConnActivity;
import com.velleno.hiai.activity.ShareMessagesActivity;
import com.velleno.hiai.activity.SplashActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceActivity;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceByApConnectActivity;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceByApNetActivity;
import com.velleno.hiai.kotlin.activity.resetDevice.WifiPwdActivity;
import com.velleno.hiai.kotlin.viewmodels.WifiDeviceViewModel;
import com.velleno.hiai.model.ShareInfo;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.view.CircleProgressView;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramSocket;
import java.util.ArrayList;

/** Adding a device from the home screen, the home row's alarm subscription, and the share messages. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceScreensTest {

    @BeforeClass
    public static void startHosts() {
        StartSupport.startHosts();
    }

    @Before
    public void localMode() {
        // Clears devices left by an earlier test, so each home list starts from the database
        // alone.
        FList.getInstance().clear();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
    }

    private static MainActivity home() throws Exception {
        // The launcher intent comes from the manifest; asserting SplashActivity checks that the
        // app really starts there.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        StartSupport.launch(launcher);
        StartSupport.idle(2);
        // The splash screen starts the home itself after idling, so the home is taken from the
        // started intents.
        MainActivity home = (MainActivity) StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(3);
        return home;
    }

    private static void assertShown(View v) {
        // Being shown is not enough: a view laid out at zero width or height would pass isShown
        // but could not be seen or tapped.
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
    }

    @Test
    public void homePlusOpensTheWizardWhoseTabsSwitchTypeScanAndHand() throws Exception {
        home().findViewById(R.id.device_add_iv).performClick();
        Intent next = StartSupport.nextStarted();
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        Activity wizard = StartSupport.launch(next);
        StartSupport.idle(1);
        ViewGroup tabs = wizard.findViewById(R.id.ll_tab);
        // The wizard has exactly three tabs; the test treats them, in order, as camera type, scan
        // and by hand.
        assertEquals(3, tabs.getChildCount());
        assertShown(wizard.findViewById(R.id.tv_wifi_camera));
        tabs.getChildAt(1).performClick();
        // Tabs take a tap only 500 ms (real time) after the last one.
        StartSupport.idle(3);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertShown(wizard.findViewById(R.id.tv_album));
        assertShown(wizard.findViewById(R.id.torch));
        assertShown(wizard.findViewById(R.id.back));
        tabs.getChildAt(2).performClick();
        StartSupport.idle(3);
        assertShown(wizard.findViewById(R.id.edt_did));
        assertShown(wizard.findViewById(R.id.tv_next));
    }

    @Test
    public void alarmButtonOfAnOnlineHomeRowOffersToSubscribe() throws Exception {
        // The device is stored before the home starts, so the home list loads it as its only row.
        new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Door", "IOTBAA-123456-ABCDE", "admin", "123456");
        // Notification permission is granted before the home starts.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = home();
        // The row counts as online once the cameras are checked again.
        home.findViewById(R.id.top_iv_refresh).performClick();
        StartSupport.idle(6);
        RecyclerView list = home.findViewById(R.id.device_recycler_view);
        // Position 0 is the single stored device; its sub layout is the alarm button.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_device_sub_layout).performClick();
        StartSupport.idle(1);
        Dialog dialog = StartSupport.shownDialog();
        assertShown(dialog.findViewById(R.id.tv_open));
        assertShown(dialog.findViewById(R.id.iv_close));
    }

    @Test
    public void shareMessagesListStartsBelowItsTabs() throws Exception {
        Activity messages = shareMessagesFrom("host@example.com");
        RecyclerView list = messages.findViewById(R.id.device_recycler_view);
        View firstRow = list.getChildAt(0);
        int[] row = new int[2], tabs = new int[2];
        firstRow.getLocationOnScreen(row);
        View tabBar = messages.findViewById(R.id.rl_choose);
        tabBar.getLocationOnScreen(tabs);
        // Screen coordinates are compared, so the first row's top must be at or below the tab
        // bar's bottom edge.
        assertTrue(row[1] >= tabs[1] + tabBar.getHeight());
        assertShown(messages.findViewById(R.id.tv_alias));
    }

    /** A share from an account of six characters, as a short e-mail address, is listed too. */
    @Test
    public void shareMessagesListsAShareFromAShortAccount() throws Exception {
        Activity messages = shareMessagesFrom("a@b.de");
        assertShown(messages.findViewById(R.id.tv_alias));
    }

    /** The share messages page, opened with one share from the given account. */
    private static Activity shareMessagesFrom(String account) throws Exception {
        ArrayList<ShareInfo> shares = new ArrayList<>();
        // One share for the home camera's did whose sender is the given account.
        shares.add(new ShareInfo("1", "s", account, "IOTBAA-123456-ABCDE", "me", "Door", "1", "2026-01-01", "2026-12-31"));
        Activity messages = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ShareMessagesActivity.class)
                .putParcelableArrayListExtra("shareList", shares));
        StartSupport.idle(1);
        return messages;
    }

    /**
     * Wi-Fi by the camera's hotspot, from the home's "+": a reset camera (no password) answers over its hotspot
     * slower than the home's camera, whose login answer, as the home logs into it again, comes first.
     */
    @Test
    public void wifiByHotspotGivesTheCameraTheWifiWhileTheHomeLogsIntoItsCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // homeCamera is stored in the database. apCamera is simulated with no password and 1500 ms
        // of extra latency, so its answers come after the home camera's login answer.
        String homeCamera = "IOTBAA-123456-ABCDE", apCamera = "IOTBAA-567890-HOTSP";
        new DatabaseManager(app).addDevice("Door", homeCamera, "admin", "123456");
        SimCameras.add(apCamera, "", SimCamera.TYPE_CAMERA, 1).extraLatencyMs = 1500;
        // Location permissions, an enabled GPS provider and a joined network let the Wi-Fi page
        // read the current network name.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        joinWifi("HomeNet");
        try {
            home().findViewById(R.id.device_add_iv).performClick();
            Activity screen = StartSupport.launch(StartSupport.nextStarted());
            screen = tapThenNext(screen.findViewById(R.id.tv_wifi_camera));
            // Each of the two guide pages needs its checkbox ticked before next starts the
            // following screen.
            for (int guide = 0; guide < 2; guide++) { // reset the camera, wait for its hotspot
                screen.findViewById(R.id.checkbox).performClick();
                screen = tapThenNext(screen.findViewById(R.id.tv_next));
            }
            // A plain tap, because choosing the hotspot type starts no screen; the next button
            // below does.
            tap(screen.findViewById(R.id.ll_type_ap));
            screen = tapThenNext(screen.findViewById(R.id.btn_next));
            // The name is filled in from the joined network, without the quotes joinWifi adds
            // around it.
            assertEquals("HomeNet", ((EditText) screen.findViewById(R.id.edt_wifi)).getText().toString());
            ((EditText) screen.findViewById(R.id.edt_pwd)).setText("secret12");
            tapThenNext(screen.findViewById(R.id.dev_charge_btn));
            joinWifi("ZWAP_" + apCamera); // in the phone's settings
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            AddDeviceByApNetActivity net = (AddDeviceByApNetActivity) StartSupport.launch(StartSupport.nextStarted());
            // Waits until the view model reports that the hotspot camera has been asked to log in.
            waitFor(((WifiDeviceViewModel) net.getViewModel())::isLogin); // the camera is online, its login asked
            DevicesManage.getInstance().checkStatus(homeCamera); // as the home's status timer does
            StartSupport.idle(0.5);
            CircleProgressView ring = net.findViewById(R.id.ap_scan_progress_view);
            // The ring is drawn on a Canvas whose drawArc keeps the sweep angle; the -1 start
            // makes a missed arc fail the check.
            float[] sweep = {-1};
            ring.draw(new Canvas() {
                @Override
                public void drawArc(RectF oval, float start, float sweepAngle, boolean useCenter, Paint paint) {
                    sweep[0] = sweepAngle;
                }
            });
            // The text shows the seconds left out of 180, so e.g. 170 left gives 10 passed and a
            // 20 degree sweep, which the ring must match.
            int passed = 180 - Integer.parseInt(((TextView) net.findViewById(R.id.ap_scan_progress_text)).getText().toString());
            assertTrue(passed > 0);
            assertEquals(360f * passed / 180, sweep[0], 0.01f);
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = StartSupport.nextStarted();
            assertEquals(AddDeviceByApConnectActivity.class.getName(), next.getComponent().getClassName());
            // The next screen is for the hotspot camera, identified by its did and not by the
            // home's camera.
            assertEquals(apCamera, next.getStringExtra("DID"));
            // The simulated camera now holds the home network name sent from the Wi-Fi page.
            assertEquals("HomeNet", SimCameras.get(apCamera).ssid());
        } finally {
            SimCameras.remove(apCamera);
        }
    }

    /** Off Wi-Fi, the wizard's Wi-Fi page leaves the network name empty, not the system's placeholder. */
    @Test
    public void wifiPageOffWifiLeavesTheNetworkNameEmpty() throws Exception {
        Activity page = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WifiPwdActivity.class).putExtra("type", "ap"));
        StartSupport.idle(1);
        // With no connection info set, the network field must stay empty.
        assertEquals("", ((EditText) page.findViewById(R.id.edt_wifi)).getText().toString());
    }

    /** A camera's did is valid by its prefix; a did too short to hold one is not. */
    @Test
    public void didIsValidByItsPrefixAndAShortDidIsNot() {
        assertTrue(DeviceUtils.isDeviceValid("IOTBAA-123456-ABCDE"));
        // Four characters are too short to hold a full prefix.
        assertFalse(DeviceUtils.isDeviceValid("IOTB"));
    }

    /** A camera paired by QR code announces itself on the pairing page's port; the page adds it and frees the port. */
    @Test
    public void qrPairedCameraIsAddedAndThePortFreed() throws Exception {
        String did = "IOTBAA-246810-QRPAI";
        SimCameras.add(did, "", SimCamera.TYPE_CAMERA, 1);
        int port;
        // The probe socket only finds a free port and is closed at once, so the page can bind that
        // port itself.
        try (DatagramSocket probe = new DatagramSocket()) {
            port = probe.getLocalPort();
        }
        // The QR text carries the port in hex, e.g. port 50000 gives c350.
        String qr = "A=7f000001+" + Integer.toHexString(port);
        try {
            ActivityController<DeviceAddTypeQRConnActivity> page = Robolectric.buildActivity(DeviceAddTypeQRConnActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DeviceAddTypeQRConnActivity.class).putExtra("ipPort", port)).setup();
            // Pairing is retried until the simulated camera reaches the page and the page finishes
            // after adding it.
            waitFor(() -> SimCameras.pairByQr(did, qr) && page.get().isFinishing());
            assertTrue(FList.getInstance().isLocalDevice(did));
            page.pause().stop().destroy();
            // Binding the same port throws if the page still holds it, so this line proves the
            // port was freed.
            new DatagramSocket(port).close();
        } finally {
            SimCameras.remove(did);
        }
    }

    private static void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is wrapped in double quotes, the form WifiInfo reports for named networks.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /** Taps the view once the app's tap guard (a second, wall clock) lets it, and lets the app run. */
    private static void tap(View v) throws InterruptedException {
        // A real sleep is needed because the guard reads wall time; idling the looper would not
        // move that clock, and 1200 ms clears the one-second guard.
        Thread.sleep(1200);
        v.performClick();
        StartSupport.idle(1);
    }

    private static Activity tapThenNext(View v) throws Exception {
        tap(v);
        // Launches whatever activity the tap started and returns it as the next screen.
        return StartSupport.launch(StartSupport.nextStarted());
    }
}
