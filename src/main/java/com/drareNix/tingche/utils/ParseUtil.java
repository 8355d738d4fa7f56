/*
 * Converts strings to numbers with 0 as the fallback, and masks phone numbers.
 */
package com.drareNix.tingche.utils;

/*******************************************************************************
 * 工具类，数据类型转换类
 ******************************************************************************/
public class ParseUtil {

	/**
	 * 将字符串转成int类型
	 */
	public static int parseInt(String intString) {
		// Null, empty and unparsable text such as "12a", " 5" or a value beyond int range all
		// yield 0, so a 0 result cannot tell a bad input from a real zero.
		int dType = 0;
		if (intString != null && !intString.equals("")) {
			try {
				dType = Integer.parseInt(intString);
			} catch (Exception e) {
				dType = 0;
			}
		}
		return dType;
	}

	/**
	 * 将字符串转成double类型
	 * 
	 */
	public static double parseDouble(String doubleString) {
		double dType = 0;
		if (doubleString != null && !doubleString.equals("")) {
			try {
				dType = Double.parseDouble(doubleString);
			} catch (Exception e) {
				dType = 0;
			}
		}
		return dType;
	}

	/**
	 * 将字符串转成float类型
	 * 
	 */
	public static float parseFloat(String floatString) {
		float dType = 0;
		if (floatString != null && !floatString.equals("")) {
			try {
				dType = Float.parseFloat(floatString);
			} catch (Exception e) {
				dType = 0;
			}
		}
		return dType;
	}

	/**
	 * 对电话做*号处理
	 * 
	 * @param phone
	 * @return
	 */
	public static String getPhone(String phone) {
		// Each digit with three digits right before it and four right after becomes *, so
		// "12345678901" gives "123****8901"; phone must not be null.
		return phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
	}
}
