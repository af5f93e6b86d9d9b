/*
 * Landscape playback control overlay with back, sound, play, speed and snapshot buttons and a time
 * line. It reports user actions to callback, and it reads and updates the shared playbackParam.
 * The host pushes state back through openSound, playbackStart, setCurTimeLineView and
 * setTimeLineView. Once the time line holds recordings, the two control bars auto-hide. Each
 * arming point stamps time and posts a delayed message, and the main-looper handler hides the bars
 * only if four seconds have passed since the latest stamp and the time line is not being touched.
 */
package com.velleno.hiai.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.view.BasePlaybackView;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.hiai.view.ZFTimeLineView;

import java.util.List;

public class DualPlaybackLandView extends BasePlaybackView implements View.OnClickListener{

    private RelativeLayout rlAll;

    private LinearLayout noPlaybackControl;
    private TextView mDataContent;
    private TextView noDataHelp;
    private ImageView btnBack;
    private ImageView imgSound;
    private ImageView imgPlay;
    private ImageView img1X;
    private ImageView imgPhoto;
    private ZFTimeLineView timeLineView;
    private TextView tvTime;
    private RelativeLayout rl_layout;


    /**
     * Mirrors the confirmed sound state. The sound button requests its inverse, and openSound
     * stores the result.
     */
    private boolean isOpenSound = false;
    /**
     * True while the bars are shown, and it starts true. The handler acts only in this state, so
     * the timer can only hide the bars, never show them.
     */
    private boolean isShowView = true;

    private final int TYPE_SHOW_OR_HIDE_VIEW = 1;

    /**
     * Wall-clock start of the current auto-hide countdown. Every re-arm overwrites it, so older
     * pending messages find less than 4 s elapsed and do nothing.
     */
    private long time = 0;

    private Handler mHandler;

