/*
 * Holds one set of user settings as a mutable bean: nine int fields and a list of scene strings.
 * Each field has a plain getter and setter that store and return the value exactly as given, with
 * no range checks and no defaults beyond Java's own.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.List;

public class UserConfigValue {
    /**
     * Like every int field in this class, this starts at 0 until its setter runs; nothing here
     * limits it to a range, so negative or very large values are kept as given.
     */
    private int prioritizeScene;
    private int learningRhythm;
    /**
     * The setter keeps the caller's list reference and the getter hands that same reference back,
     * so changes made through either list change this object. The field stays null until setScenes
     * is called.
     */
    private List<String> scenes;
    private int stopLearning;
    private int stopSpeak;
    private int hideStartPage;
    private int prioritizeReview;
    private int playSpeedIndex;
    private int sentenceImportMaxIndex;
    private int trainCountTarget;

    public int getPrioritizeScene() {
        return prioritizeScene;
    }

    public int getLearningRhythm() {
        return learningRhythm;
    }

    public List<String> getScenes() {
        return scenes;
    }

    public int getStopLearning() {
        return stopLearning;
    }

    public int getStopSpeak() {
        return stopSpeak;
    }

    public int getHideStartPage() {
        return hideStartPage;
    }

    public int getPrioritizeReview() {
        return prioritizeReview;
    }

    public int getPlaySpeedIndex() {
        return playSpeedIndex;
    }

    public int getSentenceImportMaxIndex() {
        return sentenceImportMaxIndex;
    }

    public int getTrainCountTarget() {
        return trainCountTarget;
    }

    public void setPrioritizeScene(int prioritizeScene) {
        this.prioritizeScene = prioritizeScene;
    }

    public void setLearningRhythm(int learningRhythm) {
        this.learningRhythm = learningRhythm;
    }

    public void setScenes(List<String> scenes) {
        this.scenes = scenes;
    }

    public void setStopLearning(int stopLearning) {
        this.stopLearning = stopLearning;
    }

    public void setStopSpeak(int stopSpeak) {
        this.stopSpeak = stopSpeak;
    }

    public void setHideStartPage(int hideStartPage) {
        this.hideStartPage = hideStartPage;
    }

    public void setPrioritizeReview(int prioritizeReview) {
        this.prioritizeReview = prioritizeReview;
    }

    public void setPlaySpeedIndex(int playSpeedIndex) {
        this.playSpeedIndex = playSpeedIndex;
    }

    public void setSentenceImportMaxIndex(int sentenceImportMaxIndex) {
        this.sentenceImportMaxIndex = sentenceImportMaxIndex;
    }

    public void setTrainCountTarget(int trainCountTarget) {
        this.trainCountTarget = trainCountTarget;
    }
}
