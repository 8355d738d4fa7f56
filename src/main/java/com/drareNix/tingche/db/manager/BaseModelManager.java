/*
 * Wraps OrmLite access to the local tables so that each operation is one call. Each method borrows
 * a helper through OpenHelperManager, gets the DAO for the entity class and runs one query, delete
 * or update with bound arguments. It then releases the helper in finally. Callers pass both the
 * entity class and the helper class, so the same methods serve any table that helper creates. The
 * methods share no state except the singleton, and no call order is needed, because each call is
 * complete by itself.
 */
package com.drareNix.tingche.db.manager;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic OrmLite access for the local tables. Every call opens the helper class it is given
 * through OpenHelperManager and releases it again. Attribute arguments come as pairs of column
 * name and value; values are always bound as query arguments. "NoUser" means the rows are matched
 * on the given attribute only, whoever the current user is.
 * <p>
 * Database errors are logged: queries then return an empty list and writes change nothing.
 */
public class BaseModelManager {

    private static final String TAG = "BaseModelManager";

    /**
     * Created on the first getInstance call; the class has no instance fields, so every caller
     * shares one stateless object.
     */
    private static BaseModelManager manager;

    public static BaseModelManager getInstance() {
        if (manager == null) {
            manager = new BaseModelManager();
        }
        return manager;
    }

