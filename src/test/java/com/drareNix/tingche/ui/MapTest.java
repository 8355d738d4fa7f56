/*
 * Tests the map screen, which MapSteps.openMap opens from home once the map is set up and its
 * requests are answered. The tests read the AMap's markers through MapScreen, tap a lot's
 * position, toggle the filter buttons, and move the camera to zoom 19 to see single spaces.
 * Backend state is adjusted before the map opens: a car parked in a space, or an extra lot added.
 * One test swaps a server route for its own answer and registers the map routes again in a finally
 * block. IN_VIEW lists the seed lots expected around the device.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapScreen;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.HomeApi;
import backend.MapApi;
import backend.Reply;
import backend.State;

import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The map of lots: the lots near the device, a lot's sheet, the filters, the spaces at high zoom. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends TestBackend.Case {

    /** The seed lots the map shows around the device (the AMap stand-in's city centre) at zoom 15. */
    static final String[] IN_VIEW = {"武林广场地下停车场", "凤起路临时停车场", "延安路立体停车库", "文化广场停车场", "环西新村小区"};
    /**
     * Tapping this position selects 武林广场地下停车场, and the high-zoom tests centre the camera here.
     */
    static final LatLng WULIN = new LatLng(30.2718, 120.1632);

    @Test
    public void theMapShowsTheLotsNearTheDeviceAndATappedLotsSheet() {
        // Parks a car in space 004 of HZ001, which leaves 19 of its 20 spaces free and makes the
        // fourth space show as taken.
        server.state().park(null, "HZ001", "004", "浙A11111", System.currentTimeMillis());
        MainActivity map = MapSteps.openMap();
        TextureMapView view = map.findViewById(R.id.bmapView);
        MapSteps.waitForPlaces(view.getMap(), IN_VIEW);

        MapScreen.tap(view, WULIN);
        GridView spaces = map.findViewById(R.id.gridView);
        // The lot's 20 spaces arrive after the sheet opens, so the test waits for the grid adapter
        // to hold all of them.
        waitFor("the lot's spaces", () -> spaces.getAdapter() != null && spaces.getAdapter().getCount() == 20);
        assertEquals("武林广场地下停车场", text(map, R.id.cname));
        assertEquals("杭州市拱墅区武林广场1号", text(map, R.id.parkAddress));
        assertEquals("19", text(map, R.id.surplus));
        assertEquals("10元", text(map, R.id.startprice));
        assertEquals("60元", text(map, R.id.hightPrice));
        // Index 3 is the fourth space, 004, the one parked in above.
        View space4 = spaces.getAdapter().getView(3, null, spaces);
        assertEquals("004", ((TextView) space4.findViewById(R.id.carNo)).getText().toString());
        assertEquals(R.drawable.car_red, shadowOf(((ImageView) space4.findViewById(R.id.carImage)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLotWhoseDetailsCarryNoPositionShowsItsSheetWithoutADistanceAndNoRoute() {
        // Answers the lot-details request with the usual lot but with its lat and lng blanked.
        server.route("/mobile/parking/queryParkingByCkid", request -> {
            JsonObject park = HomeApi.mapPark(server.state(), server.state().lot(request.param("ckid")));
            park.addProperty("lat", "");
            park.addProperty("lng", "");
            return Reply.result(park);
        });
        try {
            MainActivity map = MapSteps.openMap();
            TextureMapView view = map.findViewById(R.id.bmapView);
            MapSteps.waitForPlaces(view.getMap(), IN_VIEW);

            MapScreen.tap(view, WULIN);
            waitFor("the lot's sheet", () -> text(map, R.id.cname).equals("武林广场地下停车场"));
            // With no position in the details, the distance field stays empty.
            assertEquals("", text(map, R.id.juli));
            map.findViewById(R.id.navlayout).performClick();
            // With no position, tapping the navigation entry starts no activity.
            assertNull(shadowOf(map).getNextStartedActivity());
        } finally {
            // Registers the map routes again, replacing the override, even when an assertion above
            // failed.
            MapApi.register(server);
        }
    }

    @Test
    public void theFiltersKeepTheSharedTheGeomagneticAndTheChargingLots() {
        MainActivity map = MapSteps.openMap();
        AMap aMap = ((TextureMapView) map.findViewById(R.id.bmapView)).getMap();
        MapSteps.waitForPlaces(aMap, IN_VIEW);

        // Shared alone keeps 1 lot; adding charging gives 3 (1 + 2); dropping shared leaves the 2
        // charging lots; dropping charging restores all 5; geomagnetic alone keeps 1.
        map.findViewById(R.id.choise_sharedPark).performClick();
        MapSteps.waitForPlaces(aMap, "环西新村小区");
        map.findViewById(R.id.choise_batterPark).performClick();
        MapSteps.waitForPlaces(aMap, "环西新村小区", "武林广场地下停车场", "文化广场停车场");
        map.findViewById(R.id.choise_sharedPark).performClick();
        MapSteps.waitForPlaces(aMap, "武林广场地下停车场", "文化广场停车场");
        map.findViewById(R.id.choise_batterPark).performClick();
        MapSteps.waitForPlaces(aMap, IN_VIEW);
        map.findViewById(R.id.choise_dcPark).performClick();
        MapSteps.waitForPlaces(aMap, "凤起路临时停车场");
    }

    @Test
    public void zoomedInPastLevel18TheMapShowsEachSpaceOfTheLotAndWhichAreTakenAndNoneWhereNoLotLies() {
        server.state().park(null, "HZ001", "004", "浙A11111", System.currentTimeMillis());
        MainActivity map = MapSteps.openMap();
        AMap aMap = ((TextureMapView) map.findViewById(R.id.bmapView)).getMap();
        MapSteps.waitForPlaces(aMap, IN_VIEW);

        // the user's pinch
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(WULIN, 19));
        // Markers with no snippet are taken as spaces; waitFor keeps polling while the lambda
        // returns null, and returns the list once it holds 20 markers.
        List<Marker> spaces = waitFor("the spaces", () -> {
            List<Marker> shown = new ArrayList<Marker>();
            for (Marker marker : MapScreen.markers(aMap)) {
                if (marker.getSnippet() == null) {
                    shown.add(marker);
                }
            }
            return shown.size() == 20 ? shown : null;
        });
        List<Integer> taken = new ArrayList<Integer>();
        for (int i = 0; i < spaces.size(); i++) {
            // A space drawn with plat_no_park counts as taken; only index 3, space 004, is
            // expected.
            if (shadowOf(spaces.get(i).getOptions().getIcon().getBitmap()).getCreatedFromResId() == R.drawable.plat_no_park) {
                taken.add(i);
            }
        }
        assertEquals(Collections.singletonList(3), taken);

        // moved on to where no lot lies, the lot's spaces go with it
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.35, 120.25), 19));
        // At a position with no lot nearby, every marker is gone, not just the spaces.
        waitFor("no spaces", () -> MapScreen.markers(aMap).isEmpty());
    }

    @Test
    public void aLotWithoutMappedSpacesNearerTheDeviceLeavesTheSpacesOfTheLotBesideItShown() {
        State.Lot unmapped = new State.Lot();
        unmapped.ckid = "HZ901";
        unmapped.cname = "武林路临时停车点";
        unmapped.ctype = "TC";
        unmapped.cdz = "0";
        unmapped.lat = 30.2718;
        // 0.0003 of longitude west of WULIN at the same latitude, so this lot lies closer to the
        // tapped point than HZ001.
        unmapped.lng = 120.1629;
        server.state().lots.add(unmapped);
        MainActivity map = MapSteps.openMap();
        AMap aMap = ((TextureMapView) map.findViewById(R.id.bmapView)).getMap();
        // The added lot shows on the map beside the five seed lots.
        MapSteps.waitForPlaces(aMap, "武林广场地下停车场", "凤起路临时停车场", "延安路立体停车库", "文化广场停车场", "环西新村小区", "武林路临时停车点");

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(WULIN, 19));
        // HZ001's twenty space markers still show, plus two other markers, even though the
        // unmapped lot is nearer.
        waitFor("the spaces of 武林广场地下停车场", () -> MapScreen.markers(aMap).size() == 2 + 20);
    }
}
