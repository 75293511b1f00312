package com.pm10.memorize_relic.utils;

import android.content.Context;
import android.os.Vibrator;

public class Utils {

    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";

    /**
     * Returns the text with each Latin digit written as its Persian digit, e.g. "12" gives "۱۲".
     */
    public static String formatNumber(String number) {
        StringBuilder builder = new StringBuilder(number.length());
        for (char c : number.toCharArray())
            builder.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS.charAt(c - '0') : c);
        return builder.toString();
    }

    /**
     * Tells the user an answer was wrong with a short vibration.
     */
    public static void notifyWrongAnswer(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
            vibrator.vibrate(200);
    }
}
