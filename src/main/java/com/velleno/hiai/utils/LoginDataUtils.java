/*
 * Turns JSON text from a server into single strings, model objects and lists: small getters pull
 * one field from a top-level object, and the list parsers walk a JSON array and build one
 * ShareInfo, DeviceInfo, VisitorInfo, FunctionInfo, AccountInfo, PushBean or DateEventBean per
 * element. Parse errors are printed and swallowed, so callers receive an empty string, a -5000
 * code or a partly filled list instead of an exception. Device and event parsing also
 * Base64-decode nested fields, and event image links go through a second, keyed decode in
 * Base64Util. getOriginDevices fills a shared static list that getOriginDevice searches, so it has
 * to run first.
 */
package com.velleno.hiai.utils;

import android.text.TextUtils;

import com.velleno.hiai.gson.GsonUtils;
import com.velleno.hiai.model.AccountInfo;
import com.velleno.hiai.model.DateEventBean;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.FunctionInfo;
import com.velleno.hiai.model.OriginDeviceInfo;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.model.ShareInfo;
import com.velleno.hiai.model.VisitorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginDataUtils {
    /**
     * Shared cache that getOriginDevices fills and getOriginDevice reads; each fill clears it
     * first, so it holds only the most recent response.
     */
    @SuppressWarnings("WeakerAccess")
    public static List<OriginDeviceInfo> originDeviceInfoList = new ArrayList<>();

    /**
     * Reads data.token from a login response; null input gives null, while malformed JSON or a
     * missing "data" object gives an empty string.
     */
    public static String getToken(String loginData) {
        if (loginData == null) return null;
        String token = "";
        try {
            JSONObject jsonObject = new JSONObject(loginData);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                token = data.optString("token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * getString throws when "data" is absent, so a missing key and malformed JSON both end in the
     * catch and return an empty string.
     */
    public static String getData(String devInfo) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(devInfo);
            data = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Follows the same pattern as getData, for the top-level "code" field.
     */
    public static String getCode(String devInfo) {
        String code = "";
        try {
            JSONObject jsonObject = new JSONObject(devInfo);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * -5000 is the result for null input, malformed JSON, or a code that parseInt rejects, which
     * includes an absent one; {"code":"200"} gives 200.
     */
    public static int getCodeInt(String devInfo) {
        if (devInfo == null) return -5000;
        int code = -5000;
        try {
            JSONObject jsonObject = new JSONObject(devInfo);
            code = Integer.parseInt(jsonObject.optString("code"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Null input gives null; malformed JSON or an absent "error" key gives an empty string.
     */
    public static String getErrorMsg(String devInfo) {
        if (devInfo == null) return null;
        String errorMsg = "";
        try {
            JSONObject jsonObject = new JSONObject(devInfo);
            errorMsg = jsonObject.optString("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorMsg;
    }

    public static String getEmail(String devInfo) {
        String email = "";
        try {
            JSONObject jsonObject = new JSONObject(devInfo);
            email = jsonObject.getString("email");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return email;
    }

    /**
     * Each element has to carry all nine keys, with "sn" becoming fromId and "host" toId. A
     * missing key throws a JSONException that ends the loop, so the list keeps only the shares
     * before it.
     */
    public static List<ShareInfo> getShares(String getShared) {
        List<ShareInfo> shareInfoList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(getShared);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                String id = jsonObject.getString("id");
                String fromId = jsonObject.getString("sn");
                String toId = jsonObject.getString("host");
                String did = jsonObject.getString("did");
                String visitor = jsonObject.getString("visitor");
                String alias = jsonObject.getString("alias");
                String type = jsonObject.getString("type");
                String createTime = jsonObject.getString("create_time");
                String expireTime = jsonObject.getString("expire_time");

                ShareInfo shareInfo = new ShareInfo(id, fromId, toId, did, visitor, alias, type, createTime, expireTime);
                shareInfoList.add(shareInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return shareInfoList;
    }

    /**
     * Reads the "entries" array, and an absent array gives an empty list. A JSONException in any
     * entry stops the loop and returns the devices already built.
     */
    public static List<DeviceInfo> getDevices(String devInfo) {
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(devInfo);
            JSONArray jsonArray = jsonObject.optJSONArray("entries");
            int length = jsonArray == null ? 0 : jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                String did = item.getString("did");
                String alias = item.getString("alias");
                // A JSON null read as text comes back as the word "null", so it is turned into an
                // empty alias here.
                if ("null".equals(alias)) {
                    alias = "";
                }
                String userName = item.getString("username");
                // An absent or "null" username is shown as the default "admin".
                if (userName == null || userName.equals("null")) {
                    userName = "admin";
                }
                String pwd = item.getString("pwd");
                String attr3 = item.optString("attr3");
                boolean canAdd = true;
                // A missing or "null" attr3 cannot be added; otherwise its number decides: "0" or
                // "3" gives true, "-1" gives false.
                if (TextUtils.isEmpty(attr3)
                        || "null".equals(attr3)) {
                    canAdd = false;
                } else {
                    int attr3Value = Integer.parseInt(attr3);
                    if (attr3Value >= 0) {
                        canAdd = true;
                    } else {
                        canAdd = false;
                    }
                }
                String attr = "";
                if (item.has("attr2")) {
                    attr = item.optString("attr2");
                }
                long fdid = item.getLong("id");
                String encrypt = "";
                // encrypt is read only if the key exists; when it is empty or "null", attr1 is
                // used instead if present, and without the key encrypt stays empty.
                if (item.has("encrypt")) {
                    encrypt = item.optString("encrypt");
                    if ((TextUtils.isEmpty(encrypt) || "null".equals(encrypt))
                            && item.has("attr1")) {
                        encrypt = item.optString("attr1");
                    }
                }
                // These defaults remain when attr5 is empty or the text "null".
                String version = "";
                String model = "";
                String uuid = "";
                String serial_no = "";
                String p6SMessageV2 = "";
                String mac = "";
                int channel = 0;
                String supportMessage = "";
                int previewVersion = 0;
                String devType = "";
                String dtype = "";
                String aiotuiedit = "";
                String iccid = "";
                String subchannel = "";
                String deviceinfotype = "";
                // attr5 is a JSON object stored as a string, so it is parsed a second time here.
                String attr5 = item.optString("attr5");
                if (!"null".equals(attr5) && !TextUtils.isEmpty(attr5)) {
                    JSONObject attr5Json = new JSONObject(attr5);
                    iccid = attr5Json.optString("iccid");
                    mac = attr5Json.optString("mac");
                    aiotuiedit = attr5Json.optString("aiotuiedit");
                    version = attr5Json.optString("version");
                    //serial_no
                    serial_no = attr5Json.optString("serial_no");
                    uuid = attr5Json.optString("uuidpush");
                    p6SMessageV2 = attr5Json.optString("P6SMessageV2");
                    deviceinfotype = attr5Json.optString("deviceinfotype");
                    // deviceinfotype is Base64 of another JSON object. model always comes from it,
                    // but version, serial_no and mac only fill in values that attr5 left empty.
                    if (!TextUtils.isEmpty(deviceinfotype)) {
                        byte[] binary = deviceinfotype.getBytes();
                        binary = Base64Util.decode(binary);
                        deviceinfotype = new String(binary);
                        JSONObject deviceinfotypeJson = new JSONObject(deviceinfotype);
                        model = deviceinfotypeJson.optString("model");
                        //版本号
                        if (TextUtils.isEmpty(version)) {
                            version = deviceinfotypeJson.optString("version");
                        }
                        //serial_no
                        if (TextUtils.isEmpty(serial_no)) {
                            serial_no = deviceinfotypeJson.optString("serial_no");
                        }
                        //mac
                        if (TextUtils.isEmpty(mac)) {
                            mac = deviceinfotypeJson.optString("mac");
                        }

                        // "channel" takes precedence over "channelSize"; with neither key present,
                        // channel stays 0.
                        if (deviceinfotypeJson.has("channel")) {
                            channel = deviceinfotypeJson.optInt("channel");
                        } else if (deviceinfotypeJson.has("channelSize")) {
                            channel = deviceinfotypeJson.optInt("channelSize");
                        }
                        devType = deviceinfotypeJson.optString("dev_type");
                        if (deviceinfotypeJson.has("dtype")) {
                            dtype = deviceinfotypeJson.optString("dtype");
                        }
                    }
                    supportMessage = attr5Json.optString("supportMessage");
                    subchannel = attr5Json.optString("subchannel");
                    if (attr5Json.has("PreviewVersion")) {
                        try {
                            // optInt gives 0 for a value it cannot read as a number, so
                            // previewVersion stays 0 in that case.
                            previewVersion = attr5Json.optInt("PreviewVersion");
                        } catch (Exception e) {
                        }
                    }
                }
                // A dtype from the decoded deviceinfotype wins; the item's top-level dtype is used
                // only when that gave nothing.
                if (TextUtils.isEmpty(dtype)) {
                    dtype = item.optString("dtype");
                }
                DeviceInfo deviceInfo = new DeviceInfo(fdid, did, userName, pwd, alias, iccid, attr3, attr, encrypt, canAdd, mac, dtype, aiotuiedit, channel, devType);
                deviceInfo.version = version;
                deviceInfo.model = model;
                // Holds the decoded deviceinfotype JSON text, or an empty string when attr5 had no
                // such field.
                deviceInfo.devInfo = deviceinfotype;
                deviceInfo.serial_no = serial_no;
                deviceInfo.uuid = uuid;
                deviceInfo.P6SMessageV2 = p6SMessageV2;
                deviceInfo.supportMessage = supportMessage;
                deviceInfo.PreviewVersion = previewVersion;
                // Any case of "true" turns on per-channel subscription; other values leave the
                // field as the constructor set it.
                if ("true".equalsIgnoreCase(subchannel)) {
                    deviceInfo.SubscribeByChannel = true;
                }
                deviceInfoList.add(deviceInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfoList;
    }

    /**
     * Each element needs all eleven keys: "sn" maps to fromId, "account" to toId and "attr2" to
     * remark. A missing key ends the loop, as in getShares.
     */
    public static List<VisitorInfo> getList(String getShared) {
        List<VisitorInfo> visitorInfoList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(getShared);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                String id = jsonObject.getString("id");
                String fromId = jsonObject.getString("sn");
                String toId = jsonObject.getString("account");
                String name = jsonObject.getString("username");
                String pwd = jsonObject.getString("pwd");
                String did = jsonObject.getString("did");
                String alias = jsonObject.getString("alias");
                String devType = jsonObject.getString("dtype");
                String createTime = jsonObject.getString("create_time");
                String updateTime = jsonObject.getString("update_time");
                String remark = jsonObject.getString("attr2");

                VisitorInfo visitorInfo = new VisitorInfo(id, fromId, toId, did, createTime, name, pwd, alias, devType, updateTime, remark);
                visitorInfoList.add(visitorInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return visitorInfoList;
    }

    /**
     * "fid" becomes the id. A JSONException on any element stops the loop and returns the entries
     * already added.
     */
    public static List<FunctionInfo> queryFunction(String json) {
        List<FunctionInfo> functionInfos = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                String id = jsonObject.getString("fid");
                String function = jsonObject.getString("function");
                String desc = jsonObject.getString("desc");
                String createTime = jsonObject.getString("create_time");
                String updateTime = jsonObject.getString("update_time");

                FunctionInfo functionInfo = new FunctionInfo(id, function, desc, updateTime, createTime);
                functionInfos.add(functionInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return functionInfos;
    }

    /**
     * Reads a top-level "userId"; a missing key or malformed JSON gives an empty string.
     */
    public static String getUserIdByData(String loginData) {
        String userId = "";
        try {
            JSONObject jsonObject = new JSONObject(loginData);
            userId = jsonObject.getString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * Builds login-history entries, with the id read through getInt. A missing key ends the loop
     * and returns the entries already read.
     */
    public static List<AccountInfo> getAccountInfos(String loginHistory) {
        List<AccountInfo> histories = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(loginHistory);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                String loginTime = jsonObject.getString("login_time");
                String sn = jsonObject.getString("sn");
                String attr3 = jsonObject.getString("attr3");
                String attr2 = jsonObject.getString("attr2");
                String attr = jsonObject.getString("attr1");
                String account = jsonObject.getString("account");
                int id = jsonObject.getInt("id");

                AccountInfo info = new AccountInfo(loginTime, id, sn, attr3, attr2, attr, account);
                histories.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return histories;
    }

    /**
     * An array under "entries" comes back as its JSON text; null input gives null and malformed
     * JSON gives an empty string.
     */
    public static String getEntries(String jsonLogin) {
        if (jsonLogin == null) return null;
        String errorMsg = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonLogin);
            errorMsg = jsonObject.optString("entries");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorMsg;
    }

    public static ArrayList<String> getEventType(String eventType) {
        ArrayList<String> result = new ArrayList<>();
        try {
            // Each run of digits is one code and any other character separates codes, so
            // "[701,708,603,5]" gives ["701","5"] once the filtered codes are dropped.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(eventType);
            while (m.find()) {
                String s = m.group();
                //708,709,603过滤掉，不展示
                if ("708".equals(s)) {
                    continue;
                }
                if ("709".equals(s)) {
                    continue;
                }
                if ("603".equals(s)) {
                    continue;
                }
                result.add(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Drops brackets and double quotes, then splits on commas: "[\"a\",\"b\"]" gives ["a","b"].
     * "[]" gives one empty string, and a space after a comma stays on the next name.
     */
    public static ArrayList<String> getEventUser(String jsonUser) {
        ArrayList<String> result = new ArrayList<>();
        try {
            jsonUser = jsonUser.replace("[", "");
            jsonUser = jsonUser.replace("]", "");
            String[] users = jsonUser.split(",");
            for (String user : users) {
                user = user.replace("\"", "");
                result.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds one PushBean per array element. Events of type 708, 709 or 603 are skipped before any
     * decoding work, and the same three codes are removed in getEventType.
     */
    public static ArrayList<PushBean> getEvent(String jsonEvent) {
        ArrayList<PushBean> ps = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonEvent);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String eventId = jsonObject.optString("eventId");
                String data = jsonObject.optString("data");
                // des and gifUrl are null when missing, blank or "null"; the other optional text
                // fields fall back to an empty string when absent.
                String des = getStringOrNull(jsonObject, "des");
                String gifUrl = getStringOrNull(jsonObject, "gifUrl");
                String facePicture = null;
                if (jsonObject.has("facePictureUrl")) {
                    facePicture = jsonObject.optString("facePictureUrl");
                } else {
                    facePicture = "";
                }
                String spareFacePictureUrl = null;
                if (jsonObject.has("spareFacePictureUrl")) {
                    spareFacePictureUrl = jsonObject.optString("spareFacePictureUrl");
                } else {
                    spareFacePictureUrl = "";
                }
                String picture = jsonObject.optString("pictureUrl");
                String spareUrl = jsonObject.optString("sparePictureUrl");
                String eventTime = jsonObject.optString("eventTime");
                String channel = jsonObject.optString("channel");
                String type = jsonObject.optString("type");
                if ("708".equals(type)) {
                    continue;
                }
                if ("709".equals(type)) {
                    continue;
                }
                if ("603".equals(type)) {
                    continue;
                }
                String did = jsonObject.optString("did");
                String userName = "";
                if (jsonObject.has("userName")) {
                    userName = jsonObject.optString("userName");
                } else {
                    userName = "";
                }
                // readState defaults to 0 when it is missing or not a number.
                int isRead = jsonObject.optInt("readState");
                // plateType stays null unless it is present, not a JSON null, not empty or "null",
                // and parses as an integer: "12" gives 12, "abc" gives null.
                Integer plateType = null;
                if (jsonObject.has("plateType") && !jsonObject.isNull("plateType")) {
                    String plateTypeString = jsonObject.optString("plateType");
                    if (!TextUtils.isEmpty(plateTypeString) && !"null".equalsIgnoreCase(plateTypeString)) {
                        try {
                            plateType = Integer.parseInt(plateTypeString);
                        } catch (Exception ex) {
                        }
                    }
                }
                String licencePlate = "";
                if (jsonObject.has("licencePlate")) {
                    licencePlate = jsonObject.optString("licencePlate");
                } else {
                    licencePlate = "";
                }
                String target = "";
                if (jsonObject.has("target")) {
                    target = jsonObject.optString("target");
                } else {
                    target = "";
                }
                String time = "";
                // An empty eventTime leaves the formatted time empty; otherwise the number is
                // converted by TimeUtils.long2String.
                if (!TextUtils.isEmpty(eventTime)) {
                    time = TimeUtils.long2String(Long.parseLong(eventTime));
                }
                // Two-stage decode: Base64 first, then Base64Util.decode with a key built from a
                // fixed prefix plus the did with hyphens removed. If the keyed step throws,
                // picture keeps the text it was received as; an empty or "null" link becomes an
                // empty string.
                if (!TextUtils.isEmpty(picture) && !"null".equalsIgnoreCase(picture)) {
                    byte[] binary = picture.getBytes();
                    binary = Base64Util.decode(binary);
                    String pictureKey = "xrs4FcQ" + did.replace("-", "");
                    try {
                        picture = Base64Util.decode(new String(binary), pictureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    picture = "";
                }
                // Applies the same two-stage decode as picture, to the spare picture link.
                if (!TextUtils.isEmpty(spareUrl) && !"null".equalsIgnoreCase(spareUrl)) {
                    byte[] binary = spareUrl.getBytes();
                    binary = Base64Util.decode(binary);
                    String spareKey = "xrs4FcQ" + did.replace("-", "");
                    try {
                        spareUrl = Base64Util.decode(new String(binary), spareKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    spareUrl = "";
                }
                // Applies the same two-stage decode to the face picture link.
                if (!TextUtils.isEmpty(facePicture) && !"null".equalsIgnoreCase(facePicture)) {
                    byte[] binary = facePicture.getBytes();
                    binary = Base64Util.decode(binary);
                    String pictureKey = "xrs4FcQ" + did.replace("-", "");
                    try {
                        facePicture = Base64Util.decode(new String(binary), pictureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    facePicture = "";
                }
                // Applies the same two-stage decode to the spare face picture link.
                if (!TextUtils.isEmpty(spareFacePictureUrl) && !"null".equalsIgnoreCase(spareFacePictureUrl)) {
                    byte[] binary = spareFacePictureUrl.getBytes();
                    binary = Base64Util.decode(binary);
                    String pictureKey = "xrs4FcQ" + did.replace("-", "");
                    try {
                        spareFacePictureUrl = Base64Util.decode(new String(binary), pictureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    spareFacePictureUrl = "";
                }

                // Applies the same two-stage decode to the gif link.
                if(!TextUtils.isEmpty(gifUrl) && !"null".equalsIgnoreCase(gifUrl)){
                    byte[] binary = gifUrl.getBytes();
                    binary = Base64Util.decode(binary);
                    String pictureKey = "xrs4FcQ" + did.replace("-", "");
                    try {
                        gifUrl = Base64Util.decode(new String(binary), pictureKey);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    gifUrl = "";
                }
                // The constructor takes twelve fields, and the rest are assigned directly to
                // public fields afterwards.
                PushBean pushBean = new PushBean(eventId, data, picture, spareUrl, eventTime, channel, type, did, time, isRead, userName, licencePlate);
                pushBean.facePictureUrl = facePicture;
                pushBean.spareFacePictureUrl = spareFacePictureUrl;
                pushBean.target = target;
                pushBean.des = des;
                pushBean.plateType = plateType;
                pushBean.gifUrl = gifUrl;
                ps.add(pushBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ps;
    }

    /**
     * Returns null when the object or key is null, the key is missing, or the value is blank or
     * "null" in any case; otherwise the value is returned untrimmed, so " x " stays " x ".
     */
    public static String getStringOrNull(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return null;
        }
        String value = jsonObject.optString(key, null);
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        if (trimmed.isEmpty() || "null".equalsIgnoreCase(trimmed)) {
            return null;
        }
        return value;
    }

    /**
     * Each element gives a date and a haveEvent flag, and the flag defaults to 0 when missing. A
     * JSONException stops the loop and returns the days already read.
     */
    public static ArrayList<DateEventBean> getDateEvent(String jsonEvent) {
        ArrayList<DateEventBean> ps = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonEvent);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String date = jsonObject.optString("date");
                int haveEvent = jsonObject.optInt("haveEvent");
                DateEventBean pushBean = new DateEventBean(date, haveEvent);
                ps.add(pushBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ps;
    }

    public static void getOriginDevices(String jsonLogin) {
        // Clearing before parsing means a failed parse leaves the cache empty rather than holding
        // an older list.
        originDeviceInfoList.clear();
        try {
            JSONObject jsonObject = new JSONObject(jsonLogin);
            String data = jsonObject.getString("entries");
            // "entries" is read as text and mapped by GsonUtils into OriginDeviceInfo objects; a
            // null or empty result adds nothing.
            List<OriginDeviceInfo> infos = GsonUtils.toList(data, OriginDeviceInfo.class);
            if (infos != null && !infos.isEmpty()) {
                originDeviceInfoList.addAll(infos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search that returns the first cached entry whose did matches (TextUtils.equals, so a
     * null did matches a null did). The result is null when nothing matches or the cache is empty,
     * including before getOriginDevices has run.
     */
    public static OriginDeviceInfo getOriginDevice(String did) {
        if (originDeviceInfoList != null && !originDeviceInfoList.isEmpty()) {
            for (OriginDeviceInfo originDeviceInfo : originDeviceInfoList) {
                if (originDeviceInfo != null && TextUtils.equals(originDeviceInfo.did, did)) {
                    return originDeviceInfo;
                }
            }
        }
        return null;
    }
}
