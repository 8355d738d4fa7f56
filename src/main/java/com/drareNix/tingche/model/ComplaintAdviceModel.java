/*
 * Declares load overloads for the complaint and advice page; every result arrives through an
 * OnLoadListener callback.
 */
package com.drareNix.tingche.model;

import android.util.Pair;

import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**投诉建议*/
public interface ComplaintAdviceModel {
    /**
     * Yards are requested by city and area, and come back as a YardBean list.
     */
    void load(OnLoadListener<List<YardBean>> complaintAdvice, String city, String area);
    void load(OnLoadListener<String> complaintAdvice, String url, HashMap<String, String> params);
    void load(OnLoadListener<String> complaintAdvice, Pair<String, File>[] objects);
}
