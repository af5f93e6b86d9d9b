/*
 * Converts between epoch milliseconds, Date objects and several fixed text layouts used for
 * images, recordings, device settings and calendar breakdowns. Every method that parses or formats
 * builds its own SimpleDateFormat or Calendar in the default time zone and locale, so no formatter
 * state is shared between calls or threads. Parse failures are handled differently per method:
 * some wrap the ParseException in IllegalArgumentException, some return 0, empty text or the
 * current time, and getFormatTimeSetting passes the checked exception on. getNextDay relies on the
 * private nextTime to choose between today's and tomorrow's target time.
 */
package com.velleno.hiai.utils;

import android.text.TextUtils;

import com.velleno.hiai.model.EntityConversionTime;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtils {
    private static final String FORMAT_TIME_HHMM = "HH:mm";
    private static final String FORMAT_TIME_P6S = "yyyyMMdd HH:mm:ss";
    private static final String FORMAT_TIME_RECORD = "HH:mm:ss";
    private static final String FORMAT_TIME_DAY = "MM-dd";
    private static final String FORMAT_TIME_BIRTHDAY = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Underscore layout that the regex in getImageTime matches and getFormatTime1 produces, so the
     * two must stay in step.
     */
    private static final String FORMAT_TIME_1 = "yyyy_MM_dd_HH_mm_ss";
    private static final String FORMAT_HOUR_MINUTE = "HH:mm";
    private static final String FORMAT_HOUR_MINUTE_SECOND = "HH:mm:ss";
    private static final String FORMAT_T = "yyyyMMdd'T'HHmmss";
    /**
     * Digits are not pattern letters, so the eight zeros and the quoted T are copied literally and
     * only HHmmss comes from the date, e.g. 12:34:56 becomes 00000000T123456.
     */
    private static final String FORMAT_T2 = "00000000'T'HHmmss";
    private static final String FORMAT_IMAGE_DATE = "yyyy/MM/dd";

    /**
     * Scans the path for every yyyy_MM_dd_HH_mm_ss run and keeps the last match found; returns 0
     * when no run is present or the run fails to parse.
     */
    public static long getImageTime(String imagePath) {
        String time = "";
        Pattern p = Pattern.compile("\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}");
        Matcher m = p.matcher(imagePath);
        while (m.find()) {

            time = m.group();

        }
        if (TextUtils.isEmpty(time)) {

            return 0;

        }

        Date date = null;
        long timeNum;
        try {
            // The regex only guarantees digit groups; the default lenient parser rolls
            // out-of-range values such as month 13 into the next year instead of failing.
            date = new SimpleDateFormat(FORMAT_TIME_1).parse(time);
            timeNum = date.getTime();
        } catch (ParseException e) {
            timeNum = 0;
            e.printStackTrace();
        }
        return timeNum;
    }

    /**
     * A path without a timestamp yields 0, which formats as the epoch day in the default time zone
     * rather than empty text.
     */
    public static String getImageDate(String imgPath) {
        long time = getImageTime(imgPath);
        return new SimpleDateFormat(FORMAT_IMAGE_DATE).format(time);
    }

    /**
     * Converts compact yyyyMMdd'T'HHmmss text to HH:mm:ss and drops the date, e.g. a value ending
     * in T123456 gives 12:34:56; empty or null input gives 00:00:00 and malformed input throws
     * IllegalArgumentException.
     */
    public static String format(String time) {
        if (TextUtils.isEmpty(time)) {
            return "00:00:00";
        }
        Date date = null;
        try {
            date = new SimpleDateFormat(FORMAT_T).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        return new SimpleDateFormat(FORMAT_HOUR_MINUTE_SECOND).format(date);
    }
    /**
     * Reverse direction of format: HH:mm:ss text becomes the zero-padded T layout described at
     * FORMAT_T2, and malformed input throws IllegalArgumentException.
     */
    public static String formatT(String time) {
        Date date = null;
        try {
            date = new SimpleDateFormat(FORMAT_HOUR_MINUTE_SECOND).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        return new SimpleDateFormat(FORMAT_T2).format(date);
    }


    /**
     * Parses yyyyMMdd HH:mm:ss text to epoch milliseconds; the Calendar round trip returns the
     * same instant as the parsed Date, and unparseable text is rethrown as
     * IllegalArgumentException.
     */
    public static long formatP6SToMills(String time) {
        /**
         * 创建一个日历类的对象
         */
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat(FORMAT_TIME_P6S).parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Inverse of formatP6SToMills for the same layout.
     */
    public static String formatP6SToString(long time) {
        return new SimpleDateFormat(FORMAT_TIME_P6S).format(time);
    }

    /**
     * The value is treated as an epoch instant in the default time zone, so only its time-of-day
     * part is shown and anything beyond 24 hours wraps around.
     */
    public static String formatTotalTimeToString(long time) {
        return new SimpleDateFormat(FORMAT_TIME_RECORD).format(time);
    }
    /**
     * Current time in the underscore layout that getImageTime can read back.
     */
    public static String getFormatTime1() {
        return new SimpleDateFormat(FORMAT_TIME_1).format(new Date());
    }

    public static String long2String(long time) {
        return new SimpleDateFormat(FORMAT_TIME).format(time);
    }

    /**
     * Same steps as formatP6SToMills but for the yyyy-MM-dd HH:mm:ss layout; long2String is its
     * inverse.
     */
    public static long string2long(String time) {
        /**
         * 创建一个日历类的对象
         */
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat(FORMAT_TIME).parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Breaks yyyy-MM-dd HH:mm:ss text into fields on an EntityConversionTime. A parse failure is
     * only printed, so the calendar keeps the current time and the entity then describes now
     * instead of the input.
     */
    public static EntityConversionTime getCurrentTimeEntity(String time) {

        /**
         * 创建一个日历类的对象
         */
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat(FORMAT_TIME).parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        EntityConversionTime dateEntity = new EntityConversionTime();
        int currentYear = calendar.get(Calendar.YEAR);
        dateEntity.setYear(calendar.get(Calendar.YEAR));
        // Calendar months are 0-based; the entity stores 1 to 12, which the month-length and
        // quarter switches below rely on.
        dateEntity.setMonth(calendar.get(Calendar.MONTH) + 1);
        dateEntity.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
        dateEntity.setHourOfDay(calendar.get(Calendar.HOUR_OF_DAY));
        dateEntity.setMinute(calendar.get(Calendar.MINUTE));
        dateEntity.setSecond(calendar.get(Calendar.SECOND));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Re-maps Calendar's Sunday-first numbering to Monday = 1 through Sunday = 7.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayOfWeek = 7;
                break;
            case Calendar.MONDAY:
                dayOfWeek = 1;
                break;
            case Calendar.TUESDAY:
                dayOfWeek = 2;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = 3;
                break;
            case Calendar.THURSDAY:
                dayOfWeek = 4;
                break;
            case Calendar.FRIDAY:
                dayOfWeek = 5;
                break;
            case Calendar.SATURDAY:
                dayOfWeek = 6;
                break;
            default:
                dayOfWeek = 1;
                break;
        }
        dateEntity.setWeek(dayOfWeek);
        int monthAllDay;
        // Day count of the entity's month; only February consults isLeapYear, using the entity's
        // year.
        switch (dateEntity.getMonth()) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                monthAllDay=31;
                break;
            case 2:
                boolean isLeapYear = isLeapYear(dateEntity);
                monthAllDay=isLeapYear?29:28;
                break;
            default:
                monthAllDay=30;
                break;
        }

        dateEntity.setMonthAllDay(monthAllDay);

        // Quarter of the year: months 1-3 give 1, 4-6 give 2, 7-9 give 3 and 10-12 give 4, so
        // month 5 gives 2.
        if (dateEntity.getMonth() <= 3) {
            dateEntity.setFest(1);
        } else if (dateEntity.getMonth() <= 6) {
            dateEntity.setFest(2);
        } else if (dateEntity.getMonth() <= 9) {
            dateEntity.setFest(3);
        } else if (dateEntity.getMonth() <= 12) {
            dateEntity.setFest(4);
        }

        return dateEntity;
    }

    /**
     * Gregorian rule: divisible by 4, except century years, which must also be divisible by 400.
     */
    public static boolean isLeapYear(EntityConversionTime date) {
        return (date.getYear() % 4 == 0) && (date.getYear() % 100 != 0 || date.getYear() % 400 == 0);// 判断是否是闰年
    }


    /**
     * Needs exactly six underscore-separated parts, else returns empty text; the first three keep
     * their underscores and the rest are joined with a space and colons, so a_b_c_d_e_f becomes
     * a_b_c d:e:f.
     */
    public static String formatP6SToMillsByString(String date) {
        if (date == null) {
            return "";
        }
        String[] dateArr = date.split("_");
        if (dateArr == null || dateArr.length != 6) {
            return "";
        }
        return dateArr[0] + "_" + dateArr[1] + "_" + dateArr[2] + " " + dateArr[3] + ":" + dateArr[4] + ":" + dateArr[5];
    }

    /**
     * 获取当前年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前月（从0开始）
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 获取当前日
     */
    public static int getCurrentDate() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDay() {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_TIME_BIRTHDAY);
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * 获取之后的一天
     */
    public static String getNextDay(String nextDayTime) {
        // nextDayTime is appended directly after today's and tomorrow's yyyy-MM-dd text, so it
        // must carry the separator and HH:mm that nextTime parses, such as " 08:30"; any exception
        // yields empty text.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");      //自定义时间格式

            Calendar currCal = Calendar.getInstance();
            Date currentDate = currCal.getTime();

            String  formatDate = sdf.format(currentDate) + nextDayTime;
            // Advancing the same Calendar after currentDate was taken leaves today's string intact
            // and lets Calendar handle month and year rollover.
            currCal.add(Calendar.DATE, 1);
            Date nextDate = currCal.getTime();
            formatDate=nextTime(formatDate,sdf.format(nextDate) + nextDayTime);
            //如果当前时间早于今天的目标时间则返回今天的目标时间，否则返回明天的
            return formatDate;
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * 获取当前时
     */
    public static int getNowHour() {
        int h;
        Calendar cal = Calendar.getInstance();

        h = cal.get(Calendar.HOUR_OF_DAY); // 时
        return h;
    }

    /**
     * 获取当前分
     */
    public static int getNowMinute() {
        int h;
        Calendar cal = Calendar.getInstance();

        h = cal.get(Calendar.MINUTE); // 分
        return h;
    }
    /**
     * 判断时间格式 格式必须为“年-月-日 小时:分钟”2017-12-12 12:12 ,*比较当前时间
     * tNextTime 自定义时间
     * mNextTime 后一次时间
     *
     */
    private static String nextTime(String tNextTime, String mNextTime) throws ParseException {
        // Only the first candidate is parsed; the second is returned as given. A target equal to
        // the current millisecond counts as passed and selects mNextTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowTime=new Date();
        long currentTime=nowTime.getTime();
        long free=format.parse(tNextTime).getTime();
        if(free> currentTime){
            return tNextTime;
        }


        return mNextTime;
    }
    /**
     * 将“年-月-日 小时:分钟”格式的字符串转换为日期
     */
    public static Date strToDate(String time) {
        // Uses the ParsePosition overload, which returns null on failure instead of throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(time, pos);
    }
    public static String getVersionDay(long version) {
        // Formats as yyyyMMdd and then drops the first two year digits, giving six-digit yyMMdd
        // text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(version);
        return formatter.format(curDate).substring(2);
    }

    public static String getCurrentTimeStr() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate =  new Date();
        return formatter.format(curDate);
    }

    public static String getFormatTimeManual(String timeStr){
        String dataFormat="yyyy-MM-dd HH:mm:ss";//日期格式
        String originalTimeFormat="yyyyMMdd'T'HHmmss";//转换成的时间格式
        // One formatter is reused: it parses yyyy-MM-dd HH:mm:ss, then applyPattern switches it to
        // the compact T layout for output, the reverse of getFormatTimeSetting.
        SimpleDateFormat sdf=new SimpleDateFormat(dataFormat);
        Date date = null;
        String temp;
        try {
            date=sdf.parse(timeStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        sdf.applyPattern(originalTimeFormat);//改变date的格式
        temp=sdf.format(date);
        return temp;
    }

    /**
     * Unlike getFormatTimeManual, parse errors reach the caller as a checked ParseException.
     */
    public static String getFormatTimeSetting(String timeStr) throws ParseException {
        String dataFormat="yyyyMMdd'T'HHmmss";//日期格式
        String originalTimeFormat="yyyy-MM-dd HH:mm:ss";//转换成的时间格式
        java.text.SimpleDateFormat sdf=new java.text.SimpleDateFormat(dataFormat);
        Date date;
        String temp;
        date=sdf.parse(timeStr);
        sdf.applyPattern(originalTimeFormat);//改变date的格式
        temp=sdf.format(date);
        return temp;
    }

    public static long getRecordTime(int year,int month,int day,int HoursOfDay,int minutes,int second){
        // month is 1-based and shifted for Calendar; fields not set here, milliseconds in
        // particular, keep the values of the current time.
        Calendar instance=Calendar.getInstance();
        instance.set(Calendar.YEAR,year);
        instance.set(Calendar.MONTH,month-1);
        instance.set(Calendar.DATE,day);
        instance.set(Calendar.HOUR_OF_DAY, HoursOfDay);
        instance.set(Calendar.MINUTE, minutes);
        instance.set(Calendar.SECOND, second);
        return instance.getTimeInMillis();
    }


    /**
     * 时间戳转换获取当天的结束时间  23:59:59
     */
    public static long getDailyEndTime(long dailyDate){
        Calendar instance=Calendar.getInstance();
        instance.setTimeInMillis(dailyDate);
        // Only hour, minute and second are set, so the milliseconds of dailyDate carry over.
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        return instance.getTimeInMillis();
    }
    /**
     * 获取当天的录像起始点时间（当前时刻往前10分钟）
     */
    public static long getRecordTime(long currentDaySelect){

        // Keeps the selected day but takes the current hour, with seconds and milliseconds left as
        // in currentDaySelect.
        Calendar cal=Calendar.getInstance();
        cal.setTimeInMillis(currentDaySelect);

        Calendar currentCal=Calendar.getInstance();
        currentCal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY,currentCal.get(Calendar.HOUR_OF_DAY));
        // The lenient Calendar borrows from the hour when the minute goes negative, so at 09:05
        // the result is 08:55 on the selected day.
        cal.set(Calendar.MINUTE,currentCal.get(Calendar.MINUTE)-10);
        return cal.getTimeInMillis();
    }
    /**
     * Compares era, year and day of year in the default time zone, so the same calendar day in
     * another year does not count as today.
     */
    public static boolean isToday(long timeStamp){
        Calendar now=Calendar.getInstance();
        now.setTimeInMillis(timeStamp);

        Calendar currentDay=Calendar.getInstance();
        currentDay.setTime(new Date());

        return now.get(Calendar.ERA)==currentDay.get(Calendar.ERA)&&now.get(Calendar.YEAR)==currentDay.get(Calendar.YEAR)&&now.get(Calendar.DAY_OF_YEAR)==currentDay.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 时间戳获取当前时间的起始时间
     */
    public static long getDailyStartTime(long dailyDate){
        Calendar instance=Calendar.getInstance();
        instance.setTimeInMillis(dailyDate);
        // Milliseconds are cleared so the day starts at 00:00:00.000.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }
    public static String getRecordDate(long currentTimeMillis) {
        return new SimpleDateFormat(FORMAT_TIME_DAY).format(currentTimeMillis);
    }

    public static String getDualDate(long currentTimeMillis) {
        return new SimpleDateFormat(FORMAT_TIME_BIRTHDAY).format(currentTimeMillis);
    }

    /**
     * 获取下一天的录像时间
     */
    public static long getNextDayTime(long currentDaySelect) {
        // The lenient Calendar rolls day-of-year overflow into the next year, so the last day of a
        // year advances to the first day of the next; the time of day is kept.
        Calendar nextCal=Calendar.getInstance();
        nextCal.setTimeInMillis(currentDaySelect);
        nextCal.set(Calendar.DAY_OF_YEAR,nextCal.get(Calendar.DAY_OF_YEAR)+1);
        return nextCal.getTimeInMillis();
    }
    /**
     * 获取上一天的录像时间
     */
    public static long getPreDayTime(long currentDaySelect) {
        // Same rollover in reverse: day-of-year 0 moves to the last day of the previous year.
        Calendar nextCal=Calendar.getInstance();
        nextCal.setTimeInMillis(currentDaySelect);
        nextCal.set(Calendar.DAY_OF_YEAR,nextCal.get(Calendar.DAY_OF_YEAR)-1);
        return nextCal.getTimeInMillis();
    }

    public static String getRecordHourTime(long currentTime) {
        return new SimpleDateFormat(FORMAT_HOUR_MINUTE).format(currentTime);
    }

    public static String formatDualTime(long currentTime) {
        return new SimpleDateFormat(FORMAT_HOUR_MINUTE_SECOND).format(currentTime);
    }

    // 获取sdcard 当前录像年
    public static int getCurSdcardRecordYear(long time) {
        Date curDate = new Date(time);
        Calendar date = Calendar.getInstance();
        date.setTime(curDate);
        return date.get(Calendar.YEAR);
    }

    // 获得当前录像的月份，如当前为七月则返回7
    public static int getCurSdcardRecordMonth(long time) {
        Date curDate = new Date(time);
        Calendar date = Calendar.getInstance();
        date.setTime(curDate);
        return date.get(Calendar.MONTH) + 1;
    }

    public static int getCurSdcardRecordDay(long time) {
        Date curDate = new Date(time);
        Calendar date = Calendar.getInstance();
        date.setTime(curDate);
        return date.get(Calendar.DAY_OF_MONTH);
    }

    public static String getGMTZone(String ntpZone) {
        // The double-dash replacement must run first, or the single-dash one would turn CST-- into
        // GMT +-. The last three characters are then cut off, so text shorter than three
        // characters after replacing throws.
        String replaceStr = ntpZone.replace("CST--", "GMT -").replace("CST-", "GMT +");
        return replaceStr.substring(0, replaceStr.length() - 3);
    }
}
