package util;

import android.util.Base64;

/** Bytes to text for query values (Base64, one line). */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] raw) {
        if (raw == null) {
            return "";
        }
        return Base64.encodeToString(raw, Base64.NO_WRAP);
    }
}
