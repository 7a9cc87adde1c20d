// Stand-in for LitePal (org.litepal.guolindev:core, not served): QueryHandler, which runs the
// queries behind LitePal and FluentQuery and turns rows back into model objects.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Conditions are LitePal's: conditions[0] is a where clause with ? placeholders, the rest are its
 * arguments, bound by SQLite. No conditions means every row.
 */
public class QueryHandler {

    /**
     * LitePal's QueryHandler is constructed around an SQLiteDatabase and queried through instance
     * methods; this stub instead offers static methods that each fetch the database from Connector
     * themselves.
     */
    public static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> result = new ArrayList<>();
        Cursor cursor = Connector.getDatabase(modelClass).query("\"" + Connector.getTableName(modelClass) + "\"",
                null, getWhere(conditions), getArgs(conditions), null, null, orderBy, limit);
        try {
            List<Field> fields = Connector.getSupportedFields(modelClass);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        setValue(model, field, cursor, index);
                    }
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public static int count(Class<?> modelClass, String[] conditions) {
        Cursor cursor = Connector.getDatabase(modelClass).query("\"" + Connector.getTableName(modelClass) + "\"",
                new String[]{"count(1)"}, getWhere(conditions), getArgs(conditions), null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        return Connector.getDatabase(modelClass).delete("\"" + Connector.getTableName(modelClass) + "\"",
                getWhere(conditions), getArgs(conditions));
    }

    static String getWhere(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] getArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /** Like LitePal, uses the constructor with the fewest parameters and passes default values. */
    static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (!constructor.isSynthetic() && (best == null || constructor.getParameterCount() < best.getParameterCount())) {
                best = constructor;
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] params = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == boolean.class) {
                params[i] = false;
            } else if (type == String.class) {
                params[i] = "";
            } else if (type == int.class || type == long.class || type == short.class || type == float.class
                    || type == double.class || type == byte.class || type == char.class) {
                params[i] = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0);
            }
        }
        best.setAccessible(true);
        return modelClass.cast(best.newInstance(params));
    }

    static void setValue(Object model, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getLong(index) != 0);
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(model, cursor.getShort(index));
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(index));
        } else if (type == Date.class) {
            field.set(model, new Date(cursor.getLong(index)));
        }
    }
}
