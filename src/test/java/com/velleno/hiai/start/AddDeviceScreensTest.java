package com.velleno.hiai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.ShareMessagesActivity;
import com.velleno.hiai.activity.SplashActivity;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceActivity;
import com.velleno.hiai.model.ShareInfo;
import com.welteren.gcd10000.global.FList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Adding a device from the home screen, the home row's alarm subscription, and the share messages. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceScreensTest {

    @BeforeClass
    public static void startHosts() {
        StartSupport.startHosts();
    }

    @Before
    public void localMode() {
        FList.getInstance().clear();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirst", false).putString("cloud_local", "localLogin").commit();
    }

    private static MainActivity home() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        StartSupport.launch(launcher);
        StartSupport.idle(2);
        MainActivity home = (MainActivity) StartSupport.launch(StartSupport.nextStarted());
        StartSupport.idle(3);
        return home;
    }

    private static void assertShown(View v) {
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
    }

    @Test
    public void homePlusOpensTheWizardWhoseTabsSwitchTypeScanAndHand() throws Exception {
        home().findViewById(R.id.device_add_iv).performClick();
        Intent next = StartSupport.nextStarted();
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        Activity wizard = StartSupport.launch(next);
        StartSupport.idle(1);
        ViewGroup tabs = wizard.findViewById(R.id.ll_tab);
        assertEquals(3, tabs.getChildCount());
        assertShown(wizard.findViewById(R.id.tv_wifi_camera));
        tabs.getChildAt(1).performClick();
        // Tabs take a tap only 500 ms (real time) after the last one.
        StartSupport.idle(3);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertShown(wizard.findViewById(R.id.tv_album));
        assertShown(wizard.findViewById(R.id.torch));
        assertShown(wizard.findViewById(R.id.back));
        tabs.getChildAt(2).performClick();
        StartSupport.idle(3);
        assertShown(wizard.findViewById(R.id.edt_did));
        assertShown(wizard.findViewById(R.id.tv_next));
    }

    @Test
    public void alarmButtonOfAnOnlineHomeRowOffersToSubscribe() throws Exception {
        new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Door", "IOTBAA-123456-ABCDE", "admin", "123456");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = home();
        // The row counts as online once the cameras are checked again.
        home.findViewById(R.id.top_iv_refresh).performClick();
        StartSupport.idle(6);
        RecyclerView list = home.findViewById(R.id.device_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_device_sub_layout).performClick();
        StartSupport.idle(1);
        Dialog dialog = StartSupport.shownDialog();
        assertShown(dialog.findViewById(R.id.tv_open));
        assertShown(dialog.findViewById(R.id.iv_close));
    }

    @Test
    public void shareMessagesListStartsBelowItsTabs() throws Exception {
        ArrayList<ShareInfo> shares = new ArrayList<>();
        shares.add(new ShareInfo("1", "s", "host@example.com", "IOTBAA-123456-ABCDE", "me", "Door", "1", "2026-01-01", "2026-12-31"));
        Activity messages = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ShareMessagesActivity.class)
                .putParcelableArrayListExtra("shareList", shares));
        StartSupport.idle(1);
        RecyclerView list = messages.findViewById(R.id.device_recycler_view);
        View firstRow = list.getChildAt(0);
        int[] row = new int[2], tabs = new int[2];
        firstRow.getLocationOnScreen(row);
        View tabBar = messages.findViewById(R.id.rl_choose);
        tabBar.getLocationOnScreen(tabs);
        assertTrue(row[1] >= tabs[1] + tabBar.getHeight());
        assertShown(messages.findViewById(R.id.tv_alias));
    }
}
