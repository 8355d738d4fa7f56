package com.drareNix.tingche.pushlibrary.okhttp;

import com.drareNix.tingche.okhttp.WebParameters_Version;

/**
 * push相关 接口链接
 */

public class PushWebParamter {

    /**
     * 会员将在多少天后到期
     */
    public static final String URL_PAYMENT_VIP_REMIND = WebParameters_Version.HTTP_HEADER + "/mobile/user/getVipEndDay";
}
