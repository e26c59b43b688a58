package com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto;

import lombok.Getter;

public class NarrativeSentenceDto {
    @Getter
    private String audioScript;
    @Getter
    private String en;
    /**
     * Nothing here checks that narrativeId matches the enclosing NarrativeDto's own narrativeId.
     */
    @Getter
    private String narrativeId;
    @Getter
    private String narrativeSentenceId;
    @Getter
    private String pragmaticHint;
    @Getter
    private String sentenceId;
    /**
     * sentenceNum is a primitive int that defaults to 0 when never set, so an unset number and an
     * explicit 0 look the same.
     */
    @Getter
    private int sentenceNum;
    @Getter
    private String zh;

    public void setAudioScript(String audioScript) {
        this.audioScript = audioScript;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setNarrativeId(String narrativeId) {
        this.narrativeId = narrativeId;
    }

    public void setNarrativeSentenceId(String narrativeSentenceId) {
        this.narrativeSentenceId = narrativeSentenceId;
    }

    public void setPragmaticHint(String pragmaticHint) {
        this.pragmaticHint = pragmaticHint;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    public void setSentenceNum(int sentenceNum) {
        this.sentenceNum = sentenceNum;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
