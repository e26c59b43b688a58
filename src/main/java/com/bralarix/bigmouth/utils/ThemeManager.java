/*
 * Saves the chosen theme as an int in the theme preferences from PreferencesHelperUtils and maps
 * it to a style resource. applyTheme reads the saved value and sets the matching style on an
 * activity, which affects views inflated after the call. switchTheme and setTheme only save the
 * value, so the change appears once the activity is recreated.
 */
package com.bralarix.bigmouth.utils;

import android.app.Activity;
import android.content.Context;

import com.bralarix.bigmouth.R;

public class ThemeManager {

    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;
    public static final int THEME_PAPER = 2;
    public static final int THEME_PINK = 3;

    private static final String KEY_THEME = "current_theme";

    public static void applyTheme(Activity activity) {
        int theme = getTheme(activity);
        activity.setTheme(getThemeStyle(theme));
    }

    public static void setTheme(Context context,int theme) {
        PreferencesManageUtils buildThemePrefs = PreferencesHelperUtils
                .buildThemesManagePreferences(context);
        buildThemePrefs.putInt(KEY_THEME, theme);
    }

    public static int getTheme(Context context) {
        PreferencesManageUtils getThemePrefs = PreferencesHelperUtils
                .buildThemesManagePreferences(context);
        // Falls back to the light theme when nothing has been saved.
        return getThemePrefs.getInt(KEY_THEME, THEME_LIGHT);
    }

    private static int getThemeStyle(int theme) {
        switch (theme) {
            case THEME_DARK:
                return R.style.Theme_Bigmouth_Dark;
            case THEME_PAPER:
                return R.style.Theme_Bigmouth_Paper;
            case THEME_PINK:
                return R.style.Theme_Bigmouth_Pink;
            case THEME_LIGHT:
            // Unknown values also map to the light style.
            default:
                return R.style.Theme_Bigmouth_Light;
        }
    }

    public static void switchTheme(Activity activity, int targetTheme) {
        int currentTheme = getTheme(activity);
        if (currentTheme == targetTheme) return;
        setTheme(activity, targetTheme); // 保存新主题
    }
}
