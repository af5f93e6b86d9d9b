package com.velleno.hiai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velleno.hiai.R;
import com.velleno.hiai.kotlin.activity.addDevice.AddDeviceFailedActivity;
import com.velleno.hiai.kotlin.activity.resetDevice.ResetDeviceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens that many jobs pass through: those holding a pull-to-refresh layout, and the title bars. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @BeforeClass
    public static void startHosts() {
        StartSupport.startHosts();
    }

    @Test
    public void resetGuideWithRefreshLayoutOpensFromAddFailed() throws Exception {
        Activity failed = StartSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AddDeviceFailedActivity.class));
        failed.findViewById(R.id.tv_reset).performClick();
        Intent next = StartSupport.nextStarted();
        assertEquals(ResetDeviceActivity.class.getName(), next.getComponent().getClassName());
        Activity reset = StartSupport.launch(next);
        StartSupport.idle(1);
        assertFalse(reset.isFinishing());
        View refresh = findRefreshLayout(reset.getWindow().getDecorView());
        assertTrue(refresh.isAttachedToWindow());
    }

    private static View findRefreshLayout(View v) {
        if (v instanceof SmartRefreshLayout) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findRefreshLayout(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
