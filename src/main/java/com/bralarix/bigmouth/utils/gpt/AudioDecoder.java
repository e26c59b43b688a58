package com.bralarix.bigmouth.utils.gpt;

import android.util.Log;

import com.bralarix.bigmouth.utils.scorer.AudioUtils;

/**
 * Decodes the reference MP3 into 16 kHz mono PCM16, the rate MFCC works at.
 */
public class AudioDecoder {

    private static final String TAG = "AudioDecoder";
    private static final int SAMPLE_RATE = 16000;

    public static class PcmData {
        public short[] data;
    }

    /**
     * An MP3 that can't be read gives no samples.
     */
    public PcmData decodeMp3ToPCM(String mp3Path) {
        PcmData pcm = new PcmData();
        try {
            pcm.data = AudioUtils.decodeMp3ToMonoPcm(mp3Path, SAMPLE_RATE);
        } catch (Exception e) {
            Log.e(TAG, "decode failed: " + mp3Path, e);
            pcm.data = new short[0];
        }
        return pcm;
    }
}
