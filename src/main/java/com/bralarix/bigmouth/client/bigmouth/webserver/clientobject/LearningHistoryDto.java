/*
 * Mutable bean for one user's learning history on a given date: error and effort points; sentence
 * counts for import, learning, review, level improvement and mastery; listen and speak figures;
 * and learning time. Accessors read and write fields directly, with no checks.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.Date;

public class LearningHistoryDto {
	/**
	 * Some fields are private and others package-private, so same-package code can write the
	 * package-private ones without going through the setters.
	 */
	private String historyId;

	private int dailyErrorPoints;

	private int dailyEffortPoints;

	String userId;

	/**
	 * The Date given to setLearningDate is kept as the same object and getLearningDate returns it,
	 * so outside changes to it show here.
	 */
	private Date learningDate;

	int importNewSentenceToday;

	/**
	 * The field is spelled LearnedSentence while its getter and setter name the property
	 * learnedSentence; a mapper that reads fields and one that reads accessors see different
	 * names, so rename both sides together.
	 */
	int LearnedSentence;

	int todayReview;

	int todayLevelImprove;

	int masterSentence;

	int listenSpeed;

	private int listenThrough;

	private int listenUpgrade;

	int speakSpeed;

	private int speakThrough;

	private int speakUpgrade;

	/**
	 * learnTimeMs is the only long; every other counter is an int that reads 0 until set.
	 */
	long learnTimeMs;

	public int getDailyEffortPoints() {
		return dailyEffortPoints;
	}

	public int getDailyErrorPoints() {
		return dailyErrorPoints;
	}

	public String getHistoryId() {
		return historyId;
	}

	public int getImportNewSentenceToday() {
		return importNewSentenceToday;
	}

	public long getLearnTimeMs() {
		return learnTimeMs;
	}

	public int getLearnedSentence() {
		return LearnedSentence;
	}

	public Date getLearningDate() {
		return learningDate;
	}

	public int getListenSpeed() {
		return listenSpeed;
	}

	public int getListenThrough() {
		return listenThrough;
	}

	public int getListenUpgrade() {
		return listenUpgrade;
	}

	public int getMasterSentence() {
		return masterSentence;
	}

	public int getSpeakSpeed() {
		return speakSpeed;
	}

	public int getSpeakThrough() {
		return speakThrough;
	}

	public int getSpeakUpgrade() {
		return speakUpgrade;
	}

	public int getTodayLevelImprove() {
		return todayLevelImprove;
	}

	public int getTodayReview() {
		return todayReview;
	}

	public String getUserId() {
		return userId;
	}

	public void setDailyEffortPoints(int dailyEffortPoints) {
		this.dailyEffortPoints = dailyEffortPoints;
	}

	public void setDailyErrorPoints(int dailyErrorPoints) {
		this.dailyErrorPoints = dailyErrorPoints;
	}

	public void setHistoryId(String historyId) {
		this.historyId = historyId;
	}

	public void setImportNewSentenceToday(int importNewSentenceToday) {
		this.importNewSentenceToday = importNewSentenceToday;
	}

	public void setLearnTimeMs(long learnTimeMs) {
		this.learnTimeMs = learnTimeMs;
	}

	public void setLearnedSentence(int learnedSentence) {
		// No this. is needed because the parameter differs from the field only in case, which Java
		// treats as a different name.
		LearnedSentence = learnedSentence;
	}

	public void setLearningDate(Date learningDate) {
		this.learningDate = learningDate;
	}

	public void setListenSpeed(int listenSpeed) {
		this.listenSpeed = listenSpeed;
	}

	public void setListenThrough(int listenThrough) {
		this.listenThrough = listenThrough;
	}

	public void setListenUpgrade(int listenUpgrade) {
		this.listenUpgrade = listenUpgrade;
	}

	public void setMasterSentence(int masterSentence) {
		this.masterSentence = masterSentence;
	}

	public void setSpeakSpeed(int speakSpeed) {
		this.speakSpeed = speakSpeed;
	}

	public void setSpeakThrough(int speakThrough) {
		this.speakThrough = speakThrough;
	}

	public void setSpeakUpgrade(int speakUpgrade) {
		this.speakUpgrade = speakUpgrade;
	}

	public void setTodayLevelImprove(int todayLevelImprove) {
		this.todayLevelImprove = todayLevelImprove;
	}

	public void setTodayReview(int todayReview) {
		this.todayReview = todayReview;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
