package com.bralarix.bigmouth.utils.asr;

import android.media.AudioRecord;

/**
 * A streaming speech-to-text session driven by hold-to-talk: startDialog streams the recorder
 * until stopDialog, and the results come through the AsrCallback.
 */
public interface ASR {

    void init();

    void release();

    void setAudioRecorder(AudioRecord audioRecord);

    void setCallback(AsrCallback callback);

    /**
     * Blocks while the recorder is streamed; 0 when the dialog ran, negative when it could not
     * start.
     */
    int startDialog();

    void stopDialog();
}
