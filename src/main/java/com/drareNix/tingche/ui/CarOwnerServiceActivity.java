/*
 * Menu of nearby car services (gas, car, charging, wash) that opens the shared parking screen with
 * a search type and a keyword. The header shows the area name from the last location fix stored in
 * the application context, or a fixed text when that fix has no area name.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.MyDividerGridViewAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;

@Route(path = "/app/CarOwnerServiceActivity")
public class CarOwnerServiceActivity extends BaseActivity {
    //当前位置描述
    @BindView(R.id.circum_location)
    TextView circumLocation;
    private MyDividerGridViewAdapter adapter;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_car_owner_service);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.car_circume));
        // With no stored fix, the header keeps its layout text. An area name "X" produces "在X附近".
        if (NMApplicationContext.getInstance().getLocation() != null) {
            AMapLocation location = NMApplicationContext.getInstance().getLocation();
            if (!StringUtil.isNullOrEmpty(location.getAoiName())) {
                circumLocation.setText("在" + location.getAoiName() + "附近");
            } else {
                circumLocation.setText(getResources().getString(R.string.circum_location));
            }
        }
    }

    @OnClick({R.id.circume_gas, R.id.circum_car, R.id.circume_charging, R.id.circum_wash})
    public void onViewClicked(View view) {
        // Each tile sends a numeric type (1 gas, 2 car, 3 charging, 4 wash) together with its
        // keyword string from resources.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.circume_gas:
                bundle.putInt("type", 1);
                bundle.putString("keywords", getResources().getString(R.string.circum_gas_station));
                break;
            case R.id.circum_car:
                bundle.putInt("type", 2);
                bundle.putString("keywords", getResources().getString(R.string.circum_four_car));
                break;
            case R.id.circume_charging:
                bundle.putInt("type", 3);
                bundle.putString("keywords", getResources().getString(R.string.circum_charging_station));
                break;
            case R.id.circum_wash:
                bundle.putInt("type", 4);
                bundle.putString("keywords", getResources().getString(R.string.circum_the_wash));
                break;
        }
        // greenChannel makes this navigation skip ARouter interceptors.
        ARouter.getInstance().build("/app/ShareParkingActivity").greenChannel().with(bundle).navigation();
    }
}
