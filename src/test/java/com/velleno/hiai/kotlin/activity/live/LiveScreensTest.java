package com.velleno.hiai.kotlin.activity.live;

import static com.velleno.hiai.kotlin.activity.AddDeviceByHandTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;


/** Issue 16: the live and playback screens open from their callers with their controls laid out, and talk and recording show their animations. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class LiveScreensTest {
    private static final String DUAL = "TSTDUA-000016-ABCDE";
    private static final String CAM = "TSTLIV-000016-ABCDE";

    @After
    public void tearDown() {
        SimCameras.remove(DUAL);
        SimCameras.remove(CAM);
    }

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
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(permissions);
    }

    private static void shown(View v) {
        assertEquals(View.VISIBLE, v.getVisibility());
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
    }

    private static boolean animating(ImageView v) {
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
        assertTrue(activity.getBinding().vpDualLiveControl.getAdapter().getCount() > 0);
        shown(activity.getBinding().tvQuality);

        View talk = activity.getBinding().ivLiveSpeak;
        shown(talk);
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup monitors = activity.getBinding().layoutLiveMonitor;
        ImageView anim = (ImageView) monitors.getChildAt(monitors.getChildCount() - 1);
        assertTrue(animating(anim));
    }

    @Test
    public void dualPlaybackOpensWithPlayersAndTimeLine() throws Exception {
        Activity activity = Robolectric.buildActivity(DualPlaybackActivity.class,
                open(DualPlaybackActivity.class, DUAL, "dual", 2)).setup().get();
        waitFor(() -> activity.findViewById(R.id.time_line_view).getHeight() > 0);
        shown(activity.findViewById(R.id.rl_monitor_content));
        shown(activity.findViewById(R.id.img_play));
        shown(activity.findViewById(R.id.tv_day));
    }

    @Test
    public void portraitPtzPadAndItsRowsScrollIntoViewAboveTheCloseBar() throws Exception {
        Intent intent = open(LiveOrBackActivity.class, CAM, "camera", 1);
        FList.getInstance().getDeviceInfoById(CAM).setStatus(1);
        Activity activity = Robolectric.buildActivity(LiveOrBackActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(14000) != null && ((Monitor) activity.findViewById(14000)).m_yuvDatas != null);
        activity.findViewById(R.id.rl_ptz).performClick();
        View close = activity.findViewById(R.id.ll_ptz_nvr);
        waitFor(() -> activity.findViewById(R.id.ptz_control_bar).isShown() && close.isShown());
        ScrollView scroll = activity.findViewById(R.id.sv_live_controls);
        scroll.fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        int[] bar = new int[2];
        close.getLocationInWindow(bar);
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
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + knob.getHeight() / 4f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + knob.getHeight() / 3f, 0));
        assertEquals(scrolled, scroll.getScrollY());
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + knob.getHeight() / 3f, 0));
    }

    @Test
    public void playbackRecordingShowsTheBlinkingDot() throws Exception {
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = open(LiveOrBackActivity.class, CAM, "camera", 1).putExtra("isPlayBack", true).putExtra("channel", "0");
        Activity activity = Robolectric.buildActivity(LiveOrBackActivity.class, intent).setup().get();
        Monitor monitor = activity.findViewById(R.id.single_monitor);
        waitFor(() -> monitor.m_yuvDatas != null);
        View record = activity.findViewById(R.id.rl_back_record);
        shown(record);
        record.performClick();
        waitFor(() -> activity.findViewById(R.id.linear_recording).getVisibility() == View.VISIBLE);
        assertTrue(animating(activity.findViewById(R.id.img_recording)));
    }

}
