/*
 * Request contract: rebuild the message list from the chat history.
 */
package com.bralarix.bigmouth.bussines.ai.message;

import java.util.List;

public interface AiRequest {

    public void addUserMessage(List<AiMessage> messages);
}
