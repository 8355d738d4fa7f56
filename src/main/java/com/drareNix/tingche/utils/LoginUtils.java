/*
 * Gates an action behind login, judged by whether a user id is saved.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.content.Intent;

import com.drareNix.tingche.assistant.OnLoginGoListener;
import com.drareNix.tingche.ui.LoginPhoneActivity;

public class LoginUtils {

	public static void goLoginAction(Context context, final OnLoginGoListener goListener) {
		String userid = PreferenceUtil.readString(context, "user_id");
		// A null or empty saved user id sends the user to LoginPhoneActivity with the listener
		// attached to the intent; a saved id calls loginSuccess(true) at once.
		if(StringUtil.isNullOrEmpty(userid)){
			//去登录界面，登录
			Intent intent = new Intent(context, LoginPhoneActivity.class);
			IntentObjectPool.putObjectExtra(intent, LoginPhoneActivity.PARAM_NEXT_METHOD, goListener);
			context.startActivity(intent);
		}else {
			goListener.loginSuccess(true);
		}
	}

}
