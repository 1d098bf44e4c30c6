package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.otpublishers.headless.Internal.Helper.PreferencesProvider;

/**
 * The preference file of one user id.
 */
public final class UserPreferences {
    private final SharedPreferences preferences;

    public UserPreferences(Context context, String userId) {
        preferences = PreferencesProvider.getPreferences(context, userId);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
