/*
 * Maps annotated objects to SQLite rows by reflection. Each public operation resolves the class to
 * a table through ensureTable, lists its stored fields with columnFields, converts values with
 * sqlValue and toValues on the way in, and reads rows back with fill. createdTables remembers
 * which tables exist so the CREATE statement runs once per table, and onUpgrade empties it after
 * dropping everything. The list operations run as one transaction per call, so a failure on any
 * element rolls back the whole list. Passing isSDCard swaps in DatabaseContext before
 * SQLiteOpenHelper opens the file.
 */
package com.taltetro.course.other.plugin.database.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import com.taltetro.course.other.plugin.database.annotation.Column;
import com.taltetro.course.other.plugin.database.annotation.PrimaryKey;
import com.taltetro.course.other.plugin.database.annotation.Table;
import com.taltetro.course.other.plugin.database.db.model.OrderBy;
import com.taltetro.course.other.plugin.database.log.LLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SQLite storage of objects whose class carries @Table and whose stored fields carry @Column or
 * @PrimaryKey. A class's table is created on its first use; values always go in as SQL
 * parameters. An integer primary key left at 0 is assigned by SQLite on insert and written back.
 * Failures are logged and reported as false or an empty list.
 */
public class MySqlImp extends SQLiteOpenHelper implements MySql {

    /**
     * Names of tables already created in this database, so ensureTable can skip its CREATE
     * statement; every access synchronizes on the set itself.
     */
    private final Set<String> createdTables = new HashSet<>();

    public MySqlImp(Context context, String dbName, int version) {
        this(context, dbName, version, false);
    }

