/*
 * Contract whose Presenter asks for a paged record list or a single record by complainId. The View
 * receives a ComplaintBean list or one ComplaintBean.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.ComplaintBean;

import java.util.List;

public interface ComplaintRecordContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * nextPageNo and numPerPage are Strings, for example "2" and "10".
         */
        void startComplaintRecordList(String userId, String nextPageNo, String numPerPage);

        void startComplaintDetail(String userId, String complainId);
    }

    interface View extends BaseView {
        void getComplaintRecordList(List<ComplaintBean> list);

        void getomplaintDetail(ComplaintBean complaintBean);
    }
}
