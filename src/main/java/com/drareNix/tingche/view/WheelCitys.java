/*
 * Builds a three-level region picker from three WheelViews in one inflated layout. The region tree
 * is parsed once from assets and cached in a static field shared by every picker. Turning the
 * province wheel runs updateCities, which gives the city wheel a new adapter and then calls
 * updateDistricts. updateDistricts does the same for the district wheel and then calls
 * updateDistrictName. Each step records the chosen name, so the three name fields follow the
 * wheels. The constructor runs this chain once, so the names are filled before the user touches
 * anything.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.view.View;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.mode.bean.Area;
import com.drareNix.tingche.mode.bean.City;
import com.drareNix.tingche.mode.bean.Province;
import com.drareNix.tingche.view.areawheel.OnWheelChangedListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Province, city and district picker: three linked wheels in {@code city_layout_item} (ids
 * {@code id_province}, {@code id_city}, {@code id_district}, with the {@code wheel_dialog_cancle}
 * and {@code wheel_dialog_sure} buttons the dialog wires). Turning a wheel refills the wheels to
 * its right. The regions come from the asset {@code province_data.json}.
 */
public class WheelCitys {

    /** 省市区数据文件（assets） */
    private static final String AREA_ASSET = "province_data.json";
    /** 读过一次后留在内存里 */
    private static List<Province> provinces;

    /**
     * Inflated without a parent; the caller places it in a dialog through getContentView.
     */
    private final View contentView;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    /** Every province holds its cities, and every city its districts. */
    private final List<Province> regions;

    /**
     * Empty until the first update chain runs. They stay empty when there are no regions.
     */
    private String mCurrentProviceName = "";
    private String mCurrentCityName = "";
    private String mCurrentDistrictName = "";

    public WheelCitys(Context context) {
        contentView = View.inflate(context, R.layout.city_layout_item, null);
        provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);
        cityWheel = (WheelView) contentView.findViewById(R.id.id_city);
        districtWheel = (WheelView) contentView.findViewById(R.id.id_district);

        // Uses the shared cached list. Setting the province adapter starts that wheel at item 0.
        regions = getProvinces(context);
        provinceWheel.setViewAdapter(new WheelView.TextAdapter() {
            @Override
            public int getItemsCount() {
                return regions.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return regions.get(index).getfAddress();
            }
        });
        // These fire from WheelView whenever its current item changes, both while scrolling and
        // from setCurrentItem. Each listener rebuilds only the wheels to its right.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });
        districtWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistrictName();
            }
        });
        // The initial fill selects province 0, its first city and that city's first district.
        updateCities();
    }

    /**
     * 选择器的布局，放进对话框里显示
     */
    public View getContentView() {
        return contentView;
    }

    public String getmCurrentProviceName() {
        return mCurrentProviceName;
    }

    public String getmCurrentCityName() {
        return mCurrentCityName;
    }

    public String getmCurrentDistrictName() {
        return mCurrentDistrictName;
    }

    /**
     * 省份变了：城市轮换成该省的城市，回到第一个
     */
    private void updateCities() {
        // With no regions there is nothing to look up. The city and district wheels then get no
        // adapter, and the names stay empty.
        if (regions.isEmpty()) {
            return;
        }
        // The province wheel's current item stays within the adapter count, so it indexes regions
        // directly.
        Province province = regions.get(provinceWheel.getCurrentItem());
        mCurrentProviceName = province.getfAddress();
        final List<City> cities = province.getNode();
        // Setting an adapter puts the city wheel back on item 0 without calling its changing
        // listener. That is why updateDistricts is called directly below.
        cityWheel.setViewAdapter(new WheelView.TextAdapter() {
            @Override
            public int getItemsCount() {
                return cities.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return cities.get(index).getfAddress();
            }
        });
        updateDistricts();
    }

    /**
     * 城市变了：区县轮换成该市的区县，回到第一个
     */
    private void updateDistricts() {
        // currentCity reads the city list at the wheel's position, so each province must hold at
        // least one city. Likewise, updateDistrictName needs each city to hold at least one
        // district.
        City city = currentCity();
        mCurrentCityName = city.getfAddress();
        final List<Area> districts = city.getNode();
        districtWheel.setViewAdapter(new WheelView.TextAdapter() {
            @Override
            public int getItemsCount() {
                return districts.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return districts.get(index).getfAddress();
            }
        });
        updateDistrictName();
    }

    private void updateDistrictName() {
        // Looks up the district through the current province and city each time rather than
        // through a saved list, so it reads whatever the wheels show now.
        mCurrentDistrictName = currentCity().getNode().get(districtWheel.getCurrentItem()).getfAddress();
    }

    private City currentCity() {
        return regions.get(provinceWheel.getCurrentItem()).getNode().get(cityWheel.getCurrentItem());
    }

    /**
     * Reads the regions from the asset on first use; an unreadable asset gives no regions, and
     * the wheels stay empty.
     */
    private static synchronized List<Province> getProvinces(Context context) {
        // synchronized makes two pickers built at once share one parse. An IOException leaves the
        // cache null, so a later call tries the asset again.
        if (provinces == null) {
            // try-with-resources closes the reader and the asset stream. The file is read as
            // UTF-8.
            try (Reader reader = new InputStreamReader(context.getAssets().open(AREA_ASSET), "UTF-8")) {
                Province[] read = new Gson().fromJson(reader, Province[].class);
                // Gson returns null for an empty document. That case caches an empty list, which
                // stops later calls from reading the asset again.
                provinces = read == null ? new ArrayList<Province>() : Arrays.asList(read);
            } catch (IOException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }
        return provinces;
    }
}
