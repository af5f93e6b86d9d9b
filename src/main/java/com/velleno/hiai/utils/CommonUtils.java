/*
 * Stateless helpers used around the app. They count text width where any char from 0x80 up counts
 * double, and test whether two views overlap. They also build the agreement, privacy and
 * account-cancel page addresses, join arrays, and turn a DEV_CAP's push flags into a
 * comma-separated list of codes. The last helper builds a compact JSON object carrying text and an
 * audio config. No method keeps state between calls.
 */
package com.velleno.hiai.utils;

import android.text.TextUtils;
import android.util.JsonWriter;
import android.view.View;

import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.server.ServerUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;

public class CommonUtils {

    /**
     * Returns true when the weighted length exceeds maxLength, where each char below 0x80 counts 1
     * and any other counts 2. Null or empty text also returns true. For example, "中a" weighs 3, so
     * it is too long for a maxLength of 2 but not for 3.
     */
    public static boolean isOSDLengthMax(String data, int maxLength) {
        if (TextUtils.isEmpty(data))
            return true;
        int cnt = 0;
        for (int i = 0; i < data.length(); i++) {
            if (data.charAt(i) < 0x80) {
                cnt++;
            } else {
                cnt += 2;
            }
        }
        if (cnt > maxLength) {
            return true;
        }
        return false;

    }

    /**
     * Returns the index of the char at which the weighted count first reaches maxLength, or 0 if
     * the whole string stays below it. For "ab中" with maxLength 3 the running counts are 1, 2 and
     * 4, so it returns 2. A result of 0 comes both from a first char that already reaches the
     * limit and from a string that never does.
     */
    public static int getStrLength(String data, int maxLength) {
        int cnt = 0;
        int strLen = data.length();
        for (int i = 0; i < strLen; i++) {
            if (data.charAt(i) < 0x80) {
                cnt++;
                if (cnt >= maxLength) {
                    return i;
                }
            } else {
                cnt += 2;
                if (cnt >= maxLength) {
                    return i;
                }
            }
        }
        return 0;

    }

    /**
     * Views count as overlapping only when both are VISIBLE. The strict comparisons mean that
     * edges which merely touch, such as a right of 100 and a left of 100, still count as
     * overlapping. getLeft and the other getters give positions within each view's own parent, so
     * the test compares like with like only for views that share a parent.
     */
    public static boolean isOverlap(View view1, View view2) {
        if (view1.getVisibility() == View.VISIBLE && view2.getVisibility() == View.VISIBLE) {
            return !(view1.getRight() < view2.getLeft()
                    || view1.getBottom() < view2.getTop()
                    || view1.getLeft() > view2.getRight()
                    || view1.getTop() > view2.getBottom()
            );
        }
        return false;
    }

    /**
     * 汉字算两个字符
     */
    public static int getStrLength(String data) {
        // Same weighting as isOSDLengthMax, with no limit: any char from 0x80 up adds 2, so "ab中"
        // gives 4.
        int cnt = 0;
        int strLen = data.length();
        for (int i = 0; i < strLen; i++) {
            if (data.charAt(i) < 0x80) {
                cnt++;
            } else {
                cnt += 2;
            }
        }
        return cnt;

    }

    public static String getAgreementUrl(String country) {

        // The country code appears twice, as a folder and inside the file name. For "cn" the part
        // after the ServerUtils prefix is docs.vendor.example/cn/hiai_userAgreement_cn.html.
        return ServerUtils.getStr() + "docs.vendor.example/"
                + country + "/hiai_userAgreement_" + country + ".html";
    }

    public static String getPrivacyUrl(String country) {
        // Only "cn", in any letter case, gets the hiai_home_privacy page; every other code gets
        // hiai_privacy.
        if ("cn".equalsIgnoreCase(country)) {
            return ServerUtils.getStr() + "docs.vendor.example/"
                    + country + "/hiai_home_privacy_" + country + ".html";
        }
        return ServerUtils.getStr() + "docs.vendor.example/"
                + country + "/hiai_privacy_" + country + ".html";
    }

    public static String getLogoffUrl(String country) {

        // "en" in any letter case maps to hiai_cancel_worldInternet.html and any other code to
        // hiai_cancel_world.html, both under that country's folder.
        if ("en".equalsIgnoreCase(country)) {
            return ServerUtils.getStr() + "docs.vendor.example/"
                    + country + "/hiai_cancel_worldInternet.html";
        }
        return ServerUtils.getStr() + "docs.vendor.example/"
                + country + "/hiai_cancel_world.html";
    }

    /**
     * Returns a new array with arr1's entries followed by arr2's. Lengths 2 and 3 give an array of
     * 5, with arr2 starting at index 2. Neither argument may be null.
     */
    public static String[] copyArr(String[] arr1, String[] arr2) {
        String[] arr3 = new String[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, arr3, 0, arr1.length);
        System.arraycopy(arr2, 0, arr3, arr1.length, arr2.length);
        return arr3;
    }

