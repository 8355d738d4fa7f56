/*
 * Wraps the banner list returned for the home page. Carousel entries expose only getters, so this
 * class never sets their values.
 */
package com.drareNix.tingche.model.entity;

import java.util.List;

/**
 * 首页顶部轮播图(omcs 的 getBannerTitlePic)，carousels 为空前不可遍历。
 */
public class HomeTop {

    /**
     * Null until setCarousels is called. The setter stores the caller's list itself, so later
     * changes to that list show through the getter.
     */
    private List<Carousel> carousels;

    public List<Carousel> getCarousels() {
        return carousels;
    }

    public void setCarousels(List<Carousel> carousels) {
        this.carousels = carousels;
    }

    /**
     * 一张轮播图。type 为 "1" 时点击打开 url，否则按 relation_id 打开资讯详情。
     */
    public static class Carousel {

        private int banner_id;      //轮播图id，点击时上报
        private String pic;         //图片地址
        private String title;       //标题
        private String type;        //类型
        private String url;         //链接地址
        /**
         * An absent relation_id or banner_id reads as 0, since both are ints.
         */
        private int relation_id;    //关联内容id

        public int getBanner_id() {
            return banner_id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getRelation_id() {
            return relation_id;
        }
    }
}
