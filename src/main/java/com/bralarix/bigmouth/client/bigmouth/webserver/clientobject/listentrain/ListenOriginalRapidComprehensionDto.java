/*
 * Pairs a sentence id with a training payload held as a raw JSON string; this class never parses
 * or checks that string, and both fields stay null until set.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain;

public class ListenOriginalRapidComprehensionDto {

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
