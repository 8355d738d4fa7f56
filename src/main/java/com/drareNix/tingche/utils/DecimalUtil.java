package com.drareNix.tingche.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算：用 BigDecimal 按十进制精确计算，避免 double 误差
 */
public class DecimalUtil {

    /**
     * v1 + v2，如 "12.5" + "3.25" = "15.75"
     */
    public static String add(String v1, String v2) {
        return new BigDecimal(v1.trim()).add(new BigDecimal(v2.trim())).toPlainString();
    }

    /**
     * v1 - v2，如 "20" - "5" = "15"，结果可为负
     */
    public static String subtract(String v1, String v2) {
        return new BigDecimal(v1.trim()).subtract(new BigDecimal(v2.trim())).toPlainString();
    }

    /**
     * v1 × v2，四舍五入保留 scale 位小数，如 ("100", "0.006", 2) = 0.60
     */
    public static double multiplyWithScale(String v1, String v2, int scale) {
        return new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim()))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 保留两位小数（四舍五入），如 "12.5" → "12.50"。
     * Empty text gives "0.00"; text that is not a number is returned unchanged.
     */
    public static String formatTow(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            return "0.00";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
