/*
 * Static typed get and put wrappers around one private SharedPreferences file. Each call looks the
 * file up again, so nothing is cached in this class.
 */
package com.taltetro.course.other.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All keys live in one preferences file; every put is applied at once.
 */
public class PreferenceUtil {
    private static final String FILE_NAME = "course_config";

    /**
     * Going through the application context means any Context a caller passes reaches the same
     * store.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * As with SharedPreferences in general, reading a key stored under a different type throws
     * ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
