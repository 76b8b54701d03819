/*
 * Maps a date to one of twelve zodiac resource pairs using only its month and day of month; the
 * year and time fields are ignored.
 */
package com.teltario.fjsh.util;

import java.util.Calendar;

import com.teltario.fjsh.R;

import date.BirthDateUtils;

public class ZodiacUtil extends BirthDateUtils {
    public static ResourcePair getZodiac(Calendar c) {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DATE);
        // Each sign spans the end of one month and the start of the next. Lower edges use > and
        // upper edges use <=, so each day matches exactly one branch: March 21 gives zodiac_1 and
        // February 19 gives zodiac_12.
        if (((m == 3) && (d >= 21)) || ((m == 4) && (d <= 19))) {
            return new ResourcePair(R.string.zodiac_1_name, R.drawable.zodiac_1);
        } else if (((m == 4) && (d > 19)) || ((m == 5) && (d <= 20))) {
            return new ResourcePair(R.string.zodiac_2_name, R.drawable.zodiac_2);
        } else if (((m == 5) && (d > 20)) || ((m == 6) && (d <= 21))) {
            return new ResourcePair(R.string.zodiac_3_name, R.drawable.zodiac_3);
        } else if (((m == 6) && (d > 21)) || ((m == 7) && (d <= 22))) {
            return new ResourcePair(R.string.zodiac_4_name, R.drawable.zodiac_4);
        } else if (((m == 7) && (d > 22)) || ((m == 8) && (d <= 22))) {
            return new ResourcePair(R.string.zodiac_5_name, R.drawable.zodiac_5);
        } else if (((m == 8) && (d > 22)) || ((m == 9) && (d <= 22))) {
            return new ResourcePair(R.string.zodiac_6_name, R.drawable.zodiac_6);
        } else if (((m == 9) && (d > 22)) || ((m == 10) && (d <= 23))) {
            return new ResourcePair(R.string.zodiac_7_name, R.drawable.zodiac_7);
        } else if (((m == 10) && (d > 23)) || ((m == 11) && (d <= 22))) {
            return new ResourcePair(R.string.zodiac_8_name, R.drawable.zodiac_8);
        } else if (((m == 11) && (d > 22)) || ((m == 12) && (d <= 21))) {
            return new ResourcePair(R.string.zodiac_9_name, R.drawable.zodiac_9);
        } else if (((m == 12) && (d > 21)) || ((m == 1) && (d <= 19))) {
            return new ResourcePair(R.string.zodiac_10_name, R.drawable.zodiac_10);
        } else if (((m == 1) && (d > 19)) || ((m == 2) && (d <= 18))) {
            return new ResourcePair(R.string.zodiac_11_name, R.drawable.zodiac_11);
        } else if (((m == 2) && (d > 18)) || ((m == 3) && (d <= 20))) {
            return new ResourcePair(R.string.zodiac_12_name, R.drawable.zodiac_12);
        } else {
            // Reached only for a month outside 1 to 12, since every day of those twelve months
            // matches a branch above.
            return null;
        }
    }
}
