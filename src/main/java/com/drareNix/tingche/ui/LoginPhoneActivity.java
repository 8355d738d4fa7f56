/*
 * Signs a user in by phone number and SMS verification code, with a second path for third-party
 * accounts. The code button checks the number and asks the server to send a code, which starts a
 * 60-second TimeCount that locks the button. The login button posts the number and code; a
 * successful reply stores the User, broadcasts USER_LOGIN_SUCCESS through the PureMVC facade, and
 * then either finishes or offers to complete the profile. An optional OnLoginGoListener taken from
 * the intent is told of failures and of a completed login. The screen also observes login
 * notifications and closes when a bind or login succeeds elsewhere.
 */
package com.drareNix.tingche.ui;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.assistant.OnLoginGoListener;
import com.drareNix.tingche.mode.bean.LoginTest;
import com.drareNix.tingche.mode.bean.ServiceTest;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.receiver.sms.SmsObserver;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.UserPrefsUtils;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.view.ShowAlertDialogUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

@Route(path = "/app/LoginPhoneActivity")
public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener {
	 /**
	  * Intent key under which a caller passes an OnLoginGoListener through IntentObjectPool;
	  * initView reads it once.
	  */
	 public static String PARAM_NEXT_METHOD = "PARAM_NEXT_METHOD";
	/**
	 * Countdown for the code button, created in onCreateMainView and started only after the server
	 * confirms an SMS was sent.
	 */
	private TimeCount time;
	private  SmsObserver smsObserver;
	@BindView(R.id.username)
    EditText username;
    @BindView(R.id.userpwd)
    EditText userpwd;
    @BindView(R.id.code)
    Button code;
    @BindView(R.id.loginbtn)
    Button loginbtn;
	@BindView(R.id.agreement)
	TextView agreement;
	@BindView(R.id.wxLogin)
	ImageView wxLogin;
	@BindView(R.id.qqLogin)
	ImageView qqLogin;


	public long exitTime;//退出点击的时间

	@BindView(R.id.leftLinearLayout)
	LinearLayout leftLinearLayout;
	@BindView(R.id.rightLinearLayout)
	LinearLayout rightLinearLayout;

	OnLoginGoListener loginGoListener;
	/**
	 * Set just before this screen broadcasts USER_LOGIN_SUCCESS and cleared by
	 * processNotifications when that notice is observed, so only a notice from another screen
	 * closes this one.
	 */
	private boolean selfLoginNotice;
	List<LoginTest> loginTests;
	List<ServiceTest> serviceTests;

	@Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        initView();
        // 60000 ms with a 1000 ms tick gives about sixty onTick calls before onFinish re-enables
        // the button.
        time = new TimeCount(60000, 1000);
		StatusBarUtil.setColor(this,getResources().getColor(R.color.app_themecolor));
    }

    private void initView(){
		showNavigationBar(false);
		navigationBar.setTitle(getString(R.string.login));
		navigationBar.addRightTextView(getString(R.string.pasLogin),this);
		// Null when the caller passed no listener, so each use below checks for null first.
		loginGoListener = (OnLoginGoListener) IntentObjectPool.getObjectExtra(getIntent(), PARAM_NEXT_METHOD, null);
		loginTests=new ArrayList<>();
		serviceTests=new ArrayList<>();
		username.requestFocus();
        username.setSelection(0);
        userpwd.setSelection(0);
		//协议文本的样式构建器
		SpannableStringBuilder builder=new SpannableStringBuilder(agreement.getText().toString());
		//定义第一个颜色的字体对象
		ForegroundColorSpan colorSpan1=new ForegroundColorSpan(getResources().getColor(R.color.grey));
		//定义第二个颜色的字体对象
		ForegroundColorSpan colorSpan2=new ForegroundColorSpan(getResources().getColor(R.color.app_themecolor));
		// The agreement text must be at least 36 characters long or setSpan throws; characters 0
		// to 27 turn grey and 28 to 35 take the theme colour.
		builder.setSpan(colorSpan1,0,28,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(colorSpan2,28,36,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		agreement.setText(builder);
		// Starts delivery of the names listed in observeNotifications to processNotifications;
		// onDestroy undoes it.
		registerNotification();
    }
	
	/**
	 * Posts the phone login with logintype 2 and handles the reply in the callback; both callback
	 * paths close the submit dialog opened here before doing anything else.
	 */
	public void onLoginService(String name,String code) throws JSONException {
		showSubmitDialog(getString(R.string.logining));
		WebParameters webParameters = new WebParameters();
		HashMap<String, String> partem = new HashMap<String, String>();
		partem.put("phonenum",name);
		partem.put("checkcode", code);
		partem.put("logintype","2");
		webParameters.setModelsParameter(partem);
		requestServerPost("/mobile/user/login", partem, new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				closeSubmitDialog();
				if(loginGoListener!=null){
					loginGoListener.loginSuccess(false);
				}
			}

				@Override
                public void onResponse(String response) {
				closeSubmitDialog();

				try {
					if (GsonUtils.getInstance().parseGetCode(response)) {
							// With a success code, the data field doubles as a status: "1" means
							// the code was wrong and "0" that it expired, and neither calls the
							// listener or closes the screen. Any other value is parsed as the
							// User.
							if("1".equals(new JSONObject(response).getString("data"))){
								showToastMessage(getString(R.string.code_fail));
							}else if("0".equals(new JSONObject(response).getString("data"))){
								showToastMessage(getString(R.string.code_timeout));
							}else{
								User loginBean = GsonUtils.getInstance().parseGetFanObjResult(response,User.class);
								UserPrefsUtils.getInstance(LoginPhoneActivity.this).putUserInfo(loginBean);
								// This screen observes the same name; processNotifications skips the
								// finish for the notice sent from here.
								selfLoginNotice = true;
								Facade.getInstance().sendNotification("com.cb.notification.USER_LOGIN_SUCCESS");
								// A non-empty pid list counts as a complete profile: the listener
								// hears true and the screen closes. Otherwise the screen stays
								// open, and the dialog's confirm button opens
								// UserPerfectInformationActivity.
								if(loginBean.getPid() != null && loginBean.getPid().size()>0){
									if(loginGoListener!=null){
										loginGoListener.loginSuccess(true);
									}
									finish();
								}else{
									ShowAlertDialogUtils.getInstance().showChoiceDialog(LoginPhoneActivity.this, "您的信息还不完善，是否进行完善", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											startActivity(UserPerfectInformationActivity.class);
										}
									});
								}
							}
					} else {
						if(loginGoListener!=null){
							loginGoListener.loginSuccess(false);
						}
						showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

    @OnClick({R.id.code, R.id.loginbtn, R.id.agreement, R.id.qqLogin, R.id.wxLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                // The code request needs a non-empty number that also passes Utils.isMobileNO,
                // while the login button below checks only that both fields are non-empty.
                if (StringUtil.isEditTextNull(username)) {
                    showToastMessage(getString(R.string.input_login_phone));
                }else if(!Utils.isMobileNO(username.getText().toString().trim())){
					showToastMessage(getString(R.string.phone_format_mistaken));
				} else {
                    try {
                        onGetCodeService(username.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
			case R.id.loginbtn:
                String userphone = username.getText().toString().trim();
                String checkCode = userpwd.getText().toString().trim();
                if (StringUtil.isEditTextNull(username)) {
                    showToastMessage(getString(R.string.input_login_phone));
                } else if (StringUtil.isEditTextNull(userpwd)) {
                    showToastMessage(getString(R.string.input_login_code));
                }else{
                    try {
						onLoginService(userphone,checkCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.agreement:
				// Opens the user service agreement in BusinessWebActivity, passing the page title
				// and WEB_USER_SERVICE_URL as extras.
				Intent intent = new Intent(this, BusinessWebActivity.class);
				String loadURL= WebParameters.WEB_USER_SERVICE_URL;
				IntentObjectPool.putStringExtra(intent,"title","用户服务协议");
				IntentObjectPool.putStringExtra(intent,"loadUrl",loadURL);
				startActivity(intent);
                break;
			case R.id.wxLogin:
				// The WeChat and QQ icons only record the login type here; login() later uses 3 or
				// 4 to choose which account key it sends.
				loginType = 3;
				break;
			case R.id.qqLogin:
				loginType = 4;
				break;
			default:
                break;
        }
    }

	// 登录授权
	private int loginType = 0;
	private static final int MSG_ACTION_CCALLBACK = 0;
	/**
	 * Type 1 shows the WeChat dialog and type 2 the QQ dialog; any other type shows none. An
	 * authorization that is still valid is removed first, so showUser starts from a fresh one.
	 */
	private void authorize(Platform plat, int type) {
		switch (type){
			case 1:showSubmitDialog(getString(R.string.opening_wechat));break;
			case 2:showSubmitDialog(getString(R.string.opening_qq));break;
		}
		if(plat.isAuthValid()){
			plat.removeAccount(true);
		}
		plat.showUser(null);
	}

	// 第三方快捷登录
	public void login(String username, String userId) throws JSONException {
		showSubmitDialog("正在登陆...");
		WebParameters webParameters = new WebParameters();
		HashMap<String, String> partem = new HashMap<>();
		if(loginType==3){
			partem.put("wxzh", userId);
		}else if(loginType==4){
			partem.put("qqzh", userId);
		}
		partem.put("logintype", loginType + "");
		webParameters.setModelsParameter(partem);
		requestServerPost("/mobile/user/login", partem, new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				closeSubmitDialog();
			}

			@Override
			public void onResponse(String response) {
				closeSubmitDialog();
				try {
					if (GsonUtils.getInstance().parseGetCode(response)) {
						User loginBean = GsonUtils.getInstance().parseGetFanObjResult(response, User.class);
						// An account with no phone number must be bound first. BindPhoneActivity
						// receives the member id, login type and third-party id, and this screen
						// stays open until, for example, BIND_LOGIN_SUCCESS is observed.
						if (StringUtil.isNullOrEmpty(loginBean.getPhonenum())) {
							Intent intent = new Intent(context, BindPhoneActivity.class);
							IntentObjectPool.putStringExtra(intent, "hyid",loginBean.getHyid());
							IntentObjectPool.putIntExtra(intent,"loginType",loginType);
							IntentObjectPool.putStringExtra(intent, "userId",userId);
							startActivity(intent);
						} else {
							showToastMessage(getString(R.string.login_success));

							PreferenceUtil.write(context, "user_phone", loginBean.getPhonenum());
							PreferenceUtil.write(context, "user_name", loginBean.getUsername());
							PreferenceUtil.write(context, "user_id", loginBean.getHyid());
							// LOGIN_SUCCESS is not among the observed names, so this screen does
							// not react to its own broadcast and finishes directly below.
							Facade.getInstance().sendNotification("com.cb.notification.LOGIN_SUCCESS");
							NMApplicationContext.getInstance().setCurrentUserId(loginBean.getHyid());
							finish();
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
	 * 检测是不是emoji表情
	 */
	private static boolean isNotEmojiCharacter(char codePoint) {
		// True for NUL, tab, line feed, carriage return and the BMP ranges outside the surrogate
		// block. A surrogate half such as 0xD83D, which is how any character above U+FFFF appears
		// in a char, gives false, as do 0xFFFE and 0xFFFF.
		return (codePoint == 0x0) ||
				(codePoint == 0x9) ||
				(codePoint == 0xA) ||
				(codePoint == 0xD) ||
				((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
				((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
	}

    /**
     * Inner class so its callbacks can reach the code button and getString; onDestroy cancels it.
     */
    class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
        public void onFinish() {
            // Restores the label and re-enables clicks once the full minute has run.
            code.setText(getString(R.string.getcaptchas));
            code.setClickable(true);
        }

		@Override
        public void onTick(long millisUntilFinished) {
            code.setClickable(false);
            // Integer division truncates, so 45300 ms left shows as 45s; every tick locks the
            // button again.
            code.setText(getString(R.string.code) + "(" + millisUntilFinished / 1000 + "s)");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navBackButton:
				// Only the back button is handled here; it opens LoginActivity without finishing
				// this screen.
				startActivity(LoginActivity.class);
           		break;
        }
    }
    
    /**
     * Asks the server for a login SMS with notetype L, through requestServer rather than the POST
     * helper that login uses.
     */
    public void onGetCodeService(String phone) throws JSONException {
    	showSubmitDialog(getString(R.string.loading));
		WebParameters webParameters = new WebParameters();
		HashMap<String, String> partem = new HashMap<String, String>();
		partem.put("phonenum",phone);
        partem.put("notetype", "L");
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
							String result = new JSONObject(response).getJSONObject("data").getString("result");
							// The countdown starts only when data.result is exactly "OK"; any
							// other result just closes the dialog and leaves the button clickable.
							if("OK".equals(result)){
								showToastMessage(getString(R.string.code_send));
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

	@Override
	protected void processNotifications(String notificationName, Object body) {
		super.processNotifications(notificationName, body);
		// A bind completed elsewhere closes this screen whatever the flag holds.
		if(notificationName.equals("com.cb.notification.BIND_LOGIN_SUCCESS")){
			finish();
		}
		if(notificationName.equals("com.cb.notification.USER_LOGIN_SUCCESS")){
			// The first USER_LOGIN_SUCCESS after this screen's own broadcast only clears the flag;
			// any other one finishes the screen.
			if(selfLoginNotice){
				selfLoginNotice = false;
			}else{
				finish();
			}
		}
	}

	@Override
	protected String[] observeNotifications() {
		return new String[]{"com.cb.notification.BIND_LOGIN_SUCCESS","com.cb.notification.USER_LOGIN_SUCCESS"};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(time != null){
			// Cancelling stops onTick from writing to the code button after the activity is gone.
			time.cancel();
		}
		unregisterNotification();
	}

	@Override
	public void onBackPressed() {
        super.onBackPressed();
        // Zero animation resources remove the exit transition.
        overridePendingTransition(0, 0);
    }
	
}
