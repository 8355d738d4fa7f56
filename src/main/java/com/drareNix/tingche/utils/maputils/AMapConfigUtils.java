/*
 * Holds shared AMap settings: a stroke and a fill colour, default options for a single
 * high-accuracy location fix, and a parser that turns coordinate strings into a LatLng.
 */
package com.drareNix.tingche.utils.maputils;

import android.graphics.Color;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;

/** @功能 高德地图配置文件工具类
 */
public class AMapConfigUtils {


    public AMapConfigUtils() {

    }
    /**
     * Alpha is 60 of 255, so the stroke is mostly transparent; the fill below is fainter still at
     * alpha 30.
     */
    public static int STROKE_COLOR = Color.argb(60, 3, 145, 255);
    public static int FILL_COLOR = Color.argb(30, 0, 0, 100);

    /**
     * 默认的定位参数
     */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mlocationOption = new AMapLocationClientOption();
        mlocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationOption.setGpsFirst(true); // 设置首次定位使用GPS
        // The network request timeout is 30000 ms, which is 30 seconds.
        mlocationOption.setHttpTimeOut(30000);
        mlocationOption.setNeedAddress(true); // 设置返回地址信息
        mlocationOption.setOnceLocation(true); // 设置是否只获取一次定位结果
        return mlocationOption;
    }

    /**
     * 实例化一个地图经纬度对象，格式不符时返回null
     */
    public static LatLng getParkingLatLng(String lat, String leng) {
        // matches() must cover the whole string, so both values must be positive decimals:
        // "116.39" and "0.5" pass, while "0", "-33.8" or "1e3" return null; a null argument throws
        // NullPointerException.
        if (lat.matches("[1-9]\\d*\\.?\\d*|0\\.\\d*[1-9]\\d*") && leng.matches("[1-9]\\d*\\.?\\d*|0\\.\\d*[1-9]\\d*"))
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(leng));
        else return null;
    }

}
