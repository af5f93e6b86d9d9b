/*
 * Toggles two-way talk for a live view that has both portrait and landscape controls. A tap on
 * either speak icon first passes an audio-permission check, then clickSpeak picks start or stop
 * from the isSpeak flag. startSpeak runs a chain of guards, closes the current channel's audio
 * stream, starts the talk session through DevicesManage and animates the speak and sound icons in
 * both orientations. stopSpeak undoes this in reverse, reopening the channel audio stream and,
 * when audio is on, its decoder. initData and the animation methods use the views that initView
 * looks up, so initView must run first.
 */
package com.velleno.hiai.helper;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.controller.BaseLiveController;
import com.velleno.hiai.utils.AccessUtils;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.PermissionUtils;

/**
 * 双路直播 全双工对讲
 * <p>
 * 点击切换对讲：开始对讲前关闭当前通道的音频流，停止后再重新打开
 */
public class DualLiveSpeakFullDuplex extends BaseLiveController {

    protected ImageView ivSpeak;//对讲动画

    protected ImageView ivSpeakLand;//对讲动画

    protected View btnAudio;//声音按钮

    protected View btnAudioLand;//声音按钮

    /**
     * True from a startSpeak that passed its guards until the next stopSpeak; clickSpeak and
     * release read it to choose what to do.
     */
    protected boolean isSpeak;

    /**
     * Frame animations taken from the speak icons in startAnim; stopAnim checks them for null
     * because it can run before any start.
     */
    protected AnimationDrawable mAnimation;
    protected AnimationDrawable mAnimationLand;

    // 监听
    private View.OnClickListener mOnClickListener = v -> PermissionUtils.checkAudioPermission((FragmentActivity) mContext, granted -> {
        // Both speak icons share this listener; a denied permission skips clickSpeak, so the talk
        // state stays as it was.
        if(granted){
            clickSpeak();
        }
    });

    public DualLiveSpeakFullDuplex(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView() {
        ivSpeak = findViewById(R.id.iv_live_speak);
        ivSpeakLand = findViewById(R.id.land_iv_speak);
        btnAudio = findViewById(R.id.iv_sound);
        btnAudioLand = findViewById(R.id.land_iv_sound);
    }

    protected void startAnim() {
        ivSpeak.setImageResource(R.drawable.anim_dual_live_call);
        ivSpeakLand.setImageResource(R.drawable.anim_dual_live_call);
        // setImageResource must come first so that getDrawable returns the new frames; the cast
        // relies on anim_dual_live_call being an animation drawable.
        mAnimation = (AnimationDrawable) ivSpeak.getDrawable();
        mAnimationLand = (AnimationDrawable) ivSpeakLand.getDrawable();
        mAnimation.start();
        mAnimationLand.start();
    }

    protected void stopAnim() {
        // The icon is swapped to a still image, and the kept animations are stopped and reset to
        // frame 0 so a later start begins from the first frame.
        ivSpeak.setImageResource(R.mipmap.dh_xuanz);
        if (mAnimation != null) {
            if (mAnimation.isRunning()) {
                mAnimation.stop();
                mAnimation.selectDrawable(0);
            }
        }
        ivSpeakLand.setImageResource(R.mipmap.dh_xuanz);
        if (mAnimationLand != null) {
            if (mAnimationLand.isRunning()) {
                mAnimationLand.stop();
                mAnimationLand.selectDrawable(0);
            }
        }
    }

    // 播放声音图标动画
    protected void openAudio() {
        // Looks up the same ids that initView stored in btnAudio and btnAudioLand, then starts the
        // sound animation in both orientations.
        ImageView ibAudio = findViewById(R.id.iv_sound);
        ImageView ibAudioLand = findViewById(R.id.land_iv_sound);
        ibAudio.setImageResource(R.drawable.anim_dual_live_sound);

        AnimationDrawable animationRight = (AnimationDrawable) ibAudio.getDrawable();
        animationRight.start();
        ibAudioLand.setImageResource(R.drawable.anim_dual_live_sound);

        AnimationDrawable animationRightLand = (AnimationDrawable) ibAudioLand.getDrawable();
        animationRightLand.start();
    }

    /**
     * Ends an active talk session and does nothing when isSpeak is false, so it can be called
     * during any teardown.
     */
    public void release() {
        if (isSpeak) {
            stopSpeak();
        }
    }

    @Override
    public void initData() {
        ivSpeak.setOnClickListener(mOnClickListener);
        ivSpeakLand.setOnClickListener(mOnClickListener);
    }

    protected void clickSpeak() {
        if (!isSpeak) {
            startSpeak();
        } else {
            stopSpeak();
        }
    }

    // 开始说话
    protected void startSpeak() {
        // Each guard returns without touching isSpeak: a fast repeated tap, no speak access for
        // this device, no live playback, or a recording in progress; access and recording also
        // show a toast.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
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
        // The flag is set before the device calls, so isSpeak already reads true while the stream
        // changes below are sent.
        isSpeak = true;
        setSpeak(true);
        //关闭音频流
        DevicesManage.getInstance().closeAudioStream(mDid, mChannel + "");
        //2.打开开始说话
        DevicesManage.getInstance().startTalkByChannel(mDid, 0);
        // Talk is opened on channel 0 with a "start" command, and the remote speak stream is then
        // forced open for the device's channel count.
        DevicesManage.getInstance().speak(mDid, "start");
        //强制打开对讲
        DevicesManage.getInstance().openRemoteSpeakStream(mDid, mDeviceInfo.getChannelSize(), true);

        startAnim();
        openAudio();
        // When mLiveActivity is null, only this controller's state and icons change.
        if (null != mLiveActivity) {
            mLiveActivity.setAudioStateOpen(true);
        }
    }

    // 停止说话
    protected void stopSpeak() {
        // Reverses startSpeak: the channel audio stream is reopened first, and decoding resumes
        // only if isAudioOpen reports audio on, so a muted view stays muted.
        isSpeak = false;
        setSpeak(false);
        //1.打开音频流
        DevicesManage.getInstance().openAudioStream(mDid, mChannel + "");
        if (isAudioOpen()) {
            //2.打开音频解码
            DevicesManage.getInstance().openAudioDecode(mDid);
        }
        DevicesManage.getInstance().stopTalkByChannel(mDid, 0);
        DevicesManage.getInstance().speak(mDid, "stop");
        //关闭对讲,强制关闭对讲
        DevicesManage.getInstance().closeRemoteSpeakStream(mDid, true);

        stopAnim();
    }

    @Override
    public boolean isSpeak() {
        return isSpeak;
    }
}
