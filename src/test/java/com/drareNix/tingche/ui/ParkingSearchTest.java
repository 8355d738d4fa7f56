/*
 * Tests finding parking lots against the backend's lot list. It covers the paged nearby list
 * reached from home, a lot's page with its spaces, and the keyword search on the map together with
 * its history. The first test adds lots through addLot so that the nearby list spans two pages;
 * the search tests use only the lots already in the backend. name() reads a result's title by
 * building that row from the list's adapter.
 */
package com.drareNix.tingche.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.State;

import static com.drareNix.tingche.TestBackend.find;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

/** Finding a lot: the list of lots nearby and a lot's page, the keyword search and its history. */
@RunWith(RobolectricTestRunner.class)
public class ParkingSearchTest extends TestBackend.Case {

    @Test
    public void theNearbyListComesTenLotsAPageUntilTheLastAndALotOpensItsPage() {
        // 6 seed lots lie within 2 km of the device; 8 more make a second page of 4
        for (int i = 1; i <= 8; i++) {
            // The added lots get ids HZ901 to HZ908. They share one latitude and step 0.001
            // degrees east each, so they lie in a short row.
            addLot("HZ90" + i, "环城北路" + i + "号停车场", 30.2720 + 0.016, 120.1620 + 0.001 * i);
        }
        // One car, with no user, takes space 002 of HZ003. That lot then shows 9 of its 10 spaces
        // free on both the list and its page.
        server.state().park(null, "HZ003", "002", "浙A22222", System.currentTimeMillis());
        HomeActivity home = MapSteps.homeLocated(14);
        home.findViewById(R.id.search_nearby).performClick();
        ParkingListActivity list = next(ParkingListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        BaseSmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // The first page holds 10 of the 14 lots.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);

        // Scrolling to row 9 and idling lays out the end of the list before the pull-up asks for
        // the next page.
        rows.scrollToPosition(9);
        TestBackend.idle(100);
        MapSteps.pullUp(refresh);
        // 10 + 4 = 14 rows after the second page. The footer then reports that there is no more
        // data.
        waitFor("the last page", () -> rows.getAdapter().getItemCount() == 14);
        waitFor("the end of the list", () -> find(refresh, "没有更多数据了") != null);

        // findViewByPosition returns only rows that are laid out, so the list goes back to the top
        // and idles first.
        rows.scrollToPosition(0);
        TestBackend.idle(100);
        View nearest = rows.getLayoutManager().findViewByPosition(0);
        // The nearest lot comes first. The third row is the HZ003 lot, with one space taken.
        assertEquals("武林广场地下停车场", ((TextView) nearest.findViewById(R.id.parking_list_name)).getText().toString());
        View third = rows.getLayoutManager().findViewByPosition(2);
        assertEquals("延安路立体停车库", ((TextView) third.findViewById(R.id.parking_list_name)).getText().toString());
        assertEquals("空余车位 9/10", ((TextView) third.findViewById(R.id.parking_list_free)).getText().toString());
        third.performClick();
        ParkingContentActivity page = next(ParkingContentActivity.class);
        GridView spaces = page.findViewById(R.id.gridView);
        // The spaces grid has no adapter until the lot's data arrives, hence the null check before
        // counting the 10 spaces.
        waitFor("the lot's spaces", () -> spaces.getAdapter() != null && spaces.getAdapter().getCount() == 10);
        assertEquals("延安路立体停车库", ((TextView) page.findViewById(R.id.cname)).getText().toString());
        assertEquals("9", ((TextView) page.findViewById(R.id.surplus)).getText().toString());
    }

    @Test
    public void aKeywordSearchFindsLotsByNameNearestFirstShowsTheChosenOneOnTheMapAndRemembersIt() {
        MainActivity map = MapSteps.openMap();
        map.findViewById(R.id.searchPark).performClick();
        InputMainSearchActivity search = next(InputMainSearchActivity.class);
        ListView results = search.findViewById(R.id.listview);
        // With no earlier searches, the title reports an empty history.
        assertEquals("暂无搜索历史", ((TextView) search.findViewById(R.id.list_title)).getText().toString());

        ((EditText) search.findViewById(R.id.search_edit)).setText("广场");
        search.findViewById(R.id.search_btn).performClick();
        waitFor("the results", () -> "搜索结果".equals(((TextView) search.findViewById(R.id.list_title)).getText().toString()));
        // The adapter's count includes footer rows, so footers are subtracted. Three lot names
        // contain the keyword.
        assertEquals(3, results.getAdapter().getCount() - results.getFooterViewsCount());
        assertEquals("武林广场地下停车场", name(results, 0));
        assertEquals("文化广场停车场", name(results, 1));
        assertEquals("城站广场停车场", name(results, 2));

        // Clicking position 1 with a row built for it acts as a tap on the second result.
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 1);
        SearchResultActivity result = next(SearchResultActivity.class);
        assertEquals("文化广场停车场", ((TextView) result.findViewById(R.id.cname)).getText().toString());
        result.findViewById(R.id.layout).performClick();
        // The map's sheet view may not exist yet, so a null result keeps the wait polling.
        waitFor("the lot's sheet on the map", () -> map.findViewById(R.id.cname) != null
                && "文化广场停车场".equals(((TextView) map.findViewById(R.id.cname)).getText().toString()));

        // Searching again shows the picked lot as the only history entry; the typed keyword is not
        // stored as an entry.
        map.findViewById(R.id.searchPark).performClick();
        InputMainSearchActivity again = next(InputMainSearchActivity.class);
        ListView history = again.findViewById(R.id.listview);
        assertEquals("搜索历史", ((TextView) again.findViewById(R.id.list_title)).getText().toString());
        assertEquals(1, history.getAdapter().getCount() - history.getFooterViewsCount());
        assertEquals("文化广场停车场", name(history, 0));
    }

    @Test
    public void aSearchThatMatchesNoLotSaysSo() {
        MainActivity map = MapSteps.openMap();
        map.findViewById(R.id.searchPark).performClick();
        InputMainSearchActivity search = next(InputMainSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("机场");
        search.findViewById(R.id.search_btn).performClick();
        TextView title = search.findViewById(R.id.list_title);
        waitFor("the answer", () -> "没有搜索到相关数据".equals(title.getText().toString()));
        ListView results = search.findViewById(R.id.listview);
        // No match leaves zero rows besides footers.
        assertEquals(0, results.getAdapter().getCount() - results.getFooterViewsCount());
    }

    /**
     * Builds a lot with 10 spaces and fixed prices, uses its name for both address fields, and
     * appends it to the backend's lot list.
     */
    private void addLot(String ckid, String name, double lat, double lng) {
        State.Lot lot = new State.Lot();
        lot.ckid = ckid;
        lot.cname = name;
        lot.dz = name;
        lot.xxdz = "杭州市拱墅区" + name;
        lot.lat = lat;
        lot.lng = lng;
        lot.ctype = "TC";
        lot.total = 10;
        lot.fist_price = 5;
        lot.price = 3;
        lot.max_price = 30;
        lot.cdz = "0";
        server.state().lots.add(lot);
    }

    /**
     * getView with a null convert view inflates a fresh row, so rows that are off screen can be
     * read too.
     */
    private static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.item_name)).getText().toString();
    }
}
