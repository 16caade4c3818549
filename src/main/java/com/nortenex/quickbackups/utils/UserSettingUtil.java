/*
 * Stores two on/off settings, storage and contacts, in the private "setting" preferences file.
 * Both read back as true until they are first set, and writes use apply, which returns before the
 * data reaches disk.
 */
package com.nortenex.quickbackups.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSettingUtil {

    public static void setStorageState(Context context, boolean isOpen){
        SharedPreferences preferences=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("storage",isOpen).apply();
    }

    public static boolean getStorageState(Context context){
        SharedPreferences preferences=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        return preferences.getBoolean("storage",true);
    }

    public static void setContactsState(Context context, boolean isOpen){
        SharedPreferences preferences=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("contacts",isOpen).apply();
    }

    public static boolean getContactsState(Context context){
        SharedPreferences preferences=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        return preferences.getBoolean("contacts",true);
    }

}
