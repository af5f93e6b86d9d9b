/*
 * Fetches one day's SD-card recordings for a device, converts them into RemoteFile time ranges,
 * and starts or stops SD-card playback through playback commands. Every entry point reads the
 * shared playbackParam from the parent controller and returns early when isNotInit reports true.
 * If the day query fails or returns no list, control moves to getDisk instead of a record list.
 * Playback starts with a start command on index 0; only when its result extra is "ok" does
 * playbackInsert send an insert on index 1, and the insert's result is what reaches
 * onPlaybackStart. playbackStop tears down in the reverse order: index 1 first, then index 0.
 */
package com.velleno.hiai.controller;

import android.content.Intent;

import com.welteren.gcd10000.core.DevRetCallback;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.cmd.CmdPlayback;
import com.velleno.hiai.controller.callback.RecordCallback;
import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.utils.PlaybackTimeUtils;
import com.velleno.hiai.utils.TimeUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

import java.util.ArrayList;
import java.util.List;

public class DualSdCardRecordController extends SdCardRecordController {

    @Override
    public void getRecordInfoByDay(final RecordCallback callback) {
        if (isNotInit(callback)) return;
        // The date parts come from startTime and are turned into strings by concatenation with "".
        String year = "" + TimeUtils.getCurSdcardRecordYear(playbackParam.startTime);
        String month = "" + TimeUtils.getCurSdcardRecordMonth(playbackParam.startTime);
        String day = "" + TimeUtils.getCurSdcardRecordDay(playbackParam.startTime);
        // The channel count is passed next to the channel itself.
        DevicesManage.getInstance().getRecordInfoByDay(playbackParam.did, playbackParam.channel, playbackParam.deviceInfo.getChannelSize(), playbackParam.recordType, year, month, day, new DevRetCallback.GetRecordInfoByDayListener() {
            @Override
            public void onSuccess(List<RecordListVO> list) {
                if (list != null) {
                    // The list is run through remove4SecondsIntervalSdCard before conversion, so
                    // each RemoteFile is built from the filtered entries.
                    list = PlaybackTimeUtils.remove4SecondsIntervalSdCard(list);
                    List<RemoteFile> remoteFiles = new ArrayList<>();
                    for (RecordListVO record : list) {
                        // Device start and end times are converted to milliseconds, and the record
                        // type is kept unchanged.
                        RemoteFile mRemoteFile = new RemoteFile(TimeUtils.formatP6SToMills(record.getStart_time()), TimeUtils.formatP6SToMills(record.getEnd_time()), record.getType());
                        remoteFiles.add(mRemoteFile);
                    }
                    if (callback != null) {
                        callback.onRecordListRemoteFile(RecordCallback.TYPE_SDCARD, remoteFiles);
                    }
                } else {
                    // A null list is handled the same way as onFail: getDisk runs and no record
                    // list is delivered.
                    getDisk(callback);
                }
            }

            @Override
            public void onFail(String obj) {
                getDisk(callback);
            }
        });
    }

    @Override
    public boolean playbackStart(RecordCallback callback) {
        if (isNotInit(callback)) return false;
        // Playback starts at the later of startRecordTime and startTime. For example, a startTime
        // of 10:00 and a startRecordTime of 10:05 give 10:05.
        String startTime = TimeUtils.formatP6SToString(playbackParam.startRecordTime > playbackParam.startTime ? playbackParam.startRecordTime : playbackParam.startTime);
        String endTime = TimeUtils.formatP6SToString(playbackParam.endRecordTime);
        // The start command uses index 0 and the insert uses index 1, which matches the remove(1)
        // and close(0) calls in playbackStop.
        new CmdPlayback(playbackParam.cmdManager).playbackStart(playbackParam.did, 0, playbackParam.deviceInfo.getChannelSize(), playbackParam.recordType, startTime, endTime, playbackParam.streamType, new CmdCallback() {
            @Override
            public boolean onSuccess(String xml, Intent intent) {
                // Success here is not reported directly. The callback only hears the insert's
                // result, or false when this result is missing or not "ok".
                if (intent != null && "ok".equals(intent.getStringExtra("result"))) {
                    playbackInsert(callback);
                } else if (callback != null) {
                    callback.onPlaybackStart(RecordCallback.TYPE_SDCARD, false);
                }
                return true;
            }
        });
        // This runs right after the command is sent and does not wait for its reply.
        if (playbackParam.isDefaultBackVoice) {
            DevicesManage.getInstance().playAudioClose(playbackParam.did, Integer.toString(playbackParam.channel), false);
        }
        // True means only that the command was sent. The real outcome arrives later through
        // callback.onPlaybackStart.
        return true;
    }

    public void playbackInsert(final RecordCallback callback) {
        new CmdPlayback(playbackParam.cmdManager).playbackInsert(playbackParam.did, 1, new CmdCallback() {
            @Override
            public boolean onSuccess(String xml, Intent intent) {
                if (callback != null) {
                    if (intent != null) {
                        String result = intent.getStringExtra("result");
                        // Only a result of exactly "ok" counts as success. A missing intent also
                        // reports false.
                        callback.onPlaybackStart(RecordCallback.TYPE_SDCARD, "ok".equals(result));
                    } else {
                        callback.onPlaybackStart(RecordCallback.TYPE_SDCARD, false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void playbackStop() {
        if (isNotInit(null)) return;
        // An active recording is stopped before playback is removed and closed.
        if (playbackParam.isRecording) {
            openRecord(false);
        }
        DevicesManage.getInstance().playbackRemove(playbackParam.did, 1);
        DevicesManage.getInstance().playbackClose(playbackParam.did, 0);
        // Each monitor's drawing is cleared so no stale playback frame stays visible.
        for (Monitor monitor : playbackParam.monitorList) {
            monitor.clearDraw(true);
            monitor.clearDraw(true);
        }
    }

    @Override
    protected void showSDCardTips(RecordCallback callback) {
        // With no disk info at all, the user gets the no-record tip.
        if (mList == null || mList.isEmpty()) {
            callbackShowSdCardTips(callback, RecordCallback.TYPE_NO_RECORD);
            return;
        }
        // Only the first disk entry's storage attribute decides which tip is shown.
        final String storageAttribute = mList.get(0).DiskStorageAttribute;
        // "nodisk" asks the user to insert an SD card.
        if ("nodisk".equals(storageAttribute)) {
            callbackShowSdCardTips(callback, RecordCallback.TYPE_INSERT_SDCARD);
            return;
        } else if (isSDException(storageAttribute)) {
            callbackShowSdCardTips(callback, RecordCallback.TYPE_SDCARD_EXCEPTION);
            return;
        } else if (isSDException(storageAttribute)) {
            callbackShowSdCardTips(callback, RecordCallback.TYPE_SDCARD_EXCEPTION);
            return;
        } else {
            // Any other attribute means a disk is present but has no recordings, so the no-record
            // tip is shown.
            callbackShowSdCardTips(callback, RecordCallback.TYPE_NO_RECORD);
        }
    }
}
