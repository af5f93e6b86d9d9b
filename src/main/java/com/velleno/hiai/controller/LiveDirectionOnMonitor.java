/*
 * Places four pan/tilt arrow buttons over the monitor area and sends start and stop commands while
 * an arrow is held. When an arrow's touch begins, any direction already running is stopped, its
 * own direction is started, and its flag is set. When the touch ends, every running direction is
 * stopped. The four flags are shared state that keeps at most one direction active and prevent
 * repeated touch-start callbacks from resending a start. Each command carries the channel, the PTZ
 * speed and a time value read from the cached PTZ capability.
 */
package com.velleno.hiai.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.helper.PtzCapManager;
import com.velleno.hiai.controller.helper.PtzTouchWrapper;
import com.velleno.hiai.model.PTZDevCap;
import com.velleno.hiai.utils.UIUtils;

public class LiveDirectionOnMonitor extends BaseLiveController {
    /**
     * This is set after the base constructor returns, so it reads the mDid that constructor set.
     * The cache lookup happens once per instance.
     */
    protected final PTZDevCap mPtzCap = PtzCapManager.INSTANCE.getPtzCapFromCache(mDid);
    protected ViewGroup vgMonitor, layoutDirection;
    protected ImageView ivLeft, ivRight, ivUp, ivDown;
    protected boolean isPtzLeft, isPtzRight, isPtzUp, isPtzDown;

    public LiveDirectionOnMonitor(View root) {
        super(root);
    }

    @Override
    protected void initView() {
        vgMonitor = getVgMonitor();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With attachToRoot set to true, inflate returns vgMonitor itself, so the lookups below
        // search the whole monitor group.
        View vRoot = inflater.inflate(R.layout.layout_ptz_direction_on_monitor, vgMonitor, true);
        layoutDirection = vRoot.findViewById(R.id.layout_ptz_direction_on_monitor);
        ivLeft = vRoot.findViewById(R.id.iv_ptz_left);
        ivRight = vRoot.findViewById(R.id.iv_ptz_right);
        ivUp = vRoot.findViewById(R.id.iv_ptz_up);
        ivDown = vRoot.findViewById(R.id.iv_ptz_down);
    }

    /**
     * A subclass can override this to place the arrows over a different container.
     */
    protected ViewGroup getVgMonitor() {
        return findViewById(R.id.layout_live_monitor);
    }

    public void show(boolean show) {
        UIUtils.setVisibility(layoutDirection, show);
    }

    @Override
    public void initData() {
        new PtzTouchWrapper(ivLeft).setPtzTouchCallback(new PtzTouchWrapper.OnPtzTouchCallback() {
            @Override
            public void onStart() {
                // The flag check stops a held arrow from sending another start on repeated onStart
                // calls.
                if (!isPtzLeft) {
                    // Any other running direction is stopped before this one starts, so two
                    // directions never run at once.
                    stopPtz();
                    start(LiveRockerView.CMD_PTZ_LEFT);
                    isPtzLeft = true;
                }
            }

            @Override
            public void onStop() {
                stopPtz();
            }
        });

        new PtzTouchWrapper(ivRight).setPtzTouchCallback(new PtzTouchWrapper.OnPtzTouchCallback() {
            @Override
            public void onStart() {
                if (!isPtzRight) {
                    stopPtz();
                    start(LiveRockerView.CMD_PTZ_RIGHT);
                    isPtzRight = true;
                }
            }

            @Override
            public void onStop() {
                stopPtz();
            }
        });

        new PtzTouchWrapper(ivUp).setPtzTouchCallback(new PtzTouchWrapper.OnPtzTouchCallback() {
            @Override
            public void onStart() {
                if (!isPtzUp) {
                    stopPtz();
                    start(LiveRockerView.CMD_PTZ_UP);
                    isPtzUp = true;
                }
            }

            @Override
            public void onStop() {
                stopPtz();
            }
        });

        new PtzTouchWrapper(ivDown).setPtzTouchCallback(new PtzTouchWrapper.OnPtzTouchCallback() {
            @Override
            public void onStart() {
                if (!isPtzDown) {
                    stopPtz();
                    start(LiveRockerView.CMD_PTZ_DOWN);
                    isPtzDown = true;
                }
            }

            @Override
            public void onStop() {
                stopPtz();
            }
        });
    }

    /**
     * Only flagged directions receive a stop, and each flag is cleared. A call with nothing
     * flagged sends no command.
     */
    private void stopPtz() {
        if (isPtzLeft) {
            stop(LiveRockerView.CMD_PTZ_LEFT);
            isPtzLeft = false;
        }

        if (isPtzRight) {
            stop(LiveRockerView.CMD_PTZ_RIGHT);
            isPtzRight = false;
        }

        if (isPtzUp) {
            stop(LiveRockerView.CMD_PTZ_UP);
            isPtzUp = false;
        }

        if (isPtzDown) {
            stop(LiveRockerView.CMD_PTZ_DOWN);
            isPtzDown = false;
        }
    }

    public void start(String type) {
        action(type, "start");
    }

    public void stop(String type) {
        action(type, "stop");
    }

    public void action(String type, String method) {
        // Every value is sent as a string. The speed comes from getPtzSpeed.
        String channel = "" + mChannel;
        String speed = "" + getPtzSpeed();
        // The time value comes from the cached PTZ capability through LiveRockerView.getLastTime.
        String time = "" + LiveRockerView.getLastTime(mPtzCap);
        DevicesManage.getInstance().ptzNormal(mDid, channel, type, speed, time, method);
    }

}
