/*
 * Drives the portrait playback control panel for a two-channel player. It inflates
 * dual_playback_view_portrait, binds its buttons, date and time labels and timeline, and turns
 * each tap into a call on the shared callback. The selected day, speed and record window live in
 * playbackParam. The day buttons, the calendar popup and the speed button rewrite them, and the
 * first two report the new range through callback.selectTime. The owner pushes state back in
 * through updateView, playbackStart, openSound, setTimeLineView, setCurTimeLineView and the SD
 * card tip methods, three of which post to the UI thread. While isRecording is true, play, day,
 * calendar, speed and full-screen taps are refused with a toast.
 */
package com.velleno.hiai.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleno.hiai.R;
import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.utils.DoubleClickAble;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.ScreenUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.view.AiotPlaybackSelectTimePopupWindow;
import com.velleno.hiai.view.BasePlaybackView;
import com.velleno.hiai.view.CustomNewDialog;
import com.velleno.hiai.view.ZFTimeLine;
import com.velleno.hiai.view.ZFTimeLineView;

import java.util.List;

/**
 * Acts as its own click listener, so a single onClick dispatches every bound button by view id.
 */
public class DualPlaybackPortraitView extends BasePlaybackView implements View.OnClickListener {

    private RelativeLayout rl_layout;
    private AnimationDrawable animation;
    private LinearLayout noPlaybackControl;
    private ImageView imgSound, imgRecord, imgPlay, imgTakePicture, imgRecording, iv_capture_click,
            imgNext, imgPre, img1X, imgFullScreen;
    private ZFTimeLineView timeLineView;
    private TextView tvDate, tvTime, mDataContent, noDataHelp;
    private Chronometer tvRecording;
    private LinearLayout linearRecording;
    /**
     * Mirrors the selected state of imgSound; it is changed only by updateView and openSound,
     * never by the sound tap itself.
     */
    private boolean isOpenSound = false;
    /**
     * Flipped only inside the record button's permission callback, and checked by most other
     * buttons to block changes during a recording.
     */
    public boolean isRecording = false;
    private int recordType = 127;
    /**
     * Stays null until the calendar is first opened; each later opening replaces it with a new
     * popup.
     */
    private AiotPlaybackSelectTimePopupWindow popupWindow;

