/*
 * Holds one alternative expression as four mutable text fields; Lombok generates each getter,
 * while the setters are hand-written and store the given value as is, null included.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.dialogue;

import lombok.Getter;

public class AlternativeExpression {
    @Getter
    private String alternativeId;
    @Getter
    private String audioScript;
    @Getter
    private String useCase;
    @Getter
    private String variation;

    public void setAlternativeId(String alternativeId) {
        this.alternativeId = alternativeId;
    }

    public void setAudioScript(String audioScript) {
        this.audioScript = audioScript;
    }

    public void setUseCase(String useCase) {
        this.useCase = useCase;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }
}
