/*
 * Contract for uploading files, committing a complaint and listing vehicles. The View receives a
 * String, a boolean and a CarBean list.
 */
package com.drareNix.tingche.contract;

import android.util.Pair;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.CarBean;

import java.util.List;

public interface ComplaintCommitConstract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The Pair array is raw, so its element types go unchecked, unlike Pair<String, File>[]
         * elsewhere.
         */
        void startUpload(Pair[] files);

        void startComplaintCommit(String userId, String plateNumber, String content, String images);

        void startVehicleList(String uerID);
    }

    interface View extends BaseView {
        void getUploadResult(String result);

        void getCommitResult(boolean isResult);

        void getVehicleListResult(List<CarBean> list);
    }
}