    public MySqlImp(Context context, String dbName, int version, boolean isSDCard) {
        // SQLiteOpenHelper opens the file lazily on the first getWritableDatabase, through
        // whichever context is chosen here; the null factory gives default cursors.
        super(isSDCard ? new DatabaseContext(context) : context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created when a class is first used.
    }

    /**
     * A new version drops every table; each is created again, empty, on its next use.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The names are collected and the cursor closed before any DROP runs, so sqlite_master is
        // not changed while it is being read.
        List<String> tables = new ArrayList<>();
        // Skips SQLite's internal tables and android_metadata, which the Android framework keeps
        // for the database locale.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name != ?",
                new String[]{"table", "sqlite_%", "android_metadata"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + quote(table));
        }
        // Without this, ensureTable would still treat the dropped tables as existing and never
        // create them again.
        synchronized (createdTables) {
            createdTables.clear();
        }
    }

    @Override
    public <T> boolean insert(List<T> list) {
        SQLiteDatabase db = getWritableDatabase();
        // An early return or an exception skips setTransactionSuccessful, so endTransaction rolls
        // back every row this call inserted.
        db.beginTransaction();
        try {
            for (T bean : list) {
                Class<?> clazz = bean.getClass();
                String table = ensureTable(db, clazz);
                Field pk = primaryKey(clazz);
                Object pkValue = pk == null ? null : pk.get(bean);
                // An integral key of 0 or null counts as unassigned. A String key or a nonzero id
                // is inserted as given. Example: a bean with int id 0 is inserted without its id
                // column, SQLite assigns rowid 7 (an INTEGER PRIMARY KEY column is the rowid), and
                // 7 is written back into the bean.
                boolean autoId = pk != null && isIntegral(pk.getType())
                        && (pkValue == null || ((Number) pkValue).longValue() == 0);
                ContentValues values = toValues(bean, autoId ? pk : null);
                long rowId = db.insert(table, null, values);
                // db.insert reports failure as -1 instead of throwing. Ids already written back
                // into earlier beans stay set, although their rows are rolled back.
                if (rowId == -1) {
                    return false;
                }
                if (autoId) {
                    // The long rowid is narrowed to the field's type by setIntegral.
                    setIntegral(pk, bean, rowId);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LLog.e("insert failed: " + e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public <T> boolean delete(List<T> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (T bean : list) {
                Field pk = requirePrimaryKey(bean.getClass());
                // A bean whose key has no row deletes nothing and still counts as success, unlike
                // update.
                db.delete(ensureTable(db, bean.getClass()), quote(columnName(pk)) + " = ?",
                        new String[]{String.valueOf(sqlValue(pk.get(bean)))});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LLog.e("delete failed: " + e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites each object's row, found by its primary key. False if any object has no row.
     */
    @Override
    public <T> boolean update(List<T> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (T bean : list) {
                Field pk = requirePrimaryKey(bean.getClass());
                // toValues skips the key field, so the key column itself is never rewritten.
                int rows = db.update(ensureTable(db, bean.getClass()), toValues(bean, pk),
                        quote(columnName(pk)) + " = ?", new String[]{String.valueOf(sqlValue(pk.get(bean)))});
                // Returning here also rolls back the rows already updated for earlier beans in the
                // list.
                if (rows == 0) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LLog.e("update failed: " + e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long queryDataCount(Class<?> T) {
        try {
            // A writable handle is used even for reads because ensureTable may have to create the
            // table.
            SQLiteDatabase db = getWritableDatabase();
            return DatabaseUtils.queryNumEntries(db, ensureTable(db, T));
        } catch (Exception e) {
            LLog.e("count failed: " + e);
            // A failure also yields 0, the same as an empty table.
            return 0;
        }
    }

    /**
     * Deletes the rows that come up to and including lastSequenceId in the given order: with an
     * ascending order those whose column is <= lastSequenceId, with a descending one those >=.
     */
    @Override
    public boolean deleteOrderDatas(Class<?> T, long lastSequenceId, OrderBy orderBy) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // For OrderBy("id", true) and 10 the clause is "id" <= ?, with 10 bound as a
            // parameter; descending gives >= instead.
            db.delete(ensureTable(db, T), quote(orderBy.getColumnName()) + (orderBy.isAsc() ? " <= ?" : " >= ?"),
                    new String[]{String.valueOf(lastSequenceId)});
            // True even when no row matched.
            return true;
        } catch (Exception e) {
            LLog.e("deleteOrderDatas failed: " + e);
            return false;
        }
    }

    /**
     * Loads the stored row with the bean's primary key into the bean; false if there is none.
     */
    @Override
    public <T> boolean find(T bean) {
        try {
            Class<?> clazz = bean.getClass();
            Field pk = requirePrimaryKey(clazz);
            SQLiteDatabase db = getWritableDatabase();
            // A null column list selects every column, which fill matches to fields by name.
            try (Cursor cursor = db.query(ensureTable(db, clazz), null, quote(columnName(pk)) + " = ?",
                    new String[]{String.valueOf(sqlValue(pk.get(bean)))}, null, null, null, "1")) {
                if (!cursor.moveToFirst()) {
                    return false;
                }
                // Only fields whose columns are in the row are overwritten; the bean's other
                // fields keep their values.
                fill(cursor, bean);
                return true;
            }
        } catch (Exception e) {
            LLog.e("find failed: " + e);
            return false;
        }
    }

    @Override
    public <T> List<T> find(Class<T> clazz, boolean distinct, String[] columns, String selection,
                            String[] selectionArgs, String groupBy, String having, String orderBy,
                            String limit, CancellationSignal signal) {
        List<T> result = new ArrayList<>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            // selection, groupBy, having and orderBy go into the SQL as text; only selectionArgs
            // are bound as parameters.
            try (Cursor cursor = db.query(distinct, ensureTable(db, clazz), columns, selection, selectionArgs,
                    groupBy, having, orderBy, limit, signal)) {
                while (cursor.moveToNext()) {
                    // Each row gets a new instance from the no-argument constructor. A class
                    // without one throws here, and the catch turns that into an empty list.
                    T bean = clazz.getDeclaredConstructor().newInstance();
                    fill(cursor, bean);
                    result.add(bean);
                }
            }
        } catch (Exception e) {
            LLog.e("find failed: " + e);
            // Rows read before the failure are dropped, so a partial list is never returned.
            result.clear();
        }
        return result;
    }

    /**
     * One page of rows in the given order: limit rows after skipping offset.
     */
    @Override
    public <T> List<T> find(final Class<T> clazz, final OrderBy orderBy, final int offset, final int limit) {
        String order = quote(orderBy.getColumnName()) + (orderBy.isAsc() ? " ASC" : " DESC");
        // Example: OrderBy("id", false), offset 20 and limit 10 give ORDER BY "id" DESC with LIMIT
        // "20,10", which SQLite reads as skip 20 and take 10. Negative values become 0, and a
        // limit of 0 returns no rows.
        return find(clazz, false, null, null, null, null, null, order,
                Math.max(0, offset) + "," + Math.max(0, limit), null);
    }

    private String ensureTable(SQLiteDatabase db, Class<?> clazz) {
        String table = tableName(clazz);
        synchronized (createdTables) {
            if (createdTables.contains(table)) {
                return table;
            }
        }
        // For a class with an int id key and a String name of length 32 this builds CREATE TABLE
        // IF NOT EXISTS "t" ("id" INTEGER PRIMARY KEY, "name" VARCHAR(32)). Two threads may both
        // reach this point, and IF NOT EXISTS makes the second CREATE a no-op.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
        List<Field> fields = columnFields(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            // Column order follows getDeclaredFields, whose order is not fixed. Only names matter,
            // because values go through ContentValues and cursor columns are looked up by name.
            sql.append(quote(columnName(field))).append(' ').append(sqlType(field));
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(" PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
        // Inside a transaction a later rollback would undo the CREATE, so the table is not
        // recorded and the next call issues the CREATE again.
        if (!db.inTransaction()) {
            synchronized (createdTables) {
                createdTables.add(table);
            }
        }
        return table;
    }

    private static String tableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @Table");
        }
        return table.name();
    }

    private static List<Field> columnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields sees only fields declared in this class, so fields inherited from a
        // superclass are neither stored nor loaded.
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class) || field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : columnFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Field requirePrimaryKey(Class<?> clazz) {
        Field pk = primaryKey(clazz);
        if (pk == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey");
        }
        return pk;
    }

