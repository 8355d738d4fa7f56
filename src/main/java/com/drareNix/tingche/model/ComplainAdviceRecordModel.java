package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**------------------------------- 投诉建议记录
 */

public interface  ComplainAdviceRecordModel {
    /**获取投诉建议记录列表
     * @param complainAdvice
     * @param hyid
     * @param pageNo
     * @param pageSize
     * */
    void loading(OnLoadListener<List<ComplaintAdviceBean>> complainAdvice, String hyid, String pageNo, String pageSize);
}
