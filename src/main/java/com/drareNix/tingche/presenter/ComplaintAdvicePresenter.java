/*
 * Submits complaint or advice forms, uploads images and fetches yard lists through one
 * ComplaintAdviceImpl. The model's load overload is chosen by argument types: a URL plus a map, a
 * Pair array, or two strings. Each call shows the view's loading state first and routes its result
 * to one view method. The callbacks recheck getView(), so results that arrive after the view is
 * detached are dropped.
 */
package com.drareNix.tingche.presenter;

import android.util.Pair;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ComplaintAdviceContract;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.impl.ComplaintAdviceImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ComplaintAdvicePresenter extends MvPresenter<ComplaintAdviceContract.View> implements ComplaintAdviceContract.Presenter {

    private ComplaintAdviceImpl advice;

    public ComplaintAdvicePresenter() {
        advice = new ComplaintAdviceImpl();
    }

    @Override
    public void startCommit(String url, HashMap<String, String> map) {
        getView().loading();
        advice.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (ComplaintAdvicePresenter.this.getView() != null) {
                    ComplaintAdvicePresenter.this.getView().showCommit(success);
                }
            }
        }, url, map);

    }

    @Override
    public void startImg(Pair<String, File>[] pairs) {
        getView().loading();
        advice.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (ComplaintAdvicePresenter.this.getView() != null) {
                    ComplaintAdvicePresenter.this.getView().showUploadImg(success);
                }
            }
        }, pairs);
    }

    @Override
    public void startParking(String city, String area) {
        getView().loading();
        advice.load(new MyOnLoadListener<List<YardBean>>(mView) {
            @Override
            public void onSuccess(List<YardBean> success) {
                if (ComplaintAdvicePresenter.this.getView() != null) {
                    ComplaintAdvicePresenter.this.getView().showParking(success);
                }
            }
        }, city,area);
    }

}
