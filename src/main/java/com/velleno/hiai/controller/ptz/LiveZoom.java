/*
 * Wires the portrait and landscape zoom buttons to press-and-hold PTZ commands: a press sends a
 * zoom command through ptzStart and shows a toast, and a release sends ptzStop with the same
 * command. LivePtzSpeed shows a speed picker, writes the choice into the PTZCFG it was given and
 * sends that config to the device as XML. LivePtzMore fills a popup with cruise, watch and
 * advanced-preset rows, each shown only when cached capabilities allow. LivePtz fetches device
 * capabilities, then PTZ capabilities, and only then builds each control section, while the PTZ
 * speed config loads in parallel and reaches the rocker whichever arrives first.
 */
package com.velleno.hiai.controller.ptz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdCruise;
import com.velleno.hiai.cmd.CmdPtz;
import com.velleno.hiai.cmd.CmdWatch;
import com.velleno.hiai.cmd.callback.CmdSaveCallback;
import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.controller.LivePresetAdvancedPopup;
import com.velleno.hiai.controller.LiveRockerView;
import com.velleno.hiai.controller.callback.PtzCapCallback;
import com.velleno.hiai.controller.callback.PtzSpeedCallback;
import com.velleno.hiai.controller.helper.PtzCapManager;
import com.velleno.hiai.controller.helper.PtzHelper;
import com.velleno.hiai.controller.helper.PtzSpeedManager;
import com.velleno.hiai.controller.helper.PtzTouchWrapper;
import com.velleno.hiai.kotlin.dialog.BasePopupWindow;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.model.PTZDevCap;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.AccessUtils;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.hiai.view.PtzSpeedDialog;
import com.velleno.hiai.view.RockerView;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

public class LiveZoom extends BaseLivePtzController {

    /**
     * Command strings handed to ptzStart and ptzStop; each stop call reuses the string its start
     * sent.
     */
    public static String CMD_ZOOM_IN = "zoomin";
    public static String CMD_ZOOM_OUT = "zoomout";

    /**
     * Portrait and landscape buttons come in pairs, and each pair shares one callback, so both
     * orientations send identical commands.
     */
    private ImageView ivZoomPlus, ivZoomReduce, ivZoomPlusLand, ivZoomReduceLand;


