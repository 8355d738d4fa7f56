package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): the payment endpoints
 * (quick pay, the arrears, coupons): the price of a car's current stay and its arrears, coupons,
 * paying a stay or the arrears from the wallet (with the pay password) or through Alipay, WeChat or
 * CCB, and the user's coupons.
 * <p>
 * A stay costs its lot's price for its length so far (State.Lot.price). Arrears are a plate's
 * earlier stays that ended unpaid. A paid stay ends (payStatus 1, payment, endTime); a wallet
 * payment lowers the balance and is written to the wallet ledger. Alipay and WeChat cannot be had:
 * an order to be paid through them waits until Alipay's notice comes to the order string's
 * notify_url ({@value #NOTIFY}). The wallet's orders (top-ups, monthly passes) go through the
 * same SDK plumbing here ({@link #placeOrder}, {@link #noticedOrder}) with their own notify_url.
 */
public class PayApi {

    static final String NOTIFY = "/mobile/paymentorder/parkingNotify";

    /**
     * An order to be paid through a payment SDK (zffs Z Alipay, W WeChat, CCB): amount yuan, its
     * out_trade_no jylx and a new id. The modules' orders (VehicleState.Order, WalletApi.Order) add
     * what is paid for.
     */
    public static class SdkOrder {
        public String outTradeNo;
        public String jylx;
        public String hyid;
        public String zffs;
        public double amount;
        /** Alipay's or WeChat's trade number, once paid. */
        public String tradeNo;

        SdkOrder(String jylx, String hyid, String zffs, double amount) {
            this.jylx = jylx;
            this.hyid = hyid;
            this.zffs = zffs;
            this.amount = amount;
        }
    }

    public static void register(final BackendServer server) {
        final State state = server.state();
        server.route("/mobile/paymentorder/CalculatedPrice", request -> price(state, request));
        server.route("/mobile/collectFees/usableCoupon", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            double payment = request.doubleParam("payment", 0);
            List<JsonObject> usable = new ArrayList<JsonObject>();
            for (VehicleState.Coupon coupon : coupons(state, user)) {
                if (coupon.usableFor(payment)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", coupon.id);
                    bean.addProperty("discount", money(coupon.money));
                    bean.addProperty("require", coupon.require);
                    bean.addProperty("getTime", coupon.hqsj);
                    bean.addProperty("overTime", coupon.yxqz);
                    usable.add(bean);
                }
            }
            return Reply.result(request.page(usable));
        });
        server.route("/mobile/user/serachCouPonListNew", request -> couponList(state, request));
        server.route("/mobile/user/isPayPwd", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (user.payPwd == null) {
                return Reply.fail("请先设置支付密码");
            }
            return Reply.result(String.valueOf(user.payPwd.equals(request.param("payPwd"))));
        });
        server.route("/mobile/collectFees/selfCharge", request -> payStay(state, request));
        server.route("/mobile/collectFees/oweThePaymentOf", request -> payArrears(state, request));
        server.route("/mobile/paymentorder/payOrder", request -> order(state, request));
        server.route(NOTIFY, request -> notice(state, request));
    }

    /**
     * JSON {plateNumber}: the plate's current stay as the app's VehicleBean with its arrears, or
     * data "false" when the car is not parked. With arrearage true: only the arrears.
     */
    private static Reply price(State state, Request request) {
        String number = request.param("plateNumber", "").trim();
        if (number.isEmpty()) {
            return Reply.fail("请输入车牌号");
        }
        JsonArray arrears = new JsonArray();
        for (State.ParkingRecord record : arrears(state, number)) {
            State.Lot lot = state.lot(record.ckid);
            JsonObject owed = new JsonObject();
            owed.addProperty("accid", record.accid);
            owed.addProperty("cname", lot.cname);
            owed.addProperty("nonPayment", money(owed(state, record)));
            owed.addProperty("beginTime", State.format(record.beginTime));
            owed.addProperty("endTime", State.format(record.endTime));
            owed.addProperty("tlsc", duration(record.endTime - record.beginTime));
            arrears.add(owed);
        }
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("platenumber", number);
        vehicle.addProperty("type", VehicleApi.pass(state, number) != null ? "V" : "T");
        vehicle.add("arrearageinfo", arrears);
        if ("true".equals(request.param("arrearage"))) {
            return Reply.result(vehicle);
        }
        State.ParkingRecord record = parked(state, number);
        if (record == null) {
            return Reply.result("false");
        }
        long now = System.currentTimeMillis();
        State.Lot lot = state.lot(record.ckid);
        vehicle.addProperty("accid", record.accid);
        vehicle.addProperty("ckid", record.ckid);
        vehicle.addProperty("code", record.code);
        vehicle.addProperty("addr", lot.cname);
        vehicle.addProperty("time", State.format(record.beginTime));
        vehicle.addProperty("endTime", State.format(now));
        vehicle.addProperty("sc", duration(now - record.beginTime));
        vehicle.addProperty("payment", money(lot.price(minutes(record.beginTime, now))));
        vehicle.addProperty("yjpayment", money(0));
        JsonObject havePaid = new JsonObject();
        havePaid.addProperty("havePaid", money(0));
        vehicle.add("havePaid", havePaid);
        return Reply.result(vehicle);
    }

    /**
     * 钱包支付 of the stay accid (payType 1): its price now, less the coupon couponId, from hyid's
     * balance. Answers the paid order as the app's OrderContentBean[].
     */
    private static Reply payStay(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        State.ParkingRecord record = record(state, request.param("accid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (record == null || !record.open()) {
            return Reply.fail("订单不存在或已支付");
        }
        long now = System.currentTimeMillis();
        BigDecimal price = BigDecimal.valueOf(state.lot(record.ckid).price(minutes(record.beginTime, now)));
        VehicleState.Coupon coupon = null;
        if (request.param("couponId") != null) {
            coupon = VehicleApi.vehicles(state).coupon(request.intParam("couponId", -1));
            if (coupon == null || !coupon.hyid.equals(user.hyid) || !coupon.usableFor(price.doubleValue())) {
                return Reply.fail("该优惠券不可用");
            }
        }
        BigDecimal amount = coupon == null ? price : price.subtract(BigDecimal.valueOf(coupon.money)).max(BigDecimal.ZERO);
        if (amount.compareTo(user.balance()) > 0) {
            return Reply.fail("余额不足，请充值");
        }
        if (coupon != null) {
            coupon.accid = record.accid;
        }
        payFromWallet(state, user, record, amount);
        record.endTime = now;
        List<JsonObject> orders = new ArrayList<JsonObject>();
        orders.add(paidOrder(state, user, record));
        return Reply.result(orders);
    }

    /** 欠费补缴 from the wallet (payStyle Q): every stay of plateNumber that ended unpaid. */
    private static Reply payArrears(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        List<State.ParkingRecord> arrears = arrears(state, request.param("plateNumber", "").trim());
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!"Q".equals(request.param("payStyle"))) {
            return Reply.fail("不支持的支付方式");
        }
        if (arrears.isEmpty()) {
            return Reply.fail("该车辆暂无欠费记录");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (State.ParkingRecord record : arrears) {
            total = total.add(BigDecimal.valueOf(owed(state, record)));
        }
        if (total.compareTo(user.balance()) > 0) {
            return Reply.fail("余额不足，请充值");
        }
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (State.ParkingRecord record : arrears) {
            payFromWallet(state, user, record, BigDecimal.valueOf(owed(state, record)));
            orders.add(paidOrder(state, user, record));
        }
        return Reply.result(orders);
    }

    /**
     * 第三方支付 (zffs Z Alipay, W WeChat, CCB): jylx Z the stay accid at its price at querytime
     * less the coupon couponId, jylx BJ the arrears of plateNumber; jylx C, a top-up, is
     * WalletApi's. Answers what the payment SDK takes: Alipay's order string, WeChat's prepay
     * fields, or CCB's order fields.
     */
    private static Reply order(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        String jylx = request.param("jylx", "");
        String zffs = request.param("zffs", "");
        if (jylx.equals("C")) {
            return WalletApi.topUpOrder(state, request);
        }
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!zffs.equals("Z") && !zffs.equals("W") && !zffs.equals("CCB")) {
            return Reply.fail("不支持的支付方式");
        }
        VehicleState.Order order = new VehicleState.Order(jylx, user.hyid, zffs);
        String subject;
        if (jylx.equals("Z")) {
            State.ParkingRecord record = record(state, request.param("accid"));
            if (record == null || !record.open()) {
                return Reply.fail("订单不存在或已支付");
            }
            long now = System.currentTimeMillis();
            long at = Math.max(record.beginTime, Math.min(now, time(request.param("querytime"), now)));
            double price = state.lot(record.ckid).price(minutes(record.beginTime, at));
            order.amount = price;
            if (request.param("couponId") != null) {
                VehicleState.Coupon coupon = VehicleApi.vehicles(state).coupon(request.intParam("couponId", -1));
                if (coupon == null || !coupon.hyid.equals(user.hyid) || !coupon.usableFor(price)) {
                    return Reply.fail("该优惠券不可用");
                }
                order.couponId = coupon.id;
                order.amount = Math.max(0, price - coupon.money);
            }
            order.recordIds.add(record.id);
            subject = "停车费 " + record.plateNumber;
        } else if (jylx.equals("BJ")) {
            String number = request.param("plateNumber", "").trim();
            for (State.ParkingRecord record : arrears(state, number)) {
                order.recordIds.add(record.id);
                order.amount += owed(state, record);
            }
            if (order.recordIds.isEmpty()) {
                return Reply.fail("该车辆暂无欠费记录");
            }
            subject = "补缴停车费 " + number;
        } else {
            return Reply.fail("不支持的交易类型");
        }
        if (order.amount <= 0) {
            return Reply.fail("无需支付");
        }
        return Reply.result(placeOrder(state, VehicleApi.vehicles(state).orders, order, subject, request, NOTIFY));
    }

    /**
     * Keeps the order among the orders waiting for their payment (its out_trade_no: jylx and a new
     * id) and answers what the app's payment SDK takes: for Alipay its order string, whose
     * notify_url (notify, a path on this server) is where Alipay tells this server the order is
     * paid; for WeChat the prepay fields {appid, partnerid, prepayid, noncestr, timestamp,
     * package}; for CCB the order fields {ORDERID, PAYMENT}.
     */
    static <T extends SdkOrder> Object placeOrder(State state, Map<String, T> orders, T order, String subject,
                                                  Request request, String notify) {
        order.outTradeNo = order.jylx + state.nextId();
        orders.put(order.outTradeNo, order);
        long now = System.currentTimeMillis();
        if (order.zffs.equals("Z")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", order.outTradeNo);
            biz.addProperty("total_amount", money(order.amount));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            return "app_id=2021000000000000&biz_content=" + encode(biz.toString()) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&notify_url=" + encode(request.url(notify))
                    + "&timestamp=" + encode(State.format(now)) + "&version=1.0";
        }
        JsonObject data = new JsonObject();
        if (order.zffs.equals("W")) {
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("noncestr", Long.toHexString(now * 31 + order.outTradeNo.hashCode()));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + order.outTradeNo);
            data.addProperty("timestamp", String.valueOf(now / 1000));
        } else {
            data.addProperty("ORDERID", order.outTradeNo);
            data.addProperty("PAYMENT", money(order.amount));
        }
        return data;
    }

    /**
     * The order among the orders that Alipay's notice (out_trade_no, trade_no, trade_status,
     * total_amount) says is paid for its amount, or null when the notice says otherwise.
     */
    static <T extends SdkOrder> T noticedOrder(Map<String, T> orders, Request request) {
        T order = orders.get(request.param("out_trade_no", ""));
        BigDecimal amount = request.decimalParam("total_amount");
        String status = request.param("trade_status", "");
        if (order == null || amount == null || amount.compareTo(new BigDecimal(money(order.amount))) != 0
                || !(status.equals("TRADE_SUCCESS") || status.equals("TRADE_FINISHED"))) {
            return null;
        }
        return order;
    }

    /** What Alipay expects from a notify_url: the plain answer "success" once the notice is taken, else "fail". */
    static Reply noticeAnswer(boolean taken) {
        return Reply.bytes("text/plain; charset=utf-8", (taken ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Alipay's notice that an order is paid: its stays are paid and end. A repeated notice changes
     * nothing.
     */
    private static Reply notice(State state, Request request) {
        VehicleState.Order order = noticedOrder(VehicleApi.vehicles(state).orders, request);
        if (order == null) {
            return noticeAnswer(false);
        }
        if (order.tradeNo == null) {
            order.tradeNo = request.param("trade_no", order.outTradeNo);
            long now = System.currentTimeMillis();
            for (int id : order.recordIds) {
                State.ParkingRecord record = recordById(state, id);
                record.payment = order.jylx.equals("Z") ? order.amount : owed(state, record);
                record.payStatus = 1;
                if (record.open()) {
                    record.endTime = now;
                }
                if (order.couponId != 0) {
                    VehicleApi.vehicles(state).coupon(order.couponId).accid = record.accid;
                }
            }
        }
        return noticeAnswer(true);
    }

    /**
     * flag "1": the user's usable coupons, with their count (couponCount) and total (sumNumber);
     * flag "0": the used and expired ones. As the app's CouponBeanEntity.
     */
    private static Reply couponList(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        boolean current = "1".equals(request.param("flag"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        BigDecimal sum = BigDecimal.ZERO;
        for (VehicleState.Coupon coupon : coupons(state, user)) {
            boolean usable = !coupon.used() && !coupon.expired();
            if (usable != current) {
                continue;
            }
            sum = sum.add(BigDecimal.valueOf(coupon.money));
            JsonObject bean = new JsonObject();
            bean.addProperty("id", String.valueOf(coupon.id));
            bean.addProperty("title", coupon.title);
            bean.addProperty("bewrite", coupon.bewrite);
            bean.addProperty("money", money(coupon.money));
            bean.addProperty("require", coupon.require);
            bean.addProperty("hqsj", coupon.hqsj);
            bean.addProperty("yxqz", coupon.yxqz);
            // 0 未使用, 1 已使用, 2 已过期
            bean.addProperty("status", coupon.used() ? "1" : usable ? "0" : "2");
            bean.addProperty("isAvailable", usable);
            bean.addProperty("accid", coupon.accid);
            list.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("list", Reply.GSON.toJsonTree(request.page(list)));
        data.addProperty("couponCount", String.valueOf(list.size()));
        data.addProperty("sumNumber", money(sum.doubleValue()));
        return Reply.result(data);
    }

    /** The user's coupons, the latest got first. */
    private static List<VehicleState.Coupon> coupons(State state, State.User user) {
        List<VehicleState.Coupon> mine = new ArrayList<VehicleState.Coupon>();
        for (VehicleState.Coupon coupon : VehicleApi.vehicles(state).coupons) {
            if (coupon.hyid.equals(user.hyid)) {
                mine.add(coupon);
            }
        }
        Collections.sort(mine, Comparator.comparing((VehicleState.Coupon c) -> c.hqsj).reversed());
        return mine;
    }

    /** The stay of the plate still going on, or null. */
    private static State.ParkingRecord parked(State state, String number) {
        for (State.ParkingRecord record : state.records) {
            if (record.open() && record.plateNumber.equals(number)) {
                return record;
            }
        }
        return null;
    }

    /** The plate's stays that ended unpaid, the oldest first. */
    private static List<State.ParkingRecord> arrears(State state, String number) {
        List<State.ParkingRecord> arrears = new ArrayList<State.ParkingRecord>();
        for (State.ParkingRecord record : state.records) {
            if (!record.open() && record.payStatus == 0 && record.plateNumber.equals(number)) {
                arrears.add(record);
            }
        }
        Collections.sort(arrears, Comparator.comparingLong((State.ParkingRecord r) -> r.beginTime));
        return arrears;
    }

    /** What an ended stay costs. */
    private static double owed(State state, State.ParkingRecord record) {
        return state.lot(record.ckid).price(minutes(record.beginTime, record.endTime));
    }

    /** Marks the stay paid by the amount from the user's wallet, and writes a payment to the ledger. */
    private static void payFromWallet(State state, State.User user, State.ParkingRecord record, BigDecimal amount) {
        record.payStatus = 1;
        record.payment = amount.doubleValue();
        if (amount.signum() == 0) {
            return;
        }
        user.zhye = money(user.balance().subtract(amount).doubleValue());
        State.WalletEntry entry = state.addWalletEntry(user.hyid, "Q", "Q", record.payment, record.accid);
        entry.plateNumber = record.plateNumber;
        entry.parkingName = state.lot(record.ckid).cname;
    }

    /** A paid stay as the app's OrderContentBean. */
    private static JsonObject paidOrder(State state, State.User user, State.ParkingRecord record) {
        JsonObject order = new JsonObject();
        order.addProperty("id", record.id);
        order.addProperty("accid", record.accid);
        order.addProperty("transdate", State.format(System.currentTimeMillis()));
        order.addProperty("payment", money(record.payment));
        order.addProperty("zffs", "Q");
        order.addProperty("plateNumber", record.plateNumber);
        order.addProperty("operator", user.phonenum);
        order.addProperty("invoicestate", "0");
        order.addProperty("setvicecharge", money(0));
        order.addProperty("entryTime", State.format(record.beginTime));
        order.addProperty("duration", duration(record.endTime - record.beginTime));
        order.addProperty("parkingName", state.lot(record.ckid).cname);
        return order;
    }

    private static State.ParkingRecord record(State state, String accid) {
        for (State.ParkingRecord record : state.records) {
            if (record.accid.equals(accid)) {
                return record;
            }
        }
        return null;
    }

    private static State.ParkingRecord recordById(State state, int id) {
        for (State.ParkingRecord record : state.records) {
            if (record.id == id) {
                return record;
            }
        }
        return null;
    }

    private static long minutes(long from, long to) {
        return Math.max(0, to - from) / 60000;
    }

    /** "2小时5分钟", or "5分钟" under an hour. */
    private static String duration(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** A time in the server's format, or def when it is missing or not one. */
    private static long time(String text, long def) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return def;
        }
    }

    /** Yuan with two decimals, as the app shows and sends them ("12.50"). */
    static String money(BigDecimal yuan) {
        return yuan.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String money(double yuan) {
        return money(BigDecimal.valueOf(yuan));
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
