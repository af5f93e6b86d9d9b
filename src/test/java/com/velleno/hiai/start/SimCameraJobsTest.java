package com.velleno.hiai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ChannelsManager;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.activity.RemoteRecordActivity;
import com.velleno.hiai.activity.RemoteRecordPreviewActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.helper.media.GetMediaInfo;
import com.velleno.hiai.kotlin.activity.aiotSetting.AiotSettingActivity;
import com.velleno.hiai.kotlin.activity.aiotSetting.RecordSDCardActivity;
import com.velleno.hiai.kotlin.activity.aiotSetting.alarm.CrySettingActivity;
import com.velleno.hiai.kotlin.manager.bean.CryDetectBean;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.ImageBean;
import com.velleno.hiai.model.ImageStateBean;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.XmlUtils;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** The jobs the simulated cameras answer, from the home screen in local mode. */
@RunWith(RobolectricTestRunner.class)
public class SimCameraJobsTest {
    private static final String CAMERA = "IOTBAA-123456-ABCDE";
    private static final String NVR = "IOTBAA-345678-CDEFG";

    @BeforeClass
    public static void startHosts() {
        StartSupport.startHosts();
    }

    @Before
    public void setUp() {
        FList.getInstance().clear();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Home with the device stored, after its status, authentication and device info came in. */
    private MainActivity home(String did) throws Exception {
        new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice(did, did, "admin", "123456");
        MainActivity home = (MainActivity) StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StartSupport.idle(6);
        return home;
    }

    private static Activity open(Class<?> cls, String did) throws Exception {
        Activity a = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("did", did));
        StartSupport.idle(4);
        return a;
    }

    private static void tap(View v, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void nvrIsAnNvrAndLiveViewPlaysItsFourChannels() throws Exception {
        home(NVR);
        DeviceInfo nvr = FList.getInstance().getDeviceInfoById(NVR);
        assertEquals(4, nvr.getChannelSize());
        assertTrue(nvr.getDtype(), DeviceUtils.isNVR(nvr));
        assertTrue(DeviceUtils.isMultiSubSupport(nvr));

        Activity live = open(LiveOrBackActivity.class, NVR);
        for (int p = 0; p < 4; p++) {
            assertNotNull("channel " + p, ((Monitor) live.findViewById(14000 + p)).m_yuvDatas);
        }
        Monitor second = live.findViewById(14001);
        long t = SystemClock.uptimeMillis();
        tap(second, t);
        tap(second, t + 100);
        StartSupport.idle(1);
        assertTrue(second.isAttachedToWindow());
        assertNull(live.findViewById(14000));
    }

    @Test
    public void cameraGoneOfflineReadsOfflineOnRefresh() throws Exception {
        SimCamera cam = SimCameras.add("TSTOFF-000017-ABCDE", "123456", SimCamera.TYPE_CAMERA, 1);
        home(cam.did);
        assertEquals(1, FList.getInstance().getDeviceInfoById(cam.did).getStatus());
        cam.goOffline(60000);
        Thread.sleep(3000);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("refresh_devices"));
        StartSupport.idle(2);
        assertEquals(-6, FList.getInstance().getDeviceInfoById(cam.did).getServerStatus());
    }

