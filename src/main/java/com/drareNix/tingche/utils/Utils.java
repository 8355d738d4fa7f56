package com.drareNix.tingche.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用校验（手机号、邮箱）、时间比较与尺寸换算
 */
public class Utils {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    public static boolean isMail(String email) {
        return email != null && MAIL.matcher(email).matches();
    }

    /** Same test as StringUtil.isEmpty. */
    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    /**
     * 手机号中间四位替换为 *，如 13812345678 → 138****5678。
     * Text that is not 11 characters long is returned unchanged ("" for null).
     */
    public static String replacePhoneWithAsterisk(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * time1 是否晚于 time2（都按 pattern 解析）。
     * False when they are equal or either text cannot be parsed (for example an empty field).
     */
    public static boolean dateComparator1(String time1, String time2, String pattern) {
        if (time1 == null || time2 == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date1 = format.parse(time1);
            Date date2 = format.parse(time2);
            return date1.after(date2);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 当前时间，"yyyy-MM-dd HH:mm:ss"，用作时间选择器的默认值
     */
    public static String getCurrentDate2() {
        return DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    }

    /** Same as AndroidUtil.dip2px. */
    public static int dip2px(Context context, int dpValue) {
        return AndroidUtil.dip2px(context, dpValue);
    }

    /**
     * px 转 dp（四舍五入）
     */
    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
