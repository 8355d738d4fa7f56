// Stand-in internals for the AMap services and location SDKs (no SDK type of this name): the POI data file amap-pois.json on the class path, and the look-ups the stand-in searches share.
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The POIs of one city, read once from {@code amap-pois.json}. Field names follow the file.
 */
public final class PoiData {
    /** The data covers one city: a point farther than this from every POI lies outside it. */
    public static final double COVERAGE_METRES = 50000;
    private static final Pattern ROAD = Pattern.compile("^(.*?(大道|路|街|巷))");
    private static PoiData instance;

    public String province;
    public String city;
    public String citycode;
    public String adcode;
    public Point center;
    public List<Poi> pois;

    public static final class Point {
        public double lat;
        public double lng;
    }

    public static final class Poi {
        public String id;
        public String name;
        /** Category path, e.g. "汽车服务;加油站;中国石化". */
        public String type;
        public String typecode;
        public double lat;
        public double lng;
        public String address;
        public String district;
        public String adcode;

        public LatLonPoint point() {
            return new LatLonPoint(lat, lng);
        }

        public double distanceTo(double latitude, double longitude) {
            return distance(lat, lng, latitude, longitude);
        }

        /**
         * The road of the address: its text up to the first 大道, 路, 街 or 巷, or null.
         */
        public String road() {
            Matcher m = ROAD.matcher(address == null ? "" : address);
            return m.find() ? m.group(1) : null;
        }

        /**
         * True when the keyword, ignoring case, occurs in the name, the category or the address.
         */
        public boolean matches(String keyword) {
            String k = keyword.toLowerCase();
            return name.toLowerCase().contains(k) || type.toLowerCase().contains(k) || address.toLowerCase().contains(k);
        }
    }

    public static synchronized PoiData get() {
        if (instance == null) {
            InputStream in = PoiData.class.getClassLoader().getResourceAsStream("amap-pois.json");
            if (in == null) {
                throw new IllegalStateException("amap-pois.json is not on the class path");
            }
            try {
                instance = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), PoiData.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return instance;
    }

    /**
     * True for this city's name (with or without 市), city code or adcode.
     */
    public boolean isCity(String name) {
        return name.equals(city) || name.equals(city.replace("市", "")) || name.equals(citycode) || name.equals(adcode);
    }

    /**
     * The POIs within metres of the point, nearest first.
     */
    public List<Poi> near(final double latitude, final double longitude, double metres) {
        List<Poi> result = new ArrayList<Poi>();
        for (Poi poi : pois) {
            if (poi.distanceTo(latitude, longitude) <= metres) {
                result.add(poi);
            }
        }
        sortByDistance(result, latitude, longitude);
        return result;
    }

    public static void sortByDistance(List<Poi> list, final double latitude, final double longitude) {
        Collections.sort(list, new Comparator<Poi>() {
            @Override
            public int compare(Poi a, Poi b) {
                return Double.compare(a.distanceTo(latitude, longitude), b.distanceTo(latitude, longitude));
            }
        });
    }

    /**
     * Metres between two points on a sphere (haversine formula).
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dLat = p2 - p1;
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
