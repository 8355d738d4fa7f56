/*
 * Declares the request paths for the bank card, monthly payment and withdrawal calls as string
 * constants, each beginning with /mobile/. None of them carries a host, so whatever sends a
 * request must join the path to a server base address.
 */
package com.drareNix.tingche.depositlibrary.okhttp;

/**
 * All members are compile-time constant strings, so callers compile the values in directly, and a
 * changed path needs those callers recompiled.
 */
public class WebParameters {
    public static final String BANK_CARD_LIST = "/mobile/bankcard/selectAllInfo";//银行卡列表
    public static final String UNBIND_CARD = "/mobile/bankcard/deleteBankcard";//解绑银行卡
    public static final String MONTHLY_PAYMENT_ORDER = "/mobile/vip/chargeMonth";//支付包月订单
    public static final String MONTHLY_PAYMENT_RULE = "/mobile/vip/getMonthPrice";//获取包月规则
    public static final String BANK_DEPOSIT = "/mobile/moneyback/create";//提现申请
    public static final String DEPOSIT_EXCHANGE= "/mobile/moneyback/serviceMoney";//手续费
    public static final String DEPOSIT_CHECK_ORDER= "/mobile/moneyback/checkMoney";//验证提现密码
    public static final String FIND_ORDER_MSG = "/mobile/moneyback/findOneByBackid";//查询订单信息
    public static final String BIND_CARD = "/mobile/bankcard/addBankcard";//绑定银行卡
    public static final String FIND_BANK_NAME = "/mobile/bankcard/getBankInfo";//识别银行卡
    public static final String CURRENT_PAYMENT_RECORD = "/mobile/vip/getMonthList";//包月缴费记录
    public static final String CURRENT_PAYMENT_DELETE = "/mobile/vip/deleteMonth";//删除包月缴费记录
}
