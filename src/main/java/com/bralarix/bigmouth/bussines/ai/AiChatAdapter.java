package com.bralarix.bigmouth.bussines.ai;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows the chat list in order. The list is shared with the caller, so a recreated fragment that
 * builds a new adapter over the kept list shows the earlier messages again.
 */
public class AiChatAdapter extends RecyclerView.Adapter<BaseMessageHolder> {

    private final List<BaseMessage> messages;

    public AiChatAdapter(List<BaseMessage> messages) {
        this.messages = messages;
    }

    public void addMessage(BaseMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * The view type is the ordinal of the message type, turned back into the type in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getMessageType().ordinal();
    }

    @NonNull
    @Override
    public BaseMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolderFactory.create(parent, MessageType.values()[viewType]);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
