/*
 * Brings a simulated camera's motion alarm through the push service into storage, then checks the
 * device's message screen. motionPushed() starts the local server, registers the online camera and
 * subscribes it through DevSubManager. It then runs the push service from the intent the
 * subscription started, triggers a scene change and waits for one stored push record. The first
 * test taps the message to play its clip and then opens its picture, comparing the viewer's
 * description with the row's type and the title colour with its bar. The second opens the type
 * filter and checks that "all events" is listed once, that a type with no records empties the list
 * and that the motion type brings the record back.
 */
package com.velleno.hiai.activity;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.torbemex.ppcs_api.DPS_Service;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.subscribe.DevSubManager;
import com.velleno.hiai.database.DatabaseManager;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.stubserver.StubServer;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A camera's alarm comes through the push service into the device's message list; tapping it
 * plays the camera's clip of the alarm, and its picture names the event as the list does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushImgActivityNewTest {
    private static final String DID = "TSTMSG-000026-ABCDE";

    @After
    public void tearDown() {
        // Drops the simulated camera, so the next test's motionPushed() can add it again.
        SimCameras.remove(DID);
    }

    /** The camera list's bell subscribes the camera, which starts the push service; then something moves. */
    private static Application motionPushed() throws Exception {
        StubServer.start();
        SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        DeviceInfo device = new DeviceInfo(0, DID, "admin", "123456", "cam");
        // Status 1 is set on the device entry before it is put in FList.
        device.setStatus(1);
        FList.getInstance().put(device);
        Application app = ApplicationProvider.getApplicationContext();
        CmdManager cmdManager = new CmdManager();
        // The receiver listens for the subscription's broadcast actions while startSub runs, and
        // it is unregistered once the record is stored.
        cmdManager.regReceiver(app, DevSubManager.ACTIONS);
        new DevSubManager(app, cmdManager, "", null).startSub(DID, true);
        // The subscription counts as done once the default preferences hold the did followed by
        // "_sub".
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).contains(DID + "_sub"));
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent, created and given one start command with flags 0 and start id 1.
        Robolectric.buildService(DPS_Service.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        SimCameras.get(DID).sceneChanged(0);
        // A fresh DatabaseManager is made on each poll, and the wait ends when exactly one push
        // record is stored for the camera.
        waitFor(() -> new DatabaseManager(app).getPushDataByDid(DID, 0).size() == 1);
        cmdManager.unRegReceiver();
        return app;
    }

    @Test
    public void alarmIsListedItsClipPlaysAndItsPictureNamesTheEvent() throws Exception {
        Application app = motionPushed();
        Intent open = new Intent(app, PushImgActivityNew.class).putExtra("did", DID);
        PushImgActivityNew activity = Robolectric.buildActivity(PushImgActivityNew.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.push_img_lv);
        // The stored record is on screen once the adapter holds one item.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The user taps the message: its clip plays, its length known.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.push_layout).performClick();
        Monitor monitor = activity.findViewById(R.id.single_monitor);
        // Playback counts as started only when the monitor has frame data and the clip length in
        // max is set.
        waitFor(() -> monitor.m_yuvDatas != null && activity.max > 0);
        assertEquals(0, activity.gifPosition);

        // Then its picture.
        TextView type = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.push_tv_type);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
        // Robolectric does not launch the viewer, so it is built from the intent the tap recorded.
        Activity viewer = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(type.getText().toString(), ((TextView) viewer.findViewById(R.id.tv_des)).getText().toString());
        TextView title = viewer.findViewById(R.id.common_title_content);
        // The bar's background must be a plain colour drawable, or this cast throws.
        int bar = ((ColorDrawable) viewer.findViewById(R.id.common_title_layout).getBackground()).getColor();
        assertNotEquals(bar, title.getCurrentTextColor()); // the title reads on its bar
    }

    @Test
    public void typeFilterListsEachTypeOnceAndShowsOnlyThePickedType() throws Exception {
        Application app = motionPushed();
        PushImgActivityNew activity = Robolectric.buildActivity(PushImgActivityNew.class,
                new Intent(app, PushImgActivityNew.class).putExtra("did", DID)).setup().get();
        RecyclerView list = activity.findViewById(R.id.push_img_lv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // This type has no records, so picking it must empty the list.
        List<String> shown = pickType(activity, R.string.device_offline);
        // The labels that were listed are put in the failure message.
        assertEquals(shown.toString(), 1, Collections.frequency(shown, activity.getString(R.string.all_event)));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        pickType(activity, R.string.dev_alarm_move);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Opens the type filter, picks the type named by label and returns the types it listed. */
    private static List<String> pickType(PushImgActivityNew activity, int label) throws Exception {
        activity.findViewById(R.id.iv_type).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Waits until more than two rows are laid out in the dialog's list.
        waitFor(() -> types.getChildCount() > 2);
        List<String> shown = new ArrayList<>();
        View picked = null;
        // Only rows attached to the RecyclerView are read, so a type scrolled out of view is
        // neither listed nor pickable.
        for (int i = 0; i < types.getChildCount(); i++) {
            shown.add(((TextView) types.getChildAt(i).findViewById(R.id.tv)).getText().toString());
            // The click goes to the row's ll container, and the row is matched by the text of its
            // label.
            if (activity.getString(label).equals(shown.get(i))) picked = types.getChildAt(i).findViewById(R.id.ll);
        }
        // Fails with the listed labels when no row carries the wanted label.
        assertTrue(shown.toString(), picked != null);
        picked.performClick();
        return shown;
    }

}