    /**
     * Walks the flags in a fixed order and appends the numeric code of each flag that is set. The
     * output order follows these checks, not the numbers, so pushPower10 (211) comes after
     * ObjectTrack (711). With only Offline and Motion set the result is "0,100"; with no flag set
     * it is an empty string.
     */
    public static String getSupportMessage(DEV_CAP pushSupport) {
        StringBuilder strMsg = new StringBuilder("");
        if (pushSupport.Offline) {
            strMsg.append("0");
        }
        if (pushSupport.Online) {
            // A comma is added only once something has been appended, so the list never starts
            // with one.
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("1");
        }
        if (pushSupport.DiskError) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("2");
        }
        if (pushSupport.DiskFull) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("3");
        }
        if (pushSupport.IlleagalAccess) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("4");
        }
        if (pushSupport.Restore) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("5");
        }
        if (pushSupport.EncodeError) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("6");
        }
        if (pushSupport.IPConflict) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("7");
        }
        if (pushSupport.Motion) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("100");
        }
        if (pushSupport.VideoLost) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("101");
        }
        if (pushSupport.AILineCross) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("102");
        }
        if (pushSupport.VideoException) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("103");
        }
        if (pushSupport.AlarmIn) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("104");
        }
        if (pushSupport.SystemMessage) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("500");
        }
        if (pushSupport.PushFaceDetect) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("200");
        }
        if (pushSupport.TraversePlane) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("201");
        }
        if (pushSupport.ElectronicFence) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("202");
        }
        if (pushSupport.AIPIR) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("203");
        }
        if (pushSupport.HumanShape) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("204");
        }
        if (pushSupport.ExceptionTemperature) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("205");
        }
        if (pushSupport.BlackList) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("206");
        }
        if (pushSupport.PushTraverseLine) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("207");
        }
        if (pushSupport.PushCarDetect) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("600");
        }
        if (pushSupport.FireDetect) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("601");
        }
        if (pushSupport.OffDutyDetect) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("602");
        }
        if (pushSupport.LowVoltage) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("700");
        }
        if (pushSupport.PushGasDetection) {  // 燃气报警
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("701");
        }
        if (pushSupport.Key2Call) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("702");
        }
        if (pushSupport.WakeUp) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("703");
        }
        if (pushSupport.PassengerFlowUpperLimit) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("704");
        }
        if (pushSupport.PassengerFlowBackToNormal) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("705");
        }
        if (pushSupport.VideoShelter) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("706");
        }
        if (pushSupport.CryDetect) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("707");
        }
        if (pushSupport.PassengerFlowStatistics) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("708");
        }
        if (pushSupport.OffDutyCount) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("709");
        }
        if (pushSupport.DetectRegion) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("710");
        }
        if (pushSupport.ObjectTrack) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("711");
        }
        if (pushSupport.pushPower10) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("211");
        }
        if (pushSupport.pushPower20) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("212");
        }
        // Codes from here on have five digits.
        if (pushSupport.FallDetect) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("10101");
        }
        if (pushSupport.PushPetDetect) {//宠物推送标志位
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("10102");
        }
        if (pushSupport.PushFaceCapture) {//抓拍
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("714");
        }
        if (pushSupport.PushLPR) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("10103");
        }
        // FireDetect is tested a second time here, so a device with it set lists both 601 and
        // 10117.
        if (pushSupport.FireDetect) {
            strMsg.append(strMsg.toString().length() > 0 ? "," : "");
            strMsg.append("10117");
        }
        // Returns the joined codes with no trailing comma.
        return strMsg.toString();
    }
    /**
     * Builds {"text":…,"config":{"property":…,"audio_format":…,"volume":"100"}} with no
     * whitespace. The speaker argument fills the property field, and volume is always the string
     * "100". A null text or speaker is written as JSON null.
     */
    public static String toJson(String audio_format,String text,String spearker){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
            // An empty indent makes JsonWriter write everything on one line.
            writer.setIndent("");
            writer.beginObject();
            writer.name("text").value(text);
            writer.name("config");

            writer.beginObject();
            writer.name("property").value(spearker);
            writer.name("audio_format").value(audio_format);
            writer.name("volume").value("100");
            writer.endObject();
            writer.endObject();
            // Closing flushes the buffered UTF-8 writer into out; reading out before this point
            // could miss text still in the buffer.
            writer.close();

            byte[] resultByte = out.toByteArray();
            // Decodes with the platform default charset, which on Android is UTF-8 and so matches
            // the writer.
            return new String(resultByte);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while writing gives an empty string instead of an exception.
            return "";
        }

    }
}
