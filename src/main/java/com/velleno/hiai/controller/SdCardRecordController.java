/*
 * Drives SD-card playback for one device channel, with all state read from the inherited
 * playbackParam plus the cached disk list. A day's recordings become timeline values for the
 * callback. When none arrive, the disk list and then the record schedule decide which tip the
 * callback shows. It also starts, seeks, pauses and stops playback, records the playback stream to
 * files with a matching snapshot, lists the days of a month that have recordings, and toggles
 * playback audio. Most entry points return early when isNotInit reports the controller is not
 * ready.
 */
package com.velleno.hiai.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.welteren.gcd10000.core.DevRetCallback;
import com.welteren.gcd10000.core.P2PInterface.OnMp4ConvertOver;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.R;
import com.velleno.hiai.cmd.CmdPlayback;
import com.velleno.hiai.controller.callback.RecordCallback;
import com.velleno.hiai.kotlin.cmd.CmdDisk;
import com.velleno.hiai.kotlin.cmd.CmdSdcardRecord;
import com.velleno.hiai.kotlin.manager.bean.RecordScheduleV2;
import com.velleno.hiai.model.TimeValue;
import com.velleno.hiai.model.xmlconfig.DISK;
import com.velleno.hiai.utils.MediaManager;
import com.velleno.hiai.utils.PlaybackTimeUtils;
import com.velleno.hiai.utils.TimeLineUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdCardRecordController extends BaseRecordController {

    /**
     * Disk list parsed from the latest disk query, written by both checkHasSdcard and getDisk.
     * Once it is non-empty, getDisk reuses it instead of asking the device again. Only the first
     * entry's DiskStorageAttribute is ever read.
     */
    protected List<DISK> mList;

    /**
     * Splits playbackParam.startTime into year, month and day strings and asks the device for that
     * day's recordings. A non-null list is filtered, turned into TimeValues bounded by startTime
     * and endTime, and passed to onRecordList. A null list or a failed query falls through to
     * getDisk, so the callback gets a tip explaining the empty timeline instead of a list.
     */
    public void getRecordInfoByDay( RecordCallback callback) {
        if (isNotInit(callback)) return;
        String queryYear = "" + TimeUtils.getCurSdcardRecordYear(playbackParam.startTime);
        String queryMonth = "" + TimeUtils.getCurSdcardRecordMonth(playbackParam.startTime);
        String queryDay = "" + TimeUtils.getCurSdcardRecordDay(playbackParam.startTime);
        DevicesManage.getInstance().getRecordInfoByDay(
                playbackParam.did, playbackParam.channel, playbackParam.deviceInfo.getChannelSize(),
                playbackParam.recordType, queryYear, queryMonth, queryDay,
                new DevRetCallback.GetRecordInfoByDayListener() {
                    @Override
                    public void onSuccess(List<RecordListVO> list) {
                        if (list != null) {
                            list = PlaybackTimeUtils.remove4SecondsIntervalSdCard(list);
                            List<TimeValue> timeValues = TimeLineUtils.getTimeValueListBySdcard(list, playbackParam.startTime, playbackParam.endTime);
                            if (callback!=null){
                                callback.onRecordList(RecordCallback.TYPE_SDCARD, timeValues);
                            }
                        } else {
                           getDisk(callback);
                        }
                    }

                    @Override
                    public void onFail(String s) {
                       getDisk(callback);
                    }
                });


    }
    /**
     * Queries the disk list before a recording is started and always overwrites mList, unlike
     * getDisk. No disk entries, or a first disk reported as "nodisk", sends code back through
     * showOpenOBS. Any other state tells the callback to start SD-card recording. Its callback is
     * built without playbackParam.cmdHandler, unlike the other queries here.
     */
    public void checkHasSdcard( int code,final RecordCallback callback){
        if (isNotInit(callback)) return;
        new CmdDisk(playbackParam.cmdManager).getDisk(playbackParam.did, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                mList = XmlUtils.parseDiskList(xml);
                if (mList == null || mList.isEmpty()) {
                    if (callback!=null){
                        callback.showOpenOBS(code);
                    }
                    return true;
                }
                if ("nodisk".equals(mList.get(0).DiskStorageAttribute)) {
                    if (callback!=null){
                        callback.showOpenOBS(code);
                    }
                } else {
                    if (callback!=null){
                        callback.startRecord(RecordCallback.TYPE_SDCARD, true);
                    }
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                callbackTimeout(callback);
            }
        });
    }
    /**
     * Uses the cached mList when it is non-empty; otherwise it queries the device. Both a parsed
     * result and a bare response status end in showSDCardTips. After a status-only reply mList may
     * still be null, which shows TYPE_NO_RECORD.
     */
    public void getDisk(final RecordCallback callback) {
        if (isNotInit(callback)) return;
        if (mList != null && !mList.isEmpty()) {
            showSDCardTips(callback);
            return;
        }

        new CmdDisk(playbackParam.cmdManager).getDisk(playbackParam.did, new CmdSerialCallback(playbackParam.cmdHandler) {
            @Override
            protected boolean onResponseStatus(RESPONSESTATUS responsestatus, Intent intent) {
                showSDCardTips(callback);
                return true;
            }

            @Override
            protected boolean onResult(String xml, Intent intent) {
                mList = XmlUtils.parseDiskList(xml);
                showSDCardTips(callback);
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                callbackTimeout(callback);
            }
        });
    }

    /**
     * Chooses the tip in a fixed order: an empty list gives NO_RECORD, and a first disk of
     * "nodisk" gives INSERT_SDCARD. On a single-channel device, an exception state gives
     * SDCARD_EXCEPTION; any other state asks the record schedule, whose answer picks the tip.
     * Devices with more than one channel always get INSERT_SDCARD whatever the disk state.
     */
    protected void showSDCardTips(final RecordCallback callback) {
        if (mList == null || mList.isEmpty()) {
            callbackShowSdCardTips(callback, RecordCallback.TYPE_NO_RECORD);
            return;
        }
        String diskState = mList.get(0).DiskStorageAttribute;
        if ("nodisk".equals(diskState)) {
            callbackShowSdCardTips(callback, RecordCallback.TYPE_INSERT_SDCARD);
            return;
        }
        if (playbackParam.deviceInfo.getChannelSize() == 1) {
            if (isSDException(diskState)) {
                callbackShowSdCardTips(callback, RecordCallback.TYPE_SDCARD_EXCEPTION);
                return;
            }
            if (isSDException(diskState)) {
                callbackShowSdCardTips(callback, RecordCallback.TYPE_SDCARD_EXCEPTION);
                return;
            }
            // A missing devCap is handled like a device without RecordPlanV2, so the older
            // schedule query is used.
            if (playbackParam.devCap != null && playbackParam.devCap.RecordPlanV2) {
                getRecordPlanV2(callback);
            } else {
                getRecordPlan(callback);
            }
        } else {
            callbackShowSdCardTips(callback, RecordCallback.TYPE_INSERT_SDCARD);
        }
    }

    /**
     * An illegal schedule, or one that is enabled, gives TYPE_NO_RECORD, meaning recording is
     * configured but nothing was found. Only a legal but disabled schedule gives
     * TYPE_CHECK_RECORD_DERAIL.
     */
    protected void getRecordPlanV2(final RecordCallback callback) {
        if (isNotInit(callback)) return;

        new CmdSdcardRecord(playbackParam.cmdManager).getRecordScheduleV2(playbackParam.did, playbackParam.channel, new CmdSerialCallback(
                playbackParam.cmdHandler) {
            @Override
            protected boolean onResult(String xml, Intent intent) {
                RecordScheduleV2 recordSchedule = XmlUtils.parseRecordScheduleV2(xml);
                if (!recordSchedule.isLegal()) {
                    callbackShowSdCardTips(callback, RecordCallback.TYPE_NO_RECORD);
                    return true;
                }
                if (!recordSchedule.isEnable()) {
                    callbackShowSdCardTips(callback, RecordCallback.TYPE_CHECK_RECORD_DERAIL);
                } else {
                    callbackShowSdCardTips(callback, RecordCallback.TYPE_NO_RECORD);
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                callbackTimeout(callback);
            }
        });
    }

    /**
     * Older schedule query that reads its answer from intent extras rather than the xml. A result
     * other than "ok" returns with no tip at all, so the callback hears nothing. Each entry of the
     * "schedule" map triggers its own tip: an all-zero value gives CHECK_RECORD_DERAIL, anything
     * else NO_RECORD. A map of three entries therefore fires three callbacks, in HashMap iteration
     * order.
     */
    protected void getRecordPlan(final RecordCallback callback) {
        if (isNotInit(callback)) return;

        new CmdSdcardRecord(playbackParam.cmdManager).getRecordSchedule(playbackParam.did, playbackParam.channel, new CmdCallback(playbackParam.cmdHandler) {
            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                callbackTimeout(callback);
            }

            @Override
            public boolean onSuccess(String xml, Intent intent) {
                String result = intent.getStringExtra("result");
                if (!"ok".equals(result)) {
                    return false;
                }
                HashMap<String, String> hashMap = (HashMap<String, String>) intent.getSerializableExtra
                        ("schedule");
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equalsIgnoreCase("000000000000000000000000000000000000000000000000")) {
                        callbackShowSdCardTips(callback, RecordCallback.TYPE_CHECK_RECORD_DERAIL);
                    } else {
                        callbackShowSdCardTips(callback, RecordCallback.TYPE_NO_RECORD);
                    }
                }
                return false;
            }
        });
    }

    /**
     * A change of record selection simply reloads the day's recordings, along with the fallback
     * tips.
     */
    public void onRecordChange(RecordCallback callback) {
        getRecordInfoByDay(callback);
    }

    /**
     * Only these four exact strings count as a failed card, compared case-sensitively, so
     * "exceptionneedChangeDisk" must match with its capital C. "nodisk", null and any other value
     * return false.
     */
    protected boolean isSDException(String diskState) {
        if ("diskexception".equals(diskState)) {
            return true;
        }
        if ("diskerror".equals(diskState)) {
            return true;
        }
        if ("exceptionneedformat".equals(diskState)) {
            return true;
        }
        if ("exceptionneedChangeDisk".equals(diskState)) {
            return true;
        }
        return false;
    }


    /**
     * Binds the monitor to the device and channel and registers it for that stream, then registers
     * iavListener separately on channel 10000. Returns true as soon as the command is sent; the
     * real outcome arrives later through onPlaybackStart, which is true only for an "ok" result.
     * It returns false only when the controller is not ready.
     */
    public boolean playbackStart(final RecordCallback callback) {
        if (isNotInit(callback)) return false;
        playbackParam.monitor.setDID(playbackParam.deviceInfo.getDid());
        playbackParam.monitor.setMchannel(playbackParam.channel);
        DevicesManage.getInstance().regAVListener(playbackParam.monitor.getDID(), playbackParam.monitor.getMchannel(), playbackParam.monitor);
        DevicesManage.getInstance().regAVListener(playbackParam.did, 10000, playbackParam.iavListener);

        // Starts at the later of the two times. For example, startTime 08:00 with startRecordTime
        // 08:15 starts at 08:15, so playback never begins before the first recording.
        long realStart = (playbackParam.startRecordTime > playbackParam.startTime) ? playbackParam.startRecordTime : playbackParam.startTime;
        String startTime = TimeUtils.formatP6SToString(realStart);
        String endTime = TimeUtils.formatP6SToString(playbackParam.endRecordTime);
        new CmdPlayback(playbackParam.cmdManager).playbackStart(playbackParam.did, playbackParam.channel,
                playbackParam.deviceInfo.getChannelSize(), playbackParam.recordType, startTime, endTime, playbackParam.streamType, new CmdCallback() {
                    @Override
                    public boolean onSuccess(String xml, Intent intent) {
                        if (callback!=null){
                            if (intent != null) {
                                String result = intent.getStringExtra("result");
                                callback.onPlaybackStart(RecordCallback.TYPE_SDCARD, "ok".equals(result));
                            } else {
                                callback.onPlaybackStart(RecordCallback.TYPE_SDCARD, false);
                            }
                        }
                        return false;
                    }
                });
        // Passing false to playAudioClose opens audio (openSound uses the same mapping), restoring
        // the sound setting for the new stream.
        if (playbackParam.isDefaultBackVoice) {
            DevicesManage.getInstance().playAudioClose(playbackParam.did, Integer.toString(playbackParam.channel), false);
        }
        return true;
    }


    /**
     * Finishes any local recording first so its file is closed before the stream it reads from is
     * closed. The listeners are then removed on the same channel and 10000 pairs that
     * playbackStart used, and the last drawn frame is cleared.
     */
    public void playbackStop() {
        if (isNotInit(null)) return;

        if (playbackParam.isRecording) {
            openRecord(false);
        }
        DevicesManage.getInstance().playbackClose(playbackParam.did, playbackParam.channel);
        DevicesManage.getInstance().unregAVListener(playbackParam.did, playbackParam.channel, playbackParam.monitor);
        DevicesManage.getInstance().unregAVListener(playbackParam.did, 10000, playbackParam.iavListener);
        playbackParam.monitor.clearDraw(true);
    }

    /**
     * Single-channel devices get playbackPause(did, "false") before the seek command. progress is
     * a time in the same form as the start and end times and is formatted the same way.
     * onPlaybackSeek reports true only when the result extra is "ok".
     */
    public void playbackSeek(long progress, final RecordCallback callback) {
        if (isNotInit(null)) return;
        if (playbackParam.deviceInfo.getChannelSize() == 1) {
            DevicesManage.getInstance().playbackPause(playbackParam.did, "false");
        }
        String startTime = TimeUtils.formatP6SToString(progress);
        new CmdPlayback(playbackParam.cmdManager).playbackSeek(playbackParam.did, startTime, new CmdCallback() {
            @Override
            public boolean onSuccess(String s, Intent intent) {
                String result = intent.getStringExtra("result");
                if ("ok".equals(result)) {
                    if (callback!=null){
                        callback.onPlaybackSeek(true);
                    }
                } else {
                    if (callback!=null){
                        callback.onPlaybackSeek(false);
                    }
                }
                return true;
            }
        });
    }

    /**
     * With false, stops either the dual or the single recording. With true, prepares file names
     * for the monitor's channel and for channel 1. In dual playback both streams are recorded into
     * two files; otherwise only the first name is used. When MP4 conversion succeeds, the file is
     * shared on a new thread rather than inside the conversion callback. A snapshot of each
     * stream's current frame is then saved under the video's file name. The recording toast is
     * shown in both cases.
     */
    public void openRecord(boolean isRecordNow) {
        if (!isRecordNow) {
             if (playbackParam.isDualPlayback) {
                DevicesManage.getInstance().stopDualRecord(playbackParam.did);
            } else {
                DevicesManage.getInstance().stopRecord(playbackParam.did);
            }

        } else {
            String fileName_27 = MediaManager.recordPrepareProtocol(playbackParam.mContext, playbackParam.did, playbackParam.monitor.getMchannel(), playbackParam.deviceInfo.getNickName());
            String fileName_41 = MediaManager.recordPrepareProtocol(playbackParam.mContext, playbackParam.did,1, playbackParam.deviceInfo.getNickName());
            if (playbackParam.isDualPlayback) {
                DevicesManage.getInstance().startDualRecord(playbackParam.monitor.getDID(), fileName_27, fileName_41,
                        playbackParam.hasAudioAccess(), new OnMp4ConvertOver() {

                            @Override
                            public void onFail() {
                                showToast(R.string.record_fail);
                            }

                            @Override
                            public void onSuccess(final String mp4Path) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        shareMp4ToSystem(mp4Path);
                                    }
                                }).start();
                            }

                            @Override
                            public void onProgress(int percent) {
                            }
                        });
            } else {
                DevicesManage.getInstance().startRecord(playbackParam.monitor.getDID(), playbackParam.monitor.getMchannel(), fileName_27,
                        playbackParam.hasAudioAccess(), new OnMp4ConvertOver() {

                            @Override
                            public void onFail() {
                                showToast(R.string.record_fail);
                            }

                            @Override
                            public void onSuccess(final String mp4Path) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        shareMp4ToSystem(mp4Path);
                                    }
                                }).start();
                            }

                            @Override
                            public void onProgress(int percent) {
                            }
                        });
            }
            // Dual playback expects monitorList to hold at least two monitors, one per stream. A
            // null bitmap skips that snapshot without stopping the recording.
            if (playbackParam.isDualPlayback) {
                Monitor monitor = playbackParam.monitorList.get(0);
                Monitor monitorSec = playbackParam.monitorList.get(1);
                Bitmap bitmap_27 = Monitor.convertBitmap(monitor.m_yuvDatas, monitor.m_width, monitor.m_height);
                Bitmap bitmap_41 = Monitor.convertBitmap(monitorSec.m_yuvDatas, monitorSec.m_width, monitorSec.m_height);
                if (bitmap_27 != null) {
                    // The snapshot takes only the part after the last "/", so "/dir/clip.mp4"
                    // becomes "clip.mp4" and the image is named like its video.
                    screenShotsByVideo(playbackParam.mContext, playbackParam.did, 0, bitmap_27, fileName_27.substring(fileName_27.lastIndexOf("/") + 1));
                }
                if (bitmap_41 != null) {
                    screenShotsByVideo(playbackParam.mContext, playbackParam.did, 1, bitmap_41, fileName_41.substring(fileName_41.lastIndexOf("/") + 1));
                }
            } else {
                Monitor monitor = playbackParam.monitorList.get(0);
                Bitmap bitmap = Monitor.convertBitmap(monitor.m_yuvDatas, monitor.m_width, monitor.m_height);
                if (bitmap != null) {
                    screenShotsByVideo(playbackParam.mContext, playbackParam.did, 0, bitmap, fileName_27.substring(fileName_27.lastIndexOf("/") + 1));
                }
            }

        }
        showRecordingToast(isRecordNow);
    }
    //截屏指定需要保存
    public static final void screenShotsByVideo(Context context, String did, int channel, Bitmap bitmap, String fileNames) {
        // Saves nothing unless external storage is mounted. A successful save is silent; only the
        // missing-storage and failed-save cases toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(context, context.getText(R.string.tips_no_sdcard).toString());
            return;
        }
        if (MediaManager.saveScreenShotByVideo(context, did, channel, bitmap, fileNames, "")) {
            return;
        } else {
            ToastUtil.showToast(context, context.getText(R.string.tips_snapshot_failed).toString());
        }
    }

    /**
     * Pausing also closes audio when sound is on, while isDefaultBackVoice stays unchanged so
     * controlPlayReplay can reopen it.
     */
    public void controlPlayPause() {
        DevicesManage.getInstance().playbackPauseControl(playbackParam.did, true);
        if (playbackParam.isDefaultBackVoice) {
            DevicesManage.getInstance().playAudioClose(playbackParam.did, Integer.toString(playbackParam.channel), true);
        }
    }

    /**
     * Resumes playback and reopens audio only if the sound setting is still on.
     */
    public void controlPlayReplay() {
        DevicesManage.getInstance().playbackPauseControl(playbackParam.did, false);
        if (playbackParam.isDefaultBackVoice) {
            DevicesManage.getInstance().playAudioClose(playbackParam.did, Integer.toString(playbackParam.channel), false);
        }
    }

    /**
     * Unlike the other queries, this does not check isNotInit first. In queryResult, character i
     * set to "1" marks day i+1 as having recordings; for example "0110" yields days 2 and 3. A
     * result other than "ok" reports onFailed(2721), and a missing queryResult reports
     * ERROR_IS_NULL; each also shows the no-history toast.
     */
    public void searchRecordMonth(final int myYear, final int myMonth, final RecordCallback callback) {
        new CmdPlayback(playbackParam.cmdManager).getRecordInfoByMonth(playbackParam.did, playbackParam.channel, playbackParam.deviceInfo.getChannelSize(),
                myYear, myMonth, new CmdCallback() {
                    @Override
                    public boolean onSuccess(String xml, Intent intent) {
                        String result = intent.getStringExtra("result");
                        if (!"ok".equals(result)) {
                            showToast(R.string.no_record_history);
                            if (callback!=null){
                                callback.onFailed(2721);
                            }
                            return true;
                        }
                        String queryResult = intent.getStringExtra("queryResult");

                        if (queryResult == null) {
                            showToast(R.string.no_record_history);
                            if (callback!=null){
                                callback.onFailed(RecordCallback.ERROR_IS_NULL);
                            }
                            return true;
                        }
                        int queryLength = queryResult.length();
                        List<Integer> myDayList = new ArrayList<>();
                        for (int i = 0; i < queryLength; i++) {
                            if ("1".equals(queryResult.substring(i, i + 1))) {
                                myDayList.add(i + 1);
                            }
                        }
                        if (callback!=null){
                            callback.updateCalendar(myYear, myMonth, myDayList);
                        }
                        return true;
                    }
                });

    }

    /**
     * Stores the choice in isDefaultBackVoice, which playbackStart, controlPlayPause and
     * controlPlayReplay read later. The argument to playAudioClose is the inverse of isOpen, since
     * true closes audio.
     */
    public void openSound(boolean isOpen) {

        playbackParam.isDefaultBackVoice = isOpen;
        if (playbackParam.isDefaultBackVoice){
            showToast(R.string.opensound);
            DevicesManage.getInstance().playAudioClose(playbackParam.did, Integer.toString(playbackParam.channel), false);
        }else {
            showToast(R.string.closesound);
            DevicesManage.getInstance().playAudioClose(playbackParam.did, Integer.toString(playbackParam.channel), true);
        }
    }
}
