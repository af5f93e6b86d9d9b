/*
 * Drives the intercom panel of a live view in both portrait and landscape layouts, switching
 * between two talk channels held in isNVROne. init() binds views from mParent and wires the
 * listeners; it must run before showSpeak or showNVRLandSpeak, which use those views. The channel
 * is set by two view-model LiveData streams and by the switch button. Press-and-hold on a talk
 * button starts speaking and release or cancel stops it. Each step is reported to the view model
 * as an NVRSpeakStatus value, while the flags isNvrOpen and isSpeak stop repeated open, close,
 * start or stop posts.
 */
package com.velleno.hiai.activity.controller;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.LiveOrBackActivity;
import com.velleno.hiai.activity.viewmodels.NVRSpeakViewModel;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.UIUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;

public class NVRSpeakController {

    /**
     * Set by openNvrSound and cleared only by closeNvrSound, so CLOSE_NVR_SOUND is posted only
     * after an open.
     */
    private boolean isNvrOpen = false;
    private boolean isCanOpenSound = false;
    /**
     * Makes nvrSpeak and nvrStop idempotent, so a press posts START_SPEAK and STOP_SPEAK at most
     * once each.
     */
    private boolean isSpeak = false;
    /**
     * When true, startAnim shows the speak_by_ipc text and posts START_IPC_IMAGE. When false, it
     * runs the two local frame animations.
     */
    private boolean isNVROne = false;

    private View layoutPtz;
    private View llLandControlBar;
    private View ll_speak_nvr_land;
    private View ivLandClose;
    private ImageView iv_playview_talking_land;
    private TextView tv_intercom_hold_talk_land;
    private View rl_playview_talk_btn_land;
    private View ll_speak_nvr;
    private View ivClose;
    private View btn_change_speak;
    private ImageView img_change_speak;
    private TextView tv_change_speak;
    private ImageView iv_playview_talking;
    private TextView tv_intercom_hold_talk;
    private ImageView iv_playview_talk_btn;

    private Context mContext;
    private String mDid;
    private DeviceInfo mDeviceInfo;
    protected View mParent;
    protected CmdManager mCmdManager;
    protected Handler mCmdHandler;

    private NVRSpeakViewModel mNvrSpeakViewModel;

    public NVRSpeakController(Context context, String did, View parent, CmdManager cmdManager, Handler cmdHandler, NVRSpeakViewModel nvrSpeakViewModel) {
        mContext = context;
        mDid = did;
        mDeviceInfo = FList.getInstance().getDeviceInfoById(mDid);
        mParent = parent;
        mCmdManager = cmdManager;
        mCmdHandler = cmdHandler;
        mNvrSpeakViewModel = nvrSpeakViewModel;
    }

    /**
     * Generic return type lets initView assign views without casts. Lookups are scoped to mParent,
     * so an id outside that subtree leaves the field null.
     */
    protected <T extends View> T findViewById(int id) {
        return mParent.findViewById(id);
    }

    /**
     * Views must be bound first, because initData attaches listeners to them.
     */
    public void init() {
        initView();
        initData();
    }


    protected void initView() {
        layoutPtz = findViewById(R.id.land_ptz_control_bar);
        llLandControlBar = findViewById(R.id.ll_landspace_b_control_bar);
        ll_speak_nvr_land = findViewById(R.id.ll_speak_nvr_land);
        ivLandClose = findViewById(R.id.iv_nvr_speak_close_land);
        iv_playview_talking_land = findViewById(R.id.iv_playview_talking_land);
        tv_intercom_hold_talk_land = findViewById(R.id.tv_intercom_hold_talk_land);
        rl_playview_talk_btn_land = findViewById(R.id.rl_playview_talk_btn_land);

        ll_speak_nvr = findViewById(R.id.ll_speak_nvr);
        ivClose = findViewById(R.id.iv_nvr_speak_close);
        btn_change_speak = findViewById(R.id.btn_change_speak);
        img_change_speak = findViewById(R.id.img_change_speak);
        tv_change_speak = findViewById(R.id.tv_change_speak);
        iv_playview_talking = findViewById(R.id.iv_playview_talking);
        tv_intercom_hold_talk = findViewById(R.id.tv_intercom_hold_talk);
        iv_playview_talk_btn = findViewById(R.id.iv_playview_talk_btn);
    }

