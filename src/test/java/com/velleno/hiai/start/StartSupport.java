package com.velleno.hiai.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velleno.stubmedia.MediaStoreProvider;
import com.velleno.stubserver.StubServer;
import com.welteren.sim.SimCameras;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * What the start runner and the start tests share: the hosts (server replacement, simulated
 * cameras), an account on the server, letting the app run, following the activities it starts,
 * and pictures of the screens.
 */
final class StartSupport {
    private StartSupport() {
    }

    /** Starts the server replacement (the app is pointed at it by -Dhiai.server) and the cameras. */
    static String startHosts() {
        String base = StubServer.start();
        SimCameras.load();
        return base;
    }

    /**
     * Gives the display a phone's status bar (Robolectric's default display has none), so windows
     * get its insets as on a phone: content below it, or under it where a window asks for that.
     */
    static void showStatusBar() {
        try {
            Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
            Class<?> behavior = Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior");
            Method forDisplay = ui.getDeclaredMethod("systemUiForDefaultDisplay");
            Method set = ui.getDeclaredMethod("setStatusBarBehavior", behavior);
            Field standard = ui.getDeclaredField("STANDARD_STATUS_BAR");
            forDisplay.setAccessible(true);
            set.setAccessible(true);
            standard.setAccessible(true);
            set.invoke(forDisplay.invoke(null), standard.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers an e-mail account on the server replacement (code read back from its dev page)
     * and puts the given devices (did, user, password) in its list.
     */
    static void createAccount(String email, String pwd, String[]... devices) throws Exception {
        String lite = startHosts() + "/api/mgr/lite/v1";
        JsonObject send = new JsonObject();
        send.addProperty("email", email);
        send.addProperty("type", 1);
        post(lite + "/send-email", send, null);
        String code = JsonParser.parseString(http("GET", startHosts() + "/_dev/codes", null, null))
                .getAsJsonObject().get(email + "#1").getAsString();
        JsonObject enroll = new JsonObject();
        enroll.addProperty("account", email);
        enroll.addProperty("pwd", pwd);
        enroll.addProperty("confirmPwd", pwd);
        enroll.addProperty("emailCode", code);
        post(lite + "/user-enroll-email", enroll, null);
        JsonObject login = new JsonObject();
        login.addProperty("account", email);
        login.addProperty("pwd", pwd);
        String token = JsonParser.parseString(post(lite + "/user-login", login, null)).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        for (String[] d : devices) {
            JsonObject add = new JsonObject();
            add.addProperty("did", d[0]);
            add.addProperty("alias", d[0]);
            add.addProperty("username", d[1]);
            add.addProperty("pwd", d[2]);
            post(lite + "/safe/add-device", add, token);
        }
    }

    private static String post(String url, JsonObject body, String token) throws Exception {
        return http("POST", url, body.toString(), token);
    }

    private static String http(String method, String url, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lets the app run for the given simulated (and as much real) time, so replies from the hosts come in. */
    static void idle(double seconds) throws InterruptedException {
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next activity the app asked to start, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the intent names. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        showStatusBar();
        if (!(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) instanceof MediaStoreProvider)) {
            // the phone's shared storage, mounted, and its media store
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The dialog on top, if one is showing. */
    static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Draws the activity (and a dialog over it, dimmed behind) into target/screens/NAME.png. */
    static File savePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            View dv = dialog.getWindow().getDecorView();
            dv.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(h * 9 / 10, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            canvas.save();
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("start.out", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
