/*
 * Robolectric tests that drive screens as a user would and check what they lay out. The first
 * opens the reset guide from the add-failed screen and looks for its pull-to-refresh layout; the
 * other two store a device in the local database, reach the home list and open that device's edit
 * screen from its row. Activities are launched through StartSupport, each screen change is
 * followed by taking the intent the screen started with nextStarted, and the main looper is idled
 * between steps so delayed work runs. The server replacement starts once per class, and the shared
 * FList device list is emptied after each test.
 */
package com.velleno.hiai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceFailedActivity;
import com.velleno.hiai.kotlin.activity.resetDevice.ResetDeviceActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.activity.DeviceEditActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.welteren.gcd10000.global.FList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens that many jobs pass through: those holding a pull-to-refresh layout, and the title bars. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /**
     * Runs once before any test in this class; the address it returns is not needed here.
     */
    @BeforeClass
    public static void startHosts() {
        StartSupport.startHosts();
    }

    @After
    public void forgetDevices() {
        // FList is one shared instance, so devices a screen loaded would otherwise still be listed
        // in the next test.
        FList.getInstance().clear();
    }

    @Test
    public void resetGuideWithRefreshLayoutOpensFromAddFailed() throws Exception {
        Activity failed = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AddDeviceFailedActivity.class));
        failed.findViewById(R.id.tv_reset).performClick();
        // The tap only starts the reset screen; the test takes the started intent and launches it
        // itself, as it does for every screen change here.
        Intent next = StartSupport.nextStarted();
        assertEquals(ResetDeviceActivity.class.getName(), next.getComponent().getClassName());
        Activity reset = StartSupport.launch(next);
        // One second of idling lets the screen's startup work run, so a screen that closes itself
        // during startup is already finishing when checked.
        StartSupport.idle(1);
        assertFalse(reset.isFinishing());
        // The refresh layout is found by walking the whole window tree; if there is none,
        // findRefreshLayout returns null and the next line throws a NullPointerException instead
        // of failing the assertion.
        View refresh = findRefreshLayout(reset.getWindow().getDecorView());
        assertTrue(refresh.isAttachedToWindow());
    }

    @Test
    public void editCameraFromTheDeviceRowShowsItsRows() throws Exception {
        // A single stored device gives the home list exactly one row, which is the row tapped at
        // index 0 below.
        new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Door", "IOTBAA-123456-ABCDE", "admin", "123456");
        // isFirst false and cloud_local localLogin put the app past its first-start path into
        // local use, so the launcher leads to the home screen without a login; commit writes them
        // before the launch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
        StartSupport.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        StartSupport.idle(2);
        // The cast fails if the launcher started anything other than the home screen.
        MainActivity home = (MainActivity) StartSupport.launch(StartSupport.nextStarted());
        // Eight seconds give the home screen time to read the database and fill the list before
        // its first row is used.
        StartSupport.idle(8);
        RecyclerView list = home.findViewById(R.id.device_recycler_view);
        list.getChildAt(0).findViewById(R.id.device_set).performClick();
        StartSupport.idle(3);
        Intent next = StartSupport.nextStarted();
        assertEquals(DeviceEditActivity.class.getName(), next.getComponent().getClassName());
        Activity edit = StartSupport.launch(next);
        StartSupport.idle(6);
        View back = edit.findViewById(R.id.common_title_left_layout);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // The status bar height comes from the platform's own dimension resource, so the check is
        // that the back button has a height and starts at or below the status bar.
        int statusBar = edit.getResources().getDimensionPixelSize(
                edit.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue("title bar at " + at[1], back.getHeight() > 0 && at[1] >= statusBar);
        // Both rows must have been laid out with a nonzero size.
        for (int id : new int[]{R.id.dev_edit_ipc_layout, R.id.dev_set_time_layout}) {
            View row = edit.findViewById(id);
            assertTrue(row.getHeight() > 0 && row.getWidth() > 0);
        }
    }

    /** A recorder's Edit Camera holds one channel panel, also after get status brings its connected reply again. */
    @Test
    public void recorderEditKeepsOneChannelPanelOnGetStatus() throws Exception {
        new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Hall", "IOTBAA-456789-DEFGH", "admin", "123456");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
        MainActivity home = (MainActivity) StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // After idling, every intent the home screen started is drained, so the next nextStarted
        // call returns the one the settings tap starts.
        StartSupport.idle(8);
        while (StartSupport.nextStarted() != null) ;
        ((RecyclerView) home.findViewById(R.id.device_recycler_view)).getChildAt(0).findViewById(R.id.device_set).performClick();
        StartSupport.idle(3);
        Intent next = StartSupport.nextStarted();
        assertEquals(DeviceEditActivity.class.getName(), next.getComponent().getClassName());
        Activity edit = StartSupport.launch(next);
        StartSupport.idle(4);
        // The same ViewGroup is checked before and after the status request, so a panel added
        // instead of replaced shows as a second child.
        android.view.ViewGroup panels = edit.findViewById(R.id.dev_edit_hvr_layout);
        assertEquals(1, panels.getChildCount());
        Thread.sleep(600); // past the double-tap guard
        edit.findViewById(R.id.tv_get_status).performClick();
        StartSupport.idle(3);
        assertEquals(1, panels.getChildCount());
    }

    /**
     * Depth-first search returning the first SmartRefreshLayout in v's tree, v itself included, or
     * null when there is none.
     */
    private static View findRefreshLayout(View v) {
        if (v instanceof SmartRefreshLayout) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findRefreshLayout(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
