// Stand-in for androidx.multidex (AAR-only): MultiDex, the part the app calls.
// The platform loads every dex file itself since API 21, so installing has nothing to do.
package androidx.multidex;

import android.content.Context;
import android.util.Log;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
        Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
    }
}
