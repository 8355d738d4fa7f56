/*
 * Maps fixed Chinese labels for crane type, salary band and time span to numeric string codes.
 */
package com.drareNix.tingche.utils;

public class ChoiceUtil {
	public static String getType(String type){
		String returnType = "";
		// Comparing from the literal side makes null fall through like any unmatched label, giving
		// an empty string.
		if("汽车吊".equals(type)){
			returnType = "0";
		}else if("履带吊".equals(type)){
			returnType = "1";
		}
		return returnType;
	}
	
	public static String getSalary(String salary){
		String returnType = "";
		if("1000元以下".equals(salary)){
			returnType = "0";
		}else if("1000元~2000元".equals(salary)){
			returnType = "1";
		}else if("2000元~3000元".equals(salary)){
			returnType = "2";
		}else if("3000元~4000元".equals(salary)){
			returnType = "3";
		}else if("4000元~5000元".equals(salary)){
			returnType = "4";
		}else if("5000元以上".equals(salary)){
			returnType = "5";
		}
		return returnType;
	}
	
	public static String getTime(String time){
		String returnType = "";
		if("一周内".equals(time)){
			returnType = "1";
		}else if("一个月内".equals(time)){
			returnType = "2";
		}else {
			returnType = "3";
		}
		return returnType;
	}
}
