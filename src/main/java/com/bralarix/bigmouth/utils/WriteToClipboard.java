/*
 * Copies plain text to the system clipboard under the label "label", with no feedback to the user.
 */
package com.bralarix.bigmouth.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class WriteToClipboard {

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

}
