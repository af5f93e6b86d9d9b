/*
 * Hosts two playback Monitor views from an inflated layout and arranges them for the screen
 * orientation. portrait stacks the two containers as equal bands with zoom on; landscape makes the
 * first fill the view and shrinks the second into a draggable 16:9 inset at the top right. In
 * landscape each monitor's touches go to a gesture detector: a double tap on the inset swaps the
 * two channels through DevicesManage, a drag moves it within the screen, and a single tap on the
 * large monitor goes to the callback. isReverse records a swap so portrait can undo it.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.utils.ScreenUtils;

public class PlaybackMonitor extends RelativeLayout {
    private GestureDetector mGestureDetectorSmall;
    private GestureDetector mGestureDetectorLarge;
    private Context mContext;
    private Monitor monitorFirst;
    private boolean isLandscape;
    private boolean isReverse;
    private RelativeLayout rlFirst;
    private RelativeLayout rlSecond;
    private Monitor monitorSecond;
    private static final String TAG = "PlaybackMonitor";
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Inset size, set by landscape and used by moveSmall to keep the inset on screen.
     */
    private int mSmallWidth;
    private int mSmallHeight;
    /**
     * Divisor of the screen width for the inset width in landscape: 3 gives a third of the screen.
     */
    private int mRate = 3;
    private OnPlaybackMonitorCallback callback;

    public void setCallback(OnPlaybackMonitorCallback callback) {
        this.callback = callback;
    }

    public PlaybackMonitor(Context context) {
        this(context, null);
    }

    public PlaybackMonitor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackMonitor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public interface OnPlaybackMonitorCallback {
        void onSingleTapUp();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_playback_monitor, this, true);
        rlFirst = view.findViewById(R.id.rl_first);
        rlSecond = view.findViewById(R.id.rl_second);
        monitorFirst = view.findViewById(R.id.monitor_first);
        monitorSecond = view.findViewById(R.id.monitor_second);
        // Puts the second monitor's surface above the first, since the landscape inset overlaps
        // it.
        monitorSecond.setZOrderMediaOverlay(true);
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        initGestureDetector();
    }


    public Monitor getMonitorFirst() {
        return monitorFirst;
    }

    public Monitor getMonitorSecond() {
        return monitorSecond;
    }

    private void initGestureDetector() {
        mGestureDetectorSmall = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps swap channels only in landscape; isReverse flips on each swap, so an
                // odd number of swaps is undone by portrait.
                if (!isLandscape) {
                    return false;
                }
                switchMonitorData();
                isReverse = !isReverse;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                if (!isLandscape) {
                    return false;
                }
                moveSmall(downEvent, moveEvent);
                return true;
            }
        });

        mGestureDetectorLarge = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isLandscape) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!isLandscape) {
                    return false;
                }
                if (callback != null) {
                    callback.onSingleTapUp();
                }
                return true;
            }
        });
    }

    private void switchMonitorData() {
        // Both listeners are removed under their current channels before the swap and registered
        // under the swapped ones, so each monitor gets the other's stream; both calls use the
        // first monitor's DID.
        int channel1 = monitorFirst.mchannel;
        int channel2 = monitorSecond.mchannel;
        DevicesManage.getInstance().unregAVListener(monitorFirst.DID, channel1, monitorFirst);
        DevicesManage.getInstance().unregAVListener(monitorFirst.DID, channel2, monitorSecond);
        monitorFirst.setMchannel(channel2);
        monitorSecond.setMchannel(channel1);
        DevicesManage.getInstance().regAVListener(monitorFirst.DID, channel2, monitorFirst);
        DevicesManage.getInstance().regAVListener(monitorFirst.DID, channel1, monitorSecond);
        monitorFirst.setZoomOut();
        monitorSecond.setZoomOut();
    }

    private void moveSmall(MotionEvent downEvent, MotionEvent moveEvent) {
        // The gap between the press point and the current point, in the inset's own coordinates,
        // is used as the step to move.
        int offsetX = (int) (moveEvent.getX() - downEvent.getX());
        int offsetY = (int) (moveEvent.getY() - downEvent.getY());
        int left = rlSecond.getLeft();
        int top = rlSecond.getTop();
        // r is the proposed new left edge, kept within 0 to screen width minus inset width: with a
        // 1920 screen and a 640 inset at left 1280, a step of +100 gives r = 1380, so the step
        // becomes 0.
        int r = left + offsetX;
        if (r < 0) {
            offsetX = -left;
        } else {
            if (r > mScreenWidth - mSmallWidth) {
                offsetX = mScreenWidth - mSmallWidth - left;
            }
        }

        // The top edge is kept in range the same way against the inset height; on a 1080-high
        // screen with a 360-high inset, the top stays within 0 to 720.
        int tp = top + offsetY;
        if (tp < 0) {
            offsetY = -top;
        } else {
            if (tp > mScreenHeight - mSmallHeight) {
                offsetY = mScreenHeight - mSmallHeight - top;
            }
        }
        rlSecond.offsetLeftAndRight(offsetX);
        rlSecond.offsetTopAndBottom(offsetY);
    }

    public void landscape() {
        // The screen size is read again because rotation changes it.
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        isLandscape = true;
        RelativeLayout.LayoutParams fLp = (RelativeLayout.LayoutParams) rlFirst.getLayoutParams();
        fLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlFirst.setLayoutParams(fLp);

        RelativeLayout.LayoutParams sLp = (RelativeLayout.LayoutParams) rlSecond.getLayoutParams();
        // For a 1920-wide screen, w is 640 and the height is 640 * 9 / 16 = 360, and a left margin
        // of 1280 puts the inset against the right edge.
        int w = mScreenWidth / mRate;
        sLp.height = w * 9 / 16;
        sLp.width = w;
        sLp.topMargin = 0;
        sLp.leftMargin = mScreenWidth - w;
        rlSecond.setLayoutParams(sLp);

        mSmallWidth = sLp.width;
        mSmallHeight = sLp.height;

        monitorFirst.support_zoom = false;
        // Touch listeners are set only here; portrait leaves them in place, but every overridden
        // handler returns false there since isLandscape is false.
        monitorFirst.setOnTouchListener((view, motionEvent) -> mGestureDetectorLarge.onTouchEvent(motionEvent));
        monitorSecond.support_zoom = false;
        monitorSecond.setOnTouchListener((view, motionEvent) -> mGestureDetectorSmall.onTouchEvent(motionEvent));
    }

    public void portrait() {
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        isLandscape = false;
        monitorFirst.support_zoom = true;
        monitorSecond.support_zoom = true;
        // A swap made in landscape is undone before going back to the stacked layout.
        if (isReverse) {
            switchMonitorData();
            isReverse = false;
        }

        // Half the screen height is used unless it is under 175 dip; then 175 dip is taken from
        // the full height instead, and the result is halved for each monitor. At 2000 px and
        // density 3, 1000 is at least 525, so each gets 500; at 800 px, 800 - 525 = 275, so each
        // gets 137.
        int height = mScreenHeight / 2;
        if (height < ScreenUtils.dip2px(mContext, 175)) {
            height = mScreenHeight - ScreenUtils.dip2px(mContext, 175);
        }

        height /= 2;
        RelativeLayout.LayoutParams fLp = (RelativeLayout.LayoutParams) rlFirst.getLayoutParams();
        fLp.height = height;
        fLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlFirst.setLayoutParams(fLp);

        RelativeLayout.LayoutParams sLp = (RelativeLayout.LayoutParams) rlSecond.getLayoutParams();
        sLp.height = height;
        sLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Setting the second container's top margin to the shared height stacks it right below the
        // first.
        sLp.topMargin = sLp.height;
        sLp.leftMargin = 0;
        rlSecond.setLayoutParams(sLp);
    }
}
