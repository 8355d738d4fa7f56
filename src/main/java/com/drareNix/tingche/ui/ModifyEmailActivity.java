/*
 * Lets the user edit an email address passed in through the "email" intent extra, check it, and
 * submit it through ModifyEmailPresenter. onCreateMainView attaches the presenter before initView
 * fills the field, so the save handler can always reach it. The presenter reports back through
 * modifyEmailResult. On success that method broadcasts the new address as a PureMVC notification
 * and closes the screen.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.contract.ModifyEmailConstract;
import com.drareNix.tingche.presenter.ModifyEmailPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Utils;

import org.puremvc.java.patterns.facade.Facade;

public class ModifyEmailActivity extends BaseMvpActivity<ModifyEmailPresenter> implements ModifyEmailConstract.View {

    @BindView(R.id.name)
    EditText name;
    private String email;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_autograph);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        mPresenter = new ModifyEmailPresenter();
        // Attaching here lets the presenter deliver modifyEmailResult to this view.
        mPresenter.attachView(this);
        initView();
    }

    private void initView() {
        navigationBar.setTitle(getResources().getString(R.string.modify_email));
        showNavigationBar(false);
        // MyInfoActivity fills this extra from the text of its email TextView.
        email = getIntent().getStringExtra("email");
        name.setHint(getResources().getString(R.string.input_modify_email));
        name.setText(StringUtil.getContent(email));
        // Puts the cursor at the end of the prefilled address, at an offset equal to the extra's
        // length.
        name.setSelection(email.length());
    }

    @OnClick({R.id.sava})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.sava:
                // Blank input reuses the hint string as the toast text and submits nothing.
                if(StringUtil.isEmpty(name.getText().toString())){
                    showToastMessage(getResources().getString(R.string.input_modify_email));
                }else if(!name.getText().toString().equals(email)){
                    // The format check runs on trimmed text, and the trimmed text is what gets
                    // submitted.
                    if(!Utils.isMail(name.getText().toString().trim())){
                        showToastMessage(getString(R.string.email_fail));
                        return;
                    }
                    // The result comes back asynchronously through modifyEmailResult.
                    mPresenter.startModifyEmail(name.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void modifyEmailResult(boolean result) {
        // A false result does nothing, so the screen stays open for another try.
        if(result){
            showToastMessage(getResources().getString(R.string.modify_email_success));
            // MyInfoActivity observes this ID and shows the body as its email text, so the trimmed
            // value sent here must match what was submitted.
            Facade.getInstance().sendNotification("com.cb.notification.MODIFY_EMAIL_SUCCESS", name.getText().toString().trim());
            finish();
        }
    }
}
