package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens a user's preference file, "com.lansano.otpublishers.headless.preference" + the user id.
 */
public final class PreferencesProvider {
    public static SharedPreferences getPreferences(Context context, String userId) {
        return context.getSharedPreferences("com.lansano.otpublishers.headless.preference".concat(userId), Context.MODE_PRIVATE);
    }
}
