/** Stand-in for LitePal's entry point (the real library is not served here): opens litepal.db and runs the static queries. */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.EntityTable;

public final class LitePal {

    private static SQLiteDatabase database;

    private LitePal() {
    }

    /** (Re)opens the context's litepal.db, closing the one opened before. */
    public static synchronized void initialize(Context context) {
        // This stub opens litepal.db here. LitePal's initialize only keeps the context, and it
        // opens the database named in litepal.xml when first used.
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The database opened by {@link #initialize}. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return database;
    }

    /** conditions[0] is the where clause with {@code ?}, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String orderBy) {
        return new FluentQuery().order(orderBy);
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }

    /** SUM of the column as a double, the type the callers ask for; 0 when there are no rows. */
    @SuppressWarnings("unchecked")
    public static <T> T sum(Class<?> modelClass, String column, Class<T> type) {
        String table = EntityTable.ensure(modelClass);
        double total = 0;
        try (Cursor cursor = getDatabase().rawQuery(
                "SELECT SUM(" + EntityTable.quote(column) + ") FROM " + table, null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                total = cursor.getDouble(0);
            }
        }
        return (T) Double.valueOf(total);
    }

    /** Deletes the rows matching the conditions (all rows when none are given). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = EntityTable.ensure(modelClass);
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = FluentQuery.argsOf(conditions);
        return getDatabase().delete(table, where, args);
    }
}
