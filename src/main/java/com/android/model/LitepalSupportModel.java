/*
 * Base class for LitePal models that clears the saved state before each save, so LitePal handles
 * every save call as it would for an object it has not stored yet.
 */
package com.android.model;

import org.litepal.crud.LitePalSupport;

public class LitepalSupportModel extends LitePalSupport {

    @Override
    @Deprecated
    public boolean save() {
        clearSavedState();
        return super.save();
    }

    @Override
    public boolean saveOrUpdate(String... conditions) {
        // Any failure, including one from clearSavedState, is printed and reported as false
        // instead of being thrown to the caller.
        try {
            clearSavedState();
            return super.saveOrUpdate(conditions);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    @Deprecated
    public void saveThrows() {
        try {
            clearSavedState();
            super.saveThrows();
        } catch (Exception e) {
            // Exceptions are printed and rethrown.
            e.printStackTrace();
            throw e;
        }
    }


}
