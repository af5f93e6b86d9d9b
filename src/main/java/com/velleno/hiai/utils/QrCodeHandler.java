/*
 * Sorts a scanned QR string into one of seven known formats and passes the fields taken from it to
 * the matching method of an OnQrCodeCallback. decode trims the input and tests a lowercased copy
 * against the patterns in a fixed order. The matching handler then gets the trimmed string in its
 * original case and cuts out the fields. Empty input, or input that matches no pattern, goes to
 * onFailed.
 */
package com.velleno.hiai.utils;

import android.text.TextUtils;

public class QrCodeHandler {
    /**
     * A DID is word characters, a hyphen, digits, a hyphen and word characters, such as
     * ABC-123-XYZ. Most of the other patterns are built on it.
     */
    public static String REGEX_DID = "(\\w+)-(\\d+)-(\\w+)";
    public static String REGEX_V1 = REGEX_DID + "(,)?(.*)";
    public static String REGEX_V2 = "p6scloud:(//)?app/flow/" + REGEX_DID + "/(\\w+)";
    public static String REGEX_V3 = "(p6scloud:(//)?[vV]3/)?" + REGEX_DID + "/(.*)/(\\d+)(/(\\w+))?";
    public static String REGEX_V4 = "p6scloud://superpw/.*";
    public static String REGEX_V5 = "http(.*)qrcode(.*)";
    public static String REGEX_V6 = "p6scloud://easyvms/loginv1/(.*)";
    public static String REGEX_V7 = "(.*)action=login(.*)";
    public static void decode(String qrCode, OnQrCodeCallback callback) {
        if (TextUtils.isEmpty(qrCode)) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        qrCode = qrCode.trim();
        
        // The first matching pattern wins. V1 ends in an open (.*), so the stricter V3 and V2
        // forms are tested before it.
        if (RegexUtil.matches(REGEX_V3, qrCode.toLowerCase())) {
            handleV3(qrCode, callback);
        } else if (RegexUtil.matches(REGEX_V2, qrCode.toLowerCase())) {
            handleV2(qrCode, callback);
        } else if (RegexUtil.matches(REGEX_V1, qrCode.toLowerCase())) {
            handleV1(qrCode, callback);
        } else if (RegexUtil.matches(REGEX_V4, qrCode.toLowerCase())) {
            handleV4(qrCode, callback);
        } else if (RegexUtil.matches(REGEX_V5, qrCode.toLowerCase())) {
            handleV5(qrCode, callback);
        } else if (RegexUtil.matches(REGEX_V6, qrCode.toLowerCase())) {
            if (callback != null) {
                callback.onV6(qrCode);
            }
        } else if (RegexUtil.matches(REGEX_V7, qrCode.toLowerCase())) {
            handleV7(qrCode, callback);
        } else {
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    private static void handleV1(String qrCode, OnQrCodeCallback callback) {
        String did = RegexUtil.getValue(REGEX_DID, qrCode);
        // Anything from a comma onward is dropped before the value reaches onV1.
        if (!TextUtils.isEmpty(did) && did.contains(",")) {
            did = did.substring(0, did.indexOf(","));
        }
        if (callback != null) {
            callback.onV1(did);
        }
    }

    private static void handleV2(String qrCode, OnQrCodeCallback callback) {
        String did = RegexUtil.getValue(REGEX_DID, qrCode);
        // The ICCID is everything after the last slash: .../flow/ABC-1-XYZ/8986 yields 8986.
        String iccid = qrCode.substring(qrCode.lastIndexOf("/") + 1);
        if (callback != null) {
            callback.onV2(qrCode, did, iccid);
        }
    }

    private static void handleV3(String qrCode, OnQrCodeCallback callback) {
        String did = RegexUtil.getValue(REGEX_DID, qrCode);
        // Skips the DID and the one separator after it. For ABC-1-XYZ/cam/4/8986, rest is
        // cam/4/8986, which gives deviceType cam, networkType 4 and iccid 8986.
        String rest = qrCode.substring(qrCode.indexOf(did) + did.length() + 1);
        String[] array = rest.split("/");
        // With fewer than two segments the callback gets empty strings and -1 as the network type.
        if (array.length < 2) {
            if (callback != null) {
                callback.onV3(qrCode, did, "", -1, "");
            }
        } else {
            String deviceType = array[0];
            // Integer.parseInt throws NumberFormatException if the second segment is not a whole
            // number.
            int networkType = Integer.parseInt(array[1]);
            String iccid = "";
            if (array.length >= 3) {
                iccid = array[2];
            }
            if (callback != null) {
                callback.onV3(qrCode, did, deviceType, networkType, iccid);
            }
        }
    }

    private static void handleV4(String qrCode, OnQrCodeCallback callback) {
        String token = qrCode.substring(19);
        if (callback != null) {
            callback.onV4(qrCode, token);
        }
    }

    private static void handleV5(String qrCode, OnQrCodeCallback callback) {
        // Each lookaround takes the text between key= and the next &. The keys are matched
        // case-sensitively because the original-case string is used. share is read to the end of
        // the string.
        String account = RegexUtil.getValue("(?<=(account=)).*?(?=&)", qrCode);
        String inviteCode = RegexUtil.getValue("(?<=(InviteCode=)).*?(?=&)", qrCode);
        String did = RegexUtil.getValue("(?<=(did=)).*?(?=&)", qrCode);
        String appName = RegexUtil.getValue("(?<=(appName=)).*?(?=&)", qrCode);
        String appKind = RegexUtil.getValue("(?<=(appKind=)).*?(?=&)", qrCode);
        String isShare = RegexUtil.getValue("(?<=(share=)).*", qrCode);

        if (callback != null) {
            callback.onV5(qrCode, account, inviteCode, did, appName, appKind, isShare);
        }
    }

    private static void handleV7(String qrCode, OnQrCodeCallback callback) {
        // action and did stop at the next &, while time runs to the end of the string.
        String action = RegexUtil.getValue("(?<=(action=)).*?(?=&)", qrCode);
        String did = RegexUtil.getValue("(?<=(did=)).*?(?=&)", qrCode);
        String time = RegexUtil.getValue("(?<=(time=)).*", qrCode);

        if (callback != null) {
            callback.onV7(qrCode, action, did, time);
        }
    }

    /**
     * A class with empty methods rather than an interface, so a caller overrides only the formats
     * it handles and ignores the rest.
     */
    public static class OnQrCodeCallback {
        public void onFailed() {

        }
        public void onV1(String qrCode) {

        }
        public void onV2(String qrCode, String did, String iccid) {

        }
        public void onV3(String qrCode, String did, String deviceType, int networkType, String iccid) {

        }
        public void onV4(String qrCode, String sec) {

        }
        public void onV5(String qrCode, String account, String inviteCode, String did, String appName, String appKind, String share) {

        }
        public void onV6(String qrCode) {

        }
        public void onV7(String qrCode, String action, String did, String time) {

        }

    }
}
