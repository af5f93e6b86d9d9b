package com.velleno.hiai.utils;

import com.velleno.hiai.model.RemoteFile;
import com.velleno.hiai.model.obsreturn.OBS_ADDUSER;
import com.velleno.hiai.model.obsreturn.OBS_CHANNEL_STATUS;
import com.velleno.hiai.model.obsreturn.OBS_DEVICEID;
import com.velleno.hiai.model.xmlconfig.OBS_SERVER_STATUS;
import com.velleno.hiai.model.xmlconfig.OBS_SERVER_URL;
import com.welteren.gcd10000.core.entity.RecordListVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the cloud-storage servers' JSON replies. A reply that does not parse gives the models'
 * empty values (code -1, "" strings, empty lists).
 */
public class ObsJsonParser {

    private static JSONObject object(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The maintenance list of C3: a top-level array, or one under "data". */
    public static List<OBS_SERVER_STATUS> parseOBSServer(String json) {
        List<OBS_SERVER_STATUS> list = new ArrayList<>();
        try {
            String text = json.trim();
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                OBS_SERVER_STATUS status = new OBS_SERVER_STATUS();
                status.serverName = item.optString("serverName");
                status.startTime = item.optString("startTime");
                status.endTime = item.optString("endTime");
                status.status = item.optBoolean("status");
                list.add(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The host list of C2, read from "data" (or the top level). */
    public static OBS_SERVER_URL parseOBSServerUrl(String json) {
        JSONObject root = object(json);
        JSONObject data = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
        OBS_SERVER_URL url = new OBS_SERVER_URL();
        url.ipUrl = data.optString("ipUrl");
        url.domainUrl = data.optString("domainUrl");
        url.saleIpUrl = data.optString("saleIpUrl");
        url.storeIpUrl = data.optString("storeIpUrl");
        url.saleDomainUrl = data.optString("saleDomainUrl");
        url.storeDomainUrl = data.optString("storeDomainUrl");
        return url;
    }

    /** Reply of the POST register: deviceId in "data" or at the top level. */
    public static OBS_DEVICEID parseOBSDEVICEID(String json) {
        JSONObject root = object(json);
        OBS_DEVICEID id = new OBS_DEVICEID();
        id.code = root.optInt("code", -1);
        JSONObject data = root.optJSONObject("data");
        id.deviceId = data != null ? data.optString("deviceId", "") : root.optString("deviceId", "");
        return id;
    }

    /** Reply of the GET register: the same fields. */
    public static OBS_DEVICEID parseOBSDEVICEIDByGet(String json) {
        return parseOBSDEVICEID(json);
    }

    public static OBS_CHANNEL_STATUS parseOBSORDER(String json) {
        OBS_CHANNEL_STATUS status = new OBS_CHANNEL_STATUS();
        status.code = object(json).optInt("code", -1);
        return status;
    }

    public static OBS_ADDUSER parseOBSADDUSER(String json) {
        OBS_ADDUSER user = new OBS_ADDUSER();
        user.code = object(json).optInt("code", -1);
        return user;
    }

    /** "yyyyMMdd HHmmss" to millis, as ObsTimeParser reads it. */
    public static long time2Mills(String time) {
        return ObsTimeParser.time2Mills(time);
    }

    /** Cloud records carry millis as text. */
    public static List<RemoteFile> obsFile2RemoteFile(List<RecordListVO> records) {
        List<RemoteFile> files = new ArrayList<>();
        if (records == null) return files;
        for (RecordListVO record : records) {
            files.add(new RemoteFile(Long.parseLong(record.getStart_time()), Long.parseLong(record.getEnd_time())));
        }
        return files;
    }
}
