package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

/**
 * Writes the SDK's log lines to android.util.Log at the level given (Log.INFO, Log.ERROR, ...).
 */
public final class OTLogger {
    public static void log(String tag, int level, String message) {
        Log.println(level, tag, message);
    }
}
