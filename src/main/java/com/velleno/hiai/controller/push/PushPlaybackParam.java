/*
 * Holds the shared mutable state for one push playback session: time range, device and channel,
 * stream choice, command plumbing, views, monitors and playback flags. PushBasePlayback keeps a
 * reference to it, and every field is public and read or written directly.
 */
package com.velleno.hiai.controller.push;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welteren.gcd10000.core.P2PInterface.IAVListener;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.p6slite.lib.cmd.CmdManager;

import java.util.ArrayList;
import java.util.List;

public class PushPlaybackParam {
    /**
     * Stays -1 until a real user id is assigned.
     */
    public long userId = -1L;
    public long startTime; // 回放开始时间
    public long endTime;  // 回放结束时间
    public long startRecordTime; // 录像开始时间
    public long endRecordTime;
    public int channel;
    public String did;
    public String recordType = "all"; // 录像类型
    public String streamType = "main";
    public String cacheVideoPath;
    public boolean isDefaultBackVoice = false;
    public Handler cmdHandler;
    public CmdManager cmdManager;
    public Activity activity;
    public FragmentActivity mContext;
    public View mRootView;
    /**
     * The lists start empty rather than null, so callers can add to them without a check.
     */
    public List<String> didList = new ArrayList<>();
    public Monitor monitor;
    public List<Monitor> monitorList = new ArrayList<>();
    public IAVListener iavListener;
    public DeviceInfo deviceInfo;
    public boolean isObsPlayback = false; // 是否云回放
    public int playbackSpeed = 1; // 播放速度
    public long lastClickTime =0; // 点击截屏按钮的最后一次的时间
    public boolean isRecording = false; // 是否正在录制
    public boolean isPlaybackSeek = false; // 告诉底层，现在是否在seek
    public DEV_CAP devCap;
    public boolean isDualPlayback = false;
    public boolean isDualObs = false;
    public boolean isMallObs = false;
    /**
     * Defaults to true, unlike every other boolean flag here, which starts false.
     */
    public boolean isNeedClose = true;
    public int isSupportAOVPopWindow = 0x00;

}
