/*
 * Lists the user's records that can be invoiced, lets the user pick records one by one or all at
 * once, keeps a running count and total of the selected payments, and starts an invoice for the
 * selection. Selection is stored on each RecordBean in orderLists, the list the adapter shows.
 * Each change of selection ends in onRefreshPrice, which updates the count, the total and the
 * select-all icon and mode. Placing an order first asks the presenter for the invoice type. Only a
 * "0" answer goes on to onPlaceOrder, which passes the selected ids and the total to
 * InvoiceDetailsActivity. Paging works like the history screen, and a make-invoice notification
 * closes this screen.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.InvoiceListConstract;
import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.presenter.InvoiceListPresenter;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.adapter.InvoiceListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.view.ShowAlertDialogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with ARouter under this path, so it can be opened by route as well as by
 * class.
 */
@Route(path = "/app/InvoiceListActivity",extras = 32)
public class InvoiceListActivity extends BaseMvpActivity<InvoiceListPresenter> implements View.OnClickListener,InvoiceListConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;


    InvoiceListAdapter adapter;
    TextView defaultText;
    /**
     * Backing list for the adapter; row positions index straight into it, so it must keep the
     * adapter's order.
     */
    List<RecordBean> orderLists;

    //分页
    private int page = 1;



    /**
     * Select-all toggle state: 0 means the next tap selects all, 1 means it clears all.
     * onClick and onRefreshPrice change it.
     */
    private int mode = 0;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_invoice_list);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        mPresenter = new InvoiceListPresenter();
        mPresenter.attachView(this);
        initViews();
    }

    /*
        页面初始化
     */
    private void initViews(){
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.user_invoice));
        navigationBar.addRightTextView(getResources().getString(R.string.invoice_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(InvoiceHistoryRecordActivity.class);
            }
        });
        orderLists = new ArrayList<RecordBean>();
        LinearLayoutManager  manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new InvoiceListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<RecordBean>() {
            @Override
            public void onItemClick(RecordBean item, int position) {
                // Looks the bean up by position in orderLists, which relies on the adapter holding
                // this same list. The toggled row alone is redrawn, then the totals are
                // recomputed.
                RecordBean bean = orderLists.get(position);
                if (bean.isSelected()){
                    bean.setSelected(false);
                }else{
                    bean.setSelected(true);
                }
                adapter.notifyItemChanged(position);
                onRefreshPrice();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.startInvoiceList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "10");
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServiceData();
            }
        });

        delete.setOnClickListener(this);
        place.setOnClickListener(this);
        refreshLayout.autoRefresh();
    }

    /*
        刷新金额
     */
    void onRefreshPrice(){
       // Counts every selected bean but adds only non-empty payments to the total. Example:
       // selected payments "12.5", "" and "3" give num 3 and price "15.50".
       double countMoney = 0;
       int selectNum = 0;
        for (RecordBean bean : orderLists) {
            if (bean.isSelected()){
                selectNum += 1;
                String prices = bean.getPayment();
                if (!StringUtil.isNullOrEmpty(prices)){
                    countMoney+=Double.valueOf(prices);
                }
            }
        }
        num.setText(selectNum+"");
        // The two-decimal text also becomes the invoicePrice extra in onPlaceOrder.
        price.setText(new DecimalFormat("0.00").format(countMoney));
        // The icon shows as selected only when the list is non-empty and every item is selected.
        if(selectNum>0 && selectNum==orderLists.size()){
            // Setting mode here keeps the next tap on the select-all icon in step with what the
            // icon shows after single-row taps.
            mode=1;
            delete.setImageResource(R.drawable.xuanzhong);
        }else{
            mode=0;
            delete.setImageResource(R.drawable.weixuanzhong);
        }
    }

    public void getServiceData() {
        // Clearing before the request makes the response replace the list rather than extend it.
        orderLists.clear();
        page = 1;
        mPresenter.startInvoiceList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "10");
    }
    /**
     * 设置上拉下拉是刷新成功还是刷新失败
     *
     * @param hasMoreData 上拉加载时，判断还有没有更多数据
     */
    private void refreshView(boolean hasMoreData) {
        refreshLayout.refreshSuccess(page, hasMoreData);
    }

    //    当没有数据的时候显示的默认页面
    private void initNotData() {
        viewStub.inflate();
        defaultText = (TextView) findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.invoice_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_billrecord);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The delete view acts as the select-all toggle, driven by mode.
            case R.id.delete:
              if(mode==0){
                  mode=1;
                  delete.setImageResource(R.drawable.xuanzhong);
                  for (RecordBean bean : orderLists) {
                      bean.setSelected(true);
                  }
              }else{
                  mode=0;
                  delete.setImageResource(R.drawable.weixuanzhong);
                  for (RecordBean bean : orderLists) {
                      bean.setSelected(false);
                  }
              }
                // onRefreshPrice then sets mode again from the real selection. With an empty list,
                // a tap sets mode to 1 and then back to 0, because selectNum is 0.
                adapter.setData(orderLists);
                onRefreshPrice();
                break;
            case R.id.place:
                // The order isn't built here: the invoice type comes back through getInvoiceType,
                // which decides whether onPlaceOrder runs.
                mPresenter.startInvoiceType(NMApplicationContext.getInstance().getCurrentUserId());
                break;

        }
    }

    /**
     * Joins the accid and id of each selected bean, in list order, into two comma lists and cuts
     * the trailing comma. Example: selected beans with accids a and b and ids 5 and 7 give "a,b"
     * and "5,7". Whether anything is selected is judged by ids alone.
     */
    private void onPlaceOrder(){
        String ids="";
        String invoiceId = "";
      for(RecordBean bean:orderLists){
          if(bean.isSelected()){
              ids=ids+bean.getAccid()+",";
              invoiceId = invoiceId + bean.getId()+ ",";
          }
      }
      if(StringUtil.isNullOrEmpty(ids)){
          showToastMessage(getString(R.string.choose_the_order));
      }else{
          Intent intent = new Intent(this,InvoiceDetailsActivity.class);
          IntentObjectPool.putStringExtra(intent,"ids",ids.substring(0,ids.length()-1));
          IntentObjectPool.putStringExtra(intent,"invoiceId",invoiceId.substring(0,invoiceId.length()-1));
          // Sends the total as shown on screen, formatted by onRefreshPrice.
          IntentObjectPool.putStringExtra(intent,"invoicePrice",price.getText().toString().trim());
          startActivity(intent);
      }
    }

    protected void processNotifications(String action, Object param) {
        super.processNotifications(action, param);

        if (action.equals("com.cb.notification.MAKE_INVOICE_SUCCESS")) {
            // Once an invoice has been made, this selection screen closes.
            finish();
        }
    }

    protected String[] observeNotifications() {
        return new String[]{
                "com.cb.notification.MAKE_INVOICE_SUCCESS",
        };
    }

    /**
     * Unlike the history screen, page grows by one after every result, including short or empty
     * ones. Load-more closes only when a non-empty page has fewer than 10 items. Example: page 1
     * brings 10 items and page becomes 2; load-more brings 3, they are appended, more data is
     * closed and page becomes 3.
     */
    @Override
    public void getInvoiceListResult(List<RecordBean> beans) {
        refreshView(true);
        if (beans != null && beans.size() > 0) {
            orderLists.addAll(beans);
            adapter.setData(orderLists);
            if (beans.size() != 10) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        if (orderLists != null && orderLists.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            if (defaultText == null) {
                initNotData();
            }

        } else {
            mainLayout.setVisibility(View.GONE);
        }
        page++;
    }

    @Override
    public void getInvoiceType(String response) {
        //0：可开票，1：可以撕票，2：不可开票
        if (response.equals("0")){
            onPlaceOrder();
        } else {
            String content;
            // "1" gets the tear message; any other value, including codes not listed above, gets
            // the unable message.
            if (response.equals("1"))content=getResources().getString(R.string.invoice_type_tear_error);
            else content=getResources().getString(R.string.invoice_type_unable_error);
            ShowAlertDialogUtils.getInstance().showReminderDialog(this,content);
        }
    }

    @Override
    public void refreshFailed() {
        // Presenter callback on failure; ends the refresh state as unsuccessful.
        refreshView(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Pairs with the attachView in onCreateMainView.
            mPresenter.detachView();
        }
    }
}
