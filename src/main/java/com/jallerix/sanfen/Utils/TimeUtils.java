/*
 * Converts between clock times and text. Some methods format the current time or yesterday, some
 * parse a date string into a Unix timestamp in whole seconds returned as a String, and many others
 * format such a seconds string back into a pattern. Weekday helpers turn a seconds string into a
 * Chinese weekday name or a 0–6 index. Other methods count days or months between dates, render
 * durations as hh:mm:ss, or describe how long ago a seconds timestamp was. Composite methods chain
 * the others, for example dataTwo into timesFour and changeweekOne. No fields are kept, and
 * formatters and calendars are built per call in the default time zone.
 */
package com.jallerix.sanfen.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class TimeUtils {

    /**
     * 获取今天的日期和时间
     */
    public static String getTodayDateTime() {
        // A new formatter per call means no SimpleDateFormat instance is shared between calls or
        // threads. The getToday-style methods below all do the same and differ only in pattern and
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date nowTime = new Date();
        String mTime = formatter.format(nowTime);
        return mTime;
    }

    /**
     * 获取今天日期——时间
     */
    public static String getTodayTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault());
        Date nowTime = new Date();
        String mTime = formatter.format(nowTime);
        return mTime;
    }

    /**
     * 获取今天的日期
     */
    public static String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date nowTime = new Date();
        String mTime = formatter.format(nowTime);
        return mTime;
    }

    /**
     * 获取今天的年月
     */
    public static String getMonthDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date nowTime = new Date();
        String mTime = formatter.format(nowTime);
        return mTime;
    }

    /**
     * 获取今天日期
     */
    public static String getTodayDate2() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        Date nowTime = new Date();
        String mTime = formatter.format(nowTime);

        return mTime;
    }

    /**
     * 获取今天日期
     */
    public static String getTodayDate3() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date nowTime = new Date();
        String mTime = formatter.format(nowTime);

        return mTime;
    }

    /**
     * 获取前一天日期
     */
    public static String getYesterDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so on 2024-03-01 this yields "2024-02-29"
        // and on 2024-01-01 it yields "2023-12-31".
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date yesterday = calendar.getTime();
        String yesterDay = formatter.format(yesterday);
        return yesterDay;
    }

    /**
     * 获取前一天日期
     */
    public static String getYesterDay2() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        Date yesterday = calendar.getTime();
        String yesterDay = formatter.format(yesterday);
        return yesterDay;
    }

    /**
     * This is one of four instance methods here, with division, week and weekOne. It reads no
     * fields, so any TimeUtils object serves. The input must carry all six 年月日时分秒 markers in the
     * pattern's order.
     */
    public String data(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
        String times = null;
        try {
            // The millisecond value is turned into whole seconds, e.g. 1700000000000 becomes
            // "1700000000". A string that does not match the pattern prints a stack trace and
            // returns null.
            times = String.valueOf(sdr.parse(time).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;

    }

    /**
     * 返回当前时间月日 12月20日
     */
    public static String getTodayDateTimes() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        Date nowTime = new Date();
        String mTime = formatter.format(nowTime);
        return mTime;
    }

    /**
     * 返回当前系统时间 yyyy-MM-dd-HH-mm-ss
     */
    public static String getCurrentTime_Today() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String date = sDateFormat.format(new Date());
        return date;
    }

    /**
     * 返回转换的时间戳
     */
    public static String dataOne(String time) {

        // Reads the dash-separated form that getCurrentTime_Today and timesOne produce, so
        // timesOne(dataOne(s)) gives back s for a value precise to the second. A failed parse
        // prints the trace and returns null.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        String times = null;
        try {
            times = String.valueOf(sdr.parse(time).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 返回转换的时间戳
     */
    public static String dataTwo(String time) {

        // An empty string skips parsing and comes back as "", so callers get digits, "" or null
        // (after a failed parse). A null argument throws NullPointerException on equals. The same
        // guard opens dataThree and dataFour.
        if (!time.equals("")) {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String times = null;
            try {
                times = String.valueOf(sdr.parse(time).getTime() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return times;
        }
        return time;
    }

    /**
     * 返回转换的时间戳
     */
    public static String dataThree(String time) {

        if (!time.equals("")) {
            // With only year and month given, the parse lands on the first day of that month at
            // 00:00 local time. For example, "2024年03月" gives the seconds of 2024-03-01 00:00.
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            String times = null;
            try {
                times = String.valueOf(sdr.parse(time).getTime() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return times;
        }
        return time;

    }

    /**
     * 返回转换的时间戳
     */
    public static String dataFour(String time) {

        if (!time.equals("")) {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            String times = null;
            try {
                times = String.valueOf(sdr.parse(time).getTime() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return times;
        }
        return time;
    }

    /**
     * The timestamp string is parsed with the caller's pattern in Locale.CHINA. The result is the
     * value in whole seconds, or null on a failed parse.
     */
    public static String getTimestamp(String time,String dateFormat) {

        SimpleDateFormat sdr = new SimpleDateFormat(dateFormat, Locale.CHINA);
        String times = null;
        try {
            times = String.valueOf(sdr.parse(time).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;

    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String times(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // 这个是你要转成后的时间的格式
        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        // The seconds value must fit in an int, so at most 2147483647; larger or non-numeric input
        // throws NumberFormatException. Multiplying by 1000L widens to long before the product, so
        // the millisecond value cannot overflow. The other Integer.parseInt-based converters below
        // share this range.
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String timedate(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 这个是你要转成后的时间的格式

        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    public static String timet(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        // 这个是你要转成后的时间的格式

        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间 yyyy/MM/dd,HH:mm
     */
    public static String timeslash(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd,HH:mm");
        // 这个是你要转成后的时间的格式

        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间:yyyy/MM/dd
     */
    public static String timeslashData(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // 这个是你要转成后的时间的格式

        long cc_time = Long.valueOf(cc_time1);
        // Unlike the int-based converters, this method and timeslashData2 read the seconds as a
        // long, so values past the int range format as well.
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    public static String timeslashData2(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        // 这个是你要转成后的时间的格式

        long cc_time = Long.valueOf(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String timeMinute(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // 这个是你要转成后的时间的格式

        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String tim(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm");
        // 这个是你要转成后的时间的格式

        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String time(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 这个是你要转成后的时间的格式

        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 毫秒时间戳转为 "MM月dd日  周X  HH:mm"
     */
    public static String times(long longTime) {

        // 这个是你要转成后的时间的格式
        String times = new SimpleDateFormat("MM月dd日  #  HH:mm").format(new Date(longTime)).replaceAll("#",getWeek(longTime));
        // The pattern keeps '#' as a literal placeholder. After formatting, replaceAll swaps it
        // for the short weekday from getWeek. The argument here is milliseconds, not the seconds
        // string the other times overload takes.
        return times;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String timeTwo(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm");
        // 这个是你要转成后的时间的格式
        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * Maps the Calendar.DAY_OF_WEEK of a millisecond instant to the short 周X name. Only
     * times(long) calls it.
     */
    private static String getWeek(long longTime) {
        // 获得当前日期的 日历对象
        Calendar cd = Calendar.getInstance();

        // 给 日历类设置 日期
        cd.setTime(new Date(longTime));

        // 取出 时间对应的 星期值
        int weekday = cd.get(Calendar.DAY_OF_WEEK);

        String week = null;
        switch (weekday) {
            case Calendar.SUNDAY:
                week = "周日";
                break;
            case Calendar.MONDAY:
                week = "周一";
                break;
            case Calendar.TUESDAY:
                week = "周二";
                break;
            case Calendar.WEDNESDAY:
                week = "周三";
                break;
            case Calendar.THURSDAY:
                week = "周四";
                break;
            case Calendar.FRIDAY:
                week = "周五";
                break;
            case Calendar.SATURDAY:
                week = "周六";
                break;
        }
        return week;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String timesOne(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // 这个是你要转成后的时间的格式
        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        // Produces the same dash-separated layout that dataOne parses, so the two form a round
        // trip at whole-second precision.
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String timesTwo(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 这个是你要转成后的时间的格式
        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String timesThree(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        // 这个是你要转成后的时间的格式
        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的时间
     */
    public static String timesFour(String cc_time1) {
        // cc_time1为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        // 这个是你要转成后的时间的格式
        Long.valueOf(cc_time1).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc_time1);
        String times = sdf.format(new Date(cc_time * 1000L));
        return times;
    }

    /**
     * 返回时间戳转换后的年、月、日、时、分、秒
     */
    public static String[] timestamp(String cc) {
        // cc为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // 这个是你要转成后的时间的格式
        Long.valueOf(cc).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(cc);
        String times = sdf.format(new Date(cc_time * 1000L));
        // Splitting on any of the six unit characters yields the numeric fields in order.
        // String.split drops the trailing empty piece after 秒, so the array has six entries. For
        // example, 1700000000 in a UTC zone formats to 2023年11月14日22时13分20秒 and splits to [2023,
        // 11, 14, 22, 13, 20].
        String time[] = times.split("[年月日时分秒]");
        return time;
    }

    // 毫秒时间戳按指定格式转换
    public static String getDateTimeByMillisecond(String millisecond, String pattern) {
        // The argument is milliseconds as text, and Long.valueOf throws NumberFormatException on
        // non-digits. The pattern comes from the caller, so an invalid one throws
        // IllegalArgumentException from the constructor.
        Date date = new Date(Long.valueOf(millisecond));
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }



    public String[] division(String str) {
        // Uses the same six-character split as timestamp, so "2023年11月14日" gives [2023, 11, 14].
        // Text without any marker comes back as a one-element array.
        String time[] = str.split("[年月日时分秒]");
        return time;
    }

    public static String changeweek(String time) {
        String week = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // 这个是你要转成后的时间的格式
        Long.valueOf(time).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(time);
        String times = sdf.format(new Date(cc_time * 1000L));
        Date date = null;
        int day = 0;
        try {
            // The seconds are formatted to text and parsed straight back to a Date, so the weekday
            // is read for the same instant in the default zone. If the parse throws, day stays 0.
            date = sdf.parse(times);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            day = calendar.get(Calendar.DAY_OF_WEEK);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a successful parse, day is 1 to 7. The 0 left by a failure matches no case, so the
        // method returns null.
        switch (day) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        return week;
    }

    //返回按pattern格式化的日期 + 星期
    public static String getDateAndWeek(String time,String pattern){
        // Appending "000" turns the seconds string into milliseconds for the formatter, so
        // "1700000000" becomes "1700000000000". changeweekOne still receives the seconds string.
        // The result is the formatted date, two spaces, then the weekday name.
        String timeStr = TimeUtils.getDateTimeByMillisecond(time + "000", pattern);
        String week = changeweekOne(time);
        return timeStr+"  "+week;
    }

    /**
     * 返回时间戳对应的星期 没有时间
     */
    public static String changeweekOne(String time) {
        // Takes the same steps as changeweek but uses the dash-separated pattern for the round
        // trip, so both return the weekday of the same instant.
        String week = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // 这个是你要转成后的时间的格式
        Long.valueOf(time).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(time);
        String times = sdf.format(new Date(cc_time * 1000L));
        Date date = null;
        int day = 0;
        try {
            date = sdf.parse(times);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            day = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (day) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        return week;
    }

    public static int changeweekTwo(String time) {
        int day = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // 这个是你要转成后的时间的格式
        Long.valueOf(time).longValue(); //直接包装成Long型
        int cc_time = Integer.parseInt(time);
        String times = sdf.format(new Date(cc_time * 1000L));
        Date date = null;
        try {
            date = sdf.parse(times);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            day = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the result is 0 for Sunday up to 6
        // for Saturday. It is -1 when the parse failed and day stayed 0.
        return day - 1;
    }

    /**
     * 获取当前日期及时间
     */
    public static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String date = formatter.format(curDate);
        return date;
    }

    /**
     * Parses the full 年月日时分秒 text directly rather than a timestamp. A string that does not match
     * leaves day at 0 and returns null.
     */
    public String week(String time) {
        String week = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        Date date = null;
        int day = 0;
        try {
            date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            day = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (day) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        return week;
    }

    // 只返回星期 没有时间
    public String weekOne(String time) {
        String week = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date date = null;
        int day = 0;
        try {
            // Same steps as week, but for the dash-separated form that getCurrentTime_Today
            // produces.
            date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            day = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (day) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        return week;
    }

    /**
     * 得到几天后的时间
     *
     * @param dateString yyyy-MM-dd
     * @param day
     */
    public static String getOldDate(String dateString, int day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            // If dateString does not parse, date keeps the current time, so the offset is applied
            // to today instead.
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Setting DATE past the month's length relies on the Calendar's lenient rollover. For
        // example, "2024-01-30" with day 3 sets DATE to 33 and becomes 2024-02-02, and
        // "2024-03-01" with -1 gives 2024-02-29.
        c.set(Calendar.DATE, c.get(Calendar.DATE) + day);

        Date endD = null;
        try {
            endD = format.parse(format.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String after = format.format(endD);
        return after;
    }

    public static String getMonthAgo(String dateStr, int i) {
        SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月");

        // 转换成日期
        Date date = new Date();
        try {
            // On a parse failure, date stays at the current time, so the month shift starts from
            // now.
            date = month.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 时间加上i个月
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries into the year, so "2024年01月" with i = -2 gives "2023年11月".
        c.add(Calendar.MONTH, i);
        return month.format(c.getTime());
    }

    // 返回yyyy/MM
    public static String matchCount(String time) {
        // dataThree turns "2024年03月" into the seconds of 2024-03-01 00:00, which are then
        // reformatted as "2024/03". An empty input comes back from dataThree as "", and a failed
        // parse comes back as null. Either one makes Long.valueOf throw NumberFormatException.
        String times = dataThree(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM");
        long lt = Long.valueOf(times);
        String countTime = formatter.format(new Date(lt * 1000L));
        return countTime;
    }

    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Only the calendar day counts, because DAY_OF_YEAR and YEAR ignore the hour. So 23:59 and
        // 00:01 on the next day are one day apart.
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) //不同年
        {
            int timeDistance = 0;
            // One year length is added per whole year from year1 up to year2, then the day-of-year
            // difference. Example: 2023-12-31 to 2024-01-01 is 365 + (1 - 365) = 1. The time of
            // day is ignored. A later first date counts the other way, as a negative number.
            if (year1 > year2) {
                return -differentDays(date2, date1);
            }
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年
                {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else    //同一年
        {
            // This is the same-year result. It is printed to standard output before it is
            // returned, and it is negative when date1 is later.
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    public static int differentDays(String str1, String str2) {
        // Gives the same day count as the Date overload, but both strings must match yyyy年MM月dd日.
        // For example, ("2024年02月28日", "2024年03月01日") gives 61 - 59 = 2, since 2024 is a leap
        // year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(str1);
            date2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) //不同年
        {
            int timeDistance = 0;
            if (year1 > year2) {
                // Swapping the arguments keeps the year loop running upward from the earlier year,
                // and negation restores the sign.
                return -differentDays(str2, str1);
            }
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年
                {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else    //同一年
        {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    /**
     * 返回时间格式 00：00：00
     *
     * @param timeInMillis 毫秒
     */
    public static String getCountTimeByLong(long timeInMillis) {
        int hour = 0;
        int minute = 0;
        int second = 0;

        // The integer division drops sub-second remainders. For example, 3725000 ms gives 3725 s;
        // taking 1 hour leaves 125 s, and taking 2 minutes leaves 5, so the result is "01:02:05".
        second = (int) (timeInMillis / 1000);

        if (3600 <= second) {
            hour = second / 3600;
            second = second - hour * 3600;
        }
        if (60 <= second) {
            minute = second / 60;
            second = second - minute * 60;
        }
        // A negative input skips both splits and is clamped here, so it renders as "00:00:00".
        if (second < 0) {
            second = 0;
        }
        StringBuilder mFormatBuilder = new StringBuilder();
        // Each field gets a leading zero below 10. Hours are not capped, so 100 hours prints as
        // "100:00:00".
        if (hour < 10) {
            mFormatBuilder.append("0");
            mFormatBuilder.append(hour);
            mFormatBuilder.append(":");
        } else {
            mFormatBuilder.append(hour);
            mFormatBuilder.append(":");
        }
        if (minute < 10) {
            mFormatBuilder.append("0");
            mFormatBuilder.append(minute);
            mFormatBuilder.append(":");
        } else {
            mFormatBuilder.append(minute);
            mFormatBuilder.append(":");
        }
        if (second < 10) {
            mFormatBuilder.append("0");
            mFormatBuilder.append(second);
        } else {
            mFormatBuilder.append(second);
        }
        return mFormatBuilder.toString();
    }

    /**
     * 是否为今天
     *
     * @param date yyyy-MM-dd
     */
    public static boolean isNow(String date) {
        //获取当前系统时间
        Date now = new Date();
        // The match is exact text, so the argument needs a zero-padded month and day, as in
        // "2024-03-05". "2024-3-5" or a value with a time part returns false, and null throws
        // NullPointerException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //是否是今天
        return date.equals(dateFormat.format(now));
    }

    /**
     * Each of the length characters is drawn independently from the 62 letters and digits with
     * java.util.Random. A length of zero or less gives an empty string.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    // 秒级时间戳转换成距今的描述
    public static String convertTimeToFormat2(long time) {
        // time must be in seconds to match curTime. A millisecond value gives a negative
        // difference and so returns "刚刚".
        long curTime = System.currentTimeMillis() / (long) 1000;
        long publicTime = 0;
        publicTime = curTime - time;
        if (publicTime < 60 && publicTime >= 0) {
            return "刚刚";
        } else if (publicTime >= 60 && publicTime < 60 * 60) {
            // Unlike convertTimeToFormat, the whole first hour reads "刚刚" here, with no minute
            // count. From one hour up, the two methods agree.
            return "刚刚";
        } else if (publicTime >= 60 * 60 && publicTime < 60 * 60 * 24) {
            return (publicTime / 3600) + "小时前";
        } else if (publicTime >= 60 * 60 * 24 && publicTime < 60 * 60 * 24 * 30) {
            return (publicTime / 3600 / 24) + "天前";
        } else if (publicTime >= 60 * 60 * 24 * 30 && publicTime < 60 * 60 * 24 * 30 * 12) {
            return (publicTime / 3600 / 24 / 30) + "月前";
        } else if (publicTime >= 60 * 60 * 24 * 30 * 12) {
            return (publicTime / 3600 / 24 / 30 / 12) + "年前";
        }
        // Only a negative difference, meaning a time in the future, reaches this line.
        return "刚刚";
    }

    // 秒级时间戳转换成距今的描述
    public static String convertTimeToFormat(long time) {
        long curTime = System.currentTimeMillis() / (long) 1000;
        long publicTime = 0;
        publicTime = curTime - time;
        if (publicTime < 60 && publicTime >= 0) {
            return "刚刚";
        } else if (publicTime >= 60 && publicTime < 60 * 60) {
            // Counts use floor division, so 7199 seconds ago is 119 minutes ago. At 3600 the count
            // moves to hours.
            return (publicTime / 60) + "分钟前";
        } else if (publicTime >= 60 * 60 && publicTime < 60 * 60 * 24) {
            return (publicTime / 3600) + "小时前";
        } else if (publicTime >= 60 * 60 * 24 && publicTime < 60 * 60 * 24 * 30) {
            return (publicTime / 3600 / 24) + "天前";
        } else if (publicTime >= 60 * 60 * 24 * 30 && publicTime < 60 * 60 * 24 * 30 * 12) {
            // Months are taken as 30 days and years as 360 days. For example, 40 days ago gives
            // "1月前" and 400 days ago gives "1年前". The largest bound, 31104000, still fits in int
            // arithmetic.
            return (publicTime / 3600 / 24 / 30) + "月前";
        } else if (publicTime >= 60 * 60 * 24 * 30 * 12) {
            return (publicTime / 3600 / 24 / 30 / 12) + "年前";
        }
        return "刚刚";
    }

    /**
     * 将 yyyy-MM-dd 转为 MM月dd日 星期几
     */
    public static String matchTime(String str){
        // dataTwo turns "2024-03-05" into the seconds of its local midnight, which feed both
        // timesFour and changeweekOne to give "03月05日 星期二". An empty string passes through dataTwo
        // as "" and then throws NumberFormatException in timesFour.
        String time = dataTwo(str);
        return   timesFour(time)+" "+changeweekOne(time);
    }
}
