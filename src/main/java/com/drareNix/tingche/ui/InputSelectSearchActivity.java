/*
 * Lets the user pick a place from AMap input tips: each edit of the box sends an asynchronous tip
 * query for the trimmed text, restricted to the current city, and onGetInputtips refills the tips
 * list that TipAdapter reads. Clearing the box empties the list without a query. A tap wraps the
 * chosen tip as JSON in a MarkTarget, sets it as the activity result and closes the page.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.ListRowAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.MarkTarget;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DefaultTextWatcher;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入地点：边输入边显示高德输入提示，选中一条后把它（Tip 的 JSON，放在 MarkTarget 里，键 "markTarget"）
 * 以结果码 NavigationActivity.RESULT_CODE_INPUTTIPS 返回给线路规划页。
 */
public class InputSelectSearchActivity extends BaseActivity implements Inputtips.InputtipsListener {

    private EditText searchEdit;
    private TextView listTitle;
    private TipAdapter adapter;
    /**
     * Shared with TipAdapter and replaced wholesale on every callback or clear.
     */
    private final List<Tip> tips = new ArrayList<Tip>();

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_input_select_search);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.choise_address));
        searchEdit = (EditText) findViewById(R.id.search_edit);
        listTitle = (TextView) findViewById(R.id.list_title);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new TipAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarkTarget markTarget = new MarkTarget();
                // The Tip travels as a JSON string, so the receiver must parse it back rather than
                // read a Tip object.
                markTarget.setPoiItem(GsonUtils.getInstance().getBeantoJson(tips.get(position)));
                Intent intent = new Intent();
                IntentObjectPool.putObjectExtra(intent, "markTarget", markTarget);
                setResult(NavigationActivity.RESULT_CODE_INPUTTIPS, intent);
                finish();
            }
        });
        searchEdit.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // No delay between edits: each change, deletions included, starts a new request or
                // clears the list.
                requestTips(s.toString().trim());
            }
        });
    }

    /**
     * 输入提示：在当前所在城市内提示
     */
    private void requestTips(String keyword) {
        // Empty text clears the list and hides the title without calling AMap.
        if (StringUtil.isNullOrEmpty(keyword)) {
            tips.clear();
            listTitle.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            return;
        }
        // Without a known location the query gets no city name.
        String city = NMApplicationContext.getInstance().getLocation() != null
                ? NMApplicationContext.getInstance().getLocation().getCity() : "";
        InputtipsQuery query = new InputtipsQuery(keyword, city);
        // A fresh Inputtips is built per query, each reporting back to this activity.
        Inputtips inputtips = new Inputtips(this, query);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Tips that arrive after the text was cleared are dropped; 1000 is AMap's success code.
        tips.clear();
        if (rCode == 1000 && list != null && !StringUtil.isNullOrEmpty(searchEdit.getText().toString().trim())) {
            tips.addAll(list);
        }
        // The title is shown only when no tips are listed after a reply, e.g. on an error code or
        // an empty result, and hidden once any tip appears.
        listTitle.setVisibility(tips.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private class TipAdapter extends ListRowAdapter<Tip> {

        TipAdapter() {
            super(layoutInflater, tips, R.layout.input_search_item);
        }

        @Override
        protected void bindRow(View row, Tip tip) {
            ((TextView) row.findViewById(R.id.item_name)).setText(tip.getName());
            ((TextView) row.findViewById(R.id.item_address)).setText(tip.getDistrict() + tip.getAddress());
        }
    }
}
