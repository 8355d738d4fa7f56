/*
 * Contract whose Presenter commits user fields, uploads vehicle images for a userId and commits
 * vehicle fields. The View gets two boolean results and one String upload result.
 */
package com.drareNix.tingche.contract;

import android.util.Pair;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

import java.io.File;
import java.util.HashMap;

public interface UserPerfectInformationConstract {
    interface Presenter extends BasePresenter<View> {
        void startCommitUserMsg(String url,HashMap<String,String> params);

        /**
         * The userId comes first, then the name-File pairs.
         */
        void startUploadVehicleImages(String userId,Pair<String, File>[] files);

        /**
         * Vehicle fields travel as a single String, unlike the HashMap used by startCommitUserMsg.
         */
        void startCommitVehicleMsg(String params);
    }

    interface View extends BaseView {
        void commitPersonMsgResult(boolean isResult);

        void uploadVehicleImageResult(String result);

        void commitVehicleMsgResult(boolean isResult);
    }
}
