/*
 * Hands text to other apps in two ways: through a system share chooser for a plain-text
 * ACTION_SEND intent, or by copying it to the clipboard with a confirmation toast.
 */
package com.bralarix.bigmouth.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ShareUtils {

    public static void shareToSocialMedia(Context context, String content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        // The chooser asks for a target each time; if no activity can handle it, a toast is shown
        // and nothing else happens.
        Intent chooserIntent = Intent.createChooser(intent, "分享到");
        try {
            context.startActivity(chooserIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到可分享的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("学习记录", content);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

}
