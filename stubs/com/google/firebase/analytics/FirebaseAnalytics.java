// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, Google Maven only): FirebaseAnalytics,
// the part the app calls. It records nothing and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }

    public static class Holder {
        public static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    }

    /** The one instance for the process. */
    public static FirebaseAnalytics getInstance(Context context) {
        return Holder.INSTANCE;
    }

    /** Records nothing. */
    public void logEvent(String name, Bundle params) {
    }
}
