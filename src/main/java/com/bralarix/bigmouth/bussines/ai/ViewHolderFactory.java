/*
 * Builds the right holder for a row type: it picks a layout, inflates it and wraps it in the
 * matching holder.
 */
package com.bralarix.bigmouth.bussines.ai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralarix.bigmouth.R;

public class ViewHolderFactory {

    public static BaseMessageHolder create(ViewGroup parent, MessageType messageType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Switching on a null messageType throws NullPointerException before any case is chosen.
        switch (messageType) {
            case USER: {
                // Passing false attaches nothing; RecyclerView adds the row itself and still uses
                // the parent's layout params.
                View userMessage = inflater.inflate(R.layout.item_chat_sent, parent, false);
                return new UserMessageHolder(userMessage);
            }
            case TEXT: {
                View textMessage = inflater.inflate(R.layout.item_chat_received, parent, false);
                return new TextMessageHolder(textMessage);
            }
            // Only reached if a new MessageType is added without its own case here.
            default:
                throw new IllegalArgumentException("Unknown message type");
        }

    }
}
