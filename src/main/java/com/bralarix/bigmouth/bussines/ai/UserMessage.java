package com.bralarix.bigmouth.bussines.ai;

/**
 * What the user said or typed, shown as a sent row.
 */
public class UserMessage extends BaseMessage {

    private final String message;

    public UserMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.USER;
    }
}
