package com.drareNix.tingche.utils.maputils;

import java.util.Locale;

/** @功能 高德地图距离显示工具类
 */
public class AMapUtil {

    /**
     * 把米数转成便于阅读的距离文字
     * Under 1000 m the metres are shown, e.g. "850米"; from 1000 m on, kilometres with one
     * decimal, e.g. 1630 gives "1.6公里".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter < 1000) {
            return lenMeter + "米";
        }
        return String.format(Locale.US, "%.1f公里", lenMeter / 1000f);
    }
}
