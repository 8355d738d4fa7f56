package com.drareNix.tingche.ui;

import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapScreen;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

/** Car-owner services: the places of a service around the device, and the bicycle stations. */
@RunWith(RobolectricTestRunner.class)
public class CarOwnerServiceTest extends TestBackend.Case {

    @Test
    public void thePetrolStationServiceShowsItsPlacesWithin5KilometresOfTheDevice() {
        HomeActivity home = MapSteps.homeLocated(6);
        home.findViewById(R.id.home_grid_service).performClick();
        CarOwnerServiceActivity services = next(CarOwnerServiceActivity.class);
        assertEquals("在武林广场地下停车场附近", ((TextView) services.findViewById(R.id.circum_location)).getText().toString());

        services.findViewById(R.id.circume_gas).performClick();
        ShareParkingActivity gas = next(ShareParkingActivity.class);
        // the places of the stand-in's data within 5 km; the one on 江南大道 lies 8 km away
        AMap map = zoomOut(gas);
        MapSteps.waitForPlaces(map, "中石化延安路加油站", "中石油环城北路加油站", "中石化庆春路加油站", "中石化天目山路加油站");
        MapScreen.tap(gas.findViewById(R.id.bmapView), new LatLng(30.2785, 120.1598));
        assertEquals("中石化延安路加油站", ((TextView) gas.findViewById(R.id.addressName)).getText().toString());
        assertEquals("延安路512号", ((TextView) gas.findViewById(R.id.addressDetain)).getText().toString());
        assertEquals("753米", ((TextView) gas.findViewById(R.id.distance)).getText().toString());
    }

    @Test
    public void theStationLayerShowsTheServersStationsOnTheScreenAroundTheDevice() {
        TestBackend.login(server.state().users.get(0));
        HomeActivity home = MapSteps.homeLocated(6);
        home.findViewById(R.id.leftLinearLayout).performClick();
        UserInfoActivity user = next(UserInfoActivity.class);
        user.findViewById(R.id.slowdown).performClick();
        ShareParkingActivity stations = next(ShareParkingActivity.class);
        // asked for at the map's zoom 16: the stations within about 2.3 km (the screen's corners)
        MapSteps.waitForPlaces(zoomOut(stations), "武林广场公共自行车站", "凤起路地铁站公共自行车站", "体育场路公共自行车站",
                "武林路公共自行车站", "湖滨路公共自行车站");
    }

    /** Waits for the map to centre on the device, then zooms out with the map's button to level 12. */
    private static AMap zoomOut(ShareParkingActivity screen) {
        AMap map = waitFor("the map", () -> {
            TextureMapView view = screen.findViewById(R.id.bmapView);
            return view.getMap().getCameraPosition().zoom == 17 ? view.getMap() : null;
        });
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.touch_reduce).performClick();
            TestBackend.idle(100);
        }
        return map;
    }
}
