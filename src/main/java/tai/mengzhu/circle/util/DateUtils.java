/*
 * Formats timestamps and durations for display, and supplies the current date string that check-in
 * and daily-quiz logic use as a per-day marker.
 */
package tai.mengzhu.circle.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Minutes are not rolled into hours: 125 gives 2分5秒 and 3700 gives 61分40秒.
     */
    public static String formatDuration(int seconds) {
        if (seconds < 60) return seconds + "秒";
        int min = seconds / 60;
        int sec = seconds % 60;
        return min + "分" + sec + "秒";
    }

    public static String today() {
        // Uses the device's default time zone, so the day boundary is local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
