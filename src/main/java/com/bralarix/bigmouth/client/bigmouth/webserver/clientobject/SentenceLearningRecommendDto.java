/*
 * Carries a list of SentenceLearningCo objects together with a result flag, a message and several
 * int values, all set and read through plain accessors with no logic.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.ArrayList;
import java.util.List;

public class SentenceLearningRecommendDto {
    /**
     * result starts true and msg starts non-null, so an object that is only given sentences reads
     * as true with a message present; reporting otherwise means setting both.
     */
    boolean result = true;
    String msg = "";
    /**
     * Fields are package-private, so classes in this package can read or write them directly,
     * skipping the setters.
     */
    int index;
    int step;
    int mockTrain;
    int tipId;
    int trainType;
    String tipMessage;
    /**
     * The list starts as an empty ArrayList, so the getter returns null only after null has been
     * passed to the setter. The getter returns the live list, so adding to it changes this object.
     */
    List<SentenceLearningCo> sentenceLearningCos = new ArrayList<>();
    
    public boolean isResult() {
        return result;
    }
    public String getMsg() {
        return msg;
    }
    public void setResult(boolean result) {
        this.result = result;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public List<SentenceLearningCo> getSentenceLearningCos() {
        return sentenceLearningCos;
    }
    public void setSentenceLearningCos(List<SentenceLearningCo> sentenceLearningCos) {
        this.sentenceLearningCos = sentenceLearningCos;
    }
    public int getStep() {
        return step;
    }
    public void setStep(int step) {
        this.step = step;
    }
    public int getMockTrain() {
        return mockTrain;
    }
    public void setMockTrain(int mockTrain) {
        this.mockTrain = mockTrain;
    }
    public int getTipId() {
        return tipId;
    }
    public String getTipMessage() {
        return tipMessage;
    }
    public void setTipId(int tipId) {
        this.tipId = tipId;
    }
    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }
    public int getTrainType() {
        return trainType;
    }
    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }
    

    
}
