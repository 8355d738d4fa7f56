/*
 * Shows the current monthly-payment records in a pull-to-refresh list, with a commit button that
 * opens the monthly payment screen. onCreateView inflates and binds the layout once, creating the
 * presenter and calling initView, which sets up the adapter and listeners and requests the first
 * batch. Refresh clears the list and asks for type "1" from the start; load-more passes the id of
 * the last record held as the cursor, 10 rows per request. showList appends results and ends
 * load-more when a batch is not exactly 10 long. A MONTHLY_PAYMENT_ADD_SUCCESS notification starts
 * an automatic refresh.
 */
package com.drareNix.tingche.depositlibrary.fragmemt;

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
import butterknife.OnClick;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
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

public class CurrentPaymentRecordFragment extends BaseMvpFragment<CurrentPaymentRecordPresenter> implements CurrentPaymentRecordConstract.View {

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
     * The generated binding attaches this method only to the commit view, so the id check passes
     * for it, and it routes to MonthlyPaymentActivity through ARouter.
     */
    @OnClick({R2.id.commit})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.commit) {
            ArouterUtils.getInstance().startNavigation("/depositlibrary/MonthlyPaymentActivity");
        }
    }

    /**
     * Page count handed to refreshSuccess. getServiceData sets it to 1 and each full batch of 10
     * raises it; the requests themselves page by record id, not by this value.
     */
    private int page = 0;
    private CurrentPaymentRecordAdapter adapter;
    /**
     * Every record shown so far. It is created in initView, cleared by getServiceData and extended
     * by showList, and the whole list is given to the adapter each time.
     */
    private List<PaymentRecordBean> recordBeans;
    private TextView defaultText;
    /**
     * Cached root view, kept across onCreateView calls so a recreated fragment view reuses the
     * same layout, bindings and presenter instead of inflating again.
     */
    private View view;
    private CurrentPaymentRecordPresenter presenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates, binds, creates the presenter from the application context,
        // attaches it and runs initView, which sends the first request. Later calls return the
        // cached view and reattach the presenter, because onDestroyView detached it.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_order_member, container, false);
            ButterKnife.bind(this, view);
            presenter = new CurrentPaymentRecordPresenter(getActivity().getApplicationContext());
            presenter.attachView(this);
            initView();
        } else {
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter stays null only if onCreateView never completed its first branch.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showList(List<PaymentRecordBean> paymentRecordBeanList) {
        // Marks the refresh as successful with the current page, then appends the batch and
        // rechecks the empty state before handing the full list to the adapter.
        refushView(true);
        recordBeans.addAll(paymentRecordBeanList);
        isHasData();
        adapter.setData(recordBeans);
        adapter.notifyDataSetChanged();
        // A batch of exactly 10 means more may follow. For example, 10 rows keep load-more on and
        // raise page from 1 to 2, while 7 rows end loading with no more data.
        if (paymentRecordBeanList.size() != 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page++;
        }
    }

    /**
     * Shows mainLayout, which holds the empty-state view, only when no records are held. The stub
     * is inflated the first time only, and a non-null defaultText marks that this has happened,
     * since a ViewStub can be inflated just once.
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

    }

    /**
     * Restarts the list. It clears the held records and resets page, then requests the first 10
     * rows of type "1" with a null cursor, so showList appends to an empty list.
     */
    public void getServiceData() {
        recordBeans.clear();
        page = 1;
        presenter.startList(NMApplicationContext.getInstance().getCurrentUserId(), "1", null, "10");
    }

    /**
     * Ends the refresh as failed and still runs the empty-state check, so an empty list shows its
     * placeholder after an error.
     */
    @Override
    public void showError(String message) {
        super.showError(message);
        refushView(false);
        isHasData();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        recordBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new CurrentPaymentRecordAdapter(getActivity());
        // Delete stays off for current records; the history tab passes true.
        adapter.setDelete(false);
        recyclerView.setAdapter(adapter);
        registerNotification();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor for the next batch is the id of the last record held, or 0 when none
                // are held. For example, after records with ids 50 down to 41 it sends "41".
                int id = 0;
                if (recordBeans.size() > 0) {
                    id = recordBeans.get(recordBeans.size() - 1).getId();
                }
                presenter.startList(NMApplicationContext.getInstance().getCurrentUserId(), "1", String.valueOf(id), "10");
            }
        });
        // The first page loads as the list is created.
        getServiceData();
    }

    private void refushView(boolean hasMore) {
        refreshLayout.refreshSuccess(page, hasMore);
    }

    /**
     * 初始化没数据的界面
     */
    private void initNotData() {
        viewStub.inflate();
        // defaultText is looked up in the cached root after the stub has inflated into it.
        defaultText = (TextView) view.findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.monthly_current_order_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_parkingrecord);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }

    @Override
    protected void processNotifications(String id, Object param) {
        super.processNotifications(id, param);
        // autoRefresh fires the onRefresh listener, which reloads from the start so the newly
        // added payment appears.
        if (id.equals("com.cb.notification.MONTHLY_PAYMENT_ADD_SUCCESS")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected String[] observeNotifications() {
        // This array must include the same name that processNotifications checks, or the refresh
        // never fires.
        return new String[]{"com.cb.notification.MONTHLY_PAYMENT_ADD_SUCCESS"};
    }
}