    public DualPlaybackPortraitView(Context mContext, FrameLayout fl_player_content, RelativeLayout relativeLayout) {
        super(mContext, fl_player_content, relativeLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dual_playback_view_portrait;
    }

    @Override
    protected void initView(View view) {

        rl_layout = view.findViewById(R.id.rl_layout);
        imgSound = view.findViewById(R.id.img_sound);
        imgRecord = view.findViewById(R.id.img_record);
        imgPlay = view.findViewById(R.id.img_play);
        imgTakePicture = view.findViewById(R.id.img_photo);
        linearRecording = view.findViewById(R.id.linear_recording);
        imgRecording = view.findViewById(R.id.img_recording);
        tvRecording = view.findViewById(R.id.tv_recording);
        imgNext = view.findViewById(R.id.img_next);
        imgPre = view.findViewById(R.id.img_pre);
        tvDate = view.findViewById(R.id.tv_day);
        tvTime = view.findViewById(R.id.tv_time);
        img1X = view.findViewById(R.id.img_1x);
        imgFullScreen = view.findViewById(R.id.img_full_screen);
        noPlaybackControl = view.findViewById(R.id.no_playback_control);
        mDataContent = view.findViewById(R.id.tv_data_content);
        noDataHelp = view.findViewById(R.id.tv_data_help);
        iv_capture_click = view.findViewById(R.id.iv_capture_click);
        timeLineView = view.findViewById(R.id.time_line_view);
        updateView();
    }

    /**
     * Re-applies sound, date and speed from playbackParam so the controls match the current
     * session.
     */
    public void updateView() {
        isOpenSound = playbackParam.isDefaultBackVoice;
        imgSound.setSelected(playbackParam.isDefaultBackVoice);
        updateDate(playbackParam.startTime);
        updatePlaybackSpeed(playbackParam.playbackSpeed);
    }

    /**
     * imgNext is selected only when a later day exists, which matches the today check that blocks
     * the next-day tap.
     */
    public void updateDate(long time) {
        if (TimeUtils.isToday(time)) {
            imgNext.setSelected(false);
        } else {
            imgNext.setSelected(true);
        }
        String date = TimeUtils.getDualDate(time);
        tvDate.setText(date);
    }

    @Override
    protected void initListener() {
        imgSound.setOnClickListener(this);
        imgRecord.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgTakePicture.setOnClickListener(this);
        iv_capture_click.setOnClickListener(this);
        img1X.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        imgPre.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        imgFullScreen.setOnClickListener(this);
        noDataHelp.setOnClickListener(this);
        timeLineView.setOnTimeSeeklistener(new ZFTimeLine.OnTimeSeeklistener() {
            @Override
            public void updatePlay(long progress, boolean type) {
                // Only a seek reported with a false flag reaches the callback; updates with a true
                // flag are dropped here.
                if (!type) {
                    if (callback != null) {
                        callback.onPlaybackSeek(progress);
                    }
                }
            }

            @Override
            public void setVisibility(boolean show, String time) {
                // The timeline supplies the formatted time text, and the callback gets the show
                // flag.
                tvTime.setText(time);
                if (callback != null) {
                    callback.onTimeLineMove(show);
                }
            }

            @Override
            public void addCallback() {

            }

            @Override
            public void removeCallback() {

            }
        });
    }

    @Override
    protected void changeMonitorLayout(RelativeLayout relativeLayout) {
        DisplayMetrics dm = new DisplayMetrics();
        playbackParam.mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = ScreenUtils.getScreenHeight(mContext);
        int layoutHeight = height / 2;
        if (layoutHeight < ScreenUtils.dip2px(mContext, 230)) {
            layoutHeight = height - ScreenUtils.dip2px(mContext, 230);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.height = layoutHeight;
        relativeLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams rlLayoutParams = (LinearLayout.LayoutParams) rl_layout.getLayoutParams();
        rlLayoutParams.height = layoutHeight;
        rl_layout.setLayoutParams(rlLayoutParams);
    }

    public void takePictureSuccess(Bitmap bitmap) {
    }

    @Override
    public void onClick(View v) {
        // A tap that follows the previous one too quickly is dropped entirely, before any id is
        // checked.
        if (DoubleClickAble.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {

            case R.id.btn_back://返回
                // During a recording, leaving needs confirmation, and confirming finishes the
                // activity directly instead of going through the callback.
                if (isRecording) {
                    CustomNewDialog dialog = new CustomNewDialog(playbackParam.mContext);
                    dialog.setShowContent(false);
                    dialog.setTitle(playbackParam.mContext.getString(R.string.recording_finished));
                    dialog.setListener(new CustomNewDialog.OnCustomDialogListener() {
                        @Override
                        public void onCancel(CustomNewDialog builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onConfirm(CustomNewDialog builder) {
                            builder.dismiss();
                            playbackParam.mContext.finish();
                        }
                    });
                    dialog.show();
                } else {
                    if (callback != null) {
                        callback.onFinishActivity(3537);
                    }
                }
                break;
            //暂停/开始
            case R.id.img_play:
                if (isRecording) {
                    showToast(R.string.record_ing);
                    return;
                }
                if (callback != null) {
                    callback.controlPlay();
                }
                break;
            //录像
            case R.id.img_record:
                // imgPlay is selected only while playback runs (set by playbackStart), so
                // recording cannot start or stop while paused.
                if (!imgPlay.isSelected()) {
                    showToast(R.string.pause_not_record);
                    return;
                }
                if (callback != null) {
                    PermissionUtils.checkStoragePermission(playbackParam.mContext, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                long currentTime = System.currentTimeMillis();
                                // Taps less than 3000 ms after the last accepted one are ignored.
                                // For example, a last tap at 10,000 ms and a new one at 12,500 ms
                                // give 2,500 < 3000, so nothing toggles.
                                if (currentTime - playbackParam.lastClickTime >= 3000) {
                                    playbackParam.lastClickTime = currentTime;
                                    // The flag flips before the overlay and callback are updated,
                                    // so both receive the new state.
                                    isRecording = !isRecording;
                                    showOrHideRecording(isRecording);
                                    callback.onOpenRecord(isRecording);
                                }
                            }
                        }
                    });

                }
                break;
            //拍照
            case R.id.img_photo:
                if (callback != null) {
                    PermissionUtils.checkStoragePermission(playbackParam.mContext, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                callback.takePhoto();
                            }
                        }
                    });
                }
                break;
            //打开/关闭声音
            case R.id.img_sound:
                if (callback != null) {
                    // Requests the opposite state. The icon and isOpenSound only change when
                    // openSound is called back.
                    callback.isOpenSound(!isOpenSound);
                }
                break;
            //后退一天
            case R.id.img_pre:
                if (isRecording) {
                    showToast(R.string.record_ing);
                    return;
                }
                playbackParam.startTime = TimeUtils.getPreDayTime(playbackParam.startTime);
                playbackParam.endTime = TimeUtils.getPreDayTime(playbackParam.endTime);

