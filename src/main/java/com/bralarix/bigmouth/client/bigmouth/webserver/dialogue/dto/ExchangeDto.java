/*
 * Describes one turn within a dialogue: the speaker role, its step, utteranceEn and utteranceZh
 * text, a learner prompt, an audio script and notes, all tied back to a dialogue and a sentence by
 * plain id strings.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto;

import lombok.Getter;

public class ExchangeDto {
    /**
     * alternativeExpressions and difficultyVariants are single strings rather than typed lists,
     * and this class does not parse them.
     */
    @Getter
    private String alternativeExpressions;
    @Getter
    private String audioScript;
    /**
     * Nothing here checks that dialogueId matches the id of the DialogueDto whose list holds this
     * exchange.
     */
    @Getter
    private String dialogueId;
    @Getter
    private String difficultyVariants;
    @Getter
    private String exchangeId;
    @Getter
    private String learnerPrompt;
    @Getter
    private String pragmaticNotes;
    @Getter
    private String role;
    @Getter
    private String sentenceId;
    /**
     * step is a primitive int, so a missing value reads as 0, and an unset step looks the same as
     * an explicit 0.
     */
    @Getter
    private int step;
    @Getter
    private String utteranceEn;
    @Getter
    private String utteranceZh;

    public void setAlternativeExpressions(String alternativeExpressions) {
        this.alternativeExpressions = alternativeExpressions;
    }

    public void setAudioScript(String audioScript) {
        this.audioScript = audioScript;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public void setDifficultyVariants(String difficultyVariants) {
        this.difficultyVariants = difficultyVariants;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setLearnerPrompt(String learnerPrompt) {
        this.learnerPrompt = learnerPrompt;
    }

    public void setPragmaticNotes(String pragmaticNotes) {
        this.pragmaticNotes = pragmaticNotes;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setUtteranceEn(String utteranceEn) {
        this.utteranceEn = utteranceEn;
    }

    public void setUtteranceZh(String utteranceZh) {
        this.utteranceZh = utteranceZh;
    }
}
