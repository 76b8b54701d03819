package text;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
