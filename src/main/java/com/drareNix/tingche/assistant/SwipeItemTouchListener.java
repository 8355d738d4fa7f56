package com.drareNix.tingche.assistant;

import com.drareNix.tingche.mode.bean.ParkReportBean;

/**
 * <p>描述：侧滑listener:语法糖 增减switch</p>
 */
public interface SwipeItemTouchListener {
    /**
     * item点击
     *
     * @param data
     */
    void onItemClick(ParkReportBean data);

    /**
     * 侧滑左侧按钮
     *
     * @param data item对应数据
     */
    void onLeftMenuClick(String data);

    /**
     * 侧滑右侧按钮
     *
     * @param data item对应数据
     */
    void onRightMenuClick(String data);

}
