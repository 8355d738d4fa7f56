/*
 * Keeps Vehicle records in the DBOpenHelper database, using the license column to find, update and
 * delete entries and the time column to order the list. All the work is handed to
 * BaseModelManager, and one instance is shared through getInstance.
 */
package com.drareNix.tingche.db.manager;

import android.content.Context;
import android.text.TextUtils;

import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.mode.bean.Vehicle;

import java.util.List;

public class VehicleManager extends BaseModelManager {

    private static VehicleManager vehicleManager;

    public static VehicleManager getInstance() {
        if (vehicleManager == null) {
            vehicleManager = new VehicleManager();
        }
        return vehicleManager;
    }

    public Vehicle getModelByLicense(Context context, String license) {
        Vehicle result = null;
        // An empty or null license returns null without a query; when several rows match, the
        // first one wins.
        if (!TextUtils.isEmpty(license)) {
            List<Vehicle> list = super.getModelsByAttributeNoUser(Vehicle.class, DBOpenHelper.class, context, "license", license);
            if (list != null && list.size() > 0) {
                result = list.get(0);
            }
        }
        return result;
    }

    public List<Vehicle> getModelsByTime(Context context){
        // Passes false as the ordering flag for the time column and, unlike ParkPlateManager,
        // gives no page index or size.
        return super.getPageModels(Vehicle.class, DBOpenHelper.class, context, "time", false);
    }

    public void deleteModeByLicense(Context context, String license){
        super.delModels(Vehicle.class, DBOpenHelper.class, context, "license", license);
    }

    public void deleteModes(Context context){
        super.delModels(Vehicle.class, DBOpenHelper.class, context);
    }

    public void updateModeByLicense(Context context, String license, String updateTime){
        super.updateModels(Vehicle.class, DBOpenHelper.class, context, "license", license, "time", updateTime);
    }

    public void saveModeByLicense(Context context, Vehicle vehicle){
        super.saveOrUpdateModel(Vehicle.class, context, vehicle, DBOpenHelper.class);
    }
}
