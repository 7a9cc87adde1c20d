// Stand-in for LitePal (org.litepal.guolindev:core, not served): LitePal, the part the app calls.
package org.litepal;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.QueryHandler;

/**
 * Entry point of the queries: where(...) starts a FluentQuery; count and deleteAll run at once.
 */
public class LitePal {

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.mConditions = conditions;
        return query;
    }

    public static int count(Class<?> modelClass) {
        return QueryHandler.count(modelClass, null);
    }

    /** Deletes the rows of modelClass that match the conditions and returns how many went. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LitePalSupport.class) {
            return QueryHandler.delete(modelClass, conditions);
        }
    }
}
