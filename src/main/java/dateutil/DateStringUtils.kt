package dateutil

import java.util.Locale

/**
 * Date text as the profile API stores it (birth: "yyyy-MM-dd").
 */
object DateStringUtils {

    /**
     * month counts from 0, as Calendar.MONTH does: (1990, 4, 3) gives "1990-05-03".
     */
    fun formatDate(year: Int, month: Int, day: Int): String =
        String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
}
