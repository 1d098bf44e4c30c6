package com.lansano.otpublishers.headless.UI.mobiledatautils;

import android.content.Context;
import android.util.Log;

import androidx.core.os.UserManagerCompat;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

/**
 * Stored data can be read only once the device user's storage is unlocked.
 */
public final class MobileDataUtils {
    public static boolean isAllowed(Context context, String caller) {
        if (UserManagerCompat.isUserUnlocked(context)) {
            return true;
        }
        OTLogger.log(caller, Log.INFO, "User storage is locked, stored data can't be used yet.");
        return false;
    }
}
