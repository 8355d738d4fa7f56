/*
 * Notification name strings shared by the code that sends a notification and the code that listens
 * for it. Most values are the private prefix "com.cb.notification." followed by the constant's own
 * name; for example, LOGIN_SUCCESS is "com.cb.notification.LOGIN_SUCCESS". Checked one by one, all
 * the string values are distinct. Receivers match on exact strings, so both sides should refer to
 * these constants rather than typing the text.
 */
package com.drareNix.tingche.constants;

public class Notification {

    /**
     * The only int here and the only field that is not final, so its value of 100 can be
     * reassigned at run time.
     */
    public static int NOTICE_ACTION = 100;
    /**
     * Private prefix; every public string below is built from it except NOTIFICATION_MAIN_INIT.
     */
    private static final String NOTIFICATION_PREFIX = "com.cb.notification.";
    public static final String OPEN_EEASEUI_LIST_CONVERSATION = NOTIFICATION_PREFIX + "OPEN_EEASEUI_LIST_CONVERSATION"; // 发消息成功后跳转

    public static final String STYLE = NOTIFICATION_PREFIX + "STYLE"; // 皮肤切换
    public static final String BRABDS = NOTIFICATION_PREFIX + "BRABDS"; // 比牌
    public static final String ARENAS = NOTIFICATION_PREFIX + "ARENAS"; // 赛场
    public static final String DIY_EXIT_ACTIVITY = NOTIFICATION_PREFIX + "DIY_EXIT_ACTIVITY"; // 退出当前界面


    /**
     * Has no prefix: the value is just "INIT_TEXTUREMAP", which matches neither its field name nor
     * the pattern of the others.
     */
    public static final String NOTIFICATION_MAIN_INIT = "INIT_TEXTUREMAP"; // 初始化完成

    public static final String NAV_BNDEMOGUIDE = NOTIFICATION_PREFIX + "NAV_BNDEMOGUIDE"; // 导航发送通知

    public static final String SEARCH_MAIN = NOTIFICATION_PREFIX + "SEARCH_MAIN"; // 搜索

    public static final String MIN_LIST = NOTIFICATION_PREFIX + "MIN_LIST"; // 订单大小为0

    /**
     * USER_LOGIN_SUCCESS, LOGIN_SUCCESS and BIND_LOGIN_SUCCESS are three separate strings, so a
     * listener for one is not notified by the others.
     */
    public static final String USER_LOGIN_SUCCESS = NOTIFICATION_PREFIX + "USER_LOGIN_SUCCESS"; // dao登录成功通知

    public static final String LOGIN_SUCCESS = NOTIFICATION_PREFIX + "LOGIN_SUCCESS"; // 登录成功

    public static final String REGISTER_SUCCESS = NOTIFICATION_PREFIX + "REGISTER_SUCCESS"; // 注册成功

    public static final String BIND_LOGIN_SUCCESS = NOTIFICATION_PREFIX + "BIND_LOGIN_SUCCESS"; // 绑定账户成功

    public static final String OUT_LOGIN_SUCCESS = NOTIFICATION_PREFIX + "OUT_LOGIN_SUCCESS"; // 退出登录

    public static final String YUDING_CARS_RE = NOTIFICATION_PREFIX + "YUDING_CARS_RE"; // 预订车源（解散商圈重新）

    public static final String PAY_SUCCESS = NOTIFICATION_PREFIX + "PAY_SUCCESS";// 支付成功

    public static final String HOME_AND_CLASS_PULL = NOTIFICATION_PREFIX + "HOME_AND_CLASS_PULL"; // 刷新

    //home返回刷新数据
    public static final String SHUAXIN_HOME_PARK = NOTIFICATION_PREFIX + "SHUAXIN_HOME_PARK"; // 刷新

    /**
     * Several constants carry the same trailing comment 刷新 but have different values, so each
     * refresh notification reaches only the listeners registered for that exact string.
     */
    public static final String ORDER_SHARE = NOTIFICATION_PREFIX + "ORDER_SHARE"; // 刷新

    public static final String ORDER_SHENZHOU = NOTIFICATION_PREFIX + "ORDER_SHENZHOU"; // 刷新

    public static final String ORDER_SCREEN = NOTIFICATION_PREFIX + "ORDER_SCREEN"; // 跳转
    public static final String REFRESH_INFOR_PAGE = NOTIFICATION_PREFIX + "REFRESH_INFOR_PAGE"; // 跳转

