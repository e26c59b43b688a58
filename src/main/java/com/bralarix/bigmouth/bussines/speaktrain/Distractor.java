/*
 * Plain holder for one distractor: an error type, a note and a sentence, all strings. There is no
 * constructor taking arguments, so a new instance holds nulls until each setter is called.
 */
package com.bralarix.bigmouth.bussines.speaktrain;

public class Distractor {
    private String errorType;
    private String noteZh;
    private String sentence;

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setNoteZh(String noteZh) {
        this.noteZh = noteZh;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getNoteZh() {
        return noteZh;
    }

    public String getSentence() {
        return sentence;
    }
}
