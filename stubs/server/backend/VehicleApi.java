package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): the vehicle endpoints: a
 * user's plates with their licence photos and audit state, adding and deleting them, the other
 * accounts bound to the same plate, and declaring a car parked in a space of a nearby roadside lot,
 * which starts its parking record.
 * <p>
 * Several accounts may bind one plate; the one whose licence photos were approved sees the others
 * and may unbind them. A plate added without photos waits for them (VehicleState.NO_PHOTOS); one
 * with photos is under audit until the operators (outside the app) approve or refuse it.
 */
public class VehicleApi {

    /** 省份简称 + 字母 + 5 位（新能源 6 位）字母或数字 */
    private static final Pattern PLATE = Pattern.compile("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");

    public static void register(final BackendServer server) {
        final State state = server.state();
        server.route("/mobile/user/queryPlatenumberAjax", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> cars = new ArrayList<JsonObject>();
            for (State.Plate plate : request.page(user.pid)) {
                cars.add(car(state, request, user, plate));
            }
            return Reply.result(cars);
        });
        server.route("/mobile/user/queryPlatenumberDtails", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            State.Plate plate = plate(user, request.param("plate_number"));
            return plate == null ? Reply.fail("车辆不存在") : Reply.result(car(state, request, user, plate));
        });
        server.route("/mobile/user/deletePlatenumberAjax", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            State.Plate plate = plate(user, request.param("plate_number"));
            if (plate == null) {
                return Reply.result(0);
            }
            vehicles(state).unbind(user, plate);
            return Reply.result(1);
        });
        server.route("/mobile/user/addPlatenumberAjax", request -> bind(state, request, null, null));
        server.route("/mobile/user/bindingPlatenumber", request -> {
            String img = request.param("img", "");
            String back = request.param("frontfaceimg", "");
            if (!state.images.containsKey(img) || !state.images.containsKey(back)) {
                return Reply.result("1");
            }
            return bind(state, request, img, back);
        });
        server.route("/mobile/user/updateMyCar", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            String img = request.param("img", "");
            String back = request.param("frontfaceimg", "");
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (!state.images.containsKey(img) || !state.images.containsKey(back)) {
                return Reply.fail("请上传行驶证照片");
            }
            for (State.Plate plate : user.pid) {
                VehicleState.Binding binding = vehicles(state).binding(user, plate);
                if (String.valueOf(binding.id).equals(request.param("id"))) {
                    plate.img = img;
                    plate.frontfaceimg = back;
                    binding.auditStatus = VehicleState.AUDITING;
                    binding.failureReason = null;
                    return Reply.result("0");
                }
            }
            return Reply.fail("车辆不存在");
        });
        server.route("/mobile/bind/getPlateNumber", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            String number = request.param("platenumber");
            if (!approved(state, user, number)) {
                return Reply.fail("该车辆未通过认证");
            }
            List<JsonObject> others = new ArrayList<JsonObject>();
            for (State.User other : state.users) {
                State.Plate plate = plate(other, number);
                if (other != user && plate != null) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", vehicles(state).binding(other, plate).id);
                    bean.addProperty("hyid", other.hyid);
                    bean.addProperty("phonenum", other.phonenum);
                    bean.addProperty("plate_number", plate.plate_number);
                    others.add(bean);
                }
            }
            return Reply.result(others);
        });
        server.route("/mobile/bind/delPlateNumber", request -> {
            State.User user = state.userByHyid(request.param("hyid"));
            String number = request.param("platenumber");
            if (!approved(state, user, number)) {
                return Reply.fail("该车辆未通过认证，不能解绑其他用户");
            }
            for (State.User other : state.users) {
                State.Plate plate = plate(other, number);
                if (other != user && plate != null
                        && String.valueOf(vehicles(state).binding(other, plate).id).equals(request.param("id"))) {
                    vehicles(state).unbind(other, plate);
                    return Reply.result("true");
                }
            }
            return Reply.fail("该绑定不存在");
        });

        server.route("/mobile/parking/nearbyOnlyParkingList", request -> {
            String ctype = request.param("ctype", "");
            List<JsonObject> parks = new ArrayList<JsonObject>();
            for (JsonObject park : HomeApi.nearbyLots(state, request.doubleParam("lat", 0),
                    request.doubleParam("lng", 0), request.doubleParam("distance", 0))) {
                if (ctype.isEmpty() || ctype.equals(park.get("ctype").getAsString())) {
                    parks.add(park);
                }
            }
            return Reply.result(parks);
        });
        server.route("/mobile/InformationReport/realTimeVehicleState", request -> spaces(state, request));
        server.route("/mobile/ratecod/addParkingRecordAjaxByUser", request -> declare(state, request));
    }

    static VehicleState vehicles(State state) {
        return state.part(VehicleState.class);
    }

    /** The user's plate of that number, or null. */
    static State.Plate plate(State.User user, String number) {
        if (user != null && number != null) {
            for (State.Plate plate : user.pid) {
                if (plate.plate_number.equals(number.trim())) {
                    return plate;
                }
            }
        }
        return null;
    }

    /** Whether the user holds the plate with approved licence photos. */
    private static boolean approved(State state, State.User user, String number) {
        State.Plate plate = plate(user, number);
        return plate != null && vehicles(state).binding(user, plate).auditStatus == VehicleState.APPROVED;
    }

    /**
     * Binds hyid's plate_number, with the photos img and back (stored names) or none. data "0"
     * bound (now waiting for photos or under audit), "-1" the user already has it, "1" not a
     * plate. Photos sent for an own plate that waits for them or was refused are taken as a new
     * submission.
     */
    private static Reply bind(State state, Request request, String img, String back) {
        State.User user = state.userByHyid(request.param("hyid"));
        String number = request.param("plate_number", "").trim();
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!PLATE.matcher(number).matches()) {
            return Reply.result("1");
        }
        State.Plate plate = plate(user, number);
        if (plate != null) {
            VehicleState.Binding binding = vehicles(state).binding(user, plate);
            if (img == null || (binding.auditStatus != VehicleState.NO_PHOTOS
                    && binding.auditStatus != VehicleState.AUDIT_FAILED)) {
                return Reply.result("-1");
            }
        } else {
            plate = new State.Plate(number);
            user.pid.add(plate);
        }
        plate.img = img;
        plate.frontfaceimg = back;
        VehicleState.Binding binding = vehicles(state).binding(user, plate);
        binding.auditStatus = img != null ? VehicleState.AUDITING : VehicleState.NO_PHOTOS;
        binding.failureReason = null;
        return Reply.result("0");
    }

    /**
     * A plate as the app's CarBean: photos as URLs; type "V" (会员车) with the monthly pass that
     * covers today, its first and last day and months, else "T" (临时车).
     */
    private static JsonObject car(State state, Request request, State.User user, State.Plate plate) {
        VehicleState.Binding binding = vehicles(state).binding(user, plate);
        JsonObject car = new JsonObject();
        car.addProperty("id", String.valueOf(binding.id));
        car.addProperty("hyid", user.hyid);
        car.addProperty("plate_number", plate.plate_number);
        car.addProperty("img", image(request, plate.img));
        car.addProperty("frontfaceimg", image(request, plate.frontfaceimg));
        car.addProperty("auditStatus", binding.auditStatus);
        car.addProperty("failureReason", binding.failureReason);
        State.MonthlyPass pass = pass(state, plate.plate_number);
        if (pass != null) {
            car.addProperty("type", "V");
            car.addProperty("startdate", pass.startDate + " 00:00:00");
            car.addProperty("enddate", pass.endDate + " 23:59:59");
            car.addProperty("monthnum", String.valueOf(pass.months));
        } else {
            car.addProperty("type", "T");
        }
        return car;
    }

    /** The monthly pass of the plate that covers today, or null. */
    static State.MonthlyPass pass(State state, String plateNumber) {
        String today = LocalDate.now().toString();
        for (State.MonthlyPass pass : state.passes) {
            if (pass.plateNumber.equals(plateNumber) && pass.startDate.compareTo(today) <= 0
                    && pass.endDate.compareTo(today) >= 0) {
                return pass;
            }
        }
        return null;
    }

    private static String image(Request request, String name) {
        return name == null ? null : request.url(name.contains("/") ? name : "/images/" + name);
    }

    /** The spaces of lot ckid as the app's ParkLogBean: flag "0" taken (with the car), "1" free. */
    private static Reply spaces(State state, Request request) {
        State.Lot lot = state.lot(request.param("ckid", ""));
        if (lot == null) {
            return Reply.fail("停车场不存在");
        }
        List<JsonObject> spaces = new ArrayList<JsonObject>();
        for (String code : lot.codes()) {
            State.ParkingRecord record = occupant(state, lot.ckid, code);
            JsonObject space = new JsonObject();
            space.addProperty("ckid", lot.ckid);
            space.addProperty("cname", lot.cname);
            space.addProperty("code", code);
            space.addProperty("codeType", lot.ctype);
            space.addProperty("flag", record == null ? "1" : "0");
            if (record != null) {
                space.addProperty("id", String.valueOf(record.id));
                space.addProperty("accid", record.accid);
                space.addProperty("plate_number", record.plateNumber);
                space.addProperty("time", State.format(record.beginTime));
            }
            spaces.add(space);
        }
        return Reply.result(spaces);
    }

    /** The open record in space code of the lot, or null. */
    private static State.ParkingRecord occupant(State state, String ckid, String code) {
        for (State.ParkingRecord record : state.records) {
            if (record.open() && record.ckid.equals(ckid) && record.code.equals(code)) {
                return record;
            }
        }
        return null;
    }

    /**
     * JSON {ckid, code, plateNumber}: the car enters the free space now. The record belongs to
     * the account that holds the plate with approved photos.
     */
    private static Reply declare(State state, Request request) {
        State.Lot lot = state.lot(request.param("ckid", ""));
        String code = request.param("code", "");
        String number = request.param("plateNumber", "").trim();
        if (lot == null || !lot.codes().contains(code)) {
            return Reply.fail("车位不存在");
        }
        if (occupant(state, lot.ckid, code) != null) {
            return Reply.fail("该车位已被占用，请选择其他车位");
        }
        for (State.ParkingRecord record : state.records) {
            if (record.open() && record.plateNumber.equals(number)) {
                return Reply.fail("该车辆正在停车中");
            }
        }
        for (State.User user : state.users) {
            if (approved(state, user, number)) {
                State.ParkingRecord record = state.park(user.hyid, lot.ckid, code, number, System.currentTimeMillis());
                return Reply.result(record.accid);
            }
        }
        return Reply.fail("该车辆未通过认证");
    }
}
