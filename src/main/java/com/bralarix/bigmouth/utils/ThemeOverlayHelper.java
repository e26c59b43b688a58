/*
 * Hides a theme switch behind a full-window cover view. attachMask adds that view once per window,
 * colored with the current theme's colorBackgroundPrimary and initially invisible.
 * applyThemeWithAnimation fades the cover in, then saves the new theme and recreates the activity.
 * Without an earlier attachMask, the theme is saved and the activity recreated at once, with no
 * fade.
 */
package com.bralarix.bigmouth.utils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bralarix.bigmouth.R;

public class ThemeOverlayHelper {

    private static final String TAG_MASK = "theme_mask_view";

    public static View attachMask(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View mask = decor.findViewWithTag(TAG_MASK);
        // The tag lookup makes repeated calls return the same view instead of stacking covers.
        if (mask != null) return mask;

        mask = new View(activity);
        mask.setTag(TAG_MASK);
        mask.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 获取主题属性 colorBackgroundPrimary 的值
        TypedValue typedValue = new TypedValue();
        // Passing true for resolveRefs follows references, so data holds the final color value.
        activity.getTheme().resolveAttribute(R.attr.colorBackgroundPrimary, typedValue, true);
        int color = typedValue.data;
        mask.setBackgroundColor(color);

        mask.setAlpha(0f);
        mask.setVisibility(View.GONE);
        decor.addView(mask);
        return mask;
    }

    public static void applyThemeWithAnimation(final Activity activity, int targetTheme) {
        View mask = activity.getWindow().getDecorView().findViewWithTag(TAG_MASK);
        if (mask == null) {
            ThemeManager.setTheme(activity,targetTheme);
            activity.recreate();
            return;
        }

        mask.setVisibility(View.VISIBLE);
        // The 150 ms fade finishes before recreate, so the old content is fully covered when the
        // activity restarts.
        mask.animate()
                .alpha(1f)
                .setDuration(150)
                .withEndAction(() -> {
                    ThemeManager.setTheme(activity,targetTheme);
                    activity.recreate();
                    // 立即关闭 Activity 的 enter/exit 动画，避免闪烁
                    activity.overridePendingTransition(0, 0);
                }).start();
    }

}
