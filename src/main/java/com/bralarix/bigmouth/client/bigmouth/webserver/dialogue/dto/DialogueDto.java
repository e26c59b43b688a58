/*
 * Carries one dialogue from the dialogue query: its id, the sentence id and position it belongs
 * to, a scenario context string and a list of exchanges.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto;

import java.util.List;

import lombok.Getter;

public class DialogueDto {
    @Getter
    private String dialogueId;
    @Getter
    private List<ExchangeDto> exchanges;
    /**
     * posNum is a boxed Integer, so it stays null when never set, unlike the int step in each
     * exchange.
     */
    @Getter
    private Integer posNum;
    @Getter
    private String scenarioContext;
    @Getter
    private String sentenceId;


    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getExchanges.
     */
    public void setExchanges(List<ExchangeDto> exchanges) {
        this.exchanges = exchanges;
    }

    public void setPosNum(Integer posNum) {
        this.posNum = posNum;
    }

    public void setScenarioContext(String scenarioContext) {
        this.scenarioContext = scenarioContext;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }
}
