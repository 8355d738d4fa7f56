/*
 * Shows the current user's vehicles in a paged, pull-to-refresh list with add, detail and delete
 * actions. The presenter fetches pages of 10 and answers through showCarList, which appends the
 * page to cars, moves page forward and switches between the list and the empty state.
 * Pull-to-refresh, a successful delete and the add-success notification all restart from page 1
 * through getServiceData, while load-more asks for the next page. Tapping a row requests that
 * car's details, and showDetainCar then opens the bind screen. The delete icon asks for
 * confirmation before the presenter deletes the car.
 */
package com.drareNix.tingche.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.MyVehicleContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.presenter.MyVehiclePresenter;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.VehicleUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen under this path so other screens can open it through ARouter.
 */
@Route(path = "/app/MyVehicleActivity",extras = 32)
public class MyVehicleActivity extends BaseMvpActivity<MyVehiclePresenter> implements MyVehicleContract.View {
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This field is not bound with the other views and stays null until the view stub is inflated
     * on the first empty result.
     */
    TextView defaultText;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.add)
    Button add;
    /**
     * Holds every page loaded so far. Only getServiceData clears it.
     */
    List<CarBean> cars;
    CurrencyAdapter adapter;

    /**
     * This is the next page number to request, starting at 1, and each page delivered to
     * showCarList moves it up by one.
     */
    private int page = 1;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_myvehicle);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter is attached before initView because initView starts the first load.
        mPresenter = new MyVehiclePresenter();
        mPresenter.attachView(this);
        initView();
    }

    @Override
    public void showCarList(List<CarBean> carBeans) {
        // page still holds the number of the page just delivered, so the first load reports 1 and
        // only then moves page to 2.
        refushView(true);
        cars.addAll(carBeans);
        getNoData();
        adapter.setData(cars);
        // A page shorter than 10 is treated as the last page. For example, 7 items turn load-more
        // off, while exactly 10 keep it on. In that case an empty next page turns it off.
        if (carBeans.size() != 10) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        page++;

    }

    /**
     * Shows the empty layout whenever nothing has been loaded. The null check keeps the stub from
     * being inflated a second time, since a ViewStub can be inflated only once.
     */
    public void getNoData() {
        if (cars.isEmpty()) {
            mainLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            if (defaultText == null) {
                initNotData();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDelCar(String reponse) {
        showToastMessage(getResources().getString(R.string.delete_success));
        closeSubmitDialog();
        // After a delete the list is reloaded from page 1 rather than removing the row locally.
        getServiceData();
    }

    @Override
    public void showDetainCar(CarBean carBean) {
        closeSubmitDialog();
        // A null result only closes the loading dialog.
        if(carBean!=null){
            Bundle bundle = new Bundle();
            bundle.putParcelable("carBean", carBean);
            bundle.putInt("model", 1);
            ARouter.getInstance().build("/app/BindParkActivity").with(bundle).navigation();
        }
    }

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showError(String msg) {
        // Cars already loaded are kept after an error. The empty state appears only if nothing was
        // loaded, and the refresh layout is told the load failed.
        super.showError(msg);
        getNoData();
        refushView(false);
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.my_car));
        cars = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new CurrencyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CarBean>() {
            @Override
            public void onItemClick(CarBean item, int position) {
                // The details come back through showDetainCar, which opens the bind screen for
                // this plate.
                mPresenter.startDetainCar(NMApplicationContext.getInstance().getCurrentUserId(),item.getPlate_number());
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bind screen with no car bundle, unlike showDetainCar.
                startActivity(BindParkActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getServiceData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses page as it stands because showCarList has already moved it past the last
                // page loaded.
                mPresenter.startCarList(NMApplicationContext.getInstance().getCurrentUserId(),  page + "", "10");

            }
        });
        // Registering before the first load lets a car added elsewhere trigger a reload. onDestroy
        // undoes the registration.
        registerNotification();
        getServiceData();
    }

    public void getServiceData() {
        // Clearing the list and resetting page makes the next showCarList rebuild the list from
        // the first page.
        cars.clear();
        page = 1;
        mPresenter.startCarList(NMApplicationContext.getInstance().getCurrentUserId(), page + "",  "10");
    }

    /**
     * Hands the current page and a success flag to the refresh layout so it can report how the
     * load ended.
     */
    private void refushView(boolean message) {
        refreshLayout.refreshSuccess(page, message);
    }


    /**
     * Inflates the stub, then finds the message view inside it and sets the no-vehicle text with
     * an icon drawn above it.
     */
    private void initNotData() {
        viewStub.inflate();
        defaultText = findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.my_vehicle_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_parkingrecord);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }

    @Override
    protected void processNotifications(String name, Object object) {
        super.processNotifications(name, object);
        if (name.equals("com.cb.notification.ADD_PARK_SUCCESS")) {
            getServiceData();
        }
    }

    @Override
    protected String[] observeNotifications() {
        // This is the only notification the screen watches, and processNotifications reloads the
        // list when it arrives.
        return new String[]{"com.cb.notification.ADD_PARK_SUCCESS"};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNotification();
    }

    /**
     * The adapter is an inner class so its rows can reach the activity's presenter and dialogs.
     */
    public class CurrencyAdapter extends BaseRecyclerViewAdapter<CarBean, CurrencyAdapter.ViewHolder> {

        public CurrencyAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.vehicle_item, parent, false);
            CurrencyAdapter.ViewHolder viewHolder = new CurrencyAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CurrencyAdapter.ViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            CarBean item = data.get(position);
            viewHolder.plate.setText(item.getPlate_number());
            // Only audit status 2 shows the approved badge. Statuses 0, 1 and any other value hide
            // it.
            if (item.getAuditStatus() == 0) {
                viewHolder.approvePlat.setVisibility(View.GONE);
            } else if (item.getAuditStatus() == 1) {
                viewHolder.approvePlat.setVisibility(View.GONE);
            } else if (item.getAuditStatus() == 2) {//审核成功
                viewHolder.approvePlat.setVisibility(View.VISIBLE);
            } else {
                viewHolder.approvePlat.setVisibility(View.GONE);
            }
            // getCarType returns a drawable resource id for the car type, or 0 for none. A result
            // of 0 hides the payment badge, and any other value shows that image.
            int temp = VehicleUtils.getInstance().getCarType(item.getType());
            if (temp == 0) {
                viewHolder.paymentPlat.setVisibility(View.GONE);
            } else {
                viewHolder.paymentPlat.setVisibility(View.VISIBLE);
                viewHolder.paymentPlat.setImageResource(temp);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.plate)
            TextView plate;
            @BindView(R.id.delete)
            ImageView delete;
            @BindView(R.id.vehicle_approve_plat)
            ImageView approvePlat;
            @BindView(R.id.monthly_payment_plat)
            ImageView paymentPlat;

            ViewHolder(View view) {
                super(view);
                // Binding has to come before the listener is set, because delete is null until
                // then.
                ButterKnife.bind(this, view);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first dialog callback does nothing, so only the second one deletes
                        // the car.
                        showAlertDialog(getString(R.string.is_delete_car), getString(R.string.fou), getString(R.string.shi), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is read when the delete is confirmed, so the row's
                                // current place picks the plate sent for deletion, and showDelCar
                                // then reloads the list.
                                mPresenter.startDelCar(NMApplicationContext.getInstance().getCurrentUserId(),data.get(getAdapterPosition()).getPlate_number());

                            }
                        });
                    }
                });

            }
        }
    }


}
