/*
 * Feedback screen where the user types text and submits it to the server. onCreateMainView sets
 * the layout, status bar colour and title. Tapping the submit button rejects blank input;
 * otherwise modifyInformation shows a progress dialog and posts the user id, user name and trimmed
 * text. The reply either finishes the screen or shows a toast.
 */
package com.drareNix.tingche.ui;

import android.widget.Button;
import android.widget.EditText;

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
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评价
 */

public class CommentActivity extends BaseActivity {

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.comfit)
    Button comfit;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_comment);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.user_evaluate));
        initViews();
    }

    private void initViews() {


    }
    /**
     * 提交用户反馈
     *
     * @throws JSONException
     */

    public void modifyInformation() throws JSONException {
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        // The user id and name are read from preferences under the keys user_id and user_name; the
        // content is trimmed before sending.
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("username",PreferenceUtil.readString(context,"user_name"));
        partem.put("content",content.getText().toString().trim());
        webParameters.setModelsParameter(partem);
        requestServer("/mobile/user/addUserIdea", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The dialog is closed on both the error and the response path, so it does not
                // stay open after the request ends.
                closeSubmitDialog();
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                closeSubmitDialog();
                try {
                    // Only when parseGetCode accepts the response is the "data" field read as an
                    // int.
                    Boolean flag = GsonUtils.getInstance().parseGetCode(response);
                    if (flag) {
                        JSONObject object = new JSONObject(response);
                        int isSuccess = object.getInt("data");
                        // For example, a successful reply with data 1 shows a toast and finishes
                        // the screen. A reply with data 0 shows the failure toast and leaves the
                        // text in place for another try.
                        if (isSuccess>0){
                            showToastMessage("提交成功");
                            finish();
                        }else{
                            showToastMessage("提交失败");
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

    @OnClick(R.id.comfit)
    public void onViewClicked() {
        // When StringUtil.isEditTextNull reports the box as blank, a toast asks for content and no
        // request is made.
        if (StringUtil.isEditTextNull(content)) {
            showToastMessage("请输入反馈内容");
        } else {
            try {
                modifyInformation();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
