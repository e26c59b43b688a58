/*
 * Optional callbacks an AudioPlayer fires when playback starts and when its timer ends.
 */
package com.bralarix.bigmouth.utils.player;

public interface AudioPlayerEvent {
    default void onPlayFinish(AudioPlayer audioPlayer) {}
    default void onPlayRow(AudioPlayer audioPlayer) {}
}
