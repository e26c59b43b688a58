/*
 * Registry mapping each MessageType to its MessageHandler, filled once when the class is loaded.
 */
package com.bralarix.bigmouth.bussines.ai;

import java.util.HashMap;
import java.util.Map;

public class MessageManager {


    private static Map<MessageType, MessageHandler> handlers = new HashMap<>();

    static {
        handlers.put(MessageType.USER, new UserMessageHandler());
        handlers.put(MessageType.TEXT, new TextMessageHandler());
    }

    /**
     * Both enum values are registered, so any non-null MessageType finds a handler; null gets null
     * from the HashMap.
     */
    public static MessageHandler getHandler(MessageType messageType) {
        return handlers.get(messageType);
    }
}
