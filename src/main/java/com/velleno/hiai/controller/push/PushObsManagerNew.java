/*
 * Looks up SD card recordings for push notifications across a set of devices. The constructor
 * caches DeviceInfo for each known id. init stores the result callback and asks each online device
 * whether it has an SD card, filling mSdcardStatusMap. playRecord checks the online state and card
 * status and parses the push time into year, month and day. After a two-second delay on
 * mCmdHandler it asks DevicesManage for that day's records, on a channel derived from the push.
 * Results reach ObsInitCallbackNew on mCmdHandler, so init must run before playRecord.
 */
package com.velleno.hiai.controller.push;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.welteren.gcd10000.core.DevRetCallback;
import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.R;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.kotlin.cmd.CmdDisk;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.model.xmlconfig.DISK;
import com.velleno.hiai.utils.XmlUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PushObsManagerNew {
    protected ObsInitCallbackNew mCallback;
    protected int mChannel;
    private List<String> mDidList = new ArrayList();
    public HashMap<String, DeviceInfo> mDeviceInfoMap = new HashMap();
    private CmdManager mCmdManager;
    protected Handler mCmdHandler;
    private PushImgActivityNew activity;
    private long mUserId;
    /**
     * Maps each device id to HAS_SDCARD or NO_SDCARD, as reported by the disk query. An id missing
     * from the map has not answered yet or was never queried.
     */
    private HashMap<String, Integer> mSdcardStatusMap = new HashMap<>();
    public final static int NO_SDCARD = -1; //没有sd卡
    public final static int SDCARD_NOT_INIT = 0; // sd卡没被初始化
    public final static int HAS_SDCARD = 1; //有sd卡

    public PushObsManagerNew(PushImgActivityNew activity, long userId, List<String> didList, int chn, CmdManager cmdManager, Handler cmdHandler) {
        this.activity = activity;
        mUserId = userId;
        mDidList = didList;
        mChannel = chn;
        mCmdManager = cmdManager;
        mCmdHandler = cmdHandler;
        // Ids that FList does not know are left out of mDeviceInfoMap, so init never queries them.
        if (didList != null) {
            for (String did : didList) {
                final DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
                if (deviceInfo != null) {
                    mDeviceInfoMap.put(did, deviceInfo);
                }
            }
        }
    }

    /**
     * A null callback does nothing and leaves any earlier callback in place.
     */
    public void init(ObsInitCallbackNew callback) {
        if (callback != null) {
            mCallback = callback;
            if (mDeviceInfoMap != null && !mDeviceInfoMap.isEmpty()) {
                Set<String> deviceSet = mDeviceInfoMap.keySet();
                Iterator<String> iterator = deviceSet.iterator();
                while (iterator.hasNext()) {
                    String did = iterator.next();
                    DeviceInfo deviceInfo = mDeviceInfoMap.get(did);
                    // 只查询在线设备的sd卡信息
                    if (deviceInfo != null && deviceInfo.getStatus() == 1) {
                        // Each query runs asynchronously. The status map gets its entry only when
                        // the device answers, returns an error status or times out.
                        initSdcardInfo(did);
                    }
                }
            }
        }
    }

    public void initSdcardInfo(final String did) {
        getSdcardInfo(did);
    }

    /**
     * Requests one day's record list after a fixed 2000 ms delay on mCmdHandler. It then reports
     * either the records together with the push bean, or a no-data message. year, month and day
     * arrive as decimal strings without leading zeros, as playSDRecord builds them.
     */
    protected void hasSdCardDate(final String did, final String year, final String month, final String day, final PushBean bean) {
        mCmdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the push has no channel, when none of the branches below apply, or
                // when parsing throws, because the catch swallows the error.
                int chn = 0;
                try {
                    //V1设备通道号和回放不一样
                    if (!TextUtils.isEmpty(bean.channel) && mDeviceInfoMap.get(did).PreviewVersion == 1) {
                        // V1 devices use one-based push channels, so "3" becomes 2.
                        chn = Integer.parseInt(bean.channel) - 1;
                    } else if (!TextUtils.isEmpty(bean.channel) && activity.isNVR()) {
                        // On an NVR with per-channel subscription, the push channel is shifted
                        // down by one and 0 is kept as 0, so "3" gives 2. Otherwise the value is
                        // used as is, and "3" stays 3.
                        if (isMultiSubSupport(did)) {
                            chn = Integer.parseInt(bean.channel);
                            if (chn > 0) {
                                chn = chn - 1;
                            }
                        } else {
                            chn = Integer.parseInt(bean.channel);
                        }
                    }
                } catch (Exception e) {

                }
                // The record type is fixed to "all", and the channel count comes from the cached
                // DeviceInfo.
                DevicesManage.getInstance().getRecordInfoByDay(did, chn, mDeviceInfoMap.get(did).getChannelSize(),
                        "all", year, month, day, new DevRetCallback.GetRecordInfoByDayListener() {
                            @Override
                            public void onSuccess(final List<RecordListVO> list) {
                                // The result is posted back to mCmdHandler before mCallback is
                                // touched. A null or empty list counts as no data.
                                mCmdHandler.post(() -> {
                                    if (list != null && !list.isEmpty()) {
                                        mCallback.sdcardPlayback(list, bean);
                                    } else {
                                        mCallback.showNoDataView(activity.getString(R.string.no_video_data));
                                    }
                                });
                            }

                            @Override
                            public void onFail(String errcode) {
                                mCmdHandler.post(() -> {
                                    // Two specific error codes get their own messages. Any other
                                    // failure shows the generic no-data text.
                                    if ("-1859583996".equals(errcode)) {
                                        mCallback.showNoDataView(activity.getString(R.string.error_other_record_failed));
                                    } else if ("-1859583995".equals(errcode)) {
                                        mCallback.showNoDataView(activity.getString(R.string.low_power_dev_update_tips));
                                    } else {
                                        mCallback.showNoDataView(activity.getString(R.string.no_video_data));
                                    }
                                });
                            }
                        });

            }
        }, 2000);
    }

    /**
     * True only for an NVR whose cached DeviceInfo has SubscribeByChannel set. hasSdCardDate uses
     * this to decide whether to subtract one from the push channel.
     */
    public boolean isMultiSubSupport(String did) {
        return activity.isNVR() && mDeviceInfoMap.get(did).SubscribeByChannel;
    }

    /**
     * 获取sd卡信息
     */
    private void getSdcardInfo(final String did) {
        getSdcardInfo(did, new SdcardCallback() {
            @Override
            public void onResult(boolean hasSdcard) {
                // Every failure is stored as NO_SDCARD. A device that errors or times out is
                // therefore later told it has no card, rather than that it has no data.
                mSdcardStatusMap.put(did, hasSdcard ? HAS_SDCARD : NO_SDCARD);
            }
        });
    }

    /**
     * Reports false on an error status, a timeout or an empty disk list. Otherwise it reports true
     * unless the first disk's DiskStorageAttribute is "nodisk", and only that first disk is
     * checked.
     */
    protected void getSdcardInfo(String did, SdcardCallback callback) {
        new CmdDisk(mCmdManager).getDisk(did, new CmdSerialCallback(mCmdHandler) {
            @Override
            protected boolean onResponseStatus(RESPONSESTATUS status, Intent intent) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return true;
            }

            @Override
            protected boolean onResult(String xml, Intent intent) {

                List<DISK> diskList = XmlUtils.parseDiskList(xml);
                if (diskList != null && diskList.size() > 0) {
                    boolean hasSdcard = !TextUtils.equals(diskList.get(0).DiskStorageAttribute, "nodisk");
                    if (callback != null) {
                        callback.onResult(hasSdcard);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
                return true;
            }

            @Override
            protected void onTimeOut() {
                super.onTimeOut();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * Only SD card playback is handled here, so playRecord just forwards.
     */
    public void playRecord(PushBean pushBean) {
        playSDRecord(pushBean);
    }

    /**
     * Uses FList.getDevice for the current online status rather than the cached map. For an
     * unknown id it returns without calling the callback.
     */
    public void playSDRecord(PushBean pushBean) {
        String time = pushBean.time;
        final String did = pushBean.did;
        DeviceInfo info = FList.getInstance().getDevice(did);
        if (info == null) return;
        // Playback goes ahead for an online device that is either an NVR or has a stored status of
        // HAS_SDCARD. NVRs skip the card check entirely.
        if (info.getStatus() == 1 && (activity.isNVR() || mSdcardStatusMap.containsKey(did) && mSdcardStatusMap.get(did) == HAS_SDCARD)) {
            try {
                // pushBean.time must start with year-month-day followed by a space. Each part is
                // parsed as an int, so "05" is passed on as "5". A missing or malformed part
                // throws and ends in the catch below.
                int year = Integer.parseInt(time.split(" ")[0].split("-")[0]);
                int month = Integer.parseInt(time.split(" ")[0].split("-")[1]);
                int day = Integer.parseInt(time.split(" ")[0].split("-")[2]);
                hasSdCardDate(did, "" + year, "" + month, "" + day, pushBean);
            } catch (Exception e) {
                mCallback.showNoDataView(activity.getString(R.string.no_video_data));
            }
        } else {
            // Reasons are checked in order: offline first, then a card known to be missing. A
            // device whose card query has not answered yet falls through to the generic no-data
            // message.
            if (info.getStatus() != 1) {
                mCallback.showNoDataView(activity.getString(R.string.device_offline));
                return;
            }

            if (mSdcardStatusMap.containsKey(did) && mSdcardStatusMap.get(did) != HAS_SDCARD && !activity.isNVR()) {
                mCallback.showNoDataView(activity.getString(R.string.no_TFCard));
                return;
            }

            mCallback.showNoDataView(activity.getString(R.string.no_video_data));
            return;
        }

    }
}
