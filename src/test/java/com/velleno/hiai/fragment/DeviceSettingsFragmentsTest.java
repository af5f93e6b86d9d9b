/*
 * Opens each device settings page through DeviceConfigActivity, chosen by a tag extra, against a
 * simulated camera or a four-channel recorder placed as the only entry in FList. A typical test
 * seeds the camera's document with a raw PUT, waits until the page shows that value, changes a
 * view and presses the page's save control. It then waits until the camera's stored document,
 * parsed with XmlUtils, holds the new value. waitFor idles the main looper between short sleeps,
 * so answers posted to the UI thread are applied. Other tests check result intents, dialogs
 * confirmed through the latest AlertDialog, and pages that are left mid-request or before they
 * take a receiver.
 */
package com.velleno.hiai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.velleno.hiai.Api;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.EMAIL;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.XmlUtils;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Device settings pages opened through DeviceConfigActivity against a simulated camera. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceSettingsFragmentsTest {
    /**
     * Id of the single-lens camera that setUp registers for every test.
     */
    private static final String DID = "TSTSET-000011-ABCDE";
    /**
     * Id of the recorder. Only recorder() registers it, but tearDown always removes it, whether or
     * not the test used it.
     */
    private static final String NVR = "TSTNVR-000011-ABCDE";
    /**
     * The simulated camera for DID. Tests seed its documents with handle and read them back with
     * doc.
     */
    private SimCamera camera;

    @Before
    public void setUp() {
        camera = SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        // FList is cleared and refilled, so entry 0, which every page reaches through the
        // "position" extra, is this camera and nothing else.
        FList.getInstance().list().clear();
        FList.getInstance().map().clear();
        FList.getInstance().put(new DeviceInfo(0, DID, "admin", "123456", "cam"));
    }

    @After
    public void tearDown() {
        SimCameras.remove(DID);
        SimCameras.remove(NVR);
    }

    private Activity open(String tag) {
        // setup() takes the activity through create, start, resume and visible, so the page has
        // already sent its first requests when this returns.
        return page(tag).setup().get();
    }

    private static ActivityController<DeviceConfigActivity> page(String tag) {
        // The tag picks which settings page the activity shows; position and did identify the
        // device.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceConfigActivity.class)
                .putExtra("tag", tag).putExtra("position", 0).putExtra("did", DID);
        return Robolectric.buildActivity(DeviceConfigActivity.class, intent);
    }

    /** Picks the spinner row that shows {@code text}. */
    private static void select(Spinner spinner, String text) {
        // Each row is compared through String.valueOf, so rows whose text matches are found. If no
        // row matches, the test fails.
        Adapter rows = spinner.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (text.equals(String.valueOf(rows.getItem(i)))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** The root view of a page that builds its views in code. */
    private static ViewGroup pageRoot(Activity page) {
        // The page's root is the first child of the activity's frame. Tests then pick views by
        // child index, so reordering the views built in code breaks them.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.acti_dev_config_frame)).getChildAt(0);
    }

    private static void confirm() {
        // Idles first so the dialog posted to the main looper is showing before its positive
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Up to 3000 rounds of idling and a 10 ms sleep, about 30 seconds in all. Unlike the loop
     * alone, it idles once more after the loop, so work queued by the last check has run before
     * the final assert.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The audio page shows the camera's volume and the saved volume is what the camera then holds. */
    @Test
    public void audioPageShowsAndSavesCameraVolume() throws Exception {
        // A raw request string: a request line, an empty line, then the XML body. It sets the
        // volume before the page opens, so the page can only show 62 by reading it from the
        // camera.
        camera.handle("PUT /Streams/AudioStream\r\n\r\n<AudioStream><AudioInVolume>62</AudioInVolume></AudioStream>");
        Activity page = open(DeviceConfigActivity.TAG_AUDIO);
        SeekBar input = page.findViewById(R.id.dev_audio_sb_input);
        waitFor(() -> input.getProgress() == 62);

        input.setProgress(35);
        page.findViewById(R.id.frag_audio_save).performClick();

        // The parsed volume is a string, so it is compared with "35" rather than with a number.
        waitFor(() -> "35".equals(XmlUtils.parseAudio(camera.doc("/Streams/AudioStream")).AudioInVolume));
    }

    /** The human-detection page shows the camera's switch, clears it on the camera and reports it to DeviceEditActivity. */
    @Test
    public void humanDetectionPageSavesSwitchAndReportsIt() throws Exception {
        PEOPLE stored = new PEOPLE();
        stored.Enable = true;
        // Seeds the document with the same XML builder the app uses to write it.
        camera.handle("PUT /Pictures/1/PeopleDetect\r\n\r\n" + PutXMLString.getPeopleXml(stored));
        Activity page = open(DeviceConfigActivity.TAG_HD);
        Switch enable = page.findViewById(R.id.sb_alarm_move);
        waitFor(enable::isChecked);

        enable.setChecked(false);
        page.findViewById(R.id.bt_save).performClick();

        // A result intent is the sign that the save finished. Its people_enable extra is read with
        // a default of true, so a missing extra fails the test too.
        waitFor(() -> shadowOf(page).getResultIntent() != null);
        assertFalse(XmlUtils.parsePeople(camera.doc("/Pictures/1/PeopleDetect")).Enable);
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("people_enable", true));
    }

    /** The human-detection page shows a camera whose trigger holds an empty AlarmOut. */
    @Test
    public void humanDetectionPageShowsCameraWithEmptyAlarmOut() throws Exception {
        // A trigger with an empty AlarmOut element. The test passes only if the page still shows
        // the switch as on, so parsing must accept the empty element.
        camera.handle("PUT /Pictures/1/PeopleDetect\r\n\r\n<PeopleDetect><Enable>true</Enable><Trigger><AlarmOut/></Trigger></PeopleDetect>");
        Switch enable = open(DeviceConfigActivity.TAG_HD).findViewById(R.id.sb_alarm_move);
        waitFor(enable::isChecked);
    }

    /** A simulated 4-channel recorder, the only device in the app's list. */
    private static SimCamera recorder() {
        // Four channels on the camera side, matched by setChannelSize(4) on the app's device
        // entry.
        SimCamera nvr = SimCameras.add(NVR, "123456", SimCamera.TYPE_NVR, 4);
        DeviceInfo recorder = new DeviceInfo(1, NVR, "admin", "123456", "nvr");
        recorder.setChannelSize(4);
        FList.getInstance().list().clear();
        FList.getInstance().map().clear();
        FList.getInstance().put(recorder);
        return nvr;
    }

    /** On a recorder, the channel picked in the header is the one read and written; the others keep theirs. */
    @Test
    public void recorderRecordPageSavesThePickedChannel() throws Exception {
        SimCamera nvr = recorder();
        // Channel 2 is seeded with EventRecord. Channel 1's type is captured first, so the end of
        // the test can prove it did not change.
        nvr.handle("PUT /Record/2/RecordScheduleV2\r\n\r\n<RecordScheduleV2><RecordType>EventRecord</RecordType></RecordScheduleV2>");
        String channel1 = XmlUtils.parseRecordScheduleV2(nvr.doc("/Record/1/RecordScheduleV2")).getRecordType();

        DeviceConfigActivity page = (DeviceConfigActivity) open(DeviceConfigActivity.TAG_RECORD);
        // Index 1 picks the recorder's second channel, whose path uses number 2. The alarm icon
        // being selected shows that channel's EventRecord was loaded.
        page.channelClickListener.callback(1);
        waitFor(() -> page.findViewById(R.id.iv_frag_record_alarm).isSelected());

        // The timer icon changes the type; the check below expects SequenceRecord on channel 2.
        page.findViewById(R.id.iv_frag_record_timer).performClick();
        page.findViewById(R.id.btn_apply).performClick();

        waitFor(() -> "SequenceRecord".equals(XmlUtils.parseRecordScheduleV2(nvr.doc("/Record/2/RecordScheduleV2")).getRecordType()));
        assertEquals(channel1, XmlUtils.parseRecordScheduleV2(nvr.doc("/Record/1/RecordScheduleV2")).getRecordType());
    }

    /** On a recorder, saving the motion page of a picked channel keeps that channel's detection area. */
    @Test
    public void recorderMotionPageKeepsThePickedChannelsArea() throws Exception {
        SimCamera nvr = recorder();
        nvr.handle("PUT /Pictures/2/Motion/RegionsV2\r\n\r\n<MotionRegionListV2><RegionX_0>1111000000000000</RegionX_0></MotionRegionListV2>");

        DeviceConfigActivity page = (DeviceConfigActivity) open(DeviceConfigActivity.TAG_MOVE);
        // Waits for the first channel's data to load before switching channels, so its answer
        // cannot land after the switch.
        waitFor(((Switch) page.findViewById(R.id.sb_alarm_move))::isChecked);
        page.channelClickListener.callback(1);
        // A fixed wait of about one second instead of waitFor, because no view shows when both
        // answers have arrived.
        for (int i = 0; i < 100; i++) { // both region answers of channel 2 come in
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        page.findViewById(R.id.bt_save).performClick();

        // The page finishes itself once the save is done.
        waitFor(page::isFinishing);
        // The seeded area string for channel 2 must come back unchanged after the save.
        assertEquals("1111000000000000", XmlUtils.parseMoveRegionsV2(nvr.doc("/Pictures/2/Motion/RegionsV2")).RegionX_0);
    }

    /** The alarm-mail page shows the camera's SMTP server, saves a new one and reports the switch to DeviceEditActivity. */
    @Test
    public void emailPageShowsAndSavesCameraServer() throws Exception {
        camera.handle("PUT /Network/Email\r\n\r\n<EMail><Enable>true</Enable><SMTPServer>smtp.old.test</SMTPServer></EMail>");
        Activity page = open(DeviceConfigActivity.TAG_EMAIL);
        EditText server = page.findViewById(R.id.frag_dev_mail_server_tv);
        waitFor(() -> "smtp.old.test".equals(server.getText().toString()));

        server.setText("smtp.new.test");
        ((EditText) page.findViewById(R.id.frag_dev_mail_address1)).setText("me@new.test");
        page.findViewById(R.id.frag_dev_email_apply).performClick();

        waitFor(() -> shadowOf(page).getResultIntent() != null);
        EMAIL stored = XmlUtils.parseEmail(camera.doc("/Network/Email"));
        assertEquals("smtp.new.test", stored.smtpServer);
        assertEquals("me@new.test", stored.receiver1);
        // The email_enable extra is read with a default of false, so only an extra that is present
        // and true passes.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("email_enable", false));
    }

    /** The time page shows the camera's time zone and NTP server and saves the NTP switch and server picked. */
    @Test
    public void timePageShowsAndSavesCameraNtp() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_TIME);
        Spinner server = page.findViewById(R.id.dev_time_server);
        // The adapter is set only once the camera's answer has been applied, so this is the sign
        // that loading finished.
        waitFor(() -> server.getAdapter() != null);
        // Nothing is seeded, so these are the simulated camera's default time zone and NTP server.
        assertEquals("GMT+08:00", ((TextView) page.findViewById(R.id.frag_dev_timing_local)).getText().toString());
        assertEquals("127.0.0.1", server.getSelectedItem());

        ((Spinner) page.findViewById(R.id.dev_time_ntp_enable)).setSelection(0);
        select(server, "time.nist.gov");
        page.findViewById(R.id.frag_dev_timing_apply).performClick();

        waitFor(() -> "time.nist.gov".equals(XmlUtils.parseNTP(camera.doc("/System/NTP")).ServerName));
        assertEquals("false", XmlUtils.parseNTP(camera.doc("/System/NTP")).Enable);
        // Saving must send the time zone unchanged along with the new server.
        assertEquals("GMT+08:00", XmlUtils.parseNTP(camera.doc("/System/NTP")).TimeZone);
    }

    /** The IR-cut page of a one-lens camera shows the camera's day/night mode and saves the one picked. */
    @Test
    public void irCutPageShowsAndSavesCameraMode() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_IRCUT);
        Spinner mode = page.findViewById(R.id.ircut_mode);
        waitFor(() -> mode.getAdapter() != null);
        // With no seed, the camera's default mode shows as the auto-active string.
        assertEquals(page.getString(R.string.dev_ircut_mode_auto_active), mode.getSelectedItem());

        select(mode, page.getString(R.string.dev_ircut_mode_daytime));
        // The IR-cut page's apply button uses the email page's view id.
        page.findViewById(R.id.frag_dev_email_apply).performClick();

        // IrCutFilter has no XmlUtils parser here, so it is converted through ModelConverter into
        // IRCUT and Mode is compared with "day".
        waitFor(() -> "day".equals(ModelConverter.convertXml(camera.doc("/Images/1/IrCutFilter"), IRCUT.class).Mode));
    }

    /** The record page of a one-lens camera shows the camera's plan and the header icon saves type and stream. */
    @Test
    public void recordPageSavesWithHeaderIcon() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_RECORD);
        // By default the camera's plan shows the timer icon selected and HD quality.
        waitFor(() -> page.findViewById(R.id.iv_frag_record_timer).isSelected());
        assertTrue(page.findViewById(R.id.btn_frag_record_quality_HD).isSelected());

        page.findViewById(R.id.iv_frag_record_alarm).performClick();
        page.findViewById(R.id.btn_frag_record_quality_SD).performClick();
        // The icon at the right of the header saves. Alarm plus SD quality is expected to be
        // stored as EventRecord with stream "sub".
        page.findViewById(R.id.iv_right_back).performClick();

        waitFor(() -> "EventRecord".equals(XmlUtils.parseRecordScheduleV2(camera.doc("/Record/1/RecordScheduleV2")).getRecordType()));
        assertEquals("sub", XmlUtils.parseRecordScheduleV2(camera.doc("/Record/1/RecordScheduleV2")).getStreamType());
    }

    /** Confirming a reboot on the system page restarts the camera and closes the page. */
    @Test
    public void systemPageRebootsCamera() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_SYSTEM);
        page.findViewById(R.id.frag_dev_info_remote_reboot).performClick();
        // Presses the positive button of the reboot dialog.
        confirm();

        waitFor(page::isFinishing);
        // A reboot leaves the simulated camera offline.
        assertFalse(camera.isOnline());
    }

    /** The FTP page shows the camera's server, saves a new one and reports the switch to DeviceEditActivity. */
    @Test
    public void ftpPageShowsAndSavesCameraServer() throws Exception {
        camera.handle("PUT /Network/FTP\r\n\r\n<FTP><IPAddress>ftp.old.test</IPAddress></FTP>");
        Activity page = open(DeviceConfigActivity.TAG_FTP);
        EditText server = page.findViewById(R.id.frag_dev_ftp_server_et);
        waitFor(() -> "ftp.old.test".equals(server.getText().toString()));

        server.setText("ftp.new.test");
        ((Switch) page.findViewById(R.id.sb_frag_dev_ftp_set)).setChecked(true);
        page.findViewById(R.id.frag_dev_ftp_apply).performClick();

        waitFor(() -> shadowOf(page).getResultIntent() != null);
        assertEquals("ftp.new.test", XmlUtils.parseFTP(camera.doc("/Network/FTP")).server);
        assertTrue(XmlUtils.parseFTP(camera.doc("/Network/FTP")).enable);
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("ftp_enable", false));
    }

    /** The snapshot-plan page shows the camera's SD interval and saves the switch and interval. */
    @Test
    public void snapshotPlanPageShowsAndSavesSdCapture() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_CAPTURE);
        EditText sdInterval = page.findViewById(R.id.frag_snap_sd_et);
        // 60 is the camera's default SD interval, since nothing is seeded.
        waitFor(() -> "60".equals(sdInterval.getText().toString()));

        ((Switch) page.findViewById(R.id.sb_dev_snap_sd)).setChecked(true);
        sdInterval.setText("30");
        page.findViewById(R.id.frag_snap_save).performClick();

        waitFor(() -> "30".equals(XmlUtils.parseCapture(camera.doc("/Snapshot/TimedCaptureConfig")).TimedCaptureSD_TimeInterval));
        // The capture fields are parsed as strings, so Enable is compared with "true".
        assertEquals("true", XmlUtils.parseCapture(camera.doc("/Snapshot/TimedCaptureConfig")).TimedCaptureSD_Enable);
    }

    /** The stream page shows the main stream's bitrate and the saved bitrate is what the camera then holds. */
    @Test
    public void streamPageShowsAndSavesMainBitrate() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_STREAM);
        EditText bitrate = page.findViewById(R.id.frag_dev_stream_bitrate_cus_et);
        // 2048 is the main stream's default bitrate on the simulated camera.
        waitFor(() -> "2048".equals(bitrate.getText().toString()));

        bitrate.setText("1536");
        page.findViewById(R.id.frag_dev_stream_apply).performClick();

        waitFor(() -> "1536".equals(XmlUtils.parseSTREAMSConfig(camera.doc("/Streams/1/main")).Bitrate));
        // The save must keep the resolution height; the field name is used as the parser spells
        // it.
        assertEquals("1080", XmlUtils.parseSTREAMSConfig(camera.doc("/Streams/1/main")).ResolutionHeigth);
    }

    /** The exception page shows the camera's disk-error actions and saves the beep switched on. */
    @Test
    public void exceptionPageShowsAndSavesDiskErrorBeep() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_EXCEPTION);
        // By default the disk-error FTP action is on and the beep is off.
        waitFor(() -> page.findViewById(R.id.dev_exce_ftp_iv).isSelected());
        assertFalse(page.findViewById(R.id.dev_exce_voice_iv).isSelected());

        // Clicking the whole row, not the icon, turns the beep on.
        page.findViewById(R.id.dev_exce_voice_layout).performClick();
        page.findViewById(R.id.dev_exce_save).performClick();

        waitFor(() -> "true".equals(XmlUtils.parseException(camera.doc("/System/Exception")).HddError_BeepAlert));
        // Notify must stay "true" alongside the new beep setting.
        assertEquals("true", XmlUtils.parseException(camera.doc("/System/Exception")).HddError_Notify);
    }

    /** The automatic-maintenance page shows the camera's reboot time and the header icon saves the switch and time. */
    @Test
    public void maintenancePageShowsAndSavesRebootTime() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_UPHOLD);
        ViewGroup root = pageRoot(page);
        // Child 8 of the root is the time field and child 0 is the switch. These indices follow
        // the order in which the page adds its views.
        EditText time = (EditText) root.getChildAt(8);
        waitFor(() -> "03:00".equals(time.getText().toString()));

        ((Switch) root.getChildAt(0)).setChecked(true);
        time.setText("04:30");
        page.findViewById(R.id.iv_right_back).performClick();

        waitFor(() -> "04:30".equals(XmlUtils.paseAutoMaintenance(camera.doc("/System/AutoMaintenance")).MaintemanceTime));
        assertTrue(XmlUtils.paseAutoMaintenance(camera.doc("/System/AutoMaintenance")).enable);
        // The weekday mask must keep its default value, since the page only changes the switch and
        // the time.
        assertEquals("0000001", XmlUtils.paseAutoMaintenance(camera.doc("/System/AutoMaintenance")).WeekDayMask);
    }

    /** The SD page shows the camera's card and, once formatting is confirmed, the card the camera then reports. */
    @Test
    public void sdPageFormatsCameraCard() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_DISK);
        TextView status = page.findViewById(R.id.frag_sdcard_status);
        // The card status text comes from the camera's answer. Formatting is expected to change it
        // to "formatted".
        waitFor(() -> "unformatted".equals(status.getText().toString()));

        page.findViewById(R.id.frag_sdcard_format).performClick();
        confirm();

        waitFor(() -> "formatted".equals(status.getText().toString()));
    }

    /** The PTZ-speed page shows the camera's speed and the saved speed is held by the camera and the device entry. */
    @Test
    public void ptzSpeedPageShowsAndSavesCameraSpeed() throws Exception {
        Activity page = open(DeviceConfigActivity.TAG_PTZ_CGI);
        SeekBar speed = (SeekBar) pageRoot(page).getChildAt(0);
        // The seekbar runs one below the camera's speed. Progress 7 is saved as speed 8, so the
        // initial progress of 4 stands for speed 5.
        waitFor(() -> speed.getProgress() == 4);

        speed.setProgress(7);
        // Child 1 of the root is the save control.
        pageRoot(page).getChildAt(1).performClick();

        // The save updates the app's device entry as well as the camera; both must hold 8.
        waitFor(() -> FList.getInstance().get(0).ptzSpeed == 8);
        assertEquals("8", XmlUtils.parsePTZ(camera.doc("/PTZ/1/Config")).Speed);
    }

    /**
     * Leaving the cloud-storage and About pages while their requests and timeouts are pending shows
     * nothing more; the newer version found is kept.
     */
    @Test
    public void pagesLeftWithTheirRequestPending() throws Exception {
        // asked reaches zero once both pages' requests have arrived; answer holds every reply
        // until it is released.
        CountDownLatch asked = new CountDownLatch(2), answer = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request blocks until answer is released. A path ending in getNew gets a body
        // carrying a newer app version, and any other path gets a different JSON body.
        server.createContext("/", ex -> { // holds each request until the pages are left
            asked.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = (ex.getRequestURI().getPath().endsWith("/getNew")
                    ? "{\"code\":\"0\",\"data\":{\"appVersion\":\"99.0.0\"}}" : "{\"code\":1008}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // Without an executor the server handles exchanges on its own single thread, so the second
        // held request could not reach the handler and asked would never reach zero.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Both endpoints are static fields, so they are saved here and restored in finally for the
        // tests that follow.
        String erpRoot = Api.ERP_ROOT, obsServer = ObsServerApi.OBS_SERVER_IP;
        // Port 0 let the system choose a free port, which is read back from the bound address.
        Api.ERP_ROOT = ObsServerApi.OBS_SERVER_IP = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
            // Puts the app in cloud mode with a signed-in user and a user id, and sets
            // isNewVersion. commit() writes synchronously, so the values are in place before the
            // pages open.
            prefs.edit().putString("cloud_local", "cloud").putString("username", "me@example.com").putLong("me@example.com_userId", 7)
                    .putBoolean("isNewVersion", true).commit();
            // Gives the listed device a cloud device id, so the cloud page has something to
            // request.
            FList.getInstance().get(0).deviceId = "OBS000000000001";
            ActivityController<DeviceConfigActivity> obs = page(DeviceConfigActivity.TAG_OBS).setup();
            ActivityController<DeviceConfigActivity> about = page(DeviceConfigActivity.TAG_ABOUT).setup();
            // The version-update row starts the About page's request; the cloud page sends its own
            // on setup.
            about.get().findViewById(R.id.rl_version_update).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Both requests have reached the server and are still held.
            assertTrue(asked.await(10, TimeUnit.SECONDS));

            // Both pages are destroyed while their requests are still waiting.
            obs.pause().stop().destroy();
            about.pause().stop().destroy();
            // Moves the main looper's clock forward ten seconds, so any timeouts the pages posted
            // run after the pages are gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            answer.countDown();
            // Passes only once versionName holds the served version and the OkHttp dispatcher has
            // no calls still running.
            waitFor(() -> "99.0.0".equals(prefs.getString("versionName", ""))
                    && ObsOkhttpManager.okHttpClient.dispatcher().runningCallsCount() == 0);
        } finally {
            Api.ERP_ROOT = erpRoot;
            ObsServerApi.OBS_SERVER_IP = obsServer;
            server.stop(0);
        }
    }

    /** Leaving a page gives back its receiver, and a page that closed before taking one leaves cleanly. */
    @Test
    public void pagesReleaseTheReceiverTheyTookWhenLeft() {
        // No did extra is given; the page has only its position.
        Intent security = new Intent(ApplicationProvider.getApplicationContext(), DeviceConfigActivity.class)
                .putExtra("tag", DeviceConfigActivity.TAG_SECURITY).putExtra("position", 0);
        Robolectric.buildActivity(DeviceConfigActivity.class, security).setup().destroy();
        // No receiver still registered for the config action may be a class nested in
        // DeviceSecurityFragment, so destroying the page must have unregistered it.
        for (BroadcastReceiver r : shadowOf((Application) ApplicationProvider.getApplicationContext())
                .getReceiversForIntent(new Intent("com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP"))) {
            assertFalse(r.getClass().getEnclosingClass() == DeviceSecurityFragment.class);
        }
        // No device at this position, so the cloud storage page closes before it takes its receiver.
        Intent obs = new Intent(ApplicationProvider.getApplicationContext(), DeviceConfigActivity.class)
                .putExtra("tag", DeviceConfigActivity.TAG_OBS).putExtra("position", 5);
        // FList holds only one entry, so position 5 makes the page finish. Destroying it must not
        // throw even though no receiver was registered.
        assertTrue(Robolectric.buildActivity(DeviceConfigActivity.class, obs).setup().destroy().get().isFinishing());
    }
}
