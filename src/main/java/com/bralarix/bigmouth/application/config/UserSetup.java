/*
 * Holds one user's playback and training settings. Index choices are mapped to values through two
 * static tables.
 */
package com.bralarix.bigmouth.application.config;

public class UserSetup {

	private static final Float speed[] = {1.0f, 1.25f, 1.5f, 0.75f};
	public static final int trainCountTarget[] = {100, 180, 360, 30};
	
	/**
	 * The key is a direct index from 0 to 3, so key 2 gives 1.5. Any other key throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Float getSpeed(int key) {
		return speed[key];
	}
	/**
	 * The index defaults to 0, which gives a target of 100. It is not range-checked, so a setter
	 * value outside 0 to 3 makes this call throw.
	 */
	public int getTrainCountTarget() {
		return trainCountTarget[trainCountTargetIndex];
	}

  	private int trainCountTargetIndex;
	private int hideStartPage = 0;

	private float playSpeed = 1.0f;

	public int getHideStartPage() {
		return hideStartPage;
	}

	public float getPlaySpeed() {
		return playSpeed;
	}

	public void setHideStartPage(int hideStartPage) {
		this.hideStartPage = hideStartPage;
	}

	public void setPlaySpeed(float playSpeed) {
		this.playSpeed = playSpeed;
	}

	public void setTrainCountTargetIndex(int trainCountTargetIndex) {
		this.trainCountTargetIndex = trainCountTargetIndex;
	}
}
