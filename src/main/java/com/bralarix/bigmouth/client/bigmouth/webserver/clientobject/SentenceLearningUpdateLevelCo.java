/*
 * Pairs a sentenceLearningId with an int level through plain accessors. Nothing checks the level's
 * range, and it defaults to 0 when unset.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class SentenceLearningUpdateLevelCo {

    private String  sentenceLearningId;
    private int     level;
    public String getSentenceLearningId() {
        return sentenceLearningId;
    }
    public int getLevel() {
        return level;
    }
    public void setSentenceLearningId(String sentenceLearningId) {
        this.sentenceLearningId = sentenceLearningId;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    
}
