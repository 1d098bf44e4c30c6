package com.lansano.otpublishers.headless.Internal;

public final class StringUtils {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
