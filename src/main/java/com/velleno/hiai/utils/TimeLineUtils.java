/*
 * Turns lists of RecordListVO recordings into coloured TimeValue segments for a playback timeline.
 * The Sdcard list's times go through TimeUtils.formatP6SToMills, while the Obs list's times are
 * plain numbers. Each record type maps to a colour, and getObsType maps a colour back to its type
 * so that getTimeValueString can count segments by type for a summary text. getObsFileByTime picks
 * a seek point from an Obs list.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.welteren.gcd10000.core.entity.RecordListVO;
import com.velleno.hiai.R;
import com.velleno.hiai.model.TimeValue;

import java.util.ArrayList;
import java.util.List;

public class TimeLineUtils {
    private static final String COLOR_MANUAL = "#71c297"; // 手动的绿色
    private static final String COLOR_MOTION = "#ffffcc00"; // 移动的黄色
    private static final String COLOR_PLAY_RECT = "#03A9F4"; // 播放的蓝色
    private static final String COLOR_ALARM = "#BF06FB"; // 普通报警/ai
    private final static String RECORD_MANUAL = "manaul";//手动
    private final static String RECORD_MOTION = "motion";//移动
    private final static String RECORD_TIME = "time";//定时
    private final static String RECORD_ALARM = "ai";//普通报警

    /**
     * 这里 TimeValue 的第三个参数 sdcard端不需要
     *
     * @param list
     * @return
     */
    public static List<TimeValue> getTimeValueListBySdcard(List<RecordListVO> list, long startTime, long stopTime) {
        // Returns null, not an empty list, when there are no records. start < 0 marks that no
        // record has been read yet; each later record adds the previous one, and the last is added
        // after the loop. Only the first record's start is raised to startTime, and only records
        // after the first have their end lowered to stopTime. For example, motion 08:00-09:00 and
        // time 09:30-10:10 with bounds 08:30 and 10:00 give a yellow 08:30-09:00 and a blue
        // 09:30-10:00.
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<TimeValue> result = new ArrayList<>();
        long start = -1;
        long end = -1;
        int color = -1;
        for (RecordListVO recordList : list) {
            long nextStart;
            long nextEnd;
            int nextColor;
            if (start < 0) {
                start = TimeUtils.formatP6SToMills(recordList.getStart_time());
                if (start < startTime) {
                    start = startTime;
                }
                end = TimeUtils.formatP6SToMills(recordList.getEnd_time());
                color = getColor(recordList.getType());
            } else {
                nextStart = TimeUtils.formatP6SToMills(recordList.getStart_time());
                nextEnd = TimeUtils.formatP6SToMills(recordList.getEnd_time());
                nextColor = getColor(recordList.getType());
                result.add(new TimeValue(start, end, null, color)); // 不用设端参数
                start = nextStart;
                if (nextEnd > stopTime) {
                    nextEnd = stopTime;
                }
                end = nextEnd;
                color = nextColor;
            }
        }
        result.add(new TimeValue(start, end, null, color)); // 不用设端参数
        return result;
    }

    /**
     * Uses the same pass as getTimeValueListBySdcard, but parses times as decimal longs, so a
     * non-numeric field throws NumberFormatException. Colours come from getObsColor.
     */
    public static List<TimeValue> getTimeValueListByObs(List<RecordListVO> list, long startTime, long stopTime) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<TimeValue> result = new ArrayList<>();
        long start = -1;
        long end = -1;
        int color = -1;
        for (RecordListVO recordList : list) {
            long nextStart;
            long nextEnd;
            int nextColor;
            if (start < 0) {
                start = Long.parseLong(recordList.getStart_time());
                if (start < startTime) {
                    start = startTime;
                }
                end = Long.parseLong(recordList.getEnd_time());
                color = getObsColor(recordList.getType());
            } else {
                nextStart = Long.parseLong(recordList.getStart_time());
                nextEnd = Long.parseLong(recordList.getEnd_time());
                nextColor = getObsColor(recordList.getType());
                result.add(new TimeValue(start, end, null, color));
                start = nextStart;
                if (nextEnd > stopTime) {
                    nextEnd = stopTime;
                }
                end = nextEnd;
                color = nextColor;
            }
        }
        result.add(new TimeValue(start, end, null, color));
        return result;
    }

    /**
     * Matches the type string exactly and case-sensitively. The time type and any unknown or null
     * type all get the blue play colour.
     */
    public static int getColor(String record) {

        if (RECORD_MOTION.equals(record)) {
            return Color.parseColor(COLOR_MOTION);
        } else if (RECORD_TIME.equals(record)) {
            return Color.parseColor(COLOR_PLAY_RECT);
        } else if (RECORD_MANUAL.equals(record)) {
            return Color.parseColor(COLOR_MANUAL);
        } else if (RECORD_ALARM.equals(record)) {
            return Color.parseColor(COLOR_ALARM);
        }
        return Color.parseColor(COLOR_PLAY_RECT);
    }

    /**
     * Types 2, 4 and 3 each get their own colour; 5 and every other value, including null, get
     * purple.
     */
    public static int getObsColor(String record) {

        if ("2".equals(record)) {
            return Color.parseColor("#8AD1F6");
        } else if ("4".equals(record)) {
            return Color.parseColor("#FFFF00");
        } else if ("3".equals(record)) {
            return Color.parseColor("#FF0000");
        } else if ("5".equals(record)) {
            return Color.parseColor("#BF06FB");
        }
        return Color.parseColor("#BF06FB");
    }

    /**
     * Reverses getObsColor, and any colour other than the three listed maps to 5. So
     * getObsType(getObsColor(t)) returns t for 2 to 5 and returns 5 for any other t.
     */
    public static String getObsType(int recordColor) {
        if (Color.parseColor("#8AD1F6") == recordColor) {
            return "2";
        } else if (Color.parseColor("#FFFF00") == recordColor) {
            return "4";
        } else if (Color.parseColor("#FF0000") == recordColor) {
            return "3";
        } else {
            return "5";
        }

    }

    /**
     * 获取时间戳集合对应的字符串
     *
     * @param timeValueList
     * @return
     */
    public static String getTimeValueString(Context context, int index, List<TimeValue> timeValueList, int obstSource) {
        if (timeValueList == null || timeValueList.isEmpty()) {
            return null;
        }
        // If index is 3265 or obstSource is 127, only the total segment count is formatted.
        // Otherwise segments are counted per type, and the non-zero counts are joined with commas,
        // each followed by its label. For example, two type-2 segments and one type-3 segment give
        // 2 with the plan label, a comma, then 1 with the alarm label.
        if (index != 3265 && obstSource != 127) {
            int plan = 0;
            int move = 0;
            int alarm = 0;
            int ai = 0;
            StringBuffer sb = new StringBuffer();
            for (TimeValue timeValue : timeValueList) {
                if ("2".equals(getObsType(timeValue.getColor()))) {
                    plan++;
                } else if ("4".equals(getObsType(timeValue.getColor()))) {
                    move++;
                } else if ("3".equals(getObsType(timeValue.getColor()))) {
                    alarm++;
                } else {
                    // Type 5 and every colour getObsType does not recognise are counted here.
                    ai++;
                }
            }
            if (plan > 0) {
                sb.append(plan).append(context.getString(R.string.cloud_type_plan1));
            }
            if (move > 0) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(move).append(context.getString(R.string.move_record1));
            }
            if (alarm > 0) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(alarm).append(context.getString(R.string.alarm_record1));
            }
            if (ai > 0) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(ai).append(context.getString(R.string.ai_record1));
            }
            return sb.toString();
        } else {
            return String.format(context.getString(R.string.playback_has_more_records), timeValueList.size());
        }
    }


    /**
     * 根据时间获取所在录像的时间，不在任何录像内时返回最近录像的开始时间
     *
     * @param mList
     * @return
     */
    public static long getObsFileByTime(List<RecordListVO> mList, long time) {
        // Returns 0 for an empty list. If time lies inside a record, with both ends included, time
        // is returned unchanged as soon as the first such record is found.
        if (mList == null || mList.size() <= 0) {
            return 0;
        }
        List<Long> dis = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            RecordListVO recordListVO = mList.get(i);
            long start = Long.parseLong(recordListVO.getStart_time());
            long stop = Long.parseLong(recordListVO.getEnd_time());
            dis.add(start - time);
            if (start <= time && time <= stop) {
                return time;
            }

        }
        // Otherwise picks the record whose start is nearest to time, before or after. The last
        // record is the initial pick and is replaced only by a strictly smaller distance, so the
        // last record wins ties against earlier records, and among earlier records the lowest
        // index wins. For example, records 10:00-10:05 and 10:20-10:25 with time 10:12 are 12 and
        // 8 minutes away, so the result is the 10:20 start.
        int mark = dis.size() - 1;
        long min = Math.abs(dis.get(dis.size() - 1));
        for (int i = 0; i < dis.size(); i++) {
            long loss = dis.get(i);
            if (Math.abs(loss) < min) {

                min = Math.abs(loss);
                mark = i;
            }
        }
        return Long.parseLong(mList.get(mark).getStart_time());
    }
}
