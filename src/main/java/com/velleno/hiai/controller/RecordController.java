/*
 * Drives SD-card playback for one device through a SdCardRecordController and reports the results
 * through RecordCallback. The expected order is setPlaybackParam, build, setRecordCallback, then
 * start. For a normal device, start reconnects and fetches the device capabilities before
 * initController runs. For dual OBS playback no reconnect manager is built and the controller is
 * created at once. Until initController sets isInit, most public methods return without acting.
 * mediaCurState tracks whether playback is stopped, playing or paused, and it decides what play,
 * sound and lifecycle calls do.
 */
package com.velleno.hiai.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.RemoteRecordActivity;
import com.velleno.hiai.cmd.CmdPlayback;
import com.velleno.hiai.controller.callback.RecordCallback;
import com.velleno.hiai.controller.reconn.ReConnCallback;
import com.velleno.hiai.controller.reconn.ReConnectManager;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.PermissionUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.view.BasePlayback;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

public class RecordController extends BasePlayback {
    public static final String[] ACTIONS = new String[]{
            "com.welteren.gcd10000.RET_GET_RECORDINFO_BY_MONTH",
            "com.welteren.gcd10000.RET_PLAYBACK_START",
            "com.welteren.gcd10000.RET_PLAYBACK_CLOSE",
            "com.welteren.gcd10000.RET_PLAYBACK_SEEK",
            "com.welteren.gcd10000.RET_PLAYBACK_SPEED",
            "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP",
            "com.welteren.gcd10000.START_DOWNLOAD",
            "com.welteren.gcd10000.DOWNLOAD",
            "com.welteren.gcd10000.RET_GET_RECORD_SCHEDULE",
            "com.welteren.gcd10000.RET_GET_MIRROR_MODE",
            "com.welteren.gcd10000.RET_SET_MIRROR_MODE",
            "com.welteren.gcd10000.CLIENT_STREAM_LIST",
            "com.welteren.gcd10000.RET_EVENT_SUB",
            "com.welteren.gcd10000.RET_EVENT_UNSUB",
            "com.welteren.gcd10000.RET_OPENSTREAM",
            "com.welteren.gcd10000.RET_DEVICEINFO",
            "com.welteren.gcd10000.GET_DEVICES_STATE",
            "com.welteren.gcd10000.RET_AUTH",
            "com.welteren.gcd10000.RET_AUTHV2",
            "com.welteren.gcd10000.RET_PLAYBACK_INSERT",
            "com.welteren.gcd10000.RET_PLAYBACK_REMOVE"
    };

    protected final int MEDIA_STATE_STOPPED = 0;
    protected final int MEDIA_STATE_PLAYING = 1;
    protected final int MEDIA_STATE_PAUSED = 2;
    /**
     * Only startPlayback, controlPlay, onDestroy and onStop change this state.
     */
    protected int mediaCurState = MEDIA_STATE_STOPPED;
    /**
     * Set only by initController and never cleared here, so it stays true across stops and reuse.
     */
    protected boolean isInit = false;
    /**
     * Set by onStop and consumed by onRestart, so playback is resumed only after this controller
     * paused it.
     */
    protected boolean isPause = false;
    protected SdCardRecordController sdCardRecordController;
    protected RecordCallback recordCallback;
    protected ReConnectManager reConnectManager;

    public RecordController() {
    }

    /**
     * The param must be set before this call. For dual OBS playback reConnectManager stays null,
     * and start then takes the branch that does not use it.
     */
    @Override
    public void build() {
        if (playbackParam != null && !playbackParam.isDualObs) {
            reConnectManager = new ReConnectManager(playbackParam.mContext, playbackParam.cmdManager, playbackParam.cmdHandler, reConnCallback);
        }
    }

    @Override
    public void setPlaybackParam(PlaybackParam playbackParam) {
        this.playbackParam = playbackParam;
    }

