package com.velleno.hiai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.ReceiveShareActivity;
import com.velleno.hiai.activity.SharingSuccessActivity;
import com.velleno.hiai.activity.WebViewActivity;
import com.velleno.hiai.activity.login.CodeLoginActivity;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.kotlin.activity.setting.AudioCustomActivity;
import com.velleno.hiai.kotlin.activity.setting.DeviceSettingsActivity;
import com.velleno.hiai.kotlin.utils.QrRegexUtil;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.LoginDataUtils;
import com.velleno.hiai.utils.ObsServerApi;
import com.velleno.hiai.utils.country.CountryBean;
import com.velleno.stubserver.StubServer;
import com.welteren.gcd10000.core.P2PInterface.PhoneCodeCallback;
import com.welteren.gcd10000.core.device.PhoneCodeManager;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs that rest on the server replacement, each from its screen: a second start after a code
 * login, a share QR scanned by another account, a synthesized alarm sound sent to an NVR, the
 * NVR's web settings, the SIM traffic page and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private static final String NVR = "IOTNVR-100001-ABCDE";
    private static String base;
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @BeforeClass
    public static void startHosts() {
        base = StartSupport.startHosts();
    }

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("isFirst", false).commit();
        FList.getInstance().clear();
    }

    private static JsonObject lite(String path, String json, String token) throws Exception {
        Request.Builder r = new Request.Builder().url(base + "/api/mgr/lite/v1" + path);
        if (token != null) r.header("token", token);
        if (json != null) r.post(RequestBody.create(MediaType.parse("application/json"), json));
        try (okhttp3.Response res = new OkHttpClient().newCall(r.build()).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }

    private static String login(String account, String pwd) throws Exception {
        return lite("/user-login", "{\"account\":\"" + account + "\",\"pwd\":\"" + pwd + "\"}", null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** The app holds the account's session, as after logging in on the login screen. */
    private String loggedIn(String account, String pwd, String[]... devices) throws Exception {
        StartSupport.createAccount(account, pwd, devices);
        String token = login(account, pwd);
        EasyHttp.getInstance().setToken(token);
        prefs.edit().putString("username", account).putString("password", pwd).putString("cloud_local", "cloud")
                .putBoolean("autoLogin", true).commit();
        return token;
    }

    private static String devCode(String key) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "/_dev/codes").build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            return o.has(key) ? o.get(key).getAsString() : null;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    private static DeviceInfo nvrInList() {
        SimCameras.add(NVR, "123456", SimCamera.TYPE_NVR, 4);
        DeviceInfo dev = new DeviceInfo(1, NVR, "admin", "123456", "Hall");
        dev.setDtype("NVR");
        dev.setChannelSize(4);
        FList.getInstance().put(dev);
        return dev;
    }

    @Test
    public void secondStartAfterCodeLoginLogsInWithTheStoredPassword() throws Exception {
        String phone = "13800000002";
        PhoneCodeManager.INSTANCE.getPhoneCode(context, HttpConst.SN, HttpConst.APP_KEY, 10, "HiAi", phone, 1, "86",
                HttpConst.getUrl(HttpConst.Account.GET_CT_KEY), new PhoneCodeCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
        await(() -> call(() -> devCode(phone + "#1")) != null);
        lite("/user-enroll", "{\"phone\":\"" + phone + "\",\"password\":\"pw5678\",\"code\":\"" + devCode(phone + "#1") + "\"}", null);

        CountryBean china = new CountryBean();
        china.setCountryCode("CN");
        china.setAreaCode("86");
        china.setPhoneRegular("^861[3456789]\\d{9}$");
        Activity code = StartSupport.launch(new Intent(context, CodeLoginActivity.class).putExtra("countryBean", china));
        ((EditText) code.findViewById(R.id.et_login_name)).setText(phone);
        code.findViewById(R.id.login_code_tv).performClick();
        await(() -> call(() -> devCode(phone + "#3")) != null);
        ((EditText) code.findViewById(R.id.et_login_code)).setText(devCode(phone + "#3"));
        Thread.sleep(600); // the screen ignores a second tap within half a second
        code.findViewById(R.id.register2_next).performClick();
        await(() -> !prefs.getString("password", "").isEmpty());

        EasyHttp.getInstance().setToken("");
        Activity second = StartSupport.launch(new Intent(context, LoginActivity.class));
        await(second::isFinishing);
        Intent next;
        do next = StartSupport.nextStarted(); while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        assertFalse(EasyHttp.getInstance().getToken().isEmpty());
    }

    @Test
    public void shareQrScannedByAnotherAccountBringsTheDevice() throws Exception {
        StartSupport.createAccount("owner@example.com", "secret12", new String[]{"IOTBAA-123456-ABCDE", "admin", "123456"});
        String owner = login("owner@example.com", "secret12");
        lite("/safe/device-bind", "{\"did\":\"IOTBAA-123456-ABCDE\",\"alias\":\"Door\"}", owner);
        String link = lite("/safe/device-share-link", "{\"did\":\"IOTBAA-123456-ABCDE\",\"appName\":\"3\",\"share\":\"1,2,3\"}", owner)
                .get("data").getAsString();
        // The guest also has a device that nobody hosts yet.
        loggedIn("guest@example.com", "secret34", new String[]{"IOTBAA-345678-CDEFG", "admin", "123456"});

        AtomicReference<String> scanned = new AtomicReference<>();
        new QrRegexUtil().decode(link, new QrRegexUtil.OnQrCodeCallback() {
            @Override
            public void onV5(String qrCode, String account, String inviteCode, String did, String appName, String appKind, String share) {
                scanned.set(did);
            }
        });
        assertEquals("IOTBAA-123456-ABCDE", scanned.get());
        assertTrue(link.contains("QRCode"));
        Activity receive = StartSupport.launch(new Intent(context, ReceiveShareActivity.class).putExtra("content", link).putExtra("main", true));
        receive.findViewById(R.id.bt_connect).performClick();
        await(() -> {
            Intent i = shadowOf(receive).peekNextStartedActivity();
            return i != null && SharingSuccessActivity.class.getName().equals(i.getComponent().getClassName());
        });

        AtomicReference<String> list = new AtomicReference<>();
        EasyHttp.getInstance().get(context, HttpConst.getUrl(HttpConst.Device.GET_DEVICE_LIST), null, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                list.set(result);
            }
        });
        await(() -> list.get() != null);
        LoginDataUtils.getOriginDevices(LoginDataUtils.getData(list.get()));
        assertNotNull(LoginDataUtils.getOriginDevice("IOTBAA-345678-CDEFG"));
        assertEquals("owner@example.com", LoginDataUtils.getOriginDevice("IOTBAA-123456-ABCDE").host);
    }

    @Test
    public void synthesizedAlarmSoundIsSentToTheNvr() throws Exception {
        nvrInList();
        Activity audio = StartSupport.launch(new Intent(context, AudioCustomActivity.class).putExtra("did", NVR).putExtra("curChannel", 1));
        StartSupport.idle(2);
        audio.findViewById(R.id.tv2).performClick();
        ((EditText) audio.findViewById(R.id.et_content)).setText("Front door");
        audio.findViewById(R.id.alarm_custom_send).performClick();
        await(() -> SimCameras.get(NVR).customAudio() != null);
        // 10 characters of 0.12 s at 8 kHz, one G.711 byte a sample, as Base64 in the transfer request.
        int size = SimCameras.get(NVR).customAudio().length;
        assertTrue(String.valueOf(size), size >= 12800 && size < 12800 + 1024);
    }

    @Test
    public void nvrWebSettingsReadAndSaveThroughTheAppsRelay() throws Exception {
        loggedIn("nvr@example.com", "secret56");
        nvrInList();
        ObsServerApi.hiaiNvrConfigUrl = "";
        ObsServerApi.getConfig2(context, "DE", null);
        await(() -> !ObsServerApi.hiaiNvrConfigUrl.isEmpty());
        Robolectric.buildActivity(Activity.class).setup(); // the home screen it is opened from, so the app is in front
        Activity settings = StartSupport.launch(new Intent(context, DeviceSettingsActivity.class).putExtra("deviceDid", NVR));
        assertFalse(settings.isFinishing());
        WebView web = settings.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "/#/nvr/"));

        // What the served page posts to the bridge: read the name, then save a new one.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidNative");
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"type\":\"sendHTTP\",\"callbackId\":\"c1\",\"method\":\"GET\",\"path\":\"/System/DeviceInfo\",\"deviceDid\":\""
                + NVR + "\",\"body\":\"\"}");
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("DeviceName"));
        post.invoke(bridge, "{\"type\":\"sendHTTP\",\"callbackId\":\"c2\",\"method\":\"PUT\",\"path\":\"/System/DeviceInfo\",\"deviceDid\":\""
                + NVR + "\",\"body\":\"<DeviceInfo Version=\\\"1.0\\\"><DeviceName>Hall NVR</DeviceName></DeviceInfo>\"}");
        await(() -> SimCameras.get(NVR).handle("GET /System/DeviceInfo").contains("<DeviceName>Hall NVR</DeviceName>"));
    }

    @Test
    public void simTrafficPageOpensForTheIccid() throws Exception {
        Activity page = StartSupport.launch(new Intent(context, WebViewActivity.class).putExtra("iccid", "89860012345678901234"));
        assertEquals(base + "/iccid/89860012345678901234", shadowOf((WebView) page.findViewById(R.id.login_web)).getLastLoadedUrl());
    }

    @Test
    public void accountPasswordSaveChangesItOnTheServer() throws Exception {
        loggedIn("pwd@example.com", "secret90");
        Activity user = StartSupport.launch(new Intent(context, DeviceConfigActivity.class).putExtra("tag", DeviceConfigActivity.TAG_USER));
        user.findViewById(R.id.user_modifypwd).performClick();
        Activity page = StartSupport.launch(StartSupport.nextStarted());
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_old)).setText("secret90");
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_new)).setText("Newpass91");
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_new2)).setText("Newpass91");
        View save = page.findViewById(R.id.tv_apply);
        assertTrue(save.isShown());
        save.performClick();
        await(page::isFinishing);
        assertEquals(LoginActivity.class.getName(), StartSupport.nextStarted().getComponent().getClassName());
        assertNotNull(login("pwd@example.com", "Newpass91"));
    }

    @Test
    public void logOutEndsTheServerSession() throws Exception {
        String token = loggedIn("leave@example.com", "secret78");
        Activity user = StartSupport.launch(new Intent(context, DeviceConfigActivity.class).putExtra("tag", DeviceConfigActivity.TAG_USER));
        user.findViewById(R.id.user_logout).performClick();
        ((AlertDialog) StartSupport.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> call(() -> lite("/safe/get-device-list/" + HttpConst.SN, null, token).get("code").getAsInt()) == 2310);
        assertEquals(LoginActivity.class.getName(), StartSupport.nextStarted().getComponent().getClassName());
    }

    private interface Io<T> {
        T get() throws Exception;
    }

    private static <T> T call(Io<T> io) {
        try {
            return io.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
