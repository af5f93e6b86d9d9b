package com.velleno.hiai.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.login.LoginActivity;
import com.velleno.hiai.dialog.PolicyDialog;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The start runner, not part of the test suite (surefire's default names skip it). It boots the
 * app from its launcher with the server replacement and the simulated cameras running, lets each
 * screen run, follows the activities the app starts and saves a picture of every screen under
 * target/screens/. It accepts the privacy terms as a new user would.
 * <pre>
 * mvn -B -pl app test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dstart.seconds=5] [-Dstart.login=me@example.com:secret1] [-Dstart.out=target/screens]
 * </pre>
 * With start.login the account is registered on the server replacement (holding the simulated
 * cameras, password start.campwd, default 123456) and the runner logs in with it on the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void startHosts() {
        // Before the application is created, so the app reads the server settings from the start.
        System.out.println("server replacement: " + StartSupport.startHosts());
    }

    @Test
    public void start() throws Exception {
        double seconds = Double.parseDouble(System.getProperty("start.seconds", "5"));
        String[] login = System.getProperty("start.login", "").split(":", 2);
        if (login.length == 2) {
            List<String[]> devices = new ArrayList<>();
            for (SimCamera cam : SimCameras.all()) {
                devices.add(new String[]{cam.did, cam.user, System.getProperty("start.campwd", "123456")});
            }
            try {
                StartSupport.createAccount(login[0], login[1], devices.toArray(new String[0][]));
            } catch (Exception e) {
                System.out.println("account not created (it may exist already): " + e);
            }
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        int n = 0;
        while (intent != null && n < 20) {
            Activity activity = StartSupport.launch(intent);
            StartSupport.idle(seconds);
            String name = String.format("%02d-%s", ++n, activity.getClass().getSimpleName());
            System.out.println("screen: " + StartSupport.savePng(activity, name));
            Dialog dialog = StartSupport.shownDialog();
            boolean acted = true;
            if (dialog instanceof PolicyDialog) {
                dialog.findViewById(R.id.btn_agree).performClick();
                StartSupport.idle(seconds);
            } else if (activity instanceof LoginActivity && login.length == 2) {
                ((EditText) activity.findViewById(R.id.login_user)).setText(login[0]);
                ((EditText) activity.findViewById(R.id.login_pwd)).setText(login[1]);
                ((CheckBox) activity.findViewById(R.id.read_privacy_check_box)).setChecked(true);
                activity.findViewById(R.id.login_login).performClick();
                StartSupport.idle(seconds);
            } else {
                acted = false;
            }
            intent = StartSupport.nextStarted();
            if (intent == null && acted && !activity.isFinishing()) {
                StartSupport.savePng(activity, name + "-end");
            }
        }
    }
}
