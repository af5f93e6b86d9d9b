package com.velleno.hiai.kotlin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceAddNormalActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceActivity;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceFailedActivity;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceHasExistActivity;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceSuccessActivity;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.stubserver.StubServer;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Adding a camera by hand (its DID, user and password), in cloud and in local mode. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByHandTest {
    private static final String DID = "IOTBAA-120012-HANDA";
    /** Started before the app's http classes load, which read the server setting it makes. */
    private static final String base = StubServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SimCameras.remove(DID);
        FList.getInstance().clear();
    }

    @Test
    public void cloudWrongPasswordIsToldThenTheRightOneAddsToTheAccount() throws Exception {
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        wrongThenRightPassword(DID, "hand@example.com");
    }

    /** A camera shared through its host's account binds to the adding account; a failed try must not block the next. */
    @Test
    public void cloudSharedCameraIsAddedAfterAWrongPassword() throws Exception {
        wrongThenRightPassword("IOTBAA-234567-BCDEF", "handshared@example.com");
    }

    private void wrongThenRightPassword(String did, String email) throws Exception {
        String token = account(email);
        EasyHttp.getInstance().setToken(token);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_local", "cloud")
                .putString("username", email).commit();
        CountryBean country = new CountryBean(); // as the login screen leaves it
        country.setCountryCode("DE");
        SharedPreferenceUtil.updateCurCountry(app, country);
        Robolectric.buildActivity(MainActivity.class).setup(); // the device list, which the add screen's outcome refreshes

        AddDeviceActivity activity = addByHand(did, "wrong1");
        String wrong = activity.getString(R.string.device_connect_wrong_pwd);
        boolean[] failed = {false}; // a shared camera's failed try ends on the failure screen instead
        waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()) || (failed[0] |= takeStarted(activity, AddDeviceFailedActivity.class)));
        waitFor(() -> FList.getInstance().getDeviceInfoById(did) == null); // the list, refreshed, no longer holds the failed try

        Thread.sleep(1100);
        ((EditText) activity.findViewById(R.id.edt_user_password)).setText("123456");
        activity.findViewById(R.id.tv_next).performClick();
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && AddDeviceSuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(did, shadowOf(activity).getNextStartedActivity().getStringExtra("did"));
        String list = call(new Request.Builder().url(HttpConst.getUrl("/safe/get-device-list/" + HttpConst.SN)).header("token", token));
        assertTrue(list, list.contains(did) && list.contains("\"Door\""));
    }

    /** The older add screen, opened with a scanned DID, for a camera bound to another account. */
    @Test
    public void oldAddOfAnotherAccountsCameraIsToldItExists() throws Exception {
        String did = "IOTBAA-120013-HANDB";
        post("/safe/device-bind", "{\"did\":\"" + did + "\",\"alias\":\"Door\"}", account("holder@example.com"));
        account("late@example.com");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_local", "cloud")
                .putString("username", "late@example.com").commit();
        DeviceAddNormalActivity add = Robolectric.buildActivity(DeviceAddNormalActivity.class,
                new Intent(app, DeviceAddNormalActivity.class).putExtra("DID", did)).setup().get();
        ((EditText) add.findViewById(R.id.add_normal_username)).setText("admin");
        Thread.sleep(1100);
        add.findViewById(R.id.iv_right_back).performClick();
        String exists = add.getString(R.string.dev_has_been_exist);
        waitFor(() -> exists.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The exists screen names the account the camera is bound to, the name half starred. */
    @Test
    public void existsScreenNamesTheBoundAccountHalfStarred() {
        AddDeviceHasExistActivity exists = Robolectric.buildActivity(AddDeviceHasExistActivity.class,
                new Intent(app, AddDeviceHasExistActivity.class).putExtra("host", "holder@example.com")).setup().get();
        String tips = ((TextView) exists.findViewById(R.id.tv_format_bind_tips)).getText().toString();
        assertTrue(tips, tips.contains("hol***@example.com"));
    }

    @Test
    public void localModeStoresTheCameraOnThePhone() throws Exception {
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_local", "localLogin").commit();
        AddDeviceActivity activity = addByHand(DID, "123456");
        waitFor(activity::isFinishing);
        assertEquals(DID, shadowOf(activity).getResultIntent().getStringExtra("DID"));
        assertEquals(DID, new DatabaseManager(app).getDeviceList().get(0).getDid());
        assertEquals("Door", new DatabaseManager(app).getDeviceList().get(0).getNickName());
    }

    private static boolean takeStarted(AddDeviceActivity activity, Class<?> cls) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && cls.getName().equals(next.getComponent().getClassName()) && shadowOf(activity).getNextStartedActivity() != null;
    }

    /** Opens the add screen from the device list's "+", picks the by-hand tab, P2P, and fills in the camera, named "Door". */
    private AddDeviceActivity addByHand(String did, String pwd) throws Exception {
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.ll_tab)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1100); // the screen ignores taps that follow another within a second
        activity.findViewById(R.id.add_p2p_layout).performClick();
        ((EditText) activity.findViewById(R.id.edt_did)).setText(did);
        ((EditText) activity.findViewById(R.id.edt_nickname)).setText("Door");
        ((EditText) activity.findViewById(R.id.edt_user)).setText("admin");
        ((EditText) activity.findViewById(R.id.edt_user_password)).setText(pwd);
        Thread.sleep(1100);
        activity.findViewById(R.id.tv_next).performClick();
        return activity;
    }

    /** Registers an e-mail account on the server replacement and logs in with it; returns the token. */
    public static String account(String email) throws Exception {
        post("/send-email", "{\"email\":\"" + email + "\",\"type\":1}", null);
        String code = new JSONObject(call(new Request.Builder().url(base + "/_dev/codes"))).getString(email + "#1");
        post("/user-enroll-email", "{\"account\":\"" + email + "\",\"emailCode\":\"" + code
                + "\",\"pwd\":\"secret1\",\"confirmPwd\":\"secret1\"}", null);
        return new JSONObject(post("/user-login", "{\"account\":\"" + email + "\",\"pwd\":\"secret1\"}", null))
                .getJSONObject("data").getString("token");
    }

    public static String post(String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(HttpConst.getUrl(path))
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) request.header("token", token);
        return call(request);
    }

    public static String call(Request.Builder request) throws Exception {
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return r.body().string();
        }
    }

    /** Lets the app's clock run with the wall clock, so its command timeouts and retries happen. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(30, condition);
    }

    /** Polls the condition, letting the app run, for at least the given seconds (longer on a busy machine). */
    public static void waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
