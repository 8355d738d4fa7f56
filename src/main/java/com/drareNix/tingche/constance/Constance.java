/*
 * Route path strings for screens, each built by prefixing an activity name with a root path or a
 * module group path. Paths built on TAG start with /app, GROUP_FIRST with /depositlibrary,
 * GROUP_PAYMENT with /paymentLibrary, GROUP_OTHER with /otherlibrary, and GROUP_BASE with
 * /baseLibrary. Every field is a static final compile-time constant, so the strings are fixed when
 * the code is built. A route's full path is its prefix plus the activity segment, and callers must
 * pass these exact strings for routes to match.
 */
package com.drareNix.tingche.constance;

public final class Constance {

    /**
     * A constant boolean switch; because it is a compile-time constant, Java inlines its value
     * into the classes that read it, so changing it requires rebuilding those classes.
     */
    public static final boolean UseIInterceptor = true;
    /**
     * Root prefix for screens in the main module, for example TAG + "/MainActivity" yields
     * "/app/MainActivity".
     */
    public static final String TAG = "/app";//根目录
    //组名
    private static final String GROUP_BASE = "/baseLibrary";
    /**
     * Group prefixes form the first path segment, for example GROUP_FIRST + "/AddBankCardActivity"
     * gives "/depositlibrary/AddBankCardActivity". GROUP_BASE above is private, so it is used only
     * inside this class. One bank-list route adds an extra "/notification" segment before the
     * activity name.
     */
    public static final String GROUP_FIRST = "/depositlibrary";
    /**
     * Equals "/paymentLibrary"; two routes below write that prefix as a literal, so changing this
     * value would not change them.
     */
    public static final String GROUP_PAYMENT = "/paymentLibrary";
    public static final String GROUP_OTHER = "/otherlibrary";

    /**
     * Main screen route, resolving to "/app/MainActivity".
     */
    public static final String ACTIVITY_URL_MAIN = TAG + "/MainActivity";//主页面
    /** 登录 */
    public static final String ACTIVITY_URL_LOGIN = TAG + "/LoginPhoneActivity";//登录
    /** home page */
    public static final String ACTIVITY_URL_HOME = TAG + "/HomeActivity";//首页
    /** 搜索停车页面 */
    public static final String ACTIVITY_URL_PARKING_LIST = TAG + "/ParkingListActivity";
    /** 绑定车位页面 */
    public static final String ACTIVITY_URL_BINDPARK_DETAIN = TAG + "/BindParkActivity";
    /** 我的车辆*/
    public static final String ACTIVITY_URL_MY_VEHICLE = TAG + "/MyVehicleActivity";
    /** 停车报告*/
    public static final String ACTIVITY_URL_PARKING_REPORT = TAG + "/ParkingReportActivity";
    /** 停车报告详情*/
    public static final String ACTIVITY_URL_PARKING_REPORT_DETAIN = TAG + "/ParkingReportDetainActivity";
    /** 添加银行卡*/
    public static final String ACTIVITY_URL_ADD_CARD = GROUP_FIRST + "/AddBankCardActivity";
    /** 银行卡列表 */
    public static final String ACTIVITY_URL_BANK_LIST = GROUP_FIRST + "/BankListActivity";
    /** 银行卡列表 */
    public static final String ACTIVITY_URL_BANK_LIST_1 = GROUP_FIRST + "/notification/BankListActivity";
    /** 预存 */
    public static final String ACTIVITY_URL_DEPOSIT = GROUP_FIRST + "/DepositActivity";
    /** 预存成功 */
    public static final String ACTIVITY_URL_DEPOSIT_SUCCESS = GROUP_FIRST + "/DepositSuccessActivity";
    /** 包月 */
    public static final String ACTIVITY_URL_MONTHLY_PAYMENT = GROUP_FIRST + "/MonthlyPaymentActivity";
    /** 包月续费成功 */
    public static final String ACTIVITY_URL_MONTHLY_PAYMENT_SUCCESS = GROUP_FIRST + "/MonthlyPaymentSuccessActivity";
    /** 包月缴费记录 */
    public static final String ACTIVITY_URL_MONTHLY_PAYMENT_RECORD = GROUP_FIRST + "/MonthlyPaymentRecordActivity";
    /** web停车 */
    public static final String ACTIVITY_WEB_PARKING = TAG + "/WebParkingWitActivity";
    /** 余额明细 */
    public static final String ACTIVITY_URL_DEPOSIT_RECORD_DETAIN = GROUP_FIRST + "/DepositRecordDetainActivity";
    /** 充值缴费 */
    public static final String ACTIVITY_RECHARGE_PAYMENT = "/paymentLibrary/RechargePaymentActivity";
    /** 我的钱包 */
    public static final String ACTIVITY_URL_MY_BAGS = GROUP_PAYMENT + "/MyBagActivity";
    /** 选择优惠券 */
    public static final String ACTIVITY_URL_SELECT_COUPON = GROUP_PAYMENT + "/SelectCouponActivity";
    /** 使用优惠券（列表） */
    public static final String ACTIVITY_URL_COUPON_LIST = GROUP_PAYMENT + "/CouponActivity";
    /** 车辆详情 */
    public static final String ACTIVITY_URL_VEHICLE_DETAIL = "/paymentLibrary/VehicleDetailsActivity";
    /** 本地导航 */
    public static final String ACTIVITY_URL_AMAP_NAVI = TAG + "/AMapNaviActivity";
    /** 验证手机号码 */
    public static final String ACTIVITY_URL_VERIFICATION_PHONE_NUM = TAG + "/VerificationPhoneNumActivity";
    /** 选择照片查看 */
    public static final String ACTIVITY_URL_WATCHIMAGES = GROUP_BASE + "/WatchBigImageActivity";
    /** 分享泊位页面 */
    public static final String ACTIVITY_SHARE_PARKING = TAG + "/ShareParkingActivity";
    /** 个人信息 */
    public static final String ACTIVITY_USER_INFO = TAG + "/UserInfoActivity";
    /** 停车评价 */
    public static final String ACTIVITY_URL_PARKING_EVALUATE = TAG + "/ParkingEvaluateActivity";
    /** 车主服务 */
    public static final String ACTIVITY_CAR_OWNER = TAG + "/CarOwnerServiceActivity";
    /** 发票列表 */
    public static final String ACTIVITY_INVOICELIST = TAG + "/InvoiceListActivity";
    /** 投诉建议 */
    public static final String ACTIVITY_COMPLAINT_ADVICE_ADD = TAG + "/ComplaintAdviceActivity";
    /** 投诉建议详情 */
    public static final String ACTIVITY_COMPLAINT_ADVICE_DETAIL = TAG + "/ComplaintAdviceDetailActivity";
    /** 订单中心 */
    public static final String ACTIVITY_URL_ORDER_CENTER = GROUP_OTHER + "/OrderCenterActivity";
    /** 历史订单详细 */
    public static final String ACTIVITY_URL_ORDER_CENTER_HISTORY_DETAIN = GROUP_OTHER + "/OrderDetailsActivity";
    /** 补交停车费 */
    public static final String ACTIVITY_URL_PAYMENT_ARREARAGE = GROUP_PAYMENT + "/ArrearageOverdusActivity";
    /** 车牌认证 */
    public static final String ACTIVITY_VEHICLE_AUTH_LIST = TAG + "/VehicleAuthListActivity";
    /** 快速缴费*/
     public static final String ACTIVITY_QUICK_PAYMENT = TAG + "/QuickPaymentActivity";
    /** 绑定车牌*/
    public static final String ACTIVITY_BIND_PLATE = TAG + "/BindPlateActivity";
}
