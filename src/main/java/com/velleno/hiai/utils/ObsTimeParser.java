/*
 * Converts between local and server timestamps by shifting them with the zone's raw offset, and
 * between milliseconds and fixed text patterns in the device's default time zone.
 */
package com.velleno.hiai.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ObsTimeParser {

    public static final int OBS_TZ = 0;

    /**
     * 将本地时间戳转换成OBS云存储时间戳
     */
    public static long local2ObsTime(long localTime) {
        // Uses only the raw offset and ignores daylight saving: at UTC+8 it subtracts 28800000 ms.
        return localTime - Calendar.getInstance().getTimeZone().getRawOffset();
    }

    /**
     * 将OBS云存储服务器的本地时间戳转换成客户端当前时区对应的时间戳
     */
    public static long obsTime2Local(long obsTime) {
        return obsTime  + Calendar.getInstance().getTimeZone().getRawOffset();
    }
    public static long time2Mills(String time){

        // Parses "yyyyMMdd HHmmss" text in the default zone; text that fails to parse gives 0.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
        Date date;
        long l = 0;
        try {
            date = formatter.parse(time);
            l = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    public static String timeMill2Date(long timelong){

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
        return formatter.format(new Date(timelong));
    }
    public static String timeMill2Date2(long timelong){

        // Formats the same instant as timeMill2Date, but the pattern uses a dash and colons.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        return formatter.format(new Date(timelong));
    }

}
