/*
 * Shows the details of one parking spot passed in through IntentObjectPool, and picks which
 * sections, buttons and navigation-bar action to show from the spot's getState() and getTczt()
 * values. For some spots it asks MyParkingDetailsPresenter for details, and the contract callbacks
 * loading and show then fill in times, price, photos and, when index is 2, tenant data. The
 * navigation-bar action opens a confirm dialog whose stored message decides whether the presenter
 * cancels the share or deletes the spot. showCancel and showDelete then broadcast ADD_MY_PARKING
 * through the PureMVC Facade and close the screen. PureMVC observation is registered at the end of
 * initView and removed in onDestroy.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drareNix.tingche.R;
import com.drareNix.tingche.contract.MyParkingDetailsContract;
import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.presenter.MyParkingDetailsPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.puremvc.java.patterns.facade.Facade;

public class MyParkingDetailsActivity extends BaseMvpActivity<MyParkingDetailsPresenter> implements MyParkingDetailsContract.View, View.OnClickListener {
    @BindView(R.id.garageName)
    TextView garageName;
    @BindView(R.id.parkNo)
    TextView parkNo;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.releaseTime)
    TextView releaseTime;
    @BindView(R.id.parkprice)
    TextView parkprice;
    @BindView(R.id.parkingLayout)
    LinearLayout parkingLayout;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userphone)
    TextView userphone;
    @BindView(R.id.licensePlate)
    TextView licensePlate;
    @BindView(R.id.leaseTime)
    TextView leaseTime;
    @BindView(R.id.leaseendTime)
    TextView leaseendTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.releasePark)
    Button releasePark;
    private MyParkingDetailsPresenter presenter;
    /**
     * Spot read from the launching intent in initView; every later step dereferences it, so the
     * intent must carry it under the key "myParking".
     */
    private MyParking myParking;
    /**
     * Set to 1 when getTczt() is "0" and to 2 when it is "1", otherwise left at 0; initData fills
     * the tenant fields only for 2.
     */
    private int index;
    GridAdapter mediaGridAdapter;
    /**
     * Width in pixels available to the photo grid, computed once in initView and split three ways
     * by GridAdapter.
     */
    private int imageLayoutWith;
    @BindView(R.id.returnPark)
    TextView returnPark;
    @BindView(R.id.customerService)
    TextView customerService;
    @BindView(R.id.tenantinfo)
    LinearLayout tenantinfo;
    @BindView(R.id.mediaGridView)
    MyGridView mediaGridView;
    @BindView(R.id.nopt)
    TextView nopt;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    /**
     * Confirm-dialog text chosen in initView; rightListener compares it with the cancel alert
     * string to pick the presenter call, so it also selects the action. It stays empty when no
     * navigation action is added.
     */
    private String message = "";

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_my_parkdetails);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter must exist and be attached before initView runs, because initView may call
        // presenter.start right away.
        presenter = new MyParkingDetailsPresenter(this);
        presenter.attachView(this);
        initView();
    }

    /**
     * MyParkingDetailsActivity_ViewBinding wires this to the two buttons. Republishing hands the
     * same MyParking object to ReleaseParkingActivity. The service button opens the dialer
     * prefilled with the call_phone number, without placing the call.
     */
    @OnClick({R.id.releasePark, R.id.customerService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.releasePark:
                Intent intent = new Intent(MyParkingDetailsActivity.this, ReleaseParkingActivity.class);
                IntentObjectPool.putObjectExtra(intent, "myParking", myParking);
                startActivity(intent);
                break;
            case R.id.customerService:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.call_phone))));
                break;
        }
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle("车位详情");
        myParking = (MyParking) IntentObjectPool.getObjectExtra(getIntent(), "myParking", null);
        // Worked example: on a 1080 px wide screen where 30 dip comes to 90 px, (1080 - 90) / 4 =
        // 247 under integer division, times 3 = 741, minus 90 = 651 px.
        imageLayoutWith = (AndroidUtil.getDisplayW(context) - AndroidUtil.dip2px(context, 30)) / 4 * 3 - AndroidUtil.dip2px(context, 30);
        garageName.setText(myParking.getVillagename());
        parkNo.setText(myParking.getParkingNumber());
        address.setText(myParking.getStreet());
        time.setText(myParking.getTime());
        // States "0" and "-1" hide the details section, the tenant section and the republish
        // button, and show a status line instead; "-1" also shows the customer-service button. Any
        // other state keeps the layout file's visibility.
        if ("0".equals(myParking.getState())) {
            returnPark.setText("您的车位正在审核中...");
            returnPark.setVisibility(View.VISIBLE);
            customerService.setVisibility(View.GONE);
            releasePark.setVisibility(View.GONE);
            parkingLayout.setVisibility(View.GONE);
            tenantinfo.setVisibility(View.GONE);
        } else if ("-1".equals(myParking.getState())) {
            returnPark.setText("车位被退回，请联系客服！");
            returnPark.setVisibility(View.VISIBLE);
            customerService.setVisibility(View.VISIBLE);
            releasePark.setVisibility(View.GONE);
            parkingLayout.setVisibility(View.GONE);
            tenantinfo.setVisibility(View.GONE);
        } else if ("1".equals(myParking.getState())) {
            customerService.setVisibility(View.GONE);
            returnPark.setVisibility(View.GONE);
            // Within state "1", getTczt() "0" shows details and a republish button, and "1" shows
            // details plus tenant info. Both of these load details from the presenter with the
            // saved user_id and the share id; any other value hides both sections.
            if ("0".equals(myParking.getTczt())) {
                parkingLayout.setVisibility(View.VISIBLE);
                tenantinfo.setVisibility(View.GONE);
                releasePark.setVisibility(View.VISIBLE);
                releasePark.setText("重新发布");
                index = 1;
                presenter.start(PreferenceUtil.readString(this, "user_id"), myParking.getShareid());
            } else if ("1".equals(myParking.getTczt())) {
                parkingLayout.setVisibility(View.VISIBLE);
                tenantinfo.setVisibility(View.VISIBLE);
                releasePark.setVisibility(View.GONE);
                index = 2;
                presenter.start(PreferenceUtil.readString(this, "user_id"), myParking.getShareid());
            } else {
                releasePark.setVisibility(View.VISIBLE);
                parkingLayout.setVisibility(View.GONE);
                tenantinfo.setVisibility(View.GONE);
            }
        }
        // getState() must be a numeric string here, since parseInt throws otherwise. For a
        // positive state, an empty getTczt() adds the delete action, "1" adds none and leaves
        // message empty, and any other value adds the cancel action. States of zero or below
        // always get delete.
        if (Integer.parseInt(myParking.getState().trim()) > 0) {
            if (StringUtil.isNullOrEmpty(myParking.getTczt()) || myParking.getTczt().equals("1")) {
                if (StringUtil.isNullOrEmpty(myParking.getTczt())) {
                    navigationBar.addRightTextView(getString(R.string.park_delete), this);
                    message = getResources().getString(R.string.park_alert_delete);
                }
            } else {
                navigationBar.addRightTextView(getString(R.string.park_cancel), this);
                message = getResources().getString(R.string.park_alert_msg);
            }
        } else {
            navigationBar.addRightTextView(getString(R.string.park_delete), this);
            message = getResources().getString(R.string.park_alert_delete);
        }
        registerNotification();
    }

    @Override
    public void initData(ParkdetailsBean bean) {
        List<String> url = new ArrayList<>();
        if (!StringUtil.isNullOrEmpty(bean.getImg())) {
            if (bean.getImg().contains(",")) {
                String[] array = bean.getImg().split(",");
                for (String s : array) {
                    url.add(WebParameters_Version.IMAGE_SERVER + s);
                }
            } else {
                url.add(WebParameters_Version.IMAGE_SERVER + bean.getImg());
            }
        }
        // With no photos, the placeholder text replaces the grid; otherwise a new adapter is set
        // each time data arrives.
        if (url.size() == 0) {
            nopt.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            nopt.setVisibility(View.GONE);
            mediaGridAdapter = new GridAdapter(url);
            mediaGridView.setAdapter(mediaGridAdapter);
        }
        releaseTime.setText(bean.getShareStartTime());
        endTime.setText(bean.getShareEndTime());
        parkprice.setText(bean.getPrice());
        // Tenant fields are filled only in the case where initView made the tenant section
        // visible.
        if (index == 2) {
            username.setText(bean.getUsername());
            userphone.setText(bean.getPhonenum());
            licensePlate.setText(bean.getPlateNumber());
            leaseTime.setText(bean.getUseStartTime());
            leaseendTime.setText(bean.getUseEndTime());
            income.setText(bean.getRevenue() + "元");
        }
    }

    @Override
    public void loading() {
        showSubmitDialog("加载中...");
    }

    @Override
    public void show(ParkdetailsBean entity) {
        // Closes the dialog that loading() opened before rendering the data.
        closeSubmitDialog();
        initData(entity);
    }

    @Override
    public void showDelete() {
        // Both success paths broadcast ADD_MY_PARKING so observers of that notification can
        // refresh, then leave this screen.
        showToastMessage(getResources().getString(R.string.park_delete_success));
        Facade.getInstance().sendNotification("com.cb.notification.ADD_MY_PARKING");
        finish();
    }

    @Override
    public void showCancel() {
        showToastMessage(getResources().getString(R.string.park_share_success));
        Facade.getInstance().sendNotification("com.cb.notification.ADD_MY_PARKING");
        finish();
    }


    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    DialogInterface.OnClickListener rightListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs on the dialog's confirm button. The cancel path passes getCkid(), the share id
            // and the spot number to the three-argument start. Every other message, delete
            // included, passes the spot id as a string to the one-argument start.
            if (message.equals(getResources().getString(R.string.park_alert_msg))) {
                presenter.start(myParking.getCkid(), myParking.getShareid(), myParking.getParkingNumber());
            } else {
                presenter.start("" + myParking.getId());
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Receives clicks from the navigation-bar text added in initView and asks for confirmation
        // before acting.
        showAlertDialog(message, "取消", "确定", cancelListener, rightListener);
    }

    @Override
    protected void processNotifications(String name, Object value) {
        super.processNotifications(name, value);
        // Only YUDING_CARS_RE, the single name returned by observeNotifications, closes the
        // screen; other names go only to the base class.
        if (name.equals("com.cb.notification.YUDING_CARS_RE")) {
            finish();
        }
    }

    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.YUDING_CARS_RE"};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in initView, so it is removed here to stop notifications reaching a
        // destroyed activity.
        unregisterNotification();
    }

    /**
     * Read-only photo grid over the URL list built in initData; tapping a cell opens the
     * full-screen viewer at that cell's position.
     */
    private class GridAdapter extends BaseAdapter {
        private List<String> imageList;

        public GridAdapter(List<String> imageList) {
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The item layout is inflated only when no recycled view is offered, and its image
            // views are cached in the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.weibo_edit_media_item_report, parent, false);

                holder = new ViewHolder();
                holder.mediaView = (ImageView) convertView.findViewById(R.id.mediaView);
                holder.delete = (ImageView) convertView.findViewById(R.id.delete);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The item layout's delete icon is always hidden because this grid only displays
            // photos.
            holder.delete.setVisibility(View.GONE);
            // Each cell is a third of imageLayoutWith wide with a 4:3 ratio. For 651 px that is
            // 217 px wide and 217 / 4 * 3 = 162 px high, with integer division trimming the
            // remainder. The params are reset on every bind because recycled views keep their old
            // ones.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(imageLayoutWith / 3, imageLayoutWith / 3 / 4 * 3);
            params1.setMargins(0, AndroidUtil.dip2px(context, 10), 0, 0);
            holder.mediaView.setLayoutParams(params1);
            // The default_park drawable shows while loading and on failure;
            // DiskCacheStrategy.RESULT keeps the transformed image on disk.
            Glide.with(context).load(imageList.get(position)).placeholder(R.drawable.default_park).error(R.drawable.default_park).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mediaView);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开查看图片
                    Intent intent = new Intent(context, ShowActivityImageWatchActivity.class);
                    // The viewer receives the whole list, its size and the tapped index, so it can
                    // page between all the photos.
                    IntentObjectPool.putObjectExtra(intent, "watchImageURL", imageList);
                    IntentObjectPool.putIntExtra(intent, "maxImageNum", imageList.size());
                    IntentObjectPool.putIntExtra(intent, "openImage", position);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            public ImageView delete;
            public ImageView mediaView;
        }
    }

}
