/*
 * Shows one car park's details, passed in from another screen, and a grid of its individual spaces
 * fetched from the server. initViews reads the MapPark from the intent and fills the header views.
 * It then calls getServiceData, which posts the park's ckid and, on a success code, replaces the
 * list and sets a fresh MyGridViewAdapter on the grid. Each cell colours a space red or grey and
 * shows icons taken from its codeType letters. Tapping a grey space asks for login and then opens
 * ReserveParkActivity, while a red space only shows an occupied message; a YUDING_CARS_RE
 * notification reloads the grid without the loading dialog.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.R;
import com.drareNix.tingche.assistant.OnLoginGoListener;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.LoginUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.MyGridView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.surplus)
    TextView surplus;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.gridView)
    MyGridView gridView;

    /**
     * The park whose details are shown; it is read once in initViews and reused as the request key
     * and as an extra for the reservation screen.
     */
    private MapPark mapPark;
    /**
     * Starts empty and is replaced as a whole by each successful response.
     */
    private List<ParkLogBean> parkLogBeens;
    private MyGridViewAdapter adapter;
    @BindView(R.id.number)
    TextView number;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_parkdetails);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("");

        parkLogBeens = new ArrayList<>();

        // With null as the fallback, every line below needs the launching screen to have stored a
        // MapPark under "mapPark".
        mapPark = (MapPark) IntentObjectPool.getObjectExtra(getIntent(), "mapPark", null);
        GlideLoader(mapPark.getTp(), ivHead);
        title.setText(mapPark.getCname());
        time.setText("时间：" + mapPark.getShijian());
        title.setText(mapPark.getCname());
        // Concatenating with "" builds a String, so the text overload of setText is used whatever
        // type the getter returns.
        surplus.setText("" + mapPark.getSycw());
        // Placed next to surplus, this reads as free spaces over total, e.g. "12" followed by
        // "/40".
        number.setText("/" + mapPark.getTotalNumber());
        price.setText("¥" + mapPark.getCharge());
        address.setText(mapPark.getDz());
        try {
            // The first load shows the blocking dialog; a JSON error while building the request is
            // only printed.
            getServiceData(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isLoad decides whether a loading dialog opens, and both callbacks close it only in that
     * case, so a silent refresh never closes a dialog it did not open.
     */
    public void getServiceData(final boolean isLoad) throws JSONException {
        if (isLoad) {
            showSubmitDialog(getString(R.string.loading));
        }
        JSONObject partem = new JSONObject();
        // The request body is a single JSON object keyed by the park's ckid.
        partem.put("ckid", mapPark.getCkid());
        requestServer("/mobile/parking/parkingDetails", partem.toString(), new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (isLoad) {
                    closeSubmitDialog();
                }
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                if (isLoad) {
                    closeSubmitDialog();
                }
                try {
                    // A failure code shows the server's own message, while any parse exception
                    // shows the generic failed-data text instead.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        parkLogBeens = GsonUtils.getInstance().parseGetCustomListResult(response, ParkLogBean[].class);
                        // A new adapter over the new list is set on each response, so the grid is
                        // rebuilt from the fresh data.
                        adapter = new MyGridViewAdapter(parkLogBeens);
                        gridView.setAdapter(adapter);
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastMessage(getString(R.string.get_data_failed));
                }
            }
        });
    }

    /**
     * Turns a list of spaces into grid cells; it keeps its own reference to the list it was given,
     * apart from the activity field.
     */
    public class MyGridViewAdapter extends BaseAdapter {
        private List<ParkLogBean> parkLogBeens;

        public MyGridViewAdapter(List<ParkLogBean> parkLogBeens) {
            this.parkLogBeens = parkLogBeens;
        }

        @Override
        public int getCount() {
            return parkLogBeens.size();
        }

        @Override
        public Object getItem(int position) {
            return parkLogBeens.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids stay stable only while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled cell is reused together with its tagged ViewHolder, so inflation and view
            // lookup run only for new cells.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.park_details_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ParkLogBean logBean = parkLogBeens.get(position);
            // Each cell is one sixth of the display width, e.g. 180 px on a 1080 px screen, and
            // its height follows its content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AndroidUtil.getDisplayW(context) / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.parentLayout.setLayoutParams(params);

            viewHolder.carNo.setText(logBean.getCode());
            // Flag "1" with "2" in codeType is drawn red, and flag "1" without it grey. Any other
            // flag is red. For flag "1", an empty codeType counts as having no "2".
            if ("1".equals(logBean.getFlag())) {
                if (!StringUtil.isNullOrEmpty(logBean.getCodeType()) && logBean.getCodeType().contains("2")) {
                    viewHolder.carNo.setTextColor(Color.parseColor("#EC4949"));
                    viewHolder.carImage.setImageResource(R.drawable.car_red);
                } else {
                    viewHolder.carNo.setTextColor(Color.parseColor("#979AAB"));
                    viewHolder.carImage.setImageResource(R.drawable.car_grey);
                }
            } else {
                viewHolder.carNo.setTextColor(Color.parseColor("#EC4949"));
                viewHolder.carImage.setImageResource(R.drawable.car_red);
            }

            // Each icon is set to VISIBLE or GONE on every call, because a recycled cell still
            // carries the icons of the space it showed before.
            if (StringUtil.isNullOrEmpty(logBean.getCodeType())) {
                viewHolder.charging.setVisibility(View.GONE);
                viewHolder.shared.setVisibility(View.GONE);
                viewHolder.geomagnetic.setVisibility(View.GONE);
            } else {
                if (logBean.getCodeType().contains("c")) {//有充电桩标识
                    viewHolder.charging.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.charging.setVisibility(View.GONE);
                }

                if (logBean.getCodeType().contains("d")) {//有地磁标识
                    viewHolder.geomagnetic.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.geomagnetic.setVisibility(View.GONE);
                }

                if (logBean.getCodeType().contains("8")) {//共享车位标识
                    viewHolder.shared.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.shared.setVisibility(View.GONE);
                }
            }
            // The listener is replaced on every bind, so the captured logBean matches the current
            // position and not the one a recycled cell showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The space can be reserved only in the grey case above, flag "1" with no "2"
                    // in codeType; every red space just shows the occupied message.
                    if ("1".equals(logBean.getFlag())) {
                        if (StringUtil.isNullOrEmpty(logBean.getCodeType()) || !logBean.getCodeType().contains("2")) {//不包含往定标识
                            LoginUtils.goLoginAction(context, new OnLoginGoListener() {
                                @Override
                                public void loginSuccess(boolean state) {
                                    // A false state means login did not succeed, so nothing opens.
                                    if (state) {
                                        Intent intent = new Intent(ParkingDetailsActivity.this, ReserveParkActivity.class);
                                        // Both the space and its park go to the reservation screen
                                        // through the object pool.
                                        IntentObjectPool.putObjectExtra(intent, "parkLogBean", logBean);
                                        IntentObjectPool.putObjectExtra(intent, "mapPark", mapPark);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            showToastMessage("该车位已被占用");
                        }
                    } else {
                        showToastMessage("该车位已被占用");
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one cell's views; the constructor binds them through the matching ViewHolder
         * binding class.
         */
        class ViewHolder {
            @BindView(R.id.parentLayout)
            RelativeLayout parentLayout;
            @BindView(R.id.carImage)
            ImageView carImage;
            @BindView(R.id.carNo)
            TextView carNo;
            @BindView(R.id.charging)
            ImageView charging;
            @BindView(R.id.shared)
            ImageView shared;
            @BindView(R.id.geomagnetic)
            ImageView geomagnetic;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    protected void processNotifications(String notificationName, Object data) {
        super.processNotifications(notificationName, data);
        // A reload started by this notification passes false, so no dialog appears.
        if (notificationName.equals("com.cb.notification.YUDING_CARS_RE")) {
            try {
                getServiceData(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected String[] observeNotifications() {
        // Lists the only notification name that processNotifications acts on.
        return new String[] {"com.cb.notification.YUDING_CARS_RE"};
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNotification();
    }
}