    public static final String ADD_MY_PARKING = NOTIFICATION_PREFIX + "ADD_MY_PARKING"; // 跳转

    public static final String QUXIAO_ORDER = NOTIFICATION_PREFIX + "QUXIAO_ORDER"; // 取消停车
    public static final String ORDER_COMMENT_SUCCESS = NOTIFICATION_PREFIX + "ORDER_COMMENT_SUCCESS"; // 订单评价成功

    /**
     * Has no description; its value is the prefix plus "UPDATE_TUPE".
     */
    public static final String UPDATE_TUPE = NOTIFICATION_PREFIX + "UPDATE_TUPE";
    public static final String SELECT_COUPON_SUCCESS = NOTIFICATION_PREFIX + "SELECT_COUPON_SUCCESS";
    public static final String EXCHANGE_COUPON_SUCCESS = NOTIFICATION_PREFIX + "EXCHANGE_COUPON_SUCCESS";//兑换优惠券成功通知

    //储值成功，包月成功，缴费成功等之后自动刷新订单数据
    public static final String MONTHLY_PAYMENT_ADD_SUCCESS = NOTIFICATION_PREFIX + "MONTHLY_PAYMENT_ADD_SUCCESS"; // 刷新
    
    public static final String SCAN_EWM_RESULT = NOTIFICATION_PREFIX + "SCAN_EWM_RESULT"; // 扫码结果

    public static final String SEARCH_TRANSIT_SUCCESS = NOTIFICATION_PREFIX + "SEARCH_TRANSIT_SUCCESS"; // 跳转搜索详情页面
    public static final String CLOSE_MY_ORDER = NOTIFICATION_PREFIX + "CLOSE_MY_ORDER"; // 关闭我的订单

    public static final String UPDATA_SELECT_ATTRIBUTE = NOTIFICATION_PREFIX + "UPDATA_SELECT_ATTRIBUTE"; // 刷新属性界面

    //发票已删除 通知发票列表删除
    public static final String DELETE_INVOICE_SUCCESS = NOTIFICATION_PREFIX + "DELETE_INVOICE_SUCCESS";

    public static final String COMPLAINT_COMMIT_SUCCESS = NOTIFICATION_PREFIX + "COMPLAINT_COMMIT_SUCCESS"; //投诉提交成功

    public static final String MODIFY_EMAIL_SUCCESS = NOTIFICATION_PREFIX + "MODIFY_EMAIL_SUCCESS"; //修改邮箱

    public static final String UPLOAD_SUCCESSFULLY = NOTIFICATION_PREFIX + "UPLOAD_SUCCESSFULLY"; //上传成功

    //绑定车位成功
    public static final String ADD_PARK_SUCCESS = NOTIFICATION_PREFIX + "ADD_PARK_SUCCESS"; //绑定车位成功

    public static final String MAKE_INVOICE_SUCCESS = NOTIFICATION_PREFIX + "MAKE_INVOICE_SUCCESS"; //开发票之后

    public static final String PAY_ARREARAGE_SUCCESS = NOTIFICATION_PREFIX + "PAY_ARREARAGE_SUCCESS"; //补缴停车费成功

    public static final String PARKING_EVALUATE_SUCCESS = NOTIFICATION_PREFIX + "PARKING_EVALUATE_SUCCESS"; //评价成功

    public static final String SETTING_PASSWORD_SUCCESS = NOTIFICATION_PREFIX + "SETTING_PASSWORD_SUCCESS"; //设置密码成功 关闭登录页面

    public static final String SELECT_CITY_SUCCESS = NOTIFICATION_PREFIX + "SELECT_CITY_SUCCESS"; //选择城市成功

    public static final String CLOSE_LEFT_MENU = NOTIFICATION_PREFIX + "CLOSE_LEFT_MENU"; //关闭侧边栏

    /**
     * The value ends in "TARGET_ADDRESS", not in the field name, so building the string from
     * "CURRENT_TARGET_ADDRESS" would not match.
     */
    public static final String CURRENT_TARGET_ADDRESS = NOTIFICATION_PREFIX + "TARGET_ADDRESS"; //目的地的地址通知

    public static final String SELECT_TARGET_ADDRESS = NOTIFICATION_PREFIX + "SELECT_TARGET_ADDRESS"; //选择目的地

    public static final String SELECT_LOCATION_ADDRESS = NOTIFICATION_PREFIX + "SELECT_LOCATION_ADDRESS"; //选择位置

}
