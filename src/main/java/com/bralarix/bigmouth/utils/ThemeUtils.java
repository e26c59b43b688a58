package com.bralarix.bigmouth.utils;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * The colour a theme attribute (R.attr.colorSuccess etc.) takes in the context's current theme.
     */
    public static int getThemeAttrColor(Context context, int attrResId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }
}
