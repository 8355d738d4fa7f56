package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface ComplaintRecordView {

    /**
     * pageNo and pageSize are both passed as Strings, not numbers.
     */
    void loadComplaintRecordList(OnLoadListener<List<ComplaintBean>> callBack, String hyid, String pageNo,String pageSize);
    void loadComplaintDetail(OnLoadListener<ComplaintBean> callBack, String complaintId);
}
