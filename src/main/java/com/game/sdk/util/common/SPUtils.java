package com.game.sdk.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of a given file name.
 */
public class SPUtils {

    /**
     * The stored value, typed by the default: a Boolean default reads a boolean, any other a string.
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, String.valueOf(defaultObject));
    }

    public static void put(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
