package com.drareNix.tingche.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具：取当前时间文本、格式转换、时间差计算。
 * Text that cannot be parsed gives 0 millis (or the input back for getDateFormatString).
 */
public class DateUtils {

    private static final long MINUTE_MILLIS = 60 * 1000L;
    private static final long DAY_MILLIS = 24 * 60 * MINUTE_MILLIS;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    private static long parse(String date, String pattern) {
        if (StringUtil.isNullOrEmpty(date)) {
            return 0;
        }
        try {
            return format(pattern).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 当前时间，按 pattern 格式化，如 "yyyy-MM-dd HH:mm"
     */
    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒时间按 pattern 格式化
     */
    public static String getStringByFormat(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /**
     * 把 fromPattern 格式的时间文本转成 toPattern 格式，
     * 如 ("2019-05-01 08:30:00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") 得 "2019-05-01"。
     * Null gives ""; text that does not match fromPattern is returned unchanged.
     */
    public static String getDateFormatString(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        try {
            return format(toPattern).format(format(fromPattern).parse(date.trim()));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 距 millis 已过去的分钟数（向下取整）
     */
    public static long compareTime(long millis) {
        return (System.currentTimeMillis() - millis) / MINUTE_MILLIS;
    }

    /**
     * "yyyy-MM-dd HH:mm" 文本的毫秒值
     */
    public static long getTimeMillisHH(String date) {
        return parse(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 日期文本（以 "yyyy-MM-dd" 开头，时分秒部分忽略）当天零点的毫秒值
     */
    public static long getTimeMillis(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    /**
     * 今天零点的毫秒值
     */
    public static long getFirstTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * endMillis 与 startMillis 相差的整天数，end 在 start 之前时为负
     */
    public static int getOffectDay(long endMillis, long startMillis) {
        return (int) Math.floor((endMillis - startMillis) / (double) DAY_MILLIS);
    }

    /**
     * 一个月后的此刻，"yyyy-MM-dd HH:mm"
     */
    public static String getPreMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return format("yyyy-MM-dd HH:mm").format(calendar.getTime());
    }

    /**
     * days 天后的此刻，"yyyy-MM-dd HH:mm:ss"
     */
    public static String getDuationDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }
}
