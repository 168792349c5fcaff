package app.battery.saver.core.util;

import android.content.Context;

/** Reads the platform's power profile (com.android.internal.os.PowerProfile) by reflection. */
public class PowerProfileUtils {
    /** Average draw in mA of a power-profile item, e.g. "screen.on"; 0 if the profile lacks it. */
    public static double getAveragePower(Context context, String key) {
        // The cast unboxes the Double returned by call. A profile that cannot be read throws
        // IllegalStateException.
        double power = (double) call(context, "getAveragePower", key);
        // Android 12+ profiles name the screen items per display, e.g. "screen.on.display0".
        return power != 0 ? power : (double) call(context, "getAveragePower", key + ".display0");
    }

    /** Battery capacity in mAh. */
    public static double getBatteryCapacity(Context context) {
        return (double) call(context, "getBatteryCapacity");
    }

    /**
     * Builds a new PowerProfile on each call. With args, the String overload gets only the first
     * one.
     */
    public static Object call(Context context, String method, String... args) {
        try {
            Class<?> c = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = c.getConstructor(Context.class).newInstance(context);
            return args.length == 0 ? c.getMethod(method).invoke(profile)
                    : c.getMethod(method, String.class).invoke(profile, args[0]);
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
