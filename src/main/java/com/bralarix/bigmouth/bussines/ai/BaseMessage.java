package com.bralarix.bigmouth.bussines.ai;

/**
 * One item of the chat list. The type picks the row layout in ViewHolderFactory and the handler in
 * MessageManager.
 */
public abstract class BaseMessage {

    public abstract MessageType getMessageType();
}
