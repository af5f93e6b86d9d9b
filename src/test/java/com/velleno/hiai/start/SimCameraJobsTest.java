/*
 * Drives the app's screens under Robolectric against simulated cameras and recorders kept in the
 * SimCameras registry, then checks both what the screens show and what the simulated devices
 * stored. Most tests store a device, launch the home screen in local mode and open a page either
 * directly or by tapping a home row, turning each intent the app starts into a launched activity
 * through StartSupport. Saves are checked by reading the device's XML documents back, and waitFor
 * polls because the answers arrive on other threads. FList, SimCameras, Api.ERP_ROOT and the app's
 * tap guards outlive a single test, so setUp clears the device list, sleeps outrun the guards, and
 * the one test that swaps ERP_ROOT puts it back.
 */
package com.velleno.hiai.start;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static com.velleno.hiai.kotlin.activity.live.LiveScreensTest.bottom;
import static com.velleno.hiai.kotlin.activity.live.LiveScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velleno.hiai.Api;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ChannelsManager;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.DeviceEditActivity;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.activity.NVRSubActivity;
import com.velleno.hiai.activity.RemoteImageActivity;
import com.velleno.hiai.activity.RemoteRecordActivity;
import com.velleno.hiai.activity.RemoteRecordPreviewActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.cmd.CmdSystem;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.fragment.FileManagerByTimesFragment;
import com.velleno.hiai.helper.media.GetMediaInfo;
import com.velleno.hiai.kotlin.activity.aiotSetting.AiotSettingActivity;
import com.velleno.hiai.kotlin.activity.aiotSetting.IrCutSettingActivity;
import com.velleno.hiai.kotlin.activity.aiotSetting.RecordSDCardActivity;
import com.velleno.hiai.model.ChannalInfo;
import com.velleno.hiai.model.ChannelDetailsInfo;
import com.velleno.hiai.kotlin.activity.aiotSetting.alarm.CrySettingActivity;
import com.velleno.hiai.kotlin.manager.bean.CryDetectBean;
import com.velleno.hiai.kotlin.service.UpdateService;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.ImageBean;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.DST;
import com.velleno.hiai.model.xmlconfig.IRCUT;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.hiai.view.component.SwitchNewView;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;
import com.welteren.sim.SimSdCard;
import com.velleno.stubmedia.MediaStoreProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The jobs the simulated cameras answer, from the home screen in local mode. */
@RunWith(RobolectricTestRunner.class)
public class SimCameraJobsTest {
    /**
     * These three device IDs are never added by the tests themselves; SimCameras.get finds devices
     * under them. Tests that need a device of their own add one with SimCameras.add under a new ID
     * instead.
     */
    private static final String CAMERA = "IOTBAA-123456-ABCDE";
    private static final String NVR = "IOTBAA-345678-CDEFG";
    private static final String XVR = "IOTBAA-456789-DEFGH";

    /**
     * Runs once for the whole class, before any setUp, rather than once per test.
     */
    @BeforeClass
    public static void startHosts() {
        StartSupport.startHosts();
    }

    @Before
    public void setUp() {
        // FList is a singleton that outlives each test; clearing it keeps one test's devices off
        // the next test's home list and out of its lookups by ID.
        FList.getInstance().clear();
        // commit writes the values before returning, so they are in place before any activity
        // reads them; these two settings put the app in the local mode the class comment names.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
        // Grants image and video read permissions so pages that read the phone's media, such as
        // the album, are not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Home with the device stored, after its status, authentication and device info came in. */
    private MainActivity home(String did) throws Exception {
        // Stores the device with user admin and password 123456, the same password every
        // SimCameras.add call in this class gives its device, so the home screen can log in to it.
        new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice(did, did, "admin", "123456");
        MainActivity home = (MainActivity) StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // These idle rounds give the status, authentication and device-info replies time to
        // arrive; callers read FList right after, so channel counts and types depend on this wait.
        StartSupport.idle(6);
        return home;
    }

    private static Activity open(Class<?> cls, String did) throws Exception {
        // Every page this class opens directly is handed its device through the did extra.
        Activity a = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("did", did));
        // Lets the page take its first answers from the device before the caller inspects its
        // views.
        StartSupport.idle(4);
        return a;
    }

    /** Taps a button of the home list's row and opens the page it starts. */
    private static Activity fromRow(MainActivity home, int row, int button) throws Exception {
        while (StartSupport.nextStarted() != null) ;
        ((RecyclerView) home.findViewById(R.id.device_recycler_view)).getChildAt(row).findViewById(button).performClick();
        // The loop above emptied the queue of started intents, so the intent awaited here and
        // launched next is the one this click started, not one left behind by an earlier page.
        // peekNextStartedActivity only looks, leaving the intent for nextStarted to take.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return StartSupport.launch(StartSupport.nextStarted());
    }