                // startRecordTime is rebuilt from the shifted startTime through getRecordTime,
                // while endRecordTime is shifted by a day like the others.
                playbackParam.startRecordTime = TimeUtils.getRecordTime(playbackParam.startTime);
                playbackParam.endRecordTime = TimeUtils.getPreDayTime(playbackParam.endRecordTime);
                updateDate(playbackParam.startTime);
                if (callback != null) {
                    callback.selectTime(playbackParam.startTime, playbackParam.endTime, playbackParam.startRecordTime, playbackParam.endRecordTime);
                }
                break;
            //前进一天
            case R.id.img_next:
                if (isRecording) {
                    showToast(R.string.record_ing);
                    return;
                }
                // Stops the window from moving past the current day.
                if (TimeUtils.isToday(playbackParam.startTime)) {
                    showToast(R.string.can_not_large_than_currenttime);
                    return;
                }
                playbackParam.startTime = TimeUtils.getNextDayTime(playbackParam.startTime);
                playbackParam.endTime = TimeUtils.getNextDayTime(playbackParam.endTime);

                playbackParam.startRecordTime = TimeUtils.getRecordTime(playbackParam.startTime);
                playbackParam.endRecordTime = TimeUtils.getNextDayTime(playbackParam.endRecordTime);
                updateDate(playbackParam.startTime);
                if (callback != null) {
                    callback.selectTime(playbackParam.startTime, playbackParam.endTime, playbackParam.startRecordTime, playbackParam.endRecordTime);
                }
                break;
            //点击弹出日历框，选择指定的日期
            case R.id.tv_day:
                if (isRecording) {
                    showToast(R.string.record_ing);
                    return;
                }
                showSelectTimeDialog();
                break;
            //设置回放1x，4x，8x
            case R.id.img_1x:
                if (isRecording) {
                    showToast(R.string.record_ing);
                    return;
                }
                // Cycles 1 → 4 → 8 → 1. Any other stored value also falls back to 1.
                if (playbackParam.playbackSpeed == 1) {
                    playbackParam.playbackSpeed = 4;
                } else if (playbackParam.playbackSpeed == 4) {
                    playbackParam.playbackSpeed = 8;
                } else {
                    playbackParam.playbackSpeed = 1;
                }
                updatePlaybackSpeed(playbackParam.playbackSpeed);

