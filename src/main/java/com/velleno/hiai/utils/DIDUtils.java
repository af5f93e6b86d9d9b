/*
 * Checks device identifier strings against fixed formats and extracts their middle segment; each
 * check returns false for null or empty input. getDidMiddleNumber uses isP6SDid to choose between
 * the two identifier shapes.
 */
package com.velleno.hiai.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class DIDUtils {
    /**
     * 判断是否是DID
     */
    public static boolean isDid(String did) {
        if (TextUtils.isEmpty(did)) {
            // 空值
            return false;
        }
        // The pattern is anchored at both ends, so find must match the whole string: a listed
        // prefix, a hyphen, exactly six digits, a hyphen and five uppercase letters.
        Pattern pattern = Pattern.compile("^(IOT[BDEFGH][A-Z]{0,3}|[A-Z]ZWYZ[A-Z]|NGL[A-Z]{0,4}|NGLS[A-Z]{0,3}|SZWAAA[A-Z]{0,2}|KYPTP[A-Z]{0,2}|[A-Z]ZWYZ[A-Z]?|YLIOT[A-Z]{1,4}|YLTB[A-Z]{2}|BOTD[A-Z]{2})-\\d{6}-[A-Z]{5}$");
        return pattern.matcher(did).find();
    }
    /**
     * Is p6s client
     */
    public static boolean isP6SDid(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("(\\w+)(:\\d+)");
        return str.startsWith("p6s---") && pattern.matcher(str).find();
    }
    public static boolean isIP(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Not anchored and not range-checked: any four dot-separated groups of one to three digits
        // anywhere in the string match.
        Pattern pattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
        return pattern.matcher(str).find();
    };
    /**
     * Is IOT
     */
    public static boolean isIOT(String did) {
        if (TextUtils.isEmpty(did)) {
            return false;
        }
        // The BOTD, BOTC and BOTE prefixes count only when not followed by AA.
        return did.startsWith("IOTB") || did.startsWith("IOTD") ||
                did.startsWith("IOTE") || did.startsWith("IOTF") ||
                did.startsWith("IOTG") || did.startsWith("IOTH") ||
                (did.startsWith("BOTD") && !did.startsWith("BOTDAA")) ||
                (did.startsWith("BOTC") && !did.startsWith("BOTCAA")) ||
                (did.startsWith("BOTE") && !did.startsWith("BOTEAA")) ||
                did.startsWith("YLTB") || did.startsWith("YLIOT");
    }
    /**
     * Gets the DID MiddleNumber
     */
    public static final String getDidMiddleNumber(String did) {
        if (TextUtils.isEmpty(did)) {
            return " ";
        }
        if (DIDUtils.isP6SDid(did)) {
            // For the p6s form the result lies between the six-character prefix and the first
            // colon, so "p6s---abc:80" gives "abc". Other ids need at least three hyphen-separated
            // parts, so "X-123456-Y" gives "123456". Otherwise a single space is returned.
            return did.substring(6, did.indexOf(":"));
        } else {
            String[] array = did.split("-");
            if (array != null && array.length > 2) {
                return array[1];
            }
        }
        return " ";
    }
}
