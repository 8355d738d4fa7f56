/*
 * One Presenter request asks for a page of records by user, page number and page size. The View
 * takes the resulting ComplaintAdviceBean list.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;

import java.util.List;

/**
 * 投诉建议历史记录
 */
public interface ComplaintAdviceRecordContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * Page values are Strings, so the caller converts numbers, for example page 1 becomes "1".
         */
        void startComplainList(String userId, String pageNo, String pageSize);
        
    }

    interface View extends BaseView {

        void showComplainList(List<ComplaintAdviceBean> list);
        
    }
}
