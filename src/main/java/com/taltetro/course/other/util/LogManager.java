package com.taltetro.course.other.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Debug logging. A null message is logged as "null" instead of throwing.
 */
public class LogManager {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Logs JSON text indented; text that is not a JSON object or array is logged as it is.
     */
    public static void printJson(String tag, String json) {
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (Exception e) {
            // not JSON: keep the raw text
        }
        Log.i(tag, text);
    }
}
