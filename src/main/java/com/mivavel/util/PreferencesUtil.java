/*
 * Reads and writes values in one private SharedPreferences file named by NAME. Every call fetches
 * that file from the given Context, so callers need no setup first.
 */
package com.mivavel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写
 */
public class PreferencesUtil {

    private static final String NAME = "mivavel";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never as null.
        return get(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after this call already sees the new value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
