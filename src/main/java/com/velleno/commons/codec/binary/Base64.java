package com.velleno.commons.codec.binary;

/**
 * Standard Base64 (RFC 4648, no line breaks) as DESUtils uses it.
 */
public class Base64 {
    public static byte[] encodeBase64(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
