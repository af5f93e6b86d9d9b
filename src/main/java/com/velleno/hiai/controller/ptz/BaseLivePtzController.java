/*
 * Sends pan-tilt-zoom commands for this controller's device and channel through the shared device
 * manager. Start and stop both go through the same action call with a fixed duration of 500, and
 * the channel, the current speed and the duration are each turned into strings before the call.
 */
package com.velleno.hiai.controller.ptz;

import android.view.View;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.controller.BaseLiveController;

public class BaseLivePtzController extends BaseLiveController {
    public BaseLivePtzController(View root) {
        super(root);
    }

    public void ptzStart(String cmd) {
        ptzAction(cmd, "start");
    }

    public void ptzStop(String cmd) {
        ptzAction(cmd, "stop");
    }

    public void ptzAction(String cmd, String action) {
        ptzAction(cmd, action, 500);
    }

    /**
     * Every numeric argument is passed as text, so channel 1, speed 5 and time 500 reach the
     * manager as "1", "5" and "500".
     */
    public void ptzAction(String cmd, String action, int time) {
        String chanel = "" + mChannel;
        String speed = "" + getPtzSpeed();
        String timeStr = "" + time;
        DevicesManage.getInstance().ptzNormal(mDid, chanel, cmd, speed, timeStr, action);
    }
}
