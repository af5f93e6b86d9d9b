/*
 * Converts integers, strings and dotted IPv4 text into hexadecimal strings.
 */
package com.velleno.hiai.utils;

/**
 * 数据类型转换
 */
public class DataTypeExchange {
    /**
     * Produces four hex digits with the low byte first for 16-bit values. 10 becomes "A", is
     * padded to "00A", then gives "0A00". 0x1A3 gives "A301", and 0x1234 gives "3412".
     */
    public static String intToHex(int value){
        String str = Integer.toHexString(value).toUpperCase();
        if (str.length()<3){
            str = "00" + str;
        }
        if (str.length()==3){
            String high = str.substring(0,1);
            String low = str.substring(1,3);
            str = low+"0"+high;
        }
        if (str.length()==4){
            String high = str.substring(0,2);
            String low = str.substring(2,4);
            str = low+high;
        }
        return str.toUpperCase();
    }
    public static String toHexString(String hexString) {
        String str = "";
        for (int i = 0; i < hexString.length(); i++) {
            // Each char code is appended in hex without padding, so "A1" gives "4131".
            int ch = hexString.charAt(i);
            String s4 = Integer.toHexString(ch);
            str = str+s4;
        }
        return str;
    }
    public static String ipToHex1(String ip)
    {
        if (ip == null) {
            return "";
        }
        // Octets keep their order and become two lowercase digits each: parts 1, 2, 3, 200 give
        // "010203c8".
        String[] ipStrings = ip.split("[.]");

        StringBuffer hexIp = new StringBuffer();
        for (String string : ipStrings) {
            hexIp.append(String.format("%02x", Integer.parseInt(string)));
        }
        return hexIp.toString();
    }
    public static String ipToHex(String ip){
        if(ip == null){
            return null;
        }
        String[] ipStrings = ip.split("\\.");
        StringBuffer hexIp = new StringBuffer();
        // Walks the octets from last to first and uppercases, so the same parts give "C8030201"; a
        // non-numeric part throws NumberFormatException.
        for (int i = ipStrings.length - 1; i > -1; i--) {
            String s  = Integer.toHexString(Integer.parseInt(ipStrings[i]));
            if(s.length() < 2){
                s = '0' + s;
            }
            hexIp.append(s);
        }
        return hexIp.toString().toUpperCase();
    }
}
