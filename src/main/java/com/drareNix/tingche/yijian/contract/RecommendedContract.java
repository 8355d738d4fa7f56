/*
 * Pairs a view with a presenter for RecoCenterModel records: startHisList fetches a page of them
 * by hyid and order type, startHisDetain fetches one record by hyid and id, and the view shows
 * each result.
 */
package com.drareNix.tingche.yijian.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import java.util.List;

public interface RecommendedContract {

    interface View extends BaseView {

        void showHisList(List<RecoCenterModel> list);

        void showHisDetain(RecoCenterModel orderBean);
    }

    interface Presenter extends BasePresenter<View> {

        void startHisList(String hyid, String page, String orderType);

        void startHisDetain(String hyid, String id);
    }
}
