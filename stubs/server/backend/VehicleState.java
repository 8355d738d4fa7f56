package backend;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): VehicleApi's and PayApi's
 * part of the backend state: for each plate of a user (State.User.pid) its binding id and audit
 * state (seed file vehicles.json for the seed users' plates), the users' coupons (seed file
 * coupons.json), and the parking orders waiting for Alipay's or WeChat's notice.
 */
public class VehicleState {

    /** 审核状态 of a binding, as the app's CarBean.auditStatus reads it. */
    public static final int AUDITING = 0;
    public static final int AUDIT_FAILED = 1;
    public static final int APPROVED = 2;
    /** 未上传行驶证：bound without photos; the app offers to submit them. */
    public static final int NO_PHOTOS = 3;

    /** A plate bound to a user: id is the binding's id (CarBean.id, UnBindVehicleBean.id). */
    public static class Binding {
        public int id;
        public String hyid;
        public String plate_number;
        public int auditStatus;
        public String failureReason;
    }

    /**
     * 优惠券 of a user: money yuan off a parking payment of at least require yuan (0: no minimum),
     * got on hqsj, usable up to and including the day yxqz (yyyy-MM-dd); accid is the order it
     * paid, null while unused.
     */
    public static class Coupon {
        public int id;
        public String hyid;
        public String title;
        public String bewrite;
        public double money;
        public int require;
        public String hqsj;
        public String yxqz;
        public String accid;

        public boolean used() {
            return accid != null;
        }

        public boolean expired() {
            return LocalDate.now().isAfter(LocalDate.parse(yxqz));
        }

        /** Unused, not expired, and the payment reaches its minimum. */
        public boolean usableFor(double payment) {
            return !used() && !expired() && payment >= require;
        }
    }

    /**
     * An order to be paid through Alipay, WeChat or CCB: jylx "Z" the stay of one open record, "BJ"
     * the arrears of a plate (the records recordIds), amount in yuan after the coupon.
     */
    public static class Order extends PayApi.SdkOrder {
        public List<Integer> recordIds = new ArrayList<Integer>();
        public int couponId;

        Order(String jylx, String hyid, String zffs) {
            super(jylx, hyid, zffs, 0);
        }
    }

    final List<Binding> bindings = new ArrayList<Binding>();
    final List<Coupon> coupons = new ArrayList<Coupon>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final State state;

    VehicleState(State state) {
        this.state = state;
        List<Binding> seeded = State.seed("vehicles.json", new TypeToken<List<Binding>>() { }.getType());
        for (Binding binding : seeded) {
            binding.id = state.nextId();
            bindings.add(binding);
        }
        coupons.addAll(State.<List<Coupon>>seed("coupons.json", new TypeToken<List<Coupon>>() { }.getType()));
    }

    /**
     * The binding of a plate among the user's plates, made on first use (the plate may have come
     * from the profile): under audit when it has licence photos, else NO_PHOTOS.
     */
    public Binding binding(State.User user, State.Plate plate) {
        for (Binding binding : bindings) {
            if (binding.hyid.equals(user.hyid) && binding.plate_number.equals(plate.plate_number)) {
                return binding;
            }
        }
        Binding binding = new Binding();
        binding.id = state.nextId();
        binding.hyid = user.hyid;
        binding.plate_number = plate.plate_number;
        binding.auditStatus = plate.img != null && plate.frontfaceimg != null ? AUDITING : NO_PHOTOS;
        bindings.add(binding);
        return binding;
    }

    void unbind(State.User user, State.Plate plate) {
        user.pid.remove(plate);
        bindings.remove(binding(user, plate));
    }

    public Coupon coupon(int id) {
        for (Coupon coupon : coupons) {
            if (coupon.id == id) {
                return coupon;
            }
        }
        return null;
    }
}
