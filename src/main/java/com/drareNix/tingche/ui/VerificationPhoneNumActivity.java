/*
 * Shows a screen that checks the stored phone number with an SMS code before the payment password
 * is set. The code button calls onGetCodeService, and a successful send starts the shared
 * TimeCount. TimeCount locks that button and shows the seconds left until it finishes. A text
 * watcher enables confirm only for a six-character code. Confirm calls onVerificationService,
 * whose "data" reply opens SettingPaymentActivity or shows a timeout or wrong-code toast. A
 * password-set notification stores the pay-password flag and closes the screen.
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
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

@Route(path ="/app/VerificationPhoneNumActivity")
public class VerificationPhoneNumActivity extends BaseActivity {
	@BindView(R.id.verificationcode)
	EditText verificationcode;
	@BindView(R.id.confirm)
	Button confirm;
	@BindView(R.id.code)
	Button code;
/**
 * The send-code success path starts this countdown and onDestroy cancels it; initViews creates it
 * once, so a later start restarts the same timer.
 */
private TimeCount time;
	@Override
	protected void onCreateMainView() {
		setMainView(R.layout.activity_verification_num);
		StatusBarUtil.setColor(VerificationPhoneNumActivity.this, getResources().getColor(R.color.app_themecolor));
		initViews();
	}
	private void initViews() {
		showNavigationBar(false);
		navigationBar.setTitle("设置支付密码");
		// The countdown runs 60000 ms in 1000 ms ticks, so the button stays locked for about a
		// minute after each successful send.
		time = new TimeCount(60000, 1000);
		verificationcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Confirm is active only at exactly six characters. Five or seven characters
				// disable it and switch it to the inactive background.
				if(s.length()==6){
					confirm.setFocusable(true);
					confirm.setEnabled(true);
					confirm.setBackgroundResource(R.drawable.shape_down_select);
				}else{
					confirm.setFocusable(false);
					confirm.setEnabled(false);
					confirm.setBackgroundResource(R.drawable.shape_undown_select);
				}
			}
		});
	}

	@OnClick({R.id.code, R.id.confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.code:
			    onGetCodeService();
				break;
			case R.id.confirm:
				// A second guard in case confirm is reached with an empty field.
				if (StringUtil.isEditTextNull(verificationcode)) {
					showToastMessage("请输入验证码");
				} else {
                    onVerificationService();
				}
				break;
		}
	}
	private void onVerificationService() {
		showSubmitDialog(getString(R.string.loading));
		WebParameters webParameters = new WebParameters();
		HashMap<String, String> partem = new HashMap<>();
		// The member id and phone number are read from preferences written elsewhere. The typed
		// code is trimmed before sending, so surrounding spaces never reach the server.
		partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
		partem.put("phonenum", PreferenceUtil.readString(context, "user_phone"));
		partem.put("checkcode", verificationcode.getText().toString().trim());
		partem.put("pwdType", "pay");
		webParameters.setModelsParameter(partem);
		requestServer("/mobile/user/updatePassword", partem, new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				closeSubmitDialog();
				MyLogger.CLog().e(e);
			}
			@Override
			public void onResponse(String response) {
				closeSubmitDialog();
				try {
					// parseGetCode decides success from the envelope, then the "data" string picks
					// the branch: "4" opens SettingPaymentActivity, "2" shows the timeout toast
					// and "3" shows the wrong-code toast. Any other value gives no feedback, and
					// JSON errors are only printed.
					if (GsonUtils.getInstance().parseGetCode(response)) {
						if("4".equals(new JSONObject(response).getString("data"))){
							startActivity(SettingPaymentActivity.class);
						}else if("2".equals(new JSONObject(response).getString("data"))){
							showToastMessage("验证码超时");

						}else if("3".equals(new JSONObject(response).getString("data"))){
							showToastMessage("验证码错误");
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
	public void onGetCodeService() {
		showSubmitDialog(getString(R.string.loading));
		HashMap<String, String> partem = new HashMap<>();
		partem.put("phonenum", PreferenceUtil.readString(context, "user_phone"));
		partem.put("notetype","U");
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
						// The countdown starts only when data.result is "OK". A successful
						// envelope with any other result leaves the button clickable and shows
						// nothing.
						if("OK".equals(new JSONObject(response).getJSONObject("data").getString("result"))){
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
	/**
	 * Drives the send-code button during the wait. Each tick keeps it unclickable with the seconds
	 * left, and finishing restores its label and clickability.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onFinish() {//计时完毕时触发
			code.setText(getString(R.string.getcaptchas));
			code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			code.setClickable(false);
			// Integer division drops the fraction, so 42800 ms left shows "验证码(42s)".
			code.setText("验证码" + "(" + millisUntilFinished / 1000+"s" +")");
		}
	}
	@Override
	protected String[] observeNotifications() {
		return new String[] {"com.cb.notification.SETTING_PASSWORD_SUCCESS"};
	}

	@Override
	protected void processNotifications(String type, Object args) {
		super.processNotifications(type, args);
		// On the password-set notification, user_pay_pass is stored as true before finishing, so
		// later checks of that preference see a payment password.
		if (type.equals("com.cb.notification.SETTING_PASSWORD_SUCCESS")) {
			PreferenceUtil.write(VerificationPhoneNumActivity.this,"user_pay_pass",true);
			VerificationPhoneNumActivity.this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled here so no tick touches views of a destroyed activity. Nulling
		// the field keeps a second cancel from running.
		if (time != null) {
			time.cancel();
			time = null;
		}
	}
}
