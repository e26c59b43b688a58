/*
 * Mutable bean holding one learning-log record: ids of the log, book, user and session, start and
 * end dates, counters and durations. Each getter returns its field and each setter overwrites it
 * with no checks.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.Date;

/**
 * <strong>Description : 学习日志javabean </strong> <br>
 */
public class LearnLogCo {

	String bookId;

	/**
	 * The Date passed to setEndTime is stored as the same object, so changing it later also
	 * changes this record; startTime works the same way.
	 */
	Date endTime;

	int errorCount;

	String learnLogId;

	/**
	 * learnTimeMs and totalIdleTime are longs while the counters are ints; unset numeric fields
	 * read 0 and unset references read null.
	 */
	long learnTimeMs;

	int learnType;

	int learnedCount;

	String session;
	Date startTime;
	long totalIdleTime;
	String userId;

	public String getBookId() {
		return bookId;
	}

	public Date getEndTime() {
		return endTime;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public String getLearnLogId() {
		return learnLogId;
	}

	public long getLearnTimeMs() {
		return learnTimeMs;
	}

	public int getLearnType() {
		return learnType;
	}

	public int getLearnedCount() {
		return learnedCount;
	}

	public String getSession() {
		return session;
	}

	public Date getStartTime() {
		return startTime;
	}

	public long getTotalIdleTime() {
		return totalIdleTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public void setLearnLogId(String learnLogId) {
		this.learnLogId = learnLogId;
	}

	public void setLearnTimeMs(long learnTimeMs) {
		this.learnTimeMs = learnTimeMs;
	}

	public void setLearnType(int learnType) {
		this.learnType = learnType;
	}

	public void setLearnedCount(int learnedCount) {
		this.learnedCount = learnedCount;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setTotalIdleTime(long totalIdleTime) {
		this.totalIdleTime = totalIdleTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
