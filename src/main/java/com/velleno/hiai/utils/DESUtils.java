/*
 * Triple-DES (DESede, ECB, PKCS5 padding) helpers that turn a UTF-8 string into Base64 ciphertext
 * and back, plus a token chooser. encrypt and the public decrypt take the key as a string whose
 * UTF-8 bytes form the key. The public decrypt Base64-decodes its input and hands the bytes to the
 * private decrypt. Crypto failures in either direction are caught and returned as null.
 */
package com.velleno.hiai.utils;

import android.text.TextUtils;

import org.apache.commons.codec.binary.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * des加密解密
 */
public class DESUtils {
    /**
     * des加密
     * Returns the Base64-encoded encrypted result
     */
    public static String encrypt(String key, String input) {
        try {
            byte[] inputbyte = input.getBytes("utf-8");
            byte[] desKeyData = key.getBytes("utf-8");
            // DESedeKeySpec needs at least 24 key bytes and uses the first 24; a shorter key
            // throws, and the catch turns that into a null result.
            DESedeKeySpec desKeySpec = new DESedeKeySpec(desKeyData);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey desKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, desKey); // 初始化cipher的加密信息
            byte[] resultbyte = cipher.doFinal(inputbyte);
            byte[] resultbase = Base64.encodeBase64(resultbyte);
            return new String(resultbase, "utf-8");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        }
    }
    /**
     * decrypt DES3
     *
     * @param data   base64 Formatted encrypted data
     * @param secret 私key bytes
     *
     */
    public static String decrypt(String data, String secret) {
        // The literal text "null" is treated like empty input, so a serialized null value yields
        // null instead of a decryption error.
        if (TextUtils.isEmpty(data)||"null".equals(data))
            return null;
        try {
            byte[] datakey = Base64.decodeBase64 (data.getBytes ());

            // If the byte-level decrypt returns null, new String throws and the catch below makes
            // this method return null.
            byte[] output = decrypt(datakey, secret.getBytes("UTF-8"));
            return new String(output, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * @param data     Base64-decoded encrypted data
     * @param password key bytes
     *
     */
    private static byte[] decrypt(byte[] data, byte[] password) {
        try {
            // 生成随机数,
            SecureRandom sr = new SecureRandom();
            // 获取原始密钥数据*/
            java.security.Key key = null;
            DESedeKeySpec dks = new DESedeKeySpec(password);
            // 创建密钥工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            // 生成秘钥
            key = keyFactory.generateSecret(dks);
            // 实例化Cipher 对象，它用于完成实际的加密操作
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // 初始化cipher，
            cipher.init(Cipher.DECRYPT_MODE, key, sr);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Only the timestamp is newly replaced. Older timestamps are not allowed
     */
    public static String replaceTokenByTimestamp(final String oldToken, final String newToken) {
        // Tokens are compared by the text between the first and second underscore, parsed as a
        // long. For old "a_100" and new "b_200" the new token wins. Equal stamps keep the old
        // token, and so does any parse or index failure, such as "b_" with nothing after the
        // underscore. Both arguments must be non-null, since the contains checks sit outside the
        // try.
        String result = oldToken;
        if (newToken.contains("_") && oldToken.contains("_")) {
            try {
                String oldTimestamp = oldToken.split("_")[1];
                String newTimestamp = newToken.split("_")[1];
                long oldT = Long.parseLong(oldTimestamp);
                long newT = Long.parseLong(newTimestamp);
                if (newT > oldT) {
                    result = newToken;
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
