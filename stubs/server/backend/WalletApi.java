package backend;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): the wallet's endpoints:
 * monthly passes (the month price, buying one with the wallet or through Alipay or WeChat, the
 * current and past passes, deleting one), the auto-pay switch, top-ups (ordered through PayApi's
 * payOrder, see {@link #topUpOrder}), the wallet's records (payments, top-ups, withdrawals), bank
 * cards (the bank is named by the card number's prefix, seed file banks.json) and withdrawals with
 * their fee (wallet.json).
 * <p>
 * Alipay and WeChat cannot be had: an order to be paid through them waits here until Alipay's
 * notice comes to the order string's notify_url ({@value #ALIPAY_NOTIFY}); only then is the
 * balance topped up or the pass added. Placing the order and reading the notice are PayApi's.
 */
public class WalletApi {

    static final String ALIPAY_NOTIFY = "/mobile/paymentorder/alipayNotify";

    /** wallet.json: the price of a month in yuan, the withdrawal fee in percent and its minimum in yuan. */
    public static class Rules {
        public int month_price;
        public double service_charge;
        public double min_charge;
    }

    /** banks.json: a card number prefix and the bank and card it names ("银行·卡名·卡种"). */
    public static class Bank {
        public String prefix;
        public String name;
    }

    /** 银行卡 of a user, with the app's BankCard fields. */
    public static class BankCard {
        public String hyid;
        public String bankcard;
        public String bankName;
        public String realname;
        public String accountbank;
    }

    /**
     * 提现申请：money leaves the balance for the card and the fee is taken on top of it, or out of
     * it when the balance cannot cover both. status "1" 审核中 (the app's deposit_status_N).
     */
    public static class Withdrawal {
        public int id;
        public String hyid;
        public double money;
        public double fee;
        public String bankcard;
        public String realname;
        public String accountbank;
        public long time;
        public String status = "1";
        public String remarks;
    }

    /** An order paid through Alipay or WeChat: a top-up (jylx "C") or a monthly pass ("M"). */
    public static class Order extends PayApi.SdkOrder {
        public String plateNumber;
        public String startDate;
        public int months;

        Order(String jylx, String hyid, String zffs, double amount) {
            super(jylx, hyid, zffs, amount);
        }
    }

    /** The module's own data: the rules and bank prefixes of the seed files, cards, withdrawals, orders. */
    public static class WalletState {
        public final Rules rules = State.seed("wallet.json", Rules.class);
        public final List<Bank> banks = State.seed("banks.json", new TypeToken<List<Bank>>() { }.getType());
        public final List<BankCard> cards = new ArrayList<BankCard>();
        public final List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();
        public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    }

    public static void register(final BackendServer server) {
        final State state = server.state();
        server.route("/mobile/user/queryUserZfsz", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("zfsz", String.valueOf(user.zfsz));
            return Reply.result(data);
        });
        server.route("/mobile/user/updateUserZfsz", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            String zfsz = request.param("zfsz", "");
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (!zfsz.equals("1") && !zfsz.equals("0")) {
                return Reply.fail("参数错误");
            }
            user.zfsz = Integer.parseInt(zfsz);
            return Reply.result("true");
        });
        server.route(ALIPAY_NOTIFY, request -> alipayNotice(state, request));
        server.route("/mobile/collectFees/queryConsumeRecord", request -> walletRecords(state, request, "Q"));
        server.route("/mobile/paymentorder/queryRechargeRecord", request -> walletRecords(state, request, "C"));

        server.route("/mobile/vip/getMonthPrice", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("month_price", state.part(WalletState.class).rules.month_price);
            data.addProperty("account_balance", user.balance());
            return Reply.result(data);
        });
        server.route("/mobile/vip/chargeMonth", request -> chargeMonth(state, request));
        server.route("/mobile/vip/getMonthList", request -> passes(state, request));
        server.route("/mobile/vip/deleteMonth", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            int id = request.intParam("id", -1);
            for (State.MonthlyPass pass : state.passes) {
                if (user != null && pass.id == id && user.hyid.equals(pass.hyid)) {
                    state.passes.remove(pass);
                    return Reply.result(id);
                }
            }
            return Reply.fail("记录不存在");
        });

        server.route("/mobile/bankcard/getBankInfo", request -> Reply.result(bankName(state, request.param("bankcard", ""))));
        server.route("/mobile/bankcard/selectAllInfo", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> data = new ArrayList<JsonObject>();
            for (BankCard card : state.part(WalletState.class).cards) {
                if (user.hyid.equals(card.hyid)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("bankcard", card.bankcard);
                    bean.addProperty("bankName", card.bankName);
                    bean.addProperty("realname", card.realname);
                    bean.addProperty("accountbank", card.accountbank);
                    data.add(bean);
                }
            }
            return Reply.result(data);
        });
        server.route("/mobile/bankcard/addBankcard", request -> addCard(state, request));
        server.route("/mobile/bankcard/deleteBankcard", request -> {
            BankCard card = card(state, request.param("hyid"), request.param("bankcard"));
            if (card == null) {
                return Reply.fail("银行卡不存在");
            }
            state.part(WalletState.class).cards.remove(card);
            return Reply.result(1);
        });

        server.route("/mobile/moneyback/serviceMoney", request -> {
            Rules rules = state.part(WalletState.class).rules;
            JsonObject data = new JsonObject();
            data.addProperty("service_charge", rules.service_charge);
            data.addProperty("min_charge", rules.min_charge);
            return Reply.result(data);
        });
        server.route("/mobile/moneyback/checkMoney", request -> checkWithdrawal(state, request));
        server.route("/mobile/moneyback/create", request -> withdraw(state, request));
        server.route("/mobile/moneyback/queryMoneybackList", request -> withdrawals(state, request));
    }

    /**
     * 充值下单 (jylx C): an order of payment yuan through Alipay (zffs Z) or WeChat (W), answered
     * with what the app hands to that SDK. /mobile/paymentorder/payOrder is PayApi's route, which
     * hands the top-ups here.
     */
    static Reply topUpOrder(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        BigDecimal payment = request.decimalParam("payment");
        String zffs = request.param("zffs", "");
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!"C".equals(request.param("jylx"))) {
            return Reply.fail("不支持的交易类型");
        }
        if (payment == null || payment.signum() <= 0) {
            return Reply.fail("请输入正确的充值金额");
        }
        if (!zffs.equals("Z") && !zffs.equals("W")) {
            return Reply.fail("不支持的支付方式");
        }
        Order order = new Order("C", user.hyid, zffs, payment.doubleValue());
        return Reply.result(placeOrder(state, request, order, "余额充值"));
    }

    /**
     * 包月缴费：carno from startdate for keepmonth months (1 to 24) at totalfee, which must be
     * the month price times the months. A renewal continues the plate's passes: when one of them
     * ends on or after startdate, the new pass starts the day after the last of them ends. paytype
     * Q pays from the balance at once; Z and W answer an order for the SDK and add the pass when it
     * is paid.
     */
    private static Reply chargeMonth(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        String plate = request.param("carno", "").trim();
        int months = request.intParam("keepmonth", 0);
        BigDecimal totalfee = request.decimalParam("totalfee");
        String paytype = request.param("paytype", "");
        LocalDate start;
        try {
            start = LocalDate.parse(request.param("startdate", ""));
        } catch (DateTimeParseException e) {
            return Reply.fail("开始日期有误");
        }
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (plate.isEmpty()) {
            return Reply.fail("请输入车牌号");
        }
        if (months < 1 || months > 24) {
            return Reply.fail("包月时长有误");
        }
        BigDecimal price = BigDecimal.valueOf(state.part(WalletState.class).rules.month_price).multiply(BigDecimal.valueOf(months));
        if (totalfee == null || totalfee.compareTo(price) != 0) {
            return Reply.fail("包月金额有误");
        }
        for (State.MonthlyPass pass : state.passes) {
            LocalDate end = LocalDate.parse(pass.endDate);
            if (pass.plateNumber.equals(plate) && !end.isBefore(start)) {
                start = end.plusDays(1);
            }
        }
        if (paytype.equals("Q")) {
            BigDecimal balance = user.balance();
            if (balance.compareTo(price) < 0) {
                return Reply.fail("余额不足");
            }
            user.zhye = PayApi.money(balance.subtract(price));
            State.MonthlyPass pass = addPass(state, user.hyid, plate, start, months, price.doubleValue());
            State.WalletEntry entry = state.addWalletEntry(user.hyid, "Q", "Q", price.doubleValue(), "M" + pass.id);
            entry.plateNumber = plate;
            entry.parkingName = "包月缴费";
            return Reply.result(passBean(pass));
        }
        if (!paytype.equals("Z") && !paytype.equals("W")) {
            return Reply.fail("不支持的支付方式");
        }
        Order order = new Order("M", user.hyid, paytype, price.doubleValue());
        order.plateNumber = plate;
        order.startDate = start.toString();
        order.months = months;
        return Reply.result(placeOrder(state, request, order, "包月缴费"));
    }

    /** Keeps the order until it is paid and answers what the app's SDK takes (PayApi.placeOrder). */
    private static Object placeOrder(State state, Request request, Order order, String subject) {
        return PayApi.placeOrder(state, state.part(WalletState.class).orders, order, subject, request, ALIPAY_NOTIFY);
    }

    /**
     * Alipay's notice that an order is paid (PayApi.noticedOrder): a top-up raises the balance and
     * is recorded, a monthly pass is added. A repeated notice changes nothing.
     */
    private static Reply alipayNotice(State state, Request request) {
        Order order = PayApi.noticedOrder(state.part(WalletState.class).orders, request);
        if (order == null) {
            return PayApi.noticeAnswer(false);
        }
        State.User user = state.userByHyid(order.hyid);
        if (order.tradeNo == null && user != null) {
            order.tradeNo = request.param("trade_no", order.outTradeNo);
            if (order.jylx.equals("C")) {
                user.zhye = PayApi.money(user.balance().add(BigDecimal.valueOf(order.amount)));
                state.addWalletEntry(user.hyid, "C", order.zffs, order.amount, order.tradeNo);
            } else {
                addPass(state, user.hyid, order.plateNumber, LocalDate.parse(order.startDate), order.months, order.amount);
            }
        }
        return PayApi.noticeAnswer(true);
    }

    /**
     * The user's passes as the app's PaymentRecordBean, the newest first: flag "1" those not yet
     * ended, "0" those ended before today. limit, when above 0, is the id of the last pass the
     * app has: the page goes on after it.
     */
    private static Reply passes(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        boolean current = "1".equals(request.param("flag"));
        int after = request.intParam("limit", 0);
        int size = Math.max(1, request.intParam("pageSize", 10));
        LocalDate today = LocalDate.now();
        List<State.MonthlyPass> list = new ArrayList<State.MonthlyPass>();
        for (State.MonthlyPass pass : state.passes) {
            boolean ended = LocalDate.parse(pass.endDate).isBefore(today);
            if (user.hyid.equals(pass.hyid) && ended != current && (after <= 0 || pass.id < after)) {
                list.add(pass);
            }
        }
        Collections.sort(list, Comparator.comparingInt((State.MonthlyPass p) -> p.id).reversed());
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (State.MonthlyPass pass : list.subList(0, Math.min(size, list.size()))) {
            data.add(passBean(pass));
        }
        return Reply.result(data);
    }

    /** One page of the user's wallet entries of a kind, the latest first: payments "Q" or top-ups "C". */
    private static Reply walletRecords(State state, Request request, String kind) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<State.WalletEntry> entries = new ArrayList<State.WalletEntry>();
        for (State.WalletEntry entry : state.wallet) {
            if (user.hyid.equals(entry.hyid) && kind.equals(entry.kind)) {
                entries.add(entry);
            }
        }
        Collections.sort(entries, Comparator.comparingLong((State.WalletEntry e) -> e.time).thenComparingInt(e -> e.id).reversed());
        return Reply.result(request.page(entries, entry -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", entry.id);
            bean.addProperty("transdate", State.format(entry.time));
            bean.addProperty("transid", entry.transid);
            bean.addProperty("payment", PayApi.money(entry.amount));
            bean.addProperty("zffs", entry.zffs);
            bean.addProperty("hyid", entry.hyid);
            bean.addProperty("plateNumber", entry.plateNumber);
            bean.addProperty("parkingName", entry.parkingName);
            return bean;
        }));
    }

    /** The bank named by the longest prefix in banks.json that the card number starts with, or "未知银行". */
    private static String bankName(State state, String cardNumber) {
        Bank found = null;
        for (Bank bank : state.part(WalletState.class).banks) {
            if (cardNumber.startsWith(bank.prefix) && (found == null || bank.prefix.length() > found.prefix.length())) {
                found = bank;
            }
        }
        return found == null ? "未知银行" : found.name;
    }

    /** 绑定银行卡：a card number of 16 to 19 digits that the user has not bound yet. */
    private static Reply addCard(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        String number = request.param("bankcard", "");
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (request.param("realname", "").trim().isEmpty() || request.param("accountbank", "").trim().isEmpty()
                || request.param("bankName", "").trim().isEmpty()) {
            return Reply.fail("请填写完整的银行卡信息");
        }
        if (!number.matches("\\d{16,19}")) {
            return Reply.fail("银行卡号有误");
        }
        if (card(state, user.hyid, number) != null) {
            return Reply.fail("该银行卡已绑定");
        }
        BankCard card = new BankCard();
        card.hyid = user.hyid;
        card.bankcard = number;
        card.bankName = request.param("bankName").trim();
        card.realname = request.param("realname").trim();
        card.accountbank = request.param("accountbank").trim();
        state.part(WalletState.class).cards.add(card);
        return Reply.result(1);
    }

    private static BankCard card(State state, String hyid, String number) {
        for (BankCard card : state.part(WalletState.class).cards) {
            if (card.hyid.equals(hyid) && card.bankcard.equals(number)) {
                return card;
            }
        }
        return null;
    }

    /**
     * 提现前检查 money: check 1 when the balance covers it and its fee; otherwise check 0 with the
     * largest amount that it does cover. Amounts above the balance or below the minimum fee are
     * refused.
     */
    private static Reply checkWithdrawal(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        BigDecimal money = request.decimalParam("money");
        String refused = refusal(state, user, money);
        if (refused != null) {
            return Reply.fail(refused);
        }
        BigDecimal balance = user.balance();
        BigDecimal fee = fee(state, money);
        boolean covered = money.add(fee).compareTo(balance) <= 0;
        JsonObject data = new JsonObject();
        data.addProperty("check", covered ? 1 : 0);
        data.addProperty("money", PayApi.money(covered ? money : largestWithdrawal(state, balance)));
        data.addProperty("servicecharge", fee.doubleValue());
        return Reply.result(data);
    }

    /**
     * 提现申请 of money to one of the user's cards: the balance pays money and the fee, or only
     * money when it cannot cover both (the fee then comes out of money).
     */
    private static Reply withdraw(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        BigDecimal money = request.decimalParam("money");
        String refused = refusal(state, user, money);
        if (refused != null) {
            return Reply.fail(refused);
        }
        BankCard card = card(state, user.hyid, request.param("bankcard", ""));
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        BigDecimal balance = user.balance();
        BigDecimal fee = fee(state, money);
        BigDecimal paid = money.add(fee).compareTo(balance) <= 0 ? money.add(fee) : money;
        user.zhye = PayApi.money(balance.subtract(paid));
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.id = state.nextId();
        withdrawal.hyid = user.hyid;
        withdrawal.money = money.doubleValue();
        withdrawal.fee = fee.doubleValue();
        withdrawal.bankcard = card.bankcard;
        withdrawal.realname = request.param("realname", card.realname);
        withdrawal.accountbank = request.param("accountbank", card.accountbank);
        withdrawal.time = System.currentTimeMillis();
        state.part(WalletState.class).withdrawals.add(withdrawal);
        return Reply.result(withdrawal.id);
    }

    /** Why a withdrawal of money is refused, or null. */
    private static String refusal(State state, State.User user, BigDecimal money) {
        if (user == null) {
            return "用户不存在";
        }
        if (money == null || money.signum() <= 0) {
            return "请输入正确的提现金额";
        }
        if (money.compareTo(user.balance()) > 0) {
            return "提现金额不能大于可用余额";
        }
        BigDecimal minimum = BigDecimal.valueOf(state.part(WalletState.class).rules.min_charge);
        if (money.compareTo(minimum) < 0) {
            return "提现金额不能低于" + PayApi.money(minimum) + "元";
        }
        return null;
    }

    /** The fee of a withdrawal: service_charge percent of it, at least min_charge. */
    private static BigDecimal fee(State state, BigDecimal money) {
        Rules rules = state.part(WalletState.class).rules;
        BigDecimal fee = money.multiply(BigDecimal.valueOf(rules.service_charge)).divide(BigDecimal.valueOf(100))
                .setScale(2, RoundingMode.HALF_UP);
        return fee.max(BigDecimal.valueOf(rules.min_charge).setScale(2, RoundingMode.HALF_UP));
    }

    /** The largest amount (to the fen) that the balance covers together with its fee, at least 0. */
    private static BigDecimal largestWithdrawal(State state, BigDecimal balance) {
        Rules rules = state.part(WalletState.class).rules;
        BigDecimal rate = BigDecimal.valueOf(rules.service_charge).divide(BigDecimal.valueOf(100));
        BigDecimal amount = balance.divide(BigDecimal.ONE.add(rate), 2, RoundingMode.DOWN)
                .min(balance.subtract(BigDecimal.valueOf(rules.min_charge)));
        BigDecimal fen = new BigDecimal("0.01");
        while (amount.signum() > 0 && amount.add(fee(state, amount)).compareTo(balance) > 0) {
            amount = amount.subtract(fen);
        }
        return amount.max(BigDecimal.ZERO);
    }

    /** One page of the user's withdrawals, the latest first, as the app's DepositRecordModel. */
    private static Reply withdrawals(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Withdrawal> list = new ArrayList<Withdrawal>();
        for (Withdrawal withdrawal : state.part(WalletState.class).withdrawals) {
            if (user.hyid.equals(withdrawal.hyid)) {
                list.add(withdrawal);
            }
        }
        Collections.sort(list, Comparator.comparingLong((Withdrawal w) -> w.time).thenComparingInt(w -> w.id).reversed());
        return Reply.result(request.page(list, withdrawal -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("money", PayApi.money(withdrawal.money));
            bean.addProperty("bankcard", withdrawal.bankcard);
            bean.addProperty("createTime", State.format(withdrawal.time));
            bean.addProperty("status", withdrawal.status);
            bean.addProperty("remarks", withdrawal.remarks);
            return bean;
        }));
    }

    /** A pass from start for the months: its last day is the day before the same date months later. */
    private static State.MonthlyPass addPass(State state, String hyid, String plate, LocalDate start, int months, double fee) {
        return state.addPass(hyid, plate, start.toString(), start.plusMonths(months).minusDays(1).toString(), months, fee);
    }

    /** A pass as the app's PaymentRecordBean. */
    private static JsonObject passBean(State.MonthlyPass pass) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", pass.id);
        bean.addProperty("carno", pass.plateNumber);
        bean.addProperty("startdate", pass.startDate);
        bean.addProperty("enddate", pass.endDate);
        bean.addProperty("monthnum", String.valueOf(pass.months));
        bean.addProperty("totalfee", PayApi.money(pass.fee));
        return bean;
    }
}