    public void initData() {
        // The context doubles as the LifecycleOwner, so it must be a LiveOrBackActivity. Observers
        // stop when that activity is destroyed.
        mNvrSpeakViewModel.getChannelData().observe((LiveOrBackActivity) mContext, aBoolean -> {
            if (aBoolean != null) {
                isNVROne = aBoolean;
                // The two icons are opposite. With isNVROne true the switch shows
                // preview_nvr_speak and the talk button shows preview_ipc_speak, and the reverse
                // when it is false.
                img_change_speak.setImageResource(isNVROne ?
                        R.drawable.preview_nvr_speak : R.drawable.preview_ipc_speak);

                iv_playview_talk_btn.setImageResource(isNVROne ?
                        R.drawable.preview_ipc_speak : R.drawable.preview_nvr_speak);
            }
        });

        // Handled exactly like channel data, so either stream can set the current channel and
        // icons.
        mNvrSpeakViewModel.getMonitorChangeData().observe((LiveOrBackActivity) mContext, aBoolean -> {
            if (aBoolean != null) {
                isNVROne = aBoolean;
                img_change_speak.setImageResource(isNVROne ?
                        R.drawable.preview_nvr_speak : R.drawable.preview_ipc_speak);

                iv_playview_talk_btn.setImageResource(isNVROne ?
                        R.drawable.preview_ipc_speak : R.drawable.preview_nvr_speak);
            }
        });

        // Portrait close hides the panel and resets the talk visuals. It posts CLOSE_NVR_SOUND
        // only if sound was opened.
        ivClose.setOnClickListener(view -> {
            isCanOpenSound = false;
            mNvrSpeakViewModel.setShowData(false);
            UIUtils.setVisibility(ll_speak_nvr, false);
            stopAnim();
            closeNvrSound();
        });

        // Landscape close also brings back the landscape control bar hidden behind the panel.
        ivLandClose.setOnClickListener(view -> {
            mNvrSpeakViewModel.setShowData(false);
            isCanOpenSound = false;
            UIUtils.setVisibility(ll_speak_nvr_land, false);
            UIUtils.setVisibility(llLandControlBar, true);
            stopAnim();
            closeNvrSound();
        });

        // Flips the channel and hands it to the view model. OPEN_NVR_SOUND is posted whichever
        // channel results.
        btn_change_speak.setOnClickListener(view -> {
            isNVROne = !isNVROne;
            mNvrSpeakViewModel.setChannelData(isNVROne);
            openNvrSound();
            if (isNVROne) {
                //ipc
                UIUtils.setVisibility(iv_playview_talking, false);
            }
        });

        iv_playview_talk_btn.setOnTouchListener((view, motionEvent) -> {
            onTouchEvent(view, motionEvent);
            // Returning true consumes ACTION_DOWN, so the later ACTION_UP or ACTION_CANCEL still
            // reaches this view and speaking can stop.
            return true;
        });
        rl_playview_talk_btn_land.setOnTouchListener((view, motionEvent) -> {
            onTouchEvent(view, motionEvent);
            return true;
        });
    }

    public boolean onTouchEvent(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Speaking starts only when permission is already granted. Otherwise a request is
                // made with an empty callback, so the user must press again afterwards.
                if (PermissionUtils.hasAudioPermission((FragmentActivity) mContext)) {
                    nvrSpeak();
                } else {
                    PermissionUtils.checkAudioPermission((FragmentActivity) mContext, aBoolean -> {

                    });
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so speaking ends when the gesture is taken away from
            // the button.
            case MotionEvent.ACTION_CANCEL:     // 触后无效
                nvrStop();
                break;
        }
        return true;
    }

    private void nvrStop() {
        // Nothing happens if speaking never started, for example when the press had no audio
        // permission.
        if (!isSpeak) return;
        isSpeak = false;
        if (mNvrSpeakViewModel != null) {
            mNvrSpeakViewModel.setCurNVRSpeakStatus(NVRSpeakViewModel.NVRSpeakStatus.STOP_SPEAK);
        }
        stopAnim();
    }

