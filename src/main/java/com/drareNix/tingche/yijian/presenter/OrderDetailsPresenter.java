/*
 * Drives the order-details screen: startDetail fetches one order and startDel deletes it, both
 * through OrderDetailsModelImpl with the user id and order id. Each method first calls the view's
 * loading hook. It then passes a listener tied to the current view, whose onSuccess delivers the
 * result to showDetail or showDel. A view must be attached before either call.
 */
package com.drareNix.tingche.yijian.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;
import com.drareNix.tingche.yijian.contract.OrderDetailsContract;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.drareNix.tingche.yijian.model.impl.OrderDetailsModelImpl;

public class OrderDetailsPresenter extends MvPresenter<OrderDetailsContract.View>
            implements OrderDetailsContract.Presenter {
    private Context mContext;
    private OrderDetailsModelImpl detailsModel;

    public OrderDetailsPresenter(Context context) {
        this.mContext = context;
        detailsModel = new OrderDetailsModelImpl();
    }


    @Override
    public void startDetail(String userId, String detailId) {
        getView().loading();
        detailsModel.loading(new MyOnLoadListener<RecoCenterModel>(getView()) {
            @Override
            public void onSuccess(RecoCenterModel model) {
                if (OrderDetailsPresenter.this.getView() != null) {
                    OrderDetailsPresenter.this.getView().showDetail(model);
                }
            }
        }, mContext, userId, detailId);
    }

    @Override
    public void startDel(String userId, String detailId) {
        getView().loading();
        // Deletion goes through loadingDel and yields a String result, which is passed unchanged
        // to showDel.
        detailsModel.loadingDel(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String model) {
                if (OrderDetailsPresenter.this.getView() != null) {
                    OrderDetailsPresenter.this.getView().showDel(model);
                }
            }
        }, mContext, userId, detailId);
    }
}