    /**
     * Stores the type bitmask and stops the current playback; nothing is searched again until the
     * caller asks.
     */
    public void selectRecordType(int type) {
        playbackParam.type = type;
        onDestroy();
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    /**
     * In the normal case, build must have run first. Success continues in reConnCallback, which
     * then builds the controller.
     */
    public void start() {
        if (playbackParam.isDualObs) {
            initController();
        } else
            reConnectManager.checkFirst(playbackParam.did);
    }

    /**
     * After a reconnect, the device capabilities are fetched and stored in the shared param before
     * initController runs. A failure to fetch them reports ERROR_NOT_DEVICE_CAP. The other
     * callbacks only defer to the base class.
     */
    protected ReConnCallback reConnCallback = new ReConnCallback() {
        @Override
        public void onReConnectSuccess() {
            super.onReConnectSuccess();
            DeviceCapManager.INSTANCE.getDeviceCap(
                    playbackParam.did,
                    playbackParam.cmdManager,
                    playbackParam.cmdHandler,
                    new DeviceCapCallback() {
                        @Override
                        public void onSuccess(DEV_CAP dev_cap) {
                            playbackParam.devCap = dev_cap;
                            initController();
                        }

                        @Override
                        public void onFailed() {
                            super.onFailed();
                            onFailedCallback(RecordCallback.ERROR_NOT_DEVICE_CAP);
                        }
                    });
        }

        @Override
        public void onReConnectFailed() {
            super.onReConnectFailed();
        }

        @Override
        public void onReBindTip() {
            super.onReBindTip();
        }

        @Override
        public void onTimeOut() {
            super.onTimeOut();
        }
    };

    /**
     * Each call creates a new SdCardRecordController that shares the same PlaybackParam object,
     * then tells the callback to start in SD-card mode.
     */
    protected void initController() {
        isInit = true;
        sdCardRecordController = new SdCardRecordController();
        sdCardRecordController.setPlaybackParam(playbackParam);
        sdCardRecordController.build();
        if (recordCallback != null) {
            recordCallback.startRecord(RecordCallback.TYPE_SDCARD, false);
        }
    }

    /**
     * The argument is used as a source selector. TYPE_OBS switches to OBS mode and stops SD
     * playback only when coming from SD mode; any other value switches back to SD mode and
     * searches the recordings.
     */
    public void getRecordInfoByDay(int day) {
        if (!isInit) {
            return;
        }
        if (day == RecordCallback.TYPE_OBS) {
            if (!playbackParam.isObsPlayback) {
                sdCardRecordController.playbackStop();
            }
            playbackParam.isObsPlayback = true;
        } else {
            if (sdCardRecordController == null) {
                onFailedCallback(RecordCallback.ERROR_IS_NULL);
                return;
            }
            playbackParam.isObsPlayback = false;
            sdCardRecordController.getRecordInfoByDay(recordCallback);

        }
    }

    public void startObsRecord() {
    }

    /**
     * Failures are dropped silently when no callback has been set.
     */
    protected void onFailedCallback(int action) {
        if (recordCallback != null) {
            recordCallback.onFailed(action);
        }
    }

    /**
     * The state becomes PLAYING only when the SD controller reports that playback started.
     */
    public void startPlayback(int action) {
        if (isInit) {
            if (sdCardRecordController == null) {
                onFailedCallback(RecordCallback.ERROR_IS_NULL);
                return;
            }
            boolean status = sdCardRecordController.playbackStart(recordCallback);
            if (status) {
                mediaCurState = MEDIA_STATE_PLAYING;
            }
        }
    }

    public void getDisk() {
        if (!isInit) {
            return;
        }
        if (sdCardRecordController == null) {
            onFailedCallback(RecordCallback.ERROR_IS_NULL);
            return;
        }
        sdCardRecordController.getDisk(recordCallback);
    }

    /**
     * Stops playback and resets the state but keeps isInit, so a search can follow at once, as
     * selectTime does.
     */
    public void onDestroy() {
        if (isInit) {
            if (sdCardRecordController != null) {
                sdCardRecordController.playbackStop();
            }
            mediaCurState = MEDIA_STATE_STOPPED;
        }
    }

    /**
     * Returns the sound state that results. Without audio permission it shows a toast and returns
     * the opposite of the request. Sound is switched only while playing, so asking for true while
     * paused returns false, and before init the result is false.
     */
    public boolean changeSound(boolean isOpenSound) {
        if (!isInit) {
            return false;
        }
        if (!playbackParam.hasAudioAccess()) {
            showToast(R.string.permission_no_access);
            return !isOpenSound;
        }
        if (mediaCurState == MEDIA_STATE_PLAYING) {
            sdCardRecordController.openSound(isOpenSound);
            return isOpenSound;
        }
        return !isOpenSound;
    }

    public void playbackSeek(long pos) {
        if (isInit) {
            if (sdCardRecordController != null) {
                sdCardRecordController.playbackSeek(pos, recordCallback);
            }
        }
    }

    /**
     * Recording is toggled only once storage permission is granted.
     */
    public void openRecord() {
        if (!isInit) {
            return;
        }
        PermissionUtils.checkStoragePermission(playbackParam.mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) {
                    handlePlaybackRecordByPermission();
                }
            }
        });
    }

    /**
     * Returns true only when playback resumes. PLAYING becomes PAUSED and returns false. From
     * STOPPED, playback is started but false is returned and the state is left unchanged.
     */
    public boolean controlPlay() {
        if (!isInit) {
            return false;
        }
        if (mediaCurState == MEDIA_STATE_PLAYING) {
            sdCardRecordController.controlPlayPause();
            mediaCurState = MEDIA_STATE_PAUSED;
            return false;
        } else if (mediaCurState == MEDIA_STATE_PAUSED) {
            sdCardRecordController.controlPlayReplay();
            mediaCurState = MEDIA_STATE_PLAYING;
            return true;
        } else {
            sdCardRecordController.playbackStart(recordCallback);
            return false;
        }
    }

    /**
     * 点击截图
     */
    public void takePicture() {
        if (!isInit) {
            return;
        }
        // No snapshot is taken until a decoded frame is available.
        if (playbackParam.monitor == null || playbackParam.monitor.m_yuvDatas == null)
            return;
        PermissionUtils.checkStoragePermission(playbackParam.mContext, new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) {
                    // The frame is converted to a bitmap when permission arrives, using the
                    // monitor's current width and height.
                    screenShots(
                            playbackParam.mContext,
                            playbackParam.did,
                            playbackParam.monitor.getMchannel(),
                            Monitor.convertBitmap(
                                    playbackParam.monitor.m_yuvDatas,
                                    playbackParam.monitor.m_width,
                                    playbackParam.monitor.m_height
                            ),
                            playbackParam.deviceInfo.getNickName()
                    );
                }
            }
        });

    }

    /**
     * 保存截图
     */
    protected void screenShots(Context context, String did, int channel, Bitmap bitmap, String devName) {
        // 如果有SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Saving is tried only when external storage is mounted; on success the callback
            // receives the same bitmap.
            boolean isSuccess = MediaManager.saveScreenShot(context, did, channel, bitmap, devName);
            if (isSuccess) {
                if (recordCallback != null) {
                    recordCallback.takePictureSuccess(bitmap);
                }
                showToast(R.string.tips_snapshot_ok);
            } else {
                showToast(R.string.tips_snapshot_failed);
            }
        } else {
            showToast(R.string.tips_no_sdcard);
        }
    }

    /**
     * Blocked while local recording runs. Active playback is stopped before RemoteRecordActivity
     * opens with request code 1002 and the day derived from startTime.
     */
    public void downloadRecord() {
        if (!isInit) {
            return;
        }
        if (playbackParam.isRecording) {
            showToast(R.string.record_ing);
            return;
        }
        if (mediaCurState != MEDIA_STATE_STOPPED) {
            onDestroy();
        }
        Intent intent = new Intent(playbackParam.mContext, RemoteRecordActivity.class);
        intent.putExtra("did", playbackParam.did);
        intent.putExtra("curDay", TimeUtils.getCurSdcardRecordDay(playbackParam.startTime));
        playbackParam.mContext.startActivityForResult(intent, 1002);
    }

    /**
     * Stores the new range, stops playback, hands the param back to the SD controller, and runs a
     * fresh SD-card search.
     */
    public void selectTime(long startTime, long endTime, long startRecordTime, long endRecordTime) {
        if (!isInit) {
            return;
        }
        playbackParam.startTime = startTime;
        playbackParam.endTime = endTime;
        playbackParam.startRecordTime = startRecordTime;
        playbackParam.endRecordTime = endRecordTime;
        onDestroy();
        sdCardRecordController.setPlaybackParam(playbackParam);
        getRecordInfoByDay(RecordCallback.TYPE_SDCARD);
    }

    /**
     * Needs a decoded frame and a speed of at most 1; at speed 2 a request does nothing. The flag
     * is flipped before openRecord receives it.
     */
    protected void handlePlaybackRecordByPermission() {
        if (playbackParam != null && playbackParam.monitor != null && playbackParam.monitor.m_yuvDatas != null
                && playbackParam.playbackSpeed <= 1) {
            playbackParam.isRecording = !playbackParam.isRecording;
            sdCardRecordController.openRecord(playbackParam.isRecording);
        }
    }

    public void searchRecordMonth(int myYear, int myMonth) {
        if (!isInit) {
            return;
        }
        sdCardRecordController.searchRecordMonth(myYear, myMonth, recordCallback);
    }

    /**
     * The speed is stored before the request is sent, so after a failure the param still holds the
     * rejected value, and that value is reported with false. On "ok", DevicesManage is told of the
     * change before the callback.
     */
    public void setPlaybackSpeed(int number, long time) {
        if (!isInit) {
            return;
        }
        playbackParam.playbackSpeed = number;
        CmdPlayback cmdPlayback = new CmdPlayback(playbackParam.cmdManager);
        String dateTime = TimeUtils.formatP6SToString(time);
        cmdPlayback.setplaybackSpeed(playbackParam.did, playbackParam.playbackSpeed, dateTime, new CmdCallback() {
            @Override
            public boolean onSuccess(String response, Intent intent) {
                String result = intent.getStringExtra("result");
                if ("ok".equals(result)) {
                    DevicesManage.getInstance().changePlaybackSpeedSuccess(playbackParam.did, playbackParam.channel,
                            playbackParam.playbackSpeed);
                    if (recordCallback != null) {
                        recordCallback.setPlaybackSpeedSuccess(true, playbackParam.playbackSpeed);
                    }
                } else {
                    if (recordCallback != null) {
                        if (recordCallback != null) {
                            recordCallback.setPlaybackSpeedSuccess(false, playbackParam.playbackSpeed);
                        }
                    }
                }
                return true;
            }
        });
    }



    /**
     * Queries the disk state the same way getDisk does.
     */
    public void checkStatus() {
        if (!isInit) {
            return;
        }
        sdCardRecordController.getDisk(recordCallback);
    }

    /**
     * Clears isObsPlayback, returning to SD mode, before the SD controller handles the change.
     */
    public void onRecordChange(int myYear) {
        if (!isInit) {
            return;
        }
        if (sdCardRecordController == null) {
            onFailedCallback(RecordCallback.ERROR_IS_NULL);
            return;
        }
        playbackParam.isObsPlayback = false;
        sdCardRecordController.onRecordChange(recordCallback);
    }

    /**
     * Pause is sent whenever a controller exists, but only PLAYING becomes PAUSED, so a stopped
     * session stays stopped.
     */
    public void onStop() {
        isPause = true;
        if (sdCardRecordController != null) {
            sdCardRecordController.controlPlayPause();
            if (mediaCurState == MEDIA_STATE_PLAYING) {
                mediaCurState = MEDIA_STATE_PAUSED;
            }
        }
    }

    /**
     * Resumes through controlPlay, which replays from PAUSED or starts playback from STOPPED.
     */
    public void onRestart() {
        if (isPause) {
            isPause = false;
            controlPlay();
        }
    }


}
