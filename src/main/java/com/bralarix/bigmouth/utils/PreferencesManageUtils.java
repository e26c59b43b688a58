/*
 * Opens one SharedPreferences file in private mode and gives int access to it; subclasses use the
 * same protected instance.
 */
package com.bralarix.bigmouth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A wrapper over one named SharedPreferences file; writes are applied at once.
 */
public class PreferencesManageUtils {

    protected final SharedPreferences sharedPreferences;

    /**
     * Package-private, so only this package's classes build wrappers.
     */
    PreferencesManageUtils(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
