/*
 * Shows a long Toast on request and three one-time AlertDialog tips, each gated by its own boolean
 * in the toast preference store so it appears only the first time the matching action happens.
 */
package com.bralarix.bigmouth.utils.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.bralarix.bigmouth.utils.PreferencesHelperUtils;

public class ToastShowUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showTip(Context context){
        PreferencesHelperUtils toastShowPref = PreferencesHelperUtils.buildToastShowPreferences(context);

        // A missing key counts as not yet shown; the flag is written before the dialog is shown,
        // so later calls skip it.
        if ( ! toastShowPref.getBoolean("isShowTip", false)){
            toastShowPref.putBoolean("isShowTip", true);
            // The positive button has no listener, so it only closes the dialog.
            new AlertDialog.Builder((context))
                    .setTitle("提示")
                    .setMessage("你刚刚查看了提示，本次练习结束后，系统稍后将再安排一次复习，帮你真正记住。")
                    .setPositiveButton("确定", null)
                    .show();

        }
    }

    public static void showPlayTimes(Context context){
        PreferencesHelperUtils toastShowPref = PreferencesHelperUtils.buildToastShowPreferences(context);

        // Same one-time pattern as showTip, under its own key for the play-count tip.
        if ( ! toastShowPref.getBoolean("isPlayTimes", false)){
            toastShowPref.putBoolean("isPlayTimes", true);
            new AlertDialog.Builder((context))
                    .setTitle("提示")
                    .setMessage("播放次数如果超限，本次练习结束后，系统稍后将再安排一次复习，帮你真正记住。")
                    .setPositiveButton("确定", null)
                    .show();

        }
    }

    public static void showRetry(Context context){
        PreferencesHelperUtils toastShowPref = PreferencesHelperUtils.buildToastShowPreferences(context);

        // Same one-time pattern, under its own key for the retry tip.
        if ( ! toastShowPref.getBoolean("isRetry", false)){
            toastShowPref.putBoolean("isRetry", true);
            new AlertDialog.Builder((context))
                    .setTitle("提示")
                    .setMessage("你点击了再练一次按钮，本次练习结束后，系统稍后将再安排一次复习，帮你真正记住。")
                    .setPositiveButton("确定", null)
                    .show();

        }
    }

}
