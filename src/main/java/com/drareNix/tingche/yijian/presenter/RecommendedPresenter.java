/*
 * Loads order history for a list screen: startHisList requests one page for a user, and
 * startHisDetain requests a single history entry, both through CurrentOrderModelImpl. Results
 * reach the view through listeners whose onSuccess calls showHisList or showHisDetain. The call is
 * skipped when no view is attached at that moment.
 */
package com.drareNix.tingche.yijian.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;
import com.drareNix.tingche.yijian.contract.RecommendedContract;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.drareNix.tingche.yijian.model.impl.CurrentOrderModelImpl;

import java.util.List;

public class RecommendedPresenter  extends MvPresenter<RecommendedContract.View>
            implements RecommendedContract.Presenter {
    private Context mContext;
    private CurrentOrderModelImpl currentOrderModel;

    public RecommendedPresenter(Context context) {
        this.mContext = context;
        currentOrderModel = new CurrentOrderModelImpl();
    }

    @Override
    public void startHisList(String userId, String pageNo, String pageSize) {
        currentOrderModel.loadingHis(new MyOnLoadListener<List<RecoCenterModel>>(getView()) {
            @Override
            public void onSuccess(List<RecoCenterModel> model) {
                if (RecommendedPresenter.this.getView() != null) {
                    RecommendedPresenter.this.getView().showHisList(model);
                }
            }
        }, mContext, userId, pageNo, pageSize);
    }

    @Override
    public void startHisDetain(String userId, String id) {
        getView().loading();
        // The detail lookup is keyed by userId and the id of the history entry.
        currentOrderModel.loadingHisDetain(new MyOnLoadListener<RecoCenterModel>(getView()) {
            @Override
            public void onSuccess(RecoCenterModel model) {
                if (RecommendedPresenter.this.getView() != null) {
                    RecommendedPresenter.this.getView().showHisDetain(model);
                }
            }
        }, mContext, userId, id);
    }
}
