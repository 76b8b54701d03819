package date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Birth dates as the server sends them ("yyyy-MM-dd"): parsing to a Calendar, the age in whole
 * years, and formatting back.
 */
public class BirthDateUtils {
    private static final String PATTERN = "yyyy-MM-dd";

    /** The birth date, or null when birth is empty or not a date. */
    public static Calendar parseBirthDate(String birth) {
        if (birth == null || birth.trim().isEmpty()) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(birth.trim());
            if (date == null) {
                return null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole years from birth to today; 0 for a null birth. */
    public static int getAge(Calendar birth) {
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Like parseBirthDate, but today when birth is not a date. */
    public static Calendar strToCalendar(String birth) {
        Calendar calendar = parseBirthDate(birth);
        return calendar != null ? calendar : Calendar.getInstance();
    }

    public static String formatCalendar(Calendar calendar) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(calendar.getTime());
    }
}