    /**
     * 按字段值查询
     *
     * @param attributeName  列名
     * @param attributeValue 值
     */
    public <T> List<T> getModelsByAttributeNoUser(Class<T> clazz, Class<? extends OrmLiteSqliteOpenHelper> helperClass,
                                                  Context context, String attributeName, String attributeValue) {
        // getHelper raises OrmLite's usage count for the helper; the releaseHelper in finally
        // lowers it again, so the count stays balanced even when getDao or the query throws.
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, helperClass);
        try {
            Dao<T, ?> dao = helper.getDao(clazz);
            QueryBuilder<T, ?> builder = dao.queryBuilder();
            // SelectArg sends attributeValue as a bound parameter rather than pasting it into the
            // SQL text, so a value containing a quote, such as O'Neil, is matched literally.
            builder.where().eq(attributeName, new SelectArg(attributeValue));
            // A failed query comes back as an empty list, so from the result alone a caller cannot
            // tell "no rows" from a database error; only SQLException is caught, and any other
            // exception reaches the caller after the helper is released.
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "query " + clazz.getSimpleName(), e);
            return new ArrayList<>();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * 分页查询
     *
     * @param pageIndex   页码，从0开始
     * @param pageSize    每页条数
     * @param orderColumn 排序的列
     * @param ascending   true为升序，false为降序
     */
    public <T> List<T> getPageModels(Class<T> clazz, Class<? extends OrmLiteSqliteOpenHelper> helperClass,
                                     Context context, int pageIndex, int pageSize, String orderColumn, boolean ascending) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, helperClass);
        try {
            Dao<T, ?> dao = helper.getDao(clazz);
            QueryBuilder<T, ?> builder = dao.queryBuilder();
            // A fixed order is what makes the pages consistent; without ORDER BY, SQL does not
            // promise the same row order between calls, so pages could overlap or skip rows.
            builder.orderBy(orderColumn, ascending);
            builder.limit((long) pageSize);
            // The cast makes the product long, so a large page index cannot overflow int; with
            // pageIndex 2 and pageSize 10, the offset skips 20 rows and the limit returns rows 21
            // to 30.
            builder.offset((long) pageIndex * pageSize);
            return builder.query();
        } catch (SQLException e) {
            Log.e(TAG, "query page of " + clazz.getSimpleName(), e);
            return new ArrayList<>();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * 查询全部，按orderColumn排序
     *
     * @param ascending true为升序，false为降序
     */
    public <T> List<T> getPageModels(Class<T> clazz, Class<? extends OrmLiteSqliteOpenHelper> helperClass,
                                     Context context, String orderColumn, boolean ascending) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, helperClass);
        try {
            Dao<T, ?> dao = helper.getDao(clazz);
            // Same ordering as the paged query but with no limit or offset, so every row of the
            // table is loaded into one list.
            return dao.queryBuilder().orderBy(orderColumn, ascending).query();
        } catch (SQLException e) {
            Log.e(TAG, "query " + clazz.getSimpleName(), e);
            return new ArrayList<>();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * 保存或更新：按主键，没有该主键的记录则新增。The table must declare an id field.
     */
    public <T> void saveOrUpdateModel(Class<T> clazz, Context context, T model,
                                      Class<? extends OrmLiteSqliteOpenHelper> helperClass) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, helperClass);
        try {
            Dao<T, ?> dao = helper.getDao(clazz);
            dao.createOrUpdate(model);
        } catch (SQLException e) {
            Log.e(TAG, "save " + clazz.getSimpleName(), e);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * 保存或更新：attributes为(列名, 值)对，这些列与model相同的记录被model替换，没有则新增。
     * For example ("plateNumber", "A12345") keeps one row per plate number.
     */
    public <T> void saveOrUpdateModel(Class<T> clazz, Context context, T model,
                                      Class<? extends OrmLiteSqliteOpenHelper> helperClass, String... attributes) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, helperClass);
        try {
            Dao<T, ?> dao = helper.getDao(clazz);
            DeleteBuilder<T, ?> builder = dao.deleteBuilder();
            // All rows whose given columns equal the given values are deleted before the model is
            // inserted, so the model replaces them instead of adding a duplicate; with
            // ("plateNumber", "A12345", "type", "1"), two eq clauses are joined by AND and only
            // rows matching both are removed.
            matchAll(builder.where(), attributes);
            builder.delete();
            // If the delete throws, control jumps to the catch and create never runs.
            dao.create(model);
        } catch (SQLException e) {
            Log.e(TAG, "save " + clazz.getSimpleName(), e);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * 删除表中全部记录
     */
    public <T> void delModels(Class<T> clazz, Class<? extends OrmLiteSqliteOpenHelper> helperClass, Context context) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, helperClass);
        try {
            Dao<T, ?> dao = helper.getDao(clazz);
            // A delete builder with no where clause removes every row; the table itself stays.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            Log.e(TAG, "delete " + clazz.getSimpleName(), e);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * 删除attributeName列等于attributeValue的记录
     */
    public <T> void delModels(Class<T> clazz, Class<? extends OrmLiteSqliteOpenHelper> helperClass, Context context,
                              String attributeName, String attributeValue) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, helperClass);
        try {
            Dao<T, ?> dao = helper.getDao(clazz);
            DeleteBuilder<T, ?> builder = dao.deleteBuilder();
            // Equality on one column only, with the value bound as in the queries above.
            builder.where().eq(attributeName, new SelectArg(attributeValue));
            builder.delete();
        } catch (SQLException e) {
            Log.e(TAG, "delete " + clazz.getSimpleName(), e);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * 更新：把attributeName列等于attributeValue的记录的updateName列设为updateValue
     */
    public <T> void updateModels(Class<T> clazz, Class<? extends OrmLiteSqliteOpenHelper> helperClass, Context context,
                                 String attributeName, String attributeValue, String updateName, String updateValue) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, helperClass);
        try {
            Dao<T, ?> dao = helper.getDao(clazz);
            UpdateBuilder<T, ?> builder = dao.updateBuilder();
            // The new value is bound like the match value; every matching row gets the same
            // updateValue, and when no row matches, nothing changes.
            builder.updateColumnValue(updateName, new SelectArg(updateValue));
            builder.where().eq(attributeName, new SelectArg(attributeValue));
            builder.update();
        } catch (SQLException e) {
            Log.e(TAG, "update " + clazz.getSimpleName(), e);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Adds "name = value" for every (name, value) pair, joined with AND.
     */
    private static void matchAll(Where<?, ?> where, String... attributes) throws SQLException {
        // Reads the strings two at a time, name then value; with an odd count the last name has no
        // value and is skipped, so ("a", "1", "b") adds only a = ?.
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            where.eq(attributes[i], new SelectArg(attributes[i + 1]));
        }
        // and(n) joins the last n clauses added, so it is needed only from two pairs up, when
        // there is more than one eq clause; six strings give and(3), and one pair needs no join.
        if (attributes.length > 2) {
            where.and(attributes.length / 2);
        }
    }
}
