package com.lansano.otpublishers.headless.Internal.profile;

import android.content.Context;

import com.lansano.otpublishers.headless.Internal.Helper.PreferenceBooleanReader;
import com.lansano.otpublishers.headless.Internal.Helper.PreferencesProvider;

/**
 * Tells whether the app stored OT_ENABLE_MULTI_PROFILE true in the common preferences.
 */
public final class ProfileManager {
    private final Context context;

    public ProfileManager(Context context) {
        this.context = context;
    }

    public boolean isMultiProfileEnabled() {
        return PreferenceBooleanReader.getBoolean(Boolean.FALSE,
                PreferencesProvider.getPreferences(context, "OTT_DEFAULT_USER"), "OT_ENABLE_MULTI_PROFILE");
    }
}
