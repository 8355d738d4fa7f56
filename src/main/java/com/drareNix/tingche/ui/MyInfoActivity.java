/*
 * Shows the user's profile from stored preferences: a masked phone number, the nickname, the email
 * and an avatar. Tapping a row opens the nickname or email editor, or an avatar picker popup. When
 * the popup returns an image path, the file is uploaded as a multipart request. The response
 * callback then shows a toast, broadcasts UPLOAD_SUCCESSFULLY and draws the local file as the new
 * avatar. The savaFile field links the upload to that response. PureMVC notifications from the
 * editor screens update the nickname and email text without reloading preferences.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drareNix.tingche.R;
import com.drareNix.tingche.common.DefaultPermissionListener;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GlideCircleTransform;
import com.drareNix.tingche.utils.GlideUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.view.popupwindow.PopWdSelectHead;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

public class MyInfoActivity extends BaseActivity implements PopWdSelectHead.OnCallBackImagePath, PopWdSelectHead.OnCameraClickListener {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.ll_userLayout)
    LinearLayout llUserLayout;
    @BindView(R.id.nickLayout)
    LinearLayout nickLayout;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;

    private String imagePath;

    private final static int CROP_CODE_CAMERA = 0x03;//相机截取
    /**
     * Created lazily on the first avatar tap and reused afterwards. While it is null, activity
     * results are not forwarded.
     */
    private PopWdSelectHead popWdSelectHead;
    /**
     * Set in setImagePath before the upload starts. onResponse reads it to show the new avatar
     * from disk rather than from the server.
     */
    private File savaFile;

    //获取网络返回数据
    private ResultCallback<String> stringResultCallback = new MyResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // Closes the dialog opened in setPicToView; the user only sees the dialog disappear,
            // because the failure is just logged.
            closeSubmitDialog();
            MyLogger.CLog().e("stringResultCallback onError , e = "+e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            closeSubmitDialog();
            // An empty response closes the dialog with no toast.
            if (!StringUtil.isEmpty(response)) {
                try {
                    // parseGetCode decides whether the call succeeded at all. Only then is the
                    // "data" field checked: for example, a body whose data is "0" still gets the
                    // failure toast.
                    boolean resultdata = GsonUtils.getInstance().parseGetCode(response);
                    if (resultdata) {
                        // A missing "data" key makes org.json throw; the catch below only prints
                        // the stack trace, so no toast appears.
                        JSONObject jsonObject = new JSONObject(response);
                        if ("0".equals(jsonObject.getString("data"))) {
                            showToastMessage(getString(R.string.updata_fail));
                        } else {
                            showToastMessage(getString(R.string.updata_success));
                            Facade.getInstance().sendNotification("com.cb.notification.UPLOAD_SUCCESSFULLY");
                            // Loads the just-uploaded local file with a circular crop, falling
                            // back to the default head drawable if loading fails.
                            Glide.with(MyInfoActivity.this)
                                    .load(savaFile)
                                    .error(R.drawable.icon_user_default_head)
                                    .transform(new GlideCircleTransform(context))
                                    .into(head);
                        }
                    } else {
                        showToastMessage(getString(R.string.updata_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String responseData) {

        }

        @Override
        public void inProgress(float progress) {
            MyLogger.CLog().e("stringResultCallback onResponse , progress = "+progress);
        }
    };

    /**
     * Declared as an inner class so it can call this activity's setTitle around each request.
     */
    public abstract class MyResultCallback<T> extends ResultCallback<T> {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            setTitle("stringResultCallback loading...");
        }

        @Override
        public void onAfter() {
            super.onAfter();
            setTitle("stringResultCallback Sample-okHttp");
        }
    }

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_myinfo);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.my_data));
        initUserInfo();
    }

    private void initUserInfo() {
        //手机号
        if (!StringUtil.isNullOrEmpty(PreferenceUtil.readString(context, "user_phone"))) {
            // Only the masked form of the stored phone number is shown in this row.
            phone.setText(Utils.replacePhoneWithAsterisk(PreferenceUtil.readString(context, "user_phone")));
        } else {
            phone.setText("");
        }

        // When no user_name is stored, the nickname row falls back to the raw, unmasked phone
        // number.
        if (StringUtil.isNullOrEmpty(PreferenceUtil.readString(context, "user_name"))) {
            nick.setText(PreferenceUtil.readString(context, "user_phone"));
        } else {
            nick.setText(PreferenceUtil.readString(context, "user_name"));
        }

        //邮箱
        email.setText(StringUtil.getContent(PreferenceUtil.readString(context, "email")));

        // The avatar URL is the image server prefix joined to the stored "user_image" path.
        GlideUtils.loadHead(this,
                WebParameters_Version.IMAGE_SERVER + PreferenceUtil.readString(context, "user_image"),
                head);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void processNotifications(String notificationID, Object body) {
        // The body is cast to String for both handled IDs, so senders must pass the new text as
        // the body.
        if (notificationID.equals("com.cb.notification.REFRESH_INFOR_PAGE")) {
            String userNick = (String) body;
            nick.setText(userNick);
        }
        if (notificationID.equals("com.cb.notification.MODIFY_EMAIL_SUCCESS")) {
            String email = (String) body;
            this.email.setText(email);
        }
        // SETTING_PASSWORD_SUCCESS is observed but only reaches the superclass handler.
        super.processNotifications(notificationID, body);
    }

    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.REFRESH_INFOR_PAGE",
                "com.cb.notification.SETTING_PASSWORD_SUCCESS",
                "com.cb.notification.MODIFY_EMAIL_SUCCESS"
        };
    }

    @OnClick({R.id.ll_userLayout, R.id.nickLayout, R.id.emailLayout, R.id.phoneLayout})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_userLayout:
                if (popWdSelectHead == null) {
                    popWdSelectHead = new PopWdSelectHead(context);
                    popWdSelectHead.setOnCallBackImagePath(this);
                    popWdSelectHead.setCameraClickListener(this);
                }
                popWdSelectHead.showPopWdByLocation();
                break;
            case R.id.nickLayout:
                intent = new Intent(this, ModifyAutographActivity.class);
                // Sends the text currently shown, which may be the phone-number fallback, as the
                // starting nickname.
                intent.putExtra("nickname", nick.getText().toString());
                startActivity(intent);
                break;
            case R.id.emailLayout:
                intent = new Intent(this, ModifyEmailActivity.class);
                // Sends the displayed email, which ModifyEmailActivity uses to prefill its field
                // and to skip unchanged input.
                intent.putExtra("email", email.getText().toString());
                startActivity(intent);
                break;
            case R.id.phoneLayout:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the popup so it can finish its camera, gallery or crop step and
        // then call setImagePath.
        super.onActivityResult(requestCode, resultCode, data);
        if (popWdSelectHead != null) {
            popWdSelectHead.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setImagePath(String headImagePath) {
        // Called back by the popup with the chosen image path; nothing is uploaded if no file
        // exists there.
        savaFile = new File(headImagePath);
        if (savaFile.exists()) {
            setPicToView(savaFile);
        }
    }

    private void setPicToView(File imgFile) {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        // The server identifies the user by "hyid", taken from the stored "user_id".
        partem.put("hyid", PreferenceUtil.readString(context.getApplicationContext(), "user_id"));
        webParameters.setModelsParameter(partem);

        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), imgFile);
        builder.addFormDataPart(
                "file",
                imgFile.getName(),
                fileBody
        );
        // The upload sends the "hyid" parameter plus the file as the "file" part, and the reply
        // goes to stringResultCallback.
        new OkHttpRequest.Builder().url(WebParameters_Version.HTTP_HEADER + "/mobile/user/changePicture")
                .params(partem).files(new Pair<>("file", imgFile)).upload(stringResultCallback);
        // The dialog opened here is closed in onError or onResponse of stringResultCallback.
        showSubmitDialog(getString(R.string.loading));
    }

    // 头像弹框点击相机时先申请权限
    @Override
    public void setCameraClickListener() {
        // A camera tap in the popup first goes through the permission request instead of opening
        // the camera directly.
        initPermission();
    }

    @Override
    protected void initPermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // The popup's camera is opened only from onGranted, which relies on popWdSelectHead
        // already existing from the avatar tap.
        handlePermission(permissions,
                new DefaultPermissionListener(this) {
                    @Override
                    public void onGranted() {
                        popWdSelectHead.cameraMethod();
                    }
                });
    }
}
