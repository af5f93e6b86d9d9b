/*
 * Drives subscription, alarm delivery and unsubscription end to end under Robolectric, against
 * StubServer and a simulated camera. setUp registers the camera, adds it to the device list and
 * registers cmdManager for DevSubManager's actions; tearDown undoes each step, so every test
 * starts without the device. The subscribe helper clears the shared result, starts a DevSubManager
 * and polls until one OnSubResult callback writes its label. waitFor is the only pacing: between
 * checks it runs queued main-looper work and sleeps, so work posted to the main thread can finish
 * while a test waits.
 */
package com.torbemex.ppcs_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.controller.subscribe.DevSubManager;
import com.velleno.hiai.controller.subscribe.OnSubResult;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.sub.SubInfo;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.stubserver.StubServer;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * A camera subscribed through DevSubManager raises a motion alarm; DPS_Service receives it
 * from the push server, stores it and posts a notification that opens the live view; after
 * unsubscribing, the camera's alarms no longer arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushTest {
    /**
     * Used as the simulated camera, the device-list entry, the prefix of the "_sub" preference key
     * and the notification's "noti_did" extra, so these stay in step.
     */
    private static final String DID = "TSTPSH-000001-ABCDE";
    private final Application app = RuntimeEnvironment.getApplication();
    private final CmdManager cmdManager = new CmdManager();
    /**
     * Holds the label of the last OnSubResult callback and is null while a request is pending; the
     * atomic reference makes a write from any thread visible to the polling loop.
     */
    private final AtomicReference<String> result = new AtomicReference<>();
    /**
     * Set only by a test that starts the service, so tearDown destroys it only in that case.
     */
    private ServiceController<DPS_Service> service;

    @Before
    public void setUp() {
        StubServer.start();
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        // Alias "Door" is what the notification title must start with, as "[Door]".
        FList.getInstance().put(new DeviceInfo(1, DID, "admin", "123456", "Door"));
        // Registered before any subscribe call, because subscribe passes this same manager to
        // DevSubManager.
        cmdManager.regReceiver(app, DevSubManager.ACTIONS);
    }

    @After
    public void tearDown() {
        // The token test never starts the service, so the field is still null there.
        if (service != null) service.destroy();
        cmdManager.unRegReceiver();
        FList.getInstance().clear();
        SimCameras.remove(DID);
    }

    @Test
    public void subscribedAlarmIsStoredAndNotifiedUntilUnsubscribed() throws Exception {
        subscribe(true);
        assertEquals("sub", result.get());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The subscription is stored as JSON under DID + "_sub" in the default preferences and
        // read back with SubInfo.
        SubInfo sub = GsonUtils.fromJson(prefs.getString(DID + "_sub", ""), SubInfo.class);
        assertEquals("1", sub.getDps());
        // The subscription must carry the same token that is stored under DPS_TOKEN.
        assertEquals(prefs.getString("DPS_TOKEN", ""), sub.getDpsToken());
        // Robolectric only records started services, so the test takes the recorded intent and
        // later starts DPS_Service with it itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.torbemex.ppcs_api.DPS_Service.START_SERVICE", start.getAction());

        // Sets the task list the service can read, with MainActivity as the base activity, before
        // the service is created.
        ActivityManager.RunningTaskInfo main = new ActivityManager.RunningTaskInfo();
        main.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(main));
        // Runs onCreate and then onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(DPS_Service.class, start).create().startCommand(0, 1);

        SimCameras.get(DID).sceneChanged(0);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Waits up to 20 s for exactly one notification; if the time runs out, the next line's
        // get(0) fails.
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1, 20000);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith("[Door]"));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The regex needs only a two-digit seconds field just before " reports [", a non-empty
        // bracketed event name and a closing " event"; on failure the text itself is the message.
        assertTrue(text, text.matches(".*:\\d\\d reports \\[.+] event")); // "...19:40:39 reports [Motion detected] event"
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LiveOrBackActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(DID, open.getStringExtra("noti_did"));
        assertEquals("1", open.getStringExtra("noti_channel"));
        // Exactly one push row is stored for the camera.
        assertEquals(1, new DatabaseManager(app).getPushDataByDid(DID, 0).size());

        subscribe(false);
        assertEquals("unsub", result.get());
        // Unsubscribing keeps the "_sub" entry and sets its dps to "0" rather than removing it.
        assertEquals("0", GsonUtils.fromJson(prefs.getString(DID + "_sub", ""), SubInfo.class).getDps());
        SimCameras.get(DID).sceneChanged(0);
        // The condition is never true, so this runs the looper for the full 3 s, giving a stray
        // alarm time to arrive before the counts below must still be 1.
        waitFor(() -> false, 3000);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals(1, new DatabaseManager(app).getPushDataByDid(DID, 0).size());
    }

    @Test
    public void tokenUnknownToPushServerFailsAndDropsLocalSubscriptions() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Seeds a token the push server does not know and another device's subscription; commit
        // writes both synchronously, before subscribe reads them.
        prefs.edit().putString("DPS_TOKEN", "DPS-from-another-server").putString("OTHER-000001-ABCDE_sub", "{\"dps\":\"1\"}").commit();
        subscribe(true);
        assertEquals("error " + OnSubResult.ERROR_TYPE_TOKEN_INVALID, result.get());
        // After the token is rejected, the stored token and every local subscription are empty,
        // including the other device's, and none is written for DID.
        assertEquals("", prefs.getString("DPS_TOKEN", ""));
        assertEquals("", prefs.getString("OTHER-000001-ABCDE_sub", ""));
        assertEquals("", prefs.getString(DID + "_sub", ""));
    }

    /** The camera list's bell: DevSubManager subscribes or unsubscribes the device. */
    private void subscribe(boolean sub) throws InterruptedException {
        // Cleared so that a label from an earlier call cannot end the wait at once.
        result.set(null);
        new DevSubManager(app, cmdManager, "", new OnSubResult() {
            @Override
            public void onSubSuccess(int type) {
                result.set("sub");
            }

            @Override
            public void onSubError(int errorType) {
                result.set("error " + errorType);
            }

            @Override
            public void onUnSubSuccess() {
                result.set("unsub");
            }

            @Override
            public void onUnSubError() {
                result.set("unsub error");
            }

            @Override
            public void onTimeout() {
                result.set("timeout");
            }
        }).startSub(DID, sub);
        // With no callback in 20 s, result stays null and the caller's assertEquals fails on null;
        // "timeout" is DevSubManager's own timeout, not this wait's.
        waitFor(() -> result.get() != null, 20000);
    }

    /**
     * Returns silently when time runs out; the caller's assertions report the failure.
     */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs every task queued on the paused main looper before each sleep, so callbacks
            // posted there are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
