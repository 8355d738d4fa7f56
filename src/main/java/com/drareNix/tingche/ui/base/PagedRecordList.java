package com.drareNix.tingche.ui.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录列表页（布局 fragment_record_list）的分页列表：下拉从第 1 页重新加载，上拉加载下一页，
 * 每页 PAGE_SIZE 条，列表为空时显示空页文字和图片。
 * The list inflates its own view, which the fragment keeps and returns from onCreateView.
 * The page to ask for next grows only after a page has been received, so a failed request asks
 * for the same page again. The fragment sends each request through PageRequester and hands the
 * answer back with finishLoading, showPage, showEmptyText or showFailure.
 */
public class PagedRecordList<T> {

    /**
     * Rows asked for per page; a shorter page is the last one.
     */
    public static final int PAGE_SIZE = 10;

    private final View view;
    private final BaseSmartRefreshLayout refreshLayout;
    private final TextView defaultText;
    private final BaseRecyclerViewAdapter<T, ?> adapter;
    private final PageRequester requester;
    private final List<T> records = new ArrayList<>();
    private int page = 1;

    /**
     * Inflates fragment_record_list and sets it up with the adapter, the empty text and its
     * picture; it asks for nothing until refresh() is called.
     */
    public PagedRecordList(Fragment fragment, LayoutInflater inflater, ViewGroup container,
                           BaseRecyclerViewAdapter<T, ?> adapter, int emptyTextId, int emptyIconId,
                           PageRequester requester) {
        this.adapter = adapter;
        this.requester = requester;
        view = inflater.inflate(R.layout.fragment_record_list, container, false);
        refreshLayout = (BaseSmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        defaultText = (TextView) view.findViewById(R.id.defaultText);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);
        defaultText.setText(fragment.getString(emptyTextId));
        Drawable drawableTop = fragment.getResources().getDrawable(emptyIconId);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        defaultText.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requester.requestPage(page);
            }
        });
    }

    /**
     * The list's view (fragment_record_list).
     */
    public View getView() {
        return view;
    }

    /**
     * Starts over at page 1; the list is replaced when that page arrives.
     */
    public void refresh() {
        page = 1;
        requester.requestPage(page);
    }

    /**
     * Ends the pull that asked for the page; success tells whether an answer came back.
     */
    public void finishLoading(boolean success) {
        refreshLayout.refreshSuccess(page, success);
    }

    /**
     * The rows of the page asked for: page 1 replaces the list, a later page is added to it.
     */
    public void showPage(List<T> list) {
        if (page == 1) {
            records.clear();
        }
        if (list != null) {
            records.addAll(list);
        }
        showEmptyText();
        adapter.setData(records);
        // A page shorter than the rows asked for is the last one.
        refreshLayout.setNoMoreData(list == null || list.size() != PAGE_SIZE);
        page++;
    }

    /**
     * Shows the empty text while the list has no rows.
     */
    public void showEmptyText() {
        defaultText.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The request failed: ends the pull and keeps the rows already shown.
     */
    public void showFailure() {
        finishLoading(false);
        showEmptyText();
    }

    /**
     * Sends the request for one page (numbered from 1).
     */
    public interface PageRequester {
        void requestPage(int page);
    }
}
