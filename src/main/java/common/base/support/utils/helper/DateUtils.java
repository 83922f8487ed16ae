package common.base.support.utils.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parsing and formatting of the server's date texts ("yyyy-MM-dd HH:mm:ss" unless a pattern is
 * given).
 */
public class DateUtils {

    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** null when the text is empty or doesn't match. */
    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text) {
        return parse(text, SERVER_PATTERN);
    }

    /** Milliseconds since the epoch of a server time text, 0 when it doesn't parse. */
    public static long parseMillis(String text) {
        Date date = parse(text);
        return date == null ? 0 : date.getTime();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A server time text in another pattern; a text that doesn't parse is returned as it is. */
    public static String format(String text, String pattern) {
        Date date = parse(text);
        return date == null ? text : format(date, pattern);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
