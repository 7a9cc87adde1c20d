/*
 * Formats a millisecond duration as mm:ss, or hh:mm:ss once it reaches an hour, zero-padding each
 * field to two digits; negative input is formatted by its absolute value.
 */
package app.media.task;

import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    public static String formatDuration(long ms) {
        ms = Math.abs(ms);

        long hours, minutes, totalSeconds, seconds;

        StringBuffer formatTime = new StringBuffer("");
        try {

            hours = TimeUnit.MILLISECONDS.toHours(ms);
            minutes = TimeUnit.MILLISECONDS.toMinutes(ms) - (hours * 60l);
            totalSeconds = TimeUnit.MILLISECONDS.toSeconds(ms);
            // For 3,725,000 ms: hours 1, minutes 62 - 60 = 2, seconds 3725 - 3600 - 120 = 5,
            // giving 01:02:05; 65,000 ms gives 01:05.
            seconds = totalSeconds - (hours * 60l * 60l) - (minutes * 60l);

            String strHours = (hours < 10 ? "0" + hours : hours + "");
            String strMinute = minutes < 10 ? "0" + minutes : minutes + "";
            String strsecond = seconds < 10 ? "0" + seconds : seconds + "";

            if (hours > 0) {
                formatTime.append(strHours).append(":");
            }
            formatTime.append(strMinute).append(":").append(strsecond);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatTime.toString();
    }

}
