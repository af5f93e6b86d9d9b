/*
 * Lays out two monitor views of one device on a dual-channel live screen. In portrait they stack
 * at equal height. In landscape one fills the screen and the other becomes a draggable inset that
 * starts in the top-right corner. Gesture detectors on both monitors handle taps, drags and
 * flings. A landscape tap on the small view, the change button or muzzleDragFinish swaps the two
 * channels by re-registering each Monitor's AV listener with DevicesManage. isReverse records
 * whether the channels are swapped, so that portrait() can swap them back. Callers set the
 * listeners and call landscape() or portrait() when the orientation changes.
 */
package com.velleno.hiai.controller.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.DualLiveMuzzleController;
import com.velleno.hiai.controller.LiveCodeRate;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.view.EasyMonitorView;

public class OverlayViewHelper {

    private final static String TAG = "OverlayViewHelper";
    private View live_monitor_border;
    private ImageView iv_live_monitor_close;
    private TextView live_monitor_view_down_name;
    private TextView live_monitor_view_name;
    private ImageView iv_live_monitor_change;
    private View rlLand;
    private View mRootView;
    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Current top-left of the small view in landscape, in pixels; initSmallViewParams sets it and
     * moveSmall updates it.
     */
    private int mSmallLeft;
    private int mSmallTop;
    /**
     * Position captured at the drag's touch-down, the fixed base that moveSmall adds scroll
     * offsets to.
     */
    private int mDragStartLeft;
    private int mDragStartTop;
    /**
     * Size of the small view as laid out by initSmallViewParams, used to keep its far edges on
     * screen while dragging.
     */
    private int mSmallWidth;
    private int mSmallHeight;
    private GestureDetector mGestureDetectorSmall;
    private boolean isLandscape;
    /**
     * Toggled by every channel swap, so it is true while the two views show each other's channels.
     */
    private   boolean isReverse;
    /**
     * Divisor of the screen width that gives the small view's landscape width.
     */
    private int mRate = 3;
    private EasyMonitorView mViewLarge;
    private EasyMonitorView mViewSmall;
    private Monitor mMonitorLarge;
    private Monitor mMonitorSmall;
    private final String mDid;
    /**
     * Height of the upper view read once at construction, which needs it already measured, and
     * restored to both views in portrait.
     */
    private int mInitHeight;
    private OnMonitorClickListener mListener;
    private GestureDetector mGestureDetectorLarge;
    private DualLiveMuzzleController dualLiveMuzzleController;
    private OnViewChangeListener onViewChangeListener;

    public OverlayViewHelper(EasyMonitorView viewUp, EasyMonitorView viewDown, View rootView) {
        mRootView = rootView;
        mViewLarge = viewUp;
        mViewSmall = viewDown;
        // The landscape controls, border, close and change buttons and both name labels must exist
        // in rootView, because each lookup is used later without a null check.
        rlLand = rootView.findViewById(R.id.layout_live_landscape);
        live_monitor_border = rootView.findViewById(R.id.live_monitor_border);
        iv_live_monitor_close = rootView.findViewById(R.id.iv_live_monitor_close);
        live_monitor_view_down_name = rootView.findViewById(R.id.live_monitor_view_down_name);
        live_monitor_view_name = rootView.findViewById(R.id.live_monitor_view_name);
        iv_live_monitor_change = rootView.findViewById(R.id.iv_live_monitor_change);
        iv_live_monitor_change.setVisibility(View.VISIBLE);
        mMonitorLarge = mViewLarge.getMonitor();
        mMonitorSmall = mViewSmall.getMonitor();
        // Both monitors belong to one device, so the large monitor's id serves for every listener
        // swap.
        mDid = mMonitorLarge.getDID();
        mContext = mViewLarge.getContext();
        // Screen size is read once here and bounds every later drag.
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        mInitHeight = viewUp.getHeight();
        initGestureDetector();
    }

