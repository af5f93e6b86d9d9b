/*
 * Drives the app from its launcher intent under Robolectric, against the server replacement and
 * simulated cameras started once for the class. Each test plants preferences (and, in local mode,
 * devices and alarms in the local database) before launch, then walks the chain of activities:
 * fromLauncher builds the splash screen and lets it run, and follow takes the intent that screen
 * asked to start, checks its class and builds that activity. The assertions then read back the
 * preferences, the database, the FList singleton and the views the app leaves behind.
 */
package com.velleno.hiai.start;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.SplashActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.dialog.PolicyDialog;
import com.welteren.gcd10000.global.FList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start of the app, from its launcher: consent, login, the home screen in both modes, the
 * messages tab and leaving the account.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The app's default preferences, where tests set flags such as isFirst and cloud_local before
     * launch and read back what the app wrote.
     */
    private SharedPreferences prefs;

    @BeforeClass
    public static void startHosts() {
        // Before the application is created, so the app reads the server settings from the start.
        StartSupport.startHosts();
    }

    @Before
    public void setUp() {
        // FList is reached through getInstance and outlives a single test, so devices left by an
        // earlier test would otherwise satisfy the containsKey and nickname checks.
        FList.getInstance().clear();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the splash screen from the launch intent the package manager reports for the app,
     * with any extras merged in, then idles two seconds so the splash either shows its consent
     * dialog or queues the next activity.
     */
    private Activity fromLauncher(Intent extras) throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        if (extras != null) intent.putExtras(extras);
        Activity splash = StartSupport.launch(intent);
        StartSupport.idle(2);
        return splash;
    }

    /**
     * Takes the queued intent off the list; if nothing was started, next is null and getComponent
     * throws instead of the assertion failing. Three seconds of idling let host replies reach the
     * new screen.
     */
    private Activity follow(Class<?> expected) throws Exception {
        Intent next = StartSupport.nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity activity = StartSupport.launch(next);
        StartSupport.idle(3);
        return activity;
    }

    @Test
    public void firstRunAsksConsentThenOpensLogin() throws Exception {
        // Nothing sets isFirst here, so the splash sees a first run and must hold back every
        // activity until consent is given.
        fromLauncher(null);
        assertTrue(StartSupport.shownDialog() instanceof PolicyDialog);
        assertEquals(null, StartSupport.nextStarted());
        TextView agree = StartSupport.shownDialog().findViewById(R.id.btn_agree);
        TextView terms = StartSupport.shownDialog().findViewById(R.id.read_privacy);
        // The terms text must quote the agree button's own label, so renaming one without the
        // other fails here.
        assertTrue(terms.getText().toString().contains("Tap " + agree.getText() + " ")); // the terms name the button
        agree.performClick();
        assertFalse(prefs.getBoolean("isFirst", true));
        follow(LoginActivity.class);
    }

    @Test
    public void loginOpensHomeWithTheAccountsDevices() throws Exception {
        // Each array is did, user name, password, so the account owns two devices.
        StartSupport.createAccount("home@example.com", "secret12", new String[]{"IOTBAA-123456-ABCDE", "admin", "123456"},
                new String[]{"IOTBAA-345678-CDEFG", "admin", "123456"});
        // commit writes before returning, so the splash already sees isFirst false when it
        // launches.
        prefs.edit().putBoolean("isFirst", false).commit();
        fromLauncher(null);
        Activity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user)).setText("home@example.com");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("secret12");
        ((CheckBox) login.findViewById(R.id.read_privacy_check_box)).setChecked(true);
        login.findViewById(R.id.login_login).performClick();
        // Login waits on the server; peekNextStartedActivity leaves the intent in place so follow
        // can still take it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity home = (MainActivity) follow(MainActivity.class);
        RecyclerView rows = home.findViewById(R.id.device_recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2); // the account's device list comes in
        // The bottom bar holds four tabs; later tests click them by index.
        assertEquals(4, home.buttomLayout.getChildCount());
        assertTrue(FList.getInstance().containsKey("IOTBAA-123456-ABCDE"));
        assertTrue(FList.getInstance().containsKey("IOTBAA-345678-CDEFG"));
    }

    @Test
    public void localModeOpensHomeWithStoredDevicesAndTheNotifiedOne() throws Exception {
        // Local mode reads devices from this database instead of the server.
        new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Door", "IOTBAA-123456-ABCDE", "admin", "123456");
        prefs.edit().putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
        // The splash must pass the launcher's noti_did on to the home screen under the name
        // notiDid.
        Intent noti = new Intent().putExtra("noti_did", "IOTBAA-123456-ABCDE");
        fromLauncher(noti);
        Intent next = StartSupport.nextStarted();
        assertEquals("IOTBAA-123456-ABCDE", next.getStringExtra("notiDid"));
        // launch is used directly because nextStarted has already taken the intent, so follow
        // would find nothing.
        MainActivity home = (MainActivity) StartSupport.launch(next);
        StartSupport.idle(5);
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.device_recycler_view)).getAdapter().getItemCount());
        assertEquals("Door", FList.getInstance().getDeviceInfoById("IOTBAA-123456-ABCDE").getNickName());
    }

    @Test
    public void messagesTabListsFiltersAndDeletesAlarms() throws Exception {
        DatabaseManager dm = new DatabaseManager(RuntimeEnvironment.getApplication());
        dm.addDevice("Door", "IOTBAA-123456-ABCDE", "admin", "123456");
        dm.addDevice("Yard", "IOTBAA-234567-BCDEF", "admin", "123456");
        dm.addPushData("IOTBAA-123456-ABCDE", "0", "2026-12-01 10:00:00", "1", "Motion", "", "a&b");
        dm.addPushData("IOTBAA-234567-BCDEF", "0", "2026-12-02 10:00:00", "1", "Human", "", "a&b");
        // both unread, as counted when they came in
        prefs.edit().putBoolean("isFirst", false).putString("cloud_local", "localLogin").putInt("IOTBAA-123456-ABCDE", 1)
                .putInt("IOTBAA-234567-BCDEF", 1).putInt("totalMsg", 2).commit();
        fromLauncher(null);
        MainActivity home = (MainActivity) follow(MainActivity.class);
        // Child 1 is the messages tab.
        home.buttomLayout.getChildAt(1).performClick();
        StartSupport.idle(1);
        ListView list = home.findViewById(R.id.frag_push_xlv);
        // Header and footer views are subtracted so only the two alarm rows count.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals(2, home.buttomLayout.getAlarmCount());
        home.findViewById(R.id.bt_delete).performClick();
        // Position getHeaderViewsCount is the first alarm row; the checks below show it is Yard's.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        home.findViewById(R.id.frag_alarm_select_delete).performClick();
        ((android.app.AlertDialog) StartSupport.shownDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        StartSupport.idle(1);
        assertEquals(0, dm.getPushDataByDid("IOTBAA-234567-BCDEF", 0).size());
        assertEquals(1, dm.getPushDataByDid("IOTBAA-123456-ABCDE", 0).size());
        // the unread message deleted no longer counts
        assertEquals(1, home.buttomLayout.getAlarmCount());
        assertEquals(1, prefs.getInt("totalMsg", 0));
        // The default of -1 proves the key is rewritten to 0, not removed.
        assertEquals(0, prefs.getInt("IOTBAA-234567-BCDEF", -1));
    }

    @Test
    public void logOutFromMyTabReturnsToLoginWithoutAutoLogin() throws Exception {
        prefs.edit().putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
        fromLauncher(null);
        MainActivity home = (MainActivity) follow(MainActivity.class);
        // Child 3 is the last tab, where the logout button sits.
        home.buttomLayout.getChildAt(3).performClick();
        StartSupport.idle(1);
        home.findViewById(R.id.local_logout).performClick();
        ((android.app.AlertDialog) StartSupport.shownDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        StartSupport.idle(1);
        assertFalse(prefs.getBoolean("autoLogin", true));
        // Logging out leaves cloud_local empty, so the next start is neither cloud nor local mode.
        assertEquals("", prefs.getString("cloud_local", null));
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), StartSupport.nextStarted().getComponent().getClassName());
    }
}
