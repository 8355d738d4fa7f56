/*
 * Binds a phone number to a third-party account identified by `hyid` and `userId` from the
 * launching intent. The "code" button checks the phone number and requests an SMS code. On an "OK"
 * reply it starts a 60-second countdown that keeps the button disabled. An `SmsObserver` can write
 * an incoming code straight into the code field. One text watcher on both fields enables
 * submission once the code has 6 characters and the phone field is non-empty. Submission posts the
 * phone number, code, `hyid` and `userId`; on success it saves the user to preferences, broadcasts
 * a bind-success notification, sets the current user id and finishes.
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
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.receiver.sms.SmsObserver;
import com.drareNix.tingche.receiver.sms.SmsResponseCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * 绑定手机号页面
 * */

public class BindPhoneActivity extends BaseActivity implements SmsResponseCallback{

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.userpwd)
    EditText userpwd;
    @BindView(R.id.code)
    Button code;

    @BindView(R.id.loginbtn)
    Button loginbtn;

    private int loginType = 0;//登录方式, 3为微信, 否则按QQ账号提交
    private String hyid;
    private String userId;
    /**
     * Set only by the text watcher, and read by the submit button to decide whether to act at all.
     */
    private boolean isCheck = false;//记录输入状态
    private TimeCount time;
    private SmsObserver smsObserver;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_bind_phone);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        ButterKnife.bind(this);

        initView();
        // 60000 ms total with 1000 ms ticks. For example, 45300 ms remaining shows 45 seconds on
        // the button.
        time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
    }

    private void initView(){
        showNavigationBar(false);
        navigationBar.setTitle("绑定手机");
        hyid = IntentObjectPool.getStringExtra(getIntent(),"hyid");
        userId = IntentObjectPool.getStringExtra(getIntent(),"userId");
        loginType = IntentObjectPool.getIntExtra(getIntent(),"loginType",0);
        username.requestFocus();
        username.setSelection(0);
        userpwd.setSelection(0);
        // One watcher is shared by both fields, so editing either one recomputes the button state
        // from both.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // This is re-checked whenever the code field or the phone field changes.
                if (userpwd.getText().length()==6&&!StringUtil.isEditTextNull(username)){
                    // For example, a filled phone field with code "123456" enables submission,
                    // while "12345" or an empty phone field disables it.
                    isCheck = true;
                    loginbtn.setBackgroundResource(R.drawable.shape_down_select);
                }else {
                    isCheck = false;
                    loginbtn.setBackgroundResource(R.drawable.shape_undown_select);
                }
            }
        };
        userpwd.addTextChangedListener(watcher);
        username.addTextChangedListener(watcher);

        // This activity is passed as the callback, so incoming SMS content arrives in
        // `onCallbackSmsContent`. The observer must be unregistered in `onDestroy`.
        smsObserver = new SmsObserver(this,this);
        smsObserver.registerSMSObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops `onTick` and `onFinish` from touching the button after the activity is
        // gone.
        time.cancel();
        smsObserver.unregisterSMSObserver();
    }
    //登录接口
    public void onLoginService(String name, String code) throws JSONException {
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("phonenum", name);
        partem.put("checkcode", code);
        partem.put("hyid", hyid);
        // `loginType` 3 sends `userId` as `wxzh`. Every other value, including the default 0,
        // sends it as `qqzh`.
        partem.put((loginType==3?"wxzh":"qqzh"), userId);
        webParameters.setModelsParameter(partem);

        requestServerPost("/mobile/user/bindPhonenum", partem, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // requestServerPost has already logged the error and shown its toast; this only
                // closes the dialog.
                closeSubmitDialog();
            }

            @Override
            public void onResponse(String response) {
                closeSubmitDialog();
                try {
                    // After `parseGetCode` accepts the reply, `data` "1" and "0` are read as code
                    // errors. Any other value is parsed as the bound `User`.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        if ("1".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("验证码错误");
                        }else if ("0".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("验证码超时");
                        }else {
                            User loginBean = GsonUtils.getInstance().parseGetFanObjResult(response, User.class);
                            // The phone, name and id are saved before the notification, so
                            // listeners reacting to it can read the new values.
                            PreferenceUtil.write(context, "user_phone", loginBean.getPhonenum());
                            PreferenceUtil.write(context, "user_name", loginBean.getUsername());
                            PreferenceUtil.write(context, "user_id", loginBean.getHyid());
                            Facade.getInstance().sendNotification("com.cb.notification.BIND_LOGIN_SUCCESS");
                            NMApplicationContext.getInstance().setCurrentUserId(loginBean.getHyid());
                            finish();
                        }
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showToastMessage("绑定失败");
                }
            }
        });
    }

    @OnClick({R.id.code,R.id.loginbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                // The phone number is checked for presence and format before any code request goes
                // out.
                if (StringUtil.isEditTextNull(username)){
                    showToastMessage("请输入手机号码");
                    return;
                }else if (!Utils.isMobileNO(username.getText().toString().trim())){
                    showToastMessage("手机号码格式有误");
                    return;
                }
                try {
                    onGetCodeService(username.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.loginbtn:
                // When `isCheck` is false the click is ignored silently; the button's background
                // is the only hint.
                if (isCheck){
                    String userphone = username.getText().toString().trim();
                    String checkCode = userpwd.getText().toString().trim();
                    if (StringUtil.isEditTextNull(username)){
                        showToastMessage("请输入手机号码");
                        return;
                    }else if (StringUtil.isEditTextNull(userpwd)){
                        showToastMessage("请输入验证码");
                        return;
                    }
                    try {
                        onLoginService(userphone,checkCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onFinish() {// 计时完毕时触发
            code.setText(getString(R.string.getcaptchas));
            code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabling on every tick keeps the button unclickable for the whole countdown, until
            // `onFinish` re-enables it.
            code.setClickable(false);
            code.setText("验证码(" + millisUntilFinished / 1000 + "s)");
        }
    }


    public void onGetCodeService(String phone) throws JSONException {
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("phonenum", phone);
        partem.put("notetype", "B");
        webParameters.setModelsParameter(partem);

        requestServer("/mobile/user/sendNote", partem,new ResultCallback<String>() {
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
                        // The countdown starts only when `data.result` is "OK". Any other
                        // successful reply shows nothing, and exceptions only print a stack trace.
                        if ("OK".equals(new JSONObject(response).getJSONObject("data").getString("result"))){
                            showToastMessage("验证码已发送");
                            time.start();
                        }
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCallbackSmsContent(String smsContent) {
        // Setting the text fires the shared watcher. A 6-character code with a filled phone field
        // therefore enables submission at once.
        userpwd.setText(smsContent);
    }
}
