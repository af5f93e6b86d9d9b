/*
 * Holds the type and error codes and the empty default hooks that a recording or playback flow
 * uses to report back to its screen. The reports cover SD card and record-list state, snapshots,
 * calendar months, record lists as TimeValue or RemoteFile entries, speed changes, seeking and
 * playback start. It is a concrete class with empty bodies, so a caller subclasses it and
 * overrides only the events it handles.
 */
package com.velleno.hiai.controller.callback;

import android.graphics.Bitmap;

import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.model.TimeValue;

import java.util.List;

public class RecordCallback {

    /**
     * 验证SD卡 和 录像列表 3265
     */
    public static final int TYPE_SDCARD = 3265;
    /**
     * Numbered one after TYPE_SDCARD, in the same 3265-3266 group.
     */
    public static final int TYPE_OBS = 3266;

    /**
     * 横屏下方只要是land 3538
     */
    public static final int TYPE_LAND_VIEW = 3538;
    /**
     * 竖屏下方只要是portrait 3537
     */
    public static final int TYPE_PORTRAIT_VIEW = 3537;

    /**
     * 该设备没有录像
     */
    public static final int TYPE_NO_RECORD = 2993;
    /**
     * 该设备插入了SD卡
     */
    public static final int TYPE_INSERT_SDCARD = 2994;
    /**
     * SD卡异常
     */
    public static final int TYPE_SDCARD_EXCEPTION = 2995;
    /**
     * 检测录像时间轴能否够滑动
     */
    public static final int TYPE_CHECK_RECORD_DERAIL = 2996;

    /**
     * Error codes run from 2721 to 2726 and do not overlap any TYPE_ value in this class.
     */
    public static final int ERROR_IS_NULL = 2721;
    public static final int ERROR_TIMEOUT = 2722;
    public static final int ERROR_NOT_DEVICE_CAP = 2723;
    public static final int ERROR_SDCARD_GET_RECORD_INFO_BY_DAY = 2724;
    /**
     * 断开后重连失败
     */
    public static final int ERROR_RECONNECT_FAILED = 2725;
    public static final int ERROR_REBIND_FAILED = 2726;


    /**
     * 回放定位时成功失败回调
     */
    public void onPlaybackSeek(boolean isSuccess) {
    }

    /**
     * Receives an int code; the ERROR_ constants above are the int codes this class defines.
     */
    public void onFailed(int errCode) {
    }

    public void startRecord(int type, boolean isSDCard) {
    }

    public void takePictureSuccess(Bitmap bp) {
    }

    public void showSdCardTips(int type) {
    }

    /**
     * Called with a year, a month and a list of Integer values for that month.
     */
    public void updateCalendar(int year, int month, List<Integer> list) {

    }

    /**
     * 获得回调录像列表
     *
     * @param curTime  所选时分秒
     * @param dataList 默认选中当前月的录像列表
     */
    public void onRecordList(int curTime, List<TimeValue> dataList) {

    }

    /**
     * @param velocity 返回当前速度
     */
    public void setPlaybackSpeedSuccess(boolean isSuccess, int velocity) {
    }

    /**
     * 当方向耳机插入时，询问是否跳转obs分屏界面
     */
    public void showOpenOBS(int type) {

    }

    /**
     * Counterpart of onRecordList that delivers RemoteFile entries instead of TimeValue entries.
     */
    public void onRecordListRemoteFile(int curTime, List<RemoteFile> remoteFileList) {

    }

    /**
     * Reports the start of playback with an error code together with the current orientation.
     */
    public void onPlaybackStart(int errorCode, boolean isLandscape) {

    }
}
