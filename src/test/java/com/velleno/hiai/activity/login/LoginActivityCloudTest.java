/*
 * Signs up an account on the local server through plain OkHttp calls, then drives the login screen
 * with a wrong password and then the right one. The sign-up sends an email code request, reads the
 * issued code from the server's development endpoint and enrols with it. After the wrong password
 * the test expects the error toast, an empty token and no new screen. After a pause, the right
 * password must finish the screen, open the main activity and leave a token.
 */
package com.velleno.hiai.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen against the local replacement of the cloud server (-Dhiai.server, started
 * before the app's http classes load): a wrong password, then the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityCloudTest {
    /**
     * The base URL returned when the server starts, used only for the code lookup; app endpoints
     * go through HttpConst.getUrl.
     */
    private static String base;

    @BeforeClass
    public static void startServer() {
        base = StubServer.start();
    }

    private static String call(Request.Builder request) throws Exception {
        // try-with-resources closes the response once the body has been read as a string.
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return r.body().string();
        }
    }

    private static void post(String path, String json) throws Exception {
        call(new Request.Builder().url(HttpConst.getUrl(path))
                .post(RequestBody.create(MediaType.parse("application/json"), json)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1200 rounds of idling the main looper and sleeping 25 ms, about 30 seconds,
        // before failing with "no answer".
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    @Test
    public void wrongPasswordShowsTheErrorThenTheRightOneLogsIn() throws Exception {
        post(HttpConst.Account.SEND_EMAIL, "{\"email\":\"gina@example.com\",\"type\":1}");
        // Issued codes are keyed by account and type joined by '#', with type 1 matching the
        // request above.
        String code = new JSONObject(call(new Request.Builder().url(base + "/_dev/codes"))).getString("gina@example.com#1");
        post(HttpConst.Account.USER_ENROLL_EMAIL, "{\"account\":\"gina@example.com\",\"emailCode\":\"" + code
                + "\",\"pwd\":\"right1\",\"confirmPwd\":\"right1\"}");
        // Clearing the token makes the emptiness checks below depend only on the outcome of the
        // login.
        EasyHttp.getInstance().setToken("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText("gina@example.com");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("wrong1");
        ((CheckBox) login.findViewById(R.id.read_privacy_check_box)).setChecked(true);
        login.findViewById(R.id.login_login).performClick();
        String error = login.getString(R.string.user_pwd_error);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login leaves the token empty.
        assertTrue(EasyHttp.getInstance().getToken().isEmpty());
        // Null means no next screen was opened.
        assertNull(shadowOf(login).getNextStartedActivity());

        Thread.sleep(600); // the screen ignores a second tap within half a second
        ((EditText) login.findViewById(R.id.login_pwd)).setText("right1");
        login.findViewById(R.id.login_login).performClick();
        // A successful login finishes the screen.
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(EasyHttp.getInstance().getToken().isEmpty());
    }
}
