package app.battery.saver.core.util;

import android.content.Context;

/** Holds the application context; set in MyApplication.onCreate. */
public class AppGlobals {
    /**
     * Null until it is set, so static initializers must not read it.
     */
    public static Context context;
}
