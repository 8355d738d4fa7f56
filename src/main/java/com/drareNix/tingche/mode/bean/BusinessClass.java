/*
 * Holds the category type used by the category popup; the outer class declares no fields of its
 * own.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 商家分类，分类弹窗列出其中的 BusinessClassificationsBean。
 */
public class BusinessClass {

    /**
     * 一个分类，弹窗显示其名称。
     */
    public static class BusinessClassificationsBean {

        private String categoryName;    //分类名称

        public String getCategoryName() {
            return categoryName;
        }
    }
}
