/*
 * Holds a sentence id and a training payload kept as a raw JSON string; the setters store values
 * unchanged, and nothing here parses, validates or rejects null.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain;

public class SpeakTrainDto {
    private String sentenceId;
    private String trainJson;

    public String getSentenceId() {
        return sentenceId;
    }

    public String getTrainJson() {
        return trainJson;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    public void setTrainJson(String trainJson) {
        this.trainJson = trainJson;
    }
}
