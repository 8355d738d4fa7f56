/*
 * Shows one parking order passed in by the caller and lets the user delete it, rate it or file a
 * complaint. onCreateMainView creates and attaches OrderDetailsPresenter before initView runs.
 * initView reads the order from the "centerModel" extra, adds a delete action to the navigation
 * bar and fills the text fields. Confirming the delete dialog calls startDel; showDel then closes
 * the progress dialog, broadcasts a PureMVC notification and finishes. The evaluate and complaint
 * buttons forward the same order to other routes in a Bundle.
 */
package com.drareNix.tingche.yijian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.yijian.R;
import com.drareNix.tingche.yijian.contract.OrderDetailsContract;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.drareNix.tingche.yijian.presenter.OrderDetailsPresenter;

import org.puremvc.java.patterns.facade.Facade;

/**
 * Function: 订单详情  activity
 */
@Route(path = "/otherlibrary/OrderDetailsActivity", extras = 32)
public class OrderDetailsActivity extends BaseMvpActivity<OrderDetailsPresenter> implements OrderDetailsContract.View{
    @BindView(R.id.longParking)
    TextView longParking;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.orderState)
    TextView orderState;
    @BindView(R.id.garageName)
    TextView garageName;
    @BindView(R.id.garageAddress)
    TextView garageAddress;
    @BindView(R.id.carNo)
    TextView carNo;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.btn_complaint)
    LinearLayout btnComplaint;
    @BindView(R.id.btn_evaluate)
    LinearLayout btnEvaluate;

    private RecoCenterModel orderCenter;
    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_orderdetails);
        StatusBarUtil.setColor(OrderDetailsActivity.this, getResources().getColor(R.color.app_themecolor));
        // The presenter must be attached before initView, because the delete listener registered
        // there calls mPresenter.
        mPresenter = new OrderDetailsPresenter(this);
        mPresenter.attachView(this);
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.order_detain_title));
        initView();
    }

    public void initView(){
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // initData reads orderCenter, so callers must supply the parcelable under
            // "centerModel".
            if (bundle != null && bundle.containsKey("centerModel")) {
                orderCenter = bundle.getParcelable("centerModel");
            }
        }
        navigationBar.addRightTextView(getResources().getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener, on the "否" button, does nothing. Only the second listener,
                // on "是", sends the delete request, using the current user id and the order id
                // converted to a string.
                showAlertDialog("确定取消订单？", "否", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.startDel(NMApplicationContext.getInstance().getCurrentUserId(),
                                String.valueOf(orderCenter.getId()));
                    }
                });
            }
        });
        initData();
    }

    public void initData(){
        orderNo.setText(orderCenter.getAccid());
        // A payStatus of 1 is shown as complete, and both 0 and -1 are shown as arrears. Any other
        // value leaves orderState unchanged.
        if(orderCenter.getPayStatus() == 0){
            orderState.setText("欠费");
        }else if(1 == orderCenter.getPayStatus()){
            orderState.setText("完成");
        }else if(-1 == orderCenter.getPayStatus()){
            orderState.setText("欠费");
        }
        garageName.setText(orderCenter.getCname());
        garageAddress.setText(orderCenter.getAddress());
        carNo.setText(orderCenter.getPlatenumber());
        // The payment is shown with the currency unit appended; for example, 12.5 becomes "12.5元".
        price.setText(orderCenter.getPayment() + "元");
        startTime.setText(orderCenter.getBeginTime());
        endTime.setText(orderCenter.getEndTime());
        longParking.setText(orderCenter.getTlsc());
    }

    @Override
    public void showDetail(RecoCenterModel recoCenterModel) {
        // Only the progress dialog is closed here; the displayed fields come from the passed-in
        // order, not from this result.
        closeSubmitDialog();
    }

    @Override
    public void showDel(String flag) {
        closeSubmitDialog();
        // The notification lets other PureMVC listeners react to the removal before this screen
        // finishes.
        Facade.getInstance().sendNotification("com.cb.notification.QUXIAO_ORDER");
        finish();
    }

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showError(String error) {
        // Closes the progress dialog opened by loading, then shows the message as a toast.
        closeSubmitDialog();
        showToastMessage(error);
    }

    /**
     * Both targets receive the order under the key "orderCenter", unlike the "centerModel" key
     * this screen reads.
     */
    @OnClick({R.id.evaluate_parking, R.id.complaint_parking})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.evaluate_parking) {//评价
            Bundle bundle = new Bundle();
            bundle.putParcelable("orderCenter",orderCenter);
            ARouter.getInstance().build("/app/ParkingEvaluateActivity")
                    .with(bundle).navigation();
        } else if (id == R.id.complaint_parking) {//投诉
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("orderCenter",orderCenter);
            ARouter.getInstance().build("/app/ComplaintAdviceActivity")
                    .with(bundle1).navigation();
        }
    }
}
