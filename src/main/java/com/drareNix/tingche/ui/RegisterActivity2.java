/*
 * Second registration screen. It takes the phone number from the launching intent and checks that
 * a login password and a payment password were typed. It then posts both, with the verification
 * code, as one JSON body to the registration endpoint. A submit dialog covers the request and both
 * callbacks close it. On success it sends a PureMVC notification and closes the screen.
 */
package com.drareNix.tingche.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.StringUtil;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

public class RegisterActivity2 extends BaseActivity {

    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.paypswd)
    EditText paypswd;
    @BindView(R.id.register)
    TextView register;

    private String phoneNumber;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_register2);
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("注册");
        // Read once at creation and sent unchanged as phonenum with the request.
        phoneNumber = IntentObjectPool.getStringExtra(getIntent(), "phone");
    }

    @OnClick(R.id.register)
    public void onViewClicked() {
        // The checks run in order, so with both passwords empty only the first prompt is shown.
        if (StringUtil.isEditTextNull(password)) {
            showToastMessage("请输入密码");
            return;
        } else if (StringUtil.isEditTextNull(paypswd)) {
            showToastMessage("请输入支付密码");
            return;
        } else {
            try {
                onRegisterService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onRegisterService() throws JSONException {
        // The dialog is shown before the body is built; each server callback closes it.
        showSubmitDialog(getString(R.string.loading));
        JSONObject partem = new JSONObject();
        partem.put("phonenum", phoneNumber);
        partem.put("password", password.getText().toString().trim());
        partem.put("checkcode", code.getText().toString().trim());
        partem.put("payPwd", paypswd.getText().toString().trim());
        // The body is the JSON object serialized to a string, with the four keys set above.
        requestServer("/mobile/user/regist", partem.toString(), new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeSubmitDialog();
                // A transport error only closes the dialog and logs it; the user sees no message.
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                closeSubmitDialog();
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        JSONObject obj = new JSONObject(response);
                        String data = obj.getString("data");
                        // Success needs both a passing code and data equal to the string "1". Any
                        // other data value leaves the screen open with no message.
                        if ("1".equals(data)) {
                            showToastMessage("注册成功");
                            // Anything registered with the PureMVC facade for this notification
                            // name hears of the new account before this screen finishes.
                            Facade.getInstance().sendNotification("com.cb.notification.REGISTER_SUCCESS");
                            finish();
                        }
                    } else {
                        String message = GsonUtils.getInstance().parseGetFailureMsg(response);
                        showToastMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
