/** Stand-in for LitePal's FluentQuery (the real library is not served here): a where/order query over one entity table. */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.EntityTable;

public class FluentQuery {

    private String where;
    private String[] whereArgs;
    private String orderBy;

    FluentQuery where(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        whereArgs = argsOf(conditions);
        return this;
    }

    public FluentQuery order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public int count(Class<?> modelClass) {
        String sql = "SELECT COUNT(*) FROM " + EntityTable.ensure(modelClass)
                + (where != null ? " WHERE " + where : "");
        try (Cursor cursor = LitePal.getDatabase().rawQuery(sql, whereArgs)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    /** The first matching row, or null when none. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        String table = EntityTable.ensure(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(
                table, null, where, whereArgs, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                result.add(EntityTable.read(cursor, modelClass));
            }
        }
        return result;
    }

    /** The values following the where clause, or null when there are none. */
    static String[] argsOf(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }
}
