/*
 * Holds a snapshot of counts for a learner's listen and speak practice as plain ints. Values go in
 * through the setters or the package-visible fields and come back out through the matching
 * getters. Nothing is computed here, so the object carries no logic and no validation, and it
 * shares no state with other classes beyond its own fields.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class LearningInfoDto {
    /**
     * Every field is package-private and starts at 0, so a new instance reads as all-zero counts
     * until a setter or same-package code assigns it.
     */
    int newSentences;            //新句子数
    int successSentences;
    int totalSentences;//总句子数
    /**
     * The three today-prefixed counters are kept apart from the running totals above; no code here
     * resets them, so any per-day reset is up to the caller.
     */
    int todayMinutes;
    int todayLearned;
    int todayLevelImprove;
    /**
     * The listen and speak blocks each pair a task count with an unfinished count. No code here
     * keeps the unfinished value at or below its task count, so a caller can store any pair.
     */
    int listenReviewTask;//听复习任务数
    int listenLearningTask;//听主任务数
    int listenReview;           //听复习未完成
    int listenLearning;    //听学习未完成
    int speakReviewTask;//说复习任务数
    int speakLearningTask;//说学任务数
    int speakReview;           //说复习未完成
    int speakLearning;    //说学习未完成
    /**
     * Each skill has one proficiency value and three level counts. Nothing sums the three counts
     * or checks them against totalSentences, so a reader that expects them to add up must verify
     * it.
     */
    int listenProficiency;//听熟练度
    int listenHighLevel;   //听高水平数
    int listenMediumLevel; //听中等水平数
    int listenLowLevel;    //听英渣水平数
    int speakProficiency; //说熟练度
    int speakHighLevel;   //说高水平数
    int speakMediumLevel; //说中等水平数
    int speakLowLevel;    //说英渣水平数

    /**
     * Getters return the field as stored, with no copying or derived value, so they can be called
     * in any order and any number of times.
     */
    public int getListenHighLevel() {
        return listenHighLevel;
    }

    public int getListenLearning() {
        return listenLearning;
    }

    public int getListenLearningTask() {
        return listenLearningTask;
    }

    public int getListenLowLevel() {
        return listenLowLevel;
    }

    public int getListenMediumLevel() {
        return listenMediumLevel;
    }

    public int getListenProficiency() {
        return listenProficiency;
    }

    public int getListenReview() {
        return listenReview;
    }

    public int getListenReviewTask() {
        return listenReviewTask;
    }

    public int getNewSentences() {
        return newSentences;
    }

    public int getSpeakHighLevel() {
        return speakHighLevel;
    }

    public int getSpeakLearning() {
        return speakLearning;
    }

    public int getSpeakLearningTask() {
        return speakLearningTask;
    }

    public int getSpeakLowLevel() {
        return speakLowLevel;
    }

    public int getSpeakMediumLevel() {
        return speakMediumLevel;
    }

    public int getSpeakProficiency() {
        return speakProficiency;
    }

    public int getSpeakReview() {
        return speakReview;
    }

    public int getSpeakReviewTask() {
        return speakReviewTask;
    }

    public int getSuccessSentences() {
        return successSentences;
    }

    public int getTodayLearned() {
        return todayLearned;
    }

    public int getTodayLevelImprove() {
        return todayLevelImprove;
    }

    public int getTodayMinutes() {
        return todayMinutes;
    }

    public int getTotalSentences() {
        return totalSentences;
    }

    /**
     * Setters accept any int, including negative values, and overwrite the previous value without
     * a check; setting the same value twice has no further effect.
     */
    public void setListenHighLevel(int listenHighLevel) {
        this.listenHighLevel = listenHighLevel;
    }

    public void setListenLearning(int listenLearning) {
        this.listenLearning = listenLearning;
    }

    public void setListenLearningTask(int listenLearningTask) {
        this.listenLearningTask = listenLearningTask;
    }

    public void setListenLowLevel(int listenLowLevel) {
        this.listenLowLevel = listenLowLevel;
    }

    public void setListenMediumLevel(int listenMediumLevel) {
        this.listenMediumLevel = listenMediumLevel;
    }

    public void setListenProficiency(int listenProficiency) {
        this.listenProficiency = listenProficiency;
    }

    public void setListenReview(int listenReview) {
        this.listenReview = listenReview;
    }

    public void setListenReviewTask(int listenReviewTask) {
        this.listenReviewTask = listenReviewTask;
    }

    public void setNewSentences(int newSentences) {
        this.newSentences = newSentences;
    }

    public void setSpeakHighLevel(int speakHighLevel) {
        this.speakHighLevel = speakHighLevel;
    }

    public void setSpeakLearning(int speakLearning) {
        this.speakLearning = speakLearning;
    }

    public void setSpeakLearningTask(int speakLearningTask) {
        this.speakLearningTask = speakLearningTask;
    }

    public void setSpeakLowLevel(int speakLowLevel) {
        this.speakLowLevel = speakLowLevel;
    }

    public void setSpeakMediumLevel(int speakMediumLevel) {
        this.speakMediumLevel = speakMediumLevel;
    }

    public void setSpeakProficiency(int speakProficiency) {
        this.speakProficiency = speakProficiency;
    }

    public void setSpeakReview(int speakReview) {
        this.speakReview = speakReview;
    }

    public void setSpeakReviewTask(int speakReviewTask) {
        this.speakReviewTask = speakReviewTask;
    }

    public void setSuccessSentences(int successSentences) {
        this.successSentences = successSentences;
    }

    public void setTodayLearned(int todayLearned) {
        this.todayLearned = todayLearned;
    }

    public void setTodayLevelImprove(int todayLevelImprove) {
        this.todayLevelImprove = todayLevelImprove;
    }

    public void setTodayMinutes(int todayMinutes) {
        this.todayMinutes = todayMinutes;
    }

    public void setTotalSentences(int totalSentences) {
        this.totalSentences = totalSentences;
    }
}