    public DualPlaybackLandView(Context mContext, FrameLayout frameLayout, RelativeLayout rl){
        super(mContext,frameLayout,rl);
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Several messages can be queued at once, because re-arming never removes earlier
                // ones. The elapsed check lets only a message arriving at least 4 s after the
                // latest stamp act. For example, bars shown at 0 s and a seek succeeding at 3 s:
                // the message at 4 s sees 1 s and is ignored, and the one at 7 s hides the bars.
                // If the time line is being touched, the message is dropped and not re-posted.
                if (msg.what == TYPE_SHOW_OR_HIDE_VIEW && isShowView) {
                    if (!timeLineView.getIsTouching() && System.currentTimeMillis() - time >= 4 * 1000) {
                        showOrHideView();
                    }
                }
            }
        };
    }

    @Override
    protected void initView(View view) {
        noPlaybackControl = view.findViewById(R.id.no_playback_control);
        mDataContent = view.findViewById(R.id.tv_data_content);
        noDataHelp = view.findViewById(R.id.tv_data_help);

        btnBack = view.findViewById(R.id.btn_back);
        imgSound = view.findViewById(R.id.img_sound);
        imgPlay = view.findViewById(R.id.img_play);
        img1X = view.findViewById(R.id.img_1x);
        imgPhoto = view.findViewById(R.id.img_photo);

        timeLineView = view.findViewById(R.id.time_line_view);
        tvTime = view.findViewById(R.id.tv_time);
        rlAll = view.findViewById(R.id.rl_all_view);
        rl_layout = view.findViewById(R.id.rl_layout);
        updateView();
    }

    /**
     * Syncs the sound flag, the sound button's selection and the speed icon from playbackParam;
     * call it again after those parameters change.
     */
    public void updateView() {
        isOpenSound = playbackParam.isDefaultBackVoice;
        imgSound.setSelected(playbackParam.isDefaultBackVoice);
        updatePlaybackSpeed(playbackParam.playbackSpeed);
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgSound.setOnClickListener(this);
        img1X.setOnClickListener(this);
        imgPhoto.setOnClickListener(this);

        timeLineView.setOnTimeSeeklistener(new ZFTimeLine.OnTimeSeeklistener() {
            @Override
            public void addCallback() {

            }

            @Override
            public void removeCallback() {

            }

            @Override
            public void updatePlay(long time, boolean b) {
                // The seek is forwarded only when the flag is false; a true flag leaves playback
                // where it is.
                if (!b){
                    if(callback != null){
                        callback.onPlaybackSeek(time);
                    }
                }
            }

            @Override
            public void setVisibility(boolean b, String s) {
                // Shows the time text the time line passes in and forwards its flag to the
                // callback.
                tvTime.setText(s);
                if(callback != null){
                    callback.onTimeLineMove(b);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dual_playback_view_land;
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving too soon after the previous one are dropped for every button.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                if(callback != null){
                    callback.changePortraitOrLand(TYPE_PORTRAIT);
                }
                break;
            case R.id.img_sound:
                if(callback != null){
                    // This only requests the opposite state; the icon changes when openSound
                    // reports the result.
                    callback.isOpenSound(!isOpenSound);
                }
                break;
            case R.id.img_play:
                if(callback != null){
                    callback.controlPlay();
                }
                break;
            case R.id.img_1x:
                // Speed can't change while recording; a toast is shown and nothing is sent.
                if (playbackParam.isRecording) {
                    showToast(R.string.record_ing);
                    return;
                }
                // Cycles 1 → 4 → 8 → 1, and any other stored speed resets to 1. The new value is
                // saved in playbackParam before the icon update and the callback.
                if (playbackParam.playbackSpeed == 1) {
                    playbackParam.playbackSpeed = 4;
                } else if (playbackParam.playbackSpeed == 4) {
                    playbackParam.playbackSpeed = 8;
                } else {
                    playbackParam.playbackSpeed = 1;
                }
                updatePlaybackSpeed(playbackParam.playbackSpeed);
                if(callback != null){
                    callback.setPlaybackSpeed(playbackParam.playbackSpeed);
                }
                break;
            case R.id.img_photo:
                if(callback != null){
                    // The snapshot is requested only after storage permission is granted; a denial
                    // does nothing.
                    PermissionUtils.checkStoragePermission(playbackParam.mContext, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if(granted){
                                callback.takePhoto();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Any speed other than 1 or 4 shows the 8x icon.
     */
    public void updatePlaybackSpeed(int speed) {
        if (speed == 1) {
            img1X.setImageResource(R.mipmap.hf_sm_1x);
        } else if (speed == 4) {
            img1X.setImageResource(R.mipmap.hf_beisu_4x);
        } else {
            img1X.setImageResource(R.mipmap.hf_beisu_8x);
        }
    }

    public void showOrHideView(){
        // With no recordings there is nothing to toggle, so visibility stays as
        // changeMonitorLayout or setTimeLineView left it.
        if (timeLineView.isEmpty()) {
            return;
        }
        // After the flip, false hides both bars. True shows them and arms the 4-second timer,
        // recording the start in `time`.
        isShowView = !isShowView;
        if (!isShowView) {
            // 隐藏
            rlAll.setVisibility(View.GONE);
            rl_layout.setVisibility(View.GONE);
        } else {
            rlAll.setVisibility(View.VISIBLE);
            rl_layout.setVisibility(View.VISIBLE);
            time = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(TYPE_SHOW_OR_HIDE_VIEW, 4 * 1000);
        }
    }

    @Override
    protected void changeMonitorLayout(RelativeLayout rl) {
        // Height -1 is MATCH_PARENT, and clearing the top margin lets the monitor area fill the
        // landscape screen.
        RelativeLayout.LayoutParams rv = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        rv.height = -1;
        rv.topMargin = 0;
        rl.setLayoutParams(rv);
        // With recordings, the auto-hide countdown begins right away. Without them, rlAll stays
        // visible and rl_layout is hidden, with no timer.
        if (!timeLineView.isEmpty()) {
            time = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(TYPE_SHOW_OR_HIDE_VIEW, 4 * 1000);
        } else {
            rlAll.setVisibility(View.VISIBLE);
            rl_layout.setVisibility(View.GONE);
        }
    }

    public void playbackStart(int direction, boolean isSuccess) {
        // Posted through runOnUiThread so callers on any thread can use it. The play button's
        // selected state reflects whether playback started.
        playbackParam.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgPlay.setSelected(isSuccess);
            }
        });
    }

    //命令结果给出回调:isOpenSound
    public void openSound(boolean isOpenSound) {
        this.isOpenSound = isOpenSound;
        imgSound.setSelected(isOpenSound);
    }

    public void setCurTimeLineView(long time) {
        // The null checks let this run before initView has bound the views.
        if(tvTime != null){
            tvTime.setText(TimeUtils.formatDualTime(time));
        }
        if(timeLineView != null){
            timeLineView.setValue(time);
        }
    }

    public void setTimeLineView(List<RemoteFile> fileList) {
        // start, the current time, is passed to the time line in both branches, including for an
        // empty or null list.
        long start = System.currentTimeMillis();
        if (fileList == null || fileList.isEmpty()) {
            timeLineView.setCalstuff(start, fileList, playbackParam.startRecordTime, playbackParam.endRecordTime);
            timeLineView.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            rl_layout.setVisibility(View.GONE);
            ViewControlUtil.showNoDataView(playbackParam.isObsPlayback, noPlaybackControl, noDataHelp, 3);
        } else {
            // The speed button is hidden first. It is shown again only when isObsPlayback is false
            // and the device capabilities report speed support, so it always stays hidden when
            // isObsPlayback is true.
            img1X.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            timeLineView.setVisibility(View.VISIBLE);
            if (!playbackParam.isObsPlayback) {
                dismissSdcardTips();
                if (playbackParam.devCap != null && playbackParam.devCap.playbackSpeedSupport) {
                    img1X.setVisibility(View.VISIBLE);
                } else {
                    img1X.setVisibility(View.GONE);
                }
            }
            timeLineView.setCalstuff(start, fileList, playbackParam.startRecordTime, playbackParam.endRecordTime);
        }
    }

    public boolean isTouching(){
        return timeLineView.getIsTouching();
    }

    public void showSdcardTips(String msg) {
        playbackParam.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDataContent.setVisibility(View.VISIBLE);
                mDataContent.setText(msg);
                // Uses mode 3, the same as the empty-list case, while dismissSdcardTips uses mode
                // 1.
                ViewControlUtil.showNoDataView(playbackParam.isObsPlayback, noPlaybackControl, noDataHelp, 3);
            }
        });
    }

    public void dismissSdcardTips() {
        playbackParam.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDataContent.setVisibility(View.GONE);
                ViewControlUtil.showNoDataView(playbackParam.isObsPlayback, noPlaybackControl, noDataHelp, 1);
            }
        });
    }

    public void onPlaybackSeekSuccess() {
        // A successful seek restarts the 4-second auto-hide countdown.
        time = System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(TYPE_SHOW_OR_HIDE_VIEW, 4 * 1000);
    }

}
