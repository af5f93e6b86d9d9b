/*
 * Runs whole user jobs against StubServer, started once for the class, with AddDeviceByHandTest's
 * helpers for accounts, HTTP calls and polling. Each test seeds state on the server or the phone
 * (shares, the device database, preferences, media store), opens real activities, taps through
 * them and checks where the result lands: on the server, in the players' frame buffers, in started
 * intents or in the media store. tearDown removes the simulated camera and empties the shared
 * FList, so no device carries into the next test. The album and message tests end in
 * sharesAndSaves, which checks Share and Save on a picture whose expected bytes the caller passes
 * in.
 */
package com.velleno.hiai.activity;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.account;
import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.call;
import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.post;
import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.activity.live.DualLiveActivity;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.IOUtils;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.stubmedia.MediaStoreProvider;
import com.velleno.stubserver.StubServer;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/** Jobs of the device settings, the album and the message lists. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * One device id serves every test; each test adds it only to the stores it needs.
     */
    private static final String DID = "IOTBAA-190019-JOBSA";
    /**
     * Robolectric gives each test its own application, so files and preferences seeded through it
     * do not reach the next test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Static and run once, so all tests talk to one server and accounts made in one test stay
        // on it.
        StubServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never added a simulated camera.
        SimCameras.remove(DID);
        FList.getInstance().clear();
    }

    /** The owner changes a visitor's rights in the share management page; the server keeps them. */
    @Test
    public void visitorRightsAreSavedOnTheServer() throws Exception {
        // account returns the session token, which later requests send in the "token" header.
        String owner = account("owner19@example.com");
        String visitor = account("visitor19@example.com");
        // Order matters: the owner adds the device and makes it host before sharing it, and the
        // invite only exists after device-share-enter.
        post("/safe/add-device", "{\"did\":\"" + DID + "\",\"alias\":\"Door\",\"username\":\"admin\",\"pwd\":\"123456\"}", owner);
        post("/safe/device-to-host", "{\"did\":\"" + DID + "\"}", owner);
        post("/safe/device-share-enter", "{\"did\":\"" + DID + "\",\"visitor\":\"visitor19@example.com\",\"share\":\"1\"}", owner);
        // The visitor reads its pending invites and takes the id of the first one.
        String invite = new JSONObject(call(new Request.Builder().url(HttpConst.getUrl("/safe/get-share-info/" + HttpConst.SN))
                .header("token", visitor))).getJSONObject("data").getJSONArray("entries").getJSONObject(0).getString("id");
        // The visitor accepts, so the owner's share list now holds a visitor entry.
        post("/safe/device-confire-share", "{\"id\":\"" + invite + "\"}", visitor);
        // The app's own HTTP client acts as the owner, in cloud mode, with the device at list
        // position 0 to match the "position" extra below.
        EasyHttp.getInstance().setToken(owner);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_local", "cloud").commit();
        FList.getInstance().put(new DeviceInfo(0, DID, "admin", "123456", "Door"));

        DeviceConfigActivity page = Robolectric.buildActivity(DeviceConfigActivity.class, new Intent(app, DeviceConfigActivity.class)
                .putExtra("tag", DeviceConfigActivity.TAG_SHARE_HOST).putExtra("position", 0)).setup().get();
        ListView visitors = page.findViewById(R.id.listView);
        // Waits until the adapter holds at least one row besides its headers and footers.
        waitFor(() -> visitors.getAdapter().getCount() > visitors.getHeaderViewsCount() + visitors.getFooterViewsCount());
        // Clicks the first data row, just past the headers.
        visitors.performItemClick(null, visitors.getHeaderViewsCount(), 0);
        // Robolectric does not launch started activities, so the rights page is built from the
        // intent the list recorded.
        VisitorSettingsActivity rights = Robolectric.buildActivity(VisitorSettingsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((Switch) rights.findViewById(R.id.sh_playback)).setChecked(true);
        rights.findViewById(R.id.bt_save).performClick();
        String modified = rights.getString(R.string.modify_suc);
        // Waits for the success toast, whose text comes from the app's resources.
        waitFor(() -> modified.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        String list = call(new Request.Builder().url(HttpConst.getUrl(HttpConst.Device.GET_SHARE_LIST) + "?did=" + DID).header("token", owner));
        // The visitor's entry on the server must carry attr2 "1,2" after the save; the whole list
        // text is the failure message.
        assertTrue(list, list.contains("\"attr2\":\"1,2\""));
    }


    /** The dual-lens live view, opened from the device list, keeps both pictures past the player's 30-second no-data watchdog. */
    @Test
    public void dualLiveStaysLive() throws Exception {
        // A dual-lens simulated camera, with 2 as its last argument.
        SimCameras.add(DID, "123456", SimCamera.TYPE_DUAL, 2);
        new DatabaseManager(app).addDevice("Dual", DID, "admin", "123456");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_local", "localLogin").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView devices = home.findViewById(R.id.device_recycler_view);
        // The list connects the camera first, so the live page finds it connected.
        waitFor(() -> FList.getInstance().getDeviceInfoById(DID).getStatus() == 1 && devices.findViewHolderForAdapterPosition(0) != null);
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_device_play).performClick();
        // On mobile data the prompt comes first.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirmed prompt start the live activity before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        DualLiveActivity live = Robolectric.buildActivity(DualLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Monitor up = live.getBinding().liveMonitorView.getMonitor();
        Monitor down = live.getBinding().liveMonitorViewDown.getMonitor();
        // Waits until both monitors hold frame data, which means both streams delivered pictures.
        waitFor(() -> up.m_yuvDatas != null && down.m_yuvDatas != null);
        // Each pass moves the paused main looper 10 ms forward and sleeps 10 ms of real time,
        // until 35 s of real time pass; background threads keep sending frames and main-looper
        // timers keep firing.
        for (long end = System.currentTimeMillis() + 35_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The page must still be playing, and both monitors must still hold frame data.
        assertTrue(live.isPlay() && up.m_yuvDatas != null && down.m_yuvDatas != null);
    }
    /** The album (files tab) opens a tapped picture in the pager at that picture. */
    @Test
    public void albumOpensTheTappedPicture() throws Exception {
        // The media store must exist before the snapshots are saved into it.
        phoneMediaStore();
        // Two snapshots, as the live page's capture keeps them (each its own size, so the shared one tells which).
        for (int ch = 0; ch < 2; ch++) {
            MediaManager.saveScreenShot(app, DID, ch, Bitmap.createBitmap(16, 9 + ch, Bitmap.Config.ARGB_8888), "Door");
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_local", "localLogin").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bottom-bar child 2 opens the album tab.
        home.buttomLayout.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView days = home.findViewById(R.id.datalist);
        // Both snapshots were taken now, so they fall into a single day group.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1);
        GridView pictures = days.getAdapter().getView(0, null, days).findViewById(R.id.gridview_photos);
        // Grid position 1 is the second picture, which the pager must open at index 1.
        pictures.performItemClick(null, 1, 1);
        Intent pager = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, -1));

        // The expected bytes are read from the URL at index 1, the picture that was tapped.
        sharesAndSaves(pager, IOUtils.is2byte(app.getContentResolver().openInputStream(
                Uri.parse(pager.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).get(1)))));
    }

    /** The viewer's Share offers the picture, and its Save to phone keeps a new copy of it where the app keeps camera pictures. */
    private void sharesAndSaves(Intent pager, byte[] picture) throws Exception {
        // The file provider keeps the roots it read first, and each test has its own directories.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        viewer.findViewById(R.id.tv_share).performClick();
        // Share may finish later, so this waits until the activity it starts has been recorded.
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        // The started intent is a chooser that carries the real send intent in EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(picture, IOUtils.is2byte(app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))));
        // Counted before the save, so the new picture's id is at index before in the ascending
        // list.
        int before = kept().size();
        viewer.findViewById(R.id.tv_export).performClick();
        // Paging to the first picture before the saving step returns does not change which picture is saved.
        viewer.<ViewPager>findViewById(R.id.pager).setCurrentItem(0);
        // Waits for one more picture than before; a wrong picture would still add one, so the
        // bytes are compared below.
        waitFor(() -> kept().size() == before + 1);
        assertArrayEquals(picture, IOUtils.is2byte(app.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, kept().get(before)))));
    }

    /** The phone's shared storage, mounted and readable by the app, with its media store. */
    private void phoneMediaStore() {
        // Grants the media read permissions that newer Android versions require.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaStoreProvider under the media authority, so media-store queries and
        // inserts reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The ids of the phone's pictures where the app keeps camera pictures, oldest first. */
    private List<Long> kept() {
        List<Long> ids = new ArrayList<>();
        // Keeps only rows whose relative path equals MediaManager's screenshot path, sorted by _ID
        // ascending, which makes the oldest first.
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.RELATIVE_PATH + "=?", new String[]{MediaManager.OS_10_SCREEN_SHOT_PATH}, MediaStore.Images.Media._ID)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    /** An alarm's picture, kept by the push service, shows from the messages tab and the device's message list. */
    @Test
    public void alarmPictureShowsInTheMessageLists() throws Exception {
        DatabaseManager dm = new DatabaseManager(app);
        dm.addDevice("Door", DID, "admin", "123456");
        // A time one minute in the past, in the same format the push row stores.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 60_000));
        // The returned row id names the picture file below.
        long id = dm.addPushData(DID, "1", now, "1", "100", "", "a&b");
        // Where DPS_Service keeps the picture of a push it stored.
        File picture = new File(app.getExternalFilesDir(null), "hiai/alarm/" + DID + "/" + id + ".jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real JPEG, so that decoding and sharing the file work.
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_local", "localLogin").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bottom-bar child 1 opens the messages tab with its push list.
        home.buttomLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView messages = home.findViewById(R.id.frag_push_xlv);
        waitFor(() -> messages.getAdapter().getCount() > messages.getHeaderViewsCount() + messages.getFooterViewsCount());
        messages.performItemClick(null, messages.getHeaderViewsCount(), 0);
        Intent pager = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager gets the picture's absolute file path, not a content URI.
        assertEquals(picture.getAbsolutePath(), pager.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).get(0));
        phoneMediaStore();
        sharesAndSaves(pager, Files.readAllBytes(picture.toPath()));

        PushImgActivityNew list = Robolectric.buildActivity(PushImgActivityNew.class,
                new Intent(app, PushImgActivityNew.class).putExtra("did", DID)).setup().get();
        RecyclerView rows = list.findViewById(R.id.push_img_lv);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The row's image view carries the picture's file path as its tag, which is how the test
        // knows which file it shows.
        assertEquals(picture.getAbsolutePath(), row.findViewById(R.id.push_iv).getTag());
    }
}
