/*
 * Carries one narrative from the narrative query: its id, the sentence id it belongs to, a
 * contextClues string and a list of NarrativeSentenceDto entries.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto;

import java.util.List;

import lombok.Getter;

public class NarrativeDto {
    @Getter
    private String contextClues;
    @Getter
    private String narrativeId;
    @Getter
    private String sentenceId;
    @Getter
    private List<NarrativeSentenceDto> sentences;

    public void setContextClues(String contextClues) {
        this.contextClues = contextClues;
    }

    public void setNarrativeId(String narrativeId) {
        this.narrativeId = narrativeId;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    /**
     * Keeps the given list reference as is, so a null stays null and no copy is made.
     */
    public void setSentences(List<NarrativeSentenceDto> sentences) {
        this.sentences = sentences;
    }
}
