package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.PrefsStore;

/**
 * Once-a-day flags kept in the preferences: the key holds the day (yyyyMMdd) it was last marked,
 * so a mark lasts until midnight.
 */
public final class DailyMark {

    public static boolean isMarkedToday(String key) {
        return today().equals(PrefsStore.Holder.INSTANCE.getString(key, ""));
    }

    public static void markToday(String key) {
        PrefsStore.Holder.INSTANCE.putString(key, today());
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
