/*
 * Rebinds the user's account to a new phone number. The user asks the server to send a code for
 * the new number, enters it, and submits both with the stored user id. Sending a code starts a
 * 60-second countdown on the code button. On submit, the server's data value is mapped to a
 * message; on success the new phone is saved, a notification is posted and the screen closes. A
 * text watcher on both fields keeps the submit button disabled until the code has six characters
 * and a phone number is entered.
 */
package com.drareNix.tingche.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

public class ChangePhoneActivity extends BaseActivity {
	@BindView(R.id.username)
	EditText username;
	@BindView(R.id.userpwd)
	EditText userpwd;
	@BindView(R.id.loginbtn)
	Button loginbtn;
	@BindView(R.id.code)
	Button code;
	/**
	 * Created in onCreateMainView and started only after the server confirms that a code was sent.
	 */
	private TimeCount time;


	@Override
	protected void onCreateMainView() {
		setMainView(R.layout.activity_change_phone);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
		ButterKnife.bind(this);
		this.initView();
		// A total of 60000 ms with 1000 ms ticks counts the code button down in whole seconds.
		time = new TimeCount(60000, 1000);
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super so that no further tick updates the button after teardown.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		showNavigationBar(false);
		navigationBar.setTitle("换绑手机");
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Submit is enabled only for a six-character code with a non-empty phone. This
				// runs on code and phone edits alike.
				if (userpwd.getText().length() == 6 && !StringUtil.isEditTextNull(username)) {
					loginbtn.setFocusable(true);
					loginbtn.setEnabled(true);
					loginbtn.setBackgroundResource(R.drawable.shape_down_select);
				} else {
					loginbtn.setFocusable(false);
					loginbtn.setEnabled(false);
					loginbtn.setBackgroundResource(R.drawable.shape_undown_select);
				}
			}
		};
		userpwd.addTextChangedListener(watcher);
		username.addTextChangedListener(watcher);
	}

	/**
	 * 提交
	 */
	public void onBindService(String name, String code) {
		this.showSubmitDialog(getString(R.string.loading));
		WebParameters webParameters = new WebParameters();
		HashMap<String, String> partem = new HashMap<>();
		partem.put("newphonenum", name);
		partem.put("checkcode", code);
		// hyid is the user id read from preferences under "user_id".
		partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
		webParameters.setModelsParameter(partem);
		requestServerPost("/mobile/user/anewBindPhonenum", partem, new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				closeSubmitDialog();
			}

			@Override
			public void onResponse(String response) {
				closeSubmitDialog();
				MyLogger.CLog().e("response login response !" + response);
				try {
					// The outer check reads the response envelope through GsonUtils. The inner
					// branches compare the data field as a string: "1" wrong code, "0" expired
					// code, "-1" number already bound, "true" success, "false" failure. Any other
					// value shows nothing.
					if (GsonUtils.getInstance().parseGetCode(response)) {
						if ("1".equals(new JSONObject(response).getString("data"))) {
							showToastMessage("验证码错误");
						} else if ("0".equals(new JSONObject(response).getString("data"))) {
							showToastMessage("验证码超时");
						} else if ("-1".equals(new JSONObject(response).getString("data"))) {
							showToastMessage("该手机号已绑定");
						} else if ("true".equals(new JSONObject(response).getString("data"))) {
							// The stored phone is updated only on success, and the notification
							// goes out through the PureMVC facade before the screen closes.
							PreferenceUtil.write(context,"user_phone",name);
							Facade.getInstance().sendNotification("com.cb.notification.SETTING_PASSWORD_SUCCESS");
							finish();
						} else if ("false".equals(new JSONObject(response).getString("data"))) {
							showToastMessage("绑定失败");
						}
					} else {
						showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@OnClick({R.id.loginbtn, R.id.code})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.loginbtn:
				// Only emptiness of the phone is checked here. The format check runs when a code
				// is requested, and the watcher already requires a six-character code before the
				// button is enabled.
				String userphone = username.getText().toString().trim();
				String checkCode = userpwd.getText().toString().trim();
				if (StringUtil.isEditTextNull(username)) {
					showToastMessage("请输入手机号码");
				} else {
					onBindService(userphone, checkCode);
				}
				break;
			case R.id.code:
				if (StringUtil.isEditTextNull(username)) {
					showToastMessage("请输入手机号码");
				} else if (!Utils.isMobileNO(username.getText().toString().trim())) {
					showToastMessage("手机号码格式有误");
				} else {
					onGetCodeService(username.getText().toString().trim());
				}
				break;
		}
	}

	/**
	 * 发送验证码
	 *
	 * @param phone 手机号码
	 */
	public void onGetCodeService(String phone) {
		this.showSubmitDialog(getString(R.string.loading));
		WebParameters webParameters = new WebParameters();
		HashMap<String, String> partem = new HashMap<>();
		partem.put("phonenum", phone);
		partem.put("notetype", "B");
		webParameters.setModelsParameter(partem);
		requestServer("/mobile/user/sendNote", partem, new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				closeSubmitDialog();
				MyLogger.CLog().e(e);
			}

			@Override
			public void onResponse(String response) {
				closeSubmitDialog();
				try {
					if (GsonUtils.getInstance().parseGetCode(response)) {
						// The countdown starts only when data.result is "OK". Any other result
						// leaves the button clickable and shows no message.
						if ("OK".equals(new JSONObject(response).getJSONObject("data").getString("result"))) {
							showToastMessage("验证码已发送");
							time.start();
						}
					} else {
						showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	//倒计时
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onFinish() {//计时完毕时触发
			// Restores the button label and makes the button clickable again.
			code.setText(getString(R.string.getcaptchas));
			code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			// With 45000 ms left, the button reads 45s, and it stays unclickable while the
			// countdown ticks.
			code.setClickable(false);
			code.setText("验证码(" + millisUntilFinished / 1000 + "s)");
		}
	}
}
