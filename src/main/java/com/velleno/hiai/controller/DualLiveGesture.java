/*
 * Turns touches on the two video monitors of the dual live screen into actions. The upper
 * monitor's detector maps a fling to a pan-tilt command sent through DevicesManage, while the
 * lower monitor's detector reacts only to taps. On both, a confirmed single tap hides the overlays
 * and notifies the registered listener, and a double tap is consumed without effect. The PTZ
 * capability is read from cache once in the constructor and used to pick the command duration.
 */
package com.velleno.hiai.controller;

import android.view.MotionEvent;
import android.view.View;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.core.widget.device.GestureDetector;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.helper.PtzCapManager;
import com.velleno.hiai.model.PTZDevCap;
import com.velleno.hiai.utils.AccessUtils;
import com.velleno.hiai.view.EasyMonitorView;

/**
 * 双向直播画面手势控制。
 * 支持单击隐藏浮层、滑动触发 PTZ、双击直接屏蔽。
 */
public class DualLiveGesture extends BaseLiveController {
    /**
     * Minimum travel in pixels along the dominant axis before a fling sends a PTZ command.
     */
    protected static final int FLING_MIN_DISTANCE = 20;
    /** 手势识别器。 */
    protected final GestureDetector mGestureDetector;
    /** 下方视频控件。 */
    Monitor mMonitorDown;
    GestureDetector mGestureDetectorDown;
    /**
     * ptz能力配置。
     */
    protected PTZDevCap mPtzCap;
    /**
     * 点击监视器监听器。
     */
    protected OnClickMonitorListener mListener;

    /**
     * 点击监视器监听器接口。
     */
    public interface OnClickMonitorListener {
        /**
         * 点击监视器回调。
         */
        void onMonitorClick();
    }

    /**
     * 手势识别回调类。
     * 单击/滑动/双击的处理策略入口。
     */
    private GestureDetector.SimpleOnGestureListener onGestureListenerDown = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            clickMonitor();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }
    };
    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return handlerFling(e1, e2);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            clickMonitor();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }
    };

    /**
     * 构造方法。
     */
    public DualLiveGesture(View rootView) {
        super(rootView);
        // The listener fields are initialized before the constructor body runs, so both detectors
        // receive non-null listeners.
        mGestureDetector = new GestureDetector(mContext, onGestureListener);
        mPtzCap = PtzCapManager.INSTANCE.getPtzCapFromCache(mDid);
        mGestureDetectorDown = new GestureDetector(mContext, onGestureListenerDown);
    }

    @Override
    protected void initView() {
        EasyMonitorView mMonitor1 = findViewById(R.id.live_monitor_view);
        EasyMonitorView mMonitor2 = findViewById(R.id.live_monitor_view_down);
        mMonitor = mMonitor1.getMonitor();
        mMonitorDown = mMonitor2.getMonitor();
    }

    @Override
    protected void initData() {
        mMonitor.setOnTouchListener((view, event) -> {
            return mGestureDetector.onTouchEvent(event);
        });
        mMonitorDown.setOnTouchListener((view, event) -> {
            return mGestureDetectorDown.onTouchEvent(event);
        });
    }

    /**
     * 处理滑动手势并触发对应 PTZ 命令。
     */
    public boolean handlerFling(MotionEvent e1, MotionEvent e2) {
        // While the renderer's m_rate is nonzero, the fling is swallowed without moving the
        // camera.
        if (mMonitor.glRenderer.m_rate != 0) {
            return true;
        }
        if (!AccessUtils.hasPtzAccess(mContext, mDeviceInfo)) {
            return true;
        }
        float oldY = e1.getY();
        float newY = e2.getY();
        float vy = newY - oldY;
        float oldX = e1.getX();
        float newX = e2.getX();
        float vx = newX - oldX;
        // The larger of the horizontal and vertical travel picks the axis; equal travel goes to
        // the vertical branch. Dragging toward positive x sends the left command: from x=100 to
        // x=150 with y changing by 10, vx=50 exceeds 20 and PTZ_LEFT is sent.
        if (Math.abs(vx) > Math.abs(vy)) {
            // left or right
            if (vx > FLING_MIN_DISTANCE) {
                action(LiveRockerView.CMD_PTZ_LEFT, null);
                showToast(R.string.ptzleft);
            } else if (vx < -FLING_MIN_DISTANCE) {
                action(LiveRockerView.CMD_PTZ_RIGHT, null);
                showToast(R.string.ptzright);
            }
        } else {
            // up or down
            if (vy > FLING_MIN_DISTANCE) {
                action(LiveRockerView.CMD_PTZ_UP, null);
                showToast(R.string.ptzup);
            } else if (vy < -FLING_MIN_DISTANCE) {
                action(LiveRockerView.CMD_PTZ_DOWN, null);
                showToast(R.string.ptzdown);
            }
        }

        // The fling is reported handled in every case, including the early returns.
        return true;
    }

    /**
     * 处理视频控件单击事件。
     * 用于隐藏所有浮层，告诉外部容器监视器被点击。
     */
    protected void clickMonitor() {
        // hideCover runs before the listener check, so overlays are hidden even when no listener
        // is set.
        hideCover();
        if (mListener != null) {
            mListener.onMonitorClick();
        }
    }

    /**
     * 执行 PTZ 命令。
     */
    public void action(String cmd, String value) {
        // Channel, speed and duration are passed as strings; the duration comes from
        // LiveRockerView using the cached PTZ capability, and value is forwarded unchanged.
        String mChannelTemp = mChannel + "";
        String mPTZSpeedTemp = getPtzSpeed() + "";
        String mLastTimeTemp = LiveRockerView.getLastTime(mPtzCap) + "";
        DevicesManage.getInstance().ptzNormal(mDid, mChannelTemp, cmd, mPTZSpeedTemp, mLastTimeTemp,value);
    }

    /**
     * 设置点击监听器。
     */
    public void setOnClickMonitorListener(OnClickMonitorListener listener) {
        this.mListener = listener;
    }
}