    private static void tap(View v, long at) {
        // Down and up both carry at as their down time and sit at (5, 5) inside the view; the up
        // comes 20 ms later, well short of a long press, so the pair reads as a single tap.
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void nvrIsAnNvrAndLiveViewPlaysItsFourChannels() throws Exception {
        home(NVR);
        DeviceInfo nvr = FList.getInstance().getDeviceInfoById(NVR);
        // The NVR reports four channels, which is why the loop below checks exactly four views.
        assertEquals(4, nvr.getChannelSize());
        assertTrue(nvr.getDtype(), DeviceUtils.isNVR(nvr));
        assertTrue(DeviceUtils.isMultiSubSupport(nvr));

        Activity live = open(LiveOrBackActivity.class, NVR);
        for (int p = 0; p < 4; p++) {
            // Views with ids 14000 to 14003 are cast to Monitor, and each must already have
            // m_yuvDatas set, so every channel has picture data and is not merely laid out.
            assertNotNull("channel " + p, ((Monitor) live.findViewById(14000 + p)).m_yuvDatas);
        }
        Monitor second = live.findViewById(14001);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart on the second channel's view make a double tap; afterwards that
        // view stays attached while the view with id 14000 is no longer found on the page.
        tap(second, t);
        tap(second, t + 100);
        StartSupport.idle(1);
        assertTrue(second.isAttachedToWindow());
        assertNull(live.findViewById(14000));
    }

    @Test
    public void cameraGoneOfflineReadsOfflineOnRefresh() throws Exception {
        // A device of its own, so sending it offline leaves the shared camera answering for the
        // other tests.
        SimCamera cam = SimCameras.add("TSTOFF-000017-ABCDE", "123456", SimCamera.TYPE_CAMERA, 1);
        home(cam.did);
        // Status 1 is what the home reads while the simulated camera answers; the change checked
        // below is to the server status, not to this one.
        assertEquals(1, FList.getInstance().getDeviceInfoById(cam.did).getStatus());
        cam.goOffline(60000);
        Thread.sleep(3000);
        // The refresh_devices broadcast makes the app ask its devices again; waitFor then polls
        // until this camera's server status reads -6.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("refresh_devices"));
        waitFor(() -> FList.getInstance().getDeviceInfoById(cam.did).getServerStatus() == -6);
    }

    @Test
    public void changedDevicePasswordIsTheOneTheCameraAcceptsAndEditCameraKeeps() throws Exception {
        SimCamera cam = SimCameras.add("TSTPWD-000017-ABCDE", "123456", SimCamera.TYPE_CAMERA, 1);
        // The device goes straight into FList, not into the database, and DeviceEditActivity finds
        // it by its position in that list.
        FList.getInstance().put(new DeviceInfo(0, cam.did, "admin", "123456", "cam"));
        Activity edit = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), DeviceEditActivity.class)
                .putExtra("position", FList.getInstance().getPosition(cam.did)));
        Thread.sleep(600); // past the app's double-tap guard (half a second), whose last tap an earlier test may have left
        edit.findViewById(R.id.dev_set_security_layout).performClick();
        // The security page's intent is kept so that a result can later be delivered to the edit
        // page against it.
        Intent security = StartSupport.nextStarted();
        Activity page = StartSupport.launch(security);
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_new)).setText("Newpass88");
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_new2)).setText("Newpass88");
        View save = page.findViewById(R.id.tv_apply);
        assertTrue(save.isShown());
        save.performClick();
        waitFor(page::isFinishing);
        // Both checks ask the simulated camera itself: the new password is accepted and the old
        // one no longer is.
        assertTrue(cam.checkPassword("admin", "Newpass88"));
        assertFalse(cam.checkPassword("admin", "123456"));
        // Even a cancelled result from the security page leaves the edit page's code field and the
        // FList entry holding the new password, which is what the two assertions below require.
        shadowOf(edit).receiveResult(security, Activity.RESULT_CANCELED, null);
        assertEquals("Newpass88", ((EditText) edit.findViewById(R.id.edtSecurityCode)).getText().toString());
        assertEquals("Newpass88", FList.getInstance().getDeviceInfoById(cam.did).getPassword());
    }

    @Test
    public void cameraHas4GCardAndItsSdCardRecordsListPreviewAndPageOpens() throws Exception {
        home(CAMERA);
        DeviceInfo cam = FList.getInstance().getDeviceInfoById(CAMERA);
        assertEquals(1, cam.getChannelSize());
        // A non-empty iccid is the 4G card of the test's name.
        assertFalse(cam.iccid.isEmpty());
        // a clip starting now, so that the day holds two files even in its first five minutes, when the plan has one
        SimCameras.get(CAMERA).sd.addAlarm(0, System.currentTimeMillis() + SimSdCard.PRE_ALARM_MS);
        Activity records = open(RemoteRecordActivity.class, CAMERA);
        ListView list = records.findViewById(R.id.lv_remote_image);
        waitFor(() -> list.getAdapter().getCount() > 2); // the day's records come in from the camera
        // The first record sits right after the list's header views, so the header count is its
        // adapter position.
        RemoteRecordBean first = (RemoteRecordBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        // the list holds the day the header shows: today
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()), first.startTime.substring(0, 8));
        // The preview gets the record object itself through the remoteRecordBean extra, together
        // with the did.
        Activity preview = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), RemoteRecordPreviewActivity.class)
                .putExtra("remoteRecordBean", first).putExtra("did", CAMERA));
        // The preview counts as loaded once its save button turns visible.
        waitFor(() -> preview.findViewById(R.id.save_record).getVisibility() == View.VISIBLE);

        Activity sdPage = open(RecordSDCardActivity.class, CAMERA);
        // tv_total turning visible marks the SD card page as filled in from the camera.
        waitFor(() -> sdPage.findViewById(R.id.tv_total).getVisibility() == View.VISIBLE);
    }

    /** A card holding a single recording lists that recording. */
    @Test
    public void sdCardWithOneRecordingListsIt() throws Exception {
        String did = "IOTBAA-610061-ONEFL";
        SimCamera cam = SimCameras.add(did, "123456", SimCamera.TYPE_CAMERA, 1);
        try {
            cam.sd.format();
            cam.sd.addAlarm(0, System.currentTimeMillis() + SimSdCard.PRE_ALARM_MS);
            home(did);
            Activity records = open(RemoteRecordActivity.class, did);
            ListView list = records.findViewById(R.id.lv_remote_image);
            waitFor(() -> list.getAdapter().getCount() > 2);
            // With header and footer views subtracted from the adapter's count, exactly one row
            // must be a recording.
            assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        } finally {
            // SimCameras is shared by the class, so the extra device is removed even when an
            // assertion fails, keeping it out of later tests.
            SimCameras.remove(did);
        }
    }

    /**
     * An NVR powered off when the app starts: its row settings open Edit Camera offline; once it is powered on, get
     * status brings its channel settings and channel management opens its channel list, its first channel logged in.
     */
    private ListView poweredOnNvrChannels(String did) throws Exception {
        // The device is stored and the home launched before any simulated device exists under this
        // ID, which is how the recorder starts out powered off.
        MainActivity home = home(did);
        Activity edit = fromRow(home, 0, R.id.device_set);
        assertTrue(edit instanceof DeviceEditActivity);
        // Pauses the home as the system would, since the edit page now covers it; the get-status
        // row is then checked as shown while the device is unreachable.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home); // Edit Camera is on top
        assertTrue(edit.findViewById(R.id.tv_get_status).isShown());

        // Adding a four-channel NVR under the same ID powers it on; the edit page learns of it
        // only through the get-status tap below, after the half-second tap guard.
        SimCameras.add(did, "123456", SimCamera.TYPE_NVR, 4); // powered on
        Thread.sleep(600);
        edit.findViewById(R.id.tv_get_status).performClick();
        String manage = edit.getString(R.string.deviceManger);
        waitFor(() -> {
            ExpandableListView g = edit.findViewById(R.id.ex_hvr_config);
            // The channel settings count as loaded once the first child of group 0 is the
            // device-management label; the list view or its adapter may not exist yet, hence the
            // null checks.
            return g != null && g.getExpandableListAdapter() != null && manage.equals(g.getExpandableListAdapter().getChild(0, 0));
        });
        ExpandableListView groups = edit.findViewById(R.id.ex_hvr_config);
        groups.expandGroup(0);
        StartSupport.idle(1);
        Thread.sleep(600);
        // getFlatListPosition turns group 0, child 0 into a position in the expanded list, while
        // getChildAt counts only visible rows, so the first visible position is subtracted: flat
        // position 1 with first visible 0 gives child 1.
        int manageRow = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        View manageView = groups.getChildAt(manageRow - groups.getFirstVisiblePosition());
        assertTrue(manageView != null && manageView.isShown()); // the list shows its rows, not just its first
        groups.performItemClick(manageView, manageRow, 0);
        Intent manager = StartSupport.nextStarted();
        // The started intent must target ChannelsManager; any other page here means the wrong row
        // took the tap.
        assertEquals(ChannelsManager.class.getName(), manager.getComponent().getClassName());
        ListView list = StartSupport.launch(manager).findViewById(R.id.lv_dev_manager);
        // Item 1 is the first channel; the channel list is handed back only once that channel
        // reads connect success.
        waitFor(() -> "connect success".equals(((ChannalInfo) list.getAdapter().getItem(1)).getStatus()));
        Thread.sleep(600); // taps within half a second of the last are dropped
        return list;
    }

    /** A connected channel of the recorder opens as connected, and a camera added by hand lands on its free last channel. */
    @Test
    public void nvrPoweredOnLaterTakesACameraAddedByHandOnItsFreeChannel() throws Exception {
        String did = "IOTBAA-567890-EFGHI";
        ListView list = poweredOnNvrChannels(did);
        // The row's connection label is held before the tap so it can be compared with the channel
        // page's status afterwards.
        TextView rowState = list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.tv_channel_connect);
        // With a null view, only the position and id reach the list's item listener, which is all
        // the tap needs here.
        list.performItemClick(null, 1, 1);
        Activity channel = StartSupport.launch(StartSupport.nextStarted());
        assertEquals(channel.getString(R.string.connstus_connected), ((TextView) channel.findViewById(R.id.tvDIDStatus)).getText().toString());
        assertEquals(channel.getString(R.string.connstus_connected), rowState.getText().toString()); // the list row says the same

        // The free last channel takes a camera added by hand.
        Thread.sleep(600);
        // Position 4 is the fourth, free channel of the four-channel NVR.
        list.performItemClick(null, 4, 4);
        Activity add = StartSupport.launch(StartSupport.nextStarted());
        ((ListView) add.findViewById(R.id.lv_cha_manager)).performItemClick(null, 1, 1);
        // Item 1 of the add-channel list opens the by-hand page, where the shared camera's ID is
        // typed and saved.
        Activity byHand = StartSupport.launch(StartSupport.nextStarted());
        ((EditText) byHand.findViewById(R.id.edtUID)).setText(CAMERA);
        Thread.sleep(600); // taps within half a second of the last are dropped
        byHand.findViewById(R.id.tv_right_back).performClick();
        waitFor(byHand::isFinishing);
        // The NVR itself is asked for its front-connected device list, which must now place a
        // device on channel 4.
        assertTrue(SimCameras.get(did).handle("GET /System/FrontConnectDevicetList").contains("<ChannelID>4</ChannelID>"));
    }

    /** The recorder's free channel opens the LAN search, which lists the cameras; the one picked is added to that channel. */
    @Test
    public void nvrFreeChannelTakesACameraFoundOnTheLan() throws Exception {
        String did = "IOTBAA-678901-FGHIJ";
        ListView list = poweredOnNvrChannels(did);
        // The free fourth channel opens the add-channel page, whose item 3 opens the LAN search.
        list.performItemClick(null, 4, 4);
        Activity add = StartSupport.launch(StartSupport.nextStarted());
        ((ListView) add.findViewById(R.id.lv_cha_manager)).performItemClick(null, 3, 3);
        // The search intent is kept so the picked result can be delivered back to the add page
        // against it.
        Intent asked = StartSupport.nextStarted();
        Activity search = StartSupport.launch(asked);
        ListView found = search.findViewById(R.id.lan_search_listview);
        String row = "DID:" + CAMERA;
        // Each poll builds every row's view and compares its tv_uid text with DID: plus the camera
        // ID; the match is clicked inside the poll, which then returns true, so it is clicked
        // once, as soon as the camera is listed.
        waitFor(() -> {
            for (int i = 0; i < found.getAdapter().getCount(); i++) {
                if (row.equals(((TextView) found.getAdapter().getView(i, null, found).findViewById(R.id.tv_uid)).getText().toString())) {
                    found.performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
        // The search page's result intent goes to the add page as RESULT_OK, as the system would
        // deliver it; the add page then starts the by-hand page with the ID already filled in.
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Activity byHand = StartSupport.launch(StartSupport.nextStarted());
        assertEquals(CAMERA, ((EditText) byHand.findViewById(R.id.edtUID)).getText().toString());
        Thread.sleep(600);
        byHand.findViewById(R.id.tv_right_back).performClick();
        waitFor(byHand::isFinishing);
        assertTrue(SimCameras.get(did).handle("GET /System/FrontConnectDevicetList").contains(CAMERA));
    }

    /** The alarm button of a recorder's home row opens its channel alarms, a row for each channel. */
    @Test
    public void nvrAlarmButtonOpensItsChannelAlarms() throws Exception {
        // Notification permission is not among those setUp grants, so it is granted here before
        // the home starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = home(NVR);
        Activity sub = fromRow(home, 0, R.id.item_device_sub_layout);
        assertTrue(sub instanceof NVRSubActivity);
        StartSupport.idle(1);
        // The NVR's sub page must list six rows.
        assertEquals(6, ((RecyclerView) sub.findViewById(R.id.nvr_sub_lv)).getAdapter().getItemCount());
    }

    /**
     * An XVR's row settings open Edit Camera with its channel settings; a digital channel opens from the channel list and saves its gateway.
     * Its AI linkage page saves to the XVR, not to the NVR listed above it.
     */
    @Test
    public void xvrChannelOpensFromEditCameraAndSavesItsGateway() throws Exception {
        // The NVR is stored before the XVR, which home stores next, so the XVR's home row is the
        // second one, row 1.
        new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice(NVR, NVR, "admin", "123456");
        MainActivity home = home(XVR);
        Activity edit = fromRow(home, 1, R.id.device_set);
        assertTrue(edit instanceof DeviceEditActivity);
        String manage = edit.getString(R.string.deviceManger);
        ExpandableListView groups = edit.findViewById(R.id.ex_hvr_config);
        waitFor(() -> groups.getExpandableListAdapter() != null && manage.equals(groups.getExpandableListAdapter().getChild(0, 0)));
        groups.expandGroup(0);
        // With a null view, only the flat position of group 0, child 0 and id 0 reach the listener
        // that opens the channel list.
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Activity channels = StartSupport.launch(StartSupport.nextStarted());
        ListView list = channels.findViewById(R.id.lv_dev_manager);
        // Item 3 reading connect success marks the list as loaded; item 1 must then read analog
        // and item 4 free.
        waitFor(() -> "connect success".equals(((ChannelDetailsInfo) list.getAdapter().getItem(3)).getStatus()));
        assertEquals("analog", ((ChannelDetailsInfo) list.getAdapter().getItem(1)).getStatus());
        assertEquals("free", ((ChannelDetailsInfo) list.getAdapter().getItem(4)).getStatus());
        CmdSystem.getDeviceCap(NVR, 1, ""); // as the home asks it again: the page keeps the XVR's list
        StartSupport.idle(1);
        // Item 1 still reading analog after the NVR's capability reply shows the page kept the
        // XVR's list.
        assertEquals("analog", ((ChannelDetailsInfo) list.getAdapter().getItem(1)).getStatus());

        Thread.sleep(600); // taps within half a second of the last are dropped
        list.performItemClick(null, 3, 3);
        Activity channel = StartSupport.launch(StartSupport.nextStarted());
        assertEquals("255.0.0.0", ((TextView) channel.findViewById(R.id.tvSubNetMask)).getText().toString());
        ((EditText) channel.findViewById(R.id.tvGateway)).setText("127.0.0.9");
        Thread.sleep(600);
        channel.findViewById(R.id.tv_right_back).performClick();
        String saved = channel.getString(R.string.modify_success);
        // The save counts as done once modify_success is the latest toast; the XVR's device list
        // must then hold the new gateway.
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SimCameras.get(XVR).handle("GET /System/FrontConnectDevicetList").contains("<Gateway>127.0.0.9</Gateway>"));

        groups.expandGroup(1);
        Thread.sleep(600); // taps within half a second of the last are dropped
        StartSupport.idle(1);
        // Group 1 is expanded and its child 1 tapped to open the AI linkage page.
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
        Activity linkage = StartSupport.launch(StartSupport.nextStarted());
        CompoundButton record = linkage.findViewById(R.id.trigger_record).findViewById(R.id.param_switch);
        // The page counts as loaded once its record trigger reads checked, so the click that
        // follows turns it off.
        waitFor(record::isChecked);
        record.performClick();
        linkage.findViewById(R.id.btn_save).performClick();
        waitFor(() -> linkage.getString(R.string.modify_suc).equals(ShadowToast.getTextOfLatestToast()));
        // Both devices' /Pictures/1/Motion documents are read: record is off on the XVR and still
        // on on the NVR, so the save went to the XVR alone.
        assertFalse(XmlUtils.parseMove(SimCameras.get(XVR).doc("/Pictures/1/Motion")).record);
        assertTrue(XmlUtils.parseMove(SimCameras.get(NVR).doc("/Pictures/1/Motion")).record);
    }

    @Test
    public void sharedCameraIsBoundToItsHostAndOffersSharing() throws Exception {
        String dual = "IOTBAA-234567-BCDEF";
        // The account holds one device, given as ID, user and password in that order.
        StartSupport.createAccount("host@example.com", "secret12", new String[]{dual, "admin", "123456"});
        Activity login = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_user)).setText("host@example.com");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("secret12");
        ((CheckBox) login.findViewById(R.id.read_privacy_check_box)).setChecked(true);
        login.findViewById(R.id.login_login).performClick();
        // Login starts the home activity; it is launched from the intent once one is queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity home = (MainActivity) StartSupport.launch(StartSupport.nextStarted());
        RecyclerView rows = home.findViewById(R.id.device_recycler_view);
        // the account's device list comes in from the server, then the camera's share from its host
        waitFor(() -> FList.getInstance().getDeviceInfoById(dual) != null && FList.getInstance().getDeviceInfoById(dual).isDeviceShared
                && "0".equals(FList.getInstance().getDeviceInfoById(dual).getAttr3()) && rows.getChildCount() > 0);
        // The settings button of the only row opens a dialog, whose share-management entry is
        // found by its text.
        rows.getChildAt(0).findViewById(R.id.ll_dev_sets).performClick();
        assertNotNull(withText(StartSupport.shownDialog().getWindow().getDecorView(), home.getString(R.string.share_management)));
    }

    @Test
    public void liveViewRecordingIsInTheAlbumAndPlaysItsFrames() throws Exception {
        MainActivity home = home(CAMERA);
        Activity live = open(LiveOrBackActivity.class, CAMERA);
        // The record button reads selected while recording, and a click is taken only once the
        // picture plays, hence the clicks inside the polls below.
        View record = live.findViewById(R.id.land_iv_record);
        waitFor(() -> {
            record.performClick(); // taken once the picture plays
            return record.isSelected();
        });
        StartSupport.idle(1);
        Thread.sleep(3000); // a recording stops no sooner than 3 s after it started
        waitFor(() -> {
            if (record.isSelected()) record.performClick(); // taken, as the start was, while the picture plays
            return !record.isSelected();
        });
        // until the recording's MP4 is made and its copy in the phone's Movies is whole (a slow machine takes long to write them)
        File videos = new File(MediaManager.getRootPath(home) + MediaManager.RECORD_VIDEO_PATH);
        // Polls for exactly one MP4 in the app's record folder with a non-zero length, and for its
        // copy under Movies/HiAi/videos with the same length; a shorter copy is still being
        // written.
        waitFor(120, () -> {
            File[] mp4 = videos.listFiles((dir, name) -> name.endsWith(".mp4"));
            return mp4.length == 1 && mp4[0].length() > 0
                    && new File(Environment.getExternalStorageDirectory(), "Movies/HiAi/videos/" + mp4[0].getName()).length() == mp4[0].length();
        });
        live.finish();
        // Child 2 of the home's bottom bar opens the album tab.
        home.buttomLayout.getChildAt(2).performClick();
        ListView album = shownAlbum(home);
        GridView clips = album.getChildAt(0).findViewById(R.id.gridview_photos);
        // The first clip of the first album row is tapped; the app starts a player intent whose
        // type and content URI are checked.
        clips.performItemClick(clips.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent play = StartSupport.nextStarted();
        assertEquals("video/mp4", play.getType());
        byte[] mp4;
        // The bytes are read through the content resolver from the very URI the player would get.
        try (InputStream in = home.getContentResolver().openInputStream(play.getData())) {
            mp4 = in.readAllBytes();
        }
        // an MP4 of H.264 frames, one a tenth of a second, each holding a picture's samples
        String text = new String(mp4, StandardCharsets.ISO_8859_1);
        // An MP4 begins with a box whose 4-byte size precedes its type, so ftyp at offset 4 marks
        // the file-type box; avc1 names H.264 samples.
        assertTrue(text.startsWith("ftyp", 4) && text.contains("avc1"));
        // In an stsz box the 4-byte type is followed by 4 bytes of version and flags and 4 bytes
        // of fixed sample size, so the big-endian int at the type's offset plus 12 is the sample
        // count, one sample per frame.
        int frames = ByteBuffer.wrap(mp4, text.indexOf("stsz") + 12, 4).getInt();
        // At ten frames a second, a recording of at least three seconds holds about 30 frames; the
        // check asks for at least 20.
        assertTrue(frames >= 20);
        // Frames must average more than 640 by 360 bytes, 230,400 each; with 20 frames the file
        // must pass 4,608,000 bytes.
        assertTrue(mp4.length > frames * 640 * 360);
    }

    @Test
    public void liveViewSnapshotShowsInTheAlbumOpensAndIsDeleted() throws Exception {
        MainActivity home = home(CAMERA);
        Activity live = open(LiveOrBackActivity.class, CAMERA);
        Monitor picture = live.findViewById(14000);
        waitFor(() -> picture.m_yuvDatas != null); // the capture takes the picture shown
        live.findViewById(R.id.land_iv_capture).performClick();
        live.finish();
        home.buttomLayout.getChildAt(2).performClick();
        ListView album = shownAlbum(home);
        // One snapshot gives one album entry, and its first image is decoded to show the stored
        // file is a readable picture.
        assertEquals(1, album.getAdapter().getCount());
        ImageStateBean shot = ((ImageBean) album.getAdapter().getItem(0)).imageStateBeanLists.get(0);
        try (InputStream in = home.getContentResolver().openInputStream(shot.imageUri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        // the phone asks the user: a cancel keeps the picture, an OK deletes it
        askToDelete(home, shot);
        // The OS_11_REQUEST_DELETE result arrives as RESULT_CANCELED, the user's answer to the
        // delete request; the picture must stay both in the album and in GetMediaInfo.
        shadowOf(home).callOnActivityResult(FileManagerByTimesFragment.OS_11_REQUEST_DELETE, Activity.RESULT_CANCELED, null);
        waitFor(() -> album.isShown() && album.getAdapter().getCount() == 1);
        assertEquals(1, new GetMediaInfo(home, false).getImages().size());
        // The shot is fetched again from the album, which was rebuilt after the cancel, rather
        // than reusing the old bean.
        askToDelete(home, ((ImageBean) album.getAdapter().getItem(0)).imageStateBeanLists.get(0));
        // MediaStoreProvider.agree is called before the OK result, and only in this second round.
        MediaStoreProvider.agree(home);
        shadowOf(home).callOnActivityResult(FileManagerByTimesFragment.OS_11_REQUEST_DELETE, Activity.RESULT_OK, null);
        // no_photo_layout takes the album's place once its only picture is gone.
        waitFor(() -> home.findViewById(R.id.no_photo_layout).isShown() && !album.isShown());
        assertTrue(new GetMediaInfo(home, false).getImages().isEmpty());
    }

    /** Deletes the picture from the album, which asks the phone to delete it. */
    private static void askToDelete(MainActivity home, ImageStateBean shot) throws Exception {
        // The picture is selected by setting the bean's flag directly, not through a checkbox tap.
        shot.isSelected = true;
        Thread.sleep(600); // taps within half a second of the last are dropped
        home.findViewById(R.id.ll_del_photo).performClick();
        ((AlertDialog) StartSupport.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm button queued before the caller
        // delivers the delete result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture on the camera's card downloads, and "Open album" closes the pages onto the home's album tab. */
    @Test
    public void cameraPictureDownloadsAndOpenAlbumShowsTheAlbum() throws Exception {
        MainActivity home = home(CAMERA);
        Activity pictures = open(RemoteImageActivity.class, CAMERA);
        ListView list = pictures.findViewById(R.id.lv_remote_image);
        // The list counts as loaded once it holds more rows than its headers and footers.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Position 1 is the first picture after the header; tapping it shows a dialog with a
        // download entry.
        list.performItemClick(null, 1, 1);
        StartSupport.shownDialog().findViewById(R.id.tv_download).performClick();
        Activity download = StartSupport.launch(StartSupport.nextStarted());
        View openAlbum = download.findViewById(R.id.jump_to_file_management);
        waitFor(openAlbum::isShown); // once the picture is on the phone
        Thread.sleep(600);
        openAlbum.performClick();
        StartSupport.idle(1);
        // Open album must finish both the download page and the picture list, leaving the home's
        // file tab shown.
        assertTrue(download.isFinishing() && pictures.isFinishing());
        assertTrue(home.findViewById(R.id.content_frame_layout_file).isShown());
    }

    /** Pulling the camera's picture list down reloads its first page, with a picture taken since. */
    @Test
    public void cameraPictureListPulledDownShowsANewPicture() throws Exception {
        home(CAMERA);
        RemoteImageActivity pictures = (RemoteImageActivity) open(RemoteImageActivity.class, CAMERA);
        ListView list = pictures.findViewById(R.id.lv_remote_image);
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The count is taken before addSnapshot, so the refresh must add exactly one row.
        int shown = list.getAdapter().getCount();
        SimCameras.get(CAMERA).sd.addSnapshot(System.currentTimeMillis());
        // onRefresh is called directly, as the pull-down gesture would call it.
        pictures.onRefresh();
        waitFor(() -> list.getAdapter().getCount() == shown + 1);
    }

    /** The album's list once its scan of the phone's media (in the background) has filled it. */
    private static ListView shownAlbum(MainActivity home) throws Exception {
        // Both null and empty are waited out, since the list may not exist yet and fills in the
        // background.
        waitFor(() -> {
            ListView album = home.findViewById(R.id.datalist);
            return album != null && album.getChildCount() > 0;
        });
        // The list is looked up again, since the lambda's local cannot be returned from it.
        return home.findViewById(R.id.datalist);
    }

    @Test
    public void motionValuesSavedAreTheOnesChosenWhileTheListRefreshes() throws Exception {
        MainActivity home = home(CAMERA);
        ((RecyclerView) home.findViewById(R.id.device_recycler_view)).getChildAt(0).findViewById(R.id.device_set).performClick();
        StartSupport.idle(3);
        // The edit page is launched from the intent that the row's settings tap started.
        Activity edit = StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(4);
        edit.findViewById(R.id.dev_set_move_layout).performClick();
        Activity motion = StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(3);
        ((Spinner) motion.findViewById(R.id.alarm_move_sharp_sp)).setSelection(2);
        // Spinner position 2 is chosen before the time page opens; the save below must send it as
        // low.
        motion.findViewById(R.id.liner_move_time).performClick();
        Intent asked = StartSupport.nextStarted();
        Activity time = StartSupport.launch(asked);
        // A device refresh is broadcast while the time page is open, the case the test name
        // targets: the values already chosen must not be replaced by refreshed ones.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("refresh_devices"));
        StartSupport.idle(4);
        time.findViewById(R.id.layout_day).performClick();
        time.findViewById(R.id.top_save).performClick();
        // The time page's result goes back to the motion page as RESULT_OK, against the intent
        // that opened it.
        shadowOf(motion).receiveResult(asked, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        motion.findViewById(R.id.bt_save).performClick();
        waitFor(() -> "low".equals(XmlUtils.parseMove(SimCameras.get(CAMERA).doc("/Pictures/1/Motion")).senstive)); // saved through the command queue
        MOVE saved = XmlUtils.parseMove(SimCameras.get(CAMERA).doc("/Pictures/1/Motion"));
        assertEquals("low", saved.senstive);
        // The saved motion alarm must be enabled and not all day.
        assertTrue(saved.enable);
        assertFalse(saved.allday);
    }

    /** A dual camera's settings row opens the AIOT settings; returns them once loaded. */
    private AiotSettingActivity aiotSettings(SimCamera dual) throws Exception {
        MainActivity home = home(dual.did);
        // For this dual camera the row's settings button opens AiotSettingActivity, which the cast
        // requires.
        AiotSettingActivity settings = (AiotSettingActivity) fromRow(home, 0, R.id.device_set);
        StartSupport.idle(5);
        return settings;
    }

    private static Activity page(Activity from, int row) throws Exception {
        Thread.sleep(1200); // a row takes a tap only more than a second after the last one, on the wall clock the app reads
        from.findViewById(row).performClick();
        // Launches the page the row started, then lets it load from the camera.
        Activity page = StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(5);
        return page;
    }

    @Test
    public void aiotSettingsPagesOpenAndSaveToTheDualCamera() throws Exception {
        // A dual camera with two channels of its own, so the settings changed here reach no other
        // test.
        SimCamera cam = SimCameras.add("TSTAIO-000017-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        AiotSettingActivity settings = aiotSettings(cam);
        // The three rows must be visible for this camera before its pages are opened.
        for (int row : new int[]{R.id.tv_people_track, R.id.tv_mobile_tracking, R.id.tv_power_management}) {
            assertEquals(View.VISIBLE, settings.findViewById(row).getVisibility());
        }
        // ERP_ROOT is a static field; its value is saved, replaced only while the time page opens,
        // then put back so later pages and tests see the old one.
        String root = Api.ERP_ROOT;
        Api.ERP_ROOT = "https://erp-sgp.vendor.example/erp"; // the server the time page offers daylight saving on
        Activity time = page(settings, R.id.tv_time);
        Api.ERP_ROOT = root;
        // Turns daylight saving on, by week, with a two-hour offset.
        time.findViewById(R.id.switch_dst).findViewById(R.id.param_switch).performClick();
        time.findViewById(R.id.rb_dst_week).performClick();
        time.findViewById(R.id.rb_two_hour).performClick();
        // each page's save reaches the camera through its command queue
        time.findViewById(R.id.tv_save).performClick();
        waitFor(() -> cam.doc("/System/Time") != null && "week".equals(XmlUtils.parseDST(cam.doc("/System/DST")).Mode));
        DST dst = XmlUtils.parseDST(cam.doc("/System/DST"));
        // rb_two_hour gives TimeDifference 7200: two hours of 3600 seconds each.
        assertEquals("true week 7200", dst.Enable + " " + dst.Mode + " " + dst.TimeDifference);
        // Each page call below waits out the 1.2 s tap guard, opens the row's page and taps one
        // control; the poll that follows reads the camera's document for the change.
        page(settings, R.id.tv_call).findViewById(R.id.cl_mode_call).performClick();
        waitFor(() -> cam.doc("/System/DeviceIntercomMode").contains("FullDuplex"));
        page(settings, R.id.tv_people_track).findViewById(R.id.param_switch_cover).performClick();
        waitFor(() -> XmlUtils.parsePeople(cam.doc("/Pictures/1/PeopleDetect")).Track);
        page(settings, R.id.tv_mobile_tracking).findViewById(R.id.param_switch_cover).performClick();
        waitFor(() -> XmlUtils.parseMoveTrack(cam.doc("/Pictures/1/MoveTrack")));
        page(settings, R.id.tv_power_management).findViewById(R.id.param_switch).performClick();
        // The power-management switch tap must leave AutoPowerSavingMode at 0.
        waitFor(() -> "0".equals(XmlUtils.parsePowerManagement(cam.doc("/System/PowerConfig")).AutoPowerSavingMode));
        Activity record = page(settings, R.id.tv_record_and_sdcard);
        // The record page counts as loaded once its record switch is checked and its alarm switch
        // shown.
        waitFor(() -> ((SwitchNewView) record.findViewById(R.id.switch_record)).isChecked() && record.findViewById(R.id.switch_alarm).isShown());
        View format = record.findViewById(R.id.btn_format);
        // The format button must be shown, and bottom of it must not exceed bottom of
        // layout_sdcard.
        assertTrue(format.isShown() && bottom(format) <= bottom(record.findViewById(R.id.layout_sdcard))); // not cut off
        record.findViewById(R.id.switch_alarm).findViewById(R.id.param_switch_cover).performClick();
        // The alarm switch must change the record schedule's type to EventRecord.
        waitFor(() -> "EventRecord".equals(XmlUtils.parseRecordScheduleV2(cam.doc("/Record/1/RecordScheduleV2")).getRecordType()));
        format.performClick();
        // The format confirm dialog's title, text and both buttons are checked for whole words
        // before its confirm is tapped.
        shownWithWholeWords(R.id.tv_title, R.id.tv_content, R.id.btn_cancel, R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "Formatting the SD card".contentEquals(((TextView) record.findViewById(R.id.tv_status)).getText()));
        // This camera's night-vision page labels its second tile
        // ir_cut_normal_infrared_mode_night, and the tile sends night.
        fullColorTileSends(page(settings, R.id.tv_night_model), R.string.ir_cut_normal_infrared_mode_night, cam, "night");
        waitFor(() -> settings.findViewById(R.id.upgrade_red_dot).isShown()); // the camera offers a firmware
        Thread.sleep(1200); // past the row's tap guard
        settings.findViewById(R.id.tv_upgrade_version).performClick();
        // The update dialog's texts must fit whole; its info line must read Firmware followed by
        // the version it shows.
        Dialog update = shownWithWholeWords(R.id.tv_1, R.id.tv_2, R.id.tv_cancel, R.id.tv_update);
        assertEquals("Firmware " + ((TextView) update.findViewById(R.id.tv_version)).getText(), ((TextView) update.findViewById(R.id.tv_update_info)).getText().toString());
        // The firmware version is read before the upgrade so its change can be detected.
        String version = cam.version();
        // Robolectric records a started service without running it, so the service is built and
        // created here.
        Robolectric.buildService(UpdateService.class).create(); // the upgrade service the settings page started
        update.findViewById(R.id.tv_update).performClick();
        // The next dialog is any shown dialog other than the update dialog.
        waitFor(() -> StartSupport.shownDialog() != null && StartSupport.shownDialog() != update);
        // The download prompt names the size; 4 MiB is 4,194,304 bytes.
        String ask = ((TextView) StartSupport.shownDialog().findViewById(R.id.tv_info)).getText().toString();
        assertTrue(ask, ask.contains("4 MB")); // the camera's 4 MiB firmware, with its unit
        StartSupport.shownDialog().findViewById(R.id.btn_download_background).performClick();
        // the upgrade ends well past the 12 s command timeout (a real-time clock): the app waits 30 s for the camera's restart
        waitFor(90, () -> !version.equals(cam.version()) && ShadowToast.showedToast(settings.getString(R.string.dev_cloud_upgrad_suc)));
        StartSupport.idle(3);
        // After three more idle rounds no request_timeout toast may have shown, though the upgrade
        // outlasted the 12 s command timeout.
        assertFalse(ShadowToast.showedToast(settings.getString(R.string.cloud_request_timeout)));
    }

    /** The time page's sync save sends the camera the clock of the camera's own zone (GMT+08:00 in its NTP settings). */
    @Test
    public void timePageSyncSendsTheTimeOfTheCamerasZone() throws Exception {
        SimCamera cam = SimCameras.add("TSTAIO-000021-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        // Saves the time page without changing any of its controls.
        page(aiotSettings(cam), R.id.tv_time).findViewById(R.id.tv_save).performClick();
        waitFor(() -> cam.doc("/System/Time") != null);
        // The camera's SystemTime is read as GMT+08:00 wall time, so a SystemTime of 08:00:00 in
        // that zone is 00:00:00 UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        long sent = format.parse(XmlUtils.parseTime(cam.doc("/System/Time")).SystemTime).getTime();
        // The sent time must be within 120,000 ms, two minutes, of now; a time sent in another
        // zone would be off by whole hours.
        assertTrue(String.valueOf(sent), Math.abs(System.currentTimeMillis() - sent) < 120_000);
    }

    /** The time page's manual save sends the camera the zone picked on it, which the camera keeps in its NTP settings. */
    @Test
    public void timePageManualSaveSendsThePickedZone() throws Exception {
        SimCamera cam = SimCameras.add("TSTAIO-000024-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        Activity time = page(aiotSettings(cam), R.id.tv_time);
        // pick opens the row's dropdown and taps the given item; item 1 of the mode list is
        // manual.
        pick(time, R.id.arrow_time_mode, 1); // manual
        pick(time, R.id.arrow_manual_time_zone_format, 1); // GMT -11:00
        Thread.sleep(1200);
        time.findViewById(R.id.tv_save).performClick();
        // The camera's NTP TimeZone must read CST--11:00 for the picked GMT -11:00.
        waitFor(() -> "CST--11:00".equals(XmlUtils.parseNTP(cam.doc("/System/NTP")).TimeZone));
    }

    /** Taps the row and, in the list it opens, the item at the given position. */
    private static void pick(Activity page, int row, int item) throws Exception {
        Thread.sleep(1200); // past the row's tap guard
        page.findViewById(row).performClick();
        StartSupport.idle(1);
        // The list sits in the latest popup window the row opened, found through the shadow
        // application.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_select);
        // item indexes the list's laid-out children, so it counts from the first row shown.
        list.getChildAt(item).findViewById(R.id.line_item).performClick();
    }

    /** The dialog shown, once laid out, whose texts cut no word (at half an em a letter: text measures nothing here). */
    private static Dialog shownWithWholeWords(int... texts) throws Exception {
        // A decor view wider than zero means the dialog has been laid out, so the widths read
        // below are real.
        waitFor(() -> StartSupport.shownDialog() != null && StartSupport.shownDialog().getWindow().getDecorView().getWidth() > 0);
        Dialog dialog = StartSupport.shownDialog();
        for (int id : texts) {
            TextView t = dialog.findViewById(id);
            for (String word : t.getText().toString().split("\\s+")) {
                // A word's width is taken as its letters times half the text size and must fit in
                // the view's width less its padding: a 10-letter word at 28 px takes 140 px and
                // needs at least 140 px inside.
                assertTrue(word, word.length() * t.getTextSize() / 2 <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
            }
        }
        return dialog;
    }

    /** The night vision tiles of a camera with both colour and smart night vision send the modes they show. */
    @Test
    public void dualLightNightVisionTilesSendTheModesTheyShow() throws Exception {
        SimCamera cam = SimCameras.add("TSTIRC-000020-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        // The PUT gives channel 1 both ColorNight and IntelligentNight, so the page labels its
        // second tile ir_cut_color_mode and the tile sends color.
        cam.handle("PUT /System/DeviceCap\r\n\r\n<Device><FunctionListAboutChannel><ChannelList><Channel ID=\"1\">"
                + "<ColorNight>true</ColorNight><IntelligentNight>true</IntelligentNight></Channel></ChannelList></FunctionListAboutChannel></Device>");
        fullColorTileSends(open(IrCutSettingActivity.class, cam.did), R.string.ir_cut_color_mode, cam, "color");
    }

    /** The night vision page's second tile shows the label and, tapped and saved, sends the camera the mode. */
    private static void fullColorTileSends(Activity night, int label, SimCamera cam, String mode) throws Exception {
        // tv3_1 is the second tile's label.
        assertEquals(night.getString(label), ((TextView) night.findViewById(R.id.tv3_1)).getText().toString());
        night.findViewById(R.id.cl_mode_full_color).performClick();
        Thread.sleep(600); // taps within half a second of the last are dropped
        night.findViewById(R.id.tv_save).performClick();
        // The IrCutFilter document is converted to IRCUT and its Mode compared with the expected
        // mode.
        waitFor(() -> mode.equals(ModelConverter.convertXml(cam.doc("/Images/1/IrCutFilter"), IRCUT.class).Mode));
    }

    @Test
    public void aiotAlarmManagementShowsHumanAndCryDetectionAndSavesThem() throws Exception {
        SimCamera cam = SimCameras.add("TSTAIO-000018-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        Activity alarms = page(aiotSettings(cam), R.id.tv_alarm);
        assertTrue(alarms.findViewById(R.id.show_people_border_switch).isShown());
        Thread.sleep(11_500); // with the second the page took to load: a save past the 12 s command timeout (a real-time clock) after the page opened
        // Toasts are counted before the tap, so the wait below needs a new toast, not an earlier
        // one.
        int toasts = ShadowToast.shownToastCount();
        alarms.findViewById(R.id.people_detect_switch).findViewById(R.id.param_switch_cover).performClick();
        // After the tap the camera's polygon config must have UseForPeopleDetect off.
        waitFor(() -> !XmlUtils.parsePolygonConfigData(cam.doc("/Alarm/1/PolygonConfig")).PolygonUseful.UseForPeopleDetect);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The save, sent past the timeout, must still end in set_success rather than a timeout
        // message.
        assertEquals(alarms.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        Activity voiceLight = page(alarms, R.id.voice_light_setting_layout);
        ImageView back = voiceLight.findViewById(R.id.iv_back);
        // The voice-and-light page must show a back icon, and tapping it finishes the page.
        assertNotNull(back.getDrawable());
        back.performClick();
        assertTrue(voiceLight.isFinishing());
        Activity cry = page(alarms, R.id.cry_detection_switch);
        cry.findViewById(R.id.param_switch_cover).performClick();
        waitFor(() -> ModelConverter.convertXml(cam.doc("/AI/CryScreamDetect"), CryDetectBean.class).enable);
        // the sensitivity bar's stop labelled High sends high
        View bar = cry.findViewById(R.id.segment_view);
        Map<String, Float> labelAt = new HashMap<>();
        // The bar is drawn onto a Canvas whose drawText records each label's centre: x plus half
        // the measured width, which holds for left-aligned text. High drawn at x 300 measuring 40
        // px gives 320.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labelAt.put(text, x + paint.measureText(text) / 2);
            }
        });
        float high = labelAt.get("High");
        // A down and an up at that x and at y 5 tap the stop labelled High.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, high, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, high, 5, 0));
        waitFor(() -> "high".equals(ModelConverter.convertXml(cam.doc("/AI/CryScreamDetect"), CryDetectBean.class).senstive));
    }

    @Test
    public void cryPageShowsItsTimeoutWhenTheCameraIsGone() throws Exception {
        SimCamera cam = SimCameras.add("TSTCRY-000019-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        // The camera goes offline before the page opens, so the page's request gets no answer.
        cam.goOffline(60000);
        Activity cry = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), CrySettingActivity.class).putExtra("did", cam.did));
        // 12.5 s of wall clock passes the 12 s command timeout.
        Thread.sleep(12500);
        // another camera's answer reaches the page's command manager after the request ran out
        DevicesManage.getInstance().cmd902(CAMERA, "GET /System/DeviceInfo", "");
        StartSupport.idle(2);
        // The latest toast must be request_timeout, shown for the expired request and not for the
        // other camera's reply.
        assertEquals(cry.getString(R.string.request_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crySwitchKeepsTheCamerasPtzTrigger() throws Exception {
        SimCamera cam = SimCameras.add("TSTCRY-000023-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        // The camera is given a PTZ trigger that is on; enabling cry detection through the page
        // must leave it on.
        cam.handle("PUT /AI/CryScreamDetect\r\n\r\n<CryScreamDetect><Trigger><PTZ><Enable>true</Enable></PTZ></Trigger></CryScreamDetect>");
        open(CrySettingActivity.class, cam.did).findViewById(R.id.param_switch_cover).performClick();
        waitFor(() -> ModelConverter.convertXml(cam.doc("/AI/CryScreamDetect"), CryDetectBean.class).enable);
        assertTrue(ModelConverter.convertXml(cam.doc("/AI/CryScreamDetect"), CryDetectBean.class).trigger.ptz.enable);
    }
}
