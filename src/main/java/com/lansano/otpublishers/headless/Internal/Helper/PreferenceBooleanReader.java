package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.SharedPreferences;

/**
 * Reads a stored boolean, or gives the default when the key is absent.
 */
public final class PreferenceBooleanReader {
    public static boolean getBoolean(Boolean defaultValue, SharedPreferences prefs, String key) {
        return prefs.getBoolean(key, defaultValue);
    }
}
