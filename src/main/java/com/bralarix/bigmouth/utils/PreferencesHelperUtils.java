/*
 * Each build method opens one SharedPreferences file by its fixed name through the superclass
 * constructor; the wrappers add boolean access to the inherited int methods.
 */
package com.bralarix.bigmouth.utils;

import android.content.Context;

/**
 * Preferences wrappers, one named file per area of the app.
 */
public class PreferencesHelperUtils extends PreferencesManageUtils {

    /**
     * Private, so instances come only from the build methods below.
     */
    private PreferencesHelperUtils(Context context, String name) {
        super(context, name);
    }

    public static PreferencesHelperUtils buildHubPreferences(Context context) {
        return new PreferencesHelperUtils(context, "hub_preferences");
    }

    public static PreferencesHelperUtils buildMainPreferences(Context context) {
        return new PreferencesHelperUtils(context, "main_preferences");
    }

    public static PreferencesHelperUtils buildRipplePreferences(Context context) {
        return new PreferencesHelperUtils(context, "ripple_preferences");
    }

    public static PreferencesHelperUtils buildScreenPortPreferences(Context context) {
        return new PreferencesHelperUtils(context, "screen_port_preferences");
    }

    public static PreferencesHelperUtils buildShowSetupConfigPreferences(Context context) {
        return new PreferencesHelperUtils(context, "setup_config_preferences");
    }

    public static PreferencesHelperUtils buildToastShowPreferences(Context context) {
        return new PreferencesHelperUtils(context, "toast_show_preferences");
    }

    /**
     * Returns the base type, so the themes file offers only int reads and writes.
     */
    public static PreferencesManageUtils buildThemesManagePreferences(Context context) {
        return new PreferencesManageUtils(context, "themes_manage_preferences");
    }

    /**
     * Returns defValue when the key is missing.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a read straight after
     * already sees the value.
     */
    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
