package com.lansano.otpublishers.headless.Internal.Helper;

/**
 * Logs a message followed by the exception's message, as ErrorLogHelper does.
 */
public final class ExceptionLogger {
    public static void log(String message, Exception e, String tag, int level) {
        ErrorLogHelper.logError(e, new StringBuilder(message), tag, level);
    }
}
