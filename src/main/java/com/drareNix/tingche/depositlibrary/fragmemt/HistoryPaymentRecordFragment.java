/*
 * Shows past monthly-payment records (type "0") in a pull-to-refresh list where each item can be
 * deleted after confirmation. onCreateView inflates and binds once, storing the presenter in the
 * base class's mPresenter and calling initView, which sets up a delete-enabled adapter and the
 * listeners but sends no request. The first load happens in setUserVisibleHint when the tab
 * becomes visible. Refresh clears and reloads, load-more pages by the last record's id, and a
 * finished delete reloads from the start through showDelete. A submit dialog opened by loading is
 * closed in showList.
 */
package com.drareNix.tingche.depositlibrary.fragmemt;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.R2;
import com.drareNix.tingche.depositlibrary.adapter.CurrentPaymentRecordAdapter;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.depositlibrary.constract.CurrentPaymentRecordConstract;
import com.drareNix.tingche.depositlibrary.presenter.CurrentPaymentRecordPresenter;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryPaymentRecordFragment extends BaseMvpFragment<CurrentPaymentRecordPresenter> implements CurrentPaymentRecordConstract.View,CurrentPaymentRecordAdapter.OnClickDeleteBtnListener {


    @BindView(R2.id.view_stub)
    ViewStub viewStub;

    @BindView(R2.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R2.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R2.id.linear_add_card)
    LinearLayout addCard;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts at 1, is reset to 1 on each reload, is raised after each full batch of 10 and is
     * passed to refreshSuccess; the requests themselves page by record id.
     */
    private int page = 1;
    private CurrentPaymentRecordAdapter adapter;
    private List<PaymentRecordBean> recordBeans;
    private TextView defaultText;
    /**
     * Cached root view. It also tells setUserVisibleHint whether the views exist yet, since the
     * hint can arrive before onCreateView and getServiceData needs recordBeans and the presenter.
     */
    private View view;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first creation inflates, binds, creates the presenter and runs initView. A later
        // call reuses the cached view and only reattaches the presenter.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_order_member, container, false);
            ButterKnife.bind(this, view);
            mPresenter = new CurrentPaymentRecordPresenter(getActivity().getApplicationContext());
            mPresenter.attachView(this);
            initView();
        } else {
            mPresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void showList(List<PaymentRecordBean> paymentRecordBeanList) {
        // Closes the submit dialog opened by loading before the list is updated.
        closeSubmitDialog();
        refushView(true);
        recordBeans.addAll(paymentRecordBeanList);
        isHasData();
        adapter.setData(recordBeans);
        // Same rule as the current tab: exactly 10 rows keep load-more open and raise page, while
        // fewer rows, for example 3, end it.
        if (paymentRecordBeanList.size() != 10){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            page++;
        }
    }

    /**
     * Shows the empty-state layout only while no records are held, inflating its stub on first
     * need.
     */
    public void isHasData() {
        if (recordBeans.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            if (defaultText == null) {
                initNotData();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDelete(String state) {
        // The state string is not read: any delete result reloads the list from the first batch,
        // so the removed record drops out.
        getServiceData();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        recordBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new CurrentPaymentRecordAdapter(getActivity());
        // Turns on each item's delete button and routes its clicks to OnDeleteListener.
        adapter.setDelete(true);
        adapter.setOnClickDeleteBtnListener(this);
        recyclerView.setAdapter(adapter);
        registerNotification();
        addCard.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor is the last record's id as text, or "0" when nothing is held; type
                // "0" selects history records.
                int id = 0;
                if (recordBeans.size() > 0){
                    id = recordBeans.get(recordBeans.size() - 1).getId();
                }
                mPresenter.startList(NMApplicationContext.getInstance().getCurrentUserId(),"0",String.valueOf(id),"10");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the tab is shown, so that it does not cancel the current tab's first request
        // (OkHttpUtils keeps one request in flight).
        if (isVisibleToUser && view != null) {
            getServiceData();
        }
    }

    /**
     * Clears the records and resets page before requesting the first 10 rows with a null cursor.
     * It is called when the tab is shown, on refresh and after a delete.
     */
    public void getServiceData(){
        recordBeans.clear();
        page = 1;
        mPresenter.startList(NMApplicationContext.getInstance().getCurrentUserId(),"0",null,"10");
    }

    private void refushView(boolean hasMoreData){
        refreshLayout.refreshSuccess(page,hasMoreData);
    }

    /**
     * 初始化没数据的界面
     */
    private void initNotData() {
        // Runs once, because isHasData calls this only while defaultText is null and this method
        // sets it; a second inflate of the stub would throw.
        viewStub.inflate();
        defaultText = (TextView) view.findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.monthly_order_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_parkingrecord);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }

    @Override
    public void OnDeleteListener(PaymentRecordBean bean) {
        // The first listener only dismisses the dialog; the second dismisses it and asks the
        // presenter to delete the record by its id, with the result arriving in showDelete.
        showAlertDialog(getResources().getString(R.string.monthly_delete_title), getResources().getString(R.string.no), getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.startDel(NMApplicationContext.getInstance().getCurrentUserId(),String.valueOf(bean.getId()));
                    }
                });
    }

    /**
     * Shows a submit dialog with the loading text; showList closes it.
     */
    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    /**
     * Shows the message as a toast, ends the refresh as failed and rechecks the empty state, so an
     * empty list still shows its placeholder.
     */
    @Override
    public void showError(String message) {
        showToastMessage(message);
        refushView(false);
        isHasData();
    }
}
