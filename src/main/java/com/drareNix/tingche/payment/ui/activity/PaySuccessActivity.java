/*
 * Shows the details of a paid parking order: plate, fee, parking lot, entry time, transaction time
 * and duration. onCreateMainView sets the layout, then initView finds the text views and wires the
 * right button. initData then fills the views from the OrderContentBean passed as the orderContent
 * extra. The right button opens the home screen by router path and closes this one.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.data.bean.OrderContentBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;

public class PaySuccessActivity extends BaseActivity {
    TextView plateNumber;
    TextView parkingFree;
    TextView parkingLot;
    TextView entryTime;
    TextView entranceTime;
    TextView durationTime;
    TextView btnRight;

    @Override
    protected void onCreateMainView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        ButterKnife.bind(this);
        setMainView(R.layout.activity_pay_success);
        // initView must run first, because setDetailData writes into the views that initView
        // finds.
        initView();
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras or without the orderContent key, the fields keep the text from the
        // layout.
        if (bundle != null){
            if (bundle.containsKey("orderContent")){
                OrderContentBean orderContentBean = bundle.getParcelable("orderContent");
                setDetailData(orderContentBean);
            }
        }
    }

    private void setDetailData(OrderContentBean orderInfo) {
        plateNumber.setText(StringUtil.getContent(orderInfo.getPlateNumber()));
        parkingFree.setText(StringUtil.getContent(orderInfo.getPayment()));
        parkingLot.setText(StringUtil.getContent(orderInfo.getParkingName()));
        entryTime.setText(StringUtil.getContent(orderInfo.getEntryTime()));
        // The entranceTime view shows the order's transdate value.
        entranceTime.setText(StringUtil.getContent(orderInfo.getTransdate()));
        durationTime.setText(StringUtil.getContent(orderInfo.getDuration()));
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.pay_success));

        plateNumber = (TextView)findViewById(R.id.plate_number);
        parkingFree = (TextView)findViewById(R.id.parking_free);
        parkingLot = (TextView)findViewById(R.id.parking_lot);
        entryTime = (TextView)findViewById(R.id.parking_entry_time);
        entranceTime = (TextView)findViewById(R.id.parking_entrance_time);
        durationTime = (TextView)findViewById(R.id.parking_duration_time);
        btnRight = (TextView)findViewById(R.id.btn_right);
        plateNumber = (TextView)findViewById(R.id.plate_number);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.getInstance().startNavigation("/app/HomeActivity");
                // finish takes this screen out of the back stack after home is opened.
                finish();
            }
        });

    }


}
