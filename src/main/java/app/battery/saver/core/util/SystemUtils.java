package app.battery.saver.core.util;

import android.content.Context;
import android.provider.Settings;

public class SystemUtils {
    /** The screen brightness setting (0-255 on most devices). */
    public static int getScreenBrightness(Context context) {
        // 125 when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
