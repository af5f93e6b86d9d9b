/*
 * Walks a signed-in user's account screens through the app's real navigation, using StartSupport
 * to launch activities and settle the main looper. Each path starts from the home screen's My tab,
 * reached by myTab, or from the login page. follow then takes each intent the app starts, checks
 * its target class and launches it. Along the way the tests check the row sizes, text layout and
 * marks the screens show. Every test shares the default SharedPreferences, and setUp rewrites one
 * flag before each test.
 */
package com.velleno.hiai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.activity.login.RegisterByEmailActivity;
import com.velleno.hiai.activity.login.RegisterInputEmailActivity;
import com.velleno.hiai.activity.login.SelectAreaActivity;
import com.velleno.hiai.activity.logoff.LogoffActivity;
import com.velleno.hiai.kotlin.activity.my.AboutActivity;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.country.CountryUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account screens a new user meets, opened from their callers, with rows a finger can hit. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The app's default preferences; tests write to them before launching a screen so the screen
     * reads the new values.
     */
    private SharedPreferences prefs;

    @BeforeClass
    public static void startHosts() {
        // The hosts are started once for the whole class, not once per test.
        StartSupport.startHosts();
    }

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the flag is stored before any activity reads it.
        prefs.edit().putBoolean("isFirst", false).commit();
    }

    private static void assertTappable(Activity a, int... ids) {
        // The minimum is 40 dp turned into pixels, e.g. 80 px at density 2.0. Each view must be
        // shown and reach it in both width and height; the failure message gives the resource name
        // and the measured size.
        float min = 40 * a.getResources().getDisplayMetrics().density;
        for (int id : ids) {
            View v = a.findViewById(id);
            assertTrue(a.getResources().getResourceEntryName(id) + " " + v.getWidth() + "x" + v.getHeight(),
                    v.isShown() && v.getWidth() >= min && v.getHeight() >= min);
        }
    }

    /**
     * Asserts the class of the next started intent, launches it, and returns the new activity
     * idled past the tap guard.
     */
    private static Activity follow(Class<?> expected) throws Exception {
        Intent next = StartSupport.nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity a = StartSupport.launch(next);
        // Past the app's guard against double taps.
        StartSupport.idle(2);
        return a;
    }

    private MainActivity myTab() throws Exception {
        // Sets cloud mode with a user name and a country before the home screen starts, because
        // the My tab reads them at launch.
        prefs.edit().putString("cloud_local", "cloud").putString("username", "me@example.com").commit();
        SharedPreferenceUtil.updateCurCountry(RuntimeEnvironment.getApplication(), CountryUtils.getBestCountry(RuntimeEnvironment.getApplication(), "US"));
        MainActivity home = (MainActivity) StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Child 3 of the bottom bar is the tab these tests treat as My.
        home.buttomLayout.getChildAt(3).performClick();
        StartSupport.idle(1);
        return home;
    }

    @Test
    public void accountPageFromMyTabShowsItsRowsAndLeadsToLogOff() throws Exception {
        myTab().findViewById(R.id.layout_system_user).performClick();
        // The name is changed after the tap but before the account page launches, so the page
        // shows this long id.
        prefs.edit().putString("username", "wx_o6zAJs7d2xKm9PqR3tLbVnY8fE1cGhU4Qw").commit(); // a third-party login id
        Activity account = follow(DeviceConfigActivity.class);
        assertTappable(account, R.id.user_account_info, R.id.user_modifypwd, R.id.layout_unbind, R.id.account_logoff, R.id.user_logout);
        TextView name = account.findViewById(R.id.user_username);
        // The name must start right of its label and fit on one line, even with the long id.
        assertTrue(name.getLeft() >= account.findViewById(R.id.user_username_label).getRight());
        assertEquals(1, name.getLineCount());
        account.findViewById(R.id.account_logoff).performClick();
        Activity logoff = follow(LogoffActivity.class);
        assertTappable(logoff, R.id.btn_logoff);
        // The label stands apart from the time the page appends to it.
        String deadline = ((TextView) logoff.findViewById(R.id.logoff_deadline)).getText().toString();
        // The pattern wants non-digit text ending in a non-digit, then whitespace, then a
        // yyyy-MM-dd HH:mm:ss time, e.g. a label, a space, then 2030-05-01 12:00:00.
        assertTrue(deadline, deadline.matches("\\D*\\D\\s\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void aboutFromMyTabShowsTheVersionOfItsUpdateRow() throws Exception {
        myTab().findViewById(R.id.system_about).performClick();
        Activity about = follow(AboutActivity.class);
        String header = ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString();
        // The header on the About page must carry the version prefix.
        assertTrue(header, header.contains("v4.0.0_"));
    }

    @Test
    public void languagePageFromMyTabMarksTheTappedLanguage() throws Exception {
        myTab().findViewById(R.id.layout_lang).performClick();
        Activity language = follow(DeviceConfigActivity.class);
        // The language page is hosted by DeviceConfigActivity as well; its rows reuse the
        // dev_set_ptz_speed_* view ids.
        assertTappable(language, R.id.dev_set_ptz_speed_3, R.id.tv_apply);
        language.findViewById(R.id.dev_set_ptz_speed_3).performClick();
        // Tapping a row shows that row's _iv mark.
        assertTrue(language.findViewById(R.id.dev_set_ptz_speed_3_iv).isShown());
    }

    @Test
    public void registerFromLoginListsCountriesInRowsThenAsksForEmailCodeAndPassword() throws Exception {
        // The country list is refreshed with null arguments, and the looper is idled so the
        // refresh finishes before login opens.
        CountryUtils.UpdateCountryListForServer(RuntimeEnvironment.getApplication(), null, null);
        StartSupport.idle(2);
        Activity login = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((CheckBox) login.findViewById(R.id.read_privacy_check_box)).setChecked(true);
        login.findViewById(R.id.login_register).performClick();
        Activity area = follow(SelectAreaActivity.class);
        // The first child of indexableLayout is the scrolling list; its child 1 is taken as the
        // first country row.
        ViewGroup list = (ViewGroup) ((ViewGroup) area.findViewById(R.id.indexableLayout)).getChildAt(0);
        assertTrue(list.getChildCount() > 5);
        View firstCountry = list.getChildAt(1);
        // A row must be under a fifth of the list's height, so more than five rows fit on screen
        // at once.
        assertTrue(firstCountry.getHeight() < list.getHeight() / 5);
        firstCountry.performClick();
        // Choosing a country opens a dialog that must be confirmed before the e-mail page starts.
        StartSupport.shownDialog().findViewById(R.id.btn_confirm).performClick();
        Activity account = follow(RegisterInputEmailActivity.class);
        assertTappable(account, R.id.register1_user, R.id.register1_next);
        ((EditText) account.findViewById(R.id.register1_user)).setText("new@example.com");
        account.findViewById(R.id.register1_next).performClick();
        Activity register = follow(RegisterByEmailActivity.class);
        assertTappable(register, R.id.register_forgien_confirm, R.id.register_forgien_code_btn, R.id.register2_pwd, R.id.register2_pwd2, R.id.register);
    }
}
