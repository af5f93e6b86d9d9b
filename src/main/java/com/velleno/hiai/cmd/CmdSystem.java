/*
 * Static helpers for device and light capability queries, cloud firmware download and upgrade
 * steps, and transfer requests. All are sent through CmdUtils.cmd902 with a caller tag, and no
 * callback is stored here. The firmware calls share a passport string: status and result queries
 * carry it in a parameter map, while terminate and upgrade wrap it into XML from PutXMLString,
 * with or without a channel ID.
 */
package com.velleno.hiai.cmd;

import com.velleno.hiai.model.xmlconfig.PutXMLString;

import java.util.HashMap;
import java.util.Map;

public class CmdSystem {


    public static final String CMD_DEVICE_CAP = "/System/DeviceCap";
    public static final String CMD_LIGHT_CAP = "/System/LightCap";
    public static final String CMD_CLOUD_UPGRADE_SERVER_INFO = "/System/CloudUpgradeServerInfo";
    public static final String CMD_FIRMWARE_LIST = "/System/CloudUpgradeFirmwareList";
    public static final String CMD_FIRMWARE_DOWNLOAD_START = "/System/CloudUpgradeDownloadStart";
    public static final String CMD_FIRMWARE_DOWNLOAD_STATUS = "/System/CloudUpgradeDownloadStatus";
    public static final String CMD_FIRMWARE_DOWNLOAD_TERMINATE = "/System/CloudUpgradeDownloadTerminate";
    public static final String CMD_FIRMWARE_UPGRADE = "/System/CloudUpgradeStartUpgrade";
    public static final String CMD_FIRMWARE_UPGRADE_RESULT = "/System/CloudUpgradeResult";
    public static final String CMD_TRANSFER_REQUEST = "/System/TransferRequest";

    /**
     * Tag constants paired with the paths above; some differ from the path name, e.g. light
     * capability uses Channel and LightMode.
     */
    public static final String TAG_DEVICE_CAP = "Device";
    public static final String CMD_LIGHT_CAP_XML = "Channel";
    public static final String CMD_LIGHT_CAP_XML_DETAIL = "LightMode";
    public static final String TAG_FIRMWARE_LIST = "FirmwareList";
    public static final String TAG_FIRMWARE_DOWNLOAD_STATUS = "Status";
    public static final String TAG_FIRMWARE_UPGRADE_RESULT = "UpgradeStatus";
    public static final String CMD_TRANSFER_REQUEST_XML = "TransferReponseInfo";

    public static void getDeviceCap(String did, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_DEVICE_CAP).get().build(), tag);
    }

    /**
     * An overload that adds channelId through channelEnd() rather than channel(), since the
     * DeviceCap path has no %1$d slot.
     */
    public static void getDeviceCap(String did, int channelId, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_DEVICE_CAP).get().channelEnd(channelId).build(), tag);
    }

    public static void getLightCap(String did, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_LIGHT_CAP).get().build(), tag);
    }

    public static void getLightCap(String did, int channelId, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_LIGHT_CAP).get().channelEnd(channelId).build(), tag);
    }

    public static void putCloudUpdateServerInfo(String did, String params, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_CLOUD_UPGRADE_SERVER_INFO).put().params(params).build(), tag);
    }

    /**
     * Builds the query map itself: ChannelID as the decimal channel and VersionType fixed to
     * default, e.g. channel 2 gives ChannelID=2; a HashMap keeps no fixed order for the two
     * entries.
     */
    public static void getFirmwareList(String did, int channelId, String tag) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("ChannelID", "" + channelId);
        paramMap.put("VersionType", "default");
        CmdUtils.cmd902(did, new Cmd(CMD_FIRMWARE_LIST).get().params(paramMap).build(), tag);
    }

    public static void startFirmwareDownload(String did, String xml, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_FIRMWARE_DOWNLOAD_START).put().params(xml).build(), tag);
    }

    public static void getFirmwareDownloadStatus(String did, Map<String, String> paramMap, String tag) {
        String cmd = new Cmd(CMD_FIRMWARE_DOWNLOAD_STATUS).get().params(paramMap).build();
        // HTTP/1.1 is appended after build(), so it follows the query string in the sent text;
        // only the two download-status methods add it.
        cmd = cmd + " HTTP/1.1";
        CmdUtils.cmd902(did, cmd, tag);
    }

    /**
     * The same request as above, but with Passport as the only query parameter and no ChannelID.
     */
    public static void getFirmwareDownloadStatusNoChannel(String did, String passport, String tag) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("Passport", passport);
        String cmd = new Cmd(CMD_FIRMWARE_DOWNLOAD_STATUS).get().params(paramMap).build();
        cmd = cmd + " HTTP/1.1";
        CmdUtils.cmd902(did, cmd, tag);
    }

    public static void terminateFirmwareDownload(String did, int channelId, String passport, String tag) {
        // The channel and passport are sent as an XML put body rather than as query parameters.
        String xml = PutXMLString.getPassportAction(channelId, passport);
        CmdUtils.cmd902(did, new Cmd(CMD_FIRMWARE_DOWNLOAD_TERMINATE).put().params(xml).build(), tag);
    }

    public static void startFirmwareUpgrade(String did, int channelId, String passport, String tag) {
        String xml = PutXMLString.getPassportAction(channelId, passport);
        CmdUtils.cmd902(did, new Cmd(CMD_FIRMWARE_UPGRADE).put().params(xml).build(), tag);
    }

    public static void startFirmwareUpgradeNoChannel(String did, String passport, String tag) {
        String xml = PutXMLString.getPassportActionNoChannel(passport);
        CmdUtils.cmd902(did, new Cmd(CMD_FIRMWARE_UPGRADE).put().params(xml).build(), tag);
    }

    /**
     * Unlike the status query, no HTTP/1.1 suffix is added, and the caller supplies the whole map.
     */
    public static void getFirmwareUpgradeResult(String did, Map<String, String> paramMap, String tag) {

        CmdUtils.cmd902(did, new Cmd(CMD_FIRMWARE_UPGRADE_RESULT).get().params(paramMap).build(), tag);
    }

    public static void getFirmwareUpgradeResultNoChannel(String did, String passport, String tag) {

        Map<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("Passport", passport);
        CmdUtils.cmd902(did, new Cmd(CMD_FIRMWARE_UPGRADE_RESULT).get().params(paramMap).build(), tag);
    }


    public static void putTransferRequestInfo(String did, String xml, String tag) {
        CmdUtils.cmd902(did, new Cmd(CMD_TRANSFER_REQUEST).put().params(xml).build(), tag);
    }
}