    private static String columnName(Field field) {
        PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
        // A field with both annotations takes its name from @PrimaryKey. An empty name falls back
        // to the Java field name, so a field userId gives the column userId.
        String name = pk != null ? pk.name() : field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    private static String sqlType(Field field) {
        Class<?> type = field.getType();
        if (isIntegral(type) || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
        int length = pk != null ? pk.length() : field.getAnnotation(Column.class).length();
        // Strings and every other type become VARCHAR(length); SQLite does not enforce that
        // length.
        return "VARCHAR(" + length + ")";
    }

    private static boolean isIntegral(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    /**
     * The casts keep only the low bits: a byte field receives rowid 200 as -56.
     */
    private static void setIntegral(Field field, Object bean, long value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(bean, (int) value);
        } else if (type == long.class || type == Long.class) {
            field.set(bean, value);
        } else if (type == short.class || type == Short.class) {
            field.set(bean, (short) value);
        } else if (type == byte.class || type == Byte.class) {
            field.set(bean, (byte) value);
        }
    }

    /**
     * Booleans are stored as 1/0, numbers and byte[] as they are, anything else as its text.
     */
    private static Object sqlValue(Object value) {
        // Stored as 1 or 0, which fill reads back as nonzero = true. For key lookups
        // String.valueOf turns this into "1" or "0".
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        } else if (value == null || value instanceof Number || value instanceof byte[]) {
            return value;
        }
        // Other types, such as enums, are stored as their toString text. fill reads back only
        // String fields, so such a field keeps its current value when a row is loaded.
        return value.toString();
    }

    private static ContentValues toValues(Object bean, Field skip) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columnFields(bean.getClass())) {
            // With a null skip this never matches, so every field is written.
            if (field.equals(skip)) {
                continue;
            }
            String key = columnName(field);
            Object value = sqlValue(field.get(bean));
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                values.put(key, (byte[]) value);
            } else {
                // sqlValue returns only null, a Number, a byte[] or a String, so only a String
                // reaches this branch.
                values.put(key, (String) value);
            }
        }
        return values;
    }

    private static void fill(Cursor cursor, Object bean) throws IllegalAccessException {
        for (Field field : columnFields(bean.getClass())) {
            // -1 when the query did not select this column, for example because of a columns
            // projection; the field is left as it is.
            int index = cursor.getColumnIndex(columnName(field));
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                // A primitive field cannot hold null, so on SQL NULL it keeps its current value
                // and only wrapper or reference fields are cleared.
                if (!type.isPrimitive()) {
                    field.set(bean, null);
                }
            } else if (type == int.class || type == Integer.class) {
                field.set(bean, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(bean, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(bean, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(bean, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(bean, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(bean, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(bean, cursor.getDouble(index));
            } else if (type == byte[].class) {
                field.set(bean, cursor.getBlob(index));
            } else if (type == String.class) {
                field.set(bean, cursor.getString(index));
            }
        }
    }

    private static String quote(String identifier) {
        // Embedded quotes are doubled as SQL identifier rules require: my"tab becomes "my""tab".
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
