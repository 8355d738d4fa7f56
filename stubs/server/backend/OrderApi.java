/*
 * Routes the order-history, rating, complaint, appeal, space-report and invoice endpoints to
 * handlers that read users, lots and parking records from the shared State and keep their own data
 * in the OrderState part that orders() returns. Per-record flags (deleted, rating, invoiceId) sit
 * in the mark for each record id, so deleting an order only hides it, and an invoice application
 * sets invoiceId on every record it covers, which deleteInvoice resets to 0 so those records can
 * be invoiced again. New complaints, appeals, reports and invoices take their ids from
 * state.nextId() and are appended to their lists, so latestFirst gives newest first by walking
 * each list backwards.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): orders and what hangs on
 * them: the order history of a user's parking records (current orders are HomeApi's
 * queryAuthenticationOrderNow), their details and deletion, ratings, complaints with photos,
 * appeals about plates, reports of cars in spaces of a lot, the lots of a city area, and invoice
 * applications over paid orders with their content, postage and settings. Its own data is in {@link
 * OrderState}.
 */
public class OrderApi {

    /** The app's complaint reasons (ComplaintAdviceActivity), by the index it sends as type. */
    static final int COMPLAINT_TYPES = 3;

    public static void register(final BackendServer server) {
        final State state = server.state();
        server.route("/mobile/user/queryAuthenticationOrderHis", request -> orderHistory(state, request));
        server.route("/mobile/user/queryOrderHisDtails", request -> orderDetails(state, request));
        server.route("/mobile/user/deleteAuthenticationOrderHis", request -> deleteOrder(state, request));
        server.route("/mobile/user/insertEvaluateParking", request -> rate(state, request));
        server.route("/mobile/user/insertUserComplainRecord", request -> complain(state, request));
        server.route("/mobile/user/getUserComplaintList", request -> complaints(state, request));
        server.route("/mobile/user/addAppeal", request -> appeal(state, request));
        server.route("/mobile/user/getAppeal", request -> appeals(state, request));
        server.route("/mobile/ratecod/queryCnameList", request -> lotsOfArea(state, request));
        server.route("/mobile/ratecod/queryIllegalListByCkid", request -> reports(state, request));
        server.route("/mobile/ratecod/queryIllegalDetailsById", request -> reportDetails(state, request));
        server.route("/mobile/ratecod/insertIllegalCarToParking", request -> report(state, request));
        server.route("/mobile/ratecod/deleteIllegalCar", request -> deleteReport(state, request));
        server.route("/mobile/user/invoiceApplyList", request -> invoiceableOrders(state, request));
        server.route("/mobile/user/querySystemInvoiceConfig", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("values", orders(state).settings.values);
            return Reply.result(data);
        });
        server.route("/mobile/user/queryInvoiceContent", request -> {
            List<JsonObject> data = new ArrayList<JsonObject>();
            for (String content : orders(state).settings.contents) {
                JsonObject bean = new JsonObject();
                bean.addProperty("content", content);
                data.add(bean);
            }
            return Reply.result(data);
        });
        server.route("/mobile/user/queryInvoicePostage", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("payment", HomeApi.money(orders(state).settings.postage));
            return Reply.result(data);
        });
        server.route("/mobile/user/addInvoiceInfo", request -> applyForInvoice(state, request));
        server.route("/mobile/user/queryInvoiceInfo", request -> invoices(state, request));
        server.route("/mobile/user/deleteInvoiceRecord", request -> deleteInvoice(state, request));
    }

    static OrderState orders(State state) {
        return state.part(OrderState.class);
    }

    // ---- 订单 ----

    /** The user's finished parkings not deleted from the history, the latest first (RecoCenterModel). */
    private static Reply orderHistory(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        OrderState orders = orders(state);
        List<State.ParkingRecord> finished = new ArrayList<State.ParkingRecord>();
        for (State.ParkingRecord record : state.records) {
            if (user.hyid.equals(record.hyid) && !record.open() && !orders.mark(record.id).deleted) {
                finished.add(record);
            }
        }
        Collections.sort(finished, Comparator.comparingLong((State.ParkingRecord r) -> r.endTime).reversed());
        return Reply.result(request.page(finished, record -> order(state, record)));
    }

    private static Reply orderDetails(State state, Request request) {
        State.ParkingRecord record = historyRecord(state, request);
        return record == null ? Reply.fail("订单不存在") : Reply.result(order(state, record));
    }

    /** Takes the order out of the user's history; data 1 when done. */
    private static Reply deleteOrder(State state, Request request) {
        State.ParkingRecord record = historyRecord(state, request);
        if (record == null) {
            return Reply.fail("订单不存在");
        }
        orders(state).mark(record.id).deleted = true;
        return Reply.result(1);
    }

    /** The finished record "id" of the user "hyid" still in the history, or null. */
    private static State.ParkingRecord historyRecord(State state, Request request) {
        int id = request.intParam("id", -1);
        String hyid = request.param("hyid");
        for (State.ParkingRecord record : state.records) {
            if (record.id == id && record.hyid != null && record.hyid.equals(hyid) && !record.open()
                    && !orders(state).mark(id).deleted) {
                return record;
            }
        }
        return null;
    }

    /** A finished record as the app's RecoCenterModel; payStatus 1 paid, 0 unpaid (欠费). */
    private static JsonObject order(State state, State.ParkingRecord record) {
        State.Lot lot = state.lot(record.ckid);
        JsonObject order = new JsonObject();
        order.addProperty("id", record.id);
        order.addProperty("accid", record.accid);
        order.addProperty("platenumber", record.plateNumber);
        order.addProperty("payStatus", record.payStatus);
        order.addProperty("beginTime", State.format(record.beginTime));
        order.addProperty("endTime", State.format(record.endTime));
        order.addProperty("tlsc", duration(record.endTime - record.beginTime));
        order.addProperty("payment", HomeApi.money(record.payment));
        if (record.payStatus == 1) {
            order.addProperty("transdate", State.format(record.endTime));
        }
        order.addProperty("cname", lotName(state, record.ckid));
        order.addProperty("address", lot != null ? lot.xxdz : "");
        order.addProperty("ckid", record.ckid);
        return order;
    }

    /** "2小时5分钟", or "5分钟" under an hour. */
    static String duration(long millis) {
        long minutes = millis / 60000;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** The user's record with the order number accid, or null. */
    private static State.ParkingRecord userRecord(State state, String hyid, String accid) {
        for (State.ParkingRecord record : state.records) {
            if (record.accid.equals(accid) && record.hyid != null && record.hyid.equals(hyid)) {
                return record;
            }
        }
        return null;
    }

    // ---- 评价 ----

    /** Stores the user's stars (1 to 5) and remark on the order accid; a new rating replaces the old. */
    private static Reply rate(State state, Request request) {
        State.ParkingRecord record = userRecord(state, request.param("hyid"), request.param("accid", ""));
        if (record == null) {
            return Reply.fail("订单不存在");
        }
        int evaluate = request.intParam("evaluate", 0);
        if (evaluate < 1 || evaluate > 5) {
            return Reply.fail("请选择评分");
        }
        OrderState.RecordMark mark = orders(state).mark(record.id);
        mark.evaluate = evaluate;
        mark.remarks = request.param("remarks");
        return Reply.result(1);
    }

    // ---- 投诉建议 ----

    /** A complaint about the user's order accid: reason required, photos optional; data is its id. */
    private static Reply complain(State state, Request request) {
        State.ParkingRecord record = userRecord(state, request.param("hyid"), request.param("accid", ""));
        if (record == null) {
            return Reply.fail("订单不存在");
        }
        int type = request.intParam("type", -1);
        if (type < 0 || type >= COMPLAINT_TYPES) {
            return Reply.fail("请选择投诉类型");
        }
        String reason = request.param("reason", "").trim();
        if (reason.isEmpty()) {
            return Reply.fail("请输入投诉内容");
        }
        String img = request.param("img", null);
        if (img != null && unknownImage(state, img) != null) {
            return Reply.fail("图片不存在：" + unknownImage(state, img));
        }
        OrderState.Complaint complaint = new OrderState.Complaint();
        complaint.id = state.nextId();
        complaint.hyid = record.hyid;
        complaint.accid = record.accid;
        complaint.cname = lotName(state, record.ckid);
        complaint.type = type;
        complaint.reason = reason;
        complaint.img = img;
        complaint.time = System.currentTimeMillis();
        orders(state).complaints.add(complaint);
        return Reply.result(complaint.id);
    }

    /** The user's complaints, the latest first (ComplaintAdviceBean, images as URLs). */
    private static Reply complaints(State state, Request request) {
        String hyid = request.param("hyid", "");
        if (state.userByHyid(hyid) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (OrderState.Complaint complaint : latestFirst(orders(state).complaints, c -> hyid.equals(c.hyid))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("tsid", String.valueOf(complaint.id));
            bean.addProperty("cname", complaint.cname);
            bean.addProperty("time", State.format(complaint.time));
            bean.addProperty("reason", complaint.reason);
            bean.addProperty("img", imageUrls(request, complaint.img));
            bean.addProperty("replyContent", complaint.replyContent);
            data.add(bean);
        }
        return Reply.result(data);
    }

    // ---- 申诉 ----

    /** An appeal (ComplaintCommitReq JSON) about a plate, with content and photos. */
    private static Reply appeal(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String plate = request.param("plateNumber", "").trim();
        String content = request.param("content", "").trim();
        String img = request.param("img", "");
        if (plate.isEmpty()) {
            return Reply.fail("请输入车牌号");
        }
        if (content.isEmpty()) {
            return Reply.fail("请输入申诉内容");
        }
        if (img.isEmpty()) {
            return Reply.fail("请上传申诉图片");
        }
        if (unknownImage(state, img) != null) {
            return Reply.fail("图片不存在：" + unknownImage(state, img));
        }
        OrderState.Appeal appeal = new OrderState.Appeal();
        appeal.id = state.nextId();
        appeal.hyid = user.hyid;
        appeal.plateNumber = plate;
        appeal.content = content;
        appeal.img = img;
        appeal.time = System.currentTimeMillis();
        orders(state).appeals.add(appeal);
        return Reply.result(appeal.id);
    }

    /** One page of the user's appeals (JSON {hyid, pageNo, pageSize}), the latest first (ComplaintBean). */
    private static Reply appeals(State state, Request request) {
        String hyid = request.param("hyid", "");
        if (state.userByHyid(hyid) == null) {
            return Reply.fail("用户不存在");
        }
        List<OrderState.Appeal> mine = latestFirst(orders(state).appeals, appeal -> hyid.equals(appeal.hyid));
        return Reply.result(request.page(mine, appeal -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("plate_number", appeal.plateNumber);
            bean.addProperty("status", appeal.status);
            bean.addProperty("createtime", State.format(appeal.time));
            bean.addProperty("img", imageUrls(request, appeal.img));
            bean.addProperty("content", appeal.content);
            bean.addProperty("reason", appeal.reason);
            return bean;
        }));
    }

    // ---- 车位上报 ----

    /** The lots of a city and district (either may be left out), as the app's YardBean. */
    private static Reply lotsOfArea(State state, Request request) {
        String city = request.param("city", null);
        String area = request.param("area", null);
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (State.Lot lot : state.lots) {
            if ((city == null || city.equals(lot.city)) && (area == null || area.equals(lot.area))) {
                JsonObject yard = new JsonObject();
                yard.addProperty("cname", lot.cname);
                yard.addProperty("ckid", lot.ckid);
                yard.addProperty("xxdz", lot.xxdz);
                data.add(yard);
            }
        }
        return Reply.result(data);
    }

    /**
     * A report of a car in space code of lot ckid: data is its id, or -1 when that space was
     * already reported (and the report not deleted).
     */
    private static Reply report(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        State.Lot lot = state.lot(request.param("ckid", ""));
        if (lot == null) {
            return Reply.fail("请选择停车场");
        }
        String code = request.param("code", "").trim();
        if (!lot.codes().contains(code)) {
            return Reply.fail(lot.cname + "没有" + code + "号车位");
        }
        String plate = request.param("plateNumber", "").trim();
        if (plate.isEmpty()) {
            return Reply.fail("请输入车牌号");
        }
        String img = request.param("img", null);
        if (img != null && unknownImage(state, img) != null) {
            return Reply.fail("图片不存在：" + unknownImage(state, img));
        }
        OrderState orders = orders(state);
        for (OrderState.Report report : orders.reports) {
            if (report.ckid.equals(lot.ckid) && report.code.equals(code)) {
                return Reply.result(-1);
            }
        }
        OrderState.Report report = new OrderState.Report();
        report.id = state.nextId();
        report.hyid = user.hyid;
        report.ckid = lot.ckid;
        report.code = code;
        report.plateNumber = plate;
        report.remark = request.param("remark");
        report.img = img;
        report.time = System.currentTimeMillis();
        orders.reports.add(report);
        return Reply.result(report.id);
    }

    /** One page of the user's reports, the latest first (ParkReportBean). */
    private static Reply reports(State state, Request request) {
        String hyid = request.param("hyid", "");
        if (state.userByHyid(hyid) == null) {
            return Reply.fail("用户不存在");
        }
        List<OrderState.Report> mine = latestFirst(orders(state).reports, report -> hyid.equals(report.hyid));
        return Reply.result(request.page(mine, report -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", report.id);
            bean.addProperty("cname", lotName(state, report.ckid));
            bean.addProperty("code", report.code);
            bean.addProperty("plateNumber", report.plateNumber);
            return bean;
        }));
    }

    /** One of the user's reports (ParkReportDetainBean): address is the lot's "city district". */
    private static Reply reportDetails(State state, Request request) {
        OrderState.Report report = userReport(state, request);
        if (report == null) {
            return Reply.fail("上报记录不存在");
        }
        State.Lot lot = state.lot(report.ckid);
        JsonObject bean = new JsonObject();
        bean.addProperty("cname", lotName(state, report.ckid));
        bean.addProperty("address", lot != null ? lot.city + " " + lot.area : "");
        bean.addProperty("code", report.code);
        bean.addProperty("plateNumber", report.plateNumber);
        bean.addProperty("remark", report.remark);
        bean.addProperty("img", imageUrls(request, report.img));
        return Reply.result(bean);
    }

    private static Reply deleteReport(State state, Request request) {
        OrderState.Report report = userReport(state, request);
        if (report == null) {
            return Reply.fail("上报记录不存在");
        }
        orders(state).reports.remove(report);
        return Reply.result(1);
    }

    /** The report "id" of the user "hyid", or null. */
    private static OrderState.Report userReport(State state, Request request) {
        int id = request.intParam("id", -1);
        String hyid = request.param("hyid");
        for (OrderState.Report report : orders(state).reports) {
            if (report.id == id && report.hyid.equals(hyid)) {
                return report;
            }
        }
        return null;
    }

    private static String lotName(State state, String ckid) {
        State.Lot lot = state.lot(ckid);
        return lot != null ? lot.cname : ckid;
    }

    // ---- 发票 ----

    /** One page of the user's paid orders not on an invoice, the latest first (RecordBean). */
    private static Reply invoiceableOrders(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<State.ParkingRecord> paid = new ArrayList<State.ParkingRecord>();
        for (State.ParkingRecord record : state.records) {
            if (user.hyid.equals(record.hyid) && invoiceable(state, record)) {
                paid.add(record);
            }
        }
        Collections.sort(paid, Comparator.comparingLong((State.ParkingRecord r) -> r.endTime).reversed());
        return Reply.result(request.page(paid, record -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", String.valueOf(record.id));
            bean.addProperty("accid", record.accid);
            bean.addProperty("payment", HomeApi.money(record.payment));
            bean.addProperty("cname", lotName(state, record.ckid));
            bean.addProperty("platenumber", record.plateNumber);
            bean.addProperty("time", State.format(record.beginTime));
            return bean;
        }));
    }

    /** A paid, finished parking with a fee that is on no invoice. */
    private static boolean invoiceable(State state, State.ParkingRecord record) {
        return !record.open() && record.payStatus == 1 && record.payment > 0
                && orders(state).mark(record.id).invoiceId == 0;
    }

    /**
     * An invoice application over the user's orders "id" (record ids, comma-separated): company
     * (invoiceType 0) with title and tax number, or personal (1) with a name; electronic (type 0)
     * to an e-mail, or paper (1) by post to an addressee, paying the postage. The amount is the
     * orders' fees and must be the payment the app shows. data is the new application's id.
     */
    private static Reply applyForInvoice(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        OrderState orders = orders(state);
        if (!"0".equals(orders.settings.values)) {
            return Reply.fail("暂不能开具发票");
        }
        List<State.ParkingRecord> records = new ArrayList<State.ParkingRecord>();
        double amount = 0;
        for (String id : request.param("id", "").split(",")) {
            State.ParkingRecord record = null;
            for (State.ParkingRecord r : state.records) {
                if (String.valueOf(r.id).equals(id.trim()) && user.hyid.equals(r.hyid) && !records.contains(r)) {
                    record = r;
                }
            }
            if (record == null || !invoiceable(state, record)) {
                return Reply.fail("订单" + id + "不能开票");
            }
            records.add(record);
            amount += record.payment;
        }
        if (Math.abs(amount - request.doubleParam("payment", -1)) >= 0.005) {
            return Reply.fail("开票金额与订单金额不符");
        }
        String invoiceType = request.param("invoiceType", "");
        String title = request.param("title", "").trim();
        String dutyparagraph = request.param("dutyparagraph", "").trim();
        if (!"0".equals(invoiceType) && !"1".equals(invoiceType)) {
            return Reply.fail("请选择抬头类型");
        }
        if (title.isEmpty()) {
            return Reply.fail("0".equals(invoiceType) ? "请输入发票抬头" : "请输入姓名");
        }
        if ("0".equals(invoiceType) && dutyparagraph.isEmpty()) {
            return Reply.fail("请输入纳税人识别号");
        }
        String content = request.param("content", "");
        if (!orders.settings.contents.contains(content)) {
            return Reply.fail("发票内容不正确");
        }
        String type = request.param("type", "");
        if ("0".equals(type)) {
            if (request.param("email", "").trim().isEmpty()) {
                return Reply.fail("请输入电子邮箱");
            }
        } else if ("1".equals(type)) {
            if (request.param("addressee", "").trim().isEmpty() || request.param("phonenumber", "").trim().isEmpty()
                    || request.param("contactaddress", "").trim().isEmpty()) {
                return Reply.fail("请填写收件人、联系电话和邮寄地址");
            }
        } else {
            return Reply.fail("请选择开具类型");
        }
        OrderState.Invoice invoice = new OrderState.Invoice();
        invoice.id = state.nextId();
        invoice.hyid = user.hyid;
        invoice.invoiceType = invoiceType;
        invoice.title = title;
        invoice.dutyparagraph = dutyparagraph;
        invoice.bank = request.param("bank");
        invoice.bankaccount = request.param("bankaccount");
        invoice.content = content;
        invoice.amount = amount;
        invoice.type = type;
        invoice.postage = "1".equals(type) ? orders.settings.postage : 0;
        invoice.email = request.param("email");
        invoice.phone = request.param("phone");
        invoice.site = request.param("site");
        invoice.addressee = request.param("addressee");
        invoice.phonenumber = request.param("phonenumber");
        invoice.contactaddress = request.param("contactaddress");
        invoice.applytime = System.currentTimeMillis();
        for (State.ParkingRecord record : records) {
            invoice.recordIds.add(record.id);
            orders.mark(record.id).invoiceId = invoice.id;
        }
        orders.invoices.add(invoice);
        return Reply.result(invoice.id);
    }

    /** One page of the user's invoice applications, the latest first (the app's Invoice). */
    private static Reply invoices(State state, Request request) {
        String hyid = request.param("hyid", "");
        if (state.userByHyid(hyid) == null) {
            return Reply.fail("用户不存在");
        }
        List<OrderState.Invoice> mine = latestFirst(orders(state).invoices, invoice -> hyid.equals(invoice.hyid));
        return Reply.result(request.page(mine, OrderApi::invoice));
    }

    /** Deletes one of the user's invoice applications: its orders can be invoiced again. */
    private static Reply deleteInvoice(State state, Request request) {
        OrderState orders = orders(state);
        int id = request.intParam("id", -1);
        for (OrderState.Invoice invoice : orders.invoices) {
            if (invoice.id == id && invoice.hyid.equals(request.param("hyid"))) {
                orders.invoices.remove(invoice);
                for (int recordId : invoice.recordIds) {
                    orders.mark(recordId).invoiceId = 0;
                }
                return Reply.result(invoice(invoice));
            }
        }
        return Reply.fail("发票记录不存在");
    }

    private static JsonObject invoice(OrderState.Invoice invoice) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", String.valueOf(invoice.id));
        bean.addProperty("title", invoice.title);
        bean.addProperty("payment", HomeApi.money(invoice.amount));
        bean.addProperty("state", invoice.state);
        if (invoice.time > 0) {
            bean.addProperty("time", State.format(invoice.time));
        }
        bean.addProperty("applytime", State.format(invoice.applytime));
        return bean;
    }

    /** The items that pass keep, the latest added first. */
    private static <T> List<T> latestFirst(List<T> items, Predicate<T> keep) {
        List<T> kept = new ArrayList<T>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (keep.test(items.get(i))) {
                kept.add(items.get(i));
            }
        }
        return kept;
    }

    // ---- 图片 ----

    /** The first of the comma-separated image names that the server does not hold, or null. */
    private static String unknownImage(State state, String names) {
        for (String name : names.split(",")) {
            if (!state.images.containsKey(name.trim())) {
                return name.trim();
            }
        }
        return null;
    }

    /** Comma-separated stored image names as loadable URLs, comma-separated; null stays null. */
    private static String imageUrls(Request request, String names) {
        if (names == null || names.isEmpty()) {
            return names;
        }
        StringBuilder urls = new StringBuilder();
        for (String name : names.split(",")) {
            if (urls.length() > 0) {
                urls.append(',');
            }
            urls.append(request.url("/images/" + name.trim()));
        }
        return urls.toString();
    }
}
