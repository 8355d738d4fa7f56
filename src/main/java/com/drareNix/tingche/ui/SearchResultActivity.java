/*
 * Shows one parking lot picked from a search: its name, distance from the current location, type,
 * free spaces and address. The lot arrives through IntentObjectPool under the key mapPark. Tapping
 * the layout posts it as a PureMVC notification and closes the screen.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.maputils.AMapUtil;

import org.puremvc.java.patterns.facade.Facade;

public class SearchResultActivity extends BaseActivity {

    //界面统一布局layout
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.cname)
    TextView cname;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.surplus)
    TextView surplus;
    @BindView(R.id.parkType)
    TextView parkType;
    @BindView(R.id.parkAddress)
    TextView parkAddress;
    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;
    @BindView(R.id.butLayout)
    LinearLayout butLayout;

    //搜索结果中的停车场
    private MapPark mapPark;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_searchresult);
        // Binding runs after the layout is set and before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle("搜索结果");
        initViews();
    }

    private void initViews() {
        mapPark = (MapPark) IntentObjectPool.getObjectExtra(getIntent(), "mapPark", null);
        mapPark.setLat(String.valueOf(mapPark.getLat()));
        mapPark.setLng(String.valueOf(mapPark.getLng()));
        cname.setText(mapPark.getCname());
        // Straight-line distance in metres from the app's current position to the lot. The int
        // cast truncates it, so 1234.8 becomes 1234.
        int distance = (int) AMapUtils.calculateLineDistance(NMApplicationContext.getInstance().getCurrentLat(), new LatLng(Double.parseDouble
                (mapPark.getLat()), Double.parseDouble(mapPark.getLng())));
        juli.setText(AMapUtil.getFriendlyLength(distance));
        parkType.setText(mapPark.getCtype());
        // Prefixing an empty string makes the value a String, so the text overload of setText is
        // used.
        surplus.setText("" + mapPark.getSycw());
        // Null, empty and the literal text "null" all count as no address and show the fallback
        // string.
        if (mapPark.getXxdz() != null && !mapPark.getXxdz().equals("") && !mapPark.getXxdz().equals("null")) {
            parkAddress.setText("" + mapPark.getXxdz());
        } else {
            parkAddress.setText("" + getResources().getString(R.string.no_address_text));
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected lot travels as the notification body, and finish then closes this
                // screen.
                Facade.getInstance().sendNotification("com.cb.notification.SHUAXIN_HOME_PARK", mapPark);
                finish();
            }
        });
    }

}