    public void showSpeak() {
        mNvrSpeakViewModel.setShowData(true);
        UIUtils.setVisibility(ll_speak_nvr, true);
        // Sound is opened only for the isNVROne false channel. On the other channel the panel
        // shows without posting OPEN_NVR_SOUND.
        if (!isNVROne) {
            openNvrSound();
        }
    }

    public void showNVRLandSpeak() {
        // Does not change visibility itself. With isNVROne true it only closes sound, otherwise it
        // marks the panel shown and opens sound.
        if (isNVROne) {
            closeNvrSound();
        } else {
            mNvrSpeakViewModel.setShowData(true);
            openNvrSound();
        }
    }

    private void closeNvrSound() {
        if (isNvrOpen) {
            isNvrOpen = false;
            if (mNvrSpeakViewModel != null) {
                mNvrSpeakViewModel.setCurNVRSpeakStatus(NVRSpeakViewModel.NVRSpeakStatus.CLOSE_NVR_SOUND);
            }
        }
    }

    private void nvrSpeak() {
        if (isSpeak) return;
        isSpeak = true;
        if (mNvrSpeakViewModel != null) {
            mNvrSpeakViewModel.setCurNVRSpeakStatus(NVRSpeakViewModel.NVRSpeakStatus.START_SPEAK);
        }
        startAnim();
    }

    private void openNvrSound() {
        // Unlike closeNvrSound there is no guard, so each call posts OPEN_NVR_SOUND again.
        isNvrOpen = true;
        if (mNvrSpeakViewModel != null) {
            mNvrSpeakViewModel.setCurNVRSpeakStatus(NVRSpeakViewModel.NVRSpeakStatus.OPEN_NVR_SOUND);
        }
    }

    /**
     * 对讲按钮按下时的动画
     */
    protected void startAnim() {
        // Disables the switch so the channel cannot change mid-talk. stopAnim re-enables it.
        img_change_speak.setImageResource(R.drawable.preview_speak_disable);
        btn_change_speak.setEnabled(false);
        tv_change_speak.setTextColor(mContext.getResources().getColor(R.color.color_passenger_flow_tv_disable));
        // Both drawables must be AnimationDrawable, or the casts below throw.
        if (!isNVROne) {
            tv_intercom_hold_talk.setText(R.string.speak_by_nvr);
            iv_playview_talking.setVisibility(View.VISIBLE);
            tv_intercom_hold_talk_land.setText(R.string.speak_by_nvr);
            iv_playview_talking_land.setVisibility(View.VISIBLE);
            ((AnimationDrawable) iv_playview_talking_land.getDrawable()).start();
            ((AnimationDrawable) iv_playview_talking.getDrawable()).start();
        } else {
            // On the other channel the talking image is left to whoever observes START_IPC_IMAGE.
            // Only the portrait text changes here.
            if (mNvrSpeakViewModel != null) {
                mNvrSpeakViewModel.setCurNVRSpeakImage(NVRSpeakViewModel.NVRSpeakStatus.START_IPC_IMAGE);
            }
            tv_intercom_hold_talk.setText(R.string.speak_by_ipc);
        }
    }

    /**
     * 结束按钮的动画
     */
    private void stopAnim() {
        btn_change_speak.setEnabled(true);
        tv_change_speak.setTextColor(mContext.getResources().getColor(R.color.color_passenger_flow_tv));
        tv_intercom_hold_talk.setText(R.string.press_to_speak);
        tv_intercom_hold_talk_land.setText(R.string.press_to_speak);
        // Restores the switch icon to the same one the channel observers set for the current
        // isNVROne value.
        if (!isNVROne) {
            iv_playview_talking.setVisibility(View.INVISIBLE);
            img_change_speak.setImageResource(R.drawable.preview_ipc_speak);
            ((AnimationDrawable) iv_playview_talking.getDrawable()).stop();

            iv_playview_talking_land.setVisibility(View.INVISIBLE);
            ((AnimationDrawable) iv_playview_talking_land.getDrawable()).stop();
        } else {
            if (mNvrSpeakViewModel != null) {
                mNvrSpeakViewModel.setCurNVRSpeakImage(NVRSpeakViewModel.NVRSpeakStatus.STOP_IPC_IMAGE);
            }
            img_change_speak.setImageResource(R.drawable.preview_nvr_speak);
        }
    }
}
