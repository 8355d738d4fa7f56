/*
 * Shows the current user's parking entries in a paged list backed by the parkings field.
 * Pull-to-refresh restarts at page one, and load-more asks for the stored next page.
 * getServiceData resets paging and calls requestPage, whose callback passes the page it asked for
 * to showParking. showParking replaces or appends rows, and page moves forward only after a full
 * page. A matching notification triggers the same reload as a refresh.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.ListRowAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的停车场：我登记的共享车位列表，十条一页。点击进入车位详情，底部按钮登记新车位；
 * 登记、删除、取消共享后收到 ADD_MY_PARKING 通知时重新加载。
 */
public class MyParkingActivity extends BaseActivity {

    /**
     * Sent as pageSize and compared with each answer's size to tell whether the last page has been
     * reached.
     */
    private static final int PAGE_SIZE = 10;

    private BaseSmartRefreshLayout refreshLayout;
    private TextView defaultText;
    private MyParkingAdapter adapter;
    /**
     * Rows in display order, read by the adapter and by the item-click handler. It is cleared only
     * when an answer for page 1 arrives.
     */
    private final List<MyParking> parkings = new ArrayList<MyParking>();
    /**
     * Page sent with the next load-more request; it goes up only after a full page.
     */
    private int page = 1;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_my_parking);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
        // Every callback of the request started next closes this dialog, on success, server
        // failure or error alike.
        showSubmitDialog(getString(R.string.loading));
        getServiceData();
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.s_my_parking_title));
        refreshLayout = (BaseSmartRefreshLayout) findViewById(R.id.refreshLayout);
        defaultText = (TextView) findViewById(R.id.defaultText);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new MyParkingAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyParkingActivity.this, MyParkingDetailsActivity.class);
                // position is used directly as an index into parkings, and the chosen entry goes
                // to the details screen under the key myParking.
                IntentObjectPool.putObjectExtra(intent, "myParking", parkings.get(position));
                startActivity(intent);
            }
        });
        findViewById(R.id.releasePark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ReleaseParkActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the stored page without resetting it, so the answer is appended to the
                // rows already shown.
                requestPage();
            }
        });
    }

    /**
     * 从第一页重新加载
     */
    private void getServiceData() {
        page = 1;
        // Clears a no-more-data state left by an earlier short page, so load-more works again
        // after a refresh.
        refreshLayout.setNoMoreData(false);
        requestPage();
    }

    private void requestPage() {
        // The page is captured so the callbacks act on the page that was asked for, even if a
        // refresh resets page before the answer arrives.
        final int requested = page;
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", NMApplicationContext.getInstance().getCurrentUserId());
        partem.put("pageNo", String.valueOf(requested));
        partem.put("pageSize", String.valueOf(PAGE_SIZE));
        requestServer("/mobile/ratecod/queryMyParkingList", partem, "/mobile/ratecod/queryMyParkingList", new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeSubmitDialog();
                // The layout is told that the requested page failed, and the rows already shown
                // stay as they were.
                refreshLayout.refreshSuccess(requested, false);
            }

            @Override
            public void onResponse(String response) {
                closeSubmitDialog();
                try {
                    // parseGetCode decides success, and only then is the body parsed as a list of
                    // MyParking; otherwise the server's failure message is shown.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        List<MyParking> list = GsonUtils.getInstance().parseGetCustomListResult(response, MyParking[].class);
                        refreshLayout.refreshSuccess(requested, true);
                        showParking(requested, list);
                    } else {
                        refreshLayout.refreshSuccess(requested, false);
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    // Catches failures from parsing and from showParking alike. A throw after the
                    // success report above is therefore reported to the layout again, this time as
                    // a failure with the generic toast.
                    e.printStackTrace();
                    refreshLayout.refreshSuccess(requested, false);
                    showToastMessage(getString(R.string.get_data_failed));
                }
            }
        });
    }

    private void showParking(int requested, List<MyParking> list) {
        if (requested == 1) {
            parkings.clear();
        }
        // A null list throws here and ends in the generic failure toast of onResponse.
        parkings.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty text follows the whole list, not this page, so an empty later page leaves it
        // hidden when earlier rows exist.
        defaultText.setVisibility(parkings.isEmpty() ? View.VISIBLE : View.GONE);
        // A short page ends paging; a full one moves on to the next page.
        if (list.size() < PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Example: a first answer of 10 rows sets page to 2. If page 2 then brings 4 rows, the
            // list holds 14, paging stops and page stays 2 until a refresh resets it to 1.
            page = requested + 1;
        }
    }

    @Override
    protected void processNotifications(String name, Object body) {
        // Base handling runs first. The reload then restarts from page 1 and replaces the rows.
        super.processNotifications(name, body);
        if (name.equals("com.cb.notification.ADD_MY_PARKING")) {
            getServiceData();
        }
    }

    @Override
    protected String[] observeNotifications() {
        // The single notification name that processNotifications checks for.
        return new String[]{"com.cb.notification.ADD_MY_PARKING"};
    }

    /**
     * 审核状态：0审核中，-1未通过，1已通过（已通过时再看出租状态）
     */
    private String stateText(MyParking parking) {
        // Review state is tested first, so tczt only matters once state is neither 0 nor -1. State
        // 1 with tczt 1 gives rented, while state 0 with tczt 1 still gives checking. The
        // literal-first equals means a null state or tczt just fails its test.
        if ("0".equals(parking.getState())) {
            return getString(R.string.s_my_parking_state_checking);
        } else if ("-1".equals(parking.getState())) {
            return getString(R.string.s_my_parking_state_returned);
        } else if ("1".equals(parking.getTczt())) {
            return getString(R.string.s_my_parking_state_rented);
        } else if ("0".equals(parking.getTczt())) {
            return getString(R.string.s_my_parking_state_shared);
        }
        // Reached when state is neither 0 nor -1 and tczt is neither 1 nor 0, including null
        // values.
        return getString(R.string.s_my_parking_state_passed);
    }

    /**
     * Renders one my_parking_item row for each entry of the parkings list passed to
     * ListRowAdapter.
     */
    private class MyParkingAdapter extends ListRowAdapter<MyParking> {

        MyParkingAdapter() {
            super(layoutInflater, parkings, R.layout.my_parking_item);
        }

        /**
         * Fills a row's garage name, parking number, street and state text, with the state wording
         * taken from stateText.
         */
        @Override
        protected void bindRow(View row, MyParking parking) {
            ((TextView) row.findViewById(R.id.garageName)).setText(parking.getVillagename());
            ((TextView) row.findViewById(R.id.parkNo)).setText(parking.getParkingNumber());
            ((TextView) row.findViewById(R.id.address)).setText(parking.getStreet());
            ((TextView) row.findViewById(R.id.state)).setText(stateText(parking));
        }
    }
}
