/*
 * Drives the app's route and navigation screens under Robolectric against the test backend, one
 * activity at a time. Each test opens the map, picks a destination by tapping or typing, catches
 * the activity the app starts with next(...), and uses waitFor to poll for text that arrives
 * asynchronously. The first test routes from the device to a seeded lot. The second routes to a
 * searched place, moves the device by setting the AMapLocationClient location system property, and
 * checks the notification that the arrival service posts. tearDown clears that property so the
 * position set in one test does not carry into the next.
 */
package com.drareNix.tingche.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapScreen;
import com.amap.api.maps.TextureMapView;
import com.amap.api.navi.AMapNaviView;
import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.service.NotificatService;
import com.drareNix.tingche.tools.NavigationBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.ui.ShareSteps.clickItem;
import static com.drareNix.tingche.ui.ShareSteps.item;
import static com.drareNix.tingche.ui.ShareSteps.returnResult;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Routes and navigation and the arrival notification (NotificatService). */
@RunWith(RobolectricTestRunner.class)
public class RouteTest extends TestBackend.Case {

    @After
    public void tearDown() {
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void aRouteFromTheDeviceToALotGivesItsDistanceAndNavigationGuidesThere() {
        MainActivity map = MapSteps.openMap();
        TextureMapView view = map.findViewById(R.id.bmapView);
        // Waits until the places in MapTest.IN_VIEW are on the map, so the tap at the lot's
        // coordinates below has something to hit.
        MapSteps.waitForPlaces(view.getMap(), MapTest.IN_VIEW);
        MapScreen.tap(view, new com.amap.api.maps.model.LatLng(30.2660, 120.1608));
        TextView cname = map.findViewById(R.id.cname);
        // The route button is clicked only after the sheet names the tapped lot; waitFor polls
        // cname until it does.
        waitFor("the lot's sheet", () -> "延安路立体停车库".equals(cname.getText().toString()));

        map.findViewById(R.id.routeLayout).performClick();
        RouteActivity route = next(RouteActivity.class);
        TextView distance = route.findViewById(R.id.distance);
        // The distance is filled in asynchronously, so the test polls until the TextView holds any
        // text before comparing it.
        waitFor("the route", () -> distance.length() > 0);
        // straight from the device (the stand-in's centre 30.2720,120.1620) to the lot
        assertEquals("677米", distance.getText().toString());
        assertEquals("延安路立体停车库", ((TextView) route.findViewById(R.id.addressName)).getText().toString());

        route.findViewById(R.id.btn_navigation).performClick();
        AMapNaviActivity navi = next(AMapNaviActivity.class);
        // The navigation screen must report the same 677 m as the route screen, which shows
        // guidance starts toward the lot just routed to.
        waitFor("the guidance", () -> guidance(navi).equals("距目的地 677米"));
    }

    @Test
    public void aTripToAPlaceOfTheCityNavigatesThereAndOnArrivalNotifiesTheLotsNearby() {
        MainActivity map = MapSteps.openMap();
        MapSteps.waitForPlaces(((TextureMapView) map.findViewById(R.id.bmapView)).getMap(), MapTest.IN_VIEW);
        map.findViewById(R.id.bike).performClick();
        NavigationActivity trip = next(NavigationActivity.class);
        // The trip starts from the device position, which currentLoad shows as the fixed origin
        // label.
        assertEquals("我的位置", ((EditText) trip.findViewById(R.id.currentLoad)).getText().toString());

        trip.findViewById(R.id.targetLoad).performClick();
        // targetLoad starts the search screen for a result; the started Intent is kept so the
        // search result can be handed back to trip against that same request.
        Intent asked = shadowOf(trip).getNextStartedActivity();
        InputSelectSearchActivity input = TestBackend.open(InputSelectSearchActivity.class, asked);
        ((EditText) input.findViewById(R.id.search_edit)).setText("西湖文化");
        ListView tips = input.findViewById(R.id.listview);
        // the place, then the typed keyword, which the user takes
        waitFor("the suggestions", () -> tips.getAdapter().getCount() == 2);
        // Position 1 is the typed keyword, not the place at 0. Clicking it makes the search screen
        // set its result, which receiveResult then delivers to trip as if the search screen had
        // returned.
        tips.performItemClick(tips.getAdapter().getView(1, null, tips), 1, 1);
        shadowOf(trip).receiveResult(asked, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("西湖文化", ((EditText) trip.findViewById(R.id.targetLoad)).getText().toString());

        // a keyword has no point: the user fixes it among the places it finds
        ((NavigationBar) trip.findViewById(R.id.navigationBar)).getRightLinearLayout().performClick();
        DivideBournActivity choose = next(DivideBournActivity.class);
        ListView places = choose.findViewById(R.id.list_view);
        // The choice list must hold exactly one place. clickItem picks it, and returnResult
        // delivers the choice screen's result to trip, using the choice screen's own intent as the
        // request.
        waitFor("the places", () -> places.getAdapter().getCount() == 1);
        assertEquals("西湖文化广场", ((TextView) item(places, 0).findViewById(R.id.poi_result_title)).getText().toString());
        clickItem(places, 0);
        returnResult(choose, trip, choose.getIntent());
        // Once trip holds a fixed place it starts RouteDivideActivity, which next(...) picks up.
        RouteDivideActivity route = next(RouteDivideActivity.class);
        TextView distance = route.findViewById(R.id.distance);
        waitFor("the route", () -> distance.length() > 0);
        assertEquals("982米", distance.getText().toString());

        route.findViewById(R.id.btn_navigation).performClick();
        AMapNaviActivity navi = next(AMapNaviActivity.class);
        // Only the prefix is checked here, because this start distance is not asserted; the
        // arrival text is what matters below.
        waitFor("the guidance", () -> guidance(navi).startsWith("距目的地"));
        // the device drives to the place
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "30.2794,120.1676");
        // After the position property changes, the test waits for the guidance text to turn into
        // the arrival message.
        waitFor("the arrival", () -> guidance(navi).equals("已到达目的地，本次导航结束"));

        // Drains every service start recorded on the application until one targets
        // NotificatService. Other starts are consumed and skipped, and returning null makes
        // waitFor keep polling.
        Intent started = waitFor("the notification service", () -> {
            for (Intent service = shadowOf(app()).getNextStartedService(); service != null; service = shadowOf(app()).getNextStartedService()) {
                if (service.getComponent().getClassName().equals(NotificatService.class.getName())) {
                    return service;
                }
            }
            return null;
        });
        // Robolectric records started services but does not run them, so the test builds the
        // service from the captured intent and runs create plus one startCommand, with flags 0 and
        // start id 1.
        Robolectric.buildService(NotificatService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the notification under id 1 and polls the shadow NotificationManager
        // until it is there.
        Notification notification = waitFor("the notification", () -> shadowOf(manager).getNotification(1));
        assertEquals("到达目的地附近", notification.extras.getString(Notification.EXTRA_TITLE));
        // 5 seed lots lie within 2 km of the place
        assertEquals("附近有5个停车场, 点击查看。", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must open the parking list; the shadow of the PendingIntent
        // exposes the Intent it wraps.
        assertEquals(ParkingListActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Reads the navigation view's first child as a TextView; a different first child would throw
     * ClassCastException in both tests.
     */
    private static String guidance(AMapNaviActivity navi) {
        AMapNaviView view = navi.findViewById(R.id.navi_view);
        return ((TextView) view.getChildAt(0)).getText().toString();
    }
}
