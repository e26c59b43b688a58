/*
 * Contract for the per-type actions on a chat message: drawing a thumbnail, opening a preview and
 * sending.
 */
package com.bralarix.bigmouth.bussines.ai;

import android.content.Context;
import android.widget.ImageView;

public interface MessageHandler {

    public void loadThumbnail(BaseMessage baseMessage, ImageView imageView);

    public void preview(Context context, BaseMessage baseMessage);

    public void send(BaseMessage baseMessage, SendCallback callback);
}
