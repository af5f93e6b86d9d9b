/*
 * Fetches per-channel display names and channel connection status from a recorder through
 * CmdManager commands and reports them to an OnNVRNameListListener. getNvrNameList sends one OSD
 * query per channel and parses each XML reply with XmlUtils. getNvrStatusList sends one
 * channel-status query. A multi-line OSD variant parses replies through ModelConverter and Gson.
 * Callers use the getInstance singleton; results arrive through callbacks, one per reply, with
 * channels numbered from 0 on the listener side and from 1 on the device side.
 */
package com.velleno.hiai.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velleno.hiai.cmd.CmdConnectDeviceList;
import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.kotlin.cmd.CmdOSD;
import com.velleno.hiai.model.ChannalStatusInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.MultiLineOSD;
import com.velleno.hiai.model.xmlconfig.OSD;
import com.velleno.hiai.model.xmlconfig.OSDBean;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NVRNameListUtils {
    private static NVRNameListUtils instance;
    private Map<String, List<String>> map = new HashMap<>();
    /**
     * Failure codes passed to onFailed: ERROR_PARAM when deviceInfo is null, ERROR_NULL when a
     * reply lacks the expected fields.
     */
    public static final int ERROR_PARAM = 1;
    public static final int ERROR_NULL = 2;

    /**
     * Issues one getOSD request per channel without waiting for replies, so a device with 4
     * channels produces up to 4 separate callbacks, each carrying its 0-based channel index; a
     * channel count of 0 sends nothing and calls nothing.
     */
    public void getNvrNameList(DeviceInfo deviceInfo, CmdManager manager, OnNVRNameListListener listListener) {
        if (deviceInfo != null) {
            int channelSize = deviceInfo.getChannelSize();
            for (int i = 0; i < channelSize; i++) {
                getOSD(manager, deviceInfo, i, listListener);
            }
        } else {
            if (listListener != null) {
                listListener.onFailed(ERROR_PARAM);
            }
        }
    }

    private void getMultiOSDV2(CmdManager cmdManager, DeviceInfo deviceInfo, final int curChannel, final OnNVRNameListListener listListener) {
        CmdOSD osd = new CmdOSD(cmdManager);
        // The device counts channels from 1, so local channel 0 is requested as 1.
        osd.getMultiOSDV2(deviceInfo.getDid(), curChannel + 1, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String s, Intent intent) {
                MultiLineOSD multiLineOSD = getMultiLineOSD(s);
                if (multiLineOSD != null) {
                    List<OSDBean> OSDList = multiLineOSD.OSDList;
                    // Only the first OSD line is reported, as the channel's name.
                    OSDBean defaultOsd = OSDList.get(0);
                    if (listListener != null) {
                        listListener.onResult(defaultOsd.Text, curChannel);
                    }
                } else {
                    if (listListener != null) {
                        listListener.onFailed(ERROR_NULL);
                    }
                }
                return true;
            }
        });
    }

    private void getOSD(CmdManager cmdManager, DeviceInfo deviceInfo, final int curChannel, final OnNVRNameListListener listListener) {
        CmdOSD cmdOSD = new CmdOSD(cmdManager);
        cmdOSD.getOSD(deviceInfo.getDid(), curChannel + 1, new CmdSerialCallback() {
            @Override
            protected boolean onResult(String s, Intent intent) {
                OSD osdc = XmlUtils.parseOSD(s);
                // A reply counts only if both the name and time sections parsed; otherwise
                // ERROR_NULL is reported.
                if (osdc != null && osdc.displayName != null && osdc.displayTime != null) {
                    OSD.DisplayName displayName = osdc.displayName;
                    // An empty name produces no callback at all, neither onResult nor onFailed.
                    // The name is cut at the first "^": "Door^1" is reported as "Door".
                    if (listListener != null && !TextUtils.isEmpty(displayName.name))
                        listListener.onResult(displayName.name.split("\\^")[0], curChannel);
                } else {
                    if (listListener != null) {
                        listListener.onFailed(ERROR_NULL);
                    }
                }
                return true;
            }
        });
    }

    private MultiLineOSD getMultiLineOSD(String xml) {
        // convertXml builds the object, but its OSDList is then rebuilt from the JSON form of the
        // same XML.
        MultiLineOSD multiLineOSD = ModelConverter.convertXml(xml, MultiLineOSD.class);
        try {
            String json = ModelConverter.xmlToJson(xml);
            String OSD = new JSONObject(json).optString("OSD");
            // A single OSD element becomes a JSON object instead of an array, so it is wrapped:
            // {"Text":"A"} becomes [{"Text":"A"}]. A missing OSD key gives "" from optString,
            // which becomes [] and an empty list.
            if (!OSD.startsWith("[") || !OSD.endsWith("]"))
                OSD = "[" + OSD + "]";
            Type type = new TypeToken<List<OSDBean>>() {
            }.getType();
            List<OSDBean> lists = GsonUtils.fromJson(OSD, type);
            multiLineOSD.OSDList = lists;
        } catch (Exception e) {
            // On any error the object from convertXml is returned as is; if convertXml returned
            // null, the assignment throws, lands here, and null is returned.
            e.printStackTrace();
        }
        return multiLineOSD;
    }

    public void getNvrStatusList(DeviceInfo deviceInfo, CmdManager cmdManager, OnNVRNameListListener listListener) {
        if (deviceInfo != null) {
            CmdConnectDeviceList cmdConnectDeviceList = new CmdConnectDeviceList(cmdManager);
            cmdConnectDeviceList.getChannelListStatus(deviceInfo.getDid(), new CmdSerialCallback() {
                @Override
                protected boolean onResult(String s, Intent intent) {
                    List<ChannalStatusInfo> list = XmlUtils.parseChannalStatusList(s);
                    // A null or empty status list triggers no callback.
                    if (list != null && list.size() > 0) {
                        if (listListener != null) {
                            listListener.onNvrConnectStatus(list);
                        }
                    }
                    return true;
                }
            });
        } else {
            if (listListener != null) {
                listListener.onFailed(ERROR_PARAM);
            }
        }
    }

    public static NVRNameListUtils getInstance() {
        if (instance == null) {
            synchronized (NVRNameListUtils.class) {
                if (instance == null) {
                    instance = new NVRNameListUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A class with empty methods, not an interface, so callers override only the callbacks they
     * need.
     */
    public static class OnNVRNameListListener {
        public void onResult(String result, int curChannel) {
        }

        public void onNvrConnectStatus(List<ChannalStatusInfo> list) {
        }

        public void onFailed(int errorCode) {
        }
    }
}
