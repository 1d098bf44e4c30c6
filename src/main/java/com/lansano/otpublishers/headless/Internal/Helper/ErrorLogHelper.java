package com.lansano.otpublishers.headless.Internal.Helper;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

/**
 * Logs a message followed by the exception's message.
 */
public final class ErrorLogHelper {
    public static void logError(Exception e, StringBuilder message, String tag, int level) {
        OTLogger.log(tag, level, message.append(e.getMessage()).toString());
    }
}
