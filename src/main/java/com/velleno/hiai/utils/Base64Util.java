package com.velleno.hiai.utils;

import android.util.Base64;

/**
 * Base64 helpers. The keyed decode opens the alarm picture addresses the message server sends,
 * which are 3DES texts under the key the caller builds (as DESUtils does for tokens).
 */
public class Base64Util {
    public static String encode(byte[] data) {
        if (data == null) return null;
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String decode(String text, String key) {
        String plain = DESUtils.decrypt(text, key);
        if (plain == null) {
            throw new IllegalArgumentException("not a text of this key");
        }
        return plain;
    }
}
