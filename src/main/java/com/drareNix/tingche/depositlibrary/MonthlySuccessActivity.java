/*
 * Shows the confirmation screen after a monthly card is opened, filling four labels from string
 * extras passed in the launching intent. onCreateMainView sets the layout, status bar colour and
 * title, then calls initData to copy the extras into the views. The commit button broadcasts a
 * PureMVC notification that a monthly payment was added, opens the payment record route and closes
 * this screen. The screen is reached through its ARouter path rather than by class name.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtil;

import org.puremvc.java.patterns.facade.Facade;

/**
 * 月卡开通成功
 *
 */
@Route(path = "/depositlibrary/MonthlyPaymentSuccessActivity", extras = 32)
public class MonthlySuccessActivity extends BaseActivity {

    /**
     *  开通日期
     */
    @BindView(R2.id.start_time)
    TextView startTime;

    /**
     *  开通时长
     */
    @BindView(R2.id.duration_time)
    TextView durationTime;

    /**
     *  开通费用
     */
    @BindView(R2.id.deposit_price)
    TextView depositPrice;

    /**
     *  月卡车牌号
     */
    @BindView(R2.id.plate_number)
    TextView plateNumber;

    /**
     *  月租费用
     */
    private String price;

    /**
     *  银行卡
     */
    private BankCard bankCard;

    @Override
    protected void onCreateMainView() {
        // The layout has to be set before initData runs, because initData writes into the bound
        // text views.
        setMainView(R.layout.activity_monthly_success);
        StatusBarUtil.setColor(MonthlySuccessActivity.this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.user_vip_payment));

        // Runs last so every label already exists when the extras are copied in.
        initData();
    }

    /**
     * Only the commit button is wired here, so the id check below is the single branch that acts.
     */
    @OnClick({R2.id.commit})
    public void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.commit) {
            // Sends a PureMVC notification, a global broadcast, so listeners elsewhere can
            // refresh; it goes out before the record screen opens and this one finishes.
            Facade.getInstance().sendNotification("com.cb.notification.MONTHLY_PAYMENT_ADD_SUCCESS");
            ArouterUtils.getInstance().startNavigation("/depositlibrary/MonthlyPaymentRecordActivity");
            finish();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Reads the extras keys start_time, duration, price and plateNumber, all as strings; a
        // missing key gives a null string for that label.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            startTime.setText(bundle.getString("start_time"));
            durationTime.setText(bundle.getString("duration"));
            depositPrice.setText(bundle.getString("price"));
            plateNumber.setText(bundle.getString("plateNumber"));
        }
    }

}
