/*
 * Stores and reads single values in one private preferences file. Any value that is not a Boolean
 * is saved as its string form, so reads must pass a Boolean or String default to match.
 */
package com.nortenex.quickbackups.privacyview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in SharedPreferences, booleans or strings. The default's type picks the value's type.
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Anything else, an Integer for example, goes through String.valueOf: 5 is stored as
            // "5".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes in the background and returns at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Here the default must be a String or null; any other type throws ClassCastException on
        // this cast.
        return sp.getString(key, (String) defaultObject);
    }
}
