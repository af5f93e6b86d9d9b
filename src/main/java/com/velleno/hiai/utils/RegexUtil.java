/*
 * Regular-expression helpers that validate IPv4 addresses, Wi-Fi names and device models, and that
 * pull values out of XML text. They build lookaround patterns and run them through getValue,
 * getValues or getBooleanValue, and each method compiles its pattern on every call.
 */
package com.velleno.hiai.utils;

import android.text.TextUtils;

import com.velleno.hiai.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {
    /**
     * Four dot-separated numbers, each limited to 0 to 255 with no leading zeros; checkIp requires
     * the whole string to match.
     */
    private static final String REGEX_IP = "((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))";
    public final static String REGEX_WIFI_SSID = "^[a-zA-Z0-9 \\x21-\\x7e]+$";//ascii 集合
    public static final String MIGRATE_PWD = "^(?=.*?[A-Z])(?=.*?[0-9])[0-9a-zA-Z]{8,16}$";
    public static final String REGEX_CN_PHONE = "^1[3456789]\\d{9}$";//大陆手机号
    public static final String MIGRATE_PWD_NO_UPPER ="^[0-9a-zA-Z]{8,16}$";

    public static boolean checkIp(String ip) {
        Pattern pat = Pattern.compile(REGEX_IP);
        Matcher mat = pat.matcher(ip);
        return mat.matches();
    }

    /**
     * Lookbehind and lookahead keep the delimiters out of the match, and the lazy .*? stops at the
     * first end delimiter. start and end are inserted as regex text, so any special characters in
     * them keep their regex meaning.
     */
    public static String getRegex(String start, String end) {
        start = "(?<=" + start + ")";
        end = "(?=" + end + ")";
        return start + ".*?" + end;
    }

    /**
     * Matches only word characters between <name> and </name>, so a value containing spaces, dots
     * or dashes is not found.
     */
    public static String getXmlRegex(String name) {
        String start = "(?<=" + "<" + name + ">" + ")";
        String end = "(?=" + "</" + name + ">" + ")";
        return start + "\\w+" + end;
    }

    /**
     * Needs exactly one whitespace character between the outer tag and the Support tag on each
     * side, as in <Name> <Support>true</Support> </Name>.
     */
    public static String getSupportRegex(String name) {
        String start = "(?<=(" + "<" + name + ">" + "\\s<Support>" + "))";
        String end = "(?=(" + "</Support>" + "\\s</" + name + ">" + "))";
        return start + "\\w+" + end;
    }

    /**
     * Returns the text after the first < up to the first space or >, so <Root a=1> gives Root.
     * Returns null when either bracket is missing.
     */
    public static String getXmlRoot(String xml) {
        if (xml.indexOf("<") >= 0 && xml.indexOf(">") > 0) {
            String content = xml.substring(xml.indexOf("<") + 1, xml.indexOf(">"));
            String[] str = content.split(" ");
            if (str != null && str.length > 0) {
                return str[0];
            }
        }
        return null;
    }

    public static String getValue(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        // Returns on the first match, so later matches are ignored; returns null when there is
        // none.
        while (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    public static List<String> getValues(String regex, String str) {
        List<String> values = new ArrayList<>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            values.add(matcher.group());
        }
        return values;
    }

    public static boolean matches(String regex, String str) {
        return Pattern.compile(regex).matcher(str).matches();
    }

    public static boolean getBooleanValue(String regex, String sz) {
        boolean res = false;
        String value = getValue(regex, sz);
        try {
            // parseBoolean returns true only for true in any letter case and returns false for
            // null, so a missing tag reads as false.
            res = Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    public static boolean getBooleanValueByTag(String name, String sz) {
        boolean res = false;
        String regex = getSupportRegex(name);
        res = getBooleanValue(regex, sz);
        return res;
    }

    /**
     * 是否是AIOTv1 v1设备特点：型号中包含S/W 或者 Pxxxx文件名
     *
     * @param devModel
     * @return
     */
    public static boolean isAIOTDevice(String devModel) {
        // find searches the whole model string, so containing any one substring such as PAR, S/W
        // or /WH is enough.
        String regex = "P[ASOPHGC][RM]|(S/W)|(/WH)";//截取含有此字段的
        Pattern devSeries = Pattern.compile(regex);
        Matcher matcher = devSeries.matcher(devModel);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    public static boolean isAIOTDevice(DeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }
        // True when any one of the flags is set or dtype is 11, 12 or 13; a null device gives
        // false.
        return "true".equalsIgnoreCase(deviceInfo.aiotuiedit) || deviceInfo.AIOTConfigV1 || "11".equalsIgnoreCase(deviceInfo.getDtype()) || "12".equalsIgnoreCase(deviceInfo.getDtype())|| "13".equalsIgnoreCase(deviceInfo.getDtype());
    }

    public static boolean isAsciiWifiName(String wifiName) {
        if (TextUtils.isEmpty(wifiName)) {
            return false;
        }
        Pattern encodeCheckPattern = Pattern.compile(REGEX_WIFI_SSID);
        Matcher matcher = encodeCheckPattern.matcher(wifiName);
        // The pattern is anchored, so find succeeds only if every character is a space or
        // printable ASCII.
        if (matcher.find()) {
            return true;
        }
        return false;
    }
}
