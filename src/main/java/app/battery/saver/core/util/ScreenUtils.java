/*
 * Thin wrappers over Settings.System, AudioManager and the default BluetoothAdapter. Getters fall
 * back to a fixed default when a setting is absent. Setters write the system setting directly and
 * need the write-settings grant. Bluetooth calls do nothing on devices without an adapter.
 */
package app.battery.saver.core.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/** Reads and writes the system settings, ringer and bluetooth state the power modes change. */
public class ScreenUtils {
    /**
     * Returns def when the setting has never been stored.
     */
    public static int get(Context context, String name, int def) {
        return Settings.System.getInt(context.getContentResolver(), name, def);
    }

    /** Needs the write-settings grant. */
    public static void put(Context context, String name, int value) {
        Settings.System.putInt(context.getContentResolver(), name, value);
    }

    /** 1 on, 0 off. */
    public static int getTouchVibrate(Context context) {
        // Defaults to 1, on, when the setting is missing.
        return get(context, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
    }

    /** 1 on, 0 off. */
    public static int getTouchVoice(Context context) {
        return get(context, Settings.System.SOUND_EFFECTS_ENABLED, 1);
    }

    /** Screen-off timeout in ms. */
    public static int getDormantTime(Context context) {
        // Defaults to 60000 ms, one minute, when unset.
        return get(context, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
    }

    public static int getBrightness(Context context) {
        // Delegates to SystemUtils, which falls back to 125.
        return SystemUtils.getScreenBrightness(context);
    }

    public static boolean isRingerNormal(Context context) {
        return audio(context).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public static boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False both when bluetooth is off and when the device has no adapter.
        return adapter != null && adapter.isEnabled();
    }

    /** 0 manual, 1 automatic. */
    public static void setBrightnessMode(Context context, int mode) {
        put(context, Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    public static void setBrightness(Context context, int brightness) {
        put(context, Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static void setScreenOffTimeout(Context context, int seconds) {
        // Takes seconds but stores milliseconds, so 30 becomes 30000; values above 2147483 seconds
        // overflow the int.
        put(context, Settings.System.SCREEN_OFF_TIMEOUT, seconds * 1000);
    }

    public static void setTouchVoice(Context context, int on) {
        // Pass 1 to turn on and 0 to turn off, matching the getter.
        put(context, Settings.System.SOUND_EFFECTS_ENABLED, on);
    }

    public static void setTouchVibrate(Context context, int on) {
        put(context, Settings.System.HAPTIC_FEEDBACK_ENABLED, on);
    }

    /** Normal ringer, or vibrate only (silent would need do-not-disturb access). */
    public static void setRingerNormal(Context context, boolean normal) {
        audio(context).setRingerMode(normal ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_VIBRATE);
    }

    // The adapter is null on devices without bluetooth.
    public static void turnOffBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.disable();
    }

    public static void turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.enable();
    }

    public static AudioManager audio(Context context) {
        // Looked up on each call; nothing is cached.
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
