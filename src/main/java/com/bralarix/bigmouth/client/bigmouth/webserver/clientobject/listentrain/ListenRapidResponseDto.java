/*
 * Carries a sentence id and a raw JSON training string; the string is stored and returned
 * unparsed, and either field is null until its setter runs.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain;

public class ListenRapidResponseDto {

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
