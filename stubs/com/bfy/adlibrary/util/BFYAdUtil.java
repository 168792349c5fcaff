package com.bfy.adlibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the ad library's helpers. Values live in the SharedPreferences file {@link #PREFS}
 * ("bfy_current_date": the day, as getCurrentTime() text, the popup ad was last shown).
 */
public class BFYAdUtil {
    public static final String PREFS = "bfy_ad";

    public static String getValue(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
