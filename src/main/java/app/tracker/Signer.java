/*
 * Signs a timestamp, an optional key and a value by joining them as text and taking the MD5 hex of
 * the result; the key's length picks which xorString terms are added.
 */
package app.tracker;

import android.text.TextUtils;

public class Signer {

    public static String sign(long timestamp, String k, String v1) {


        String tempString;

        if (!TextUtils.isEmpty(k) && k.length() > 4) {

            // The long is concatenated in decimal form, so timestamp 123 with key "abcde" starts
            // the text as "123abcde".
            tempString = timestamp
                    + k
                    + xorString("")
                    + v1;
        } else if (!TextUtils.isEmpty(k) && k.length() <= 4) {


            // substring(0, k.length()) is the whole key, so this branch differs from the first
            // only by a trailing xorString term.
            tempString = timestamp
                    + k.substring(0, k.length())
                    + xorString("")
                    + v1
                    + xorString("");

        } else {
            tempString = timestamp
                    + xorString("")
                    + v1
                    + xorString("");
        }
        return Md5Hex.md5Hex(tempString.getBytes());
    }

    /**
     * XORs each char with 20000; applying it twice gives back the input, and the result stays a
     * 16-bit char.
     */
    public static String xorString(String str) {
        char[] subChars = str.toCharArray();
        for (int i = 0; i < subChars.length; i++) {
            subChars[i] = (char) (subChars[i] ^ ((char) 20000));
        }
        return new String(subChars);
    }

}
