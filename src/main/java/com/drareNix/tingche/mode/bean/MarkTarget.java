package com.drareNix.tingche.mode.bean;

/**
 * 搜索页选中的目标点，poiItem 为输入提示 Tip 的 JSON，由导航页解析。
 */
public class MarkTarget {

    private String poiItem;     //目标点 JSON

    public String getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(String poiItem) {
        this.poiItem = poiItem;
    }
}
