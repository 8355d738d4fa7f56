/*
 * Asks for the current payment password and checks it with the server before a new one can be set.
 * The PayPwdView pad fills inputPswd through onInputFinish. Confirm sends it to
 * "/mobile/user/updatePassword" with pwdType "pay"; a reply whose data is "5" opens
 * SettingPaymentActivity, while any other successful reply offers either phone verification or
 * clearing the pad. The page also listens for the password-set notification and records the
 * pay-password flag.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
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
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.view.PwdInputMethodView;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 验证原支付密码
 */

public class VerificationOldPswd extends BaseActivity implements PayPwdView.InputCallBack {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.payPwdView)
    PayPwdView payPwdView;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.inputMethodView)
    PwdInputMethodView inputMethodView;
    @BindView(R.id.buttonLayout)
    LinearLayout buttonLayout;

    @BindView(R.id.forget)
    TextView forget;

    /**
     * Stays empty until the pad reports a finished entry, so confirming earlier sends an empty
     * oldpassword.
     */
    private String inputPswd = "";

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_setting_paypswd);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.modity_updatePayPass));
        payPwdView.setInputMethodView(inputMethodView);
        payPwdView.setInputCallBack(this);
        // The shared password layout is reused here, with a different title and with the confirm
        // and forget controls shown.
        title.setText("请输入原支付密码");
        buttonLayout.setVisibility(View.VISIBLE);
        forget.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.forget, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                onVerificationService();
                break;
            case R.id.forget:
                // Forget switches to phone verification and closes this page, so going back does
                // not return here.
                startActivity(VerificationPhoneNumActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onInputFinish(String result) {
        MyLogger.CLog().e("jdoe onInputFinish");
        // Keeps only the latest finished entry; the request reads it when confirm is pressed.
        inputPswd = result;
    }

    /**
     * 验证原支付密码
     */

    private void onVerificationService() {
        // Both onError and onResponse close this dialog before doing anything else.
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        // The user id comes from the "user_id" preference key.
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("pwdType", "pay");
        partem.put("oldpassword", inputPswd);
        webParameters.setModelsParameter(partem);
        requestServer("/mobile/user/updatePassword", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeSubmitDialog();
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(final String response) {
                closeSubmitDialog();
                try {
                    // When parseGetCode rejects the reply, the server's failure message is shown
                    // instead.
                    if (GsonUtils.getInstance().parseGetCode(response)){
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a data value of exactly "5" counts as a correct password; every
                        // other value leads to the error dialog.
                        if ("5".equals(jsonObject.getString("data"))) {
                            startActivity(SettingPaymentActivity.class);
                            finish();
                        } else {
                            // One button leaves for phone verification, and the other clears the
                            // pad so the user can try again on this page.
                            showNavAlertDialog("温馨提示", "您输入的原支付密码有误", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(VerificationPhoneNumActivity.class);
                                    finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    payPwdView.clearResult();
                                }
                            });
                        }
                    }else{
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }

                } catch (Exception e) {
                    // Parse errors are only printed; the dialog is already closed, so the page
                    // stays usable.
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.SETTING_PASSWORD_SUCCESS"};
    }

    @Override
    protected void processNotifications(String notificationName, Object notificationBody) {
        super.processNotifications(notificationName, notificationBody);
        // On the password-set notification, true is stored under "user_pay_pass".
        if (notificationName.equals("com.cb.notification.SETTING_PASSWORD_SUCCESS")) {
            PreferenceUtil.write(this, "user_pay_pass", Boolean.valueOf(true));
        }
    }

}
