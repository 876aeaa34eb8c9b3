// Stand-in (in stubs/) for the LitePal ORM (org.litepal): the store behind LitePal and
// LitePalSupport, on Android's SQLite. One database file per app, "litepal.db". Each model
// class gets a table named after its simple name, made on first use, with an "id" primary key
// and one column per declared non-static, non-transient field of type String, int/Integer,
// long/Long, boolean/Boolean or double/Double (fields of superclasses below LitePalSupport
// too). Values always go in as bound parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LitePalStore {
    public static final String DATABASE_NAME = "litepal.db";

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private LitePalStore() {
    }

    /**
     * Real LitePal reads the database name and the model list from litepal.xml. This stub ignores
     * any such file and always opens litepal.db.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) app = context;
        if (app == appContext && helper != null) return;
        if (helper != null) helper.close();
        appContext = app;
        // The version is fixed at 1 and onUpgrade is empty, so an existing table never gains
        // columns for newly added fields. LitePal instead upgrades its tables when the version in
        // litepal.xml is raised.
        helper = new SQLiteOpenHelper(app, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made per model class on first use.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        SQLiteDatabase db = tableFor(modelClass);
        String selection = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            StringBuilder marks = new StringBuilder();
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                marks.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(ids[i]);
            }
            selection = "id IN (" + marks + ")";
        }
        List<Field> fields = columnsOf(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(quote(tableName(modelClass)), null, selection, args,
                null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                result.add(read(modelClass, fields, cursor));
            }
        }
        return result;
    }

    /** conditions: a where clause and then its arguments; none deletes every row. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        String where = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return db.delete(quote(tableName(modelClass)), where, args);
    }

    static synchronized boolean save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = tableFor(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnsOf(modelClass)) {
                put(values, field.getName(), field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = quote(tableName(modelClass));
        if (model.baseObjId > 0) {
            return db.update(table, values, "id = ?",
                    new String[]{String.valueOf(model.baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) return false;
        model.baseObjId = id;
        return true;
    }

    private static SQLiteDatabase tableFor(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(tableName(modelClass)))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnsOf(modelClass)) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static List<Field> columnsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                if (sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        // Only these kinds of field get a column. LitePal also maps float, short, char, Date and
        // byte[] fields, which columnsOf skips here because this returns null for them.
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == double.class || type == Double.class) return "REAL";
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof String) values.put(column, (String) value);
        else if (value instanceof Integer) values.put(column, (Integer) value);
        else if (value instanceof Long) values.put(column, (Long) value);
        else if (value instanceof Boolean) values.put(column, ((Boolean) value) ? 1 : 0);
        else if (value instanceof Double) values.put(column, (Double) value);
    }

    private static <T> T read(Class<T> modelClass, List<Field> fields, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : fields) {
                int i = cursor.getColumnIndex(field.getName());
                if (i < 0) continue;
                Class<?> type = field.getType();
                if (cursor.isNull(i)) {
                    if (!type.isPrimitive()) field.set(model, null);
                } else if (type == String.class) {
                    field.set(model, cursor.getString(i));
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(i));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(i));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(i) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(i));
                }
            }
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName()
                    + " (it needs a constructor without arguments)", e);
        }
    }
}
