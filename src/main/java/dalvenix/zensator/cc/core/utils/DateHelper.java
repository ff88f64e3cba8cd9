package dalvenix.zensator.cc.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the backend are milliseconds since the epoch.
 */
public class DateHelper {

    public static String getTimeFromMillis(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Date and time, e.g. "2026-12-17 14:05".
     */
    public static String getDateTimeString(long millis) {
        return getTimeFromMillis("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Date only, e.g. "2026-12-17".
     */
    public static String getDateString(long millis) {
        return getTimeFromMillis("yyyy-MM-dd", millis);
    }

    /**
     * Milliseconds gone since start.
     */
    public static long countTime(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }

    /**
     * A duration in days, hours and minutes, e.g. "1天2小时5分" or "5分".
     */
    public static String getDayHoursNoSeconds(long millis) {
        long minutes = Math.max(millis, 0) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        return sb.append(minutes % 60).append("分").toString();
    }
}
