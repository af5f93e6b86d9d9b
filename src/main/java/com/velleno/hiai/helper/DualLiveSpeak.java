/*
 * Push-to-talk control for a live view: holding either speak icon starts talking to the device and
 * releasing it stops. On touch down it checks audio permission. If permission was already held,
 * the callback starts the talk; if it is granted by that same press, the grant is only recorded
 * and the user must press again. startSpeak switches the device from audio output to talk through
 * DevicesManage and shows a centered animated overlay. stopSpeak reverses those calls, hides the
 * overlays and restarts auto-hide. In full-duplex mode the touch listener ignores touches, and
 * release stops an active talk.
 */
package com.velleno.hiai.helper;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.utils.AccessUtils;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.ScreenUtils;

public class DualLiveSpeak extends BaseLiveController {
    private ViewGroup monitorView;
    private ViewGroup monitorViewDown;
    private ViewGroup vgMonitor;
    private ImageView ivSpeak;
    private ImageView ivSpeakLand;
    private boolean hasAudioPermission;
    private boolean isFirstNoPermission;
    private boolean isFullDuplex;
    private boolean isSpeak;
    private boolean isLand;
    protected ImageView mAnimImage;
    private ImageView mAnimImageLand;
    protected AnimationDrawable mAnimation;
    protected AnimationDrawable mAnimationLand;
    /**
     * Shared by the portrait and landscape icons in initData, so either icon starts and stops the
     * same talk.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isFullDuplex) {
                // Returning false in full-duplex mode leaves the touch to other handlers, and no
                // talk is started here.
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    FragmentActivity activity = (FragmentActivity) mContext;
                    if (!PermissionUtils.hasAudioPermission(activity)) {
                        isFirstNoPermission = true;
                    } else {
                        isFirstNoPermission = false;
                    }
                    // isFirstNoPermission is taken before the request, so it tells whether this
                    // press itself triggered the permission prompt.
                    PermissionUtils.checkAudioPermission(activity, aBoolean -> {
                        if (aBoolean) {
                            hasAudioPermission = true;
                            // 首次申请权限时不立即开始对讲
                            if (!isFirstNoPermission) {
                                startSpeak();
                            }
                        }
                    });

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // stopSpeak runs only when a talk was actually started, not after startSpeak
                    // returned early.
                    if (hasAudioPermission && isSpeak) {
                        stopSpeak();
                    }
                    break;
            }
            // Returning true on ACTION_DOWN keeps the view receiving the matching UP or CANCEL,
            // which is where the talk is stopped.
            return true;
        }
    };

    public DualLiveSpeak(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView() {
        ivSpeak = findViewById(R.id.iv_live_speak);
        ivSpeakLand = findViewById(R.id.land_iv_speak);
        vgMonitor = findViewById(R.id.layout_live_monitor);
        monitorView = findViewById(R.id.live_monitor_view);
        monitorViewDown = findViewById(R.id.live_monitor_view_down);
    }

    @Override
    public void initData() {
        ivSpeak.setOnTouchListener(mTouchListener);
        ivSpeakLand.setOnTouchListener(mTouchListener);
    }

    public void switchToFullDuplex(boolean fullDuplex) {
        isFullDuplex = fullDuplex;
    }

    private void startSpeak() {
        // Access, playback and recording are checked in that order; any failure returns before
        // isSpeak is set, so the release does not call stopSpeak.
        if (!AccessUtils.hasSpeakAccess(mContext, mDeviceInfo)) {
            showToast(R.string.permission_no_access);
            return;
        }
        if (!isPlay()) {
            return;
        }
        if (isRecord()) {
            showToast(R.string.record_ing);
            return;
        }
        // The channel's audio stream is closed here and reopened in stopSpeak, so the two calls
        // come in pairs; talk itself always uses channel 0.
        DevicesManage.getInstance().closeAudioStream(mDid, mChannel + "");
        DevicesManage.getInstance().startTalkByChannel(mDid, 0);
        DevicesManage.getInstance().speak(mDid, "start");
        DevicesManage.getInstance().openRemoteSpeakStream(mDid, mDeviceInfo.getChannelSize(), false);
        startAnim();
    }

    protected void startAnim(){
        isSpeak = true;
        setSpeak(true);
        // The overlay is created and added to vgMonitor once and later only made visible again,
        // since adding a view that already has a parent throws IllegalStateException.
        if (mAnimImage == null) {
            mAnimImage = getAnimImage();
            vgMonitor.addView(mAnimImage);
        } else {
            mAnimImage.setVisibility(View.VISIBLE);
        }
        mAnimation = (AnimationDrawable) mAnimImage.getDrawable();
        mAnimation.start();
    }

    protected void stopSpeak() {
        startAutoHide();
        // Only the portrait icon's image is reset here.
        ivSpeak.setImageResource(R.mipmap.dual_live_mic_normal);
        isSpeak = false;
        setSpeak(false);
        DevicesManage.getInstance().openAudioStream(mDid, mChannel + "");
        DevicesManage.getInstance().stopTalkByChannel(mDid, 0);
        DevicesManage.getInstance().speak(mDid, "stop");
        DevicesManage.getInstance().closeRemoteSpeakStream(mDid, false);

        if (mAnimation != null) {
            if (mAnimation.isRunning()) {
                mAnimation.stop();
            }
        }
        if (null != mAnimImage) {
            mAnimImage.setVisibility(View.GONE);
        }

        if (mAnimationLand != null) {
            if (mAnimationLand.isRunning()) {
                mAnimationLand.stop();
            }
        }

        if (null != mAnimImageLand) {
            mAnimImageLand.setVisibility(View.GONE);
        }
    }

    public void release() {
        // Guarded so the device stop calls go out only while a talk is active.
        if (isSpeak) {
            stopSpeak();
        }
    }

    public void setLand(boolean land) {
        isLand = land;
    }

    protected ImageView getAnimImage() {
        ImageView imageView = new ImageView(mContext);
        // An 80dp square overlay centered in its RelativeLayout parent, with 10dp padding on a
        // translucent black background.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ScreenUtils.dip2px(mContext, 80),
                        ScreenUtils.dip2px(mContext, 80));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.m_fg_speak);
        imageView.setBackgroundColor(Color.parseColor("#80000000"));
        imageView.setPadding(ScreenUtils.dip2px(mContext, 10),
                ScreenUtils.dip2px(mContext, 10),
                ScreenUtils.dip2px(mContext, 10),
                ScreenUtils.dip2px(mContext, 10));
        return imageView;
    }
}
