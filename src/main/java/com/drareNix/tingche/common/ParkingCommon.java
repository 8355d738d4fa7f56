/*
 * Holds one string key that names the quick-entry mode.
 */
package com.drareNix.tingche.common;

public class ParkingCommon {

    public static final String QUICK_INTO_MODEL = "quick_into_model";//快速入场

}
