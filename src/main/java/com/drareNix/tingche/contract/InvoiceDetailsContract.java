/*
 * Contract for postage and invoice content requests. The outer interface itself extends BaseView,
 * besides nesting View and Presenter. Both Presenter calls take no arguments, and results arrive
 * as a String and an InvoiceContentBean list.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.InvoiceContentBean;

import java.util.List;

/**
 * 发票page页校验
 */
public interface InvoiceDetailsContract extends BaseView {

    interface View extends BaseView {
        //返回邮费
        void showInvoicePostage(String str);

        //返回发票内容
        void showInvoiceContent(List<InvoiceContentBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        //获取邮费标准
        void startInvoicePostage();

        //获取常用发票信息
        void startInvoiceContent();

    }
}
