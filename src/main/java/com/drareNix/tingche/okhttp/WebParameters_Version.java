package com.drareNix.tingche.okhttp;

/**
 * The server addresses every request is built on. They are plain (non-final) statics because
 * MJAPPActivity and the server switch in the settings (ChangeService01) replace them at run time;
 * each request reads the value current at the time it is sent.
 */
public class WebParameters_Version {

    /**
     * Main API. Paths starting with "/mobile/..." are appended to it.
     */
    public static String HTTP_HEADER = "https://parking.example/cos";

    /**
     * Banner service (omcs), ending with "/": paths without a leading slash are appended to it.
     */
    public static String HTTP_HEADER_1 = "https://parking.example/";

    /**
     * Banner service (omcs), without a trailing slash: paths starting with "/omcs/..." are
     * appended to it.
     */
    public static String HTTP_HEADER_2 = "https://parking.example";

    /**
     * Prefix of every stored image name returned by the server (uploads, avatars, photos).
     */
    public static String IMAGE_SERVER = "https://parking.example/images/";

    /**
     * Station service of the slow-traffic map layer (ShareParkingModelImpl), which appends
     * "/station/action/getStationMsg".
     */
    public static String HTTP_HEADER_STATION = "https://parking.example";
}
