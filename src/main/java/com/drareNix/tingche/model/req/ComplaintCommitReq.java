/*
 * Holds the plate number, image and complaint text of one appeal. The constructor sets all three
 * once, and none has a getter or setter.
 */
package com.drareNix.tingche.model.req;

import com.drareNix.tingche.common.BaseReq;

/**
 * 提交申诉(/mobile/user/addAppeal)的请求体，由 Gson 整体转成 JSON，hyid 等公共字段来自 BaseReq。
 */
public class ComplaintCommitReq extends BaseReq {

    private String plateNumber;     //车牌号
    private String img;             //图片
    private String content;         //申诉内容

    public ComplaintCommitReq(String plateNumber, String img, String content) {
        this.plateNumber = plateNumber;
        this.img = img;
        this.content = content;
    }
}
