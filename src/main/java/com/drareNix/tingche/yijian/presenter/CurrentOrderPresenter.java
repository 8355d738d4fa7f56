/*
 * Connects a current-order view to CurrentOrderModelImpl. Each start method passes the model a
 * listener built on the current view, along with the context and the request arguments. The
 * listener's onSuccess forwards the result to the matching show method. A view must be attached
 * through the MvPresenter base before any start method runs, because both methods read getView()
 * when they build the listener.
 */
package com.drareNix.tingche.yijian.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;
import com.drareNix.tingche.yijian.contract.CurrentOrderContract;
import com.drareNix.tingche.yijian.model.impl.CurrentOrderModelImpl;

import java.util.List;

public class CurrentOrderPresenter  extends MvPresenter<CurrentOrderContract.View>
            implements CurrentOrderContract.Presenter {
    private Context mContext;
    private CurrentOrderModelImpl orderModelImpl;

    public CurrentOrderPresenter(Context context) {
        this.mContext = context;
        orderModelImpl = new CurrentOrderModelImpl();
    }

    @Override
    public void startOrderList(String userId, String pageNo, String orderType) {
        // getView() is checked again inside onSuccess, so a result that arrives when no view is
        // attached is dropped instead of being dereferenced.
        orderModelImpl.loading(new MyOnLoadListener<List<OrderCenterModel>>(getView()) {
            @Override
            public void onSuccess(List<OrderCenterModel> model) {
                if (CurrentOrderPresenter.this.getView() != null) {
                    CurrentOrderPresenter.this.getView().showOrderList(model);
                }
            }
        }, mContext, userId, pageNo, orderType);
    }

    @Override
    public void startPaymentDetain(String plateNumber) {
        // Unlike startOrderList, this method puts the view into its loading state before the
        // request is made.
        getView().loading();
        orderModelImpl.loading(new MyOnLoadListener<VehicleBean>(getView()) {
            @Override
            public void onSuccess(VehicleBean model) {
                if (CurrentOrderPresenter.this.getView() != null) {
                    CurrentOrderPresenter.this.getView().showPaymentDetain(model);
                }
            }
        }, mContext, plateNumber);
    }
}
