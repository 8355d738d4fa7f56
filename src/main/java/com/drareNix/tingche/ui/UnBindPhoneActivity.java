/*
 * Confirms the user still controls the phone number stored under "user_phone" before moving on to
 * ChangePhoneActivity. The code button asks the server to send an SMS code, and once the send is
 * confirmed a 60-second TimeCount keeps that button disabled with a countdown label. Typing
 * exactly six characters sets isCheck and lights the verify button. Verify then posts the old
 * number, the typed code and the stored "user_id". Only a "true" reply opens ChangePhoneActivity
 * and closes this screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

public class UnBindPhoneActivity extends BaseActivity {
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.code)
    Button code;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.verification)
    Button verification;
    /**
     * Set only by the text watcher; true exactly when the code field holds six characters, and it
     * gates the verify request.
     */
    private boolean isCheck = false;
    private TimeCount time;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_unbind_phone);
        ButterKnife.bind(this);
        initView();
        // 60,000 ms total with a tick each 1,000 ms; created here but started only after a
        // confirmed send.
        time = new TimeCount(60000, 1000);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelling stops further onTick and onFinish calls from touching the button after
            // the activity is gone.
            time.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.modity_account));
        // The shown number comes from the same preference key that both requests send.
        username.setText(Utils.replacePhoneWithAsterisk(PreferenceUtil.readString(context, "user_phone")));
        verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enable verify; five or seven, spaces included, clear
                // isCheck again.
                if (s.length() == 6) {
                    isCheck = true;
                    verification.setBackgroundResource(R.drawable.shape_down_select);
                } else {
                    isCheck = false;
                    verification.setBackgroundResource(R.drawable.shape_undown_select);
                }
            }
        });
    }

    @OnClick({R.id.code, R.id.verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                onGetCodeService();
                break;
            case R.id.verification:
                // With fewer or more than six characters the tap is ignored with no message.
                if (isCheck) {
                    onUnBindService();
                }
                break;
        }
    }


    /**
     * 获取验证码
     */
    public void onGetCodeService() {
        showSubmitDialog(getString(R.string.loading));
        HashMap<String, String> partem = new HashMap<>();
        // The SMS goes to the stored number, never to anything typed on this screen.
        partem.put("phonenum", PreferenceUtil.readString(context, "user_phone"));
        partem.put("notetype", "J");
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
                        // Success needs both parseGetCode to accept the reply and the nested
                        // data.result string to be "OK"; anything else shows the failure toast.
                        if ("OK".equals(new JSONObject(response).getJSONObject("data").getString("result"))) {
                            showToastMessage("验证码已发送");
                            // The countdown starts only on a confirmed send, so a failed request
                            // leaves the code button usable.
                            time.start();
                        } else {
                            showToastMessage("验证码获取失败");
                        }
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    // A reply without the expected data object ends here with no toast; the dialog
                    // is already closed.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 旧手机号解绑请求
     */
    public void onUnBindService() {
        showSubmitDialog(getString(R.string.loading));
        HashMap<String, String> partem = new HashMap<>();
        partem.put("oldphonenum", PreferenceUtil.readString(context, "user_phone"));
        // Trimmed here, although the six-character check counted the untrimmed text.
        partem.put("checkcode", verificationcode.getText().toString().trim());
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        requestServerPost("/mobile/user/anewBindPhonenum", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // requestServerPost has already logged the error and shown its toast; this only
                // closes the dialog.
                closeSubmitDialog();
            }

            @Override
            public void onResponse(String response) {
                closeSubmitDialog();
                MyLogger.CLog().e("response login response !" + response);
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        // The "data" field is compared as a string: "1" means a wrong code, "0" a
                        // timed-out code, "true" success, and any other value a generic failure.
                        if ("1".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("验证码错误");
                            return;
                        } else if ("0".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("验证码超时");
                            return;
                        } else if ("true".equals(new JSONObject(response).getString("data"))) {
                            startActivity(ChangePhoneActivity.class);
                            // Finishing removes this screen, so going back from
                            // ChangePhoneActivity does not return to the code entry.
                            finish();
                        } else {
                            showToastMessage("验证失败");
                            return;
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
     * 倒计时
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {//结束
            // When the countdown ends, the original label comes back and the button can be pressed
            // again.
            code.setText(getString(R.string.getcaptchas));
            code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//进行中
            // Re-disabled on every tick while the countdown runs.
            code.setClickable(false);
            // Integer division drops the fraction, e.g. 42,800 ms remaining shows "验证码(42s)".
            code.setText("验证码" + "(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
