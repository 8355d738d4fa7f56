/*
 * Fetches one page of a member's complaint and advice records through ComplainAdviceRecordImpl.
 * The list goes to showComplainList, and it is dropped if the view is gone by the time the
 * callback runs.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ComplaintAdviceRecordContract;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.model.impl.ComplainAdviceRecordImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class ComplaintAdviceRecordPresenter extends MvPresenter<ComplaintAdviceRecordContract.View> implements ComplaintAdviceRecordContract.Presenter {

    private ComplainAdviceRecordImpl record;

    public ComplaintAdviceRecordPresenter() {
        record = new ComplainAdviceRecordImpl();
    }

    @Override
    public void startComplainList(String hyid, String pageNo, String pageSize) {
        record.loading(new MyOnLoadListener<List<ComplaintAdviceBean>>(mView) {
            @Override
            public void onSuccess(List<ComplaintAdviceBean> success) {
                if (ComplaintAdviceRecordPresenter.this.getView() != null) {
                    ComplaintAdviceRecordPresenter.this.getView().showComplainList(success);
                }
            }
        },hyid,pageNo,pageSize);
    }
}
