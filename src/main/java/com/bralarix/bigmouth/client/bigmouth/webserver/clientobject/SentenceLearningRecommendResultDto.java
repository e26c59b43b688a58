/*
 * Holds a boolean result with an index, a sentenceLearningId and the ints type, times and
 * trainType, each read and written through plain accessors.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class SentenceLearningRecommendResultDto {
    /**
     * result defaults to false here, unlike SentenceLearningRecommendDto where it starts true.
     * Fields are package-private, so same-package code can bypass the setters.
     */
    boolean result;
    int index;
    String sentenceLearningId;
    int type;
    int times;
    int trainType;
    
    public boolean isResult() {
        return result;
    }
    public int getIndex() {
        return index;
    }
    public String getSentenceLearningId() {
        return sentenceLearningId;
    }
    public int getType() {
        return type;
    }
    public void setResult(boolean result) {
        this.result = result;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setSentenceLearningId(String sentenceLearningId) {
        this.sentenceLearningId = sentenceLearningId;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getTimes() {
        return times;
    }
    public void setTimes(int times) {
        this.times = times;
    }
    public int getTrainType() {
        return trainType;
    }
    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    
}
