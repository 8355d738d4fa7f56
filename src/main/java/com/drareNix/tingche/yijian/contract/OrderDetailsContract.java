package com.drareNix.tingche.yijian.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

/**
 * View and presenter pair for showing one order and deleting it; both calls take hyid and id.
 */
public interface OrderDetailsContract {

    interface View extends BaseView {

        void showDetail(RecoCenterModel orderBean);

        void showDel(String s);
    }

    interface Presenter extends BasePresenter<View> {

        void startDetail(String hyid,String id);

        void startDel(String hyid, String id);
    }
}
