// Stand-in for LitePal (org.litepal.guolindev:core, not served): FluentQuery, the part the app calls.
package org.litepal;

import org.litepal.crud.QueryHandler;

import java.util.List;

/**
 * A query built by LitePal.where(...): the where clause and its arguments, then order, limit and
 * offset as SQL takes them.
 */
public class FluentQuery {

    String[] mConditions;
    String mOrderBy;
    String mLimit;
    String mOffset;

    FluentQuery() {
    }

    public FluentQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        mOffset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String limit = mLimit;
        if (limit != null && mOffset != null) {
            limit = mOffset + "," + mLimit;
        }
        return QueryHandler.find(modelClass, mConditions, mOrderBy, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        String limit = mLimit;
        if (!"0".equals(mLimit)) {
            mLimit = "1";
        }
        List<T> list = find(modelClass);
        mLimit = limit;
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return QueryHandler.count(modelClass, mConditions);
    }
}
