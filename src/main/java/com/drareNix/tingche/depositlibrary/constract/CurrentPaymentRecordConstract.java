/*
 * Contract for the monthly payment record lists, which both record fragments implement. The
 * presenter loads records by user, type, cursor and row count and deletes a record by id.
 */
package com.drareNix.tingche.depositlibrary.constract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;

import java.util.List;

public interface CurrentPaymentRecordConstract {

    interface Presenter extends BasePresenter<View> {

        /**
         * 联网获取缴费记录列表
         */
        void startList(String userId,String type,String page,String row);

        /**
         * 删除缴费记录
         */
        void startDel(String userId,String recordId);
    }

    interface View extends BaseView {

        /**
         * Both fragments append the given list to what they already hold and treat any size other
         * than 10 as the last batch.
         */
        void showList(List<PaymentRecordBean> paymentRecordBeanList);

        void showDelete(String state);
    }

}
