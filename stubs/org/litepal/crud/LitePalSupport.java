// Stand-in for LitePal (org.litepal.guolindev:core, not served): LitePalSupport, the part the app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * Base of every stored model. A saved object remembers its row id in baseObjId: saving it again
 * updates that row, clearSavedState() makes the next save insert a new one.
 */
public class LitePalSupport {

    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void clearSavedState() {
        baseObjId = 0;
    }

    public boolean save() {
        try {
            synchronized (LitePalSupport.class) {
                doSave(Connector.getDatabase(getClass()));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void saveThrows() {
        synchronized (LitePalSupport.class) {
            doSave(Connector.getDatabase(getClass()));
        }
    }

    /**
     * Updates every row that matches the conditions (a where clause with ? placeholders, then its
     * arguments) with this object's values; inserts this object when no row matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        synchronized (LitePalSupport.class) {
            if (conditions == null) {
                return save();
            }
            List<? extends LitePalSupport> rows = QueryHandler.find(getClass(), conditions, null, null);
            if (rows.isEmpty()) {
                return save();
            }
            SQLiteDatabase db = Connector.getDatabase(getClass());
            db.beginTransaction();
            try {
                for (LitePalSupport row : rows) {
                    baseObjId = row.baseObjId;
                    doSave(db);
                }
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                db.endTransaction();
            }
        }
    }

    /** Deletes this object's row; returns the number of rows deleted (0 when it was never saved). */
    public int delete() {
        synchronized (LitePalSupport.class) {
            int rows = 0;
            if (isSaved()) {
                rows = Connector.getDatabase(getClass()).delete("\"" + Connector.getTableName(getClass()) + "\"",
                        "id = ?", new String[]{String.valueOf(baseObjId)});
                clearSavedState();
            }
            return rows;
        }
    }

    private void doSave(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : Connector.getSupportedFields(getClass())) {
                putValue(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = "\"" + Connector.getTableName(getClass()) + "\"";
        if (isSaved()) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = db.insertOrThrow(table, null, values);
        }
    }

    static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }
}
