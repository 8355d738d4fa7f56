package com.drareNix.tingche.yijian.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.ui.base.PagedRecordList;
import com.drareNix.tingche.yijian.R;

import java.util.List;

/**
 * 订单中心列表页（当前订单、历史订单）的共同部分：每页 10 条的订单列表，没有订单时显示空页文字和
 * nodata_order 图片。
 * A subclass creates its presenter and adapter, asks its presenter for a page (numbered from 1)
 * in requestPage and hands the page back through showRecords; errors from the presenter end the
 * pull.
 */
public abstract class OrderRecordFragment<P extends BasePresenter, T> extends BaseMvpFragment<P>
        implements PagedRecordList.PageRequester {

    private final int emptyTextId;

    private PagedRecordList<T> recordList;
    /**
     * The first page has been asked for. A page asks once it is shown: the pager also makes the
     * page beside the shown one, and OkHttpUtils keeps one request in flight, so a page asking at
     * once would cancel the shown page's request.
     */
    private boolean loaded;

    /**
     * @param emptyTextId the text shown while there is no order
     */
    protected OrderRecordFragment(int emptyTextId) {
        this.emptyTextId = emptyTextId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the views, adapter and listeners are set up once per fragment.
        if (recordList == null) {
            mPresenter = createPresenter();
            mPresenter.attachView(this);
            recordList = new PagedRecordList<>(this, inflater, container, createAdapter(), emptyTextId,
                    R.drawable.nodata_order, this);
            registerNotification();
            loadWhenShown();
        } else {
            // onDestroyView detached the presenter; the cached view comes back with it attached.
            mPresenter.attachView(this);
        }
        return recordList.getView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadWhenShown();
    }

    /**
     * Asks for the first page once the view exists and the page is the one shown.
     */
    private void loadWhenShown() {
        if (!loaded && recordList != null && getUserVisibleHint()) {
            loaded = true;
            recordList.refresh();
        }
    }

    /**
     * The presenter, created once with the view.
     */
    protected abstract P createPresenter();

    /**
     * The adapter of the list, created once with the view.
     */
    protected abstract BaseRecyclerViewAdapter<T, ?> createAdapter();

    /**
     * The orders of the page asked for.
     */
    protected void showRecords(List<T> list) {
        recordList.finishLoading(true);
        recordList.showPage(list);
    }

    /**
     * Loads the list again from the first page.
     */
    protected void reload() {
        recordList.refresh();
    }

    @Override
    public void showError(String message) {
        closeSubmitDialog();
        showToastMessage(message);
        recordList.showFailure();
    }
}
