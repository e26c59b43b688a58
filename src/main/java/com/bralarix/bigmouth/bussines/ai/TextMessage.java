package com.bralarix.bigmouth.bussines.ai;

/**
 * The AI's reply, shown as a received row.
 */
public class TextMessage extends BaseMessage {

    private final String message;

    public TextMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.TEXT;
    }
}
