/*
 * Static helpers that classify devices from DeviceInfo fields, run P2P status checks and video
 * streams through the DevicesManage singleton, and format or look up values for display. Device
 * classification (isIPC, isHVR, isNVR) rests on channel count plus type strings, and
 * isMultiSubSupport builds on isNVR. Playback goes from startPlay to openVideoStream: the Monitor
 * is registered as AV listener first, then the stream is opened on a background thread.
 * closeSingleVideo undoes this by unregistering and closing, using getChannel for a channel mask
 * in multi-screen views. deleteDevice removes a device on the server first and only then from
 * FList and the live connection.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.welteren.gcd10000.core.P2PInterface.IPCallback;
import com.welteren.gcd10000.core.device.custom.Monitor;
import com.welteren.gcd10000.core.global.DevicesManage;
import com.welteren.gcd10000.global.FList;
import com.velleno.hiai.MyApplication;
import com.velleno.hiai.R;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.http.EasyCallBack;
import com.velleno.hiai.http.EasyHttp;
import com.velleno.hiai.http.HttpConst;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.sub.SubInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceUtils {

    /**
     * True only for a non-null device reporting exactly two channels; a device with 1 or 4
     * channels gives false.
     */
    public static boolean isDualDevice(DeviceInfo device) {
        if (device == null) {
            return false;
        }
        return device.getChannelSize() == 2;
    }

    /**
     * Values below 1024 are printed as whole Kbps; from 1024 up they are divided by 1024 and
     * printed with exactly two decimals, so 512 gives "512Kbps", 1024 gives "1.00Mbps" and 1536
     * gives "1.50Mbps".
     */
    public static String getCodeRateStr(int codeRate) {
        String rateStr;
        if (codeRate < 1024) {
            rateStr = codeRate + "Kbps";
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");
            rateStr = df.format(codeRate / 1024.0) + "Mbps";
        }
        return rateStr;
    }

    /**
     * True only when the text parses to exactly 0, so "0" and "00" pass while "1", "-3", " 0" and
     * non-numeric text do not; a parse failure leaves channel at -1, which is not 0.
     */
    public static boolean isHost(String mChannel) {
        if (TextUtils.isEmpty(mChannel)) {
            return false;
        }
        int channel = -1;
        try {
            channel = Integer.parseInt(mChannel);
        }catch (Exception e){

        }
        if (channel == 0) {
            return true;
        }

        return false;
    }

    /**
     * Counterpart of isHost: true when the text parses to a positive number such as "2"; empty,
     * zero, negative or unparsable text gives false.
     */
    public static boolean isGuest(String mChannel) {
        if (TextUtils.isEmpty(mChannel)) {
            return false;
        }
        int channel = -1;
        try {
            channel = Integer.parseInt(mChannel);
        }catch (Exception e){

        }
        if (channel > 0) {
            return true;
        }

        return false;
    }

    /**
     * 是否支持多路订阅
     **/
    public static boolean isMultiSubSupport(DeviceInfo device) {
        // Only NVR-class devices can qualify, and then only when SubscribeByChannel is explicitly
        // TRUE; a null flag is treated as unsupported.
        if (isNVR(device)) {
            Boolean subscribeByChannel = device.SubscribeByChannel;
            if (subscribeByChannel == null || !subscribeByChannel) {
                return false;
            }

            return true;
        }
        return false;
    }

    public static void checkDeviceStatus(String did) {
        checkDeviceStatus(did, false);
    }

    public static void checkDeviceStatusForP6S(String did, String username, String password) {
        DevicesManage.getInstance().checkStatusForP6S(did, username, password);
    }

    /**
     * P6S dids are checked with the username and password stored on their FList entry, and nothing
     * happens if no entry exists for the did. Other dids take the YL check when the app language
     * type is YL, otherwise the add-time check when coming from smart config, or the regular
     * check.
     */
    public static void checkDeviceStatus(String did, boolean isFromSmartConfig) {
        if (DIDUtils.isP6SDid(did)) {
            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
            if (deviceInfo != null) {
                DevicesManage.getInstance().checkStatusForP6S(did, deviceInfo.getUsername(), deviceInfo.getPassword());
            }
            return;
        }
        if (LanguageTypeUtils.isYL(MyApplication.app.getApplicationContext())) {
            DevicesManage.getInstance().checkStatusForYL(did, false, 0, null);
        } else {
            if (isFromSmartConfig) {
                DevicesManage.getInstance().checkStatusWhenAdd(did);
            } else {
                DevicesManage.getInstance().checkStatus(did);
            }
        }
    }


    /**
     * Follows the same branches as checkDeviceStatus but uses the DevicesManage overloads that
     * take an IPCallback; outside YL, smart config is told apart only by the boolean passed as the
     * second argument.
     */
    public static void checkDeviceStatusForCallback(String did, boolean isFromSmartConfig, IPCallback callBack) {
        if (DIDUtils.isP6SDid(did)) {
            DeviceInfo deviceInfo = FList.getInstance().getDeviceInfoById(did);
            if (deviceInfo != null) {
                DevicesManage.getInstance().checkStatusForP6S(did, deviceInfo.getUsername(), deviceInfo.getPassword());
            }
            return;
        }
        if (LanguageTypeUtils.isYL(MyApplication.app.getApplicationContext())) {
            DevicesManage.getInstance().checkStatusForYL(did, false, 0, callBack);
        } else {
            if (isFromSmartConfig) {
                DevicesManage.getInstance().checkStatus(did, true, false, 0, callBack);
            } else {
                DevicesManage.getInstance().checkStatus(did, false, false, 0, callBack);
            }
        }
    }

    /**
     * 从sd卡查询一个设备所对应的抓图，如果已经存在返回的是URI的字符串
     */
    public static String getSnapshot(Context context, String did) {
        final StringBuilder snapshotBuilder = new StringBuilder(105);
        snapshotBuilder.append("file://");
        File file = new File(MediaManager.getRootPath(context)
                + "/HiAi/screenshotByDevice/");
        // File.list returns null when the folder does not exist, so a missing folder and an empty
        // one both give null.
        final String[] list = file.list();
        if (null == list || list.length <= 0) {
            return null;
        }
        for (String tmp : list) {
            if (null == tmp) {
                continue;
            }
            if (tmp.length() == 0) {
                continue;
            }
            // Snapshot files carry the did before "_snapshot"; names without the marker, or
            // starting with it, hold no did and are skipped. Example: "ABC_snapshot.jpg" yields
            // did "ABC".
            int pos = tmp.indexOf("_snapshot");
            if (pos == -1 || pos == 0) {
                continue;
            }
            String tmpDid = tmp.substring(0, pos);
            if (TextUtils.equals(tmpDid, did)) {
                snapshotBuilder.setLength(7);
                snapshotBuilder.append(MediaManager.getRootPath(context)
                        + "/HiAi/screenshotByDevice/");
                snapshotBuilder.append(tmp);
                return snapshotBuilder.toString();
            }
        }
        return null;
    }

    /**
     * Splits on "-" and returns the second part when there are at least three parts, so
     * "AA-123-BB" gives "123"; with fewer parts a single space is returned, not an empty string.
     * did must not be null.
     */
    public static final String getDeviceNickname(String did) {
        String[] arr = did.split("-");
        if (arr != null && arr.length > 2) {
            return arr[1];
        }
        return " ";
    }

    /**
     * Builds a new DeviceInfo from the did alone instead of looking it up in FList; the last
     * argument is the part picked out by getDeviceNickname.
     */
    public static DeviceInfo getDeviceInfoByDid(String did) {
        return new DeviceInfo(0L, did, "account", "", getDeviceNickname(did));
    }

    /**
     * The six-character minimum keeps every substring call below in range. The rules are ORed, so
     * any one match is enough; "KYPTP" and "SZWAAA" are compared ignoring case, the others are
     * case-sensitive.
     */
    public static boolean isDeviceValid(String did) {
        if (TextUtils.isEmpty(did) || did.length() < 6) {
            return false;
        }
        // A did shorter than six characters is not valid. "ZWYZ" is matched at offset 1
        // (characters 1 to 4), not at the start. The other prefixes are looked for within the
        // first six characters.
        return "ZWYZ".equals(did.substring(1, 5)) || did.substring(0, 5).equalsIgnoreCase("KYPTP")
                || did.substring(0, 6).equalsIgnoreCase("SZWAAA") || did.substring(0, 6).contains("NGLS")
                || did.substring(0, 6).contains("NGL") || did.substring(0, 6).contains("IOTB");
    }

    /**
     * Same splitting as getDeviceNickname: the second "-" part when there are three or more parts,
     * else a single space.
     */
    public static final String getDidNumber(String did) {
        String[] arr = did.split("-");
        if (arr != null && arr.length > 2) {
            return arr[1];
        }
        return " ";
    }


    /**
     * Proceeds only when the FList entry at position still has the given did, so a stale position
     * deletes nothing. The server delete carries the entry's DBID and the app SN; a failed request
     * leaves the local list and connection as they are.
     */
    public static void deleteDevice(Context context, final int position, final String did) {

        DeviceInfo device = FList.getInstance().get(position);
        if (device != null && TextUtils.equals(device.getDid(), did)) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", device.DBID + "");
            params.put("sn", HttpConst.SN);
            EasyHttp.getInstance().deleteForm(context, HttpConst.getUrl(HttpConst.Account.DEVICE_DELETE), params, new EasyCallBack() {
                @Override
                public void onSuccess(String result) {
                    // The device is looked up again by did because the list may have changed while
                    // the request was in flight; it is then removed at the originally captured
                    // position and its P2P connection closed.
                    DeviceInfo device = FList.getInstance().getDeviceInfoById(did);
                    if (device != null) {
                        FList.getInstance().delete(device, position);
                        DevicesManage.getInstance().disconnectDevice(device.getDid());
                    }
                }

                @Override
                public boolean onFail(int errCode, String errMsg) {
                    return true;
                }
            });
        }
    }

    /**
     * The preference key depends on the "thirdLogin" flag: third-party logins store the name under
     * "account", others under "username".
     */
    public static String getAccount(Context context) {
        String account;
        boolean isThirdAccount = SharedPreferenceUtil.getBoolean(context, "thirdLogin");
        if (isThirdAccount)
            account = "account";
        else
            account = "username";
        return SharedPreferenceUtil.getString(context, account);
    }

    /**
     * Always plays channel 0 with stream id 5. The Monitor is registered as AV listener before the
     * stream is opened, so it is in place for the first frames.
     */
    public static void startPlay(Monitor monitor) {
        String mDid = monitor.getDID();
        if (!TextUtils.isEmpty(mDid)) {
            String did = monitor.getDID();
            int channel = 0;
            if (monitor != null) {
                DevicesManage.getInstance().regAVListener(did, channel, monitor);
                openVideoStream(did, String.valueOf(channel), 5);
            }
        }
    }

    /**
     * pos is 1-based: pos 3 selects channel 2, and pos 0 or below is clamped to channel 0. The did
     * and channel are written back to the Monitor so closeSingleVideo can read them later.
     */
    public static void startPlay(Monitor monitor, int pos) {
        String did = monitor.getDID();
        if (!TextUtils.isEmpty(did)) {
            int channel = pos - 1;
            if (channel < 0) {
                channel = 0;
            }
            LogUtils.e("rzk", "channel: " + channel);

            if (monitor != null) {
                monitor.setDID(did);
                monitor.setMchannel(channel);
                DevicesManage.getInstance().regAVListener(did, channel, monitor);
                openVideoStream(did, String.valueOf(channel), 5);
            }

        }
    }

    /**
     * 打开视频
     */
    public static void openVideoStream(final String did, final String channel, final int streamId) {
        (new Thread() {
            @Override
            public void run() {
                DevicesManage.getInstance().openVideoStream(did, channel, String.valueOf(streamId), null);
            }
        }).start();
    }

    /**
     * Reads the did and channel stored on the Monitor by startPlay. For a multi-channel device in
     * multi-screen mode the close uses a mask covering only this channel, otherwise the plain
     * channel number; the Monitor's frame size and YUV data are then reset.
     */
    public static void closeSingleVideo(Monitor monitor, int mChannelSize, boolean isMutiScreen) {
        if (monitor == null || TextUtils.isEmpty(monitor.getDID())) {
            return;
        }
        String did = monitor.getDID();
        int channel = monitor.getMchannel();
        String mChannel = String.valueOf(channel);
        DevicesManage.getInstance().unregAVListener(did, channel, monitor);
        if (mChannelSize > 1 && isMutiScreen) {
            List<Integer> channels = new ArrayList<>();
            channels.add(channel);
            mChannel = getChannel(channels, mChannelSize);
        }
        DevicesManage.getInstance().closeVideoStream(did, mChannel);
        monitor.m_height = 0;
        monitor.m_width = 0;
        monitor.m_yuvDatas = null;

    }

    /**
     * Builds "mask" followed by one digit per channel index from 0 to mChannelSize - 1: 1 where
     * the index is in list, 0 otherwise. Example: list [2] with size 4 gives "mask0010"; size 0
     * gives just "mask".
     */
    public static String getChannel(List<Integer> list, int mChannelSize) {
        StringBuffer stringBuffer = new StringBuffer("mask");
        for (int i = 0; i < mChannelSize; i++) {
            if (list.contains(i)) {
                stringBuffer.append("1");
            } else {
                stringBuffer.append("0");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Character class matching a double quote, tilde, single quote, percent, dollar, hash or
     * backslash.
     */
    public static final String REGEX_DEV_NAME = "[\"~'%$#\\\\]";

    /**
     * Removes every character matched by REGEX_DEV_NAME, so a"b#c becomes abc; alias must not be
     * null.
     */
    public static String filterAlias(String alias) {
        return alias.replaceAll(REGEX_DEV_NAME, "");
    }

    /**
     * Maps full-width characters to half-width ones: code 12288 becomes a plain space (32), and
     * codes 65281 to 65374 are shifted down by 65248, so 65345 becomes 97, the letter a. Other
     * characters stay as they are; null input returns null.
     */
    public static String toDBC(String input) {
        if (input == null)
            return null;
        char c[] = input.toCharArray();
        for (int index = 0; index < c.length; index++) {
            if (c[index] == 12288) {
                c[index] = (char) 32;
                continue;
            }
            if (c[index] > 65280 && c[index] < 65375)
                c[index] = (char) (c[index] - 65248);
        }
        return new String(c);
    }

    /**
     * Matches exact, case-sensitive voice type keys to localized names; any other value, including
     * null, gets the custom voice name.
     */
    public static String getAudioAlarmVoiceType(Context mContext, String mVoiceType) {
        String voiceName = "";
        if ("alarm".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.audio_alarm);
        } else if ("dog".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_dog);
        } else if ("warning area".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_warning);
        } else if ("monitoring area".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_monitoring);
        } else if ("welcome".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_welcome);
        } else if ("Deep Water Warning".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_DeepWater);
        } else if ("Private territory".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_PrivateTerritory);
        } else if ("danger zone".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_DangerZone);
        } else if ("Valuable objects".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_ValuableObjects);
        } else if ("High Warning".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_HighWarning);
        } else if ("Private Parking".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.dev_audio_PrivateParking);
        } else if ("MindPersonalBelongings".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.MindPersonalBelongings);
        } else if ("CatchThief".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.CatchThief);
        } else if ("Help".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.Help);
        } else if ("ThankYou".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.ai_thanks);
        } else if ("hazardous waste".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.HazardousWaste);
        } else if ("residual waste".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.ResidualWaste);
        } else if ("household food waste".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.HouseholdFoodWaste);
        } else if ("recyclable waste".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.RecyclableWaste);
        } else if ("ClassificationAll".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.ClassificationAll);
        } else if ("classification".equals(mVoiceType)) {
            voiceName = mContext.getString(R.string.Classification);
        } else {
            voiceName = mContext.getString(R.string.dev_audio_custom);
        }
        return voiceName;
    }

    /**
     * More than four channels rules a device out and exactly one channel counts as IPC; any other
     * count, including zero, needs a dtype containing "IPC" in any case.
     */
    public static boolean isIPC(DeviceInfo mDevice) {
        if (mDevice == null) {
            return false;
        }
        //通道数≤4
        if (mDevice.channelSize > 4) {
            return false;
        }

        if (mDevice.channelSize == 1) {
            return true;
        }

        if (mDevice.dtype != null && mDevice.dtype.toUpperCase().contains("IPC")) {
            return true;
        }
        return false;
    }

    /**
     * Needs more than one channel, then any one of: dtype exactly "3" or "16" or containing "HVR",
     * a model containing "AHB", or an attr5 device type containing "HVR"; the contains tests
     * ignore case.
     */
    public static boolean isHVR(DeviceInfo mDevice) {
        if (mDevice == null) {
            return false;
        }
        //通道数>1
        int channelSize = mDevice.getChannelSize();
        if (channelSize <= 1) {
            return false;
        }

        // 3,16
        String dtype = mDevice.getDtype();
        if (dtype != null && ("3".equals(dtype) || "16".equals(dtype) || dtype.toUpperCase().contains("HVR"))) {
            return true;
        }

        //AHB designs
        if (mDevice.getModel() != null && mDevice.getModel().toUpperCase().contains("AHB")) {
            return true;
        }

        // device type from ERP attr5
        String attr5DevType = mDevice.getAttr5DevType();
        if (attr5DevType != null && attr5DevType.toUpperCase().contains("HVR")) {
            return true;
        }
        return false;
    }

    /**
     * Needs more than one channel and "NVR" in dtype or in the attr5 device type, ignoring case.
     * The tests are independent of isHVR, so a device can pass both, for example an "AHB" model
     * with dtype "NVR".
     */
    public static boolean isNVR(DeviceInfo mDevice) {
        if (mDevice == null) {
            return false;
        }
        //通道数>1
        int channelSize = mDevice.getChannelSize();
        if (channelSize <= 1) {
            return false;
        }

        String dtype = mDevice.getDtype();
        if (dtype != null && dtype.toUpperCase().contains("NVR")) {
            return true;
        }
        // device type from ERP attr5
        String attr5DevType = mDevice.getAttr5DevType();
        if (attr5DevType != null && attr5DevType.toUpperCase().contains("NVR")) {
            return true;
        }
        return false;
    }

    /**
     * True when an ICCID is present or the is4gcard flag is set; model must not be null.
     */
    public static boolean is4GCard(DeviceInfo model) {
        if (!TextUtils.isEmpty(model.iccid)) {
            return true;
        }
        if (model.is4gcard) {
            return true;
        }
        return false;
    }

    /**
     * Needs both the device's P6SMessageV2 attribute equal to "true" in any case and a non-empty
     * ObsServerApi.messageSaleUrl.
     */
    public static boolean isP6SMessage(DeviceInfo deviceInfo) {
        //是否支持P6S消息
        if ("true".equalsIgnoreCase(deviceInfo.P6SMessageV2) && !TextUtils.isEmpty(ObsServerApi.messageSaleUrl))
            return true;
        return false;
    }


    /**
     * Reads the JSON stored under the key did + "_sub" (for did "X", "X_sub") and reports
     * subscribed when either its DPS or FCM status is true; a missing or empty entry gives false.
     */
    public static boolean isSub(Context context, String did) {
        String jsonStr = SharedPreferenceUtil.getString(context, did + "_sub");
        if (null != jsonStr && jsonStr.length() > 0) {
            SubInfo subInfo = GsonUtils.fromJson(jsonStr, SubInfo.class);
            if (null != subInfo &&
                    (subInfo.getDpsStatus() || subInfo.getFcmStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The three quality checks split values 0 to 6: 6 is HD; 0, 4 and 5 are LD; 1, 2 and 3 are SD.
     * Any other value matches none of them.
     */
    public static boolean isQualityHD(int quality) {
        return quality == 6;
    }

    public static boolean isQualityLD(int quality) {
        return quality == 5 || quality == 4 || quality == 0;

    }

    public static boolean isQualitySD(int quality) {
        return quality == 3 || quality == 1 || quality == 2;
    }


}
