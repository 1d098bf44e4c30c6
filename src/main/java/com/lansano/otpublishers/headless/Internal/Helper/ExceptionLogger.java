package com.lansano.otpublishers.headless.Internal.Helper;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

/**
 * Logs a message followed by the exception's message.
 */
public final class ExceptionLogger {
    public static void log(String message, Exception e, String tag, int level) {
        OTLogger.log(tag, level, message + e.getMessage());
    }
}
