package com.drareNix.tingche.model.req;

import com.drareNix.tingche.common.BaseReq;

/**
 * 修改邮箱(/mobile/user/updateUser)的请求体，由 Gson 整体转成 JSON，hyid 等公共字段来自 BaseReq。
 */
public class ModifyEmailReq extends BaseReq {

    private String email;   //新邮箱

    public ModifyEmailReq(String email) {
        this.email = email;
    }
}
