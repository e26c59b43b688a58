package com.bralarix.bigmouth.utils.gpt;

import android.util.Log;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.utils.PcmRecorderPlayer;
import com.bralarix.bigmouth.utils.scorer.AudioUtils;

import java.io.File;

/**
 * The shadowing recorder: PcmRecorderPlayer's 16 kHz mono PCM16 recording into the given file,
 * its samples read back for scoring, and playback of that recording.
 */
public class AudioEngine extends PcmRecorderPlayer {

    private static final String TAG = "AudioEngine";
    private static final int SAMPLE_RATE = 16000;

    public AudioEngine() {
        super(BigmouthApplication.getInstance());
    }

    /**
     * The file holds raw PCM without a header; a new recording replaces it.
     */
    public void startRecording(File file) {
        recordTarget = file;
        startRecording((OnErrorListener) null);
    }

    /**
     * The samples of the last recording; none when nothing was recorded or the file can't be read.
     */
    public short[] getRecordedPCM() {
        String path = getTempFilePath();
        if (path == null) {
            return new short[0];
        }
        try {
            return AudioUtils.readPcmFile(path, SAMPLE_RATE);
        } catch (Exception e) {
            Log.e(TAG, "recording unreadable", e);
            return new short[0];
        }
    }

    /**
     * Plays the recording made into file by startRecording.
     */
    public void play(File file) {
        playRecording(null, null);
    }
}
