/*
 * Robolectric tests that run the app's server-backed jobs against the server replacement and the
 * simulated cameras, each begun from the screen a user would use. Test-side helpers talk to the
 * replacement directly over OkHttp: lite for its lite account API, devCode for the codes it
 * issued, and get and post for plain pages. They prepare accounts and check results, while
 * loggedIn puts a session into the app's preferences and HTTP client. Screens are launched and
 * followed through StartSupport, and await polls a condition while running the main looper.
 * Several values live in static fields of app classes, so tests reset a field before the call they
 * wait on to set it.
 */
package com.velleno.hiai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.activity.ObsWebViewActivity;
import com.velleno.hiai.activity.ReceiveShareActivity;
import com.velleno.hiai.activity.ScanActivity;
import com.velleno.hiai.activity.ScanActivityTest;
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
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.ObsOkhttpManager;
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
import org.robolectric.annotation.Config;

/**
 * The jobs that rest on the server replacement, each from its screen: a second start after a code
 * login, a share QR scanned by another account, a synthesized alarm sound sent to an NVR, the
 * NVR's web settings, the SIM traffic page and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * Device ids for a simulated recorder and a camera; nvrInList registers the recorder with
     * SimCameras, and the cloud plan test uses the camera.
     */
    private static final String NVR = "IOTNVR-100001-ABCDE", CAMERA = "IOTBAA-123456-ABCDE";
    /**
     * Root address of the server replacement as returned by startHosts; every test-side request
     * URL is built on it.
     */
    private static String base;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's default shared preferences, fetched again in setUp for each test.
     */
    private SharedPreferences prefs;

    @BeforeClass
    public static void startHosts() {
        base = StartSupport.startHosts();
    }

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // isFirst false keeps every test off the first-start path; commit writes it synchronously,
        // before any screen is launched.
        prefs.edit().putBoolean("isFirst", false).commit();
        FList.getInstance().clear();
    }

    /**
     * Sends a request to the replacement's lite account API under base plus /api/mgr/lite/v1 and
     * parses the whole reply as a JSON object. A non-null json makes it a POST with that body,
     * otherwise it is a GET; a non-null token goes in the token header. try-with-resources closes
     * the response after its body is read.
     */
    private static JsonObject lite(String path, String json, String token) throws Exception {
        Request.Builder r = new Request.Builder().url(base + "/api/mgr/lite/v1" + path);
        if (token != null) r.header("token", token);
        if (json != null) r.post(RequestBody.create(MediaType.parse("application/json"), json));
        try (okhttp3.Response res = new OkHttpClient().newCall(r.build()).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }

    /**
     * Logs in through the lite API and returns data.token. The JSON is built by concatenation, so
     * account and password must hold no quotes; a reply without data fails with a
     * NullPointerException.
     */
    private static String login(String account, String pwd) throws Exception {
        return lite("/user-login", "{\"account\":\"" + account + "\",\"pwd\":\"" + pwd + "\"}", null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** The app holds the account's session, as after logging in on the login screen. */
    private String loggedIn(String account, String pwd, String[]... devices) throws Exception {
        // The account is created with its devices and logged in on the server. The token is then
        // given to the app's EasyHttp, so the app's own requests carry it.
        StartSupport.createAccount(account, pwd, devices);
        String token = login(account, pwd);
        EasyHttp.getInstance().setToken(token);
        // Stored credentials with cloud_local cloud and autoLogin true are what the app's screens
        // find after a login on the login screen.
        prefs.edit().putString("username", account).putString("password", pwd).putString("cloud_local", "cloud")
                .putBoolean("autoLogin", true).commit();
        return token;
    }

    /**
     * Reads every code the replacement has issued from /_dev/codes and returns the one under key,
     * or null while none has been issued under it.
     */
    private static String devCode(String key) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "/_dev/codes").build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            return o.has(key) ? o.get(key).getAsString() : null;
        }
    }

    /**
     * Polls done up to 1200 times, idling the main looper and sleeping 25 ms each round, so it
     * waits about 30 seconds at most. It then checks done once more, so a condition that never
     * holds fails with "not done in time".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    /** The camera's row in the device list, online as the list leaves it. */
    private static void cameraInList(String did) {
        // Fixed credentials admin and 123456 are used for the listed camera; the name shown is
        // Door.
        DeviceInfo dev = new DeviceInfo(1, did, "admin", "123456", "Door");
        dev.setStatus(1);
        FList.getInstance().put(dev);
    }

    private static DeviceInfo nvrInList() {
        // Registers a four-channel simulated recorder and gives the app's list a matching entry
        // typed NVR with four channels, so the app and the simulation agree on the device.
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
        // Requests a code for the phone through the app's code manager; the callbacks are empty
        // because the test waits on the replacement's issued codes instead.
        PhoneCodeManager.INSTANCE.getPhoneCode(context, HttpConst.SN, HttpConst.APP_KEY, 10, "HiAi", phone, 1, "86",
                HttpConst.getUrl(HttpConst.Account.GET_CT_KEY), new PhoneCodeCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
        // call turns devCode's checked exception into an unchecked one so it can sit in the
        // lambda; await retries until the first code exists.
        await(() -> call(() -> devCode(phone + "#1")) != null);
        // The phone account is enrolled directly on the server with that code and a password, so a
        // later code login finds it.
        lite("/user-enroll", "{\"phone\":\"" + phone + "\",\"password\":\"pw5678\",\"code\":\"" + devCode(phone + "#1") + "\"}", null);

        // The screen takes its country from the countryBean extra. The pattern accepts 86 followed
        // by 1, a digit from 3 to 9 and nine more digits, so 86 plus 13800000002 gives
        // 8613800000002, which matches.
        CountryBean china = new CountryBean();
        china.setCountryCode("CN");
        china.setAreaCode("86");
        china.setPhoneRegular("^861[3456789]\\d{9}$");
        Activity code = StartSupport.launch(new Intent(context, CodeLoginActivity.class).putExtra("countryBean", china));
        ((EditText) code.findViewById(R.id.et_login_name)).setText(phone);
        // Tapping the code button makes the app request a second code, which the replacement lists
        // under the #3 key waited for next.
        code.findViewById(R.id.login_code_tv).performClick();
        await(() -> call(() -> devCode(phone + "#3")) != null);
        ((EditText) code.findViewById(R.id.et_login_code)).setText(devCode(phone + "#3"));
        Thread.sleep(600); // the screen ignores a second tap within half a second
        code.findViewById(R.id.register2_next).performClick();
        // A non-empty stored password is the sign that the code login finished and saved
        // credentials.
        await(() -> !prefs.getString("password", "").isEmpty());

        // Clearing the token makes the second start log in again instead of reusing the session.
        EasyHttp.getInstance().setToken("");
        Activity second = StartSupport.launch(new Intent(context, LoginActivity.class));
        // The login screen is expected to finish by itself on the stored credentials. The loop
        // then skips started intents until MainActivity, and next ends null if that never comes.
        await(second::isFinishing);
        Intent next;
        do next = StartSupport.nextStarted(); while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        // A fresh token shows the automatic login reached the server.
        assertFalse(EasyHttp.getInstance().getToken().isEmpty());
    }

    @Test
    public void shareQrScannedByAnotherAccountBringsTheDevice() throws Exception {
        // The owner account holds the camera; binding it and asking for a share link with share
        // 1,2,3 gives the text the QR carries.
        StartSupport.createAccount("owner@example.com", "secret12", new String[]{"IOTBAA-123456-ABCDE", "admin", "123456"});
        String owner = login("owner@example.com", "secret12");
        lite("/safe/device-bind", "{\"did\":\"IOTBAA-123456-ABCDE\",\"alias\":\"Door\"}", owner);
        String link = lite("/safe/device-share-link", "{\"did\":\"IOTBAA-123456-ABCDE\",\"appName\":\"3\",\"share\":\"1,2,3\"}", owner)
                .get("data").getAsString();
        // The guest also has a device that nobody hosts yet.
        loggedIn("guest@example.com", "secret34", new String[]{"IOTBAA-345678-CDEFG", "admin", "123456"});

        // With the camera permission granted, the scan screen starts its scanner instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = StartSupport.launch(new Intent(context, ScanActivity.class));
        // At most two frames are fed, and the second only while no result intent has been set.
        for (boolean turned : new boolean[]{false, true}) { // the link is new each run: the phone turns if a frame is not read
            if (shadowOf(scan).getResultIntent() == null) {
                ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(ScanActivityTest.nv21Frame(link, turned), 640, 480);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The result intent's content extra holds the text the scanner decoded.
        String scanned = shadowOf(scan).getResultIntent().getStringExtra("content");
        AtomicReference<String> did = new AtomicReference<>();
        // Only onV5 is overridden, so did stays null and the assertion fails when the text is
        // decoded as any other kind.
        new QrRegexUtil().decode(scanned, new QrRegexUtil.OnQrCodeCallback() {
            @Override
            public void onV5(String qrCode, String account, String inviteCode, String d, String appName, String appKind, String share) {
                did.set(d);
            }
        });
        assertEquals("IOTBAA-123456-ABCDE", did.get());
        // The receive screen gets the scanned text as the scan would hand it over; main true is
        // passed as it is from the home path.
        Activity receive = StartSupport.launch(new Intent(context, ReceiveShareActivity.class).putExtra("content", scanned).putExtra("main", true));
        receive.findViewById(R.id.bt_connect).performClick();
        // peekNextStartedActivity looks without consuming, so the same intent is seen on each poll
        // until the success screen is started.
        await(() -> {
            Intent i = shadowOf(receive).peekNextStartedActivity();
            return i != null && SharingSuccessActivity.class.getName().equals(i.getComponent().getClassName());
        });

        AtomicReference<String> list = new AtomicReference<>();
        // The list is fetched through the app's EasyHttp, which still holds the guest's token from
        // loggedIn.
        EasyHttp.getInstance().get(context, HttpConst.getUrl(HttpConst.Device.GET_DEVICE_LIST), null, new EasyCallBack() {
            @Override
            public void onSuccess(String result) {
                list.set(result);
            }
        });
        await(() -> list.get() != null);
        // The guest's own device must still be listed beside the shared one, whose host and share
        // attributes come from the owner's link.
        LoginDataUtils.getOriginDevices(LoginDataUtils.getData(list.get()));
        assertNotNull(LoginDataUtils.getOriginDevice("IOTBAA-345678-CDEFG"));
        assertEquals("owner@example.com", LoginDataUtils.getOriginDevice("IOTBAA-123456-ABCDE").host);
        assertEquals("1,2,3", LoginDataUtils.getOriginDevice("IOTBAA-123456-ABCDE").attr2);
    }

    @Test
    public void synthesizedAlarmSoundIsSentToTheNvr() throws Exception {
        WebView web = nvrSettingsPage("voice@example.com");
        // What the served page's custom-sound button posts to the bridge.
        assertTrue(call(() -> get(base + "/")).contains("call({type: 'CustomVoice', data: {did: q.deviceDid, currentChannel: "));
        // A CustomVoice message to the bridge is expected to start the custom audio screen for
        // that recorder and channel.
        post(web, "{\"type\":\"CustomVoice\",\"callbackId\":\"c1\",\"data\":{\"did\":\"" + NVR + "\",\"currentChannel\":1}}");
        Intent next = StartSupport.nextStarted();
        assertEquals(AudioCustomActivity.class.getName(), next.getComponent().getClassName());
        Activity audio = StartSupport.launch(next);
        StartSupport.idle(2);
        audio.findViewById(R.id.tv2).performClick();
        ((EditText) audio.findViewById(R.id.et_content)).setText("Front door");
        audio.findViewById(R.id.alarm_custom_send).performClick();
        // The simulated recorder records the audio it receives, so the wait ends when the transfer
        // reaches it.
        await(() -> SimCameras.get(NVR).customAudio() != null);
        // 10 characters of 0.12 s at 8 kHz, one G.711 byte a sample, as Base64 in the transfer request.
        int size = SimCameras.get(NVR).customAudio().length;
        // The upper bound leaves up to 1024 bytes above the expected 12800.
        assertTrue(String.valueOf(size), size >= 12800 && size < 12800 + 1024);
    }

    /** The NVR's web settings page, opened from the app with the server's page address, as its web view. */
    private WebView nvrSettingsPage(String account) throws Exception {
        // No devices are needed on the account; the recorder is put only into the app's list.
        loggedIn(account, "secret56");
        nvrInList();
        // Emptied first so the wait ends only on the value the new getConfig2 call sets.
        ObsServerApi.hiaiNvrConfigUrl = "";
        ObsServerApi.getConfig2(context, "DE", null);
        await(() -> !ObsServerApi.hiaiNvrConfigUrl.isEmpty());
        Robolectric.buildActivity(Activity.class).setup(); // the home screen it is opened from, so the app is in front
        Activity settings = StartSupport.launch(new Intent(context, DeviceSettingsActivity.class).putExtra("deviceDid", NVR));
        assertFalse(settings.isFinishing());
        WebView web = settings.findViewById(R.id.webview);
        // The settings page is loaded from the replacement's address, under base plus /#/nvr/.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "/#/nvr/"));
        return web;
    }

    /** What the served page posts to the app's bridge. */
    private static void post(WebView web, String message) throws Exception {
        // The bridge is the object registered under AndroidNative. postMessage is found on its
        // runtime class by reflection and made accessible before the call, and idling then runs
        // what the bridge posted to the main thread.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidNative");
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plain GET whose body is returned as text; the response is closed afterwards.
     */
    private static String get(String url) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void nvrWebSettingsReadAndSaveThroughTheAppsRelay() throws Exception {
        WebView web = nvrSettingsPage("nvr@example.com");
        // What the served page posts to the bridge: read the name, then save a new one.
        post(web, "{\"type\":\"sendHTTP\",\"callbackId\":\"c1\",\"method\":\"GET\",\"path\":\"/System/DeviceInfo\",\"deviceDid\":\""
                + NVR + "\",\"body\":\"\"}");
        // The read is done when the JavaScript last handed back to the page mentions DeviceName,
        // that is, the reply relayed from the recorder.
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("DeviceName"));
        post(web, "{\"type\":\"sendHTTP\",\"callbackId\":\"c2\",\"method\":\"PUT\",\"path\":\"/System/DeviceInfo\",\"deviceDid\":\""
                + NVR + "\",\"body\":\"<DeviceInfo Version=\\\"1.0\\\"><DeviceName>Hall NVR</DeviceName></DeviceInfo>\"}");
        // The save is checked on the simulated recorder itself by asking it directly for the
        // device info.
        await(() -> SimCameras.get(NVR).handle("GET /System/DeviceInfo").contains("<DeviceName>Hall NVR</DeviceName>"));
    }

    /** The cloud button of the live page: the sale server's page shows the plan state and plans, a purchase stays unpaid, Back leaves. */
    @Test
    public void cloudButtonOpensThePlanPageWherePurchasesStayUnpaid() throws Exception {
        StartSupport.createAccount("cloud@example.com", "secret90", new String[]{CAMERA, "admin", "123456"});
        // The real login screen is used so the app makes both the account login and the
        // cloud-storage login.
        Activity login = StartSupport.launch(new Intent(context, LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_user)).setText("cloud@example.com");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("secret90");
        ((CheckBox) login.findViewById(R.id.read_privacy_check_box)).setChecked(true);
        // Emptied first so the wait below sees the token of this login only.
        ObsOkhttpManager.token = "";
        login.findViewById(R.id.login_login).performClick();
        // the cloud-storage login after the account's, with the account the page's bridge logs in with again
        await(() -> !ObsOkhttpManager.token.isEmpty() && "cloud@example.com".equals(ObsOkhttpManager.userName));
        cameraInList(CAMERA);
        WebView web = cloudPage(CAMERA);

        // What the served page asks its server: the plan state, the plans, and a purchase that stays unpaid.
        String origin = origin(web), deviceId = FList.getInstance().getDeviceInfoById(CAMERA).deviceId;
        String page = shadowOf(web).getLastLoadedUrl();
        // The fragment is cut off before fetching, and the served page's left button must call
        // goback with the token.
        assertTrue(get(page.substring(0, page.indexOf('#'))).contains("function onClickLeft() { AndroidNative.goback(token); }"));
        // The plan state is read before and after the purchase, and both must be equal, showing
        // the purchase changed nothing.
        assertEquals(1009, planState(web, CAMERA));
        // The plan list served to the page holds two entries.
        assertEquals(2, json(get(origin + "/sale-server/api/v1/combo/app/list")).getAsJsonObject("data").getAsJsonArray("entries").size());
        assertFalse(json(get(origin + "/sale-server/api/v1/order/app/quick-open?comboId=1&did=" + CAMERA + "&deviceId=" + deviceId + "&channel=1"))
                .get("code").getAsInt() == 200);
        assertEquals(1009, planState(web, CAMERA));

        // The page's token from the app, and Back through the page's onClickLeft.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidNative");
        // apperrortoken is how the page gets the app's token; it must not be empty.
        String token = (String) bridge.getClass().getMethod("apperrortoken").invoke(bridge);
        assertFalse(token.isEmpty());
        Activity obs = (Activity) web.getContext();
        // The Back key does not close the screen at once: it is turned into a call of the page's
        // onClickLeft. The test then calls goback as that function would, which finishes the
        // activity.
        obs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:onClickLeft()", shadowOf(web).getLastEvaluatedJavascript());
        bridge.getClass().getMethod("goback", String.class).invoke(bridge, token);
        assertTrue(obs.isFinishing());
    }

    /** With a plan set paid (a test's call), the cloud page is the order page, its bridge opens the cloud recordings, and cloud playback plays them. */
    @Test
    public void paidCloudPlanOpensTheRecordingsAndPlaysThem() throws Exception {
        String did = "IOTBAA-456789-CLOUD";
        cloudAccount(did, "paid@example.com", "secret91");
        // The replacement's /_dev/obs-plan marks a plan paid for this device.
        post(base + "/_dev/obs-plan", "{\"did\":\"" + did + "\"}");
        cameraInList(did);

        WebView web = cloudPage(did);
        assertEquals(1008, planState(web, did));
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidNative");
        // jumpconfiguration is expected to start the config screen with the cloud-record tag.
        bridge.getClass().getMethod("jumpconfiguration", String.class).invoke(bridge, "");
        Intent records = StartSupport.nextStarted();
        assertEquals(DeviceConfigActivity.TAG_OBS_RECORD, records.getStringExtra("tag"));
        Activity config = StartSupport.launch(records);
        StartSupport.idle(2);
        assertNotNull(config.findViewById(R.id.obs_enable));

        Activity playback = StartSupport.launch(new Intent(context, LiveOrBackActivity.class).putExtra("did", did).putExtra("isPlayBack", true));
        StartSupport.idle(2);
        playback.findViewById(R.id.playback_select_obs).performClick();
        Monitor monitor = playback.findViewById(R.id.single_monitor);
        String deviceId = FList.getInstance().getDeviceInfoById(did).deviceId;
        // Cleared so the wait sees frames decoded after the playback starts, and only from this
        // device's id.
        monitor.m_yuvDatas = null;
        await(() -> deviceId.equals(monitor.getDID()) && monitor.m_yuvDatas != null);
    }

    /** With the phone in Traditional Chinese, the cloud page is asked for in Traditional Chinese. */
    @Test
    @Config(qualifiers = "zh-rTW")
    public void cloudPageFollowsTraditionalChinese() throws Exception {
        String did = "IOTBAA-567890-CLOUD";
        cloudAccount(did, "tw@example.com", "secret92");
        cameraInList(did);
        // The language parameter is the last one in the page address.
        String page = shadowOf(cloudPage(did)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("&language=zhTW"));
    }

    /** Adds the camera to a logged-in account whose user id the cloud page needs, and fetches the cloud server's address. */
    private void cloudAccount(String did, String account, String pwd) throws Exception {
        // A simulated single-channel camera, added to the logged-in account.
        SimCameras.add(did, "123456", SimCamera.TYPE_CAMERA, 1);
        loggedIn(account, pwd, new String[]{did, "admin", "123456"});
        // The user id comes from a second lite login and is stored under the account followed by
        // _userId.
        prefs.edit().putLong(account + "_userId", lite("/user-login", "{\"account\":\"" + account + "\",\"pwd\":\"" + pwd + "\"}", null)
                .getAsJsonObject("data").get("userId").getAsLong()).commit();
        // Emptied first so the wait ends only on the address getConfig2 fetches now.
        ObsServerApi.OBS_SERVER_IP = "";
        ObsServerApi.getConfig2(context, "DE", null);
        await(() -> !ObsServerApi.OBS_SERVER_IP.isEmpty());
    }

    /** Taps the live page's cloud button and returns the web view of the cloud page it opens, once it loads the plan list. */
    private static WebView cloudPage(String did) throws Exception {
        // The live page is opened for the device; three seconds of idling let it start before its
        // cloud button is tapped.
        Activity live = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), LiveOrBackActivity.class).putExtra("did", did));
        StartSupport.idle(3);
        live.findViewById(R.id.btn_obs).performClick();
        Intent next;
        // Started intents are skipped until the cloud page; if none comes, next becomes null and
        // the loop throws a NullPointerException.
        do next = StartSupport.nextStarted(); while (!ObsWebViewActivity.class.getName().equals(next.getComponent().getClassName()));
        Activity obs = StartSupport.launch(next);
        WebView web = obs.findViewById(R.id.obs_wv);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the page-load callbacks a web view makes for the page it loads, which tell the activity the page it shows
        // (the page may have been loaded while the activity started)
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The loaded address must be the sale list address followed by ?did= and the device id.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(ObsServerApi.OBS_SALE_LIST + "?did=" + did));
        return web;
    }

    private static String origin(WebView web) {
        // Only the authority of the loaded address is kept, so server paths can be appended.
        return "http://" + Uri.parse(shadowOf(web).getLastLoadedUrl()).getAuthority();
    }

    /** The plan state the page shows: what it asks its server for the device (1008: a plan is paid). */
    private static int planState(WebView web, String did) throws Exception {
        // The device id is the one in the app's list, and channel 1 is asked for; the reply's code
        // is the state.
        return json(get(origin(web) + "/sale-server/api/v1/order/app/query-device-channel?deviceId="
                + FList.getInstance().getDeviceInfoById(did).deviceId + "&channel=1")).get("code").getAsInt();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * POSTs body as JSON to url and returns the reply as text, closing the response afterwards.
     */
    private static String post(String url, String body) throws Exception {
        Request r = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(r).execute()) {
            return res.body().string();
        }
    }

    @Test
    public void simTrafficPageOpensForTheIccid() throws Exception {
        // The traffic page address is base plus /iccid/ plus the iccid extra.
        Activity page = StartSupport.launch(new Intent(context, WebViewActivity.class).putExtra("iccid", "89860012345678901234"));
        assertEquals(base + "/iccid/89860012345678901234", shadowOf((WebView) page.findViewById(R.id.login_web)).getLastLoadedUrl());
    }

    @Test
    public void accountPasswordSaveChangesItOnTheServer() throws Exception {
        loggedIn("pwd@example.com", "secret90");
        // TAG_USER opens the user page, where the change-password entry is.
        Activity user = StartSupport.launch(new Intent(context, DeviceConfigActivity.class).putExtra("tag", DeviceConfigActivity.TAG_USER));
        user.findViewById(R.id.user_modifypwd).performClick();
        Activity page = StartSupport.launch(StartSupport.nextStarted());
        EditText old = page.findViewById(R.id.frag_dev_security_passwd_old);
        // The old password field masks its text.
        assertTrue(old.getTransformationMethod() instanceof PasswordTransformationMethod);
        old.setText("secret90");
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_new)).setText("Newpass91");
        ((EditText) page.findViewById(R.id.frag_dev_security_passwd_new2)).setText("Newpass91");
        View save = page.findViewById(R.id.tv_apply);
        // The save button must be visible, not just present, before it is tapped.
        assertTrue(save.isShown());
        save.performClick();
        // After a save the page finishes and the login screen is started; logging in with the new
        // password then proves the server changed it.
        await(page::isFinishing);
        assertEquals(LoginActivity.class.getName(), StartSupport.nextStarted().getComponent().getClassName());
        assertNotNull(login("pwd@example.com", "Newpass91"));
    }

    @Test
    public void temporaryPasswordQrShowsThePasswordTheServerMade() throws Exception {
        loggedIn("temp@example.com", "secret56");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = StartSupport.launch(new Intent(context, ScanActivity.class));
        ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(ScanActivityTest.nv21Frame("p6scloud://superpw/sec123"), 640, 480);
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = StartSupport.launch(StartSupport.nextStarted());
        EditText pwd = page.findViewById(R.id.pwd_server_info);
        // The password field is filled asynchronously; the wait ends when it holds exactly eight
        // digits.
        await(() -> pwd.getText().toString().matches("\\d{8}"));
    }

    @Test
    public void logOutEndsTheServerSession() throws Exception {
        String token = loggedIn("leave@example.com", "secret78");
        Activity user = StartSupport.launch(new Intent(context, DeviceConfigActivity.class).putExtra("tag", DeviceConfigActivity.TAG_USER));
        // Log out asks for confirmation; the dialog's positive button confirms it.
        user.findViewById(R.id.user_logout).performClick();
        ((AlertDialog) StartSupport.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The old token is used after logout; the wait ends when the device-list request returns
        // code 2310.
        await(() -> call(() -> lite("/safe/get-device-list/" + HttpConst.SN, null, token).get("code").getAsInt()) == 2310);
        assertEquals(LoginActivity.class.getName(), StartSupport.nextStarted().getComponent().getClassName());
    }

    /**
     * A supplier that may throw a checked exception, so server calls fit in lambdas.
     */
    private interface Io<T> {
        T get() throws Exception;
    }

    /**
     * Any exception is rethrown as IllegalStateException, so inside await a failing request stops
     * the wait with that exception instead of being retried.
     */
    private static <T> T call(Io<T> io) {
        try {
            return io.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
