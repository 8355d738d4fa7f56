/*
 * Searches parking lots by name and, while nothing is searched, lists the saved history, both in
 * one ListView whose rows come from the shared parks list. showDB fills that list with history and
 * show fills it with a page of results; each then calls refresh, which picks the title and footer
 * buttons from showResult, hasMore and whether the list is empty. Paging state lives in keyword
 * and page: search resets them, requestPage sends them, and show advances page after a full page
 * so the footer's more button fetches the next one. Tapping a row saves it to history and opens
 * the result page.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.ListRowAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.InputMainSearchContract;
import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.db.manager.BaseModelManager;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.presenter.InputMainSearchPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.DefaultTextWatcher;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车场搜索：按名称搜索停车场（/mobile/parking/searchParkingList，离当前位置由近到远），
 * 未输入时显示本地保存的搜索历史。选中的停车场存入历史，并在搜索结果页显示。
 */
public class InputMainSearchActivity extends BaseMvpActivity<InputMainSearchPresenter> implements InputMainSearchContract.View {

    /**
     * Sent as the page size and compared with each page's row count: exactly 10 rows means more
     * may follow, fewer means the last page was reached.
     */
    private static final int PAGE_SIZE = 10;

    private EditText searchEdit;
    private TextView listTitle;
    private ListView listView;
    private TextView moreResult;
    private TextView clearHistory;
    private SearchAdapter adapter;

    /**
     * Backing list of the adapter, holding either history or search results; it is changed in
     * place, so refresh must follow to redraw the rows.
     */
    private final List<MapPark> parks = new ArrayList<MapPark>();
    /**
     * true while the list shows search results, false while it shows the history.
     */
    private boolean showResult;
    /**
     * Last submitted search text; the more button pages with this value, not with whatever the box
     * holds now.
     */
    private String keyword;
    private int page = 1;
    /**
     * A full page came back, so the next page may hold more.
     */
    private boolean hasMore;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_input_main_search);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter has to exist before initView, whose listeners call it, and before the
        // first start(1).
        mPresenter = new InputMainSearchPresenter(this);
        mPresenter.attachView(this);
        initView();
        // 先显示搜索历史
        mPresenter.start(1);
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.s_search_park_title));
        searchEdit = (EditText) findViewById(R.id.search_edit);
        listTitle = (TextView) findViewById(R.id.list_title);
        listView = (ListView) findViewById(R.id.listview);
        // The footer goes in before setAdapter, as older ListViews require.
        initFooterView();
        adapter = new SearchAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row has no park behind it.
                if (position < parks.size()) {
                    openPark(parks.get(position));
                }
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and is consumed; returning false
                // for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text goes back to the history.
                if (s.toString().trim().length() == 0 && showResult) {
                    mPresenter.start(1);
                }
            }
        });
    }

    /**
     * 搜索第一页
     */
    private void search() {
        String text = searchEdit.getText().toString().trim();
        // Blank or whitespace-only text only shows the hint toast; keyword and page keep their old
        // values.
        if (StringUtil.isNullOrEmpty(text)) {
            showToastMessage(getString(R.string.s_search_park_hint));
            return;
        }
        keyword = text;
        // With page back at 1, show replaces the old results instead of appending to them.
        page = 1;
        loading();
        requestPage();
    }

    private void requestPage() {
        // Without a fix the search is by name only; with one the server sorts by distance.
        LatLng current = NMApplicationContext.getInstance().getLocation() != null
                ? NMApplicationContext.getInstance().getCurrentLat() : null;
        mPresenter.start(current, null, keyword, page, PAGE_SIZE);
    }

    /**
     * 选中停车场：存入搜索历史（同一停车场只留最新一条），打开搜索结果页
     */
    private void openPark(MapPark park) {
        // Stamps the pick time onto the park before it is stored as a history row.
        park.setTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        // Keyed on column ckid with this park's ckid, so picking the same park again updates its
        // row rather than adding a second one.
        BaseModelManager.getInstance().saveOrUpdateModel(MapPark.class, context, park, DBOpenHelper.class, "ckid", park.getCkid());
        Intent intent = new Intent(this, SearchResultActivity.class);
        IntentObjectPool.putObjectExtra(intent, "mapPark", park);
        startActivity(intent);
        // Closing this page means Back from the result page does not return to the search.
        finish();
    }

    @Override
    public void showDB(MainMapParkEntity entity) {
        // History is never paged, so hasMore is forced off and refresh hides the more button.
        showResult = false;
        hasMore = false;
        parks.clear();
        // A null list leaves parks empty, so refresh shows the no-history title and hides clear
        // history.
        if (entity.getParks() != null) {
            parks.addAll(entity.getParks());
        }
        refresh();
    }

    @Override
    public void show(MainMapParkEntity entity) {
        closeSubmitDialog();
        // A result that comes back after the text was cleared is dropped.
        if (StringUtil.isNullOrEmpty(searchEdit.getText().toString().trim())) {
            return;
        }
        List<MapPark> result = entity.getParks();
        // The first page, or any page arriving while history is shown, replaces the list; later
        // pages append, e.g. page 2 of results adds its rows below page 1.
        if (page == 1 || !showResult) {
            parks.clear();
        }
        showResult = true;
        parks.addAll(result);
        // Expects a non-null list here. With 10 rows hasMore is true and page goes from 1 to 2 for
        // the next tap; with 4 rows the button hides and page stays.
        hasMore = result.size() == PAGE_SIZE;
        if (hasMore) {
            page++;
        }
        refresh();
    }

    @Override
    public void initFooterView() {
        View footer = layoutInflater.inflate(R.layout.footer_select_search_item, listView, false);
        // Passed with no data and as not selectable, so the footer row is not a selectable item.
        listView.addFooterView(footer, null, false);
        moreResult = (TextView) footer.findViewById(R.id.more_history);
        clearHistory = (TextView) footer.findViewById(R.id.clear_history);
        // The same footer view serves both modes; its more_history text is replaced with the
        // more-results label.
        moreResult.setText(R.string.s_search_more);
        moreResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading();
                requestPage();
            }
        });
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start(2) deletes the history and shows the now empty table.
                mPresenter.start(2);
            }
        });
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
        if (showResult) {
            // Results mode: clear history is hidden and more shows only while hasMore is true.
            listTitle.setText(parks.isEmpty() ? R.string.no_result : R.string.s_search_result);
            clearHistory.setVisibility(View.GONE);
            moreResult.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        } else {
            // History mode: more is always hidden and clear history shows only when there is
            // history to clear.
            listTitle.setText(parks.isEmpty() ? R.string.s_search_no_history : R.string.s_search_history);
            moreResult.setVisibility(View.GONE);
            clearHistory.setVisibility(parks.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Reads parks directly, so its rows follow whatever mode the list is in after each refresh.
     */
    private class SearchAdapter extends ListRowAdapter<MapPark> {

        SearchAdapter() {
            super(layoutInflater, parks, R.layout.input_search_item);
        }

        @Override
        protected void bindRow(View row, MapPark park) {
            ((TextView) row.findViewById(R.id.item_name)).setText(park.getCname());
            // The server sends the literal text "null" for a missing address.
            String address = park.getXxdz();
            if (StringUtil.isNullOrEmpty(address) || "null".equals(address)) {
                address = getString(R.string.no_address_text);
            }
            ((TextView) row.findViewById(R.id.item_address)).setText(address);
        }
    }
}
