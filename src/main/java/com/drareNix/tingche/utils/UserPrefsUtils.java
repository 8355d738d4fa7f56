/*
 * Saves the logged-in user's fields to preferences and removes them on logout, through a lazily
 * created shared instance. Saving also sets the current user id on the application context and
 * records a login statistic; clearing records a logout.
 */
package com.drareNix.tingche.utils;

import android.content.Context;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.User;

public class UserPrefsUtils {
	private static UserPrefsUtils prefsUtils;
	private Context context;
	
	/**
	 * The first caller's Context is kept for the process's lifetime; later calls ignore their
	 * argument.
	 */
	public static UserPrefsUtils getInstance(Context mContext) {
		if (prefsUtils == null) {
			prefsUtils = new UserPrefsUtils(mContext);
		}
		return prefsUtils;
	}

	public UserPrefsUtils(Context mContext) {
		context = mContext;
	}

	public void putUserInfo(User loginBean) {
		PreferenceUtil.write(context, "user_phone", isNull(loginBean.getPhonenum()));
		PreferenceUtil.write(context, "user_name", isNull(loginBean.getUsername()));
		PreferenceUtil.write(context, "user_id", isNull(loginBean.getHyid()));
		// Stored as booleans: the password-empty flag as given, and whether a payment password is
		// present.
		PreferenceUtil.write(context, "user_login_pass", loginBean.isPwdisnull());
		PreferenceUtil.write(context, "user_pay_pass", loginBean.getPayPwd()!=null);
		PreferenceUtil.write(context, "email", isNull(loginBean.getEmail()));
		NMApplicationContext.getInstance().setCurrentUserId(loginBean.getHyid());
		StatisticUMengUtils.statisticUserLogin("MODEL_PHONE",loginBean.getHyid());
	}

	private String isNull(String value){
		return value==null?"":value;
	}

	/**
	 * 不清理session_id
	 */
	public void clearUserInfo() {
		// The two password flags written by putUserInfo are not removed here.
		PreferenceUtil.remove(context, "user_quarters");
		PreferenceUtil.remove(context, "user_name");
		PreferenceUtil.remove(context, "user_id");
		PreferenceUtil.remove(context, "user_image");
		PreferenceUtil.remove(context, "user_phone");
		PreferenceUtil.remove(context, "email");
		StatisticUMengUtils.statisticUserLogout();
	}
	
}
