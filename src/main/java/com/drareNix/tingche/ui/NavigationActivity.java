/*
 * Route-planning screen where the user picks a start and a destination by tapping either field,
 * which opens a search screen. The returned tip becomes a PoiItem, is stored as JSON on the shared
 * MapBournBean and is shown in the tapped field. The title-bar button saves the pair to the local
 * database. It then opens route planning directly when both POI ids are present, or otherwise a
 * point-choosing screen whose result also leads to route planning. Past pairs are loaded off the
 * UI thread by MyAsyncask into CurrentAdapter, and tapping a row repeats the same
 * save-and-navigate path.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.PoiResultAdapter;
import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.db.manager.BaseModelManager;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.mode.bean.MarkTarget;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线路规划页面
 */

public class NavigationActivity extends BaseActivity implements View.OnClickListener {

    //起始点数据
    @BindView(R.id.currentLoad)
    EditText currentLoad;
    //目的地数据
    @BindView(R.id.targetLoad)
    EditText targetLoad;
    //路线规划历史记录
    @BindView(R.id.pollSeach)
    LinearLayout pollSeach;
    //存储坐标点模型
    private MapBournBean bournBean;
    /**
     * Footer button that is shown only while saved history exists; tapping it deletes every saved
     * pair and reloads the list.
     */
    private TextView clear_History;
    private PoiResultAdapter poiResultAdapter;

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Replaced by a new task on each reload, and only the latest one is cancelled in onDestroy.
     */
    private MyAsyncask asyncask;
    /**
     * These values are compared against resultCode, not requestCode, in onActivityResult, so the
     * launched screens must return them as their result codes.
     */
    public static int RESULT_CODE_INPUTTIPS = 101;//输入提示
    public static int RESULT_CODE_KEYWORDS = 102;//关键字搜索
    public static int RESULT_CODE_CHOISE_POINT = 103;//关键字选点
    private CurrentAdapter adapter;
    private List<MapBournBean> mapBournBeans;
    /**
     * Decides which field the next search result fills: 0 fills the start field and 1 fills the
     * destination; it is set in onViewClicked just before the search screen opens.
     */
    private int choiseState = 0;
    /**
     * Holds the display name chosen for each field under the keys "currentLoad" and "targetLoad".
     */
    Map<String, String> addressMap = new HashMap<String, String>();

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_navigation);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        showNavigationBar(false);
        // The start field defaults to the localized "my address" text while bournBean has no start
        // POI id yet. The empty-text check in onClick therefore passes, but the id check fails,
        // and the flow goes to DivideBournActivity.
        addressMap.put("currentLoad", getResources().getString(R.string.my_address));
        currentLoad.setText(getResources().getString(R.string.my_address));
        navigationBar.setTitle(getResources().getString(R.string.choise_address));
        navigationBar.addRightTextButton(R.string.circuit_line, R.color.white);
        navigationBar.setRightOnClickListener(this);
        // Non-focusable fields take a tap as a click without showing a keyboard, so their text
        // changes only through search results.
        targetLoad.setFocusable(false);
        currentLoad.setFocusable(false);
        mapBournBeans = new ArrayList<>();
        listview.setDividerHeight(1);
        // The footer is added before setAdapter, which older ListView versions require.
        getfooterView();
        adapter = new CurrentAdapter();
        listview.setAdapter(adapter);
        bournBean = new MapBournBean();
        // Initial history load; the list fills in onPostExecute once the query finishes.
        asyncask = new MyAsyncask(NavigationActivity.this);
        asyncask.execute();
    }

    private void getfooterView() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.footer_select_search_item, null);// 初始化底部item
        this.listview.addFooterView(view);
        TextView moreHistory = (TextView) view.findViewById(R.id.more_history);
        clear_History = (TextView) view.findViewById(R.id.clear_history);
        clear_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the delete, the reload returns an empty list, so the footer button hides.
                BaseModelManager.getInstance().delModels(MapBournBean.class, DBOpenHelper.class, context);
                asyncask = new MyAsyncask(NavigationActivity.this);
                asyncask.execute();
            }
        });
    }


    /**
     * Both fields open the same search screen, and only choiseState records which one was tapped.
     */
    @OnClick({R.id.currentLoad, R.id.targetLoad,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.currentLoad:
                choiseState = 0;
                break;
            case R.id.targetLoad:
                choiseState = 1;
                break;
        }
        Intent intent = new Intent(this, InputSelectSearchActivity.class);
        startActivityForResult(intent, RESULT_CODE_INPUTTIPS);
    }

    @Override
    public void onClick(View v) { //点击路线规划
        // Only the displayed text is checked here; whether a real POI was chosen is decided by the
        // POI id check further down.
        if (StringUtil.isNullOrEmpty(currentLoad.getText().toString())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.alert_input_start_locat), Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isNullOrEmpty(targetLoad.getText().toString())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.alert_input_end_local), Toast.LENGTH_SHORT).show();
        } else {
            // The timestamp is refreshed on every route request so that the history ordering,
            // which is by createTime, reflects the latest use.
            bournBean.setCreateTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            // The bean is saved along with its two POI JSON strings, which are passed as
            // column/value pairs to the manager.
            BaseModelManager.getInstance().saveOrUpdateModel(MapBournBean.class, context, bournBean,
                    DBOpenHelper.class, "currentPoiItem", bournBean.getCurrentPoiItem(), "targetPoiItem", bournBean.getTargetPoiItem());
            // When both ids are non-blank, the screen goes straight to route planning and this
            // screen closes. When either id is blank, for example with the default "my address"
            // start, the point-choosing screen opens and its result comes back as
            // RESULT_CODE_CHOISE_POINT.
            if (!IsEmptyOrNullString(bournBean.getStartPoiId()) && (!IsEmptyOrNullString(bournBean.getEndPoiId()))) {
                Intent intent = new Intent(this, RouteDivideActivity.class);
                IntentObjectPool.putObjectExtra(intent, "mapbourn", bournBean);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, DivideBournActivity.class);
                IntentObjectPool.putObjectExtra(intent, "bournBean", bournBean);
                startActivityForResult(intent, RESULT_CODE_CHOISE_POINT);
            }

        }
    }

    //获取返回信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fallback coordinate passed to the PoiItem when the tip supplies none.
        LatLonPoint point = null;
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_INPUTTIPS && data != null) {//输入提示
            MarkTarget markTarget = (MarkTarget) IntentObjectPool.getObjectExtra(data, "markTarget", null);
            Tip tip = GsonUtils.getInstance().parseGetObjResult(markTarget.getPoiItem(), Tip.class);
            // The PoiItem gets an empty id when the tip has no POI id, and its snippet is built as
            // district plus "-" plus address.
            PoiItem poiItem = new PoiItem(!IsEmptyOrNullString(tip.getPoiID()) ? tip.getPoiID() : "",
                    !IsEmptyOrNullString(String.valueOf(tip.getPoint())) ? tip.getPoint() : point,
                    tip.getName(),
                    tip.getDistrict() + "-" + tip.getAddress());
            // Both the id and the JSON are stored. The id later decides which screen onClick
            // opens, and the JSON supplies the titles shown in history rows.
            if (choiseState == 0) {
                currentLoad.setText(tip.getName());
                bournBean.setStartPoiId(tip.getPoiID());
                addressMap.put("currentLoad", tip.getName());
                bournBean.setCurrentPoiItem(GsonUtils.getInstance().getBeantoJson(poiItem));
            } else {
                targetLoad.setText(tip.getName());
                bournBean.setEndPoiId(tip.getPoiID());
                addressMap.put("targetLoad", tip.getName());
                bournBean.setTargetPoiItem(GsonUtils.getInstance().getBeantoJson(poiItem));
            }
        } else if (resultCode == RESULT_CODE_KEYWORDS && data != null) {//关键字搜索
            Intent intent = new Intent(this, DivideBournActivity.class);
            IntentObjectPool.putObjectExtra(intent, "bournBean", bournBean);
            startActivityForResult(intent, RESULT_CODE_CHOISE_POINT);

        } else if (resultCode == RESULT_CODE_CHOISE_POINT && data != null) {//关键字选点
            MapBournBean mapBourn = (MapBournBean) IntentObjectPool.getObjectExtra(data, "mapbourn", null);
            Intent intent = new Intent(this, RouteDivideActivity.class);
            IntentObjectPool.putObjectExtra(intent, "mapbourn", mapBourn);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling with true means onPostExecute is not called for this task, so it no longer
        // touches this activity's views after destruction.
        if (asyncask != null && !asyncask.isCancelled()) {
            asyncask.cancel(true);
        }
    }

    /**
     * Lists saved start/destination pairs. The list is supplied by MyAsyncask through setMapBourn,
     * and the adapter keeps its own reference to it.
     */
    public class CurrentAdapter extends BaseAdapter {
        private List<MapBournBean> mapBournBeans;

        public void setMapBourn(List<MapBournBean> mapBournBeans) {
            this.mapBournBeans = mapBournBeans;
        }

        @Override
        public int getCount() {
            // A null or empty list both count as zero rows, so the adapter can be attached before
            // any data arrives.
            return mapBournBeans != null && mapBournBeans.size() > 0 ? mapBournBeans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mapBournBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            // A recycled row keeps its ViewHolder in the view tag, so the layout is inflated and
            // bound only when no old view is passed in.
            final ViewHolder viewHolder;
            if (contentView == null) {
                contentView = layoutInflater.inflate(R.layout.input_main_select_item, null);
                viewHolder = new ViewHolder(contentView);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            final MapBournBean mapBournBean = mapBournBeans.get(position);
            // The row text is "start - end", built from the two stored PoiItem titles, for example
            // "Station - Mall". If either JSON string fails to parse to an item, the row shows an
            // empty string.
            PoiItem poiItem = GsonUtils.getInstance().parseGetObjResult(mapBournBean.getCurrentPoiItem(), PoiItem.class);
            PoiItem endItem = GsonUtils.getInstance().parseGetObjResult(mapBournBean.getTargetPoiItem(), PoiItem.class);
            if (poiItem != null && endItem != null) {
                viewHolder.select_goLoad.setText(poiItem.getTitle() + " - " + endItem.getTitle());
            } else {
                viewHolder.select_goLoad.setText("");
            }
            // The listener is set again on every bind so that a recycled view always acts on the
            // bean at its current position.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This repeats the route-button flow in onClick, but for the history bean: it
                    // refreshes the time, saves, then picks the screen by whether both ids are
                    // present.
                    mapBournBean.setCreateTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    BaseModelManager.getInstance().saveOrUpdateModel(MapBournBean.class, context, mapBournBean, DBOpenHelper.class,
                            "currentPoiItem", mapBournBean.getCurrentPoiItem(), "targetPoiItem", mapBournBean.getTargetPoiItem());
                    if (!IsEmptyOrNullString(mapBournBean.getStartPoiId()) && (!IsEmptyOrNullString(mapBournBean.getEndPoiId()))) {
                        Intent intent = new Intent(NavigationActivity.this, RouteDivideActivity.class);
                        IntentObjectPool.putObjectExtra(intent, "mapbourn", mapBournBean);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(NavigationActivity.this, DivideBournActivity.class);
                        IntentObjectPool.putObjectExtra(intent, "bournBean", mapBournBean);
                        startActivityForResult(intent, RESULT_CODE_CHOISE_POINT);
                    }
                }
            });
            return contentView;
        }

        class ViewHolder {
            @BindView(R.id.select_goLoad)
            TextView select_goLoad;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Returns true for null, "" and whitespace-only strings such as "   ".
     */
    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    private static class MyAsyncask extends AsyncTask<Void, Void, List<MapBournBean>> {
        /**
         * A weak reference lets the activity be reclaimed while the query is still running.
         */
        private WeakReference<Activity> mContext;

        public MyAsyncask(Activity activity) {
            this.mContext = new WeakReference<Activity>(activity);
        }

        @Override
        protected List<MapBournBean> doInBackground(Void... params) {
            // Runs on a worker thread and reads all saved pairs, ordered by createTime.
            List<MapBournBean> mapBournBeans = BaseModelManager.getInstance().getPageModels(MapBournBean.class, DBOpenHelper.class,
                    mContext.get(), "createTime", false);
            return mapBournBeans;
        }

        @Override
        protected void onPostExecute(List<MapBournBean> mapBournBeans) {
            super.onPostExecute(mapBournBeans);
            // onPostExecute runs on the UI thread, so the adapter and footer can be updated
            // directly.
            NavigationActivity main = (NavigationActivity) mContext.get();

            main.mapBournBeans.clear();
            // Both branches hand the result to the adapter; they differ only in whether the
            // clear-history footer is shown.
            if (mapBournBeans != null && mapBournBeans.size() > 0) {
                main.adapter.setMapBourn(mapBournBeans);
                main.adapter.notifyDataSetChanged();
                main.clear_History.setVisibility(View.VISIBLE);
            } else {
                main.adapter.setMapBourn(mapBournBeans);
                main.adapter.notifyDataSetChanged();
                main.clear_History.setVisibility(View.GONE);
            }
        }
    }
}
