package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): OrderApi's part of the
 * backend state: per parking record its rating, whether it was deleted from the order history and
 * the invoice it is on; complaints about orders, appeals about plates, reports of cars in spaces,
 * invoice applications, and the invoice settings (seed file invoices.json).
 */
public class OrderState {

    /** What OrderApi keeps about one parking record (State.ParkingRecord), by its id. */
    public static class RecordMark {
        /** 评价星级 1 到 5，0 为未评价。 */
        public int evaluate;
        public String remarks;
        /** 用户已从历史订单中删除。 */
        public boolean deleted;
        /** 所在发票申请的 id，0 为未开票。 */
        public int invoiceId;
    }

    /** 投诉建议：about the order accid; type is the index of the app's reason list. */
    public static class Complaint {
        public int id;
        public String hyid;
        public String accid;
        public String cname;
        public int type;
        public String reason;
        /** Stored image names, comma-separated, or null. */
        public String img;
        public long time;
        public String replyContent;
    }

    /** 申诉：about a plate. status "0" 未处理, "1" 已处理; reason is the answer. */
    public static class Appeal {
        public int id;
        public String hyid;
        public String plateNumber;
        public String content;
        /** Stored image names, comma-separated. */
        public String img;
        public String status = "0";
        public String reason;
        public long time;
    }

    /** 车位上报：a car seen in space code of lot ckid. */
    public static class Report {
        public int id;
        public String hyid;
        public String ckid;
        public String code;
        public String plateNumber;
        public String remark;
        /** Stored image names, comma-separated, or null. */
        public String img;
        public long time;
    }

    /**
     * 发票申请 over the parking records recordIds. invoiceType 0 企业 / 1 个人; type 0 电子发票 /
     * 1 纸质发票（快递，另付邮费 postage）; state "0" 申请中, "1" 已开具.
     */
    public static class Invoice {
        public int id;
        public String hyid;
        public String invoiceType;
        public String title;
        public String dutyparagraph;
        public String bank;
        public String bankaccount;
        public String content;
        public double amount;
        public String type;
        public double postage;
        public String email;
        public String phone;
        public String site;
        public String addressee;
        public String phonenumber;
        public String contactaddress;
        public List<Integer> recordIds = new ArrayList<Integer>();
        public String state = "0";
        public long applytime;
        public long time;
    }

    /** The invoice settings, as in invoices.json. */
    public static class InvoiceSettings {
        public String values;
        public List<String> contents = new ArrayList<String>();
        public double postage;
    }

    public final Map<Integer, RecordMark> marks = new HashMap<Integer, RecordMark>();
    public final List<Complaint> complaints = new ArrayList<Complaint>();
    public final List<Appeal> appeals = new ArrayList<Appeal>();
    public final List<Report> reports = new ArrayList<Report>();
    public final List<Invoice> invoices = new ArrayList<Invoice>();
    public final InvoiceSettings settings = State.seed("invoices.json", InvoiceSettings.class);

    /** The mark of a record, made on first use. */
    public RecordMark mark(int recordId) {
        RecordMark mark = marks.get(recordId);
        if (mark == null) {
            mark = new RecordMark();
            marks.put(recordId, mark);
        }
        return mark;
    }
}