    public LiveZoom(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView() {
        ivZoomPlus = findViewById(R.id.iv_live_ptz_zoom_plus);
        ivZoomReduce = findViewById(R.id.iv_live_ptz_zoom_reduce);

        ivZoomPlusLand = findViewById(R.id.land_iv_plus);
        ivZoomReduceLand = findViewById(R.id.land_iv_reduce);
    }

    /**
     * Builds one callback per direction and attaches it to both the portrait and the landscape
     * button; PtzTouchWrapper decides when onStart and onStop fire.
     */
    @Override
    public void initData() {
        // 放大
        PtzTouchWrapper.OnPtzTouchCallback zoomPlusCallback = new PtzTouchWrapper.OnPtzTouchCallback() {

            @Override
            public void onStart() {
                zoomPlusStart();
            }

            @Override
            public void onStop() {
                zoomPlusStop();
            }
        };

        new PtzTouchWrapper(ivZoomPlus).setPtzTouchCallback(zoomPlusCallback);
        new PtzTouchWrapper(ivZoomPlusLand).setPtzTouchCallback(zoomPlusCallback);

        // 缩小
        PtzTouchWrapper.OnPtzTouchCallback zoomReduceCallback = new PtzTouchWrapper.OnPtzTouchCallback() {

            @Override
            public void onStart() {
                zoomReduceStart();
            }

            @Override
            public void onStop() {
                zoomReduceStop();
            }
        };

        new PtzTouchWrapper(ivZoomReduce).setPtzTouchCallback(zoomReduceCallback);
        new PtzTouchWrapper(ivZoomReduceLand).setPtzTouchCallback(zoomReduceCallback);
    }

    /**
     * The toast appears only when motion starts; stopping is silent.
     */
    private void zoomPlusStart() {
        ptzStart(CMD_ZOOM_IN);
        showToast(R.string.zoomin);
    }

    private void zoomPlusStop() {
        ptzStop(CMD_ZOOM_IN);
    }

    private void zoomReduceStart() {
        ptzStart(CMD_ZOOM_OUT);
        showToast(R.string.zoomout);
    }

    private void zoomReduceStop() {
        ptzStop(CMD_ZOOM_OUT);
    }

    /**
     * Keeps the PTZCFG passed to showPtzSpeedDialog so the dialog's callback can change and resend
     * that same object.
     */
    public static class LivePtzSpeed extends BaseLiveController {

        /**
         * Null until showPtzSpeedDialog runs, and it may be set to null there; updatePtzSpeed
         * returns early while it is null.
         */
        private PTZCFG mPtz;

        public LivePtzSpeed(View rootView) {
            super(rootView);
        }

        public void showPtzSpeedDialog(PTZCFG ptz) {
            this.mPtz = ptz;

            // The dialog is seeded from the stored getPtzSpeed() value, not from ptz.Speed.
            PtzSpeedDialog dialog = new PtzSpeedDialog(mContext, getPtzSpeed());
            dialog.setCallback(selectedSpeed -> {
                updatePtzSpeed(selectedSpeed);
            });
            dialog.show();
        }

        /**
         * A speed of 0 is raised to 1, so picking 0 writes "1" into mPtz.Speed and sends 1. Speed
         * is written into mPtz before the request, so the config object holds the new value even
         * if the save fails. setPtzSpeed runs only on success.
         */
        private void updatePtzSpeed(int speed) {
            if (mPtz == null) {
                return;
            }

            if (speed == 0) {
                speed = 1;
            }
            mPtz.Speed = speed + "";

            String ptzSpeedXml = PutXMLString.getPtzConfigXml(mPtz);
            // A separate copy is needed because speed is reassigned above, and the anonymous
            // callback can capture only an effectively final local.
            int ptzSpeed = speed;
            // Only success is overridden; failures get CmdSaveCallback's default handling and no
            // toast from here.
            new CmdPtz(mCmdManager).putPtzSpeed(mDid, ptzSpeedXml, new CmdSaveCallback() {
                @Override
                protected void onSaveSuccess(RESPONSESTATUS respStatus, Intent msg) {
                    showToast(R.string.modify_suc);
                    setPtzSpeed(ptzSpeed);
                }
            });
        }
    }

    /**
     * Views are looked up in mContent, the popup's content view, rather than the root view. mPopup
     * is the window that hosts this controller, and the back button closes it.
     */
    public static class LivePtzMore extends BaseLiveController {

        private View rlWatch, tvWatchStart, tvWatchStop;
        private View rlCruise, tvCruiseStart, tvCruiseStop;
        private View rlAdvancedPreset;
        private View btnBack;

        private View mContent;
        private BasePopupWindow mPopup;

        /**
         * initView reads mContent, so init must run after this constructor has stored content and
         * popup.
         */
        public LivePtzMore(View rootView, View content, BasePopupWindow popup) {
            super(rootView);

            this.mContent = content;
            this.mPopup = popup;
        }

        @Override
        protected void initView() {
            rlWatch = mContent.findViewById(R.id.rl_watch);
            tvWatchStart = mContent.findViewById(R.id.tv_watch_start);
            tvWatchStop = mContent.findViewById(R.id.tv_watch_stop);

            rlCruise = mContent.findViewById(R.id.rl_cruise);
            tvCruiseStart = mContent.findViewById(R.id.tv_cruise_start);
            tvCruiseStop = mContent.findViewById(R.id.tv_cruise_stop);

            rlAdvancedPreset = mContent.findViewById(R.id.rl_preset);

            btnBack = mContent.findViewById(R.id.layout_back);
        }

        /**
         * showContent runs first, so row visibility is settled from cached capabilities before any
         * listener is attached.
         */
        @Override
        protected void initData() {
            showContent();

            tvCruiseStart.setOnClickListener(view -> {
                startCruise();
            });

            tvCruiseStop.setOnClickListener(view -> {
                stopCruise();
            });

            tvWatchStart.setOnClickListener(view -> {
                startWatch();
            });

            tvWatchStop.setOnClickListener(view -> {
                stopWatch();
            });

            // Each click builds a fresh advanced preset popup on the root view, with no dim layer,
            // not touchable, and input mode Gravity.TOP.
            rlAdvancedPreset.setOnClickListener(view -> {
                LivePresetAdvancedPopup popup = new LivePresetAdvancedPopup(mRootView);
                popup.setShowDimWindow(false);
                popup.setTouchable(false);
                popup.setInputMode(Gravity.TOP);
                popup.show();
            });

            btnBack.setOnClickListener(view -> mPopup.dismissPopupWindow());
        }

        /**
         * The progress dialog shown first is dismissed on both outcomes. On failure,
         * super.onSaveFailure runs first to keep the default handling, and then the error toast is
         * shown.
         */
        private void startCruise() {
            showCommonDialog();

            new CmdCruise(mCmdManager).startCruise(mDid, 1, new CmdSaveCallback() {
                @Override
                protected void onSaveSuccess(RESPONSESTATUS respStatus, Intent msg) {
                    dismissCommonDialog();
                    showToast(R.string.ptz_startcruise_suc);
                }

                @Override
                protected void onSaveFailure(RESPONSESTATUS respStatus, Intent msg) {
                    super.onSaveFailure(respStatus, msg);
                    dismissCommonDialog();
                    showToast(R.string.ptz_startcruise_error);
                }
            });
        }

        /**
         * Follows startCruise's pattern: progress dialog, then stopCruise, with the dialog
         * dismissed and a toast on either result.
         */
        private void stopCruise() {
            showCommonDialog();

            new CmdCruise(mCmdManager).stopCruise(mDid, 1, new CmdSaveCallback() {
                @Override
                protected void onSaveSuccess(RESPONSESTATUS respStatus, Intent msg) {
                    dismissCommonDialog();
                    showToast(R.string.ptz_stopcruise_suc);
                }

                @Override
                protected void onSaveFailure(RESPONSESTATUS respStatus, Intent msg) {
                    super.onSaveFailure(respStatus, msg);
                    dismissCommonDialog();
                    showToast(R.string.ptz_stopcruise_error);
                }
            });
        }

        /**
         * Follows the cruise pattern with CmdWatch.startWatch and the watch toasts.
         */
        private void startWatch() {
            showCommonDialog();

            new CmdWatch(mCmdManager).startWatch(mDid, 1, new CmdSaveCallback() {
                @Override
                protected void onSaveSuccess(RESPONSESTATUS respStatus, Intent msg) {
                    dismissCommonDialog();
                    showToast(R.string.ptz_startwatch_suc);
                }

                @Override
                protected void onSaveFailure(RESPONSESTATUS respStatus, Intent msg) {
                    super.onSaveFailure(respStatus, msg);
                    dismissCommonDialog();
                    showToast(R.string.ptz_startwatch_error);
                }
            });
        }

        /**
         * Follows the same pattern for stopping watch.
         */
        private void stopWatch() {
            showCommonDialog();

            new CmdWatch(mCmdManager).stopWatch(mDid, 1, new CmdSaveCallback() {
                @Override
                protected void onSaveSuccess(RESPONSESTATUS respStatus, Intent msg) {
                    dismissCommonDialog();
                    showToast(R.string.ptz_stopwatch_suc);
                }

                @Override
                protected void onSaveFailure(RESPONSESTATUS respStatus, Intent msg) {
                    super.onSaveFailure(respStatus, msg);
                    dismissCommonDialog();
                    showToast(R.string.ptz_stopwatch_error);
                }
            });
        }

        /**
         * Uses only cached capabilities, with no network call. The advanced preset row appears
         * only when ptzCap is non-null and APPCount is exactly 256, so a count of 255 or a missing
         * ptzCap hides it.
         */
        private void showContent() {
            DEV_CAP devCap = DeviceCapManager.INSTANCE.getDeviceCapFromCache(mDid);
            PTZDevCap ptzCap = PtzCapManager.INSTANCE.getPtzCapFromCache(mDid);
            boolean isShowCruise = PtzHelper.isShowCruise(devCap, ptzCap);
            UIUtils.setVisibility(rlCruise, isShowCruise);

            boolean isShowWatch = PtzHelper.isShowWatch(devCap, ptzCap);
            UIUtils.setVisibility(rlWatch, isShowWatch);

            boolean isShowAdvancedPreset = ptzCap != null && ptzCap.APPCount == 256;
            UIUtils.setVisibility(rlAdvancedPreset, isShowAdvancedPreset);
        }
    }

    /**
     * Owns the portrait PTZ panel and the landscape PTZ bar. It builds the zoom, focus, rocker,
     * scene memory/preset, electronic zoom and more controls once capabilities are known.
     */
    public static class LivePtz extends BaseLiveController {

        protected View llZoom, llFocus, llSceneMemory, llElectronicZoom;
        protected TextView tvSceneMemory;
        protected View verticalLine;
        protected RockerView rockerView;
        protected View btnMore;

        // 横屏云台相关
        protected View ivLandPtz;
        protected RockerView rockerViewLand;
        protected View llLandPtz, llLandControlBtns;
        protected ViewGroup llLandQualitySel;
        protected View llZoomLand, llFocusLand, llElectronicZoomLand;
        /**
         * isLandPtzShow records the last landscape toggle result. isShowRockerView is set by
         * initRockerView and decides whether the toggle touches the landscape rocker.
         */
        protected boolean isLandPtzShow, isShowRockerView;

        /**
         * mCap comes from the device capability callback, mPtz from the network speed callback,
         * and mPtzCap from the PTZ capability callback; mPtzCap stays null when that call fails.
         */
        protected DEV_CAP mCap;
        protected PTZCFG mPtz;
        protected PTZDevCap mPtzCap;
        /**
         * Holds only the most recently opened popup, so release can dismiss it.
         */
        protected BasePopupWindow mPopup;
        /**
         * Created in initRockerView. Until then the speed callback cannot pass mPtz to it, so
         * initRockerView applies mPtz itself.
         */
        protected LiveRockerView mLiveRockerView;

        public LivePtz(View rootView) {
            super(rootView);
        }

        @Override
        protected void initView() {
            btnMore = findViewById(R.id.layout_live_ptz_more);

            rockerView = findViewById(R.id.live_ptz_rocker);
            rockerViewLand = findViewById(R.id.land_rocker_view);

            llZoom = findViewById(R.id.layout_live_ptz_zoom);
            llZoomLand = findViewById(R.id.land_ptz_zoom);

            llFocus = findViewById(R.id.layout_live_ptz_operate_focus);
            llFocusLand = findViewById(R.id.land_ptz_focus);

            llSceneMemory = findViewById(R.id.layout_live_ptz_scene_memory);
            tvSceneMemory = findViewById(R.id.btn_live_scene_memory);

            llElectronicZoom = findViewById(R.id.layout_live_ptz_electronic_zoom);
            llElectronicZoomLand = findViewById(R.id.land_ptz_electronic_zoom);

            ivLandPtz = findViewById(R.id.land_iv_ptz);
            llLandPtz = findViewById(R.id.land_ptz_control_bar);
            llLandControlBtns = findViewById(R.id.ll_landspace_b_control_bar);
            llLandQualitySel = findViewById(R.id.land_ll_quality_change);
        }

        /**
         * getPtzCap and initByCap run only from the device capability onSuccess, so every section
         * is built after mCap is set.
         */
        @Override
        protected void initData() {
            DeviceCapManager.INSTANCE.getDeviceCap(mDid, mCmdManager, mCmdHandler, new DeviceCapCallback() {
                @Override
                public void onSuccess(DEV_CAP devCap) {
                    mCap = devCap;
                    getPtzCap();
                }
            });

            // A cached speed config switches both rockers to the black center image right away,
            // before the network reply arrives.
            PTZCFG ptzcfg =  PtzSpeedManager.INSTANCE.getPtzSpeedFromCache(mDid);
            if( ptzcfg != null){
                Bitmap bitmap_black = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.black_center);
                rockerView.setCenterView(bitmap_black);
                rockerViewLand.setCenterView(bitmap_black);
            }
            // The two paths cover either order of arrival. If the rocker controller already
            // exists, it gets mPtz here; otherwise initRockerView passes mPtz later.
            PtzSpeedManager.INSTANCE.getPtzSpeedFromNetwork(mDid, mCmdManager, mCmdHandler, new PtzSpeedCallback() {
                @Override
                public void onSuccess(PTZCFG ptzcfg) {
                    mPtz = ptzcfg;

                    if (mPtz != null) {
                        if (mLiveRockerView != null) {
                            mLiveRockerView.setPtz(mPtz);
                        }

                        try {
                            // A Speed that does not parse, for example null, throws
                            // NumberFormatException. That skips both setPtzSpeed and the center
                            // image update, while the rocker has already received mPtz above.
                            int ptzSpeed = Integer.parseInt(mPtz.Speed);
                            setPtzSpeed(ptzSpeed);

                            Bitmap bitmap_black = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.black_center);
                            rockerView.setCenterView(bitmap_black);
                            rockerViewLand.setCenterView(bitmap_black);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The landscape toggle is attached immediately and does not wait for capabilities, so
            // isShowRockerView is false until initRockerView runs.
            initPtzLand();
        }

        private void initPtzLand() {
            // 横屏方向，点击“云台”显示/隐藏云台控制
            ivLandPtz.setOnClickListener(v -> {
                // Without PTZ access, the click shows a toast and leaves every view unchanged.
                if (!AccessUtils.hasPtzAccess(mContext, mDeviceInfo)) {
                    showToast(R.string.permission_no_access);
                    return;
                }

                // Inverts the bar's current visibility. A hidden bar gives true and opens it; a
                // visible bar gives false and closes it.
                isLandPtzShow = llLandPtz.getVisibility() != View.VISIBLE;

                ivLandPtz.setSelected(isLandPtzShow);
                UIUtils.setVisibility(llLandPtz, isLandPtzShow);

                // When the rocker is not supported, the landscape rocker is left untouched in both
                // directions.
                if (isShowRockerView) {
                    UIUtils.setVisibility(rockerViewLand, isLandPtzShow);
                }

                // The control button row and the PTZ bar are mutually exclusive, and the quality
                // selector is hidden on every toggle.
                UIUtils.setVisibility(llLandControlBtns, !isLandPtzShow);
                UIUtils.setVisibility(llLandQualitySel, false);

                // Auto-hide is paused while the PTZ bar is open and resumed when it closes.
                if (isLandPtzShow) {
                    stopAutoHide();
                } else {
                    startAutoHide();
                }
            });
        }

        /**
         * Dismisses any open popup before the rocker switches to its landscape layout.
         */
        public void landscape() {
            release();

            if (mLiveRockerView != null) {
                mLiveRockerView.landscape();
            }
        }

        /**
         * Hides only the landscape views; isLandPtzShow and the selected state of ivLandPtz keep
         * their last values.
         */
        public void portrait(){
            UIUtils.setVisibility(llLandPtz, false);
            UIUtils.setVisibility(rockerViewLand, false);
            UIUtils.setVisibility(llLandQualitySel, false);
        }

        /**
         * A value of 0 falls back to the stored "ptz_speed" preference, which defaults to 9. So 0
         * with nothing stored gives 9, and 5 gives 5.
         */
        private void initPtzSpeed(int value) {
            int ptzSpeed = SharedPreferenceUtil.getInt(mContext, "ptz_speed", 9);
            if (value != 0) {
                ptzSpeed = value;
            }
            setPtzSpeed(ptzSpeed);
        }

        /**
         * Both success and failure call initByCap, so the controls are still built without PTZ
         * capabilities, with mPtzCap left null.
         */
        private void getPtzCap() {
            PtzCapManager.INSTANCE.getPtzCap(mDid, mCmdManager, mCmdHandler, new PtzCapCallback() {
                @Override
                public void onSuccess(PTZDevCap ptzCap) {
                    mPtzCap = ptzCap;
                    initByCap();
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    initByCap();
                }
            });
        }

        /**
         * Each step reads mCap and mPtzCap as they are at this moment; the zoom, focus, rocker and
         * electronic zoom steps also create their own sub-controllers.
         */
        private void initByCap() {
            initMore();
            initZoom();
            initFocus();
            initRockerView();
            initSceneMemory();
            initElectronicZoom();
        }

        /**
         * Each click builds a new popup and stores it in mPopup, replacing the earlier reference
         * that release would dismiss.
         */
        protected void initMore() {
            boolean isShowMore = PtzHelper.isShowMore(mCap, mPtzCap);
            UIUtils.setVisibility(btnMore, isShowMore);

            btnMore.setOnClickListener(view -> {
                mPopup = buildMorePopup();
                mPopup.setShowDimWindow(false);
                mPopup.show();
            });
        }

        /**
         * The LiveZoom controller is created and wired whether or not the zoom rows are shown.
         */
        private void initZoom() {
            boolean isShowZoom = PtzHelper.isShowZoom(mCap, mPtzCap);
            UIUtils.setVisible(llZoom, isShowZoom);
            UIUtils.setVisibility(llZoomLand, isShowZoom);

            new LiveZoom(mRootView).init();
        }

        private void initFocus() {
            boolean isShowFocus = PtzHelper.isShowFocus(mCap, mPtzCap);
            UIUtils.setVisible(llFocus, isShowFocus);
            UIUtils.setVisibility(llFocusLand, isShowFocus);

            new LiveFocus(mRootView).init();
        }

        /**
         * Only the portrait rocker's visibility is set here; the landscape rocker follows the
         * toggle in initPtzLand, gated by isShowRockerView.
         */
        private void initRockerView() {
            isShowRockerView = PtzHelper.isShowRockerView(mPtzCap);
            UIUtils.setVisibility(rockerView, isShowRockerView);

            mLiveRockerView = new LiveRockerView(mRootView);
            mLiveRockerView.init();
            if (mPtz != null) {
                mLiveRockerView.setPtz(mPtz);
            }
        }

        /**
         * One row serves both features: isShowPreset controls whether it is visible, and
         * isShowSceneMemory chooses its label and which popup a click opens.
         */
        protected void initSceneMemory() {
            // 如果不显示场景记忆，则显示预置点
            boolean isShowPreset = PtzHelper.isShowPreset(mPtzCap);
            UIUtils.setVisibility(llSceneMemory, isShowPreset);

            if (!isShowPreset) {
                UIUtils.setVisibility(verticalLine, false);
            }

            if (PtzHelper.isShowSceneMemory(mCap, mPtzCap, mDeviceInfo)) {
                tvSceneMemory.setText(R.string.title_scene_memory);
                llSceneMemory.setOnClickListener(view -> {
                    mPopup = buildSceneMemoryPopup();
                    mPopup.setShowDimWindow(false);
                    mPopup.setTouchable(false);
                    mPopup.show();
                });
            } else {
                tvSceneMemory.setText(R.string.live_ptz_goto);
                llSceneMemory.setOnClickListener(view -> {
                    // The preset popup additionally uses input mode Gravity.TOP, which the scene
                    // memory popup does not set.
                    mPopup = buildPresetPopup();
                    mPopup.setShowDimWindow(false);
                    mPopup.setTouchable(false);
                    mPopup.setInputMode(Gravity.TOP);
                    mPopup.show();
                });
            }
        }

        /**
         * The click listener and LiveElectronicZoom are set up even when the row is hidden. The
         * landscape plus and minus buttons and the zoom value text are found here and passed in.
         */
        private void initElectronicZoom() {
            boolean isShowElectronicZoom = PtzHelper.isShowElectronicZoom(mCap);
            UIUtils.setVisibility(llElectronicZoom, isShowElectronicZoom);
            UIUtils.setVisibility(llElectronicZoomLand, isShowElectronicZoom);

            if (!isShowElectronicZoom) {
                UIUtils.setVisibility(verticalLine, false);
            }

            llElectronicZoom.setOnClickListener(view -> {
                mPopup = buildElectronicZoomPopup();
                mPopup.setShowDimWindow(false);
                mPopup.setTouchable(false);
                mPopup.show();
            });

            View ivPlusLand = findViewById(R.id.land_iv_plus_btn);
            View ivReduceLand = findViewById(R.id.land_iv_reduce_btn);
            TextView tvZoomValueLand = findViewById(R.id.land_tv_zoom);

            new LiveElectronicZoom(mRootView, ivPlusLand, ivReduceLand, tvZoomValueLand).init();
        }

        /**
         * These protected builders let subclasses substitute their own popups, which the click
         * handlers then show with the same flags.
         */
        protected BasePopupWindow buildMorePopup() {
            return new LivePtzMorePopup(mRootView);
        }

        protected BasePopupWindow buildSceneMemoryPopup() {
            return new LiveSceneMemoryPopup(mRootView);
        }

        protected BasePopupWindow buildPresetPopup() {
            return new LivePresetPopup(mRootView);
        }

        protected BasePopupWindow buildElectronicZoomPopup() {
            return new LiveElectronicZoomPopup(mContext, mRootView);
        }

        /**
         * Dismisses only the popup referenced by mPopup, which is the last one opened.
         */
        public void release() {
            if (mPopup != null) {
                mPopup.dismissPopupWindow();
            }
        }
    }

}
