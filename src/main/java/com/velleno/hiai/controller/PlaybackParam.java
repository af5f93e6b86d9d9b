/*
 * A shared, mutable bag of playback settings that one playback screen hands to its controllers. It
 * holds the device and channel, the monitors and listener, command plumbing, the time range, the
 * speed and the playback-state flags. Controllers read these fields and write to them directly. A
 * bitmask in type filters recordings by kind, and getStreamRecordType turns it into the
 * comma-separated codes used for stream reporting.
 */
package com.velleno.hiai.controller;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.AccessUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;

import java.util.ArrayList;
import java.util.List;

public class PlaybackParam {

    public int channel;
    public String did;
    public DeviceInfo deviceInfo;
    public DEV_CAP devCap;
    public boolean isDefaultBackVoice = false;
    public IAVListener iavListener;
    // 单通道
    public Monitor monitor;
    public List<Monitor> monitorList = new ArrayList<>();
    public long userId = -1;
    /**
     * Recording is toggled only while this is at most 1.
     */
    public int playbackSpeed = 1;
    public String recordType;
    public long startTime;
    public long endTime;
    public long startRecordTime;
    public long endRecordTime;
    public Handler cmdHandler;
    public CmdManager cmdManager;
    public long lastClickTime = 0;
    public String streamType;
    public FragmentActivity mContext;
    /*** 正在录制的标志 */
    public boolean isRecording = false;
    public boolean isPlaybackSeek = false;

    public boolean isDualPlayback = false;
    /**
     * 是否再回放
     **/
    public boolean isObsPlayback = false;
    /**
     * 是否双向回放
     **/
    public boolean isDualObs = false;

    // 录像类型，127 表示全部类型
    public int type = 127;

    /**
     * 是否有音频权限
     *
     * @return
     */
    public boolean hasAudioAccess() {
        // The check is left entirely to AccessUtils, using the screen's activity and the device
        // info.
        if (AccessUtils.hasAudioAccess(mContext, deviceInfo)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取流上报所要传入的类型
     *
     * @return
     */
    public String getStreamRecordType() {
        // The value 127 means all types, so no filter string is produced and null is returned.
        if (type == 127) {
            return null;
        }

        // Each set bit appends its code followed by a comma. For example, type 5 (bits 1 and 4)
        // gives "2,3,", and type 0 gives an empty string.
        StringBuffer recordType = new StringBuffer();
        if (isSelectType(1, type)) {
            recordType.append("2");
            recordType.append(",");
        }
        if (isSelectType(4, type)) {
            recordType.append("3");
            recordType.append(",");
        }
        if (isSelectType(2, type)) {
            recordType.append("4");
            recordType.append(",");
        }
        if (isSelectType(8, type)) {
            recordType.append("5");
            recordType.append(",");
        }
        if (isSelectType(16, type)) {
            recordType.append("6");
            recordType.append(",");
        }
        if (isSelectType(32, type)) {
            recordType.append("7");
            recordType.append(",");
        }
        if (isSelectType(64, type)) {
            recordType.append("8");
            recordType.append(",");
        }
        return recordType.toString();
    }

    /**
     * Returns true when every bit of flag is set in type; with the single-bit flags used here,
     * that is one bit.
     */
    public boolean isSelectType(int flag, int type) {
        return (type & flag) == flag;
    }
}
