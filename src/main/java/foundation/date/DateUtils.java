package foundation.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text.
 */
public class DateUtils {

    /**
     * A time as "yyyy-MM-dd HH:mm". Takes milliseconds, or seconds as the server sends them: a
     * value under 10^11 (in milliseconds a day in 1973) is read as seconds.
     */
    public static String getTime(long time) {
        if (time < 100000000000L) {
            time *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
