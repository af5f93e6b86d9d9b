/*
 * Provides the scene-memory popup and two dual-view PTZ variants. LiveSceneMemoryPopup sizes its
 * content to 56.7% of the screen height and runs a LiveSceneMemory controller on it. It shows an
 * on-monitor direction overlay while open and hides the overlay on dismiss. DualLivePtzMorePopup
 * hosts the same extra controls as the single view but matches the height of the dual PTZ panel.
 * DualLivePtz extends LiveZoom.LivePtz with a relocation button and lifts the panel when its
 * content is taller than the bottom area; it also returns the dual popups from its builder hooks.
 */
package com.velleno.hiai.controller.ptz;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPeopleDetect;
import com.velleno.hiai.controller.DualLiveSceneMemoryPopup;
import com.velleno.hiai.controller.LiveDirectionOnMonitor;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.utils.CustomDialog;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.p6slite.lib.cmd.callback.ResponseStatusCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

public class LiveSceneMemoryPopup extends BasePopupWindow {
    /**
     * Created the first time showPtzDirection runs and reused after that.
     */
    protected LiveDirectionOnMonitor mLiveDirectionOnMonitor;
    protected View mRootView;

    public LiveSceneMemoryPopup(View root) {
        super(root.getContext(), root);
        mRootView = root;
    }

    @Override
    protected void initData() {
        showBaseTitle(View.GONE);
        setLayoutParams(mContent.findViewById(R.id.scene_memory_layout));
        hidelBtn();
        new LiveSceneMemory(mRootView, mContent, this).init();
    }

    public static int getWindowHeight(Context context) {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.567);
    }

    protected void setLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getWindowHeight(mContext);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.bg_top_corner_18dp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popwindow_scene_memory;
    }

    /**
     * The direction overlay is shown after the popup itself.
     */
    @Override
    public void show() {
        super.show();
        showPtzDirection(true);
    }

    @Override
    protected void onDismissPopup() {
        super.onDismissPopup();
        showPtzDirection(false);
    }


    /**
     * Creates and initialises the overlay on first use, so show and dismiss can call this in
     * either order.
     */
    protected void showPtzDirection(boolean isShow) {
        if (mLiveDirectionOnMonitor == null) {
            mLiveDirectionOnMonitor = new LiveDirectionOnMonitor(mRootView);
            mLiveDirectionOnMonitor.init();
        }
        mLiveDirectionOnMonitor.show(isShow);
    }

    public static class DualLivePtzMorePopup extends BasePopupWindow {
        protected View mRootView;

        public DualLivePtzMorePopup(View root) {
            super(root.getContext(), root);
            mRootView = root;
        }

        @Override
        protected void initData() {
            showBaseTitle(View.GONE);
            setLayoutParams(mContent.findViewById(R.id.layout_ptz_more_popup));
            hidelBtn();
            new LiveZoom.LivePtzMore(mRootView, mContent, this).init();
        }


        /**
         * Height is copied from the dual PTZ panel at the moment initData runs. Before that panel
         * is laid out, getHeight returns 0.
         */
        protected void setLayoutParams(View view) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = mRootView.findViewById(R.id.ll_dual_live_ptz).getHeight();
            view.setLayoutParams(params);
            view.setBackgroundResource(R.color.white);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_ptz_more;
        }
    }

    public static class DualLivePtz extends LiveZoom.LivePtz {

        private View tvRelocation;

        public DualLivePtz(View root) {
            super(root);
        }

        @Override
        protected void initView() {
            super.initView();
            tvRelocation = findViewById(R.id.dual_ptz_relocation_btn);
            tvRelocation.setVisibility(View.VISIBLE);
            tvRelocation.setOnClickListener(view -> showRelocationDialog());
            // Posted so it runs after the root has been laid out, when live_bottom_layout reports
            // a real height.
            mRootView.post(() -> resetPtzHeight());
        }

        /**
         * Measuring with UNSPECIFIED in both directions gives the view's natural height, whatever
         * its parent's size.
         */
        public static int getMeasureHeight(View view) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            return view.getMeasuredHeight();
        }


        /**
         * If title, rocker and bottom together are taller than the bottom area, pull the panel up
         * with a negative top margin equal to the overflow plus 30dp. Example: content 600 px,
         * area 500 px and 30dp = 90 px on a 3x screen give topMargin 500 - 600 - 90 = -190. When
         * the content fits, the margin is left unchanged. The cast requires the panel's parent to
         * be a RelativeLayout.
         */
        private void resetPtzHeight() {
            View title = findViewById(R.id.layout_dual_live_ptz_title);
            View bottom = findViewById(R.id.layout_dual_live_ptz_bottom);
            View rocker = findViewById(R.id.live_ptz_rocker);
            int height = getMeasureHeight(title) + getMeasureHeight(rocker) + getMeasureHeight(bottom);
            int lyHeight = findViewById(R.id.live_bottom_layout).getHeight();
            View root = findViewById(R.id.ll_dual_live_ptz);
            if (height > lyHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                layoutParams.topMargin = lyHeight - height - ScreenUtils.dip2px(mContext, 30);
                root.setLayoutParams(layoutParams);
            }
        }

        private void showRelocationDialog() {
            CustomDialog customDialog = new CustomDialog(mContext);
            customDialog.setShowContent(false);
            customDialog.setTitle(mContext.getString(R.string.ptz_relocation_dialog_title));
            customDialog.setListener(new CustomDialog.OnCustomDialogListener() {
                @Override
                public void onConfirm(CustomDialog dialog) {
                    dialog.dismiss();
                    ptzRelocation();
                }

                @Override
                public void onCancel(CustomDialog dialog) {
                    dialog.dismiss();
                }
            });
            customDialog.show();
        }

        /**
         * Sends a calibration command on channel 1. Status code "0" shows the success toast; any
         * other code, or a timeout, shows the failure toast.
         */
        private void ptzRelocation() {
            CmdPeopleDetect cmdPeopleDetect = new CmdPeopleDetect(mCmdManager);
            cmdPeopleDetect.putCalibration(mDid, 1, new ResponseStatusCallback() {
                @Override
                public boolean onSuccess(RESPONSESTATUS response, Intent intent) {
                    if ("0".equals(response.statusCode)) {
                        showToast(R.string.position_correction_success);
                    } else {
                        showToast(R.string.position_correction_lose);
                    }
                    return true;
                }

                @Override
                protected void onTimeOut() {
                    super.onTimeOut();
                    showToast(R.string.position_correction_lose);
                }
            });
        }

        /**
         * These overrides return the dual-view popup classes from the builder hooks of
         * LiveZoom.LivePtz.
         */
        @Override
        protected BasePopupWindow buildMorePopup() {
            return new DualLivePtzMorePopup(mRootView);
        }

        @Override
        protected BasePopupWindow buildSceneMemoryPopup() {
            return new DualLiveSceneMemoryPopup(mRootView);
        }

        @Override
        protected BasePopupWindow buildPresetPopup() {
            return new DualLivePresetPopup(mRootView);
        }

        @Override
        protected BasePopupWindow buildElectronicZoomPopup() {
            return new DualLiveElectronicZoomPopup(mContext, mRootView);
        }
    }
}
