/*
 * Computes MD5 digests of byte arrays and turns bytes into lowercase hexadecimal text, two
 * characters per byte with the high nibble first.
 */
package app.tracker;

import java.security.MessageDigest;

public class Md5Hex {

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd','e', 'f'
    };

    public static String toHex(byte[] data) {
        int l = data.length;
        char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            // The 0xF0 mask comes before the unsigned shift so a negative byte does not
            // sign-extend; for example, byte -1 (0xFF) gives index 15 twice, producing "ff".
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }
        return new String(out);
    }

    public static String md5Hex(byte[] bytes) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            result = toHex(messageDigest.digest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

}
