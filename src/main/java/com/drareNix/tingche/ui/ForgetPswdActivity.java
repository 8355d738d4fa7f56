/*
 * Sets or changes the password of the user id stored in preferences. The intent's modifyType
 * chooses the mode: 1 hides the old-password row and sends only the new password, while any other
 * value requires the old password and sends both. Three eye icons switch their fields between
 * masked and plain text, each using its own flag that flips on every tap. Both requests post to
 * the same update endpoint, and the response's data code picks the toast. A successful set also
 * broadcasts a PureMVC notification before the screen closes.
 */
package com.drareNix.tingche.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.okhttp.WebAction;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

@SuppressLint("NewApi")
public class ForgetPswdActivity extends BaseActivity {

    @BindView(R.id.oldpswd)
    EditText oldpswd;
    @BindView(R.id.newPswd)
    EditText newPswd;
    @BindView(R.id.newAgin)
    EditText newAgin;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.oldLine)
    View oldLine;
    @BindView(R.id.seeOld)
    ImageView seeOld;
    @BindView(R.id.seeNew)
    ImageView seeNew;
    @BindView(R.id.seeNewAgain)
    ImageView seeNewAgain;
    @BindView(R.id.oldLayout)
    LinearLayout oldLayout;
    /**
     * Overwritten in onCreateMainView with the intent value, which defaults to 0 when absent, so a
     * launch without the extra runs in change mode.
     */
    private int modifyType = 1;//1代表设置密码  其他代表修改密码
    /**
     * Each flag means "the next tap reveals the text"; starting false, the first tap masks the
     * field with a closed eye and the second shows plain text.
     */
    private boolean oldMode = false;
    private boolean newMode = false;
    private boolean newAgainMode = false;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_modify_password);
        StatusBarUtil.setColor(ForgetPswdActivity.this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);

        Intent intent = getIntent();
        // The title, the row visibility and the confirm branch all read this value, so it must be
        // set before any of them.
        modifyType = IntentObjectPool.getIntExtra(intent, "modifyType", 0);
        navigationBar.setTitle(modifyType == 1 ? "设置密码" : "修改密码");
        // Set mode hides the old-password row and its divider because that request carries no old
        // password.
        if (modifyType == 1) {
            oldLayout.setVisibility(View.GONE);
            oldLine.setVisibility(View.GONE);
            confirm.setText("设置");
        } else if (modifyType == 1) {
            oldLayout.setVisibility(View.VISIBLE);
            oldLine.setVisibility(View.VISIBLE);
            confirm.setText("修改");
        }
    }

    @OnClick({R.id.confirm, R.id.seeOld, R.id.seeNew, R.id.seeNewAgain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seeOld:
                if (oldMode) {
                    oldpswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation redraws the text, so the cursor is moved back to
                    // the end of the input.
                    oldpswd.setSelection(oldpswd.getText().toString().length());
                    seeOld.setImageResource(R.drawable.eye_open);
                } else {
                    oldpswd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                    oldpswd.setSelection(oldpswd.getText().toString().length());
                    seeOld.setImageResource(R.drawable.eye_close);
                }
                // The flip happens after the branch, so the branch reads the state from before
                // this tap.
                oldMode = oldMode ? false : true;
                break;
            case R.id.seeNew:
                if (newMode) {
                    newPswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPswd.setSelection(newPswd.getText().toString().length());
                    seeNew.setImageResource(R.drawable.eye_open);
                } else {
                    newPswd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                    newPswd.setSelection(newPswd.getText().toString().length());
                    seeNew.setImageResource(R.drawable.eye_close);
                }
                newMode = newMode ? false : true;
                break;
            case R.id.seeNewAgain:
                if (newAgainMode) {
                    newAgin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newAgin.setSelection(newAgin.getText().toString().length());
                    seeNewAgain.setImageResource(R.drawable.eye_open);
                } else {
                    newAgin.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                    newAgin.setSelection(newAgin.getText().toString().length());
                    seeNewAgain.setImageResource(R.drawable.eye_close);
                }
                newAgainMode = newAgainMode ? false : true;
                break;
            case R.id.confirm:
                // Set mode skips the old-password check; both modes then require a new password
                // and a matching confirmation, with the first failure shown as a toast.
                if (modifyType == 1) {
                    if (StringUtil.isNullOrEmpty(newPswd.getText().toString().trim()) || StringUtil.isNullOrEmpty(newPswd.getText().toString().trim())) {
                        showToastMessage("请输入密码");
                    } else if (!newPswd.getText().toString().trim().equals(newAgin.getText().toString().trim())) {
                        showToastMessage("两次输入密码不一致");
                    } else {
                        settingPassword();
                    }
                } else {
                    // Change mode checks the old password first, so an empty old field is reported
                    // before any new-password problem.
                    if (StringUtil.isNullOrEmpty(oldpswd.getText().toString().trim())) {
                        showToastMessage("请输入旧密码");
                    } else if (StringUtil.isNullOrEmpty(newPswd.getText().toString().trim()) || StringUtil.isNullOrEmpty(newPswd.getText().toString().trim())) {
                        showToastMessage("请输入密码");
                    } else if (!newPswd.getText().toString().trim().equals(newAgin.getText().toString().trim())) {
                        showToastMessage("两次输入密码不一致");
                    } else {
                        modifyPassword();
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts hyid from preferences and the trimmed new password; the dialog is closed on both the
     * error and the response paths.
     */
    private void settingPassword() {
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("newpassword", newPswd.getText().toString().trim());
        webParameters.setAction(WebAction.USER_REGISTER);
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
                MyLogger.CLog().e("response login response !" + response);
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        // data "0" means success and "-1" means failure; any other code passes
                        // silently with the screen left open.
                        if ("0".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("设置成功");
                            // Broadcast before finish so other PureMVC listeners can react to the
                            // password now being set.
                            Facade.getInstance().sendNotification("com.cb.notification.SETTING_PASSWORD_SUCCESS");
                            finish();
                        } else if ("-1".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("设置失败");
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
     * Sends hyid, the trimmed old password and the trimmed new password to the same endpoint that
     * set mode uses.
     */
    private void modifyPassword() {
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("oldpassword", oldpswd.getText().toString().trim());
        partem.put("newpassword", newPswd.getText().toString().trim());
        webParameters.setAction(WebAction.USER_REGISTER);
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
                MyLogger.CLog().e("response login response !" + response);
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        // Codes: "0" success and close, "-1" failure, "1" wrong old password; any
                        // other value shows nothing.
                        if ("0".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("修改成功");
                            finish();
                        } else if ("-1".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("修改失败");
                        } else if ("1".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("旧密码输入有误");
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
