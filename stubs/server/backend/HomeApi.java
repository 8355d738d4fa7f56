package backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): the home screen's
 * endpoints and the update check: banners and their clicks, lots near a point, the app config, the
 * user's current parking, monthly passes running out, and the newest app version.
 */
public class HomeApi {

    /** A monthly pass is reminded of when this many days or fewer are left. */
    static final int REMIND_DAYS = 7;

    public static void register(final BackendServer server) {
        final State state = server.state();
        server.route("/omcs/mobile/banner/getBannerTitlePic", request -> banners(state, request));
        server.route("/omcs/mobile/banner/addAdsClick", request -> {
            int id = request.intParam("banner_id", -1);
            for (State.Banner banner : state.banners) {
                if (banner.banner_id == id) {
                    banner.clicks++;
                    return Reply.result(banner.clicks);
                }
            }
            return Reply.fail("广告不存在");
        });
        server.route("/mobile/parking/mapParkingMarkerList", request -> Reply.result(nearbyLots(state,
                request.doubleParam("lat", 0), request.doubleParam("lng", 0), request.doubleParam("distance", 0))));
        server.route("/omcs/mobile/config/getAppConfig", request -> {
            Integer value = state.config.get(request.param("key", ""));
            if (value == null) {
                return Reply.fail("没有该配置");
            }
            JsonObject data = new JsonObject();
            data.addProperty("key", request.param("key"));
            data.addProperty("value", value);
            return Reply.result(data);
        });
        server.route("/mobile/user/queryAuthenticationOrderNow", request -> currentParking(state, request));
        server.route("/mobile/user/getVipEndDay", request -> passesRunningOut(state, request));
        server.route("/omcs/mobile/version/getUpgradeInfo", request -> newestVersion(state, request));
    }

    /** One page of banners in their order: pageNo 0 and 1 are both the first page. */
    private static Reply banners(State state, Request request) {
        List<State.Banner> sorted = new ArrayList<State.Banner>(state.banners);
        Collections.sort(sorted, Comparator.comparingInt(b -> b.sort));
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (State.Banner banner : request.page(sorted)) {
            JsonObject carousel = new JsonObject();
            carousel.addProperty("banner_id", banner.banner_id);
            carousel.addProperty("title", banner.title);
            carousel.addProperty("pic", request.url(banner.pic.contains("/") ? banner.pic : "/images/" + banner.pic));
            carousel.addProperty("type", banner.type);
            carousel.addProperty("url", request.url(banner.url));
            carousel.addProperty("relation_id", banner.relation_id);
            data.add(carousel);
        }
        return Reply.code(data);
    }

    /** Lots within distance metres of the point, nearest first, as the app's MapPark. */
    public static List<JsonObject> nearbyLots(State state, double lat, double lng, double distance) {
        List<JsonObject> parks = new ArrayList<JsonObject>();
        for (State.Lot lot : state.lots) {
            double metres = lot.distanceTo(lat, lng);
            if (metres <= distance) {
                JsonObject park = mapPark(state, lot);
                park.addProperty("juli", String.valueOf(Math.round(metres)));
                parks.add(park);
            }
        }
        Collections.sort(parks, Comparator.comparingInt(p -> Integer.parseInt(p.get("juli").getAsString())));
        return parks;
    }

    /** A lot as the app's MapPark: usable and sycw its free spaces, cwzt "1" with free spaces, "0" when full. */
    public static JsonObject mapPark(State state, State.Lot lot) {
        int free = state.freeSpaces(lot);
        JsonObject park = new JsonObject();
        park.addProperty("ckid", lot.ckid);
        park.addProperty("parkId", lot.ckid);
        park.addProperty("cname", lot.cname);
        park.addProperty("dz", lot.dz);
        park.addProperty("xxdz", lot.xxdz);
        park.addProperty("lat", String.valueOf(lot.lat));
        park.addProperty("lng", String.valueOf(lot.lng));
        park.addProperty("ctype", lot.ctype);
        park.addProperty("total", lot.total);
        park.addProperty("totalNumber", String.valueOf(lot.total));
        park.addProperty("sycw", free);
        park.addProperty("cwzt", free > 0 ? "1" : "0");
        park.addProperty("usable", free);
        park.addProperty("fist_price", money(lot.fist_price));
        park.addProperty("max_price", money(lot.max_price));
        park.addProperty("free_time", String.valueOf(lot.free_time));
        park.addProperty("charge", "首小时" + money(lot.fist_price) + "元，之后每小时" + money(lot.price)
                + "元，每天最高" + money(lot.max_price) + "元");
        park.addProperty("cdz", lot.cdz);
        // The map's filters: shared spaces (小区), geomagnetic roadside spaces (路侧)
        park.addProperty("gx", "XQ".equals(lot.ctype) ? "1" : "0");
        park.addProperty("dc", "LC".equals(lot.ctype) ? "1" : "0");
        return park;
    }