                if (callback != null) {
                    callback.setPlaybackSpeed(playbackParam.playbackSpeed);
                }
                break;
            //切换全屏，横屏
            case R.id.img_full_screen:
                if (isRecording) {
                    showToast(R.string.record_ing);
                    return;
                }
                if (callback != null) {
                    callback.changePortraitOrLand(TYPE_LAND);
                }
                break;
            //点击拍照缩略图
            case R.id.iv_capture_click:
                // The thumbnail hides before the callback is told it was tapped.
                iv_capture_click.setVisibility(View.GONE);
                if (callback != null) {
                    callback.takePhotoClick();
                }
                break;
            case R.id.tv_data_help:
                callPhone();
                break;
        }
    }

    /**
     * Any value other than 1 or 4 shows the 8x icon.
     */
    public void updatePlaybackSpeed(int playbackSpeed) {
        if (playbackSpeed == 1) {
            img1X.setImageResource(R.mipmap.hf_sm_1x);
        } else if (playbackSpeed == 4) {
            img1X.setImageResource(R.mipmap.hf_beisu_4x);
        } else {
            img1X.setImageResource(R.mipmap.hf_beisu_8x);
        }
    }

    /**
     * 弹出时间选择框
     */
    private void showSelectTimeDialog() {
        // Anchored to the date label and opened on the current startTime.
        popupWindow = new AiotPlaybackSelectTimePopupWindow(playbackParam.mContext, tvDate, playbackParam.startTime);
        popupWindow.setCallback(new AiotPlaybackSelectTimePopupWindow.OnSelectTimeCallback() {
            @Override
            public void changeMonth(int year, int month) {
                if (callback != null) {
                    // Asks for the days with recordings in the shown month; the answer comes back
                    // through updateCalendarView.
                    callback.getRecordInfoByMonth(year, month);
                }
            }

            @Override
            public void onSelectTime(long time) {
                // Without a callback, picking a date changes nothing, not even the stored times.
                if (callback != null) {
                    // The window covers the whole chosen day, but the record window starts at the
                    // exact picked time and ends at the day's end.
                    playbackParam.startTime = TimeUtils.getDailyStartTime(time);
                    playbackParam.endTime = TimeUtils.getDailyEndTime(time);

                    playbackParam.startRecordTime = time;
                    playbackParam.endRecordTime = playbackParam.endTime;
                    updateDate(time);

                    callback.selectTime(playbackParam.startTime, playbackParam.endTime, playbackParam.startRecordTime, playbackParam.endRecordTime);
                }
            }
        });
        popupWindow.show();
    }

    /**
     * Has no effect until the calendar has been opened at least once.
     */
    public void updateCalendarView(int year, int month, List<Integer> recordDayList) {
        if (popupWindow != null) {
            popupWindow.updateCalendarView(year, month, recordDayList);
        }
    }

    /**
     * 显示无卡提示
     *
     * @param tips 无卡提示
     */
    public void showSdcardTips(String tips) {
        // Posted to the UI thread, so it may be called from any thread.
        playbackParam.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDataContent.setVisibility(View.VISIBLE);
                mDataContent.setText(tips);
                // State 3 is the same code setTimeLineView uses when no files are found.
                ViewControlUtil.showNoDataView(playbackParam.isObsPlayback, noPlaybackControl, noDataHelp, 3);
            }
        });
    }

    public void dismissSdcardTips() {
        playbackParam.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Also hides the speed button; setTimeLineView shows it again when the device
                // supports speed changes.
                img1X.setVisibility(View.GONE);
                mDataContent.setVisibility(View.GONE);
                ViewControlUtil.showNoDataView(playbackParam.isObsPlayback, noPlaybackControl, noDataHelp, 1);
            }
        });
    }

    /**
     * 显示或隐藏录像悬浮框
     */
    private void showOrHideRecording(boolean isShow) {
        // The record icon's selected state follows the overlay, and the red dot animation runs
        // only while it is shown.
        imgRecord.setSelected(isShow);
        if (isShow) {
            linearRecording.setVisibility(View.VISIBLE);
            imgRecording.setImageResource(R.drawable.liveview_record_red_point);
            animation = (AnimationDrawable) imgRecording.getDrawable();
            animation.start();

            // Resetting the base makes the chronometer count from zero. hour is computed
            // immediately afterwards, so the difference is about 0 ms, hour is 0, and the format
            // becomes "00:%s".
            tvRecording.setBase(SystemClock.elapsedRealtime());
            int hour = (int) ((SystemClock.elapsedRealtime() - tvRecording.getBase()) / 1000 / 60);
            tvRecording.setFormat("0"+String.valueOf(hour)+":%s");
            tvRecording.start();
        } else {
            linearRecording.setVisibility(View.INVISIBLE);
            // Stops the blinking and rewinds to the first frame so the dot does not freeze
            // mid-animation.
            if (animation != null && animation.isRunning()) {
                animation.stop();
                animation.selectDrawable(0);
            }
            imgRecording.setImageResource(R.drawable.liveview_recording_sel_record);
            tvRecording.stop();
        }
    }

    /**
     * Runs on the UI thread; the selected play icon is what the record button checks for active
     * playback.
     */
    public void playbackStart(int ErrorCode, final boolean isPlayback) {
        playbackParam.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgPlay.setSelected(isPlayback);
            }
        });
    }

    /**
     * 拍照点击动画
     */
    private void setAnim(ImageView iv) {
        // Shrinks the view to 20% around its bottom-left corner (pivot x 0, y 1 relative to
        // itself) over 1000 ms, and fillAfter keeps it shrunk when done.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        set.addAnimation(scaleAnimation);
        set.setDuration(1000);
        set.setFillAfter(true);
        iv.setAnimation(set);
    }

    /**
     * Called once the sound change has taken effect, keeping the flag and icon in step for the
     * next tap.
     */
    public void openSound(boolean open) {
        isOpenSound = open;
        imgSound.setSelected(open);
    }

    /**
     * Each view is null-checked, so calls made before initView are ignored rather than failing.
     */
    public void setCurTimeLineView(long curTime) {
        if (tvTime != null) {
            tvTime.setText(TimeUtils.formatDualTime(curTime));
        }
        if (timeLineView != null) {
            timeLineView.setValue(curTime);
        }
    }

    public void setTimeLineView(List<RemoteFile> remoteFileList) {
        // With a null or empty list, the timeline still receives the list and the record window,
        // then the no-data state 3 is shown.
        if (remoteFileList == null || remoteFileList.isEmpty()) {
            timeLineView.setCalstuff(playbackParam.startRecordTime, remoteFileList, playbackParam.startRecordTime, playbackParam.endRecordTime);
            showNoData(3);
        } else {
            // The speed button is shown only when devCap exists and reports playbackSpeedSupport;
            // otherwise it stays hidden.
            img1X.setVisibility(View.GONE);
            if (playbackParam.devCap != null && playbackParam.devCap.playbackSpeedSupport) {
                img1X.setVisibility(View.VISIBLE);
            } else {
                img1X.setVisibility(View.GONE);
            }
            showNoData(1);
            timeLineView.setCalstuff(playbackParam.startRecordTime, remoteFileList, playbackParam.startRecordTime, playbackParam.endRecordTime);
        }
    }

    public void showNoData(int state) {
        ViewControlUtil.showNoDataView(playbackParam.isObsPlayback, noPlaybackControl, noDataHelp, state);
    }

    /**
     * ACTION_DIAL only fills in the dialer, and the user must still place the call.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        playbackParam.mContext.startActivity(intent);
    }

    /**
     * 时间轴是否处于触摸状态（手动拖动）
     */
    public boolean isTouching() {
        return timeLineView.getIsTouching();
    }


}
