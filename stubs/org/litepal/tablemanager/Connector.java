// Stand-in for LitePal (org.litepal.guolindev:core, not served): Connector, which opens the one
// SQLite database and creates a model's table on first use.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app ships no litepal.xml, so there is no mapping list: every model class gets its table
 * (named after the class) the first time it is used. Columns are the class's non-static fields of
 * simple types, up to LitePalSupport, minus those marked @Column(ignore = true); "id" is the key.
 */
public class Connector {

    public static final String DB_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<String> createdTables = new HashSet<>();

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        // A new application (a new process, or a fresh test application) gets its own database.
        if (helper == null || helperContext != context) {
            helper = new OpenHelper(context);
            helperContext = context;
            createdTables.clear();
        }
        return helper.getWritableDatabase();
    }

    public static String getTableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** Opens the database and creates the table of modelClass if it does not exist yet. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        String table = getTableName(modelClass);
        if (!createdTables.contains(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists \"").append(table)
                    .append("\" (id integer primary key autoincrement");
            for (Field field : getSupportedFields(modelClass)) {
                sql.append(", \"").append(field.getName()).append("\" ").append(getColumnType(field.getType()));
            }
            db.execSQL(sql.append(")").toString());
            createdTables.add(table);
        }
        return db;
    }

    public static List<Field> getSupportedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || (column != null && column.ignore()) || getColumnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** SQLite type of a field type, or null for a type that is not stored. */
    public static String getColumnType(Class<?> type) {
        if (type == String.class) {
            return "text";
        }
        if (type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class || type == short.class || type == Short.class
                || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        return null;
    }

    static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
