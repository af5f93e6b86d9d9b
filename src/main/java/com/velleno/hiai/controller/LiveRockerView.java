/*
 * Turns touches on two joystick views, a portrait one and a movable landscape one, into pan and
 * tilt commands for the device. Both views share one listener and one set of direction flags, so
 * at most one of left, right, up or down is active at a time. Dragging reports direction changes:
 * getDirection stops whatever was moving and starts the new direction, and releasing stops it
 * again. A single tap sends one command with no status, and a tap on the centre opens the speed
 * dialog once a PTZ config has been set. Every command goes through action, which adds the
 * channel, speed and a duration.
 */
package com.velleno.hiai.controller;

import android.util.Log;
import android.view.View;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.helper.PtzCapManager;
import com.velleno.hiai.controller.ptz.LiveZoom;
import com.velleno.hiai.model.PTZDevCap;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.view.RockerView;

public class LiveRockerView extends BaseLiveController {

    /**
     * Direction words passed unchanged to ptzNormal.
     */
    public static String CMD_PTZ_LEFT = "left";
    public static String CMD_PTZ_RIGHT = "right";
    public static String CMD_PTZ_UP = "up";
    public static String CMD_PTZ_DOWN = "down";
    private RockerView rockerView;
    private RockerView rockerViewLand;
    private PTZCFG mPtz;
    /**
     * Marks the direction that has been started and not yet stopped; shared by both joystick
     * views.
     */
    private boolean isPtzLeft, isPtzRight, isPtzUp, isPtzDown;
    private View ivPtzLand;
    private RockerView.OnShakeListener mOnShakeListener = new RockerView.OnShakeListener() {
        @Override
        public void direction(RockerView.Direction direction) {
            getDirection(direction, this);
        }

        @Override
        public void onSingleClick(RockerView.Direction direction) {
            Log.e("tag", "dirction :" + direction.name());
            // Diagonals fold onto a single axis: down-left goes to left, up-right to right,
            // up-left to up and down-right to down.
            switch (direction) {
                case DIRECTION_DOWN_LEFT:
                case DIRECTION_LEFT:
                    action(CMD_PTZ_LEFT, null);
                    break;
                case DIRECTION_UP_RIGHT:
                case DIRECTION_RIGHT:
                    action(CMD_PTZ_RIGHT, null);
                    break;
                case DIRECTION_UP_LEFT:
                case DIRECTION_UP:
                    action(CMD_PTZ_UP, null);
                    break;
                case DIRECTION_DOWN_RIGHT:
                case DIRECTION_DOWN:
                    action(CMD_PTZ_DOWN, null);
                    break;
                case DIRECTION_CENTER:
                    // 打开手动调速菜单
                    if (mPtz != null) {
                        LiveZoom.LivePtzSpeed ptzSpeed = new LiveZoom.LivePtzSpeed(mRootView);
                        ptzSpeed.showPtzSpeedDialog(mPtz);
                    }
                    break;
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            // Sends a stop for each direction still marked active and clears its flag, so a later
            // drag in the same direction starts it again.
            if (isPtzLeft) {
                stop(CMD_PTZ_LEFT);
                isPtzLeft = false;
            }
            if (isPtzRight) {
                stop(CMD_PTZ_RIGHT);
                isPtzRight = false;
            }
            if (isPtzUp) {
                stop(CMD_PTZ_UP);
                isPtzUp = false;
            }
            if (isPtzDown) {
                stop(CMD_PTZ_DOWN);
                isPtzDown = false;
            }
        }
    };

    /**
     * PTZ能力缓存
     */
    private PTZDevCap mPtzCap = PtzCapManager.INSTANCE.getPtzCapFromCache(mDid);

    public LiveRockerView(View root) {
        super(root);
    }

    public void setPtz(PTZCFG ptz) {
        mPtz = ptz;
    }

    @Override
    protected void initView() {
        rockerView = findViewById(R.id.live_ptz_rocker);
        rockerViewLand = findViewById(R.id.land_rocker_view);
        ivPtzLand = findViewById(R.id.land_iv_ptz);
    }

    @Override
    public void initData() {
        // getDirection ignores a repeat of the direction already active, so only a change of
        // direction sends commands.
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, mOnShakeListener);
        // Only the landscape joystick is made movable, so that landscape can place it.
        rockerViewLand.setMove(true);
        rockerViewLand.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rockerViewLand.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, mOnShakeListener);
    }


    public void landscape() {
        // Runs after 200 ms and reads the icon's window position at that moment. x = icon x + 11
        // dp - 60 dp and y = icon y - 153 dp, so at a density of 2 the rocker lands 98 px left of
        // the icon and 306 px above it.
        rockerViewLand.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] position = new int[2];
                ivPtzLand.getLocationInWindow(position);
                int x = position[0] + ScreenUtils.dip2px(mContext,11) - ScreenUtils.dip2px(mContext,60);
                int y = position[1] - ScreenUtils.dip2px(mContext,153);
                rockerViewLand.moveRockerView(x, y);
            }
        },200);
    }

    private void getDirection(RockerView.Direction direction, RockerView.OnShakeListener listener) {
        Log.e("tag", "dirction :" + direction.name());
        switch (direction) {
            case DIRECTION_DOWN_LEFT:
            case DIRECTION_LEFT:
                // Calling onFinish first stops any other moving direction before the new start, so
                // switching from left to up sends stop left, then start up.
                if (!isPtzLeft) {
                    listener.onFinish();
                    start(CMD_PTZ_LEFT);
                    isPtzLeft = true;
                }
                break;
            case DIRECTION_UP_RIGHT:
            case DIRECTION_RIGHT:
                if (!isPtzRight) {
                    listener.onFinish();
                    start(CMD_PTZ_RIGHT);
                    isPtzRight = true;
                }
                break;
            case DIRECTION_UP_LEFT:
            case DIRECTION_UP:
                if (!isPtzUp) {
                    listener.onFinish();
                    start(CMD_PTZ_UP);
                    isPtzUp = true;
                }
                break;
            case DIRECTION_DOWN_RIGHT:
            case DIRECTION_DOWN:
                if (!isPtzDown) {
                    listener.onFinish();
                    start(CMD_PTZ_DOWN);
                    isPtzDown = true;
                }
                break;
        }
    }

    public void start(String s) {
        action(s, "start");
    }

    public void stop(String s) {
        action(s, "stop");
    }

    /**
     * All values are sent as strings; status is "start", "stop" or null for a single tap.
     */
    public void action(String direction, String status) {
        String channel = "" + mChannel;
        String speed = "" + getPtzSpeed();
        // The duration comes from the capability read from the cache when this object was built.
        String time = "" + getLastTime(mPtzCap);

        DevicesManage.getInstance().ptzNormal(mDid, channel, direction, speed, time, status);
    }

    // 云台支持单步时持续时间传0，否则传500毫秒
     public static int getLastTime(PTZDevCap ptzDevCap) {
        // A missing capability counts as no single-step support, which gives 500.
        if(ptzDevCap != null && ptzDevCap.OneStep) return 0;
        return 500;
    }

}
