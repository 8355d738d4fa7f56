package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface ComplaintRecordView {

    /**
     * send_time and page are both passed as Strings, not numbers.
     */
    void loadComplaintRecordList(OnLoadListener<List<ComplaintBean>> callBack, String appkey, String send_time,String page);
    void loadComplaintDetail(OnLoadListener<ComplaintBean> callBack, String complaintId);
}
