/*
 * Shared user-facing error texts and numeric result codes; the model layer passes REFRESH_FAIL
 * with one of these texts to its listeners when a request fails.
 */
package com.drareNix.tingche.okhttp.error;

public class ResultErrorCode {

	public static String NETWORK_ERROR = "网络异常，请检查网络连接";//网络连接异常
	public static String CONNECTION_TIMEOUT = "连接已超时";//连接超时
	public static String GET_DATA_ERROR = "获取数据失败！";
	public static String CAR_HAS_NO_STOP = "该车暂未停车";
	public static String DEL_DATA_FAIL = "删除数据失败！";

	public static int GET_DATA_RESULT_FAILE = 101;//获取数据失败

	public static int REFRUSH_SUCCESS = 200;//提交成功
	public static int REFRESH_FAIL = 201;//提交失败

}
