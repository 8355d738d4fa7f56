package com.drareNix.tingche.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.mode.bean.DataCacheBean;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.Vehicle;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's local OrmLite database. It holds only data the app can rebuild: cached responses,
 * search and route history, plate history and the plates of the monthly-pass reminder.
 * BaseModelManager opens it through OpenHelperManager, which needs the (Context) constructor.
 */
public class DBOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "tingche.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Every @DatabaseTable class that the managers read or write.
     */
    private static final Class<?>[] TABLES = {
            DataCacheBean.class,     // 接口数据缓存
            MapPark.class,           // 搜索过的停车场
            MapBournBean.class,      // 导航起终点历史
            ParkPlateBean.class,     // 缴费输入过的车牌
            Vehicle.class,           // 车辆
            PlateRequest.class       // 包月提醒车辆
    };

    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            Log.e(DBOpenHelper.class.getSimpleName(), "Unable to create tables", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The tables only hold data that can be fetched or entered again, so an upgrade drops them and
     * creates them anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            Log.e(DBOpenHelper.class.getSimpleName(), "Unable to drop tables", e);
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
