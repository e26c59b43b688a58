/*
 * Carries a sentenceKnowledgeId and an aiInfo String through plain getters and setters; both start
 * null and are stored and returned unchanged, and aiInfo is never parsed.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class SentenceKnowledgeCo {

    private String  sentenceKnowledgeId;
    private String  aiInfo;


    public String getSentenceKnowledgeId() {
        return sentenceKnowledgeId;
    }

    public void setSentenceKnowledgeId(String sentenceKnowledgeId) {
        this.sentenceKnowledgeId = sentenceKnowledgeId;
    }

    public String getAiInfo() {
        return aiInfo;
    }

    public void setAiInfo(String aiInfo) {
        this.aiInfo = aiInfo;
    }
}
