package com.bralarix.bigmouth.utils.asr;

/**
 * Results of an ASR session; called on the recogniser's thread.
 */
public interface AsrCallback {

    /**
     * The final text of the dialog ("" when nothing was recognised).
     */
    void sentenceCallback(String sentence);

    /**
     * The text recognised so far, while audio still arrives.
     */
    void wordCallback(String word);
}
