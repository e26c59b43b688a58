/*
 * Bean grouping sentence counts for one scene and target level: a total plus import, no-import,
 * master and success counts, with every accessor reading or writing one field unchanged.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class LearnRoadDto {
	int count;

	int countImport;
	int countMaster;
	int countNoImport;
	int countSuccess;
	/**
	 * rate and targetLevel are Strings, not numbers, so any arithmetic on them needs parsing
	 * first, and the class computes nothing linking rate to the counts.
	 */
	String rate;
	String scene;
	String targetLevel;

	public int getCount() {
		return count;
	}

	public int getCountImport() {
		return countImport;
	}

	public int getCountMaster() {
		return countMaster;
	}

	public int getCountNoImport() {
		return countNoImport;
	}

	public int getCountSuccess() {
		return countSuccess;
	}

	public String getRate() {
		return rate;
	}

	public String getScene() {
		return scene;
	}

	public String getTargetLevel() {
		return targetLevel;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCountImport(int countImport) {
		this.countImport = countImport;
	}

	public void setCountMaster(int countMaster) {
		this.countMaster = countMaster;
	}

	public void setCountNoImport(int countNoImport) {
		this.countNoImport = countNoImport;
	}

	public void setCountSuccess(int countSuccess) {
		this.countSuccess = countSuccess;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setTargetLevel(String targetLevel) {
		this.targetLevel = targetLevel;
	}

}
