/*
 * Holder for TEXT rows, inflated from the received-message layout by ViewHolderFactory.
 */
package com.bralarix.bigmouth.bussines.ai;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bralarix.bigmouth.R;

public class TextMessageHolder extends BaseMessageHolder {

    private TextView contentTv;


    public TextMessageHolder(@NonNull View itemView) {
        super(itemView);


        // The view is looked up once per holder, so the layout must contain text_view_message or
        // contentTv stays null.
        contentTv = itemView.findViewById(R.id.text_view_message);
    }

    @Override
    public void bind(BaseMessage baseMessage) {
        TextMessage message = (TextMessage) baseMessage;
        contentTv.setText(message.getMessage());

        // setOnClickListener replaces the previous listener, so a recycled holder never keeps a
        // listener for an old message.
        contentTv.setOnClickListener(v -> {
            MessageManager.getHandler(baseMessage.getMessageType()).preview(v.getContext(), baseMessage);

        });
    }
}
