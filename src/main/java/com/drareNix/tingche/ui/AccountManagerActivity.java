/*
 * Account management screen. It sets the layout, the themed status bar and the title, then sends
 * each of three rows to another screen. The pay-password row reads a stored flag to decide whether
 * the user first verifies the old pay password or verifies the phone number.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;

/**
 * 帐户管理
 */

public class AccountManagerActivity extends BaseActivity {
    @BindView(R.id.updateAccount)
    LinearLayout updateAccount;
    @BindView(R.id.updatePass)
    LinearLayout updatePass;



    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_account_manager);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews(){
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.account_manager));
    }

    /**
     * updatePayPass has no field binding; it is handled only here, by click.
     */
    @OnClick({R.id.updateAccount, R.id.updatePass, R.id.updatePayPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updateAccount:
                startActivity(UnBindPhoneActivity.class);
                break;
            case R.id.updatePass:
                startActivity(ForgetPswd2Activity.class);
                break;
            case R.id.updatePayPass:
                // True for the "user_pay_pass" key sends the user to old-password verification.
                // False, or no stored value, sends them to phone verification.
                if (PreferenceUtil.readBoolean(this,"user_pay_pass")) {
                    startActivity(VerificationOldPswd.class);
                }else {
                    startActivity(VerificationPhoneNumActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
