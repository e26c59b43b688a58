package com.bralarix.bigmouth.bussines.ai.message;

/**
 * One message of an OpenAI-style chat request. The getters make JSON.toJSONString write
 * {"content":..,"role":..}. Roles are system, user and assistant.
 */
public class AiMessage {

    private String role;
    private String content;

    public AiMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getRole() {
        return role;
    }
}
