/*
 * Shows short messages from any thread by posting the work to the activity's UI thread, either as
 * a short Toast or as a small themed popup beside a given view that removes itself after two
 * seconds.
 */
package com.bralarix.bigmouth.utils.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.utils.ThemeUtils;

public class MsgUtils {

    public static void showMessage(Activity activity, String msg_text) {
        // runOnUiThread lets background threads call this; on the UI thread the Runnable runs at
        // once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg_text, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 在 View 右侧展示浮动 TextView，并在 2000ms 后自动消失
     *
     * @param activity     当前 Activity
     * @param msg_text     显示的文字
     * @param anchorView   目标 View（会在其右侧展示）
     */
    public static void showMessageAtClickPosition(Activity activity, String msg_text, View anchorView) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 创建浮动文本框
                TextView textView = new TextView(activity);
                textView.setText(msg_text);
                textView.setBackgroundColor(ThemeUtils.getThemeAttrColor(activity, R.attr.colorBackgroundSecondary));
                textView.setTextColor(ThemeUtils.getThemeAttrColor(activity, R.attr.colorTextPrimary));
                textView.setPadding(16, 8, 16, 8);

                // Passing false as focusable keeps input focus with the activity while the popup
                // shows.
                PopupWindow popupWindow = new PopupWindow(textView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                // 获取 anchorView 在屏幕上的位置
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                // x is the anchor's left edge plus 50 px and y its vertical middle; an anchor at
                // (100, 400) that is 80 px tall puts the popup's corner at (150, 440).
                int x = location[0] + 50;  // 右侧位置
                int y = location[1] + anchorView.getHeight() / 2;  // 居中对齐

                // 显示浮动框
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);

                // 2000ms 后自动消失
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check skips dismiss when the popup was already closed during the
                        // delay.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }, 2000);
            }
        });
    }



}
