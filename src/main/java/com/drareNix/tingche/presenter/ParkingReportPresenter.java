/*
 * Lists a member's parking reports page by page and runs a second request on one report, both
 * through ParkingReportImpl. The two start overloads differ by argument count, which also selects
 * the model's load overload. Three strings fetch the ParkReportEntity page, and two strings fetch
 * the String sent to showDelReport.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ParkingReportContract;
import com.drareNix.tingche.model.entity.ParkReportEntity;
import com.drareNix.tingche.model.impl.ParkingReportImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class ParkingReportPresenter extends MvPresenter<ParkingReportContract.View> implements ParkingReportContract.Presenter {

    private ParkingReportImpl parkingReport;

    public ParkingReportPresenter() {
        parkingReport = new ParkingReportImpl();
    }

    @Override
    public void start(String hyid, String pageNo, String pageSize) {
        // Paging values are strings and are handed to the model unchanged; no loading state is
        // shown for the list.
        parkingReport.load(new MyOnLoadListener<ParkReportEntity>(getView()) {
            @Override
            public void onSuccess(ParkReportEntity success) {
                if (getView() != null) {
                    getView().showReport(success);
                }
            }
        }, hyid, pageNo, pageSize);
    }

    @Override
    public void start(String hyid, String reportId) {
        getView().loading();
        parkingReport.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().showDelReport(success);
                }
            }
        }, hyid, reportId);
    }

}