    @Test
    public void changedDevicePasswordIsTheOneTheCameraAccepts() throws Exception {
        SimCamera cam = SimCameras.add("TSTPWD-000017-ABCDE", "123456", SimCamera.TYPE_CAMERA, 1);
        FList.getInstance().put(new DeviceInfo(0, cam.did, "admin", "123456", "cam"));
        Activity page = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), DeviceConfigActivity.class)
                .putExtra("tag", DeviceConfigActivity.TAG_SECURITY).putExtra("position", 0).putExtra("did", cam.did));
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_new)).setText("Newpass88");
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_new2)).setText("Newpass88");
        page.findViewById(R.id.tv_apply).performClick();
        StartSupport.idle(2);
        assertTrue(cam.checkPassword("admin", "Newpass88"));
        assertFalse(cam.checkPassword("admin", "123456"));
    }

    @Test
    public void cameraHas4GCardAndItsSdCardRecordsListPreviewAndPageOpens() throws Exception {
        home(CAMERA);
        DeviceInfo cam = FList.getInstance().getDeviceInfoById(CAMERA);
        assertEquals(1, cam.getChannelSize());
        assertFalse(cam.iccid.isEmpty());
        Activity records = open(RemoteRecordActivity.class, CAMERA);
        ListView list = records.findViewById(R.id.lv_remote_image);
        assertTrue(list.getAdapter().getCount() > 2);
        RemoteRecordBean first = (RemoteRecordBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        Activity preview = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), RemoteRecordPreviewActivity.class)
                .putExtra("remoteRecordBean", first).putExtra("did", CAMERA));
        StartSupport.idle(3);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.save_record).getVisibility());

        Activity sdPage = open(RecordSDCardActivity.class, CAMERA);
        assertEquals(View.VISIBLE, sdPage.findViewById(R.id.tv_total).getVisibility());
    }

    @Test
    public void nvrChannelEditOpensForAConnectedChannel() throws Exception {
        home(NVR);
        Activity channels = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ChannelsManager.class)
                .putExtra("did", NVR).putExtra("channel_count", "4"));
        StartSupport.idle(3);
        ListView list = channels.findViewById(R.id.lv_dev_manager);
        list.performItemClick(null, 1, 1);
        Activity edit = StartSupport.launch(StartSupport.nextStarted());
        assertEquals(edit.getString(R.string.connstus_disconnect), ((TextView) edit.findViewById(R.id.tvDIDStatus)).getText().toString());
    }

    @Test
    public void sharedCameraIsBoundToItsHostAndOffersSharing() throws Exception {
        String dual = "IOTBAA-234567-BCDEF";
        StartSupport.createAccount("host@example.com", "secret12", new String[]{dual, "admin", "123456"});
        Activity login = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_user)).setText("host@example.com");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("secret12");
        ((CheckBox) login.findViewById(R.id.read_privacy_check_box)).setChecked(true);
        login.findViewById(R.id.login_login).performClick();
        StartSupport.idle(5);
        MainActivity home = (MainActivity) StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(6);
        DeviceInfo dev = FList.getInstance().getDeviceInfoById(dual);
        assertTrue(dev.isDeviceShared);
        assertEquals("0", dev.getAttr3());
        RecyclerView rows = home.findViewById(R.id.device_recycler_view);
        rows.getChildAt(0).findViewById(R.id.ll_dev_sets).performClick();
        assertTrue(shows(StartSupport.shownDialog().getWindow().getDecorView(), home.getString(R.string.share_management)));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void liveViewSnapshotShowsInTheAlbumOpensAndIsDeleted() throws Exception {
        MainActivity home = home(CAMERA);
        Activity live = open(LiveOrBackActivity.class, CAMERA);
        live.findViewById(R.id.land_iv_capture).performClick();
        live.finish();
        home.buttomLayout.getChildAt(2).performClick();
        StartSupport.idle(2);
        ListView album = home.findViewById(R.id.datalist);
        assertEquals(1, album.getAdapter().getCount());
        ImageStateBean shot = ((ImageBean) album.getAdapter().getItem(0)).imageStateBeanLists.get(0);
        try (InputStream in = home.getContentResolver().openInputStream(shot.imageUri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        shot.isSelected = true;
        home.findViewById(R.id.ll_del_photo).performClick();
        ((AlertDialog) StartSupport.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartSupport.idle(1);
        assertTrue(new GetMediaInfo(home, false).getImages().isEmpty());
    }

    @Test
    public void motionValuesSavedAreTheOnesChosenWhileTheListRefreshes() throws Exception {
        MainActivity home = home(CAMERA);
        ((RecyclerView) home.findViewById(R.id.device_recycler_view)).getChildAt(0).findViewById(R.id.device_set).performClick();
        StartSupport.idle(3);
        Activity edit = StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(4);
        edit.findViewById(R.id.dev_set_move_layout).performClick();
        Activity motion = StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(3);
        ((Spinner) motion.findViewById(R.id.alarm_move_sharp_sp)).setSelection(2);
        motion.findViewById(R.id.liner_move_time).performClick();
        Intent asked = StartSupport.nextStarted();
        Activity time = StartSupport.launch(asked);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("refresh_devices"));
        StartSupport.idle(4);
        time.findViewById(R.id.layout_day).performClick();
        time.findViewById(R.id.top_save).performClick();
        shadowOf(motion).receiveResult(asked, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        motion.findViewById(R.id.bt_save).performClick();
        StartSupport.idle(3);
        MOVE saved = XmlUtils.parseMove(SimCameras.get(CAMERA).doc("/Pictures/1/Motion"));
        assertEquals("low", saved.senstive);
        assertTrue(saved.enable);
        assertFalse(saved.allday);
    }

    /** A dual camera's settings row opens the AIOT settings; returns them once loaded. */
    private AiotSettingActivity aiotSettings(SimCamera dual) throws Exception {
        MainActivity home = home(dual.did);
        ((RecyclerView) home.findViewById(R.id.device_recycler_view)).getChildAt(0).findViewById(R.id.device_set).performClick();
        AiotSettingActivity settings = (AiotSettingActivity) StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(5);
        return settings;
    }

    private static Activity page(Activity from, int row) throws Exception {
        Thread.sleep(1000); // a row ignores taps within a second of the last one
        from.findViewById(row).performClick();
        Activity page = StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(5);
        return page;
    }

    @Test
    public void aiotSettingsPagesOpenAndSaveToTheDualCamera() throws Exception {
        SimCamera cam = SimCameras.add("TSTAIO-000017-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        AiotSettingActivity settings = aiotSettings(cam);
        for (int row : new int[]{R.id.tv_people_track, R.id.tv_mobile_tracking, R.id.tv_power_management}) {
            assertEquals(View.VISIBLE, settings.findViewById(row).getVisibility());
        }
        page(settings, R.id.tv_time).findViewById(R.id.tv_save).performClick();
        StartSupport.idle(2);
        assertNotNull(cam.doc("/System/Time"));
        page(settings, R.id.tv_call).findViewById(R.id.cl_mode_call).performClick();
        StartSupport.idle(2);
        assertTrue(cam.doc("/System/DeviceIntercomMode").contains("FullDuplex"));
        page(settings, R.id.tv_people_track).findViewById(R.id.param_switch_cover).performClick();
        StartSupport.idle(2);
        assertTrue(XmlUtils.parsePeople(cam.doc("/Pictures/1/PeopleDetect")).Track);
        page(settings, R.id.tv_mobile_tracking).findViewById(R.id.param_switch_cover).performClick();
        StartSupport.idle(2);
        assertTrue(XmlUtils.parseMoveTrack(cam.doc("/Pictures/1/MoveTrack")));
        page(settings, R.id.tv_power_management).findViewById(R.id.param_switch).performClick();
        StartSupport.idle(2);
        assertEquals("0", XmlUtils.parsePowerManagement(cam.doc("/System/PowerConfig")).AutoPowerSavingMode);
    }

    @Test
    public void aiotAlarmManagementShowsHumanAndCryDetectionAndSavesThem() throws Exception {
        SimCamera cam = SimCameras.add("TSTAIO-000018-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        Activity alarms = page(aiotSettings(cam), R.id.tv_alarm);
        assertTrue(alarms.findViewById(R.id.show_people_border_switch).isShown());
        alarms.findViewById(R.id.people_detect_switch).findViewById(R.id.param_switch_cover).performClick();
        StartSupport.idle(2);
        assertFalse(XmlUtils.parsePolygonConfigData(cam.doc("/Alarm/1/PolygonConfig")).PolygonUseful.UseForPeopleDetect);
        page(alarms, R.id.cry_detection_switch).findViewById(R.id.param_switch_cover).performClick();
        StartSupport.idle(2);
        assertTrue(ModelConverter.convertXml(cam.doc("/AI/CryScreamDetect"), CryDetectBean.class).enable);
    }

    @Test
    public void cryPageShowsItsTimeoutWhenTheCameraIsGone() throws Exception {
        SimCamera cam = SimCameras.add("TSTCRY-000019-ABCDE", "123456", SimCamera.TYPE_DUAL, 2);
        cam.goOffline(60000);
        Activity cry = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), CrySettingActivity.class).putExtra("did", cam.did));
        Thread.sleep(12500);
        // another camera's answer reaches the page's command manager after the request ran out
        DevicesManage.getInstance().cmd902(CAMERA, "GET /System/DeviceInfo", "");
        StartSupport.idle(2);
        assertEquals(cry.getString(R.string.request_timeout), ShadowToast.getTextOfLatestToast());
    }
}
