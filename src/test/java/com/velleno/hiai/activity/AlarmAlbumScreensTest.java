/*
 * Opens the alarm and album screens on SDK 35 and checks their controls by visibility, size and
 * position after a fixed layout. open builds an activity through its full lifecycle and then
 * measures and lays out its decor view at 720×1280, so widths, heights and window positions are
 * real numbers the assertions can compare. The alarm-list tests seed Alarm.txt with four lines
 * through FileOperation, attach AlarmDidFragment to a host activity and answer dialogs through the
 * latest AlertDialog. The main looper is idled around each dialog so that showing it and the work
 * after its button both run before the next step.
 */
package com.velleno.hiai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.fragment.AlarmDidFragment;
import com.velleno.hiai.fragment.FragmentFileManager;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.FileOperation;
import com.welteren.gcd10000.global.FList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Alarm and album screens open from their callers and show their controls where a user can reach them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlarmAlbumScreensTest {

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start, resume and making it visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        layOut(activity);
        return activity;
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the root to 720×1280 whatever its content asks for, so sizes do not
        // depend on the device config.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    @Test
    public void alarmDidScreenOpensAndItsEditButtonShowsTheDeleteBar() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AlarmDidActivity.class).putExtra("did", "TSTALM-000001-ABCDE");
        AlarmDidActivity activity = open(AlarmDidActivity.class, intent);
        View edit = activity.findViewById(R.id.iv_right_back);
        // The edit button must be laid out with a nonzero size, not merely present.
        assertTrue(edit.getWidth() > 0 && edit.getHeight() > 0);
        edit.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frag_alarm_delete_layout).getVisibility());
    }

    @Test
    public void albumTabShowsItsTitleEditAndTypeTabs() {
        // Seeded and committed before MainActivity is built, so its startup sees these values.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
        MainActivity home = open(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        // Bottom-bar child 2 is the tab whose fragment is FragmentFileManager, found below.
        home.buttomLayout.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentFileManager files = null;
        // Finds the fragment by type; if none is found, files stays null and switchItem throws,
        // failing the test.
        for (Object f : home.getFragmentManager().getFragments()) {
            if (f instanceof FragmentFileManager) files = (FragmentFileManager) f;
        }
        files.switchItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Laid out again because the tab switch changed which views are shown.
        layOut(home);
        for (int id : new int[]{R.id.tv_top_title, R.id.iv_right_back, R.id.ll_image, R.id.ll_video}) {
            View v = home.findViewById(id);
            // isShown needs the view and every ancestor visible, so a control inside a hidden
            // container fails here.
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
    }

    @Test
    public void alarmMessagesListSitsBelowThePlayer() {
        DeviceInfo device = new DeviceInfo(0, "TSTALM-000002-ABCDE", "admin", "123456", "cam");
        FList.getInstance().put(device);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PushImgActivityNew.class).putExtra("did", device.getDid());
        PushImgActivityNew activity = open(PushImgActivityNew.class, intent);
        int[] player = new int[2];
        int[] list = new int[2];
        View monitor = activity.findViewById(R.id.rl_monitor_content);
        View listView = activity.findViewById(R.id.push_img_lv);
        monitor.getLocationInWindow(player);
        listView.getLocationInWindow(list);
        assertTrue(monitor.getHeight() > 0 && listView.getHeight() > 0);
        // The list's top edge must be at or below the player's bottom edge; for example, a player
        // at y=100 with height 400 requires the list to start at y≥500.
        assertTrue(list[1] >= player[1] + monitor.getHeight());
    }

    private static final String ALARM_DID = "TSTALM-000003-ABCDE";

    private static String alarm(int id) {
        // Builds one stored alarm line of "&"-separated fields, with the id first and the device
        // id fourth; the expected file in the delete test shows each stored line followed by "\n".
        return id + "&motion&2024-01-01 10:00:00&" + ALARM_DID + "&0";
    }

    /** Shows AlarmDidFragment for ALARM_DID over alarms 1 to 4 as stored, listed 4, 3, 2, 1. */
    private static AlarmDidFragment alarmDidFragment(ActivityController<AlarmDidActivity> host) {
        Context context = ApplicationProvider.getApplicationContext();
        // Deleted first so the file holds exactly the four lines written below.
        context.deleteFile("Alarm.txt");
        for (int id = 1; id <= 4; id++) {
            FileOperation.writeToFile(context, "Alarm.txt", alarm(id));
        }
        AlarmDidFragment fragment = new AlarmDidFragment();
        // Set before the fragment is attached, so it lists only this device's alarms.
        fragment.did = ALARM_DID;
        // commitNow attaches synchronously, so getView() is ready when this returns.
        host.setup().get().getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the positive button of the most recent dialog; the idle before lets it show and
        // the idle after runs the work the click queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmDidBulkDeleteAfterALongPressDeleteRemovesTheSelectedAlarm() {
        ActivityController<AlarmDidActivity> host = Robolectric.buildActivity(AlarmDidActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AlarmDidActivity.class).putExtra("did", ALARM_DID));
        View page = alarmDidFragment(host).getView();
        ListView rows = page.findViewById(R.id.frag_push_xlv);
        // The edit button turns on the selection mode that row checkboxes and the bulk delete rely
        // on.
        page.findViewById(R.id.iv_right_back).performClick();
        // Selects alarm 3, the second row, then deletes alarm 4, the first row, by long press.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.item_alarm_iv).performClick();
        // List positions count a header row at 0, so position 1 is alarm 4 and adapter index 2
        // above is alarm 3.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        confirm();
        page.findViewById(R.id.frag_alarm_select_delete).performClick();
        confirm();
        // Only alarms 1 and 2 remain, which shows that alarm 3's selection survived the long-press
        // delete of alarm 4.
        assertEquals(alarm(1) + "\n" + alarm(2) + "\n", FileOperation.readFromFile(ApplicationProvider.getApplicationContext(), "Alarm.txt"));
    }

    @Test
    public void alarmDidScreenLeftDuringAPullRefreshClosesCleanly() {
        ActivityController<AlarmDidActivity> host = Robolectric.buildActivity(AlarmDidActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AlarmDidActivity.class).putExtra("did", ALARM_DID));
        AlarmDidFragment fragment = alarmDidFragment(host);
        // The third refresh in a row shows a text from the resources when it ends.
        for (int i = 0; i < 2; i++) {
            fragment.onRefresh();
            // 1200 ms of looper time lets each refresh finish before the next one starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        }
        fragment.onRefresh();
        // The host is destroyed while the third refresh is still pending.
        host.pause().stop().destroy();
        // The refresh ending after the screen is gone must not throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }
}
