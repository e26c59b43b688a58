/*
 * One entry of the list that SentenceLearningClient.updateLearningCount posts as its body, tying
 * read, play and translate counts to a sentenceLearningId.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

/**
 * <strong>Description : 更新学习的统计数据的DTO </strong> <br>
 */
public class LearningCountDto {
	
	/**
	 * Each list entry names its own sentence, so one request can cover several; unset counts read
	 * 0.
	 */
	String sentenceLearningId;
    int read;
	int play;
	int translate;
    
	public int getPlay() {
		return play;
	}
	public int getRead() {
		return read;
	}
	public String getSentenceLearningId() {
		return sentenceLearningId;
	}
	public int getTranslate() {
		return translate;
	}
	public void setPlay(int play) {
		this.play = play;
	}
	public void setRead(int read) {
		this.read = read;
	}
	public void setSentenceLearningId(String sentenceLearningId) {
		this.sentenceLearningId = sentenceLearningId;
	}
	public void setTranslate(int translate) {
		this.translate = translate;
	}
	
}
