/*
 * Shows one withdrawal record passed in the extras under depositRecord: its amount formatted by
 * DecimalUtil.formatTow, the card, the creation time and a status label. Statuses 1 to 4 each have
 * their own string and any other value uses a fifth. Status 2 and any unknown value also show the
 * error text, colour the status in the theme colour and hide the expiry row, while status 3 is
 * shown in green.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.mode.bean.DepositRecordModel;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 类描述：提现记录详情
 */
@Route(path = "/depositlibrary/DepositRecordDetainActivity")
public class DepositRecordDetainActivity extends BaseActivity {

    @BindView(R2.id.vehicle_head)
    RelativeLayout vehicleHead;
    @BindView(R2.id.price)
    TextView price;
    @BindView(R2.id.status)
    TextView status;
    @BindView(R2.id.bankCard)
    TextView bankCard;
    @BindView(R2.id.createTime)
    TextView createTime;
    @BindView(R2.id.expireTime)
    TextView expireTime;
    @BindView(R2.id.errorMsg)
    TextView errorMsg;
    @BindView(R2.id.linear_expireTime)
    LinearLayout expireLinear;

    /**
     * Null when the extras lack the key; in that case only the header height is set.
     */
    private DepositRecordModel depositRecord;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_deposit_record_detain);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.deposit_detain_title));
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // containsKey skips reading when the screen was launched without a record.
            if (bundle != null && bundle.containsKey("depositRecord")) {
                depositRecord = bundle.getParcelable("depositRecord");
            }
        }

        if (depositRecord != null) {
            price.setText(DecimalUtil.formatTow(depositRecord.getMoney()));
            bankCard.setText(depositRecord.getBankcard());
            createTime.setText(depositRecord.getCreateTime());
            // Hidden by default; only the failure branches below show it again, and the expiry row
            // is hidden exactly when it ends up visible.
            errorMsg.setVisibility(View.GONE);

            if (depositRecord.getStatus().equals("1")) {
                status.setText(getResources().getString(R.string.deposit_status_1));
            } else if (depositRecord.getStatus().equals("2")) {
                status.setText(getResources().getString(R.string.deposit_status_2));
                errorMsg.setVisibility(View.VISIBLE);
                status.setTextColor(getResources().getColor(R.color.app_themecolor));
            } else if (depositRecord.getStatus().equals("3")) {
                status.setText(getResources().getString(R.string.deposit_status_3));
                status.setTextColor(getResources().getColor(R.color.app_green));
            } else if (depositRecord.getStatus().equals("4")) {
                status.setText(getResources().getString(R.string.deposit_status_4));
            } else {
                status.setText(getResources().getString(R.string.deposit_status_5));
                errorMsg.setVisibility(View.VISIBLE);
                status.setTextColor(getResources().getColor(R.color.app_themecolor));
            }
            // The remark is appended after a fixed prefix string; with no remark the error view
            // keeps its layout text.
            if (!StringUtil.isEmpty(depositRecord.getRemarks())) {
                errorMsg.setText(getResources().getString(R.string.depoist_commit_errMsg) + depositRecord.getRemarks());
            }
            // Runs after the status branch, since that branch decides the error view's visibility.
            if (errorMsg.getVisibility() == View.VISIBLE) {
                expireLinear.setVisibility(View.GONE);
            }
        }

        // Gives the header a fixed height of 150 dp converted to pixels, whether or not a record
        // was found.
        LinearLayout.LayoutParams relayParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtil.dip2px(this, 150));
        vehicleHead.setLayoutParams(relayParams);
    }


}