    /** The user's cars still parked, the latest first, as the app's OrderCenterModel. */
    private static Reply currentParking(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<State.ParkingRecord> open = new ArrayList<State.ParkingRecord>();
        for (State.ParkingRecord record : state.records) {
            if (record.open() && user.hyid.equals(record.hyid)) {
                open.add(record);
            }
        }
        Collections.sort(open, Comparator.comparingLong((State.ParkingRecord r) -> r.beginTime).reversed());
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (State.ParkingRecord record : request.page(open)) {
            State.Lot lot = state.lot(record.ckid);
            JsonObject order = new JsonObject();
            order.addProperty("cname", lot != null ? lot.cname : record.ckid);
            order.addProperty("platenumber", record.plateNumber);
            order.addProperty("time", State.format(record.beginTime));
            data.add(order);
        }
        return Reply.result(data);
    }

    /** The user's plates whose monthly pass ends within REMIND_DAYS: {plateNumber, day} (days left, today counted). */
    private static Reply passesRunningOut(State state, Request request) {
        State.User user = state.userByHyid(request.param("hyid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        LocalDate today = LocalDate.now();
        Map<String, LocalDate> lastDay = new TreeMap<String, LocalDate>();
        for (State.MonthlyPass pass : state.passes) {
            LocalDate end = LocalDate.parse(pass.endDate);
            LocalDate known = lastDay.get(pass.plateNumber);
            if (user.hyid.equals(pass.hyid) && (known == null || end.isAfter(known))) {
                lastDay.put(pass.plateNumber, end);
            }
        }
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (Map.Entry<String, LocalDate> plate : lastDay.entrySet()) {
            long days = ChronoUnit.DAYS.between(today, plate.getValue()) + 1;
            if (days >= 1 && days <= REMIND_DAYS) {
                JsonObject remind = new JsonObject();
                remind.addProperty("plateNumber", plate.getKey());
                remind.addProperty("day", String.valueOf(days));
                data.add(remind);
            }
        }
        return Reply.result(data);
    }

    /** The newest release of the type, with its file's URL, size and MD5 (the app's UpgradeBean). */
    private static Reply newestVersion(State state, Request request) throws NoSuchAlgorithmException {
        int type = request.intParam("type", 1);
        State.AppVersion newest = null;
        for (State.AppVersion version : state.versions) {
            if (version.type == type && (newest == null || version.version > newest.version)) {
                newest = version;
            }
        }
        if (newest == null) {
            return Reply.codeFail(1, "没有版本信息");
        }
        byte[] apk = state.downloads.get(newest.apk).bytes;
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
            md5.append(String.format("%02x", b));
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", newest.version);
        data.addProperty("versionName", newest.versionName);
        data.addProperty("downloadUrl", request.base() + "/download/" + newest.apk);
        data.addProperty("md5_val", md5.toString());
        data.addProperty("fileSize", apk.length);
        data.addProperty("upType", newest.upType);
        data.addProperty("upNetwork", newest.upNetwork);
        data.addProperty("upTitle", newest.upTitle);
        data.addProperty("describe", newest.describe);
        data.addProperty("uptime", newest.uptime);
        return Reply.code(data);
    }

    static String money(double yuan) {
        return yuan == Math.rint(yuan) ? String.valueOf((long) yuan) : String.format("%.2f", yuan);
    }
}