    private void initGestureDetector() {

        mGestureDetectorSmall = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Scroll offsets are measured from the first touch, so the start position is saved
                // here to give them a fixed base.
                mDragStartLeft = mSmallLeft;
                mDragStartTop = mSmallTop;
                return super.onDown(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // In landscape a tap on the small view swaps the channels; in portrait it acts
                // like a tap on the large view.
                if (isLandscape) {
                    resetZoom();
                    switchMonitorData();
                    isReverse  = !isReverse;
                } else {
                    if (mListener != null) {
                        mListener.onMonitorClick();
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isLandscape) {
                    // The small view is dragged only in landscape; in portrait, returning false
                    // leaves the scroll unhandled.
                    moveSmall(e1, e2);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps on the small view are consumed with no action.
                return true;
            }
        });

        mGestureDetectorLarge = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onMonitorClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // In portrait the large view reports double taps as unhandled; in landscape they
                // are consumed.
                if (!isLandscape) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are passed to the listener, whose answer becomes the detector's result;
                // without a listener they are consumed.
                LogUtils.e(TAG, "onFling -> e2.getX(): " + e2.getX() + ", e2.getY(): " + e2.getY());

                if (mListener != null) {
                    return mListener.onMonitorFling(e1, e2);
                }

                return true;
            }
        });
    }

    /**
     * Toggles the landscape control layout, and only while in landscape.
     */
    private void showLandControl() {
        if (isLandscape) {
            boolean isVisible = rlLand.getVisibility() == View.VISIBLE;
            UIUtils.setVisibility(rlLand, !isVisible);
        }
    }

    /**
     * Both monitors are unregistered from their old channels before either is registered on the
     * other's, and each Monitor's own channel field is swapped too; large on 0 and small on 1 end
     * as large on 1 and small on 0.
     */
    private void switchMonitorData() {
        int chnLarge = mMonitorLarge.mchannel;
        int chnSmall = mMonitorSmall.mchannel;

        DevicesManage.getInstance().unregAVListener(mDid, chnLarge, mMonitorLarge);
        DevicesManage.getInstance().unregAVListener(mDid, chnSmall, mMonitorSmall);
        mMonitorLarge.setMchannel(chnSmall);
        mMonitorSmall.setMchannel(chnLarge);
        DevicesManage.getInstance().regAVListener(mDid, chnSmall, mMonitorLarge);
        DevicesManage.getInstance().regAVListener(mDid, chnLarge, mMonitorSmall);

        if (onViewChangeListener != null) {
            onViewChangeListener.onViewChange();
        }

        // chnLarge is the large view's channel before the swap: 0 sets the label to
        // panoramic_gun_machine and tells the muzzle controller true, and any other value sets
        // tracking_ball_machine and false.
        if (chnLarge == 0) {
            live_monitor_view_name.setText(R.string.panoramic_gun_machine);
            if (dualLiveMuzzleController != null) {
                dualLiveMuzzleController.setLandscapeMuzzle(true);
            }
        } else {
            live_monitor_view_name.setText(R.string.tracking_ball_machine);
            if (dualLiveMuzzleController != null) {
                dualLiveMuzzleController.setLandscapeMuzzle(false);
            }
        }
    }

    /**
     * Builds a LiveCodeRate for each view and applies the code rate.
     */
    private void showCodeRate() {
        LiveCodeRate dualLiveCodeRate = new LiveCodeRate(mRootView, mViewSmall);
        dualLiveCodeRate.init();
        dualLiveCodeRate.setCodeRate();
        new LiveCodeRate(mRootView, mViewLarge).init();
        dualLiveCodeRate.setCodeRate();
    }

    private void moveSmall(MotionEvent e1, MotionEvent e2) {
        // e2 minus e1 is the offset from the drag's first touch, applied to the position at drag
        // start and truncated to int.
        mSmallLeft = mDragStartLeft + (int) (e2.getX() - e1.getX());
        mSmallTop = mDragStartTop + (int) (e2.getY() - e1.getY());

        // Keeps the small view fully on screen: on a 1080 px wide screen a 360 px view keeps its
        // left edge within 0 to 720.
        mSmallLeft = Math.max(mSmallLeft, 0);
        mSmallLeft = Math.min(mSmallLeft, mScreenWidth - mSmallWidth);

        mSmallTop = Math.max(mSmallTop, 0);
        mSmallTop = Math.min(mSmallTop, mScreenHeight - mSmallHeight);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewSmall.getLayoutParams();
        // The top and right alignment rules from initSmallViewParams would pin the view to the
        // corner and cancel the margins, so they are removed before the margins are set.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = mSmallTop;
        layoutParams.leftMargin = mSmallLeft;
        mViewSmall.setLayoutParams(layoutParams);
    }

    public void landscape() {
        isLandscape = true;
        // Starts landscape with the swap flag cleared; later swaps in landscape toggle it.
        isReverse  = false;

        // Every later cast to RelativeLayout.LayoutParams depends on this check; when it fails the
        // layout is left unchanged.
        if (!(mViewLarge.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            LogUtils.e(TAG, "View的父控件必须为RelativeLayout");
            return;
        }

        initLargeViewParams(mViewLarge);
        initSmallViewParams(mViewSmall);
        mViewLarge.showCodeRate(true);
        mViewSmall.showCodeRate(true);
        live_monitor_border.setVisibility(View.VISIBLE);
        // Close hides the small view, its monitor, the border and the close button, leaving only
        // the large view.
        iv_live_monitor_close.setOnClickListener(view -> {
            mViewSmall.setVisibility(View.GONE);
            mMonitorSmall.setVisibility(View.GONE);
            live_monitor_border.setVisibility(View.GONE);
            iv_live_monitor_close.setVisibility(View.GONE);
        });
        // Change shows the small view again and swaps the channels, so it works after close as
        // well.
        iv_live_monitor_change.setOnClickListener(view -> {
            live_monitor_border.setVisibility(View.VISIBLE);
            mMonitorSmall.setVisibility(View.VISIBLE);
            mViewSmall.setVisibility(View.VISIBLE);
            mViewSmall.showCodeRate(true);
            switchMonitorData();
            isReverse  = !isReverse;
        });
        live_monitor_view_down_name.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) live_monitor_view_name.getLayoutParams();
        // The label gets a 40 dp left and 24 dp top margin in landscape; portrait sets 20 dp and
        // 20 dp.
        layoutParams.setMargins(ScreenUtils.dip2px(mContext, 40), ScreenUtils.dip2px(mContext, 24), 0, 0);
        live_monitor_view_name.setText(R.string.tracking_ball_machine);
        resetZoom();

        // Zoom is turned off on both monitors in landscape and their touches go to the gesture
        // detectors; portrait turns zoom back on.
        mMonitorLarge.support_zoom = false;
        mMonitorLarge.setOnTouchListener((view, event) -> mGestureDetectorLarge.onTouchEvent(event));
        mMonitorSmall.support_zoom = false;
        mMonitorSmall.setOnTouchListener((view, event) -> mGestureDetectorSmall.onTouchEvent(event));
    }

    private void resetZoom() {
        mMonitorLarge.setZoomOut();
        mMonitorSmall.setZoomOut();
    }

    public void portrait() {
        isLandscape = false;
        mViewLarge.showCodeRate(true);
        mViewSmall.showCodeRate(true);

        // 单枪机、横屏切纵屏时 此时两个通道都是 0，实际处于不同的球机和枪机，都允许双击放大缩小
        mMonitorLarge.support_zoom = true;
        mMonitorSmall.support_zoom = true;
        // Undoes a landscape swap so that each view shows its original channel again; after two
        // swaps the flag is false and nothing is switched.
        if(isReverse){
            switchMonitorData();
        }
        resetZoom();
        // The small view may have been closed in landscape, so it is shown again.
        mViewSmall.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewLarge.getLayoutParams();
        // Both views take the initial height and the lower one is offset by it, so they stack:
        // with mInitHeight 600 the small view starts at top 600.
        params.height = mInitHeight;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mViewLarge.setLayoutParams(params);

        RelativeLayout.LayoutParams smallParams = (RelativeLayout.LayoutParams) mViewSmall.getLayoutParams();
        smallParams.height = mInitHeight;
        smallParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        smallParams.topMargin = mInitHeight;
        // Clears any leftover offset from a landscape drag.
        smallParams.leftMargin = 0;
        mViewSmall.setLayoutParams(smallParams);

        live_monitor_border.setVisibility(View.GONE);
        iv_live_monitor_close.setVisibility(View.GONE);
        mMonitorSmall.setVisibility(View.VISIBLE);
        live_monitor_view_down_name.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) live_monitor_view_name.getLayoutParams();
        layoutParams.setMargins(ScreenUtils.dip2px(mContext, 20), ScreenUtils.dip2px(mContext, 20), 0, 0);
        live_monitor_view_name.setText(R.string.tracking_ball_machine);
    }

    private void initSmallViewParams(View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The width is the screen width over mRate and the height keeps 16:9, so a 1920 px screen
        // gives 640 by 360.
        int smallWidth = mScreenWidth / mRate;
        int smallHeight = smallWidth * 9 / 16;
        layoutParams.height = smallHeight;
        layoutParams.width = smallWidth;
        layoutParams.topMargin = 0;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        view.setLayoutParams(layoutParams);

        LogUtils.e(TAG, "params.height: " + layoutParams.height + ", params.width: " + layoutParams.width);
        mSmallWidth = layoutParams.width;
        mSmallHeight = layoutParams.height;
        // The tracked position matches the top-right alignment, so the first drag starts from
        // where the view actually appears.
        mSmallLeft = mScreenWidth - mSmallWidth;
        mSmallTop = 0;
        LogUtils.e(TAG, "mSmallLeft: " + mSmallLeft + ", mSmallTop: " + mSmallTop);
    }

    private void initLargeViewParams(View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The large view fills its parent in landscape; portrait restores mInitHeight.
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    public void setOnMonitorClickListener(OnMonitorClickListener listener) {
        mListener = listener;
    }

    public void setDualLiveMuzzleController(DualLiveMuzzleController dualLiveMuzzleController) {
        this.dualLiveMuzzleController = dualLiveMuzzleController;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public interface OnMonitorClickListener {

        void onMonitorClick();

        boolean onMonitorFling(MotionEvent e1, MotionEvent e2);
    }

    /**
     * Performs the same reset and swap as a landscape tap on the small view, started from outside
     * this helper.
     */
    public void muzzleDragFinish() {
        resetZoom();
        switchMonitorData();
        isReverse  = !isReverse;
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }

    public interface OnViewChangeListener {
        void onViewChange();
    }
}
