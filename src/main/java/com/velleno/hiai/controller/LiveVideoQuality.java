/*
 * Lets the user switch the live video quality between three levels, either from an inline
 * landscape selector or from a portrait dialog, and keeps both quality labels and the selector
 * highlight in step. A selection index 0, 1 or 2 maps to the labels LD, SD and HD and to the
 * quality values 5, 1 and 6 sent to the device. getSelIndex reads the current level back through
 * getQuality. The labels and the stored value change only after the device replies "ok". Every
 * change is refused with a toast while recording is in progress.
 */
package com.velleno.hiai.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdVideoQuality;
import com.velleno.hiai.kotlin.adapter.select.SelectBean;
import com.velleno.hiai.kotlin.dialog.SelectLiveQualityDialog;
import com.velleno.hiai.utils.DeviceUtils;
import com.velleno.hiai.utils.SharedPreferenceUtil;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveVideoQuality extends BaseLiveController {
    /**
     * True when the last tap on the landscape label opened the selector; it decides whether
     * auto-hide is stopped or restarted.
     */
    protected boolean isLandQualityShow;

    protected TextView tvLandQuality;
    protected TextView tvQuality;
    /** 全屏状态下质量Layout */
    protected ViewGroup llLandQualitySel;
    /** 摇杆云台控制 */
    protected View rockerViewLand;
    /** 横屏控制条 */
    protected View llLandControlBtns;
    /** 横屏云台控制 */
    protected View llLandPtz;

    /**
     * Built in the constructor from the mCmdManager supplied by the base controller, and reused
     * for every set request.
     */
    protected CmdVideoQuality mCmdVideoQuality;

    /**
     * Notified only after the device accepts a new quality; it may be null.
     */
    protected VideoQualitySetCallback mCallback;

    /**
     * Rebuilt on each portrait tap; the dialog itself receives only the selected index, not this
     * list.
     */
    private ArrayList<SelectBean> mQualityList;


    public LiveVideoQuality(View rootView) {
        super(rootView);
        mCmdVideoQuality = new CmdVideoQuality(mCmdManager);
    }

    /**
     * initData dereferences all of these views, so they must be looked up first.
     */
    @Override
    protected void initView() {
        tvLandQuality = findViewById(R.id.land_tv_quality);
        tvQuality = findViewById(R.id.tv_quality);
        rockerViewLand = findViewById(R.id.land_rocker_view);
        llLandControlBtns = findViewById(R.id.ll_landspace_b_control_bar);
        llLandQualitySel = findViewById(R.id.land_ll_quality_change);
        llLandPtz = findViewById(R.id.land_ptz_control_bar);
    }

    @Override
    public void initData() {
        // A tap toggles the selector. Showing it hides the landscape control bar, and closing it
        // shows the bar again; the PTZ bar and the rocker are hidden in both cases.
        tvLandQuality.setOnClickListener(v -> {
            if (isRecord()) {
                showToast(R.string.record_ing);
                return;
            } else {
                isLandQualityShow = llLandQualitySel.getVisibility() != View.VISIBLE;
                UIUtils.setVisibility(llLandQualitySel, isLandQualityShow);
                UIUtils.setVisibility(llLandControlBtns, !isLandQualityShow);
                UIUtils.setVisibility(llLandPtz, false);
                UIUtils.setVisibility(rockerViewLand, false);
            }
            // The auto-hide timer is paused while the selector is open and restarted when it
            // closes. A tap during recording returns before this point.
            if (isLandQualityShow) {
                stopAutoHide();
            } else {
                startAutoHide();
            }
        });

        tvQuality.setOnClickListener(v -> click(tvQuality));

        // The initial labels and highlight come from the quality already stored.
        int selIndex = getSelIndex();

        setSelect(selIndex);

        // A child's position is its selection index, so the children must be ordered LD, SD, HD.
        // For example, a tap on child 2 sends quality 6 through getSelQuality.
        for (int i = 0; i < llLandQualitySel.getChildCount(); i++) {
            int finalI = i;
            llLandQualitySel.getChildAt(i).setOnClickListener(v -> setVideoQuality(finalI, getSelQuality(finalI)));
        }
    }

    /**
     * An index outside 0 to 2 leaves the label text unchanged but still paints every child white.
     */
    private void setSelect(int selIndex) {
        switch (selIndex) {
            case 0:
                tvLandQuality.setText("LD");
                tvQuality.setText("LD");
                break;
            case 1:
                tvLandQuality.setText("SD");
                tvQuality.setText("SD");
                break;
            case 2:
                tvLandQuality.setText("HD");
                tvQuality.setText("HD");
        }
        int nullColor = ContextCompat.getColor(mContext, R.color.toolbar_view_landscape_bg);
        for (int i = 0; i < llLandQualitySel.getChildCount(); i++) {
            // Every child of the selector must be a TextView for this cast to work.
            TextView textView = (TextView) llLandQualitySel.getChildAt(i);
            if (i == selIndex) {
                textView.setTextColor(nullColor);
            } else {
                textView.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Any quality that none of the three checks matches falls back to index 0, the LD entry.
     */
    private int getSelIndex() {
        int selIndex = 0;
        int statndard = getQuality();
        if (DeviceUtils.isQualityLD(statndard)) {
            selIndex = 0;
        } else if (DeviceUtils.isQualitySD(statndard)) {
            selIndex = 1;
        } else if (DeviceUtils.isQualityHD(statndard)) {
            selIndex = 2;
        }

        return selIndex;
    }

    /**
     * The list is ordered HD, SD, smooth, and each entry is flagged by whether it matches the
     * current quality.
     */
    public void click(TextView tv) {
        if (isRecord()) {
            showToast(R.string.record_ing);
            return;
        }
        int standard = getQuality();
        mQualityList = new ArrayList<>();
        mQualityList.add(new SelectBean(mContext.getString(R.string.record_quality_HD),
                DeviceUtils.isQualityHD(standard), null));
        mQualityList.add(new SelectBean(mContext.getString(R.string.record_quality_SD),
                DeviceUtils.isQualitySD(standard), null));
        mQualityList.add(new SelectBean(mContext.getString(R.string.record_quality_smooth),
                DeviceUtils.isQualityLD(standard), null));
        showQualityPopup();
    }

    private void showQualityPopup() {
        int selIndex = getSelIndex();
        // The dialog opens at the current index and reports the chosen label as a string.
        new SelectLiveQualityDialog(mContext, selIndex, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                int selIndex;
                int quality;
                // "HD" gives quality 6 and index 2, "SD" gives 1 and 1, and any other string gives
                // 5 and index 0.
                if (s.equals("HD")) {
                    quality = 6;
                    selIndex = 2;
                } else if (s.equals("SD")) {
                    quality = 1;
                    selIndex = 1;
                } else {
                    quality = 5;
                    selIndex = 0;
                }
                setVideoQuality(selIndex, quality);
                return null;
            }
        }).show();
    }

    /**
     * A progress dialog stays up until the reply or a timeout. Only the "ok" result updates the
     * labels, stores the value and notifies mCallback; any other result, or a timeout, shows the
     * failure toast.
     */
    protected void setVideoQuality(int index, int videoQuality) {
        showCommonDialog();
        mCmdVideoQuality.setQuality(mDid, mChannel, videoQuality + "", new CmdCallback(mCmdHandler) {
            @Override
            public boolean onSuccess(String responseXml, Intent intent) {
                dismissCommonDialog();
                if ("ok".equals(intent.getStringExtra("result"))) {
                    setSelect(index);
                    setQuality(videoQuality);
                    showToast(R.string.set_quality_success);
                    if (mCallback != null)
                        mCallback.onSuccess();
                } else {
                    showToast(R.string.set_quality_failed);
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                dismissCommonDialog();
                showToast(R.string.set_quality_failed);
            }
        });
        // The same value is also sent for channel 1 with no callback, so its reply is not handled
        // here.
        mCmdVideoQuality.setQuality(mDid, 1, videoQuality + "",null);
    }

    /**
     * Restores the user's default quality and then derives the labels and highlight from it
     * through getSelIndex.
     */
    public void refresh() {
        setQuality(getDefaultQuality(mContext));
        int selIndex = getSelIndex();
        setSelect(selIndex);
    }

    /**
     * The preference "default_live_smooth" set to true gives 5, the value of the LD entry; false
     * or missing gives 1, the value of the SD entry.
     */
    public static int getDefaultQuality(Context context) {
        boolean isDefaultQualitySmooth = SharedPreferenceUtil.getBoolean(context, "default_live_smooth");
        int quality;
        if (isDefaultQualitySmooth) {
            quality = 5;
        } else {
            quality = 1;
        }
        return quality;
    }

    public void setVideoQualitySetCallback(VideoQualitySetCallback callback) {
        mCallback = callback;
    }

    public interface VideoQualitySetCallback {
        void onSuccess();
    }

    /**
     * Converts a selector child index into the value sent to the device; any index other than 1 or
     * 2 gives 5, the same as index 0.
     */
    private int getSelQuality(int finalI) {
        int quality;
        switch (finalI) {
            case 0:
                quality = 5;
                break;
            case 1:
                quality = 1;
                break;
            case 2:
                quality = 6;
                break;
            default:
                quality = 5;
        }
        return quality;
    }
}
