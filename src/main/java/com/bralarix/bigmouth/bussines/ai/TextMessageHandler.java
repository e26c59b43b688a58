/*
 * Handler for TEXT messages; holders reach it through MessageManager when a row is tapped.
 */
package com.bralarix.bigmouth.bussines.ai;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

public class TextMessageHandler implements MessageHandler {

    @Override
    public void loadThumbnail(BaseMessage baseMessage, ImageView imageView) {

    }

    @Override
    public void preview(Context context, BaseMessage baseMessage) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        // The cast needs a TextMessage; any other subtype throws ClassCastException before the
        // dialog appears.
        TextMessage textMessage = (TextMessage) baseMessage;
        dialog.setMessage(textMessage.getMessage());
        // The negative button closes the dialog, which shows the message text in full under a
        // fixed title.
        dialog.setNegativeButton("关闭", (d, c) -> {
            d.dismiss();
        });
        dialog.create().show();

    }

    @Override
    public void send(BaseMessage baseMessage, SendCallback callback) {

    }
}
