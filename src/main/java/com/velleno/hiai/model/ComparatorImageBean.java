/*
 * Pairs an image path with a day string and a modification time, and orders such entries newest
 * day first.
 */
package com.velleno.hiai.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ComparatorImageBean implements Comparable<ComparatorImageBean> {
    public String imagePath;//图片名称
    public String imageTimes;//日期
    public long lastModified;

    public ComparatorImageBean(String imagePath, String imageTimes, long lastModified) {
        this.imagePath = imagePath;
        this.imageTimes = imageTimes;
        this.lastModified = lastModified;
    }

    @Override
    public int compareTo(ComparatorImageBean o) {
        // Both day strings are parsed again on every call; one that fails to parse becomes 0, the
        // epoch, so it sorts after every later day.
        long time = timeStr2Mill(imageTimes);
        long otherTime = timeStr2Mill(o.imageTimes);

        if (time > otherTime) {
            return -1;
        }
        else
            if (time < otherTime) {
            return 1;
        }
        else {
            return 0;
        }
    }

    private long timeStr2Mill(String timeStr) {
        // Underscores become dashes and midnight is appended, so year_month_day and year-month-day
        // strings parse alike; lastModified plays no part in ordering.
        String str = timeStr.replace("_", "-") + " 00:00:00";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestamp = 0;
        try {
            timestamp = simpleDateFormat.parse(str).getTime();
        } catch (ParseException e) {
            // 无法解析的日期按 0 处理
        }
        return timestamp;
    }

}
