/*
 * Controls SD-card playback on one device. playbackStart records the device id and its DeviceInfo,
 * maps the bean's channel to a device channel, and registers the monitor and AV listener with
 * DevicesManage. It then builds a time window and sends the playback start command. playbackStop,
 * the pause and replay methods, and openSound reuse the did, deviceInfo and channel stored by
 * playbackStart, so playbackStart must run first. Until it does, playbackStop returns early and
 * the other methods work with a null did or deviceInfo.
 */
package com.velleno.hiai.controller.push;

import android.content.Intent;
import android.text.TextUtils;

import com.welteren.gcd10000.core.entity.RecordListVO;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.activity.PushImgActivityNew;
import com.velleno.hiai.cmd.CmdPlayback;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.model.xmlconfig.DISK;
import com.velleno.hiai.utils.NetworkUtils;
import com.velleno.p6slite.lib.cmd.callback.CmdCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PushSdCardRecordController extends PushBasePlayback {
    /**
     * Looked up from FList in playbackStart; the null checks in playbackStop rely on it.
     */
    private DeviceInfo deviceInfo;
    private String did;
    public PushSdCardRecordController() {
    }

    @Override
    public void build() {
    }

    public void onDestroy() {
    }


    protected List<DISK> mList;
    /**
     * Zero-based device channel written by getChannel; it stays 0 until then.
     */
    int channel = 0;
    /**
     * Returns false without sending anything if the parameters, the device or the command manager
     * are missing. did and deviceInfo are assigned before that check.
     */
    public boolean playbackStart(PushRecordCallback recordCallback, PushBean curRecordBean, List<RecordListVO> list) {
        did = curRecordBean.did;
        deviceInfo = FList.getInstance().getDevice(did);
        if (playbackParam == null || deviceInfo == null || playbackParam.cmdManager == null) {
            return false;
        }

        getChannel(curRecordBean);

        playbackParam.monitor.setDID(curRecordBean.did);
        playbackParam.monitor.setMchannel(channel);

        // The monitor is registered on its own did and channel, and iavListener on channel 10000
        // of the same device; playbackStop removes both.
        DevicesManage.getInstance().regAVListener(playbackParam.monitor.getDID(), playbackParam.monitor.getMchannel(), playbackParam.monitor);
        DevicesManage.getInstance().regAVListener(curRecordBean.did, 10000, playbackParam.iavListener);

        String record_time = curRecordBean.time;
        String year = "";
        String month = "";
        String day = "";
        String hour = "00";
        String minute = "00";
        String second = "00";
        // Expects "Y-M-D h:m:s"; a single-digit time like "9:3:1" becomes "09:03:01". Any failure,
        // such as a null time, a missing part or a non-digit, falls back to midnight of today's
        // date.
        try {
            year = Integer.parseInt(record_time.split(" ")[0].split("-")[0]) + "";
            month = Integer.parseInt(record_time.split(" ")[0].split("-")[1]) + "";
            day = Integer.parseInt(record_time.split(" ")[0].split("-")[2]) + "";
            hour = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(record_time.split(" ")[1].split(":")[0]));
            minute = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(record_time.split(" ")[1].split(":")[1]));
            second = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(record_time.split(" ")[1].split(":")[2]));
        } catch (Exception e) {
            hour = "00";
            minute = "00";
            second = "00";
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR) + "";
            month = (calendar.get(Calendar.MONTH) + 1) + "";
            day = calendar.get(Calendar.DATE) + "";
        }

        // Built in the same "yyyyMMdd HH:mm:ss" pattern that dateToStamp parses.
        String factStart_time = String.format(Locale.ENGLISH, "%04d%02d%02d %02d:%02d:%02d", Integer.parseInt(year),
                Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second));
        String start_time = "";
        try {
            // Starts five seconds early; 00:00:03 becomes 23:59:58 of the previous day, because
            // the conversion goes through epoch milliseconds.
            start_time = stampToDate(dateToStamp(factStart_time) - 1000 * 5);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        String end_Time = "";
        // The window ends at the last entry's end time, or at 23:59:59 of the start day when the
        // list is empty or that value is empty.
        if (list != null && !list.isEmpty()) {
            end_Time = list.get(list.size() - 1).getEnd_time();
        }
        String endTime = TextUtils.isEmpty(end_Time) ? String.format(Locale.ENGLISH, "%04d%02d%02d 23:59:59", Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day)) : end_Time;
        if (recordCallback != null) {
            recordCallback.onPlaybackStart(PushRecordCallback.TYPE_SDCARD, true);
        }
        if (list != null && !list.isEmpty()) {
            for (RecordListVO bean : list) {
                try {
                    // Only the entry starting exactly at start_time sets the activity's maximum:
                    // its length in seconds, capped at 40. Entries whose times fail to parse are
                    // skipped.
                    if (bean.getStart_time().equals(start_time)) {
                        int differ = (int) ((dateToStamp(bean.getEnd_time()) - dateToStamp(bean.getStart_time())) / 1000);
                        if (differ > 40) {
                            differ = 40;
                        }
                        ((PushImgActivityNew) playbackParam.activity).setMax(differ);
                    }
                } catch (Exception e) {
                }
            }
        }

        // Sends the start command with the channel count, record type and stream type; the
        // response callback returns false and does nothing with it. Audio is then reopened.
        new CmdPlayback(playbackParam.cmdManager).playbackStart(did, channel, deviceInfo.getChannelSize(), playbackParam.recordType, start_time, endTime, playbackParam.streamType, new CmdCallback() {
            @Override
            public boolean onSuccess(String xml, Intent intent) {
                return false;
            }
        });
        openSound(true);
        return true;
    }

    /**
     * Converts the bean's channel, which is mostly one-based, to a device channel. Example: "3"
     * becomes 2 when PreviewVersion is 1, and 3 on an NVR without per-channel subscription. An NVR
     * with per-channel subscription subtracts one only from positive values; other devices
     * subtract one and clamp at 0, with an empty channel giving 0. A non-numeric channel throws
     * NumberFormatException.
     */
    private void getChannel(PushBean curRecordBean) {
        if (!TextUtils.isEmpty(curRecordBean.channel) && deviceInfo.PreviewVersion == 1) {
            channel = Integer.parseInt(curRecordBean.channel) - 1;
        } else if (!TextUtils.isEmpty(curRecordBean.channel) && isNVR()) {
            boolean conditions = !isMultiSubSupport();
            if (conditions) {
                channel = Integer.parseInt(curRecordBean.channel);
            } else {
                channel = Integer.parseInt(curRecordBean.channel);
                if (channel > 0) {
                    channel = Integer.parseInt(curRecordBean.channel) - 1;
                }
            }
        } else {
            channel = TextUtils.isEmpty(curRecordBean.channel) ? 0 : Integer.parseInt(curRecordBean.channel) - 1;
            if (channel < 0) {
                channel = 0;
            }
        }
    }

    /**
     * The channel is recomputed from the bean, but the did stored by playbackStart is used; the
     * image is cleared after the listeners are removed.
     */
    public void playbackStop(PushBean curRecordBean) {
        if (playbackParam == null || deviceInfo == null || playbackParam.cmdManager == null || curRecordBean == null)
            return;
        getChannel(curRecordBean);
        DevicesManage.getInstance().playbackClose(did, channel);
        DevicesManage.getInstance().unregAVListener(did, channel, playbackParam.monitor);
        DevicesManage.getInstance().unregAVListener(did, 10000, playbackParam.iavListener);
        playbackParam.monitor.clearDrawByBitmap();
        openSound(false);
    }

    public void controlPlayPause() {
        DevicesManage.getInstance().playbackPauseControl(did, true);
        openSound(false);
    }

    public void controlPlayReplay() {
        DevicesManage.getInstance().playbackPauseControl(did, false);
        openSound(true);
    }

    /**
     * attr2 is split on commas. Audio is left untouched in two cases. The first is a shared
     * device, off a network whose name contains "ZWAP", with attr3 empty, "null" or negative. The
     * second is attr3 above 0, off such a network, with no "5" in attr2. Otherwise the flag picks
     * the playAudioClose argument. A non-numeric attr3 throws NumberFormatException.
     */
    public void openSound(boolean isOpenSound) {
        List<String> alist = new ArrayList<String>();
        String attr2 = deviceInfo.getAttr2();
        if (!TextUtils.isEmpty(attr2)) {
            String[] split = attr2.split(",");
            for (String s : split) {
                alist.add(s);
            }
        }
        if ((deviceInfo.isDeviceShared && !NetworkUtils.getWifiName(playbackParam.mContext).contains("ZWAP") && ((TextUtils.isEmpty(deviceInfo.getAttr3()) || ("null").equals(deviceInfo.getAttr3()) || Integer.parseInt(deviceInfo.getAttr3()) < 0)))
                || (!TextUtils.isEmpty(deviceInfo.getAttr3()) && !NetworkUtils.getWifiName(playbackParam.mContext).contains("ZWAP") && !("null").equals(deviceInfo.getAttr3()) && Integer.parseInt(deviceInfo.getAttr3()) > 0 && !alist.contains("5") ? true : false)) {
        } else {
            if (isOpenSound) {
                DevicesManage.getInstance().playAudioClose(did, Integer.toString(channel), false);
            } else {
                DevicesManage.getInstance().playAudioClose(did, Integer.toString(channel), true);
            }
        }
    }

    /**
     * Parses in the default time zone; stampToDate uses the same pattern, so the two round-trip.
     */
    public long dateToStamp(String times) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH);
        Date ds = sdf.parse(times);
        return ds.getTime();
    }

    public String stampToDate(long ts) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date(ts);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Only NVR devices with the SubscribeByChannel flag qualify.
     */
    public boolean isMultiSubSupport() {
        return isNVR() && deviceInfo.SubscribeByChannel;
    }

    /**
     * True only for at least 2 channels and a dtype that, ignoring case, lacks "IPC" and contains
     * "NVR" or "NBD"; "nvr-8" with 8 channels passes, and "IPC-NVR" does not.
     */
    public boolean isNVR() {
        return deviceInfo != null && (deviceInfo.getChannelSize() >= 2
                && deviceInfo != null && deviceInfo.getDtype() != null && !deviceInfo.getDtype().toUpperCase().contains("IPC") && (deviceInfo.getDtype().toUpperCase().contains("NVR") || deviceInfo.getDtype().toUpperCase().contains("NBD")));
    }
}
