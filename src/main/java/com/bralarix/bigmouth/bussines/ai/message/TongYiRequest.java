/*
 * Chat request for the qwen-plus model. Only the model, messages and stream fields form the
 * payload; the system and first messages sit apart until addUserMessage copies them into messages.
 */
package com.bralarix.bigmouth.bussines.ai.message;

import java.util.ArrayList;
import java.util.List;

public class TongYiRequest implements AiRequest {

    String model = "qwen-plus";
    List<AiMessage> messages = new ArrayList<>();
    boolean stream = false;

    /**
     * Marked transient, so it reaches the payload only through messages.
     */
    transient AiMessage systemMessage;

    transient AiMessage firstMessage;

    public TongYiRequest(String systemPrompt) {
        systemMessage = new AiMessage("system", systemPrompt);
    }

    /**
     * With this constructor the English sentence is sent as the first user turn, ahead of the
     * history.
     */
    public TongYiRequest(String systemPrompt, String firstEngSentence) {
        systemMessage = new AiMessage("system", systemPrompt);
        firstMessage = new AiMessage("user", firstEngSentence);

    }

    @Override
    public void addUserMessage(List<AiMessage> records) {
        // The list is cleared each time, so repeated calls rebuild it rather than grow it. Three
        // records give four entries with one constructor, or five when firstMessage is set.
        messages.clear();
        messages.add(systemMessage);

        if (firstMessage != null) {
            messages.add(firstMessage);
        }
        messages.addAll(records);
    }

    public List<AiMessage> getMessages() {
        return messages;
    }

    public String getModel() {
        return model;
    }

    public boolean isStream() {
        return stream;
    }

    /**
     * After this, the next addUserMessage clears and refills the list passed in here.
     */
    public void setMessages(List<AiMessage> messages) {
        this.messages = messages;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStream(boolean stream) {
        this.stream = stream;
    }
}
