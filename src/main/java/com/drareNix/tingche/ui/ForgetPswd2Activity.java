/*
 * Resets the signed-in user's password with an SMS check code. On creation the phone field is
 * filled with a masked number read from preferences. A tap on the code view posts to the send-note
 * endpoint and, once the server confirms, starts a 60-second countdown that keeps the view
 * unclickable. A tap on the submit view checks the form and posts the phone, code and new password
 * to the update endpoint. Both requests send the shared phoneNumber field, and the countdown is
 * cancelled in onDestroy so its ticks stop touching views after the screen closes.
 */
package com.drareNix.tingche.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPswd2Activity extends BaseActivity{

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.codeNum)
    EditText codeNum;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.newPswd)
    EditText newPswd;
    @BindView(R.id.newAgin)
    EditText newAgin;
    @BindView(R.id.tv_modifyPassword)
    TextView tvModifyPassword;
    /**
     * Countdown that drives the code view's label and clickability; it is created once in
     * onCreateMainView and started only after a confirmed send.
     */
    private TimeCount time;
    /**
     * Unmasked number sent to both endpoints; the phone field may show only the asterisk form, so
     * requests read this value instead of the field.
     */
    private String phoneNumber;
    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_reset);
        StatusBarUtil.setColor(ForgetPswd2Activity.this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.modity_passwod));
        // 60000 ms in total with 1000 ms ticks, so the label starts near 60s and counts down once
        // per second until onFinish restores it.
        time = new TimeCount(60000, 1000);
        phoneNumber = PreferenceUtil.readString(context, "user_phone");
        String number = Utils.replacePhoneWithAsterisk(phoneNumber);
        // When a stored number exists, the field is locked so the masked text can't be edited, and
        // requests keep using the stored unmasked value.
        if(!number.equals("")&&(!number.equals(""))){
            phone.setText(number);
            phone.setEnabled(false);
            phone.setFocusable(false);
        }


    }
    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
    /**
     * Shows the loading dialog and posts phonenum with notetype "U"; the callback closes the
     * dialog on every path before handling the result.
     */
    public void onGetCodeService(String phone) throws JSONException {
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();
        partem.put("phonenum", phone);

        partem.put("notetype", "U");
        webParameters.setModelsParameter(partem);
        requestServer("/mobile/user/sendNote",partem,new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                closeSubmitDialog();
                MyLogger.CLog().e(e);

            }

            @Override
            public void onResponse(String response) {
                closeSubmitDialog();
                try {
                    // The outer check reads the response's status, and the nested data.result must
                    // also equal "OK" before the toast and countdown start.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        if("OK".equals(new JSONObject(response).getJSONObject("data").getString("result"))){
                            showToastMessage("验证码已发送");
                            // The timer starts here rather than at the tap, so a failed send
                            // leaves the code view clickable for another try.
                            time.start();
                        }

                    } else {
                        // A non-success status shows the server's own failure message.
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    @OnClick({R.id.code, R.id.tv_modifyPassword})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.code:
                // Checks the displayed text, which is the masked number when one was stored, so
                // that case always passes.
                if(StringUtil.isNullOrEmpty(phone.getText().toString())){
                    showToastMessage("请输入手机号码");
                    return;
                }
                // The field value is copied only when preferences held no number; once set, later
                // edits to the field are not picked up.
                if(StringUtil.isEmpty(phoneNumber)){
                    phoneNumber = phone.getText().toString();
                }
                try {
                    onGetCodeService(phoneNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_modifyPassword:
                if(StringUtil.isNullOrEmpty(phone.getText().toString())){
                    showToastMessage("请输入手机号码");
                    return;
                }

                // Checks run in order: phone, code, password, match; the first failure shows a
                // toast and stops without a request.
                if(StringUtil.isEditTextNull(codeNum)){
                    showToastMessage("请输入验证码");
                    return;
                }

                if(StringUtil.isNullOrEmpty(newPswd.getText().toString().trim())||StringUtil.isNullOrEmpty(newPswd.getText().toString().trim())) {
                    showToastMessage("请输入密码");
                    return;
                }

                // Trimmed values are compared, so "abc " and "abc" count as equal.
                if(!newPswd.getText().toString().trim().equals(newAgin.getText().toString().trim())){
                    showToastMessage("两次输入密码不一致");
                    break;
                }else{
                    signUp();
                }
                break;

            default:
                break;
        }
    }
    /**
     * Inner class so its callbacks can reach the activity's code view and string resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            code.setText(getString(R.string.getcaptchas));
            code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            code.setClickable(false);
            code.setText("验证码(" + millisUntilFinished / 1000 + "s)");
        }
    }
    /**
     * Posts the trimmed confirmation password, which equals the new one after the match check,
     * plus phoneNumber and the trimmed code.
     */
    private void signUp(){
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String,String> partem = new HashMap<String, String>();
        partem.put("newpassword",newAgin.getText().toString().trim());
        partem.put("phonenum",phoneNumber);
        partem.put("checkcode",codeNum.getText().toString().trim());
        webParameters.setModelsParameter(partem);
        requestServer("/mobile/user/updatePassword",partem,new ResultCallback<String>() {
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
                        // Here data is a plain string code: "0" success and close, "-1" failure,
                        // "2" code timed out, "3" wrong code; any other value shows nothing.
                        if("0".equals(new JSONObject(response).getString("data"))){
                            showToastMessage("修改成功");
                            finish();
                        }else if("-1".equals(new JSONObject(response).getString("data"))){
                            showToastMessage("修改失败");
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
}
