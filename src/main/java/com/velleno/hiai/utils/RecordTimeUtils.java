/*
 * Converts a daily recording window given as two HH:mm times into a 48-character string of 0s and
 * 1s, one character per half hour from midnight, and converts such a string back into the two
 * times. getTimeDurationStr reads back what getTimeBinaryStr writes, and a window crossing
 * midnight is stored as ones at both ends. getTimeList and getTimeStr produce HH:mm labels counted
 * from today's local midnight.
 */
package com.velleno.hiai.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordTimeUtils {

    public static final String TIME_FORMATTER = "HH:mm";
    /**
     * Thirty minutes in milliseconds; each slot index below is a millisecond offset from midnight
     * divided by this and rounded down, so 01:45 falls in slot 3.
     */
    private static final long HALF_HOUR = 1000 * 30 * 60;
    //0~24*2 24小时 每30分钟一个bit 总共48bit
    private static final int BIT_MAX_NUM = 48;

    /**
     * 根据起始时间和结束时间，获取一天中设置的时间位段，用二进制表示
     * 据此 得到返回值中1的段即为绘制矩形区域
     *
     * @param beginTimeStr 开始时间 TIME_FORMATTER
     * @param endTimeStr   结束时间 TIME_FORMATTER
     * @return 1111, 110011, 0, 11111
     */
    public static String getTimeBinaryStr(String beginTimeStr, String endTimeStr) {
        //24小时开始时间毫秒数
        long startTimeMils = getTime("00:00");
        //起始时间毫秒数
        long beginTimeMils = getTime(beginTimeStr);
        //结束时间毫秒数
        long endTimeMils = getTime(endTimeStr);

        // Slot i is character i of the result, counted from the left. For 01:00 to 02:30 the
        // offsets are 2 and 5, and the XOR of the two top-aligned masks sets slots 2 to 4, so the
        // slot holding the end time is left out. If both times share a slot, the result is all
        // zeros.
        if (beginTimeMils < endTimeMils) {
            //起点所在bit位段
            int offset1 = (int) ((beginTimeMils - startTimeMils) / HALF_HOUR);
            //终点所在bit位段
            int offset2 = (int) ((endTimeMils - startTimeMils) / HALF_HOUR);
            //即24小时  每30分钟一个格子  值为1
            long v = getBitValue(offset1) ^ getBitValue(offset2);
            // toBinaryString drops leading zeros, so the loop pads back to 48 characters to keep
            // slot positions fixed.
            String anws = Long.toBinaryString(v);
            int length = anws.length();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < BIT_MAX_NUM - length; i++) {
                sb.append("0");
            }
            return sb + anws;
        } else if (beginTimeMils > endTimeMils) {
            int offset1 = (int) ((beginTimeMils - startTimeMils) / HALF_HOUR);
            int offset2 = (int) ((endTimeMils - startTimeMils) / HALF_HOUR);
            long v = getBitValue(offset1) ^ getBitValue(offset2);
            // For an overnight window the XOR marks the gap from end to begin. Complementing all
            // 64 bits and keeping the last 48 characters sets every slot outside that gap, so
            // 22:00 to 02:00 gives four ones, forty zeros, then four ones.
            String anws = Long.toBinaryString(~v);
            return anws.substring(64 - BIT_MAX_NUM);
        } else {
            // Equal times mean the whole day, so all 48 characters are ones.
            String anws = Long.toBinaryString(-1l);
            return anws.substring(64 - BIT_MAX_NUM);
        }
    }

    /**
     * Sets the top offset bits of the 48-bit field; for example, offset 2 sets bits 47 and 46,
     * which are the first two characters of the padded string.
     */
    private static long getBitValue(int offset) {
        return getBit(offset) << (BIT_MAX_NUM - offset);
    }

    /**
     * @param timeDurationStr 11110000 11100011 00000000 11111111 11000000 00000000
     * @return String[ {開始時間，結束時間}
     */
    public static String[] getTimeDurationStr(String timeDurationStr) {
        Long beginTimeValue = Long.parseLong(timeDurationStr, 2);
        int offset1 = 0;
        int offset2 = 0;
        // Expects a 48-character string. A run of ones, then zeros, then ones is read as an
        // overnight window, and complementing it turns the zero gap into the run of ones scanned
        // below.
        boolean bCross = RegexUtil.matches("^1+0+1+$", timeDurationStr);
        if (bCross) {
            beginTimeValue = ~beginTimeValue;
            timeDurationStr = Long.toBinaryString(beginTimeValue).substring(64 - BIT_MAX_NUM);
        }
        // The first one gives the start slot, and the last one plus one gives the end boundary. An
        // all-zero string yields 00:00 for both times, and all ones yields 00:00 to 24:00, which
        // wraps to 00:00.
        offset1 = timeDurationStr.indexOf("1");
        offset1 = offset1 < 0 ? 0 : offset1;
        offset2 = timeDurationStr.lastIndexOf("1");
        String beginStr = getTimeStr(offset1 * HALF_HOUR);
        String endStr = getTimeStr((offset2 + 1) * HALF_HOUR);

        // For an overnight window the end of the gap is where recording starts, so the pair is
        // swapped.
        return bCross ? new String[]{endStr, beginStr} : new String[]{beginStr, endStr};
    }

    /**
     * Produces 1440 / nFlag labels, rounded down, stepping nFlag minutes from midnight, so nFlag
     * 30 gives 48 entries from 00:00 to 23:30. An nFlag of 0 throws ArithmeticException.
     */
    public static List<String> getTimeList(int nFlag) {
        List<String> times = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(new Date());

        long dateTimeMils = 0;
        try {
            dateTimeMils = dateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMATTER);
        int max = (24 * 60) / nFlag;
        for (int i = 0; i < max; i++) {
            String time = timeFormat.format(dateTimeMils);
            times.add(time);
            dateTimeMils = dateTimeMils + nFlag * 1000L * 60;
        }
        return times;
    }

    private static String getTimeStr(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(new Date());
        long date = 0;
        try {
            date = dateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long beginTimeMils = date + time;
        SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMATTER);
        return timeFormat.format(beginTimeMils);
    }

    /**
     * 获取time 的毫秒数 注意这里不在乎日期
     *
     * @param time
     * @return
     */
    private static long getTime(String time) {
        // Parsing only HH:mm gives that clock time on the epoch day, so callers subtract the parse
        // of 00:00 to get an offset within the day. An unparseable string is logged and gives 0.
        SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMATTER);
        long beginTimeMils = 0;

        try {
            beginTimeMils = timeFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return beginTimeMils;
    }

    /**
     * 例如 bit为4 值为00001111
     *
     * @param bit 时间标识
     * @return
     */
    private static long getBit(int bit) {
        long value = 0;
        for (int i = 0; i < bit; i++) {
            value |= 1L << i;
        }
        return value;
    }

}
