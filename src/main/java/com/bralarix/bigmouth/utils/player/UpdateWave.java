/*
 * Receiver for the waveform bytes an AudioPlayer's Visualizer captures during playback.
 */
package com.bralarix.bigmouth.utils.player;

public interface UpdateWave {

    void updateWaveform(byte[] waveform);

    default void setProgress(float progress) {}

}
