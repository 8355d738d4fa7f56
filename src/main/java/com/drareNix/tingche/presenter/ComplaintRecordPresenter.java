/*
 * Loads a paged list of a member's complaint records through ComplaintRecordImpl. The list is
 * forwarded to getComplaintRecordList after super.onSuccess, and only while mView is non-null.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ComplaintRecordContract;
import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.model.impl.ComplaintRecordImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class ComplaintRecordPresenter extends MvPresenter<ComplaintRecordContract.View> implements ComplaintRecordContract.Presenter {

    private ComplaintRecordImpl record;

    public ComplaintRecordPresenter() {
        record = new ComplaintRecordImpl();
    }


    /**
     * No loading() call precedes the request; hyid, pageNo and pageSize reach the model unchanged
     * as strings.
     */
    public void startComplaintRecordList(String hyid,String pageNo,String pageSize) {
        record.loadComplaintRecordList(new MyOnLoadListener<List<ComplaintBean>>(mView) {
            @Override
            public void onSuccess(List<ComplaintBean> success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getComplaintRecordList(success);
                }
            }
        },hyid,pageNo,pageSize);
    }

    public void startComplaintDetail(String hyid,String id) {

    }
}
