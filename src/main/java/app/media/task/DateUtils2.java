/*
 * Parses yyyy-MM-dd HH:mm:ss text into epoch milliseconds in the default time zone, returning -1
 * when parsing fails; the formatter is one static instance shared by all callers.
 */
package app.media.task;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateUtils2 {
    @SuppressLint("SimpleDateFormat")
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static long parseTime(String date) {

        long time = -1;
        try {
            time = dateFormat.parse(date).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

}
