package com.bralarix.bigmouth.utils.gpt;

import com.bralarix.bigmouth.utils.scorer.AudioUtils;

/**
 * Prepares 16 kHz PCM for MFCC: trims leading and trailing silence and brings the peak to a common
 * level, so a recording and the reference compare in length and loudness.
 */
public class AudioProcessor {

    private static final int SAMPLE_RATE = 16000;
    private static final double TARGET_PEAK = 0.9 * Short.MAX_VALUE;

    /**
     * All silence gives an empty array.
     */
    public short[] removeSilence(short[] pcm) {
        return AudioUtils.trimSilence(pcm, SAMPLE_RATE);
    }

    /**
     * Scales the samples so the loudest one is at 90% of full scale; silence stays as it is.
     */
    public short[] normalize(short[] pcm) {
        int peak = 0;
        for (short s : pcm) {
            peak = Math.max(peak, Math.abs(s));
        }
        if (peak == 0) {
            return pcm;
        }
        double gain = TARGET_PEAK / peak;
        short[] out = new short[pcm.length];
        for (int i = 0; i < pcm.length; i++) {
            out[i] = (short) Math.round(pcm[i] * gain);
        }
        return out;
    }
}
