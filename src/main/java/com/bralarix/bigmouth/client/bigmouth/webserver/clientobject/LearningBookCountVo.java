/*
 * Per-book totals of play, read and translate counts; SentenceLearningClient.getLearningCount
 * returns a list of these, whose three counters mirror the per-sentence fields sent in
 * LearningCountDto.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

/**
 * <strong>Description : 学习统计vo </strong> <br>
 */
public class LearningBookCountVo {

	String bookId;
	/**
	 * The counts are ints that read 0 when unset.
	 */
	int playCount;
    int readCount;
	int translateCount;
	public String getBookId() {
		return bookId;
	}

	public int getPlayCount() {
		return playCount;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getTranslateCount() {
		return translateCount;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public void setTranslateCount(int translateCount) {
		this.translateCount = translateCount;
	}

	

	
}
