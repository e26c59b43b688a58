/*
 * Carries a sentence id and an unparsed JSON training string, together with the sentence text and
 * its translation. All four are plain strings with getters and setters and no checks.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain;

public class ListenSlowComprehensionDto {
    /**
     * The sentence and translation are independent strings; nothing here keeps them consistent
     * with each other or with sentenceId, and any of them is null until set.
     */
    private String originalSentence;
    private String originalTranslation;
    private String sentenceId;
    private String trainJson;

    public String getOriginalSentence() {
        return originalSentence;
    }

    public String getOriginalTranslation() {
        return originalTranslation;
    }

    public String getSentenceId() {
        return sentenceId;
    }

    public String getTrainJson() {
        return trainJson;
    }

    public void setOriginalSentence(String originalSentence) {
        this.originalSentence = originalSentence;
    }

    public void setOriginalTranslation(String originalTranslation) {
        this.originalTranslation = originalTranslation;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    public void setTrainJson(String trainJson) {
        this.trainJson = trainJson;
    }
}
