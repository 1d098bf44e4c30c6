package com.lansano.otpublishers.headless.Internal;

import org.json.JSONObject;

public final class JsonUtils {
    public static boolean isNullOrEmpty(JSONObject value) {
        return value == null || value.length() == 0;
    }
}
