/*
 * Shows the details of one parking order. initViews reads the ParkdetailsBean that was handed over
 * through IntentObjectPool under the key parkdetailsBean, then writes each of its values into a
 * bound text view.
 */
package com.drareNix.tingche.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;

public class ParkOrderDetailsActivity extends BaseActivity{

    /**
     * These fields are filled by ParkOrderDetailsActivity_ViewBinding from the ids in the
     * annotations and set back to null by its unbind.
     */
    @BindView(R.id.garageName)
    TextView garageName;
    @BindView(R.id.parkNo)
    TextView parkNo;
    @BindView(R.id.releaseTime)
    TextView releaseTime;
    @BindView(R.id.parkprice)
    TextView parkprice;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userphone)
    TextView userphone;
    @BindView(R.id.licensePlate)
    TextView licensePlate;
    @BindView(R.id.leaseTime)
    TextView leaseTime;
    @BindView(R.id.income)
    TextView income;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_parkorder_details);
        // 设置状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("订单详情");
        // The default is null when nothing is stored under the key, so the starting code must
        // place the bean there before opening this screen.
        ParkdetailsBean parkdetailsBean= (ParkdetailsBean)
                IntentObjectPool.getObjectExtra(getIntent(), "parkdetailsBean", null);
        garageName.setText(parkdetailsBean.getCname());
        parkNo.setText(parkdetailsBean.getParkingNumber());
        releaseTime.setText(parkdetailsBean.getIssueTime());
        parkprice.setText(parkdetailsBean.getPrice());
        username.setText(parkdetailsBean.getUsername());
        userphone.setText(parkdetailsBean.getPhonenum());
        licensePlate.setText(parkdetailsBean.getPlateNumber());
        leaseTime.setText(parkdetailsBean.getTcsc());
        // The revenue is followed by the R.string.element text; for example, a revenue of 12 shows
        // 12 with that string appended.
        income.setText(parkdetailsBean.getRevenue()+getString(R.string.element));
    }
}
