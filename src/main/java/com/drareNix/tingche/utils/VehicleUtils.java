/*
 * Maps server type codes for cars and parking to Android drawable and string resource ids, through
 * a lazily created shared instance.
 */
package com.drareNix.tingche.utils;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.drareNix.tingche.R;

public class VehicleUtils {
    private static VehicleUtils utils;
    public static final String PARKING_TYPE_FOR_PMK = "PMK";
    public static final String PARKING_TYPE_FOR_LC = "LC";

    public static VehicleUtils getInstance(){
        if (utils == null){
            utils = new VehicleUtils();
        }
        return utils;
    }


    /**
     * Maps "V", "F" and "P" to car-type icons; null or any other code gives 0, which is not a
     * valid resource id.
     */
    @DrawableRes
    public  int getCarType(String type){
         int carType = 0;
        if (type != null){
            if (type.equals("V")){ //类型（V表示会员车 F表示免费车 P表示特权卡车）
                carType = R.drawable.car_type_month_vip;
            }else if (type.equals("F")){
                carType = R.drawable.car_type_free_car;
            }else if (type.equals("P")){
                carType = R.drawable.car_type_privilege_vehicle;
            }
        }
         return carType;
    }

    @StringRes
    public  int getParkingType(String type){
        // Null gives 0, "PMK" and "LC" give their string resources, and any other code gives 1.
        if (type == null){
            return 0;
        }else {
           if (type.equals(PARKING_TYPE_FOR_PMK)){
                    return R.string.parking_type01;
           }if (type.equals(PARKING_TYPE_FOR_LC)){
                    return R.string.parking_type02;
            }
             return 1;

        }

    }



}
