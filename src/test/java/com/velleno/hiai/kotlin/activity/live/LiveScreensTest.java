/*
 * Builds the live and playback screens on simulated cameras at a 360x640 dp portrait size and
 * checks their layout and reactions. open() does the shared setup: it registers a SimCamera, puts
 * a DeviceInfo in FList, records a running MainActivity and returns the intent. The view helpers
 * then check several things: shown and bottom check size and position, animating checks
 * animations, withText finds labelled views and marked reads a tab's checked look. Touch tests
 * dispatch raw MotionEvents and read the camera's resulting PTZ state back through SimCamera.ptz.
 * Waits use waitFor, which advances the main looper in 10 ms steps alongside the wall clock.
 */
package com.velleno.hiai.kotlin.activity.live;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.test.core.app.ApplicationProvider;

import com.velleno.hiai.MainActivity;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.ActivityCollector;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** The live and playback screens open from their callers with their controls laid out, and talk and recording show their animations. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class LiveScreensTest {
    /**
     * The dual-lens camera opened by the dual screens; CAM below is the single camera for
     * LiveOrBackActivity. Both are removed after each test.
     */
    private static final String DUAL = "TSTDUA-000016-ABCDE";
    private static final String CAM = "TSTLIV-000016-ABCDE";

    @After
    public void tearDown() {
        SimCameras.remove(DUAL);
        SimCameras.remove(CAM);
    }

    /**
     * A type of "dual" selects TYPE_DUAL; any other string selects TYPE_CAMERA. The camera and the
     * device list entry must exist before the returned intent is used to build the screen.
     */
    private static Intent open(Class<? extends Activity> screen, String did, String type, int channels) {
        SimCameras.add(did, "123456", "dual".equals(type) ? SimCamera.TYPE_DUAL : SimCamera.TYPE_CAMERA, channels);
        DeviceInfo device = new DeviceInfo(0, did, "admin", "123456", type);
        device.setChannelSize(channels);
        FList.getInstance().put(device);
        // Opened from the device list, so the main screen is running.
        ActivityCollector.addActivity(Robolectric.buildActivity(MainActivity.class).get());
        return new Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("did", did);
    }

    private static void grant(String... permissions) {
        // Granted on the application's shadow, so permission checks made by any activity in the
        // test see them.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(permissions);
    }

    private static void shown(View v) {
        assertEquals(View.VISIBLE, v.getVisibility());
        // The size check also fails for a view that is VISIBLE but was never laid out, or that
        // sits inside a hidden parent and got no size.
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
    }

    private static boolean animating(ImageView v) {
        // False for a plain image and for an AnimationDrawable that is stopped.
        return v.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) v.getDrawable()).isRunning();
    }

    @Test
    public void dualLiveShowsTitleControlsAndFunctionsAndTalkAnimates() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        DualLiveActivity activity = Robolectric.buildActivity(DualLiveActivity.class, open(DualLiveActivity.class, DUAL, "dual", 2)).setup().get();
        Monitor up = activity.getBinding().liveMonitorView.getMonitor();
        waitFor(() -> up.m_yuvDatas != null && activity.isPlay());
        shown(activity.getBinding().commonTitleContent);
        shown(activity.getBinding().vpDualLiveControl);
        // At least one page of functions must be present in the control pager.
        assertTrue(activity.getBinding().vpDualLiveControl.getAdapter().getCount() > 0);
        shown(activity.getBinding().tvQuality);

        View talk = activity.getBinding().ivLiveSpeak;
        shown(talk);
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (1, 1), so the talk button stays held while its animation
        // is checked.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup monitors = activity.getBinding().layoutLiveMonitor;
        // The animation is taken to be the last child of the monitor layout, so it must be added
        // after the monitors.
        ImageView anim = (ImageView) monitors.getChildAt(monitors.getChildCount() - 1);
        assertTrue(animating(anim));

        // The PTZ panel covers the function pages down to the bottom, none of their labels showing under it.
        View ptz = withText(activity.getBinding().vpDualLiveControl, activity.getString(R.string.dual_live_func_ptz));
        while (!ptz.isClickable()) ptz = (View) ptz.getParent();
        // The label found by withText may not take clicks, so its nearest clickable ancestor is
        // clicked instead.
        ptz.performClick();
        View panel = activity.getBinding().llDualLivePtz, functions = activity.getBinding().liveBottomLayout;
        waitFor(() -> panel.isShown() && panel.getHeight() > 0);
        // The panel must end exactly where the function area ends. Its top (bottom minus height)
        // must then lie at or below the lower lens's bottom.
        assertEquals(bottom(functions), bottom(panel));
        // It fits under the lower lens, which stays in sight.
        assertTrue(bottom(panel) - panel.getHeight() >= bottom(activity.getBinding().liveMonitorViewDown));
    }

    /** On the dual live PTZ pad a touch the system cancels turns the lens nowhere; a tap turns it one step. */
    @Test
    public void dualPtzPadTurnsOnATapAndNotOnACancelledTouch() throws Exception {
        DualLiveActivity activity = Robolectric.buildActivity(DualLiveActivity.class, open(DualLiveActivity.class, DUAL, "dual", 2)).setup().get();
        waitFor(activity::isPlay);
        View ptz = withText(activity.getBinding().vpDualLiveControl, activity.getString(R.string.dual_live_func_ptz));
        while (!ptz.isClickable()) ptz = (View) ptz.getParent();
        ptz.performClick();
        View pad = activity.findViewById(R.id.live_ptz_rocker);
        waitFor(() -> pad.isShown() && pad.getWidth() > 0);
        // A tenth of the width from the left, at mid-height. For a 200x200 pad this gives (20,
        // 100).
        float x = pad.getWidth() / 10f, y = pad.getHeight() / 2f; // left of the middle
        long t = SystemClock.uptimeMillis();
        SimCamera cam = SimCameras.get(DUAL);
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A cancel right after the press must not move either lens. Element 0 of both channels'
        // PTZ state is summed, so a move on either lens would show.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
        assertEquals(0, cam.ptz(0)[0] + cam.ptz(1)[0]);
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        // A full press and release left of centre must move the summed element 0 below zero, one
        // step to the left.
        assertTrue(cam.ptz(0)[0] + cam.ptz(1)[0] < 0);
    }

    /** The view's bottom edge in its window. */
    public static int bottom(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner, so top 500 plus height 140 gives a bottom
        // of 640.
        return at[1] + v.getHeight();
    }

    /** The first view under v that shows the text, or null. */
    public static View withText(View v, String text) {
        // contentEquals compares characters, so styled text with spans still matches. Only
        // TextView and its subclasses can match.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        // Depth-first in child order, so the first match in drawing order wins. The loop does not
        // run for a view that is not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void dualPlaybackOpensWithPlayersAndTimeLine() throws Exception {
        Activity activity = Robolectric.buildActivity(DualPlaybackActivity.class,
                open(DualPlaybackActivity.class, DUAL, "dual", 2)).setup().get();
        // The time line getting a height is taken as the sign that the layout has run.
        waitFor(() -> activity.findViewById(R.id.time_line_view).getHeight() > 0);
        shown(activity.findViewById(R.id.rl_monitor_content));
        shown(activity.findViewById(R.id.img_play));
        shown(activity.findViewById(R.id.tv_day));
    }

    @Test
    public void portraitPtzPadAndItsRowsScrollIntoViewAboveTheCloseBar() throws Exception {
        Intent intent = open(LiveOrBackActivity.class, CAM, "camera", 1);
        // The device status is set before the activity reads the device entry.
        FList.getInstance().getDeviceInfoById(CAM).setStatus(1);
        // A camera with a zoom lens (a pan-tilt head only has no Zoom and Focus).
        SimCameras.get(CAM).handle("PUT /System/DeviceCap\r\n\r\n<Device><FunctionList><ShakingHead>false</ShakingHead></FunctionList></Device>");
        ActivityController<LiveOrBackActivity> live = Robolectric.buildActivity(LiveOrBackActivity.class, intent).setup();
        Activity activity = live.get();
        // The monitor is looked up by the numeric id 14000. The wait needs both that the view
        // exists and that it has a frame.
        waitFor(() -> activity.findViewById(14000) != null && ((Monitor) activity.findViewById(14000)).m_yuvDatas != null);
        activity.findViewById(R.id.rl_ptz).performClick();
        View close = activity.findViewById(R.id.ll_ptz_nvr);
        waitFor(() -> activity.findViewById(R.id.ptz_control_bar).isShown() && close.isShown());
        ScrollView scroll = activity.findViewById(R.id.sv_live_controls);
        // Scrolling to the bottom and then idling lets the layout settle before positions are
        // read.
        scroll.fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        int[] bar = new int[2];
        close.getLocationInWindow(bar);
        // Each row must be fully visible, with its visible height equal to its own height, and end
        // no lower than the close bar's top.
        for (int id : new int[]{R.id.rl_ptz_down, R.id.ptz_zoom}) {
            Rect seen = new Rect();
            View v = activity.findViewById(id);
            assertTrue(v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight() && seen.bottom <= bar[1]);
        }

        // Dragging the pad's knob down steers it; the controls do not scroll away under the finger.
        int scrolled = scroll.getScrollY();
        View knob = activity.findViewById(R.id.iv_rocker);
        int[] at = new int[2];
        knob.getLocationInWindow(at);
        float x = at[0] + knob.getWidth() / 2f, y = at[1] + knob.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Sent through the decor view so the ScrollView could intercept the drag. Two moves go
        // down by a quarter and then a third of the knob's height. An unchanged scrollY shows the
        // pad kept the gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + knob.getHeight() / 4f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + knob.getHeight() / 3f, 0));
        assertEquals(scrolled, scroll.getScrollY());
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + knob.getHeight() / 3f, 0));

        // Zoom shows its -/+ row under the pad; holding + zooms the camera in.
        activity.findViewById(R.id.ptz_zoom).performClick();
        View plus = activity.findViewById(R.id.iv_plus);
        waitFor(() -> plus.isShown() && plus.getHeight() > 0);
        scroll.fullScroll(View.FOCUS_DOWN);
        Rect seen = new Rect();
        waitFor(() -> plus.getGlobalVisibleRect(seen) && seen.height() == plus.getHeight());
        // Times continue from the earlier gesture's t. The press lasts 100 ms at local (1, 1).
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 1, 1, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 1, 1, 0));
        // Element 2 of channel 0's PTZ state must reach 1 after the + press.
        waitFor(() -> SimCameras.get(CAM).ptz(0)[2] == 1);
        // Zoom, Focus, Zoom: the Zoom tab is marked as the one shown, Focus not.
        activity.findViewById(R.id.ptz_focus).performClick();
        // Switching away to Focus and back to Zoom must leave only Zoom marked.
        activity.findViewById(R.id.ptz_zoom).performClick();
        waitFor(() -> plus.isShown());
        assertTrue(marked(activity.findViewById(R.id.ptz_zoom)));
        assertFalse(marked(activity.findViewById(R.id.ptz_focus)));
        waitFor(() -> activity.findViewById(R.id.iv_sound).isSelected()); // live sound is on by default

        // Full screen (the phone turned) keeps the PTZ row, without Watch and Cruise: the camera offers neither.
        Thread.sleep(700); // past the screen's 500 ms tap guard (wall clock)
        activity.findViewById(R.id.iv_show_fullScreen).performClick();
        // Switching to landscape qualifiers and then calling configurationChange delivers the turn
        // to the running activity.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        live.configurationChange();
        waitFor(() -> activity.findViewById(R.id.land_ptz_auto).isShown() && activity.findViewById(R.id.land_ptz_auto).getHeight() > 0);
        assertFalse(activity.findViewById(R.id.land_ptz_watch).isShown());
        assertFalse(activity.findViewById(R.id.land_ptz_cruise).isShown());
        // A camera with both (as its home row marks it, both on) has them there.
        live.pause().stop().destroy();
        // Watch support is set on the device and enabled on the camera after the first screen is
        // destroyed. The screen is then rebuilt from the same intent.
        FList.getInstance().getDeviceInfoById(CAM).isPtzWatchSupport = true;
        SimCameras.get(CAM).handle("PUT /PTZ/1/AdvanceConfig\r\n\r\n<PTZAdvance><WatchEnable>true</WatchEnable><CruiseEnable>true</CruiseEnable></PTZAdvance>");
        Activity again = Robolectric.buildActivity(LiveOrBackActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.layout_land_ptz_watch).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.layout_land_ptz_cruise).getVisibility() == View.VISIBLE);
    }

    /** Whether the tab's box shows a mark: it draws otherwise than in the plain enabled state. */
    private static boolean marked(View tab) {
        // Compares the drawable shown in the box's real state with the one shown in the plain
        // enabled state. jumpToCurrentState skips state transitions, so getCurrent reflects the
        // state at once. The real state is restored before returning. A drawable with no per-state
        // images returns itself both times, so it reads as unmarked.
        Drawable box = ((CompoundButton) tab).getButtonDrawable();
        box.jumpToCurrentState();
        Drawable shown = box.getCurrent();
        int[] state = box.getState();
        box.setState(new int[]{android.R.attr.state_enabled});
        box.jumpToCurrentState();
        Drawable plain = box.getCurrent();
        box.setState(state);
        return shown != plain;
    }

    @Test
    public void playbackRecordingShowsTheBlinkingDot() throws Exception {
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Playback is opened on channel "0", which is passed as a string.
        Intent intent = open(LiveOrBackActivity.class, CAM, "camera", 1).putExtra("isPlayBack", true).putExtra("channel", "0");
        // Set before the build so playback starts without waiting for the day's recording list.
        FList.getInstance().getDeviceInfoById(CAM).isFastPlayback = true; // playback starts before the day's list arrives
        Activity activity = Robolectric.buildActivity(LiveOrBackActivity.class, intent).setup().get();
        Monitor monitor = activity.findViewById(R.id.single_monitor);
        waitFor(() -> monitor.m_yuvDatas != null);
        waitFor(() -> activity.findViewById(R.id.iv_playback_sound_land).isSelected()); // playback sound is on by default
        // The clickable row and the sound icon inside it.
        View button = activity.findViewById(R.id.rl_playback_sound), sound = button.findViewById(R.id.iv_playback_sound);
        assertTrue(sound.isSelected());
        button.performClick();
        // One click turns playback sound off.
        waitFor(() -> !sound.isSelected());
        View record = activity.findViewById(R.id.rl_back_record);
        shown(record);
        record.performClick();
        // The recording row must become visible first; then its dot must be animating.
        waitFor(() -> activity.findViewById(R.id.linear_recording).getVisibility() == View.VISIBLE);
        assertTrue(animating(activity.findViewById(R.id.img_recording)));
    }

}
