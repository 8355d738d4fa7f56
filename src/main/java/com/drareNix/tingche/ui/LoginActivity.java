/*
 * Login screen that checks the phone and password fields are filled, asks the presenter to log in,
 * and handles success in getLoginSuccess. On success it stores the user, broadcasts the login,
 * sets the current user id, and then either closes or offers to complete the profile when the
 * returned pid list is missing or empty. The forget link opens ForgetPswd2Activity.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.LoginContract;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.LoginPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.UserPrefsUtils;
import com.drareNix.tingche.view.ShowAlertDialogUtils;

import org.puremvc.java.patterns.facade.Facade;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.userpwd)
    EditText userpwd;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.loginbtn)
    Button loginbtn;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_login);
        // Binding must come before initView, which uses username and userpwd.
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        initView();
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_themecolor));
    }


    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.login));
        username.requestFocus();
        username.setSelection(0);
        userpwd.setSelection(0);
    }

    /**
     * The third, raw id has no case in the switch, so its clicks do nothing here.
     */
    @OnClick({R.id.loginbtn, R.id.forget, 2131624337})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginbtn:
                String userphone =username.getText().toString().trim();
                String password = userpwd.getText().toString().trim();
                // The phone is checked first, so with both fields empty only the phone prompt
                // shows.
                if(StringUtil.isEditTextNull(username)){
                    showToastMessage(getString(R.string.input_login_phone));
                }else if(StringUtil.isEditTextNull(userpwd)){
                    showToastMessage("请输入密码");
                }else {
                    // Sent only when both fields pass; the answer arrives in getLoginSuccess.
                    mPresenter.startLogin(userphone,password, "1");
                }
                break;
            case R.id.forget:
                startActivity(ForgetPswd2Activity.class);
                break;
        }
    }

    @Override
    public void getLoginSuccess(User user) {
        UserPrefsUtils prefsUtils = new UserPrefsUtils(this);
        //记住用户信息
        prefsUtils.putUserInfo(user);
        Facade.getInstance().sendNotification("com.cb.notification.USER_LOGIN_SUCCESS");
        NMApplicationContext.getInstance().setCurrentUserId(user.getHyid());
        // A non-null, non-empty pid list ends login at once; otherwise the choice dialog asks
        // whether to complete the profile.
        if(user.getPid()!=null&&user.getPid().size()>0){
            finish();
        }else{
            ShowAlertDialogUtils.getInstance().showChoiceDialog(this,"您的信息还不完善，是否进行完善", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Either button closes the login screen; only the positive button also opens
                    // UserPerfectInformationActivity, which still starts after finish.
                    finish();
                    if(which== DialogInterface.BUTTON_POSITIVE){
                        startActivity(UserPerfectInformationActivity.class);

                    }
                }
            });
        }
    }

}
