package com.quavatro.ingkee.base.utils.digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 of a string's UTF-8 bytes as 32 lower-case hex digits ("" for null). */
public final class MD5UtilsCompat {
    private MD5UtilsCompat() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
