/*
 * Builds absolute paths under one fixed app data directory for audio files, the update package,
 * the user store and the temporary recording. Only getAudioFile touches the disk, by creating its
 * folders before it returns the path.
 */
package com.bralarix.bigmouth.application.config;

import java.io.File;

public class SystemConfig {

	public static final String FILE_SAVE_PATH = "/data/data/com.bralarix.bigmouth/mobile";

	public static String getAudioFile(String bookId, int bookStoryPos, String audioFile) {

		// File.mkdir creates just one level, so each parent is created before its child. Audio is
		// stored under book id, then story position.
		mkdir(FILE_SAVE_PATH + "/audio/");
		mkdir(FILE_SAVE_PATH + "/audio/" + bookId+ "/");
		mkdir(FILE_SAVE_PATH + "/audio/" + bookId+ "/" + bookStoryPos + "/");

		return FILE_SAVE_PATH + "/audio/" + bookId+ "/" + bookStoryPos + "/" + audioFile;
	}


	/**
	 * Directories that already exist are left alone.
	 */
	private static void mkdir(String dir) {

		File dFile = new File(dir);
		if (!dFile.exists()) {
			dFile.mkdir();
		}

	}

	public static String generateAppUpdateFile() {
		return FILE_SAVE_PATH + "/update.apk";
	}

	@Deprecated
	public static String generateUserStoreFileName() {
		return FILE_SAVE_PATH + "/user.data";
	}

	public static String getAudioDir() {
		return FILE_SAVE_PATH + "/audio/";
	}

	public static String getRecordTempFile() {
		return FILE_SAVE_PATH + "/recording.3gp";
	}

    public static String getFileSavePath() {
        return FILE_SAVE_PATH;
    }
}
