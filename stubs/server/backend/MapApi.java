package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): the endpoints of the map
 * screens (finding a lot, the car-owner services): a lot by its number, the spaces' positions and
 * occupancy on the map at high zoom, keyword search, lots near a point page by page, and the
 * stations of the slow-traffic layer. The lots on the map come from HomeApi's
 * /mobile/parking/mapParkingMarkerList, a lot's spaces (its sheet's parking log,
 * /mobile/parking/parkingDetails) from ShareApi.
 */
public class MapApi {

    /** Spaces of a lot lie in rows of this many, eastwards from the lot's point, then southwards. */
    static final int SPACES_PER_ROW = 10;
    static final double SPACE_WIDTH_METRES = 2.5;
    static final double ROW_METRES = 5.5;
    /** The station layer covers what a 1080 × 1920 pixel screen shows around its centre. */
    static final double SCREEN_HALF_DIAGONAL_PX = Math.hypot(540, 960);

    /** 慢行系统站点 (public bicycle stations), from stations.json. */
    static class Station {
        String id;
        String name;
        String address;
        double lat;
        double lng;
    }

    /** The module's own data: the stations of the seed file. */
    static class MapState {
        final List<Station> stations = State.seed("stations.json", new TypeToken<List<Station>>() { }.getType());
    }

    public static void register(final BackendServer server) {
        final State state = server.state();
        server.route("/mobile/parking/queryParkingByCkid", request -> {
            State.Lot lot = state.lot(request.param("ckid", ""));
            return lot == null ? Reply.fail("停车场不存在") : Reply.result(HomeApi.mapPark(state, lot));
        });
        server.route("/mobile/parking/mapParkingSpaceList", request -> spaceMap(state, request));
        server.route("/mobile/parking/searchParkingList", request -> search(state, request));
        server.route("/mobile/parking/nearbyParkingList", request -> Reply.result(request.page(HomeApi.nearbyLots(state,
                request.doubleParam("lat", 0), request.doubleParam("lng", 0), request.doubleParam("distance", 0)))));
        server.route("/station/action/getStationMsg", request -> stations(state, request));
    }

    /** The codes of the lot's spaces that an open record holds. */
    private static Set<String> taken(State state, State.Lot lot) {
        Set<String> taken = new HashSet<String>();
        for (State.ParkingRecord record : state.records) {
            if (record.open() && lot.ckid.equals(record.ckid)) {
                taken.add(record.code);
            }
        }
        return taken;
    }

    /**
     * Body {"allParams":[{"ckid":...},...]}: for each lot asked for, in that order,
     * {"result":{"list":[{lat, lng, flag}]}} with one entry per space, flag "1" when a car is in it.
     * An unknown lot has an empty list.
     */
    private static Reply spaceMap(State state, Request request) {
        JsonElement body = request.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("allParams")
                || !body.getAsJsonObject().get("allParams").isJsonArray()) {
            return Reply.fail("参数错误");
        }
        JsonArray data = new JsonArray();
        for (JsonElement param : body.getAsJsonObject().getAsJsonArray("allParams")) {
            JsonElement ckid = param.isJsonObject() ? param.getAsJsonObject().get("ckid") : null;
            State.Lot lot = ckid == null || ckid.isJsonNull() ? null : state.lot(ckid.getAsString());
            JsonArray list = new JsonArray();
            if (lot != null) {
                Set<String> taken = taken(state, lot);
                double metresPerDegreeLat = 111320;
                double metresPerDegreeLng = 111320 * Math.cos(Math.toRadians(lot.lat));
                List<String> codes = lot.codes();
                for (int i = 0; i < codes.size(); i++) {
                    JsonObject space = new JsonObject();
                    double east = (i % SPACES_PER_ROW) * SPACE_WIDTH_METRES;
                    double south = (i / SPACES_PER_ROW) * ROW_METRES;
                    space.addProperty("lat", String.valueOf(lot.lat - south / metresPerDegreeLat));
                    space.addProperty("lng", String.valueOf(lot.lng + east / metresPerDegreeLng));
                    space.addProperty("flag", taken.contains(codes.get(i)) ? "1" : "0");
                    list.add(space);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            JsonObject entry = new JsonObject();
            entry.add("result", result);
            data.add(entry);
        }
        return Reply.result(data);
    }

    /**
     * Lots whose name or address holds fuzzySearch, one page. With lat and lng they come nearest
     * first with their distance (juli), and a distance limits them to that many metres.
     */
    private static Reply search(State state, Request request) {
        String keyword = request.param("fuzzySearch", "").trim().toLowerCase();
        String lat = request.param("lat");
        String lng = request.param("lng");
        boolean located = lat != null && lng != null;
        double latitude = request.doubleParam("lat", 0);
        double longitude = request.doubleParam("lng", 0);
        double distance = request.doubleParam("distance", Double.MAX_VALUE);
        List<State.Lot> found = new ArrayList<State.Lot>();
        for (State.Lot lot : state.lots) {
            if (!contains(lot.cname, keyword) && !contains(lot.dz, keyword) && !contains(lot.xxdz, keyword)) {
                continue;
            }
            if (located && lot.distanceTo(latitude, longitude) > distance) {
                continue;
            }
            found.add(lot);
        }
        if (located) {
            Collections.sort(found, Comparator.comparingDouble((State.Lot lot) -> lot.distanceTo(latitude, longitude)));
        }
        List<JsonObject> parks = new ArrayList<JsonObject>();
        for (State.Lot lot : request.page(found)) {
            JsonObject park = HomeApi.mapPark(state, lot);
            if (located) {
                park.addProperty("juli", String.valueOf(Math.round(lot.distanceTo(latitude, longitude))));
            }
            parks.add(park);
        }
        return Reply.result(parks);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword);
    }

    /**
     * The stations that a screen shows around lat, lng at map zoom dis (the app sends its map's
     * zoom under that name), nearest first, as the app's MapPark.
     */
    private static Reply stations(State state, Request request) {
        double lat = request.doubleParam("lat", Double.NaN);
        double lng = request.doubleParam("lng", Double.NaN);
        int zoom = request.intParam("dis", -1);
        if (Double.isNaN(lat) || Double.isNaN(lng) || zoom < 0) {
            return Reply.fail("参数错误");
        }
        double metresPerPixel = 2 * Math.PI * 6371000.0 * Math.cos(Math.toRadians(lat)) / (256 * Math.pow(2, zoom));
        double radius = SCREEN_HALF_DIAGONAL_PX * metresPerPixel;
        List<Station> near = new ArrayList<Station>();
        for (Station station : state.part(MapState.class).stations) {
            if (metres(lat, lng, station) <= radius) {
                near.add(station);
            }
        }
        Collections.sort(near, Comparator.comparingDouble((Station s) -> metres(lat, lng, s)));
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (Station station : near) {
            JsonObject park = new JsonObject();
            park.addProperty("ckid", station.id);
            park.addProperty("cname", station.name);
            park.addProperty("dz", station.address);
            park.addProperty("xxdz", station.address);
            park.addProperty("lat", String.valueOf(station.lat));
            park.addProperty("lng", String.valueOf(station.lng));
            park.addProperty("juli", String.valueOf(Math.round(metres(lat, lng, station))));
            data.add(park);
        }
        return Reply.result(data);
    }

    /** Metres from the point to the station (haversine). */
    private static double metres(double lat, double lng, Station station) {
        double dLat = Math.toRadians(station.lat - lat);
        double dLng = Math.toRadians(station.lng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(station.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.sqrt(a));
    }
}
