/**
 * Part of the LitePal stand-in (the real library is not served here): maps an entity class to its
 * table, one column per non-static, non-transient field declared in the class, plus {@code id}.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

public final class EntityTable {

    private static SQLiteDatabase createdIn;
    private static final Set<Class<?>> created = new HashSet<>();

    private EntityTable() {
    }

    public static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    /** Creates the class's table the first time it is used with the current database; returns its quoted name. */
    public static synchronized String ensure(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != createdIn) {
            created.clear();
            createdIn = db;
        }
        // Tables are created lazily here, the first time each class is used with the current
        // database. A table that already exists is never altered when the class gains or loses
        // fields. LitePal instead builds its tables from the classes listed in litepal.xml and
        // upgrades them when the version there rises.
        String table = quote(modelClass.getSimpleName());
        if (!created.contains(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            created.add(modelClass);
        }
        return table;
    }

    /**
     * The entity's field values (the id left out), keyed by quoted column name, since
     * SQLiteDatabase pastes the keys into its INSERT/UPDATE as they are.
     */
    static ContentValues values(LitePalSupport entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                String name = quote(field.getName());
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** A new instance (no-arg constructor) filled from the cursor's current row, the id included. */
    public static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || (cursor.isNull(index) && field.getType().isPrimitive())) {
                    continue;
                }
                field.set(entity, cursorValue(cursor, index, field.getType()));
            }
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex >= 0 && entity instanceof LitePalSupport) {
                ((LitePalSupport) entity).baseObjId = cursor.getLong(idIndex);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass.getName(), e);
        }
    }

    private static Object cursorValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        } else if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                    || sqlType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    /** SQLite type of a field type, or null for types that are not stored. */
    private static String sqlType(Class<?> type) {
        // Only String, int, long, boolean, float and double and their wrapper types become
        // columns. Fields of any other type, such as java.util.Date, short or char, are silently
        // left unstored, although LitePal stores those as well.
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == long.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == float.class
                || type == Double.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }
}
