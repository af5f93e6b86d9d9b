/*
 * Drives SMS-code and e-mail registration, login and token renewal through the app's EasyHttp
 * client against the stub server that startServer launches once for the class. Each request gets a
 * Reply, which records either the success body or the failure code and message; Reply.await then
 * idles the Robolectric main looper until one of them arrives. No code is delivered anywhere, so
 * sentCode reads it back from the stub's /_dev/codes page with a plain OkHttp client. setUp fixes
 * the API root and empties the token before every test, so one test's login does not carry into
 * the next.
 */
package com.velleno.hiai.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velleno.hiai.Api;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.stubserver.StubServer;
import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.device.PhoneCodeManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SMS-code registration and token renewal, through the app's own http classes against the local
 * replacement of the cloud server (the setting -Dhiai.server, started here).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServerTest {
    /**
     * Base URL returned by StubServer.start. Only sentCode uses it; app requests build their URLs
     * with HttpConst.getUrl instead.
     */
    private static String base;
    private Context context;

    /** What one EasyHttp call answered. */
    static class Reply extends EasyLoginCallback {
        String result;
        /**
         * Stays 0 when onSuccess fires, so login checks compare it with 0.
         */
        int failCode;
        /**
         * Stays null on success, so register asserts null to mean that no failure was reported.
         */
        String failMsg;
        /**
         * Set by either callback; await stops polling as soon as it is true.
         */
        boolean done;

        Reply() {
            super(null);
        }

        @Override
        public void onSuccess(String result) {
            this.result = result;
            done = true;
        }

        /**
         * The two-argument form forwards to the one-argument form, so result is filled whichever
         * form the client calls.
         */
        @Override
        public void onSuccess(okhttp3.Response response, String result) {
            onSuccess(result);
        }

        @Override
        public boolean onFail(int status, String msg) {
            failCode = status;
            failMsg = msg;
            done = true;
            return true;
        }

        Reply await() throws InterruptedException {
            // At most 1200 rounds of idle plus a 25 ms sleep, about 30 s, before "no answer" fails
            // the test. Idling is needed because callbacks posted to the paused main looper do not
            // run until it is idled.
            for (int i = 0; i < 1200 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @BeforeClass
    public static void startServer() {
        // Started once per class, before any test sends a request.
        base = StubServer.start();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs before every test, so each test starts with the same root and no token.
        Api.setRoot(Api.SERVICE_WORLD);
        EasyHttp.getInstance().setToken("");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Takes keys and values in turns: map("a", 1, "b", 2) gives {a=1, b=2}. A non-String key
        // throws ClassCastException. An odd count throws ArrayIndexOutOfBoundsException on the
        // missing last value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Reply postJson(String path, Map<String, Object> params) throws InterruptedException {
        Reply reply = new Reply();
        EasyHttp.getInstance().postJson(context, HttpConst.getUrl(path), params, reply);
        return reply.await();
    }

    /** The verification code the server keeps for target and type (it sends none). */
    private static String sentCode(String target, int type) throws Exception {
        // try-with-resources closes the response. Codes are keyed as target + "#" + type, for
        // example "13800000001#1". getString throws if the server holds no such code.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "/_dev/codes").build()).execute()) {
            return new JSONObject(r.body().string()).getString(target + "#" + type);
        }
    }

    /** Registers an e-mail account the way the register screen does: code, then enrol. */
    private void register(String email, String pwd) throws Exception {
        // type 1 here must match the type passed to sentCode on the next call, or the lookup finds
        // nothing.
        assertEquals(null, postJson(HttpConst.Account.SEND_EMAIL,
                map("email", email, "mode", "email_code", "type", 1, "sn", HttpConst.SN)).failMsg);
        assertEquals(null, postJson(HttpConst.Account.USER_ENROLL_EMAIL, map("sn", HttpConst.SN, "account", email,
                "source", "1", "emailCode", sentCode(email, 1), "pwd", pwd, "confirmPwd", pwd, "country", "DE")).failMsg);
    }

    private Reply login(String account, String pwd) throws InterruptedException {
        return postJson(HttpConst.Account.LOGIN_VERIFY, map("account", account, "pwd", pwd, "sn", HttpConst.SN,
                "mid", HttpConst.WELTEREN_MID, "source", 1, "clientVersion", "1.0"));
    }

    @Test
    public void phoneAccountRegistersWithSmsCode() throws Exception {
        // Counts the single success callback from the asynchronous code request. onFail is left
        // empty, so a failure shows up as the 10 s timeout below.
        final CountDownLatch sent = new CountDownLatch(1);
        PhoneCodeManager.INSTANCE.getPhoneCode(context, StubServer.SN, StubServer.APP_KEY, 10, "HiAi", "13800000001", 1, "86",
                HttpConst.getUrl(HttpConst.Account.GET_CT_KEY), new PhoneCodeCallback() {
                    @Override
                    public void onSuccess() {
                        sent.countDown();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        // A wrong code is tried first and must be refused with status 2004 before the real code is
        // accepted.
        Reply wrong = postJson(HttpConst.Account.USER_ENROLL, map("sn", HttpConst.SN, "phone", "13800000001",
                "password", "pw5678", "code", "000000x", "areaCode", "86", "country", "CN"));
        assertEquals(2004, wrong.failCode);
        assertEquals(null, postJson(HttpConst.Account.USER_ENROLL, map("sn", HttpConst.SN, "phone", "13800000001",
                "password", "pw5678", "code", sentCode("13800000001", 1), "areaCode", "86", "country", "CN")).failMsg);
        // Logging in with the new phone and password confirms that the enrolment was stored.
        assertEquals(0, login("13800000001", "pw5678").failCode);
    }

    @Test
    public void staleTokenIsRenewedByLoggingInAgain() throws Exception {
        register("fred@example.com", "pw4321");
        // Saves the registered credentials, cloud mode and no third-party login, the state a
        // logged-in user leaves, before the token is replaced with a stale one.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("username", "fred@example.com").putString("password", "pw4321")
                .putString("cloud_local", "cloud").putBoolean("thirdLogin", false).commit();
        EasyHttp.getInstance().setToken("0b1c2d3e-stale");
        Reply reply = new Reply();
        // Despite the stale token, the device list call must succeed with an empty list. The token
        // must also end up different from the stale value.
        EasyHttp.getInstance().get(context, HttpConst.getUrl(HttpConst.Device.GET_DEVICE_LIST), null, reply);
        assertEquals(0, reply.await().failCode);
        assertTrue(LoginDataUtils.getDevices(LoginDataUtils.getData(reply.result)).isEmpty());
        assertFalse("0b1c2d3e-stale".equals(EasyHttp.getInstance().getToken()));
    }
}
