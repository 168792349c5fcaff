package app.battery.saver.core.util;

import android.content.Context;

import com.briraro.iwfm.autx.R;

public class TimeUtils {
    /** Screen-off time as text: seconds under a minute ("30秒"), else whole minutes ("2分钟"). */
    public static String formatDormant(Context context, int millis) {
        // Integer division drops the remainder: 90000 ms gives 1 minute and 59999 ms gives 59
        // seconds.
        int seconds = millis / 1000;
        return seconds < 60 ? context.getString(R.string.dormant_seconds, seconds)
                : context.getString(R.string.dormant_minutes, seconds / 60);
    }
}
