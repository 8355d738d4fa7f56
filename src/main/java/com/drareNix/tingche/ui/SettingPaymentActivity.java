/*
 * Runs a two-step payment-password setup: PayPwdView reports each completed entry through
 * onInputFinish, the first entry is stored and the view reset for confirmation, and later entries
 * are stored as the second. The confirm button compares the two entries and, when they match,
 * onVerificationService posts the password to the server. On success the screen broadcasts a
 * notification through the PureMVC facade and closes; the three state fields carry the progress
 * between these callbacks.
 */
package com.drareNix.tingche.ui;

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
import org.puremvc.java.patterns.facade.Facade;

/**
 * 功能描述：setting payment activity
 */

public class SettingPaymentActivity extends BaseActivity implements PayPwdView.InputCallBack{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.inputMethodView)
    PwdInputMethodView inputMethodView;
    @BindView(R.id.payPwdView)
    PayPwdView payPwdView;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.buttonLayout)
    LinearLayout buttonLayout;

    /**
     * Decides which field the next completed entry fills; it becomes false after the first entry
     * and true again only after a mismatch.
     */
    private boolean isFirstInput = true;
    private String firstPswd = "";
    /**
     * Starts empty, so pressing confirm before a second entry compares the first password with ""
     * and fails for any non-empty first entry.
     */
    private String secondPswd ="";

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_setting_paypswd);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("设置支付密码");
        payPwdView.setInputMethodView(inputMethodView);
        payPwdView.setInputCallBack(this);
    }

    @OnClick({R.id.confirm, R.id.forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // On a mismatch the screen goes back to first-entry mode. secondPswd is
                // cleared, so a stale second entry cannot match a later first entry.
                if(!firstPswd.equals(secondPswd)){
                    showToastMessage("两次输入不一致");
                    isFirstInput = true;
                    secondPswd = "";
                    buttonLayout.setVisibility(View.GONE);
                    title.setText("请输入6位支付密码");
                    payPwdView.clearResult();
                    return;
                }
                onVerificationService();
                break;
            case R.id.forget:
                // The forget button is bound but has no action.
                break;
        }
    }

    /**
     * Called by PayPwdView once an entry is complete. After the first entry, every later entry
     * overwrites secondPswd until a mismatch resets the flow.
     */
    @Override
    public void onInputFinish(String result) {
        MyLogger.CLog().e("devuser onInputFinish");
        if(isFirstInput){
            firstPswd =result;
            isFirstInput = false;
            payPwdView.clearResult();
            buttonLayout.setVisibility(View.VISIBLE);
            title.setText("请再次输入支付密码");
        }else{
            secondPswd = result;
        }

    }

    /**
     *服务提交
     */
    private void onVerificationService() {
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        // The user id is read from preferences under "user_id"; secondPswd is sent because confirm
        // has just checked that it equals firstPswd.
        partem.put("hyid",PreferenceUtil.readString(context, "user_id"));
        partem.put("pwdType", "pay");
        partem.put("newpassword", secondPswd);
        webParameters.setModelsParameter(partem);
        requestServer("/mobile/user/updatePassword", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network errors close the progress dialog and are only logged, so the user stays
                // on the screen and can press confirm again.
                closeSubmitDialog();
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so a parse exception below is only printed
                // and leaves no dialog open.
                closeSubmitDialog();
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultData = jsonObject.getString("data");
                        // A success code alone is not enough: the "data" field must be "0" for the
                        // password to count as set; any other value shows a failure toast.
                        if ("0".equals(resultData)){
                            showToastMessage("设置成功");
                            Facade.getInstance().sendNotification("com.cb.notification.SETTING_PASSWORD_SUCCESS");
                            finish();
                        }else{
                            showToastMessage("设置失败");
                        }
                    }else{
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
