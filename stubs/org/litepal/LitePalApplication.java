// Stand-in for LitePal (org.litepal.guolindev:core, not served): LitePalApplication, the part the app calls.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Application base that hands its context to LitePal, so the database can be opened on first use.
 */
public class LitePalApplication extends Application {

    public static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
