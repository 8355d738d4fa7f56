/*
 * Shows a vehicle's unpaid parking records, sums their outstanding amounts and lets the user pay
 * that total. The vehicle arrives as a Parcelable in the launching intent: initView fills the
 * header and the total, and initData hands the same record list to the adapter. Tapping pay opens
 * a payment-type popup whose choice returns through setItemClick, which sends either a direct
 * arrears commit or a third-party payment through ChoisePaymentPresenter. Presenter results close
 * the dialog and report back to the popup, and a PAY_SUCCESS notification ends the flow.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.constract.ArrearageOverdusConstract;
import com.drareNix.tingche.payment.presenter.ChoisePaymentPresenter;
import com.drareNix.tingche.payment.view.popup.PopWdSelectPayType;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.VehicleUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

@Route(extras = 32, path = "/paymentLibrary/ArrearageOverdusActivity")
public class ArrearageOverdusActivity extends BaseMvpActivity<ChoisePaymentPresenter> implements PopWdSelectPayType.onPayOverTime, ArrearageOverdusConstract.View, PopWdSelectPayType.OnPaymentModelSelectListener {

    @BindView(R.id.receiptsPrice)
    TextView payment;
    @BindView(R.id.platenumber)
    TextView plateNumber;
    @BindView(R.id.car_type)
    ImageView carType;
    @BindView(R.id.list_view)
    ListView list_view;
    /**
     * Set only from the vehicleBean extra; it stays null if the intent has none.
     */
    private VehicleBean bean;
    private List<SubscribeBean> subscribes;
    private PopWdSelectPayType popWdSelectPayType;
    /**
     * Running total of outstanding amounts as a decimal string. It stays "0" when there are no
     * records, and that value is what the popup and the third-party request receive.
     */
    String subscribe = "0";

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_arrearage_overdus);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        mPresenter = new ChoisePaymentPresenter();
        mPresenter.attachView(this);
        // initView must run first: it loads subscribes, which initData passes to the adapter, so
        // the other order would show an empty list.
        initView();
        initData();
    }

    private void initData() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.arrearage_title));
        MyListAdapter mAdapter = new MyListAdapter(this);
        mAdapter.setBeans(subscribes);
        list_view.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                bean = (VehicleBean) bundle.getParcelable("vehicleBean");
            }
        }
        if (bean != null) {
            plateNumber.setText(bean.getPlatenumber());
            // A type id of 0 gets no icon, so the image is hidden rather than set.
            int typeId = VehicleUtils.getInstance().getCarType(bean.getType());
            if (typeId == 0) {
                carType.setVisibility(View.GONE);
            } else {
                carType.setVisibility(View.VISIBLE);
                carType.setImageResource(typeId);
            }
            subscribes = bean.getSubscribeBeans();

            if (subscribes != null && subscribes.size() > 0) {
                for (SubscribeBean subscribeBean : subscribes) {
                    // Entries with a null nonPayment are skipped. Example: amounts 5.5 and 3 give
                    // subscribe = DecimalUtil.add(DecimalUtil.add("0", "5.5"), "3").
                    if (subscribeBean.getNonPayment() != null) {
                        subscribe = DecimalUtil.add(subscribe, subscribeBean.getNonPayment());
                    }
                }
                // Only written when records exist; with none, the price view keeps its layout
                // text.
                payment.setText(subscribe);
            }
        }
    }


    @OnClick(R.id.pay)
    public void onViewClicked(View view) {
        // R.id values are not constant in a library module, so no switch here
        if (view.getId() == R.id.pay) {
            // The popup is created once and reused; its amount is refreshed on every tap, with no
            // coupon passed.
            if (popWdSelectPayType == null) {
                popWdSelectPayType = new PopWdSelectPayType(this,this);
                popWdSelectPayType.setSelectListener(this);
            }
            popWdSelectPayType.setCouponAndAmount(null,subscribe);
            popWdSelectPayType.showPopWdByLocation();
        }
    }

    @Override
    public void Success() {

    }

    @Override
    public void Faild() {

    }

    @Override
    public void showError(String response) {
        // Like the two result callbacks below, this uses popWdSelectPayType, which exists by then
        // because requests start only from setItemClick, the popup's selection callback.
        showToastMessage(response);
        closeSubmitDialog();
        popWdSelectPayType.payFailed();
    }

    @Override
    public void getPaymentResult(String json) {
        closeSubmitDialog();
        // A successful direct commit is reported to the popup at once; the JSON body is not read.
        popWdSelectPayType.paySuccess();
    }

    @Override
    public void getThirdPayment(String json) {
        // The third-party response JSON goes whole to the popup, which starts the external payment
        // from it.
        closeSubmitDialog();
        //第三方支付参数返回后调起支付
        popWdSelectPayType.startThirdPartyPay(json);
    }

    @Override
    public void setItemClick(int type) {
        HashMap<String, String> params = new HashMap<>();
        // Type 2 is the direct arrears payment; 0, 1 and 3 select Alipay, WeChat Pay and CCB for a
        // third-party order. Any other type still sends a third-party request, but without bewrite
        // or zffs.
        if (type == 2) {
            params.put("plateNumber", bean.getPlatenumber());
            params.put("payStyle", "Q");
            // The user id here comes from the application context, while the third-party branch
            // reads it from preferences under user_id.
            params.put("hyid", NMApplicationContext.getInstance().getCurrentUserId());
            //欠费缴纳
            mPresenter.startCommitOrder(params,"/mobile/collectFees/oweThePaymentOf");
        } else {
            // partem is the map sent for a third-party payment, and its amount is the computed
            // subscribe total.
            HashMap<String, String> partem = new HashMap<>();
            partem.put("webOfApp", "APP");  //请求来源
            partem.put("payment", subscribe);//缴费金额
            if (type == 0) {
                partem.put("bewrite", "alipay");  //支付宝支付
                partem.put("zffs", "Z");
            } else if (type == 1) {
                partem.put("bewrite", "wechatpay");  //微信支付
                partem.put("zffs", "W");
            } else if (type == 3) {
                partem.put("bewrite", "CCB");  //建行支付
                partem.put("zffs", "CCB");
            }
            partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
            partem.put("jylx", "BJ");
            partem.put("plateNumber", bean.getPlatenumber());
            partem.put("appPackageName",context.getPackageName());
            //第三方支付
            mPresenter.startThreadPayment(partem);
        }
    }

    @Override
    protected void processNotifications(String keyName, Object send) {
        super.processNotifications(keyName, send);
        // Payment completion arrives as this notification rather than through the presenter: show
        // a toast, open the consumption records screen and close this one.
        if (keyName.equals("com.cb.notification.PAY_SUCCESS")) {
            showToastMessage(getString(R.string.pay_success));
            startActivity(ConsumptionRecords01Activity.class);
            finish();
        }
    }

    @Override
    protected String[] observeNotifications() {
        // The key listed here is the one compared in processNotifications, so both strings must
        // change together.
        String[] values = {"com.cb.notification.PAY_SUCCESS"};
        return values;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.detachView();
        }
    }

    /**
     * Static nested adapter; its beans list is the same list object that initView took from the
     * vehicle, set before the adapter is attached.
     */
    public static final class MyListAdapter extends BaseAdapter {
        private List<SubscribeBean> beans;

        private WeakReference<Activity> reference = null;
        private Context mContext;

        public MyListAdapter(Activity activity) {
            reference = new WeakReference<>(activity);
            mContext = reference.get();
        }

        public void setBeans(List<SubscribeBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // A null list and an empty list both give 0 rows.
            return beans != null && beans.size() > 0 ? beans.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its ViewHolder stored as the tag only
            // when convertView is null; otherwise the stored holder is reused.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Passing parent with false applies the list's layout params without attaching the
                // row; the ListView attaches it itself.
                convertView = inflater.inflate(R.layout.arrearage_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every shown field is overwritten for this position, so a recycled row keeps no stale
            // values.
            SubscribeBean bean = beans.get(position);
            viewHolder.parkingName.setText(bean.getCname());
            viewHolder.code.setText(bean.getAccid());
            viewHolder.startTime.setText(bean.getBeginTime());
            viewHolder.endTime.setText(bean.getEndTime());
            viewHolder.exchangeType.setText(bean.getTlsc());


            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.parking_name)
            TextView parkingName;
            @BindView(R.id.start_time)
            TextView startTime;
            @BindView(R.id.end_time)
            TextView endTime;
            @BindView(R.id.exchange_type)
            TextView exchangeType;
            @BindView(R.id.code)
            TextView code;


            public ViewHolder(View view) {
                // Fills the @BindView fields through the matching ViewHolder_ViewBinding class,
                // which throws if any id is missing from the row layout.
                ButterKnife.bind(this, view);
            }
        }
    }
}
