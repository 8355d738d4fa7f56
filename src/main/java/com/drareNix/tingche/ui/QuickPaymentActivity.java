/*
 * Lets the user choose a plate number and look it up, either by typing it on a custom keyboard, by
 * picking one of the user's cars from a popup wheel, or by tapping an entry in the saved plate
 * history list. The quick_into_model extra sets the mode: 1 queries arrears through
 * startPaymentArrearage, and any other value queries the vehicle through startComResult. The
 * presenter reports back through the View methods here. A found result opens a detail route
 * through ARouter and saves the plate, and showSave and showPlateDel reload the history. Plate
 * length switches between 7 and 8 characters, and DEFAULT_PASSWORDLENGTH, type, the grid length
 * and the change icon are always updated together.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.cloud.CloudSearch;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.QuickRecordAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.contract.QuickPaymentConstract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.presenter.QuickPaymentPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.drareNix.tingche.view.pop.PopWdButtom;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/QuickPaymentActivity")
public class QuickPaymentActivity extends BaseMvpActivity<QuickPaymentPresenter> implements PopWdButtom.OnCallBackPopButton, QuickPaymentConstract.View, QuickRecordAdapter.OnClickDeleteBtnListener, AdapterView.OnItemClickListener {
    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.selectPlate)
    TextView selectPlate;
    @BindView(R.id.change)
    ImageView change;
    @BindView(R.id.query)
    TextView query;
    /**
     * Cars from the latest showPlateNumber callback.
     */
    private List<CarBean> carBeanList;
    /**
     * Filled only by showPlateNumber and never cleared here.
     */
    private List<String> plateNumbers;
    private PopWdButtom popupWindow;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.keyLayout)
    LinearLayout keyLayout;
    @BindView(R.id.cancelKey)
    RelativeLayout cancelKey;
    //车牌输入位数
    private int DEFAULT_PASSWORDLENGTH = 7;
    private QuickPaymentPresenter presenter;
    private CloudSearch.Query mQuery;

    private QuickRecordAdapter adapter;
    private List<ParkPlateBean> parkPlateBeans;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * 1 selects arrears mode from the quick_into_model extra; the default 0 selects the vehicle
     * lookup.
     */
    private int model = 0;
    private TextView footView;

    //1：7位车牌 2：8位车牌
    private int type = 1;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_quick_payment);
        StatusBarUtil.setColor(QuickPaymentActivity.this, getResources().getColor(R.color.app_themecolor));
        // Binding runs after setMainView has inflated the layout and before initView and initData,
        // which both use the bound views.
        ButterKnife.bind(this);
        presenter = new QuickPaymentPresenter();
        // Attached before initData, whose startPlateHis call leads to showPlateHis on this view.
        presenter.attachView(this);
        initView();
        // initView runs first so the keyboard listeners and lists are ready before initData starts
        // loading the history.
        initData();
    }

    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without the extra, model stays 0 and the screen takes the non-arrears path.
        if (bundle != null) {
            if (bundle.containsKey("quick_into_model")) {
                model = bundle.getInt("quick_into_model", 0);
            }
        }

        parkPlateBeans = new ArrayList<>();
        adapter = new QuickRecordAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnDeleteBtnListener(this);
        listView.setOnItemClickListener(this);
        // The footer serves as a clear-history button, and showPlateHis hides it whenever the
        // history is empty.
        View view = layoutInflater.inflate(R.layout.footer_select_search_item, null);
        listView.addFooterView(view);
        footView = (TextView) view.findViewById(R.id.more_history);
        footView.setText(getResources().getString(R.string.clear_his));
        footView.setBackgroundResource(R.color.app_backgroud);
        view.findViewById(R.id.more_history).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Deletes every saved plate through the presenter.
                presenter.deleteAllPlateNumber(getApplicationContext());
            }
        });
        showNavigationBar(false);
        if (model == 1) {
            navigationBar.setTitle(getResources().getString(R.string.home_payment_arrearage));
        } else {
            navigationBar.setTitle(getResources().getString(R.string.home_grid_title_pay));
        }
        // showPlateHis fills the list and prefills plateNo with the first entry.
        presenter.startPlateHis(getApplicationContext());
    }

    public void initView() {
        carBeanList = new ArrayList<>();
        plateNumbers = new ArrayList<>();
        initKeyboard();
        // Paired with unregisterNotification in onDestroy.
        registerNotification();

    }


    private void initKeyboard() {
        // Inserted keys are appended to the grid. Delete on an empty grid closes the whole input
        // area instead of deleting a character.
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // 插入普通字符
                MyLogger.CLog().e("tester" + " text = " + text);
                gpvPlateNumber.appendPassword(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                // 删除键
                if (StringUtil.isNullOrEmpty(gpvPlateNumber.getPassWord())) {
                    // 隐藏键盘
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);
                } else {
                    gpvPlateNumber.deletePassword();

                }
            }
        });

        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            // Chooses the keyboard for the character about to go at position and returns whether
            // input may go on. With 7 characters, 0 gets provice, 1 english, 2 to 5
            // qwerty_without_chinese, and 6 qwerty. Position 7 is past the end, so the input area
            // closes, the typed text becomes plateNo, the grid is cleared and false is returned.
            // With 8 characters the mixed layout covers 2 to 6 and qwerty is used at 7.
            @Override
            public boolean beforeInput(int position) {
                MyLogger.CLog().e("tester" + " position = " + position);
                if (position == 0) {
                    // 输入第一个文本的时候切换成省份简称
                    viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.provice));
                    keyLayout.setVisibility(View.VISIBLE);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (position >= 1 && position < 2) {
                    // 切换成大写
                    viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.english));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (position >= 2 && position < DEFAULT_PASSWORDLENGTH - 1) {
                    // 切换成字母和数字混合
                    viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.qwerty_without_chinese));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (position >= DEFAULT_PASSWORDLENGTH - 1 && position < DEFAULT_PASSWORDLENGTH) {
                    viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.qwerty));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else {
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);
                    // The text must be copied before clearPassword empties the grid.
                    plateNo.setText(gpvPlateNumber.getPassWord());
                    gpvPlateNumber.clearPassword();

                    return false;
                }
                return true;
            }

            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                Log.e("QuickPaymentActivity", "onInputFinish：" + psw);

            }
        });

    }

    @OnClick({R.id.plateNo, R.id.delete, R.id.selectPlate, R.id.query, R.id.cancelKey})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.plateNo:
                // A new entry starts at position 0 with the province keyboard. setKeyState(2) also
                // resets to 7 characters, so each fresh entry starts in that mode.
                viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.provice));
                gpvPlateNumber.showKeyboard(0);
                setKeyState(2);
                break;
            case R.id.delete:
                // The delete view switches between 7 and 8 characters. The grid length,
                // DEFAULT_PASSWORDLENGTH, the icon and type change together, so the ranges in
                // beforeInput match the grid.
                if (type == 1) {
                    gpvPlateNumber.setmPasswordLength(8);
                    DEFAULT_PASSWORDLENGTH = 8;
                    change.setImageResource(R.drawable.unxinengyuan);

                    showToastLongMessage(getResources().getString(R.string.car_type));
                    type = 2;
                } else {
                    gpvPlateNumber.setmPasswordLength(7);
                    DEFAULT_PASSWORDLENGTH = 7;
                    change.setImageResource(R.drawable.xinengyuan);
                    showToastLongMessage(getResources().getString(R.string.car_type1));
                    type = 1;
                }
                break;
            case R.id.selectPlate:

                // Plates are fetched only while plateNumbers is empty. showPlateNumber fills it,
                // and later taps reuse the cached list.
                if (plateNumbers.size() == 0) {
                    // showPlateNumber then opens the same popup once the cars arrive.
                    presenter.startPlateNumber(NMApplicationContext.getInstance().getCurrentUserId());
                } else {
                    // The popup is created once and reused, with its data and callback set again
                    // on each tap.
                    if (popupWindow == null) {
                        popupWindow = new PopWdButtom(context);
                    }
                    popupWindow.setData(plateNumbers, 0);
                    popupWindow.showPopWdByLocation();
                    popupWindow.setOnCallBackPopButton(this);

                }

                break;
            case R.id.query:
                // The trimmed plateNo text is both what is checked here and what is sent.
                if (StringUtil.isNullOrEmpty(plateNo.getText().toString().trim())) {
                    showToastMessage(getString(R.string.select_plate_number));
                } else {

                    if (model == 1) {
                        presenter.startPaymentArrearage(plateNo.getText().toString().trim());
                    } else {
                        presenter.startComResult(NMApplicationContext.getInstance().getCurrentUserId(), plateNo.getText().toString().trim());
                    }

                }
                break;
            case R.id.cancelKey:
                // Cancel drops the partial entry and hides the input area, and plateNo keeps its
                // earlier value.
                gpvPlateNumber.clearPassword();
                keyLayout.setVisibility(View.GONE);
                viewKeyboard.setVisibility(View.GONE);
                gpvPlateNumber.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    // 1：8位车牌，其他：7位车牌
    private void setKeyState(int tag) {
        // This class only calls it with 2, which selects 7-character mode.
        if (tag == 1) {
            gpvPlateNumber.setmPasswordLength(8);
            DEFAULT_PASSWORDLENGTH = 8;
            change.setImageResource(R.drawable.unxinengyuan);
            type = 2;
        } else {
            gpvPlateNumber.setmPasswordLength(7);
            DEFAULT_PASSWORDLENGTH = 7;
            change.setImageResource(R.drawable.xinengyuan);
            type = 1;
        }

    }

    @Override
    public void setOnSelect(WheelChoiceView arg0) {
        // plateNumbers is filled from carBeanList in the same order, so the wheel index maps back
        // to the matching CarBean.
        plateNo.setText(carBeanList.get(arg0.getSeletedIndex()).getPlate_number());

    }

    @Override
    public void showPlateHis(List<ParkPlateBean> parkPlateBeans1) {
        // Replaces the whole list rather than merging. A non-empty history also puts its first
        // entry into plateNo, overwriting any plate already chosen.
        parkPlateBeans.clear();
        if (parkPlateBeans1 != null && parkPlateBeans1.size() > 0) {
            parkPlateBeans.addAll(parkPlateBeans1);
            footView.setVisibility(View.VISIBLE);
            plateNo.setText(parkPlateBeans.get(0).getPlateNumber());
        } else {
            footView.setVisibility(View.GONE);
        }
        adapter.setData(parkPlateBeans);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showPlateDel() {
        // After a single delete the history is loaded again.
        presenter.startPlateHis(getApplicationContext());
    }

    @Override
    public void showPlateUpdate() {

    }

    @Override
    public void showSave() {
        presenter.startPlateHis(getApplicationContext());
    }

    @Override
    public void showComResult(VehicleBean vehicleBean) {
        // Closes the dialog opened by loading(). A null bean shows the car_has_not_stopped message
        // instead of navigating.
        closeSubmitDialog();
        if (vehicleBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", vehicleBean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
            // Saves the plate string from the result so it joins the history, while onItemClick
            // saves the ParkPlateBean itself.
            presenter.startSavePlateNumber(getApplicationContext(),vehicleBean.getPlatenumber());
        } else {
            showToastMessage(getResources().getString(R.string.car_has_not_stopped));
        }

    }

    @Override
    public void showPlateNumber(List<CarBean> carBeans) {
        closeSubmitDialog();
        carBeanList.clear();
        // Plates are appended to plateNumbers in carBeanList order without clearing it first, so
        // this relies on running only while plateNumbers is empty, as the selectPlate branch
        // ensures.
        carBeanList.addAll(carBeans);
        // An empty result only shows a message and leaves plateNumbers empty, so the next tap
        // fetches again.
        if (carBeanList.isEmpty() || carBeanList.size() <= 0) {
            showToastMessage("暂无车辆信息");
        } else {
            for (CarBean bean : carBeanList) {
                plateNumbers.add(bean.getPlate_number());
            }
            if (popupWindow == null) {
                popupWindow = new PopWdButtom(context);
            }
            popupWindow.setData(plateNumbers, 0);
            popupWindow.showPopWdByLocation();
            popupWindow.setOnCallBackPopButton(this);

        }
    }

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showError(String msg) {
        showToastMessage(msg);
        closeSubmitDialog();
    }

    @Override
    public void showPaymentArea(VehicleBean vehicleBean) {

        // Expects a non-null bean. With no subscribe entries it only shows
        // quick_payment_arrearage_no_msg, and it leaves the submit dialog to showError or other
        // callers.
        if (vehicleBean.getSubscribeBeans() != null && vehicleBean.getSubscribeBeans().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", vehicleBean);
            ArouterUtils.getInstance().startParamsNavigation(QuickPaymentActivity.this, "/paymentLibrary/ArrearageOverdusActivity", bundle);
            presenter.startSavePlateNumber(getApplicationContext(),vehicleBean.getPlatenumber());
        } else {
            showToastMessage(R.string.quick_payment_arrearage_no_msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNotification();
    }

    @Override
    protected void processNotifications(String notification, Object obj) {
        super.processNotifications(notification, obj);
    }

    @Override
    protected String[] observeNotifications() {
        // Names handed to the base class as the notifications this screen observes;
        // processNotifications passes them on unchanged.
        return new String[]{"com.cb.notification.SELECT_CITY_SUCCESS", "com.cb.notification.SELECT_LOCATION_ADDRESS"};
    }

    @Override
    public void onDeleteListener(int i) {
        // i is a row index into parkPlateBeans, the same list handed to the adapter.
        presenter.deletePlateNumber(getApplicationContext(), parkPlateBeans.get(i));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A tap fills plateNo, runs the query for the current model at once, and saves the chosen
        // entry again.
        if (parkPlateBeans != null && parkPlateBeans.size() > 0) {
            plateNo.setText(parkPlateBeans.get(i).getPlateNumber());
            if (model == 1) {
                presenter.startPaymentArrearage(parkPlateBeans.get(i).getPlateNumber());
            } else {
                presenter.startComResult(NMApplicationContext.getInstance().getCurrentUserId(), parkPlateBeans.get(i).getPlateNumber());
            }
            presenter.startSavePlateNumber(getApplicationContext(), parkPlateBeans.get(i));
        }
    }
}
